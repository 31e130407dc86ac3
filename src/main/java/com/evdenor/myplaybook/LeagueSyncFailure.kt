/*
 * Holds the key of a league whose sync failed.
 */
package com.evdenor.myplaybook

data class LeagueSyncFailure(
    val leagueKey: String
)
