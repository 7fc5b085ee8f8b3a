/*
 * Loads pages of blogs for one feed kind, turns them into the mixed row list the screen renders,
 * and tracks paging state. Each load method sets loading and hands the resulting blog list to
 * bindItems, or calls view.refreshFeed on failure; all except the leaderboard request page+1 with
 * 20 per page. bindItems clears loading, advances page, groups the blogs into header, banner,
 * super, normal, separator and plain rows, and merges them into the shared Items. Because page
 * starts at -1, the first successful load makes it 0 and counts as a refresh, so resetPage must
 * run before reloading from the top. Like and unlike change the Blog in place and post a bus
 * event.
 */
package com.prirara.tribe.android.module.feed.view.presenter;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.event.CollectEvent;
import com.prirara.tribe.android.event.PostEvent;
import com.prirara.tribe.android.model.api.response.FeedsResponse;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.base.view.ContentView;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.feed.blog.BannerFeedItem;
import com.prirara.tribe.android.module.feed.blog.FeedHeaderItem;
import com.prirara.tribe.android.module.feed.blog.FooterItem;
import com.prirara.tribe.android.module.feed.blog.NormalFeedItem;
import com.prirara.tribe.android.module.feed.blog.SeparatorItem;
import com.prirara.tribe.android.module.feed.blog.SuperFeedItem;
import com.prirara.tribe.android.module.feed.view.FeedEventView;
import com.prirara.tribe.android.module.feed.view2.FeedView;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.RxTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class FeedPresenter extends BasePresenter<FeedEventView> implements FeedView {

    /**
     * The one list the adapter reads; bindItems clears it on page 0 and appends to it, and the
     * wrap and unwrap methods replace entries in place without changing its size.
     */
    private final Items items;
    private final FeedType feedType;
    /**
     * Set from each response: true whenever that page held at least one blog, so the end is
     * detected only after an empty page arrives.
     */
    private boolean hasMore;
    private boolean loading;
    /**
     * Index of the last bound page; -1 means nothing is loaded yet, so the first request asks for
     * page 0 and bindItems treats it as a refresh.
     */
    private int page = -1;

    public FeedPresenter(FeedType feedType) {
        this.items = new Items();
        this.feedType = feedType;
    }

    @Override
    public void resetPage() {
        this.page = -1;
    }

    @Override
    public Items getItems() {
        return items;
    }

    @Override
    public boolean hasMore() {
        return hasMore;
    }

    //最近评论
    @Override
    public void loadCommentedFeeds() {
        loading = true;
        Observable<List<Blog>> observable;
        // The featured blogs and the first commented page are fetched together; a failed featured
        // request becomes an empty list, so the commented blogs still show.
        if (page == -1) {  //第一页，配置bannerBlog
            Observable<List<Blog>> bannerObservable = getFeaturedBlogs()
                    .onErrorResumeNext(Observable.just(new ArrayList<>()))
                    .compose(bindUntilDestroy());
            // markAsItem sets each commented blog's featuredType to Item, so in the MAIN refresh
            // switch they fall to the default branch and become plain rows.
            Observable<List<Blog>> feedObservable = api.feedsLatest(page + 1, 20, "commented")
                    .doOnNext(updateHasMore())
                    .flatMap(flattenResponse())
                    .doOnNext(markAsItem())
                    .toList().toObservable()
                    .compose(bindUntilDestroy());
            // Both sides emit a single list, so zip emits once, appending the commented blogs
            // after the featured ones and keeping banners and supers first.
            observable = Observable.zip(bannerObservable, feedObservable, (blogs, blogs2) -> {
                blogs.addAll(blogs2);
                return blogs;
            }).compose(RxTransformers.withLoadingOnMain(view))
                    .compose(RxTransformers.withProgressDialog((ContentView) view))
                    .compose(bindUntilDestroy());
        } else {
            // Later pages skip the featured request and use the shared transformer, which adds the
            // loading and progress indicators.
            observable = api.feedsLatest(page + 1, 20, "commented")
                    .compose(toItemsTransformer());
        }
        observable.subscribe(this::bindItems, throwable -> view.refreshFeed());
    }

    //最新发布
    @Override
    public void loadCreatedFeeds() {
        loading = true;
        api.feedsLatest(page + 1, 20, "created")
                .compose(toItemsTransformer())
                .subscribe(this::bindItems, throwable -> view.refreshFeed());
    }

    //智能推荐
    @Override
    public void loadSmartFeeds() {
        loading = true;
        api.getSmartFeed(page + 1, 20)
                .compose(toItemsTransformer())
                .subscribe(this::bindItems, throwable -> view.refreshFeed());
    }

    //关注信息
    @Override
    public void loadFollowingFeeds() {
        loading = true;
        api.feedsFollowing(page + 1, 20)
                .compose(toItemsTransformer())
                .subscribe(this::bindItems, throwable -> view.refreshFeed());
    }

    //话题信息
    @Override
    public void loadTopicFeeds(String windowId) {
        loading = true;
        api.getTopicBlog(windowId, page + 1, 20)
                .compose(toItemsTransformer())
                .subscribe(this::bindItems, throwable -> view.refreshFeed());
    }

    //积分榜
    @Override
    public void loadLeaderboardFeeds(String type, String region) {
        loading = true;
        // The leaderboard request takes no page, so each call fetches the same list; hasMore still
        // follows whether that list was empty.
        api.feedsLeaderboard(type, region)
                .compose(toItemsTransformer())
                .subscribe(this::bindItems, throwable -> view.refreshFeed());
    }

    //收藏
    @Override
    public void loadCollectionsFeeds() {
        loading = true;
        api.getCollectionsBlog(page + 1, 20)
                .compose(toItemsTransformer())
                .doOnNext(blocks -> {
                    for (Blog blog : blocks) {
                        blog.collected = true;
                    }
                })
                .subscribe(this::bindItems, throwable -> view.refreshFeed());
    }

    //feed#main
    private Observable<List<Blog>> getFeaturedBlogs() {
        // Always asks for the first 20 featured blogs of the three listed kinds; markAsItem is not
        // applied here, so each blog keeps its own featuredType for bindItems to sort on.
        return api.getFeedsFeatured(0, 20, "Banner,Super,Normal")
                .flatMap(flattenResponse())
                .toList().toObservable();
    }

    //searchFeeds
    @Override
    public void searchFeeds(String searchKeyword) {
        loading = true;
        // Repeats the toItemsTransformer steps inline: hasMore, flatten, mark as Item, loading and
        // progress, collect into one list, bind to the lifecycle.
        api.search(searchKeyword, 20, page + 1)
                .doOnNext(response -> hasMore = response.blogs.size() >= 1)
                .flatMap(response -> Observable.fromIterable(response.blogs))
                .doOnNext(markAsItem())
                .compose(RxTransformers.withLoadingOnMain(view))
                .compose(RxTransformers.withProgressDialog((ContentView) view))
                .toList().toObservable()
                .compose(bindUntilDestroy())
                .subscribe(
                        this::bindItems,
                        throwable -> view.refreshFeed()
                );
    }

    //个人Feed
    @Override
    public void loadMemberFeeds(String userId) {
        loading = true;
        api.feedsMember(userId, page + 1, 20)
                .compose(toItemsTransformer())
                .subscribe(this::bindItems, throwable -> view.refreshFeed());
    }

    //浏览历史
    @Override
    public void loadHistoryFeeds() {
        loading = true;
        api.getHistoryFeeds(page + 1, 20)
                .compose(toItemsTransformer())
                .subscribe(this::bindItems, throwable -> view.refreshFeed());
    }

    //喜欢
    @Override
    public void likeBlog(Blog blog, int rank) {
        // The blog is changed in doOnNext before the subscriber runs, so onBlogLiked, the
        // PostEvent listeners and the reputation update all see liked set and the raised count.
        api.likePost(blog.id)
                .doOnNext(result -> {
                    blog.liked = true;
                    blog.likesCount = blog.likesCount + 1;
                })
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> {
                    view.onBlogLiked(result);
                    RxBusHolder.getBus().post(new PostEvent(blog));
                    UserSession.updateReputation(result, true);
                });
    }

    //取消喜欢
    @Override
    public void unlikeBlog(Blog blog, int rank) {
        // Unlike posts a CollectEvent instead of a PostEvent and neither notifies the view nor
        // updates reputation.
        api.unlikePost(blog.id)
                .doOnNext(result -> {
                    blog.liked = false;
                    // Clamped so the count never goes below 0; for example 3 becomes 2, and 0
                    // stays 0.
                    blog.likesCount = Math.max(0, blog.likesCount - 1);

                })
                .compose(RxTransformers.withLoadingOnIo(view))
                .compose(bindUntilDestroy())
                .subscribe(result -> RxBusHolder.getBus().post(new CollectEvent(blog)));
    }

    /**
     * Turns one page of blogs into rows and merges them into items: page 0 replaces the list,
     * later pages append only rows not already present, a FooterItem follows when hasMore is
     * false, and the view is told which range changed.
     */
    private void bindItems(List<Blog> items) {
        loading = false;
        // page advances before grouping, so the first successful load moves -1 to 0 and makes
        // refresh true; a failed load never reaches here and page stays put.
        page++;

        final boolean refresh = page == 0;
        // List size before this page is added; on load-more it becomes the start position passed
        // to updateCount.
        final int startIndex = this.items.size();
        Observable.just(items)
                .flatMap(new Function<List<Blog>, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(List<Blog> blogs) throws Exception {
                        // Rows for this page only; this local shadows the presenter's items field,
                        // which stays untouched until the subscriber runs.
                        List<Object> items = new ArrayList<>();
                        ArrayList<Blog> bannerToSort = new ArrayList<>();
                        ArrayList<Blog> superToSort = new ArrayList<>();
                        ArrayList<NormalFeedItem> normalToSort = new ArrayList<>();
                        ArrayList<Blog> itemToSort = new ArrayList<>();
                        // Layout preference per feed: small wraps each blog in a NormalFeedItem,
                        // big keeps it a plain Blog, and any other stored value leaves the blog
                        // off the page.
                        String rcImageType = JalveVanApplication.getPreferences().getString("feed_recommend_image_type", "small");
                        String attentionImageType = JalveVanApplication.getPreferences().getString("feed_follow_image_type", "big");
                        String latestImageType = JalveVanApplication.getPreferences().getString("feed_latest_image_type", "big");
                        // Counts every blog in page order from 1 and restarts with each call; it
                        // is written to the blog only for the leaderboard.
                        int rank = 1;
                        //正常索引
                        int normalIndex = 0;
                        for (Blog blog : blogs) {
                            if (feedType == FeedType.MAIN) {
                                if (refresh) {
                                    // Only the first MAIN page is split by kind; featuredType must
                                    // be non-null here, since a switch on a String throws
                                    // NullPointerException for null.
                                    switch (blog.featuredType) {
                                        case "Banner": //顶部banner
                                            bannerToSort.add(blog);
                                            break;
                                        case "Super": //超级Feed推荐
                                            superToSort.add(blog);
                                            break;
                                        case "Normal": //正常内容
                                            // normalIndex counts normal rows only; for example
                                            // Banner, Normal, Super, Normal yields indexes 0 and
                                            // 1.
                                            normalToSort.add(new NormalFeedItem(blog, normalIndex));
                                            normalIndex++;
                                            break;
                                        default:
                                            itemToSort.add(blog);
                                            break;
                                    }
                                } else {
                                    // Later MAIN pages become plain rows whatever their
                                    // featuredType.
                                    itemToSort.add(blog);
                                }
                            } else if (feedType == FeedType.SMART) {
                                if ("small".equals(rcImageType)) {
                                    normalToSort.add(new NormalFeedItem(blog, normalIndex));
                                    normalIndex++;
                                } else if ("big".equals(rcImageType)) {
                                    itemToSort.add(blog);
                                }
                            } else if (feedType == FeedType.ATTENTION) {
                                if ("small".equals(attentionImageType)) {
                                    normalToSort.add(new NormalFeedItem(blog, normalIndex));
                                    normalIndex++;
                                } else if ("big".equals(attentionImageType)) {
                                    itemToSort.add(blog);
                                }
                            } else if (feedType == FeedType.LATEST) {
                                if ("small".equals(latestImageType)) {
                                    normalToSort.add(new NormalFeedItem(blog, normalIndex));
                                    normalIndex++;
                                } else if ("big".equals(latestImageType)) {
                                    itemToSort.add(blog);
                                }
                            } else {
                                itemToSort.add(blog);
                            }
                            if (feedType == FeedType.LEADERBOARD) {
                                blog.rank = rank;
                            }
                            rank++;
                        }

                        // Header only on the first page of the three feeds with a layout
                        // preference, so it lands at index 0 of the list.
                        if (refresh && (feedType == FeedType.SMART
                                || feedType == FeedType.ATTENTION
                                || feedType == FeedType.LATEST)) {
                            items.add(new FeedHeaderItem(feedType));
                        }

                        //将bannerBlog放在最上方
                        if (!CollectionUtils.isEmpty(bannerToSort)) {
                            for (Blog topBanner : bannerToSort) {
                                items.add(new BannerFeedItem(topBanner));
                            }
                        }

                        //将superFeed放在第二个位置
                        if (!CollectionUtils.isEmpty(superToSort)) {
                            // All super blogs of the page share one row, in arrival order.
                            items.add(new SuperFeedItem(superToSort));
                        }

                        //将normal数据放在第三个位置
                        if (!CollectionUtils.isEmpty(normalToSort)) {
                            items.addAll(normalToSort);
                        }

                        //将item放在最下方
                        if (!CollectionUtils.isEmpty(itemToSort)) {
                            // page is already 0 whenever refresh is true, so the separator appears
                            // only between the featured block and the plain rows of the first MAIN
                            // page.
                            if (feedType == FeedType.MAIN && page == 0) {
                                items.add(new SeparatorItem());
                            }
                            items.addAll(itemToSort);
                        }
                        // For example, a first MAIN page with 1 banner, 2 super, 3 normal and 5
                        // other blogs gives BannerFeedItem, SuperFeedItem, three NormalFeedItems,
                        // SeparatorItem and five Blogs: 11 rows.
                        return Observable.fromIterable(items);
                    }
                })
                .filter(object -> {
                    if (refresh) return true; // keep all feeds when in refresh state
                    return !this.items.contains(object); // exclude duplicated feeds when load more
                })
                .compose(RxTransformers.ioToMain())
                .toList().toObservable()
                .compose(bindUntilDestroy())
                .subscribe(objects -> {
                    // A refresh drops all old rows, including any earlier FooterItem, before the
                    // new page goes in.
                    if (page == 0) {
                        this.items.clear();
                    }
                    this.items.addAll(objects);
                    // New row count, plus one for a footer; hasMore is false only after an empty
                    // page, so on load-more 40 existing rows give start 40 and count 1, the footer
                    // alone.
                    int lastIndex = objects.size();
                    if (this.items.size() > 0 && !hasMore) {
                        this.items.add(new FooterItem());
                        lastIndex++;
                    }

                    // A refresh passes 0 for both start and count; load-more passes the start and
                    // size of the appended range.
                    view.updateCount(refresh, refresh
                            ? 0
                            : startIndex, refresh ? 0 : lastIndex);
                });
    }

    //LoadMoreTransformerItem
    private ObservableTransformer<FeedsResponse, List<Blog>> toItemsTransformer() {
        // Shared paged pipeline: records hasMore from the raw response, flattens its blogs, marks
        // each as Item, shows loading and a progress dialog, then collects one list bound to the
        // lifecycle. The view must also be a ContentView, or the cast throws ClassCastException
        // when this is composed.
        return upstream -> {
            Observable<List<Blog>> stream = upstream.doOnNext(updateHasMore())
                    .flatMap(flattenResponse())
                    .doOnNext(markAsItem())
                    .compose(RxTransformers.withLoadingOnMain(view))
                    .compose(RxTransformers.withProgressDialog((ContentView) view))
                    .toList().toObservable()
                    .compose(bindUntilDestroy());
            return stream;
        };
    }

    /**
     * True from the start of a load until its blogs are bound in bindItems.
     */
    @Override
    public boolean isLoading() {
        return loading;
    }

    private Consumer<FeedsResponse> updateHasMore() {
        return response -> hasMore = response.blogs.size() >= 1;
    }

    private Function<FeedsResponse, ObservableSource<Blog>> flattenResponse() {
        return response -> Observable.fromIterable(response.blogs);
    }

    private Consumer<Blog> markAsItem() {
        // Because this overwrites featuredType, a MAIN refresh sorts by kind only the blogs from
        // getFeaturedBlogs.
        return blog -> blog.featuredType = "Item";
    }

    @Override
    public void unwrapNormalItems() {
        // Replaces each NormalFeedItem with its Blog at the same position, dropping the stored
        // index; other rows are left alone.
        NormalFeedItem featureFeedItem;
        for (int i = 0; i < items.size(); i++) {
            Object object = items.get(i);
            if (object instanceof NormalFeedItem) {
                featureFeedItem = (NormalFeedItem) object;
                items.set(i, featureFeedItem.normalBlog);
            }
        }
    }

    @Override
    public void wrapNormalItems() {
        // Wraps every plain Blog row, not only rows that were normal before, numbering them across
        // the whole list; for example Header, Blog, Blog becomes Header, NormalFeedItem 0,
        // NormalFeedItem 1.
        int index = 0;
        for (int i = 0; i < items.size(); i++) {
            Object rawObject = items.get(i);
            if (rawObject instanceof Blog) {
                Blog blog = (Blog) rawObject;
                items.set(i, new NormalFeedItem(blog, index));
                index++;
            }
        }
    }
}
