package com.prirara.tribe.android;

import static org.junit.Assert.assertEquals;

import com.prirara.tribe.android.module.account.LoginRegisterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Starting with no session routes from the splash screen to the welcome screen. */
@RunWith(RobolectricTestRunner.class)
public class StartWithoutSessionTest {

    @Test
    public void splashRoutesToWelcome() {
        // A fresh run has no saved session, so the splash screen routes to the welcome screen.
        assertEquals(LoginRegisterActivity.class, AppHarness.next(AppHarness.launch()).getClass());
    }
}
