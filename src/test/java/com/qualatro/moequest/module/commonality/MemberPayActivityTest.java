package com.qualatro.moequest.module.commonality;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MemberPayActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /** Test only: Alipay answering that the payment went through. */
    @Implements(PayTask.class)
    public static class ShadowPaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            Map<String, String> map = new HashMap<>();
            map.put("resultStatus", "9000");
            map.put("result", "{}");
            return map;
        }
    }

    @Before
    public void logIn() throws Exception {
        String reply = RetrofitHelper.getEssayApi().register("13800000000", "pw", "1344", "小明", "")
                .toBlocking().first().string();
        RetrofitHelper.userid = new JSONObject(reply).getJSONObject("user").getString("id");
    }

    private MemberPayActivity payFor(int type, int price) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberPayActivity.class)
                .putExtra("price", price).putExtra("type", type);
        MemberPayActivity activity = Robolectric.buildActivity(MemberPayActivity.class, intent).setup().get();
        activity.findViewById(R.id.buy_btn).performClick();
        long end = System.currentTimeMillis() + 10000;
        while (ShadowToast.getTextOfLatestToast() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void alipayUnpaidGrantsNothing() {
        MemberPayActivity activity = payFor(2, 29);
        assertEquals("29元", ((TextView) activity.findViewById(R.id.price_tv)).getText().toString());
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertEquals("", SPUtil.get(activity, "sp_member_type", ""));
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(shadows = ShadowPaidPayTask.class)
    public void paidStatus9000GrantsThePlan() {
        MemberPayActivity activity = payFor(1, 9);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("1", SPUtil.get(activity, "sp_member_type", ""));
        assertEquals(activity.getmembertime(), SPUtil.get(activity, "sp_member_time", ""));
        assertTrue(activity.isFinishing());
    }
}
