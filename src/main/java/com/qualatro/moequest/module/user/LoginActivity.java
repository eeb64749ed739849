/*
 * Logs a user in with a phone number and password. onClick validates the input through
 * checkLoginInfo and then calls login; it can also open registration, close the screen, or open
 * ContactActivity with type "pwd". login shows a progress dialog, sends the number and an MD5 of
 * the password on an IO thread, and parses the JSON reply on the main thread. On success it copies
 * the user's fields into static fields of RetrofitHelper and into SPUtil storage, then finishes.
 * Every callback path ends by cancelling the progress dialog.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.user.User;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.CircleProgress;
import com.qualatro.moequest.utils.FileUtils;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LoginActivity extends RxBaseActivity implements View.OnClickListener {

    EditText telNumEt;
    EditText passwordEt;
    Button loginBtn;
    Button registerBtn;
    ImageView closeIv;
    TextView forget_pwd;


    /**
     * checkLoginInfo fills these two fields and login reads them, so checkLoginInfo must run
     * before each login call.
     */
    private String telNumStr = "";
    private String passwordStr = "";

    /**
     * Filled from the reply's "user" object on a successful login.
     */
    private User userBean = new User();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag and ImmersionBar are applied after super.onCreate, once the base
        // activity's setup has run.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this).init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        forget_pwd.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.login_btn:

                if (checkLoginInfo()) {
                    login();
                }

                break;

            case R.id.btRegister:
                startActivity(new Intent(this, RegisterActivity.class));
                break;
            case R.id.close_iv:
                finish();
                break;

            case R.id.forget_pwd:
                // Reuses ContactActivity with type "pwd", which shows the forgot-password text
                // under its own title.
                Intent intent = new Intent(this, ContactActivity.class);
                intent.putExtra("type", "pwd");
                startActivity(intent);
                break;
        }

    }


    /**
     * Trims both inputs, then checks them in order: the first failing check shows a long toast and
     * returns false. The number must be exactly 11 characters, so a 10-character entry is
     * rejected; the characters themselves are not checked to be digits.
     */
    private boolean checkLoginInfo() {
        telNumStr = telNumEt.getText().toString().trim();
        passwordStr = passwordEt.getText().toString().trim();
        if (TextUtils.isEmpty(telNumStr)) {
            Toast.makeText(this, getString(R.string.please_input_mobile), Toast.LENGTH_LONG).show();
            return false;
        } else if (telNumStr.length() != 11) {
            Toast.makeText(this, getString(R.string.please_input_true_mobile), Toast.LENGTH_LONG).show();
            return false;

        } else if (TextUtils.isEmpty(passwordStr)) {
            Toast.makeText(this, getString(R.string.please_input_pwd), Toast.LENGTH_LONG).show();
            return false;
        }
        return true;
    }

    public void login() {
        CircleProgress.showRoundProcessDialog(this);
        // The password is hashed with FileUtils.getMD5 before it is sent. The last two arguments
        // are the fixed strings "1344" and "0".
        RetrofitHelper.getEssayApi().login(telNumStr, FileUtils.getMD5(passwordStr),"1344","0").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    // These are fields of the anonymous subscriber, starting at -1 and "" until a
                    // reply is parsed.
                    int resultCode = -1;
                    String resultDec = "";

                    @Override
                    public void call(ResponseBody body) {
                        try {
                            String result = body.string();
                            try {
                                JSONObject json = new JSONObject(result);
                                resultCode = json.getInt("result");
                                // resultDec is optional; a missing key is swallowed here so it
                                // does not abort the login.
                                try {
                                    resultDec = json.getString("resultDec");
                                } catch (Exception e) {
                                }
                                // Result codes 1, 10 and 12 all count as success. Any other code,
                                // for example 0, shows the wrong-credentials toast.
                                if (resultCode == 1 || resultCode == 10 || resultCode == 12) {
                                    // getJSONObject and getString throw if a key is absent.
                                    // Control then jumps to the catch below, which shows the
                                    // network-failure toast and cancels the dialog.
                                    JSONObject userJson = json.getJSONObject("user");
                                    String userId = userJson.getString("id");
                                    userBean.setUserid(userId);
                                    userBean.setUsername(userJson.getString("username"));
                                    userBean.setHeadimage(userJson.getString("headimage"));
                                    userBean.setPersionalsign(userJson.getString("position"));
                                    // Static fields let other screens read the logged-in user's
                                    // data without going back to storage.
                                    RetrofitHelper.userid =
                                            userJson.getString("id");
                                    RetrofitHelper.username =
                                            userJson.getString("username");
                                    RetrofitHelper.headimage =
                                            userJson.getString("headimage");
                                    RetrofitHelper.persionalSign = userJson.getString("position");
                                    RetrofitHelper.membertype = userJson.getString("salerid"); // 用户类型
                                    RetrofitHelper.membertime = userJson.getString("dinner_seat_number");// 到期时间
                                    // The head image is stored only when it is neither the literal
                                    // text "null" nor empty; otherwise that key is left as it was.
                                    if (!userJson.getString("headimage").equals("null") &&
                                            !userJson.getString("headimage").equals("")) {
                                        SPUtil.put(LoginActivity.this,
                                                "sp_head_image", userJson.getString("headimage"));
                                    }
                                    SPUtil.put(LoginActivity.this,
                                            "sp_user_name", userJson.getString("username"));
                                    SPUtil.put(LoginActivity.this,
                                            "sp_user_persional_sign", userJson.getString("position"));

                                    SPUtil.put(LoginActivity.this,
                                            "sp_user_id", userJson.getString("id"));
                                    SPUtil.put(LoginActivity.this,
                                            "sp_member_type", userJson.getString("salerid"));
                                    SPUtil.put(LoginActivity.this,
                                            "sp_member_time", userJson.getString("dinner_seat_number"));

                                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                    // Only the MD5 of the password is stored, under the key
                                    // "passwordStr".
                                    SPUtil.put(LoginActivity.this, "passwordStr",
                                            FileUtils.getMD5(passwordStr)
                                    );
                                    finish();
                                } else
                                    Toast.makeText(LoginActivity.this,
                                            "用户名或密码错误", Toast.LENGTH_SHORT).show();
                                // Runs after both the success branch and the wrong-credentials
                                // toast, so the dialog closes either way.
                                CircleProgress.cancelRoundProcessDialog(LoginActivity.this);
                            } catch (Exception e) {
                                Toast.makeText(LoginActivity.this,
                                        "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
                                CircleProgress.cancelRoundProcessDialog(LoginActivity.this);
                            }
                        } catch (IOException e) {
                            // Reached when the response body cannot be read.
                            e.printStackTrace();
                            Toast.makeText(LoginActivity.this,
                                    "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
                            CircleProgress.cancelRoundProcessDialog(LoginActivity.this);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Called when the request or the stream fails before a reply reaches the
                        // first callback.
                        Toast.makeText(LoginActivity.this,
                                "登录失败，请检查网络", Toast.LENGTH_SHORT).show();
                        CircleProgress.cancelRoundProcessDialog(LoginActivity.this);
                    }
                });
    }

    private void finishTask() {
    }
}
