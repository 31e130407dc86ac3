/*
 * Runs the app's main screen. A bottom navigation bar swaps tab fragments into one container, a
 * side drawer lists the user's leagues and account actions, and a draggable panel plays feed
 * videos. On create it wires the drawer, navigation and search view. For a logged-in user it then
 * fetches league rosters, picks the current league from a saved key and rebuilds player VBR ranks
 * in Realm. Toolbar state is shared through the show flags, which onCreateOptionsMenu reads after
 * each invalidateOptionsMenu, and through bottomNavIndex, which decides whether the team name
 * comes back as the title. Banner and interstitial ads are built only for the Basic tier and
 * toggled per tab.
 */
package com.evdenor.myplaybookmlb

import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.edit
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat

import butterknife.ButterKnife
import butterknife.OnClick

import com.evdenor.loginregistration.fragments.LoginRegisterActivity
import com.evdenor.loginregistration.objects.LoginRegisterConfig
import com.evdenor.myplaybookmlb.More.MorePagerFragment
import com.evdenor.myplaybookmlb.TradeAnalyzer.TradeAnalyzerFinalFragment
import com.evdenor.myplaybookmlb.TradeAnalyzer.TradeAnalyzerPlayerSelectionFragment
import com.evdenor.myplaybookmlb.WaiverAssistant.WaiverAssistantFinalFragment
import com.evdenor.myplaybookmlb.WaiverAssistant.WaiverAssistantSearchFragment
import com.evdenor.myplaybookmlb.WaiverAssistant.WaiverAssistantSelectionFragment
import com.evdenor.myplaybookmlb.base.WebViewFragment
import com.evdenor.myplaybookmlb.customobjects.FPFeedbackConfiguration
import com.evdenor.myplaybookmlb.customobjects.NewsItem
import com.evdenor.myplaybookmlb.customobjects.User
import com.evdenor.myplaybookmlb.customobjects.UserLeague
import com.evdenor.myplaybookmlb.di.APIService
import com.evdenor.myplaybookmlb.di.DaggerNetworkComponent
import com.evdenor.myplaybookmlb.di.NetworkModule
import com.evdenor.myplaybookmlb.draggablePanel.DraggableListener
import com.evdenor.myplaybookmlb.draggablePanel.DraggableView
import com.evdenor.myplaybookmlb.home.EmptyHomeFragment
import com.evdenor.myplaybookmlb.home.HomeFragment
import com.evdenor.myplaybookmlb.home.UserLeagueAdapter
import com.evdenor.myplaybookmlb.home.VideoFeedEntry
import com.evdenor.myplaybookmlb.league.LeaguePagerFragment
import com.evdenor.myplaybookmlb.lineup.LineupPagerFragment
import com.evdenor.myplaybookmlb.myplaybook.AutoPilotDialogFragment as AutoPilotFragment
import com.evdenor.myplaybookmlb.myplaybook.RatingDialog
import com.evdenor.myplaybookmlb.myplaybook.WelcomeScreenDialog
import com.evdenor.myplaybookmlb.players.PlayersPagerFragment
import com.evdenor.myplaybookmlb.realm.Player
import com.evdenor.myplaybookmlb.search.SearchViewFragment
import com.evdenor.myplaybookmlb.settings.NewSettingsActivity
import com.evdenor.myplaybookmlb.teamimport.ImportTeam
import com.evdenor.myplaybookmlb.ui.BadgeDrawerArrowDrawable
import com.evdenor.myplaybookmlb.util.FPNetwork
import com.evdenor.playercards.fragments.FPPlayerCardFragment
import com.evdenor.playercards.objects.FPPlayerCardConfig
import com.evdenor.playercards.objects.FPPlayerCardInterface
import com.evdenor.playercards.objects.FPPlayerCardOptionsScoring
import com.evdenor.playercards.objects.FPSite
import com.evdenor.playercards.objects.FPSport
import com.evdenor.pushnotifications.FPPushNotifications
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.leo.simplearcloader.SimpleArcDialog
import com.miguelcatalan.materialsearchview.MaterialSearchView
import com.mopub.mobileads.dfp.adapters.MoPubAdapter
import com.pierfrancescosoffritti.androidyoutubeplayer.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.player.YouTubePlayerView
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.utils.YouTubePlayerTracker
import com.zendesk.sdk.model.access.AnonymousIdentity
import com.zendesk.sdk.network.impl.ZendeskConfig
import com.zendesk.sdk.support.ContactUsButtonVisibility
import com.zendesk.sdk.support.SupportActivity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.observers.DisposableObserver
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmResults

import java.util.ArrayList
import java.util.Date
import java.util.HashMap
import java.util.Random

import javax.inject.Inject
import javax.inject.Named

import org.json.JSONObject

/**
 * Implements FPPlayerCardInterface so player cards opened by displayPlayerCard can call back. Of
 * those callbacks only launchSharedFragment, animatingCardIn and cardClosed do anything here.
 */
class NewMainActivity : BaseActivity(), FPPlayerCardInterface {
    internal var hide_right_bar: Boolean = false

    internal lateinit var actionBarDrawerToggle: ActionBarDrawerToggle
    /**
     * Tab fragments are created once and reused across tab switches. Each tab branch builds a new
     * one only when its field is null, so a tab keeps its instance for the activity's lifetime.
     * getUserLeagueData replaces homeFragment after a fetch so Home is rebuilt with the new data.
     */
    internal var homeFragment: HomeFragment? = HomeFragment()
    internal var lineupPagerFragment: LineupPagerFragment? = LineupPagerFragment()
    internal var playersPagerFragment: PlayersPagerFragment? = PlayersPagerFragment()
    internal var leaguePagerFragment: LeaguePagerFragment? = LeaguePagerFragment()
    internal var morePagerFragment: MorePagerFragment? = MorePagerFragment()

    /**
     * Menu flags read by onCreateOptionsMenu in this priority order. Set one, then call
     * invalidateOptionsMenu so the toolbar menu is rebuilt. setAllMenuTofalse and
     * disableBackButton clear all four.
     */
    var showDone: Boolean = false
    var showSaveExperts: Boolean = false
    var showSearch: Boolean = false
    var showAutoPilotHelp: Boolean = false


    /**
     * Loading dialog for getUserLeagueData. Each dismiss site in that stream checks isShowing
     * first, so the later dismisses in map, onNext, onComplete and onError do nothing once the
     * first has closed it.
     */
    internal var pDialog: SimpleArcDialog? = null
    /**
     * Drawer-arrow drawable that carries the "!" badge. onCreate creates it only when the team
     * data reports a league error.
     */
    private var badgeDrawable: BadgeDrawerArrowDrawable? = null
    var popFromFeed: Boolean? = false


    //track bottom navigation index
    internal var bottomNavIndex = 0

    /**
     * League state shared with the tab fragments; onCreate reassigns it from getInstance before
     * anything reads it.
     */
    internal var team_data = TeamData.getInstance()

    internal var searchItem: MenuItem? = null

    //for sharing preferences
    internal var preferences: SharedPreferences? = null

    //service used for calling webservice functions
    @Inject
    @Named("API")
    lateinit var service: APIService

    /**
     * Both ad fields are lateinit and are assigned only in loadAd for Basic-tier users, which is
     * why showAd and hideAd check isInitialized before touching mAdView.
     */
    lateinit var mInterstitialAd: InterstitialAd

    lateinit var mAdView: AdView


    /**
     *  listener for bottom navigation clicks
     */
    private val mOnNavigationItemSelectedListener = object : BottomNavigationView.OnNavigationItemSelectedListener {
        // Returning true lets the bottom bar mark the item selected. An id not matched below
        // returns false and the selection stays as it was. An open search view is closed first so
        // it does not sit over the new tab.
        override fun onNavigationItemSelected(item: MenuItem): Boolean {
            closeSearch()

            var teamData = TeamData.getInstance()
            val user = User(applicationContext)
            when (item.itemId) {
                // Home, Lineups and League show real content only when the user is logged in and a
                // current league is set. Otherwise Home gets a new EmptyHomeFragment and the other
                // two a new MyTeamLandingFragment, each built fresh on every click.
                R.id.nav_home -> {

                    // Indexes run 0 to 4 in tab order. Index 4 (More) is checked by popFragment
                    // and the back arrow, which skip restoring the team-name title on that tab.
                    bottomNavIndex = 0
                    hideAd()

                    if (user.isLoggedIn && team_data.current_league != null) {
                        if (homeFragment == null) {
                            homeFragment = HomeFragment()
                        }
                        displayFragment(this@NewMainActivity.homeFragment)
                    } else {
                        val homeFragment = EmptyHomeFragment()
                        displayFragment(homeFragment)
                    }
                    return true
                }
                R.id.nav_lineups -> {
                    bottomNavIndex = 1
                    hideAd()

                    if (!user.isLoggedIn || teamData.current_league == null) {
                        //show landing
                        val landingFragment = MyTeamLandingFragment()
                        displayFragment(landingFragment)
                    } else {
                        if (lineupPagerFragment == null) {
                            lineupPagerFragment = LineupPagerFragment()
                        }
                        displayFragment(lineupPagerFragment)
                    }
                    displayToolbar()
                    return true
                }

                // Players is shown whether or not the user is logged in, and it is the only tab
                // that tries an interstitial. showInterstitial does nothing for non-Basic tiers or
                // before the ad has loaded.
                R.id.nav_players -> {
                    bottomNavIndex = 2
                    // This branch neither hides nor shows the banner, so it keeps whatever
                    // visibility the previous tab left.
                    showInterstitial()
                    if (playersPagerFragment == null) {
                        playersPagerFragment = PlayersPagerFragment()
                    }
                    val playersFragment = playersPagerFragment
                    displayFragment(playersFragment)
                    displayToolbar()
                    return true
                }

                R.id.nav_league -> {
                    // League is the only tab that makes the banner visible; the Home, Lineups and
                    // More branches hide it.
                    showAd()
                    displayToolbar()
                    bottomNavIndex = 3
                    if (!user.isLoggedIn || teamData.current_league == null) {
                        //show landing
                        val landingFragment = MyTeamLandingFragment()
                        displayFragment(landingFragment)
                    } else {
                        if (leaguePagerFragment == null) {
                            leaguePagerFragment = LeaguePagerFragment()
                        }
                        displayFragment(leaguePagerFragment)
                    }
                    displayToolbar()
                    return true
                }
                R.id.nav_more -> {
                    displayToolbar()
                    hideAd()
                    bottomNavIndex = 4
                    if (morePagerFragment == null) {
                        morePagerFragment = MorePagerFragment()
                    }
                    displayFragment(morePagerFragment)
                    displayToolbar()
                    return true
                }


            }
            return false
        }
    }

    /**
     * The single player handle used by both the small and the full-screen view. Each init success
     * replaces it, and playListener's onReady loads videoID into it at videoDurationPosition.
     */
    internal var mYouTubePlayer: YouTubePlayer? = null

    /**
     * Playback position in seconds, carried between the small and full-screen players. It is read
     * from tracker just before a switch and reset to 0 when playYoutubeVideo starts a new video.
     */
    internal var videoDurationPosition: Float = 0F
    /**
     * Listener that records the current second of whichever player it is attached to; the
     * full-screen handoffs read currentSecond from it.
     */
    internal var tracker: YouTubePlayerTracker = YouTubePlayerTracker()
    var videoID: String = ""
    /**
     * Kept so the previous listener can be removed before a new one is added, so repeated plays do
     * not stack full-screen callbacks on the same view.
     */
    private var smallPlayerFullScreenListener: YouTubePlayerFullScreenListener? = null
    private var fullScreenPlayerListener: YouTubePlayerFullScreenListener? = null
    /**
     * Only onReady acts. It starts videoID from videoDurationPosition, so a player re-initialised
     * after a view switch resumes where the other left off. Each onInitSuccess sets mYouTubePlayer
     * before adding this listener, which is why the non-null assertion in onReady holds.
     */
    private val playListener = object: YouTubePlayerListener {

        override fun onCurrentSecond(v: Float) {
        }

        override fun onPlaybackQualityChange(playbackQuality: PlayerConstants.PlaybackQuality) {
        }

        override fun onPlaybackRateChange(playbackRate: PlayerConstants.PlaybackRate) {
        }

        override fun onError(playerError: PlayerConstants.PlayerError) {
        }

        override fun onReady() {
            mYouTubePlayer!!.loadVideo(videoID, videoDurationPosition)
        }

        override fun onStateChange(playerState: PlayerConstants.PlayerState) {
        }

        override fun onVideoDuration(v: Float) {
        }

        override fun onVideoId(s: String) {
        }

        override fun onVideoLoadedFraction(v: Float) {
        }

        override fun onApiChange() {
        }

    }

    /**
     * Admins get the admin row and Helpers.checkAdminServer. For anyone else, a stored
     * admin_server override is removed, so a server picked in changeServer does not outlast a
     * switch to a non-admin account once this runs.
     */
    fun checkAdmin() {
        val user = User(this)
        val status = user.status.lowercase()
        if(status == "admin") {
            val btn_admin = findViewById<View>(R.id.admin_ll)
            btn_admin.visibility = View.VISIBLE
            Helpers.checkAdminServer(this)
        }else{
            val preferences = this.getSharedPreferences("MyPreferences", AppCompatActivity.MODE_PRIVATE)
            val admin_server = preferences.getString("admin_server", "")
            if(admin_server != ""){
                val edit = preferences.edit()
                edit.remove("admin_server")
                edit.apply()
            }
        }
    }

    /**
     * Shows the upgrade dialog; onCreate calls it only when shouldDisplayPremiumModal passes.
     */
    private fun displayPremiumModal() {
        val premiumDialog = PremiumUpgradeDialog()
        val fm = supportFragmentManager.beginTransaction()

        premiumDialog.show(fm, PremiumUpgradeDialog.TAG)
    }

    /**
     * True only on the session equal to ten times seenCountPremium (default 1), while that count
     * is below 2 and the user is Basic. With nothing stored, the count must be exactly 10; with
     * seenCountPremium at 2 it is never true.
     */
    private fun shouldDisplayPremiumModal(): Boolean {
        var sessionCount: Int = preferences!!.getInt("sessionCountPremium", 0)
        var seenCountPremium: Int = preferences!!.getInt("seenCountPremium", 1)

        return sessionCount == 10 * seenCountPremium && seenCountPremium < 2 && team_data.userTier == TeamData.UserTier.Basic

    }

    /**
     * Reads sessionCountNew before updateSessionCount stores it plus one, so the test uses the old
     * value. Stored 10 with seenRatingCount 1 gives true and leaves 11. With seenRatingCount 2 the
     * match is at 20, and from 3 on it never matches. The count rises on every call, so each call
     * counts as a session.
     */
    private fun shouldDisplayRatingModal(): Boolean {
        val sessionCount = preferences!!.getInt("sessionCountNew", 0)
        val number: Int = preferences!!.getInt("seenRatingCount", 1)
        updateSessionCount(preferences!!)
        return sessionCount == 10 * number &&  number < 3
    }

    /**
     * Keeps the toolbar title in step with the current league's team name. With no current league
     * the title is left as it was.
     */
    private fun setTeamNameToolbar() {
        if(team_data.current_league != null){
            supportActionBar!!.title = team_data.current_league.team_name
        }
    }

    /**
     * Fetches rosters for the user's email, rebuilds teamData.leagues and picks the current
     * league. refresh=Y is sent only from the drawer's refresh button. The loading dialog is
     * dismissed as soon as the response is parsed, and again at each terminal callback.
     */
    private fun getUserLeagueData(user: User, refresh: Boolean = false) {
        var refreshQuery = if(refresh) "&refresh=Y" else "&refresh=N"
        pDialog = Helpers.showLoadingIndidcator(this@NewMainActivity, "Getting Latest League Data")
        pDialog!!.show()
        val query = FPNetwork.getP1Server() + "api/getLeagueRostersJSON?includeVBR=true&email=" + Helpers.encodeEmail(user.user_email) + refreshQuery
        // The map runs on the main thread because of the observeOn above it, while subscribeOn
        // puts the network call on the IO scheduler. A parse exception makes map return null,
        // which RxJava 2 rejects, so the stream ends in onError, where only the dialog is
        // dismissed.
        subscriptions.add(
                service.getUserLeagueInfo(query)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map {  response:String ->
                            var json: JSONObject? = null
                            try {

                                if(pDialog != null && pDialog!!.isShowing) {
                                    pDialog!!.dismiss()
                                }
                                json = JSONObject(response)
                                val teamData = TeamData.getInstance()
                                val leagues = json.optJSONArray("leagues")

                                // A missing or empty leagues array leaves the existing league list
                                // and current league untouched, and still reaches onNext.
                                if(leagues == null || leagues.length() == 0){
                                    return@map json
                                }

                                // Example with leagues A, B and C: the first league becomes the
                                // default current one. With no saved key, the first loop pass
                                // saves A's key; apply updates the in-memory preferences at once,
                                // so later passes match only A. With B's key saved, B becomes
                                // current. A saved key matching none leaves A current.
                                teamData.leagues = ArrayList()
                                //make the first league your current league
                                val size  = leagues.length()
                                if(size >= 1){
                                    val firstLeague = leagues.get(0) as JSONObject
                                    teamData.current_league = UserLeague(firstLeague)
                                    teamData.curFpKey = teamData.current_league.pf_key
                                }
                                var i = 0
                                val length = leagues.length()
                                while (i < length) {
                                    val leagueObj = leagues.optJSONObject(i)
                                    val league = UserLeague(leagueObj)
                                    teamData.leagues.add(league)

                                    //check for preference
                                    val currentLeagueKey = preferences!!.getString("currentLeagueKey", "")
                                    if (currentLeagueKey!!.isEmpty()) {
                                        //save default league
                                        val currentKey = league.pf_key
                                        teamData.current_league = league
                                        teamData.curFpKey = teamData.current_league.pf_key
                                        if (preferences != null) {
                                            preferences!!.edit { putString("currentLeagueKey", currentKey) }
                                        }
                                    } else if (currentLeagueKey == league.pf_key) {
                                        teamData.current_league = league
                                        teamData.curFpKey = teamData.current_league.pf_key
                                    }

                                    // These counts come from the top-level object, so every pass
                                    // stores the same value, and they are read only when at least
                                    // one league came back.
                                    if(json.has("deletions")){
                                        teamData.deletions = json.optInt("deletions", 0)
                                    }

                                    if(json.has("uniqueImports")){
                                        teamData.uniqueImports = json.optInt("uniqueImports", 0)
                                    }
                                    i++
                                }
                            } catch (e: Exception) {
                                return@map null
                            }
                            return@map json
                        }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(object : DisposableObserver<JSONObject>() {
                            // Runs after onNext and rebuilds the Realm VBR ranks from the vbr list
                            // of the league the parse left current.
                            override fun onComplete() {
                                if(pDialog != null && pDialog!!.isShowing) {
                                    pDialog!!.dismiss()
                                }
                                if(team_data.current_league != null){
                                    updateCurrentVBR(team_data.current_league)
                                }
                                Log.v(TAG, "onComplete")
                            }

                            // Only closes the dialog; the league list and current league from
                            // before the call stay in place.
                            override fun onError(e: Throwable) {
                                if(pDialog != null && pDialog!!.isShowing) {
                                    pDialog!!.dismiss()
                                }



                            }

                            // Refreshes the drawer, then builds a new HomeFragment and selects
                            // Home, so the navigation listener shows it with the new league data.
                            override fun onNext(teamsAndPlayers: JSONObject) {
                                if(pDialog != null && pDialog!!.isShowing) {
                                    pDialog!!.dismiss()
                                }


                                //load up user menu details
                                loadUserSideMenuDetail(user)

                                //make sure on home screen
                                homeFragment = HomeFragment()
                                val bottomNav = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                                bottomNav!!.selectedItemId = R.id.nav_home
                                // An onboarding import opens the import over Home, once.
                                if (intent.getIntExtra(ActivityResultCodes.PUSH_TO_ACTIVITY_STACK, ActivityResultCodes.NONE) == ActivityResultCodes.ONBOARD_IMPORT) {
                                    // Removing the extra is what stops a later fetch on this same
                                    // intent, such as a drawer refresh, from opening the import
                                    // again.
                                    intent.removeExtra(ActivityResultCodes.PUSH_TO_ACTIVITY_STACK)
                                    onAddLeagueClick()
                                }

                                //set team name toolbar
                                setTeamNameToolbar()

                                //record the push check time at most every 4 hours
                                val lastPushCheck = preferences!!.getLong("last_push_check", 0)
                                // Whole hours by integer division: 3 h 59 min gives 3 and writes
                                // nothing, while 4 h gives 4 and stores the current time. A
                                // missing key reads as 0, so the first run always writes.
                                if(((System.currentTimeMillis() - lastPushCheck) / 1000 / 3600) >= 4){
                                    val edit = preferences!!.edit()
                                    edit.putLong("last_push_check", Date().time)
                                    edit.apply()
                                }

                            }
                        })
        )
    }

    /**
     * Same whole-hour test for any timestamp key. A missing key or null preferences reads as 0, so
     * the hours since the epoch always pass. Example with hours 6: a stamp from five and a half
     * hours ago gives 5, so the result is false.
     */
    private fun needsToBeUpdated(preferences: SharedPreferences?, type: String, hours: Int): Boolean {
         var lastUpdate = preferences?.getLong(type, 0) ?: 0L

        return ((System.currentTimeMillis() - lastUpdate) / 1000 / 3600) >= hours

    }

    /**
     * Fills the signed-in drawer header with the user name and tier. The upgrade row is hidden for
     * the hof tier in any letter case, and the admin row is shown only for admin status. It then
     * rebuilds the league list.
     */
    private fun loadUserSideMenuDetail(user: User) {
        //add username tier and league list
        val username = findViewById<TextView>(R.id.username)
        username.text = user.user_name

        val tier = findViewById<TextView>(R.id.subscriptionLevel)
        tier.text = user.subscription_level

        //remove update button if HOF level
        val subLevelStr = user.subscription_level.lowercase()
        if(subLevelStr == "hof"){
            val upgradeLayout = findViewById<LinearLayout>(R.id.upgradeLayout)
            upgradeLayout.visibility = View.GONE
        }

        //show admin button only for admins
        val status = user.status.lowercase()
        if(status == "admin") {
            val btn_admin = findViewById<LinearLayout>(R.id.admin_ll)
            btn_admin.visibility = View.VISIBLE
        }else{
            val btn_admin = findViewById<LinearLayout>(R.id.admin_ll)
            btn_admin.visibility = View.GONE
        }




        updateSideMenuLeagueList()

    }

    /**
     * Builds the drawer league list only when a current league exists. Picking a row saves its
     * pf_key, then restarts this activity with CLEAR_TOP and finish, so the new instance's
     * getUserLeagueData selects that league from currentLeagueKey.
     */
    fun updateSideMenuLeagueList(){
        val t = TeamData.getInstance()
        if(t.current_league != null){

            //update league list
            val adapter = UserLeagueAdapter(this@NewMainActivity, t.leagues, object : UserLeagueClickListener {
                override fun onRowClick(position: Int) {
                    val newLeague = t.leagues.get(position)
                    t.current_league = newLeague
                    val currentKey = newLeague.pf_key
                    preferences!!.edit { putString("currentLeagueKey", currentKey) }
                    val intent = Intent(this@NewMainActivity, NewMainActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                    Helpers.logFirebaseEvent("side_menu_switcher", this@NewMainActivity)
                    startActivity(intent)
                    finish()
                }

                override fun onOptionSelect(userLeague: UserLeague) {
                    displayBottomSheet(userLeague)
                }

                override fun fixLeagueSync(userLeague: UserLeague) {
                    fixSyncIssues(userLeague.pf_key)
                }
            })

            val layoutManager = LinearLayoutManager(this)
            val leaguesview = findViewById<RecyclerView>(R.id.userLeaguesSideView)
            leaguesview.setLayoutManager(layoutManager)
            val leaguesview1 = findViewById<RecyclerView>(R.id.userLeaguesSideView)
            leaguesview1.setAdapter(adapter)
        }

    }

    /**
     * Lets fragments open the drawer; it does nothing when the layout has no drawerLayout.
     */
    fun openSlider(){
        if(findViewById<DrawerLayout>(R.id.drawerLayout) != null){
            val drawer = findViewById<DrawerLayout>(R.id.drawerLayout)
            drawer.openDrawer(GravityCompat.START)
        }
    }

    /**
     * Pops the top back-stack entry, which the fragment manager carries out asynchronously. The
     * title goes back to the team name on every tab except More.
     */
    fun popFragment(){
        if(supportFragmentManager != null){
            supportFragmentManager.popBackStack()
            val f = supportFragmentManager.findFragmentById(R.id.container)

            if(bottomNavIndex != 4){
                setTeamNameToolbar()
            }
        }
    }

    /**
     * disableBackButton clears every menu flag, showSearch included, so showSearch has to be set
     * after it for the search menu to appear. The guard stops repeat calls from resetting the
     * toolbar.
     */
    fun showSearchToolbar(){
        if(!showSearch){
            disableBackButton()
            showSearch = true
            invalidateOptionsMenu()
        }
    }

    /**
     * displayToolbar writes the team name into the title, so the player's title is set after it.
     * The search menu is dropped first so the card opens with the default menu.
     */
    fun launchPlayerCardFromSearch(playerCardFragment: PlayerCardFragment, title: String) {
        showSearch = false
        invalidateOptionsMenu()
        displayToolbar()
        if(supportActionBar != null){
            supportActionBar!!.title = title
        }
        enableBackButton()
        displayFragment(playerCardFragment)
    }

    /**
     * All login entry points build the same intent. The result returns to onActivityResult under
     * LoginRegisterConfig.LOGIN, where a json extra signs the user in. REORDER_TO_FRONT brings a
     * login screen already in the task forward instead of stacking another.
     */
    fun showLogin(topLabelString: String = "Log in or create a free account to sync your leagues and get custom lineup advice, player news, analysis, and more."){
        val intent = Intent(this@NewMainActivity, LoginRegisterActivity::class.java)
        val config = LoginRegisterConfig("mlb", "mpb", topLabelString)
        intent.putExtra("config", config as Parcelable)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivityForResult(intent, LoginRegisterConfig.LOGIN)
    }


    @OnClick(R.id.login_btn)
    fun onLoginClick(){
        val intent = Intent(this@NewMainActivity, LoginRegisterActivity::class.java)
        val config = LoginRegisterConfig("mlb", "mpb", "Log in or create a free account to sync your leagues and get custom lineup advice, player news, analysis, and more.")
        intent.putExtra("config", config as Parcelable)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivityForResult(intent, LoginRegisterConfig.LOGIN)
    }

    @OnClick(R.id.register_btn)
    fun onRegisterClick(){
        val intent = Intent(this@NewMainActivity, LoginRegisterActivity::class.java)
        val config = LoginRegisterConfig("mlb", "mpb", "Log in or create a free account to sync your leagues and get custom lineup advice, player news, analysis, and more.")
        intent.putExtra("config", config as Parcelable)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivityForResult(intent, LoginRegisterConfig.LOGIN)
    }

    @OnClick(R.id.updateBtnText)
    fun onUpgradeClick(){
        val intent = Intent(this@NewMainActivity, InAppPurchasesFirstActivity::class.java)
        // Request code 101 is not LOGIN, so any return from the purchase screen takes
        // onActivityResult's recreate branch, followed by hiding the banner for a non-Basic tier.
        startActivityForResult(intent, 101)
    }

    @OnClick(R.id.settingsSignedIn)
    fun onSettingsClick(){
        val intent = Intent(this@NewMainActivity, NewSettingsActivity::class.java)
        startActivity(intent)
    }

    fun launchLogin(message: String) {
        val intent = Intent(this@NewMainActivity, LoginRegisterActivity::class.java)
        val config = LoginRegisterConfig("mlb", "mpb", message)
        intent.putExtra("config", config as Parcelable)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivityForResult(intent, LoginRegisterConfig.LOGIN)
    }

    @OnClick(R.id.admin_ll)
    fun onAdminClick(){
        // The menu shows the stored server override, or a production label when none is stored.
        // OnAdminClickListener handles the choices by row index.
        val preferences = this.getSharedPreferences("MyPreferences", AppCompatActivity.MODE_PRIVATE)
        val admin_server = preferences.getString("admin_server", "PROD (server-prod.example)")
        val admin_click_listener = OnAdminClickListener(this, this)

        val alertBuilder: AlertDialog.Builder = AlertDialog.Builder(this)
        val alertDialog = alertBuilder.setTitle("Admin Menu").setItems(arrayOf("Change Server\nCurrently: ${admin_server!!}", "Send Test Article Push", "Send Test News Push", "Cancel"), admin_click_listener).create()
        alertDialog.show()
    }

    /**
     * Checks the stored server against the list. A missing preference falls back to a value that
     * is not in the list, so the index stays 0 and the production row is checked. Row 0 removes
     * the override, rows 1 and 2 store that server, and the Cancel row is index 3, past the end of
     * the list.
     */
    fun changeServer() {
        val server_list: Array<String> = arrayOf("server-prod.example", "server-test.example", "server-stage.example")
        var server_index = 0
        val prefs = this.getSharedPreferences("MyPreferences", AppCompatActivity.MODE_PRIVATE)
        val server_value = prefs.getString("admin_server", "server-legacy.example")
        for(i in 0..server_list.size - 1){
            if(server_value == server_list[i]){
                server_index = i
                break
            }
        }

        val adb = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        adb.setTitle("Choose a Server:").setSingleChoiceItems(arrayOf<String>("PROD (server-prod.example)", "server-test.example", "server-stage.example", "Cancel"), server_index, object : DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                if (i >= server_list.size) {
                    //cancel leaves the server unchanged
                    di?.dismiss()
                    return
                }
                if (i == 0){
                    //delete the value from sharedpreferences
                    val edit = prefs.edit()
                    edit.remove("admin_server")
                    edit.apply()
                }else {
                    //set the value in shared preferences
                    val edit = prefs.edit()
                    edit.putString("admin_server", server_list.get(i))
                    edit.apply()
                }
                di?.dismiss()
                alertServerChange()
            }
        })
        val ad = adb.create()
        ad.show()
    }

    /**
     * Once confirmed, makeRestartActivityTask starts the launch activity in a fresh task and
     * exit(0) ends this process, so nothing from the old process carries over.
     */
    fun alertServerChange() {
        val adb = AlertDialog.Builder(this, R.style.AlertDialogTheme)
        adb.setTitle("Server Changed").setMessage("The app will now be restarted to use the new server.").setPositiveButton("OK", object : DialogInterface.OnClickListener{
            override fun onClick(di: DialogInterface?, i: Int) {
                val intent = this@NewMainActivity.packageManager.getLaunchIntentForPackage(this@NewMainActivity.packageName)
                val restartIntent = Intent.makeRestartActivityTask(intent!!.component)
                startActivity(restartIntent)
                Runtime.getRuntime().exit(0)
            }
        })
        val ad = adb.create()
        ad.show()
    }

    @OnClick(R.id.feedback)
    fun onHelpClick(){
        val context = this

        //log event
        Helpers.logFirebaseEvent("side_menu_tap_feedback", context)

        //build anonymous identity
        val identityBuilder = AnonymousIdentity.Builder()

        val user = User(context)
        if (user.isLoggedIn) {
            //set user identity
            identityBuilder.withEmailIdentifier(user.user_email)
            if (user.name != "") {
                identityBuilder.withNameIdentifier(user.name)
            } else {
                identityBuilder.withNameIdentifier(user.user_name)
            }
        }

        val config = FPFeedbackConfiguration(context)
        ZendeskConfig.INSTANCE.setIdentity(identityBuilder.build())

        SupportActivity.Builder()
                .withContactUsButtonVisibility(ContactUsButtonVisibility.ARTICLE_LIST_AND_ARTICLE)
                .withContactConfiguration(config)
                .show(context)

    }

    @OnClick(R.id.addLeagueBtn)
    fun onAddLeagueClick(){
        doIntentLaunch(ImportTeam(), "Import Team")
        val drawer = findViewById<DrawerLayout>(R.id.drawerLayout)
        drawer!!.closeDrawer(GravityCompat.START)
        FPPushNotifications.trackEvent("MPB_MLB_import_team_start")
    }

    @OnClick(R.id.btn_refresh)
    fun onRefreshSync(){
        getUserLeagueData(User(this), true)
        val drawer = findViewById<DrawerLayout>(R.id.drawerLayout)
        drawer!!.closeDrawer(GravityCompat.START)
    }

    /**
     * Replaces whatever is in the container and records the change on the back stack, so back or
     * popFragment returns to the previous screen. A null fragment throws at the assertion.
     */
    fun displayFragment(fragment: Fragment?) {
        val fm = supportFragmentManager.beginTransaction()
        fm.replace(R.id.container, fragment!!).addToBackStack(null)
        fm.commit()
    }


    /**
     * Stores each news item in playerNewsItems keyed by player_id, keeping the first item seen for
     * a player. A missing news array or bad JSON lands in the catch, and any items added before
     * the failure stay.
     */
    private fun parseNewsResponse(response: String){

        try{
            val teamData = TeamData.getInstance()

            var json  = JSONObject(response)
            val news = json.optJSONArray("news")
            val length = news.length()
            var i = 0
            while (i < length){
                val obj: JSONObject = news.optJSONObject(i)
                val item = NewsItem(obj)

                if(!teamData.playerNewsItems!!.containsKey(item.player_id)){
                    teamData.playerNewsItems!!.put(item.player_id, item)
                }

                i++
            }

        }catch (e: Exception){

        }

    }

    //update realm db to reflect vbr status
    fun updateCurrentVBR(league: UserLeague?) {
        // Rank is the player's position in the league's vbr list plus one, or 0 when absent. With
        // vbr [p7, p3], player p3 gets 2 and p9 gets 0. All players are written in one
        // transaction.
        if(league != null){
            val realm = Realm.getDefaultInstance()
            try {
                //load all players
                val players: RealmResults<Player> = realm.where(Player::class.java).findAll()
                val vbr_players = league.vbr
                //update players new VBR status in DB
                realm.beginTransaction()
                for (pl in players) {
                    //find position in vbr players
                    val rankIndex = vbr_players.indexOf(pl.player_id)
                    if (rankIndex == -1) {
                        pl.vbr = 0
                    } else {
                        pl.vbr = rankIndex + 1
                    }
                }
                realm.commitTransaction()
            } finally {
                if (realm.isInTransaction) {
                    realm.cancelTransaction()
                }
                realm.close()
            }
        }

    }

    /**
     * Restarts this activity with CLEAR_TOP, so the new instance loads whichever league is saved
     * in currentLeagueKey.
     */
    fun changeCurrentLeague(league: UserLeague) {
        val intent = Intent(this, NewMainActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        Helpers.logFirebaseEvent("side_menu_switcher", this)
        startActivity(intent)
        finish()
    }


    /**
     * Callbacks from UserLeagueAdapter rows, implemented in updateSideMenuLeagueList.
     */
    interface UserLeagueClickListener {
        fun onRowClick(position: Int)
        fun onOptionSelect(league: UserLeague)
        fun fixLeagueSync(league: UserLeague)
    }

    interface FragmentLoadListener {
        fun doIntentLaunch(fragment: Fragment)
        fun launchImport()
    }


    /**
     * Event objects posted on TeamData's bus by the toolbar actions, didSaveExperts and the search
     * view.
     */
    inner class TradePlayerDone

    inner class ExpertSelectionSave

    /**
     * Carries the expert tool id passed to didSaveExperts.
     */
    inner class ExpertSaveEvent {
        internal var type: Int = 0

    }

    /**
     * Carries the search text; this class sets only q.
     */
    inner class RankingSearchEvent {
        internal var dismiss: Boolean = false
        internal var q: String? = null
    }

    fun displayRatingModal() {

        val ratingDialog = RatingDialog()
        val fm = supportFragmentManager.beginTransaction()

        ratingDialog.show(fm, RatingDialog.TAG)
    }

    fun displayWelcomeModal() {

        val welcomeDialog = WelcomeScreenDialog()
        val fm = supportFragmentManager.beginTransaction()

        welcomeDialog.show(fm, WelcomeScreenDialog.TAG)

        //update pref to show only the one time
        this.updateSeenWelcomeModalPreference()
    }

    private fun updateSeenWelcomeModalPreference() {
        val editor = preferences!!.edit()
        editor.putBoolean("welcome_modal_viewed", true)
        editor.apply()
    }

    /**
     * Redraws the drawer header and league list when the screen returns with leagues loaded. Any
     * exception is swallowed so a failed redraw does not stop the resume.
     */
    override fun onResume() {
        super.onResume()
        try {
            val u = User(this)
            if (u.isLoggedIn && team_data.leagues != null && team_data.leagues.size != 0) {
                //load user side menu
                loadUserSideMenuDetail(u)
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Result code 1234 restarts this activity whatever the request was. A LOGIN result with a json
     * extra stores the user, moves push subscriptions to the new email, switches the drawer to
     * signed-in and fetches leagues. Any other request code recreates the activity. Last, a
     * non-Basic tier hides the banner.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == 1234) {
            val intent = Intent(this, NewMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            startActivity(intent)
            finish()
        }

        if (requestCode == LoginRegisterConfig.LOGIN) {
            if (resultCode == Activity.RESULT_OK) {
                // A cancelled login, or one without a json extra, changes nothing here.
                if(data != null && data.hasExtra("json")){
                    //the user is coming back from the login screen
                    val jsonStr = data.getStringExtra("json")
                    try{
                        val json = JSONObject(jsonStr)
                        val user = User(json, this)
                        //update the user tier
                        Helpers.updateUserTier(this)

                        //move the push subscriptions
                        this.movePushPreferences(user.user_email)


                        //update menu
                        val signedOutSideLayout = findViewById<RelativeLayout>(R.id.signedOutSideLayout)
                        signedOutSideLayout.visibility = View.GONE
                        val signedInSideLayout = findViewById<RelativeLayout>(R.id.signedInSideLayout)
                        signedInSideLayout.visibility = View.VISIBLE
                        getUserLeagueData(user)
                    }catch (e: Exception){
                    }
                }

            }
        } else {
            recreate()
        }

        if(TeamData.getInstance().userTier != TeamData.UserTier.Basic){
            // remove ads
            hideAd()
        }
    }

    /**
     * Slides the fragment in with the custom animations and takes the toolbar title from a
     * non-empty title argument. Unlike the titled overload, it does not show the toolbar or reset
     * the title to the team name.
     */
    fun doIntentLaunch(fragment: Fragment) {
        enableBackButton()

        val args = fragment.arguments
        if(args != null){
            val title = args.getString("title", "")
            if(title.isEmpty() == false && supportActionBar != null){
                supportActionBar!!.title = args.getString("title")
            }
        }


        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_in_up, R.anim.slide_in_down)
        transaction.replace(R.id.container, fragment).addToBackStack(null)
        transaction.commit()
    }

    /**
     * Shows the toolbar before setting the title, because displayToolbar writes the team name. The
     * fragment then replaces the container with no animation.
     */
    fun doIntentLaunch(fragment: Fragment, title: String){
        enableBackButton()
        displayToolbar()
        if(supportActionBar != null){
            supportActionBar!!.title = title
        }

        displayFragment(fragment)

    }

    /**
     * Adds the fragment on top of the current one instead of replacing it, so the one below stays
     * in the container. The random tag names both the fragment and its back-stack entry.
     */
    fun showFragment(fragment: Fragment){
        enableBackButton()
        displayToolbar()

        val fragName = "fragment" + Random().nextInt()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Custom animations apply only to operations added after this call, so they are set
        // before the add and cover both the add and the show below.
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_in_up, R.anim.slide_in_down)
        transaction.add(R.id.container, fragment, fragName)
        transaction.show(fragment)
        transaction.addToBackStack(fragName)
        transaction.commit()
    }
    /**
     * Same as the untitled overload, with the title set after displayToolbar has written the team
     * name.
     */
    fun showFragment(fragment: Fragment, title: String){
        enableBackButton()
        displayToolbar()
        if(supportActionBar != null){
            supportActionBar!!.title = title
        }

        val fragName = "fragment" + Random().nextInt()
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.setCustomAnimations(R.anim.slide_in_up, R.anim.slide_in_down, R.anim.slide_in_up, R.anim.slide_in_down)
        transaction.add(R.id.container, fragment, fragName)
        transaction.show(fragment)
        transaction.addToBackStack(fragName)
        transaction.commit()
    }



    /**
     * Swaps the hamburger for a back arrow. Its click pops one entry, clears all menu flags and
     * rebuilds the menu. The team name is restored unless the container holds a trade or waiver
     * fragment or the More tab is active.
     */
    fun enableBackButton() {
        if (findViewById<Toolbar?>(R.id.toolbar) != null) {
            // Get your Drawable and set the arrow bitmap.
            val upArrow = VectorDrawableCompat.create(resources, R.drawable.ic_arrow_back_black, theme)


            this.findViewById<Toolbar>(R.id.toolbar).setNavigationIcon(upArrow)
            val drawerToggle = findViewById<Toolbar>(R.id.toolbar)
            drawerToggle.setNavigationOnClickListener { v ->
                supportFragmentManager.popBackStack()

                //reset menu flags
                setAllMenuTofalse()
                invalidateOptionsMenu()


                val f: Fragment? = supportFragmentManager.findFragmentById(R.id.container)
                if (shouldDisplayTeamName(f!!) && bottomNavIndex != 4) {
                    setTeamNameToolbar()
                }
            }
        }
    }
    private fun setAllMenuTofalse(){
        showDone = false
        showSaveExperts = false
        showSearch = false
        showAutoPilotHelp = false
    }

    /**
     * False for the two trade-analyzer and two waiver-assistant screens, so the back arrow leaves
     * their title in place.
     */
    private fun shouldDisplayTeamName(f: Fragment) : Boolean {
        return f !is TradeAnalyzerPlayerSelectionFragment && f !is TradeAnalyzerFinalFragment && f !is WaiverAssistantSelectionFragment && f !is WaiverAssistantFinalFragment
    }

    /**
     * Returns the toolbar to drawer mode. It clears the menu flags, lets the toggle redraw its
     * indicator through syncState, and replaces the back listener with one that opens the drawer.
     */
    fun disableBackButton() {
        if (findViewById<Toolbar?>(R.id.toolbar) != null) {
            showDone = false
            showSaveExperts = false
            showSearch = false
            showAutoPilotHelp = false
            invalidateOptionsMenu()

            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            actionBarDrawerToggle.syncState()

            val drawerToggle = findViewById<Toolbar>(R.id.toolbar)
            drawerToggle.setNavigationOnClickListener { v ->
                val drawer = findViewById<DrawerLayout>(R.id.drawerLayout)
                drawer!!.openDrawer(GravityCompat.START)
            }
        }
    }


    /**
     * Hides both the action bar and its container; animatingCardIn uses it while a player card
     * slides in.
     */
    fun removeToolbar() {
        if(supportActionBar != null){
            supportActionBar!!.hide()
            val toolbarContainer = findViewById<FrameLayout>(R.id.toolbarContainer)
            toolbarContainer.visibility = View.GONE
        }

    }

    /**
     * Always ends by setting the team-name title, so a caller that wants another title must set it
     * after this call.
     */
    fun displayToolbar() {
        if(supportActionBar != null){
            supportActionBar!!.show()
            val toolbarContainer = findViewById<FrameLayout>(R.id.toolbarContainer)
            toolbarContainer.visibility = View.VISIBLE
        }
        setTeamNameToolbar()
    }

    /**
     * Only the first true flag counts, in the order done, save experts, search, auto-pilot. With
     * none set, the blank menu is inflated.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.

        if (showDone) {
            menuInflater.inflate(R.menu.main_done, menu)
        } else if (showSaveExperts) {
            menuInflater.inflate(R.menu.main_experts_save, menu)
        } else if (showSearch) {
            menuInflater.inflate(R.menu.main_search, menu)
        } else if (showAutoPilotHelp) {
            menuInflater.inflate(R.menu.main_autopilot, menu)
        } else {
            if(hide_right_bar){
                menuInflater.inflate(R.menu.main_blank, menu)
            }else{
                menuInflater.inflate(R.menu.main_blank, menu)
            }

        }

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Done clears its own flag and posts TradePlayerDone to listeners on the bus.
        if (id == com.evdenor.fp_ui.R.id.action_done) {
            showDone = false
            invalidateOptionsMenu()
            val play = TradePlayerDone()
            TeamData.getInstance().bus.post(play)

        } else if (id == R.id.action_search_rankings) {
            // On the Players tab with page 1 selected, the waiver search opens; every other page
            // or tab opens the general search.
            showSearch = false
            //on the players waiver tab use waiver search, else use general search
            val f = supportFragmentManager.findFragmentById(R.id.container)
            if(f is PlayersPagerFragment){
                val page = f.getTabPosition()
                if(page == 1){
                    //launch waiver search
                    val searchFrag = WaiverAssistantSearchFragment()
                    doIntentLaunch(searchFrag)
                }else{
                    val searchFrag = SearchViewFragment()
                    doIntentLaunch(searchFrag)
                }
            }else{
                val searchFrag = SearchViewFragment()
                doIntentLaunch(searchFrag)
            }

        } else if (id == R.id.action_save_experts) {
            // Puts the team name back, then posts ExpertSelectionSave to listeners on the bus.
            setTeamNameToolbar()
            val play = ExpertSelectionSave()
            TeamData.getInstance().bus.post(play)

        } else if (id == R.id.action_auto_pilot_help) {
            //show auto-pilot help page
            val helpFragment = WebViewFragment()
            val helpBundle = Bundle()
            helpBundle.putString("url", "https://support.example/articles/auto-pilot")
            helpBundle.putString("title", "Auto-Pilot")
            helpFragment.setArguments(helpBundle)
            doIntentLaunch(helpFragment)

        } else if (id == R.id.action_search_rankings) {
            setTeamNameToolbar()
        } else if (id == android.R.id.home) {
            if (showDone) {
                showDone = false
                invalidateOptionsMenu()
            }

            if(showAutoPilotHelp){
                showAutoPilotHelp = false
                invalidateOptionsMenu()
            }

            if (showSaveExperts) {
                showSaveExperts = false
                invalidateOptionsMenu()
            }
            onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Hides the save action, posts the expert save with the tool id, then pops the selection
     * screen.
     */
    fun didSaveExperts(tool: Int) {
        showSaveExperts = false
        invalidateOptionsMenu()

        //save
        val save = ExpertSaveEvent()
        save.type = tool
        TeamData.getInstance().bus.post(save)

        popFragment()
    }

    /**
     * Runs only when a current league exists. It sends the delete request for the key with the
     * user's API key, and DoDeleteCallback handles the reply.
     */
    fun doDelete(fp_key: String) {
        if (TeamData.getInstance().current_league != null) {
            val context = this

            pDialog = Helpers.showLoadingIndidcator(context, "Deleting Team")

            val user = User(context)
            val fpNetwork = FPNetwork(FPNetwork.getP1Server(), "api/deleteLeagueJSON?key=" + fp_key + "&device=android&mobile=true&userapikey=" + user.user_api_key, DoDeleteCallback(this, fp_key))
            fpNetwork.download()
        }
    }

    /**
     * Removes the first league whose pf_key matches and stops. A missing or empty list, or no
     * match, leaves the list unchanged.
     */
    internal fun removeLeagueFromTeamData(fp_key: String) {

        try {
            //make sure theres data
            if (team_data.leagues != null && team_data.leagues.size > 0) {
                var i = 0
                val len = team_data.leagues.size
                while (i < len) {
                    if (team_data.leagues.get(i).pf_key == fp_key) {
                        team_data.leagues.removeAt(i)
                        break
                    }
                    i++
                }
            }
        } catch (e: Exception) {

        }

    }


    /**
     * Only the delete row is wired. It asks for confirmation, and Yes calls doDelete for this
     * league; both buttons close the sheet.
     */
    fun displayBottomSheet(league: UserLeague){

        val context = this
        val mBottomSheetDialog = BottomSheetDialog(context)
        val user = User(context)

        val sheetView = layoutInflater.inflate(R.layout.bottom_sheet_main, null)


        val deleteLayout = sheetView.findViewById<View>(R.id.deleteLayout) as LinearLayout
        deleteLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                val del_alert_builder = AlertDialog.Builder(this@NewMainActivity)
                del_alert_builder.setTitle("Remove Team")
                del_alert_builder.setMessage("Do you really want to remove this team?")
                del_alert_builder.setPositiveButton("Yes", object: DialogInterface.OnClickListener{
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        doDelete(league.pf_key)


                        //close sheet view
                        mBottomSheetDialog.dismiss()
                    }

                })
                del_alert_builder.setNegativeButton("Cancel", object: DialogInterface.OnClickListener{
                    override fun onClick(p0: DialogInterface?, p1: Int) {
                        //close sheet view
                        mBottomSheetDialog.dismiss()
                    }

                })
                del_alert_builder.show()
            }

        })

        mBottomSheetDialog.setContentView(sheetView)
        mBottomSheetDialog.show()


    }

    /**
     * Opens the auto-pilot screen with its title passed as an argument, which doIntentLaunch puts
     * in the toolbar.
     */
    private fun displayAutoPilotFragment() {
        val fragment = AutoPilotFragment()
        val bundle = Bundle()
        bundle.putString("title", "Auto-Pilot")
        fragment.setArguments(bundle)
        doIntentLaunch(fragment)
    }



    /**
     * Rebuilds the drawer league list and closes the auto-pilot progress dialog if it is still
     * showing.
     */
    fun refreshAfterAutoPilot() {
        //refresh side menu league list
        updateSideMenuLeagueList()

        val isCurrentlyShowing = refresh_dialog?.isShowing ?: false
        if (refresh_dialog != null && isCurrentlyShowing == true) {
            refresh_dialog?.dismiss()
        }
    }

    /**
     * Turns auto-pilot off for the league key on the IO scheduler. On the main thread each result
     * refreshes the drawer and closes the dialog, and an error shows a network alert with its
     * message.
     */
    fun turnOffAutoPilot(key: String) {
        refresh_dialog = Helpers.showLoadingIndidcator(this@NewMainActivity, "Turning off Auto-Pilot")

        subscriptions.add(partnerService.updateAutoPilot(key, false, false, false, false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                        onError = {
                            FPNetwork.createAlert("Network Error", it.message, this)
                        },
                        onComplete = TurnOffAutoPilotComplete,
                        onNext = {
                            refreshAfterAutoPilot()
                            if(refresh_dialog != null && refresh_dialog?.isShowing != null && refresh_dialog?.isShowing!!){
                                refresh_dialog?.dismiss()
                            }
                        }
                ))
    }

    /**
     * Opens the store page for this package, or shows a toast when no app handles the market
     * scheme.
     */
    fun launchMarket() {
        val uri = Uri.parse("market://details?id=" + this@NewMainActivity.packageName)
        val myAppLinkToMarket = Intent(Intent.ACTION_VIEW, uri)
        try {
            startActivity(myAppLinkToMarket)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this@NewMainActivity, " unable to find market app", Toast.LENGTH_LONG).show()
        }

    }

    /**
     * Text changes shorter than 2 characters are dropped: "a" posts nothing, while "ab" posts a
     * RankingSearchEvent. Returning false leaves default handling to the view, and submit only
     * clears focus.
     */
    fun setSearchViewListeners() {
        findViewById<MaterialSearchView>(R.id.searchView).setOnQueryTextListener(object : MaterialSearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                findViewById<MaterialSearchView>(R.id.searchView).clearFocus()

                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                if(newText!!.length < 2){
                    return false
                }
                val search = RankingSearchEvent()
                search.q = newText
                TeamData.getInstance().bus.post(search)
                return false
            }
        })

        findViewById<MaterialSearchView>(R.id.searchView).setOnSearchViewListener(object : MaterialSearchView.SearchViewListener {
            override fun onSearchViewShown() {
            }

            // Closing the search view also pops a search fragment left on top, so the user lands
            // back on the previous screen.
            override fun onSearchViewClosed() {

                if (supportFragmentManager.findFragmentById(R.id.container) is SearchViewFragment
                        || supportFragmentManager.findFragmentById(R.id.container) is WaiverAssistantSearchFragment) {
                    popFragment()
                }
            }

        })
    }

    fun openSearch() {
        if (findViewById<MaterialSearchView>(R.id.searchView) != null) {
            findViewById<MaterialSearchView>(R.id.searchView).showSearch()
        }


    }
    /**
     * Called on every tab switch; it does nothing when the view is missing or the search is not
     * open.
     */
    fun closeSearch() {
        if (findViewById<MaterialSearchView>(R.id.searchView) != null) {

            if (findViewById<MaterialSearchView>(R.id.searchView).isSearchOpen()) {
                findViewById<MaterialSearchView>(R.id.searchView).closeSearch()
            }
        }
    }

    /**
     * Starts the sync fix at step 0 with an empty POST body, and FixSyncIssuesCallback handles the
     * reply.
     */
    fun fixSyncIssues(key: String) {
        refresh_dialog = Helpers.showLoadingIndidcator(this@NewMainActivity, "Fixing Sync Issue")
        val fpNetwork = FPNetwork(FPNetwork.getP1Server(), "json/fixSyncIssues?step=" + "0" + "&key=" + key, FixSyncIssuesCallback(this, key))
        fpNetwork.post(HashMap())
    }

    fun launchImport() {
        onAddLeagueClick()
    }

    /**
     * Refreshes the tier first. For Basic users it builds a centred banner with the MoPub network
     * extras, adds it to ad_holder and starts an interstitial load. Other tiers only hide the ad
     * holder, and the lateinit ad fields stay unset.
     */
    fun loadAd() {

        val context = this
        Helpers.updateUserTier(context)
        if (TeamData.getInstance().userTier == TeamData.UserTier.Basic) {

            MobileAds.initialize(applicationContext, "YOUR_ADMOB_APP_ID")

            mAdView = AdView(context)

            val builder = MoPubAdapter.BundleBuilder()
            builder.build()

            val params =  RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            mAdView.setLayoutParams(params);
            mAdView.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
            mAdView.adSize = AdSize.BANNER

            val adRequest = AdRequest.Builder().addNetworkExtrasBundle(MoPubAdapter::class.java, MoPubAdapter.BundleBuilder().build()).build()

            mAdView.loadAd(adRequest)

            val adHolder = findViewById<RelativeLayout>(R.id.ad_holder)
            mAdView.visibility = View.VISIBLE
            adHolder.addView(mAdView);
            mAdView.loadAd(adRequest)

            //load interstitial
             mInterstitialAd = InterstitialAd(context)


          mInterstitialAd.adUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID"

            // set listner for when ad closes
           mInterstitialAd.adListener = object : AdListener() {
                override fun onAdClosed() {

                }
            }

            // Create ad request.
            val interstitialAdRequest = AdRequest.Builder().build()

            // Begin loading your interstitial.
           mInterstitialAd.adListener = object : AdListener() {
                override fun onAdLoaded() {

                }
            }
           mInterstitialAd.loadAd(interstitialAdRequest)
        } else {
            removeAds()
        }
    }

    fun removeAds() {
        findViewById<RelativeLayout>(R.id.ad_holder).visibility = View.GONE

    }

    /**
     * Shows the interstitial only for Basic users, and only once it has finished loading.
     */
    fun showInterstitial() {
        if(TeamData.getInstance().userTier == TeamData.UserTier.Basic){
            if(mInterstitialAd != null && mInterstitialAd.isLoaded){
                mInterstitialAd.show()
            }
        }
    }

    /**
     * The banner can appear only after loadAd has created it, and only for the Basic tier.
     */
    fun showAd() {
        val teamData = TeamData.getInstance()
        if(this::mAdView.isInitialized && teamData.userTier == TeamData.UserTier.Basic){
            mAdView.visibility = View.VISIBLE
        }
    }

    /**
     * Hides the banner for any tier once it exists.
     */
    fun hideAd() {
        val teamData = TeamData.getInstance()
        val user = User(this)
        if (this::mAdView.isInitialized) {
            mAdView.visibility = View.GONE
        }
    }


    /**
     * Adds one to sessionCountNew; shouldDisplayRatingModal calls it on every check.
     */
    fun updateSessionCount(preferences: SharedPreferences){
        var sessionCount = preferences.getInt("sessionCountNew",0)
        sessionCount++
        val editor = preferences.edit()
        editor.putInt("sessionCountNew", sessionCount)
        editor.apply()
    }

    /**
     * Opens the shared player card as a dialog with this activity as its callback. It passes the
     * current league's key and team name, or an empty team name when no league is set.
     */
    fun displayPlayerCard(playerId: String) {
        val fragment = FPPlayerCardFragment()
        fragment.callingActivity = this


        if(team_data.current_league != null){
            val config = FPPlayerCardConfig.initMPBCard(FPSport.mlb, playerId, 0, 2021, FPPlayerCardOptionsScoring.standard, this, arrayListOf(), team_data.curFpKey, FPSite.yahoo, team_data.current_league.teamName, arrayOf())
            fragment.setConfig(config)
        }else{
            val config = FPPlayerCardConfig.initMPBCard(FPSport.mlb, playerId, 0, 2021, FPPlayerCardOptionsScoring.standard, this, arrayListOf(), team_data.curFpKey, FPSite.yahoo, "", arrayOf())
            fragment.setConfig(config)
        }


        fragment.show(supportFragmentManager, "")
    }

    /**
     * Tries the YouTube app first and falls back to the browser link when no activity handles the
     * vnd.youtube scheme.
     */
    fun goToYoutube(view: View) {
        val playVideo = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$videoID"))
        val openYouTubeInBrowser = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=$videoID"))
        try {
            startActivity(playVideo)
        } catch (ex: ActivityNotFoundException) {
            startActivity(openYouTubeInBrowser)
        }

    }

    /**
     * Re-initialises the small player after full screen; playListener's onReady then resumes from
     * videoDurationPosition.
     */
    private fun resumeYoutubeMinimized(videoId: String) {
        val youTubePlayer = findViewById<YouTubePlayerView>(R.id.youtubePlayer)
        youTubePlayer.initialize(object : YouTubePlayerInitListener {
            override fun onInitSuccess(youTubePlayer: YouTubePlayer) {
                mYouTubePlayer = youTubePlayer

                // Removing each listener before adding it keeps a single copy when init hands back
                // a player that already has them.
                mYouTubePlayer!!.removeListener(playListener)

                mYouTubePlayer!!.removeListener(tracker)
                mYouTubePlayer!!.addListener(tracker)

                mYouTubePlayer!!.addListener(playListener)

            }
        }, false)

    }
    /**
     * Starts the same video in the full-screen view. When the user leaves full screen, it restores
     * portrait and the bottom bar, hides the view and resumes the small player from the tracked
     * second.
     */
    fun playYoutubeVideoInFullScreen(videoFeedEntry: VideoFeedEntry) {
        videoID = videoFeedEntry.videoId
        val youTubePlayer = findViewById<YouTubePlayerView>(R.id.youtubePlayerFullscreen)
        youTubePlayer.visibility = View.VISIBLE

        val youtubeFull = findViewById<YouTubePlayerView>(R.id.youtubePlayerFullscreen)
        youtubeFull.initialize(object : YouTubePlayerInitListener {
            override fun onInitSuccess(youTubePlayer: YouTubePlayer) {
                mYouTubePlayer = youTubePlayer

                mYouTubePlayer!!.removeListener(playListener)

                mYouTubePlayer!!.removeListener(tracker)
                mYouTubePlayer!!.addListener(tracker)

                mYouTubePlayer!!.addListener(playListener)
            }
        }, false)

        val youtubePlayerFullscreen = findViewById<YouTubePlayerView>(R.id.youtubePlayerFullscreen)
        // Drops the previous full-screen listener so only the one for this video stays attached.
        fullScreenPlayerListener?.let { youtubePlayerFullscreen!!.removeFullScreenListener(it) }
        fullScreenPlayerListener = object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                val bottomNavigationView1 = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                bottomNavigationView1!!.visibility = View.GONE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE

            }

            override fun onYouTubePlayerExitFullScreen() {

                val bottomNavigationView11 = findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                bottomNavigationView11!!.visibility = View.VISIBLE
                requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

                val youtubePlayerFullscreen1 = findViewById<YouTubePlayerView>(R.id.youtubePlayerFullscreen)
                youtubePlayerFullscreen1!!.visibility = View.GONE
                videoDurationPosition = tracker.currentSecond
                resumeYoutubeMinimized(videoFeedEntry.videoId)
            }
        }
        youtubePlayerFullscreen!!.addFullScreenListener(fullScreenPlayerListener!!)

        youtubePlayerFullscreen.enterFullScreen()
    }
    /**
     * Starts a new video in the draggable panel from second 0, fills in its text, and maximises
     * the panel, so the panel listener shows the buttons and plays.
     */
    fun playYoutubeVideo(videoFeedEntry: VideoFeedEntry, videoDescription: String, title: String) {
        videoDurationPosition = 0F
        val draggablePanel = findViewById<DraggableView>(R.id.draggablePanel)
        draggablePanel.visibility = View.VISIBLE
        videoID = videoFeedEntry.videoId
        val youTubePlayer = findViewById<YouTubePlayerView>(R.id.youtubePlayer)
        youTubePlayer.initialize(object : YouTubePlayerInitListener {
            override fun onInitSuccess(youTubePlayer: YouTubePlayer) {
                mYouTubePlayer = youTubePlayer

                mYouTubePlayer!!.removeListener(playListener)

                mYouTubePlayer!!.removeListener(tracker)
                mYouTubePlayer!!.addListener(tracker)

                mYouTubePlayer!!.addListener(playListener)
            }
        }, false)

        val youtubePlayerLayout = findViewById<YouTubePlayerView>(R.id.youtubePlayer)
        smallPlayerFullScreenListener?.let { youtubePlayerLayout!!.removeFullScreenListener(it) }
        // Entering full screen on the small player saves the current second, hands playback to the
        // full-screen view, then leaves full screen on the small view.
        smallPlayerFullScreenListener = object : YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                videoDurationPosition = tracker.currentSecond
                playYoutubeVideoInFullScreen(videoFeedEntry)
                youtubePlayerLayout.exitFullScreen()
            }

            override fun onYouTubePlayerExitFullScreen() {

            }
        }
        youtubePlayerLayout!!.addFullScreenListener(smallPlayerFullScreenListener!!)

        val youtubeButton = findViewById<AppCompatImageView>(R.id.youtube_button)
        youtubeButton!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                openYoutubeApp(videoFeedEntry.videoId)
            }
        })

        val videoDescriptionText = findViewById<TextView>(R.id.video_description)
        videoDescriptionText!!.text = videoDescription

        val videoPublished = findViewById<TextView>(R.id.video_timestamp)
        videoPublished!!.text = Helpers.getVideoTimeAgo(videoFeedEntry.published)

        val videoTitle = findViewById<TextView>(R.id.video_header)
        videoTitle!!.text = title

        if(!findViewById<DraggableView>(R.id.draggablePanel).isMaximized()) {
            findViewById<DraggableView>(R.id.draggablePanel).maximize()
        }
    }

    /**
     * Checks with resolveActivity up front instead of catching the exception as goToYoutube does.
     */
    fun openYoutubeApp(videoID: String) {
        var intent = Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:$videoID"))

        if (intent.resolveActivity(packageManager) == null) {
            // youtube is not installed. Will be opened in the browser
            intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://www.youtube.com/watch?v=$videoID"))
        }

        startActivity(intent)
    }
    /**
     * Maximising shows the close and minimise buttons and plays. Minimising hides them, and
     * closing to either side also pauses.
     */
    private fun hookDraggablePanelListeners() {
        val draggablePanel = findViewById<DraggableView>(R.id.draggablePanel)
        draggablePanel!!.setDraggableListener(object : DraggableListener {
            override fun onMaximized() {
                showVideoActions()
                playVideo()
            }

            override fun onMinimized() {
                hideVideoActions();
            }

            override fun onClosedToLeft() {
                hideVideoActions()
                pauseVideo();
            }

            override fun onClosedToRight() {
                hideVideoActions()
                pauseVideo();
            }
        })
    }

    private fun hideVideoActions() {
        val closeButton = findViewById<ImageView>(R.id.ic_close)
        closeButton!!.visibility = View.GONE
        val arrowDown = findViewById<ImageView>(R.id.ic_arrow_down)
        arrowDown!!.visibility = View.GONE
    }

    private fun showVideoActions() {
        val closeButton = findViewById<ImageView>(R.id.ic_close)
        closeButton!!.visibility = View.VISIBLE
        val arrowDown = findViewById<ImageView>(R.id.ic_arrow_down)
        arrowDown!!.visibility = View.VISIBLE
    }

    private fun pauseVideo(){
        if(mYouTubePlayer != null){
            mYouTubePlayer!!.pause()
        }
    }

    private fun playVideo(){
        if(mYouTubePlayer != null){
            mYouTubePlayer!!.play()
        }
    }

    /**
     * Order matters here: service must be injected before getUserLeagueData, and preferences must
     * be set before the Home selection, the league fetch and the rating check read it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_main_new)
        ButterKnife.bind(this)

        networkComponent = DaggerNetworkComponent.builder().networkModule(NetworkModule()).build()
        networkComponent.inject(this)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        //load ad
        loadAd()
        // loadAd may add a visible banner, so it is hidden at once until a tab that shows it is
        // chosen.
        hideAd()

        team_data = TeamData.getInstance()

        //for sharing preferences
        preferences = this.getSharedPreferences("MyPreferences", AppCompatActivity.MODE_PRIVATE)

        //keep the drawer icon still and slide/scale the main content with the drawer
        actionBarDrawerToggle = object : ActionBarDrawerToggle(this, findViewById<DrawerLayout>(R.id.drawerLayout), findViewById<Toolbar>(R.id.toolbar), R.string.navigation_drawer_open, R.string.navigation_drawer_close) {
            // At full open (slideOffset 1) the content moves one drawer width right and shrinks to
            // 1 - 1/6, about 0.83, wide and 1 - 1/10 = 0.9 tall. Halfway open it is about 0.92 by
            // 0.95.
            private val scaleFactorX = 6f
            private val scaleFactorY = 10f

            override fun onDrawerOpened(drawerView: View) {
                super.onDrawerOpened(drawerView)
                super.onDrawerSlide(drawerView, 0f)
            }

            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                super.onDrawerSlide(drawerView, 0f)
                val slideX = drawerView.width * slideOffset
                findViewById<RelativeLayout>(R.id.mainLayout)!!.translationX = slideX
                findViewById<RelativeLayout>(R.id.mainLayout)!!.scaleX = 1 - slideOffset / scaleFactorX
                findViewById<RelativeLayout>(R.id.mainLayout)!!.scaleY = 1 - slideOffset / scaleFactorY
            }
        }

        // A transparent scrim and zero elevation keep the shrunken content visible beside the
        // drawer.
        findViewById<DrawerLayout>(R.id.drawerLayout)!!.setScrimColor(Color.TRANSPARENT)
        findViewById<DrawerLayout>(R.id.drawerLayout)!!.drawerElevation = 0f
        findViewById<DrawerLayout>(R.id.drawerLayout)!!.addDrawerListener(actionBarDrawerToggle)
        actionBarDrawerToggle.syncState()

        findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)

        //listeners for searchview
        setSearchViewListeners()

        //set default selected item, should be home fragment
        findViewById<BottomNavigationView>(R.id.bottomNavigationView)!!.selectedItemId = R.id.nav_home

        val user = User(this)

        if (user.isLoggedIn) {
            //update menu
            val signedInSideLayout = findViewById<RelativeLayout>(R.id.signedInSideLayout)
            signedInSideLayout!!.visibility = View.VISIBLE
            val signedOutSideLayout = findViewById<RelativeLayout>(R.id.signedOutSideLayout)
            signedOutSideLayout!!.visibility = View.GONE

            getUserLeagueData(user)

            if (intent != null) {
                val launchIntent = intent
                launchIntent.getBooleanExtra("shouldUpdateLeague", false)
                // A LOGOUT extra calls movePushPreferences with an empty email, then logs the user
                // out.
                if (launchIntent.getBooleanExtra("LOGOUT", false)) {
                    this.movePushPreferences("")
                    Helpers.doLogout(this)
                }
            }

            //flag league errors on the drawer icon
            if (team_data.hasLeagueError()) {
                badgeDrawable = BadgeDrawerArrowDrawable(supportActionBar!!.themedContext)
                actionBarDrawerToggle.drawerArrowDrawable = badgeDrawable!!
                badgeDrawable!!.setText("!")
            }

            setTeamNameToolbar()
        } else {
            //update menu
            val signedInSideLayout = findViewById<RelativeLayout>(R.id.signedInSideLayout)
            signedInSideLayout!!.visibility = View.GONE
            val signedOutSideLayout = findViewById<RelativeLayout>(R.id.signedOutSideLayout)
            signedOutSideLayout!!.visibility = View.VISIBLE
        }

        // The rating check runs on every launch because it also counts the session.
        if (shouldDisplayRatingModal()) {
            displayRatingModal()
        }
        if (shouldDisplayPremiumModal()) {
            displayPremiumModal()
        }

        hookDraggablePanelListeners()
        // The video panel starts closed to the right, with its buttons hidden until a video is
        // maximised.
        findViewById<DraggableView>(R.id.draggablePanel)!!.closeToRight()

        findViewById<ImageView>(R.id.ic_close)!!.setOnClickListener {
            if (!findViewById<DraggableView>(R.id.draggablePanel)!!.isClosed()) {
                findViewById<DraggableView>(R.id.draggablePanel)!!.closeToRight()
            }
        }
        findViewById<ImageView>(R.id.ic_arrow_down)!!.setOnClickListener {
            findViewById<DraggableView>(R.id.draggablePanel)!!.minimize()
        }

        hideVideoActions()
        checkAdmin()
    }

    override fun addToCompare(playerId: String) {

    }

    override fun addToTrade(playerId: String) {

    }

    override fun addToWaiver(playerId: String) {

    }

    override fun comparePlayers(firstId: String, secondId: String) {

    }

    override fun importTeam() {

    }
    /**
     * Only DialogFragments are shown; any other fragment is ignored.
     */
    override fun launchSharedFragment(fragment: Fragment) {
        if (fragment is DialogFragment) fragment.show(supportFragmentManager, "")
    }
    /**
     * Hides the toolbar while a player card slides in; cardClosed brings it back with the team
     * name.
     */
    override fun animatingCardIn() {
        if (findViewById<Toolbar?>(R.id.toolbar) != null) {
            removeToolbar()
        }
    }
    override fun cardClosed() {
        if (findViewById<Toolbar?>(R.id.toolbar) != null) {
            displayToolbar()
        }
    }



    companion object {
        /**
         * Runs once when the class loads, before any instance inflates its layout, so AppCompat
         * can load vector drawables from resources.
         */
        init {
            AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        }

        internal var TAG: String = "com.evdenor.myplaybookmlb.NewMainActivity"
    }

}
