package com.evdenor.playercards.objects

/**
 * The sport a player card is shown for; names are lowercase, as toFPSport reads them.
 */
enum class FPSport {
    mlb, nfl, nba
}
