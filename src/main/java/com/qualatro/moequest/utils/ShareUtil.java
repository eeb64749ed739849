/*
 * Shares one piece of plain text through the system share chooser.
 */
package com.qualatro.moequest.utils;

import android.content.Context;
import android.content.Intent;

/**
 * Shares a link with the system's share chooser.
 */
public class ShareUtil {

    public static void shareLink(String url, String text, Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The two strings are joined with no separator: "x/" and "go" give "x/go".
        intent.putExtra(Intent.EXTRA_TEXT, url + text);
        Intent chooser = Intent.createChooser(intent, "分享到");
        // NEW_TASK lets the chooser start from a non-Activity context.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
