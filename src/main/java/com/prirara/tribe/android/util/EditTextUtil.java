/*
 * Replaces an EditText's text and moves the cursor after the last character, doing so only when
 * TextUtils.equals finds the current and given text equal.
 */
package com.prirara.tribe.android.util;

import android.text.TextUtils;
import android.widget.EditText;

public class EditTextUtil {
    public static void setTextAndSelectEnd(EditText editText, CharSequence charSequence) {
        if (TextUtils.equals(editText.getText(), charSequence)) {
            editText.setText(charSequence);
            editText.setSelection(editText.getText().length());
        }
    }
}
