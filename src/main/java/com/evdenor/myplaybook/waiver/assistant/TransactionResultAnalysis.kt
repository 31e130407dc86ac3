/*
 * Holds the analyzer's parsed JSON reply, whose "result" key becomes a TransactionResult.
 */
package com.evdenor.myplaybook.waiver.assistant

import com.google.gson.annotations.SerializedName

data class TransactionResultAnalysis(
    @SerializedName("result")
    val result: TransactionResult,
)
