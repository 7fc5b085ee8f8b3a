/*
 * Shows a member profile driven by a ProfilePresenter. initPreCreate fills memberId and registers
 * on the RxBus, initData sets up the buttons and the three-tab pager, and loadData asks the
 * presenter for the member. The presenter answers through showPerson, onFollowChanged and
 * onPhotosLoaded, and each of these reads the Member the presenter holds. Follow taps and bus
 * events for the own profile go back to the presenter. memberId is kept across recreation through
 * ScreenRouter's save and restore calls.
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;

import app.routing.ScreenRouter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityPersonalBinding;
import com.prirara.tribe.android.event.HideEvent;
import com.prirara.tribe.android.event.MemberEvent;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.adapter.BaseFragmentPagerAdapter;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.personal.presenter.ProfilePresenter;
import com.prirara.tribe.android.module.personal.presenter.impl.PersonalPresenter;
import com.prirara.tribe.android.module.personal.view.PersonalView;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.rx.ViewThrottle;

/**
 * A member's profile: header with avatar, level, reputation and counts, and tabs for the member's
 * posts, wall and bio. memberId is filled by ScreenRouter injection. The own profile shows the edit
 * and settings buttons, another member's profile the follow button.
 */
public class PersonalActivity extends JalveVanActivity<ActivityPersonalBinding, BasePresenter> implements PersonalView {

    String memberId;

    @Override
    protected void initPreCreate() {
        // memberId has to be set here, because initData (through isOwnProfile) and loadData both
        // read it.
        ScreenRouter.injectPersonal(this);
        // This registration is what delivers MemberEvent and HideEvent posts to the @Subscribe
        // methods below.
        RxBusHolder.getBus().register(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        return new PersonalPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal;
    }

    @Override
    protected void initData() {
        // Computed once, so the set of buttons chosen here stays the same even if the session's
        // member changes later.
        boolean own = isOwnProfile();
        binding.ivSettings.setVisibility(own ? View.VISIBLE : View.GONE);
        binding.tvEdit.setVisibility(own ? View.VISIBLE : View.GONE);
        binding.tvFollow.setVisibility(own ? View.GONE : View.VISIBLE);

        ViewThrottle.throttleClicks(binding.back).subscribe(v -> onBackPressed());
        ViewThrottle.throttleClicks(binding.ivSettings).subscribe(v -> ScreenRouter.newSettingsBuilder().start(this));
        ViewThrottle.throttleClicks(binding.tvEdit).subscribe(v -> ScreenRouter.newEditProfileBuilder(memberId, false).start(this));
        ViewThrottle.throttleClicks(binding.tvFollow).subscribe(v -> toggleFollow());
        ViewThrottle.throttleClicks(binding.rlFans).subscribe(v -> ScreenRouter.newFollowBuilder(memberId, false).start(this));
        ViewThrottle.throttleClicks(binding.rlFollows).subscribe(v -> ScreenRouter.newFollowBuilder(memberId, true).start(this));

        binding.viewPager.setAdapter(new PersonalPagerAdapter(getSupportFragmentManager(), new String[]{
                getString(R.string.personal_tab_posts), getString(R.string.personal_tab_wall), getString(R.string.personal_tab_bio)}));
        // With three tabs, a limit of 2 keeps every tab's fragment alive, so switching tabs does
        // not rebuild the posts or wall lists.
        binding.viewPager.setOffscreenPageLimit(2);
        binding.tabLayout.setViewPager(binding.viewPager, true);
    }

    @Override
    protected void loadData() {
        ((ProfilePresenter) presenter).loadPerson(memberId);
    }

    private boolean isOwnProfile() {
        // A null or empty memberId is never the own profile, so such a screen shows the follow
        // button. The session must have a current member, because its id is read directly.
        return !TextUtils.isEmpty(memberId) && memberId.equals(UserSession.getCurrentMember().id);
    }

    private void toggleFollow() {
        Member person = ((ProfilePresenter) presenter).getPerson();
        // The member must be loaded first; the presenter updates it after the request succeeds.
        if (person == null) {
            return;
        }
        // The request sent is the opposite of the cached state: a member already followed gets
        // unfollow, any other gets follow.
        if (person.isFollowing) {
            ((ProfilePresenter) presenter).unfollow(memberId);
        } else {
            ((ProfilePresenter) presenter).follow(memberId);
        }
    }

    @Override
    public void showPerson(Member person) {
        GlideImageLoader.loadAvatar(binding.avatar, person.avatarUrl);
        binding.tvNickname.setText(person.nickName);
        binding.ivLevel.setImageDrawable(LevelDrawables.getLevelDrawable(this, person.level));
        binding.tvRole.setRole(person.role);
        binding.reputationView.setReputation(person.reputation);
        // R.string.rep takes the reputation first and the level second, both passed as strings.
        binding.tvReputation.setText(getString(R.string.rep, String.valueOf(person.reputation), String.valueOf(person.level)));
        binding.tvBio.setText(person.bio);
        binding.tvRecommend.setText(String.valueOf(person.featuredCount));
        binding.tvLike.setText(String.valueOf(person.likedCount));
        binding.tvWorks.setText(String.valueOf(person.postsCount));
        binding.tvFollows.setText(String.valueOf(person.followingsCount));
        // Reuses the follow refresh, so the followers count and the follow button come from the
        // same Member the presenter holds.
        onFollowChanged();
        // Photos are requested only when the gallery has at least one entry; onPhotosLoaded relies
        // on this when it reads index 0.
        if (person.gallery != null && !person.gallery.isEmpty()) {
            ((ProfilePresenter) presenter).loadPhotos();
        }
    }

    @Override
    public void onFollowChanged() {
        Member person = ((ProfilePresenter) presenter).getPerson();
        // Reads the Member from the presenter rather than taking a parameter, so the same method
        // serves as the callback after a follow or unfollow.
        binding.tvFans.setText(String.valueOf(person.followersCount));
        binding.tvFollow.setText(person.isFollowing ? R.string.already_follow : R.string.follow_ta);
        binding.tvFollow.setSelected(person.isFollowing);
    }

    /**
     * The gallery images are cached by now; the first two are shown in the header.
     */
    @Override
    public void onPhotosLoaded() {
        Member person = ((ProfilePresenter) presenter).getPerson();
        // Index 0 is present because showPerson only requests photos for a non-empty gallery. The
        // second image is shown only when it exists, so with a one-image gallery flowImage2 is
        // left as it was.
        ImageLoader.display(binding.flowImage, person.gallery.get(0));
        if (person.gallery.size() > 1) {
            ImageLoader.display(binding.flowImage2, person.gallery.get(1));
        }
    }

    /**
     * Posted by UserSession when the own member changes, e.g. after editing the profile.
     */
    @Override
    @Subscribe
    public void onMemberProfileUpdateEvent(MemberEvent event) {
        // A member profile other than the own one ignores the event, and only the own profile
        // reloads.
        if (isOwnProfile()) {
            ((ProfilePresenter) presenter).loadPerson(memberId);
        }
    }

    /**
     * Posted by UserSession when the own reputation changes.
     */
    @Override
    @Subscribe
    public void onReputationUpdateEvent(HideEvent event) {
        // Same guard as the member event: only the own profile reloads, and the reload redraws the
        // header through showPerson.
        if (isOwnProfile()) {
            ((ProfilePresenter) presenter).loadPerson(memberId);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Runs after super, so memberId goes into the same outState that the framework saves.
        ScreenRouter.savePersonalState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Puts back the memberId written by onSaveInstanceState.
        ScreenRouter.restorePersonalState(this, savedInstanceState);
    }

    /**
     * Tabs: the member's posts, the member's wall and the bio.
     */
    private class PersonalPagerAdapter extends BaseFragmentPagerAdapter {

        PersonalPagerAdapter(FragmentManager fm, String[] titles) {
            super(fm, titles);
        }

        @Override
        protected Fragment createItem(int position) {
            // The order must match the titles array in initData: posts, wall, bio. Any position
            // other than 0 or 1 yields the bio tab.
            switch (position) {
                case 0:
                    // All three tabs are built with this screen's memberId, so they show the same
                    // member as the header.
                    return ScreenRouter.newFeedFragmentBuilder(FeedType.PERSONAL).setMemberId(memberId).toFragment();
                case 1:
                    return ScreenRouter.newPersonalCommentBuilder(memberId).build();
                default:
                    return PersonalBioFragmentBundler.newBuilder().setMemberId(memberId).build();
            }
        }
    }
}
