/*
 * Wraps an AlertDialog.Builder that already carries a fixed title. Each setter forwards to it and
 * returns this for chaining, and create returns the built AlertDialog without showing it.
 */
package com.qualatro.moequest.utils;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * The update prompt: a message and two buttons.
 */
public class VersionDialog {

    public static class Builder {
        private AlertDialog.Builder builder;

        public Builder(Context context) {
            // The title is set once here, so every dialog from this builder carries it.
            builder = new AlertDialog.Builder(context).setTitle("发现新版本");
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public Dialog create() {
            return builder.create();
        }
    }
}
