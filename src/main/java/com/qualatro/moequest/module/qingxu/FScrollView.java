package com.qualatro.moequest.module.qingxu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Lets a vertical ScrollView share touches with its child views: it takes over a move only when
 * the move is more vertical than horizontal.
 */
public class FScrollView extends ScrollView {
    private float mLastXIntercept = 0;
    private float mLastYIntercept = 0;

    public FScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //处理ScrollView嵌套ListView，实现ListView滑动的方法
        boolean intercepted = false;
        // ACTION_MASK strips the pointer index bits, so events from extra fingers still compare
        // against the plain action constants.
        int action = ev.getAction() & MotionEvent.ACTION_MASK;
        float x = ev.getX();
        float y = ev.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Passing the down event to ScrollView lets it record where the gesture started,
                // while this view still does not intercept.
                super.onInterceptTouchEvent(ev);
                // 在行为开始时，不拦截event
                intercepted = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaX = x - mLastXIntercept;
                float deltaY = y - mLastYIntercept;
                //竖直方向的移动大于水平方向时拦截，由ScrollView处理；
                //否则交给子组件（如ListView）处理
                if (Math.abs(deltaX) < Math.abs(deltaY)) {
                    intercepted = true;
                } else {
                    intercepted = false;
                }
                break;
            case MotionEvent.ACTION_UP:
            default:
                intercepted = false;
                break;
        }
        // The point is stored on every event, down included, so each move is measured from the
        // previous event.
        mLastXIntercept = x;
        mLastYIntercept = y;

        return intercepted;
    }
}
