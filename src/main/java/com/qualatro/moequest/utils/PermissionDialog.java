/*
 * Builds a two-button dialog from a fixed layout. The Builder collects a message resource, two
 * button texts and two listeners, and create puts them into the layout's views. Each button click
 * goes to its listener together with the dialog and the matching DialogInterface button constant,
 * so callers can handle it like an AlertDialog button. The buttons do not close the dialog
 * themselves; the listener decides whether to dismiss it.
 */
package com.qualatro.moequest.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.zdkj.truthordare.R;

/**
 * Dialog that tells the user a permission is missing, with two buttons.
 */
public class PermissionDialog extends Dialog {

    public PermissionDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        /**
         * A string resource id, passed to TextView.setText(int), so it must be set before create:
         * the default 0 is not a valid resource.
         */
        private int message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(int message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        public PermissionDialog create() {
            final PermissionDialog dialog = new PermissionDialog(context);
            // The views looked up below come from this layout, so it must contain the message view
            // and both button TextViews.
            dialog.setContentView(R.layout.dialog_permission);
            ((TextView) dialog.findViewById(R.id.permission_message_tv)).setText(message);
            TextView positive = (TextView) dialog.findViewById(R.id.permission_positive_tv);
            positive.setText(positiveText);
            positive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Both listeners must be set before a click, since create does not check them
                    // for null.
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            TextView negative = (TextView) dialog.findViewById(R.id.permission_negative_tv);
            negative.setText(negativeText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            return dialog;
        }
    }
}
