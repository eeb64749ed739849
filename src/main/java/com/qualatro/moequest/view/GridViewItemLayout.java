package com.qualatro.moequest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * Root of one card cell in the content grid (card and delete badge); ContentAdapter finds the
 * cells by this type.
 */
public class GridViewItemLayout extends RelativeLayout {

    public GridViewItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
