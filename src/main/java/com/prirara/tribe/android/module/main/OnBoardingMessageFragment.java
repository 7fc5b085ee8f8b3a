/*
 * Shows a welcome page with the tribe admin's profile: avatar, nickname with a level badge, a role
 * label and the tribe description. The admin member is set through ScreenRouter in initViews and
 * kept across recreation by the save and restore hooks. All view binding happens in initListeners,
 * and initData does nothing.
 */
package com.prirara.tribe.android.module.main;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.OnBoardingMessageBinding;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.JalveVanFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.UserInfoUtils;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.glide.GlideImageLoader;

public class OnBoardingMessageFragment extends JalveVanFragment<OnBoardingMessageBinding, BasePresenter> {

    /**
     * Package-private so the state helper can assign it; initListeners reads its fields directly,
     * so it must be set by then.
     */
    Member admin;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_onboarding_message;
    }

    @Override
    protected void initViews() {
        ScreenRouter.injectOnBoardingMessage(this);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveOnBoardingMessageState(this, outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        ScreenRouter.restoreOnBoardingMessageState(this, savedInstanceState);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        binding.titleBar.title.setText(
                ResourceUtil.getString(R.string.template_onboarding_dialog_title_message, UserSession.getTribe().name, UserInfoUtils.getAdminAlias()));

        // Loads the admin's avatar from its URL through the app's Glide helper.
        GlideImageLoader.loadAvatar(binding.avatarView, admin.avatarUrl);
        binding.nicknameView.setText(admin.nickName);
        // The badge is chosen from the admin's level and placed in the right-hand compound slot,
        // after the nickname text.
        Drawable drawable = LevelDrawables.getLevelDrawable(binding.getRoot().getContext(), admin.level);
        binding.nicknameView.setCompoundDrawables(null, null, drawable, null);
        // The role label is a fixed string and is not taken from the member.
        binding.roleView.setRole("Curator");
        // The description comes from the session's current tribe, not from the admin.
        binding.descriptionView.setText(UserSession.getTribe().description);
    }
}
