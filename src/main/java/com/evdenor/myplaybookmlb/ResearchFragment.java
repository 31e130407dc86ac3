/*
 * Builds a research menu in code rather than in layout XML. onCreateView inflates the container,
 * reads the screen density and calls printSections. printSections adds a bold header row for each
 * headline, then one tappable row for each of that headline's reports. Each row's button passes
 * its headline index and row index to butonClick, which picks a report fragment by row index and
 * hands it to the host activity. While the view exists, the fragment stays registered on a shared
 * event bus and logs an analytics event when the pager reports page 3.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.otto.Subscribe;

import java.util.HashMap;

public class ResearchFragment extends BaseFragment  {

    /**
     * Multiplier from dp to pixels, applied to every size in printSections. It stays 1 until
     * onCreateView reads the real density, so printSections must run after that. For example, at
     * density 2.0 a 48dp row is 96 px tall.
     */
    float screenDensity = 1;
    LinearLayout linear_layout;
    private RelativeLayout view;
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The third argument, false, returns the inflated layout without attaching it to the
        // container, so the fragment manager can attach it itself.
        view = (RelativeLayout) inflater.inflate(
                R.layout.fragment_research, container, false);

        linear_layout = view.findViewById(R.id.linear_layout);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(getActivity().WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        // This must be set before printSections is called, because every row height, padding and
        // margin there is scaled by it.
        screenDensity = displayMetrics.density;

        printSections();

        // Registration happens once the rows are built and is paired with the unregister call in
        // onDestroyView, so the fragment receives bus events only while its view exists.
        team_data.bus.register(this);
        return view;
    }


    public void printSections()
    {
        // Maps each headline to its row labels. The order of reports_array sets the row indices
        // that butonClick switches on: 0 is Closer Report, 1 is Lineups and 2 is Two Start
        // Pitchers. Reordering this array without changing butonClick opens the wrong report.
        HashMap<String, String[]> hashMap = new HashMap<>();

        final String[] headline_array = { "Reports" };
        final String[] reports_array = { "Closer Report", "Lineups", "Two Start Pitchers" };

        hashMap.put(headline_array[0], reports_array);

        final int length = headline_array.length;
        // Counts the headlines already built. It is passed to click handlers as the group index
        // and also decides whether a shadow separator follows the group.
        int position = 0;
        for (final String headline : headline_array)
        {
            RelativeLayout headline_rl = new RelativeLayout(getActivity());
            headline_rl.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT,(int)(63 * screenDensity)));
            headline_rl.setBackgroundColor(Color.WHITE);

            final TextView headline_tv = new TextView(getActivity());
            headline_tv.setLayoutParams(new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
            headline_tv.setPadding((int)(24 * this.screenDensity), 0, 0, 0);
            headline_tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
            headline_tv.setTextSize(15);
            headline_tv.setTypeface(null, Typeface.BOLD);
            headline_tv.setTextColor(Color.BLACK);
            headline_tv.setText(headline);
            headline_rl.addView(headline_tv);

            headline_rl.setContentDescription(headline);
            linear_layout.addView(headline_rl);

            // The loop below depends on every headline having an entry here, because a headline
            // without one gives null and the loop then throws.
            final String[] reports = hashMap.get(headline);

            for (int i = 0; i < reports.length; ++i) {
                RelativeLayout section_row_rl = new RelativeLayout(getActivity());
                section_row_rl.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT,((int)(48 * screenDensity))));
                section_row_rl.setBackgroundColor(Color.WHITE);

                final TextView section_row_tv = new TextView(getActivity());
                section_row_tv.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
                section_row_tv.setPadding((int)(24 * screenDensity), 0, 0, 0);
                section_row_tv.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
                section_row_tv.setTextSize(13);
                section_row_tv.setTextColor(Color.parseColor("#0075FF"));
                section_row_tv.setText(reports[i]);
                section_row_rl.addView(section_row_tv);

                // The 1dp divider has no placement rules, so it sits at the top of the row, inset
                // 15dp on each side. This gives a thin line between consecutive rows.
                final RelativeLayout participant_row_divider_rl = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams divider_params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, (int)(1 * screenDensity));
                divider_params.setMargins((int)(15 * screenDensity), 0, (int)(15 * screenDensity), 0);

                participant_row_divider_rl.setLayoutParams(divider_params);
                participant_row_divider_rl.setBackgroundColor(Color.parseColor("#EFEFEF"));
                section_row_rl.addView(participant_row_divider_rl);

                final RelativeLayout.LayoutParams r_arrow_params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                r_arrow_params.addRule(RelativeLayout.CENTER_VERTICAL);
                r_arrow_params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                r_arrow_params.setMargins(0, 0, (int)(screenDensity * 30), 0);
                final ImageView r_arrow_iv = new ImageView(getActivity());
                r_arrow_iv.setImageResource(R.drawable.right_arrow_research);
                r_arrow_iv.setLayoutParams(r_arrow_params);
                section_row_rl.addView(r_arrow_iv);

                // This transparent button fills the whole row and is added after the text and
                // arrow, so it is drawn on top and takes taps anywhere on the row.
                final Button section_row_btn = new Button(getActivity());
                section_row_btn.setLayoutParams(new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
                section_row_btn.setBackgroundColor(Color.TRANSPARENT);


                // Copies to final locals because the anonymous listener can only capture final
                // values, and position changes after this group is built.
                final int finalPosition = position;
                final int finalI = i;
                section_row_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        butonClick(finalPosition, finalI);
                    }
                });
                section_row_rl.addView(section_row_btn);

                section_row_btn.setContentDescription(reports[i]);

                linear_layout.addView(section_row_rl);

            }

            ++position;
            // A shadow is added only between groups, not after the last one. With the single
            // "Reports" headline, position becomes 1, which equals length, so no shadow is added.
            if (position != length) {
                final RelativeLayout shadow_rl = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.FILL_PARENT, (int)(8 * this.screenDensity));
                shadow_rl.setLayoutParams(params);
                shadow_rl.setBackgroundResource(R.drawable.research_shadow_bg);

                linear_layout.addView(shadow_rl);

            }
        }

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        team_data.bus.unregister(this);
    }

    @Subscribe
    public void getPageChange(PageHolderFragment.BusData page_change) {
        // Only a change to pager position 3 logs the research view event. Other positions are
        // ignored.
        if(page_change.position == 3){
            Helpers.logFirebaseEvent("research_view", getActivity());
        }
    }

    /**
     * Chooses the screen by row index k alone. Each branch sets a matching "title" argument, logs
     * its event and casts the host to NewMainActivity, so the fragment must be hosted by that
     * activity. A value of k outside 0 to 2 does nothing.
     */
    public void butonClick(final int i, final int k)
    {
        if (k == 1)
        {
            DailyLineupFragment daily_lineups_fragment = new DailyLineupFragment();
            Bundle args = new Bundle();
            args.putString("title", "Lineups");
            Helpers.logFirebaseEvent("lineups_view", getActivity());
            daily_lineups_fragment.setArguments(args);
            ((NewMainActivity) getActivity()).doIntentLaunch(daily_lineups_fragment);
        }
        else if (k == 2)
        {
            TwoStartPitcherFragment tsp_fragment = new TwoStartPitcherFragment();
            Bundle args = new Bundle();
            args.putString("title", "Two Start Pitchers");
            Helpers.logFirebaseEvent("two_start_pitchers_view", getActivity());
            tsp_fragment.setArguments(args);
            ((NewMainActivity) getActivity()).doIntentLaunch(tsp_fragment);
        }
        else if (k == 0)
        {
            CloserFragment closer_fragment = new CloserFragment();
            Bundle args = new Bundle();
            args.putString("title", "Closer Report");
            Helpers.logFirebaseEvent("closer_report_view", getActivity());
            closer_fragment.setArguments(args);
            ((NewMainActivity) getActivity()).doIntentLaunch(closer_fragment);
        }
    }
}
