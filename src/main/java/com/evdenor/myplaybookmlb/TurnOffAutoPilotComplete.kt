package com.evdenor.myplaybookmlb

import android.util.Log

/**
 * onComplete of the turn-off-autopilot request in NewMainActivity; its onNext does the work.
 */
object TurnOffAutoPilotComplete : () -> Unit {
    override fun invoke() {
        Log.v(NewMainActivity.TAG, "onComplete")
    }
}
