/*
 * Change-password screen. A submit click reads the old, new and confirm fields and stops at the
 * first failed check with a toast. The checks are: each field is non-empty, then new equals
 * confirm. If all pass, it sends the user id from `RetrofitHelper` (set by a successful login),
 * the new password and the old password as entered. A result of 1 shows a success toast and closes
 * the screen. Any other result shows the server's `resultDec` text.
 */
package com.qualatro.moequest.module.user;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.zdkj.truthordare.R;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class ModifyPwdActivity extends RxBaseActivity implements View.OnClickListener {

    EditText oldPwdEt;

    EditText newPwdEt;

    EditText confirmPwdEt;

    TextView titleTv;

    ImageView leftTv;

    Button submitBtn;

    private String oldPwdStr = "";

    private String newPwdStr = "";

    private String confirmPwdStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // The title is set in code, and the back icon is applied as the `ImageView`'s background,
        // not its image source.
        titleTv.setText("修改密码");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_pwd_layout;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.submit_btn:
                // All three inputs are trimmed before the checks, so input made only of spaces
                // counts as empty.
                oldPwdStr = oldPwdEt.getText().toString().trim();
                newPwdStr = newPwdEt.getText().toString().trim();
                confirmPwdStr = confirmPwdEt.getText().toString().trim();
                if ("".equals(oldPwdStr)) {
                    Toast.makeText(ModifyPwdActivity.this, "原密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(newPwdStr)) {
                    Toast.makeText(ModifyPwdActivity.this, "修改密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                if ("".equals(confirmPwdStr)) {
                    Toast.makeText(ModifyPwdActivity.this, "确认密码不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Compared after trimming, so "abc " and "abc" match, while "abc" and "abd" show
                // the mismatch toast.
                if (!(newPwdStr.equals(confirmPwdStr))) {
                    Toast.makeText(ModifyPwdActivity.this, "修改密码与确认密码不一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                modifyPwd();
                break;
        }
    }

    public void modifyPwd() {
        // `RetrofitHelper.userid` holds whatever the last successful login stored in it.
        RetrofitHelper.getEssayApi()
                .changePwd(RetrofitHelper.userid, newPwdStr, oldPwdStr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    int resultCode = -1;
                    String resultDec = "";
                    @Override
                    public void call(ResponseBody responseBody) {
                        try {
                            String json = responseBody.string();
                            try{
                                JSONObject jsonObject = new JSONObject(json);
                                // If `"result"` is missing, the inner catch swallows the error and
                                // no message is shown.
                                resultCode = jsonObject.getInt("result");
                                try{
                                    // `resultDec` becomes the failure message. If the key is
                                    // missing it stays "", and an empty toast appears.
                                    resultDec = jsonObject.getString("resultDec");
                                }catch (Exception e){

                                }
                                if(resultCode == 1) {
                                    Toast.makeText(ModifyPwdActivity.this, getString(R.string.modify_success), Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                                else
                                    Toast.makeText(ModifyPwdActivity.this, resultDec, Toast.LENGTH_SHORT).show();

                            } catch (Exception e){

                            }
                        } catch (IOException e) {
                            // A body read failure is only printed, and nothing is shown to the
                            // user.
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Request failures show the generic error string.
                        Toast.makeText(ModifyPwdActivity.this, getString(R.string.error_message),Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
