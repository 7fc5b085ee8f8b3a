/*
 * Walks one registration end to end under Robolectric: from the launch screen through welcome,
 * nickname and password, phone number and code, to the home screen. Each screen is reached by
 * clicking its button and taking the activity it started. A taken nickname and a wrong code are
 * each tried first, and the test asserts that the user stays put and nothing is created. It ends
 * by reading the stub server's state and the user session to confirm the new member exists and is
 * logged in. dialogText turns a dialog's view tree into plain text for matching.
 */
package com.prirara.tribe.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.account.PhoneActivity;
import com.prirara.tribe.android.module.account.RegisterActivity;
import com.prirara.tribe.android.module.account.RegisterCompleteActivity;
import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.android.util.UserSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Welcome -> register: nickname and password (a taken nickname is flagged and refused), phone and code (a wrong
 * code is refused), then the new account is on the server and the user is at home.
 */
@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    /**
     * The phone used both to request the code and to look the member up on the stub server
     * afterwards.
     */
    private static final String PHONE = "13912345678";

    @Test
    public void registersInThreeSteps() {
        // The launch activity hands over to the welcome screen, whose register button opens the
        // nickname and password step.
        Activity welcome = AppHarness.next(AppHarness.launch());
        welcome.findViewById(R.id.login_register_register).performClick();
        Activity register = AppHarness.next(welcome);
        assertEquals(RegisterActivity.class, register.getClass());
        EditText nickname = register.findViewById(R.id.nickname_edit);
        TextView tip = register.findViewById(R.id.nickname_tip);

        nickname.setText("Anmi"); // a seeded member's nickname
        // Waits for the tip to report the clash before pressing create, so the refusal below is
        // judged against a finished check.
        AppHarness.waitFor(() -> tip.getText().toString().startsWith("Anmi can't be used"));
        ((EditText) register.findViewById(R.id.password_edit)).setText("secret1");
        register.findViewById(R.id.create_account).performClick();
        // Gives the main thread time to show the refusal dialog before getLatestDialog reads it.
        AppHarness.pump(300);
        Dialog refusal = ShadowDialog.getLatestDialog();
        // Matches the message against all text in the dialog window, so it passes wherever the
        // dialog places that text.
        assertTrue(dialogText(refusal.getWindow().getDecorView()).contains("The nickname Anmi is already taken"));
        refusal.dismiss();
        // No started activity shows the refusal kept the user on the register screen.
        assertNull(shadowOf(register).getNextStartedActivity());

        // The password set earlier is kept, so only the nickname changes for the second try.
        nickname.setText("Newbie");
        AppHarness.waitFor(() -> tip.getText().toString().startsWith("Newbie is available"));
        register.findViewById(R.id.create_account).performClick();
        Activity phone = AppHarness.next(register);
        assertEquals(PhoneActivity.class, phone.getClass());
        ((EditText) phone.findViewById(R.id.phone_edit)).setText(PHONE);
        phone.findViewById(R.id.send_code).performClick();
        Activity complete = AppHarness.next(phone);
        assertEquals(RegisterCompleteActivity.class, complete.getClass());

        // A resent code: the dialog's inbox button opens the messaging app.
        View resend = complete.findViewById(R.id.verify);
        // Enabling the view by hand stands in for waiting out the cooldown.
        resend.setEnabled(true); // as the 30 s cooldown ends
        resend.performClick();
        AppHarness.pump(300);
        AppHarness.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Open inbox").performClick();
        // The messaging category is checked on the intent's selector, not on the intent itself.
        assertTrue(shadowOf(complete).getNextStartedActivity().getSelector().hasCategory(Intent.CATEGORY_APP_MESSAGING));

        // A wrong code: the server's error is shown, the boxes are cleared and no account is made.
        String code = AppHarness.SERVER.codeFor(PHONE);
        EditText codeBoxes = complete.findViewById(R.id.verify_edit);
        // Chooses a code that cannot match: a real code of "0000" gives "1111", and any other real
        // code, such as "4821", gives "0000".
        codeBoxes.setText("0000".equals(code) ? "1111" : "0000");
        complete.findViewById(R.id.register).performClick();
        AppHarness.waitFor(() -> codeBoxes.getText().length() == 0);
        assertEquals("wrong verification code", ShadowToast.getTextOfLatestToast());
        // No member under this phone shows the wrong code created nothing on the server.
        assertNull(AppHarness.SERVER.state().memberByPhone(PHONE));
        assertFalse(complete.isFinishing());

        codeBoxes.setText(code);
        AppHarness.pump(300);
        complete.findViewById(R.id.register).performClick();
        Activity home = AppHarness.next(complete);
        assertEquals(MainActivity.class, home.getClass());
        // All four screens of the flow must finish, so Back from home cannot return into
        // registration.
        AppHarness.waitFor(() -> complete.isFinishing() && phone.isFinishing() && register.isFinishing()
                && welcome.isFinishing());

        Member created = AppHarness.SERVER.state().memberByPhone(PHONE);
        assertEquals("Newbie", created.nickName);
        assertTrue(UserSession.isLoggedIn());
        // The session's member is the one the server just created, matched by id.
        assertEquals(created.id, UserSession.getCurrentMember().id);
    }

    /**
     * Depth first, parent before children: each TextView adds its text and a newline, and other
     * views add nothing of their own.
     */
    private static String dialogText(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(dialogText(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
