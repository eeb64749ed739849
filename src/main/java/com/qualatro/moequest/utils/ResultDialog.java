package com.qualatro.moequest.utils;

import android.content.Context;
import android.view.View;

/**
 * A centred dialog showing a result; a click on any of the given views goes to the listener.
 */
public class ResultDialog extends ServiceDialog {

    public ResultDialog(Context context, int layoutResID, int[] listenedItems, boolean isDismiss) {
        super(context, layoutResID, listenedItems, isDismiss);
    }

    public void setOnCenterItemClickListener(final OnCenterItemClickListener listener) {
        super.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                listener.OnCenterItemClick(ResultDialog.this, view);
            }
        });
    }

    public interface OnCenterItemClickListener {

        void OnCenterItemClick(ResultDialog dialog, View view);
    }
}
