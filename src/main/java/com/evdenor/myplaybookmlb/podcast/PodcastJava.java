/*
 * Root of an RSS document for Simple XML; strict=false lets unmapped elements be skipped.
 */
package com.evdenor.myplaybookmlb.podcast;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "rss", strict = false)
public class PodcastJava {
    @Element(name = "channel")
    public FeedChannelNew feedChannelNew;
}
