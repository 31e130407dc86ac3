// Stand-in for android-youtube-player's pre-10 YouTubePlayer (only 12.x, under other packages, is served): the controls of a player.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

import com.pierfrancescosoffritti.androidyoutubeplayer.player.listeners.YouTubePlayerListener;

public interface YouTubePlayer {

    void loadVideo(String videoId, float startSeconds);

    void play();

    void pause();

    boolean addListener(YouTubePlayerListener listener);

    boolean removeListener(YouTubePlayerListener listener);
}
