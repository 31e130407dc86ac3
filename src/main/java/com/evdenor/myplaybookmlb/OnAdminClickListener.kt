package com.evdenor.myplaybookmlb

import android.content.Context
import android.content.DialogInterface

import com.evdenor.pushnotifications.objects.FPPushNotificationMessagingService

/**
 * Handles the rows of the admin menu: 0 change server, 1 send a test article push, 2 send a test
 * news push, 3 cancel.
 */
class OnAdminClickListener(private val activity: NewMainActivity, private val context: Context) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (which) {
            0 -> activity.changeServer()
            1 -> Thread { FPPushNotificationMessagingService.sendTestPush(context, true) }.start()
            2 -> Thread { FPPushNotificationMessagingService.sendTestPush(context, false) }.start()
            else -> dialog.dismiss()
        }
    }
}
