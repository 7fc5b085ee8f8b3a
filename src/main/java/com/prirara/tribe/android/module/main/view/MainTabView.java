package com.prirara.tribe.android.module.main.view;

import com.prirara.tribe.android.module.base.view.MvpView;

/**
 * The onboarding dialog as its presenter sees it; the presenter only needs the base view.
 */
public interface MainTabView extends MvpView {
}
