/*
 * Full-screen pager for previewing images, with share and save actions. Its argument fields are
 * filled through ScreenRouter, and they are saved and restored with the instance state. initData
 * turns either the given ShareData list or the plain URL list into pages. Each page downloads its
 * image on an IO thread through Glide and shows it in a SubsamplingScaleImageView; tapping a page
 * fades the title bar in or out. The title shows the 1-based position out of the total, kept
 * current by a page listener that is removed in onDestroy.
 */
package com.prirara.tribe.android.module.preview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import app.routing.ScreenRouter;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ImagePreviewActivityBinding;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.MvpPresenter;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.LevelDrawables;
import com.prirara.tribe.android.util.ToastUtils;
import com.prirara.tribe.android.util.glide.GlideApp;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import com.prirara.tribe.android.util.share2.ShareData;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.ExecutionException;

/**
 * 图片预览
 */
public class ImagePreviewActivity extends JalveVanActivity<ImagePreviewActivityBinding, MvpPresenter> {

    /**
     * Plain image URLs, used only when previewModels is empty.
     */
    ArrayList<String> imageUrls;
    /**
     * Zero-based index of the page to open first.
     */
    int mPosition;
    /**
     * Pages to show. Each carries a URL, plus an author name that share and save pass on for the
     * watermark.
     */
    ArrayList<ShareData> previewModels;
    /**
     * Author name attached to the pages built from imageUrls.
     */
    String nickName;

    /**
     * Held in a field so that the same instance can be removed in onDestroy.
     */
    private final ViewPager.OnPageChangeListener pageListener = new PageChangeListener();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_image_preview;
    }

    @Override
    protected void initView() {
        
    }

    @Override
    protected void initData() {
        // Given ShareData take priority; otherwise each URL becomes a ShareData with a null first
        // argument and nickName as the author. imageUrls is iterated without a null check, so
        // callers must supply one of the two lists.
        if (CollectionUtils.isEmpty(previewModels)) {
            previewModels = new ArrayList<>();
            for (String imageUrl : imageUrls) {
                ShareData previewModel = new ShareData(null, imageUrl, nickName);
                previewModels.add(previewModel);
            }
        }
        // For example, mPosition 0 with 5 pages shows 1/5.
        contentBinding.title.setText((mPosition + 1) + "/" + previewModels.size());
        contentBinding.viewPager.addOnPageChangeListener(pageListener);
        contentBinding.viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return previewModels.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page key is the page view itself, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new view is built each time a page is instantiated; views are not reused
                // between positions.
                SubsamplingScaleImageView view = new SubsamplingScaleImageView(container.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                String url = previewModels.get(position).url;
                // The download blocks inside create, so it is subscribed on the IO scheduler, and
                // the file is delivered on the main thread where the view is updated.
                Observable.create((ObservableOnSubscribe<File>) emitter -> {
                    try {
                        File f = GlideApp.getRequestManager(JalveVanApplication.getContext())
                                .downloadOnly()
                                .load(url)
                                .submit(Integer.MIN_VALUE, Integer.MIN_VALUE)
                                .get();

                        if (!emitter.isDisposed()) {
                            emitter.onNext(f);
                            emitter.onComplete();
                        }
                    } catch (InterruptedException | ExecutionException e) {
                        // The isDisposed check avoids handing an error to a disposed emitter,
                        // which RxJava would otherwise route to its global error handler.
                        if (!emitter.isDisposed()) {
                            emitter.onError(e);
                        }
                    }
                }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(file -> {
                            view.setImage(ImageSource.uri(Uri.fromFile(file)));
                        }, Throwable::printStackTrace);
                view.setOnClickListener(view1 -> {
                    // The title bar's tag records whether the bar is hidden; no tag counts as
                    // visible.
                    boolean isHidden = contentBinding.titleLayout.getTag() != null
                            ? (boolean) (contentBinding.titleLayout.getTag()) : false;

                    // A visible bar (isHidden false) animates alpha from 1 to 0, and a hidden bar
                    // from 0 to 1, each over 500 ms.
                    ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(contentBinding.titleLayout, "alpha", isHidden ? 0.0f : 1, !isHidden ? 0.0f : 1);
                    objectAnimator.setDuration(500);
                    objectAnimator.start();
                    // The hidden flag is flipped only when the fade ends.
                    objectAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {

                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            // The first tap finds no tag and stores true, since that fade hid the
                            // bar; later taps invert the stored value.
                            if (contentBinding.titleLayout.getTag() == null) {
                                contentBinding.titleLayout.setTag(true);
                            } else {
                                boolean temp = (boolean) (contentBinding.titleLayout.getTag());
                                contentBinding.titleLayout.setTag(!temp);
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {

                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {

                        }
                    });
                });
                // The view is added to the container and returned as the page key that
                // isViewFromObject compares against.
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Opens at mPosition; the title for it was already set above.
        contentBinding.viewPager.setCurrentItem(mPosition);
        // Clicks on back, share and download each pass through ViewThrottle.throttleClicks before
        // their action runs.
        ViewThrottle.throttleClicks(contentBinding.backImage)
                .subscribe(o -> {
                    goBack();
                });
        ViewThrottle.throttleClicks(contentBinding.shareButton)
                .subscribe(o -> {
                    shareImage();
                });
        ViewThrottle.throttleClicks(contentBinding.downloadButton)
                .subscribe(o -> {
                    saveImage();
                });
    }

    @Override
    protected void initPreCreate() {
        // Fills the argument fields through ScreenRouter.
        ScreenRouter.injectImagePreview(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Writes the fields into outState after the framework has saved its own state.
        ScreenRouter.saveImagePreviewState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Puts the fields back from the saved Bundle after the framework restores its own state.
        ScreenRouter.restoreImagePreviewState(this, savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        contentBinding.viewPager.removeOnPageChangeListener(pageListener);
    }

    private void goBack() {
        onBackPressed();
    }

    private void shareImage() {
        // Uses the page currently shown, not the one the activity opened on.
        final ShareData data = previewModels.get(contentBinding.viewPager.getCurrentItem());
        final String url = data.url;
        // Builds a watermarked file from the page's URL and author off the main thread, then
        // offers it through the system share chooser; any failure shows the share_failed toast.
        LevelDrawables.createWatermarkedFile(this, data.url, data.authorName, false)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(file -> {
                    String applicationName = null;
                    try {
                        // The chooser title comes from ApplicationInfo.name, and it stays null if
                        // the lookup fails.
                        applicationName = getPackageManager().getApplicationInfo(getPackageName(), 0).name;
                    } catch (final PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }

                    final Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("image/*");
                    shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + file.getAbsolutePath()));
                    startActivity(Intent.createChooser(shareIntent, applicationName));
                }, throwable -> {
                    ToastUtils.show(R.string.share_failed);
                });
    }

    private void saveImage() {
        final ShareData data = previewModels.get(contentBinding.viewPager.getCurrentItem());
        final String url = data.url;
        // Saving is handed off entirely to LevelDrawables.saveWatermarked, with the current page's
        // URL and author.
        LevelDrawables.saveWatermarked(this, data.url, data.authorName);
    }

    private class PageChangeListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // The count comes from the adapter, so the title stays in step with previewModels; for
            // example, selecting index 2 of 5 shows 3/5.
            contentBinding.title.setText((position + 1) + "/" + contentBinding.viewPager.getAdapter().getCount());
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }
}
