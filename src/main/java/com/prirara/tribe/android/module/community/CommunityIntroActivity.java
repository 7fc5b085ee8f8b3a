/*
 * Shows a community's logo, splash background, name and description, and lets the user join it.
 * initPreCreate asks ScreenRouter to inject the community into the field. Instance state saves and
 * restores that field through the bundle. createIntroPresenter passes the field on as it stands,
 * so it must already be set. A join click goes to the presenter, which reports back through
 * showProgress, onJoinSuccess or onJoinFailed. These switch the join button between a locked
 * progress state and its idle label. On success the screen moves to a fresh task rooted at
 * onboarding.
 */
package com.prirara.tribe.android.module.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.CommunityIntroActivityBinding;
import com.prirara.tribe.android.model.blog.Community;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.community.presenter.CommunityIntroPresenter;
import com.prirara.tribe.android.module.community.presenter.impl.CommunityIntroPresenterImpl;
import com.prirara.tribe.android.module.community.view.CommunityIntroView;
import com.prirara.tribe.android.ui.widget.MagicButton;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import app.routing.ScreenRouter;

public class CommunityIntroActivity extends JalveVanActivity implements CommunityIntroView {
    /**
     * Package-visible so the router in this package can write it during injection and state
     * restore; initView dereferences it, so it must be set before the view is built.
     */
    Community community;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return createIntroPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_community_intro;
    }

    @Override
    protected void initPreCreate() {
        ScreenRouter.injectCommunityIntro(this);
    }

    @Nullable
    protected CommunityIntroPresenter createIntroPresenter() {
        // The presenter keeps this instance in a final field, so a later restore that reassigns
        // the activity's field does not reach the presenter.
        return new CommunityIntroPresenterImpl(community);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The restore runs after super so the community comes back from the same bundle that
        // onSaveInstanceState wrote.
        ScreenRouter.restoreCommunityIntroState(this, savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveCommunityIntroState(this, outState);
    }

    @Override
    protected void initData() {
        ((CommunityIntroActivityBinding) contentBinding).itemTitleNew.rightButton.setVisibility(View.GONE);
        ((CommunityIntroActivityBinding) contentBinding).itemTitleNew.helpIcon.setVisibility(View.GONE);
        // Back clicks are throttled so that rapid repeated taps collapse into a single back press.
        ViewThrottle.throttleClicks(((CommunityIntroActivityBinding) contentBinding).itemTitleNew.backButton)
                .subscribe(o -> onBackPressed());
        // Join taps are throttled too; showProgress then disables the button, so a second join
        // cannot start while one is running.
        ViewThrottle.throttleClicks(((CommunityIntroActivityBinding) contentBinding).joinButton)
                .subscribe(o -> {
                    ((CommunityIntroPresenter) presenter).joinCommunity();
                });
    }

    @Override
    protected void initView() {
        GlideImageLoader.loadImageWithDefaultBackground(((CommunityIntroActivityBinding) contentBinding).appLogo,
                community.flagImage);
        GlideImageLoader.loadImageWithDefaultBackground(((CommunityIntroActivityBinding) contentBinding).background,
                community.getFirstSplashImage());
        ((CommunityIntroActivityBinding) contentBinding).name.setText(community.name);
        ((CommunityIntroActivityBinding) contentBinding).intro.setText(community.description);
    }

    /**
     * The button's max is 100, so the presenter passes a percentage, for example 25 after 2 of 8
     * steps.
     */
    @Override
    public void showProgress(int progress) {
        ((CommunityIntroActivityBinding) contentBinding).joinButton.setClickable(false);
        ((CommunityIntroActivityBinding) contentBinding).joinButton.setStatus(MagicButton.ButtonStatus.Progress);
        ((CommunityIntroActivityBinding) contentBinding).joinButton.setMax(100);
        ((CommunityIntroActivityBinding) contentBinding).joinButton.setProgress(progress);
        ((CommunityIntroActivityBinding) contentBinding).joinButton.setText(R.string.try_to_loading);
    }

    @Override
    public void onJoinSuccess() {
        // The intent is built and started from the application context, which is why it needs
        // FLAG_ACTIVITY_NEW_TASK; CLEAR_TASK then wipes the existing stack so onboarding becomes
        // its root.
        Intent intent = ScreenRouter.newOnBoardingIntroBuilder().toIntent(JalveVanApplication.getContext());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        JalveVanApplication.getContext().startActivity(intent);
        // Zero animations make the switch to onboarding appear without a transition.
        overridePendingTransition(0, 0);
    }

    /**
     * Undoes showProgress by making the button clickable again, resetting its status and restoring
     * the enter label so the user can retry.
     */
    @Override
    public void onJoinFailed() {
        ((CommunityIntroActivityBinding) contentBinding).joinButton.setClickable(true);
        ((CommunityIntroActivityBinding) contentBinding).joinButton.resetStatus();
        ((CommunityIntroActivityBinding) contentBinding).joinButton.setText(R.string.enter_community);
    }
}
