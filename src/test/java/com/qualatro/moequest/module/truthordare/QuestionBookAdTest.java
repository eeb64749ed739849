/*
 * Checks the answer-book screen with the static ad switch on. It must still request an ad, stay
 * open when the ad callback reports an error, and answer from the questionbook array.
 */
package com.qualatro.moequest.module.truthordare;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.zdkj.truthordare.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class QuestionBookAdTest {

    @After
    public void resetSwitch() {
        // cha3 is static and outlives each test, so it is set back to 0 to keep the switch off for
        // later tests.
        AppSplashActivity.cha3 = 0;
    }

    @Test
    public void withTheAdSwitchOnTheScreenRequestsItsAdAndGoesOnWithoutOne() {
        AppSplashActivity.cha3 = 1;
        QuestionBookActivity activity = Robolectric.buildActivity(QuestionBookActivity.class).setup().get();

        boolean adRequested = false;
        // Any log line under tag Callback that begins with the onError message counts as proof
        // that a request was made.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Callback")) {
            adRequested |= item.msg.startsWith("Callback --> onError");
        }
        assertTrue(adRequested);
        assertFalse(activity.isFinishing());

        // The answer shown must be one of the questionbook strings.
        activity.findViewById(R.id.find_answer_btn).performClick();
        String answer = ((TextView) activity.findViewById(R.id.result_tv)).getText().toString();
        assertTrue(Arrays.asList(RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.questionbook)).contains(answer));
    }
}
