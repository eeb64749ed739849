package com.qualatro.moequest.module.commonality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.qualatro.moequest.utils.SPUtil;

/**
 * The launcher: records the first open, sets the switches the screens read, then opens the main
 * screen.
 */
public class AppSplashActivity extends Activity {

    public static int good;
    public static int isshowad;
    public static int jieri;
    public static int shuo;
    public static int cha0;
    public static int cha1;
    public static int cha2;
    public static int cha3;
    public static int newcheck;
    public static int banner1;
    public static int banner2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // MoeQuestApp sets up ads and analytics from the launch after the first one on.
        if (((String) SPUtil.get(this, "sp_first_open", "0")).equals("0")) {
            SPUtil.put(this, "sp_first_open", "1");
        }
        good = 1;
        isshowad = 1;
        jieri = 1;
        shuo = 1;
        newcheck = 1;
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
