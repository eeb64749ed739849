/*
 * Animates falling pictures: addFallObject fills the list with copies, and each onDraw draws every
 * object at the view's current size and then posts an invalidate 16 ms later, so drawing keeps
 * itself going as a loop. The loop stops on its own when the list is empty or the view is not
 * visible, because onDraw returns before posting. clearFallObject empties the list and also
 * cancels a frame that is already posted.
 */
package com.qualatro.moequest.view.fallview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A view over the screen in which pictures fall (FallObject), redrawn about 60 times a second
 * while it has any.
 */
public class FallView extends View {

    /**
     * Delay between frames; 1000 / 16 gives about 62 frames a second.
     */
    private static final int FRAME_MS = 16;

    private final List<FallObject> fallObjects = new ArrayList<>();

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            invalidate();
        }
    };

    public FallView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Adds num falling copies of the object.
     */
    public void addFallObject(FallObject fallObject, int num) {
        for (int i = 0; i < num; i++) {
            // One entry per count from copy(), so a num of 0 or less adds nothing but still
            // redraws.
            fallObjects.add(fallObject.copy());
        }
        invalidate();
    }

    public void clearFallObject() {
        fallObjects.clear();
        removeCallbacks(frame);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (fallObjects.isEmpty() || getVisibility() != VISIBLE) {
            return;
        }
        for (FallObject object : fallObjects) {
            object.drawObject(canvas, getWidth(), getHeight());
        }
        // Removing before posting keeps at most one frame pending, even when another invalidate
        // runs onDraw before the posted one fires.
        removeCallbacks(frame);
        postDelayed(frame, FRAME_MS);
    }
}
