/*
 * Holds two lookup tables of hex colour strings keyed by the same team codes, plus a helper that
 * shrinks a TabLayout's tabs so the indicator hugs each title. wrapTabIndicatorToTitle walks the
 * tab views inside the layout's first child and gives each one fixed horizontal padding. It then
 * hands each tab's margins to settingMargin, which writes start/end or left/right margins
 * depending on the OS version.
 */
package com.evdenor.myplaybookmlb.util

import android.content.Context
import android.os.Build
import android.view.View
import android.view.ViewGroup
import com.evdenor.myplaybookmlb.R
import com.evdenor.myplaybookmlb.ui.screenDensity
import com.google.android.material.tabs.TabLayout

/**
 * Primary colour per team code as a "#rrggbb" string; a code that isn't listed gives null from
 * get.
 */
val MLBTeamColor = mapOf(
    "ARI" to "#C41130",
    "ATL" to "#00457c",
    "BAL" to "#231f20",
    "BOS" to "#eb111f",
    "CHC" to "#005596",
    "CWS" to "#231f20",
    "CIN" to "#e8124a",
    "CLE" to "#002a5c",
    "COL" to "#25328c",
    "DET" to "#001641",
    "HOU" to "#002c61",
    "KC" to "#004a8d",
    "LAA" to "#ce0f41",
    "LAD" to "#005a9c",
    "LV" to "#00483a",
    "MIA" to "#0b7ac5",
    "MIL" to "#00225d",
    "MIN" to "#002a5c",
    "NYM" to "#004a8d",
    "NYY" to "#002a5c",
    "OAK" to "#00483a",
    "PHI" to "#d60024",
    "PIT" to "#000000",
    "SD" to "#2f241d",
    "SEA" to "#0c2c56",
    "SF" to "#cb4e0c",
    "STL" to "#c41e3a",
    "TB" to "#00275d",
    "TEX" to "#004a8d",
    "TOR" to "#134a8e",
    "WSH" to "#002c62"
)

/**
 * Secondary colour per team code, with the same keys as MLBTeamColor so both can be looked up
 * together.
 */
val MLBSecondaryTeamColor = mapOf(
"ARI" to "#231f20",
"ATL" to "#d31145",
"BAL" to "#f47d31",
"BOS" to "#0d1b3f",
"CHC" to "#e51837",
"CWS" to "#c6ced4",
"CIN" to "#ffffff",
"CLE" to "#ed174f",
"COL" to "#231f20",
"DET" to "#fc5b19",
"HOU" to "#eb6d1f",
"KC" to "#b99765",
"LAA" to "#003163",
"LAD" to "#ffffff",
"LV" to "#fdba31",
"MIA" to "#fc423c",
"MIL" to "#ffc52f",
"MIN" to "#d31145",
"NYM" to "#f47c31",
"NYY" to "#adafb2",
"OAK" to "#fdba31",
"PHI" to "#072884",
"PIT" to "#ffb00d",
"SD" to "#ffc425",
"SEA" to "#005c5c",
"SF" to "#231f20",
"STL" to "#002a5c",
"TB" to "#79bde9",
"TEX" to "#d31145",
"TOR" to "#ffffff",
"WSH" to "#d31044"
)

/**
 * The outer tabs get externalMargin on their outer side and internalMargin everywhere else, e.g. 3
 * tabs with external 16 and internal 4 give (16,4), (4,4), (4,16).
 */
fun wrapTabIndicatorToTitle(
    context: Context?,
    tabLayout: TabLayout,
    externalMargin: Int,
    internalMargin: Int
) {
    // Only the layout's first child is treated as the container of tab views; if it is not a
    // ViewGroup, nothing is changed.
    val tabStrip = tabLayout.getChildAt(0)
    // With no context the padding falls back to 8 scaled by screenDensity instead of the dimension
    // resource.
    val tabPadding =  context?.resources?.getDimension(R.dimen.tab_padding) ?: (8 * screenDensity)
    if (tabStrip is ViewGroup) {
        val childCount = tabStrip.childCount
        for (i in 0 until childCount) {
            val tabView = tabStrip.getChildAt(i)
            // Clearing the minimum width lets a tab shrink to its title plus padding.
            tabView.minimumWidth = 0
            // horizontal padding so the indicator wraps the title
            tabView.setPadding(
                tabPadding.toInt(),
                tabView.paddingTop,
                tabPadding.toInt(),
                tabView.paddingBottom
            )
            // setting custom margin between tabs
            if (tabView.layoutParams is ViewGroup.MarginLayoutParams) {
                val layoutParams = tabView.layoutParams as ViewGroup.MarginLayoutParams
                // The first-tab test runs before the last-tab test, so a single tab gets
                // externalMargin at its start and internalMargin at its end.
                if (i == 0) {
                    // left
                    settingMargin(layoutParams, externalMargin, internalMargin)
                } else if (i == childCount - 1) {
                    // right
                    settingMargin(layoutParams, internalMargin, externalMargin)
                } else {
                    // internal
                    settingMargin(layoutParams, internalMargin, internalMargin)
                }
            }
        }
        // Margin and padding changes only take effect after a new layout pass.
        tabLayout.requestLayout()
    }
}

fun settingMargin(
    layoutParams: ViewGroup.MarginLayoutParams,
    start: Int,
    end: Int
) {
    // From API 17 the start/end margins are set as well, and left/right get the same values.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
        layoutParams.marginStart = start
        layoutParams.marginEnd = end
        layoutParams.leftMargin = start
        layoutParams.rightMargin = end
    } else {
        layoutParams.leftMargin = start
        layoutParams.rightMargin = end
    }
}
