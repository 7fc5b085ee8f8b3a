/*
 * Collects a nickname and password for a new account and checks them before handing off to the
 * next screen. Each nickname edit goes to the presenter as an availability check, and the answer
 * comes back through onNicknameChecked or showNicknameError, which set nicknameOccupied and the
 * hint. Each password edit updates its own hint, and both fields together decide whether the
 * submit button is enabled. On submit the length rules and the occupied flag are checked in turn,
 * and only then are nickname and password passed to ScreenRouter.newPhoneBuilder. The screen
 * closes itself when a RegisterEvent arrives on the bus, or after the user confirms leaving.
 */
package com.prirara.tribe.android.module.account;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.WindowManager;

import app.routing.ScreenRouter;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.util.glide.GlideImageLoader;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.RegisterActivityBinding;
import com.prirara.tribe.android.module.account.support.RegisterEvent;
import com.prirara.tribe.android.module.account.view.MessageView;
import com.prirara.tribe.android.module.account.presenter.NicknamePresenter;
import com.prirara.tribe.android.module.account.view2.NicknameView;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.module.base.presenter.BasePresenter;
import com.prirara.tribe.android.util.AnalyticsUtil;
import com.prirara.tribe.android.util.ImageLoader;
import com.prirara.tribe.android.util.KeyboardUtil;
import com.prirara.tribe.android.util.RxBusHolder;
import com.prirara.tribe.android.util.UserInfoUtils;
import com.prirara.tribe.android.util.UserSession;
import com.prirara.tribe.android.util.dialog.AppDialog.MaterialDialogBuilder;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends JalveVanActivity<RegisterActivityBinding, BasePresenter> implements NicknameView {
    /**
     * Set only by onNicknameChecked and showNicknameError; while true, submitRegistration refuses to
     * move on even if the length rules pass.
     */
    boolean nicknameOccupied = false;

    @Override
    protected BasePresenter createPresenter() {
        return createRegisterPresenter();
    }

    /**
     * The presenter built here is cast to MessageView in the nickname listener, so whatever this
     * returns is what receives every showMessage call.
     */
    protected MessageView createRegisterPresenter() {
        return new NicknamePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void bindViews() {
        // UserSession.getCurrentMember() is dereferenced directly, so a member must exist when the
        // views are bound.
        GlideImageLoader.loadForegroundImage(binding.avatarView, UserSession.getCurrentMember().avatarUrl);
        // All buttons go through ViewThrottle, so rapid repeated taps do not each start a screen
        // or dialog.
        ViewThrottle.throttleClicks(binding.phoneEntry)
                .subscribe(v -> openPhoneVerification());

        ViewThrottle.throttleClicks(binding.backButton).subscribe(v -> onBackPressed());

        // Clearing the text fires the nickname listener below with an empty value, which hides the
        // clear button and the hint.
        ViewThrottle.throttleClicks(binding.clearNicknameButton)
                .subscribe(v -> binding.nicknameInput.setText(""));

        ViewThrottle.throttleClicks(binding.submitButton).subscribe(v -> {
            submitRegistration();
        });

        ViewThrottle.throttleClicks(binding.passwordToggle)
                .subscribe(v -> togglePasswordVisibility());

        // Every nickname edit reruns the availability check through the presenter; its answer
        // comes back through onNicknameChecked or showNicknameError.
        RxTextView.textChanges(binding.nicknameInput)
                .compose(bindToLifecycle())
                .subscribe(s -> {
                    // The clear button shows only while there is text to clear.
                    binding.clearNicknameButton.setVisibility(TextUtils.isEmpty(s) ? View.GONE :
                            View.VISIBLE);
                    String nickname = binding.nicknameInput.getText().toString();
                    // A non-empty name such as "ab" goes to the presenter as showMessage("ab"). An
                    // empty field only hides the hint and leaves nicknameOccupied as the last
                    // answer set it, but submit rejects an empty name by its length rule anyway.
                    if (!TextUtils.isEmpty(nickname)) {
                        ((MessageView) presenter).showMessage(nickname);
                    } else {
                        binding.nicknameHint.setVisibility(View.INVISIBLE);
                    }
                    // Runs on every edit so the submit button follows both fields. Only emptiness
                    // is checked here; lengths are checked at submit.
                    updateSubmitButtonState();
                });

        RxTextView.textChanges(binding.passwordInput)
                .compose(bindToLifecycle())
                .subscribe(s -> {
                    binding.passwordToggle.setVisibility(TextUtils.isEmpty(s) ? View.GONE :
                            View.VISIBLE);
                    String password = binding.passwordInput.getText().toString();
                    if (TextUtils.isEmpty(password)) {
                        binding.passwordHint.setVisibility(View.INVISIBLE);
                    } else {
                        // Six characters is the minimum, matching submitRegistration. For example
                        // "abc12" (5) shows the info icon and input_password text, while "abc123"
                        // shows the check icon and psw_valid_tip.
                        if (password.length() < 6) {
                            binding.passwordHint.setVisibility(View.VISIBLE);
                            binding.passwordHint.setText(getString(R.string.input_password));
                            binding.passwordHint.setCompoundDrawablesWithIntrinsicBounds(R
                                    .drawable.ic_info, 0, 0, 0);
                        } else {
                            binding.passwordHint.setVisibility(View.VISIBLE);
                            binding.passwordHint.setText(getString(R.string.psw_valid_tip));
                            binding.passwordHint.setCompoundDrawablesWithIntrinsicBounds(R.drawable
                                    .ic_correct, 0, 0, 0);

                        }
                    }
                    updateSubmitButtonState();
                });
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
    }



    @Override
    protected void setupInjection() {
        // Registration is needed for onRegisterEvent to receive RegisterEvent posts.
        RxBusHolder.getBus().register(this);
        ScreenRouter.injectRegister(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        ScreenRouter.saveRegisterState(this, outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        ScreenRouter.restoreRegisterState(this, savedInstanceState);
    }

    @Override
    protected void onViewsBound() {
    }

    /**
     * Checks run in a fixed order (nickname length, then occupied flag, then password), and each
     * failure shows one non-cancelable dialog and stops. Only the first failing rule is reported.
     */
    private void submitRegistration() {
        String password = binding.passwordInput.getText().toString();
        String nickname = binding.nicknameInput.getText().toString();

        // The nickname must be 2 to 8 characters. For example "a" (1) or "abcdefghi" (9) both show
        // nickname_length_alert formatted with 2 and 8.
        if (TextUtils.isEmpty(nickname) || nickname.length() < 2 || nickname.length() > 8) {
            new MaterialDialogBuilder(this)
                    .setContent(getString(R.string.nickname_length_alert, 2, 8))
                    .setCancelable(false)
                    .setNegativeText(R.string.know_it_a).show();
            return;
        }
        // The flag reflects the most recent availability answer received, not necessarily the text
        // now in the field, if a check for the latest edit has not yet returned.
        if(nicknameOccupied) {
            new MaterialDialogBuilder(this)
                    .setContent(getString(R.string.nickname_occupy,
                            binding.nicknameInput.getText().toString()))
                    .setCancelable(false)
                    .setNegativeText(R.string.know_it_a).show();
            return;
        }

        // Same six-character minimum the password hint uses.
        if (TextUtils.isEmpty(password) || password.length() < 6) {
            new MaterialDialogBuilder(this)
                    .setContent(getString(R.string.input_password))
                    .setCancelable(false)
                    .setNegativeText(R.string.know_it_a).show();
            return;
        }
        Map<String, Object> props = new HashMap<>();
        props.put("nickname", binding.nicknameInput.getText().toString());
        AnalyticsUtil.trackEventWithProps("REGISTER_INFO_FILLED", props);

        // setForget(false) marks this as a new registration rather than a password reset.
        ScreenRouter.newPhoneBuilder()
                .setNickname(nickname).setPassword(password)
                .setForget(false).start(this);
    }

    /**
     * Enabled as soon as both fields hold at least one character, so tapping submit is what
     * surfaces the length dialogs.
     */
    private void updateSubmitButtonState() {
        String password = binding.passwordInput.getText().toString();
        String nickname = binding.nicknameInput.getText().toString();
        binding.submitButton.setEnabled(!TextUtils.isEmpty(password) && !TextUtils.isEmpty(nickname));
    }

    private void openPhoneVerification() {
        ScreenRouter.newLoginBuilder().start(this);
    }

    /**
     * HideReturnsTransformationMethod shows plain text and PasswordTransformationMethod masks it.
     * The toggle's selected state tracks which one is active: selected means visible.
     */
    private void togglePasswordVisibility() {
        if (binding.passwordInput.getTransformationMethod() instanceof
                HideReturnsTransformationMethod) {
            binding.passwordInput.setTransformationMethod(PasswordTransformationMethod
                    .getInstance());
            binding.passwordToggle.setSelected(false);
        } else {
            binding.passwordInput.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());
            binding.passwordToggle.setSelected(true);
        }
        // Puts the cursor back at the end of the text after the transformation is swapped.
        binding.passwordInput.setSelection(binding.passwordInput.getText().length());
    }

    /**
     * A free name clears the occupied flag and a taken one (hasNickname: the name already exists)
     * sets it; submitRegistration reads this flag.
     */
    @Override
    public void onNicknameChecked(String nickName, boolean hasNickname) {
        // The hint is made visible for both outcomes; only its icon, text and the flag differ.
        binding.nicknameHint.setVisibility(View.VISIBLE);
        if(!hasNickname) {
            nicknameOccupied = false;
            binding.nicknameHint.setCompoundDrawablesWithIntrinsicBounds(R
                    .drawable.ic_correct, 0, 0, 0);
            binding.nicknameHint.setText(getString(R.string.nickname_available,
                    nickName, UserInfoUtils.getNicknameAvailableSuffix()));
        } else {
            nicknameOccupied = true;
            binding.nicknameHint.setCompoundDrawablesWithIntrinsicBounds(R
                    .drawable.ic_info, 0, 0, 0);
            binding.nicknameHint.setText(getString(R.string.nickname_invalid,
                    nickName, UserInfoUtils.getNicknameInvalidSuffix()));
        }

    }

    @Override
    public void showNicknameError(String error) {
        // A failed check clears the flag, so an error from the availability request does not by
        // itself block submission.
        nicknameOccupied  = false;
        binding.nicknameHint.setCompoundDrawablesWithIntrinsicBounds(R
                .drawable.ic_info, 0, 0, 0);
        binding.nicknameHint.setVisibility(View.VISIBLE);
        binding.nicknameHint.setText(error);
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // Both inputs drop the keyboard before the dialog. The screen finishes only on confirm,
        // and cancel leaves the form as it was.
        KeyboardUtil.hideKeyboard(binding.nicknameInput);
        KeyboardUtil.hideKeyboard(binding.passwordInput);
        new MaterialDialogBuilder(RegisterActivity.this)
                .setContent(getString(R.string.register_uncomplete))
                .setNegativeText(R.string.cancel)
                .setPositiveText(R.string.confirm)
                .setPositiveListener((x, y) -> {
                    finish();
                }).show();
    }

    @Override
    @Subscribe
    public void onRegisterEvent(RegisterEvent event) {
        // RegisterCompleteActivity.onLoginSuccess posts RegisterEvent, so this form closes once
        // registration completes further along the flow.
        finishPage();
    }
}
