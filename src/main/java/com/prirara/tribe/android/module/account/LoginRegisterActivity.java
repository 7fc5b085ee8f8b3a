/*
 * Shows the welcome screen with a swipeable pager of the current community's intro images and
 * buttons that open registration or login. initPreCreate registers the activity on the shared
 * RxBus and calls ScreenRouter.injectLoginRegister. initData then binds the views and, when
 * autoRegister is true, opens the login screen at once. A DismissEvent or RegisterEvent arriving
 * on the bus finishes this screen.
 */
package com.prirara.tribe.android.module.account;

import android.databinding.DataBindingUtil;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ItemWelcomeBinding;
import com.prirara.tribe.android.databinding.LoginRegisterActivityBinding;
import com.prirara.tribe.android.event.DismissEvent;
import com.prirara.tribe.android.module.account.support.RegisterEvent;
import com.prirara.tribe.android.module.account.view2.AccountView;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.AnalyticsUtil;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import app.routing.ScreenRouter;

import java.util.ArrayList;
import java.util.List;

public class LoginRegisterActivity extends JalveVanActivity<LoginRegisterActivityBinding, BasePresenter> implements AccountView {

    @Override
    protected void initPreCreate() {
        // Registration on the bus is what lets the @Subscribe methods below receive events.
        RxBusHolder.getBus().register(this);

        ScreenRouter.injectLoginRegister(this);
    }

    @Override
    protected boolean shouldCheckForceUpdate() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    protected void initData() {
        ImageLoader.display(contentBinding.backgroundImage, UserSession.getCurrentCommunity().loginBackgroundImage);
        ViewThrottle.throttleClicks(contentBinding.registerButton).subscribe(aVoid -> openRegister());
        ViewThrottle.throttleClicks(contentBinding.loginButton).subscribe(aVoid -> openLogin());

        contentBinding.pager.setAdapter(new WelcomePagerAdapter());
        contentBinding.indicator.setViewPager(contentBinding.pager);

        // When autoRegister is true the login screen opens immediately, on top of the welcome
        // pager.
        if (autoRegister) {
            openLogin();
        }
    }

    @Override
    protected void initView() {

    }

    public void openRegister() {
        // Records a REGISTER_CLICKED analytics event before routing to registration.
        AnalyticsUtil.trackEventSimple("REGISTER_CLICKED");

        ScreenRouter.newRegisterBuilder()
                .startIntent(this);
    }

    public void openLogin() {
        ScreenRouter.newLoginBuilder()
                .start(this);
    }

    /**
     * Closes this screen on any DismissEvent posted to the bus, without looking at its contents.
     */
    @Subscribe
    public void onLoginEvent(DismissEvent event) {
        finishPage();
    }

    @Subscribe
    public void onRegisterEvent(RegisterEvent event) {
        finishPage();
    }

    /**
     * Read once in initData; it has its default false unless set before then.
     */
    boolean autoRegister;

    /**
     * Builds every intro page up front and keeps them in views. instantiateItem only attaches a
     * stored page and destroyItem only detaches it, so pages are reused, not inflated again.
     */
    private class WelcomePagerAdapter extends PagerAdapter {

        /**
         * The page count is fixed when the adapter is built. For example, three intro images give
         * three pages even if the community's list changes later.
         */
        private final int count = UserSession.getCurrentCommunity().introImages.size();
        private List<View> views = new ArrayList<>();

        private WelcomePagerAdapter() {
            LayoutInflater inflater = getLayoutInflater();
            for (int i = 0; i < count; i++) {
                // Inflated with the pager as parent but not attached; instantiateItem adds it to
                // the container when the pager asks for it.
                ItemWelcomeBinding itemBinding = DataBindingUtil.inflate(inflater, R.layout.item_welcome, contentBinding.pager, false);
                views.add(itemBinding.getRoot());

                ImageLoader.display(itemBinding.welcomeImage, UserSession.getCurrentCommunity().introImages.get(i), false, R.drawable.transparent_background);
            }
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key is the View itself, so an identity comparison matches a page to its
            // key.
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(views.get(position));
            return views.get(position);
        }
    }
}
