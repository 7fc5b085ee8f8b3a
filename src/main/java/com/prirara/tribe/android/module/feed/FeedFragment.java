/*
 * Shows one kind of blog feed in a two-column RecyclerView, and feedType decides which presenter
 * query fills it and which special cases apply. initData creates the adapter over the presenter's
 * items and attaches scroll, refresh and bus listeners. All reloads go through initListeners,
 * which resets the presenter's page and calls loadFeedData. The presenter answers through
 * updateCount, refreshFeed, showContent and hideContent, which notify the adapter and end the
 * refresh layout's animations. Bus events patch matching blogs in the list in place. Lifecycle
 * hooks pause, resume or release the shared video player only while its play tag is
 * FeedItemAdapter.TAG.
 */
package com.prirara.tribe.android.module.feed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.View;

import app.routing.ScreenRouter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FeedFragmentBinding;
import com.prirara.tribe.android.event.BlogEvent;
import com.prirara.tribe.android.event.CollectEvent;
import com.prirara.tribe.android.event.DeleteEvent;
import com.prirara.tribe.android.event.FeatureEvent;
import com.prirara.tribe.android.event.PostEvent;
import com.prirara.tribe.android.event.RefreshEvent;
import com.prirara.tribe.android.event.TextEvent;
import com.prirara.tribe.android.event.TopicEvent;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.JalveVanFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.feed.adapter.BaseFeedViewBinder;
import com.prirara.tribe.android.module.feed.adapter.FeedAdapter;
import com.prirara.tribe.android.module.feed.adapter.FeedItemAdapter;
import com.prirara.tribe.android.module.feed.decoration.FeedDividerDecoration;
import com.prirara.tribe.android.module.feed.blog.BannerFeedItem;
import com.prirara.tribe.android.module.feed.blog.NormalFeedItem;
import com.prirara.tribe.android.module.feed.blog.SuperFeedItem;
import com.prirara.tribe.android.module.feed.view.presenter.FeedPresenter;
import com.prirara.tribe.android.module.feed.view2.FeedView;
import com.prirara.tribe.android.module.feed.view.FeedEventView;
import com.prirara.tribe.android.model.api.response.ErrorModel;
import com.prirara.tribe.android.module.writecomment.event.CommentPublishedEvent;
import com.prirara.tribe.android.util.AnalyticsUtil;
import com.prirara.tribe.android.util.AppLauncher;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.KeyboardUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.dialog.ShareDialog;
import com.prirara.tribe.android.util.dialog.AppDialog.MaterialDialogBuilder;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.listener.EndlessScrollListener;
import com.prirara.tribe.android.util.share.ShareUiListener;
import com.prirara.tribe.android.util.share.ShareActionListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.HashMap;
import java.util.Map;

public class FeedFragment extends JalveVanFragment<FeedFragmentBinding, FeedView>
        implements BaseFeedViewBinder.Listener, FeedEventView {

    /**
     * Set from onConfigurationChanged; while true, scrolling a playing feed video out of view does
     * not release it.
     */
    private boolean isLandscape;
    /**
     * Records whether a feed video was playing when the fragment was last paused or hidden, so
     * onResume restarts playback only in that case.
     */
    private boolean wasVideoPlaying;

    private GridLayoutManager layoutManager;
    /**
     * Adapter for RecyclerView
     */
    private FeedAdapter feedAdapter;

    /**
     * Picks the presenter query in loadFeedData and the analytics tab name, and turns on special
     * cases: PERSONAL has no pull-to-refresh, LEADERBOARD has no endless-scroll listener, and
     * COLLECT drops uncollected blogs instead of updating them.
     */
    FeedType feedType;

    /**
     * Each argument is read by one feed type only: personalUserId by PERSONAL, topicName by
     * TOPIC_BLOG and searchKeyword by SEARCH.
     */
    String personalUserId;
    String topicName;
    String searchKeyword;

    //For leaderboard
    String leaderboardType;
    /**
     * Only the LEADERBOARD feed reads these two values, and it passes both unchanged to
     * loadLeaderboardFeeds.
     */
    String leaderboardPeriod;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_feed;
    }

    /**
     * The presenter is built with the feedType held at the moment the base class asks for it;
     * subclasses can override this factory to supply another FeedView.
     */
    protected FeedView newPresenter() {
        return new FeedPresenter(feedType);
    }

    @Override
    protected void initViews() {
        ScreenRouter.injectFeedFragment(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Router-managed fields are written into the bundle here and read back in
        // onViewStateRestored.
        ScreenRouter.saveFeedFragmentState(this, outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ScreenRouter.restoreFeedFragmentState(this, savedInstanceState);
    }

    @Override
    protected void initData() {
        feedAdapter = new FeedAdapter(this, feedType);
        // A member's feed cannot be pulled to refresh.
        if (feedType == FeedType.PERSONAL) {
            binding.refreshLayout.setEnabled(false);
        }
        // Two columns. NormalFeedItem fills one column, so two of them share a row. Every other item
        // spans both columns.
        layoutManager = new FixedGridLayoutManager(getMagicActivity(), 2, GridLayoutManager.VERTICAL, false);
        // Reads the adapter's item at each position during layout. For example, items [Banner,
        // Normal, Normal, Super] get spans 2, 1, 1, 2, so the two NormalFeedItems share the second
        // row.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (feedAdapter.getItems().get(position) instanceof NormalFeedItem) {
                    return 1;
                }
                return 2;
            }
        });
        binding.recyclerView.setLayoutManager(layoutManager);
        // Items are handed over before the adapter is attached, because the span lookup above
        // reads feedAdapter.getItems() as soon as layout starts.
        feedAdapter.setItems(presenter.getItems());
        binding.recyclerView.setAdapter(feedAdapter);

        // Divider thickness is the feed_divider_height dimension rounded to whole pixels.
        binding.recyclerView.addItemDecoration(new FeedDividerDecoration(getMagicActivity(), feedType,
                DensityUtils.roundPx(getResources().getDimension(R.dimen.feed_divider_height)), feedAdapter));
        // Leaderboard feeds get neither load-more paging nor the release of off-screen videos.
        if (feedType != FeedType.LEADERBOARD) {
            binding.recyclerView.addOnScrollListener(new EndlessScrollListener(EndlessScrollListener.LayoutManagerType.LINEAR) {
                int firstVisiblePosition;
                int lastVisiblePosition;

                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                    firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Releases a feed video only when its play position lies outside the visible
                    // range. For example, with rows 4 to 9 visible, play position 2 is released
                    // and position 5 keeps playing.
                    if (GSYVideoManager.instance().getPlayPosition() >= 0) {
                        int playPosition = GSYVideoManager.instance().getPlayPosition();
                        if (GSYVideoManager.instance().getPlayTag().equals(FeedItemAdapter.TAG) &&
                                (playPosition < firstVisiblePosition || playPosition > lastVisiblePosition)) {
                            if (!isLandscape) {
                                GSYVideoPlayer.releaseAllVideos();
                                // After the players are released, every row is rebound so that it
                                // can redraw.
                                feedAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onLoadMore() {
                    // Requests the next page only when no pull-to-refresh or earlier load is
                    // running and the presenter reports more pages, so one fast scroll cannot ask
                    // for the same page twice.
                    if (!binding.refreshLayout.isRefreshing() && presenter != null && presenter.hasMore()
                            && !presenter.isLoading()) {
                        loadFeedData();
                    }
                }
            });
        }
        KeyboardUtil.hideOnScroll(binding.recyclerView);
        // Change animations are turned off so that the notifyItemChanged calls from bus events
        // rebind rows in place, without a cross-fade.
        RecyclerView.ItemAnimator itemAnimator = binding.recyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Pull-to-refresh restarts from the first page. The null check covers a refresh that fires
        // before a presenter exists.
        binding.refreshLayout.setOnRefreshListener(refreshLayout -> {
            if (presenter != null) {
                initListeners();
            }
        });

        // Registers the @Subscribe methods below with the bus.
        RxBusHolder.getBus().register(this);
    }

    @Override
    protected void initListeners() {
        // Single restart point, used by pull-to-refresh, the double-tap event, setSearchKeyword
        // and scrollToTopAndRefresh. The page is reset before loading so the next result starts
        // from the first page.
        presenter.resetPage();
        loadFeedData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the fragment is hidden, for example by swiping away in a pager, a feed-owned video
        // is paused and its playing state is saved for onResume.
        if (!isVisibleToUser && FeedItemAdapter.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            wasVideoPlaying = GSYVideoManager.instance().getMediaPlayer().isPlaying();
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes only a player that still carries the feed's tag and was playing when the
        // fragment was paused or hidden.
        if (FeedItemAdapter.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            if (wasVideoPlaying) {
                GSYVideoManager.onResume();
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (FeedItemAdapter.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            wasVideoPlaying = GSYVideoManager.instance().getMediaPlayer().isPlaying();
            GSYVideoManager.onPause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaching the adapter drops the list's hold on its rows. Videos are released only if the
        // shared player carries the feed's tag, so other screens' players are left alone.
        binding.recyclerView.setAdapter(null);
        if (FeedItemAdapter.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
            GSYVideoPlayer.releaseAllVideos();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the activity result to the Tencent share SDK, which reports the outcome of a
        // share started by shareBlog to shareListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
    }

    /**
     * 监听分享的回调
     */
    private final IUiListener shareListener = new ShareUiListener();

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Any orientation other than landscape counts as portrait here.
        if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
            isLandscape = false;
        } else {
            isLandscape = true;
        }
    }

    /**
     * Returns true only when the back press was used up by leaving full-screen video, so the
     * caller should then do nothing more.
     */
    public boolean onBackPressed() {
        return getActivity() != null
                && getActivity().findViewById(android.R.id.content) != null
                && StandardGSYVideoPlayer.backFromWindowFull(getActivity());
    }

    private void loadFeedData() {
        // Maps each feed type to one presenter query. TOPIC_BLOG and SEARCH load nothing while
        // their text is empty, and types without a case load nothing.
        switch (feedType) {
            case ATTENTION:
                presenter.loadFollowingFeeds();
                break;
            case HISTORY:
                presenter.loadHistoryFeeds();
                break;
            case SMART:
                presenter.loadSmartFeeds();
                break;
            case LATEST:
                presenter.loadCreatedFeeds();
                break;
            case MAIN:
                presenter.loadCommentedFeeds();
                break;
            case TOPIC_BLOG:
                if (!TextUtils.isEmpty(topicName)) {
                    presenter.loadTopicFeeds(topicName);
                }
                break;
            case COLLECT:
                presenter.loadCollectionsFeeds();
                break;
            case SEARCH:
                if (!TextUtils.isEmpty(searchKeyword)) {
                    presenter.searchFeeds(searchKeyword);
                }
                break;
            case LEADERBOARD:
                presenter.loadLeaderboardFeeds(leaderboardType, leaderboardPeriod);
                break;
            case PERSONAL:
                presenter.loadMemberFeeds(personalUserId);
                break;
            default:
                break;
        }
    }

    @Override
    @Subscribe
    public void onDoubleTapMainViewEvent(RefreshEvent event) {
        // Every feed fragment on the bus gets this event, so only the visible one reacts. The cast
        // holds because GridLayoutManager extends LinearLayoutManager.
        if (getUserVisibleHint()) {
            ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).scrollToPositionWithOffset(0, 0);
            initListeners();
        }
    }

    @Override
    @Subscribe
    public void onUpdateBlogEvent(DeleteEvent event) {
        // This handler and the four below it pass the event's blog to updateBlogItem, which swaps
        // it in wherever it appears in the list.
        updateBlogItem(event.blog);
    }

    @Override
    @Subscribe
    public void onLikeEvent(PostEvent event) {
        // Events that carry no post are ignored.
        if (event.post != null) {
            updateBlogItem(event.post);
        }
    }

    @Override
    @Subscribe
    public void onCommentEvent(CommentPublishedEvent event) {
        updateBlogItem(event.post);
    }

    @Override
    @Subscribe
    public void onUnLikeBlogEvent(CollectEvent event) {
        updateBlogItem(event.blog);
    }

    @Override
    @Subscribe
    public void onCollectBlogEvent(BlogEvent event) {
        updateBlogItem(event.blog);
    }

    @Override
    @Subscribe
    public void onUncollectBlogEvent(FeatureEvent event) {
        // In the collections feed, an uncollected blog is removed from the list and the whole
        // adapter is rebound. Other feeds only refresh that blog.
        if (feedType == FeedType.COLLECT) {
            for (int i = 0; i < feedAdapter.getItems().size(); i++) {
                Object item = feedAdapter.getItems().get(i);
                if (item instanceof Blog && event.blog.equals(feedAdapter.getItems().get(i))) {
                    feedAdapter.getItems().remove(item);
                }
            }
            feedAdapter.notifyDataSetChanged();
        } else {
            updateBlogItem(event.blog);
        }
    }

    @Override
    @Subscribe
    public void onFollowEvent(TextEvent event) {
        // The event text is used as the author id whose follow state changed; TopicEvent does the
        // same for unfollow.
        updateFollowState(true, event.text);
    }

    @Override
    @Subscribe
    public void onUnfollowEvent(TopicEvent event) {
        updateFollowState(false, event.text);
    }

    /**
     * Walks every row, including blogs nested in NormalFeedItem, SuperFeedItem and BannerFeedItem,
     * and updates each blog whose author id matches userId. NormalFeedItem and BannerFeedItem are
     * rebuilt around the updated blog, with the NormalFeedItem keeping its mIndex. SuperFeedItem
     * is edited in place.
     */
    private void updateFollowState(boolean followed, String userId) {
        for (int i = 0; i < feedAdapter.getItems().size(); i++) {
            Object item = feedAdapter.getItems().get(i);
            if (item instanceof Blog
                    && userId.equals(((Blog) item).author.id)) {
                feedAdapter.getItems().set(i, updateLikeState(followed, (Blog) item));
            } else if (item instanceof NormalFeedItem && userId.equals(((NormalFeedItem) item).normalBlog.author.id)) {
                feedAdapter.getItems().set(i, new NormalFeedItem(
                        updateLikeState(followed, ((NormalFeedItem) item).normalBlog),
                        ((NormalFeedItem) item).mIndex));
            } else if (item instanceof SuperFeedItem) {
                for (int j = 0; j < ((SuperFeedItem) item).superBlogs.size(); j++) {
                    Blog blog = ((SuperFeedItem) item).superBlogs.get(j);
                    if (userId.equals(blog.author.id)) {
                        ((SuperFeedItem) item).superBlogs.set(j, updateLikeState(followed, blog));
                    }
                }
                feedAdapter.getItems().set(i, item);
            } else if (item instanceof BannerFeedItem
                    && userId.equals(((BannerFeedItem) item).bannerBlog.author.id)) {
                feedAdapter.getItems().set(i, new BannerFeedItem(
                        updateLikeState(followed, ((BannerFeedItem) item).bannerBlog)));
            }
            feedAdapter.notifyItemChanged(i);
        }
    }

    /**
     * Sets the author's follow flag, not a like flag, and moves followersCount by one, e.g. 10
     * becomes 11 on follow and 9 on unfollow. It changes the given Blog and returns that same
     * object.
     */
    private Blog updateLikeState(boolean liked, Blog blog) {
        blog.author.isFollowing = liked;
        if (liked) {
            blog.author.followersCount++;
        } else {
            blog.author.followersCount--;
        }
        return blog;
    }

    /**
     * Blog.equals, compared against each list entry (wrappers included), decides which rows match.
     * The incoming blog takes the old itemStyle so the row keeps its layout. SuperFeedItem is
     * changed in place, while the other forms replace the stored entry.
     */
    private void updateBlogItem(Blog blog) {
        for (int i = 0; i < feedAdapter.getItems().size(); i++) {
            if (blog.equals(feedAdapter.getItems().get(i))) {
                Object item = feedAdapter.getItems().get(i);
                if (item instanceof Blog) {
                    blog.itemStyle = ((Blog) item).itemStyle;
                    feedAdapter.getItems().set(i, blog);
                    feedAdapter.notifyItemChanged(i);
                } else if (item instanceof NormalFeedItem) {
                    blog.itemStyle = ((NormalFeedItem) item).normalBlog.itemStyle;
                    feedAdapter.getItems().set(i, new NormalFeedItem(blog, ((NormalFeedItem) item).mIndex));
                    feedAdapter.notifyItemChanged(i);
                } else if (item instanceof SuperFeedItem) {
                    SuperFeedItem groupItem = (SuperFeedItem) item;
                    int indexOf = groupItem.superBlogs.indexOf(blog);
                    blog.itemStyle = groupItem.superBlogs.get(indexOf).itemStyle;
                    groupItem.superBlogs.set(indexOf, blog);
                    feedAdapter.notifyItemChanged(i);
                } else if (item instanceof BannerFeedItem) {
                    blog.itemStyle = ((BannerFeedItem) item).bannerBlog.itemStyle;
                    feedAdapter.getItems().set(i, new BannerFeedItem(blog));
                    feedAdapter.notifyItemChanged(i);
                }
            }
        }
    }

    @Override
    public void showContent() {
        // Ends the refresh animation only once no load is running. Posting defers the call to the
        // view's message queue.
        if (!presenter.isLoading()) {
            binding.refreshLayout.post(() -> binding.refreshLayout.finishRefresh(0));
        }
    }

    @Override
    public void hideContent() {
        // Ends the load-more animation, whatever the outcome.
        binding.refreshLayout.post(() -> binding.refreshLayout.finishLoad(0));
    }

    @Override
    public void updateCount(boolean clearOldData, int start, int count) {
        // A fresh first page jumps to the top and rebinds everything. A later page announces only
        // its own range, e.g. start 20 and count 10 insert positions 20 to 29.
        if (clearOldData) {
            layoutManager.scrollToPositionWithOffset(0, 0);
            feedAdapter.notifyDataSetChanged();
        } else {
            feedAdapter.notifyItemRangeInserted(start, count);
        }
        updateEmptyView();
        // The page is in, so a pull-to-refresh in progress ends here.
        showContent();
    }

    @Override
    public void refreshFeed() {
        // Both animations are stopped together, because the presenter may call this after either a
        // refresh or a load-more.
        binding.refreshLayout.post(() -> {
            binding.refreshLayout.finishRefresh(0);
            binding.refreshLayout.finishLoad(0);
        });
        updateEmptyView();
    }

    @Override
    public void onBlogLiked(ErrorModel result) {
        showReputationGain(result);
    }

    private void updateEmptyView() {
        // The empty view is shown exactly when the adapter's list is empty.
        if (CollectionUtils.isEmpty(feedAdapter.getItems())) {
            binding.emptyView.setVisibility(View.VISIBLE);
        } else {
            binding.emptyView.setVisibility(View.GONE);
        }
    }

    private void trackFeedClick(Blog blog) {
        // Opens the blog detail for every feed type but logs CLICK_IN_FEED only for MAIN,
        // ATTENTION, SMART and LATEST, each tagged with its tab name.
        String tabName = null;
        switch (feedType) {
            case MAIN:
                tabName = "homepage";
                break;
            case ATTENTION:
                tabName = "following";
                break;
            case SMART:
                tabName = "featured";
                break;
            case LATEST:
                tabName = "latest";
                break;
            default:
                break;
        }
        ScreenRouter.newBlogDetailBuilder(blog).start(getActivity());
        if (tabName != null) {
            Map<String, Object> props = new HashMap<>();
            props.put("feedTabName", tabName);
            AnalyticsUtil.trackEventWithProps("CLICK_IN_FEED", props);
        }

    }

    /**
     * Lets code outside this class update the empty view after it changes the items.
     */
    public void onItemsChanged() {
        updateEmptyView();
    }

    @Override
    public void onItemShare(Blog blog) {
        shareBlog(blog);
    }

    @Override
    public void onItemPrimaryAction(int position, Blog blog) {
        trackFeedClick(blog);
    }

    @Override
    public void onAuthorClicked(String memberId) {
        ScreenRouter.newPersonalBuilder(memberId).start(getActivity());
    }

    @Override
    public void openItem(Blog blog) {
        trackFeedClick(blog);
    }

    @Override
    public void onItemCommentClicked(Blog blog) {
        ScreenRouter.newBlogDetailBuilder(blog).fromComment(true).start(getActivity());
    }

    @Override
    public void onItemDetail(Blog blog) {
        // Opens the blog's external link, with its link title, through AppLauncher.
        AppLauncher.openUrl(getActivity(), blog.linkTitle, blog.link, true);
    }

    @Override
    public void openPostLeaderboard() {
        ScreenRouter.newPostLeaderboardBuilder().start(getActivity());
    }

    @Override
    public void onBigImageSelected() {
        // Both layout switches reshape the item list through the presenter, which changes
        // positions and span sizes, so the whole list is rebound.
        presenter.unwrapNormalItems();
        feedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSmallImageSelected() {
        presenter.wrapNormalItems();
        feedAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemSecondaryAction(int position, Blog blog) {
        // A like is sent at once. An unlike first asks for confirmation and then passes the same
        // position to the presenter.
        if (!blog.liked) {
            presenter.likeBlog(blog, position);
        } else {
            new MaterialDialogBuilder(getMagicActivity())
                    .content(getString(R.string.alert_unlink_confirm))
                    .negativeText(R.string.no)
                    .positiveText(R.string.yes)
                    .onPositive((dialog, which) -> presenter.unlikeBlog(blog, position))
                    .show();
        }
    }

    /**
     * Setting a keyword restarts the search from the first page. An empty keyword loads nothing.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = searchKeyword;
        initListeners();
    }

    /**
     * Scrolls to the top before reloading, so the first page starts in view.
     */
    public void scrollToTopAndRefresh() {
        layoutManager.scrollToPositionWithOffset(0, 0);
        initListeners();
    }

    public void scrollToTop() {
        layoutManager.scrollToPositionWithOffset(0, 0);
    }

    /**
     * A new Weibo handler is registered each time and stored on the host activity. The host must
     * be a JalveVanActivity, because the cast fails otherwise.
     */
    public void shareBlog(Blog blog) {
        ShareDialog shareDialog = new ShareDialog(getActivity());
        WbShareHandler wbShareHandler = new WbShareHandler(getActivity());
        wbShareHandler.registerApp();
        ((JalveVanActivity) getActivity()).setShareHandler(wbShareHandler);
        // The action listener reads back the handler just stored on the activity and uses the
        // blog's id and title. The title also heads the dialog.
        shareDialog.setListenerAndTitle(
                new ShareActionListener(getActivity(), shareListener, JalveVanApplication.getShareClient(),
                        ((JalveVanActivity) getActivity()).getShareHandler(), blog.id, blog.title), blog.title);
        shareDialog.show();
    }
}
