/*
 * Shows the team landing screen, whose import button either starts adding a league or asks the
 * user to log in, based on the login state of a User built at click time.
 */
package com.evdenor.myplaybookmlb;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.evdenor.myplaybookmlb.customobjects.User;

public class MyTeamLandingFragment extends Fragment {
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
        View view = inflater.inflate(R.layout.my_team_landing_fragment, container, false);

        // Binds views in R class
        ButterKnife.bind(this, view);

        // The handlers below cast the host activity, so this fragment must be hosted by a
        // NewMainActivity.
        TextView onClick = (TextView) view.findViewById(R.id.team_import_btn);

        onClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh User is created on each click, so the login check reflects the state at
                // the moment of the click.
                User user = new User(getActivity());
                if(user.isLoggedIn) {
                    ((NewMainActivity) getActivity()).onAddLeagueClick();
                } else {
                    ((NewMainActivity) getActivity()).showLogin("Please log in to import a team");
                }

            }
        });
        return view;
    }
    
}
