/*
 * Settings screen whose actions depend on sign-in state, which is held in the static
 * RetrofitHelper.userid ("" when signed out). initViews hides the submit and clear buttons when
 * userid is "", and in that state the password row opens login instead of password change. The
 * submit button and a successful modifyPwd both blank the same four SPUtil keys and the four
 * RetrofitHelper statics, then finish. The clear button first opens a confirmation dialog,
 * deleteDialog, whose confirm action calls modifyPwd.
 */
package com.qualatro.moequest.module.user;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.CommonDialog;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import java.io.IOException;

import butterknife.Bind;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SettingActivity extends RxBaseActivity implements View.OnClickListener
{

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.modify_pwd_ll)
    LinearLayout modifyPwdLL;

    @Bind(R.id.update_ll)
    LinearLayout updateLL;

    @Bind(R.id.about_ll)
    LinearLayout aboutLL;

    @Bind(R.id.submit_btn)
    Button submitBtn;

    @Bind(R.id.clear_btn)
    Button clearBtn;

    /**
     * Read once in initViews and sent by modifyPwd. A password stored after this screen opened is
     * not picked up until initViews runs again.
     */
    private String passwordStr;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_setting_layout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initToolBar()
    {

    }

    @Override
    public void initViews(Bundle savedInstanceState)
    {

        titleTv.setText(R.string.setting);
        leftTv.setBackgroundResource(R.mipmap.icon_back);

        leftTv.setOnClickListener(this);
        modifyPwdLL.setOnClickListener(this);
        updateLL.setOnClickListener(this);
        aboutLL.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        clearBtn.setOnClickListener(this);

        // equals is called on the static itself, so userid must be non-null by the time the views
        // are set up.
        if(RetrofitHelper.userid.equals(""))
        {
            submitBtn.setVisibility(View.GONE);
            clearBtn.setVisibility(View.GONE);
        }else
        {
            submitBtn.setVisibility(View.VISIBLE);
            clearBtn.setVisibility(View.VISIBLE);
        }
        passwordStr = (String) SPUtil.get(this, "passwordStr", "");
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.modify_pwd_ll:
                // Same sign-in test as initViews. A signed-in user opens password change, and
                // userid "" opens login.
                if(!RetrofitHelper.userid.equals(""))
                {
                    startActivity(new Intent(SettingActivity.this, ModifyPwdActivity.class));
                }else
                {
                    startActivity(new Intent(SettingActivity.this, LoginActivity.class));
                }
                break;
            case R.id.update_ll:
                // No version request is made. This row only shows a fixed toast.
                Toast.makeText(SettingActivity.this, "已是最新版本", Toast.LENGTH_SHORT).show();
                break;
            case R.id.about_ll:
                Intent intent = new Intent(SettingActivity.this, ContactActivity.class);
                intent.putExtra("type","about");
                startActivity(intent);
                break;
            case R.id.submit_btn:
                // The head image key is cleared inside its own try. If that write throws, the
                // other three keys and the statics are still cleared.
                try
                {
                    SPUtil.put(SettingActivity.this, "sp_head_image", "");
                }catch(Exception e)
                {

                }
                SPUtil.put(SettingActivity.this, "sp_user_name", "");
                SPUtil.put(SettingActivity.this, "sp_user_persional_sign", "");
                SPUtil.put(SettingActivity.this, "sp_user_id", "");

                // The statics are blanked as well as the stored keys, because initViews and
                // onClick test RetrofitHelper.userid, not the preferences.
                RetrofitHelper.userid = "";
                RetrofitHelper.username = "";
                RetrofitHelper.headimage = "";
                RetrofitHelper.persionalSign = "";

                finish();
                break;
            case R.id.clear_btn:
                deleteDialog();
                break;
        }
    }


    /**
     * Builds the confirmation dialog for the clear button. The positive slot carries the cancel
     * label and only dismisses. The negative slot carries the confirm label and is the only path
     * to modifyPwd.
     */
    public void deleteDialog()
    {
        CommonDialog.Builder builder = new CommonDialog.Builder(SettingActivity.this);
        builder.setMessage("账号注销后，同一账号7个工作日内无法再次注册");
        builder.setPositiveButton(R.string.cancel, new DialogInterface
                .OnClickListener()
        {

            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton(R.string.sure, new DialogInterface
                .OnClickListener()
        {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                dialog.dismiss();
                // The dialog is dismissed before the request starts, so it does not stay on screen
                // while the call is in flight.
                modifyPwd();
            }
        });
        builder.create().show();
    }



    /**
     * Calls changePwd with the current user id and the stored password (the MD5 that login stores).
     * On result 1 it clears the local session exactly as logout does and closes the screen.
     */
    public void modifyPwd()
    {
        // The request runs on the IO scheduler, and results are delivered on the main thread,
        // where the success path writes preferences, shows toasts and finishes.
        RetrofitHelper.getEssayApi().changePwd(RetrofitHelper.userid,"112233",passwordStr).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>()
                        {
                            // This is a field of the listener instance. It starts at -1 and
                            // changes only after a reply parses.
                            int resultCode = -1;
                            String resultDec = "";
                            @Override
                            public void call(ResponseBody responseBody)
                            {
                                try
                                {
                                    String jsonStr = responseBody.string();
                                    try
                                    {
                                        JSONObject jsonObject = new JSONObject(jsonStr);
                                        resultCode = jsonObject.getInt("result");
                                        try
                                        {
                                            // resultDec is optional. If the key is missing,
                                            // getString throws, this catch keeps the value "", and
                                            // the result check below still runs.
                                            resultDec = jsonObject.getString("resultDec");
                                        }catch (Exception e)
                                        {

                                        }

                                        // Only result 1 clears the session. Any other parsed value
                                        // shows the failure toast and leaves the user signed in.
                                        if (resultCode == 1)
                                        {

                                            try
                                            {
                                                SPUtil.put(SettingActivity.this, "sp_head_image", "");
                                            }catch (Exception e)
                                            {

                                            }
                                            SPUtil.put(SettingActivity.this, "sp_user_name", "");
                                            SPUtil.put(SettingActivity.this, "sp_user_persional_sign", "");
                                            SPUtil.put(SettingActivity.this, "sp_user_id", "");

                                            RetrofitHelper.userid = "";
                                            RetrofitHelper.username = "";
                                            RetrofitHelper.headimage = "";
                                            RetrofitHelper.persionalSign = "";

                                            finish();
                                        } else
                                        {
                                            Toast.makeText(SettingActivity.this, "账号注销失败，请检查网络", Toast.LENGTH_SHORT).show();
                                        }
                                    }catch (Exception e)
                                    {

                                    }
                                }catch (IOException e)
                                {
                                    e.printStackTrace();
                                }
                            }
                        }, new Action1<Throwable>()
                        {
                            // Network errors end here with a toast, and the user stays signed in.
                            @Override
                            public void call(Throwable throwable)
                            {
                                Toast.makeText(SettingActivity.this, "账号注销失败，请检查网络", Toast.LENGTH_SHORT).show();
                            }
                        });
    }
}
