/*
 * Runs the app's start-up sequence: a first launch goes to onboarding; otherwise a splash layout
 * is shown, the user may keep a debug server, and local data is refreshed before NewMainActivity
 * opens. Data flows through a chain of callbacks, getPlayerData to getLatestGameSchedule to
 * loadPlayers to doLaunch, and the shown failure paths each move on to the next step. Settings and
 * rest-of-season projections load alongside that chain and do not gate it. State is shared through
 * the "MyPreferences" shared preferences, the default Realm, TeamData's singleton and
 * PUSH_ACTIVITY_CODE, which carries a push target into doLaunch.
 */
package com.evdenor.myplaybookmlb

import android.app.Activity
import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log

import androidx.appcompat.app.AppCompatActivity

import com.evdenor.loginregistration.fragments.LoginRegisterActivity
import com.evdenor.loginregistration.objects.LoginRegisterConfig
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.onboarding.OnboardingActivity
import com.evdenor.myplaybookmlb.realm.Game
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.realm.Stat
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.evdenor.myplaybookmlb.util.Logger
import com.google.firebase.analytics.FirebaseAnalytics

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.realm.Realm

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

import javax.inject.Inject

import org.json.JSONException
import org.json.JSONObject

/**
 * Entry activity of the launch flow; it finishes itself once doLaunch has started NewMainActivity,
 * but stays open when it hands off to onboarding.
 */
class LaunchActivity : AppCompatActivity() {

    companion object {
        /**
         * Log tag used by the projections subscription's error and completion logs.
         */
        internal val TAG = "LaunchActivity"
        /**
         * Logger used to report settings parse failures in getSettings.
         */
        private val log = Logger.getLogger()
    }

    /**
     * Assigned only at the end of doAppStart, so it stays uninitialized on the onboarding path.
     */
    private lateinit var mFirebaseAnalytics: FirebaseAnalytics
    /**
     * Built in onCreate; its inject call fills service, which loadProjections needs before it
     * builds its requests.
     */
    lateinit var networkComponent: NetworkComponent

    /**
     * Supplies the two projection observables; it is only usable after
     * networkComponent.inject(this) has run in onCreate.
     */
    @Inject
    lateinit var service: APIService

    /**
     * Push destination forwarded to NewMainActivity, where NONE means nothing is forwarded; it is
     * set from the launch intent in doAppStart or from a result in onActivityResult, and read only
     * in doLaunch.
     */
    private var PUSH_ACTIVITY_CODE = ActivityResultCodes.NONE

    internal var subscriptions = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val sharedPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)

        // The component must be built and injected before anything touches service, because
        // doAppStart later calls loadProjections, which uses it.
        networkComponent = DaggerNetworkComponent.builder()
                .networkModule(NetworkModule())
                .build()

        networkComponent.inject(this)

        // A missing key reads as true, so a fresh install goes to onboarding; this class never
        // writes the key.
        val firstLaunch = sharedPreferences.getBoolean("not_viewed_onboarding", true)

        if (firstLaunch) {
            // On this path no layout is set, doAppStart is not called and this activity is not
            // finished.
            startOnboardingActivity()
        } else {
            setContentView(R.layout.launch_layout)

            // Handler() binds to the main looper here because onCreate runs on the main thread, so
            // the block below runs on the UI thread 500 ms later with the splash layout showing.
            Handler().postDelayed({
                val setting = sharedPreferences.getString("admin_server", "")!!
                // An empty admin_server setting means no debug server is chosen, so the start runs
                // with no prompt.
                if (setting != "") {
                    // setCancelable(false) means the dialog cannot be dismissed without a choice,
                    // so doAppStart runs only after one of the two buttons.
                    val dlgAlert = AlertDialog.Builder(this, R.style.AlertDialogTheme)
                    // Keeping the listed server only continues; the value stays stored, so the
                    // dialog appears again on the next launch.
                    dlgAlert.setTitle("Using Debug Server")
                            .setMessage("The app is using $setting\n\n Do you want to continue using this server or switch to PROD?")
                            .setPositiveButton(setting, { dialogInterface, i -> doAppStart() } )
                            .setNegativeButton("PROD (prod.example)", { dialogInterface, i ->
                                val editor = sharedPreferences.edit()
                                // Removing the key returns the app to the empty-setting case, so
                                // later launches skip this dialog.
                                editor.remove("admin_server")
                                editor.apply()


                                doAppStart()
                            })
                            .setCancelable(false)

                    val dialog = dlgAlert.create()
                    dialog.show()
                } else {
                    doAppStart()
                }
            }, 500)
        }
    }

    fun doAppStart() {
        val sharedPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)

        // An empty string means no key was saved, so TeamData's current key is left as it is; a
        // saved key is restored into the singleton.
        val key = sharedPreferences.getString("last_fp_key", "")
        if (key != "") {
            TeamData.getInstance().curFpKey = key
        }

        // Both services start before any branching, so they run on every path through doAppStart,
        // including the login and news paths.
        startService(Intent(this, LineupDataService::class.java))
        startService(Intent(this, InjuredPlayerService::class.java))

        val intent = intent
        val bundle = intent.extras

        // Rest-of-season projections load asynchronously alongside the player-data chain; doLaunch
        // does not wait for them, and loadProjections returns at once if both of its timestamps
        // are under six hours old.
        loadProjections(BaseFragment.ProjectionsType.ROS)

        // The push target is kept; a user who is not logged in logs in first, and onActivityResult
        // then loads data with the target still set, so doLaunch forwards it.
        if (bundle != null && bundle.containsKey(ActivityResultCodes.PUSH_TO_ACTIVITY_STACK)) {
            // A missing value falls back to NONE, which doLaunch treats as no push target.
            PUSH_ACTIVITY_CODE = bundle.getInt(ActivityResultCodes.PUSH_TO_ACTIVITY_STACK, ActivityResultCodes.NONE)
            if (User(this).isLoggedIn) {
                getPlayerData()
            } else {
                val intent = Intent(this, LoginRegisterActivity::class.java)
                val config = LoginRegisterConfig("mlb", "mpb", "Login to import a team")
                intent.putExtra("config", config)
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                // The login result returns through onActivityResult with request code
                // LoginRegisterConfig.LOGIN, which then continues with getPlayerData.
                startActivityForResult(intent, LoginRegisterConfig.LOGIN)
            }
        } else if (bundle != null && bundle.getString("news_id") != null && bundle.getString("news_id") != "") {
            // A non-empty news_id opens NewsActivity directly; the launch chain does not start
            // here but waits for that activity to return.
            val newPlayerDetailsIntent = Intent(this, NewsActivity::class.java)
            newPlayerDetailsIntent.putExtra("news_id", bundle.getString("news_id"))
            startActivityForResult(newPlayerDetailsIntent, 1234)
        } else {
            // Plain launch with no push target and no news item.
            getPlayerData()
        }

        // Runs on every path, before any login result arrives; onActivityResult calls it again
        // after a successful login.
        Helpers.updateUserTier(this)

        //clear all notifications
        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Removes every notification of this app, including any that may have opened this
        // activity.
        notificationManager.cancelAll()

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

    }

    /**
     * Resumes the launch chain after a child activity returns; whatever the request or result
     * code, it ends in getPlayerData.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1235) {
            // A result code of 1234 for request 1235 sets the push target to ONBOARD_IMPORT, which
            // doLaunch then forwards.
            if (resultCode == 1234) {
                PUSH_ACTIVITY_CODE = ActivityResultCodes.ONBOARD_IMPORT
            }
        } else if (requestCode == LoginRegisterConfig.LOGIN) {

            // Only a successful login that returned a "json" extra builds the User; a cancelled
            // login leaves the user logged out and the chain continues anyway.
            if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("json")) {
                val json = data.getStringExtra("json")
                // Any exception here is swallowed, so a malformed response skips the tier update
                // and preference move without stopping the launch.
                try {
                    val user = User(JSONObject(json), this)

                    // Update User tier
                    Helpers.updateUserTier(this)

                    // Move this users prefs to their account
                    movePushPreferences(this, user.user_email)
                } catch (e: Exception) {

                }
            }
        }
        // Outside both branches, so it also runs when NewsActivity (request 1234) closes and when
        // login is cancelled.
        getPlayerData()
    }

    /**
     * Decides whether cached data needs refreshing and starts the download chain; getSettings is
     * fired on every call, and its result does not affect which branch is taken.
     */
    fun getPlayerData() {
        // Check the pre-set database to see out of date it is
        val sharedPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
        // When last_check is absent, the fixed default is used as the last check time.
        val lastRun = Date(sharedPreferences.getLong("last_check", 1596116804000))

        getSettings()
        // Long division truncates toward zero at each step: 30.5 hours since the last check gives
        // 30, and a last check 2 hours in the future gives -2.
        val hours = (((System.currentTimeMillis() - lastRun.time) / 1000) / 60) / 60

        // Only a last check at least one hour in the future skips the downloads; any past last
        // check, even one a minute old, refreshes the schedule and players.
        if (hours <= -1) {
            doLaunch()
        } else {
            // lastRun is passed along so loadPlayers can ask for player updates since that date.
            getLatestGameSchedule(lastRun)
        }

    }

    /**
     * Fetches players changed since lastCheck's date, upserts them into Realm and then launches;
     * the failure callback and the parse error both call doLaunch, so this request does not block
     * the launch.
     */
    fun loadPlayers(lastCheck: Date) {
        // Only the date part is sent, so a check made earlier today asks again for all of today's
        // updates.
        val sdf = SimpleDateFormat("yyyy-MM-dd")
        val formattedData = sdf.format(lastCheck).toString()

        val network = FPNetwork(FPNetwork.PartnersServer, "api/v1/players.php?sport=MLB&update=" + formattedData, object : FPNetwork.NetworkCallbackInterface {
            override fun onDownloadFailed(result: String) {
                Log.e("Failed network", result)
                doLaunch()
            }

            override fun onDownloadFinished(mainObject: JSONObject) {

                // The Realm instance belongs to this callback's thread and is closed in the outer
                // finally, after executeTransaction has returned.
                val realm = Realm.getDefaultInstance()
                try {
                    val jsonArray = mainObject.getJSONArray("players")
                    realm.executeTransaction { bgRealm ->
                        try {
                            // Uses the outer realm rather than bgRealm; executeTransaction runs
                            // the block synchronously on the instance it was called on, so both
                            // refer to the same open transaction.
                            realm.createOrUpdateAllFromJson(Player::class.java, jsonArray)
                        } finally {
                            // Because doLaunch sits in finally, it runs whether or not the insert
                            // succeeded. It runs inside the transaction callback, which is why
                            // doLaunch hops to the UI thread. A response without a "players" array
                            // throws before this point and the catch below calls doLaunch instead.
                            doLaunch()
                        }
                    }
                } catch (e: JSONException) {
                    Log.e("Failed players", e.toString())
                    doLaunch()
                    // The return leaves last_check unchanged, so the next start asks again from
                    // the same date.
                    return
                } finally {
                    realm.close()
                }

                // last_check advances only when the players array was read, so the next update
                // query starts from this moment.
                val sharedPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)
                val currentTime = Date()
                val editor = sharedPreferences.edit()
                editor.putLong("last_check", currentTime.time)
                // commit writes synchronously, unlike the apply calls elsewhere in this class.
                editor.commit()
            }
        })

        network.download()
    }

    /**
     * Downloads the game schedule for the coming days, upserts it and hands off to loadPlayers;
     * the failure callback, the parse error and the success path all reach loadPlayers with
     * lastCheck unchanged.
     */
    fun getLatestGameSchedule(lastCheck: Date) {
        val cal = Calendar.getInstance()
        val date = Helpers.Today()
        // The start comes from Helpers.Today() while the end is eight calendar days after the
        // current time, so a run on the 10th sends an end on the 18th, both formatted as
        // yyyy-MM-dd.
        cal.add(Calendar.DAY_OF_MONTH, 8)

        val futureDate = cal.time
        val sdf = SimpleDateFormat("yyyy-MM-dd")

        val startDate = sdf.format(date).toString()
        val endDate = sdf.format(futureDate).toString()

        val network = FPNetwork(FPNetwork.PartnersServer, "api/v1/mlb-schedule.php?api_key=YOUR_SCHEDULE_API_KEY&sport=MLB&start=" + startDate + "&end=" + endDate, object : FPNetwork.NetworkCallbackInterface {
            override fun onDownloadFailed(result: String) {
                Log.e("Failed network", result)
                loadPlayers(lastCheck)
            }

            override fun onDownloadFinished(mainObject: JSONObject) {

                val realm = Realm.getDefaultInstance()
                try {
                    val game_data = mainObject.getJSONArray("games")
                    if (game_data != null) {

                        realm.executeTransaction { bgRealm ->
                            try {
                                realm.createOrUpdateAllFromJson(Game::class.java, game_data)
                            } finally {
                                // Logs the stored game count after the upsert; loadPlayers then
                                // runs from inside the transaction callback whether or not the
                                // upsert succeeded.
                                Log.e("Games", "" + bgRealm.where(Game::class.java).findAll().size)
                                loadPlayers(lastCheck)
                            }
                        }
                    }


                } catch (e: JSONException) {
                    // A response without a "games" array continues to the player download with no
                    // schedule change.
                    loadPlayers(lastCheck)
                } finally {
                    realm.close()
                }
            }
        })

        network.download()
    }


    /**
     * Final step of the data chain: starts the two data services and replaces this activity with
     * NewMainActivity.
     */
    fun doLaunch() {

        startService(Intent(this, DataLoadService::class.java))
        startService(Intent(this, UserDataService::class.java))

        runOnUiThread {
            val newIntent = Intent(this, NewMainActivity::class.java)
            // CLEAR_TOP removes activities above an existing NewMainActivity in the task, and
            // NO_ANIMATION suppresses the transition.
            newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NO_ANIMATION)

            if (PUSH_ACTIVITY_CODE != ActivityResultCodes.NONE) {
                newIntent.putExtra(ActivityResultCodes.PUSH_TO_ACTIVITY_STACK, PUSH_ACTIVITY_CODE)
            }

            addSessionCount()

            startActivity(newIntent)
            // Finishing removes this activity, so back navigation from the main screen does not
            // return to it.
            finish()
        }
    }

    /**
     * Starts onboarding without finishing this activity or recording that onboarding was viewed.
     */
    fun startOnboardingActivity() {
        startActivity(Intent(this, OnboardingActivity::class.java))
    }

    /**
     * Adds one to sessionCount per launch into the main screen; an absent key reads as 0, so the
     * first launch stores 1 and a stored 4 becomes 5.
     */
    private fun addSessionCount() {
        val sharedPreferences = getSharedPreferences("MyPreferences", Context.MODE_PRIVATE)

        val sessionCount = sharedPreferences.getInt("sessionCount", 0)
        val editor = sharedPreferences.edit()
        editor.putInt("sessionCount", sessionCount + 1)
        editor.apply()
    }

    /**
     * Fetches today's settings and stores them through Helpers.putSettings and TeamData; it runs
     * apart from the launch chain, so a failure shows an alert but does not stop doLaunch.
     */
    fun getSettings() {
        val dateString = Helpers.formatDateURL(Date())
        var url = "api/v1/settings.php?sport=MLB&date=$dateString"

        val network = FPNetwork(FPNetwork.PartnersServer, url, object : FPNetwork.NetworkCallbackInterface {
            override fun onDownloadFailed(result: String) {
                FPNetwork.createAlert("Network Error", "Unable to connect to the Internet", this@LaunchActivity)
            }

            override fun onDownloadFinished(mainObject: JSONObject) {

                try {

                    // putSettings receives the whole response before the specific fields below are
                    // read.
                    Helpers.putSettings(this@LaunchActivity, mainObject)

                    val td = TeamData.getInstance()

                    // news_days is only overwritten when present, so an earlier value in TeamData
                    // survives a response without it.
                    if (mainObject.has("news_days")) {
                        td.news_days = mainObject.getString("news_days")
                    }


                    // optJSONObject returns null when the key is missing or not an object, so such
                    // a response leaves player_status as it was.
                    val playerStatus = mainObject.optJSONObject("player_status")
                    if (playerStatus != null) {

                        // player_status maps each status name to an array of player ids and is
                        // inverted into id-to-status: {"IR":[12,34]} stores "12"→"IR" and
                        // "34"→"IR"; an id listed under two statuses keeps the one iterated last.
                        val statusIterator = playerStatus.keys();
                        while (statusIterator.hasNext()) {
                            val key = statusIterator.next();
                            val array = playerStatus.getJSONArray(key);
                            val isIR = key == "IR"
                            for (i in 0..array.length() - 1) {
                                val value = array.getInt(i)
                                // Ids are stored as strings, so lookups must use the string form
                                // of the id.
                                td.player_status.put("" + value, key)
                            }
                        }
                    }
                } catch (e: JSONException) {
                    // A JSON error stops the loop where it happened; entries already put stay in
                    // TeamData.
                    log.severe(e.toString())
                }

            }
        })

        network.download()
    }

    /**
     * Opens LoadDataFromScratch on top of this activity without finishing it.
     */
    fun doLoadScratch() {
        val newIntent = Intent(this, LoadDataFromScratch::class.java)
        startActivity(newIntent)
    }

    /**
     * Replaces one projection time frame for all players with fresh hitter and pitcher
     * projections, then records when it did so; both responses are written in a single Realm
     * transaction.
     */
    fun loadProjections(projectionType: BaseFragment.ProjectionsType) {
        val sharedPreferences = getSharedPreferences(
                "MyPreferences", Context.MODE_PRIVATE)

        // Ages in whole hours since each timestamp, per projection type; a missing key reads as 0,
        // giving a very large age, so the first run downloads.
        val lastCheck =  (System.currentTimeMillis() - sharedPreferences.getLong(
                "projections_newtrue" + projectionType, 0)) / 1000 / 60 / 60

        val lastCheckFalse = (System.currentTimeMillis() - sharedPreferences.getLong(
                "projections_newfalse" + projectionType, 0)) / 1000 / 60 / 60

        // Both ages must be at most 6 to skip: 6 hours 59 minutes truncates to 6 and still skips,
        // while 7 hours reloads.
        if (lastCheck <= 6 && lastCheckFalse <= 6) {
            return
        }

        // statKeys maps a Stat field name to the key used for it in the projections response.
        val statKeys = Helpers.getStatKeyMap()

        val statColumns = ArrayList<String>()

        // Java reflection's fields lists only public fields, including inherited ones, so only
        // those become candidate stat columns.
        val fields = Stat::class.java.fields
        for (field in fields) {
            statColumns.add(field.name)
        }

        var type = "ROS"
        var dateString = ""
        // Tomorrow reuses the DAILY type and adds a date parameter for tomorrow; ROS and Weekly
        // send no date.
        if (projectionType == BaseFragment.ProjectionsType.Daily) {
            type = "DAILY"
        } else if (projectionType == BaseFragment.ProjectionsType.Weekly) {
            type = "WEEKLY"
        } else if (projectionType == BaseFragment.ProjectionsType.Tomorrow) {
            type = "DAILY"
            val cal = Calendar.getInstance()
            cal.add(Calendar.DAY_OF_MONTH, 1)

            val sdf = java.text.SimpleDateFormat("yyyy-MM-dd")
            dateString = "&date=" + sdf.format(cal.time)
        }

        // The two URLs differ only in position, H for hitters and P for pitchers.
        val hitterUrl = FPNetwork.PartnersServer + "api/v1/mlb-projections.php?api_key=YOUR_PROJECTIONS_API_KEY&year=2021&type=" + type + "&position=H" + dateString
        val pitcherUrl = FPNetwork.PartnersServer + "api/v1/mlb-projections.php?api_key=YOUR_PROJECTIONS_API_KEY&year=2021&type=" + type + "&position=P" + dateString

        val hitterObservable = service.getHomeScreenDetails(hitterUrl)
        val pitcherObservable = service.getUrl(pitcherUrl)
        // zip pairs one response from each request; if either fails, onError runs, nothing is
        // written and the timestamps stay old, so the next call retries.
        val statsObservable = hitterObservable.zipWith(pitcherObservable, BiFunction<String, String, Pair<String, String>> { t1, t2 -> Pair(t1, t2) })


        // Requests run on the io scheduler while onNext runs on the main thread, so the Realm
        // writes below happen on the UI thread.
        statsObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            Log.e(TAG, "")
                        },
                        onComplete = {
                            Log.e(TAG, "DONE")
                        },

                        onNext = { result ->
                            val realm = Realm.getDefaultInstance()
                            try {

                            // All players are read once and used for both wipe passes.
                            val players = realm.where(Player::class.java).findAll()


                            // Before we download anything wipe out the time frame
                            realm.beginTransaction()

                            // Wipe out the time sub-object we are going to download for hitters
                            for (player in players) {
                                // A position string containing "P" anywhere counts as a pitcher:
                                // "SP,RP" is skipped in this hitter pass, while "1B" is wiped.
                                val position = player.eligiblePositionId
                                if (position.contains("P")) continue

                                if (projectionType == BaseFragment.ProjectionsType.ROS) {
                                    if (player.projectionsROS != null) {
                                        // Deleting the Stat object leaves the player's link for
                                        // this frame empty until a new object is assigned below.
                                        player.projectionsROS.deleteFromRealm()
                                    }
                                } else if (projectionType == BaseFragment.ProjectionsType.Daily) {
                                    if (player.projectionsDaily != null) {
                                        player.projectionsDaily.deleteFromRealm()
                                    }
                                } else if (projectionType == BaseFragment.ProjectionsType.Weekly) {
                                    if (player.projectionsWeekly != null) {
                                        player.projectionsWeekly.deleteFromRealm()
                                    }
                                } else if (projectionType == BaseFragment.ProjectionsType.Tomorrow) {
                                    if (player.projectionsTomorrow != null) {
                                        player.projectionsTomorrow.deleteFromRealm()
                                    }
                                }
                            }

                            try {
                                // result.first is the hitter response; a parse error skips the
                                // hitter writes but keeps the wipe and still goes on to the
                                // pitcher pass.
                                val jsonObject = JSONObject(result.first)

                               // Filter through all the stats and stick them into the player
                                val players = jsonObject.getJSONArray("player")

                                for (i in 0..players.length() - 1) {
                                    var searchPlayer = players.getJSONObject(i)
                                    // Response entries with no matching fpid in Realm are skipped,
                                    // and no Stat is created for them.
                                    val curPlayer = Helpers.getPlayer(searchPlayer.getInt("fpid"), realm)

                                    if (curPlayer != null) {
                                        // We need to create one of these objects
                                        val newStatObject = realm.createObject(Stat::class.java)

                                        for (key in statColumns) {
                                            // A field with no mapping, or whose key is absent from
                                            // the entry, stays unset on the new Stat.
                                            if (statKeys[key] == null) {
                                                continue
                                            }
                                            val statColumnName = statKeys[key].toString()
                                            if (!searchPlayer.has(statColumnName)) continue
                                            val fObject = searchPlayer.get(statColumnName)
                                            // Values arrive as strings or numbers: "12.5" is
                                            // parsed to 12.5, an empty string leaves the field
                                            // unset, and a number is read with getDouble.
                                            if (fObject is String) {
                                                if (fObject != "") {
                                                    newStatObject.updateDouble(key, fObject.toDouble())
                                                }
                                            } else {
                                                newStatObject.updateDouble(key, searchPlayer.getDouble(statColumnName))
                                            }
                                        }

                                        // assign the projection
                                        if (projectionType == BaseFragment.ProjectionsType.ROS) {
                                            // The new Stat fills the frame wiped above, so each
                                            // player holds at most one object per frame.
                                            curPlayer.projectionsROS = newStatObject
                                        } else if (projectionType == BaseFragment.ProjectionsType.Weekly) {
                                            curPlayer.projectionsWeekly = newStatObject
                                        } else if (projectionType == BaseFragment.ProjectionsType.Daily) {
                                            curPlayer.projectionsDaily = newStatObject
                                        } else if (projectionType == BaseFragment.ProjectionsType.Tomorrow) {
                                            curPlayer.projectionsTomorrow = newStatObject
                                        }
                                    }
                                }
                            } catch (ex: JSONException) {
                                Log.e("Ex", ex.localizedMessage)
                            }

                            // Wipe out the same time sub-object for pitchers
                            for (player in players) {
                                val position = player.eligiblePositionId
                                if (!position.contains("P")) continue
                                if (projectionType == BaseFragment.ProjectionsType.ROS) {
                                    if (player.projectionsROS != null) {
                                        player.projectionsROS.deleteFromRealm()
                                    }
                                } else if (projectionType == BaseFragment.ProjectionsType.Daily) {
                                    if (player.projectionsDaily != null) {
                                        player.projectionsDaily.deleteFromRealm()
                                    }
                                } else if (projectionType == BaseFragment.ProjectionsType.Weekly) {
                                    if (player.projectionsWeekly != null) {
                                        player.projectionsWeekly.deleteFromRealm()
                                    }
                                } else if (projectionType == BaseFragment.ProjectionsType.Tomorrow) {
                                    if (player.projectionsTomorrow != null) {
                                        player.projectionsTomorrow.deleteFromRealm()
                                    }
                                }
                            }



                            try {
                                // result.second is the pitcher response from the getUrl request.
                                val jsonObject = JSONObject(result.second)

                                // Filter through all the stats and stick them into the player
                                val players = jsonObject.getJSONArray("player")

                                for (i in 0..players.length() - 1) {
                                    var searchPlayer = players.getJSONObject(i)
                                    val curPlayer = Helpers.getPlayer(searchPlayer.getInt("fpid"), realm)

                                    if (curPlayer != null) {
                                        // We need to create one of these objects
                                        val newStatObject = realm.createObject(Stat::class.java)

                                        for (key in statColumns) {
                                            if (statKeys[key] == null) {
                                                continue
                                            }
                                            val statColumnName = statKeys[key].toString()
                                            if (!searchPlayer.has(statColumnName)) continue
                                            val fObject = searchPlayer.get(statColumnName)
                                            if (fObject is String) {
                                                if (fObject != "") {
                                                    newStatObject.updateDouble(key, fObject.toDouble())
                                                }
                                            } else {
                                                newStatObject.updateDouble(key, searchPlayer.getDouble(statColumnName))
                                            }
                                        }

                                        // assign the projection
                                        if (projectionType == BaseFragment.ProjectionsType.ROS) {
                                            curPlayer.projectionsROS = newStatObject
                                        } else if (projectionType == BaseFragment.ProjectionsType.Weekly) {
                                            curPlayer.projectionsWeekly = newStatObject
                                        } else if (projectionType == BaseFragment.ProjectionsType.Daily) {
                                            curPlayer.projectionsDaily = newStatObject
                                        } else if (projectionType == BaseFragment.ProjectionsType.Tomorrow) {
                                            curPlayer.projectionsTomorrow = newStatObject
                                        }
                                    }
                                }
                            } catch (ex: JSONException) {
                                Log.e("Ex", ex.localizedMessage)
                            }

                            // Hitter and pitcher changes commit together; a JSON error in one half
                            // still commits the other half along with both wipes.
                            realm.commitTransaction()

                            val sharedPreferences = getSharedPreferences(
                                    "MyPreferences", Context.MODE_PRIVATE)

                            val editor = sharedPreferences.edit()
                            // Both keys get the same time, so the next call sees equal ages for
                            // them.
                            editor.putLong("projections_newtrue" + projectionType, Date().time)
                            editor.putLong("projections_newfalse" + projectionType, Date().time)
                            editor.apply()
                            } finally {
                                // If an exception other than JSONException escapes before the
                                // commit, the open transaction is cancelled, which restores the
                                // deleted projections, before the instance is closed.
                                if (realm.isInTransaction) realm.cancelTransaction()
                                realm.close()
                            }
                        }
                )
    }

    private fun loadProjections() {
    }

}
