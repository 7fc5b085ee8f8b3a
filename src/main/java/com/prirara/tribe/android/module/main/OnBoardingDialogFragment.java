/*
 * Shows a three-page onboarding dialog that the user cannot cancel and whose pager has touch
 * turned off, so pages change through its buttons. The admin, recommended members and recommended
 * posts fields are filled through ScreenRouter in initViews, saved and restored with instance
 * state, and handed to the pager adapter in initData. The next button walks pages 0 to 2: it
 * submits the recommended members to the presenter when leaving page 1, and submits the
 * recommended posts and closes the dialog on page 2. Skip closes the dialog from any page except
 * the first, and a caller-set listener is told about every dismissal.
 */
package com.prirara.tribe.android.module.main;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import app.routing.ScreenRouter;
import com.jakewharton.rxbinding2.support.v4.view.RxViewPager;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.DialogOnboardingFragmentBinding;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.JalveVanDialogFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.main.presenter.OnBoardingPresenter;
import com.prirara.tribe.android.module.main.presenter.impl.OnBoardingDialogPresenterImpl;
import com.prirara.tribe.android.module.main.view.MainTabView;
import com.prirara.tribe.android.module.main.drawer.OnboardingPagerAdapter;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import java.util.ArrayList;

public class OnBoardingDialogFragment extends JalveVanDialogFragment implements MainTabView {

    public static final String TAG = OnBoardingDialogFragment.class.getSimpleName();
    /**
     * Onboarding data for the pager, package-private so OnBoardingDialogStateHelper can read and
     * assign it directly; saved under mAdmin, mRecommendMembers and mRecommendPosts.
     */
    Member admin;
    ArrayList<Member> recommendMembers;
    ArrayList<Blog> recommendPosts;

    /**
     * Optional external callback; while it is null, dismissal runs only the default handling.
     */
    private DialogInterface.OnDismissListener mOnDismissListener;

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return createDialogPresenter();
    }


    public void setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        mOnDismissListener = onDismissListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass runs first, so the dialog's own dismissal handling finishes before the
        // external listener hears about it.
        super.onDismiss(dialog);
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(dialog);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_dialog_onboarding;
    }

    @Override
    protected void initViews() {
        // Fills admin and both recommendation lists through the router; initData passes these
        // fields to the adapter, so they must hold their values by then.
        ScreenRouter.injectOnBoardingDialog(this);
    }

    @Nullable
    protected OnBoardingPresenter createDialogPresenter() {
        return new OnBoardingDialogPresenterImpl();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds the three data fields to the outgoing bundle after the superclass has written its
        // state.
        ScreenRouter.saveOnBoardingDialogState(this, outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Reloads the data fields saved by onSaveInstanceState when the fragment is recreated.
        ScreenRouter.restoreOnBoardingDialogState(this, savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sizing happens in onStart because the dialog and its window exist by this point.
        Window window = getDialog().getWindow();
        assert window != null;
        WindowManager.LayoutParams params = window.getAttributes();
        // The width fills the screen. For example, with a screen height of 1920, a title height of
        // 48 and a tab height of 56, the height shrinks by (48+56)*2 = 208, which leaves 1712.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Screen height minus twice the title and tab bar heights
        params.height = (int) (
                DensityUtils.getScreenHeight() - (ResourceUtil.getDimension(R.dimen.title_height) + ResourceUtil.getDimension(R.dimen.tab_height)) * 2);
        window.setAttributes(params);
        // Removes the default window background, so the layout's own drawing defines how the
        // dialog looks.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Back press and outside touches cannot close the dialog. The user can close it only with
        // skip or with next on the last page.
        setCancelable(false);
    }

    @Override
    protected void initData() {
        ((DialogOnboardingFragmentBinding) binding).pager.setTouchEnabled(false);
        // The adapter receives the current field values directly, so any field that was never
        // filled reaches it as null.
        OnboardingPagerAdapter adapter = new OnboardingPagerAdapter(getChildFragmentManager(), admin, recommendMembers, recommendPosts);
        ((DialogOnboardingFragmentBinding) binding).pager.setAdapter(adapter);

        // Skip is ignored on page 0, so the first page can only be left with next. On later pages
        // skip dismisses without submitting anything.
        ViewThrottle.throttleClicks(((DialogOnboardingFragmentBinding) binding).skipButton)
                .filter(aVoid -> ((DialogOnboardingFragmentBinding) binding).pager.getCurrentItem() != 0)
                .subscribe(aVoid -> dismissAllowingStateLoss());

        // Next clicks go through the same throttle and then to next(), which decides what happens
        // from the current page.
        ViewThrottle.throttleClicks(((DialogOnboardingFragmentBinding) binding).nextButton).subscribe(aVoid -> next());

        // RxBinding's pageSelections emits the current page on subscribe, so the first page gets
        // its labels right away rather than after a swipe.
        RxViewPager.pageSelections(((DialogOnboardingFragmentBinding) binding).pager)
                .subscribe(page -> {
                    // Page 0 hides skip, while pages 1 and 2 show it with their own next-button
                    // text. Any other index leaves the buttons unchanged.
                    switch (page) {
                        case 0:
                            ((DialogOnboardingFragmentBinding) binding).nextButton.setText(R.string.next_step);
                            ((DialogOnboardingFragmentBinding) binding).skipButton.setVisibility(View.INVISIBLE);
                            break;
                        case 1:
                            ((DialogOnboardingFragmentBinding) binding).nextButton.setText(R.string.ok_next_step);
                            ((DialogOnboardingFragmentBinding) binding).skipButton.setVisibility(View.VISIBLE);
                            break;
                        case 2:
                            ((DialogOnboardingFragmentBinding) binding).nextButton.setText(R.string.like_for_them);
                            ((DialogOnboardingFragmentBinding) binding).skipButton.setVisibility(View.VISIBLE);
                            break;
                    }
                });

    }

    @Override
    protected void initListeners() {

    }

    private void next() {
        int page = ((DialogOnboardingFragmentBinding) binding).pager.getCurrentItem();
        // Page 0 only advances. Page 1 submits the member recommendations and then moves to the
        // posts page. Any other index does nothing.
        switch (page) {
            case 0:
                ((DialogOnboardingFragmentBinding) binding).pager.setCurrentItem(page + 1);
                break;
            case 1:
                ((OnBoardingPresenter) presenter).submitRecommendMembers(recommendMembers);
                ((DialogOnboardingFragmentBinding) binding).pager.setCurrentItem(page + 1);
                break;
            case 2:
                ((OnBoardingPresenter) presenter).submitRecommendPosts(recommendPosts);
                // dismissAllowingStateLoss lets the dismissal go through even after the host's
                // state has been saved.
                dismissAllowingStateLoss();
                break;
        }
    }
}
