/*
 * Puts BatteryFragment inside MainActivity, sends a sticky battery broadcast, and checks how each
 * battery field is shown. The test then opens the tips essay, whose page is loaded from the
 * server. Finally it checks that removing the fragment leaves no receiver for its refresh action.
 */
package com.qualatro.moequest.module.qingxu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.essay.EssayDetailActivity;
import com.zdkj.truthordare.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The battery page shows the state MainActivity takes from the system's battery broadcast, and
 * its tips row opens the battery tips essay from the server.
 */
@RunWith(RobolectricTestRunner.class)
public class BatteryFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * Reads the text of a TextView that lives in MainActivity's layout, where the fragment's views
     * are attached.
     */
    static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheBatteryState() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BatteryFragment fragment = BatteryFragment.newInstance();
        // The fragment is placed in MainActivity because MainActivity is the one that handles the
        // battery broadcast.
        main.getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commitNow();

        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        battery.putExtra(BatteryManager.EXTRA_LEVEL, 80);
        battery.putExtra(BatteryManager.EXTRA_VOLTAGE, 4200);
        battery.putExtra(BatteryManager.EXTRA_TEMPERATURE, 305);
        battery.putExtra(BatteryManager.EXTRA_TECHNOLOGY, "Li-ion");
        battery.putExtra(BatteryManager.EXTRA_HEALTH, BatteryManager.BATTERY_HEALTH_GOOD);
        battery.putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_CHARGING);
        battery.putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_USB);
        // A sticky broadcast is also handed to receivers that register after it was sent.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(battery);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("良好", text(main, R.id.health1_tv));
        assertEquals("80%", text(main, R.id.health2_tv));
        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 305 is shown as 30.5℃.
        assertEquals("30.5℃", text(main, R.id.health3_tv));
        assertEquals("4200mV", text(main, R.id.health4_tv));
        assertEquals("充电中", text(main, R.id.health5_tv));
        assertEquals("Li-ion", text(main, R.id.health7_tv));
        assertEquals("已接电源", text(main, R.id.health8_tv));

        main.findViewById(R.id.health_tips_ll).performClick();
        Intent tips = shadowOf(main).getNextStartedActivity();
        // The tips intent is used to build EssayDetailActivity, whose WebView gets its HTML once
        // the server replies.
        WebView page = Robolectric.buildActivity(EssayDetailActivity.class, tips).setup().get().findViewById(R.id.essay_wv);
        ServerRule.await(() -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("充电"));

        main.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        Intent refresh = new Intent("com.qualatro.moequest.module.qingxu.BatteryFragment");
        // An empty receiver list shows that the fragment unregistered its refresh receiver when it
        // was removed.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).isEmpty());
    }
}
