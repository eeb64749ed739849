/*
 * Draws the wheel as panNum equal pie sectors in two alternating colours, each labelled with
 * names[i] at 60 percent of the radius. panNum and names are static, shared by every RotatePan and
 * read by LuckPanLayout. So checkPanState must run before drawing, and names needs at least panNum
 * entries.
 */
package com.qualatro.moequest.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wheel's face: one sector a name, sector 0 centred at the top, the next ones clockwise.
 * The names are set for the wheel with checkPanState.
 */
public class RotatePan extends View {

    private static int panNum;

    private static String[] names = new String[0];

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF rect = new RectF();

    public RotatePan(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public static void checkPanState(Context context, int num, String[] strs) {
        panNum = num;
        names = strs;
    }

    static int getPanNum() {
        return panNum;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no sectors set, nothing is drawn.
        if (panNum < 1) {
            return;
        }
        // The wheel is the largest circle centred in the view.
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        float angle = 360f / panNum;
        paint.setTextSize(radius / 6);
        for (int i = 0; i < panNum; i++) {
            paint.setColor(i % 2 == 0 ? Color.rgb(255, 204, 128) : Color.rgb(255, 138, 128));
            // Canvas angles start at 3 o'clock and grow clockwise, so -90 is the top. With panNum
            // 4, sector 0 spans -135 to -45 and is centred at the top.
            canvas.drawArc(rect, -90 - angle / 2 + i * angle, angle, true, paint);
            double middle = Math.toRadians(-90 + i * angle);
            paint.setColor(Color.BLACK);
            canvas.drawText(names[i], cx + (float) Math.cos(middle) * radius * 0.6f,
                    cy + (float) Math.sin(middle) * radius * 0.6f, paint);
        }
    }
}
