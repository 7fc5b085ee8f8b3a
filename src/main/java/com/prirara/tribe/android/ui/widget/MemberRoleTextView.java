/*
 * Turns a member role string into a labelled, coloured badge. "Leader" and "Curator" each get
 * their own text and rounded background, while any other value, including null, clears both so the
 * view shows nothing. Every constructor shows the Leader badge as a preview in the layout editor.
 */
package com.prirara.tribe.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.bilibili.magicasakura.widgets.TintTextView;
import com.prirara.tribe.android.R;

public class MemberRoleTextView extends TintTextView {

    private String role;

    public MemberRoleTextView(Context context) {
        super(context);
        if (isInEditMode()) {
            setRole("Leader");
        }
    }

    public MemberRoleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode()) {
            setRole("Leader");
        }
    }

    public MemberRoleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode()) {
            setRole("Leader");
        }
    }

    public void setRole(String role) {
        this.role = role;
        updateRoleView();
    }

    private void updateRoleView() {
        if (role == null) {
            reset();
        } else {
            // Matching is exact and case-sensitive; "User", "B" and unknown roles all fall through
            // to reset.
            switch (role) {
                case "Leader":
                    setText(R.string.huohua_official);
                    setBackgroundResource(R.drawable.bg_huohua_round);
                    break;
                case "Curator":
                    setText(R.string.admin);
                    setBackgroundResource(R.drawable.bg_accent_round);
                    break;
                case "User":
                case "B":
                default:
                    reset();
                    break;
            }
        }
    }

    /**
     * Clearing the background as well as the text leaves no empty badge shape behind.
     */
    private void reset() {
        setText(null);
        setBackground(null);
    }
}
