/*
 * Turns the onboarding selections into id lists and sends one batch request per list. Success
 * results are dropped and failures are only logged. The view is never called, so no outcome
 * reaches the screen.
 */
package com.prirara.tribe.android.module.main.presenter.impl;

import com.prirara.tribe.android.model.api.request.FollowMembersRequest;
import com.prirara.tribe.android.model.api.request.LikePostsRequest;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.main.presenter.OnBoardingPresenter;
import com.prirara.tribe.android.module.main.view.MainTabView;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.rx.RxTransformers;

import java.util.ArrayList;
import java.util.List;

/**
 * Follows and likes in one batch request each. The dialog moves on without waiting, so the
 * requests are not bound to its lifecycle.
 */
public class OnBoardingDialogPresenterImpl extends BasePresenter<MainTabView> implements OnBoardingPresenter {

    @Override
    public void submitRecommendMembers(ArrayList<Member> members) {
        // Ids are collected in list order. An empty list still sends a request, with no ids in it.
        List<String> memberIds = new ArrayList<>();
        for (Member member : members) {
            memberIds.add(member.id);
        }
        // The success handler does nothing; errors are passed to Analytics.logException.
        api.followMembers(new FollowMembersRequest(memberIds))
                .compose(RxTransformers.ioToMain())
                .subscribe(o -> {
                }, Analytics::logException);
    }

    @Override
    public void submitRecommendPosts(ArrayList<Blog> posts) {
        // This follows the same steps as submitRecommendMembers, using post ids and the like
        // endpoint.
        List<String> postIds = new ArrayList<>();
        for (Blog post : posts) {
            postIds.add(post.id);
        }
        api.likePosts(new LikePostsRequest(postIds))
                .compose(RxTransformers.ioToMain())
                .subscribe(o -> {
                }, Analytics::logException);
    }
}
