/*
 * Root rss element for Simple XML, holding its single channel as feedChannel.
 */
package com.evdenor.android.advice.podcast

import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

@Root(name = "rss", strict = false)
class Podcast {
    @field:Element(name = "channel")
    var feedChannel: FeedChannel? = null
}
