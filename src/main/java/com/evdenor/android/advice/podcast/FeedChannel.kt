/*
 * Holds an RSS channel for Simple XML, gathering its inline item children into podcastList; the
 * empty constructor lets the parser create instances.
 */
package com.evdenor.android.advice.podcast

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

@Root(name = "channel", strict = false)
class FeedChannel {
    @field:ElementList(entry = "item", inline = true, type = Item::class)
    var podcastList: List<Item>? = null

    constructor(entriesList: List<Item>) {
        this.podcastList = entriesList
    }

    constructor() {}
}
