/*
 * Pager adapter that caches each fragment the pager instantiates, keyed by position, and takes its
 * page count and titles from one list of strings. A subclass supplies new fragments through
 * createItem. instantiateItem records what the superclass returns, so later getItem calls for that
 * position reuse the cached fragment.
 */
package com.prirara.tribe.android.module.base.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.SparseArray;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class BaseFragmentPagerAdapter extends FragmentPagerAdapter {

    protected final List<String> titles     = new ArrayList<>();
    /**
     * Filled only by instantiateItem. A position has an entry only after the pager has
     * instantiated it once.
     */
    protected final SparseArray<Fragment> fragments = new SparseArray<>();

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles.addAll(titles);
    }

    public BaseFragmentPagerAdapter(FragmentManager fm, String[] titles) {
        this(fm, Arrays.asList(titles));
    }

    /**
     * The superclass either reattaches an existing fragment or calls getItem. Either way, the
     * result is cached under its position.
     */
    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        Object obj = super.instantiateItem(container, position);
        if (obj instanceof Fragment) {
            fragments.put(position, (Fragment) obj);
        }

        return obj;
    }

    /**
     * Returns the cached fragment when one exists. Otherwise it asks the subclass for a new one.
     */
    @Override
    public final Fragment getItem(int position) {
        return fragments.get(position) != null ? fragments.get(position) : createItem(position);
    }

    protected abstract Fragment createItem(int position);

    /**
     * With 3 titles, position 3 gives 2 < 3, so it returns "" instead of throwing.
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.size() - 1 < position ? "" : titles.get(position);
    }

    /**
     * The constructor without titles leaves the count at 0 unless a subclass adds titles.
     */
    @Override
    public int getCount() {
        return titles.size();
    }
}
