/*
 * Lists the supported host apps; calling the companion with a raw string finds the matching
 * constant, or null.
 */
package com.evdenor.fp_import.classes

enum class FPImportConfigApp(val rawValue: String) {
    mpb("mpb"),
    dw("dw"),
    news("news");

    companion object {
        operator fun invoke(rawValue: String) = FPImportConfigApp.values().firstOrNull { it.rawValue == rawValue }
    }
}
