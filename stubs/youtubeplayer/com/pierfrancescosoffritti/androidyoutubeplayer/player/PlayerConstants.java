// Stand-in for android-youtube-player's pre-10 PlayerConstants (only 12.x, under other packages, is served): the player's states.
package com.pierfrancescosoffritti.androidyoutubeplayer.player;

public class PlayerConstants {

    public enum PlayerState {
        UNKNOWN, PLAYING, PAUSED
    }

    /** The stand-in plays no stream, so it never reports a quality, a rate or an error. */
    public enum PlaybackQuality {
    }

    public enum PlaybackRate {
    }

    public enum PlayerError {
    }
}
