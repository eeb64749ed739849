package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.zdkj.truthordare.R;

/**
 * Shows a web page: the "title" extra in the toolbar and the page at the "url" extra below it.
 */
public class WebActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;

    ImageView leftTv;

    WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv = (TextView) findViewById(R.id.tool_title_tv);
        leftTv = (ImageView) findViewById(R.id.ivLeftIv);
        webView = (WebView) findViewById(R.id.web_view);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        titleTv.setText(getIntent().getStringExtra("title"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Links open in this page, not in a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
        }
    }
}
