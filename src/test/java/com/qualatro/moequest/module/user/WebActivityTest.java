/*
 * Checks that the talk tile in the mode grid exists and opens WebActivity only when
 * AppSplashActivity.shuo is 1. With the switch at 0 the grid has two tiles; with it at 1, the
 * third tile starts WebActivity, whose title and loaded URL are checked.
 */
package com.qualatro.moequest.module.user;

import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.show;
import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.tapTile;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.zdkj.truthordare.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @After
    public void resetSwitch() {
        // shuo is static, so it is reset after each test to keep the value set here from reaching
        // later tests in the same JVM.
        AppSplashActivity.shuo = 0;
    }

    @Test
    public void talkTileOpensItsPageOnlyWhenSwitchedOn() {
        GridView toys = show().findViewById(R.id.gridview_mode2);
        assertEquals(2, toys.getAdapter().getCount());

        AppSplashActivity.shuo = 1;
        // A fresh host is shown so that the grid is built with the switch on. Index 2 is the third
        // tile, which the first grid lacked.
        Intent intent = tapTile(show(), R.id.gridview_mode2, 2);
        WebActivity web = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("说说反馈", ((TextView) web.findViewById(R.id.tool_title_tv)).getText().toString());
        // The web view loads exactly the URL passed in the "url" extra.
        assertEquals(intent.getStringExtra("url"),
                shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
    }
}
