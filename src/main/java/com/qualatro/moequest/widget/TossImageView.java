/*
 * Chained setters configure the coin; startToss then builds one AnimationSet holding a rotation
 * and every added animation, and plays them together with fill-after so the coin stays in its
 * final pose. The rotation covers circleCount full turns, plus a half turn when result is not 1,
 * which decides which face ends up showing. Each frame, a Camera turns the view about X, Y and Z
 * by the same angle times each axis direction, around the view's centre. circleCount, result,
 * duration and the interpolator are read when startToss runs, while the axis directions are read
 * on every frame.
 */
package com.qualatro.moequest.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.Interpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * A coin: startToss spins it circleCount turns about the chosen axes, together with the other
 * animations added (its flight), and leaves it on the result's face: 1 heads up, -1 turned over.
 */
public class TossImageView extends ImageView {

    private Interpolator interpolator;

    /**
     * Milliseconds for the rotation only; the added animations keep their own durations.
     */
    private int duration;

    private int circleCount;

    /**
     * Multiplier on the angle for this axis, the same for Y and Z: 0 keeps the axis still, -1
     * reverses it and 2 doubles it.
     */
    private int xAxisDirection;

    private int yAxisDirection;

    private int zAxisDirection;

    /**
     * 1 ends heads up; any other value adds 180 degrees.
     */
    private int result = 1;

    /**
     * These stay across tosses until cleareOtherAnimation, and every startToss adds all of them to
     * its new set.
     */
    private List<Animation> otherAnimations = new ArrayList<>();

    public TossImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TossImageView setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
        return this;
    }

    public TossImageView setDuration(int duration) {
        this.duration = duration;
        return this;
    }

    public TossImageView setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        return this;
    }

    public TossImageView setXAxisDirection(int xAxisDirection) {
        this.xAxisDirection = xAxisDirection;
        return this;
    }

    public TossImageView setYAxisDirection(int yAxisDirection) {
        this.yAxisDirection = yAxisDirection;
        return this;
    }

    public TossImageView setZAxisDirection(int zAxisDirection) {
        this.zAxisDirection = zAxisDirection;
        return this;
    }

    public TossImageView setResult(int result) {
        this.result = result;
        return this;
    }

    public void cleareOtherAnimation() {
        otherAnimations.clear();
    }

    public void addOtherAnimation(Animation animation) {
        otherAnimations.add(animation);
    }

    public void startToss() {
        // With false, each child keeps its own interpolator rather than sharing the set's.
        AnimationSet set = new AnimationSet(false);
        // For example, circleCount 3 and result -1 give 3 × 360 + 180 = 1260 degrees.
        Animation toss = new TossAnimation(circleCount * 360 + (result == 1 ? 0 : 180));
        toss.setDuration(duration);
        if (interpolator != null) {
            toss.setInterpolator(interpolator);
        }
        set.addAnimation(toss);
        for (Animation animation : otherAnimations) {
            set.addAnimation(animation);
        }
        set.setFillAfter(true);
        // Drops a toss still running, so the new set starts from its beginning.
        clearAnimation();
        startAnimation(set);
    }

    private class TossAnimation extends Animation {

        private final float degrees;

        private Camera camera;

        private float centerX;

        private float centerY;

        TossAnimation(float degrees) {
            this.degrees = degrees;
            // Keeps the last frame of the rotation, matching fill-after on the set.
            setFillAfter(true);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // A new camera and centre are set up each time the animation starts, from the view's
            // size at that moment.
            camera = new Camera();
            centerX = width / 2f;
            centerY = height / 2f;
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // The angle grows from 0 to degrees as the interpolated time goes from 0 to 1.
            float angle = degrees * interpolatedTime;
            Matrix matrix = t.getMatrix();
            camera.save();
            camera.rotateX(angle * xAxisDirection);
            camera.rotateY(angle * yAxisDirection);
            camera.rotateZ(angle * zAxisDirection);
            // save and restore around the rotations keep them from adding up across frames.
            camera.getMatrix(matrix);
            camera.restore();
            // Moving the centre to the origin before rotating, and back afterwards, makes the view
            // spin about its centre rather than its top-left corner.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }
}
