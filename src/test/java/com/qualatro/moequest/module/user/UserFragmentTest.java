/*
 * Clicks each row on the profile tab of MainActivity while logged out. Contact and about both open
 * ContactActivity, with the score row hidden for contact and shown for about. The agreement row
 * opens WebActivity with a stub-server page, and one row opens PermissionActivity. The my-feed row
 * goes to LoginActivity when userid is empty and to MyFeedActivity once it is set. The login
 * intent is then reused to check that the forgotten-password link opens ContactActivity with the
 * forget_pwd text.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.module.qingxu.PermissionActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.zdkj.truthordare.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The profile tab's rows: contact, about, agreement, permission, my feed; and the forgotten-password page. */
@RunWith(RobolectricTestRunner.class)
public class UserFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void rowsOpenTheirPages() throws Exception {
        // An empty userid counts as logged out, which decides where the my-feed row leads.
        RetrofitHelper.userid = "";
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ((ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        main.findViewById(R.id.relative_contact).performClick();
        ContactActivity contact = Robolectric.buildActivity(ContactActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(main.getString(R.string.contact_content), contact.contentTv.getText().toString());
        assertEquals(View.GONE, contact.findViewById(R.id.score_ll).getVisibility());

        main.findViewById(R.id.relative_message).performClick();
        ContactActivity about = Robolectric.buildActivity(ContactActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(main.getString(R.string.about), about.titleTv.getText().toString());
        assertEquals(View.VISIBLE, about.findViewById(R.id.score_ll).getVisibility());

        main.findViewById(R.id.relative_feedback).performClick();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebActivity.class.getName() + ":用户协议", web.getComponent().getClassName() + ":" + web.getStringExtra("title"));
        assertEquals(RetrofitHelper.getBaseUrl() + "agreement.html", web.getStringExtra("url"));
        // The agreement URL is fetched from the stub server, so the page must actually serve that
        // content.
        assertTrue(ServerRule.page(web.getStringExtra("url")).contains("用户协议"));

        main.findViewById(R.id.relative_sm1).performClick();
        assertEquals(PermissionActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.relative_feed).performClick();
        Intent login = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Setting any non-empty id is enough to change where the row leads. No server user is
        // needed.
        RetrofitHelper.userid = "1";
        main.findViewById(R.id.relative_feed).performClick();
        assertEquals(MyFeedActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The LoginActivity intent captured earlier is reused to reach the forgotten-password
        // link.
        LoginActivity loginActivity = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        loginActivity.forget_pwd.performClick();
        ContactActivity pwd = Robolectric.buildActivity(ContactActivity.class, shadowOf(loginActivity).getNextStartedActivity()).setup().get();
        assertEquals("忘记密码", pwd.titleTv.getText().toString());
        assertEquals(main.getString(R.string.forget_pwd), pwd.contentTv.getText().toString());
    }
}
