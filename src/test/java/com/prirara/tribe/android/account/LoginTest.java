package com.prirara.tribe.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.account.LoginActivity;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.android.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stub.server.ServerState;

/** Welcome -> log in with phone and password: empty fields and a wrong password are refused, the right one opens home. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logsInWithPhoneAndPassword() {
        // With no saved session, the activity the launcher asks for next must be the welcome
        // screen.
        Activity welcome = AppHarness.next(AppHarness.launch());
        assertEquals(LoginRegisterActivity.class, welcome.getClass());
        welcome.findViewById(R.id.login_register_login).performClick();
        Activity login = AppHarness.next(welcome);
        assertEquals(LoginActivity.class, login.getClass());
        EditText phone = login.findViewById(R.id.phone_number_edit);
        EditText password = login.findViewById(R.id.password_edit);

        // The keyboard's Done works while the button is disabled: each empty field gives its message.
        assertFalse(login.findViewById(R.id.login_login).isEnabled());
        // With both fields empty, the phone check is the one reported.
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(login.getString(R.string.mobile_phone_number_empty), ShadowToast.getTextOfLatestToast());
        phone.setText(ServerState.MEMBER_PHONES[0]);
        password.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals(login.getString(R.string.password_empty), ShadowToast.getTextOfLatestToast());

        password.setText("wrong-password");
        assertTrue(login.findViewById(R.id.login_login).isEnabled());
        login.findViewById(R.id.login_login).performClick();
        // The two empty-field checks already showed two toasts, so a third means the reply to the
        // wrong password has arrived; waitFor pumps the looper until it does.
        AppHarness.waitFor(() -> ShadowToast.shownToastCount() == 3);
        assertEquals("wrong password", ShadowToast.getTextOfLatestToast());
        assertFalse(UserSession.isLoggedIn());
        // A refused log-in leaves the log-in screen open for another try.
        assertFalse(login.isFinishing());

        password.setText(ServerState.SEED_PASSWORD);
        AppHarness.pump(300); // the button takes one click per 300 ms
        login.findViewById(R.id.login_login).performClick();
        Activity home = AppHarness.next(login);
        assertEquals(MainActivity.class, home.getClass());
        assertTrue(login.isFinishing());
        // The welcome screen may finish after home starts, so this polls rather than asserting at
        // once.
        AppHarness.waitFor(welcome::isFinishing);
        assertTrue(UserSession.isLoggedIn());
        // The session's member must be the server's record for the same phone, compared by id.
        assertEquals(AppHarness.SERVER.state().memberByPhone(ServerState.MEMBER_PHONES[0]).id,
                UserSession.getCurrentMember().id);
    }
}
