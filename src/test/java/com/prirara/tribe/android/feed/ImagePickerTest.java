/*
 * Drives the post editor's image picker from start to finish. Three small PNGs written to the
 * cache directory are registered as the device's images, and the editor's image button opens the
 * picker grid. Two photos are checked directly and the third is chosen from the preview.
 * Robolectric only records started activities and results, so the test starts the preview from the
 * recorded intent and hands each result back itself with receiveResult. The editor's block count
 * taken before picking is the baseline for the final check that exactly three image blocks were
 * added.
 */
package com.prirara.tribe.android.feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.prirara.tribe.android.AppHarness;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.imageselect.MagicBoxingViewActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stub.server.ServerState;

/**
 * The image picker's own screens, opened from the post editor's image button: the grid of the device's photos
 * with checks, the preview paging through them, and the chosen photos handed back to the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagePickerTest {

    @Test
    public void picksPhotosInGridAndPreview() throws IOException {
        Activity home = AppHarness.home(ServerState.MEMBER_PHONES[1]);
        File[] photos = new File[3];
        for (int i = 0; i < photos.length; i++) {
            photos[i] = new File(home.getCacheDir(), "photo" + i + ".png");
            // Widths 30, 31 and 32 make each of the three images differ.
            Bitmap bitmap = Bitmap.createBitmap(30 + i, 20, Bitmap.Config.ARGB_8888);
            try (FileOutputStream out = new FileOutputStream(photos[i])) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        AppHarness.deviceImages(photos);
        home.findViewById(R.id.edit_blog).performClick();
        Activity editor = AppHarness.next(home);
        RecyclerView content = editor.findViewById(R.id.rv_content);
        AppHarness.pump(200);
        // Counted before picking, so the last wait can expect exactly three more blocks.
        int blocks = content.getAdapter().getItemCount();
        editor.findViewById(R.id.ll_image).performClick();
        Activity picker = AppHarness.next(editor);
        RecyclerView grid = AppHarness.find(picker.getWindow().getDecorView(), RecyclerView.class);
        Button ok = AppHarness.find(picker.getWindow().getDecorView(), Button.class);
        // The picker fills the grid asynchronously, and with nothing checked yet the OK button
        // must be disabled.
        AppHarness.waitFor(() -> grid.getAdapter().getItemCount() == 3);
        assertFalse(ok.isEnabled());

        // the checks choose the first and the last photo
        check(grid, 0).performClick();
        check(grid, 2).performClick();
        // Two checks give a count of 2 in the OK label; the second format argument stays 9
        // throughout the test.
        assertEquals(picker.getString(R.string.boxing_image_preview_ok_fmt, "2", "9"), ok.getText().toString());
        assertTrue(ok.isEnabled());

        // a tap on the middle photo previews it among all three, where it is chosen too; back keeps the choice
        ((ViewGroup) cell(grid, 1)).getChildAt(0).performClick();
        Intent asked = shadowOf(picker).getNextStartedActivity();
        // The middle photo is position 1, so the preview title reads 2 of 3.
        Activity preview = AppHarness.start(AppHarness.parceled(asked));
        assertEquals(MagicBoxingViewActivity.class, preview.getClass());
        Toolbar bar = preview.findViewById(R.id.nav_top_bar);
        AppHarness.waitFor(() -> preview.getString(R.string.boxing_image_preview_title_fmt, "2", "3")
                .equals(String.valueOf(bar.getTitle())));
        // The menu item adds the previewed photo to the choice.
        shadowOf(preview).clickMenuItem(R.id.menu_image_item_selected);
        preview.onBackPressed();
        // Back sets the preview's result, which is delivered to the picker under the intent that
        // started the preview.
        shadowOf(picker).receiveResult(asked, shadowOf(preview).getResultCode(),
                AppHarness.parceled(shadowOf(preview).getResultIntent()));
        AppHarness.pump(100);
        // Returning from the preview must leave the picker open, now with 3 chosen and the middle
        // cell checked.
        assertFalse(picker.isFinishing());
        assertEquals(picker.getString(R.string.boxing_image_preview_ok_fmt, "3", "9"), ok.getText().toString());
        assertTrue(check(grid, 1).isSelected());

        // OK hands the three photos to the editor, each an image block
        ok.performClick();
        // OK finishes the picker, and its result goes to the editor keyed by the picker's own
        // intent.
        assertTrue(picker.isFinishing());
        shadowOf(editor).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(),
                AppHarness.parceled(shadowOf(picker).getResultIntent()));
        AppHarness.waitFor(() -> content.getAdapter().getItemCount() == blocks + 3);
    }

    /**
     * Lays the grid out at 320 by 480 before each lookup, because findViewHolderForAdapterPosition
     * returns null for a position that has not been laid out; all three cells fit, so positions 0
     * to 2 resolve.
     */
    private static View cell(RecyclerView grid, int position) {
        AppHarness.layout(grid, 320, 480);
        return grid.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Child 1 of a cell is the view whose selected state marks the photo as chosen.
     */
    private static View check(RecyclerView grid, int position) {
        return ((ViewGroup) cell(grid, position)).getChildAt(1);
    }
}
