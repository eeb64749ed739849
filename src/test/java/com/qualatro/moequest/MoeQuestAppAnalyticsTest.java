/*
 * Fakes a later launch on a given brand by storing the first-open flag and Build.BRAND, then runs
 * the application's onCreate again and checks that the ad SDK and Umeng report initialised with
 * channel "xm".
 */
package com.qualatro.moequest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Build;

import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.qualatro.moequest.utils.SPUtil;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MoeQuestAppAnalyticsTest {

    @Test
    public void launchAfterTheFirstInitsAdsAndUmengOnTheBrandsChannel() {
        MoeQuestApp app = (MoeQuestApp) RuntimeEnvironment.getApplication();
        // the launcher has recorded the first open; this is the next launch, on a Xiaomi phone
        SPUtil.put(app, "sp_first_open", "1");
        // BRAND is a static final field, so it is written through reflection before onCreate reads
        // it.
        ReflectionHelpers.setStaticField(Build.class, "BRAND", "Xiaomi");
        // Robolectric has already created the app once; this second call runs with the flag and
        // brand set above.
        app.onCreate();
        assertTrue(TTAdSdk.isInitSuccess());
        assertTrue(UMConfigure.getInitStatus());
        assertEquals("xm", UMConfigure.sChannel);
    }
}
