package com.evdenor.fp_import.classes

/** What FPImportWebView does with the league data it fetched: nothing, add it, update it, or hand it back. */
enum class FPImportWebHandleType {
    None,
    Add,
    Update,
    Fetch
}
