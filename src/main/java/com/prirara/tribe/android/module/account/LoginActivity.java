/*
 * Shows the phone-and-password login form over the current community's background image and passes
 * a filled LoginResult to the presenter. initData wires throttled click handlers and text
 * watchers. The watchers show the clear and password-toggle icons and enable the login button only
 * when both fields are non-empty. login repeats the emptiness checks because the keyboard's Done
 * action reaches it directly. When the view callback onRegisterSuccess runs, the onboarding screen
 * opens and this one closes; the keyboard is hidden on back and on destroy.
 */
package com.prirara.tribe.android.module.account;

import android.content.Intent;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.LoginActivityBinding;
import com.prirara.tribe.android.model.api.request.LoginResult;
import com.prirara.tribe.android.module.account.view.ResultView;
import com.prirara.tribe.android.module.account.presenter.RegisterPresenter;
import com.prirara.tribe.android.module.account.view2.RegisterView;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.KeyboardUtil;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import app.routing.ScreenRouter;

public class LoginActivity extends JalveVanActivity<LoginActivityBinding, BasePresenter> implements RegisterView {
    
    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initPreCreate() {

    }

    @Override
    protected void initData() {
        // Relies on UserSession.getCurrentCommunity() returning a community at this point to read
        // its login background.
        ImageLoader.display(contentBinding.backgroundImage, UserSession.getCurrentCommunity().loginBackgroundImage);
        ViewThrottle.throttleClicks(contentBinding.backImage).subscribe(empty -> onBackPressed());
        ViewThrottle.throttleClicks(contentBinding.loginButton).subscribe(aVoid -> login());
        // The forgot-password link opens the phone screen with the forget flag set.
        ViewThrottle.throttleClicks(contentBinding.forgetPassword).subscribe(empty -> goToRegister());
        ViewThrottle.throttleClicks(contentBinding.phoneNumberEdit).subscribe(empty -> contentBinding.phoneNumberEdit.setCursorVisible(true));
        ViewThrottle.throttleClicks(contentBinding.clearPhoneNumber).subscribe(empty -> contentBinding.phoneNumberEdit.setText(""));
        ViewThrottle.throttleClicks(contentBinding.togglePasswordView).subscribe(empty -> togglePasswordVisibility());
        // Because RxBinding's textChanges emits the current text on subscription, the toggle
        // visibility and button state are set once at start, before any typing. bindUntilDestroy
        // ends the stream with the activity.
        RxTextView.textChanges(contentBinding.passwordEdit)
                .compose(bindUntilDestroy())
                .subscribe(charSequence -> {
                    contentBinding.togglePasswordView.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
                    updateLoginButton();
                });
        RxTextView.textChanges(contentBinding.phoneNumberEdit)
                .compose(bindUntilDestroy())
                .subscribe(charSequence -> {
                    contentBinding.clearPhoneNumber.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
                    updateLoginButton();
                });
        // Done on the password keyboard calls login without regard to the button's enabled state,
        // which is why login checks both fields again.
        RxTextView.editorActions(contentBinding.passwordEdit).subscribe(actionId -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                login();
            }
        });

        // Asks the window to show the soft keyboard when the screen opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }

    @Override
    protected void initView() {

    }

    /**
     * Routed through the protected createLoginPresenter, so a subclass can supply a different
     * presenter.
     */
    @Override
    protected BasePresenter createPresenter() {
        return createLoginPresenter();
    }

    protected ResultView createLoginPresenter() {
        return new RegisterPresenter();
    }

    /**
     * Enabled only when both fields hold at least one character. For example, phone "138" with an
     * empty password keeps the button disabled; no format check happens here.
     */
    private void updateLoginButton() {
        boolean enable = !TextUtils.isEmpty(this.contentBinding.phoneNumberEdit.getText().toString()) &&
                !TextUtils.isEmpty(this.contentBinding.passwordEdit.getText().toString());
        this.contentBinding.loginButton.setEnabled(enable);
    }

    /**
     * HideReturnsTransformationMethod means the password is currently shown, so a click masks it
     * and deselects the toggle. Any other method, including the initial mask, switches to plain
     * text and selects the toggle.
     */
    public void togglePasswordVisibility() {
        if (contentBinding.passwordEdit.getTransformationMethod() instanceof HideReturnsTransformationMethod) {
            contentBinding.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
            contentBinding.togglePasswordView.setSelected(false);
        } else {
            contentBinding.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            contentBinding.togglePasswordView.setSelected(true);
        }
        // Puts the cursor back at the end of the text after swapping the transformation.
        contentBinding.passwordEdit.setSelection(contentBinding.passwordEdit.getText().length());
    }

    @Override
    protected boolean shouldCheckForceUpdate() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Hides the keyboard from both fields before leaving, since either may hold focus.
        KeyboardUtil.hideKeyboard(this.contentBinding.phoneNumberEdit);
        KeyboardUtil.hideKeyboard(this.contentBinding.passwordEdit);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        KeyboardUtil.hideKeyboard(this.contentBinding.phoneNumberEdit);
        super.onDestroy();
    }

    public void goToRegister() {
        ScreenRouter.newPhoneBuilder()
                .setForget(true)
                .start(this);
    }

    /**
     * Reads both fields untrimmed, so a password of spaces counts as non-empty. An empty phone is
     * reported before the password is checked, so at most one message appears per attempt.
     */
    public void login() {
        final String mobilePhoneNumber = contentBinding.phoneNumberEdit.getText().toString();
        final String password = contentBinding.passwordEdit.getText().toString();
        if (TextUtils.isEmpty(mobilePhoneNumber)) {
            showMsgRes(R.string.mobile_phone_number_empty);
        } else if (TextUtils.isEmpty(password)) {
            showMsgRes(R.string.password_empty);
        } else {
            // Reached only with both fields non-empty.
            LoginResult result = new LoginResult();
            result.password = password;
            result.mobilePhoneNumber = mobilePhoneNumber;

            ((ResultView) presenter).login(result);
        }
    }

    @Override
    public void onRegisterSuccess() {
        ScreenRouter.newOnBoardingMainBuilder()
                .start(this);

        // The onboarding screen is started first, then this screen closes.
        finishPage();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results are ignored.
        if (resultCode != RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // A successful result for request code 101 closes this screen. The case runs on into
            // default, which only breaks, and any other code does nothing.
            case 101 :
                finish();
            default :
                break;
        }
    }
}
