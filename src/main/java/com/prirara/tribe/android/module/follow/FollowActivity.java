/*
 * Shows a paged list of members, either the people a member follows or that member's fans, chosen
 * by followingMode, with follow and unfollow buttons on each row. The fields memberId and
 * followingMode are filled through ScreenRouter injection and through saved-state restore;
 * initViews compares memberId with the signed-in user to set isOwnProfile, which both the row
 * binder and the title read. Page requests go to the FollowPresenter, and its results are appended
 * to one members list that backs the MultiTypeAdapter. Row taps come back through
 * OnFollowItemListener and become presenter calls or navigation.
 */
package com.prirara.tribe.android.module.follow;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FollowActivityBinding;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.follow.adapter.FollowAdapter;
import com.prirara.tribe.android.module.follow.presenter.FollowPresenter;
import com.prirara.tribe.android.module.follow.presenter.impl.FollowPresenterImpl;
import com.prirara.tribe.android.module.follow.view.FollowView;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.listener.EndlessScrollListener;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import app.routing.ScreenRouter;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public class FollowActivity extends JalveVanActivity
        implements FollowAdapter.OnFollowItemListener,FollowView {

    /**
     * Rows are only ever appended to this list or read by position, and each change is followed by
     * a notify call on memberAdapter.
     */
    private final List<Member> members = new ArrayList<>();

    private final MultiTypeAdapter memberAdapter = new MultiTypeAdapter(members);

    //member id
    String memberId;
    //follow/fans
    boolean followingMode;
    private boolean isOwnProfile = false;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_follow;
    }

    protected FollowPresenter newPresenter() {
        return new FollowPresenterImpl();
    }

    @Override
    protected void initViews() {
        ((FollowActivityBinding) binding).toolbar.toolbarDivider.setVisibility(View.GONE);
        // is own
        if (!TextUtils.isEmpty(memberId) && memberId.equals(UserSession.getCurrentUser().id)) {
            // A null or empty memberId is never treated as the current user's own list.
            isOwnProfile = true;
        }
        //RV
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        ((FollowActivityBinding) binding).recyclerView.setLayoutManager(layoutManager);
        // isOwnProfile must be settled before this line, because the binder keeps the value it is
        // given here for every row it binds.
        FollowAdapter followAdapter = new FollowAdapter(this, isOwnProfile);
        memberAdapter.register(Member.class, followAdapter);
        ((FollowActivityBinding) binding).recyclerView.setAdapter(memberAdapter);
        ((FollowActivityBinding) binding).recyclerView.addOnScrollListener(new EndlessScrollListener(EndlessScrollListener.LayoutManagerType.LINEAR) {
            @Override
            public void onLoadMore() {
                // The presenter check covers scroll callbacks that arrive while it is null;
                // hasMore decides whether another page is requested.
                if (presenter != null && ((FollowPresenter) presenter).hasMore()) {
                    loadNextPage();
                }
            }
        });
        //ui actions
        ViewThrottle.throttleClicks(((FollowActivityBinding) binding).toolbar.backButton)
                .subscribe(aVoid -> onBackPressed());
    }

    @Override
    protected void refreshTitle() {
        // Following mode takes priority; otherwise the fans title is first person only on the
        // user's own list. The first page is then requested from here.
        if (followingMode) {
            ((FollowActivityBinding) binding).toolbar.title.setText(R.string.following);
        } else if (isOwnProfile) {
            ((FollowActivityBinding) binding).toolbar.title.setText(R.string.my_fans);
        } else {
            ((FollowActivityBinding) binding).toolbar.title.setText(R.string.ta_fans);
        }
        loadNextPage();
    }

    @Override
    public boolean isNavigationEnabled() {
        return true;
    }

    @Override
    protected void injectMembers() {
        ScreenRouter.injectFollow(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveFollowState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ScreenRouter.restoreFollowState(this, savedInstanceState);
    }

    public void loadNextPage() {
        // followingMode true loads the members that memberId follows, false loads its fans.
        if (followingMode) {
            ((FollowPresenter) presenter).loadFollows(memberId);
        } else {
            ((FollowPresenter) presenter).loadFans(memberId);
        }
    }

    @Override
    public void showFollows(List<Member> members) {
        // Both this and appendFollowers add to the end and neither clears, so a first page shows
        // alone only if the list was empty beforehand.
        this.members.addAll(members);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void appendFollowers(List<Member> members) {
        this.members.addAll(members);
        memberAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateUser(Member member) {
        // The row is found through Member equality and then rebound, so its follow button picks up
        // the member's new state.
        int indexOf = members.indexOf(member);
        memberAdapter.notifyItemChanged(indexOf);
    }

    @Override
    public void onMemberClicked(String memberId) {
        ScreenRouter.newPersonalBuilder(memberId).start(this);
    }

    @Override
    public void onFollowItem(int position) {
        // position is the tapped row's layout position, which indexes members directly because
        // this adapter holds only Member rows.
        Member member = members.get(position);
        ((FollowPresenter) presenter).follow(member);
    }

    @Override
    public void onUnfollowItem(int position) {
        Member member = members.get(position);
        ((FollowPresenter) presenter).unfollow(member);
    }
}
