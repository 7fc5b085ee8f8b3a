/*
 * Shows the app version and the size of the internal cache directory, clears that directory on
 * tap, and starts logout through the presenter. ScreenRouter takes part at three points: injection
 * in initPreCreate, and saving and restoring together with the activity's instance state. Both
 * clicks go through ViewThrottle before their action runs.
 */
package com.prirara.tribe.android.module.personal;

import android.os.Bundle;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.SettingsActivityBinding;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.personal.presenter.LogoutPresenter;
import com.prirara.tribe.android.module.personal.presenter.impl.LogoutPresenterImpl;
import com.prirara.tribe.android.module.personal.view.LogoutView;
import com.prirara.tribe.android.util.CacheDirUtil;
import com.prirara.tribe.android.util.FileUtils;
import com.prirara.tribe.android.util.rx.ViewThrottle;

/**
 * Settings: the app version, the cache size with a clear action, and log out.
 */
public class SettingsActivity extends JalveVanActivity<SettingsActivityBinding, BasePresenter> implements LogoutView {

    @Override
    protected void initPreCreate() {
        ScreenRouter.injectSettings(this);
    }

    @Override
    protected BasePresenter createPresenter() {
        // The base class types the presenter as BasePresenter, and the logout click casts it back
        // to LogoutPresenter. That cast relies on this method returning LogoutPresenterImpl.
        return new LogoutPresenterImpl();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    protected boolean hasTitleBar() {
        return true;
    }

    @Override
    protected void initData() {
        getTitleBar().title.setText(R.string.settings);
        binding.tvVersion.setText(JalveVanApplication.getVersionName());
        // The size label is filled once here, and afterwards only the clear action refreshes it.
        refreshCacheSize();
        ViewThrottle.throttleClicks(binding.rlClearCache).subscribe(v -> {
            // Deletion runs before the refresh so that the label measures what is left in the
            // directory afterwards.
            FileUtils.deleteRecursively(CacheDirUtil.getInternalCacheDir());
            refreshCacheSize();
        });
        // The presenter ends the session even when the request fails, and UserSession then
        // opens the welcome screen.
        ViewThrottle.throttleClicks(binding.tvLogout).subscribe(v -> ((LogoutPresenter) presenter).logout());
    }

    private void refreshCacheSize() {
        // This measures the same directory that the clear action deletes, and formatSize turns the
        // measured size into the label text.
        binding.tvCacheSize.setText(FileUtils.formatSize(FileUtils.getDirectorySize(CacheDirUtil.getInternalCacheDir())));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // super runs first, so the router writes into the same Bundle after the base activity has
        // written its own state.
        ScreenRouter.saveSettingsState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ScreenRouter.restoreSettingsState(this, savedInstanceState);
    }
}
