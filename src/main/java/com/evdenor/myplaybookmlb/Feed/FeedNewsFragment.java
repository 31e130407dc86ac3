/*
 * Shows one news item on a detail screen: its title, the quote with its source, a note, position
 * and author lines, and a rounded player image. All values come from the arguments Bundle in
 * onCreateView, where ButterKnife binds the views; onDestroyView releases that binding.
 */
package com.evdenor.myplaybookmlb.Feed;

import android.content.Context;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.evdenor.myplaybookmlb.R;
import com.squareup.picasso.Picasso;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

public class FeedNewsFragment  extends Fragment {

    @BindView(R.id.props_iv)  ImageView player_iv;
    @BindView(R.id.title_tv)  TextView title_tv;
    @BindView(R.id.position_tv)  TextView position_tv;
    @BindView(R.id.author_tv)  TextView author_tv;
    @BindView(R.id.quote_tv)  TextView quote_tv;
    @BindView(R.id.impact_tv)  TextView impact_tv;

    private Unbinder unbinder;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // Inflate the layout for this fragment

        View rootView = inflater.inflate(R.layout.feed_news_fragment, container, false);
        // The Unbinder is kept so onDestroyView can clear the bound view fields.
        unbinder = ButterKnife.bind(this, rootView);

        title_tv.setText(getArguments().getString("articleTitle"));
        String quote = getArguments().getString("quote");

        String sourceUrl = getArguments().getString("sourceUrl");
        String source = getArguments().getString("source");

        // source must not be null. A non-empty source is appended after two spaces in parentheses,
        // so quote "Out" and source "Wire" give "Out  (Wire)".
        if(!source.equals("")) {
            quote += "  (" +source+")";
        }
        quote_tv.setText(quote);
        // Lets the quote TextView pass taps on any link spans in its text to those links.
        quote_tv.setMovementMethod(LinkMovementMethod.getInstance());


        impact_tv.setText(getArguments().getString("note"));
        position_tv.setText(getArguments().getString("positionTeam"));
        author_tv.setText(getArguments().getString("authorDate"));

        String imageURLString = getArguments().getString("imageURL");
        // A null imageURL skips image loading entirely; an empty one is replaced by a fixed
        // fallback image.
        if (imageURLString != null) {
            if (imageURLString.equals("")) {
                imageURLString = "http://images.example/images/photo_missing_square.jpg";
            }
            WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
            DisplayMetrics metrics = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(metrics);
            float screenDensity = metrics.density;
            // 44 dp in pixels: density 3 gives 132 px.
            int corner_radius = (int)(44 * screenDensity);
            Picasso.with(getActivity())
                    .load(imageURLString)
                    .transform(new RoundedCornersTransformation(corner_radius, 0))
                    .into(player_iv);

        }


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

}
