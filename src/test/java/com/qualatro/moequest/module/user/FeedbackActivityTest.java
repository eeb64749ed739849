/*
 * Sends feedback through FeedbackActivity to the stub server. An empty submit only shows a toast
 * and leaves the screen open. A filled one closes the screen, shows a thanks toast and stores the
 * text on the server.
 */
package com.qualatro.moequest.module.user;

import com.qualatro.moequest.ServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** Feedback is sent to the server and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void sendsFeedback() throws Exception {
        FeedbackActivity activity = Robolectric.setupActivity(FeedbackActivity.class);
        assertEquals("意见反馈", activity.titleTv.getText().toString());
        activity.submitBtn.performClick();
        assertEquals("请输入您的意见", ShadowToast.getTextOfLatestToast());
        // An empty submit makes no request and leaves the screen open.
        assertFalse(activity.isFinishing());

        activity.feedbackEt.setText("希望多些题目");
        activity.submitBtn.performClick();
        // The reply arrives asynchronously. isFinishing turns true once the screen closes on
        // success.
        ServerRule.await(activity::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
        // Each stored feedback entry is an array whose first two fields are compared here, joined
        // by ':'.
        assertEquals("148687:希望多些题目", server.server.feedbacks.get(0)[0] + ":" + server.server.feedbacks.get(0)[1]);
    }
}
