/*
 * Starts a league import: it calls si.reset(), sends a check-user request, then downloads the list
 * of importable sites and shows one row per site. The JSON from getURL's callback fills sites, and
 * printButtons then builds the rows on the UI thread. Tapping an active row stores that site on si
 * and opens the screen chosen by the site's flags, tested in a fixed order. The select prompt
 * stays hidden until the rows are drawn.
 */
package com.evdenor.fp_import

import android.graphics.Typeface
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

import com.evdenor.fp_import.classes.FPImportConfigApp
import com.evdenor.fp_import.classes.FPSiteImport

import java.io.UnsupportedEncodingException

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class FPImportLeagueFragment : FPImportBaseFragment() {
    var btn_holder: LinearLayout? = null
    var select_tv: TextView? = null
    /**
     * Filled by downloadSites in server order, with an optional local entry appended last;
     * printButtons renders every element.
     */
    var sites: ArrayList<FPSiteImport> = arrayListOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fp_team_import_main, container, false)

        // Runs each time the view is built, before any site can be picked.
        si.reset()
        btn_holder = view.findViewById(R.id.btn_holder)
        select_tv = view.findViewById(R.id.select_tv)
        // Shown again only by printButtons, once there are rows under it.
        select_tv!!.visibility = View.GONE

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireActivity().title = "Add League"

        checkUser()
        downloadSites()
    }

    fun checkUser() {
        try {
            // The callback is empty, so both the response and any error are discarded; an encoding
            // exception is swallowed as well.
            getURL(
                "$siteUrl/api/addLeagueJSON?step=checkuser&p=${configuration.appString}-android&forceKey=${configuration.apiKey}"
            ) { json: JSONObject?, error: String? -> }
        } catch (e: UnsupportedEncodingException) {
        }
    }

    fun downloadSites() {
        // hideLoading is the first step of the callback, so the spinner clears whether the request
        // succeeded or failed.
        showLoading("Loading Available Sites")
        try {
            getURL(
                "$siteUrl/api/addLeagueJSON?step=sites&sport=${configuration.sportString}&p=${configuration.appString}-android&forceKey=${configuration.apiKey}"
            ) { json: JSONObject?, error: String? ->
                hideLoading()

                // json and error are checked separately, so a reply carrying both draws the
                // buttons and also shows the alert.
                if (json != null) {
                    try {
                        val sitesJSONArray: JSONArray = json.getJSONArray("sites")
                        val numSites = sitesJSONArray.length()
                        for (i in 0 until numSites) {
                            val siteJSON = sitesJSONArray.getJSONObject(i)
                            val site = FPSiteImport(siteJSON)
                            sites.add(site)
                        }

                        // Only for the dw app, a local "Other Site" entry is added; its type of -1
                        // is what routes a tap to manual draft config.
                        if (configuration.app == FPImportConfigApp.dw) {
                            val other = FPSiteImport()
                            other.label = "Other Site"
                            other.type = -1
                            other.active = true

                            sites.add(other)
                        }

                        // The callback may run off the main thread, so view work is posted; if the
                        // fragment has no activity, the buttons are never drawn.
                        activity?.runOnUiThread {
                            printButtons()
                        }
                    } catch (e: JSONException) {
                        // A bad entry stops the loop; entries already added stay in sites, but no
                        // buttons are printed.
                        showErrorAlert(e.localizedMessage)
                    }
                }

                if (error != null) {
                    showErrorAlert(error)
                }
            }
        } catch (e: UnsupportedEncodingException) {
        }
    }

    fun printButtons() {
        val inflater = layoutInflater

        select_tv!!.visibility = View.VISIBLE

        for (site in sites) {
            val view = inflater.inflate(R.layout.fp_import_arrow_row, btn_holder, false)

            val label_tv = view.findViewById<View>(R.id.label_tv) as TextView
            label_tv.text = site.label

            val button = view.findViewById<View>(R.id.row_btn) as Button
            button.contentDescription = site.label

            // Inactive sites get no click listener and instead show their label in bold followed
            // by "(Coming Soon)".
            if (unwrap(site.active)) {
                button.setOnClickListener {
                    si.site = site
                    // Clears any league id left over from an earlier selection.
                    si.league_id = ""

                    // The first matching branch wins: for example, a site with steps and useLogin
                    // opens the web-steps screen. If no branch matches, the tap does nothing.
                    if (si.site.steps.isNotEmpty()) {
                        val frag = FPImportLeagueWebStepsFragment()
                        frag.configuration = configuration
                        launchSharedFragment(frag)
                    }
                    else if (si.site.useHorse) {
                        val frag = FPImportLeagueYahooWebFragment()
                        frag.configuration = configuration
                        launchSharedFragment(frag)
                    } else if (si.site.useLogin) {
                        val frag = FPImportLeagueLoginFragment()
                        frag.configuration = configuration
                        launchSharedFragment(frag)
                    } else if (si.site.useIframe) {
                        val frag = FPImportLeagueWebViewFragment()
                        frag.configuration = configuration
                        launchSharedFragment(frag)
                    } else if (si.site.useLeagueId || si.site.useLeagueUrl) {
                        val frag = FPImportLeagueIDUrlFragment()
                        frag.configuration = configuration
                        launchSharedFragment(frag)
                    } else if (si.site.type == -1) {
                        importInterface.showManualDraftConfig(site)
                    }
                }
            } else {
                // The typeface is reset to normal, so only the label inside the b tag renders
                // bold.
                label_tv.setTypeface(null, Typeface.NORMAL)
                label_tv.text = Html.fromHtml("<b>" + site.label + "</b>" + " (Coming Soon)")
            }

            btn_holder!!.addView(view)
        }
    }
}
