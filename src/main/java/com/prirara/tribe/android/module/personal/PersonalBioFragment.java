/*
 * Shows one member's bio in a profile tab. It uses its own PersonalPresenter to load the member
 * and renders only the bio text in the showPerson callback. inject sets memberId before loadData
 * uses it, and a MemberEvent on the bus reloads the same member. The other PersonalView callbacks
 * have nothing to show here and are left empty.
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;

import app.routing.ScreenRouter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.PersonalBioFragmentBinding;
import com.prirara.tribe.android.event.HideEvent;
import com.prirara.tribe.android.event.MemberEvent;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.JalveVanFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.personal.presenter.ProfilePresenter;
import com.prirara.tribe.android.module.personal.presenter.impl.PersonalPresenter;
import com.prirara.tribe.android.module.personal.view.PersonalView;
import com.prirara.tribe.android.util.RxBusHolder;

/**
 * Profile tab with the member's introduction. memberId comes from the fragment arguments.
 */
public class PersonalBioFragment extends JalveVanFragment<PersonalBioFragmentBinding, BasePresenter> implements PersonalView {

    String memberId;

    public PersonalBioFragment() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal_bio;
    }

    @Override
    protected void inject() {
        // memberId must be set here, before loadData passes it to the presenter.
        ScreenRouter.injectPersonalBio(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new PersonalPresenter();
    }

    @Override
    protected void initData() {
        // Registering on the bus is what routes MemberEvent to onMemberProfileUpdateEvent.
        RxBusHolder.getBus().register(this);
    }

    @Override
    protected void loadData() {
        ((ProfilePresenter) presenter).loadPerson(memberId);
    }

    @Override
    public void showPerson(Member person) {
        binding.tvBio.setText(person.bio);
    }

    /**
     * Reloads on every MemberEvent, whichever member changed; the reload calls showPerson again
     * with fresh data.
     */
    @Override
    @Subscribe
    public void onMemberProfileUpdateEvent(MemberEvent event) {
        ((ProfilePresenter) presenter).loadPerson(memberId);
    }

    @Override
    public void onReputationUpdateEvent(HideEvent event) {
    }

    @Override
    public void onPhotosLoaded() {
    }

    @Override
    public void onFollowChanged() {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Adds memberId after the default state, so the tab can load the same member after
        // recreation.
        ScreenRouter.savePersonalBioState(this, outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // Runs once the fragment's view exists and before it is shown again, so memberId is back
        // in place after recreation.
        ScreenRouter.restorePersonalBioState(this, savedInstanceState);
    }
}
