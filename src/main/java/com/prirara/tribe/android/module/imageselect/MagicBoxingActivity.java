/*
 * Hosts the media picker inside a titled screen. It shows the current community's header image
 * behind the title, wires a throttled back button, and adds the picker fragment or reuses it
 * through a fixed tag. It sets up the bottom album bar from the media returned by gb(). When the
 * picker reports a result, the screen returns it as RESULT_OK and closes.
 */
package com.prirara.tribe.android.module.imageselect;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bilibili.boxing.AbsBoxingActivity;
import com.bilibili.boxing.AbsBoxingViewFragment;
import com.bilibili.boxing.b.b.a_2;
import com.bilibili.boxing.b.c.b_2;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityMagicBoxingBinding;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import java.util.ArrayList;
import java.util.List;

public class MagicBoxingActivity extends AbsBoxingActivity {

  private ActivityMagicBoxingBinding binding;

  static{
    // Runs once when the class loads, so AppCompat can inflate vector drawables from resources for
    // every instance.
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }

  private MagicBoxingViewFragment viewFragment;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.activity_magic_boxing);
    ImmersionBar.v(this)
        .bC(false)
        .eg(3)
        .init();
    // Requires UserSession to have a current community, because its header image is read here
    // without a null check.
    ImageLoader.display(binding.ivTitleBackground, UserSession.getCurrentCommunity().headerImage);
    initBackButton();
    // The non-video branch of setupBottomBar uses viewFragment, so b must have assigned it before
    // this line runs.
    setupBottomBar(gb());
  }

  private void initBackButton() {
    ViewThrottle.throttleClicks(binding.backImage).subscribe(click->onBackPressed());
  }

  /**
   * Looks for a fragment already registered under the tag, for example one restored after
   * recreation, so a second copy is not added. A new instance is created with the selected list
   * and committed only when none is found. Either way the field is set and returned.
   */
  @NonNull @Override public AbsBoxingViewFragment b(ArrayList<b_2> selectedList) {
    viewFragment = (MagicBoxingViewFragment) getSupportFragmentManager().findFragmentByTag(
            "com.bilibili.boxing_impl.ui.BoxingViewFragment");
    if (viewFragment == null) {
      viewFragment = (MagicBoxingViewFragment) MagicBoxingViewFragment.newInstance().c(selectedList);
      getSupportFragmentManager().beginTransaction()
              .replace(R.id.content_layout, viewFragment, "com.bilibili.boxing_impl.ui.BoxingViewFragment")
              .commit();
    }
    return viewFragment;
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    ImmersionBar.v(this).destroy();
  }


  /**
   * For video media the bar shows only a fixed video title and hides the hint. Any other media
   * hands all three views to the fragment so it can drive album picking.
   */
  private void setupBottomBar(a_2 baseMedia) {
    LinearLayout pickAlbumLayout = binding.pickAlbumLayout;
    TextView pickAlbumTxt = binding.pickAlbumTxt;
    TextView pickAlbumTxtHint = binding.pickAlbumTxtHint;
    if(baseMedia.gy()== a_2.a_3.VIDEO){
      pickAlbumTxt.setText(R.string.boxing_video_title);
      pickAlbumTxtHint.setVisibility(View.GONE);
    }else {
      viewFragment.setupAlbumPicker(pickAlbumLayout, pickAlbumTxt, pickAlbumTxtHint);
    }

  }

  /**
   * The medias argument is ignored. Only the prepared result intent is returned, with RESULT_OK.
   */
  @Override
  public void a(Intent resultData, @Nullable List<b_2> medias) {
    setResult(RESULT_OK, resultData);
    finish();
  }
}
