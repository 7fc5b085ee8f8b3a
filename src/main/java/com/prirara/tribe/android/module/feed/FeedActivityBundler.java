/*
 * Moves a feed screen's feed type, title, topic id and keywords between a FeedActivity and a
 * Bundle. pack and unpack copy the activity's own fields into and out of a bundle under the keys
 * "mFeedType", "mTitle", "mTopicId" and "mKeywords". Builder writes launch extras and Reader reads
 * them under the snake-case keys "m_feed_type", "m_title", "m_topic_id" and "m_keywords". A caller
 * builds and starts an Intent with builder(), and the started activity passes its intent to
 * readerFromIntent and calls inject to fill its fields. Null values are skipped on writing, and
 * absent keys leave fields untouched on reading.
 */
package com.prirara.tribe.android.module.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class FeedActivityBundler {
    public static Bundle pack(FeedActivity injectable, Bundle bundle) {
        // A bundle passed in is reused, so its existing entries stay and only non-null fields are
        // added or overwritten.
        if (bundle == null) bundle = new Bundle();

        if (injectable.feedType != null) bundle.putSerializable("mFeedType", injectable.feedType);
        if (injectable.mTitle != null) bundle.putString("mTitle", injectable.mTitle);
        if (injectable.topicId != null) bundle.putString("mTopicId", injectable.topicId);
        if (injectable.keywords != null) bundle.putString("mKeywords", injectable.keywords);

        return bundle;
    }

    public static void unpack(FeedActivity injectable, Bundle bundle) {
        // A null bundle changes nothing, and the activity keeps whatever field values it already
        // had.
        if (bundle == null) return;

        // Each field is assigned only when its key is present, so a bundle missing a key keeps the
        // current value rather than nulling it; a key present with a null value does assign null.
        if (bundle.containsKey("mFeedType")) injectable.feedType = (FeedType) bundle.getSerializable("mFeedType");
        if (bundle.containsKey("mTitle")) injectable.mTitle = bundle.getString("mTitle");
        if (bundle.containsKey("mTopicId")) injectable.topicId = bundle.getString("mTopicId");
        if (bundle.containsKey("mKeywords")) injectable.keywords = bundle.getString("mKeywords");

    }

    public static FeedActivityBundler.Builder builder() {
        return new FeedActivityBundler.Builder();
    }

    public static FeedActivityBundler.Reader readerFromBundle(Bundle bundle) {
        return new FeedActivityBundler.Reader(bundle);
    }

    public static FeedActivityBundler.Reader readerFromIntent(Intent intent) {
        // A null intent yields a Reader over no bundle, so every has method returns false and
        // every get returns null instead of throwing.
        if (intent == null) return new FeedActivityBundler.Reader(null);

        return readerFromBundle(intent.getExtras());
    }

    /**
     * Wraps a possibly null bundle, and isNull guards every lookup.
     */
    public static class Reader {
        private Bundle bundle;

        private Reader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasFeedType() {
            return !isNull() && bundle.containsKey("m_feed_type");
        }

        @SuppressWarnings("unchecked")
        public FeedType getFeedType() {
            // The cast runs only after hasFeedType, so an absent key returns null without reaching
            // it.
            return hasFeedType() ? (FeedType) bundle.getSerializable("m_feed_type") : null;
        }

        public boolean hasTitle() {
            return !isNull() && bundle.containsKey("m_title");
        }

        public String getTitle() {
            // Unlike getFeedType, this checks only for a null bundle; a missing key still gives
            // null because Bundle.getString returns null for absent keys.
            return isNull() ? null : bundle.getString("m_title");
        }

        public boolean hasTopicId() {
            return !isNull() && bundle.containsKey("m_topic_id");
        }

        public String getTopicId() {
            return isNull() ? null : bundle.getString("m_topic_id");
        }

        public boolean hasKeywords() {
            return !isNull() && bundle.containsKey("m_keywords");
        }

        public String getKeywords() {
            return isNull() ? null : bundle.getString("m_keywords");
        }

        /**
         * Assigns each field only when its key exists, so injecting from an empty or null bundle
         * leaves the activity unchanged.
         */
        public void inject(FeedActivity injectable) {
            if (hasFeedType()) injectable.feedType = getFeedType();
            if (hasTitle()) injectable.mTitle = getTitle();
            if (hasTopicId()) injectable.topicId = getTopicId();
            if (hasKeywords()) injectable.keywords = getKeywords();
        }
    }

    /**
     * Holds launch values until toBundle; fields left null are omitted from the bundle.
     */
    public static class Builder {
        private String mTitle;
        private String topicId;
        private String keywords;
        private FeedType feedType;

        private Builder() {
        }

        public FeedActivityBundler.Builder setFeedType(FeedType feedType) {
            this.feedType = feedType;
            return Builder.this;
        }

        public FeedActivityBundler.Builder setTitle(String title) {
            this.mTitle = title;
            return Builder.this;
        }

        public FeedActivityBundler.Builder setTopicId(String topicId) {
            this.topicId = topicId;
            return Builder.this;
        }

        public Bundle toBundle() {
            // A fresh bundle on each call, so repeated toBundle calls on the same builder give
            // independent bundles.
            Bundle bundle = new Bundle();
            if (feedType != null) bundle.putSerializable("m_feed_type", feedType);
            if (mTitle != null) bundle.putString("m_title", mTitle);
            if (topicId != null) bundle.putString("m_topic_id", topicId);
            if (keywords != null) bundle.putString("m_keywords", keywords);

            return bundle;
        }

        public Intent toIntent(Context context) {
            // Explicit intent for FeedActivity; putExtras copies the entries at this moment, so
            // later setter calls do not change an intent already built.
            Intent intent = new Intent(context, FeedActivity.class);
            intent.putExtras(toBundle());

            return intent;
        }

        /**
         * Convenience method for {@link #toIntent(android.content.Context)}
         * and {@link android.content.Context#startActivity(android.content.Intent)}.
         */
        public void start(Context context) {
            context.startActivity(toIntent(context));
        }
    }
}
