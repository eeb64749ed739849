// Stand-in for the SimpleRatingBar library's view, written from how LoneDetailActivity uses it:
// this app's build can't have the real library. It shows the rating it is given as five stars,
// filled up to the rating (a half rating fills half a star); it takes no touch input.
package com.iarcuschin.simpleratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class SimpleRatingBar extends View {

    private static final int STARS = 5;
    private static final int COLOR = 0xFFFFB300;

    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private final float density;
    private float rating;

    /**
     * The attributes go only to View, so any rating-bar settings in the layout (star count,
     * colours, step size) have no effect here, unlike the library, which reads them. This stub
     * also always draws five stars in one fixed colour and ignores touch, whereas the library's
     * bar lets the user change the rating unless it is set as an indicator.
     */
    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        fillPaint.setColor(COLOR);
        fillPaint.setStyle(Paint.Style.FILL);
        borderPaint.setColor(COLOR);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(density);
    }

    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STARS, rating));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (24 * density);
        int gap = (int) (4 * density);
        int width = getPaddingLeft() + getPaddingRight() + STARS * size + (STARS - 1) * gap;
        int height = getPaddingTop() + getPaddingBottom() + size;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float gap = 4 * density;
        float availableWidth = getWidth() - getPaddingLeft() - getPaddingRight() - (STARS - 1) * gap;
        float availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        float size = Math.min(availableWidth / STARS, availableHeight);
        if (size <= 0) {
            return;
        }
        float top = getPaddingTop() + (availableHeight - size) / 2;
        for (int i = 0; i < STARS; i++) {
            float left = getPaddingLeft() + i * (size + gap);
            makeStar(left, top, size);
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(star, fillPaint);
                canvas.restore();
            }
            canvas.drawPath(star, borderPaint);
        }
    }

    private void makeStar(float left, float top, float size) {
        float cx = left + size / 2;
        float cy = top + size / 2;
        float outer = size / 2 - borderPaint.getStrokeWidth();
        float inner = outer * 0.4f;
        star.reset();
        for (int p = 0; p < 10; p++) {
            double angle = -Math.PI / 2 + p * Math.PI / 5;
            float r = p % 2 == 0 ? outer : inner;
            float x = cx + (float) (r * Math.cos(angle));
            float y = cy + (float) (r * Math.sin(angle));
            if (p == 0) {
                star.moveTo(x, y);
            } else {
                star.lineTo(x, y);
            }
        }
        star.close();
    }
}
