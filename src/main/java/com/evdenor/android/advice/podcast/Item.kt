/*
 * Maps one RSS item for Simple XML: optional title text, a required pubDate element and the
 * itunes-prefixed duration; other children are ignored because strict is false.
 */
package com.evdenor.android.advice.podcast

import org.simpleframework.xml.Element
import org.simpleframework.xml.Namespace
import org.simpleframework.xml.Path
import org.simpleframework.xml.Root
import org.simpleframework.xml.Text

@Root(name = "item", strict = false)
class Item {
    @property:Path("title")
    @property:Text(required = false)
    var podcastTitle: String? = null

    @field:Element(name = "pubDate")
    var pubDate: String? = null

    @field:Element(name = "duration")
    @property:Namespace(prefix = "itunes")
    var duration: String? = null
}
