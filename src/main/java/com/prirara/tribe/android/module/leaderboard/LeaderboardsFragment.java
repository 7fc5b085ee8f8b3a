/*
 * Shows one leaderboard, chosen by mType, as a list whose first row is a header for the top three
 * members and whose other rows are members from fourth place on. mType must be set before
 * initViews, because both item binders copy it when they are constructed, and loadData passes it
 * to the presenter. When the presenter calls showLeaderboard, the members are split between
 * topUsers, which the header binder shares by reference, and items, and then the adapter is
 * notified. A click on any member opens that member's personal screen through ScreenRouter.
 */
package com.prirara.tribe.android.module.leaderboard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.FragmentLeaderboardsBinding;
import com.prirara.tribe.android.model.api.response.Leaderboard;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.JalveVanFragment;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.leaderboard.adapter.HeaderAdapter;
import com.prirara.tribe.android.module.leaderboard.adapter.LeaderboardAdapter;
import com.prirara.tribe.android.module.leaderboard.adapter.LeaderboardItemAdapter;
import com.prirara.tribe.android.module.leaderboard.presenter.LeaderboardPresenter;
import com.prirara.tribe.android.module.leaderboard.presenter.impl.LeaderboardPresenterImpl;
import com.prirara.tribe.android.module.leaderboard.view.LeaderboardView;

import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

public class LeaderboardsFragment extends JalveVanFragment
    implements LeaderboardAdapter.UserClickListener, LeaderboardView {
  /**
   * This same instance backs the MultiTypeAdapter, so clearing and refilling it in showLeaderboard
   * shows up after notifyDataSetChanged.
   */
  private final Items items = new Items();
  /**
   * Not part of items: HeaderAdapter keeps this exact list, so refilling it changes what the
   * header row binds.
   */
  private final List<Member> topUsers = new ArrayList<>();
  private final MultiTypeAdapter multiTypeAdapter = new MultiTypeAdapter(items);
  /**
   * Package-private so LeaderboardsFragmentState can read and write it. The pager passes
   * "24hours", "7days" or "halloffame"; any other value gives empty score text.
   */
  String mType;

  @Override
  protected BasePresenter createPresenter() {
    return newPresenter();
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_leaderboards;
  }

  @Override protected void initViews() {
    ((FragmentLeaderboardsBinding) binding).recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

    // The header row is the plain Object placeholder added in showLeaderboard; member rows are
    // bound by the Member registration below.
    multiTypeAdapter.register(Object.class, new HeaderAdapter(this, mType, topUsers));
    multiTypeAdapter.register(Member.class, new LeaderboardItemAdapter(this, mType));

    ((FragmentLeaderboardsBinding) binding).recyclerView.setAdapter(multiTypeAdapter);
  }

  @Override protected void loadData() {
    ((LeaderboardPresenter) presenter).loadLeaderboards(mType);
  }

  @Override protected void inject() {
    ScreenRouter.injectLeaderboards(this);
  }

  @Override public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    ScreenRouter.saveLeaderboardsState(this, outState);
  }

  @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);
    ScreenRouter.restoreLeaderboardsState(this, savedInstanceState);
  }

  protected LeaderboardPresenter newPresenter() {
    return new LeaderboardPresenterImpl();
  }

  @Override
  public void showLeaderboard(Leaderboard leaderboard) {
    // leaderboard.members must not be null, since its size is read straight away.
    List<Member> members = leaderboard.members;
    int total = members.size();
    // Example: with 5 members topUserCount is 3, members 0 to 2 go to topUsers, and items becomes
    // [header, member 3, member 4]. With 2 members, both go to topUsers and items holds only the
    // header.
    int topUserCount = total > 3 ? 3 : total;
    topUsers.clear();
    items.clear();
    // The header placeholder is added even when there are no members, so the header row always
    // shows; with zero members all three of its slots are hidden.
    items.add(new Object());
    for (int i = 0; i < total; i++) {
      Member user = members.get(i);
      if (i < topUserCount) {
        topUsers.add(user);
      } else {
        items.add(user);
      }
    }
    multiTypeAdapter.notifyDataSetChanged();
  }

  /**
   * Called from both binders' click handlers with the clicked member's id.
   */
  @Override public void onUserClicked(String uid) {
    ScreenRouter.newPersonalBuilder(uid).start(getActivity());
  }
}
