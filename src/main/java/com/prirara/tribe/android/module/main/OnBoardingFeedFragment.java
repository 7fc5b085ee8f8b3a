/*
 * Shows the recommended posts for onboarding as a vertical list, with one Blog item per row
 * through a multi-type adapter. The post list is filled through ScreenRouter in initViews and is
 * saved and restored with instance state. initData builds the list over it, and initListeners sets
 * the page title from a template that includes the post alias.
 */
package com.prirara.tribe.android.module.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.OnBoardingFeedBinding;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.module.base.JalveVanFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.main.drawer.OnboardingFeedAdapter;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.UserInfoUtils;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

public class OnBoardingFeedFragment extends JalveVanFragment<OnBoardingFeedBinding, BasePresenter> {

    /**
     * Package-private so OnBoardingFeedStateHelper can read and assign it; this same list becomes
     * the adapter's item list.
     */
    ArrayList<Blog> recommendPosts;

    private MultiTypeAdapter adapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_onboarding_feed;
    }

    @Override
    protected void initViews() {
        ScreenRouter.injectOnBoardingFeed(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveOnBoardingFeedState(this, outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ScreenRouter.restoreOnBoardingFeedState(this, savedInstanceState);
    }

    @Override
    protected void initData() {
        binding.feedList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built over whatever list recommendPosts holds at this point, so the field
        // must already be filled.
        adapter = new MultiTypeAdapter(recommendPosts);
        // Blog items render through OnboardingFeedAdapter; items of any unregistered type have no
        // binder in this adapter.
        adapter.register(Blog.class, new OnboardingFeedAdapter());
        binding.feedList.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // The title is set once during setup from the feed template and the current post alias,
        // and is not refreshed afterward.
        binding.titleBar.title.setText(
                ResourceUtil.getString(R.string.template_onboarding_dialog_title_feed, UserInfoUtils.getPostAlias()));
    }

}
