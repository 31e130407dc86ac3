/*
 * Shows a season landing screen whose header, subheader and tinted image come from the fragment's
 * arguments. Its import button asks the host activity to add a league, and the import area is
 * hidden once a current league is already set.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

public class SeasonLandingFragment extends Fragment {

    @BindView(R.id.header_tv)
    TextView header_tv;

    @BindView(R.id.subheader_tv)
    TextView subheader_tv;

    @BindView(R.id.tool_iv)
    ImageView tool_iv;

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
        View view = inflater.inflate(
                R.layout.season_landing_fragment, container, false);
        // Binding fills header_tv, subheader_tv and tool_iv. It must come before the lines below
        // use them.
        ButterKnife.bind(this,view);

        // This requires arguments to have been set. If none were set, getArguments returns null
        // and this line throws.
        String header = getArguments().getString("header");
        String subheader = getArguments().getString("subheader");
        int tool_image = getArguments().getInt("tool_image");

        header_tv.setText(header);
        subheader_tv.setText(subheader);
        tool_iv.setImageResource(tool_image);
        tool_iv.setColorFilter(Color.argb(255, 211, 211, 211)); // Light Gray

        Button team_import_btn = (Button) view.findViewById(R.id.team_import_btn);
        team_import_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click can arrive after the fragment has detached, so the null check keeps
                // the cast and call from failing.
                if(getActivity() != null)
                    ((NewMainActivity) getActivity()).onAddLeagueClick();
            }
        });

        // Once a league is already set, the import section is removed from the layout entirely
        // rather than only made invisible.
        if(TeamData.getInstance().current_league != null){
            view.findViewById(R.id.import_rl).setVisibility(View.GONE);
        }

        return view;
    }
}
