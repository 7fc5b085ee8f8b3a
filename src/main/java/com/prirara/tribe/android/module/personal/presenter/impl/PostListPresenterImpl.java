/*
 * Pages through the comments on a user's wall. refresh fetches the wall owner and resets paging;
 * loadComments then requests pages of 20 by owner id. Each page is appended twice: as raw Comment
 * objects and as mapped tree rows for a multitype list. The page counter starts at -1, so each
 * request asks for page + 1, and a value of -1 marks a reset that clears both lists. Like, unlike
 * and delete call the API and then post events on the RxBus for the view's subscribers.
 * loadComments reads owner.id, so a refresh must have succeeded before it is called.
 */
package com.prirara.tribe.android.module.personal.presenter.impl;

import android.text.TextUtils;

import com.prirara.tribe.android.event.CommentEvent;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.BlogDetailMapper;
import com.prirara.tribe.android.module.blogdetail.holder.FirstItemHolder;
import com.prirara.tribe.android.module.blogdetail.holder.SecondItemHolder;
import com.prirara.tribe.android.module.blogdetail.model.CommentHeader;
import com.prirara.tribe.android.module.personal.presenter.PostListPresenter;
import com.prirara.tribe.android.module.personal.view.PostListView;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;

public class PostListPresenterImpl extends BasePresenter<PostListView> implements PostListPresenter {
    /**
     * User whose wall is shown; fixed for the life of the presenter.
     */
    private final String userId;
    /**
     * Display rows built from the comments, plus a trailing header once the last page has loaded;
     * getItems hands out this same instance.
     */
    private final Items items = new Items();

    /**
     * Raw comments from every loaded page in load order; findPost searches this list.
     */
    private ArrayList<Comment> posts = new ArrayList<>();
    /**
     * Set while a comment request is in flight, so loadComments does not start overlapping
     * requests.
     */
    private boolean loading;
    /**
     * Index of the last page appended. -1 means nothing is loaded yet or a refresh is pending, so
     * the next request asks for page 0.
     */
    private int page = -1;
    /**
     * True when the last page held at least 20 top-level comments.
     */
    private boolean moreAvailable;
    /**
     * Wall returned by the last refresh; its id keys the comment requests.
     */
    private Blog owner;

    public PostListPresenterImpl(String userId) {
        this.userId = userId;
    }

    @Override
    public List<?> getItems() {
        return items;
    }

    @Override
    public Blog getOwner() {
        return owner;
    }

    @Override
    public ArrayList<Comment> getPosts() {
        return posts;
    }

    @Override
    public boolean hasMore() {
        return moreAvailable;
    }

    @Override
    public void refresh(boolean cache, int currentPage) {
        // cache only chooses withLoadingOnIo over withLoadingOnMain. On success, the owner is
        // stored and paging resets, so loadComments fetches page 0 and clears the old lists.
        api.getWall(userId)
                .doOnNext(wall -> owner = wall)
                .compose(cache ? RxTransformers.withLoadingOnIo(view) : RxTransformers.withLoadingOnMain(view))
                .compose(bindUntilDestroy())
                .subscribe(wall -> {
                    moreAvailable = true;
                    page = -1;
                    loadComments();
                });
    }

    @Override
    public void loadComments() {
        // A call made while a request is in flight returns without doing anything.
        if (!loading) {
            // Set before subscribing. doFinally clears it on completion, error or disposal.
            loading = true;
            // The page size of 20 matches the threshold used for moreAvailable below.
            api.getComments(owner.id, page + 1, 20)
                    .doOnNext(listResult -> {
                        // only top-level comments count towards a full page
                        int topLevelCount = 0;
                        for (Comment comment : listResult.comments) {
                            if (TextUtils.isEmpty(comment.parentId)) {
                                topLevelCount++;
                            }
                        }
                        // For example, 20 top-level comments plus 5 replies counts as 20, so more
                        // pages are assumed; 19 top-level comments plus 30 replies marks the end.
                        moreAvailable = topLevelCount >= 20;
                    })
                    .doFinally(() -> loading = false)
                    .compose(RxTransformers.withLoadingOnMain(view))
                    .compose(bindUntilDestroy())
                    .subscribe(listResult -> {
                        // A -1 page means this is the first page after a refresh, so earlier data
                        // is dropped before appending.
                        if (page == -1) {
                            posts.clear();
                            items.clear();
                        }
                        // page only advances on success, so a failed request leaves it unchanged
                        // and the same page is requested next time.
                        page++;
                        posts.addAll(listResult.comments);
                        // Maps this page's comments into tree rows through BlogDetailMapper,
                        // passing a new empty Blog rather than owner.
                        items.addAll(BlogDetailMapper.buildCommentTree(new Blog(), listResult.comments));
                        // On the last page, a CommentHeader flagged true is appended after the
                        // rows to close the list.
                        if (!moreAvailable) {
                            items.add(new CommentHeader("\u7559\u8a00", true));
                        }
                        view.notifyDataSetChanged();
                    });
        }
    }

    @Override
    public void likeComment(Comment comment) {
        // The comment object is updated in place before the subscriber runs, so every holder of
        // this reference sees liked and the raised count; for example, 4 likes becomes 5.
        api.likePost(comment.id)
                .doOnNext(obj -> {
                    comment.liked = true;
                    comment.likesCount++;
                })
                .compose(RxTransformers.withLoadingOnMain(view))
                .compose(bindUntilDestroy())
                .subscribe(obj -> {
                    // The view shows the response's reputation change, a FirstItemHolder event
                    // tells subscribers which comment was liked, and the session reputation is
                    // updated with the flag true.
                    view.showReputationChange(obj);
                    RxBusHolder.getBus().post(new FirstItemHolder(comment));
                    UserSession.updateReputation(obj, true);
                });
    }

    @Override
    public void unlikeComment(Comment comment) {
        api.unlikePost(comment.id)
                .doOnNext(obj -> {
                    comment.liked = false;
                    // Clamped at 0, so a count already at 0 stays 0 instead of going to -1.
                    comment.likesCount = Math.max(comment.likesCount - 1, 0);
                })
                .compose(RxTransformers.withLoadingOnMain(view))
                .compose(bindUntilDestroy())
                .subscribe(obj -> {
                    // Only a SecondItemHolder event is posted; no reputation update follows an
                    // unlike.
                    RxBusHolder.getBus().post(new SecondItemHolder(comment));
                });
    }

    @Override
    public boolean isOwnerComment(Comment comment) {
        // Compares the comment's rootId with the wall owner's id, so owner must already be set.
        return TextUtils.equals(comment.rootId, owner.id);
    }

    @Override
    public Comment findPost(String id) {
        // Linear scan by id over the loaded posts; returns the first match, or null if there is
        // none.
        for (Comment post : posts) {
            if (TextUtils.equals(post.id, id)) {
                return post;
            }
        }
        return null;
    }

    @Override
    public void deleteComment(Comment comment) {
        // The local lists are not changed here; removing the comment is left to the subscribers of
        // the posted CommentEvent.
        api.deleteComment(comment.id)
                .compose(RxTransformers.withLoadingOnMain(view))
                .compose(bindUntilDestroy())
                .subscribe(o -> RxBusHolder.getBus().post(new CommentEvent(comment)));
    }
}
