package com.prirara.tribe.android;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (see README): the host creates JalveVanApplication, launches the launcher activity with the
 * server stand-in on localhost, and this prints what each screen shows as the app routes on.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() {
        System.out.println("server: " + AppHarness.SERVER.baseUrl());
        Activity screen = AppHarness.launch();
        // At most five screens are printed. AppHarness.next throwing AssertionError means no
        // further screen came, and that ends the walk early.
        for (int i = 0; i < 5 && screen != null; i++) {
            System.out.println("== " + screen.getClass().getSimpleName() + ": " + AppHarness.text(screen));
            try {
                screen = AppHarness.next(screen);
            } catch (AssertionError noMore) {
                screen = null;
            }
        }
    }
}
