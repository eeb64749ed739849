package com.qualatro.moequest.module.commonality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.base.RxBaseActivity;
import com.zdkj.truthordare.R;

/**
 * Shows one picture full size under a title; the picture shares the element name "transitionImg"
 * with the view it was opened from. A tap on the picture or the back icon closes it.
 */
public class SingleMeiziDetailsActivity extends RxBaseActivity implements View.OnClickListener {

    private static final String EXTRA_URL = "extra_url";
    private static final String EXTRA_TITLE = "extra_title";

    public static Intent LuanchActivity(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, SingleMeiziDetailsActivity.class);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_single_meizi_details;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        TextView titleTv = findViewById(R.id.tool_title_tv);
        ImageView leftIv = findViewById(R.id.ivLeftIv);
        ImageView imageView = findViewById(R.id.meizi_img);
        titleTv.setText(getIntent().getStringExtra(EXTRA_TITLE));
        leftIv.setBackgroundResource(R.mipmap.icon_back);
        leftIv.setOnClickListener(this);
        imageView.setOnClickListener(this);
        Glide.with(this).load(getIntent().getStringExtra(EXTRA_URL)).into(imageView);
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
