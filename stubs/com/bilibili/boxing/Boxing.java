// Stand-in for com.bilibili.boxing.Boxing (not served). Written from the app's calls:
// Boxing.of(config).withIntent(context, pickerActivity).start(activity|fragment, requestCode)
// starts the picker for a result; getResult(data) reads the picked media from the result intent
// (extra EXTRA_SELECTED_MEDIA, the key the app's own preview screen also uses).
package com.bilibili.boxing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.model.config.BoxingConfig;
import com.bilibili.boxing.model.entity.BaseMedia;

import java.util.ArrayList;
import java.util.List;

public class Boxing {

    public static final String EXTRA_SELECTED_MEDIA = "com.bilibili.boxing.Boxing.selected_media";
    public static final String EXTRA_ALBUM_ID = "com.bilibili.boxing.Boxing.album_id";
    public static final String EXTRA_START_POS = "com.bilibili.boxing.Boxing.start_pos";

    private final BoxingConfig config;
    private Intent intent;

    private Boxing(BoxingConfig config) {
        this.config = config;
    }

    public static Boxing of(BoxingConfig config) {
        return new Boxing(config);
    }

    public Boxing withIntent(Context context, Class<?> pickerActivity) {
        intent = new Intent(context, pickerActivity);
        return this;
    }

    public void start(Activity activity, int requestCode) {
        com.bilibili.boxing.b.a_2.gv().setBoxingConfig(config);
        activity.startActivityForResult(intent, requestCode);
    }

    public void start(Fragment fragment, int requestCode) {
        com.bilibili.boxing.b.a_2.gv().setBoxingConfig(config);
        fragment.startActivityForResult(intent, requestCode);
    }

    /** The picked media in a picker's result intent, null when there are none. */
    public static List<BaseMedia> getResult(Intent data) {
        if (data == null) {
            return null;
        }
        ArrayList<BaseMedia> result = data.getParcelableArrayListExtra(EXTRA_SELECTED_MEDIA);
        return result;
    }
}
