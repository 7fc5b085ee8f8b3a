/*
 * Shows the recommended members for onboarding as a three-column grid. The member list is filled
 * through ScreenRouter in initViews and kept across recreation by the save and restore hooks.
 * initData builds the grid adapter over it, and initListeners sets the title from a template that
 * includes the tribe name and the member alias.
 */
package com.prirara.tribe.android.module.main;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.OnBoardingMemberBinding;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.JalveVanFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.main.drawer.OnboardingMemberAdapter;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.UserInfoUtils;
import com.prirara.tribe.android.util.UserSession;

import java.util.ArrayList;

import me.drakeet.multitype.MultiTypeAdapter;

public class OnBoardingMemberFragment extends JalveVanFragment<OnBoardingMemberBinding, BasePresenter> {

    /**
     * Package-private so the state helper can assign it; this same list is the grid's item list.
     */
    ArrayList<Member> recommendMembers;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_onboarding_member;
    }

    @Override
    protected void initViews() {
        ScreenRouter.injectOnBoardingMember(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveOnBoardingMemberState(this, outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ScreenRouter.restoreOnBoardingMemberState(this, savedInstanceState);
    }

    @Override
    protected void initData() {
        // Three columns per row; for example, seven members fill rows of 3, 3 and 1.
        binding.memberList.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter is a local variable, so the fragment keeps no reference to it after setup.
        // Member items render through OnboardingMemberAdapter.
        MultiTypeAdapter adapter = new MultiTypeAdapter(recommendMembers);
        adapter.register(Member.class, new OnboardingMemberAdapter());
        binding.memberList.setAdapter(adapter);
    }

    @Override
    protected void initListeners() {
        // The tribe name comes from the session's current tribe at setup time and is not updated
        // if the tribe changes later.
        binding.titleBar.title.setText(
                ResourceUtil.getString(R.string.template_onboarding_dialog_title_member, UserSession.getTribe().name, UserInfoUtils.getMemberAlias()));
    }
}
