/*
 * Checks the profile tab's membership label against the stored type and expiry date. Each check
 * relaunches the app: the splash, then the main screen built from the intent it started, then a
 * click on tab 3 and a read of tv_member, then teardown. An expiry of tomorrow keeps type "2",
 * while an expiry of today changes the label and stores type "-1"; the test also expects an alarm
 * to have been scheduled.
 */
package com.qualatro.moequest.module.commonality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class MainActivityMembershipTest {

    /**
     * The date is formatted in the default time zone, fromToday days from now; the L keeps the
     * millisecond product a long so it cannot overflow an int.
     */
    private static String day(int fromToday) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + fromToday * 86400000L));
    }

    /** Launches as the user does: the launcher, then the main screen it starts; shows the profile tab. */
    private String launchAndReadMemberLabel() {
        // The main screen is built from the intent the splash started, so it gets whatever extras
        // the splash added.
        AppSplashActivity splash = Robolectric.buildActivity(AppSplashActivity.class).setup().get();
        Intent main = shadowOf(splash).getNextStartedActivity();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, main).setup();
        MainActivity activity = controller.get();
        ((ViewGroup) activity.findViewById(R.id.bottom_tab)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        String label = ((TextView) activity.findViewById(R.id.tv_member)).getText().toString();
        // Teardown, so the next launch builds a new activity that reads the stored values again.
        controller.pause().stop().destroy();
        return label;
    }

    @Test
    public void yearlyMembershipExpiresOnceItsDayHasCome() {
        Context context = RuntimeEnvironment.getApplication();
        // Stored before the launch, which reads them.
        SPUtil.put(context, "sp_member_type", "2");
        SPUtil.put(context, "sp_member_time", day(1));
        assertEquals("年度会员", launchAndReadMemberLabel());
        assertEquals("2", SPUtil.get(context, "sp_member_type", ""));

        // An expiry date equal to today already counts as expired.
        SPUtil.put(context, "sp_member_time", day(0));
        assertEquals("会员过期", launchAndReadMemberLabel());
        assertEquals("-1", SPUtil.get(context, "sp_member_type", ""));

        // the main screen also set its daily alarm
        AlarmManager alarms = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // An alarm set during either launch is still listed by the shadow.
        assertNotNull(shadowOf(alarms).getNextScheduledAlarm());
    }
}
