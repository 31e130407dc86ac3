// Stand-in for android-youtube-player's pre-10 YouTubePlayerFullScreenListener (only 12.x, under other packages, is served).
package com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners;

public interface YouTubePlayerFullScreenListener {

    void onYouTubePlayerEnterFullScreen();

    void onYouTubePlayerExitFullScreen();
}
