// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout (not served). Written from the
// app's calls: a ViewGroup holding one content view with a header above it. Pulling the content
// down past the header height (or autoRefresh()) starts a refresh and calls the refresh listener;
// autoLoadMore() starts a load-more and calls the load-more listener; finishRefresh/finishLoad
// end them. Short names as the app calls them (the chat screens: ie when a load starts, ic when
// it ends): a(listener) = setOnRefreshListener, cQ(enable) = enable load-more, ie(delay) =
// autoRefresh after delay, ic(delay) = finishRefresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.a_2;

public class SmartRefreshLayout extends ViewGroup {

    public interface OnRefreshListener {
        void onRefresh(SmartRefreshLayout layout);
    }

    public interface OnLoadMoreListener {
        void onLoadMore(SmartRefreshLayout layout);
    }

    /** Builds the header of every layout created after it is set. */
    public interface DefaultRefreshHeaderCreater {
        View createRefreshHeader(Context context, SmartRefreshLayout layout);
    }

    private static DefaultRefreshHeaderCreater headerCreater;

    private final View header;
    private final int touchSlop;
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled = true;
    private boolean refreshing;
    private boolean loading;
    private int offset;
    private float downY;
    private boolean dragging;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = headerCreater != null ? headerCreater.createRefreshHeader(context, this) : new a_2(context);
        super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public static void setDefaultRefreshHeaderCreater(DefaultRefreshHeaderCreater creater) {
        headerCreater = creater;
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (content == null && child != header) {
            content = child;
        }
    }

    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout a(OnRefreshListener listener) {
        return setOnRefreshListener(listener);
    }

    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        return this;
    }

    /** Enables or disables load-more. */
    public SmartRefreshLayout cQ(boolean enabled) {
        loadMoreEnabled = enabled;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Starts a refresh as a finished pull would: shows the header and calls the refresh listener.
     * Returns false when disabled or already refreshing or loading.
     */
    public boolean autoRefresh() {
        if (!isEnabled() || refreshing || loading) {
            return false;
        }
        refreshing = true;
        setOffset(header.getMeasuredHeight());
        // The listener runs at once, inside this call; SmartRefreshLayout calls it only after
        // animating the header open.
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    /**
     * Starts a load-more and calls the load-more listener. Returns false when load-more is
     * disabled or a refresh or load is running.
     */
    public boolean autoLoadMore() {
        if (!loadMoreEnabled || refreshing || loading) {
            return false;
        }
        loading = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    /** Ends the refresh after delay ms (at once for 0). */
    public SmartRefreshLayout finishRefresh(int delay) {
        runAfter(delay, () -> {
            refreshing = false;
            setOffset(0);
        });
        return this;
    }

    /** Starts a refresh (autoRefresh) after delay ms (at once for 0). */
    public SmartRefreshLayout ie(int delay) {
        runAfter(delay, this::autoRefresh);
        return this;
    }

    /** Ends the load-more after delay ms (at once for 0). */
    public SmartRefreshLayout finishLoad(int delay) {
        runAfter(delay, () -> loading = false);
        return this;
    }

    public SmartRefreshLayout ic(int delay) {
        return finishRefresh(delay);
    }

    private void runAfter(int delay, Runnable action) {
        if (delay <= 0) {
            action.run();
        } else {
            postDelayed(action, delay);
        }
    }

    /**
     * The offset jumps straight to its new value; SmartRefreshLayout animates the header in and
     * out.
     */
    private void setOffset(int newOffset) {
        if (offset != newOffset) {
            offset = newOffset;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        header.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        header.layout(left, top - header.getMeasuredHeight(), left + header.getMeasuredWidth(), top);
        header.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        if (content != null) {
            content.layout(left, top, left + content.getMeasuredWidth(), top + content.getMeasuredHeight());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing || content == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (ev.getY() - downY > touchSlop && !content.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
            default:
                dragging = false;
                break;
        }
        return dragging;
    }

    /**
     * Only a downward pull is handled and there is no footer, so load-more starts only through
     * autoLoadMore; SmartRefreshLayout also starts it on an upward pull.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return isEnabled() && !refreshing;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && isEnabled() && !refreshing && ev.getY() - downY > touchSlop
                        && (content == null || !content.canScrollVertically(-1))) {
                    dragging = true;
                }
                if (dragging) {
                    int pulled = (int) ((ev.getY() - downY) / 2);
                    setOffset(Math.max(0, Math.min(pulled, header.getMeasuredHeight() * 2)));
                }
                return dragging;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    if (header.getMeasuredHeight() > 0 && offset >= header.getMeasuredHeight()) {
                        autoRefresh();
                    } else {
                        setOffset(0);
                    }
                }
                return true;
            default:
                if (dragging) {
                    dragging = false;
                    setOffset(0);
                }
                return true;
        }
    }
}
