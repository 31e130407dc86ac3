package com.evdenor.myplaybookmlb.home

import org.simpleframework.xml.Attribute
import org.simpleframework.xml.Element
import org.simpleframework.xml.Root

/**
 * One video of the YouTube feed: its yt:videoId, title, published time (ISO 8601) and media:group.
 */
@Root(name = "entry", strict = false)
class VideoFeedEntry {
    @field:Element(name = "videoId")
    var videoId: String = ""

    @field:Element(name = "title")
    var title: String = ""

    @field:Element(name = "published")
    var published: String = ""

    @field:Element(name = "group")
    var mediaGroup: MediaGroup = MediaGroup()

    /**
     * The media:group element: the thumbnail and the description.
     */
    @Root(name = "group", strict = false)
    class MediaGroup {
        @field:Element(name = "thumbnail")
        var thumbnail: Thumbnail = Thumbnail()

        @field:Element(name = "description", required = false)
        var videoDescription: String = ""
    }

    /**
     * The media:thumbnail element; only its url attribute is read.
     */
    @Root(name = "thumbnail", strict = false)
    class Thumbnail {
        @field:Attribute(name = "url")
        var url: String = ""
    }
}
