/*
 * Shows a vertical list of tool rows, each with a title, subtitle, icon and lock marker, and opens
 * the matching screen when a row's button is tapped. onCreateView inflates the layout, registers
 * on the shared TeamData bus, swaps the three draft-tool arrays for five in-season tool arrays and
 * builds the rows through printRows. The title, subtitle and image arrays are read together by
 * index, so their entries must stay in the same order. A click reads the user tier and current
 * league from TeamData and hands a new fragment with a title argument to
 * NewMainActivity.doIntentLaunch.
 */
package com.evdenor.myplaybookmlb;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.evdenor.myplaybookmlb.TradeAnalyzer.TradeAnalyzerFirstFragment;
import com.evdenor.myplaybookmlb.lineup.NewStartSitAssistantFragment;
import com.evdenor.myplaybookmlb.myplaybook.NewTopAvailableFragment;
import com.evdenor.myplaybookmlb.players.TopWaiverAssistantFragment;
import com.squareup.otto.Subscribe;

public class ToolsFragment extends Fragment {

  private RelativeLayout view;
  float screenDensity = 1;
  LinearLayout tools_holder;
  /**
   * Initial draft-tool rows; onCreateView replaces all three arrays before any row is built.
   */
  String[] row_titles = new String[]{
          "Draft Simulator", "Draft Assistant", "Cheat Sheet Creator"
  };
  int[] row_images = new int[]{
          R.drawable.draftsimulator, R.drawable.draftassistant, R.drawable.cheatsheets
  };
  String[] row_subtitles = new String[]{
          "Practice mock drafts to prepare for your draft", "Get help with your real draft, as it happens", "Build a custom cheat sheet in seconds"
  };

  /**
   * Picks between launching the external draft app and opening in-season tool screens;
   * onCreateView sets it to false.
   */
  boolean isDraft = true;

  TeamData team_data = TeamData.getInstance();

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    view = (RelativeLayout) inflater.inflate(R.layout.tools_fragment, container, false);

    // Registered here and unregistered in onDestroyView, so the subscription follows the view's
    // lifetime and each view creation is matched by one removal.
    team_data.bus.register(this);

    tools_holder = (LinearLayout) view.findViewById(R.id.tools_holder);

    WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
    DisplayMetrics metrics = new DisplayMetrics();
    wm.getDefaultDisplay().getMetrics(metrics);
    // density is the scale factor from dp to pixels, for example 2.0 on a screen where one dp
    // covers two pixels.
    screenDensity = metrics.density;

    isDraft = false;

    // Index order here fixes click routing: position 0 is Top Available through position 4 League
    // Analyzer, matching the loc checks in the click handler.
    row_titles = new String[]{
            "Top Available", "Lineup Assistant", "Waiver Assistant", "Trade Analyzer", "League Analyzer"
    };
    row_images = new int[] {
            R.drawable.top_available, R.drawable.startsitassistant, R.drawable.waiverassistant, R.drawable.tradeassistant, R.drawable.league_analyzer
    };
    row_subtitles = new String[]{
            "See the top available players to pickup", "Instantly view your team's optimal starting lineup", "View suggested players to add and drop", "Find out if you should accept or reject a trade", "See how you stack up against your league"
    };

    printRows();

    return view;
  }

  @Subscribe
  public void getPageChange(final PageHolderFragment.BusData data) {
    if (data.position == 4) {
      Helpers.logFirebaseEvent("tools_view", getActivity());
    }
  }

  public void printRows() {
      // Cleared first so that rebuilding the list does not duplicate rows.
      tools_holder.removeAllViews();

      // The loop length comes from row_titles, so row_subtitles and row_images need at least as
      // many entries.
      for (int i = 0; i < row_titles.length; i++) {
        View row = getActivity().getLayoutInflater().inflate(R.layout.tools_row, tools_holder, false);
        TextView title_tv = (TextView) row.findViewById(R.id.tool_title_tv);
        TextView sub_title_tv = (TextView) row.findViewById(R.id.tool_subtitle_tv);
        ImageView icon_iv = (ImageView) row.findViewById(R.id.tool_iv);

        title_tv.setText(row_titles[i]);
        sub_title_tv.setText(row_subtitles[i]);
        icon_iv.setImageResource(row_images[i]);

        ImageView lock_iv = (ImageView) row.findViewById(R.id.lock_arrow_iv);
        // Basic users see a lock on every row except the first; with the five tools, rows 1 to 4
        // get the lock icon.
        if (team_data.userTier == TeamData.UserTier.Basic && i != 0) {
            lock_iv.setImageResource(R.drawable.lock_icon);
        }

        // Copied into a final local so the click listener keeps this row's own index.
        final int loc = i;

        Button btn = (Button) row.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Draft functionality
                if (isDraft) {

                    // The launch intent is null when that package is not installed, and then a
                    // download screen opens inside the app instead.
                    Intent launchIntent = getActivity().getPackageManager().getLaunchIntentForPackage("com.evdenor.draftwizard.mlb");
                    if (launchIntent != null) {
                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(launchIntent);
                    } else {
                        DWDownloadFragment mFragment = new DWDownloadFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", " ");
                        mFragment.setArguments(bundle);
                        ((NewMainActivity)getActivity()).doIntentLaunch(mFragment);
                    }

                } else {
                  // Basic tier gets the upgrade prompt for rows 1 to 4 and returns before opening
                  // anything, while row 0 stays free, matching the lock icons set above.
                  if (loc > 0 && loc < 5 && team_data.userTier == TeamData.UserTier.Basic) {
                    Helpers.showUpgradePrompt("Instantly see your team's optimal lineup, view suggested players to add/drop, find out if you should accept a trade offer, and see how you stack up against your league.", (NewMainActivity)getActivity());
                    return;
                  }

                    if (loc == 0) {
                        NewTopAvailableFragment mFragment = new NewTopAvailableFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "Top Available");
                        Helpers.logFirebaseEvent("top_available_view", getActivity());
                        mFragment.setArguments(bundle);
                        ((NewMainActivity)getActivity()).doIntentLaunch(mFragment);
                    } else if (loc == 1) {
                        NewStartSitAssistantFragment mFragment = new NewStartSitAssistantFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "Lineup Assistant");
                        mFragment.setArguments(bundle);
                        ((NewMainActivity)getActivity()).doIntentLaunch(mFragment);
                    } else if (loc == 2) {
                        // The waiver screen needs a loaded league; without one a toast is shown
                        // and nothing opens.
                        if (team_data.current_league == null) {
                            Toast.makeText(getContext(), "Can't load league information, try again", Toast.LENGTH_LONG).show();
                            return;
                        }

                        TopWaiverAssistantFragment mFragment = new TopWaiverAssistantFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "Waiver Assistant");
                        Helpers.logFirebaseEvent("waiver_assistant_view", getActivity());
                        mFragment.setArguments(bundle);
                        ((NewMainActivity)getActivity()).doIntentLaunch(mFragment);
                    } else if (loc == 3) {
                        // The trade screen has the same league requirement as the waiver screen.
                        if (team_data.current_league == null) {
                            Toast.makeText(getContext(), "Can't load league information, try again", Toast.LENGTH_LONG).show();
                            return;
                        }

                        TradeAnalyzerFirstFragment mFragment = new TradeAnalyzerFirstFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "Trade Analyzer");
                        Helpers.logFirebaseEvent("trade_assistant_view", getActivity());
                        mFragment.setArguments(bundle);
                        ((NewMainActivity)getActivity()).doIntentLaunch(mFragment);
                    } else if (loc == 4) {
                        LeagueAnalyzerFragment mFragment = new LeagueAnalyzerFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("title", "League Analyzer");
                        Helpers.logFirebaseEvent("league_analyzer_view", getActivity());
                        mFragment.setArguments(bundle);
                        ((NewMainActivity)getActivity()).doIntentLaunch(mFragment);
                    }
                }

            }
        });

        tools_holder.addView(row);
        // Set on the holder rather than the row, so after the loop it carries the last row's title
        // and subtitle joined without a separator.
        tools_holder.setContentDescription(row_titles[i] + row_subtitles[i]);
      }

  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();

    // Pairs with the register call in onCreateView; leaving it out would keep this fragment
    // subscribed on the shared bus after its view is gone.
    team_data.bus.unregister(this);
  }
}
