/*
 * Names what started a source fetch, each case with a snake_case raw string.
 */
package com.evdenor.fp_import.classes

enum class FPImportWebSourceTriggerType(val rawValue: String) {
    Launch("launch"),
    UserRefresh("user_refresh");

    companion object {
        /**
         * Returns null for any string that matches no raw value exactly.
         */
        operator fun invoke(rawValue: String) = values().firstOrNull { it.rawValue == rawValue }
    }
}
