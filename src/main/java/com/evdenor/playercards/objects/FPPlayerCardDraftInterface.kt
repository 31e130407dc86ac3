package com.evdenor.playercards.objects

/**
 * Draft actions a player card passes back to the user of this library, each with a player_id.
 */
interface FPPlayerCardDraftInterface {
    fun addPlayer(playerId: String)
    fun draftPlayer(playerId: String)
    fun starPlayer(playerId: String)
}
