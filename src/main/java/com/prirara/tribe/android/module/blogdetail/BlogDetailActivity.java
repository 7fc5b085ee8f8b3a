/*
 * Shows one post as a scrolling list of typed rows and keeps the title bar, floating like button,
 * bottom bar and inline video in step with scrolling and the activity lifecycle. ScreenRouter
 * injects either a full Blog or just blogId. initView then asks the presenter to load the post or
 * only its comments, and the presenter answers through onPostLoaded, onCommentsLoaded and
 * onMoreCommentsLoaded, which rebind header views and notify the adapter. The adapter is given the
 * presenter's item list, so each presenter change is followed here by a notify call. Bus events
 * from other screens are matched by post id and patched into the rows.
 */
package com.prirara.tribe.android.module.blogdetail;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.routing.ScreenRouter;

import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityBlogDetailBinding;
import com.prirara.tribe.android.databinding.FeatureDialogBinding;
import com.prirara.tribe.android.databinding.LikeDialogBinding;
import com.prirara.tribe.android.event.DeleteEvent;
import com.prirara.tribe.android.event.CommentEvent;
import com.prirara.tribe.android.event.ReloadEvent;
import com.prirara.tribe.android.event.PostEvent;
import com.prirara.tribe.android.event.CollectEvent;
import com.prirara.tribe.android.model.api.request.FeatureRequest;
import com.prirara.tribe.android.model.api.response.ErrorModel;
import com.prirara.tribe.android.model.blog.Blog;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.model.blog.Comment;
import com.prirara.tribe.android.model.common.BlogDetailResult;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.blogdetail.binder.CommentBinder;
import com.prirara.tribe.android.module.blogdetail.binder.CommentFooterBinder;
import com.prirara.tribe.android.module.blogdetail.binder.CommentMoreBinder;
import com.prirara.tribe.android.module.blogdetail.binder.LinkBinder;
import com.prirara.tribe.android.module.blogdetail.binder.FooterAdapter;
import com.prirara.tribe.android.module.blogdetail.binder.FooterBinder;
import com.prirara.tribe.android.module.blogdetail.binder.GifContentAdapter;
import com.prirara.tribe.android.module.blogdetail.binder.HeaderAdapter;
import com.prirara.tribe.android.module.blogdetail.binder.ImageContentAdapter;
import com.prirara.tribe.android.module.blogdetail.binder.KeywordsBinder;
import com.prirara.tribe.android.module.blogdetail.binder.LikeBinder;
import com.prirara.tribe.android.module.blogdetail.binder.LinkContentAdapter;
import com.prirara.tribe.android.module.blogdetail.binder.NoMoreBinder;
import com.prirara.tribe.android.module.blogdetail.binder.ReplyBinder;
import com.prirara.tribe.android.module.blogdetail.binder.SeparateBinder;
import com.prirara.tribe.android.module.blogdetail.binder.TextContentAdapter;
import com.prirara.tribe.android.module.blogdetail.binder.VideoContentAdapter;
import com.prirara.tribe.android.module.blogdetail.binder.WriteCommentBinder;
import com.prirara.tribe.android.module.blogdetail.contract.PostDetailView;
import com.prirara.tribe.android.module.blogdetail.presenter.PostDetailPresenter;
import com.prirara.tribe.android.module.blogdetail.holder.FirstItemHolder;
import com.prirara.tribe.android.module.blogdetail.holder.SecondItemHolder;
import com.prirara.tribe.android.module.blogdetail.model.BlogPlaceholderItem;
import com.prirara.tribe.android.module.blogdetail.model.CollapsedReplies;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem;
import com.prirara.tribe.android.module.blogdetail.model.CommentItem2;
import com.prirara.tribe.android.module.blogdetail.model.CommentsMarker;
import com.prirara.tribe.android.module.blogdetail.model.ContentItem;
import com.prirara.tribe.android.module.blogdetail.model.LinkHeaderItem;
import com.prirara.tribe.android.module.blogdetail.model.FooterItem;
import com.prirara.tribe.android.module.blogdetail.model.GifItem;
import com.prirara.tribe.android.module.blogdetail.model.ImageItem;
import com.prirara.tribe.android.module.blogdetail.model.LikeItem;
import com.prirara.tribe.android.module.blogdetail.model.LinkItem;
import com.prirara.tribe.android.module.blogdetail.model.CommentHeader;
import com.prirara.tribe.android.module.blogdetail.model.PostMeta;
import com.prirara.tribe.android.module.blogdetail.model.SpaceItem;
import com.prirara.tribe.android.module.blogdetail.model.TextItem;
import com.prirara.tribe.android.module.blogdetail.model.TitleItem;
import com.prirara.tribe.android.module.blogdetail.model.VideoItem;
import com.prirara.tribe.android.module.blogdetail.view.BlogDetailEventView;
import com.prirara.tribe.android.module.feed.adapter.FeedItemAdapter;
import com.prirara.tribe.android.module.preview.ImagePreviewActivity;
import com.prirara.tribe.android.module.webview.WebViewActivity;
import com.prirara.tribe.android.module.writeblog.helper.BlogEditorLauncher;
import com.prirara.tribe.android.module.writecomment.WriteCommentFragment;
import com.prirara.tribe.android.module.writecomment.event.CommentPublishedEvent;
import com.prirara.tribe.android.ui.widget.MenuPopupWindow;
import com.prirara.tribe.android.util.AnalyticsUtil;
import com.prirara.tribe.android.util.AppLauncher;
import com.prirara.tribe.android.util.ClipboardUtil;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.EditableUtil;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.TaskUtil;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.anim.FloatAnimator;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.dialog.BottomDialog;
import com.prirara.tribe.android.util.dialog.ShareDialog;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.listener.EndlessScrollListener;
import com.prirara.tribe.android.util.qiniu.ImageUrls;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import com.prirara.tribe.android.util.share.ShareActionListener;
import com.prirara.tribe.android.util.share.ShareUiListener;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

/**
 * Every row binder is built with this activity and calls back through its view-interface methods,
 * such as onReplyClicked, toggleFollowAuthor or showImages.
 */
public class BlogDetailActivity extends JalveVanActivity implements BlogDetailEventView, BlogDetailView {

  /**
   * Filled by ScreenRouter.injectBlogDetail. blog stays null until onPostLoaded when only blogId
   * was passed, which is why several click streams filter on blog != null.
   */
  Blog blog;
  String blogId;
  /**
   * When true, initView passes target 3 so the first comment load scrolls to the comments marker;
   * otherwise target 0 restores the last viewed position.
   */
  boolean scrollToComments;

  /**
   * Row classes are registered with their binders in initData before the presenter's items are
   * attached.
   */
  private final MultiTypeAdapter adapter = new MultiTypeAdapter();
  private LinearLayoutManager layoutManager;

  /**
   * Starts true so the first applyCoverTheme call uses the plain theme; bindBlogData re-themes
   * only when the loaded post changes this flag.
   */
  private boolean noCover = true;
  /**
   * Both faders are created at the end of initData, and the scroll handler null-checks them before
   * use.
   */
  private FloatAnimator titleFader;
  private FloatAnimator toolbarBgFader;

  /**
   * Set in initView and cleared by reportBlogRead, so trackRead runs at most once per initView
   * whichever of onStop or the home-key event comes first.
   */
  private boolean pendingReadRecord;
  /**
   * Passed both to ShareActionListener and to Tencent.onActivityResultData, so QQ share results
   * reach the same listener.
   */
  private IUiListener shareListener;

  private zhy.com.highlight.a_2 guideHighlight;
  /**
   * Remembers whether this screen's video was playing at onPause, so onResume restarts it only in
   * that case.
   */
  private boolean resumeVideo;
  /**
   * Kept up to date by onConfigurationChanged. While it is true, scrolling does not release an
   * off-screen playing video.
   */
  private boolean isLandscape;

  /**
   * Delegates to the protected createDetailPresenter factory and passes the current blog, which is
   * null when only blogId was injected.
   */
  @Override protected BasePresenter createPresenter() {
    return createDetailPresenter();
  }

  @Override protected void onResume() {
    super.onResume();
    // GSYVideoManager is a single shared instance, so the play tag check keeps this screen from
    // resuming a video that another screen started.
    if (VideoContentAdapter.TAG.equals(GSYVideoManager.instance().getPlayTag()) && resumeVideo) {
      GSYVideoManager.onResume();
    }
  }

  @Override protected void onPause() {
    super.onPause();
    if (VideoContentAdapter.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
      // Reads the playing state before pausing, because after GSYVideoManager.onPause the player
      // would no longer report playing.
      resumeVideo = GSYVideoManager.instance().getMediaPlayer().isPlaying();
      GSYVideoManager.onPause();
    }
  }

  @Override protected void onStop() {
    super.onStop();
    // The read is not reported while this post's image preview or web view is on the stack, so
    // opening an image does not end the reading session. The report waits for a later stop or the
    // home-key event.
    if (!JalveVanApplication.isActivityInStack(ImagePreviewActivity.class)
        && !JalveVanApplication.isActivityInStack(WebViewActivity.class)) {
      reportBlogRead();
    }
  }

  @Override protected void onDestroy() {
    ((PostDetailView) presenter).saveViewPosition(layoutManager.findFirstVisibleItemPosition());
    ((ActivityBlogDetailBinding) binding).recyclerView.setAdapter(null);

    // The first-visible position is saved and the adapter detached before super.onDestroy, while
    // the layout manager and binding are still usable.
    super.onDestroy();
    // Videos are released only when the current play tag belongs to this screen's video rows.
    if (VideoContentAdapter.TAG.equals(GSYVideoManager.instance().getPlayTag())) {
      GSYVideoPlayer.releaseAllVideos();
    }
  }

  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    if (newConfig.orientation != Configuration.ORIENTATION_LANDSCAPE) {
      isLandscape = false;
    } else {
      isLandscape = true;
    }
  }

  @Override public void onBackPressed() {
    // backFromWindowFull returns true when it leaves full-screen video; the back press is consumed
    // then and the activity stays open.
    if (findViewById(android.R.id.content) != null && StandardGSYVideoPlayer.backFromWindowFull(this)) {
      return;
    }
    super.onBackPressed();
  }

  @Override protected int getLayoutId() {
    return R.layout.activity_blog_detail;
  }

  @Override protected void initData() {
    // The screen is immersive, so from KitKat the title bar draws under the status bar. Its height
    // grows by the status bar height, for example 48dp plus 24dp gives 72dp, and the guide and the
    // list are pushed down by the same amount.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
      int statusBarHeight = DensityUtils.getStatusBarHeight(getActivity());
      ViewGroup.LayoutParams layoutParams = ((ActivityBlogDetailBinding) binding).rlTitle.getLayoutParams();
      layoutParams.height += statusBarHeight;
      ((ActivityBlogDetailBinding) binding).rlTitle.setLayoutParams(layoutParams);
      ((ActivityBlogDetailBinding) binding).rlGuide.setPadding(0, statusBarHeight, 0, 0);
      ((ViewGroup.MarginLayoutParams) ((ActivityBlogDetailBinding) binding).recyclerView.getLayoutParams()).topMargin += statusBarHeight;
    }
    // Each row class maps to one binder, except CommentItem2, which is split across two binders
    // below.
    adapter.register(TitleItem.class, new HeaderAdapter(this));
    adapter.register(ImageItem.class, new ImageContentAdapter(this));
    adapter.register(TextItem.class, new TextContentAdapter(this));
    adapter.register(GifItem.class, new GifContentAdapter(this));
    adapter.register(LinkItem.class, new LinkContentAdapter(this));
    adapter.register(LinkHeaderItem.class, new LinkBinder(this));
    adapter.register(VideoItem.class, new VideoContentAdapter(this));
    adapter.register(SpaceItem.class, new FooterBinder(this));
    adapter.register(FooterItem.class, new SeparateBinder(this));
    adapter.register(LikeItem.class, new LikeBinder(this));
    adapter.register(PostMeta.class, new KeywordsBinder(this));
    adapter.register(CommentsMarker.class, new WriteCommentBinder(this));
    // One-to-many registration: a CommentItem2 whose user is null is drawn by CommentBinder, and
    // any other by ReplyBinder.
    adapter.register(CommentItem2.class)
        .to(new CommentBinder(this), new ReplyBinder(this))
        .withClassLinker((position, item) -> ((CommentItem2) item).user == null ? CommentBinder.class : ReplyBinder.class);
    adapter.register(CollapsedReplies.class, new CommentMoreBinder(this));
    adapter.register(CommentItem.class, new CommentFooterBinder(this));
    adapter.register(BlogPlaceholderItem.class, new FooterAdapter(this));
    adapter.register(CommentHeader.class, new NoMoreBinder(this));

    // The adapter reads the presenter's item list, so rows the presenter adds or removes appear
    // after the matching notify call.
    adapter.setItems(((PostDetailView) presenter).getItems());
    layoutManager = new LinearLayoutManager(this);

    ((ActivityBlogDetailBinding) binding).recyclerView.addItemDecoration(
        new com.yanyusong.y_divideritemdecoration.d(getActivity()) {
      // Looks at row position and the row after it. Only when both are ContentItem is a height
      // chosen: 20 if either side is a link, 8 if both are text, otherwise 15. For example text
      // then image gives 15, and image then link gives 20. The last row and every non-content pair
      // get a builder result with no settings.
      @Override public com.yanyusong.y_divideritemdecoration.b_2 fC(int position) {
        List<Object> items = ((PostDetailView) presenter).getItems();
        if (position < items.size() - 1) {
          Object current = items.get(position);
          Object next = items.get(position + 1);
          if (current instanceof ContentItem && next instanceof ContentItem) {
            BlogContent currentContent = ((ContentItem) current).blogDataModel;
            BlogContent nextContent = ((ContentItem) next).blogDataModel;
            int lineHeight;
            if ("link".equals(currentContent.type) || "link".equals(nextContent.type)) {
              lineHeight = 20;
            } else if ("text".equals(currentContent.type) && "text".equals(nextContent.type)) {
              lineHeight = 8;
            } else {
              lineHeight = 15;
            }
            return new com.yanyusong.y_divideritemdecoration.c_2().d(true, 0, lineHeight, 0f, 0f).abD();
          }
        }
        return new com.yanyusong.y_divideritemdecoration.c_2().abD();
      }
    });
    ((ActivityBlogDetailBinding) binding).recyclerView.setLayoutManager(layoutManager);
    ((ActivityBlogDetailBinding) binding).recyclerView.setAdapter(adapter);

    // Share, more, comment box and collect are filtered on blog != null, because those actions
    // read the blog and it may still be loading.
    ViewThrottle.throttleClicks(((ActivityBlogDetailBinding) binding).ivBack).subscribe((v -> onBackPressed()));
    ViewThrottle.throttleClicks(((ActivityBlogDetailBinding) binding).ivShare).filter(a -> blog != null)
        .subscribe((v -> showShareDialog()));
    ViewThrottle.throttleClicks(((ActivityBlogDetailBinding) binding).ivMore).filter(a -> blog != null)
        .subscribe((v -> showMoreMenu()));
    ViewThrottle.throttleClicks(((ActivityBlogDetailBinding) binding).tvComment).filter(a -> blog != null)
        .subscribe((v -> replyToComment(null)));
    ViewThrottle.throttleClicks(((ActivityBlogDetailBinding) binding).llCommentAction).subscribe((v -> scrollToComments()));
    ViewThrottle.throttleClicks(((ActivityBlogDetailBinding) binding).llCollectAction).filter(a -> blog != null)
        .subscribe((v -> toggleCollect()));
    ViewThrottle.throttleClicks(((ActivityBlogDetailBinding) binding).fabLike).subscribe((v -> toggleLike()));
    ViewThrottle.throttleClicks(((ActivityBlogDetailBinding) binding).ivAvatar).subscribe((v) -> openAuthorProfile());
    ViewThrottle.throttleClicks(((ActivityBlogDetailBinding) binding).tvName).subscribe((v) -> openAuthorProfile());

    // Two taps on the title bar scroll smoothly to the first row, hide the double-tap guide and
    // store false under "guide_detail_double_tap".
    ViewThrottle.throttleClicksCount(((ActivityBlogDetailBinding) binding).rlTitle, 2).subscribe(a -> {
      layoutManager.smoothScrollToPosition(((ActivityBlogDetailBinding) binding).recyclerView, new RecyclerView.State(), 0);
      ((ActivityBlogDetailBinding) binding).rlGuide.setVisibility(View.GONE);
      JalveVanApplication.getPreferences().putBoolean("guide_detail_double_tap", false);
    });

    com.jakewharton.rxbinding2.support.v7.widget.RxRecyclerView.scrollEvents(((ActivityBlogDetailBinding) binding).recyclerView)
        .subscribe(new io.reactivex.functions.Consumer() {
          // headerHeight marks how far the first row must scroll before the title crossfades to
          // the author block. The thresholds are in pixels per scroll event: an upward scroll
          // beyond 10dp (dy below -10dp) shows the like button, and a downward scroll beyond 3dp
          // may hide it.
          private int headerHeight = ResourceUtil.getResources().getDimensionPixelOffset(R.dimen.detail_header_height);
          private int hideThreshold = -DensityUtils.dp2px(10.0F);
          private int showThreshold = DensityUtils.dp2px(3.0F);

          @Override public void accept(Object event) throws Exception {
            handleScroll((com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent) event);
          }

          public void handleScroll(com.jakewharton.rxbinding2.support.v7.widget.RecyclerViewScrollEvent event) throws Exception {
            // With no cover the title bar keeps its plain background, so only a post with a cover
            // image fades the dark bar in, and it does so once row 0 is no longer fully visible.
            if (!noCover && toolbarBgFader != null) {
              toolbarBgFader.setShown(layoutManager.findFirstCompletelyVisibleItemPosition() != 0);
            }
            // The title swaps to the author block once any row past the first is topmost, or once
            // the first row's top has scrolled beyond headerHeight. For example, with headerHeight
            // 200px a top of -250 gives 250 > 200, so the block is shown.
            if (titleFader != null) {
              titleFader.setShown(layoutManager.findFirstVisibleItemPosition() > 0
                  || (layoutManager.getChildAt(0) != null && -layoutManager.getChildAt(0).getTop() > headerHeight));
            }

            if (event.dy() < hideThreshold) {
              ((ActivityBlogDetailBinding) binding).fabLike.show();
            } else if (event.dy() > showThreshold) {
              // The like button hides only when the presenter's selected index is non-zero and the
              // last visible row lies beyond it. A selected index of 0 never hides it.
              int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
              if (((PostDetailView) presenter).getSelectedIndex() != 0
                  && lastVisibleItem > ((PostDetailView) presenter).getSelectedIndex()) {
                ((ActivityBlogDetailBinding) binding).fabLike.hide();
              }
            }
          }
        });

    ((ActivityBlogDetailBinding) binding).recyclerView.addOnScrollListener(
        new EndlessScrollListener(EndlessScrollListener.LayoutManagerType.LINEAR) {
      // Refreshed on every onScrolled call and compared with the video manager's play position.
      int firstVisible;
      int lastVisible;

      @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Runs only when the list becomes idle, so the video row is redrawn once per fling rather
        // than on every scroll step.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
          //滚动停止时刷新视频
          refreshVisibleVideo();
        }
      }

      @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        firstVisible = layoutManager.findFirstVisibleItemPosition();
        lastVisible = layoutManager.findLastVisibleItemPosition();
        // When a video tagged FeedItemAdapter.TAG is playing and its position has left the visible
        // range, it is released in portrait and every row is redrawn. For example, play position 2
        // with visible rows 5 to 9 triggers the release.
        if (GSYVideoManager.instance().getPlayPosition() >= 0) {
          int position = GSYVideoManager.instance().getPlayPosition();
          if (GSYVideoManager.instance().getPlayTag().equals(FeedItemAdapter.TAG)) {
            if ((position < firstVisible || position > lastVisible)) {
              if (!isLandscape) {
                GSYVideoPlayer.releaseAllVideos();
                adapter.notifyDataSetChanged();
              }
            }
          }
        }
      }

      // Asks for the next comment page only while the presenter reports more, so reaching the end
      // of the list again after the last page does nothing.
      @Override public void onLoadMore() {
        if (presenter != null && ((PostDetailView) presenter).hasMoreComments()) {
          ((PostDetailView) presenter).loadMoreComments(false);
        }
      }
    });
    // Applies the theme for the initial noCover value before any post data is known.
    applyCoverTheme();

    // The alpha is (int)(76.5 * value), so at value 1 the bar is black at alpha 76 of 255, and at
    // 0.5 at alpha 38. The header divider shows while moving forward and hides on reverse.
    toolbarBgFader = new FloatAnimator(((ActivityBlogDetailBinding) binding).rlTitle, 600) {
      @Override protected void onStateChanged(boolean forward) {
        ((ActivityBlogDetailBinding) binding).vDividerHeader.setVisibility(forward ? View.VISIBLE : View.INVISIBLE);
      }

      @Override protected void onValueChanged(float value) {
        ((ActivityBlogDetailBinding) binding).rlTitle.setBackgroundColor(Color.argb((int) (76.5 * value), 0, 0, 0));
      }
    };
    // Crossfades in two halves. Below 0.5 the title fades from 1 to 0 (value 0.25 gives alpha 0.5)
    // and the author block stays at 0. From 0.5 the title stays at 0 and the author block fades in
    // (value 0.75 gives 0.5). A GONE author block is made visible at alpha 0 when the forward run
    // starts, so it can fade in.
    titleFader = new FloatAnimator(((ActivityBlogDetailBinding) binding).rlTitle, 600) {
      @Override protected void onStateChanged(boolean forward) {
        if (forward && ((ActivityBlogDetailBinding) binding).llAvatar.getVisibility() == View.GONE) {
          ((ActivityBlogDetailBinding) binding).llAvatar.setAlpha(0f);
          ((ActivityBlogDetailBinding) binding).llAvatar.setVisibility(View.VISIBLE);
        }
      }

      @Override protected void onValueChanged(float value) {
        if (value < 0.5f) {
          ((ActivityBlogDetailBinding) binding).tvTitle.setAlpha(1 - value * 2);
          ((ActivityBlogDetailBinding) binding).llAvatar.setAlpha(0);
        } else {
          ((ActivityBlogDetailBinding) binding).tvTitle.setAlpha(0);
          ((ActivityBlogDetailBinding) binding).llAvatar.setAlpha(2 * value - 1);
        }
      }
    };

    // The guide gets a GuideListener that holds this activity only weakly.
    guideHighlight = new zhy.com.highlight.a_2(this)
        .ajg()
        .kb(ResourceUtil.getColor(R.color.color_B2000000))
        .df(false).a(new GuideListener(this));
  }

  /**
   * Redraws at most one video row: the first fully visible VideoItem, notified with payload true.
   * It stops early when no row is fully visible (-1) or when the layout reports a position past
   * the end of the item list.
   */
  private void refreshVisibleVideo() {
    int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
    int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
    if (firstPosition == -1 || lastPosition == -1 || lastPosition >= adapter.getItems().size()) {
      return;
    }
    for (int i = firstPosition; i <= lastPosition; i++) {
      if (adapter.getItems().get(i) instanceof VideoItem) {
        adapter.notifyItemChanged(i, true);
        return;
      }
    }
  }

  public void next(View view) {
    if (guideHighlight.isShowing() && guideHighlight.ajh()) {
      guideHighlight.next();
    } else {
      guideHighlight.ajj();
    }
  }

  @Override protected void initView() {
    // Only the comments-first open uses target 3; every other open uses 0.
    int target = scrollToComments ? 3 : 0;
    // With only an id, loadPost is called and comments follow from onPostLoaded. With a full blog,
    // the comments load at once with the chosen target.
    if (blog == null) {
      ((PostDetailView) presenter).trackEvent(blogId);
      ((PostDetailView) presenter).loadPost(blogId);
    } else {
      ((PostDetailView) presenter).trackEvent(blog.id);
      ((PostDetailView) presenter).loadComments(target);
    }

    // From here on the @Subscribe methods below receive bus events.
    RxBusHolder.getBus().register(this);
    // Sets up a Weibo share handler and a QQ listener; showShareDialog and onActivityResult both
    // use them.
    setShareHandler(new WbShareHandler(this));
    getShareHandler().registerApp();
    shareListener = new ShareUiListener();

    //统计信息 记录开始 记录用户阅读文章的时间 READ_POST
    AnalyticsUtil.timeEvent("READ_POST");
    // Marks that one read report is still owed for this session.
    pendingReadRecord = true;

    if (blog != null) {
      bindBlogData();
      ((ActivityBlogDetailBinding) binding).getRoot().post(BlogDetailActivity.this::refreshVisibleVideo);
      // Only a plain open counts toward the rating prompt. Every 50th read shows it unless
      // "have_rating" is set: a count of 100 shows it and 99 does not.
      if (target == 0) {
        int cnt = ResourceUtil.incrementPostReadCounter();
        if (cnt > 0 && cnt % 50 == 0) {
          if (!JalveVanApplication.getPreferences().getBoolean("have_rating")) {
            EditableUtil.showRatingDialog(this);
          }
        }
      }
    }
  }


  @Override public boolean isImmersive() {
    return true;
  }

  /**
   * Protected factory that a subclass can override to supply another PostDetailView.
   */
  protected PostDetailView createDetailPresenter() {
    return new PostDetailPresenter(blog);
  }

  @Override protected void initPreCreate() {
    // Fills blog, blogId and scrollToComments before the activity is built.
    ScreenRouter.injectBlogDetail(this);
  }

  @Override protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // Saves the injected fields, and onRestoreInstanceState puts them back, so a recreated screen
    // keeps the same post.
    ScreenRouter.saveBlogDetailState(this, outState);
  }

  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    ScreenRouter.restoreBlogDetailState(this, savedInstanceState);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Forwards results to the Tencent SDK so a finished QQ share reaches shareListener.
    Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
  }

  private void bindBlogData() {
    // A null or empty backgroundImageUrl means no cover, and the theme is reapplied only when this
    // differs from the current state.
    boolean noCoverNew = TextUtils.isEmpty(blog.backgroundImageUrl);

    if (noCoverNew != noCover) {
      noCover = noCoverNew;
      applyCoverTheme();
    }

    if (!noCover) {
      // The cover is loaded from the image URL with the 1280-width suffix from ImageUrls appended.
      GlideImageLoader.loadImageWithDefaultBackground(((ActivityBlogDetailBinding) binding).ivBackground,
          blog.backgroundImageUrl + ImageUrls.getWidth1280Url());
    }

    ((ActivityBlogDetailBinding) binding).tvTitle.setText("Discussion".equals(blog.postType)
        ? getResources().getString(R.string.ask_question) : getResources().getString(R.string.blog));


    // Needs blog.author to be present, because avatar, name and later profile clicks all read it.
    GlideImageLoader.loadAvatar(((ActivityBlogDetailBinding) binding).ivAvatar, blog.author.avatarUrl);
    ((ActivityBlogDetailBinding) binding).tvName.setText(blog.author.nickName);

    ((ActivityBlogDetailBinding) binding).tvCommentAction.setText(getString(R.string.comment_count, blog.commentsCount));

    ((ActivityBlogDetailBinding) binding).fabLike.setSelected(blog.liked);
    // The header views, like and collect state are set first, then every row is redrawn from the
    // current items.
    refreshCollectState();
    adapter.notifyDataSetChanged();
  }

  private void applyCoverTheme() {
    // Switches every bar element between the plain resources and the over-image resources. With a
    // cover, the title background and divider start hidden so the image shows through until
    // toolbarBgFader brings the dark bar in.
    if (noCover) {
      ((ActivityBlogDetailBinding) binding).ivBackground.setVisibility(View.GONE);
    } else {
      ((ActivityBlogDetailBinding) binding).ivBackground.setVisibility(View.VISIBLE);
    }
    ((ActivityBlogDetailBinding) binding).ivTitleBackground.setVisibility(noCover ? View.VISIBLE : View.INVISIBLE);
    ((ActivityBlogDetailBinding) binding).vDividerHeader.setBackgroundColor(
        getResources().getColor(noCover ? R.color.color_cccccc : R.color.color_7FFFFFFF));
    ((ActivityBlogDetailBinding) binding).vDividerHeader.setVisibility(noCover ? View.VISIBLE : View.INVISIBLE);

    ((ActivityBlogDetailBinding) binding).llBottom.setBackgroundColor(
        getResources().getColor(noCover ? R.color.detail_bottom_layout_bg : R.color.detail_bottom_layout_bg_with_bg));
    ((ActivityBlogDetailBinding) binding).tvComment.setBackgroundResource(
        noCover ? R.drawable.sel_bg_detail_comment : R.drawable.sel_bg_detail_comment_with_bg);
    ((ActivityBlogDetailBinding) binding).tvComment.setTextColor(getResources().getColorStateList(
        noCover ? R.color.sel_text_detail_comment : R.color.sel_text_detail_comment_with_bg));

    ColorStateList textColor = ResourceUtil.getColorStateList(
        noCover ? R.color.sel_text_detail_bottom : R.color.sel_text_detail_bottom_with_bg);
    ((ActivityBlogDetailBinding) binding).tvCommentAction.setTextColor(textColor);
    ((ActivityBlogDetailBinding) binding).tvCollectAction.setTextColor(textColor);
    ((ActivityBlogDetailBinding) binding).ivCommentAction.setImageResource(
        noCover ? R.drawable.sel_ic_blog_comment : R.drawable.sel_ic_blog_comment_white);
    ((ActivityBlogDetailBinding) binding).ivCollectAction.setImageResource(
        noCover ? R.drawable.sel_ic_collect : R.drawable.sel_ic_collect_white);
  }

  @Override public void onCommentsLoaded(Blog blogUpdated, int target, int changedStartPosition, int changedCount) {
    // The list scrolls to the target first, then the trailing CommentHeader is added or removed,
    // then only the range the presenter reports is notified.
    scrollByTarget(target);
    refreshCommentFooter();
    adapter.notifyItemRangeChanged(changedStartPosition, changedCount);
  }

  @Override public void onPostLoaded(Blog blogUpdated) {
    // The new blog is stored here and handed to the presenter before binding. Only then is the
    // first comment page requested.
    blog = blogUpdated;
    ((PostDetailView) presenter).updatePost(blogUpdated);
    bindBlogData();
    ((PostDetailView) presenter).loadMoreComments(false);
  }

  @Override public void onMoreCommentsLoaded(boolean commentUpdated, int updateStartPosition, int addCount) {
    // commentUpdated makes the list jump to the comments marker after the page arrives.
    if (commentUpdated) {
      scrollToComments();
    }
    refreshCommentFooter();
    adapter.notifyItemRangeChanged(updateStartPosition, addCount);
  }

  private void scrollToComments() {
    // Finds the first CommentsMarker row and posts the scroll so it runs after pending layout,
    // putting the marker flush with the top. Without a marker nothing happens.
    for (int i = 0; i < adapter.getItemCount(); i++) {
      if (((PostDetailView) presenter).getItems().get(i) instanceof CommentsMarker) {
        final int target = i;
        ((ActivityBlogDetailBinding) binding).recyclerView.post(() -> layoutManager.scrollToPositionWithOffset(target, 0));
        break;
      }
    }
  }

  // 0: last viewed position, 2: top, 3: comments
  private void scrollByTarget(int target) {
    // Values other than 0, 2 and 3 leave the scroll position unchanged.
    switch (target) {
      case 0:
        int position = ((PostDetailView) presenter).getLastViewedPosition();
        layoutManager.scrollToPositionWithOffset(position, 0);
        break;
      case 2:
        layoutManager.scrollToPositionWithOffset(0, 0);
        break;
      case 3:
        scrollToComments();
        break;
    }
  }

  @Override public void toggleFollowAuthor() {
    // Follows or unfollows depending on the author's current isFollowing flag; the presenter does
    // the request.
    if (!blog.author.isFollowing) {
      ((PostDetailView) presenter).followAuthor();
    } else {
      ((PostDetailView) presenter).unfollowAuthor();
    }
  }

  @Override public void onCommentItemClicked(Comment comment) {
    onReplyClicked(comment);
  }

  @Override public void onCommentReplyClicked(Comment comment) {
    // Builds the reply tree for the clicked comment from all loaded comments and opens the
    // all-replies screen with the keyboard up. onReplyClicked does the same without the keyboard.
    ArrayList<Object> commentsList = (ArrayList) BlogDetailMapper.buildReplyTree(((PostDetailView) presenter).getComments(), comment);
    ScreenRouter.newAllReplyBuilder(blog, commentsList, comment)
        .setShowKeyboard(true)
        .start(this);
  }

  @Override public void openCommentThread(String commentId) {
    // Looks the comment up by id in the presenter, then opens its thread as a plain reply click
    // does.
    onReplyClicked(((PostDetailView) presenter).findComment(commentId));
  }

  @Override public void onReplyClicked(Comment comment) {
    ArrayList<Object> commentsList = (ArrayList) BlogDetailMapper.buildReplyTree(((PostDetailView) presenter).getComments(), comment);
    ScreenRouter.newAllReplyBuilder(blog, commentsList, comment)
        .start(this);
  }

  @Override public void onCommentLikeClicked(Comment comment) {
    if (comment.liked) {
      ((PostDetailView) presenter).unlikeComment(comment);
    } else {
      ((PostDetailView) presenter).likeComment(comment);
    }
  }

  @Override public void onImageClicked(String title, String url) {
    AppLauncher.openUrl(this, title, url, true);
  }

  @Override public void onTextLinkClicked(BlogDetailResult blogDetailResult) {
    // Only a "posts" link in the current community stays in the app and opens another detail
    // screen by id; such a link with an empty id does nothing. Every other link opens its content
    // as a URL.
    if (blogDetailResult.community != null
        && UserSession.getCurrentCommunity().name.equals(blogDetailResult.community)
        && "posts".equals(blogDetailResult.action)) {
      if (!TextUtils.isEmpty(blogDetailResult.actionValue)) {
        ScreenRouter.newBlogDetailBuilder(null).blogId(blogDetailResult.actionValue).start(this);
      }
    } else {
      AppLauncher.openUrl(this, blogDetailResult.content, blogDetailResult.content, true);
    }
  }

  @Override public void sharePost() {
    showShareDialog();
  }

  @Override public void onCommentDeleteClicked(final Comment comment) {
    // A one-item bottom sheet; choosing index 0 asks the presenter to delete the comment.
    List<BottomDialog.Item> items = new ArrayList<>();
    items.add(new BottomDialog.Item(ResourceUtil.getString(R.string.delete_comment),
        ResourceUtil.getColor(R.color.btn_dialog_warn)));
    new BottomDialog.Builder(this).setItems(items)
        .setItemClickListener((index, dialog) -> {
          switch (index) {
            case 0:
              ((PostDetailView) presenter).deleteComment(comment);
              break;
          }
        }).createAndShow();
  }

  @Override public void handleErrorModel(ErrorModel errorModel) {
    TaskUtil.showLikeTask(this);
    // The like task is shown before the reputation animation.
    super.showReputationAnimation(errorModel);
  }

  @Override public void refreshLikeState() {
    ((ActivityBlogDetailBinding) binding).fabLike.setSelected(blog.liked);
  }

  @Override public void refreshCollectState() {
    boolean collected = blog.collected;
    ((ActivityBlogDetailBinding) binding).llCollectAction.setSelected(collected);
    ((ActivityBlogDetailBinding) binding).tvCollectAction.setText(collected ? R.string.already_collect : R.string.collect);
  }

  /**
   * These three forward the presenter's single-row changes to the adapter.
   */
  @Override public void notifyItemChanged(int position) {
    adapter.notifyItemChanged(position);
  }

  @Override public void notifyItemInserted(int position) {
    adapter.notifyItemInserted(position);
  }

  @Override public void notifyItemRemoved(int position) {
    adapter.notifyItemRemoved(position);
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override public void onUpdateBlogEvent(DeleteEvent updateEvent) {
    // Updates for other posts are ignored. blogId comes first, as in onLikeEvent.
    String id = blogId != null ? blogId : blog != null ? blog.id : null;
    if (updateEvent.blog == null || !TextUtils.equals(id, updateEvent.blog.id)) {
      return;
    }
    // The edited post replaces the local one and the presenter's copy. The list then returns to
    // the top and the header is rebound.
    blog = updateEvent.blog;
    ((PostDetailView) presenter).updatePost(blog);
    scrollByTarget(2);
    bindBlogData();
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override public void onOnHomeKeyPressedEvent(ReloadEvent homeKeyPressEvent) {
    // The home key ends the reading session in the same once-only way as onStop.
    reportBlogRead();
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override public void onOnNewCommentEvent(CommentPublishedEvent commentPostEvent) {
    // Comments on other posts are ignored by comparing rootId with this post's id. A match redraws
    // the whole list, since the new row can shift positions.
    if (!TextUtils.equals(commentPostEvent.comment.rootId, blog.id)) {
      return;
    }
    ((PostDetailView) presenter).addComment(commentPostEvent.comment);
    refreshCommentFooter();
    ((ActivityBlogDetailBinding) binding).tvCommentAction.setText(getString(R.string.comment_count, blog.commentsCount));
    adapter.notifyDataSetChanged();
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override public void onLikeEvent(PostEvent like) {
    // Takes the id from blogId first and then from blog, as onUnLikeEvent does. A match sets liked
    // to true and selects the like button without a new request.
    String id = "";
    if (blogId != null) {
      id = blogId;
    } else if (blog != null) {
      id = blog.id;
    }
    if (like.post != null && id.equals(like.post.id)) {
      blog.liked = true;
      ((ActivityBlogDetailBinding) binding).fabLike.setSelected(true);
    }
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override public void onUnLikeEvent(CollectEvent unlike) {
    String id = "";
    if (blogId != null) {
      id = blogId;
    } else if (blog != null) {
      id = blog.id;
    }
    // A match with this post clears liked and unselects the like button.
    if (unlike.blog != null && id.equals(unlike.blog.id)) {
      blog.liked = false;
      ((ActivityBlogDetailBinding) binding).fabLike.setSelected(false);
    }
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override public void onLikeCommentEvent(FirstItemHolder event) {
    // Like events for comments on other posts are dropped by rootId.
    Comment refreshedComment = event.item;
    if (!TextUtils.equals(blog.id, refreshedComment.rootId)) {
      return;
    }
    List<?> rawItems = adapter.getItems();
    int changedIndex = -1;
    Object item;
    // A comment can appear as both a CommentItem2 and a CommentItem. Both get the new like
    // state, but only the last matching CommentItem row is redrawn.
    for (int i = 0; i < rawItems.size(); i++) {
      item = rawItems.get(i);
      if (item instanceof CommentItem2 && ((CommentItem2) item).item.equals(refreshedComment)) {
        ((CommentItem2) item).item.liked = refreshedComment.liked;
        ((CommentItem2) item).item.likesCount = refreshedComment.likesCount;
      }
      if (item instanceof CommentItem && ((CommentItem) item).item.equals(refreshedComment)) {
        ((CommentItem) item).item.liked = refreshedComment.liked;
        ((CommentItem) item).item.likesCount = refreshedComment.likesCount;
        changedIndex = i;
      }
    }
    // No CommentItem row changed, so nothing is redrawn.
    if (changedIndex >= 0) {
      adapter.notifyItemChanged(changedIndex);
    }
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override public void onUnLikeCommentEvent(SecondItemHolder event) {
    // Mirrors onLikeCommentEvent: both row types take the new like state, and only the last
    // matching CommentItem row is redrawn.
    Comment refreshedComment = event.item;
    if (!TextUtils.equals(blog.id, refreshedComment.rootId)) {
      return;
    }
    List<?> rawItems = adapter.getItems();
    int changedIndex = -1;
    Object item;
    for (int i = 0; i < rawItems.size(); i++) {
      item = rawItems.get(i);
      if (item instanceof CommentItem2 && ((CommentItem2) item).item.equals(refreshedComment)) {
        ((CommentItem2) item).item.liked = refreshedComment.liked;
        ((CommentItem2) item).item.likesCount = refreshedComment.likesCount;
      }
      if (item instanceof CommentItem && ((CommentItem) item).item.equals(refreshedComment)) {
        ((CommentItem) item).item.liked = refreshedComment.liked;
        ((CommentItem) item).item.likesCount = refreshedComment.likesCount;
        changedIndex = i;
      }
    }
    if (changedIndex >= 0) {
      adapter.notifyItemChanged(changedIndex);
    }
  }

  @com.hwangjr.rxbus.annotation.Subscribe
  @Override public void onDeleteCommentEvent(CommentEvent commentEvent) {
    Comment deletedComment = commentEvent.comment;
    // The presenter removes the comment, the trailing marker is rechecked, the count label is
    // reset from blog.commentsCount, and all rows are redrawn.
    if (!TextUtils.equals(blog.id, deletedComment.rootId)) {
      return;
    }
    ((PostDetailView) presenter).removeComment(deletedComment);
    refreshCommentFooter();
    ((ActivityBlogDetailBinding) binding).tvCommentAction.setText(getString(R.string.comment_count, blog.commentsCount));
    adapter.notifyDataSetChanged();
  }

  private void showMoreMenu() {
    // Edit is offered to a Leader or the author, and featuring and boosting likes to a Curator or
    // Leader; other menu items are always shown. A Curator who is not the author sees featuring
    // and likes but not edit.
    String role = UserSession.getCurrentMember().role;
    final boolean isAuthor = TextUtils.equals(blog.author.id, UserSession.getCurrentMember().id);
    final boolean editFlag = "Leader".equals(role) || isAuthor;
    final boolean featureFlag = "Curator".equals(role) || "Leader".equals(role);
    MenuPopupWindow popupWindow = new MenuPopupWindow(this, R.menu.menu_detail_more, id -> {
      switch (id) {
        case R.id.menu_add_featured:
        case R.id.menu_add_likes:
          return featureFlag;
        case R.id.menu_edit:
          return editFlag;
        default:
          return true;
      }
    });
    // Returns true for handled items and false for unknown ids so the popup can treat them as not
    // consumed.
    popupWindow.setOnMenuItemClickListener(item -> {
      switch (item.getItemId()) {
        case R.id.menu_add_featured:
          showFeatureDialog();
          break;
        case R.id.menu_add_likes:
          showBoostLikesDialog();
          break;
        case R.id.menu_copy_link:
          ClipboardUtil.copyToClipboard(ResourceUtil.formatPostUrl(blog.id));
          showMsgRes(R.string.link_copied);
          break;
        case R.id.menu_edit:
          editBlog();
          break;
        default:
          return false;
      }
      return true;
    });
    // Drops the menu 20dp higher than the default position under the more button.
    popupWindow.showAsDropDown(((ActivityBlogDetailBinding) binding).ivMore, 0, DensityUtils.dp2px(-20.0F));
  }

  public void showBoostLikesDialog() {
    // A touch outside does not close the dialog; only cancel or ok do.
    final BaseDialog bottomDialog = new BaseDialog(this, R.style.Dialog);
    bottomDialog.setCanceledOnTouchOutside(false);
    final LikeDialogBinding binding = (LikeDialogBinding) android.databinding.DataBindingUtil.inflate(LayoutInflater.from(this),
        R.layout.dialog_like_layout, null, false);
    bottomDialog.setContentView(binding.getRoot());
    bottomDialog.show();
    binding.cancelText.setOnClickListener(v -> bottomDialog.dismiss());
    binding.okText.setOnClickListener(new View.OnClickListener() {
      // The spinner position indexes this table, so position 2 sends 30 likes to likeAsAdmin.
      private final int[] values = new int[]{10, 20, 30, 50};

      @Override public void onClick(View v) {
        bottomDialog.dismiss();
        int selected = values[binding.likesSpinner.getSelectedItemPosition()];
        ((PostDetailView) presenter).likeAsAdmin(selected);
      }
    });
  }

  public void showFeatureDialog() {
    final BaseDialog bottomDialog = new BaseDialog(this, R.style.Dialog);
    bottomDialog.setCanceledOnTouchOutside(false);
    final FeatureDialogBinding binding = (FeatureDialogBinding) android.databinding.DataBindingUtil.inflate(LayoutInflater.from(this),
        R.layout.dialog_feature_layout, null, false);
    bottomDialog.setContentView(binding.getRoot());
    bottomDialog.show();
    binding.cancelText.setOnClickListener(v -> bottomDialog.dismiss());
    binding.okText.setOnClickListener(v -> {
      bottomDialog.dismiss();
      // Spinner positions start at 0, so the day count is position + 1, converted to seconds.
      // Position 2 gives 3 days, that is 3 * 24 * 3600 = 259200. The type spinner indexes the
      // three type names in order.
      int daySelected = binding.daySpinner.getSelectedItemPosition() + 1;
      int dayValue = daySelected * 24 * 3600;
      int typeSelected = binding.typeSpinner.getSelectedItemPosition();
      String[] types = {"Normal", "Super", "Banner"};
      String type = types[typeSelected];
      FeatureRequest featured = new FeatureRequest();
      featured.featuredType = type;
      featured.featuredDuration = dayValue;
      ((PostDetailView) presenter).featurePost(dayValue, type);
    });
  }

  private void editBlog() {
    BlogEditorLauncher.launchEdit(this, blog.postType, blog);
  }

  private void reportBlogRead() {
    // The first call runs trackRead and clears the flag, so later calls in the same session do
    // nothing.
    if (pendingReadRecord) {
      ((PostDetailView) presenter).trackRead();
      pendingReadRecord = false;
    }
  }

  public void showShareDialog() {
    // The share listener gets the QQ listener, the app share API, the Weibo handler and the post
    // id and title. The title is also the dialog heading.
    if (blog != null) {
      ShareDialog dialog = new ShareDialog(this);
      dialog.setListenerAndTitle(new ShareActionListener(this, shareListener, JalveVanApplication.getShareApi(),
          getShareHandler(), blog.id, blog.title), blog.title);
      dialog.show();
    }
  }

  @Override public void openMemberProfile(String uid) {
    ScreenRouter.newPersonalBuilder(uid).start(this);
  }

  public void toggleLike() {
    // Does nothing while the post is loading. Otherwise the current liked flag decides between
    // unlike and like.
    if (blog != null) {
      if (blog.liked) {
        ((PostDetailView) presenter).unlikePost();
      } else {
        ((PostDetailView) presenter).likePost();
      }
    }
  }

  @Override public void openPostLink() {
    AppLauncher.openUrl(this, blog.linkTitle, blog.link, true);
  }

  @Override public void searchKeyword(String topic) {
    ScreenRouter.newSearchBuilder(topic).start(this);
  }

  @Override public void replyToComment(Comment comment) {
    (comment == null ? ScreenRouter.newWriteCommentBuilder(blog).build()
        : ScreenRouter.newWriteCommentBuilder(blog).setParentComment(comment).build())
        .show(getSupportFragmentManager(), WriteCommentFragment.TAG);
  }

  @Override public void showImages(ArrayList<String> images, int position, String image) {
    ScreenRouter.newImagePreviewBuilder(images, position, image).start(this);
  }

  @Override public void onImageLongClicked(String imageUrl, String imageName) {
    // One option; index 0 saves the image under the given name through
    // LevelDrawables.saveWatermarked.
    new BottomDialog.Builder(this).setTextItems(new String[]{getString(R.string.save_to_device)})
        .setItemClickListener((index, dialog) -> {
          switch (index) {
            case 0:
              LevelDrawables.saveWatermarked(this, imageUrl, imageName);
              break;
          }
        })
        .createAndShow();
  }

  @Override public void openAuthorProfile() {
    ScreenRouter.newPersonalBuilder(blog.author.id).start(this);
  }


  public void toggleCollect() {
    // Calls collect or uncollect from the current collected flag; refreshCollectState updates the
    // bar afterwards.
    if (!blog.collected) {
      ((PostDetailView) presenter).collectPost();
    } else {
      ((PostDetailView) presenter).uncollectPost();
    }
  }

  public void refreshCommentFooter() {
    // CommentHeader is added only when all comments are loaded and there is at least one. Otherwise a
    // trailing CommentHeader is removed.
    if (!((PostDetailView) presenter).hasMoreComments() && ((PostDetailView) presenter).getComments().size() > 0) {
      ((PostDetailView) presenter).addCommentHeader();
    } else {
      // Removes from the presenter's list directly, so the next adapter notify reflects it.
      List<Object> list = ((PostDetailView) presenter).getItems();
      if (list.get(list.size() - 1) instanceof CommentHeader) {
        list.remove(list.size() - 1);
      }
    }
  }

  /**
   * Holds the activity through a WeakReference so the guide's listener does not keep a closed
   * activity from being collected.
   */
  private static class GuideListener implements zhy.com.highlight.a.a_2.b_2 {
    private final WeakReference<BlogDetailActivity> activityRef;

    private GuideListener(BlogDetailActivity activity) {
      activityRef = new WeakReference<>(activity);
    }

    @Override public void Ka() {
      BlogDetailActivity activity = activityRef.get();
      // Runs once per install: it stops if the activity is gone or "guide_view_blog" is already
      // true, and sets that flag after the guide is shown.
      if (activity == null || JalveVanApplication.getPreferences().getBoolean("guide_view_blog")) return;
      activity.guideHighlight
          .a(R.id.like_mask_group, R.layout.layout_guide_blog_like, new zhy.com.highlight.b.a_2() {
            @Override public void a(float left, float top, RectF rectF, zhy.com.highlight.a_2.c_2 marginInfo) {
              // For the like target, cwR is left plus rect width plus 5dp, and cwS is top plus
              // rect height minus 30dp. For example, left 100px, width 40px and 5dp of 10px give
              // cwR 150px.
              marginInfo.cwR = rectF.width() + left + ResourceUtil.dpToPx(5.0F);
              marginInfo.cwS = rectF.height() + top - ResourceUtil.dpToPx(30.0F);
            }
          }, new zhy.com.highlight.c.b_2(0f, 0f, ResourceUtil.dpToPx(5.0F)))
          .a(R.id.ll_collect_action, R.layout.layout_guide_blog_collection, new zhy.com.highlight.b.a_2() {
            @Override public void a(float left, float top, RectF rectF, zhy.com.highlight.a_2.c_2 marginInfo) {
              // For the collect target, cwR is left plus half the rect width. Left 300px and width
              // 80px give 340px. cwS is 10dp below the rect's bottom.
              marginInfo.cwR = rectF.width() + left - rectF.width() / 2.0F;
              marginInfo.cwS = rectF.height() + top + ResourceUtil.dpToPx(10.0F);
            }
          }, new zhy.com.highlight.c.b_2(ResourceUtil.dpToPx(10.0F), ResourceUtil.dpToPx(10.0F), ResourceUtil.dpToPx(3.0F)));
      activity.guideHighlight.aji();
      JalveVanApplication.getPreferences().putBoolean("guide_view_blog", true);
    }
  }
}
