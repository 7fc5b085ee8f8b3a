/*
 * Adds a photo to a member's wall through the profile editor and saves it, then removes it and
 * saves again. Each step checks both the editor's cover layout and the gallery stored on the
 * server. The picker's UI is skipped: the test writes a PNG and calls the picker's finish callback
 * directly. returnResult then passes each activity result back by hand, first picker to wall and
 * then wall to editor. The count of gallery photos before the test is the baseline for each step,
 * and the new photo is expected at index before in both the grid and the server's list.
 */
package com.prirara.tribe.android.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.bilibili.boxing.AbsBoxingActivity;
import com.bilibili.boxing.b.c.b_2;
import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.editprofile.PhotoWallActivity;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import stub.server.ServerState;

/** Own profile → edit → photo wall: a picked photo uploaded and saved to the gallery, then deleted again. */
@RunWith(RobolectricTestRunner.class)
public class PhotoWallTest {

    /**
     * One member throughout, so gallery() reads the same list that the edits change.
     */
    private static final String PHONE = ServerState.MEMBER_PHONES[2];

    @Test
    public void addAndRemoveWallPhoto() throws IOException {
        Activity home = AppHarness.home(PHONE);
        RecyclerView drawer = home.findViewById(R.id.recyclerView);
        // The nickname in the drawer's first item opens the member's own profile.
        drawer.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.nickname).performClick();
        Activity profile = AppHarness.next(home);
        profile.findViewById(R.id.tv_edit).performClick();
        Activity edit = AppHarness.next(profile);
        ViewGroup cover = edit.findViewById(R.id.cover_layout);
        View save = edit.findViewById(R.id.included_title).findViewById(R.id.right_button);
        EditText nickname = edit.findViewById(R.id.nickname_edit);
        // A non-empty nickname shows the profile has loaded, so the cover layout is filled before
        // it is compared with the server's gallery.
        AppHarness.waitFor(() -> nickname.getText().length() > 0);
        int before = gallery().size();
        assertEquals(before, cover.getChildCount());

        // add: the upload button opens the picker (a device gallery), the picked image is uploaded
        Activity wall = openWall(edit);
        RecyclerView grid = wall.findViewById(R.id.photo_grid);
        assertEquals(before, grid.getAdapter().getItemCount());
        wall.findViewById(R.id.bottom_text).performClick();
        Activity picker = AppHarness.next(wall);
        File picked = new File(wall.getCacheDir(), "wall.png");
        // A 64 by 48 image; the width of 64 is checked again after the upload.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", picked);
        List<b_2> chosen = Collections.singletonList(new com.bilibili.boxing.b.c.a.a_2("1", picked.getPath()));
        ((AbsBoxingActivity) picker).onBoxingFinish(chosen);
        returnResult(wall, picker);
        AppHarness.waitFor(() -> grid.getAdapter().getItemCount() == before + 1);
        closeWall(edit, wall);
        // Closing the wall updates the cover layout, but the server's gallery only changes on
        // save.
        assertEquals(before + 1, cover.getChildCount());
        assertEquals(View.GONE, edit.findViewById(R.id.tv_gallery_tip).getVisibility());
        save.performClick();
        AppHarness.waitFor(() -> gallery().size() == before + 1);
        // A new photo is appended, so it sits at index before.
        String url = gallery().get(before);
        assertTrue(url.startsWith(AppHarness.SERVER.mediaUrl()));
        // The part of the URL after the media prefix names the stored upload; decoding it and
        // reading a width of 64 shows the same image was saved.
        byte[] stored = AppHarness.SERVER.state().upload(url.substring(AppHarness.SERVER.mediaUrl().length()));
        assertEquals(64, ImageIO.read(new ByteArrayInputStream(stored)).getWidth());

        // remove: tapping the photo selects it, the bottom button turns into delete
        wall = openWall(edit);
        RecyclerView grid2 = wall.findViewById(R.id.photo_grid);
        AppHarness.pump(100);
        // With nothing selected, a tap selects the photo and the bottom button's text turns to
        // delete.
        grid2.findViewHolderForAdapterPosition(before).itemView.performClick();
        AppHarness.pump(100);
        assertEquals(wall.getString(R.string.delete), ((TextView) wall.findViewById(R.id.bottom_text)).getText().toString());
        wall.findViewById(R.id.bottom_text).performClick();
        AppHarness.pump(100);
        assertEquals(before, grid2.getAdapter().getItemCount());
        closeWall(edit, wall);
        assertEquals(before, cover.getChildCount());
        save.performClick();
        AppHarness.waitFor(() -> gallery().size() == before);
        // The removed URL must be gone, not just the count restored.
        assertFalse(gallery().contains(url));
    }

    /**
     * Read from the server state on each call, so the waits see updates.
     */
    private static List<String> gallery() {
        return AppHarness.SERVER.state().memberByPhone(PHONE).gallery;
    }

    private static Activity openWall(Activity edit) {
        edit.findViewById(R.id.change_background).performClick();
        Activity wall = AppHarness.next(edit);
        assertEquals(PhotoWallActivity.class, wall.getClass());
        return wall;
    }

    /**
     * The right button in the wall's title bar closes it, and its result is then passed to the
     * editor.
     */
    private static void closeWall(Activity edit, Activity wall) {
        wall.findViewById(R.id.item_title_new).findViewById(R.id.right_button).performClick();
        AppHarness.pump(100);
        returnResult(edit, wall);
    }

    /**
     * Robolectric records the result but does not deliver it, so it is given to the receiving
     * activity under the intent that started the sender. The pump lets the receiver handle it.
     */
    private static void returnResult(Activity to, Activity from) {
        ShadowActivity shadow = shadowOf(from);
        shadowOf(to).receiveResult(from.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        AppHarness.pump(100);
    }
}
