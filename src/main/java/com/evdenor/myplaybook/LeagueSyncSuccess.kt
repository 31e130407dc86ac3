/*
 * Holds the key of a league whose sync succeeded.
 */
package com.evdenor.myplaybook

data class LeagueSyncSuccess(
    val leagueKey: String
)
