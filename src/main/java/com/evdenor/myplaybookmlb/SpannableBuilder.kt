/*
 * Holds the span object and setSpan flags that spanWith's lambda fills in; flags default to 0.
 */
package com.evdenor.myplaybookmlb

class SpannableBuilder {
    lateinit var what: Any
    var flags: Int = 0
}
