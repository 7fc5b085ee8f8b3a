/*
 * Contract a feed screen uses to drive its presenter: start a load for one feed source, ask
 * whether a load is running or more pages remain, read the shared Items list, like or unlike a
 * blog, and switch normal rows between wrapped and plain Blog form.
 */
package com.prirara.tribe.android.module.feed.view2;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import me.drakeet.multitype.Items;

public interface FeedView extends BasePresenter {

    boolean isLoading();

    boolean hasMore();

    void resetPage();

    Items getItems();

    void loadCommentedFeeds();

    void loadCreatedFeeds();

    void loadSmartFeeds();

    void loadFollowingFeeds();

    void loadTopicFeeds(String feedId);

    void loadLeaderboardFeeds(String type, String region);

    void loadCollectionsFeeds();

    void loadHistoryFeeds();

    void searchFeeds(String searchKeyword);

    void loadMemberFeeds(String type);

    void likeBlog(Blog blog, int rank);

    void unlikeBlog(Blog blog, int rank);

    void unwrapNormalItems();

    void wrapNormalItems();

}
