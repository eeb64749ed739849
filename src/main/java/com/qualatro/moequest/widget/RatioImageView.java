/*
 * Measures to the width it is offered and a height scaled by originalHeight / originalWidth once
 * setOriginalSize has given both as positive values; until then it measures as a plain ImageView.
 */
package com.qualatro.moequest.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView whose height follows its width in the ratio of the original size it is given.
 */
public class RatioImageView extends ImageView {

    private int originalWidth;
    private int originalHeight;

    public RatioImageView(Context context) {
        super(context);
    }

    public RatioImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This does not request a new layout, so it must run before the view is measured to take
     * effect.
     */
    public void setOriginalSize(int originalWidth, int originalHeight) {
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (originalWidth > 0 && originalHeight > 0) {
            // The width mode is ignored and the size is used as given; a size of 0 also makes the
            // height 0.
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Multiplying first keeps precision, and integer division rounds down: a width of 1080
            // with an original size of 800×600 gives 1080 × 600 / 800 = 810.
            int height = width * originalHeight / originalWidth;
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
