package com.qualatro.moequest.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * A dialog's image button; AnimUtils.setTouchImageView gives it its pressed and normal images.
 */
public class TouchImageView extends ImageView {

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
