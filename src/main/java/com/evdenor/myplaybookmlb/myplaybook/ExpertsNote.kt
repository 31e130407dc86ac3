/*
 * Gson maps the JSON keys count, notes and player_id onto this read-only holder of notes.
 */
package com.evdenor.myplaybookmlb.myplaybook

import com.google.gson.annotations.SerializedName

data class ExpertsNote(
    @SerializedName("count")
    val count: Int,
    @SerializedName("notes")
    val notes: List<Note>,
    @SerializedName("player_id")
    val playerId: Int
)
