/*
 * Drives the membership screen in two states against the local server held by ServerRule. With no
 * saved user, buying leads to the login screen. After a user is written into shared preferences, a
 * freshly built screen shows that user, and buying opens MemberPayActivity with the selected
 * plan's type and price. The second screen is built only after the preferences are written, so its
 * header is checked on a screen created with the user already saved.
 */
package com.qualatro.moequest.module.commonality;

import static com.qualatro.moequest.module.feed.LetterFragmentTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.ServerRule;

import com.qualatro.moequest.module.user.LoginActivity2;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MemberActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void aPlanLeadsToLoginWhenLoggedOutAndToPaymentWhenLoggedIn() throws Exception {
        MemberActivity activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        // With nothing saved, the member type label reads the non-member text, and the buy button
        // starts the login screen instead of payment.
        assertEquals("非会员用户", ((TextView) activity.findViewById(R.id.tv_membertype)).getText().toString());
        activity.findViewById(R.id.buy_btn).performClick();
        assertEquals(LoginActivity2.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Writing an id, name and head image under these keys is what the next screen is expected
        // to treat as a logged-in user.
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_user_id", "1000");
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_user_name", "小明");
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_head_image", "img/head1000.png");
        activity = Robolectric.buildActivity(MemberActivity.class).setup().get();
        assertEquals("小明", ((TextView) activity.findViewById(R.id.tv_name)).getText().toString());
        ImageView head = activity.findViewById(R.id.iv_head);
        // waitFor idles the main looper until ServerRule.loaded reports the head image filled,
        // failing after about 10 s.
        waitFor(() -> ServerRule.loaded(head));

        activity.findViewById(R.id.member_xy).performClick();
        String terms = shadowOf(activity).getNextStartedActivity().getStringExtra("url");
        // The terms link must point under the configured base URL, and the page served at that
        // link must contain the member service agreement title.
        assertTrue(terms.startsWith(RetrofitHelper.getBaseUrl()) && ServerRule.page(terms).contains("会员服务协议"));

        activity.findViewById(R.id.buy_btn).performClick();
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(MemberPayActivity.class.getName(), pay.getComponent().getClassName());
        // With no plan tapped, the default selection sends type 3 at price 39.
        assertEquals(3, pay.getIntExtra("type", 0));
        assertEquals(39, pay.getIntExtra("price", 0));

        // Tapping the third price row changes the selection, so the next purchase carries type 1
        // and price 9.
        activity.findViewById(R.id.price_rl3).performClick();
        activity.findViewById(R.id.buy_btn).performClick();
        pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(1, pay.getIntExtra("type", 0));
        assertEquals(9, pay.getIntExtra("price", 0));
    }
}
