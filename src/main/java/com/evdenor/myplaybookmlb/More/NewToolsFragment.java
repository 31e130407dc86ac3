/*
 * Builds a tools menu in code inside the linear_layout of fragment_research. For each section it
 * adds a bold header row, then one tappable row per entry with a label, a top divider, a right
 * arrow and a transparent full-size button that passes the section and row indices to butonClick.
 * A shadow spacer separates consecutive sections. Sizes are in dp, converted to pixels with the
 * display density read in onCreateView before printSections runs.
 */
package com.evdenor.myplaybookmlb.More;

import android.app.Activity;
import android.content.Context;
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

import com.evdenor.myplaybookmlb.BaseFragment;
import com.evdenor.myplaybookmlb.Helpers;
import com.evdenor.myplaybookmlb.R;

import java.util.HashMap;

public class NewToolsFragment extends BaseFragment {
    private RelativeLayout view;
    /**
     * Stays 1 until onCreateView reads the real density; e.g. at density 3 a header is 63 * 3 =
     * 189 px high and an entry row 144 px.
     */
    float screenDensity = 1;
    LinearLayout linear_layout;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        // The layout's root must be a RelativeLayout, or this cast throws.
        view = (RelativeLayout) inflater.inflate(R.layout.fragment_research, container, false);
        linear_layout = view.findViewById(R.id.linear_layout);

        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        screenDensity = displaymetrics.density;

        Helpers.logFirebaseEvent("research_view",getActivity());
        // Called after screenDensity is set so every row is sized for this display.
        printSections();

        return view;
    }


    /**
     * Appends rows to linear_layout on each call, so it relies on a freshly inflated layout to
     * avoid duplicates.
     */
    public void printSections(){
        // print sections
        HashMap<String, String[]> content_list = new HashMap<>();

        String[] sections_list = new String[]{
                "Premium Tools",
                "Advice"
        };

        content_list.put("Premium Tools", new String[]{
                "Start/Sit Assistant",
                "Waiver Assistant",
                "Trade Analyzer",
                "League Analyzer",
        });

        content_list.put("Advice", new String[]{
                "Who Should I Start?",
                "EvdeNor Podcast"
        });

        // Counts finished sections; its value while a section is built is that section's index
        // passed to butonClick.
        int section_size = 0;

        for(final String i : sections_list) {
            // section header
            RelativeLayout rl = new RelativeLayout(getActivity());
            rl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(screenDensity * 63)));
            rl.setBackgroundColor(Color.WHITE);
            TextView tv = new TextView(getActivity());
            tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            tv.setPadding((int) (screenDensity * 24), 0, 0, 0);
            tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            // setTextSize without a unit takes scaled pixels, so text follows the user's font size
            // setting.
            tv.setTextSize(15);
            tv.setTypeface(null, Typeface.BOLD);
            tv.setTextColor(Color.BLACK);
            tv.setText(i);
            rl.addView(tv);
            linear_layout.addView(rl);

            String[] contents = content_list.get(i);

            for(int j = 0; j < contents.length; j++){
                // add contents
                rl = new RelativeLayout(getActivity());
                rl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(screenDensity * 48)));
                rl.setBackgroundColor(Color.WHITE);
                tv = new TextView(getActivity());
                tv.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                tv.setPadding((int) (screenDensity * 24), 0, 0, 0);
                tv.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
                tv.setTextSize(13);
                tv.setTextColor(Color.parseColor("#0075FF"));
                tv.setText(contents[j]);
                rl.addView(tv);


                // A 1 dp divider inset 15 dp on each side; with no layout rules it sits at the
                // row's top edge.
                RelativeLayout line = new RelativeLayout(getActivity());
                RelativeLayout.LayoutParams line_layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(1 * screenDensity));
                line_layout.setMargins((int)(15 * screenDensity), 0, (int)(15 * screenDensity), 0);
                line.setLayoutParams(line_layout);
                line.setBackgroundColor(Color.parseColor("#EFEFEF"));
                rl.addView(line);

                // Arrow centred vertically against the right edge, 30 dp in.
                RelativeLayout.LayoutParams iv_layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                iv_layout.addRule(RelativeLayout.CENTER_VERTICAL);
                iv_layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                iv_layout.setMargins(0,0,(int)(30 * screenDensity),0);
                ImageView iv = new ImageView(getActivity());
                iv.setImageResource(R.drawable.right_arrow_research);
                iv.setLayoutParams(iv_layout);
                rl.addView(iv);

                // Added last, so this transparent button covering the whole row lies on top and
                // receives the row's taps.
                Button btn = new Button(getActivity());
                btn.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                btn.setBackgroundColor(Color.TRANSPARENT);
                // Copied into finals for the click listener; e.g. "Trade Analyzer" yields section
                // 0, row 2, and the podcast entry yields section 1, row 1.
                final int section = section_size;
                final int row = j;
                btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        butonClick(section, row);

                    }
                });
                rl.addView(btn);
                linear_layout.addView(rl);
            }

            section_size++;

            // Adds a spacer after every section but the last; with two sections only one spacer
            // follows "Premium Tools".
            if(section_size != sections_list.length){
                rl = new RelativeLayout(getActivity());
                rl.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int)(8 * screenDensity)));
                rl.setBackgroundResource(R.drawable.research_shadow_bg);
                linear_layout.addView(rl);
            }
        }
    }

    /**
     * Receives the section index (0 for Premium Tools, 1 for Advice) and the row index within that
     * section from each entry's button.
     */
    public void butonClick(int section, int row){

    }
}
