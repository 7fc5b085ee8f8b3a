/*
 * Opens the notification screen from home as the leader and checks the first comment notification
 * and its unread mark, then follows it to the post. It then follows the first follower to a
 * profile, leaves the screen, and waits for the server to mark every one of the leader's
 * notifications read. The activity is built with a Robolectric controller from the recorded
 * intent, so the test can run the pause, stop and destroy steps itself. Pages of the notification
 * pager are found by their fragment tags.
 */
package com.prirara.tribe.android.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.model.blog.Notification;
import com.prirara.tribe.android.module.blogdetail.BlogDetailActivity;
import com.prirara.tribe.android.module.notification.NotificationActivity;
import com.prirara.tribe.android.module.personal.PersonalActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import stub.server.ServerState;

/** The header's bell: tabs of notifications, unread marks, opening the target, all read on leaving. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {

    @Test
    public void listOpenAndMarkRead() {
        Activity home = AppHarness.home(ServerState.LEADER_PHONE);
        String leader = AppHarness.SERVER.state().memberByPhone(ServerState.LEADER_PHONE).id;
        // Without seeded notifications the final allMatch would pass on an empty list, so this
        // makes that check meaningful.
        assertFalse(AppHarness.SERVER.state().notificationsOf(leader).isEmpty());
        home.findViewById(R.id.iv_notification_header).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        ActivityController<NotificationActivity> controller =
                Robolectric.buildActivity(NotificationActivity.class, intent).setup();
        NotificationActivity bell = controller.get();

        // Tab 0 lists comment notifications and tab 2 lists follows.
        RecyclerView comments = page(bell, 0);
        View comment = row(comments, 0);
        assertEquals("Jin", ((TextView) comment.findViewById(R.id.tv_name)).getText().toString());
        assertEquals(View.VISIBLE, comment.findViewById(R.id.iv_unread).getVisibility());
        comment.performClick();
        Activity detail = AppHarness.next(bell);
        assertEquals(BlogDetailActivity.class, detail.getClass());
        AppHarness.waitFor(() -> AppHarness.text(detail).contains("Tips for new members"));

        RecyclerView follows = page(bell, 2);
        assertEquals(2, follows.getAdapter().getItemCount());
        View follower = row(follows, 0);
        // Read before the tap, so the profile can be checked for the same name.
        String name = ((TextView) follower.findViewById(R.id.tv_name)).getText().toString();
        follower.performClick();
        Activity profile = AppHarness.next(bell);
        assertEquals(PersonalActivity.class, profile.getClass());
        AppHarness.waitFor(() -> AppHarness.text(profile).contains(name));

        bell.onBackPressed();
        // Leaving the screen is what sends the read marks, and the wait covers the asynchronous
        // request.
        controller.pause().stop().destroy();
        AppHarness.waitFor(() -> AppHarness.SERVER.state().notificationsOf(leader).stream().allMatch(n -> n.read));
    }

    private static RecyclerView page(NotificationActivity host, int position) {
        AppHarness.pump(100);
        Fragment page = host.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + position);
        RecyclerView list = page.getView().findViewById(R.id.recycler_view);
        // Waits for at least one item, so callers can address row 0.
        AppHarness.waitFor(() -> list.getAdapter().getItemCount() > 0);
        return list;
    }

    private static View row(RecyclerView list, int position) {
        // Scrolls first so the row at that position is laid out and has a view holder.
        list.scrollToPosition(position);
        AppHarness.waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
