/*
 * UI helpers that turn drawables into bitmaps, play an overlay animation for gained reputation
 * that may chain into a level-up overlay, run the rating and feedback dialog flow, and strip
 * character spans from editable text. The reputation overlay is added straight into the activity's
 * content view and is removed when its animator set ends. If the reported level is above the
 * stored member level, the upgrade overlay follows and the session member is updated. A five-star
 * rating leads to an app-store prompt, and any other rating leads to a feedback form that posts to
 * the API.
 */
package com.prirara.tribe.android.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.text.Editable;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.airbnb.lottie.LottieComposition;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.prirara.tribe.android.JalveVanApplication;
import com.prirara.tribe.android.R;
import com.prirara.tribe.android.client.ApiClient;
import com.prirara.tribe.android.databinding.FeedbackDialogBinding;
import com.prirara.tribe.android.databinding.ReputationLayoutBinding;
import com.prirara.tribe.android.databinding.UpgradeLayoutBinding;
import com.prirara.tribe.android.model.api.request.FeedbackRequest;
import com.prirara.tribe.android.model.api.response.ErrorModel;
import com.prirara.tribe.android.model.blog.Member;
import com.prirara.tribe.android.module.base.JalveVanActivity;
import com.prirara.tribe.android.ui.widget.richeditor.span.RichEditorSpan;
import com.prirara.tribe.android.util.dialog.BaseDialog;
import com.prirara.tribe.android.util.dialog.BaseDialog2;
import com.prirara.tribe.android.util.dialog.RatingDialog;
import com.prirara.tribe.android.util.rx.RxTransformers;
import com.prirara.tribe.android.util.rx.ViewThrottle;

import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;

import io.reactivex.disposables.Disposable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditableUtil {

    /**
     * Loads the drawable through ResourceUtil's Resources and hands it to drawableToBitmap; width
     * and height only matter when the drawable is not a BitmapDrawable holding a bitmap.
     */
    public static Bitmap getDrawableBitmap(@DrawableRes int resourceId,
                                           int width,
                                           int height) {
        Drawable drawable = ResourceUtil.getResources()
                                        .getDrawable(resourceId);
        return drawableToBitmap(drawable, width, height);
    }

    public static Bitmap drawableToBitmap(Drawable drawable,
                                          int width,
                                          int height) {
        // A BitmapDrawable's own bitmap is returned as is, at its native size, ignoring width and
        // height, so the caller shares that bitmap object with the drawable.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        // Non-positive sizes are clamped to 1 because createBitmap rejects zero or negative
        // dimensions; for example width 0 and height 48 give a 1x48 bitmap.
        Bitmap bitmap =
                Bitmap.createBitmap(width <= 0 ? 1 : width, height <= 0 ? 1 : height,
                                    Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The drawable's bounds are overwritten to fill the canvas, and that change stays on the
        // passed drawable instance after the call.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * The root is inflated without a parent and then added to android.R.id.content, so it draws
     * over the activity's whole layout.
     */
    public static void showReputationAnimation(Activity activity,
                                               ErrorModel errorModel) {
        final ReputationLayoutBinding binding =
                DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.layout_reputation, null,
                                        false);
        ((ViewGroup) activity.getWindow()
                             .getDecorView()
                             .findViewById(android.R.id.content)).addView(binding.getRoot());
        // The enter and leave animators scale the content card between 0 and 1 on both axes over
        // 400 ms.
        ObjectAnimator enterAnimatorX =
                ObjectAnimator.ofFloat(binding.contentLayout, "scaleX", 0.0f, 1.0f)
                              .setDuration(400);

        ObjectAnimator enterAnimatorY =
                ObjectAnimator.ofFloat(binding.contentLayout, "scaleY", 0.0f, 1.0f)
                              .setDuration(400);

        ObjectAnimator leaveAnimatorX =
                ObjectAnimator.ofFloat(binding.contentLayout, "scaleX", 1.0f, 0.0f)
                              .setDuration(400);

        ObjectAnimator leaveAnimatorY =
                ObjectAnimator.ofFloat(binding.contentLayout, "scaleY", 1.0f, 0.0f)
                              .setDuration(400);

        // The reduce and raise animators scale the reputation view between 1.0 and 0.8 in 100 ms
        // steps.
        ObjectAnimator reduceXAnimator =
                ObjectAnimator.ofFloat(binding.reputation, "scaleX", 1.0f, 0.8f)
                              .setDuration(100);

        ObjectAnimator reduceYAnimator =
                ObjectAnimator.ofFloat(binding.reputation, "scaleY", 1.0f, 0.8f)
                              .setDuration(100);

        ObjectAnimator raiseXAnimator =
                ObjectAnimator.ofFloat(binding.reputation, "scaleX", 0.8f, 1.0f)
                              .setDuration(100);

        ObjectAnimator raiseYAnimator =
                ObjectAnimator.ofFloat(binding.reputation, "scaleY", 0.8f, 1.0f)
                              .setDuration(100);

        ObjectAnimator backGroundAlpha =
                ObjectAnimator.ofFloat(binding.blackBackground, "alpha", 0.0f, 1.0f)
                              .setDuration(400);

        ObjectAnimator backGroundLeaveAlpha =
                ObjectAnimator.ofFloat(binding.blackBackground, "alpha", 1.0f, 0.0f)
                              .setDuration(400);

        // The gained number fades in, grows from 0.2 scale and slides up 100 px over 500 ms, and
        // fades out over 500 ms later.
        ObjectAnimator reputationNumberAlpha =
                ObjectAnimator.ofFloat(binding.reputationNumber, "alpha", 0.0f, 1.0f)
                              .setDuration(500);

        ObjectAnimator reputationNumberLeaveAlpha =
                ObjectAnimator.ofFloat(binding.reputationNumber, "alpha", 1.0f, 0.0f)
                              .setDuration(500);

        ObjectAnimator reputationScaleX =
                ObjectAnimator.ofFloat(binding.reputationNumber, "scaleX", 0.2f, 1.0f)
                              .setDuration(500);

        ObjectAnimator reputationScaleY =
                ObjectAnimator.ofFloat(binding.reputationNumber, "scaleY", 0.2f, 1.0f)
                              .setDuration(500);

        ObjectAnimator reputationTranslationY =
                ObjectAnimator.ofFloat(binding.reputationNumber, "translationY", 100f, 0f)
                              .setDuration(500);

        // The number starts at alpha 0 so it stays hidden until secondAnimatorSet fades it in.
        binding.reputationNumber.setText(activity.getString(R.string.plus_rep, errorModel.addedReputation));
        binding.reputationNumber.setAlpha(0f);

        binding.reputationText.setText(activity.getString(R.string.plus_rep_text,
                                                          errorModel.addedReputation));

        // The title combines the total reputation with the level that ResourceUtil derives from
        // that score.
        binding.title.setText(activity.getString(R.string.rep,
                                                 errorModel.reputation, ResourceUtil.getLevelByScore(errorModel.reputation)));

        binding.reputationTitle.setText(errorModel.title);

        binding.levelImage.setImageDrawable(LevelDrawables.getLevelDrawable(activity, errorModel.level));

        AnimatorSet firstAnimatorSet = new AnimatorSet();
        firstAnimatorSet.play(enterAnimatorX)
                        .with(enterAnimatorY)
                        .with(backGroundAlpha);
        // Once the card and background have finished entering, the level view animates to the new
        // reputation total.
        firstAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                binding.levelView.setReputationAnimated(errorModel.reputation, true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });


        AnimatorSet secondAnimatorSet = new AnimatorSet();
        secondAnimatorSet.play(reputationTranslationY)
                         .with(reputationScaleX)
                         .with(reputationScaleY)

                         .with(reputationNumberAlpha);

        AnimatorSet thirdAnimatorSet = new AnimatorSet();
        thirdAnimatorSet.play(reduceXAnimator)
                        .with(reduceYAnimator);
        AnimatorSet fourthAnimatorSet = new AnimatorSet();
        fourthAnimatorSet.play(raiseXAnimator)
                         .with(raiseYAnimator);
        AnimatorSet fifthAnimatorSet = new AnimatorSet();
        fifthAnimatorSet.play(reduceXAnimator)
                        .with(reduceYAnimator);
        AnimatorSet sixthAnimatorSet = new AnimatorSet();
        sixthAnimatorSet.play(raiseXAnimator)
                        .with(raiseYAnimator);
        AnimatorSet thirdSetSet = new AnimatorSet();
        thirdSetSet.playSequentially(thirdAnimatorSet, fourthAnimatorSet, fifthAnimatorSet, sixthAnimatorSet);

        // seventhAnimatorSet runs the scale sequence of thirdSetSet together with the number's 500
        // ms fade-out.
        AnimatorSet seventhAnimatorSet = new AnimatorSet();
        seventhAnimatorSet.play(thirdSetSet)
                          .with(reputationNumberLeaveAlpha);

        AnimatorSet eighthSet = new AnimatorSet();
        // after(2000) holds for 2 seconds before the card and background scale and fade away.
        eighthSet.play(leaveAnimatorX)
                 .with(leaveAnimatorY)
                 .with(backGroundLeaveAlpha)
                 .after(2000);

        AnimatorSet animatorSet = new AnimatorSet();
        // The four stages run one after another: card entry, number reveal, pulse with number
        // fade-out, then the delayed exit.
        animatorSet.playSequentially(firstAnimatorSet,
                                     secondAnimatorSet,
                                     seventhAnimatorSet,
                                     eighthSet);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the overlay is taken out of the content view before any upgrade
                // overlay is added there.
                View parent = activity.getWindow()
                                      .getDecorView()
                                      .findViewById(android.R.id.content);
                if (parent != null) {
                    ((ViewGroup) parent).removeView(binding.getRoot());
                }
                Member currentMember = UserSession.getCurrentMember();
                // The member's stored level is raised right after the upgrade overlay is shown, so
                // a later call reporting the same level does not show it again.
                if (currentMember.level < errorModel.level) {
                    showUpgradeDialog(activity, errorModel.level);
                    currentMember.level = errorModel.level;
                    UserSession.onMemberUpdate(currentMember);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

    }

    /**
     * Adds the level-up overlay only if the content view exists. It shows a 300 ms background
     * fade, then the Lottie animation, then after 800 ms fades in the action layout; OK removes
     * the overlay from the same content view.
     */
    public static void showUpgradeDialog(Activity activity,
                                         int level) {
        View parent = activity.getWindow()
                              .getDecorView()
                              .findViewById(android.R.id.content);
        if (parent != null) {
            final UpgradeLayoutBinding binding =
                    DataBindingUtil.inflate(activity.getLayoutInflater(), R.layout.layout_upgrade, null,
                                            false);
            ((ViewGroup) parent).addView(binding.getRoot());

            ObjectAnimator backGroundAlpha =
                    ObjectAnimator.ofFloat(binding.background, "alpha", 0.0f, 1.0f)
                                  .setDuration(300);
            backGroundAlpha.start();

            ViewThrottle.throttleClicks(binding.okButton)
                        .subscribe(click -> ((ViewGroup) parent).removeView(binding.getRoot()));

            backGroundAlpha.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.upgradeAnimation.setVisibility(View.VISIBLE);
                    // The action layout becomes visible 800 ms after the background fade ends and
                    // then fades in over 300 ms.
                    binding.actionLayout.postDelayed(() -> {
                        binding.actionLayout.setVisibility(View.VISIBLE);
                        ObjectAnimator.ofFloat(binding.actionLayout, "alpha", 0.0f, 1.0f)
                                      .setDuration(300)
                                      .start();
                    }, 800);
                    try {
                        // The whole animation JSON is read from assets and parsed so two image
                        // entries can be changed before Lottie builds a composition from it.
                        InputStream stream = activity.getAssets().open("upgrade.json");
                        byte[] bytes = new byte[stream.available()];
                        stream.read(bytes);
                        stream.close();
                        JSONObject json = new JSONObject(new String(bytes, "UTF-8"));
                        // Image files named by the JSON are looked up under the assets images
                        // folder.
                        binding.upgradeAnimation.setImageAssetsFolder("images");
                        // point the animation's images at the previous and the new level badge
                        JSONArray assets = json.optJSONArray("assets");
                        // For level 5, asset 1 becomes lv4.png and asset 0 becomes lv5.png.
                        assets.optJSONObject(1).put("p", "lv" + (level - 1) + ".png");
                        assets.optJSONObject(0).put("p", "lv" + level + ".png");
                        // The composition is built asynchronously from the edited JSON and starts
                        // playing once the callback delivers it.
                        LottieComposition.Factory.fromJsonString(json.toString(), composition -> {
                            binding.upgradeAnimation.setComposition(composition);
                            binding.upgradeAnimation.playAnimation();
                        });
                    } catch (JSONException e) {
                        ThrowableExtension.printStackTrace(e);
                    } catch (IOException e) {
                        ThrowableExtension.printStackTrace(e);
                    }
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
        }

    }

    /**
     * The activity is held weakly inside the listener, so a rating that arrives after the activity
     * is gone opens no further dialog.
     */
    public static void showRatingDialog(JalveVanActivity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        RatingDialog ratingDialog = new RatingDialog(activity);
        ratingDialog.setRatingListener(rating -> {
            if (activityWeakReference.get() != null) {
                // Exactly 5 leads to the store prompt; any other value opens the feedback form.
                if (rating == 5) {
                    showRatingPrompt(activityWeakReference.get());
                } else {
                    // The cast holds because the referent is the JalveVanActivity passed in
                    // above.
                    showFeedbackDialog((JalveVanActivity) activityWeakReference.get());
                }
            }
            // have_rating is stored as true for any rating, even when the activity is no longer
            // referenced.
            JalveVanApplication.getPreferences()
                                 .putBoolean("have_rating", true);
        });
        ratingDialog.show();
    }

    /**
     * Asks for a store rating; tapping outside does not dismiss the dialog, and the positive
     * action opens the store only while the activity is still referenced.
     */
    private static void showRatingPrompt(Activity activity) {
        WeakReference<Activity> activityWeakReference = new WeakReference<Activity>(activity);
        BaseDialog2.MaterialDialogBuilder builder =
                new BaseDialog2.MaterialDialogBuilder(activity)
                        .setTitleRes(R.string.thanks_for_liking)
                        .setMessageRes(R.string.rating_intro_content)
                        .setPositiveTextRes(R.string.goto_store_for_rating)
                        .setNegativeTextRes(R.string.rate_later)
                        .setCanceledOnTouchOutside2(false)
                        .setPositiveListener((dialog, action) -> {
                            if (activityWeakReference.get() != null) {
                                AppLauncher.openAppStore(activityWeakReference.get());
                            }
                        });
        builder.buildAndShow();
    }

    /**
     * Keeps the rich editor's own RichEditorSpan instances and removes every other CharacterStyle
     * span across the whole text.
     */
    public static void removeForeignSpans(Editable text) {
        // getSpans returns a new array, so removing spans while looping over it does not disturb
        // the iteration.
        CharacterStyle[] spans = text.getSpans(0, text.length(), CharacterStyle.class);
        for (CharacterStyle span : spans) {
            if (!(span instanceof RichEditorSpan)) {
                text.removeSpan(span);
            }
        }
    }

    /**
     * Removes every CharacterStyle span, RichEditorSpan ones included; spans of other types, such
     * as paragraph styles, are kept.
     */
    public static void clearSpans(Editable text) {
        CharacterStyle[] spans = text.getSpans(0, text.length(), CharacterStyle.class);
        for (CharacterStyle span : spans) {
            text.removeSpan(span);
        }
    }

    /**
     * The form edits the FeedbackRequest set on the binding, and the submit button is enabled only
     * while the text field is non-empty.
     */
    public static void showFeedbackDialog(JalveVanActivity activity) {
        FeedbackRequest request = new FeedbackRequest();

        BaseDialog dialog = new BaseDialog(activity, R.style.Dialog);
        dialog.setCanceledOnTouchOutside(false);
        FeedbackDialogBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.dialog_feedback_layout, null, false);
        binding.setItem(request);
        binding.submit.setOnClickListener(v -> {
            // The check reads request.content rather than the EditText; an empty value shows the
            // hint toast and sends nothing.
            if (TextUtils.isEmpty(request.content)) {
                ToastUtils.show(R.string.feedback_hint);
            } else {
                KeyboardUtil.hideKeyboard(binding.content);
                // The request runs through RxTransformers.withLoadingOnIo, and on success the
                // dialog closes and a confirmation toast is shown.
                ApiClient.getApi()
                         .feedback(request)
                         .compose(RxTransformers.withLoadingOnIo(activity))
                         .subscribe(result -> {
                             dialog.dismiss();
                             ToastUtils.show(R.string.feedback_success);
                         });
            }
        });
        binding.close.setOnClickListener(v -> {
            KeyboardUtil.hideKeyboard(binding.content);
            dialog.dismiss();
        });
        // textChanges emits the current text on subscribe, so submit starts disabled for an empty
        // field.
        Disposable disposable = RxTextView.textChanges(binding.content).subscribe(s -> binding.submit.setEnabled(!TextUtils.isEmpty(s)));
        dialog.setContentView(binding.getRoot());
        // Disposing on dismiss ends the text-change subscription when the dialog closes.
        dialog.setOnDismissListener(dialog1 -> {
            disposable.dispose();
        });
        // Focus and keyboard are requested once the dialog is showing and its window can take
        // input.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                binding.content.requestFocus();
                KeyboardUtil.showKeyboard(binding.content);
            }
        });
        binding.content.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                // SOFT_INPUT_STATE_ALWAYS_VISIBLE asks the dialog window to keep the keyboard open
                // whenever the field gains focus.
                dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
                KeyboardUtil.showKeyboard(binding.content);
            }
        });
        dialog.show();
    }
}
