/*
 * Declares an empty class with no members or behaviour.
 */
package com.evdenor.myplaybookmlb

class Extensions {
}
