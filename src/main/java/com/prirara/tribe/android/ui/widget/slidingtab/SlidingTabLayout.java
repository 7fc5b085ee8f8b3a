/*
 * Builds one tab view per page of the pager's adapter inside a single horizontal LinearLayout, the
 * TabStrip. It keeps the selected tab, the indicator and the scroll position in step with the
 * pager. Taps on tabs go to the pager, and the pager's callbacks come back through PageListener.
 * PageListener passes the page index and fractional offset to TabStrip, which draws dividers and
 * an indicator interpolated between two tabs. It also scrolls the view so the current tab sits
 * titleOffset from the left. The select method owns selectedPosition and fires the listener's
 * selected and unselected callbacks.
 */
package com.prirara.tribe.android.ui.widget.slidingtab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Scrollable strip of tabs bound to a ViewPager, with a line under the selected tab that follows
 * the paging. Tabs are inflated from the custom tab layout (its text view shows the page title),
 * and a TabInitListener styles them as they are created, selected and unselected.
 */
public class SlidingTabLayout extends HorizontalScrollView {

    public interface TabInitListener {
        /**
         * onTabInit and onTabCreated are called one after the other, in that order, for each new
         * tab after it is added to the strip. Both have empty defaults, so implementers need only
         * the selection callbacks.
         */
        default void onTabInit(View tabView, TextView titleView, int position) {
        }

        default void onTabCreated(View tabView, TextView titleView, int position) {
        }

        void onTabSelected(View tabView, TextView titleView, int position);

        void onTabUnselected(View tabView, TextView titleView, int position);
    }

    private final TabStrip tabStrip;
    private int tabViewLayoutId;
    private int tabViewTextViewId;
    private TabInitListener initListener;
    private int[] leftImages;
    private int titleOffset;
    private int indicatorDrawMode;
    private ViewPager viewPager;
    private boolean smoothScroll;
    /**
     * -1 means no tab is selected yet, and select then treats every tab as changed.
     */
    private int selectedPosition = -1;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        // Fill viewport stretches the strip to at least the width of this view when the tabs
        // together are narrower.
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        // The strip is the only child, which the HorizontalScrollView base class requires. Every
        // tab is added to it rather than to this view.
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /** Layout of one tab and the id of its title TextView. */
    public void setCustomTabView(int layoutResId, int textViewId) {
        tabViewLayoutId = layoutResId;
        tabViewTextViewId = textViewId;
    }

    public void setInitView(TabInitListener listener) {
        initListener = listener;
    }

    /** Indicator colours, one a position (repeating). */
    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.indicatorColors = colors;
        tabStrip.invalidate();
    }

    public void setSelectedIndicatorThickness(int px) {
        tabStrip.indicatorThickness = px;
        tabStrip.invalidate();
    }

    /** Distance of the indicator from the bottom edge. */
    public void setSelectedIndicatorVerticalOffset(int px) {
        tabStrip.indicatorVerticalOffset = px;
        tabStrip.invalidate();
    }

    public void setSelectedIndicatorRoundEdge(boolean roundEdge) {
        tabStrip.indicatorRoundEdge = roundEdge;
        tabStrip.invalidate();
    }

    /** Space between the tab's left edge and the indicator. */
    public void setSelectionIndicatorReductionLeft(int px) {
        tabStrip.reductionLeft = px;
        tabStrip.invalidate();
    }

    /** Space between the indicator and the tab's right edge. */
    public void setSelectionIndicatorReductionRight(int px) {
        tabStrip.reductionRight = px;
        tabStrip.invalidate();
    }

    /** Background colour of the strip. */
    public void setBackground(int color) {
        setBackgroundColor(color);
    }

    /** Colours of the lines between tabs, one a position (repeating). */
    public void setDividerColors(int... colors) {
        tabStrip.dividerColors = colors;
        tabStrip.invalidate();
    }

    /** Kept for the callers; the indicator is drawn the same way in every mode. */
    public void setIndicatorDrawMode(int mode) {
        indicatorDrawMode = mode;
    }

    /** Where (from the left) the selected tab is scrolled to. */
    public void setTitleOffset(int px) {
        titleOffset = px;
    }

    /** Drawables shown left of the titles, one a tab. */
    public void setLeftImages(int[] drawableIds) {
        leftImages = drawableIds;
        // Existing tabs are updated at once, and the stored array also applies to tabs that
        // populateTabStrip builds later.
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            applyLeftImage(titleOf(tabStrip.getChildAt(i)), i);
        }
    }

    /** Builds the tabs from the pager's titles; a tap pages there (smoothly if smoothScroll). */
    public void setViewPager(ViewPager viewPager, boolean smoothScroll) {
        tabStrip.removeAllViews();
        // Resetting to -1 makes the select at the end of populateTabStrip report a callback for
        // every new tab.
        selectedPosition = -1;
        this.viewPager = viewPager;
        this.smoothScroll = smoothScroll;
        // A null pager leaves an empty strip, and no listener is registered.
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new PageListener());
        populateTabStrip();
    }

    private void populateTabStrip() {
        PagerAdapter adapter = viewPager.getAdapter();
        // Without an adapter no tabs are built and nothing is selected.
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tabView;
            TextView titleView;
            if (tabViewLayoutId != 0) {
                tabView = LayoutInflater.from(getContext()).inflate(tabViewLayoutId, tabStrip, false);
                // The title view can be null when the id is not in the inflated layout. The text
                // and image are then skipped, and the listener receives null.
                titleView = tabView.findViewById(tabViewTextViewId);
            } else {
                titleView = new TextView(getContext());
                titleView.setGravity(Gravity.CENTER);
                tabView = titleView;
            }
            if (titleView != null) {
                titleView.setText(adapter.getPageTitle(i));
                applyLeftImage(titleView, i);
            }
            final int position = i;
            // A tap only changes the pager's page. Selection styling follows from
            // PageListener.onPageSelected calling select, not from this click.
            tabView.setOnClickListener(v -> viewPager.setCurrentItem(position, smoothScroll));
            tabStrip.addView(tabView);
            if (initListener != null) {
                initListener.onTabInit(tabView, titleView, i);
                initListener.onTabCreated(tabView, titleView, i);
            }
        }
        // Because selectedPosition is -1 here, every tab gets either onTabSelected or
        // onTabUnselected once.
        select(viewPager.getCurrentItem());
    }

    private void applyLeftImage(TextView titleView, int position) {
        // Positions at or past the end of the array keep their current drawable. The array
        // supplies only the left drawable, and 0 clears the other three sides.
        if (titleView != null && leftImages != null && position < leftImages.length) {
            titleView.setCompoundDrawablesWithIntrinsicBounds(leftImages[position], 0, 0, 0);
        }
    }

    private TextView titleOf(View tabView) {
        // This picks the title view the same way populateTabStrip does, so callbacks receive the
        // same view that shows the title.
        if (tabViewLayoutId != 0) {
            return tabView.findViewById(tabViewTextViewId);
        }
        return tabView instanceof TextView ? (TextView) tabView : null;
    }

    private void select(int position) {
        // Re-selecting the current tab, or an index outside the built tabs, changes nothing and
        // fires no callbacks.
        if (position == selectedPosition || position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        int old = selectedPosition;
        selectedPosition = position;
        for (int i = 0; i < tabStrip.getChildCount(); i++) {
            View tab = tabStrip.getChildAt(i);
            tab.setSelected(i == position);
            // After the first selection, only the old and new tabs get callbacks. For example,
            // moving from 1 to 3 of five tabs reports tab 1 unselected and tab 3 selected, while
            // tabs 0, 2 and 4 just get setSelected(false).
            if (initListener != null && (i == old || i == position || old == -1)) {
                if (i == position) {
                    initListener.onTabSelected(tab, titleOf(tab), i);
                } else {
                    initListener.onTabUnselected(tab, titleOf(tab), i);
                }
            }
        }
        // This snaps the indicator fully onto the selected tab with offset 0.
        tabStrip.onPageScrolled(position, 0f);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (viewPager != null) {
            // The scroll is deferred with post rather than run during attach, when the tabs may
            // not yet have their laid-out positions.
            post(() -> scrollToTab(viewPager.getCurrentItem(), 0));
        }
    }

    private void scrollToTab(int position, int positionOffset) {
        if (position < 0 || position >= tabStrip.getChildCount()) {
            return;
        }
        View tab = tabStrip.getChildAt(position);
        int target = tab.getLeft() + positionOffset;
        // The first tab at rest stays flush left, and every other position is pulled back by
        // titleOffset. With tab 2's left at 300 and titleOffset 40, this scrolls to 260.
        // HorizontalScrollView.scrollTo clamps the value to the scrollable range.
        if (position > 0 || positionOffset > 0) {
            target -= titleOffset;
        }
        scrollTo(target, 0);
    }

    private class PageListener implements ViewPager.OnPageChangeListener {
        private int scrollState;

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // The pager can report pages that have no tab yet, for example while the strip is
            // still empty, so those pages are ignored.
            if (position >= tabStrip.getChildCount()) {
                return;
            }
            tabStrip.onPageScrolled(position, positionOffset);
            View tab = tabStrip.getChildAt(position);
            // The offset is converted to pixels of the current tab. At positionOffset 0.5 on a 200
            // px tab, the scroll target moves 100 px past that tab's left edge.
            scrollToTab(position, tab == null ? 0 : (int) (positionOffset * tab.getWidth()));
        }

        @Override
        public void onPageSelected(int position) {
            // While dragging or settling, onPageScrolled already moves the indicator and the
            // scroll. When the pager is idle they are snapped here directly.
            if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
                tabStrip.onPageScrolled(position, 0f);
                scrollToTab(position, 0);
            }
            select(position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // This starts at 0, which is SCROLL_STATE_IDLE, so a selection made before any drag
            // counts as idle.
            scrollState = state;
        }
    }

    /** The row of tabs; draws the dividers and the indicator. */
    private static class TabStrip extends LinearLayout {
        int[] indicatorColors = {Color.WHITE};
        int[] dividerColors = {Color.TRANSPARENT};
        int indicatorThickness;
        int indicatorVerticalOffset;
        boolean indicatorRoundEdge;
        int reductionLeft;
        int reductionRight;
        private int position;
        private float offset;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final RectF rect = new RectF();
        private final int dividerWidth;

        TabStrip(Context context) {
            super(context);
            // A LinearLayout does not call onDraw by default, and the indicator and dividers would
            // otherwise never be drawn.
            setWillNotDraw(false);
            setOrientation(HORIZONTAL);
            float density = context.getResources().getDisplayMetrics().density;
            // The defaults scale with density. At density 3 the indicator is 6 px thick and
            // dividers are 3 px wide, and dividers are never narrower than 1 px.
            indicatorThickness = (int) (2 * density);
            dividerWidth = Math.max(1, (int) density);
        }

        void onPageScrolled(int position, float offset) {
            this.position = position;
            this.offset = offset;
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int height = getHeight();
            int count = getChildCount();
            // Each divider is centred on the right edge of every tab except the last and spans the
            // middle half of the height. Transparent colours, the default, are skipped.
            for (int i = 0; i < count - 1; i++) {
                int color = color(dividerColors, i);
                if (color != Color.TRANSPARENT) {
                    View child = getChildAt(i);
                    paint.setColor(color);
                    canvas.drawRect(child.getRight() - dividerWidth / 2f, height / 4f,
                            child.getRight() + dividerWidth / 2f, height * 3 / 4f, paint);
                }
            }
            // No indicator is drawn with no tabs, with an out-of-range position, or with a
            // thickness of 0 or less.
            if (count == 0 || position >= count || indicatorThickness <= 0) {
                return;
            }
            View selected = getChildAt(position);
            float left = selected.getLeft() + reductionLeft;
            float right = selected.getRight() - reductionRight;
            int color = color(indicatorColors, position);
            if (offset > 0f && position < count - 1) {
                View next = getChildAt(position + 1);
                // Both edges are interpolated linearly toward the next tab. With reductions of 10,
                // tab 0 at left 0, tab 1 at left 200 and offset 0.25, left becomes 0.25 × 210 +
                // 0.75 × 10 = 60.
                left = offset * (next.getLeft() + reductionLeft) + (1f - offset) * left;
                right = offset * (next.getRight() - reductionRight) + (1f - offset) * right;
                // The next tab's colour is passed first, so at offset 0.25 the result is 25 % next
                // colour and 75 % current colour.
                color = blend(color(indicatorColors, position + 1), color, offset);
            }
            // indicatorVerticalOffset lifts the bottom of the bar from the strip's bottom edge.
            float bottom = height - indicatorVerticalOffset;
            rect.set(left, bottom - indicatorThickness, right, bottom);
            paint.setColor(color);
            if (indicatorRoundEdge) {
                // A corner radius of half the thickness gives the bar fully rounded ends.
                canvas.drawRoundRect(rect, indicatorThickness / 2f, indicatorThickness / 2f, paint);
            } else {
                canvas.drawRect(rect, paint);
            }
        }

        private static int color(int[] colors, int position) {
            // Colours repeat by position modulo the array length. With three colours, position 4
            // uses colors[1], and a null or empty array gives transparent.
            return colors == null || colors.length == 0 ? Color.TRANSPARENT : colors[position % colors.length];
        }

        private static int blend(int color1, int color2, float ratio) {
            float inverse = 1f - ratio;
            // Each ARGB channel is mixed separately and truncated to an int. ratio weights color1,
            // and 1 − ratio weights color2.
            return Color.argb((int) (Color.alpha(color1) * ratio + Color.alpha(color2) * inverse),
                    (int) (Color.red(color1) * ratio + Color.red(color2) * inverse),
                    (int) (Color.green(color1) * ratio + Color.green(color2) * inverse),
                    (int) (Color.blue(color1) * ratio + Color.blue(color2) * inverse));
        }
    }
}
