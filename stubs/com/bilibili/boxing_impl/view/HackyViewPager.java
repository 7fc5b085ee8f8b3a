// Stand-in for com.bilibili.boxing_impl.view.HackyViewPager (boxing-impl; not served): a plain
// ViewPager.
package com.bilibili.boxing_impl.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Touch-intercept exceptions are not caught here, unlike boxing-impl's pager.
 */
public class HackyViewPager extends ViewPager {

    public HackyViewPager(Context context) {
        super(context);
    }

    public HackyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
