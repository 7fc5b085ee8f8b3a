/*
 * Takes a new password and sends it with the phone number and verification code through the
 * presenter as a ResetResult. The password field drives a hint, the reset button's enabled state
 * and a show or hide toggle. On success, ResetPasswordEvent is posted on the bus before the screen
 * closes, and back always leaves without asking.
 */
package com.prirara.tribe.android.module.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;

import app.routing.ScreenRouter;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.ResetPasswordActivityBinding;
import com.prirara.tribe.android.model.api.request.ResetResult;
import com.prirara.tribe.android.module.account.support.ResetPasswordEvent;
import com.prirara.tribe.android.module.account.view.DataView;
import com.prirara.tribe.android.module.account.presenter.PasswordResetPresenter;
import com.prirara.tribe.android.module.account.view2.PasswordResetView;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.KeyboardUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.dialog.AppDialog.MaterialDialogBuilder;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class ResetPasswordActivity extends JalveVanActivity<ResetPasswordActivityBinding, BasePresenter> implements PasswordResetView {

    /**
     * phoneNumber and verifyCode are not assigned in this class; they go into the request
     * unchanged.
     */
    String phoneNumber;

    String verifyCode;

    @Override
    protected BasePresenter createPresenter() {
        return createResetPresenter();
    }

    protected DataView createResetPresenter() {
        return new PasswordResetPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_reset_password;
    }

    @Override
    protected void bindViews() {
        // UserSession.getCurrentMember() is dereferenced directly, so a member must exist here.
        GlideImageLoader.loadForegroundImage(binding.avatarView, UserSession.getCurrentMember().avatarUrl);
        ViewThrottle.throttleClicks(binding.resetButton).subscribe(v -> {
            submitNewPassword();
        });
        ViewThrottle.throttleClicks(binding.backButton).subscribe(v -> onBackPressed());
        ViewThrottle.throttleClicks(binding.passwordToggle).subscribe(v -> togglePasswordVisibility());

        // Same six-character rule as registration, but the success hint uses valid_password.
        RxTextView.textChanges(binding.passwordInput).compose(bindToLifecycle()).subscribe(s -> {
            binding.passwordToggle.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            String password = binding.passwordInput.getText().toString();
            if (TextUtils.isEmpty(password)) {
                binding.passwordHint.setVisibility(View.INVISIBLE);
            } else {
                if (password.length() < 6) {
                    binding.passwordHint.setVisibility(View.VISIBLE);
                    binding.passwordHint.setText(getString(R.string.input_password));
                    binding.passwordHint.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_info,
                            0, 0, 0);
                } else {
                    binding.passwordHint.setVisibility(View.VISIBLE);
                    binding.passwordHint.setText(getString(R.string.valid_password));
                    binding.passwordHint.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                            .ic_correct, 0, 0, 0);

                }
            }
            // Runs on every edit so the reset button tracks whether the field is empty.
            updateResetButtonState();
        });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void setupInjection() {
        RxBusHolder.getBus().register(this);
        ScreenRouter.injectResetPassword(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveResetPasswordState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ScreenRouter.restoreResetPasswordState(this, savedInstanceState);
    }

    @Override
    protected void onViewsBound() {
    }

    @Override
    public void onPasswordResetSuccess() {
        // Posting first lets RegisterCompleteActivity, subscribed to ResetPasswordEvent, close
        // itself as this screen finishes.
        RxBusHolder.getBus().post(new ResetPasswordEvent());
       showToast(R.string.reset_password_success);
        finishPage();
    }

    private void updateResetButtonState() {
        String password = binding.passwordInput.getText().toString();
        // Enabled for any non-empty text; the six-character minimum is enforced only in
        // submitNewPassword.
        binding.resetButton.setEnabled(!TextUtils.isEmpty(password));
    }

    private void submitNewPassword() {
        String password = binding.passwordInput.getText().toString();
        // For example "abc12" (5) shows a non-cancelable dialog and nothing is sent; "abc123" goes
        // to the presenter.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            new MaterialDialogBuilder(this)
                    .setContent(getString(R.string.input_password))
                    .setCancelable(false)
                    .setNegativeText(R.string.know_it_a).show();
            return;
        }
        // The result arrives through onPasswordResetSuccess.
        ResetResult data = new ResetResult();
        data.password = password;
        data.verifyCode = verifyCode;
        data.mobilePhoneNumber = phoneNumber;
        ((DataView) presenter).resetPassword(data);

    }


    /**
     * HideReturnsTransformationMethod means the password is visible, and the toggle's selected
     * state follows it. The cursor is then moved back to the end.
     */
    private void togglePasswordVisibility() {
        if (binding.passwordInput.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
            binding.passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.passwordToggle.setSelected(false);
        } else {
            binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.passwordToggle.setSelected(true);
        }
        binding.passwordInput.setSelection(binding.passwordInput.getText().length());
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Unlike registration, back leaves at once with no confirmation dialog.
        KeyboardUtil.hideKeyboard(binding.passwordInput);
        finishPage();
    }
}
