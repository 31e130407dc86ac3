/*
 * Plain holder for a rank, a position label and a percent.
 */
package com.evdenor.myplaybookmlb;

class PositionStrengths {
    int rank = 0;
    String position = "";
    int percent = 0;

    PositionStrengths() {
    }

}
