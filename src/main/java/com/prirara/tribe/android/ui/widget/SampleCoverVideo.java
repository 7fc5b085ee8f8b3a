/*
 * Extends the GSY standard video player with a cover image that starts playback when tapped and a
 * share button. It also sets its own play, pause, reload and fullscreen icons, and checks the
 * network before the mobile-data prompt. The cover URL and share listener are kept in fields so
 * startWindowFullscreen can pass them to the player instance it returns.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.NetworkUtil;
import com.prirara.tribe.android.util.ToastUtils;
import com.prirara.tribe.android.util.dialog.BaseDialog2;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class SampleCoverVideo extends StandardGSYVideoPlayer {

  private ImageView thumbImage;
  private ImageView shareView;
  private String mUrl;
  private View.OnClickListener shareClickListener;

  public SampleCoverVideo(Context context, Boolean fullFlag) {
    super(context, fullFlag);
  }

  public SampleCoverVideo(Context context) {
    super(context);
  }

  public SampleCoverVideo(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Looks up the cover and share views in the layout given by getLayoutId. The share click reads
   * the field at click time, so a listener set later still applies.
   */
  @Override
  protected void init(Context context) {
    super.init(context);
    thumbImage = findViewById(R.id.thumbImage);
    shareView = findViewById(R.id.iv_share);
    thumbImage.setOnClickListener(v -> startPlayLogic());
    shareView.setOnClickListener(v -> {
      if (shareClickListener != null) {
        shareClickListener.onClick(v);
      }
    });
  }

  /**
   * Exposes the base player's top container to callers.
   */
  public ViewGroup getTopContainer() {
    return mTopContainer;
  }

  @Override
  public int getLayoutId() {
    return R.layout.layout_video;
  }

  public void setOnShareClickListener(View.OnClickListener shareClickListener) {
    this.shareClickListener = shareClickListener;
  }

  @Override
  public int getEnlargeImageRes() {
    return R.drawable.sel_video_click_fullscreen;
  }

  @Override
  public int getShrinkImageRes() {
    return R.drawable.sel_video_click_zoom;
  }

  /**
   * 设置封面图片地址
   *
   * @param url 封面图片地址
   */
  public void loadCoverImage(String url) {
    mUrl = url;
    GlideImageLoader.loadImageWithDefaultBackground(thumbImage, url);
  }

  public ImageView getShareButton() {
    return shareView;
  }

  /**
   * The fullscreen player is a separate instance, so the cover and share listener are copied onto
   * it; the cast expects that instance to be a SampleCoverVideo.
   */
  @Override
  public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
    GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
    SampleCoverVideo sampleCoverVideo = (SampleCoverVideo) player;
    sampleCoverVideo.setOnShareClickListener(shareClickListener);
    sampleCoverVideo.loadCoverImage(mUrl);
    return player;
  }

  /**
   * Chooses the start button icon: pause while playing, reload after an error, and play in every
   * other state. A start button that is not an ImageView is left untouched.
   */
  @Override
  protected void updateStartImage() {
    if (mStartButton instanceof ImageView) {
      ImageView imageView = (ImageView) mStartButton;
      if (mCurrentState == CURRENT_STATE_PLAYING) {
        imageView.setImageResource(R.drawable.ic_home_video_pause_n);
      } else if (mCurrentState == CURRENT_STATE_ERROR) {
        imageView.setImageResource(R.drawable.ic_video_reload_n);
      } else {
        imageView.setImageResource(R.drawable.ic_home_video_play_n);
      }
    }
  }

  /**
   * With no connection it only shows a toast and returns, so playback is not offered. Otherwise it
   * shows the not-Wi-Fi alert, and playback continues only through the positive button.
   */
  @Override
  protected void showWifiDialog() {
    if (!NetworkUtil.isConnected()) {
      ToastUtils.show(R.string.no_network);
      return;
    }
    new BaseDialog2.MaterialDialogBuilder(mContext)
        .setTitleRes(R.string.alert_video_not_wifi)
        .setPositiveTextRes(R.string.continue_play)
        .setPositiveListener((dialog, which) -> startPlayLogic())
        .buildAndShow();
  }
}
