/*
 * Builds a dialog in one of three modes, with up to two buttons below it: a text input, a progress
 * bar, or a title with a message or custom view. MaterialDialogBuilder collects the settings, and
 * build passes the builder to the constructor. The constructor copies the settings into final
 * fields, inflates the dialog_base binding and runs init. init picks the mode, shows or hides the
 * buttons, divider and bottom bar, and wires click handlers that call the listeners and then may
 * dismiss. setCustomView, setProgress and setPositiveEnabled change views that already exist, so
 * they only work after construction.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.databinding.DataBindingUtil;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.BaseDialogBinding;
import com.prirara.tribe.android.util.DensityUtils;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import java.util.Locale;

public class BaseDialog2 extends BaseBottomDialog {

    public static class MaterialDialogBuilder {
        /**
         * Field initializers run in declaration order, so mResources must stay above
         * maxContentHeight, which reads it as soon as the builder is created.
         */
        private final Resources mResources = JalveVanApplication.getContext().getResources();
        private final Context mContext;
        private CharSequence mTitle;
        private String message;
        private int messageGravity = Gravity.LEFT;
        @NonNull
        private String positiveText;
        @NonNull
        private ColorStateList positiveTextColor;
        @NonNull
        private String negativeText;
        @NonNull
        private ColorStateList negativeTextColor;

        private int positiveBackgroundRes, negativeBackgroundRes;
        private boolean showPositive = true, showNegative = true;
        private ButtonClickListener positiveListener, negativeListener;
        private boolean dismissOnPositive = true, dismissOnNegative = true;
        private InputListener inputListener;
        private CharSequence inputHint, inputPrefill;
        private boolean positiveAlwaysEnabled = false;
        private boolean cancelable = true, canceledOnTouchOutside = true;
        /**
         * Height cap for the scrolling content, taken once when the builder is created. It is the
         * screen height minus twice the sum of title_height and tab_height, minus dp(40) and
         * dp(56). Example: a 1920-pixel screen, both dimensions at 144, and dp calls giving 120
         * and 168 yield 1920 - 576 - 120 - 168 = 1056 pixels.
         */
        private int maxContentHeight = DensityUtils.getScreenHeight() - (mResources.getDimensionPixelOffset(R.dimen.title_height) + mResources.getDimensionPixelOffset(R.dimen.tab_height)) * 2 - DensityUtils.dp(40) - DensityUtils.dp(56);
        private View mContentView;

        private boolean progressMode;
        private int mProgressMax;
        private int mProgress;

        /**
         * Defaults come from the confirm and cancel strings and the two selector colours. A dialog
         * built with no setters therefore shows both buttons.
         */
        public MaterialDialogBuilder(Context context) {
            mContext = context;
            positiveText = context.getString(R.string.confirm);
            negativeText = context.getString(R.string.cancel);
            positiveTextColor = ResourceUtil.getColorStateList(R.color.sel_btn_dialog_positive);
            negativeTextColor = ResourceUtil.getColorStateList(R.color.sel_btn_dialog_negative);
        }

        /**
         * The text is resolved with the builder's context at call time and stored. Whichever title
         * setter runs last wins.
         */
        public MaterialDialogBuilder setTitleRes(@StringRes int titleRes) {
            return setTitle(mContext.getString(titleRes));
        }

        public MaterialDialogBuilder setTitle(@NonNull CharSequence title) {
            mTitle = title;
            return this;
        }

        public MaterialDialogBuilder setMessageRes(@StringRes int messageRes) {
            return setMessage(mContext.getString(messageRes));
        }

        /**
         * A null or empty message hides the content area, unless a custom view is set, which takes
         * precedence over the message.
         */
        public MaterialDialogBuilder setMessage(@NonNull String msg) {
            message = msg;
            return this;
        }

        /**
         * Applied to the message TextView only when the message branch is used. It is ignored when
         * a custom view is shown and defaults to LEFT.
         */
        public MaterialDialogBuilder setMessageGravity(int gravity) {
            this.messageGravity = gravity;
            return this;
        }

        public MaterialDialogBuilder setPositiveTextRes(@StringRes int resId) {
            return setPositiveText(mContext.getString(resId));
        }

        /**
         * An empty string hides the positive button even while showPositive is true, because init
         * requires both.
         */
        public MaterialDialogBuilder setPositiveText(@NonNull String text) {
            positiveText = text;
            return this;
        }

        public MaterialDialogBuilder setNegativeTextRes(@StringRes int resId) {
            return setNegativeText(mContext.getString(resId));
        }

        /**
         * As with the positive text, an empty string hides the negative button.
         */
        public MaterialDialogBuilder setNegativeText(@NonNull String text) {
            negativeText = text;
            return this;
        }

        public MaterialDialogBuilder setPositiveTextColorRes(@ColorRes int resId) {
            positiveTextColor = ResourceUtil.getColorStateList(resId);
            return this;
        }

        public MaterialDialogBuilder setShowPositive(boolean showPositive) {
            this.showPositive = showPositive;
            return this;
        }

        public MaterialDialogBuilder setShowNegative(boolean showNegative) {
            this.showNegative = showNegative;
            return this;
        }

        public MaterialDialogBuilder setPositiveListener(ButtonClickListener listener) {
            positiveListener = listener;
            return this;
        }

        public MaterialDialogBuilder setNegativeListener(ButtonClickListener listener) {
            negativeListener = listener;
            return this;
        }

        /**
         * Alias of setPositiveListener. Both replace any earlier listener rather than adding
         * another.
         */
        public MaterialDialogBuilder onPositive(ButtonClickListener listener) {
            return setPositiveListener(listener);
        }

        public MaterialDialogBuilder onNegative(ButtonClickListener listener) {
            return setNegativeListener(listener);
        }

        /**
         * When false, a positive click still runs the listeners but leaves the dialog open. The
         * listener receives the dialog, so it can call dismiss itself.
         */
        public MaterialDialogBuilder setDismissOnPositive(boolean dismissOnPositive) {
            this.dismissOnPositive = dismissOnPositive;
            return this;
        }

        /**
         * Stored and applied only in init, via setCancelable and setCanceledOnTouchOutside, so
         * these values take effect when the dialog is built.
         */
        public MaterialDialogBuilder setCancelable2(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MaterialDialogBuilder setCanceledOnTouchOutside2(boolean canceledOnTouchOutside) {
            this.canceledOnTouchOutside = canceledOnTouchOutside;
            return this;
        }

        /**
         * Progress mode replaces the content area with the progress bar. init checks the input
         * listener first, so an input listener overrides this.
         */
        public MaterialDialogBuilder asProgress() {
            progressMode = true;
            return this;
        }

        /**
         * A value of zero or below leaves the progress bar's own maximum in place, while the "x/y"
         * text still prints this number.
         */
        public MaterialDialogBuilder setProgressMax(int max) {
            mProgressMax = max;
            return this;
        }

        /**
         * build does not show the dialog. Each call makes a new dialog from the current settings,
         * so one builder can produce several dialogs.
         */
        public BaseDialog2 build() {
            return new BaseDialog2(this);
        }

        public BaseDialog2 buildAndShow() {
            BaseDialog2 dialog = build();
            dialog.show();
            return dialog;
        }
    }

    /**
     * Receives the input field's text when positive is pressed, before the positive button
     * listener runs.
     */
    public interface InputListener {
        void onInput(CharSequence input);
    }

    /**
     * The dialog is passed in so a listener can dismiss it or change its views when the matching
     * dismiss flag is false.
     */
    public interface ButtonClickListener {
        void onButtonClick(@NonNull BaseDialog2 dialog, @NonNull View button);
    }

    private final CharSequence mTitle;
    private final String message;
    @NonNull
    private final String positiveText;
    @NonNull
    private final ColorStateList positiveTextColor;
    @NonNull
    private final String negativeText;
    @NonNull
    private final ColorStateList negativeTextColor;
    private final boolean showPositive, showNegative;
    private final boolean progressMode;
    private final int mProgressMax;
    private final int mProgress;
    private final InputListener inputListener;
    private final CharSequence inputHint, inputPrefill;
    protected final Context mContext;
    private final boolean positiveAlwaysEnabled;
    private ButtonClickListener positiveListener;
    private ButtonClickListener negativeListener;
    private final boolean dismissOnPositive;
    private final boolean dismissOnNegative;
    private final int positiveBackgroundRes;
    private final int negativeBackgroundRes;
    private final boolean cancelable;
    private final boolean canceledOnTouchOutside;
    private final int maxContentHeight;
    private View mContentView;
    private final ColorStateList disabledTextColor;
    private int messageGravity;

    protected final BaseDialogBinding binding;

    /**
     * The two-argument form lets subclasses choose a theme other than Dialog_Base.
     */
    protected BaseDialog2(MaterialDialogBuilder builder) {
        this(builder, R.style.Dialog_Base);
    }

    protected BaseDialog2(MaterialDialogBuilder builder, @StyleRes int style) {
        super(builder.mContext, style);
        this.mContext = builder.mContext;
        this.mTitle = builder.mTitle;
        this.message = builder.message;
        this.messageGravity = builder.messageGravity;
        this.positiveText = builder.positiveText;
        this.positiveTextColor = builder.positiveTextColor;
        this.negativeText = builder.negativeText;
        this.negativeTextColor = builder.negativeTextColor;
        this.positiveBackgroundRes = builder.positiveBackgroundRes;
        this.negativeBackgroundRes = builder.negativeBackgroundRes;
        this.showPositive = builder.showPositive;
        this.showNegative = builder.showNegative;
        this.positiveListener = builder.positiveListener;
        this.negativeListener = builder.negativeListener;
        this.dismissOnPositive = builder.dismissOnPositive;
        this.dismissOnNegative = builder.dismissOnNegative;
        this.inputListener = builder.inputListener;
        this.inputHint = builder.inputHint;
        this.inputPrefill = builder.inputPrefill;
        this.positiveAlwaysEnabled = builder.positiveAlwaysEnabled;
        this.cancelable = builder.cancelable;
        this.canceledOnTouchOutside = builder.canceledOnTouchOutside;
        this.maxContentHeight = builder.maxContentHeight;
        this.mContentView = builder.mContentView;
        this.progressMode = builder.progressMode;
        this.mProgressMax = builder.mProgressMax;
        this.mProgress = builder.mProgress;
        // A single flat colour used while the positive button is disabled, in place of the
        // positive selector.
        this.disabledTextColor = ColorStateList.valueOf(ResourceUtil.getColor(R.color.btn_dialog_d));

        // Inflated with no parent and attached in init through setContentLayout. init must run
        // last because it reads the binding and every copied field.
        this.binding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_base, null, false);
        init();
    }

    private void init() {
        setContentLayout(binding.getRoot());
        setCancelable(cancelable);
        setCanceledOnTouchOutside(canceledOnTouchOutside);

        // Precedence is input, then progress, then content. Input mode hides the title, so
        // initTitle runs only in the other two branches.
        if (inputListener != null) {
            setupInputMode();
        } else if (progressMode) {
            initTitle();
            setupProgressMode();
        } else {
            initTitle();
            setupContentMode();
        }

        // A button is shown only when its flag is true and its text is non-empty. For example,
        // showPositive true with "" as the text leaves it GONE.
        boolean showPos = showPositive && !TextUtils.isEmpty(positiveText);
        if (showPos) {
            binding.positiveButton.setText(positiveText);
            binding.positiveButton.setTextColor(positiveTextColor);
            if (positiveBackgroundRes != 0) {
                binding.positiveButton.setBackgroundResource(positiveBackgroundRes);
            }
            binding.positiveButton.setVisibility(View.VISIBLE);
        } else {
            binding.positiveButton.setVisibility(View.GONE);
        }

        boolean showNeg = showNegative && !TextUtils.isEmpty(negativeText);
        if (showNeg) {
            binding.negativeButton.setText(negativeText);
            binding.negativeButton.setTextColor(negativeTextColor);
            if (negativeBackgroundRes != 0) {
                binding.negativeButton.setBackgroundResource(negativeBackgroundRes);
            }
            binding.negativeButton.setVisibility(View.VISIBLE);
        } else {
            binding.negativeButton.setVisibility(View.GONE);
        }

        // The divider appears only between two visible buttons. With no buttons, the whole bottom
        // bar is hidden as well.
        if (showNeg && showPos) {
            binding.divider.setVisibility(View.VISIBLE);
        } else {
            binding.divider.setVisibility(View.GONE);
        }

        if (!showPos && !showNeg) {
            binding.bottomLayout.setVisibility(View.GONE);
        }

        // Each positive click runs in this order: the input callback with the current text, then
        // the positive listener, then dismiss if allowed. Listener fields are read on every click,
        // so setPositiveListener after construction takes effect.
        ViewThrottle.throttleClicks(binding.positiveButton).subscribe(o -> {
            if (inputListener != null) {
                inputListener.onInput(binding.inputEdit.getText());
            }

            if (positiveListener != null) {
                positiveListener.onButtonClick(this, binding.positiveButton);
            }

            if (dismissOnPositive) {
                dismiss();
            }
        });

        // The negative listener runs first, and the dialog then dismisses when dismissOnNegative
        // is set, which defaults to true.
        ViewThrottle.throttleClicks(binding.negativeButton).subscribe(o -> {
            if (negativeListener != null) {
                negativeListener.onButtonClick(this, binding.negativeButton);
            }

            if (dismissOnNegative) {
                dismiss();
            }
        });
    }

    /**
     * Hint and prefill are applied only when non-empty. append adds the prefill after whatever the
     * field already holds.
     */
    private void setupInputMode() {
        binding.inputEdit.setVisibility(View.VISIBLE);
        binding.titleText.setVisibility(View.GONE);
        binding.contentScroll.setVisibility(View.GONE);
        binding.progressLayout.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(inputHint)) {
            binding.inputEdit.setHint(inputHint);
        }

        if (!TextUtils.isEmpty(inputPrefill)) {
            binding.inputEdit.append(inputPrefill);
        }

        // The enabled state is set once for the prefill and again on every text change. With no
        // prefill and positiveAlwaysEnabled false, the button starts disabled and grey, then
        // enables at the first character.
        updatePositiveEnabled();

        RxTextView.textChanges(binding.inputEdit).subscribe(text -> updatePositiveEnabled());
    }

    /**
     * Hides the title row entirely when the title is null or empty, instead of showing a blank
     * line.
     */
    private void initTitle() {
        if (!TextUtils.isEmpty(mTitle)) {
            binding.titleText.setText(mTitle);
        } else {
            binding.titleText.setVisibility(View.GONE);
        }
    }

    /**
     * progressLayout must become visible before setProgress is called, because setProgress does
     * nothing while the layout is hidden.
     */
    private void setupProgressMode() {
        binding.contentScroll.setVisibility(View.GONE);
        binding.progressLayout.setVisibility(View.VISIBLE);

        if (mProgressMax > 0) {
            binding.progressBar.setMax(mProgressMax);
        }
        if (mProgress >= 0) {
            setProgress(mProgress);
        }
    }

    /**
     * A custom view wins over the message. The container is cleared first, so repeated
     * setCustomView calls replace the view instead of stacking it. It is added with -1 and -2,
     * meaning match-parent width and wrap-content height.
     */
    private void setupContentMode() {
        binding.progressLayout.setVisibility(View.GONE);

        boolean hasMessage = true;
        binding.contentScroll.setMaxHeight(maxContentHeight);
        if (mContentView != null) {
            binding.contentContainer.setVisibility(View.VISIBLE);
            binding.contentContainer.removeAllViews();
            binding.contentContainer.addView(mContentView, new ViewGroup.LayoutParams(-1, -2));
        } else if (!TextUtils.isEmpty(message)) {
            binding.contentText.setText(message);
            binding.contentText.setGravity(messageGravity);
        } else {
            binding.contentContainer.setVisibility(View.GONE);
            hasMessage = false;
        }

        // Title bottom padding is 0 when content follows it and dp(20) when nothing does.
        binding.titleText.setPadding(0, binding.titleText.getPaddingTop(), 0, hasMessage ? 0 : DensityUtils.dp(20));
    }

    /**
     * Reruns the content setup, which also hides the progress layout and recomputes the title
     * padding, so it can be called after construction.
     */
    public void setCustomView(@NonNull View customView) {
        mContentView = customView;
        setupContentMode();
    }

    public void setPositiveListener(ButtonClickListener listener) {
        positiveListener = listener;
    }

    /**
     * Example: progress 3 with a max of 10 sets the bar to 3 and the text to "3/10".
     */
    public void setProgress(int progress) {
        if (binding.progressLayout.getVisibility() == View.VISIBLE) {
            binding.progressBar.setProgress(progress);
            binding.progressText.setText(String.format(Locale.getDefault(), "%d/%d", progress, mProgressMax));
        }
    }

    /**
     * Switches to the flat disabled colour when disabled and restores the positive selector when
     * enabled again.
     */
    public void setPositiveEnabled(boolean enabled) {
        binding.positiveButton.setEnabled(enabled);
        binding.positiveButton.setTextColor(enabled ? positiveTextColor : disabledTextColor);
    }

    /**
     * positiveAlwaysEnabled overrides the emptiness check on the input text.
     */
    private void updatePositiveEnabled() {
        setPositiveEnabled(positiveAlwaysEnabled || !TextUtils.isEmpty(binding.inputEdit.getText()));
    }
}
