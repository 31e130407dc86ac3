/*
 * Lists the supported sports; calling the companion with a raw string finds the matching constant,
 * or null.
 */
package com.evdenor.fp_import.classes

public enum class FPImportConfigSport(val rawValue: String) {
    nfl("nfl"),
    mlb("mlb"),
    nba("nba");

    companion object {
        operator fun invoke(rawValue: String) = FPImportConfigSport.values().firstOrNull { it.rawValue == rawValue }
    }
}
