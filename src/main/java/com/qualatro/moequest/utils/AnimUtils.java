/*
 * Both fades run for 400 ms and set the view's visibility before the animation starts.
 */
package com.qualatro.moequest.utils;

import android.content.Context;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.qualatro.moequest.view.TouchImageView;

/**
 * Fades for the dimming layer behind the card dialogs, and pressed images for their buttons.
 */
public class AnimUtils {

    public static void showView(View view) {
        view.setVisibility(View.VISIBLE);
        AlphaAnimation animation = new AlphaAnimation(0, 1.0f);
        animation.setDuration(400);
        // Clearing first stops any fade still running, so a quick show after a hide starts from
        // the new start value.
        view.clearAnimation();
        view.startAnimation(animation);
    }

    public static void hideView(View view) {
        view.setVisibility(View.GONE);
        AlphaAnimation animation = new AlphaAnimation(1.0f, 0);
        animation.setDuration(400);
        view.clearAnimation();
        view.startAnimation(animation);
    }

    public static void setTouchImageView(TouchImageView view, Context context, int pressedRes, int normalRes) {
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed}, context.getResources().getDrawable(pressedRes));
        // A StateListDrawable uses the first state set that matches, and the empty set matches
        // every state, so it has to be added after the pressed one.
        drawable.addState(new int[]{}, context.getResources().getDrawable(normalRes));
        view.setImageDrawable(drawable);
    }
}
