/*
 * Logs a "podcast_listen_tap" event, then opens a fixed web page through an ACTION_VIEW intent;
 * when the context is null, no activity is started.
 */
package com.evdenor.android.advice.podcast

import android.content.Context
import android.content.Intent
import android.net.Uri

import com.evdenor.myplaybookmlb.Helpers

/**
 * Opens the podcast's page on Google Play Music.
 */
fun goToPlayMusicPodcast(context: Context?) {
    Helpers.logFirebaseEvent("podcast_listen_tap", context)
    val intent = Intent(
        Intent.ACTION_VIEW,
        Uri.parse("https://play.google.com/music/m/Ixdhl2xaijp23x7i76axu7lny5y?t=EvdeNor_Fantasy_Baseball_Podcast")
    )
    context?.startActivity(intent)
}
