package com.evdenor.myplaybookmlb

/**
 * Same numbers in the same order as hitterStats in ScoringStatMap, except that stat 7 is left out.
 */
internal class HitterStatsList : ArrayList<Int>() {
    init {
        add(27) //HR
        add(26) //R
        add(28) // RBI
        add(30) // SB
        add(32) // Avg
        add(33) // OBP
        add(34) // SLG
        add(35) // OPS
        add(21) // AB
        add(22) // H
        add(23) // 1B
        add(25) // 3B
        add(41) //TB
        add(29) // Walks
        add(31) // Strikeouts
        add(40) // CS
        add(51) // SB
    }
}
