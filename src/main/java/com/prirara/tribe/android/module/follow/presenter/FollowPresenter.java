/*
 * Declares the presenter contract for paging a user's followed members and fans, following or
 * unfollowing a member, and reporting whether more pages remain.
 */
package com.prirara.tribe.android.module.follow.presenter;

import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

public interface FollowPresenter extends BasePresenter {

  void loadFollows(String userId);

  void loadFans(String userId);

  void follow(Member member);

  void unfollow(Member member);

  boolean hasMore();
}
