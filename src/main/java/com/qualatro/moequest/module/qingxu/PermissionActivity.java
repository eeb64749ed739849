/*
 * A static screen whose text comes from its layout. The code only sets the toolbar title and makes
 * the back icon close the screen.
 */
package com.qualatro.moequest.module.qingxu;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.zdkj.truthordare.R;

/**
 * 权限说明: what each permission the app asks for is used for.
 */
public class PermissionActivity extends RxBaseActivity implements View.OnClickListener {

    @Override
    public int getLayoutId() {
        return R.layout.activity_permission;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tool_title_tv)).setText("权限说明");
        ImageView leftIv = (ImageView) findViewById(R.id.ivLeftIv);
        leftIv.setBackgroundResource(R.mipmap.icon_back);
        leftIv.setOnClickListener(this);
    }

    /**
     * Only the back icon registers this listener, so any click that arrives here finishes the
     * activity.
     */
    @Override
    public void onClick(View v) {
        finish();
    }
}
