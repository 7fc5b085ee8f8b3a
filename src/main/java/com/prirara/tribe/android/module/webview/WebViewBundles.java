/*
 * Moves WebViewActivity's title and URL between its fields and Bundles using two key sets: saved
 * instance state uses "mTitle" and "mUrl", while launch extras use the keys held in ExtrasReader.
 * ExtrasBuilder assembles the extras and can start the activity, and ExtrasReader reads them back,
 * with applyTo copying them onto the activity. Null values are never written, and only keys that
 * are present are copied back, so absent values leave fields unchanged.
 */
package com.prirara.tribe.android.module.webview;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class WebViewBundles {

    public static Bundle saveState(WebViewActivity activity, Bundle outState) {
        // A null outState gets a new Bundle, which reaches the caller only through the return
        // value.
        if (outState == null) {
            outState = new Bundle();
        }

        if (activity.mTitle != null) {
            outState.putString("mTitle", activity.mTitle);
        }
        if (activity.mUrl != null) {
            outState.putString("mUrl", activity.mUrl);
        }

        return outState;
    }

    public static void restoreState(WebViewActivity activity, Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A missing key means the field was null when saved, so the current value is kept.
            if (savedInstanceState.containsKey("mTitle")) {
                activity.mTitle = savedInstanceState.getString("mTitle");
            }
            if (savedInstanceState.containsKey("mUrl")) {
                activity.mUrl = savedInstanceState.getString("mUrl");
            }
        }
    }

    public static ExtrasBuilder newBuilder() {
        return new ExtrasBuilder();
    }

    public static ExtrasReader readExtras(Bundle extras) {
        return new ExtrasReader(extras);
    }

    public static ExtrasReader readExtras(Intent intent) {
        // A null intent yields a reader with no bundle, whose getters return null and whose
        // has-checks return false, so callers need no null check.
        if (intent == null) {
            return new ExtrasReader(null);
        }

        return readExtras(intent.getExtras());
    }

    public static class ExtrasBuilder {

        private String mTitle;
        private String mUrl;

        private ExtrasBuilder() {}

        public ExtrasBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public ExtrasBuilder setUrl(String url) {
            mUrl = url;
            return this;
        }

        public Bundle toBundle() {
            Bundle bundle = new Bundle();
            if (mTitle != null) {
                // Uses ExtrasReader's private keys, which are reachable because both classes are
                // nested in the same top-level class.
                bundle.putString(ExtrasReader.KEY_TITLE, mTitle);
            }
            if (mUrl != null) {
                bundle.putString(ExtrasReader.KEY_URL, mUrl);
            }
            return bundle;
        }

        public Intent createIntent(Context context) {
            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtras(toBundle());
            return intent;
        }

        public void start(Context context) {
            Intent intent = createIntent(context);
            context.startActivity(intent);
        }
    }

    public static class ExtrasReader {

        /**
         * These differ from the saved-state keys, so a Bundle from saveState cannot be read
         * through ExtrasReader.
         */
        private static final String KEY_TITLE = "m_title";
        private static final String KEY_URL = "m_url";

        private Bundle bundle;

        private ExtrasReader(Bundle extras) {
            bundle = extras;
        }

        /**
         * True only when no Bundle was given; a Bundle with no keys still counts as not empty.
         */
        public boolean isEmpty() {
            return bundle == null;
        }

        public boolean hasTitle() {
            return !isEmpty() && bundle.containsKey(KEY_TITLE);
        }

        public String getTitle() {
            return isEmpty() ? null : bundle.getString(KEY_TITLE);
        }

        public boolean hasUrl() {
            return !isEmpty() && bundle.containsKey(KEY_URL);
        }

        public String getUrl() {
            return isEmpty() ? null : bundle.getString(KEY_URL);
        }

        /**
         * Copies only the values that are present, so a reader for a null intent leaves the
         * activity untouched.
         */
        public void applyTo(WebViewActivity activity) {
            if (hasTitle()) {
                activity.mTitle = getTitle();
            }
            if (hasUrl()) {
                activity.mUrl = getUrl();
            }
        }
    }
}
