/*
 * Mutable holder for one public int, position, which the default constructor leaves at 0.
 */
package com.evdenor.myplaybookmlb.customobjects;

public class BusData {
    public int position;

    public BusData() {
    }
}
