/*
 * Checks the home screen's new-user task panel in MainActivity, logged in as MEMBER_PHONES[0]. The
 * first test reads the open-task counter and the three rows, completes check-in from the drawer,
 * then clicks open rows to see where each leads. The second test runs at a fixed screen size with
 * native graphics and compares the panel's collapsed and opened positions with the window height.
 * The row and text helpers reach into the RecyclerView and into a dialog's view tree.
 */
package com.prirara.tribe.android.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.editprofile.EditProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.ServerState;

/** The new-user task panel: the tasks with their done state, and where each open task leads. */
@RunWith(RobolectricTestRunner.class)
public class TaskPanelTest {

    @Test
    public void panelListsTasksMarksCheckInDoneAndTasksLeadToTheirPlace() throws Exception {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[0]);
        TextView count = home.findViewById(R.id.task_number);
        RecyclerView tasks = home.findViewById(R.id.task_list);
        // The counter shows open tasks: 3 before anything is done, 2 after the check-in below.
        assertEquals("3", count.getText().toString());
        // Rows bind after layout, so the test waits for three children before checking that each
        // check icon is hidden.
        AppHarness.waitFor(() -> tasks.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertEquals(View.GONE, tasks.getChildAt(i).findViewById(R.id.check_icon).getVisibility());
        }

        // checking in from the drawer completes the check-in task once the drawer closes
        home.findViewById(R.id.title_avatar).performClick();
        // The drawer opened by the avatar must finish appearing before its check-in button is
        // clicked.
        AppHarness.frames(home, 600);
        home.findViewById(R.id.btn_check_in).performClick();
        AppHarness.frames(home, 5000);
        // Back closes the drawer, and the counter is only read after that.
        home.onBackPressed();
        AppHarness.frames(home, 600);
        assertEquals("2", count.getText().toString());
        // Row 1 is the check-in task, the only one now marked done.
        assertEquals(View.VISIBLE, row(tasks, 1).findViewById(R.id.check_icon).getVisibility());

        // "like": back to the second tab and the hint to pick a post
        ViewPager pager = home.findViewById(R.id.view_pager);
        // Starting from the third page makes the expected move to index 1 a real page change.
        pager.setCurrentItem(2);
        Thread.sleep(350);
        row(tasks, 2).performClick();
        AppHarness.pump(500);
        assertEquals(1, pager.getCurrentItem());
        // The hint is looked up by its text: text() joins every TextView in the dialog's window,
        // so contains finds it wherever it sits.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(text(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                .contains(home.getString(R.string.select_one_blog)));
        ShadowDialog.getLatestDialog().dismiss();

        // "set_avatar": the profile editor
        Thread.sleep(350);
        // Row 0 is the avatar task. Robolectric records the started intent instead of launching
        // it, so the intent is read back from the shadow activity.
        row(tasks, 0).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(EditProfileActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xxhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void panelStartsCollapsedBelowTheControlsAndOpensOverTheFeed() throws Exception {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[0]);
        AppHarness.frames(home, 300);
        // The decor view height is the full window height for the w360dp-h640dp-xxhdpi qualifier,
        // and every onScreen position below is compared with it.
        int screen = home.getWindow().getDecorView().getHeight();
        // The toggle bar is the parent of the task name label and is the view that takes the open
        // and close clicks.
        View bar = (View) home.findViewById(R.id.task_name).getParent();
        View list = home.findViewById(R.id.task_list);
        // collapsed: only the bar shows, at the bottom, below the controls that MainActivity listens to
        assertEquals(screen, AppHarness.onScreen(bar).bottom);
        assertTrue(AppHarness.onScreen(list).top >= screen);
        // Each listed control must end at or above the bar's top edge.
        for (int id : new int[] {R.id.btn_discussion, R.id.btn_history, R.id.tv_notice, R.id.refresh_button, R.id.view_pager}) {
            assertTrue(AppHarness.onScreen(home.findViewById(id)).bottom <= AppHarness.onScreen(bar).top);
        }
        // opened: the task list shows whole on the screen, the bar above it; closed again: only the bar
        bar.performClick();
        AppHarness.frames(home, 600);
        // When open, the list sits wholly between the bar's bottom and the screen's bottom; after
        // the second click the bar returns to the screen's bottom edge.
        assertTrue(AppHarness.onScreen(list).top >= AppHarness.onScreen(bar).bottom);
        assertTrue(AppHarness.onScreen(list).bottom <= screen);
        Thread.sleep(350);
        bar.performClick();
        AppHarness.frames(home, 600);
        assertEquals(screen, AppHarness.onScreen(bar).bottom);
    }

    /**
     * findViewHolderForAdapterPosition gives null for a position that is not laid out, so only
     * rows the list has already bound can be used here.
     */
    private static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Walks the tree depth first and appends each TextView's text followed by '|'. Views that are
     * neither TextView nor ViewGroup add nothing, and the result is a flat string for contains
     * checks.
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
