package com.prirara.tribe.android.module.feed.view;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.event.BlogEvent;
import com.prirara.tribe.android.event.CollectEvent;
import com.prirara.tribe.android.event.DeleteEvent;
import com.prirara.tribe.android.event.FeatureEvent;
import com.prirara.tribe.android.event.PostEvent;
import com.prirara.tribe.android.event.RefreshEvent;
import com.prirara.tribe.android.event.TextEvent;
import com.prirara.tribe.android.event.TopicEvent;
import com.prirara.tribe.android.module.base.view.ContentView;
import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.module.writecomment.event.CommentEvent;

public interface FeedEventView extends ContentView, MvpView {

    @Subscribe
    void onDoubleTapMainViewEvent(RefreshEvent event);

    @Subscribe
    void onUpdateBlogEvent(DeleteEvent event);

    @Subscribe
    void onUncollectBlogEvent(FeatureEvent event);

    @Subscribe
    void onLikeEvent(PostEvent event);

    @Subscribe
    void onUnLikeBlogEvent(CollectEvent event);

    @Subscribe
    void onCollectBlogEvent(BlogEvent event);

    @Subscribe
    void onCommentEvent(CommentEvent event);

    @Subscribe
    void onUnfollowEvent(TopicEvent event);

    @Subscribe
    void onFollowEvent(TextEvent event);

    /**
     * hintThreshold is passed in alongside followedTopicCount so the view can compare the two
     * itself.
     */
    void updateCount(boolean isLogin,int followedTopicCount,int hintThreshold);

    void refreshFeed();
}
