/*
 * Bottom dialog that collects a link title and URL, checks them, and hands them to a LinkListener.
 * The Builder supplies the context, the listener and any starting title or URL. The constructor
 * inflates the layout, sizes the window, wires the text watchers and throttled clicks, then fills
 * the fields. Text changes drive the clear buttons and the confirm button's enabled state through
 * updateSubmitState. The confirm click runs the full checks before it calls the listener and
 * dismisses.
 */
package com.prirara.tribe.android.module.writeblog.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.LinkDialogBinding;
import com.prirara.tribe.android.util.ClipboardUtil;
import com.prirara.tribe.android.util.StringUtils;
import com.prirara.tribe.android.util.ToastUtils;
import com.prirara.tribe.android.util.dialog.BaseBottomDialog;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class LinkDialog extends BaseBottomDialog {

    private final LinkListener listener;
    private final LinkDialogBinding binding;

    protected LinkDialog(Builder builder) {
        super(builder.mContext, R.style.Dialog_Bottom);

        // initialize
        String title = builder.title;
        String url = builder.url;
        listener = builder.listener;
        // Inflated with no parent; setContentLayout then attaches the root view to the dialog.
        binding = DataBindingUtil.inflate(LayoutInflater.from(builder.mContext), R.layout.dialog_write_blog_link, null, false);

        // window
        setContentLayout(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        configureWindow();

        // texts input update
        RxTextView.textChanges(binding.titleEdit).subscribe(charSequence -> {
            // RxBinding's textChanges emits the current text as soon as it is subscribed, so the
            // clear button and confirm state are set once at once, before any typing.
            binding.clearTitleButton.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            updateSubmitState();
        });
        RxTextView.textChanges(binding.urlEdit).subscribe(charSequence -> {
            binding.clearUrlButton.setVisibility(TextUtils.isEmpty(charSequence) ? View.GONE : View.VISIBLE);
            updateSubmitState();
        });

        // clear input
        ViewThrottle.throttleClicks(binding.clearTitleButton).subscribe(ignored -> binding.titleEdit.setText(""));
        ViewThrottle.throttleClicks(binding.clearUrlButton).subscribe(ignored -> binding.urlEdit.setText(""));

        // on submit
        ViewThrottle.throttleClicks(binding.confirmButton).subscribe(ignored -> {
            // Both fields are trimmed, so input made only of spaces counts as empty.
            String titleInput = binding.titleEdit.getText().toString().trim();
            String urlInput = binding.urlEdit.getText().toString().trim();

            // Checks run in order: title, then an empty URL, then URL format. Only the first
            // failure is shown as a toast, and the dialog stays open on any failure.
            if (TextUtils.isEmpty(titleInput)) {
                ToastUtils.show(R.string.alert_title_cant_be_null);

            } else if (TextUtils.isEmpty(urlInput)) {
                ToastUtils.show(R.string.alert_link_cant_be_null);

            } else if (!StringUtils.isUrl(urlInput)) {
                ToastUtils.show(R.string.alert_link_invalid);

            } else {
                if (listener != null) {
                    listener.onLinkSubmitted(titleInput, urlInput);
                }

                // Dismisses only after valid input, whether or not a listener is set.
                dismiss();

            }
        });

        // initialize text
        if (!TextUtils.isEmpty(title)) {
            binding.titleEdit.setText("");
            binding.titleEdit.append(title);
        }

        // With no starting URL, clipboard text is used when StringUtils.isUrl accepts it, and only
        // then is the tip text switched to the pasted-content string.
        if (!TextUtils.isEmpty(url)) {
            binding.urlEdit.setText("");
            binding.urlEdit.append(url);

        } else {
            CharSequence copiedContent = ClipboardUtil.getClipboardText();

            if (StringUtils.isUrl(copiedContent)) {
                binding.urlEdit.setText("");
                binding.urlEdit.append(copiedContent.toString());

                binding.tipText.setText(R.string.link_title_and_url_with_paste_content);
            }
        }
    }

    private void configureWindow() {
        Window window = getWindow();

        if (window != null) {
            window.getDecorView().setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Asks for the soft keyboard to be shown whenever the dialog window gains focus, so
            // typing can start at once.
            layoutParams.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void dismiss() {
        Window window = getWindow();

        if (window != null) {
            window.clearFlags(5);
        }

        super.dismiss();
    }

    /**
     * Enables confirm only when both trimmed fields are non-blank. URL format is not checked here;
     * the confirm click checks it.
     */
    private void updateSubmitState() {
        String titleInput = binding.titleEdit.getText().toString().trim();
        String urlInput = binding.urlEdit.getText().toString().trim();

        binding.confirmButton.setEnabled(!StringUtils.isBlank(titleInput) && !StringUtils.isBlank(urlInput));
    }

    public interface LinkListener {

        void onLinkSubmitted(String title, String url);

    }

    /**
     * Collects the constructor arguments. buildAndShow builds and shows the dialog in one step and
     * returns it, so the caller can dismiss it later.
     */
    public static class Builder {

        private final Context mContext;
        private LinkListener listener;

        private String title;
        private String url;

        public Builder(Context context) {
            this.mContext = context;
        }

        public Builder setListener(LinkListener listener) {
            this.listener = listener;

            return this;
        }

        public LinkDialog build() {
            return new LinkDialog(this);
        }

        public LinkDialog buildAndShow() {
            LinkDialog linkDialog = build();
            linkDialog.show();

            return linkDialog;
        }

    }

}
