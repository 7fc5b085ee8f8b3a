/*
 * Starts the personal screen for the signed-in member's id through ScreenRouter, from the given
 * activity.
 */
package com.prirara.tribe.android.util;

import android.app.Activity;

import app.routing.ScreenRouter;

/**
 * Opens the signed-in member's own profile.
 */
public class ProfileNavigator {

    public static void open(Activity activity) {
        ScreenRouter.newPersonalBuilder(UserSession.getCurrentMember().id).start(activity);
    }
}
