/*
 * Turns on the server's force-update flag with a download URL that points at a seeded upload. It
 * then triggers a feed reload so a response carries the flag, and waits for the update dialog. The
 * dialog's positive button starts the download. The installer intent that follows must point at a
 * .apk file whose bytes equal the upload.
 */
package com.prirara.tribe.android.main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ServerState;

/** A response with Force-Update and Download-Url: the update dialog, the download, then the installer. */
@RunWith(RobolectricTestRunner.class)
public class ForceUpdateTest {

    @Test
    public void forceUpdateDownloadsTheApkAndOpensTheInstaller() throws Exception {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[0]);
        AppHarness.pump(1000);
        // The download URL points at seed/splash.png, so the saved file can be compared with that
        // upload's bytes.
        AppHarness.SERVER.setForceUpdate(AppHarness.SERVER.mediaUrl() + "seed/splash.png");

        // a double tap on the refresh button reloads the feeds
        Thread.sleep(350);
        // Two clicks in a row make the double tap.
        home.findViewById(R.id.refresh_button).performClick();
        home.findViewById(R.id.refresh_button).performClick();
        String prompt = home.getString(R.string.force_update_prompt);
        AppHarness.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && text(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(prompt));
        // Cleared once the dialog shows, so later responses no longer carry the flag.
        AppHarness.SERVER.setForceUpdate(null);
        Dialog update = ShadowDialog.getLatestDialog();

        Thread.sleep(350);
        update.findViewById(R.id.tv_positive).performClick();
        // A one-element array lets the lambda store the intent, since a lambda can only capture
        // effectively final locals.
        Intent[] install = new Intent[1];
        AppHarness.waitFor(() -> (install[0] = shadowOf(home).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, install[0].getAction());
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        File apk = new File(install[0].getData().getPath());
        assertTrue(apk.getName().endsWith(".apk"));
        // Equal bytes show the file handed to the installer is the downloaded upload.
        assertArrayEquals(AppHarness.SERVER.state().upload("seed/splash.png"), Files.readAllBytes(apk.toPath()));
    }

    /**
     * Concatenates all TextView texts depth first, each ending in '|', so the prompt can be found
     * anywhere among the dialog's views.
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
