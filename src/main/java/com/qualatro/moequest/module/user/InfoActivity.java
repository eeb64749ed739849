/*
 * Shows the activity_info layout as a full-screen page with no interaction of its own. onCreate
 * sets the window's fullscreen flag and initializes ImmersionBar after the base setup, while the
 * toolbar, view and click hooks are left empty.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.zdkj.truthordare.R;

public class InfoActivity extends RxBaseActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_info;
    }

    @Override
    public void initToolBar() {

    }


    @Override
    public void initViews(Bundle savedInstanceState) {

    }
    @Override
    public void onClick(View v) {

    }

}
