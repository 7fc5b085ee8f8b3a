// Stand-in for cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper (bga-swipebacklayout; not
// served), plain: no swipe gesture is tracked, so the activity is never sliding. Short names as the
// app calls them: aa(enable) = swipe-back enabled, aG() = is sliding, aI() = go back (finish the
// activity). Delegate (as the app implements it): aJ() supports swipe-back, a(offset) sliding,
// aK() cancelled, aL() executed.
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;

public class BGASwipeBackHelper {

    public interface Delegate {
        boolean aJ();

        void a(float slideOffset);

        void aK();

        void aL();
    }

    private final Activity activity;
    private final Delegate delegate;
    private boolean enabled = true;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        this.activity = activity;
        this.delegate = delegate;
    }

    public BGASwipeBackHelper aa(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean aG() {
        return false;
    }

    public void aI() {
        activity.finish();
    }
}
