// Stand-in for android-youtube-player's pre-10 YouTubePlayerView (only 12.x, under other packages, is served): plays nothing, keeps the player's state.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerFullScreenListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerInitListener;
import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library's view, which runs YouTube's web player, this stub shows a black box and only
 * simulates state: loadVideo starts a once-a-second onCurrentSecond tick, and pause stops it.
 */
public class YouTubePlayerView extends FrameLayout {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final StatePlayer player = new StatePlayer();
    private final List<YouTubePlayerFullScreenListener> fullScreenListeners = new ArrayList<>();
    private boolean fullScreen = false;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Hands the view's player to initListener, then tells the player's listeners it is ready, as the
     * real player does once its page has loaded. The same player is handed out on every call.
     */
    public void initialize(YouTubePlayerInitListener initListener, boolean handleNetworkEvents) {
        // handleNetworkEvents is ignored here, while the library uses it to watch the network and
        // resume the player when the connection returns.
        handler.post(() -> {
            initListener.onInitSuccess(player);
            handler.post(() -> {
                for (YouTubePlayerListener listener : new ArrayList<>(player.listeners)) {
                    listener.onReady();
                }
            });
        });
    }

    public boolean addFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.add(listener);
    }

    public boolean removeFullScreenListener(YouTubePlayerFullScreenListener listener) {
        return fullScreenListeners.remove(listener);
    }

    /**
     * Only a flag and the listeners change here, while the library's view also resizes itself to
     * fill its parent.
     */
    public void enterFullScreen() {
        if (fullScreen) {
            return;
        }
        fullScreen = true;
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerEnterFullScreen();
        }
    }

    public void exitFullScreen() {
        if (!fullScreen) {
            return;
        }
        fullScreen = false;
        for (YouTubePlayerFullScreenListener listener : new ArrayList<>(fullScreenListeners)) {
            listener.onYouTubePlayerExitFullScreen();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        player.pause();
        super.onDetachedFromWindow();
    }

    /** Loads and "plays" a video id: the second counts up once a second while playing. */
    private class StatePlayer implements YouTubePlayer {

        final List<YouTubePlayerListener> listeners = new ArrayList<>();
        private PlayerConstants.PlayerState state = PlayerConstants.PlayerState.UNKNOWN;
        private String videoId;
        private float second;
        private final Runnable tick = new Runnable() {
            @Override
            public void run() {
                second += 1f;
                for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                    listener.onCurrentSecond(second);
                }
                handler.postDelayed(this, 1000);
            }
        };

        @Override
        public void loadVideo(String videoId, float startSeconds) {
            this.videoId = videoId;
            second = startSeconds;
            for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                listener.onVideoId(videoId);
                listener.onCurrentSecond(second);
            }
            setState(PlayerConstants.PlayerState.PLAYING);
        }

        @Override
        public void play() {
            if (videoId != null) {
                setState(PlayerConstants.PlayerState.PLAYING);
            }
        }

        @Override
        public void pause() {
            if (state == PlayerConstants.PlayerState.PLAYING) {
                setState(PlayerConstants.PlayerState.PAUSED);
            }
        }

        private void setState(PlayerConstants.PlayerState newState) {
            handler.removeCallbacks(tick);
            state = newState;
            if (newState == PlayerConstants.PlayerState.PLAYING) {
                handler.postDelayed(tick, 1000);
            }
            for (YouTubePlayerListener listener : new ArrayList<>(listeners)) {
                listener.onStateChange(newState);
            }
        }

        @Override
        public boolean addListener(YouTubePlayerListener listener) {
            return !listeners.contains(listener) && listeners.add(listener);
        }

        @Override
        public boolean removeListener(YouTubePlayerListener listener) {
            return listeners.remove(listener);
        }
    }
}
