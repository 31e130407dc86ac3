package com.evdenor.playercards.objects

/**
 * A player offered for comparison on the card. An empty playerImage shows the placeholder photo.
 */
data class FPPlayerCardComparePlayer(
    val playerId: String?,
    val name: String,
    val position: String,
    val ranking: String,
    val team: String,
    val playerImage: String
)
