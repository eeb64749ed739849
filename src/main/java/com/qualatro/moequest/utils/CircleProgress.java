/*
 * Keeps one loading dialog in a static field. Showing a new one closes any earlier one first, and
 * cancelling dismisses it if it is showing and clears the field, so repeated cancels do nothing.
 */
package com.qualatro.moequest.utils;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * The round loading indicator a screen shows while it waits for the server.
 */
public class CircleProgress {

    private static Dialog mDialog;

    public static void showRoundProcessDialog(Context context) {
        cancelRoundProcessDialog(context);
        mDialog = new Dialog(context);
        // Cancelable, so back can close it while the field keeps its value until the next cancel
        // or show.
        mDialog.setCancelable(true);
        mDialog.setContentView(new ProgressBar(context));
        mDialog.show();
    }

    public static void cancelRoundProcessDialog(Context context) {
        if (mDialog != null) {
            if (mDialog.isShowing()) {
                mDialog.dismiss();
            }
            mDialog = null;
        }
    }
}
