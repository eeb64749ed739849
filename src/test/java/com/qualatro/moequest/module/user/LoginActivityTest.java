/*
 * Covers LoginActivity and LoginActivity2 against the stub server. The first test opens
 * MainActivity's fourth bottom tab and follows the name row to login. It walks through the
 * empty-phone, empty-password and wrong-password toasts, then logs in. After that it checks
 * RetrofitHelper.userid, that SPUtil holds an MD5 of the password, and that the tab shows the user
 * once the main screen resumes. The second test checks that LoginActivity2 also stores only the
 * MD5. It then checks that when every server reply is {"result":1}, both screens dismiss their
 * progress dialog and show a network-failure toast.
 */
package com.qualatro.moequest.module.user;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.FileUtils;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Logging in from the profile tab: the input checks, a wrong password, then the tab shows the user. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void logsInFromProfileTab() throws Exception {
        String id = server.register("13800000002", "secret", "小红");
        AppSplashActivity.isshowad = 1;
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((android.view.ViewGroup) main.findViewById(R.id.bottom_tab)).getChildAt(3).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TextView name = (TextView) main.findViewById(R.id.tv_name);
        // While logged out, the name row shows the login prompt and opens LoginActivity when
        // clicked.
        assertEquals("请登录", name.getText().toString());
        name.performClick();

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        login.loginBtn.performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
        login.telNumEt.setText("13800000002");
        login.loginBtn.performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        login.passwordEt.setText("wrong");
        login.loginBtn.performClick();
        // The wrong-password toast comes from the server reply, so the test polls for it. The
        // screen must stay open afterwards.
        ServerRule.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        login.passwordEt.setText("secret");
        login.loginBtn.performClick();
        ServerRule.await(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(id, RetrofitHelper.userid);
        // Only the MD5 of the password is kept in preferences, never the plain text.
        assertEquals(FileUtils.getMD5("secret"), SPUtil.get(login, "passwordStr", ""));

        // Pausing and resuming the main screen makes it show the login state again. The name and
        // member badge must now reflect the logged-in user.
        controller.pause().resume();
        assertEquals("小红", name.getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.tv_member).getVisibility());
    }

    @Test
    public void memberLoginKeepsNoPlainPasswordAndABadReplyEndsTheWait() throws Exception {
        server.register("13800000002", "secret", "小红");
        LoginActivity2 member = Robolectric.setupActivity(LoginActivity2.class);
        member.telNumEt.setText("13800000002");
        member.passwordEt.setText("secret");
        member.loginBtn.performClick();
        ServerRule.await(member::isFinishing);
        assertEquals(FileUtils.getMD5("secret"), SPUtil.get(member, "passwordStr", ""));

        // From here on, the stub answers every request with this body, which neither screen
        // accepts as a success.
        server.answerAll("{\"result\":1}");
        for (Activity login : new Activity[] {Robolectric.setupActivity(LoginActivity.class), Robolectric.setupActivity(LoginActivity2.class)}) {
            ((EditText) login.findViewById(R.id.tel_num_et)).setText("13800000002");
            ((EditText) login.findViewById(R.id.password_et)).setText("secret");
            // Clearing old toasts ensures the failure toast checked below comes from this click.
            ShadowToast.reset();
            login.findViewById(R.id.login_btn).performClick();
            // Waiting for the latest dialog to be hidden ensures the failure path dismisses the
            // progress dialog rather than leaving it up.
            ServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
            assertEquals("登录失败，请检查网络", ShadowToast.getTextOfLatestToast());
        }
    }
}
