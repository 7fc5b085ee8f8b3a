/*
 * Declares the callbacks a follow screen implements: showing a page of followed members, appending
 * a page of fans, and refreshing one changed member.
 */
package com.prirara.tribe.android.module.follow.view;

import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.view.MvpView;

import java.util.List;

public interface FollowView extends MvpView {
  void showFollows(List<Member> blogs);

  void appendFollowers(List<Member> blogs);

  void updateUser(Member member);
}
