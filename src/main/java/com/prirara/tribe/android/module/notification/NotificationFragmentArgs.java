/*
 * Moves NotificationFragment's filter and tab position between the fragment and Bundles in two
 * forms. Instance state is written by ensureBundle and read by restoreState. Launch arguments are
 * written by ArgsBuilder and copied back by ArgsReader.applyTo. Each writer skips a value that is
 * unset, and each reader skips an absent key, so reading never clears a field the bundle does not
 * mention. The two forms use different key names, so a saved-state bundle cannot be read by
 * ArgsReader, nor the reverse.
 */
package com.prirara.tribe.android.module.notification;

import android.os.Bundle;

/**
 * Arguments and saved state of NotificationFragment: the notification filter of its tab and the
 * tab position. Saved-state keys use "mX" and argument keys use "m_x".
 */
public class NotificationFragmentArgs {

    /**
     * Never returns null: writes the fragment's fields into the given bundle, or a new one.
     */
    public static Bundle ensureBundle(NotificationFragment target, Bundle state) {
        Bundle bundle = state == null ? new Bundle() : state;
        if (target.filter != null) {
            bundle.putString("mFilter", target.filter);
        }
        // The tab position is a primitive int, so it is always written, unlike the filter, which
        // is skipped when null.
        bundle.putInt("mTabPosition", target.tabPosition);
        return bundle;
    }

    public static void restoreState(NotificationFragment target, Bundle state) {
        if (state == null) {
            return;
        }
        // containsKey guards the assignment, so a bundle without the filter keeps the current
        // field instead of setting it to null.
        if (state.containsKey("mFilter")) {
            target.filter = state.getString("mFilter");
        }
        // A missing key falls back to the current field, so restoring a bundle without it leaves
        // the tab position unchanged.
        target.tabPosition = state.getInt("mTabPosition", target.tabPosition);
    }

    public static ArgsBuilder newBuilder() {
        return new ArgsBuilder();
    }

    public static ArgsReader reader(Bundle args) {
        return new ArgsReader(args);
    }

    public static class ArgsBuilder {
        private String filter;
        /**
         * Boxed so that null can mean never set; toBundle then omits the key and the fragment
         * keeps its own default.
         */
        private Integer tabPosition;

        private ArgsBuilder() {
        }

        public ArgsBuilder setFilter(String filter) {
            this.filter = filter;
            return this;
        }

        public ArgsBuilder setTabPosition(int tabPosition) {
            this.tabPosition = tabPosition;
            return this;
        }

        public Bundle toBundle() {
            Bundle args = new Bundle();
            if (filter != null) {
                args.putString("m_filter", filter);
            }
            if (tabPosition != null) {
                args.putInt("m_tab_position", tabPosition);
            }
            return args;
        }

        public NotificationFragment build() {
            NotificationFragment fragment = new NotificationFragment();
            // The arguments are attached right after construction, before the fragment is added,
            // so ArgsReader can read them back later.
            fragment.setArguments(toBundle());
            return fragment;
        }
    }

    /**
     * Reads the arguments; a null bundle counts as empty.
     */
    public static class ArgsReader {
        private Bundle bundle;

        private ArgsReader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isEmpty() {
            // Only a null bundle counts as empty; a non-null bundle with no keys is not empty, and
            // its has methods simply return false.
            return bundle == null;
        }

        public boolean hasFilter() {
            return !isEmpty() && bundle.containsKey("m_filter");
        }

        public String getFilter() {
            return isEmpty() ? null : bundle.getString("m_filter");
        }

        public boolean hasTabPosition() {
            return !isEmpty() && bundle.containsKey("m_tab_position");
        }

        public int getTabPosition(int defaultValue) {
            return isEmpty() ? defaultValue : bundle.getInt("m_tab_position", defaultValue);
        }

        public void applyTo(NotificationFragment target) {
            if (hasFilter()) {
                target.filter = getFilter();
            }
            if (hasTabPosition()) {
                // The key is known to exist here, so the current field only serves as the default
                // that getInt requires.
                target.tabPosition = getTabPosition(target.tabPosition);
            }
        }
    }
}
