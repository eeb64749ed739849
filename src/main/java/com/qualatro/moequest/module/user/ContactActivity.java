/*
 * Shows one of several static text screens, chosen by the "type" string extra of the launching
 * intent, with a title, a body text and, for some types, a row of extra entries. initViews picks
 * the texts and the row's visibility, then wires the back icon to finish and the row's views to
 * onClick. A tap on the rating entry opens this app's store page, and a tap on the member entry
 * opens MemberActivity.
 */
package com.qualatro.moequest.module.user;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.commonality.MemberActivity;
import com.zdkj.truthordare.R;

public class ContactActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;

    ImageView leftTv;

    TextView contentTv;

    LinearLayout score_ll;

    TextView scoreTv;
    TextView loveTv;
    TextView cupTv;
    TextView memberopen_tv;
    String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_contact_layout;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        if ("about".equals(type)) {
            score_ll.setVisibility(View.VISIBLE);
            titleTv.setText(R.string.about);
            contentTv.setText(R.string.about_content);
        } else if ("pwd".equals(type)) {
            titleTv.setText("忘记密码");
            contentTv.setText(R.string.forget_pwd);
        } else if ("message".equals(type)) {
            score_ll.setVisibility(View.VISIBLE);
            titleTv.setText("写给你的一封信");
            contentTv.setText(R.string.about_content2);
        } else {
            score_ll.setVisibility(View.GONE);
            titleTv.setText(R.string.copyright);
            contentTv.setText(R.string.contact_content);
        }
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        scoreTv.setOnClickListener(this);
        loveTv.setOnClickListener(this);
        cupTv.setOnClickListener(this);
        memberopen_tv.setOnClickListener(this);
        // Visibility of the member entry follows the static flag AppSplashActivity.isshowad: 0
        // hides it, and any other value shows it.
        if(AppSplashActivity.isshowad==0){
            memberopen_tv.setVisibility(View.GONE);
        }else{
            memberopen_tv.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.score_tv:
                gotoMarket();
                break;
            case R.id.memberopen_tv:
                startActivity(new Intent(this, MemberActivity.class));
                break;
        }
    }

    public void gotoMarket() {
        // The market URI is built from this app's own package name, so it always points at this
        // app's store entry.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        // If no installed app handles the market scheme, startActivity throws
        // ActivityNotFoundException. The catch swallows it, so the tap does nothing instead of
        // crashing the screen.
        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {

        }
    }
}
