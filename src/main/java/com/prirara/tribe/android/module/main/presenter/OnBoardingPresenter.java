package com.prirara.tribe.android.module.main.presenter;

import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;

import java.util.ArrayList;

/**
 * Sends the onboarding choices: follow the recommended members, like the recommended posts.
 */
public interface OnBoardingPresenter extends BasePresenter {

    /**
     * Lists are ArrayList, the same type the onboarding page arguments carry.
     */
    void submitRecommendMembers(ArrayList<Member> members);

    void submitRecommendPosts(ArrayList<Blog> posts);
}
