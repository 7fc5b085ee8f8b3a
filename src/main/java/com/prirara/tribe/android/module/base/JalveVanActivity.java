/*
 * Base for the app's activities, generic in the data binding of the content and in the presenter.
 * onCreate is final and runs a fixed sequence: hooks before super.onCreate, the swipe-back helper,
 * the content view (inside a shared toolbar layout through a view stub, or set directly), the
 * presenter, a chain of empty set-up hooks, and an RxBus listener for force-update events. Each
 * lifecycle callback pushes its ActivityEvent into lifecycleSubject, which bindUntilEvent and
 * bindUntilDestroy build on, and forwards to the presenter when there is one. The class also
 * answers MvpView calls with toasts, a loading dialog, a reputation animation and permission
 * requests.
 */
package com.prirara.tribe.android.module.base;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import cn.bingoogolapple.swipebacklayout.BGASwipeBackHelper;

import com.gyf.barlibrary.ImmersionBar;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityBaseBinding;
import com.prirara.tribe.android.databinding.DownloadDialogBinding;
import com.prirara.tribe.android.databinding.ItemTitleNewBinding;
import com.prirara.tribe.android.event.DownloadUrlEvent;
import com.prirara.tribe.android.event.ReloadEvent;
import com.prirara.tribe.android.model.api.response.ErrorModel;
import com.prirara.tribe.android.module.base.presenter.Presenter;
import com.prirara.tribe.android.module.base.presenter.impl.BasePresenter;
import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.ui.widget.LoadingDialog;
import com.prirara.tribe.android.util.AppLauncher;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.CacheDirUtil;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.EditableUtil;
import com.prirara.tribe.android.util.ErrorMessageUtil;
import com.prirara.tribe.android.util.FileDownloader;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.ToastUtils;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.dialog.BaseDialog2.MaterialDialogBuilder;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import com.sina.weibo.sdk.share.WbShareCallback;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

@SuppressLint("Registered")
public abstract class JalveVanActivity<Binding extends ViewDataBinding, P extends Presenter>
        extends AppCompatActivity implements BGASwipeBackHelper.Delegate, MvpView, WbShareCallback {
    static {
        // Runs once, when the class is loaded and before any subclass is created, so vector
        // drawables from resources work in every screen built on this base.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Binding of the layout from getLayoutId. It stays null when that returns 0. With the toolbar
     * layout it is set from the view stub's inflate listener.
     */
    protected Binding contentBinding;
    /** The same binding as contentBinding, under the name most subclasses use. */
    protected Binding binding;
    /**
     * Null when createPresenter returns null, and again after onDestroy. Every lifecycle forward
     * checks for null.
     */
    protected P presenter;
    protected BGASwipeBackHelper swipeBackHelper;
    /**
     * Set from outside through setShareHandler. onNewIntent uses it only when it is non-null.
     */
    private WbShareHandler shareHandler;
    private RxPermissions permissionHelper;
    private LoadingDialog loadingDialog;

    /**
     * Non-null only between onResume and onPause. A new receiver is made on each resume.
     */
    private HomeKeyReceiver homeKeyReceiver;

    /**
     * Both dialogs are built on first use and then reused.
     */
    private BaseDialog forceUpdateDialog;
    private BaseDialog downloadDialog;
    /**
     * Gets one ActivityEvent per lifecycle callback. A BehaviorSubject replays its latest event to
     * each new subscriber, so a stream bound late still sees the current state.
     */
    private final io.reactivex.subjects.BehaviorSubject<ActivityEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();
    /**
     * Null unless the toolbar layout was used.
     */
    private ItemTitleNewBinding toolbarBinding;
    /**
     * A separate listener object for force-update events, registered at the end of onCreate and
     * unregistered in onDestroy, so the activity itself need not be on the bus.
     */
    private Object forceUpdateSubscriber;
    /**
     * Holds the progress view of the download dialog and is created together with downloadDialog.
     */
    private DownloadDialogBinding downloadBinding;
    private ActivityBaseBinding baseBinding;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (shareHandler != null) {
            // Hands the returned intent to the share handler with this activity as callback, so
            // the result arrives at onWbShareSuccess, onWbShareCancel or onWbShareFail.
            shareHandler.doResultIntent(intent, this);
        }
    }

    /**
     * Final, so subclasses change creation only through the hooks it calls, in the order listed
     * with those hooks.
     */
    @Override
    protected final void onCreate(@Nullable Bundle savedInstanceState) {
        // These run before super.onCreate, so no content view, binding, toolbar or presenter
        // exists yet.
        initPreCreate();
        setupInjection();
        inject();
        injectDependencies();
        injectExtras();
        injectFields();
        injectMembers();

        // The swipe-back helper is also made before super.onCreate and before any layout is set.
        initSwipeBack(savedInstanceState);
        super.onCreate(savedInstanceState);
        // CREATE is emitted right after super.onCreate and before the layout, so anything bound in
        // later hooks starts from CREATE.
        lifecycleSubject.onNext(ActivityEvent.CREATE);

        String activityName = getClass().getSimpleName();
        LogUtil.debug("current_activity:" + activityName);
        // Paired with the destroy entry in onDestroy. For a subclass named FooActivity this logs
        // "activity_FooActivity create".
        Analytics.log("activity_" + activityName + " create");

        // A value of 0 means no content view: both bindings, baseBinding and the toolbar binding
        // stay null, but the rest of onCreate still runs.
        if (getLayoutId() != 0) {
            if (usesToolbarLayout()) {
                baseBinding = DataBindingUtil.setContentView(this, R.layout.activity_base);

                toolbarBinding = baseBinding.itemTitleNew;
                // The back button and the left text both go through onBackPressed, so they take
                // the same swipe-back check as the system back key.
                ViewThrottle.throttleClicks(toolbarBinding.backButton)
                        .subscribe(ignored -> onBackPressed());
                ViewThrottle.throttleClicks(toolbarBinding.leftText)
                        .subscribe(ignored -> onBackPressed());

                // The stub's layout and inflate listener must be set before inflate(). The
                // listener runs during inflate and assigns binding and contentBinding, so both are
                // ready when inflate returns.
                baseBinding.viewStub.getViewStub().setLayoutResource(getLayoutId());
                baseBinding.viewStub.setOnInflateListener((stub, inflated) -> binding = contentBinding = DataBindingUtil.bind(inflated));
                baseBinding.viewStub.getViewStub().inflate();
            } else {
                binding = contentBinding = DataBindingUtil.setContentView(this, getLayoutId());
            }
        }

        // Any layout with a view of this id that is an ImageView gets the current community's
        // header image; a view of another type is left alone.
        View titleBackground = findViewById(R.id.iv_title_background);
        if (titleBackground != null && titleBackground instanceof ImageView) { // 设置标题栏背景为自定义壁纸
            ImageLoader.display((ImageView) titleBackground, UserSession.getCurrentCommunity().headerImage);
        }

        // The status bar is set up after the content view exists, from whichever of the three
        // getters a subclass overrides.
        getImmersionBar().init();
        initPresenter();
        // The cast to P is unchecked. setPresenter leaves the field unchanged when createPresenter
        // returns null.
        setPresenter((P) createPresenter());
        // create() runs before every set-up hook below, so those hooks can use an attached
        // presenter.
        if (presenter != null) {
            presenter.create();
        }
        initViews();
        bindViews();
        initWebView();
        initData();
        onViewsBound();
        initView();
        initListeners();
        loadData();
        bindData();
        updateViews();
        refreshTitle();
        onDataReady();
        registerEventBus();
        refreshAfterCreate();
        scrollToBottom();

        // Created and registered last, after every set-up hook has run.
        forceUpdateSubscriber = new Object() {
            @Subscribe
            public void onForceUpdateEvent(DownloadUrlEvent event) {
                // A force-update event opens the dialog only when this screen allows it and the
                // application lists this class as a target; otherwise it is ignored.
                if (shouldCheckForceUpdate() && JalveVanApplication.isForceUpdateTarget(JalveVanActivity.this.getClass())) {
                    showForceUpdateDialog(event.url);
                }
            }
        };
        RxBusHolder.getBus().register(forceUpdateSubscriber);
    }

    /**
     * Return false to make this screen ignore force-update events.
     */
    protected boolean shouldCheckForceUpdate() {
        return true;
    }

    /**
     * True when either hook asks for a title bar. The content then goes into activity_base under
     * the shared toolbar.
     */
    protected boolean usesToolbarLayout() {
        return isActionBarEnabled() || hasTitleBar();
    }

    /** Other names of usesToolbarLayout used by subclasses. */
    protected boolean isActionBarEnabled() {
        return false;
    }

    protected boolean hasTitleBar() {
        return false;
    }

    /**
     * Both getters return the same binding. It is null when usesToolbarLayout was false or
     * getLayoutId returned 0.
     */
    protected final ItemTitleNewBinding getToolbarBinding() {
        return toolbarBinding;
    }

    protected final ItemTitleNewBinding getTitleBar() {
        return toolbarBinding;
    }

    /**
     * 设置滑动返回帮助
     */
    protected void initSwipeBack(Bundle savedInstanceState) {
        // The helper receives this activity twice, as the activity and as the
        // BGASwipeBackHelper.Delegate this class implements.
        swipeBackHelper = new BGASwipeBackHelper(this, this);
        swipeBackHelper.aa(false);
    }

    /**
     * 是否支持滑动返回。这里在父类中默认返回 false 不支持滑动返回，如果某个界面想支持滑动返回则重写该方法返回 true 即可
     *
     * @return true 表示该界面可滑动至左边返回，false 表示该界面不可根据滑动返回
     */
    @Override
    public boolean aJ() {
        // All six hooks return false here, so overriding any single one to return true is enough
        // to make aJ return true.
        return isSwipeBackEnabled() || shouldShowBack() || isBackEnabled() || isNavigationEnabled()
                || isFeatureEnabled() || isImmersive();
    }

    /** Subclasses return true to support swiping back (several names for the same switch). */
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    public boolean shouldShowBack() {
        return false;
    }

    public boolean isBackEnabled() {
        return false;
    }

    public boolean isNavigationEnabled() {
        return false;
    }

    public boolean isFeatureEnabled() {
        return false;
    }

    public boolean isImmersive() {
        return false;
    }

    /**
     * 正在滑动返回
     *
     * @param slideOffset 从 0 到 1
     */
    @Override
    public void a(float slideOffset) {
    }

    /**
     * 没达到滑动返回的阈值，取消滑动返回动作，回到默认状态
     */
    @Override
    public void aK() {
    }

    /**
     * 滑动返回执行完毕，销毁当前 Activity
     */
    @Override
    public void aL() {
        swipeBackHelper.aI();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called. With no helper, or when aG() returns false, the
        // screen ends through finishPage; when aG() returns true, nothing more happens here.
        if (swipeBackHelper == null || !swipeBackHelper.aG()) {
            finishPage();
        }
    }

    /**
     * 设置沉浸式状态栏
     *
     * @return ImmersionBar
     */
    @NonNull
    protected ImmersionBar getImmersionBar() {
        return getStatusBarConfig();
    }

    /** Other names of getImmersionBar: a subclass may override any one of the three. */
    @NonNull
    protected ImmersionBar getStatusBarConfig() {
        return createImmersionBar();
    }

    @NonNull
    protected ImmersionBar createImmersionBar() {
        // The soft-input value combines SOFT_INPUT_STATE_ALWAYS_HIDDEN and
        // SOFT_INPUT_ADJUST_RESIZE: the keyboard is hidden when the screen opens, and the window
        // resizes when the keyboard shows.
        return ImmersionBar.with(this)
                .bC(false)
                .eg(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN |
                        WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    /*
     * Set-up hooks, all optional. Run before super.onCreate: initPreCreate, setupInjection, inject,
     * injectDependencies, injectExtras, injectFields, injectMembers (argument injection). After the
     * layout and initPresenter/createPresenter: initViews, bindViews, initWebView, initData,
     * onViewsBound, initView, initListeners, loadData, bindData, updateViews, refreshTitle,
     * onDataReady, registerEventBus, refreshAfterCreate, scrollToBottom, in that order.
     */
    protected void initPreCreate() {
    }

    protected void setupInjection() {
    }

    protected void inject() {
    }

    protected void injectDependencies() {
    }

    protected void injectExtras() {
    }

    protected void injectFields() {
    }

    protected void injectMembers() {
    }

    /**
     * Runs just before createPresenter, so a subclass can prepare what that method needs.
     */
    protected void initPresenter() {
    }

    protected void initViews() {
    }

    protected void bindViews() {
    }

    protected void initWebView() {
    }

    protected void initData() {
    }

    protected void onViewsBound() {
    }

    protected void initView() {
    }

    protected void initListeners() {
    }

    protected void loadData() {
    }

    protected void bindData() {
    }

    protected void updateViews() {
    }

    protected void refreshTitle() {
    }

    protected void onDataReady() {
    }

    protected void registerEventBus() {
    }

    protected void refreshAfterCreate() {
    }

    /** The last set-up hook; the chat screen loads its conversation here. */
    protected void scrollToBottom() {
    }

    /** 0: no layout (the activity sets no content view). */
    @LayoutRes
    protected int getLayoutId() {
        return 0;
    }

    /** Any presenter type; it is used as P. */
    @Nullable
    protected Presenter createPresenter() {
        // The result is cast to P without a check, so the compiler does not verify that it matches
        // P. Returning null leaves presenter null, and the lifecycle forwards then skip it.
        return null;
    }

    @Override
    protected void onStart() {
        // Each lifecycle step calls super first, then emits its event, then forwards to the
        // presenter.
        super.onStart();
        lifecycleSubject.onNext(ActivityEvent.START);
        if (presenter != null) {
            presenter.start();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        lifecycleSubject.onNext(ActivityEvent.RESUME);
        if (presenter != null) {
            presenter.resume();
        }
        // Registered on each resume and removed in onPause, so home-key presses are seen only
        // while this screen is in front.
        registerHomeKeyReceiver();
    }

    @Override
    protected void onPause() {
        super.onPause();
        lifecycleSubject.onNext(ActivityEvent.PAUSE);
        if (presenter != null) {
            presenter.pause();
        }
        unregisterHomeKeyReceiver();
    }

    @Override
    protected void onStop() {
        super.onStop();
        lifecycleSubject.onNext(ActivityEvent.STOP);
        if (presenter != null) {
            presenter.stop();
        }
    }

    @Override
    protected void onDestroy() {
        // DESTROY goes out after super.onDestroy. It ends every stream composed with
        // bindUntilDestroy, including permission requests and an APK download still running.
        super.onDestroy();
        Analytics.log("activity_" + getClass().getSimpleName() + " destroy");
        lifecycleSubject.onNext(ActivityEvent.DESTROY);
        // The activity is unregistered only when it was registered, as checked by hasRegistered.
        // The force-update listener, registered at the end of onCreate, is removed without a
        // check.
        if (RxBusHolder.getBus().hasRegistered(this)) {
            RxBusHolder.getBus().unregister(this);
        }
        RxBusHolder.getBus().unregister(forceUpdateSubscriber);
        if (presenter != null) {
            // destroy() runs before the field is cleared, so later lifecycle calls skip the
            // presenter.
            presenter.destroy();
            presenter = null;
        }
        ImmersionBar.with(this).destroy();
    }

    /**
     * Ignores null and leaves the field as it was. attachView is called only for BasePresenter
     * subclasses; other presenters are stored without a view.
     */
    private void setPresenter(P presenter) {
        if (presenter != null) {
            this.presenter = presenter;
            if (this.presenter instanceof BasePresenter) {
                ((BasePresenter) this.presenter).attachView(this);
            }
        }
    }

    public WbShareHandler getShareHandler() {
        return shareHandler;
    }

    public void setShareHandler(WbShareHandler shareHandler) {
        this.shareHandler = shareHandler;
    }

    private void registerHomeKeyReceiver() {
        // The filter holds only ACTION_CLOSE_SYSTEM_DIALOGS. HomeKeyReceiver narrows it further by
        // the reason extra.
        homeKeyReceiver = new HomeKeyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(homeKeyReceiver, intentFilter);
    }

    private void unregisterHomeKeyReceiver() {
        // The null check makes a second call harmless, and clearing the field lets the next resume
        // register afresh.
        if (homeKeyReceiver != null) {
            unregisterReceiver(homeKeyReceiver);
            homeKeyReceiver = null;
        }
    }

    @NonNull
    public final JalveVanActivity getActivity() {
        return this;
    }

    @NonNull
    public final Context getContext() {
        return this;
    }

    @Override
    public void showError(Throwable error, String short_msg) {
        // An empty result shows nothing. With no short_msg the message is shown as a long toast,
        // and with one as a short toast: showError(e, null) gives a long toast, showError(e, "Save
        // failed") a short one.
        String msg = ErrorMessageUtil.getErrorMessageWithPrefix(error, short_msg);
        if (!TextUtils.isEmpty(msg)) {
            if (TextUtils.isEmpty(short_msg)) {
                ToastUtils.showLongText(msg);
            } else {
                ToastUtils.showShortText(msg);
            }
        }
    }

    @Override
    public void showMsgRes(@StringRes int resId) {
        // Resolves the string resource and then follows showMsg, so an empty string resource shows
        // nothing.
        showMsg(getString(resId));
    }

    public void showToast(@StringRes int resId) {
        showMsgRes(resId);
    }

    @Override
    public void showMsg(String msg) {
        // Null or empty messages are dropped without a toast.
        if (!TextUtils.isEmpty(msg)) {
            ToastUtils.showShortText(msg);
        }
    }

    @Override
    public void finishPage() {
        // onBackPressed and finishScreen both end here, so overriding finishPage changes how the
        // screen closes on both paths.
        finish();
    }

    public void finishScreen() {
        finishPage();
    }

    @Override
    public void showLoading() {
        // Built once on first use and then reused. It can't be cancelled by back or by a touch
        // outside, so within this class only hideLoading closes it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    @Override
    public void hideLoading() {
        // Does nothing if showLoading was never called or the dialog is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /** Plays the reputation animation of a like or check-in result; handleErrorModel is the same. */
    @Override
    public void showReputationGain(ErrorModel errorModel) {
        // Goes through handleErrorModel to showReputationAnimation, so overriding either of those
        // two changes this call too.
        handleErrorModel(errorModel);
    }

    public void handleErrorModel(ErrorModel errorModel) {
        showReputationAnimation(errorModel);
    }

    public void showReputationAnimation(ErrorModel errorModel) {
        // Only a positive reputation plays the animation; 0 or less shows nothing. errorModel must
        // not be null, since its field is read directly.
        if (errorModel.reputation > 0) EditableUtil.showReputationAnimation(this, errorModel);
    }

    @Override
    @NonNull
    public final Observable<Boolean> requestPermissions(String... permissions) {
        // Bound until DESTROY, so the result stream stops when the activity is destroyed.
        return getPermissionHelper()
                .request(permissions)
                .compose(bindUntilDestroy());
    }

    @NonNull
    public final Observable<Boolean> requestRuntimePermissions(String... permissions) {
        return requestPermissions(permissions);
    }

    @NonNull
    public final RxPermissions getPermissionHelper() {
        // Created on the first request and reused after that.
        if (permissionHelper == null) {
            permissionHelper = new RxPermissions(this);
        }
        return permissionHelper;
    }

    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilEvent(@NonNull ActivityEvent event) {
        // The returned transformer ends a stream when lifecycleSubject emits the given event.
        // Because the subject replays its latest event, binding to the event that was emitted last
        // ends the stream at once.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(ActivityEvent.DESTROY);
    }

    @NonNull
    public final <T> LifecycleTransformer<T> bindToLifecycle() {
        // Unlike RxLifecycle's own bindToLifecycle, this does not pick the matching opposite
        // event: every stream runs until DESTROY, whatever callback it starts in.
        return bindUntilDestroy();
    }

    /**
     * Empty handlers for Weibo share results reached through onNewIntent; subclasses override the
     * ones they need.
     */
    @Override
    public void onWbShareCancel() {
    }

    @Override
    public void onWbShareSuccess() {
    }

    @Override
    public void onWbShareFail() {
    }

    /**
     * A non-static inner class, so it holds this activity. It is registered only while the
     * activity is resumed.
     */
    class HomeKeyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only a close-system-dialogs broadcast whose reason extra is "homekey" posts
            // ReloadEvent; other reasons and actions are ignored.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && "homekey".equals(intent.getStringExtra("reason"))) {
                RxBusHolder.getBus().post(new ReloadEvent());
            }
        }
    }

    private void showForceUpdateDialog(String url) {
        // Built once, with no negative button and no way to cancel it, so the only way on is the
        // positive button, which starts downloadApk.
        if (forceUpdateDialog == null) {
            forceUpdateDialog = new MaterialDialogBuilder(JalveVanActivity.this)
                    .setMessageRes(R.string.force_update_prompt)
                    .setMessageGravity(Gravity.CENTER_HORIZONTAL)
                    .setPositiveListener((dialog, which) -> downloadApk(url))
                    .setShowNegative(false)
                    .setCanceledOnTouchOutside2(false)
                    .setCancelable2(false)
                    .build();
        }

        // Not shown again while it is already up or while the download dialog is open, so repeated
        // events during a download do not stack a second prompt.
        if (!forceUpdateDialog.isShowing() && (downloadDialog == null || !downloadDialog.isShowing())) {
            forceUpdateDialog.show();
        }
    }

    private void downloadApk(String url) {
        // Built once; later calls only show it again.
        if (downloadDialog == null) {
            downloadDialog = new BaseDialog(JalveVanActivity.this, R.style.Dialog);
            downloadDialog.setCanceledOnTouchOutside(false);
            downloadDialog.setCancelable(false);

            downloadBinding = DataBindingUtil.inflate(LayoutInflater.from(JalveVanActivity.this),
                    R.layout.dialog_download, null, false);
            // Width is three fifths of the screen: on a 1080 px wide screen, 1080 * 3 / 5 = 648
            // px. Multiplying first matters, since 3 / 5 alone is 0 in integer math.
            downloadDialog.setContentView(downloadBinding.getRoot(),
                    new ViewGroup.LayoutParams(DensityUtils.getScreenWidth() * 3 / 5, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        downloadDialog.show();

        // Earlier APKs are removed before the new download starts.
        CacheDirUtil.deleteDownloadedApks();
        // The current time in the name makes each attempt write a new file, such as <download
        // dir>/quanzhigaoshou_<millis>.apk.
        String downloadName = CacheDirUtil.getApkDownloadDir() + File.separator + "quanzhigaoshou_" + System.currentTimeMillis() + ".apk";
        // The download runs on the io scheduler and reports on the main thread. Each emitted value
        // goes straight to the progress view, and the stream stops if the activity is destroyed.
        FileDownloader.download(url, downloadName)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .compose(bindUntilDestroy())
                .subscribe(downloadBinding.downloadProgress::setProgress, error -> {
                    // A failure closes the download dialog and shows download_failed. On
                    // completion the downloaded file is passed to AppLauncher.installApk.
                    downloadDialog.dismiss();
                    showMsgRes(R.string.download_failed);
                }, () -> AppLauncher.installApk(JalveVanActivity.this, downloadName, true));
    }
}
