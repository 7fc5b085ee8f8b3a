/*
 * Moves a float between an "on" and an "off" value when setShown is called. It animates only when
 * the target view has been laid out, and otherwise it jumps straight to the value. onValueChanged
 * fires for each distinct intermediate value, and onStateChanged fires once per actual state flip.
 * The state starts as off with a current value of 0, so with the default values an initial
 * setShown(false) does nothing.
 */
package com.prirara.tribe.android.util.anim;

import android.animation.ValueAnimator;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public abstract class FloatAnimator {

    private final View target;
    private final int mDuration;

    /**
     * Created on the first animated change and reused afterwards, so only one update listener is
     * ever attached.
     */
    private ValueAnimator mAnimator;
    private final float onValue;
    private final float offValue;
    private float currentValue;
    private boolean isOn;

    public FloatAnimator(View view, int duration) {
        this(view, duration, 1, 0);
    }

    public FloatAnimator(View view, int duration, float onValue, float offValue) {
        this.target = view;
        this.mDuration = duration;
        this.onValue = onValue;
        this.offValue = offValue;
    }

    protected abstract void onValueChanged(float value);

    protected abstract void onStateChanged(boolean on);

    public void setShown(boolean shown) {
        boolean animated = target != null && ViewCompat.isLaidOut(target);
        applyState(shown, animated);
    }

    private void applyState(boolean on, boolean animated) {
        // Repeated calls with the same state are ignored, so neither callback fires twice for one
        // state.
        if (isOn != on) {
            if (animated) {
                animateTo(on ? onValue : offValue);
            } else {
                setValue(on ? onValue : offValue);
            }
            isOn = on;
            onStateChanged(on);
        }
    }

    private void animateTo(float toValue) {
        if (mAnimator == null) {
            mAnimator = new ValueAnimator();
            mAnimator.setDuration(mDuration);
            mAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            mAnimator.addUpdateListener(animation -> setValue((float) mAnimator.getAnimatedValue()));
        } else if (mAnimator.isRunning()) {
            mAnimator.cancel();
        }
        // Each animation starts from currentValue, not from an end point, so a reversal mid-way
        // continues smoothly from where the value stands.
        mAnimator.setFloatValues(currentValue, toValue);
        mAnimator.start();
    }

    private void setValue(float value) {
        // Equal values are filtered out, so subclasses are not told about no-op updates.
        if (value != currentValue) {
            currentValue = value;
            onValueChanged(value);
        }
    }
}
