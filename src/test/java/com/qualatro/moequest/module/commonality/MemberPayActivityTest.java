/*
 * Exercises the payment screen for a membership plan. Before each test a user is registered on the
 * test server, and the screen is built from a price and a type extra before its buy button is
 * pressed. One test leaves the order unpaid and expects a failure toast, no stored membership and
 * an open screen. The other posts a paid result straight onto the screen's handler and expects the
 * plan type and end time in shared preferences and the screen finishing.
 */
package com.qualatro.moequest.module.commonality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MemberPayActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Before
    public void logIn() throws Exception {
        // Registering through the API and copying the returned id into the static
        // RetrofitHelper.userid is what the tests use as the logged-in user.
        String reply = RetrofitHelper.getEssayApi().register("13800000000", "pw", "1344", "小明", "")
                .toBlocking().first().string();
        RetrofitHelper.userid = new JSONObject(reply).getJSONObject("user").getString("id");
    }

    /**
     * Builds the screen with the given extras and presses buy. It then idles the main looper until
     * any toast appears or 10 s pass, and returns the activity whether or not a toast came.
     */
    private MemberPayActivity payFor(int type, int price) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberPayActivity.class)
                .putExtra("price", price).putExtra("type", type);
        MemberPayActivity activity = Robolectric.buildActivity(MemberPayActivity.class, intent).setup().get();
        activity.findViewById(R.id.buy_btn).performClick();
        long end = System.currentTimeMillis() + 10000;
        // The loop ends as soon as the screen reports any outcome by toast, so a quick answer does
        // not wait out the deadline.
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void alipayUnpaidGrantsNothing() {
        // Type 2 at 29 shows the price as "29元". Without a paid answer the toast is the failure
        // text, no member type is stored (the empty default comes back), and the screen stays
        // open.
        MemberPayActivity activity = payFor(2, 29);
        assertEquals("29元", ((TextView) activity.findViewById(R.id.price_tv)).getText().toString());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtil.get(activity, "sp_member_type", ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidStatus9000GrantsThePlan() {
        MemberPayActivity activity = payFor(1, 9);
        // The real SDK can't be paid under Robolectric (nor shadowed: its classes can't be
        // instrumented), so the test hands the screen Alipay's answer for a paid order.
        Map<String, String> paid = new HashMap<>();
        // The map mirrors the keys of the payment reply; status 9000 is the value the test name
        // ties to a paid order, and result is an empty JSON object.
        paid.put("resultStatus", "9000");
        paid.put("result", "{}");
        // The handler is read by reflection from the mHandler field; message what 1 carries the
        // map, and idling the main looper delivers it.
        Handler handler = ReflectionHelpers.getField(activity, "mHandler");
        handler.sendMessage(handler.obtainMessage(1, paid));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", SPUtil.get(activity, "sp_member_type", ""));
        // The saved member time is compared with getmembertime() as the activity computes it, so
        // the check does not hinge on the current clock.
        assertEquals(activity.getmembertime(), SPUtil.get(activity, "sp_member_time", ""));
        assertTrue(activity.isFinishing());
    }
}
