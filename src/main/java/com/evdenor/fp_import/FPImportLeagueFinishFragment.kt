/*
 * Runs the final import step as soon as its view exists. It builds a step-3 addLeagueJSON request
 * from configuration, siteUrl and si's selected team, choosing the credential parameters from the
 * team's s2/swid values or the site's flags. The response is handled in the getURL callback, which
 * reports the returned league key through importInterface and closes the import fragments. Errors
 * go to showErrorAlert.
 */
package com.evdenor.fp_import

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

class FPImportLeagueFinishFragment : FPImportBaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fp_team_import_finish, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        try {
            doImport()
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }

    }

    @Throws(UnsupportedEncodingException::class)
    fun doImport(){

        // When si.current_import_team is null, no request is made and the fragment stays as it is.
        si.current_import_team?.let {
            showLoading("Importing Team")
            var url = "$siteUrl/api/addLeagueJSON?forceKey=${configuration.apiKey}"
            url += "&step=3&p=${configuration.appString}-android&sport=${configuration.sportString}&type=${si.site.type}"
            // leagueId is URL-encoded, while teamId is appended unchanged.
            url += "&leagueId=${URLEncoder.encode(si.current_import_team!!.leagueId, "UTF-8")}&teamId=${si.current_import_team!!.teamId}"

            // A non-empty s2 and swid pair takes priority, and the user/password branches are
            // skipped. Otherwise the site flags decide. For example, requiresPassword with an
            // empty username sends only a password parameter.
            if (si.current_import_team!!.s2.length!=0 && si.current_import_team!!.swid.length!=0) {
                url += "&s2=${si.current_import_team!!.s2}"
                url += "&swid=${URLEncoder.encode(si.current_import_team!!.swid, "UTF-8")}"
            } else {
                if (si.site.requiresPassword) {
                    if (si.username != "") {
                        url += "&user=${URLEncoder.encode(si.username, "UTF-8")}"
                    }
                    url += "&password=${URLEncoder.encode(si.password, "UTF-8")}"
                } else if (si.site.useLogin && si.username != "") {
                    url += "&user=${URLEncoder.encode(si.username, "UTF-8")}"
                }

                // Independent of the site flags above, a non-empty league_id also appends a
                // password parameter.
                if (si.league_id != "") {
                    url += "&password=${URLEncoder.encode(si.password, "UTF-8")}"
                }
            }

            // Loading is hidden before either branch runs. A response that passes checkError
            // reports "key" if present, else "leagueKey". With neither key, nothing further
            // happens and the fragment stays open.
            getURL(url) { response, error ->
                hideLoading()
                response?.let {
                    if (!checkError(response)) {

                        val intent = Intent()

                        if (it.has("key")) {
                            importInterface.importComplete(it.getString("key"))
                            closeAllImportFragments()
                        } else if (response.has("leagueKey")) {
                            importInterface.importComplete(it.getString("leagueKey"))
                            closeAllImportFragments()
                        }
                    }

                }
                error?.let { e ->
                    showErrorAlert(e)

                }
            }
        }
    }
}
