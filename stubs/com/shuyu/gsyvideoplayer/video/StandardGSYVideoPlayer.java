// Stand-in for com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer (not served): the player
// subclassed by the app's SampleCoverVideo; owns backFromWindowFull().
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

public class StandardGSYVideoPlayer extends GSYVideoPlayer {

    public StandardGSYVideoPlayer(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Leaves a fullscreen player shown in context's activity; false if there is none. */
    public static boolean backFromWindowFull(Context context) {
        return closeWindowFullscreen(context);
    }
}
