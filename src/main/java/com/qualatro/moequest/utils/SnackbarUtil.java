package com.qualatro.moequest.utils;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows a short message at the bottom of a screen.
 */
public class SnackbarUtil {

    public static void showMessage(View view, String text) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }
}
