package com.evdenor.myplaybookmlb.players

/**
 * Intent or argument keys for the ids of the player to drop and the player to add.
 */
val DROP_PLAYER_ID_KEY = "DROP_PLAYER_ID"
val ADD_PLAYER_ID_KEY = "ADD_PLAYER_ID"
