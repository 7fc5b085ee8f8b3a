// Stand-in for com.shuyu.gsyvideoplayer.GSYVideoManager (GSYVideoPlayer; not served). Written from
// the app's calls. No media is decoded: the manager only tracks which player "plays" (tag,
// position, state) so the screens' start/pause/release logic runs.
package com.shuyu.gsyvideoplayer;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class GSYVideoManager {

    /** What getMediaPlayer() returns: the playing state of the current player. */
    public interface MediaPlayer {
        boolean isPlaying();
    }

    private static final GSYVideoManager INSTANCE = new GSYVideoManager();

    private String playTag = "";
    private int playPosition = -1;
    private GSYBaseVideoPlayer current;

    public static GSYVideoManager instance() {
        return INSTANCE;
    }

    public String getPlayTag() {
        return playTag;
    }

    public int getPlayPosition() {
        return playPosition;
    }

    public MediaPlayer getMediaPlayer() {
        return () -> current != null && current.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING;
    }

    /** The player that played last (or null). */
    public GSYBaseVideoPlayer getCurrentPlayer() {
        return current;
    }

    /** Pauses the current player. */
    public static void onPause() {
        GSYBaseVideoPlayer player = INSTANCE.current;
        if (player != null && player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
            player.setState(GSYBaseVideoPlayer.CURRENT_STATE_PAUSE);
        }
    }

    /** Resumes the current player if it was paused. */
    public static void onResume() {
        GSYBaseVideoPlayer player = INSTANCE.current;
        if (player != null && player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE) {
            player.setState(GSYBaseVideoPlayer.CURRENT_STATE_PLAYING);
        }
    }

    /** Makes player the current one; the previous one stops. */
    public void setCurrent(GSYBaseVideoPlayer player, String tag, int position) {
        if (current != null && current != player) {
            current.setState(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL);
        }
        current = player;
        playTag = tag == null ? "" : tag;
        playPosition = position;
    }

    /** Stops the current player and forgets it. */
    public void releaseMediaPlayer() {
        GSYBaseVideoPlayer player = current;
        current = null;
        playTag = "";
        playPosition = -1;
        if (player != null) {
            player.setState(GSYBaseVideoPlayer.CURRENT_STATE_NORMAL);
        }
    }
}
