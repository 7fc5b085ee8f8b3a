/*
 * Asks for a star rating through BaseDialog2, using a title with the current community's display
 * name and no negative button. The dialog is not cancelled by outside touches. The rating layout
 * becomes the custom view, and the positive button is enabled only while the rating is above zero.
 * Pressing it reports the bar's progress to the RatingListener, then the default dismiss closes
 * the dialog.
 */
package com.prirara.tribe.android.util.dialog;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.view.LayoutInflater;

import com.prirara.tribe.android.R;
import com.prirara.tribe.android.databinding.RatingDialogBinding;
import com.prirara.tribe.android.util.ResourceUtil;
import com.prirara.tribe.android.util.UserSession;

public class RatingDialog extends BaseDialog2 {

    public interface RatingListener {
        void onRatingChanged(int rating);
    }

    private RatingListener listener;

    public RatingDialog(Context context) {
        super(new MaterialDialogBuilder(context)
                .setTitle(ResourceUtil.getString(R.string.rating_intro_title_template, UserSession.getCurrentCommunity().getDisplayName()))
                .setPositiveTextRes(R.string.confirm_rate)
                .setShowNegative(false)
                .setCanceledOnTouchOutside2(false));

        // Inflated against contentScroll for layout params only. setCustomView then places it in
        // the content container.
        RatingDialogBinding ratingBinding = DataBindingUtil.inflate(LayoutInflater.from(mContext), R.layout.dialog_rating, binding.contentScroll, false);
        setCustomView(ratingBinding.getRoot());

        com.jakewharton.rxbinding2.widget.RxRatingBar.ratingChanges(ratingBinding.ratingBar).subscribe(rating -> setPositiveEnabled(rating > 0));

        // The listener field is read at click time, so setRatingListener can be called after
        // construction.
        setPositiveListener((dialog, btn) -> {
            if (listener != null) {
                listener.onRatingChanged(ratingBinding.ratingBar.getProgress());
            }
        });
    }

    public void setRatingListener(RatingListener listener) {
        this.listener = listener;
    }
}
