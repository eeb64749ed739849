package com.qualatro.moequest.module.commonality;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher: sets the switches the screens read, then opens the main screen.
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
        startActivity(new Intent().setClassName(this, "com.qualatro.moequest.module.commonality.MainActivity"));
        finish();
    }
}
