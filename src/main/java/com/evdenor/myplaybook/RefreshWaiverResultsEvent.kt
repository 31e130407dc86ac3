package com.evdenor.myplaybook

import com.evdenor.myplaybook.waiver.assistant.TransactionResultAnalysis

/**
 * An event that fires when the analysis result for a transaction should be updated
 *
 * @param transactionResult The new transaction result analysis
 */
data class RefreshWaiverResultsEvent(
    val transactionResult: TransactionResultAnalysis
)
