package com.evdenor.myplaybookmlb.home

import org.simpleframework.xml.ElementList
import org.simpleframework.xml.Root

/**
 * Root of a YouTube channel's Atom feed; only its entry elements are read.
 */
@Root(name = "feed", strict = false)
class YoutubeXML {
    @field:ElementList(inline = true, entry = "entry", required = false)
    var entries: ArrayList<VideoFeedEntry>? = null
}
