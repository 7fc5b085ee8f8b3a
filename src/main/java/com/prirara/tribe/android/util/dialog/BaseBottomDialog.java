package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.support.annotation.StyleRes;
import android.view.View;

/**
 * Base of the dialogs that build their own content view (bottom sheets, the material dialog).
 */
public class BaseBottomDialog extends BaseDialog {

    public BaseBottomDialog(Context context, @StyleRes int theme) {
        super(context, theme);
    }

    /**
     * The view fills the dialog's content; calling it again replaces the view set before.
     */
    protected void setContentLayout(View view) {
        setContentView(view);
    }
}
