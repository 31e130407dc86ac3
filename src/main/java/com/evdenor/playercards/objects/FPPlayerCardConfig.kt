package com.evdenor.playercards.objects

/**
 * Case-insensitive; anything but mlb or nba, even empty, yields nfl.
 */
fun String.toFPSport(): FPSport {
    val lower = this.lowercase()
    return when {
        lower == "mlb" -> FPSport.mlb
        lower == "nba" -> FPSport.nba
        else -> FPSport.nfl
    }
}
