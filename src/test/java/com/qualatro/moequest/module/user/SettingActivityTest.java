/*
 * Covers SettingActivity for a logged-in user. @Before registers the user and writes the id and
 * MD5 password where the app looks for them. One test changes the password through
 * ModifyPwdActivity (mismatched confirmation, wrong old password, then success), logs out, and
 * checks that a fresh settings screen hides logout and sends the password row to LoginActivity.
 * The other test confirms the removal dialog and checks that the user is logged out and the server
 * password is reset.
 */
package com.qualatro.moequest.module.user;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.FileUtils;
import com.qualatro.moequest.utils.SPUtil;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Settings: change password, log out, and the account removal the 注销 button makes. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    /**
     * The server-side record, read directly so the password hash can be checked without another
     * request.
     */
    private StubServer.User user;

    @Before
    public void logIn() throws Exception {
        // The login state is set in both places the app reads: the static RetrofitHelper.userid
        // and the sp_user_id preference.
        RetrofitHelper.userid = server.register("13800000003", "old", "小明");
        user = server.server.users.get(RetrofitHelper.userid);
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_user_id", RetrofitHelper.userid);
        SPUtil.put(RuntimeEnvironment.getApplication(), "passwordStr", FileUtils.getMD5("old"));
    }

    @Test
    public void changesPasswordThenLogsOut() throws Exception {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.submitBtn.getVisibility());
        setting.modifyPwdLL.performClick();
        Intent next = shadowOf(setting).getNextStartedActivity();
        ModifyPwdActivity modify = Robolectric.buildActivity(ModifyPwdActivity.class, next).setup().get();
        modify.oldPwdEt.setText("bad");
        modify.newPwdEt.setText("new1");
        modify.confirmPwdEt.setText("new2");
        modify.submitBtn.performClick();
        // The mismatch is caught locally, before any request is made.
        assertEquals("修改密码与确认密码不一致", ShadowToast.getTextOfLatestToast());
        modify.confirmPwdEt.setText("new1");
        modify.submitBtn.performClick();
        ServerRule.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        modify.oldPwdEt.setText("old");
        modify.submitBtn.performClick();
        ServerRule.await(modify::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The server now holds the hash of the new password.
        assertEquals(StubServer.hash("new1"), user.pwdHash);

        setting.submitBtn.performClick();
        assertEquals("", RetrofitHelper.userid);
        // The "x" default proves the key was overwritten with an empty string, not just left
        // unset.
        assertEquals("", SPUtil.get(setting, "sp_user_id", "x"));
        SettingActivity loggedOut = Robolectric.setupActivity(SettingActivity.class);
        assertEquals(View.GONE, loggedOut.submitBtn.getVisibility());
        loggedOut.modifyPwdLL.performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(loggedOut).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void removalResetsPasswordAndLogsOut() throws Exception {
        SettingActivity setting = Robolectric.setupActivity(SettingActivity.class);
        setting.clearBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog's view tree is walked by child index to reach the button that triggers
        // removal. Any change to the dialog layout shifts these indices.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) ((ViewGroup) buttons).getChildAt(1)).getChildAt(1).performClick();
        ServerRule.await(setting::isFinishing);
        assertEquals("", RetrofitHelper.userid);
        // After removal, the account's password hash is that of "112233".
        assertEquals(StubServer.hash("112233"), user.pwdHash);
    }
}
