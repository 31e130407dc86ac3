/*
 * With no user logged in, builds the main activity against the Backend server and waits for Home's
 * videos and podcasts. It checks the featured title and both list counts. Then it taps the video
 * see-all and checks that the pager moves to index 4.
 */
package com.evdenor.myplaybookmlb.home;

import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.evdenor.myplaybookmlb.NewMainActivity;
import com.evdenor.myplaybookmlb.R;
import com.evdenor.myplaybookmlb.util.FPNetwork;
import com.evdenor.testing.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class EmptyHomeFragmentTest {

    @Test
    public void loggedOutHomeShowsTheServersVideosAndPodcasts() throws Exception {
        Backend.use();
        FPNetwork.setServers(RuntimeEnvironment.getApplication());
        NewMainActivity activity = Robolectric.buildActivity(NewMainActivity.class).setup().get();
        // All three conditions must hold: the podcast list exists, its adapter is set, and the
        // featured title has text.
        Backend.waitFor(() -> activity.findViewById(R.id.podcastRecyclerView) != null
                && ((RecyclerView) activity.findViewById(R.id.podcastRecyclerView)).getAdapter() != null
                && ((TextView) activity.findViewById(R.id.featuredVideoTitle)).getText().length() > 0);
        assertEquals("Waiver Wire Watch", ((TextView) activity.findViewById(R.id.featuredVideoTitle)).getText().toString());
        assertEquals(5, ((RecyclerView) activity.findViewById(R.id.videoRecyclerView)).getAdapter().getItemCount());
        assertEquals(7, ((RecyclerView) activity.findViewById(R.id.podcastRecyclerView)).getAdapter().getItemCount());
        activity.findViewById(R.id.videoSellAll).performClick();
        // Runs the pending main-looper tasks so the pager reflects the click before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(4, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem()); // the feed's Video tab
    }
}
