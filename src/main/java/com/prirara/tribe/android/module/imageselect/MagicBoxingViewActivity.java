/*
 * Full-screen pager that previews media in one of two modes. Outside album mode it pages through a
 * copy of the selected list passed in. In album mode it starts empty, requests album pages through
 * c(pageNumber, albumId), and gets them back in d(data, totalCount). d appends each page, jumps
 * once to the start index, and asks for the next page. currentMedia follows the visible page and
 * drives the select menu icon. In choose mode that menu adds or removes currentMedia in
 * selectedMedia, up to maxCount. Both the OK button and back return selectedMedia as RESULT_OK,
 * with a flag that tells them apart.
 */
package com.prirara.tribe.android.module.imageselect;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import com.bilibili.boxing.AbsBoxingViewActivity;
import com.bilibili.boxing.b.c.b_2;
import com.bilibili.boxing_impl.ui.BoxingRawImageFragment;
import com.bilibili.boxing_impl.view.HackyViewPager;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 1. preview selected media 2. preview photo wall and select one more.
 */
public class MagicBoxingViewActivity extends AbsBoxingViewActivity {

  private MediaPagerAdapter adapter;

  /**
   * Divisor used by checkLoadMore to decide how many album pages to request.
   */
  private static final int PAGE_SIZE = 1000;
  /**
   * Start position from gi(). It indexes selectedMedia outside album mode and mediaList in album
   * mode.
   */
  private int currentIndex;
  private String albumId;
  private ArrayList<b_2> selectedMedia;
  private com.bilibili.boxing.b.c.a.a_2 currentMedia;
  private boolean isAlbumMode;
  private boolean isChooseMode;
  private MenuItem selectMenuItem;
  private Button okButton;
  private Toolbar mToolbar;
  private ArrayList<b_2> mediaList;
  private int maxCount;
  private boolean pageInitialized;
  /**
   * Album page to request next. It starts at 0 and only checkLoadMore increases it.
   */
  private int pageNumber;

  static{
    AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
  }
  HackyViewPager viewPager;
  ProgressBar loadingView;
  /**
   * Latest total from d. Album-mode titles show it as the denominator.
   */
  private int totalCount;
  /**
   * Makes d set the title only for the first page that arrives, so later pages do not overwrite
   * it.
   */
  private boolean firstTitleUpdate=true;

  /**
   * Start position saved by loadMedia. d increments it to build the 1-based title.
   */
  private int mPos;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_magic_boxing_view);
    // The toolbar must exist before ImmersionBar is given it. initData must run before initView
    // because initView reads isChooseMode and selectedMedia. initView must run before
    // startLoading, which uses the adapter, pager and loading view.
    initToolbar();
    ImmersionBar.v(this).bC(false).s(mToolbar).eg(3).init();
    initData();
    initView();
    startLoading();
  }

  private void initToolbar(){
    mToolbar = (Toolbar)findViewById(R.id.nav_top_bar);
    setSupportActionBar(mToolbar);
    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });
    getSupportActionBar().setDisplayShowTitleEnabled(false);
  }

  private void initData() {
    selectedMedia = gg();
    albumId = gh();
    currentIndex = gi();
    isAlbumMode = com.bilibili.boxing.b.a_2.gv().gb().gG();
    isChooseMode = com.bilibili.boxing.b.a_2.gv().gb().gH();
    maxCount = gf();
    mediaList = new ArrayList<>();
    // In album mode the list stays empty until pages arrive. Otherwise it gets a separate copy, so
    // deselecting an item never removes its page from the pager.
    if (!isAlbumMode && selectedMedia != null) {
      mediaList.addAll(selectedMedia);
    }
  }

  private void initView() {
    adapter = new MediaPagerAdapter(getSupportFragmentManager());
    okButton = (Button) findViewById(R.id.image_items_ok);
    viewPager = (HackyViewPager) findViewById(R.id.pager);
    loadingView = (ProgressBar) findViewById(R.id.loading);
    viewPager.setAdapter(adapter);
    viewPager.addOnPageChangeListener(new PageChangeListener());
    if (!isChooseMode) {
      findViewById(R.id.item_choose_layout).setVisibility(View.GONE);
    } else {
      updateOkButton();
      okButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          finishWithResult(false);
        }
      });
    }
  }

  private void updateOkButton() {
    if (isChooseMode) {
      final int total = selectedMedia.size();
      // With 3 selected and maxCount 9 the button reads 3 and 9. It is disabled while nothing is
      // selected.
      final int space = Math.max(selectedMedia.size(), maxCount);
      okButton.setText(getString(R.string.boxing_image_preview_ok_fmt, String.valueOf(total), String.valueOf(space)));
      okButton.setEnabled(total > 0);
    }
  }

  /**
   * The result is RESULT_OK for both the OK button and back. Only the boolean extra tells them
   * apart.
   */
  private void finishWithResult(boolean isBackPress) {
    Intent intent=new Intent();
    intent.putParcelableArrayListExtra("com.bilibili.boxing.Boxing.selected_media", selectedMedia);
    intent.putExtra("com.bilibili.boxing_impl.ui.BoxingViewActivity.type_back", isBackPress);
    setResult(RESULT_OK, intent);
    finish();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    super.onCreateOptionsMenu(menu);
    // The menu exists only in choose mode, and returning false shows none. currentMedia can still
    // be null here in album mode before the first page loads.
    if (isChooseMode) {
      getMenuInflater().inflate(R.menu.activity_boxing_image_viewer, menu);
      selectMenuItem = menu.findItem(R.id.menu_image_item_selected);
      if (currentMedia != null) {
        updateSelectIcon(currentMedia.isSelected());
      } else {
        updateSelectIcon(false);
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    if (item.getItemId() == R.id.menu_image_item_selected) {
      if (currentMedia == null) {
        return false;
      }
      // At the limit an item can still be deselected but not added. With maxCount 9, 9 selected
      // and the current item unselected, only the toast is shown.
      if (selectedMedia.size() >= maxCount && !currentMedia.isSelected()) {
        ToastUtils.showShortText(getString(R.string.boxing_max_image_over_fmt, maxCount));
        return true;
      }
      if (currentMedia.isSelected()) {
        deselectCurrent();
      } else if (!selectedMedia.contains(currentMedia)) {
        if (currentMedia.gQ()) {
          ToastUtils.show(R.string.boxing_gif_too_big);
          return true;
        }
        currentMedia.setSelected(true);
        selectedMedia.add(currentMedia);
      }
      updateOkButton();
      updateSelectIcon(currentMedia.isSelected());
      return true;
    }
    return super.onOptionsItemSelected(item);
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    ImmersionBar.v(this).destroy();
  }

  /**
   * Removes the item from the list only if present, but always clears its flag.
   */
  private void deselectCurrent() {
    if (selectedMedia.contains(currentMedia)) {
      selectedMedia.remove(currentMedia);
    }
    currentMedia.setSelected(false);
  }

  private void updateSelectIcon(boolean isSelected) {
    // selectMenuItem is created only in choose mode, so this guard keeps it from being used while
    // null.
    if (isChooseMode) {
      selectMenuItem.setIcon(isSelected ? com.bilibili.boxing_impl.a_2.gB() : com.bilibili.boxing_impl.a_2.hh());
    }
  }

  public void startLoading() {
    if (!isAlbumMode) {
      // currentIndex must be within selectedMedia. With index 2 of 5 the title reads 3 and 5. The
      // jump is skipped for index 0 because the pager already starts there.
      currentMedia = (com.bilibili.boxing.b.c.a.a_2) selectedMedia.get(currentIndex);
      mToolbar.setTitle(getString(R.string.boxing_image_preview_title_fmt, String.valueOf(currentIndex + 1),
          String.valueOf(selectedMedia.size())));
      loadingView.setVisibility(View.GONE);
      viewPager.setVisibility(View.VISIBLE);
      adapter.setMedia(mediaList);
      if (currentIndex > 0 && currentIndex < selectedMedia.size()) {
        viewPager.setCurrentItem(currentIndex, false);
      }
    } else {
      // The adapter gets the same mediaList reference, so pages added later in d show up after
      // notifyDataSetChanged.
      loadMedia(albumId, currentIndex, pageNumber);
      adapter.setMedia(mediaList);
    }
  }

  private void loadMedia(String albumId, int pos, int pageNumber) {
    mPos=pos;
    c(pageNumber, albumId);
  }

  @Override
  public void d(@Nullable List<b_2> data, int totalCount) {
    // A null page or a non-positive total stops here, so checkLoadMore is not reached and no
    // further pages are requested.
    if (data == null || totalCount <= 0) {
      return;
    }
    mediaList.addAll(data);
    adapter.notifyDataSetChanged();
    d(mediaList, selectedMedia);
    syncCurrentPage();
    if (mToolbar != null && firstTitleUpdate) {
      // mPos is incremented to make it 1-based: a start position of 4 shows 5 over the total.
      mToolbar.setTitle(getString(R.string.boxing_image_preview_title_fmt, String.valueOf(++mPos), String.valueOf(totalCount)));
      firstTitleUpdate=false;
    }
    checkLoadMore(totalCount);
  }

  /**
   * Jumps to the start index only once, when enough items are loaded to contain it. If it lies
   * beyond what has loaded, the spinner stays visible and the pager stays hidden.
   */
  private void syncCurrentPage() {
    int index = currentIndex;
    if (viewPager != null && index >= 0) {
      if (index < mediaList.size() && !pageInitialized) {
        viewPager.setCurrentItem(currentIndex, false);
        currentMedia = (com.bilibili.boxing.b.c.a.a_2) mediaList.get(index);
        loadingView.setVisibility(View.GONE);
        viewPager.setVisibility(View.VISIBLE);
        pageInitialized=true;
        invalidateOptionsMenu();
      } else if (index >= mediaList.size()) {
        loadingView.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
      }
    }
  }

  private void checkLoadMore(int totalCount) {
    this.totalCount = totalCount;
    // Requests continue while pageNumber is at most totalCount / PAGE_SIZE. With a total of 2500
    // the bound is 2, so pages 1, 2 and 3 are requested after page 0.
    if (pageNumber <= this.totalCount / PAGE_SIZE) {
      pageNumber++;
      loadMedia(albumId, currentIndex, pageNumber);
    }
  }


  @Override
  protected void onSaveInstanceState(Bundle outState) {
    if (selectedMedia != null) {
      outState.putParcelableArrayList("com.bilibili.boxing.Boxing.selected_media", selectedMedia);
    }
    outState.putString("com.bilibili.boxing.Boxing.album_id", albumId);
    super.onSaveInstanceState(outState);
  }

  /**
   * Back never cancels: it returns the current selection with the back flag set.
   */
  @Override
  public void onBackPressed() {
    finishWithResult(true);
  }

  private class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    @Override
    public void onPageSelected(int position) {
      // The denominator is the album total in album mode and the list size otherwise.
      // invalidateOptionsMenu rebuilds the menu so the icon matches the new currentMedia.
      if (mToolbar != null && position < mediaList.size()) {
        mToolbar.setTitle(getString(R.string.boxing_image_preview_title_fmt,
            String.valueOf(position + 1), isAlbumMode? String.valueOf(totalCount):String.valueOf(mediaList.size())));
        currentMedia=(com.bilibili.boxing.b.c.a.a_2) mediaList.get(position);
        invalidateOptionsMenu();
      }
    }
  }


  private class MediaPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Holds the reference given to setMedia, not a copy, and reports zero pages until setMedia is
     * called.
     */
    private ArrayList<b_2> mediaList;

    MediaPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public Fragment getItem(int position) {
      // Each item must be an a_2, because it is cast before a raw image fragment is built for it.
      return BoxingRawImageFragment.a((com.bilibili.boxing.b.c.a.a_2) mediaList.get(position));
    }

    @Override
    public int getCount() {
      return mediaList == null ? 0 : mediaList.size();
    }

    public void setMedia(ArrayList<b_2> media) {
      this.mediaList = media;
      notifyDataSetChanged();
    }
  }
}
