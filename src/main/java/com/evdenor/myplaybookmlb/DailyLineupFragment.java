/*
 * Lists the games stored for today up to tomorrow, under a heading with today's date, and shows a
 * notice when there are none. The view is inflated, bound and filled only once; later calls return
 * the cached view unchanged.
 */
package com.evdenor.myplaybookmlb;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evdenor.myplaybookmlb.adapters.DailyLineupsListAdapter;
import com.evdenor.myplaybookmlb.realm.Game;
import com.evdenor.myplaybookmlb.util.Logger;

import io.realm.RealmResults;

public class DailyLineupFragment extends BaseFragment {
    private static final Logger log = Logger.getLogger();
    View rootView;
    Context ctx;
    ProgressDialog progressDialog;

    @BindView(R.id.lineup_list_view)
    ListView lineup_list_view;

    @BindView(R.id.date_tv)
    TextView date_tv;

    @BindView(R.id.no_lineup_tv)
    TextView no_lineup_tv;

    DailyLineupsListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A cached view is returned early, skipping binding and the game query.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.daily_lineups_fragment, container, false);
            ctx = getActivity();
        } else {
            return rootView;
        }

        ButterKnife.bind(this, rootView);

        adapter = new DailyLineupsListAdapter(ctx);

        // Games come from the local Realm store for the range from today to one day later.
        RealmResults<Game> games = Helpers.getGames(Helpers.Today(), Helpers.addDays(Helpers.Today(), 1));

        for (int i = 0; i < games.size(); i++) {
            adapter.addGame(games.get(i));
        }

        // The notice is only ever made visible here, never hidden.
        if (games.size() <= 0) {
            no_lineup_tv.setVisibility(View.VISIBLE);
        }

        new DateFormat();
        // The pattern gives full weekday, full month name and the day without a leading zero.
        date_tv.setText(DateFormat.format("EEEE, MMMM d", Helpers.Today()).toString());
        lineup_list_view.setAdapter(adapter);

        return rootView;
    }
}
