/*
 * Loads pages of 20 followed members or fans for a user and passes each page to the view, and
 * follows or unfollows a member and then pushes the updated member back to the view. Both list
 * loaders share one page counter and one hasMore flag. A page is requested at page + 1 and the
 * counter moves forward only when a response arrives, so a failed request is retried at the same
 * page. Each request is tied to the view's lifecycle through bindUntilDestroy.
 */
package com.prirara.tribe.android.module.follow.presenter.impl;

import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.follow.presenter.FollowPresenter;
import com.prirara.tribe.android.module.follow.view.FollowView;
import com.prirara.tribe.android.util.rx.RxTransformers;

public class FollowPresenterImpl extends BasePresenter<FollowView> implements FollowPresenter {

  /**
   * Starts at -1 so the first request asks for page 0. loadFollows and loadFans both advance this
   * one counter.
   */
  private int page = -1;
  private boolean hasMore;

  @Override public boolean hasMore() {
    return hasMore;
  }

  @Override public void loadFollows(String userId) {
    // hasMore is true when the page is full: 20 items gives true and 19 gives false. It is set in
    // doOnNext, before the subscriber sees the response.
    api.getFollow(userId, page + 1, 20)
        .doOnNext(response -> hasMore = response.followings.size() >= 20)
        .compose(RxTransformers.withLoadingOnIo(view))
        .compose(bindUntilDestroy())
        .subscribe(response -> {
          page++;
          view.showFollows(response.followings);
        });
  }

  @Override public void loadFans(String userId) {
    api.getFans(userId, page + 1, 20)
        .doOnNext(response -> hasMore = response.followers.size() >= 20)
        .compose(RxTransformers.withLoadingOnIo(view))
        .compose(bindUntilDestroy())
        .subscribe(response -> {
          page++;
          view.appendFollowers(response.followers);
        });
  }

  @Override public void follow(Member member) {
    api.follow(member.id)
        .compose(RxTransformers.withLoadingOnMain(view))
        .compose(bindUntilDestroy())
        .subscribe(result -> {
          // The member object is changed in place and then handed to the view, so anything else
          // holding the same instance sees the new state.
          member.isFollowing = true;
          view.updateUser(member);
        });
  }

  @Override public void unfollow(Member member) {
    api.unfollow(member.id)
        .compose(RxTransformers.withLoadingOnMain(view))
        .compose(bindUntilDestroy())
        .subscribe(result -> {
          member.isFollowing = false;
          view.updateUser(member);
        });
  }
}
