/*
 * Holds a feed channel's item entries for Simple XML deserialization.
 */
package com.evdenor.myplaybookmlb.podcast;

import java.util.List;

import org.simpleframework.xml.ElementList;

public class FeedChannelNew
{
    @ElementList(inline=true, entry="item")
    public List<ItemNew> itemList;
}
