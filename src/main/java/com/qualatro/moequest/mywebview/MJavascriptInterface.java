package com.qualatro.moequest.mywebview;

import android.content.Context;

/**
 * The object an article page registers as "imagelistener": it holds the page and the addresses
 * of the pictures in the article.
 */
public class MJavascriptInterface {

    private Context context;
    private String[] imageUrls;

    public MJavascriptInterface(Context context, String[] imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }
}
