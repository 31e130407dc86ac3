package com.evdenor.myplaybookmlb.customobjects;

/**
 * A card of the feed stream, ordered by its index.
 */
public class StreamCard {
    public int index;
}
