/*
 * Fetches a player card over HTTP with the given headers, parses the JSON into FPPlayerCardData
 * and fills the fragment's views from it. A failed request or an unparsable body dismisses the
 * fragment's dialog and shows an error dialog instead. On success the parsed player is stored on
 * the fragment first. Each section layout is then given the fragment and the player and asked to
 * print, with scoring taken from the fragment's config. The loading indicator is hidden once the
 * response callback finishes its branch.
 */
package com.evdenor.playercards.fragments

import android.util.Log
import android.view.View
import com.evdenor.playercards.R
import com.evdenor.playercards.objects.FPPlayerCardData
import com.evdenor.playercards.objects.unwrap
import com.evdenor.playercards.sections.FPPlayerCardCompareLayout
import com.evdenor.playercards.sections.FPPlayerCardExpertRankingsLayout
import com.evdenor.playercards.sections.FPPlayerCardMatchupLayout
import com.evdenor.playercards.sections.FPPlayerCardPerformanceLayout
import com.evdenor.playercards.sections.FPPlayerCardProjectionsLayout
import com.github.kittinunf.fuel.httpGet
import com.github.kittinunf.fuel.json.responseJson
import com.github.kittinunf.result.Result

/**
 * Downloads the player card info as JSON, parses it, and calls the routines to fill in
 * the various data sections.
 */
internal class DownloadThread(private val fragment: FPPlayerCardFragment, private val newUrl: String, private val headerMap: Map<String, String>, private val start: Long) : Runnable {
    /**
     * The join() at the end keeps run() from returning until the request completes, so the thread
     * running this Runnable is blocked for the whole download.
     */
    override fun run() {
        newUrl
                .httpGet()
                .header(headerMap)
                .responseJson { _, _, result ->

                    Log.i(java.lang.String.format("%.2f", ((System.currentTimeMillis() - start) / 1000.0)) + " secs", newUrl)

                    when (result) {
                        is Result.Failure -> {
                            // On failure, any open dialog is dismissed before the error dialog is
                            // shown, so only the error message remains on screen.
                            val ex = result.getException()
                            fragment.dialog?.dismiss()
                            fragment.showDialog("Error", ex.localizedMessage)
                        }
                        is Result.Success -> {

                            // Views are touched below, so this work is posted to the UI thread.
                            // Skipped if the fragment is no longer attached.
                            fragment.activity?.runOnUiThread {
                                val json = result.get().obj()
                                // Stays false unless fromJSON returns a player, which sends a null
                                // parse result to the error dialog below.
                                var success = false

                                val player = FPPlayerCardData.fromJSON(json)
                                if (player != null) {
                                    // Stored before any section prints, so click listeners and
                                    // sections that read fragment.player see this result.
                                    fragment.player = player
                                    success = true

                                    Log.i(java.lang.String.format("%.2f", ((System.currentTimeMillis() - start) / 1000.0)) + " secs", "Parse")

                                    fragment.printPlayerData(player)
                                    fragment.printNews(player)

                                    // Each section layout gets the fragment reference before it
                                    // prints. Then changeScoring re-applies the configured
                                    // scoring, with true as the second argument; the performance
                                    // and projections sections follow the same order.
                                    fragment.view!!.findViewById<FPPlayerCardExpertRankingsLayout>(R.id.expertRankingsHolderLL).fragment = fragment
                                    fragment.view!!.findViewById<FPPlayerCardExpertRankingsLayout>(R.id.expertRankingsHolderLL).printExpertRankings(player)
                                    fragment.view!!.findViewById<FPPlayerCardExpertRankingsLayout>(R.id.expertRankingsHolderLL).changeExpertRankingsScoring(fragment.config.scoring, true)

                                    fragment.view!!.findViewById<FPPlayerCardPerformanceLayout>(R.id.performanceHolderLL).fragment = fragment
                                    fragment.view!!.findViewById<FPPlayerCardPerformanceLayout>(R.id.performanceHolderLL).printPerformance(player)
                                    fragment.view!!.findViewById<FPPlayerCardPerformanceLayout>(R.id.performanceHolderLL).changeScoring(fragment.config.scoring, true)

                                    fragment.view!!.findViewById<FPPlayerCardProjectionsLayout>(R.id.projectionseHolderLL).fragment = fragment
                                    fragment.view!!.findViewById<FPPlayerCardProjectionsLayout>(R.id.projectionseHolderLL).printProjections(player)
                                    fragment.view!!.findViewById<FPPlayerCardProjectionsLayout>(R.id.projectionseHolderLL).changeScoring(fragment.config.scoring, true)

                                    // The matchup section is shown only when config.isMPB is true
                                    // and the team is not "FA". For example, an "FA" player on an
                                    // MPB config still has it hidden.
                                    if (!fragment.config.isMPB) {
                                        fragment.view!!.findViewById<FPPlayerCardMatchupLayout>(R.id.matchupHolderLL).visibility = View.GONE
                                    } else {
                                        if (player.playerTeam.unwrap() == "FA") {
                                            fragment.view!!.findViewById<FPPlayerCardMatchupLayout>(R.id.matchupHolderLL).visibility = View.GONE
                                        } else {
                                            fragment.view!!.findViewById<FPPlayerCardMatchupLayout>(R.id.matchupHolderLL).player = player
                                            fragment.view!!.findViewById<FPPlayerCardMatchupLayout>(R.id.matchupHolderLL).fragment = fragment
                                            fragment.view!!.findViewById<FPPlayerCardMatchupLayout>(R.id.matchupHolderLL).printData()
                                        }
                                    }

                                    // doAnimationIn runs only on the first successful load; later
                                    // reloads on the same fragment skip it because isLoaded stays
                                    // true.
                                    if (!fragment.isLoaded) {
                                        fragment.doAnimationIn()
                                    }
                                    fragment.isLoaded = true

                                    // The compare section is reset to hidden on every load. It is
                                    // then shown and printed only when comparePlayers is non-null
                                    // and non-empty.
                                    fragment.view!!.findViewById<FPPlayerCardCompareLayout>(R.id.compareHolderLL).fragment = fragment
                                    fragment.view!!.findViewById<FPPlayerCardCompareLayout>(R.id.compareHolderLL).player = player
                                    fragment.view!!.findViewById<FPPlayerCardCompareLayout>(R.id.compareHolderLL).visibility = View.GONE

                                    if (fragment.config.comparePlayers != null && (fragment.config.comparePlayers!!.size > 0)) {
                                        fragment.view!!.findViewById<FPPlayerCardCompareLayout>(R.id.compareHolderLL).visibility = View.VISIBLE
                                        fragment.view!!.findViewById<FPPlayerCardCompareLayout>(R.id.compareHolderLL).fragment = fragment
                                        fragment.view!!.findViewById<FPPlayerCardCompareLayout>(R.id.compareHolderLL).player = player
                                        fragment.view!!.findViewById<FPPlayerCardCompareLayout>(R.id.compareHolderLL).printData()
                                    }
                                }
                                // Reached only when fromJSON returned null.
                                if (!success) {
                                    fragment.dialog?.dismiss()
                                    fragment.showDialog("Error", "Unable to parse player data")
                                }
                            }
                        }
                    }
                    // Called after either branch, even when activity is null. If this callback is
                    // off the UI thread, runOnUiThread only posts the block, so loading may hide
                    // before the views are filled.
                    fragment.hideLoading()
                }.join()
    }
}
