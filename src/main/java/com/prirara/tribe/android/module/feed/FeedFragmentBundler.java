/*
 * Moves a feed list's arguments (feed type, topic, search keyword, member id, and leaderboard type
 * and period) between a FeedFragment and a Bundle. pack and unpack work directly on the fragment's
 * fields with keys such as "mType" and "mMemberId". Builder produces a fragment whose arguments
 * use snake-case keys such as "m_type" and "m_member_id", and Reader reads those snake-case keys
 * back. The usual flow is builder(), a chain of setters, then toFragment; the fragment later
 * passes its arguments bundle to reader and calls inject. Null values are never written, and
 * absent keys never overwrite a field.
 */
package com.prirara.tribe.android.module.feed;

import android.os.Bundle;

public class FeedFragmentBundler {
    public static Bundle pack(FeedFragment injectable, Bundle bundle) {
        // When a bundle is given, entries are added to it in place, and only non-null fields
        // produce entries.
        if (bundle == null) bundle = new Bundle();

        if (injectable.feedType != null) bundle.putSerializable("mType", injectable.feedType);
        // The fragment's topicName is stored under the "mTopicId" key, and unpack reads that same
        // key back into topicName.
        if (injectable.topicName != null) bundle.putString("mTopicId", injectable.topicName);
        if (injectable.searchKeyword != null) bundle.putString("mKeywords", injectable.searchKeyword);
        if (injectable.personalUserId != null) bundle.putString("mMemberId", injectable.personalUserId);
        if (injectable.leaderboardType != null) bundle.putString("mLeaderboardType", injectable.leaderboardType);
        if (injectable.leaderboardPeriod != null) bundle.putString("mLeaderboardTimeType", injectable.leaderboardPeriod);

        return bundle;
    }

    public static void unpack(FeedFragment injectable, Bundle bundle) {
        // A null bundle has nothing to restore, so the fragment's fields keep their current
        // values.
        if (bundle == null) return;

        // Restores each field only when its key exists; the stored Serializable is cast back to
        // FeedType.
        if (bundle.containsKey("mType")) injectable.feedType = (FeedType) bundle.getSerializable("mType");
        if (bundle.containsKey("mTopicId")) injectable.topicName = bundle.getString("mTopicId");
        if (bundle.containsKey("mKeywords")) injectable.searchKeyword = bundle.getString("mKeywords");
        if (bundle.containsKey("mMemberId")) injectable.personalUserId = bundle.getString("mMemberId");
        if (bundle.containsKey("mLeaderboardType")) injectable.leaderboardType = bundle.getString("mLeaderboardType");
        if (bundle.containsKey("mLeaderboardTimeType")) injectable.leaderboardPeriod = bundle.getString("mLeaderboardTimeType");

    }

    public static FeedFragmentBundler.Builder builder() {
        return new FeedFragmentBundler.Builder();
    }

    /**
     * Accepts null, and the Reader then reports every key as absent.
     */
    public static FeedFragmentBundler.Reader reader(Bundle bundle) {
        return new FeedFragmentBundler.Reader(bundle);
    }

    public static class Reader {
        private Bundle bundle;

        private Reader(Bundle bundle) {
            this.bundle = bundle;
        }

        public boolean isNull() {
            return bundle == null;
        }

        public boolean hasType() {
            return !isNull() && bundle.containsKey("m_type");
        }

        @SuppressWarnings("unchecked")
        public FeedType getType() {
            // Returns null when the bundle is null or lacks "m_type", so callers can test the
            // result instead of calling hasType first.
            return hasType() ? (FeedType) bundle.getSerializable("m_type") : null;
        }

        public boolean hasTopicId() {
            return !isNull() && bundle.containsKey("m_topic_id");
        }

        public String getTopicId() {
            // Guards only against a null bundle; a missing "m_topic_id" still yields null from
            // Bundle.getString.
            return isNull() ? null : bundle.getString("m_topic_id");
        }

        public boolean hasKeywords() {
            return !isNull() && bundle.containsKey("m_keywords");
        }

        public String getKeywords() {
            return isNull() ? null : bundle.getString("m_keywords");
        }

        public boolean hasMemberId() {
            return !isNull() && bundle.containsKey("m_member_id");
        }

        public String getMemberId() {
            return isNull() ? null : bundle.getString("m_member_id");
        }

        public boolean hasLeaderboardType() {
            return !isNull() && bundle.containsKey("m_leaderboard_type");
        }

        public String getLeaderboardType() {
            return isNull() ? null : bundle.getString("m_leaderboard_type");
        }

        public boolean hasLeaderboardTimeType() {
            return !isNull() && bundle.containsKey("m_leaderboard_time_type");
        }

        public String getLeaderboardTimeType() {
            return isNull() ? null : bundle.getString("m_leaderboard_time_type");
        }

        /**
         * Maps the builder's names onto the fragment's fields: topic id fills topicName, keywords
         * fill searchKeyword, member id fills personalUserId, and leaderboard time type fills
         * leaderboardPeriod. Each field is set only when its key exists.
         */
        public void inject(FeedFragment injectable) {
            if (hasType()) injectable.feedType = getType();
            if (hasTopicId()) injectable.topicName = getTopicId();
            if (hasKeywords()) injectable.searchKeyword = getKeywords();
            if (hasMemberId()) injectable.personalUserId = getMemberId();
            if (hasLeaderboardType()) injectable.leaderboardType = getLeaderboardType();
            if (hasLeaderboardTimeType()) injectable.leaderboardPeriod = getLeaderboardTimeType();
        }
    }

    /**
     * Setters return the same builder for chaining. Each setter replaces the earlier value, and
     * setting null leaves that entry out of the next bundle.
     */
    public static class Builder {
        private FeedType type;
        private String topicId;
        private String keywords;
        private String memberId;
        private String leaderboardType;
        private String leaderboardTimeType;

        private Builder() {
        }

        public FeedFragmentBundler.Builder setType(FeedType type) {
            this.type = type;
            return Builder.this;
        }

        public FeedFragmentBundler.Builder setTopicId(String topicId) {
            this.topicId = topicId;
            return Builder.this;
        }

        public FeedFragmentBundler.Builder setKeywords(String keywords) {
            this.keywords = keywords;
            return Builder.this;
        }

        public FeedFragmentBundler.Builder setMemberId(String memberId) {
            this.memberId = memberId;
            return Builder.this;
        }

        public FeedFragmentBundler.Builder setLeaderboardType(String leaderboardType) {
            this.leaderboardType = leaderboardType;
            return Builder.this;
        }

        public FeedFragmentBundler.Builder setLeaderboardTimeType(String leaderboardTimeType) {
            this.leaderboardTimeType = leaderboardTimeType;
            return Builder.this;
        }

        public Bundle toBundle() {
            // Example: setType(FeedType.SEARCH).setKeywords("abc") gives a bundle with exactly two
            // entries, "m_type" and "m_keywords", and the other four keys are absent.
            Bundle bundle = new Bundle();
            if (type != null) bundle.putSerializable("m_type", type);
            if (topicId != null) bundle.putString("m_topic_id", topicId);
            if (keywords != null) bundle.putString("m_keywords", keywords);
            if (memberId != null) bundle.putString("m_member_id", memberId);
            if (leaderboardType != null) bundle.putString("m_leaderboard_type", leaderboardType);
            if (leaderboardTimeType != null) bundle.putString("m_leaderboard_time_type", leaderboardTimeType);

            return bundle;
        }

        public FeedFragment toFragment() {
            // Arguments are attached on a newly created fragment before it is returned, since
            // setArguments must run before the fragment's state is saved.
            FeedFragment fragment = new FeedFragment();
            fragment.setArguments(toBundle());

            return fragment;
        }
    }
}
