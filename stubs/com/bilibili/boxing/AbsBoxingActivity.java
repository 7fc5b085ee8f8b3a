// Stand-in for com.bilibili.boxing.AbsBoxingActivity (not served). Written from the app's
// MagicBoxingActivity: onCreate asks the subclass for its view fragment with b(selected) (the
// already selected media from the intent); gb() is the picker's configuration; a(result, medias)
// is the subclass's finish callback. onBoxingFinish(medias) is the path a picked selection takes
// (called by the view fragment, or by a test, as the gallery is a device).
package com.bilibili.boxing;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.bilibili.boxing.b.b.a_2;
import com.bilibili.boxing.b.c.b_2;

import java.util.ArrayList;
import java.util.List;

public abstract class AbsBoxingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<b_2> selected = getIntent().getParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA);
        b(selected != null ? selected : new ArrayList<>());
    }

    /** Creates (or finds) the fragment showing the media. */
    @NonNull
    public abstract AbsBoxingViewFragment b(ArrayList<b_2> selectedList);

    /** The picking ended with medias; result carries them for the caller. */
    public abstract void a(Intent result, @Nullable List<b_2> medias);

    public a_2 gb() {
        return com.bilibili.boxing.b.a_2.gv().gb();
    }

    /** Ends the picking with the chosen medias (result intent extra Boxing.EXTRA_SELECTED_MEDIA). */
    public void onBoxingFinish(List<b_2> medias) {
        Intent result = new Intent();
        result.putParcelableArrayListExtra(Boxing.EXTRA_SELECTED_MEDIA,
                medias == null ? new ArrayList<>() : new ArrayList<>(medias));
        a(result, medias);
    }
}
