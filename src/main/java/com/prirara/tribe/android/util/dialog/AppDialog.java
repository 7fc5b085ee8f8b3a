/*
 * Wraps BaseDialog2's builder in chainable setters: each returns this same MaterialDialogBuilder,
 * so calls can be strung together, and most are aliases that forward to one BaseDialog2 setter.
 * build() makes the AppDialog, and show() builds and shows it in one call.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

/**
 * BaseDialog2 built through the builder names some screens use (content, title, positiveText,
 * onPositive, show, ... in the style of a material dialog library).
 */
public class AppDialog extends BaseDialog2 {

    protected AppDialog(MaterialDialogBuilder builder) {
        super(builder);
    }

    public static class MaterialDialogBuilder extends BaseDialog2.MaterialDialogBuilder {

        private String content;

        public MaterialDialogBuilder(Context context) {
            super(context);
        }

        /** The main text; with a sub content it becomes the title and the sub content the message. */
        public MaterialDialogBuilder setContent(String content) {
            // content is kept because setSubContent reads it for the title, so setContent must
            // come first; otherwise the title is whatever content held then, null if nothing was
            // set.
            this.content = content;
            setMessage(content);
            return this;
        }

        public MaterialDialogBuilder setSubContent(String subContent) {
            // This overwrites the message setContent wrote: after
            // content("Delete?").setSubContent("This cannot be undone") the title is "Delete?" and
            // the message is the sub text.
            setTitle(content);
            setMessage(subContent);
            return this;
        }

        public MaterialDialogBuilder content(String content) {
            return setContent(content);
        }

        public MaterialDialogBuilder contentText(String content) {
            return setContent(content);
        }

        public MaterialDialogBuilder contentRes(@StringRes int contentRes) {
            // Unlike setContent, this leaves the content field untouched, so a later setSubContent
            // does not take this text as the title.
            setMessageRes(contentRes);
            return this;
        }

        public MaterialDialogBuilder title(@NonNull String title) {
            setTitle(title);
            return this;
        }

        public MaterialDialogBuilder setCancelable(boolean cancelable) {
            // Forwards to setCancelable2 and returns this builder's type, so the chain keeps
            // access to this class's methods.
            setCancelable2(cancelable);
            return this;
        }

        public MaterialDialogBuilder cancelable(boolean cancelable) {
            return setCancelable(cancelable);
        }

        public MaterialDialogBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside) {
            setCanceledOnTouchOutside2(canceledOnTouchOutside);
            return this;
        }

        /** Whether the positive button closes the dialog. */
        public MaterialDialogBuilder autoDismiss(boolean autoDismiss) {
            setDismissOnPositive(autoDismiss);
            return this;
        }

        /** The progress mode shows a determinate bar only. */
        public MaterialDialogBuilder indeterminate(boolean indeterminate) {
            return this;
        }

        /** A horizontal progress bar (the progress mode). */
        public MaterialDialogBuilder horizontal() {
            // asProgress switches the dialog to the progress mode; maxProgress sets the bar's
            // upper bound, as in horizontal().maxProgress(100).
            asProgress();
            return this;
        }

        public MaterialDialogBuilder maxProgress(int max) {
            setProgressMax(max);
            return this;
        }

        public MaterialDialogBuilder setPositiveText(@StringRes int resId) {
            setPositiveTextRes(resId);
            return this;
        }

        public MaterialDialogBuilder positiveText(@StringRes int resId) {
            return setPositiveText(resId);
        }

        public MaterialDialogBuilder setNegativeText(@StringRes int resId) {
            setNegativeTextRes(resId);
            return this;
        }

        public MaterialDialogBuilder negativeText(@StringRes int resId) {
            return setNegativeText(resId);
        }

        /**
         * The four listener overrides narrow the return type to this builder, so
         * onPositive(listener).show() still reaches this class's show().
         */
        @Override
        public MaterialDialogBuilder setPositiveListener(ButtonClickListener listener) {
            super.setPositiveListener(listener);
            return this;
        }

        @Override
        public MaterialDialogBuilder setNegativeListener(ButtonClickListener listener) {
            super.setNegativeListener(listener);
            return this;
        }

        @Override
        public MaterialDialogBuilder onPositive(ButtonClickListener listener) {
            return setPositiveListener(listener);
        }

        @Override
        public MaterialDialogBuilder onNegative(ButtonClickListener listener) {
            return setNegativeListener(listener);
        }

        @Override
        public AppDialog build() {
            // Overridden to return AppDialog, so show() gets the subclass; the builder goes to the
            // protected constructor, which hands it to BaseDialog2.
            return new AppDialog(this);
        }

        public AppDialog show() {
            // Each call builds a new dialog, so calling show() twice opens two dialogs.
            AppDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
