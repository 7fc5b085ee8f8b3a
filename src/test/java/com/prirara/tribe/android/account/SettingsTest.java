/*
 * Logs in a seeded member and writes a 3 MiB file into the app's cache directory. It then opens
 * the drawer from the home title avatar, the member's own profile from the drawer's first row, and
 * settings from the profile. It checks that the shown version equals the package's versionName,
 * and that the cache size starts with "3.0" and reads "0.00M" after clearing, with the file gone.
 * Logging out must lead back through the welcome screen to log-in, and the server must then refuse
 * the old session token with 401.
 */
package com.prirara.tribe.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.account.LoginActivity;
import com.prirara.tribe.android.module.account.LoginRegisterActivity;
import com.prirara.tribe.android.module.personal.SettingsActivity;
import com.prirara.tribe.android.util.UserSession;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerState;

/** Home -> own profile -> settings: version, cache size and clearing it, then log out back to the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void showsVersionClearsCacheAndLogsOut() throws Exception {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[2]);
        // The token is kept before logging out, so the server can be asked afterwards whether it
        // still accepts it.
        String token = UserSession.getCurrentMember().sessionToken;
        File cached = new File(home.getCacheDir(), "cached.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // 3 * 1024 * 1024 = 3,145,728 zero bytes, which is 3 MiB, so the cache size shown must
            // start with "3.0". Only the prefix is matched, which leaves the remaining digits of
            // the formatted number free.
            out.write(new byte[3 * 1024 * 1024]);
        }
        home.findViewById(R.id.title_avatar).performClick();
        AppHarness.pump(300);
        ViewGroup drawer = home.findViewById(R.id.recyclerView);
        // Lays the drawer's list out at 1080x1920 so that it has attached rows and getChildAt(0)
        // returns the first one.
        AppHarness.layout(drawer, 1080, 1920);
        drawer.getChildAt(0).findViewById(R.id.avatar).performClick();
        Activity profile = AppHarness.next(home);
        profile.findViewById(R.id.iv_settings).performClick();
        Activity settings = AppHarness.next(profile);
        assertEquals(SettingsActivity.class, settings.getClass());

        String version = settings.getPackageManager().getPackageInfo(settings.getPackageName(), 0).versionName;
        assertFalse(version.isEmpty());
        assertEquals(version, text(settings, R.id.tv_version));
        // The shown text doubles as the failure message, so a mismatch reports what the screen
        // actually showed.
        assertTrue(text(settings, R.id.tv_cache_size), text(settings, R.id.tv_cache_size).startsWith("3.0"));
        settings.findViewById(R.id.rl_clear_cache).performClick();
        // Clearing is followed by a short pump, so the deletion and the refreshed label are in
        // place before they are read.
        AppHarness.pump(100);
        assertFalse(cached.exists());
        assertEquals("0.00M", text(settings, R.id.tv_cache_size));

        settings.findViewById(R.id.tv_logout).performClick();
        Activity welcome = AppHarness.next(settings);
        assertEquals(LoginRegisterActivity.class, welcome.getClass());
        // The welcome screen starts log-in by itself, and this checks that without any click.
        assertEquals(LoginActivity.class, AppHarness.next(welcome).getClass());
        assertFalse(UserSession.isLoggedIn());
        // Calls the stub server directly with the old token in the SessionToken header. A 401
        // shows that log-out ended the session on the server, not only in UserSession.
        Request me = new Request.Builder().url(AppHarness.SERVER.baseUrl() + "members/me")
                .header("SessionToken", token).build();
        try (Response response = new OkHttpClient().newCall(me).execute()) {
            assertEquals(401, response.code());
        }
    }

    /**
     * Reads a TextView's current text by id. The cast fails if the id belongs to another kind of
     * view.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
