/*
 * Collects a phone number for registration or, when isResetMode is set, for a password reset, and
 * asks the presenter to send a verification code. After onSendCodeSuccess it opens the
 * registration-complete screen for request 1001 with the nickname, password, mode and phone. If
 * that screen returns RESULT_OK with a current_time between 1 and 29, a countdown resumes on the
 * send button. The routed fields are injected in initPreCreate and saved and restored through
 * ScreenRouter across recreation. A RegisterEvent or ResetPasswordEvent on the RxBus closes the
 * screen.
 */
package com.prirara.tribe.android.module.account;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ActivityPhoneBinding;
import com.prirara.tribe.android.module.account.support.RegisterEvent;
import com.prirara.tribe.android.module.account.support.ResetPasswordEvent;
import com.prirara.tribe.android.module.account.view.ErrorView;
import com.prirara.tribe.android.module.account.presenter.SendCodePresenter;
import com.prirara.tribe.android.module.account.view2.SendCodeView;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.AnalyticsUtil;
import com.prirara.tribe.android.util.KeyboardUtil;
import com.prirara.tribe.android.util.PhoneNumberUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserInfoUtils;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.dialog.BaseDialog2;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import app.routing.ScreenRouter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PhoneActivity extends JalveVanActivity<ActivityPhoneBinding, BasePresenter> implements SendCodeView {

    /**
     * Holds the running countdown; while it is live the send button stays disabled, and a new
     * countdown first disposes the old one.
     */
    private Disposable countdownSubscription;
    /**
     * Chooses between reset and register texts, hint and back behaviour, and is forwarded to the
     * next screen as the forget flag.
     */
    boolean isResetMode;
    String nickName;
    String password;

    @Override
    protected BasePresenter createPresenter() {
        return createPhonePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phone;
    }

    /**
     * Protected factory for the presenter that sendCode is called on, so a subclass can replace
     * it.
     */
    protected ErrorView createPhonePresenter() {
        return new SendCodePresenter();
    }

    @Override
    protected void initData() {
        ImageLoader.display(contentBinding.backgroundImage, UserSession.getCurrentCommunity().loginBackgroundImage);
        ViewThrottle.throttleClicks(contentBinding.backImage).subscribe(empty -> onBackPressed());
        ViewThrottle.throttleClicks(contentBinding.clearPhoneNumber).subscribe(empty -> contentBinding.phoneEdit.setText(""));
        ViewThrottle.throttleClicks(contentBinding.sendCode).subscribe(empty -> submitPhone());

        // In reset mode the welcome texts and tip are hidden and the title asks to verify the
        // phone. Otherwise the title includes nickName.
        if (isResetMode) {
            contentBinding.welcomeText.setVisibility(View.GONE);
            contentBinding.welcomeContent.setVisibility(View.GONE);
            contentBinding.phoneEdit.setHint(R.string.input_registered_phone);
            contentBinding.phoneTip.setVisibility(View.GONE);
            contentBinding.title.setText(getString(R.string.verify_phone));
        } else {
            contentBinding.welcomeText.setVisibility(View.VISIBLE);
            contentBinding.welcomeText.setText(getString(R.string.welcome_title, UserInfoUtils.getEmojiFirst()));
            contentBinding.welcomeContent.setVisibility(View.VISIBLE);
            contentBinding.phoneEdit.setHint(R.string.input_phone);
            contentBinding.phoneTip.setVisibility(View.VISIBLE);
            contentBinding.title.setText(getString(R.string.register_title, nickName));
        }

        // textChanges emits the current text on subscription, so the button state is set at start.
        // The send button needs text and no live countdown, so typing during a countdown cannot
        // re-enable it.
        RxTextView.textChanges(contentBinding.phoneEdit)
                .compose(bindUntilDestroy())
                .subscribe(charSequence -> {
                    contentBinding.clearPhoneNumber.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
                    contentBinding.sendCode.setEnabled(!TextUtils.isEmpty(charSequence) && (countdownSubscription == null || countdownSubscription.isDisposed()));
                });

        // Asks the window to show the soft keyboard on entry.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void initPreCreate() {
        // Registration on the bus lets onRegisterEvent and onResetPasswordEvent receive events.
        RxBusHolder.getBus().register(this);

        ScreenRouter.injectPhone(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Routing state such as isResetMode, the nickname and the password is saved here and restored
        // in onRestoreInstanceState, so it survives recreation.
        ScreenRouter.savePhoneState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ScreenRouter.restorePhoneState(this, savedInstanceState);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard tied to the phone field before the activity is torn down.
        KeyboardUtil.hideKeyboard(this.contentBinding.phoneEdit);
        super.onDestroy();
    }

    @Override
    protected boolean shouldCheckForceUpdate() {
        return false;
    }

    @Override
    public void onBackPressed() {
        KeyboardUtil.hideKeyboard(this.contentBinding.phoneEdit);

        // In reset mode, back closes at once. In register mode a dialog asks first, and
        // only its negative button, labelled confirm, finishes the screen.
        if(isResetMode) {
            finishPage();
        } else {
            new BaseDialog2.MaterialDialogBuilder(this)
                    .setTitle(getString(R.string.register_will_complete))
                    .setPositiveTextRes(R.string.cancel)
                    .setNegativeTextRes(R.string.confirm)
                    .setNegativeListener((dialog, view) -> finish())
                    .buildAndShow();
        }
    }


    /**
     * Only numbers accepted by PhoneNumberUtil.isChineseMobile reach the presenter and the
     * analytics event. Anything else shows a notice dialog with a single button.
     */
    private void submitPhone() {
        String phone = contentBinding.phoneEdit.getText().toString();
        if (PhoneNumberUtil.isChineseMobile(phone)) {
            ((ErrorView) presenter).sendCode(phone);

            AnalyticsUtil.trackEventSimple("SEND_VERIFICATION_CODE");
        } else {
            new BaseDialog2.MaterialDialogBuilder(this)
                    .setTitle(getString(R.string.phone_empty_tip))
                    .setShowNegative(false)
                    .setPositiveTextRes(R.string.know_it_a)
                    .buildAndShow();
        }
    }

    @Override
    public void onSendCodeSuccess() {
        // Forwards the routed nickname and password, the reset flag as forget, and the phone text
        // as it is now.
        final Intent intent = ScreenRouter.newRegisterCompleteBuilder()
                .setNickname(this.nickName)
                .setPassword(this.password)
                .setForget(this.isResetMode)
                .setPhone(contentBinding.phoneEdit.getText().toString())
                .toIntent(this);

        // onActivityResult matches request code 1001 to resume the countdown.
        startActivityForResult(intent, 1001);
    }

    private void startCountdown(int currentTime) {
        contentBinding.sendCode.setEnabled(false);
        // Disposes a countdown that is still running, so two timers never write the button label
        // at once.
        if (countdownSubscription != null && !countdownSubscription.isDisposed()) {
            countdownSubscription.dispose();
        }

        // ticks once per second from the remaining time down to zero
        final int total = 30;
        // intervalRange starts at currentTime and emits total - currentTime + 1 values, which map
        // turns into total - value. For example, currentTime 25 emits 25 through 30, shown as 5,
        // 4, 3, 2, 1, 0, the first with no delay. On completion the button is re-enabled and
        // relabelled; on error it is only re-enabled.
        countdownSubscription = io.reactivex.Flowable.intervalRange(currentTime, total - currentTime + 1, 0L, 1L, TimeUnit.SECONDS)
                .map(aLong -> total - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext((Consumer<Long>) aLong -> {
                    contentBinding.sendCode.setText(JalveVanApplication.getContext().getString(R.string.verify_countdown, aLong));
                })
                .doOnComplete(() -> {
                    contentBinding.sendCode.setEnabled(true);
                    contentBinding.sendCode.setText(R.string.send_verify_code);
                })
                .compose(bindUntilDestroy())
                .subscribe(l -> {
                }, e -> {
                    e.printStackTrace();
                    contentBinding.sendCode.setEnabled(true);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            case 1001 :
                // A missing extra reads as -1 and fails the range check, as do 0 and 30 or more,
                // so only 1 to 29 restarts the countdown. For example, 10 shows 20 down to 0.
                int currentTime = data.getIntExtra("current_time", -1);
                if (currentTime > 0 && currentTime < 30) {
                    startCountdown(currentTime);
                }
                break;
            default :
                break;
        }
    }

    @Override
    @Subscribe
    public void onRegisterEvent(RegisterEvent tag) {
        // Closes this screen when a RegisterEvent arrives on the bus.
        finishPage();
    }

    @Override
    @Subscribe
    public void onResetPasswordEvent(ResetPasswordEvent tag) {
        // Closes this screen when a ResetPasswordEvent arrives on the bus.
        finishPage();
    }
}
