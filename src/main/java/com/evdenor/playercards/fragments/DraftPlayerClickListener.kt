/*
 * Click handler that sends the fragment player's unwrapped playerID to draftPlayer on the draft
 * interface, then dismisses the dialog if one is showing.
 */
package com.evdenor.playercards.fragments

import android.view.View
import com.evdenor.playercards.objects.FPPlayerCardDraftInterface
import com.evdenor.playercards.objects.unwrap

internal class DraftPlayerClickListener(private val draftInterface: FPPlayerCardDraftInterface, private val fragment: FPPlayerCardFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        draftInterface.draftPlayer(fragment.player.playerID.unwrap())
        fragment.dialog?.dismiss()
    }

}
