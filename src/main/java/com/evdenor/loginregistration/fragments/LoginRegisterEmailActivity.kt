/*
 * Collects a user's topic or sport choices and, in the isBettingPros case, a US state, then posts
 * them to a user update endpoint keyed by the api key in the "json" extra. onCreate reads the
 * config and json extras, shows either the bp or fp sports rows, and in the isBettingPros case
 * wires the location button and the state dialog. Each topic row is a LinearLayout holding an
 * ImageView and a TextView, and whether a topic is chosen is stored in that ImageView's isSelected
 * flag. doneClick reads those flags and the state label and posts them. It returns the unchanged
 * json as RESULT_OK once postURL calls back.
 */
package com.evdenor.loginregistration.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.app.ActivityCompat

import com.evdenor.loginregistration.R
import com.evdenor.loginregistration.objects.LoginRegisterConfig
import com.evdenor.loginregistration.objects.isBettingPros
import com.evdenor.loginregistration.objects.parseString
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationServices

import org.json.JSONException
import org.json.JSONObject

import java.io.IOException
import java.util.Locale

class LoginRegisterEmailActivity: LoginRegisterBaseActivity() {

    /**
     * Holds the "json" extra. It stays an empty object when the extra is absent or unparsable, and
     * then parseString finds no apikey, so doneClick posts nothing and back closes the screen
     * directly.
     */
    var json = JSONObject()

    companion object {
        private val TAG = "LocationProvider"
        // Only needs to match between startLocationPermissionRequest and the check in
        // onRequestPermissionsResult.
        private val REQUEST_PERMISSIONS_REQUEST_CODE = 34;
    }

    /**
     * Set in onCreate and used as the Geocoder's context inside the location success listener.
     */
    var actv: AppCompatActivity? = null;
    private var mFusedLocationClient: FusedLocationProviderClient? = null
    protected var mLastLocation: Location? = null
    /**
     * Maps two-letter codes to full names. The state label shows the full name, and doneClick maps
     * it back to the code that it posts.
     */
    val stateMap = mutableMapOf<String, String>("AL" to "Alabama", "AK" to "Alaska", "AZ" to "Arizona", "AR" to "Arkansas", "CA" to "California", "CO" to "Colorado", "CT" to "Connecticut", "DE" to "Delaware", "DC" to "District Of Columbia", "FL" to "Florida", "GA" to "Georgia", "HI" to "Hawaii", "ID" to "Idaho", "IL" to "Illinois", "IN" to "Indiana", "IA" to "Iowa", "KS" to "Kansas", "KY" to "Kentucky", "LA" to "Louisiana", "ME" to "Maine", "MD" to "Maryland", "MA" to "Massachusetts", "MI" to "Michigan", "MN" to "Minnesota", "MS" to "Mississippi", "MO" to "Missouri", "MT" to "Montana", "NE" to "Nebraska", "NV" to "Nevada", "NH" to "New Hampshire", "NJ" to "New Jersey", "NM" to "New Mexico", "NY" to "New York", "NC" to "North Carolina", "ND" to "North Dakota", "OH" to "Ohio", "OK" to "Oklahoma", "OR" to "Oregon", "PA" to "Pennsylvania", "PR" to "Puerto Rico", "RI" to "Rhode Island", "SC" to "South Carolina", "SD" to "South Dakota", "TN" to "Tennessee", "TX" to "Texas", "UT" to "Utah", "VT" to "Vermont", "VA" to "Virginia", "WA" to "Washington", "WV" to "West Virginia", "WI" to "Wisconsin", "WY" to "Wyoming")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        actv = this

        setContentView(R.layout.login_register_email_activity)

        if (supportActionBar != null) {
            supportActionBar?.hide()
        }

        val intent = intent;
        val config = intent.getParcelableExtra<LoginRegisterConfig>("config")
        // Throws if the launching intent has no "config" extra, so every caller must supply one.
        this.config = config!!;


        if (intent.hasExtra("json")) {
            val str = intent.getStringExtra("json")
            try {
                json = JSONObject(str)
            } catch (e: JSONException) {
            }
        }

        if (isBettingPros(this)) {
            findViewById<LinearLayout>(R.id.bpSportsLL).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.fpSportsLL).visibility = View.GONE
            findViewById<TextView>(R.id.topLabelTV).text =
                "BettingPros can send you helpful sports betting advice from time to time. \n\nWhich sports would you like to follow?"
        } else {
            // The state picker only applies to BettingPros; EvdeNor hides it.
            findViewById<LinearLayout>(R.id.stateSelectLL).visibility = View.GONE
            findViewById<LinearLayout>(R.id.bpSportsLL).visibility = View.GONE
            findViewById<LinearLayout>(R.id.fpSportsLL).visibility = View.VISIBLE
            findViewById<TextView>(R.id.topLabelTV).text =
                "EvdeNor can send you helpful advice from time to time. \n\nWhich topics would you like to follow?"

            // Pre-selects the row whose label matches sportString, ignoring case. A null
            // sportString throws here, and an empty one selects nothing.
            if (config.sportString!!.uppercase(Locale.getDefault()) != "") {
                checkSport(config.sportString!!.uppercase(Locale.getDefault()), true)
            }
            findViewById<ImageView>(R.id.bp_bg).visibility = View.GONE
        }

        // Location and the state dialog are wired only in this branch, so mFusedLocationClient
        // stays null otherwise and getLastLocation must not be reached.
        if (isBettingPros(this)) {
            // Initialize location fetching
            mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
            findViewById<LinearLayout>(R.id.getLocationLL).setOnClickListener {
                // Without coarse location permission the first tap only starts the permission
                // flow. getLastLocation then runs from onRequestPermissionsResult once permission
                // is granted.
                if (!checkPermissions()) {
                    requestPermissions();
                } else {
                    getLastLocation()
                }
            }

            findViewById<CardView>(R.id.stateCardView).setOnClickListener {
                val builder = AlertDialog.Builder(this)
                // Is -1 while the label shows anything not in the list, such as the placeholder,
                // so the dialog opens with nothing checked.
                val selectedIndex = getStateList().indexOf(findViewById<TextView>(R.id.stateTv).text)
                builder.setTitle("Choose a state.")
                // The chosen index is resolved against a freshly sorted getStateList, the same
                // order the dialog shows, so the label gets the tapped name.
                builder.setSingleChoiceItems(getStateList().toTypedArray(), selectedIndex) { dialog, which ->
                    findViewById<TextView>(R.id.stateTv).text = getStateList().toTypedArray()[which]
                    dialog.dismiss()
                }
                val dialog = builder.create()
                dialog.show()
            }
        }
    }

    /**
     * Also called from onBackPressed with a throwaway View, since the view argument is never read.
     */
    fun doneClick(view: View) {

        if (isBettingPros(this)) {
            // Blocks submission only while the label still reads exactly this placeholder. Any
            // other text passes, including a geocoded name that isn't in stateMap.
            if (findViewById<TextView>(R.id.stateTv).text == "Select State") {
                showAlert("Please select a state.")
                return
            }
        }

        // With no api key there is no URI to post to, and the method falls through without
        // finishing the activity.
        val apiKey = parseString(json, "apikey")
        if (apiKey != "") {
            val uri = siteURL + "/api/user/update/" + apiKey + "/"

            val postVars = ArrayList<Pair<String, String>>()
            var sports = ArrayList<String>()
            // Reads the same row containers that checkSport uses, chosen by the same isBettingPros
            // test.
            var sportsLayouts = listOf(findViewById<LinearLayout>(R.id.fpSportsLL1), findViewById<LinearLayout>(R.id.fpSportsLL2))
            if (isBettingPros(this)) {
                sportsLayouts = listOf(findViewById<LinearLayout>(R.id.bpSportsLL1), findViewById<LinearLayout>(R.id.bpSportsLL2))
            }

            for (i in sportsLayouts) {
                for (j in 0..i.childCount - 1) {
                    // Every child of the row containers must be a LinearLayout, or this cast
                    // throws. Within a row, the last TextView and the last ImageView found are
                    // used.
                    val layout = i.getChildAt(j) as LinearLayout
                    var iv: ImageView? = null
                    var tv: TextView? = null
                    for (k in 0..layout.childCount - 1) {
                        val child = layout.getChildAt(k)
                        if (child is TextView) {
                            tv = child
                        }
                        if (child is ImageView) {
                            iv = child
                        }
                    }

                    if (iv != null && tv != null) {
                        if (iv.isSelected) {
                            // Turns a label into a slug: "Sports Betting Tips" becomes "sb_tips"
                            // and "College Football" becomes "college_football".
                            sports.add(
                                tv.text.toString().lowercase(Locale.getDefault()).replace("sports betting", "sb")
                                    .replace(" ", "_")
                            )
                        }
                    }
                }
            }
            // With nothing selected, the subscribe_sport field is left out rather than sent empty.
            // Otherwise the slugs are comma-joined, for example "nfl,sb".
            if (sports.size > 0) {
                postVars.add(Pair("subscribe_sport", sports.joinToString(",")))
            }

            if (isBettingPros(this)) {
                // Reverse lookup by full name, for example "New York" gives betting_state=NY. A
                // label that matches no value adds no field.
                for ((k,v) in stateMap) {
                    if (v == findViewById<TextView>(R.id.stateTv).text) {
                        postVars.add(Pair("betting_state", k))
                    }
                }
            }


            // The result arguments are ignored. Whatever the callback reports, the caller gets
            // RESULT_OK and the original json string.
            postURL(uri, postVars) { result, resultString ->
                val intent = Intent()
                intent.putExtra("json", json.toString())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }


    }

    /**
     * Toggles one row. The icon is swapped alongside isSelected so the picture always matches the
     * flag that doneClick reads.
     */
    fun sportTapped(view: View) {
        val layout = view as LinearLayout
        var iv: ImageView? = null
        var tv: TextView? = null
        for (k in 0..layout.childCount - 1) {
            val child = layout.getChildAt(k)
            if (child is TextView) {
                tv = child
            }
            if (child is ImageView) {
                iv = child
            }
        }

        if (iv != null && tv != null) {
            if (iv.isSelected) {
                iv.isSelected = false
                iv.setImageResource(R.drawable.icon_deselected)
            } else {
                iv.isSelected = true
                iv.setImageResource(R.drawable.icon_selected)
            }
        }
    }

    /**
     * Sets the selection of every row whose label equals sport, ignoring case, so duplicate labels
     * are all changed. A sport with no matching label changes nothing.
     */
    fun checkSport(sport: String, isSelected: Boolean) {
        var sportsLayouts = listOf(findViewById<LinearLayout>(R.id.fpSportsLL1), findViewById<LinearLayout>(R.id.fpSportsLL2))
        if (isBettingPros(this)) {
            sportsLayouts = listOf(findViewById<LinearLayout>(R.id.bpSportsLL1), findViewById<LinearLayout>(R.id.bpSportsLL2))
        }
        for (i in sportsLayouts) {
            for (j in 0..i.childCount - 1) {
                val layout = i.getChildAt(j) as LinearLayout
                var iv: ImageView? = null
                var tv: TextView? = null
                for (k in 0..layout.childCount - 1) {
                    val child = layout.getChildAt(k)
                    if (child is TextView) {
                        tv = child
                    }
                    if (child is ImageView) {
                        iv = child
                    }
                }

                if (iv != null && tv != null) {
                    if (tv.text.toString().uppercase(Locale.getDefault()) == sport.uppercase(Locale.getDefault())) {
                        if (isSelected) {
                            iv.isSelected = true
                            iv.setImageResource(R.drawable.icon_selected)
                        } else {
                            iv.isSelected = false
                            iv.setImageResource(R.drawable.icon_deselected)
                        }
                    }
                } // end of null checks
            }
        }
    }

    override fun onBackPressed() {
        // Back only closes the screen directly when there is no api key to update. Otherwise it
        // runs the same path as the done button, so a missing state keeps the user here with an
        // alert, and the screen only finishes once the update post calls back.
        if (parseString(json, "apikey") == "") {
            super.onBackPressed()
            return
        }
        // Goes through the same validation and post as the done button, so the screen only closes
        // from the postURL callback.
        doneClick(View(this))
    }

    /**
     * Uses the cached last known fix, which can be null, for example when no fix has been
     * recorded. In that case the user sees the toast and the label is unchanged.
     */
    private fun getLastLocation() {
        mFusedLocationClient!!.lastLocation
            .addOnSuccessListener { location ->
                if (location != null) {
                    // Reverse-geocodes to at most one address and shows its adminArea. The label
                    // only matches a stateMap value, and so only yields a betting_state, when that
                    // adminArea equals one of the full names.
                    val geocoder = Geocoder(actv!!)
                    val addresses = try {
                        geocoder.getFromLocation(location.latitude, location.longitude, 1)
                    } catch (e: IOException) {
                        showSnackbar("Unable to find location")
                        null
                    }
                    // Leaves the label unchanged when the lookup failed, found no address, or the
                    // address has no admin area.
                    if (addresses != null && addresses.size > 0) {
                        if (!addresses[0].adminArea.isNullOrEmpty()) {
                            findViewById<TextView>(R.id.stateTv).text = addresses[0].adminArea
                        }
                    }
                } else {
                    showSnackbar("Unable to find location")
                }
            }
    }

    private fun showSnackbar(string: String) {
        Toast.makeText(this,string, Toast.LENGTH_LONG).show()
    }

    private fun checkPermissions(): Boolean {
        // Only coarse location is checked and requested, which is enough for a state-level lookup.
        val permissionState = ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        return permissionState == PackageManager.PERMISSION_GRANTED
    }

    private fun startLocationPermissionRequest() {
        ActivityCompat.requestPermissions(this@LoginRegisterEmailActivity, arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION), REQUEST_PERMISSIONS_REQUEST_CODE)
    }

    private fun requestPermissions() {
        // When a rationale should be shown, this only shows a toast and does not request
        // permission, so the user must tap again.
        val shouldProvideRationale = ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_COARSE_LOCATION)
        if (shouldProvideRationale) {
            Log.i(TAG, "Displaying permission rationale to provide additional context.")
            showSnackbar("Find your state.")
        } else {
            Log.i(TAG, "Requesting permission")
            startLocationPermissionRequest()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        Log.i(TAG, "onRequestPermissionResult")
        if (requestCode == REQUEST_PERMISSIONS_REQUEST_CODE) {
            // An empty result array means the request was interrupted, not denied. Only the first
            // entry is checked because only one permission is requested.
            if (grantResults.size <= 0) {
                Log.i(TAG, "User interaction was cancelled.")
            } else if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getLastLocation()
            } else {
                showSnackbar("Request denied.")
            }
        }
    }

    /**
     * Builds the list fresh on each call and sorts it alphabetically, so "District Of Columbia"
     * falls between "Delaware" and "Florida". Both the dialog's items and its preselected index
     * come from this order.
     */
    fun getStateList(): List<String> {
        var states = ArrayList<String>()
        for ((_, state) in stateMap) {
            states.add(state)
        }
        states.sort()
        return states
    }

}
