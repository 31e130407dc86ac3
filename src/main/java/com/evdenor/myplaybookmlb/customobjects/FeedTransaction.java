package com.evdenor.myplaybookmlb.customobjects;

/**
 * An entry of the shared transactions list (TeamData.transactions); nothing fills it yet.
 */
public class FeedTransaction {
}
