/*
 * Spins the child RotatePan by animating its rotation, so that the chosen sector comes to rest
 * under the top pointer after six turns, and then reports that sector to the listener. A RotatePan
 * child is required, because getPan returns null without one.
 */
package com.qualatro.moequest.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;

import java.util.Random;

/**
 * Holds the wheel (its RotatePan) under a fixed pointer at the top. rotate spins the wheel until
 * the given sector (-1: a random one) is under the pointer, then tells the listener.
 */
public class LuckPanLayout extends FrameLayout {

    private AnimationEndListener animationEndListener;

    public LuckPanLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAnimationEndListener(AnimationEndListener animationEndListener) {
        this.animationEndListener = animationEndListener;
    }

    public void initPan() {
        RotatePan pan = getPan();
        pan.setRotation(0);
        pan.invalidate();
    }

    public void rotate(int position, int delayTime) {
        RotatePan pan = getPan();
        // The sector count is RotatePan's shared static value; with position -1 it must be at
        // least 1 for nextInt.
        final int num = RotatePan.getPanNum();
        final int target = position == -1 ? new Random().nextInt(num) : position;
        pan.invalidate();
        // Taking the current angle modulo 360 keeps each spin about the same length, since the
        // last spin ended far above 360.
        float start = pan.getRotation() % 360;
        // Six turns minus the target's angle. With num 6 and target 2, end is 2160 - 120 = 2040,
        // which is 120 degrees counter-clockwise of upright. That brings sector 2, drawn 120
        // degrees clockwise of the top, up to the pointer.
        float end = 360 * 6 - target * 360f / num;
        ObjectAnimator animator = ObjectAnimator.ofFloat(pan, "rotation", start, end);
        animator.setDuration(4000);
        animator.setStartDelay(delayTime);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (animationEndListener != null) {
                    animationEndListener.endAnimation(target);
                }
            }
        });
        animator.start();
    }

    private RotatePan getPan() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof RotatePan) {
                return (RotatePan) getChildAt(i);
            }
        }
        return null;
    }

    public interface AnimationEndListener {

        void endAnimation(int position);
    }
}
