/*
 * Runs the launch sequence: it shows a splash image, requests storage permissions, and then either
 * syncs an already valid tribe or asks the presenter to fetch one. clearUnread syncs the tribe and
 * zooms the image. When the zoom ends, an optimized device fades out at once; otherwise a progress
 * dialog appears, and setUnreadCount drives it until it reaches 100 and then fades out. After the
 * fade the activity opens onboarding if a session token exists, or login and registration if not,
 * and then finishes itself. Both animator sets are kept in fields so onDestroy can detach their
 * listeners.
 */
package com.prirara.tribe.android.module.main;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.widget.ImageView;

import app.routing.ScreenRouter;
import com.gyf.barlibrary.ImmersionBar;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.SplashActivityBinding;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.main.presenter.SplashPresenter;
import com.prirara.tribe.android.module.main.presenter.impl.SplashPresenterImpl;
import com.prirara.tribe.android.module.main.view.MainCountView;
import com.prirara.tribe.android.util.AppseeUtil;
import com.prirara.tribe.android.util.CollectionUtils;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.dialog.AppDialog;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

public class SplashActivity extends JalveVanActivity implements MainCountView {


    /**
     * The zoom-in set started by clearUnread, kept so its end callback can be removed on destroy.
     */
    private AnimatorSet showAnimator;
    /**
     * The fade-out set, kept for the same reason; its end callback performs navigation.
     */
    private AnimatorSet hideAnimator;
    /**
     * Created only when the device is not optimized; setUnreadCount does nothing while this is
     * null.
     */
    private AppDialog progressDialog;

    @Override
    protected BasePresenter createPresenter() {
        return createSplashPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @NonNull
    @Override
    protected ImmersionBar getImmersionBar() {
        return super.getImmersionBar().FQ();
    }

    @Override
    protected void inject() {
        AppseeUtil.start();
    }

    protected SplashPresenter createSplashPresenter() {
        return new SplashPresenterImpl();
    }

    @Override
    protected void initData() {
        List<String> paths = CollectionUtils.toList(
                JalveVanApplication.getPrimaryPreferences().read("splash_images_path", 1));
        // Every use of the image view goes through this reference and checks it for null first.
        WeakReference<ImageView> imageViewWeak = new WeakReference<>(((SplashActivityBinding) binding).splashImage);

        // Show a random downloaded splash image, or the bundled one if none is stored
        if (!CollectionUtils.isEmpty(paths)) {
            // Picks an index from 0 to size-1 with a time-seeded generator; with 3 stored paths
            // the index is 0, 1 or 2.
            Random random = new Random(System.currentTimeMillis());
            int i = random.nextInt(paths.size());
            if (imageViewWeak.get() != null) {
                imageViewWeak.get().setImageBitmap(BitmapFactory.decodeFile(paths.get(i)));
            }
        } else {
            if (imageViewWeak.get() != null) {
                imageViewWeak.get().setImageResource(R.drawable.bg_splash);
            }
        }

        // The callback never looks at granted, so storage setup and the login check run whenever
        // it emits.
        requestRuntimePermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    JalveVanApplication.initStorage();
                    checkLoginStatus();
                });
    }

    private void checkLoginStatus() {
        // A valid session tribe is set again by its own id and synced right away; otherwise the
        // presenter fetches a tribe first.
        if (UserSession.getTribe().isValid()) {
            UserSession.setTribeId(UserSession.getTribeId());
            clearUnread();
        } else {
            ((SplashPresenter) presenter).fetchTribe();
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Only stores the new intent so later getIntent calls see it; the splash flow is not
        // restarted.
        setIntent(intent);
    }

    @Override
    protected boolean isActionBarEnabled() {
        return false;
    }

    @Override
    public void clearUnread() {
        ((SplashPresenter) presenter).syncTribe(UserSession.getTribe());
        // Zooms from 1 to 1.1 over 1500 ms after a 1000 ms delay, so the zoom ends about 2.5 s
        // after clearUnread is called.
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(((SplashActivityBinding) binding).splashImage, "scaleX", 1f, 1.1f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(((SplashActivityBinding) binding).splashImage, "scaleY", 1f, 1.1f);
        showAnimator = new AnimatorSet();
        showAnimator.playTogether(animatorX, animatorY);
        showAnimator.setDuration(1500);
        showAnimator.setStartDelay(1000);
        showAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // An optimized device goes straight to the fade-out. Otherwise a determinate 0–100
                // dialog is shown that cannot be cancelled or auto-dismissed, and setUnreadCount
                // finishes the flow.
                if (((SplashPresenter) presenter).isDeviceOptimized()) {
                    fadeOutAndNavigate();
                } else {
                    progressDialog =
                            new AppDialog.MaterialDialogBuilder(SplashActivity.this)
                                    .content(ResourceUtil.getString(R.string.optimizing_for_device, Build.BRAND))
                                    .cancelable(false)
                                    .canceledOnTouchOutside(false)
                                    .autoDismiss(false)
                                    .indeterminate(false)
                                    .horizontal().maxProgress(100).show();

                }
            }
        });
        showAnimator.start();
    }

    @Override
    public void setUnreadCount(int progress) {
        // Progress that arrives before the dialog exists is ignored. Only a value of exactly 100
        // closes the dialog and starts the fade-out.
        if (progressDialog != null) {
            progressDialog.setProgress(progress);
            if (progress == 100) {
                progressDialog.dismiss();
                fadeOutAndNavigate();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the listeners keeps either end callback from showing the dialog or navigating
        // after the activity is gone.
        if (showAnimator != null) {
            showAnimator.removeAllListeners();
        }
        if (hideAnimator != null) {
            hideAnimator.removeAllListeners();
        }
    }

    private void fadeOutAndNavigate() {
        // Fades to transparent while the scale continues from 1.1, where the zoom-in stopped, up
        // to 2, all within 200 ms.
        ObjectAnimator animator = ObjectAnimator.ofFloat(((SplashActivityBinding) binding).splashImage, "alpha", 1f, 0f);
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(((SplashActivityBinding) binding).splashImage, "scaleX", 1.1f, 2f);
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(((SplashActivityBinding) binding).splashImage, "scaleY", 1.1f, 2f);
        hideAnimator = new AnimatorSet();
        hideAnimator.playTogether(animatorX, animatorY, animator);
        hideAnimator.setDuration(200);
        hideAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // TextUtils.isEmpty treats a null token as empty, so only a non-empty token leads
                // to onboarding; in every other case the user goes to login and registration.
                if (!TextUtils.isEmpty(UserSession.getUser().sessionToken)) {
                    ScreenRouter.newOnBoardingMainBuilder().start(SplashActivity.this);
                } else {
                    ScreenRouter.newLoginRegisterBuilder().start(SplashActivity.this);
                }
                // Finishing in both branches takes the splash screen off the back stack, so back
                // does not return to it.
                finish();
            }
        });
        hideAnimator.start();
    }
}
