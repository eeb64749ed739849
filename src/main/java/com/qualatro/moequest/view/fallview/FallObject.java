package com.qualatro.moequest.view.fallview;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import java.util.Random;

/**
 * One kind of falling picture for FallView: its drawable, speed, size and wind. FallView copies it
 * once per falling item; each copy starts at a random place above the view and moves on every
 * frame.
 */
public class FallObject {

    private static final Random random = new Random();

    private final Builder builder;
    private float x;
    private float y;
    private int width;
    private int height;
    private float speed;
    private float wind;
    private boolean placed;

    private FallObject(Builder builder) {
        this.builder = builder;
    }

    /**
     * A copy of this object; it takes its random place above the view when first drawn, once the
     * view has its size.
     */
    FallObject copy() {
        return new FallObject(builder);
    }

    private void reset(int parentWidth, int parentHeight) {
        float scale = builder.randomSize ? 0.5f + random.nextFloat() * 0.5f : 1f;
        width = (int) (builder.width * scale);
        height = (int) (builder.height * scale);
        speed = builder.randomSpeed ? builder.speed * (0.5f + random.nextFloat()) : builder.speed;
        wind = builder.randomWind ? builder.wind * (random.nextFloat() * 2 - 1) : builder.wind;
        x = random.nextInt(Math.max(parentWidth - width, 1));
        y = -height;
    }

    /**
     * Moves one frame and draws; an item that left the view starts again at the top.
     */
    void drawObject(Canvas canvas, int parentWidth, int parentHeight) {
        if (!placed) {
            reset(parentWidth, parentHeight);
            y = -random.nextInt(Math.max(parentHeight, 1)) - height;
            placed = true;
        }
        y += speed;
        x += wind;
        if (builder.windChange && random.nextInt(20) == 0) {
            wind = -wind;
        }
        if (y > parentHeight || x < -width || x > parentWidth) {
            reset(parentWidth, parentHeight);
        }
        builder.drawable.setBounds((int) x, (int) y, (int) x + width, (int) y + height);
        builder.drawable.draw(canvas);
    }

    public static class Builder {
        private final Drawable drawable;
        private int speed = 10;
        private boolean randomSpeed;
        private int width = 50;
        private int height = 50;
        private boolean randomSize;
        private int wind;
        private boolean randomWind;
        private boolean windChange;

        public Builder(Drawable drawable) {
            this.drawable = drawable;
        }

        public Builder setSpeed(int speed, boolean randomSpeed) {
            this.speed = speed;
            this.randomSpeed = randomSpeed;
            return this;
        }

        public Builder setSize(int width, int height, boolean randomSize) {
            this.width = width;
            this.height = height;
            this.randomSize = randomSize;
            return this;
        }

        public Builder setWind(int level, boolean randomWind, boolean windChange) {
            this.wind = level;
            this.randomWind = randomWind;
            this.windChange = windChange;
            return this;
        }

        public FallObject build() {
            return new FallObject(this);
        }
    }
}
