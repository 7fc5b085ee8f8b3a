package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.support.annotation.StyleRes;
import android.support.v7.app.AppCompatDialog;

/**
 * The app's base dialog: a plain dialog in the given theme, whose content the caller sets.
 */
public class BaseDialog extends AppCompatDialog {

    /**
     * The theme is a style resource; 0 leaves the choice to AppCompatDialog's default dialog
     * theme.
     */
    public BaseDialog(Context context, @StyleRes int theme) {
        super(context, theme);
    }
}
