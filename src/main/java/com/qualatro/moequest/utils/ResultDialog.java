package com.qualatro.moequest.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zdkj.truthordare.R;

/**
 * A centred dialog showing a result; a click on any of the given views goes to the listener.
 */
public class ResultDialog extends Dialog implements View.OnClickListener {

    private int layoutResID;

    private int[] listenedItems;

    private boolean isDismiss;

    private OnCenterItemClickListener listener;

    public ResultDialog(Context context, int layoutResID, int[] listenedItems, boolean isDismiss) {
        super(context, R.style.BrandDialog);
        this.layoutResID = layoutResID;
        this.listenedItems = listenedItems;
        this.isDismiss = isDismiss;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(layoutResID);
        setCanceledOnTouchOutside(isDismiss);
        for (int id : listenedItems) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            listener.OnCenterItemClick(this, view);
        }
    }

    public void setOnCenterItemClickListener(OnCenterItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnCenterItemClickListener {

        void OnCenterItemClick(ResultDialog dialog, View view);
    }
}
