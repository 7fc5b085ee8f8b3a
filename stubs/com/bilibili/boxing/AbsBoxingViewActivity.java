// Stand-in for com.bilibili.boxing.AbsBoxingViewActivity (not served). Written from the app's
// MagicBoxingViewActivity: gg() selected media, gh() album id, gi() start position (all from the
// starting intent), gf() most media that may be selected; c(page, albumId) loads a page of the
// device's images (MediaStore, PAGE_SIZE a page, newest first) and hands it to d(list, total);
// d(all, selected) marks the selected ones in all.
package com.bilibili.boxing;

import android.database.Cursor;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;

import com.bilibili.boxing.b.c.b_2;
import com.bilibili.boxing.model.config.BoxingConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBoxingViewActivity extends AppCompatActivity {

    public static final int PAGE_SIZE = 1000;
    public static final int MAX_COUNT = 9;

    public ArrayList<b_2> gg() {
        ArrayList<b_2> selected = getIntent().getParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA);
        return selected != null ? selected : new ArrayList<>();
    }

    public String gh() {
        return getIntent().getStringExtra(Boxing.EXTRA_ALBUM_ID);
    }

    public int gi() {
        return getIntent().getIntExtra(Boxing.EXTRA_START_POS, 0);
    }

    public int gf() {
        return com.bilibili.boxing.b.a_2.gv().gb().gy() == BoxingConfig.Mode.MULTI_IMG ? MAX_COUNT : 1;
    }

    /** Loads page (0-based) of the album's images (all images for an empty album id). */
    public void c(int page, String albumId) {
        // Queries on the calling thread and calls d(list, total) before returning; Boxing's own
        // loader runs the query off the main thread.
        List<b_2> medias = new ArrayList<>();
        int total = 0;
        String selection = TextUtils.isEmpty(albumId) ? null : MediaStore.Images.Media.BUCKET_ID + "=?";
        String[] args = TextUtils.isEmpty(albumId) ? null : new String[]{albumId};
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA},
                selection, args, MediaStore.Images.Media.DATE_MODIFIED + " DESC");
        if (cursor != null) {
            try {
                total = cursor.getCount();
                if (cursor.moveToPosition(page * PAGE_SIZE)) {
                    do {
                        medias.add(new com.bilibili.boxing.b.c.a.a_2(cursor.getString(0), cursor.getString(1)));
                    } while (medias.size() < PAGE_SIZE && cursor.moveToNext());
                }
            } finally {
                cursor.close();
            }
        }
        d(medias, total);
    }

    /** Receives a loaded page and the album's total count. */
    public abstract void d(List<b_2> medias, int totalCount);

    /** Marks the medias of all that are in selected as selected. */
    public void d(List<b_2> all, List<b_2> selected) {
        if (all == null || selected == null) {
            return;
        }
        for (b_2 media : all) {
            if (media instanceof com.bilibili.boxing.b.c.a.a_2) {
                ((com.bilibili.boxing.b.c.a.a_2) media).setSelected(selected.contains(media));
            }
        }
    }
}
