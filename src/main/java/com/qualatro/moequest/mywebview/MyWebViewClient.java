package com.qualatro.moequest.mywebview;

import android.webkit.WebViewClient;

/**
 * The article pages' WebViewClient: links tapped in an article open in the same WebView instead
 * of leaving the app for a browser.
 */
public class MyWebViewClient extends WebViewClient {
}
