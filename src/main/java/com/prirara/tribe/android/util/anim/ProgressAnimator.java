/*
 * Builds one looping pulse on two views of the click-tip layout. The inner circle fades in and
 * grows to 1.4x for 400 ms, then shrinks back for 400 ms. From 800 ms, the inner circle's alpha
 * falls back to 0.1 over 1000 ms while the outer circle doubles in size. In that same window the
 * outer circle fades in to 0.3 over 300 ms and back out over 700 ms, so one cycle lasts 1800 ms.
 * start and cancel must be used as a pair, because looping relies on a listener that cancel
 * removes.
 */
package com.prirara.tribe.android.util.anim;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;

import com.prirara.tribe.android.databinding.LayoutClickTipBinding;

public class ProgressAnimator {

    private final AnimatorSet mAnimatorSet;

    public ProgressAnimator(LayoutClickTipBinding binding) {
        ObjectAnimator aplhaC1Animation = ObjectAnimator.ofFloat(binding.innerCircle, "alpha", 0.1f, 0.3f).setDuration(400);
        ObjectAnimator scaleC1XAnimation = ObjectAnimator.ofFloat(binding.innerCircle, "scaleX", 1.0f, 1.4f).setDuration(400);
        ObjectAnimator scaleC1YAnimation = ObjectAnimator.ofFloat(binding.innerCircle, "scaleY", 1.0f, 1.4f).setDuration(400);
        ObjectAnimator scaleC1XAnimation2 = ObjectAnimator.ofFloat(binding.innerCircle, "scaleX", 1.4f, 1.0f).setDuration(400);
        ObjectAnimator scaleC1YAnimation2 = ObjectAnimator.ofFloat(binding.innerCircle, "scaleY", 1.4f, 1.0f).setDuration(400);

        // Despite its name, this animates the inner circle's alpha, not the outer one.
        ObjectAnimator alphaC2Animation = ObjectAnimator.ofFloat(binding.innerCircle, "alpha", 0.3f, 0.1f).setDuration(1000);
        ObjectAnimator scaleC2XAnimation = ObjectAnimator.ofFloat(binding.outCircle, "scaleX", 1f, 2.0f).setDuration(1000);
        ObjectAnimator scaleC2YAnimation = ObjectAnimator.ofFloat(binding.outCircle, "scaleY", 1f, 2.0f).setDuration(1000);

        ObjectAnimator alphaC2Animation1 = ObjectAnimator.ofFloat(binding.outCircle, "alpha", 0.0f, 0.3f).setDuration(300);
        ObjectAnimator alphaC2Animation2 = ObjectAnimator.ofFloat(binding.outCircle, "alpha", 0.3f, 0.0f).setDuration(700);

        mAnimatorSet = new AnimatorSet();
        mAnimatorSet.play(aplhaC1Animation).with(scaleC1XAnimation).with(scaleC1YAnimation);
        mAnimatorSet.play(scaleC1XAnimation2).with(scaleC1YAnimation2).after(aplhaC1Animation);
        mAnimatorSet.play(alphaC2Animation).with(scaleC2XAnimation).with(scaleC2YAnimation).after(scaleC1XAnimation2);
        // The outer fade-in starts together with the inner fade-back, and the fade-out follows it,
        // so the 300 ms and 700 ms steps fill that 1000 ms window.
        mAnimatorSet.play(alphaC2Animation1).before(alphaC2Animation2).with(alphaC2Animation);
    }

    public void start() {
        // Clearing listeners first stops repeated start calls from stacking restart listeners.
        cancel();
        mAnimatorSet.start();
        mAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Restarting on end makes the set loop until cancel is called.
                mAnimatorSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    public void cancel() {
        // Listeners are removed before cancelling because AnimatorSet.cancel also triggers
        // onAnimationEnd, which would otherwise restart the loop.
        mAnimatorSet.removeAllListeners();
        mAnimatorSet.cancel();
    }
}
