package com.evdenor.myplaybookmlb

/**
 * Same numbers in the same order as pitcherStats in ScoringStatMap. It includes 7, which is also a
 * hitter stat there.
 */
internal class PitcherStatsList : ArrayList<Int>() {
    init {
        add(5) // W
        add(2) // sv
        add(10) // K
        add(12) // ERA
        add(13) // WHIP
        add(3) // BS
        add(6) // L
        add(0) // G
        add(1) // GS
        add(46) // ER
        add(14) // QS
        add(4) // IP
        add(7) // h
        add(11) // bb
        add(9) // hrAgainsts
        add(17) // SHO
        add(16) // Hold
        add(42) // SVH
        add(50) // NSV
        add(43) // NSVH
        add(44) // K/9
        add(45) // K/BB
        add(8) // ER
        add(49) // BAA
    }
}
