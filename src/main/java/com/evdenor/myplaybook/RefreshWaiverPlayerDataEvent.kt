package com.evdenor.myplaybook

import com.evdenor.myplaybook.waiver.assistant.TransactionPlayerData

/**
 * An event that fires when the player data of a waiver transaction should be updated
 *
 * @param addPlayerData Information about the player being added
 * @param dropPlayerData Information about the player being dropped
 */
data class RefreshWaiverPlayerDataEvent(
    val addPlayerData: TransactionPlayerData,
    val dropPlayerData: TransactionPlayerData
)
