package com.prirara.tribe.android;

import static org.junit.Assert.assertEquals;

import com.prirara.tribe.android.module.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerState;

/** Once logged in, the next start routes from the splash screen straight to home. */
@RunWith(RobolectricTestRunner.class)
public class StartWithSessionTest {

    @Test
    public void splashRoutesToHome() {
        AppHarness.home(ServerState.MEMBER_PHONES[0]);
        assertEquals(MainActivity.class, AppHarness.next(AppHarness.launch()).getClass());
    }
}
