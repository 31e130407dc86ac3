/*
 * Dialog button listener whose onClick ignores both the dialog and the button index.
 */
package com.evdenor.playercards.fragments

import android.content.DialogInterface

internal object NoOpClickListener : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, i: Int) {}
}
