/*
 * Shows and hides a view with a 200 ms alpha and scale animation through its ViewPropertyAnimator.
 * show makes the view visible before growing it to full size, and hide shrinks it to zero and then
 * sets it GONE. The showing and hiding flags are set when an animation starts and cleared when it
 * ends or is cancelled, so a repeated call while one runs is ignored.
 */
package com.prirara.tribe.android.util.anim;

import android.animation.Animator;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.support.v4.view.animation.LinearOutSlowInInterpolator;
import android.view.View;

public class ScaleVisibility {

    private final View view;
    private boolean showing;
    private boolean hiding;

    public ScaleVisibility(View view) {
        this.view = view;
    }

    /**
     * Places the pivot at 50% of the width and 60% of the height. It must run after layout,
     * because before that the size is 0 and the pivot lands at the top-left corner.
     */
    public void updatePivot() {
        if (view != null) {
            view.setPivotX(view.getWidth() * 0.5f);
            view.setPivotY(view.getHeight() * 0.6f);
        }
    }

    public void show() {
        if (view == null) {
            return;
        }
        if (showing) {
            return;
        }
        // Visibility is set before animating, so a view left GONE by hide becomes visible and
        // grows from its zero scale.
        view.setVisibility(View.VISIBLE);
        view.animate().setDuration(200).setInterpolator(new LinearOutSlowInInterpolator()).alpha(1).scaleX(1).scaleY(1).setListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                showing = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                showing = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                showing = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }

    public void hide() {
        if (view == null) {
            return;
        }
        if (hiding) {
            return;
        }
        view.animate().setDuration(200).setInterpolator(new FastOutLinearInInterpolator()).alpha(0).scaleX(0).scaleY(0).setListener(new Animator.AnimatorListener() {
            // Set on cancel so that onAnimationEnd, which follows a cancel, does not make the view
            // GONE.
            private boolean cancelled;

            @Override
            public void onAnimationStart(Animator animation) {
                hiding = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!cancelled) {
                    view.setVisibility(View.GONE);
                }
                hiding = false;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
                hiding = false;
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        }).start();
    }
}
