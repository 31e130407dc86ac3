/*
 * Holds one expert note deserialized by Gson, with each property bound to a snake_case JSON key
 * through @SerializedName so the Kotlin names can differ from the payload. Gson can still leave
 * these non-null properties null when a key is missing.
 */
package com.evdenor.myplaybookmlb.myplaybook

import com.google.gson.annotations.SerializedName

data class Note (
        @SerializedName("content")
        val content: String,
        @SerializedName("display_name")
        val displayName: String,
        @SerializedName("expert_id")
        val expertId: String,
        @SerializedName("expert_name")
        val expertName: String,
        @SerializedName("image_url")
        val imageUrl: String,
        @SerializedName("published")
        val published: String,
        @SerializedName("published_timestamp")
        val publishedTimestamp: Int,
        @SerializedName("site")
        val site: String,
        @SerializedName("site_url")
        val siteUrl: String,
        @SerializedName("twitter_url")
        val twitterUrl: String
)
