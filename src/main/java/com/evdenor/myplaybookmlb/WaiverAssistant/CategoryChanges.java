/*
 * Holds one stat category's rank and value before and after a change, kept as display strings,
 * with the rank difference as an int defaulting to zero.
 */
package com.evdenor.myplaybookmlb.WaiverAssistant;

class CategoryChanges {

    String stat_name;
    String rank_before;
    String rank_after;
    String value_before;
    String value_after;
    int rank_change;
    String value_change;

    public CategoryChanges(){

        stat_name = "";
        rank_before = "";
        rank_after = "";
        value_before = "";
        value_after = "";
        rank_change = 0;
        value_change = "";

    }
}
