/*
 * Registers through RegisterActivity and then RegisterInfoActivity. The first step toasts on a
 * short phone number or an empty password, then passes phone and password on as extras. The second
 * step requires a nickname, creates the user, stores its id in SPUtil and opens MainActivity.
 * Replaying the same step-two intent is refused because the phone is already taken. A final test
 * makes every reply {"result":1} and checks that both nickname screens dismiss their dialog and
 * toast a failure.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.widget.EditText;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.module.commonality.MainActivity;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Registering from the login screen: phone and password, then nickname; a taken phone is refused. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    @Test
    public void registersFromLoginScreen() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.registerBtn.performClick();
        Intent step1 = shadowOf(login).getNextStartedActivity();
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, step1).setup().get();
        EditText tel = (EditText) register.findViewById(R.id.tel_num_et);
        // Seven digits fail the phone check before the password is looked at.
        tel.setText("1380000");
        register.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        tel.setText("13800000001");
        register.findViewById(R.id.next_btn).performClick();
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        ((EditText) register.findViewById(R.id.password_et)).setText("secret");
        register.findViewById(R.id.next_btn).performClick();

        Intent step2 = shadowOf(register).getNextStartedActivity();
        // Step two receives the plain phone and password through the telNum and password extras.
        assertEquals("13800000001/secret", step2.getStringExtra("telNum") + "/" + step2.getStringExtra("password"));
        RegisterInfoActivity info = Robolectric.buildActivity(RegisterInfoActivity.class, step2).setup().get();
        info.rightTv.performClick();
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        info.userNameEt.setText("小明");
        info.rightTv.performClick();
        ServerRule.await(info::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The new user's id is read back from preferences to find the matching server record.
        String id = (String) SPUtil.get(info, "sp_user_id", "");
        assertEquals("小明", server.server.users.get(id).username);
        assertEquals(MainActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());

        // Reusing step2 resubmits the same phone with a different nickname. The server must refuse
        // it, and its user count must stay at one.
        RegisterInfoActivity again = Robolectric.buildActivity(RegisterInfoActivity.class, step2).setup().get();
        again.userNameEt.setText("小刚");
        again.rightTv.performClick();
        ServerRule.await(() -> "手机号已存在,请更换手机号".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.server.users.size());
    }

    @Test
    public void aBadReplyEndsTheWaitOnBothNicknameScreens() throws Exception {
        server.answerAll("{\"result\":1}");
        // step2 is built by hand, since the first screen is not needed to reach the nickname
        // screens.
        Intent step2 = new Intent().putExtra("telNum", "13800000001").putExtra("password", "secret");
        RegisterInfoActivity info = Robolectric.buildActivity(RegisterInfoActivity.class, step2).setup().get();
        info.userNameEt.setText("小明");
        info.rightTv.performClick();
        ServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("注册失败，请检查网络", ShadowToast.getTextOfLatestToast());
        RegisterInfoActivity2 info2 = Robolectric.buildActivity(RegisterInfoActivity2.class, step2).setup().get();
        info2.userNameEt.setText("小明");
        // Clearing toasts stops the first screen's failure toast from satisfying the second check.
        ShadowToast.reset();
        info2.rightTv.performClick();
        ServerRule.await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("注册失败，请检查网络", ShadowToast.getTextOfLatestToast());
    }
}
