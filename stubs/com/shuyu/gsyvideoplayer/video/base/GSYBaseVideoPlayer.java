// Stand-in for com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer (GSYVideoPlayer; not served).
// Written from the app's SampleCoverVideo and its callers: a FrameLayout that inflates
// getLayoutId(), has a top bar (with a back button), a start button and a fullscreen button
// (taken from the layout by the ids start, layout_top, back, fullscreen when present, else
// created), keeps a play state and opens a fullscreen copy of itself over the activity.
// No media is decoded: "playing" is a state tracked with GSYVideoManager.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;

public abstract class GSYBaseVideoPlayer extends FrameLayout {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected int mCurrentState = CURRENT_STATE_NORMAL;
    protected ViewGroup mTopContainer;
    protected View mStartButton;
    protected View mBackButton;
    protected ImageView mFullscreenButton;
    protected boolean mIfCurrentIsFullscreen;

    private String url;
    private boolean cacheWithPlay;
    private String playTag = "";
    private int playPosition = -1;
    private GSYBaseVideoPlayer smallPlayer;

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /** The layout inflated into the player; 0 for none. */
    public int getLayoutId() {
        // The library declares getLayoutId abstract, so every player must name a layout; this stub
        // allows 0 and builds its own buttons instead.
        return 0;
    }

    public int getEnlargeImageRes() {
        return android.R.drawable.ic_menu_zoom;
    }

    public int getShrinkImageRes() {
        return android.R.drawable.ic_menu_close_clear_cancel;
    }

    protected void init(Context context) {
        mContext = context;
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mTopContainer = findNamed("layout_top");
        if (mTopContainer == null) {
            LinearLayout top = new LinearLayout(context);
            top.setOrientation(LinearLayout.HORIZONTAL);
            addView(top, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
            mTopContainer = top;
        }
        mBackButton = findNamed("back");
        if (mBackButton == null) {
            ImageView back = new ImageView(context);
            back.setImageResource(android.R.drawable.ic_menu_revert);
            mTopContainer.addView(back);
            mBackButton = back;
        }
        mStartButton = findNamed("start");
        if (mStartButton == null) {
            ImageView start = new ImageView(context);
            addView(start, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mStartButton = start;
        }
        View fullscreen = findNamed("fullscreen");
        if (fullscreen instanceof ImageView) {
            mFullscreenButton = (ImageView) fullscreen;
        } else {
            mFullscreenButton = new ImageView(context);
            addView(mFullscreenButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM | Gravity.END));
        }
        mFullscreenButton.setImageResource(mIfCurrentIsFullscreen ? getShrinkImageRes() : getEnlargeImageRes());
        mStartButton.setOnClickListener(v -> clickStart());
        if (mIfCurrentIsFullscreen) {
            mFullscreenButton.setOnClickListener(v -> closeWindowFullscreen(getContext()));
            mBackButton.setOnClickListener(v -> closeWindowFullscreen(getContext()));
        }
        updateStartImage();
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T findNamed(String name) {
        int id = getResources().getIdentifier(name, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    /** Sets what to play (done by GSYVideoOptionBuilder.build). A new url resets the player. */
    public void setUp(String url, boolean cacheWithPlay, String playTag, int playPosition) {
        boolean changed = this.url == null ? url != null : !this.url.equals(url);
        this.url = url;
        this.cacheWithPlay = cacheWithPlay;
        this.playTag = playTag == null ? "" : playTag;
        this.playPosition = playPosition;
        if (changed && mCurrentState != CURRENT_STATE_NORMAL) {
            if (GSYVideoManager.instance().getCurrentPlayer() == this) {
                GSYVideoManager.instance().releaseMediaPlayer();
            } else {
                setState(CURRENT_STATE_NORMAL);
            }
        }
    }

    public String getUrl() {
        return url;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    /** Changes the state and the start button's image. */
    public void setState(int state) {
        mCurrentState = state;
        updateStartImage();
    }

    /** Starts playing (an error state when there is no url). */
    public void startPlayLogic() {
        if (url == null || url.isEmpty()) {
            setState(CURRENT_STATE_ERROR);
            return;
        }
        GSYVideoManager.instance().setCurrent(this, playTag, playPosition);
        setState(CURRENT_STATE_PLAYING);
    }

    private void clickStart() {
        if (mCurrentState == CURRENT_STATE_PLAYING) {
            setState(CURRENT_STATE_PAUSE);
        } else if (mCurrentState == CURRENT_STATE_PAUSE) {
            setState(CURRENT_STATE_PLAYING);
        } else if (isWifiConnected()) {
            startPlayLogic();
        } else {
            showWifiDialog();
        }
    }

    /** Asked before playing without Wi-Fi; plays by default. */
    protected void showWifiDialog() {
        // This stub starts playing at once; the library's StandardGSYVideoPlayer first shows a
        // dialog asking whether to play without Wi-Fi.
        startPlayLogic();
    }

    protected void updateStartImage() {
        if (mStartButton instanceof ImageView) {
            ((ImageView) mStartButton).setImageResource(mCurrentState == CURRENT_STATE_PLAYING
                    ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        }
    }

    private boolean isWifiConnected() {
        ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public View getBackButton() {
        return mBackButton;
    }

    public ImageView getFullscreenButton() {
        return mFullscreenButton;
    }

    /**
     * Shows a fullscreen copy of this player (same class, built with the (Context, Boolean)
     * constructor) over the activity's content and returns it; it carries on this player's state.
     */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar and statusBar are ignored in this stub; the library uses them to hide the
        // action bar and status bar while the fullscreen player is shown.
        Activity activity = findActivity(context);
        if (activity == null) {
            return null;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        GSYBaseVideoPlayer full;
        try {
            full = getClass().getConstructor(Context.class, Boolean.class).newInstance(activity, Boolean.TRUE);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no (Context, Boolean) constructor in " + getClass(), e);
        }
        full.setId(View.generateViewId());
        full.setUp(url, cacheWithPlay, playTag, playPosition);
        full.smallPlayer = this;
        content.addView(full, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PAUSE) {
            int state = mCurrentState;
            GSYVideoManager.instance().setCurrent(full, playTag, playPosition);
            full.setState(state);
        }
        return full;
    }

    /** Removes the fullscreen player from context's activity, handing its state back. */
    protected static boolean closeWindowFullscreen(Context context) {
        Activity activity = findActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return false;
        }
        for (int i = content.getChildCount() - 1; i >= 0; i--) {
            View child = content.getChildAt(i);
            if (child instanceof GSYBaseVideoPlayer && ((GSYBaseVideoPlayer) child).mIfCurrentIsFullscreen) {
                GSYBaseVideoPlayer full = (GSYBaseVideoPlayer) child;
                content.removeViewAt(i);
                GSYBaseVideoPlayer small = full.smallPlayer;
                if (small != null && GSYVideoManager.instance().getCurrentPlayer() == full) {
                    int state = full.mCurrentState;
                    GSYVideoManager.instance().setCurrent(small, small.playTag, small.playPosition);
                    small.setState(state);
                }
                return true;
            }
        }
        return false;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
