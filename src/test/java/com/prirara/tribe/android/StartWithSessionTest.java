package com.prirara.tribe.android;

import static org.junit.Assert.assertEquals;

import com.prirara.tribe.android.module.main.MainActivity;
import com.prirara.tribe.android.util.UserSession;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerState;

/** Once logged in, the next start routes from the splash screen straight to home, the session read back from the device. */
@RunWith(RobolectricTestRunner.class)
public class StartWithSessionTest {

    @Test
    public void splashRoutesToHome() throws Exception {
        // the leader: the saved member and the saved community name each other
        AppHarness.home(ServerState.LEADER_PHONE);
        // a new process: the session's statics are empty, the database and preferences kept
        for (String name : new String[] {"currentMember", "currentCommunity"}) {
            // Clearing these statics by reflection acts as a process restart. The splash screen
            // must then rebuild the session from the kept database and preferences, not from
            // memory.
            Field field = UserSession.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // The first screen after the splash screen must be home, not the welcome screen.
        assertEquals(MainActivity.class, AppHarness.next(AppHarness.launch()).getClass());
    }
}
