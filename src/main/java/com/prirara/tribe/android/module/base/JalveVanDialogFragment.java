/*
 * Base class for dialog fragments that inflate a data-binding layout, run a fixed chain of set-up
 * hooks once the view exists, and drive an optional presenter through the fragment lifecycle. Each
 * lifecycle callback pushes a matching FragmentEvent into one BehaviorSubject. bindUntilEvent and
 * bindUntilDestroy turn that subject into transformers that end Rx streams when a chosen event
 * arrives, and requestPermissions uses this. Feedback calls such as errors, messages, finishing
 * the page and reputation gain are forwarded to the host JalveVanActivity stored at attach time.
 * The loading dialog and RxPermissions helper are built lazily on first use. show and dismiss are
 * overridden so that late calls after state saving do not crash.
 */
package com.prirara.tribe.android.module.base;

import android.app.Activity;
import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.prirara.tribe.android.model.api.response.ErrorModel;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.ui.widget.LoadingDialog;
import com.prirara.tribe.android.util.Analytics;
import com.prirara.tribe.android.util.LogUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

/**
 * 所有对话框Fragment基类
 */
public abstract class JalveVanDialogFragment<Binding extends ViewDataBinding,P extends BasePresenter>
        extends DialogFragment implements MvpView {

    /**
     * Set in onCreateView from getLayoutId(), so it is null until the view has been created.
     */
    protected Binding binding;
    /**
     * Assigned only through setPresenter and set back to null in onDestroyView, which is why every
     * lifecycle forward checks it for null.
     */
    protected P presenter;
    /**
     * A BehaviorSubject keeps the latest event for each new subscriber, so transformers made at
     * any point see the current lifecycle state.
     */
    private final io.reactivex.subjects.BehaviorSubject<FragmentEvent> lifecycleSubject = io.reactivex.subjects.BehaviorSubject.create();

    /**
     * Null until onAttach(Activity) runs and never cleared afterwards; the forwarding methods
     * below dereference it without a check.
     */
    private JalveVanActivity activity;
    private RxPermissions permissions;
    private LoadingDialog loadingDialog;

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // For a subclass named FooDialog, this logs "current_fragment:FooDialog" and records
        // "fragment_FooDialog create".
        final String simpleName = getClass().getSimpleName();
        LogUtil.d("current_fragment:" + simpleName);
        Analytics.log("fragment_" + simpleName + " create");
        lifecycleSubject.onNext(FragmentEvent.CREATE);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container,
                                   final Bundle savedInstanceState) {
        // requestFeature must come before the dialog's content is set, and that happens only after
        // this method returns the view. This line needs a dialog to be present.
        final Window window = getDialog().getWindow();
        assert window != null;
        window.requestFeature(Window.FEATURE_NO_TITLE);

        lifecycleSubject.onNext(FragmentEvent.CREATE_VIEW);
        // attachToParent is false because the fragment machinery adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return binding.getRoot();
    }

    /**
     * Final, so subclasses customize set-up only through the hooks. initViews and bindViews run
     * before any presenter exists, while initData and later hooks can use the presenter if
     * createPresenter supplied one.
     */
    @Override
    public final void onViewCreated(@NonNull final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        inject();
        injectDependencies();
        initViews();
        bindViews();
        // A null return passes the cast and setPresenter ignores it, so presenter stays null and
        // the null checks below skip it.
        setPresenter((P) createPresenter());
        if (presenter != null) presenter.create();
        initData();
        initListeners();
        loadData();
        bindData();
    }

    /**
     * Uses a plain commit. If the manager has already saved its state, commit throws
     * IllegalStateException, which is logged here instead of propagating, and the transaction is
     * not applied.
     */
    @Override
    public void show(final FragmentManager manager, final String tag) {
        try {
            final FragmentTransaction ft = manager.beginTransaction();
            ft.add(this, tag);
            ft.commit();
        } catch (IllegalStateException e) {
            LogUtil.error(getClass().getSimpleName(), e);
        }
    }

    /**
     * Routed through dismissAllowingStateLoss so that dismissing after state has been saved does
     * not throw; the dismissal may then be lost if state is restored.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
    }

    /** Any presenter type; it is used as P. */
    @Nullable
    protected com.prirara.tribe.android.module.base.presenter.Presenter createPresenter() {
        // The default returns null, which leaves the fragment without a presenter.
        return null;
    }

    /*
     * Set-up hooks, all optional, run in onViewCreated in this order: inject, injectDependencies
     * (argument injection), initViews, bindViews, then the presenter is created, then initData,
     * initListeners, loadData, bindData.
     */
    protected void inject() {
    }

    protected void injectDependencies() {
    }

    /**
     * 初始化View
     */
    protected void initViews() {
    }

    protected void bindViews() {
    }

    /**
     * 初始化数据
     */
    protected void initData() {
    }

    /**
     * 初始化监听器
     */
    protected void initListeners() {
    }

    protected void loadData() {
    }

    protected void bindData() {
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // In the support library, super.onAttach(context) calls the onAttach(Activity) overload
        // below when the host is an activity, so the activity field is already set when ATTACH is
        // emitted.
        lifecycleSubject.onNext(FragmentEvent.ATTACH);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        // The host must be a JalveVanActivity, otherwise this cast throws ClassCastException.
        // This overload is the only place the activity field is set.
        this.activity = (JalveVanActivity) activity;
    }

    @Override
    public void onStart() {
        super.onStart();

        lifecycleSubject.onNext(FragmentEvent.START);
        // Each callback emits its event after the super call and then forwards to the presenter,
        // if one is present.
        if (presenter != null) presenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        lifecycleSubject.onNext(FragmentEvent.RESUME);
        if (presenter != null) presenter.resume();
    }

    @Override
    public void onPause() {
        super.onPause();

        lifecycleSubject.onNext(FragmentEvent.PAUSE);
        if (presenter != null) presenter.pause();
    }

    @Override
    public void onStop() {
        super.onStop();

        lifecycleSubject.onNext(FragmentEvent.STOP);
        if (presenter != null) presenter.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Analytics.log("fragment_" + getClass().getSimpleName() + " destroyView");
        lifecycleSubject.onNext(FragmentEvent.DESTROY_VIEW);
        // Checks registration first, so only fragments that registered themselves with the bus are
        // removed when their view goes away.
        if (RxBusHolder.getInstance().isRegistered(this)) RxBusHolder.getInstance().unregister(this);
        // The presenter is tied to the view, not to the fragment. Nulling it stops later start and
        // stop calls from reaching a destroyed presenter, and a recreated view gets a new one from
        // createPresenter.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // DESTROY is the event bindUntilDestroy waits for, so streams bound that way outlive the
        // view and end here.
        lifecycleSubject.onNext(FragmentEvent.DESTROY);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        lifecycleSubject.onNext(FragmentEvent.DETACH);
    }

    public final void setPresenter(final P presenter) {
        // A null presenter is ignored and the current one is kept. Only impl.BasePresenter
        // instances get this view attached.
        if (presenter != null) {
            this.presenter = presenter;
            if (this.presenter instanceof com.prirara.tribe.android.module.base.presenter.impl.BasePresenter) {
                ((com.prirara.tribe.android.module.base.presenter.impl.BasePresenter) this.presenter).attachView(this);
            }
        }
    }

    /**
     * 获得对应的Activity
     */
    @NonNull
    public final JalveVanActivity getMagicActivity() {
        // Returns the host stored by onAttach(Activity), which is null before the first attach.
        return activity;
    }

    /**
     * 显示错误提示
     *
     * @param e 异常
     */
    @Override
    public void showError(final Throwable e, final String defaultMsg) {
        // This method and the other feedback methods below act on the host activity, not on this
        // dialog.
        activity.showError(e, defaultMsg);
    }

    /**
     * 显示提示信息
     *
     * @param msgRes 提示信息
     */
    @Override
    public void showMsgRes(@StringRes final int msgRes) {
        activity.showMsgRes(msgRes);
    }

    /**
     * 显示提示信息
     *
     * @param msg 提示信息
     */
    @Override
    public void showMsg(final String msg) {
        activity.showMsg(msg);
    }

    @Override
    public void finishPage() {
        activity.finishPage();
    }

    // 显示不可取消的加载对话框
    @Override
    public void showLoading() {
        // Built once with the activity as context; later calls reuse the same instance. Disabling
        // cancel means neither the back key nor a touch outside the dialog closes it.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(activity);
            loadingDialog.setCancelable(false);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.show();
    }

    // 关闭加载对话框
    @Override
    public void hideLoading() {
        // Checks both null and isShowing, so a call before any showLoading, or a second call, does
        // nothing.
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    @Override
    public void showReputationGain(final ErrorModel errorModel) {
        activity.showReputationGain(errorModel);
    }

    /**
     * 请求权限
     *
     * @param permissions 权限
     * @return 是否获得权限
     */
    @Override
    @NonNull
    public final Observable<Boolean> requestPermissions(final String... permissions) {
        // RxPermissions emits true only when every requested permission is granted. The composed
        // transformer completes the stream at DESTROY.
        return getPermissions()
                .request(permissions)
                .compose(this.<Boolean>bindUntilDestroy());
    }

    /**
     * 获得权限助手
     */
    @NonNull
    public final RxPermissions getPermissions() {
        if (permissions == null) {
            // Built from the host activity, so this must not run before attach.
            permissions = new RxPermissions(activity);
        }
        return permissions;
    }

    public final <T> LifecycleTransformer<T> bindUntilEvent(final FragmentEvent event) {
        // For example, bindUntilEvent(FragmentEvent.PAUSE) lets items through until the next PAUSE
        // is emitted, then completes the stream.
        return RxLifecycle.bindUntilEvent(lifecycleSubject, event);
    }

    @NonNull
    public final <T> LifecycleTransformer<T> bindUntilDestroy() {
        return bindUntilEvent(FragmentEvent.DESTROY);
    }

    /**
     * The layout resource inflated through DataBindingUtil in onCreateView; its binding class must
     * match Binding.
     */
    @LayoutRes
    protected abstract int getLayoutId();

}
