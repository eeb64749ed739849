/*
 * Turns a view once about the vertical line through the given centre, using a Camera for the 3D
 * look. The angle follows the interpolated time, negated for anticlockwise.
 */
package com.qualatro.moequest.view;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.animation.Animation;
import android.view.animation.Transformation;

/**
 * A card flip: one full turn about the vertical axis through (centerX, centerY), clockwise or
 * not, in 810 ms.
 */
public class RotateAnimation extends Animation {

    private final float centerX;

    private final float centerY;

    private final boolean clockwise;

    private Camera camera;

    public RotateAnimation(float centerX, float centerY, boolean clockwise) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.clockwise = clockwise;
        setDuration(810);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The Camera is created here, so applyTransformation works only after the framework has
        // initialized the animation.
        camera = new Camera();
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // An interpolatedTime of 0.25 gives 90 degrees, with the card edge-on; 0.5 gives 180,
        // showing its back.
        float degrees = 360 * interpolatedTime * (clockwise ? 1 : -1);
        Matrix matrix = t.getMatrix();
        camera.save();
        camera.rotateY(degrees);
        camera.getMatrix(matrix);
        camera.restore();
        // Camera rotates about the origin, so the centre is moved to the origin and then back,
        // making it the pivot.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }
}
