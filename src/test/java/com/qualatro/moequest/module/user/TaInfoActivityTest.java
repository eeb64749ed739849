/*
 * Opens TaInfoActivity for another user and sends them a message. The first test waits for the
 * user's name, checks the personality row is shown, and follows the send button to
 * SendMessageActivity. There it checks the empty-message toast and that a sent message is stored
 * on the server as sender, receiver and text. The second test uses an id the server does not know,
 * and then a server answering every call with {"result":1}. Both cases must end with the same
 * toast offering only a message.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.view.View;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.network.RetrofitHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Another user's page and a message to them. */
@RunWith(RobolectricTestRunner.class)
public class TaInfoActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void showsOtherUserThenSendsMessage() throws Exception {
        String otherId = server.register("13900000001", "pw1", "小红");
        RetrofitHelper.userid = server.register("13900000002", "pw2", "小明");

        TaInfoActivity ta = Robolectric.buildActivity(TaInfoActivity.class, new Intent().putExtra("id", otherId)).setup().get();
        // The profile loads asynchronously, so the test polls for the name before checking other
        // views.
        ServerRule.await(() -> ta.mNameTv.getText().toString().equals("小红"));
        assertEquals(View.VISIBLE, ta.mPersionlityTv.getVisibility());

        ta.mSendBtn.performClick();
        Intent next = shadowOf(ta).getNextStartedActivity();
        // The send screen receives the viewed user's id as its "id" extra.
        assertEquals(otherId, next.getStringExtra("id"));
        SendMessageActivity send = Robolectric.buildActivity(SendMessageActivity.class, next).setup().get();
        send.submitBtn.performClick();
        assertEquals("留言不能为空哦", ShadowToast.getTextOfLatestToast());
        send.feedbackEt.setText("周末一起玩");
        send.submitBtn.performClick();
        ServerRule.await(send::isFinishing);
        assertEquals("留言成功", ShadowToast.getTextOfLatestToast());
        String[] message = server.server.messages.get(0);
        // Each stored message is [sender, receiver, text]. The sender is the signed-in user set
        // above.
        assertEquals(RetrofitHelper.userid + ">" + otherId + ":周末一起玩", message[0] + ">" + message[1] + ":" + message[2]);
    }

    @Test
    public void unknownUserOrABadReplyOnlyOffersMessage() throws Exception {
        TaInfoActivity ta = Robolectric.buildActivity(TaInfoActivity.class, new Intent().putExtra("id", "999")).setup().get();
        ServerRule.await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("你可给他留言，暂时无法看到他的信息哦", ShadowToast.getTextOfLatestToast());
        // Even with no profile shown, the send button stays enabled.
        assertTrue(ta.mSendBtn.isEnabled());

        server.answerAll("{\"result\":1}");
        // Clearing toasts makes the second wait see a toast from the new screen, not the first
        // one.
        ShadowToast.reset();
        Robolectric.buildActivity(TaInfoActivity.class, new Intent().putExtra("id", "999")).setup();
        ServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("你可给他留言，暂时无法看到他的信息哦", ShadowToast.getTextOfLatestToast());
    }
}
