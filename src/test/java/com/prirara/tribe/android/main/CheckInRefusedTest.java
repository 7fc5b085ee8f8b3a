/*
 * Checks in for a member over plain HTTP, as a second device would, then taps check-in in the app
 * for the same member on the same day. The server's refusal must appear in a dialog, and the
 * reputation must stay at the single award of 5.
 */
package com.prirara.tribe.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stub.server.ServerState;

/** A second check-in the same day (the first one made on another device) shows the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class CheckInRefusedTest {

    private static final String PHONE = ServerState.MEMBER_PHONES[1];

    @Test
    public void secondCheckInOfTheDayShowsTheServersError() throws Exception {
        Activity home = AppHarness.home(PHONE);
        int before = AppHarness.SERVER.state().memberByPhone(PHONE).reputation;
        checkInElsewhere();
        // The outside check-in alone adds 5.
        assertEquals(before + 5, AppHarness.SERVER.state().memberByPhone(PHONE).reputation);

        home.findViewById(R.id.title_avatar).performClick();
        // Gives the drawer time to open before its check-in button is tapped.
        AppHarness.pump(500);
        home.findViewById(R.id.btn_check_in).performClick();
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("already checked in today"));
        // The refused check-in awards nothing more.
        assertEquals(before + 5, AppHarness.SERVER.state().memberByPhone(PHONE).reputation);
    }

    /** Logs in as the same member on another device and checks in there. */
    private static void checkInElsewhere() throws Exception {
        // A client of its own, logging in with its own session token rather than the app's.
        OkHttpClient http = new OkHttpClient();
        MediaType json = MediaType.parse("application/json");
        String login = http.newCall(new Request.Builder().url(AppHarness.SERVER.baseUrl() + "sessions")
                .post(RequestBody.create(json, "{\"mobilePhoneNumber\":\"" + PHONE + "\",\"password\":\""
                        + ServerState.SEED_PASSWORD + "\"}")).build()).execute().body().string();
        // The login response's sessionToken is sent in the SessionToken header of the check-in
        // request.
        String token = new com.google.gson.JsonParser().parse(login).getAsJsonObject().get("sessionToken").getAsString();
        // The check-in is a POST with an empty JSON body; status 200 means the server accepted it.
        int status = http.newCall(new Request.Builder().url(AppHarness.SERVER.baseUrl() + "checkins")
                .header("SessionToken", token).post(RequestBody.create(json, "")).build()).execute().code();
        assertTrue(status == 200);
    }

    /**
     * Collects the text of every TextView under a view depth first, parent before children, each
     * followed by '|'. A view holding TextViews "A" and then "B" gives "A|B|", so a contains check
     * can match text anywhere in a dialog.
     */
    private static String text(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(text(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
