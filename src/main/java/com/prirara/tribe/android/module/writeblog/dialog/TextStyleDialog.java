package com.prirara.tribe.android.module.writeblog.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.TextStyleDialogBinding;
import com.prirara.tribe.android.model.blog.BlogContent;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.dialog.BaseBottomDialog;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class TextStyleDialog extends BaseBottomDialog {

    private final BlogContent blogPost;
    private final TextStyleDialogBinding binding;

    /**
     * Optional, and may be set after construction. Changes made while it is null are still applied
     * to blogPost but are not reported.
     */
    private StyleListener styleListener;

    public TextStyleDialog(Context context, BlogContent blogPost) {
        super(context, R.style.Dialog_Text_Style);

        this.blogPost = blogPost;
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_text_style, null, false);

        init();
    }

    public void setStyleListener(StyleListener styleListener) {
        this.styleListener = styleListener;
    }

    private void init() {
        setContentLayout(binding.getRoot());

        setCancelable(true);
        setCanceledOnTouchOutside(true);

        configureWindow();

        // hide underline button for link
        if ("link".equals(blogPost.type)) {
            binding.underlineButton.setVisibility(View.GONE);
        }

        ViewThrottle.throttleClicks(binding.boldButton).subscribe(ignored -> toggleBold());
        ViewThrottle.throttleClicks(binding.italicButton).subscribe(ignored -> toggleItalic());
        ViewThrottle.throttleClicks(binding.underlineButton).subscribe(ignored -> toggleUnderline());
        ViewThrottle.throttleClicks(binding.alignButton).subscribe(ignored -> toggleAlignment());
        ViewThrottle.throttleClicks(binding.closeButton).subscribe(ignored -> dismiss());

        // Runs last, so the buttons show the style the block already had when the dialog opens.
        updateButtonStates();
    }

    private void toggleBold() {
        // A null or empty style becomes "B". Otherwise B is removed if present or appended if not,
        // e.g. "IC" becomes "ICB" and then "IC" again.
        if (!TextUtils.isEmpty(blogPost.style)) {

            if (blogPost.style.contains("B")) {
                blogPost.style = blogPost.style.replace("B", "");

            } else {
                blogPost.style += "B";

            }

        } else {
            blogPost.style = "B";

        }

        updateButtonStates();
        notifyStyleChanged();
    }

    private void toggleItalic() {
        // Same toggle as bold but with the letter I, e.g. "B" becomes "BI".
        if (!TextUtils.isEmpty(blogPost.style)) {

            if (blogPost.style.contains("I")) {
                blogPost.style = blogPost.style.replace("I", "");

            } else {
                blogPost.style += "I";

            }

        } else {
            blogPost.style = "I";

        }

        updateButtonStates();
        notifyStyleChanged();
    }

    private void toggleUnderline() {
        // Same toggle as bold but with the letter U.
        if (!TextUtils.isEmpty(blogPost.style)) {

            if (blogPost.style.contains("U")) {
                blogPost.style = blogPost.style.replace("U", "");

            } else {
                blogPost.style += "U";

            }

        } else {
            blogPost.style = "U";

        }

        updateButtonStates();
        notifyStyleChanged();
    }

    private void toggleAlignment() {
        // L and C swap in place, so "BL" becomes "BC" and then back again. With neither letter
        // present, C is appended, so "B" becomes "BC", and null or empty becomes "C".
        if (!TextUtils.isEmpty(blogPost.style)) {

            if (blogPost.style.contains("L")) {
                blogPost.style = blogPost.style.replace("L", "C");

            } else if (blogPost.style.contains("C")) {
                blogPost.style = blogPost.style.replace("C", "L");

            } else {
                blogPost.style += "C";

            }

        } else {
            blogPost.style = "C";

        }

        updateButtonStates();
        notifyStyleChanged();
    }

    private void updateButtonStates() {
        binding.boldButton.setSelected(StringUtils.contains(blogPost.style, "B"));
        binding.italicButton.setSelected(StringUtils.contains(blogPost.style, "I"));
        binding.underlineButton.setSelected(StringUtils.contains(blogPost.style, "U"));
        // The align button shows as selected only for C; L and no alignment both look unselected.
        binding.alignButton.setSelected(StringUtils.contains(blogPost.style, "C"));
    }

    private void notifyStyleChanged() {
        if (styleListener != null) {
            // Passes blogPost itself, so the listener and the dialog share one object.
            styleListener.onStyleChanged(blogPost);
        }
    }

    private void configureWindow() {
        Window window = getWindow();

        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Unlike the link dialog, no soft-input mode is set here.
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    public interface StyleListener {

        void onStyleChanged(BlogContent blogPost);

    }

}
