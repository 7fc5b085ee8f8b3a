/*
 * Runs the home screen: a tabbed feed pager, a navigation drawer that lists the member header and
 * the communities, a floating add menu, and a task header at the bottom that slides up. initData
 * builds the views and listeners, then registers the activity on the RxBus. initView asks the
 * presenter to load the member, the communities and the stats. MainView callbacks such as
 * onMemberLoaded and showCommunities then fill the drawer list, whose row 0 is the member header
 * from the start. Bus events redraw the unread badge, the avatar and row 0. taskHeaderExpanded and
 * the three banner flags carry state between the gesture, click and lifecycle handlers, and
 * onResume retries any banner whose image load has not succeeded.
 */
package com.prirara.tribe.android.module.main;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityMainBinding;
import com.prirara.tribe.android.databinding.ItemDrawerHeaderBinding;
import com.prirara.tribe.android.databinding.PopupDiscussBinding;
import com.prirara.tribe.android.event.HideEvent;
import com.prirara.tribe.android.event.LikeEvent;
import com.prirara.tribe.android.event.MemberEvent;
import com.prirara.tribe.android.event.PostEvent;
import com.prirara.tribe.android.event.RefreshEvent;
import com.prirara.tribe.android.event.ToggleEvent;
import com.prirara.tribe.android.model.api.response.ErrorModel;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.Community;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.feed.FeedFragment;
import com.prirara.tribe.android.module.feed.FeedType;
import com.prirara.tribe.android.module.main.contract.MainContract;
import com.prirara.tribe.android.module.main.contract.impl.MainPresenter;
import com.prirara.tribe.android.module.main.drawer.DrawerCommunityAdapter;
import com.prirara.tribe.android.module.main.drawer.DrawerCommunityHeaderAdapter;
import com.prirara.tribe.android.module.main.drawer.DrawerDividerDecoration;
import com.prirara.tribe.android.module.main.drawer.DrawerFeedPagerAdapter;
import com.prirara.tribe.android.module.main.drawer.DrawerHeaderAdapter;
import com.prirara.tribe.android.module.main.drawer.NewTaskAdapter;
import com.prirara.tribe.android.module.main.model.CommunityHeaderItem;
import com.prirara.tribe.android.module.main.model.NewTaskItem;
import com.prirara.tribe.android.module.main.model.NoticeItem;
import com.prirara.tribe.android.module.main.view.MainView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.im.ChatManager;
import com.prirara.tribe.android.module.writeblog.helper.BlogEditorLauncher;
import com.prirara.tribe.android.ui.widget.MagicButton;
import com.prirara.tribe.android.ui.widget.slidingtab.SlidingTabLayout;
import com.prirara.tribe.android.util.AnalyticsUtil;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.ErrorMessageUtil;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.TaskUtil;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.anim.ProgressAnimator;
import com.prirara.tribe.android.util.event.ConversationUnReadCountEvent;
import com.prirara.tribe.android.util.event.UnReadCountUpdatedEvent;
import com.prirara.tribe.android.util.dialog.BaseDialog2;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.layoutmanager.FixedGridLayoutManager;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.drakeet.multitype.Items;
import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Acts as its own listener for the drawer, the drawer's header and community rows and the task
 * rows, so each adapter calls back into this activity.
 */
public class MainActivity extends JalveVanActivity<ActivityMainBinding, MainContract> implements
                                                                   DrawerLayout.DrawerListener,
                                                                   DrawerCommunityAdapter.CommunityClickListener,
                                                                   DrawerHeaderAdapter.DrawerHeaderListener,
                                                                   NewTaskAdapter.NewTaskListener,
                                                                   MainView {

  /**
   * Backs the drawer list rvDrawer: row 0 is a Member header, row 1 a CommunityHeaderItem, and the
   * rows after them are communities.
   */
  private final MultiTypeAdapter mainAdapter = new MultiTypeAdapter();
  private final Items mainItems = new Items();

  /**
   * Backs the task list rvTasks inside the task header; refreshTaskHeader refills drawerItems from
   * TaskUtil.
   */
  private MultiTypeAdapter drawerAdapter = new MultiTypeAdapter();
  private Items drawerItems = new Items();

  private FixedGridLayoutManager layoutManager;

  /**
   * Cancelled in onDestroy when it has been set.
   */
  private ProgressAnimator checkInTimer;

  private DrawerFeedPagerAdapter pagerAdapter;

  /**
   * The state most recently requested through setTaskHeaderExpanded; the fling handler and the
   * expand and collapse guards read it.
   */
  private boolean taskHeaderExpanded;

  /**
   * Each flag turns true only when its image loads, so onResume reloads any image whose last
   * attempt failed or has not yet finished.
   */
  private boolean topBannerShown;
  private boolean backgroundShown;
  private boolean bottomBannerShown;

  private PopupWindow discussPopup;
  private RecyclerView discussList;

  /**
   * Set each time the check_in task runs; next reads it.
   */
  private zhy.com.highlight.a_2 guideHelper;

  @Override
  protected MainContract createPresenter() {
    // Delegates to buildPresenter, which is protected so a subclass can return a different
    // MainContract.
    return buildPresenter();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_main;
  }

  @NonNull
  @Override
  protected com.gyf.barlibrary.e getImmersionBar() {
    return super.getImmersionBar().s(contentBinding.mainContent.titleBar);
  }

  @Override
  protected void initPreCreate() {

  }

  protected MainContract buildPresenter() {
    return new MainPresenter();
  }

  @Override
  protected void initData() {

    bindBottomBanner();
    bindTopBanner();

    contentBinding.mainContent.tvCommunityName.setText(UserSession.getCurrentCommunity().name);

    // The refresh button reloads nothing here; it only posts a RefreshEvent on the bus for the
    // subscribers that handle refreshes, and rapid repeat taps are throttled.
    ViewThrottle.throttleRapidClicks(contentBinding.mainContent.refreshButton)
        .subscribe(ignored -> RxBusHolder.getBus().post(new RefreshEvent()));

    // Keeps up to four pages on each side of the current one created, so the four icon tabs keep
    // their feed fragments when the user switches tabs.
    contentBinding.mainContent.vpMain.setOffscreenPageLimit(4);
    contentBinding.mainContent.mainTab.setCustomTabView(R.layout.item_main_tab, R.id.tv_tab_title);
    pagerAdapter = new DrawerFeedPagerAdapter(getSupportFragmentManager(),
        getResources().getStringArray(R.array.tab_main));
    contentBinding.mainContent.vpMain.setAdapter(pagerAdapter);
    // Opens on the second page; onTaskClick's "like" case also uses index 1 and casts that page to
    // FeedFragment.
    contentBinding.mainContent.vpMain.setCurrentItem(1);
    contentBinding.mainContent.mainTab.setInitView(new SlidingTabLayout.TabInitListener() {
      @Override public void onTabCreated(View view, TextView titleView, int position) {
      }

      @Override public void onTabSelected(View view, TextView titleView, int position) {
        titleView.setTypeface(null, Typeface.BOLD);
        titleView.setAlpha(1.0f);
      }

      @Override public void onTabUnselected(View view, TextView titleView, int position) {
        titleView.setTypeface(null, Typeface.NORMAL);
        titleView.setAlpha(0.7f);
      }
    });
    contentBinding.mainContent.mainTab.setLeftImages(new int[] {
        R.drawable.ic_home_tab_follow, R.drawable.ic_home_tab_main, R.drawable.ic_home_tab_latest,
        R.drawable.ic_home_tab_recommend
    });
    contentBinding.mainContent.mainTab.setSelectedIndicatorColors(Color.WHITE);
    contentBinding.mainContent.mainTab.setSelectedIndicatorThickness(DensityUtils.dp2px(1.0F));
    contentBinding.mainContent.mainTab.setSelectedIndicatorVerticalOffset(DensityUtils.dp2px(1.0F));
    contentBinding.mainContent.mainTab.setSelectedIndicatorRoundEdge(true);
    contentBinding.mainContent.mainTab.setSelectionIndicatorReductionLeft(DensityUtils.dp2px(10.0F));
    contentBinding.mainContent.mainTab.setSelectionIndicatorReductionRight(DensityUtils.dp2px(10.0F));
    contentBinding.mainContent.mainTab.setBackground(0);
    contentBinding.mainContent.mainTab.setDividerColors(Color.TRANSPARENT);
    contentBinding.mainContent.mainTab.setIndicatorDrawMode(4);
    // Offsets the selected tab so that its centre sits at the screen centre; for example, a 1080
    // px screen and a 200 px tab give 540 - 100 = 440 px.
    contentBinding.mainContent.mainTab.setTitleOffset(
        (int) ((DensityUtils.getScreenWidth() / 2) - (ResourceUtil.getDimension(R.dimen.main_tab_width) * .5f)));
    contentBinding.mainContent.mainTab.setViewPager(contentBinding.mainContent.vpMain, true);

    contentBinding.mainContent.addBlogMenu.setMenuButtonColorNormal(ResourceUtil.getColor(R.color.colorAccent));
    contentBinding.mainContent.addBlogMenu.setMenuButtonColorPressed(ResourceUtil.getColor(R.color.colorAccent_p));
    contentBinding.mainContent.addBlogMenu.setMenuButtonColorRipple(ResourceUtil.getColor(R.color.colorAccent));
    contentBinding.mainContent.addBlogMenu.setClosedOnTouchOutside(true);
    contentBinding.mainContent.addBlogMenu.getMenuIconView()
        .setImageDrawable(AppCompatResources.getDrawable(this, R.drawable.ic_plus_sign));
    // The menu button only opens or closes the menu with animation; each action opened from the
    // menu closes it again before it navigates.
    contentBinding.mainContent.addBlogMenu.setOnMenuButtonClickListener(view -> {
      contentBinding.mainContent.addBlogMenu.toggle(true);
    });

    contentBinding.drawerLayout.addDrawerListener(this);

    mainAdapter.register(Member.class, new DrawerHeaderAdapter(this));
    mainAdapter.register(CommunityHeaderItem.class, new DrawerCommunityHeaderAdapter());
    mainAdapter.register(Community.class, new DrawerCommunityAdapter(this));
    // A blank Member fills row 0 before any data arrives; onMemberLoaded and the bus handlers then
    // redraw that row in place instead of replacing the item.
    mainItems.add(new Member());
    mainAdapter.setItems(mainItems);

    layoutManager = new FixedGridLayoutManager(this, 3);
    // The member header and the community title take a full row; communities fill three columns.
    layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
      @Override public int getSpanSize(int position) {
        int spanSize;
        switch (position) {
          case 0:
          case 1:
            spanSize = 3;
            break;
          default:
            spanSize = 1;
        }
        return spanSize;
      }
    });

    contentBinding.rvDrawer.setLayoutManager(layoutManager);
    // Turning off change animations stops the cross-fade that would otherwise run on rows 0 and 1,
    // which get notifyItemChanged calls often.
    RecyclerView.ItemAnimator itemAnimator = contentBinding.rvDrawer.getItemAnimator();
    if (itemAnimator instanceof SimpleItemAnimator) {
      ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
    }
    contentBinding.rvDrawer.addItemDecoration(new DrawerDividerDecoration(this));
    contentBinding.rvDrawer.setAdapter(mainAdapter);
    com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView.scrollEvents(contentBinding.rvDrawer).compose(bindUntilDestroy())
        .subscribe(new io.reactivex.functions.Consumer<com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent>() {
      private final float statusBarHeight = ResourceUtil.getDimension(R.dimen.status_bar_height);
      @Override public void accept(com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent scrollEvent) throws Exception {
        onScrolled(scrollEvent);
      }

      public void onScrolled(com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent scrollEvent) throws Exception {
        // Skips events with no vertical movement, such as those the list dispatches after a layout
        // pass.
        if (scrollEvent.dy() != 0) {
          // Show the drawer's top bar once the member header has scrolled under the status bar.
          final boolean scrolledToNearTop;
          // Once position 1 or later is the first visible row, the header is fully scrolled away.
          // Otherwise the header's bottom edge (height plus y) is compared with the status bar
          // height. For example, a 600 px header at y = -560 has its bottom at 40 px, which is
          // under a 72 px status bar, so the top bar shows.
          if (layoutManager.findFirstVisibleItemPosition() >= 1) {
            scrolledToNearTop = true;
          } else {
            View childView = layoutManager.getChildAt(0);
            scrolledToNearTop = childView.getHeight() + childView.getY() < statusBarHeight;
          }
          // The visibility checks mean each change fires once per crossing. Row 1 receives a
          // Boolean payload for a partial rebind: false when the top bar appears and true when it
          // hides.
          if (scrolledToNearTop && contentBinding.drawerTopBar.getVisibility() == View.GONE) {
            contentBinding.drawerTopBar.setVisibility(View.VISIBLE);
            mainAdapter.notifyItemChanged(1, false);
          } else if (!scrolledToNearTop && contentBinding.drawerTopBar.getVisibility() == View.VISIBLE) {
            contentBinding.drawerTopBar.setVisibility(View.GONE);
            mainAdapter.notifyItemChanged(1, true);
          }
        }
      }
    });

    ViewThrottle.throttleClicks(contentBinding.mainContent.fabLink).subscribe((ignored) -> openWriteBlog("Link"));
    ViewThrottle.throttleClicks(contentBinding.mainContent.fabBlog).subscribe((ignored) -> openWriteBlog("Blog"));
    ViewThrottle.throttleClicks(contentBinding.mainContent.fabAbout).subscribe((ignored) -> openAboutPage());
    ViewThrottle.throttleClicks(contentBinding.mainContent.fabDiscussion).subscribe((ignored) -> openWriteBlog("Discussion"));
    ViewThrottle.throttleClicks(contentBinding.mainContent.fabEditor).subscribe((ignored) -> openBlogEditor());
    ViewThrottle.throttleClicks(contentBinding.mainContent.ivAvatar).subscribe((ignored) -> openDrawer());
    ViewThrottle.throttleClicks(contentBinding.mainContent.btnDrafts).subscribe((ignored) -> openDraftList());
    ViewThrottle.throttleClicks(contentBinding.mainContent.btnDiscussion).subscribe((ignored) -> openDiscussion());
    ViewThrottle.throttleClicks(contentBinding.mainContent.btnHistory).subscribe((ignored) -> openHistory());
    ViewThrottle.throttleClicks(contentBinding.mainContent.ivNotificationHeader).subscribe((ignored) -> ScreenRouter.newNotificationsBuilder().start(this));
    ViewThrottle.throttleClicks(contentBinding.mainContent.ivChat).subscribe((ignored) -> openDiscussionOrMessages());
    ViewThrottle.throttleClicks(contentBinding.mainContent.taskHeaderBar).subscribe((ignored) -> onTaskHeaderClicked());

    GestureDetector gestureDetector = new GestureDetector(this, new GestureDetector.OnGestureListener() {

      @Override
      public boolean onDown(MotionEvent e) {
        return false;
      }

      @Override
      public void onShowPress(MotionEvent e) {

      }

      @Override
      public boolean onSingleTapUp(MotionEvent e) {
        return false;
      }

      @Override
      public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
      }

      @Override
      public void onLongPress(MotionEvent e) {

      }

      @Override
      public boolean onFling(MotionEvent motionEvent1, MotionEvent motionEvent2, float velocityX, float velocityY) {
        // motionEvent1 is where the gesture went down and motionEvent2 where it ended. For
        // example, a fling from y = 500 to y = 350 moves up 150 px, which passes the 100 px
        // threshold and expands a collapsed header; a fling that far downward collapses an
        // expanded one.
        if (motionEvent1.getY() - motionEvent2.getY() > 100.0F
            && !taskHeaderExpanded) {
          expandTaskHeader();
        } else if (motionEvent2.getY() - motionEvent1.getY() > 100.0F
            && taskHeaderExpanded) {
          collapseTaskHeader();
        }
        // Returning false consumes nothing, so the bar's own touch handling, including its
        // throttled click, still receives the events.
        return false;
      }
    });

    contentBinding.mainContent.taskHeaderBar.setOnTouchListener((view, motionEvent) -> {
      return gestureDetector.onTouchEvent(motionEvent);
    });

    // The up arrow stands for the collapsed state; setTaskHeaderExpanded swaps it on every change.
    contentBinding.mainContent.ivTaskArrow.setImageResource(R.drawable.ic_arrow_up);

    drawerAdapter.register(NewTaskItem.class, new NewTaskAdapter(this));

    drawerAdapter.setItems(drawerItems);

    contentBinding.mainContent.rvTasks.setLayoutManager(new LinearLayoutManager(this));
    contentBinding.mainContent.rvTasks.setAdapter(drawerAdapter);

    discussPopup = new PopupWindow(this);
    PopupDiscussBinding popupGridBinding = android.databinding.DataBindingUtil.inflate(LayoutInflater.from(this), R.layout.popup_discuss, null, false);
    discussPopup.setContentView(popupGridBinding.getRoot());
    discussList = popupGridBinding.discussGrid;
    discussPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
    discussPopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
    // A background drawable, even one with a null bitmap, is what lets a PopupWindow close on
    // outside touches on older Android versions.
    discussPopup.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));

    // Registers the activity last, after every view that the annotated handlers touch has been set
    // up.
    RxBusHolder.getBus().register(this);
  }

  private void bindTopBanner() {
    // Only a successful load sets topBannerShown; an error leaves it false, so onResume tries
    // again.
    ImageLoader.display(contentBinding.mainContent.ivHeaderImage, UserSession.getCurrentCommunity().headerImage, new ImageLoader.Callback() {
      @Override public void onError() {
        topBannerShown = false;
      }

      @Override public void onSuccess() {
        topBannerShown = true;
      }
    });
  }

  private void bindBottomBanner() {
    ImageLoader.display(contentBinding.ivDrawerBackground, UserSession.getCurrentCommunity().drawerBackgroundImage, new ImageLoader.Callback() {
      @Override public void onError() {
        bottomBannerShown = false;
      }

      @Override public void onSuccess() {
        bottomBannerShown = true;
      }
    });
  }

  /**
   * initData never calls this, so the flag image is first loaded in onResume, where
   * backgroundShown still starts false; default_background is given for when the load does not
   * succeed.
   */
  private void bindBackground() {
    ImageLoader.display(contentBinding.mainContent.ivBackground, UserSession.getCurrentCommunity().flagImage, false, R.drawable.default_background, new ImageLoader.Callback() {
      @Override public void onError() {
        backgroundShown = false;
      }

      @Override public void onSuccess() {
        backgroundShown = true;
      }
    });
  }

  private void onTaskHeaderClicked() {
    // On the first tap, stores the "task_header_clicked" preference and hides the hint; later taps
    // only toggle. expandTaskHeader does the same for a fling.
    if (!JalveVanApplication.getPreferences().getBoolean("task_header_clicked")) {
      JalveVanApplication.getPreferences().putBoolean("task_header_clicked", true);
      contentBinding.mainContent.taskHeaderHint.getRoot().setVisibility(View.GONE);
    }
    setTaskHeaderExpanded(!taskHeaderExpanded);
  }

  @Override
  protected void initView() {
    presenter.loadMe();
    presenter.loadCommunities();
    presenter.loadMemberStats();
    refreshUnreadCount();
    // The result is not used directly: on success the badge is recomputed from ChatManager's
    // total, and errors are only logged. bindUntilDestroy drops the callback if the activity is
    // destroyed first.
    ChatManager.fetchUnreads().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        .compose(bindUntilDestroy()).subscribe(unreads -> refreshUnreadCount(), throwable -> LogUtil.error(ChatManager.TAG, throwable));
  }

  @Override protected void onResume() {
    super.onResume();
    // Reloads only the images whose flag is still false, so images that loaded are not requested
    // again on every resume.
    if (!topBannerShown) {
      bindTopBanner();
    }
    if (!bottomBannerShown) {
      bindBottomBanner();
    }
    if (!backgroundShown) {
      bindBackground();
    }
    presenter.loadMemberStats();
    // No animation here; the animated refresh happens when the drawer closes.
    refreshTaskHeader(false);
  }

  @Override protected void onPause() {
    super.onPause();
  }

  @Override protected void onStop() {
    super.onStop();
  }

  @Override protected void onDestroy() {
    if (checkInTimer != null) {
      checkInTimer.cancel();
    }
    // Detaches the task adapter from rvTasks before the base class tears down.
    contentBinding.mainContent.rvTasks.setAdapter(null);
    super.onDestroy();
  }

  @Override
  public void onMemberLoaded(Member user) {
    presenter.refreshUser(user);

    GlideImageLoader.loadAvatar(contentBinding.mainContent.ivAvatar, user.avatarUrl);

    // Redraws the drawer header after presenter.refreshUser has run with the loaded member.
    mainAdapter.notifyItemChanged(0);

    // "app_first_open" defaults to true and becomes false only when the onboarding dialog is
    // dismissed, so it can appear again on later loads until a dismissal happens. Members and
    // blogs are copied into ArrayLists for the builder.
    if (JalveVanApplication.getPreferences().getBoolean("app_first_open", true)) {
      presenter.observeOnBoarding().subscribe((data) -> {
        OnBoardingDialogFragment fragment = ScreenRouter.newOnBoardingDialogBuilder(data.community.leader, new ArrayList<>(data.members), new ArrayList<>(data.blogs)).buildFragment();
        fragment.setOnDismissListener((dialog) -> JalveVanApplication.getPreferences().putBoolean("app_first_open", false));
        fragment.show(getSupportFragmentManager(), OnBoardingDialogFragment.TAG);
      });
    }
  }

  /**
   * The drawer keeps the member header at row 0; the community title and the communities follow.
   */
  @Override
  public void showCommunities(List<Community> communities) {
    // Removes every row after the header, so repeated loads replace the communities instead of
    // adding to them. For example, 5 communities give 7 rows: the header, the title and the 5
    // communities. The call relies on row 0 having been added in initData.
    mainItems.subList(1, mainItems.size()).clear();
    mainItems.add(new CommunityHeaderItem());
    mainItems.addAll(communities);
    mainAdapter.notifyDataSetChanged();
  }

  @Override
  public void showNotice(NoticeItem notice) {
    contentBinding.mainContent.tvNotice.setVisibility(notice.visible ? View.VISIBLE : View.GONE);
    contentBinding.mainContent.tvNotice.setText(notice.text);
  }

  @Override
  public void updateCheckInState(boolean hasCheckedInToday) {
    // Writes the new value into the session member and redraws the header only when it differs,
    // which avoids needless rebinds.
    if (UserSession.getCurrentMember().hasCheckedInToday != hasCheckedInToday) {
      UserSession.getCurrentMember().hasCheckedInToday = hasCheckedInToday;
      mainAdapter.notifyItemChanged(0);
    }
    // Once stored, the "task_check_in" preference decides whether playCheckInError shows its
    // dialog.
    if (hasCheckedInToday) {
      JalveVanApplication.getPreferences().putBoolean("task_check_in", true);
    }
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override
  public void onLikeEvent(PostEvent event) {
    // On a PostEvent, shows the like task and refreshes the header count without animation.
    TaskUtil.showLikeTask(this);
    refreshTaskHeader(false);
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override
  public void onAppVisibilityChangedEvent(ToggleEvent event) {
    if (!event.enabled) {
    }
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override
  public void onEventUnReadCountUpdated(UnReadCountUpdatedEvent eventUnReadCountUpdated) {
    refreshUnreadCount();
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override
  public void onEventUpdateConversationUnReadCount(ConversationUnReadCountEvent event) {
    refreshUnreadCount();
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override
  public void onReputationUpdateEvent(HideEvent event) {
    // Redraws only the drawer header row when a HideEvent arrives.
    mainAdapter.notifyItemChanged(0);
  }

  private void refreshUnreadCount() {
    // The badge shows for any positive total across ChatManager and hides at zero; all three
    // unread paths call this method.
    contentBinding.mainContent.vMessageUnreadBadge.setVisibility(ChatManager.getTotalUnreadCount() > 0 ? View.VISIBLE : View.GONE);
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override
  public void onPublishBlogEvent(LikeEvent event) {
    // Opens a dialog whose positive button starts the detail screen of the blog carried by the
    // event.
    showPublishSuccess(event.blog);
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override
  public void onMemberProfileUpdateEvent(MemberEvent event) {
    GlideImageLoader.loadAvatar(contentBinding.mainContent.ivAvatar, event.member.avatarUrl);
    mainAdapter.notifyItemChanged(0);
  }

  private void showPublishSuccess(Blog blog) {
    new BaseDialog2.MaterialDialogBuilder(this).setTitleRes(R.string.publish_success)
        .setMessageRes(R.string.check_new_blog)
        .setMessageGravity(Gravity.CENTER_HORIZONTAL)
        .setPositiveTextRes(R.string.check)
        .setPositiveListener((dialog, view) -> ScreenRouter.newBlogDetailBuilder(blog).start(this))
        .setCanceledOnTouchOutside2(false)
        .buildAndShow();
  }

  private void refreshTaskHeader(boolean playAnimation) {
    // A null pagerAdapter means initData has not run yet; the guard covers calls that arrive
    // before setup.
    if (pagerAdapter != null) {
      int taskCount = TaskUtil.getUncompletedTaskCount();
      // With no open tasks, the header hides and the add menu keeps only its base bottom padding.
      // With tasks, the header height is added to that padding so the menu sits above the bar; for
      // example, 16 dp plus 48 dp gives 64 dp. Left padding is always 0 and right padding is kept.
      if (taskCount == 0) {
        contentBinding.mainContent.addBlogMenu.setPadding(0, 0, contentBinding.mainContent.addBlogMenu.getPaddingRight(),
            (int) ResourceUtil.getDimension(R.dimen.main_add_blog_menu_padding_bottom));
        contentBinding.mainContent.taskHeaderLayout.setVisibility(View.GONE);
      } else {
        contentBinding.mainContent.taskHeaderLayout.setVisibility(View.VISIBLE);
        contentBinding.mainContent.addBlogMenu.setPadding(0, 0, contentBinding.mainContent.addBlogMenu.getPaddingRight(), (int) ResourceUtil.getDimension(R.dimen.main_add_blog_menu_padding_bottom) +
            (int) ResourceUtil.getDimension(R.dimen.main_task_header_height));
        contentBinding.mainContent.tvTaskCount.setText(String.valueOf(taskCount));
        drawerItems.clear();
        drawerItems.addAll(TaskUtil.getTaskList());
        drawerAdapter.notifyDataSetChanged();
        // expandTaskHeader does nothing if the header is already expanded, so repeated drawer
        // closes do not run the animation again.
        if (playAnimation) {
          expandTaskHeader();
        }
      }
    }
  }

  @Override
  public void onProfileClick() {
    openProfile();
  }

  /**
   * Closes the add menu and then starts ScreenRouter's create-chat screen with a null argument.
   */
  public void openBlogEditor() {
    contentBinding.mainContent.addBlogMenu.close(true);
    ScreenRouter.newCreateChatBuilder(null).start(this);
  }

  public void openWriteBlog(String postType) {
    contentBinding.mainContent.addBlogMenu.close(true);
    BlogEditorLauncher.launchCreate(this, postType);
  }

  /**
   * Closes the add menu and then opens the draft screen, the same target as openDraftList.
   */
  public void openAboutPage() {
    contentBinding.mainContent.addBlogMenu.close(true);
    ScreenRouter.newDraftBuilder().start(this);
  }

  public void openDrawer() {
    contentBinding.drawerLayout.openDrawer(GravityCompat.START);
  }

  public void setTaskHeaderExpanded(boolean expanded) {
    taskHeaderExpanded = expanded;
    // The distance is the part of the layout that hides below the bar. For example, a 400 px
    // layout with a 48 px bar gives 352 px: the header moves up 352 px to expand and down 352 px
    // to collapse.
    float taskHeaderTranslationY = (contentBinding.mainContent.taskHeaderLayout.getHeight() -
        contentBinding.mainContent.taskHeaderBar.getHeight());
    // The field is updated before the animation starts, so guards that read it in the meantime
    // already see the new state.
    final TranslateAnimation trans_1 = new TranslateAnimation(0f, 0, 0, taskHeaderExpanded ? -taskHeaderTranslationY : taskHeaderTranslationY);
    trans_1.setDuration(300);
    contentBinding.mainContent.taskHeaderLayout.startAnimation(trans_1);
    contentBinding.mainContent.ivTaskArrow.setImageResource(taskHeaderExpanded ? R.drawable.ic_arrow_down : R.drawable.ic_arrow_up);
    // The listener is added after startAnimation; this still works because the animation only
    // starts on the next frame.
    trans_1.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
      }

      @Override
      public void onAnimationEnd(Animation animation) {
        // Move the layout to where the animation ended, since the translation is not kept.
        contentBinding.mainContent.taskHeaderLayout.clearAnimation();
        int width = contentBinding.mainContent.taskHeaderLayout.getWidth();
        int height = contentBinding.mainContent.taskHeaderLayout.getHeight();
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
        // onAnimationEnd reads the field when it runs, so the latest requested state sets the
        // margin. Expanded gives 0. Collapsed gives the header-height dimension minus the layout
        // height, a negative margin; for example, 48 - 400 = -352 px pushes everything but the bar
        // below the bottom edge. The new FrameLayout params assume the parent is a FrameLayout.
        layoutParams.bottomMargin = taskHeaderExpanded ? 0 :
            (int) ResourceUtil.getDimension(R.dimen.main_task_header_height) - contentBinding.mainContent.taskHeaderLayout.getHeight();
        layoutParams.gravity = Gravity.BOTTOM;
        contentBinding.mainContent.taskHeaderLayout.setLayoutParams(layoutParams);
      }

      @Override
      public void onAnimationRepeat(Animation animation) {
      }
    });
  }

  /**
   * Only expands from the collapsed state, and counts the gesture as the first use of the header,
   * the same way the click handler does.
   */
  private void expandTaskHeader() {
    if (!taskHeaderExpanded) {
      setTaskHeaderExpanded(true);
      if (!JalveVanApplication.getPreferences().getBoolean("task_header_clicked")) {
        JalveVanApplication.getPreferences().putBoolean("task_header_clicked", true);
        contentBinding.mainContent.taskHeaderHint.getRoot().setVisibility(View.GONE);
      }
    }
  }

  private void collapseTaskHeader() {
    if (taskHeaderExpanded) {
      setTaskHeaderExpanded(false);
    }
  }

  public void openProfile() {
    ScreenRouter.newPersonalBuilder(UserSession.getCurrentMember().id).start(this);
  }

  public void openDraftList() {
    ScreenRouter.newDraftBuilder().start(this);
  }

  public void openDiscussion() {
    // Opens the search screen with a null argument.
    ScreenRouter.newSearchBuilder(null).start(this);
  }

  /**
   * Opens the notification screen, the same target as the notification header icon.
   */
  public void openHistory() {
    ScreenRouter.newNotificationsBuilder().start(this);
  }

  @Override public void onBackPressed() {
    if (pagerAdapter != null) {
      // Each FeedFragment page can consume Back first, for example to close something of its own,
      // and the first one that returns true stops the search.
      for (int i = 0; i < pagerAdapter.getCount(); i++) {
        if (pagerAdapter.getItem(i) instanceof FeedFragment) {
          if(((FeedFragment) pagerAdapter.getItem(i)).onBackPressed()) {
            return;
          }
        }
      }
    }
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
      drawer.closeDrawer(GravityCompat.START);
    } else {
      // With no page consuming Back and the drawer closed, the task moves to the background and
      // the activity is not finished, so the home screen survives.
      moveTaskToBack(true);
    }
  }

  @Override
  public void onCheckInClick(ItemDrawerHeaderBinding view) {
    // doOnSubscribe runs before any result arrives: it starts the Lottie animation and puts the
    // button in its pressed, in-progress state unless the subscription is already disposed.
    // Success and failure are then handled by the two methods below.
    presenter.observeCheckins()
        .doOnSubscribe((d) -> {
          if (!d.isDisposed()) {
            view.checkInLottieAnimation.setVisibility(View.VISIBLE);
            view.checkInLottieAnimation.playAnimation();
            view.btnCheckIn.setText(R.string.check_in_progress);
            view.btnCheckIn.setStatus(MagicButton.ButtonStatus.Pressed);
          }
        })
        .subscribe(
            (model) -> playCheckInSuccess(view, model),
            (error) -> playCheckInError(view, error));
    // Runs right after the subscription, whatever the check-in's outcome turns out to be.
    TaskUtil.showCheckInTask(this);
  }

  private void playCheckInSuccess(ItemDrawerHeaderBinding view, ErrorModel model) {
    // Waits 2000 ms so the Lottie animation can play. Then it vibrates for 500 ms when a vibrator
    // exists, shows the complete layout and fades it from alpha 1 to 0 over 1500 ms. At the end of
    // the fade the button goes back to idle and updateCheckInState(true) records the check-in.
    view.checkInLottieAnimation.postDelayed(() -> {
      showReputationAnimation(model);
      view.checkInLottieAnimation.setVisibility(View.GONE);
      if (view.checkInLottieAnimation.isAnimating()) {
        view.checkInLottieAnimation.cancelAnimation();
      }
      final Vibrator vibrator = (Vibrator) getSystemService
          (VIBRATOR_SERVICE);
      if (vibrator != null) {
        vibrator.vibrate(500);
      }
      view.checkInLottieAnimation.setVisibility(View.INVISIBLE);
      view.checkInCompleteLayout.setVisibility(View.VISIBLE);
      ObjectAnimator animator = ObjectAnimator.ofFloat(view.checkInCompleteLayout, "alpha", 1.f, 0.f);
      animator.setDuration(1500);
      animator.start();
      animator.addListener(new Animator.AnimatorListener() {
        @Override
        public void onAnimationStart(Animator animation) {
        }

        @Override
        public void onAnimationEnd(Animator animation) {
          view.checkInCompleteLayout.setVisibility(View.GONE);
          view.btnCheckIn.setText(R.string.long_check_in);
          view.btnCheckIn.setStatus(MagicButton.ButtonStatus.Idle);
          updateCheckInState(true);
        }

        @Override
        public void onAnimationCancel(Animator animation) {
        }

        @Override
        public void onAnimationRepeat(Animator animation) {
        }
      });

    }, 2000);
  }

  private void playCheckInError(ItemDrawerHeaderBinding view, Throwable error) {
    // Hides the animation at once, then resets the button 2000 ms later, matching the delay on the
    // success path.
    view.checkInLottieAnimation.setVisibility(View.GONE);
    view.checkInLottieAnimation.postDelayed(() -> {
      if (view.checkInLottieAnimation.isAnimating()) {
        view.checkInLottieAnimation.cancelAnimation();
      }
      view.checkInLottieAnimation.setVisibility(View.INVISIBLE);
      view.btnCheckIn.setText(R.string.long_check_in);
      view.btnCheckIn.setStatus(MagicButton.ButtonStatus.Idle);
    }, 2000);

    // The error dialog shows only once "task_check_in" has been stored by updateCheckInState;
    // otherwise a failed check-in just resets the button silently.
    if (JalveVanApplication.getPreferences().getBoolean("task_check_in")) {
      new BaseDialog2.MaterialDialogBuilder(this)
          .setMessage(ErrorMessageUtil.parseErrorMessage(error))
          .setMessageGravity(Gravity.CENTER_HORIZONTAL)
          .setPositiveTextRes(R.string.know_it)
          .setShowNegative(false)
          .setCanceledOnTouchOutside2(false)
          .buildAndShow();
    }
  }

  @Override
  public void openDiscussionOrMessages() {
    ScreenRouter.newMyChatBuilder().start(this);
  }

  @Override
  public void onAvatarClick() {
    openProfile();
  }

  @Override
  public void onCollectClick() {
    ScreenRouter.newFeedBuilder(FeedType.COLLECT, getString(R.string.my_collect)).start(this);
  }

  @Override
  public void onHistoryClick() {
    ScreenRouter.newFeedBuilder(FeedType.HISTORY, ResourceUtil.getString(R.string.view_history)).start(this);
  }

  @Override
  public void onWalletClick() {
    // Opens the topic screen with argument 0.
    ScreenRouter.newTopicBuilder(0).start(this);
  }

  @Override
  public void onDrawerSlide(@NonNull View view, float v) {

  }

  @Override
  public void onDrawerOpened(@NonNull View view) {

  }

  @Override
  public void onDrawerClosed(@NonNull View view) {
    // Closing the drawer refreshes the task list and plays the expand animation when there are
    // open tasks.
    refreshTaskHeader(true);
  }

  @Override
  public void onDrawerStateChanged(int i) {

  }

  @Override
  public void onTaskClick(String action) {
    // Handles the three action strings the task rows send; any other action falls through and does
    // nothing.
    switch (action) {
      case "set_avatar":
        ScreenRouter.newEditProfileBuilder(UserSession.getCurrentMember().id, true).start(this);
        break;
      case "check_in":
        // Opens the drawer and scrolls it to the top so the check-in button in the header row is
        // on screen before the guide is built.
        contentBinding.drawerLayout.openDrawer(GravityCompat.START);
        contentBinding.rvDrawer.scrollToPosition(0);
        // Highlight the check-in button in the drawer with a guide overlay.
        guideHelper = new zhy.com.highlight.a_2(this)
            .as(contentBinding.rvDrawer)
            .df(false)
            .ajg()
            .kb(ResourceUtil.getColor(R.color.color_B2000000))
            .a(R.id.btn_check_in, R.layout.layout_guide_checkin, new zhy.com.highlight.b.a_2() {
              @Override
              public void a(float rectF, float rectF1, RectF rect, zhy.com.highlight.a_2.c_2 marginInfo) {
                marginInfo.cwR = rectF - ResourceUtil.dpToPx(20.0F);
                marginInfo.cwP = rect.top + rect.height();
              }
            }, new zhy.com.highlight.c.c_2(0.0F, 0.0F, ResourceUtil.dpToPx(4.0F), ResourceUtil.dpToPx(4.0F), ResourceUtil.dpToPx(4.0F)));
        guideHelper.aji();
        break;
      case "like":
        // Collapses the header, smooth-scrolls to page 1, scrolls that feed to the top and shows a
        // dialog asking the user to pick a blog to like.
        collapseTaskHeader();
        contentBinding.mainContent.vpMain.setCurrentItem(1, true);
        ((FeedFragment) pagerAdapter.getItem(1)).scrollToTop();
        new BaseDialog2.MaterialDialogBuilder(this)
            .setTitle(getString(R.string.select_one_blog))
            .setShowNegative(false)
            .setPositiveTextRes(R.string.know_it_a)
            .buildAndShow();
        break;
    }
  }

  public void next(View view) {
    if (guideHelper.isShowing() && guideHelper.ajh()) {
      guideHelper.next();
    } else {
      guideHelper.ajj();
    }
  }

  @Override
  public void onCommunityClick(int position, Community community) {
    // Sends the tapped row's adapter position as "index" with the analytics event, then opens the
    // community's intro screen.
    Map<String, Object> map = new HashMap<>();
    map.put("index", position);
    AnalyticsUtil.trackEventWithProps("CLICK_RECOMMENDED_COMMUNITY", map);

    ScreenRouter.newCommunityIntroBuilder(community).start(this);
  }
}
