/*
 * Shows a full-width sheet anchored to the bottom of the screen, with five options and a cancel
 * control. The constructor inflates the layout, and init sets it as content, makes the dialog
 * cancelable, lays out the window and wires the clicks through ViewThrottle. Each option dismisses
 * the sheet and then calls the matching ShareListener method, while cancel only dismisses.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.PopShareBinding;
import com.prirara.tribe.android.util.rx.ViewThrottle;

public class ShareDialog extends BaseBottomDialog {

    private final PopShareBinding binding;
    private ShareListener listener;
    private String mTitle;

    public ShareDialog(Context context) {
        super(context, R.style.Dialog_Bottom);
        // Inflated with no parent and not attached; init then makes its root the dialog's content.
        binding = (PopShareBinding) DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.pop_share, null, false);
        init();
    }

    private void init() {
        setContentLayout(binding.getRoot());
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        applyWindowLayout();
        ViewThrottle.throttleClicks(binding.cancel).subscribe(o -> dismiss());
        // The listener is read when the click arrives, so it may be set after construction; with
        // none set, a tap only closes the sheet.
        ViewThrottle.throttleClicks(binding.optionFirst).subscribe(o -> {
            dismiss();
            if (null != listener) {
                listener.onFirstOption();
            }
        });
        ViewThrottle.throttleClicks(binding.optionSecond).subscribe(o -> {
            dismiss();
            if (null != listener) {
                listener.onSecondOption();
            }
        });
        ViewThrottle.throttleClicks(binding.optionThird).subscribe(o -> {
            dismiss();
            if (null != listener) {
                listener.onThirdOption();
            }
        });
        ViewThrottle.throttleClicks(binding.optionFourth).subscribe(o -> {
            dismiss();
            if (null != listener) {
                listener.onFourthOption();
            }
        });
        ViewThrottle.throttleClicks(binding.optionFifth).subscribe(o -> {
            dismiss();
            if (null != listener) {
                listener.onFifthOption();
            }
        });
    }

    /**
     * getWindow can return null, and then the default layout stays. Clearing the decor padding
     * lets the MATCH_PARENT width reach the screen edges, and BOTTOM gravity pins the sheet to the
     * bottom.
     */
    private void applyWindowLayout() {
        Window window = getWindow();
        if (null != window) {
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
            wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wl);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    /**
     * A null listener turns every option into a plain dismiss button; the title is kept in mTitle.
     */
    public void setListenerAndTitle(ShareListener listener, @NonNull String mTitle) {
        this.listener = listener;
        this.mTitle = mTitle;
    }

    /**
     * One method per option view, optionFirst through optionFifth, each called after the dialog
     * has been dismissed.
     */
    public interface ShareListener {
        void onFirstOption();

        void onSecondOption();

        void onThirdOption();

        void onFourthOption();

        void onFifthOption();
    }
}
