/*
 * Holds one news item decoded with kotlinx.serialization, mapping snake_case JSON keys such as
 * news_id onto camel-case properties.
 */
package com.evdenor.playercards.objects

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable with a null default, so an object missing any key still decodes,
 * leaving that field null.
 */
@Serializable
data class FPPlayerCardNews(

    @SerialName("news_id")
    val newsID: String? = null,

    val url: String? = null,

    val title: String? = null,

    val quote: String? = null,

    val content: String? = null,

    val source: String? = null,

    @SerialName("source_url")
    val sourceURL: String? = null,

    val published: String? = null,

    @SerialName("published_timestamp")
    val publishedTimestamp: Long? = null,

    val author: String? = null,

    @SerialName("author_url")
    val authorURL: String? = null,

    @SerialName("image_url")
    val imageURL: String? = null

)
