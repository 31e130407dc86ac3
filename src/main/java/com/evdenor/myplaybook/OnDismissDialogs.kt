package com.evdenor.myplaybook

/**
 * An event that fires when a Dialog is being dismissed.
 */
data class OnDismissDialogs(
        val enable: Boolean
)
