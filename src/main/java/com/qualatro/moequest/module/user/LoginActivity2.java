/*
 * Login screen. A login click checks the phone number and password locally. If they pass, it sends
 * the number and the MD5 digest of the password to the login API on an IO thread and handles the
 * JSON reply on the main thread. On success, the user's fields are copied into static
 * `RetrofitHelper` fields and into preferences through `SPUtil`, and the screen closes.
 * `checkLoginInfo` must run before `login`, because it fills `telNumStr` and `passwordStr`, which
 * `login` reads.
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

public class LoginActivity2 extends RxBaseActivity implements View.OnClickListener {

    EditText telNumEt;

    /**
     * Holds the trimmed phone number. `checkLoginInfo` sets it and `login` reads it, so it stays
     * empty until the first login click.
     */
    private String telNumStr = "";

    EditText passwordEt;

    private String passwordStr = "";

    Button loginBtn;

    Button registerBtn;

    ImageView closeIv;

    TextView forget_pwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // `FLAG_FULLSCREEN` hides the status bar for this window before `ImmersionBar` applies its
        // own bar setup.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this)
                .init();
    }

    @Override
    public void initToolBar() {

    }

    /**
     * All four clickable views share this activity as their listener, and `onClick` tells them
     * apart by id. The two text fields get no listener.
     */
    @Override
    public void initViews(Bundle savedInstanceState) {
        loginBtn.setOnClickListener(this);
        registerBtn.setOnClickListener(this);
        closeIv.setOnClickListener(this);
        forget_pwd.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public void onClick(View v) {
        // The ids here must match those used in the view binder, or a click falls through to
        // `default` and does nothing.
        switch (v.getId()) {
            case R.id.close_iv:
                finish();
                break;
            case R.id.login_btn:
                // A request is only sent when validation passes. A failed check has already shown
                // its own toast.
                if (checkLoginInfo()) {
                    login();
                }
                break;
            case R.id.btRegister:
                startActivity(new Intent(this,RegisterActivity2.class));
                break;
            case R.id.forget_pwd:
                // Opens `ContactActivity` with the extra `"type"` set to `"pwd"`.
                Intent intent = new Intent(this,ContactActivity.class);
                intent.putExtra("type","pwd");
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void finishTask() {
    }

    /**
     * 验证手机号和密码
     *
     * @return 输入是否有效
     */
    private boolean checkLoginInfo() {
        // Both inputs are trimmed, so input made only of spaces counts as empty. For example, "
        // 12345678901 " becomes 11 characters and passes the length check.
        telNumStr = telNumEt.getText().toString().trim();
        passwordStr = passwordEt.getText().toString().trim();
       if (TextUtils.isEmpty(telNumStr)) {
            Toast.makeText(this, getString(R.string.please_input_mobile), Toast.LENGTH_LONG).show();
            return false;
        }
        // Only the length is tested. Exactly 11 characters passes, while 10 or 12 shows the "true
        // mobile" prompt.
        if (telNumStr.length() != 11) {
            Toast.makeText(this, getString(R.string.please_input_true_mobile), Toast.LENGTH_LONG).show();
            return false;
        }

        // The password only has to be non-empty after trimming. There is no length or content
        // rule.
        if (TextUtils.isEmpty(passwordStr)) {
            Toast.makeText(this, getString(R.string.please_input_pwd), Toast.LENGTH_LONG).show();
            return false;
        }

        return true;
    }
    /**
     * Filled from the `"user"` object when a login succeeds.
     */
    private User userBean = new User();
    /**
     * 进行手机号登录操作
     */
    public void login() {
        // The progress dialog shows before the request. Every outcome below cancels it: success,
        // failed code, parse error, read error and `onError`.
        CircleProgress.showRoundProcessDialog(this);
        // Sends the phone number, the MD5 digest of the password and two fixed strings.
        // `subscribeOn(io)` keeps the network call off the UI thread, and `observeOn(mainThread)`
        // lets the callbacks show toasts and call `finish()`.
        RetrofitHelper.getEssayApi()
                .login(telNumStr, FileUtils.getMD5(passwordStr),"1344","0")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    // Per-subscriber state. `resultCode` stays -1 if `"result"` is never read.
                    int resultCode = -1;
                    String resultDec = "";
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            // `string()` reads the whole body at once. A read failure jumps to the
                            // outer `IOException` catch.
                            String json = responseBody.string();
                            try{
                                JSONObject jsonObject = new JSONObject(json);
                                // If `"result"` is missing or not a number, `getInt` throws and
                                // the inner catch shows the network-failure toast.
                                resultCode = jsonObject.getInt("result");
                                try{
                                    // `resultDec` is optional. A missing key is ignored and the
                                    // value stays "".
                                    resultDec = jsonObject.getString("resultDec");
                                }catch (Exception e){

                                }
                                // The codes 1, 10 and 12 all count as success. Any other code,
                                // including -1, shows the wrong username/password toast.
                                if(resultCode == 1 || resultCode == 10  || resultCode == 12)
                                {//登录成功
                                    // Each `getString` below throws if its key is missing. Control
                                    // then jumps to the catch and shows the network-failure toast,
                                    // while any fields already assigned keep their new values.
                                    JSONObject jsonUserObject=jsonObject.getJSONObject("user");
                                    String userid=jsonUserObject.getString("id");
                                    userBean.setUserid(userid);
                                    userBean.setUsername(jsonUserObject.getString("username"));
                                    userBean.setHeadimage(jsonUserObject.getString("headimage"));
                                    userBean.setPersionalsign(jsonUserObject.getString("position"));

                                    // These static fields are shared session state for the whole
                                    // process. For example, `ModifyPwdActivity` reads
                                    // `RetrofitHelper.userid` when it sends its request.
                                    RetrofitHelper.userid = jsonUserObject.getString("id");
                                    RetrofitHelper.username = jsonUserObject.getString("username");
                                    RetrofitHelper.headimage = jsonUserObject.getString("headimage");
                                    RetrofitHelper.persionalSign = jsonUserObject.getString("position");
                                    RetrofitHelper.membertype = jsonUserObject.getString("salerid");
                                    RetrofitHelper.membertime = jsonUserObject.getString("dinner_seat_number");
                                    // The head image is only saved when it is neither "" nor the
                                    // text "null", which is what `getString` returns for a JSON
                                    // null. In those two cases any earlier saved image stays.
                                    if(!jsonUserObject.getString("headimage").equals("null") && !jsonUserObject.getString("headimage").equals(""))
                                        SPUtil.put(LoginActivity2.this, "sp_head_image", jsonUserObject.getString("headimage"));
                                    SPUtil.put(LoginActivity2.this,"sp_user_name", jsonUserObject.getString("username"));
                                    SPUtil.put(LoginActivity2.this,"sp_user_persional_sign", jsonUserObject.getString("position"));
                                    SPUtil.put(LoginActivity2.this,"sp_user_id", jsonUserObject.getString("id"));
                                    SPUtil.put(LoginActivity2.this,"sp_member_type", (String) jsonUserObject.getString("salerid"));
                                    SPUtil.put(LoginActivity2.this,"sp_member_time", (String) jsonUserObject.getString("dinner_seat_number"));
                                    Toast.makeText(LoginActivity2.this, "登录成功", Toast.LENGTH_SHORT).show();
                                    // Stores the MD5 digest under the key `"passwordStr"`, not the
                                    // typed password.
                                    SPUtil.put(LoginActivity2.this, "passwordStr", FileUtils.getMD5(passwordStr));

                                    // `finish()` does not return early, so the dialog cancel after
                                    // this branch still runs.
                                    finish();
                                }
                                else
                                {
                                    Toast.makeText(LoginActivity2.this,"用户名或密码错误",Toast.LENGTH_SHORT).show();
                                }

                                CircleProgress.cancelRoundProcessDialog(LoginActivity2.this);
                            }catch (Exception e){
                                // Parse errors and missing keys show the same message as network
                                // failures.
                                Toast.makeText(LoginActivity2.this, "登录失败，请检查网络",Toast.LENGTH_SHORT).show();
                                CircleProgress.cancelRoundProcessDialog(LoginActivity2.this);
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            Toast.makeText(LoginActivity2.this, "登录失败，请检查网络",Toast.LENGTH_SHORT).show();
                            CircleProgress.cancelRoundProcessDialog(LoginActivity2.this);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Called when the request itself fails, so the dialog is closed here too.
                        Toast.makeText(LoginActivity2.this, "登录失败，请检查网络",Toast.LENGTH_SHORT).show();
                        CircleProgress.cancelRoundProcessDialog(LoginActivity2.this);
                    }
                });
    }



}
