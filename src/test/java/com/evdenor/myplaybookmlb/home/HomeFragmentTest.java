/*
 * Logs in as the demo user through the login screens with type and tap steps. It then waits until
 * Home's chart and all five lists are filled from the server. The tests check the dashboard's
 * chart values, rank texts and list counts. They also check that tapping rows opens the expected
 * fragment with its arguments, or starts the expected activity. row forces a measure and layout so
 * view holders exist before they are clicked.
 */
package com.evdenor.myplaybookmlb.home;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdenor.myplaybookmlb.Feed.ArticleWebActivity;
import com.evdenor.myplaybookmlb.NewsActivity;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.TradeAnalyzer.TradeAnalyzerFinalFragment;
import com.evdenor.myplaybookmlb.WaiverAssistant.WaiverAssistantFinalFragment;
import com.evdenor.myplaybookmlb.customobjects.AddDropPlayer;
import com.evdenor.testing.App;
import com.evdenor.testing.Backend;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The demo user's Home: the league dashboard from the server, and its rows opening their items. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    /**
     * Taps login, types the email, goes on, types the password and logs in.
     */
    private static final String[] DEMO = {"tap:loginButtonView", "type:emailET=demo", "tap:goBtn",
            "type:passwordET=demo1234", "tap:loginBtn"};

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private static int count(View v, int id) {
        RecyclerView.Adapter<?> adapter = ((RecyclerView) v.findViewById(id)).getAdapter();
        // Returns -1 while no adapter is set, so a wait condition of more than 0 keeps polling.
        return adapter == null ? -1 : adapter.getItemCount();
    }

    /** The row's view as the list lays it out. */
    static View row(View v, int id, int position) {
        RecyclerView list = v.findViewById(id);
        // Measures the list at exactly 1080 wide and up to 1920 tall, then lays it out so the
        // adapter binds holders. A position outside the laid-out rows has no holder, and the call
        // throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static View homeLoaded(App app) throws Exception {
        View home = app.fragment(HomeFragment.class).getView();
        // Home counts as loaded only when the chart has data and every one of the five lists has
        // at least one item.
        Backend.waitFor(() -> ((RadarChart) home.findViewById(R.id.chart)).getData() != null
                && count(home, R.id.transactionRecyclerView) > 0 && count(home, R.id.playerNewsRecyclerView) > 0
                && count(home, R.id.articleRecyclerView) > 0 && count(home, R.id.videoRecyclerView) > 0
                && count(home, R.id.podcastRecyclerView) > 0);
        return home;
    }

    @Test
    public void basicUserSeesTheLeagueDashboardAndATransactionOpensItsPastAnalysis() throws Exception {
        App app = new App(DEMO);
        View home = homeLoaded(app);
        assertEquals("Demo Sluggers", text(home, R.id.teamName));
        // The team shape is the last data set: the server's percents on the chart's 0..60 scale.
        List<IRadarDataSet> sets = ((RadarChart) home.findViewById(R.id.chart)).getData().getDataSets();
        IRadarDataSet team = sets.get(sets.size() - 1);
        assertEquals(10, team.getEntryCount());
        // 78 percent maps to 78 × 0.6 = 46.8, so 100 percent would reach the top of the scale at
        // 60.
        assertEquals(78 * 0.6f, team.getEntryForIndex(0).getValue(), 0.01f);
        assertEquals(63 * 0.6f, team.getEntryForIndex(9).getValue(), 0.01f);
        assertEquals("#2\nRank", text(home, R.id.rankText));
        assertEquals("Standings: #2", text(home, R.id.standingsView));
        assertEquals("Playoff odds: 71%", text(home, R.id.playoffOddsView));
        assertEquals(2, count(home, R.id.transactionRecyclerView));
        assertEquals(6, count(home, R.id.playerNewsRecyclerView));
        assertEquals("Waiver Wire Pickups for the Week", text(home, R.id.featuredTitle));
        assertEquals(3, count(home, R.id.articleRecyclerView));
        assertEquals(5, count(home, R.id.videoRecyclerView));
        assertEquals(7, count(home, R.id.podcastRecyclerView));
        // Basic: the promo, not the premium shortcuts.
        assertEquals(View.VISIBLE, home.findViewById(R.id.ic_premium_promo_alt).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.loggedInPremiumLayout).getVisibility());

        // The first transaction is an add/drop: it opens the past analysis with player 1038 added
        // and 1031 dropped.
        row(home, R.id.transactionRecyclerView, 0).performClick();
        app.steps("wait:100");
        WaiverAssistantFinalFragment past = app.fragment(WaiverAssistantFinalFragment.class);
        assertEquals("1", past.getArguments().getString("isPast"));
        assertEquals(1038, ((AddDropPlayer) past.getArguments().getSerializable("add_player")).player_id);
        assertEquals(1031, ((AddDropPlayer) past.getArguments().getSerializable("drop_player")).player_id);

        app.steps("back");
        // After going back, homeLoaded runs again because Home's view is rebuilt.
        row(homeLoaded(app), R.id.transactionRecyclerView, 1).performClick(); // the trade with Gotham Grinders
        app.steps("wait:100");
        assertEquals("3", app.fragment(TradeAnalyzerFinalFragment.class).getArguments().getString("curTeamId")); // sent as team2Id
    }

    @Test
    public void newsAndArticleRowsOpenTheirItems() throws Exception {
        App app = new App(DEMO);
        View home = homeLoaded(app);

        // The click goes to the row's rootLayout, not to the row view itself.
        row(home, R.id.playerNewsRecyclerView, 0).findViewById(R.id.rootLayout).performClick();
        // The started intent is only recorded and popped here, so the news activity is built from
        // it by hand.
        Intent newsIntent = shadowOf(app.activity()).getNextStartedActivity();
        assertEquals(NewsActivity.class.getName(), newsIntent.getComponent().getClassName());
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class, newsIntent).setup().get();
        Backend.waitFor(() -> text(news.getWindow().getDecorView(), R.id.title_tv).length() > 0);
        View page = news.getWindow().getDecorView();
        assertEquals("Fontaine homers twice in win", text(page, R.id.title_tv));
        // The quote keeps a double space before the source.
        assertEquals("Andre Fontaine went 3-for-4 with two home runs and five RBI on Tuesday.  (Demo Wire)", text(page, R.id.quote_tv));
        assertEquals("Fontaine keeps hitting for power and remains a must-start in every format.", text(page, R.id.impact_tv));

        home.findViewById(R.id.featuredImageView).performClick();
        Intent articleIntent = shadowOf(app.activity()).getNextStartedActivity();
        ArticleWebActivity article = Robolectric.buildActivity(ArticleWebActivity.class, articleIntent).setup().get();
        WebView web = article.findViewById(R.id.webview);
        // The article is loaded as HTML through loadDataWithBaseURL, which is read back here.
        Backend.waitFor(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("Waiver Wire Pickups for the Week"));
        assertTrue(html.contains("This is a sample article served by the stand-in server."));
        ((SeekBar) article.findViewById(R.id.fontSeek)).setProgress(150);
        assertEquals(150, web.getSettings().getTextZoom());

        home.findViewById(R.id.videoSellAll).performClick();
        app.steps("wait:100");
        // The see-all button on the logged-in Home leads to the same Video tab, index 4, as on the
        // logged-out Home.
        assertEquals(4, ((ViewPager) app.activity().findViewById(R.id.viewpager)).getCurrentItem()); // the feed's Video tab
    }
}
