/*
 * Declares the view contract for a feed screen: nine RxBus-subscribed handlers, each chosen by the
 * event type of its parameter, plus three callbacks that report page binding, a failed load and a
 * like result. It extends both the content and MVP view contracts, so an implementer serves as
 * both.
 */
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
import com.prirara.tribe.android.model.api.response.ErrorModel;
import com.prirara.tribe.android.module.writecomment.event.CommentPublishedEvent;

public interface FeedEventView extends ContentView, MvpView {

    /**
     * Subscribed methods are matched to posted events by parameter type, so a RefreshEvent, not
     * the method name, decides when this runs; the same holds for every handler below.
     */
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
    void onCommentEvent(CommentPublishedEvent event);

    @Subscribe
    void onUnfollowEvent(TopicEvent event);

    @Subscribe
    void onFollowEvent(TextEvent event);

    /**
     * A page was bound: clearOldData on a refresh, else count rows were appended at start.
     */
    void updateCount(boolean clearOldData, int start, int count);

    /** A load failed. */
    void refreshFeed();

    /** A like succeeded; the result carries the reputation gained. */
    void onBlogLiked(ErrorModel result);
}
