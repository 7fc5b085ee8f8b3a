/*
 * Handles the verification-code step for either registration or password reset, as chosen by
 * isResetMode. A 30-second countdown holds the resend button disabled and restarts after each
 * successful send. Typed digits are mirrored into four boxes. Confirm either registers through the
 * presenter or forwards phone and code to the reset screen. A successful login posts RegisterEvent
 * so the earlier form closes, and a ResetPasswordEvent from the reset screen closes this one.
 * finish always returns RESULT_OK with the countdown's last index.
 */
package com.prirara.tribe.android.module.account;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import app.routing.ScreenRouter;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.util.PhoneNumberUtil;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.RegisterCompleteActivityBinding;
import com.prirara.tribe.android.model.api.request.RegisterResult;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.account.support.RegisterEvent;
import com.prirara.tribe.android.module.account.support.ResetPasswordEvent;
import com.prirara.tribe.android.module.account.view.ResultErrorView;
import com.prirara.tribe.android.module.account.presenter.PhoneRegisterPresenter;
import com.prirara.tribe.android.module.account.view2.PhoneRegisterView;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.AnalyticsUtil;
import com.prirara.tribe.android.util.AppLauncher;
import com.prirara.tribe.android.util.KeyboardUtil;
import com.prirara.tribe.android.util.PhoneFormatUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.dialog.AppDialog.MaterialDialogBuilder;
import com.prirara.tribe.android.util.rx.ViewThrottle;
import com.prirara.tribe.android.util.ImageLoader;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class RegisterCompleteActivity extends JalveVanActivity<RegisterCompleteActivityBinding, BasePresenter> implements PhoneRegisterView {

    /**
     * None of phoneNumber, nickName, password or isResetMode is assigned in this class. They are
     * read in bindViews, register, resendCode and onBackPressed.
     */
    String phoneNumber;

    String nickName;

    String password;

    /**
     * When true, confirm goes to the reset screen and back leaves without a dialog; when false,
     * confirm registers and back asks before clearing the login state.
     */
    boolean isResetMode;

    /**
     * Last index emitted by the countdown, from 0 to 30, returned to the caller as current_time in
     * finish.
     */
    private int elapsedSeconds;

    /**
     * Kept so a new countdown can dispose of one still running instead of both updating the
     * button.
     */
    private Disposable countDownDisposable;

    @Override
    protected BasePresenter createPresenter() {
        return createCompletePresenter();
    }

    @Override
    protected void setupInjection() {
        ScreenRouter.injectRegisterComplete(this);
        RxBusHolder.getBus().register(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveRegisterCompleteState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ScreenRouter.restoreRegisterCompleteState(this, savedInstanceState);
    }

    @Override
    protected void bindViews() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        GlideImageLoader.loadForegroundImage(binding.avatarView, UserSession.getCurrentMember().avatarUrl);
        // Confirm only validates and dispatches; the presenter's answer arrives through
        // onLoginSuccess or onRegisterError.
        ViewThrottle.throttleClicks(binding.confirmButton).subscribe((x) -> register());
        ViewThrottle.throttleClicks(binding.backButton).subscribe(v -> onBackPressed());
        ViewThrottle.throttleClicks(binding.resendButton).subscribe(v -> resendCode());
        if (isResetMode) {
            binding.confirmButton.setText(R.string.reset_password);
        } else {
            binding.confirmButton.setText(R.string.enter_community);
        }

        // Shown in national format; the unformatted phoneNumber is what gets sent.
        binding.phoneNumberView.setText(PhoneFormatUtil.formatPhoneNumber(phoneNumber, PhoneNumberUtil.PhoneNumberFormat
                .NATIONAL));

        // Tapping the input always moves the cursor to the end, so digits are appended after the
        // ones shown in the boxes.
        binding.codeInput.setOnClickListener((v) -> {
            ((EditText) v).setSelection(((EditText) v).getText().length());
        });

        RxTextView.textChanges(binding.codeInput).compose(bindToLifecycle()).subscribe((text) -> {
            // Only four boxes exist; any characters past the fourth are not shown, though they
            // stay in the input.
            TextView[] boxes = {binding.codeBox1, binding.codeBox2,
                    binding.codeBox3, binding
                    .codeBox4};
            char[] codeArray = binding.codeInput.getText().toString().toCharArray();
            // Confirm enables for any non-empty input; register rejects fewer than four characters
            // with a toast.
            binding.confirmButton.setEnabled(codeArray.length > 0);
            // For example input "12": boxes 1 and 2 show "1" and "2", and boxes 3 and 4 turn
            // invisible.
            for (int i = 0; i < 4; i++) {
                if (i < codeArray.length) {
                    boxes[i].setText(String.valueOf(codeArray[i]));
                    boxes[i].setVisibility(View.VISIBLE);
                } else {
                    boxes[i].setVisibility(View.INVISIBLE);
                }
            }
        });

        // The countdown starts as soon as the screen opens, so resend is disabled for the first 30
        // seconds.
        countDown();
    }


    @Override
    protected void onViewsBound() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Focuses the phone number view and forces the soft keyboard up each time the screen
        // resumes.
        binding.phoneNumberView.requestFocus();
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager
                .HIDE_IMPLICIT_ONLY);
    }

    @Override
    protected void onDestroy() {
        KeyboardUtil.hideKeyboard(binding.phoneNumberView);
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register_complete;
    }

    @Override
    public void onSendCodeSuccess() {
        // "Go inbox" opens the mail app. "Know it" shows the keyboard on the code input after a
        // 200 ms post, giving the dialog time to close first.
        new MaterialDialogBuilder(this)
                .setContent(getString(R.string.verify_success))
                .setSubContent(getString(R.string.verify_content))
                .setNegativeText(R.string.go_inbox)
                .setPositiveText(R.string.know_it)
                .setNegativeListener((dialogBuilder, view) -> {
                    AppLauncher.openInbox(RegisterCompleteActivity.this);
                })
                .setPositiveListener((dialogBuilder, view) -> {
                    binding.codeInput.postDelayed(() ->
                            KeyboardUtil.showKeyboard(binding.codeInput), 200);
                })
               .show();
        // Restarting here disposes any running countdown and disables resend again for 30 seconds.
        countDown();
    }

    @Override
    public void onLoginSuccess(Member data) {
        // Order matters: RegisterEvent closes RegisterActivity, onboarding starts, then this
        // screen finishes with its result.
        AnalyticsUtil.trackEvent(data.id);
        KeyboardUtil.hideKeyboard(binding.codeInput);
        RxBusHolder.getBus().post(new RegisterEvent());
        ScreenRouter.newOnBoardingMainBuilder().start(this);
        finish();
    }

    @Override
    public void onRegisterError() {
        // A failed registration clears the code so all four boxes empty, then reopens the keyboard
        // for a new attempt.
        binding.codeInput.setText("");
        binding.codeInput.postDelayed(() ->
                KeyboardUtil.showKeyboard(binding.codeInput), 200);
    }

    @Override
    public void onSendCodeError() {
        binding.codeInput.postDelayed(() ->
                KeyboardUtil.showKeyboard(binding.codeInput), 200);
    }

    protected ResultErrorView createCompletePresenter() {
        return new PhoneRegisterPresenter();
    }

    private void register() {
        String code = binding.codeInput.getText().toString();
        // For example "123" shows code_tip and sends nothing; "1234" goes on.
        if (code.length() < 4) {
            showToast(R.string.code_tip);
            return;
        }
        if (isResetMode) {
            // In reset mode no request is made here; the phone and code are passed to the reset
            // screen, which sends them with the new password.
            ScreenRouter.newResetPasswordBuilder(phoneNumber, code)
                    .start(this);
        } else {
            // Bundles the phone, nickname, password and code into one request for the presenter.
            RegisterResult registerResult = new RegisterResult();
            registerResult.mobilePhoneNumber = phoneNumber;
            registerResult.nickName = nickName;
            registerResult.password = password;
            registerResult.verifyCode = code;
            ((ResultErrorView) presenter).register(registerResult);
            AnalyticsUtil.trackEventSimple("CONFIRM_REGISTER_CLICKED");

        }
    }

    private void countDown() {
        // Resend is disabled before the new countdown starts, so it cannot be tapped during the
        // switch.
        binding.resendButton.setEnabled(false);
        if (countDownDisposable != null && !countDownDisposable.isDisposed()) {
            countDownDisposable.dispose();
        }
        // Emits 0..30 once per second; the remaining seconds are shown on the resend button
        countDownDisposable = Flowable.intervalRange(0L, 31L, 0L, 1L, TimeUnit.SECONDS)
                .doOnNext((second) -> elapsedSeconds = second.intValue())
                .map(aLong -> 30L - aLong)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    // The mapped value is the seconds left: index 0 shows 30, index 30 shows 0.
                    binding.resendButton.setText(JalveVanApplication.getContext().getString(R.string.verify_countdown, aLong));
                })
                .doOnComplete(() -> {
                    // Runs after the 31st emission, re-enabling resend with its repeat label.
                    binding.resendButton.setEnabled(true);
                    binding.resendButton.setText(R.string.verify_repeat);
                })
                .compose(bindToLifecycle())
                .subscribe(o -> {
                }, throwable -> {
                    // On error the button is re-enabled so the user is not left without a way to
                    // resend.
                    throwable.printStackTrace();
                    binding.resendButton.setEnabled(true);
                });
    }

    /**
     * This does not restart the countdown; only onSendCodeSuccess does, so after a failed send the
     * button stays enabled.
     */
    private void resendCode() {
        ((ResultErrorView) presenter).sendCode(phoneNumber);
        AnalyticsUtil.trackEventSimple("SEND_VERIFICATION_CODE");
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        KeyboardUtil.hideKeyboard(binding.codeInput);
        if (isResetMode) {
            finishPage();
        } else {
            new MaterialDialogBuilder(RegisterCompleteActivity.this)
                    .setContent(getString(R.string.register_change_phone))
                    .setNegativeText(R.string.cancel)
                    .setPositiveText(R.string.confirm)
                    .setPositiveListener((x, y) -> {
                        UserSession.clearLoginState();
                        finishPage();
                    })
                    .show();
        }
    }

    @Override
    public void finish() {
        // Every finish, including the one in onLoginSuccess, returns RESULT_OK with how far the
        // countdown had got.
        Intent intent = new Intent();
        intent.putExtra("current_time", elapsedSeconds);
        setResult(Activity.RESULT_OK, intent);

        super.finish();
    }

    @Override
    @Subscribe
    public void onResetPasswordEvent(ResetPasswordEvent event){
        // ResetPasswordActivity posts this after a successful reset, so this code screen closes
        // along with it.
        finishPage();
    }


}
