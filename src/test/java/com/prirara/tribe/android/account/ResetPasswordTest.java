/*
 * Drives the forgot-password flow end to end against the stub server: welcome screen, log-in, the
 * phone screen, the verification screen and the reset screen. Each screen is reached by clicking a
 * view on the one before and reading the next started activity from it, so the steps must run in
 * this order. A five-character password must raise a new dialog and leave the reset screen open.
 * An eight-character one closes the reset, verification and phone screens, leaves log-in open with
 * no session, and then logs in with the new password as the server's member for that phone.
 */
package com.prirara.tribe.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.account.PhoneActivity;
import com.prirara.tribe.android.module.account.RegisterCompleteActivity;
import com.prirara.tribe.android.module.account.ResetPasswordActivity;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.android.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.ServerState;

/**
 * Log in -> forgot password: phone, code, new password (too short is refused); back on the log-in screen the new
 * password works.
 */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordTest {

    /**
     * The seeded member at index 1 of the stub server's phones. The same number is typed when
     * asking for a code and again at the final log-in, and the server's record for it is compared
     * at the end.
     */
    private static final String PHONE = ServerState.MEMBER_PHONES[1];

    @Test
    public void resetsPasswordAndLogsInWithIt() {
        Activity welcome = AppHarness.next(AppHarness.launch());
        welcome.findViewById(R.id.login_register_login).performClick();
        Activity login = AppHarness.next(welcome);
        login.findViewById(R.id.forget_password).performClick();
        Activity phone = AppHarness.next(login);
        assertEquals(PhoneActivity.class, phone.getClass());
        ((EditText) phone.findViewById(R.id.phone_edit)).setText(PHONE);
        phone.findViewById(R.id.send_code).performClick();
        Activity complete = AppHarness.next(phone);
        assertEquals(RegisterCompleteActivity.class, complete.getClass());
        ((EditText) complete.findViewById(R.id.verify_edit)).setText(AppHarness.SERVER.codeFor(PHONE));
        complete.findViewById(R.id.register).performClick();
        Activity reset = AppHarness.next(complete);
        assertEquals(ResetPasswordActivity.class, reset.getClass());

        // A password shorter than six characters is refused on the screen.
        Dialog before = ShadowDialog.getLatestDialog();
        ((EditText) reset.findViewById(R.id.password_edit)).setText("12345");
        reset.findViewById(R.id.reset_password).performClick();
        // Gives the click's handling time to show the refusal before the latest dialog is read.
        AppHarness.pump(300);
        Dialog refusal = ShadowDialog.getLatestDialog();
        // Comparing against the dialog captured before the click proves that a new dialog
        // appeared, not one left over from an earlier step.
        assertTrue(refusal != before && refusal.isShowing());
        refusal.dismiss();
        // The refusal must keep the reset screen open, so the second attempt below can reuse it.
        assertFalse(reset.isFinishing());

        ((EditText) reset.findViewById(R.id.password_edit)).setText("newpass1");
        reset.findViewById(R.id.reset_password).performClick();
        // The success reply arrives after the click, so this polls until all three flow screens
        // report finishing together.
        AppHarness.waitFor(() -> reset.isFinishing() && complete.isFinishing() && phone.isFinishing());
        assertEquals(reset.getString(R.string.reset_password_success), ShadowToast.getTextOfLatestToast());
        // Only the log-in screen is left behind, and a reset must not start a session by itself.
        assertFalse(login.isFinishing());
        assertFalse(UserSession.isLoggedIn());

        ((EditText) login.findViewById(R.id.phone_number_edit)).setText(PHONE);
        ((EditText) login.findViewById(R.id.password_edit)).setText("newpass1");
        login.findViewById(R.id.login_login).performClick();
        // With the new password, log-in must reach MainActivity, which shows the reset changed
        // this member's password.
        Activity home = AppHarness.next(login);
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(UserSession.isLoggedIn());
        // Matching the session's member id with the server's member for the phone shows that the
        // log-in belongs to the account that was reset.
        assertEquals(AppHarness.SERVER.state().memberByPhone(PHONE).id, UserSession.getCurrentMember().id);
    }
}
