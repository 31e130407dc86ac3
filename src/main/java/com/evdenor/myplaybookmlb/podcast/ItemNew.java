/*
 * Maps one feed item to its publication date, its optional title text and its itunes-prefixed
 * duration through Simple XML annotations.
 */
package com.evdenor.myplaybookmlb.podcast;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Namespace;
import org.simpleframework.xml.Path;
import org.simpleframework.xml.Text;

public class ItemNew
{
    @Element(name="pubDate")
    public String pubDate;

    @Path(value="title")
    @Text(required=false)
    public String podcastTitle;

    @Namespace(prefix="itunes")
    @Element(name="duration")
    public String duration;

}
