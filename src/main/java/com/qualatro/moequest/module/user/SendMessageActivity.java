/*
 * Screen where the user writes a message to another user and sends it to the server. initViews
 * sets the title and back icon, makes this activity the click listener, and reads the recipient id
 * from the intent extra "id". A submit click copies the text box into feedbackStr, and feedback
 * posts it with the current user id and the recipient id. A reply whose result is 1 shows a toast
 * and closes the screen. Any other result, or a failed request, shows the error_message string.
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
import com.qualatro.moequest.utils.LogUtil;
import com.zdkj.truthordare.R;

import java.io.IOException;

import butterknife.Bind;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class SendMessageActivity extends RxBaseActivity implements View.OnClickListener
{


    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.feedback_et)
    EditText feedbackEt;


    @Bind(R.id.submit_btn)
    Button submitBtn;

    /**
     * Recipient id from the launching intent. It is null if the "id" extra is absent, and it is
     * passed to the API unchanged.
     */
    private String otherid;

    /**
     * feedback reads this field rather than the EditText, so onClick must set it before calling
     * feedback.
     */
    private String feedbackStr = "";

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_sendmessage;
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

        titleTv.setText(R.string.send_message);
        leftTv.setBackgroundResource(R.mipmap.icon_back);

        leftTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);

        otherid = getIntent().getStringExtra("id");
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.submit_btn:
                feedbackStr = feedbackEt.getText().toString();
                // Only the exact empty string is rejected. For example, a message of two spaces
                // passes this check and is sent.
                if (!("").equals(feedbackStr))
                {
                    //反馈意见
                    feedback();
                } else
                {
                    Toast.makeText(SendMessageActivity.this, "留言不能为空哦", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void feedback()
    {
        // The request is subscribed on the IO scheduler and observed on the main thread, because
        // both callbacks show toasts and one calls finish.
        RetrofitHelper.getEssayApi().sendMessageApi(RetrofitHelper.userid, "1344",otherid,feedbackStr).subscribeOn(Schedulers.io()).observeOn
                (AndroidSchedulers.mainThread()).subscribe(new Action1<ResponseBody>()
                {
                    @Override
                    public void call(ResponseBody responseBody)
                    {
                        try
                        {
                            String jsonStr = responseBody.string();
                            try
                            {
                                JSONObject jsonObject = new JSONObject(jsonStr);
                                // getInt throws if "result" is missing or not numeric. The inner
                                // catch then takes it, so the user sees no toast and the screen
                                // stays open.
                                int resultCode = jsonObject.getInt("result");

                                if (resultCode == 1)
                                {
                                    Toast.makeText(SendMessageActivity.this, "留言成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else
                                {
                                    Toast.makeText(SendMessageActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e)
                            {

                            }
                        }catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>()
                {
                    @Override
                    public void call(Throwable throwable)
                    {
                        // Request failures end here. The screen stays open with the typed text
                        // still in place.
                        Toast.makeText(SendMessageActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();

                        LogUtil.all(throwable.getMessage());
                    }
                });
    }

}
