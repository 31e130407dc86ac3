package com.evdenor.myplaybookmlb.util

import com.evdenor.fp_import.classes.FPImportWebFetchData
import com.evdenor.myplaybookmlb.customobjects.UserLeague

// use this to keep track of what operation is being fetched
class FPImportOperation(var league: UserLeague, var dataToGet: FPImportWebFetchData) {
    /**
     * Matches on league id and source type only. This does not override equals(), so sets and maps
     * still compare by identity.
     */
    fun equalTo(other: FPImportOperation): Boolean {
        return (league.league_id == other.league.league_id &&
                dataToGet.sourceType == other.dataToGet.sourceType)
    }
}
