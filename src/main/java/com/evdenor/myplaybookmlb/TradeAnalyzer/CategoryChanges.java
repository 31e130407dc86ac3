/*
 * Plain holder for one stat's before-and-after rank and value; fields start empty or zero.
 */
package com.evdenor.myplaybookmlb.TradeAnalyzer;

class CategoryChanges {

    String stat_name = "";
    String rank_before = "";
    String rank_after = "";
    String value_before = "";
    String value_after = "";
    int rank_change = 0;
    String value_change = "";

    public CategoryChanges() {
    }
}
