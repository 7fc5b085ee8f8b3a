/*
 * Opens the image picker for an activity or fragment that also implements MvpView. Each entry
 * point first asks that view for both external-storage permissions. Only when the permission
 * stream emits true does it build a picker config for the requested mode and start
 * MagicBoxingActivity under the caller's request code. The overloads without a mode always pass
 * SINGLE_IMG.
 */
package com.prirara.tribe.android.util;

import android.Manifest;
import android.app.Activity;
import android.support.v4.app.Fragment;

import com.bilibili.boxing.Boxing;
import com.bilibili.boxing.model.config.BoxingConfig;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.module.base.view.MvpView;
import com.prirara.tribe.android.module.imageselect.MagicBoxingActivity;

public class CameraUtils {
  /**
   * Activity shortcut for picking one image. It is the same as calling pickImage with SINGLE_IMG.
   */
  public static <T extends Activity & MvpView> void pickImage2(T t, int requestCode) {
    pickImage(t, BoxingConfig.Mode.SINGLE_IMG, requestCode);
  }

  public static <T extends Activity & MvpView> void pickImage(T t, BoxingConfig.Mode imageType, int requestCode) {
    t.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)
        .subscribe(granted -> {
          // When permission is denied, the picker is simply not opened and the caller gets no
          // signal, so a screen waiting for a result must not rely on one arriving.
          if (granted) {
            BoxingConfig albumBuilder = new BoxingConfig(imageType)
                .R(R.drawable.default_background)
                .Q(R.drawable.ic_camera);
            BoxingConfig boxingConfig = albumBuilder.gM();
            Boxing.of(boxingConfig)
                .withIntent(t, MagicBoxingActivity.class)
                .start(t, requestCode);
          }
        });
  }

  public static <T extends Fragment & MvpView> void pickImage(T fragment, int requestCode) {
    pickImage(fragment, BoxingConfig.Mode.SINGLE_IMG, requestCode);
  }

  /**
   * Fragment form of the activity variant, with the same permission gate and config.
   */
  public static <T extends Fragment & MvpView> void pickImage(T fragment, BoxingConfig.Mode imageType, int requestCode) {
    fragment.requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE)
        .subscribe(granted -> {
          if (granted) {
            BoxingConfig albumBuilder = new BoxingConfig(imageType)
                .R(R.drawable.default_background)
                .Q(R.drawable.ic_camera);
            BoxingConfig boxingConfig = albumBuilder.gM();
            Boxing.of(boxingConfig)
                .withIntent(fragment.getActivity(), MagicBoxingActivity.class)
                .start(fragment, requestCode);
          }
        });
  }
}
