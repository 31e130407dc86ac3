/*
 * Holds one note record read by Gson, mapping each JSON key named in its SerializedName annotation
 * onto a property; published_timestamp is an Int and every other field a String.
 */
package com.evdenor.myplaybook.waiver.assistant

import com.google.gson.annotations.SerializedName

/**
 * Gson can leave an absent key as null or 0 here, even though the Kotlin types are non-null.
 */
data class WaiverNotes(@SerializedName("note") val note: String,
                       @SerializedName("notes") val notes: String,
                       @SerializedName("published") val published: String,
                       @SerializedName("published_timestamp") val published_timestamp: Int,
                       @SerializedName("expert_name") val expert_name: String,
                       @SerializedName("source_name") val source_name: String,
                       @SerializedName("source_url") val source_url: String,
                       @SerializedName("image_url") val image_url: String)
