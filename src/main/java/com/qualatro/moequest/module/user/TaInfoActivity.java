/*
 * Shows another user's profile and offers a button to leave them a message. initViews reads the
 * user id from the intent extra "id" and then calls initData. initData requests that user's info
 * on an IO thread and, on the main thread, fills the name, the personality text and the round
 * avatar. If the result is not 1, the reply cannot be read, or the request fails, a toast says the
 * profile can't be shown but a message can still be left. The send button passes the same id to
 * SendMessageActivity under the "id" extra.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.CircleProgress;
import com.zdkj.truthordare.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;

import butterknife.Bind;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class TaInfoActivity extends RxBaseActivity implements View.OnClickListener
{

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.ivLeftIv)
    ImageView leftTv;

    @Bind(R.id.iv_head)
    CircleImageView mHeaderImg;

    @Bind(R.id.tv_name)
    TextView mNameTv;

    @Bind(R.id.tv_personality)
    TextView mPersionlityTv;

    @Bind(R.id.send_btn)
    Button mSendBtn;


    /**
     * The four strings below are filled only from a reply with result 1. They stay null otherwise.
     */
    private String userNameStr;

    private String persionalityStr;

    private String headimageStr;

    private String userid;

    /**
     * Starts as "" but is overwritten in initViews, so it is null if the launching intent has no
     * "id" extra.
     */
    private String otherid = "";

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_tainfo_;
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

        // Must be read before initData runs, because the request and the send button both use this
        // id.
        otherid = getIntent().getStringExtra("id");

        titleTv.setText("TA的信息");
        leftTv.setBackgroundResource(R.mipmap.icon_back);

        leftTv.setOnClickListener(this);
        mSendBtn.setOnClickListener(this);

        initData();
    }

    public void initData()
    {
        // The progress dialog opened here is closed after every response, parsed or not, and in the
        // error callback.
        CircleProgress.showRoundProcessDialog(TaInfoActivity.this);
        RetrofitHelper.getEssayApi().getUserInfoApi(otherid, "1344").subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers
                .mainThread()).subscribe(new Action1<ResponseBody>()
        {
            // This is a field of the listener instance. It starts at -1 and changes only when the
            // reply parses.
            int resultCode = -1;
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
                        // Only result 1 fills the views. With any other value the views keep their
                        // layout defaults, apart from the toast.
                        if (resultCode == 1)
                        {
                            JSONObject userObject = jsonObject.getJSONObject("user");
                            userid = userObject.getString("id");
                            userNameStr = userObject.getString("username");
                            // The "position" key of the user object is what appears as the
                            // personality text.
                            persionalityStr = userObject.getString("position");
                            headimageStr = userObject.getString("headimage");

                            mNameTv.setText(userNameStr);
                            // The personality view is made visible only here, so it appears only
                            // after a successful reply.
                            mPersionlityTv.setVisibility(View.VISIBLE);
                            mPersionlityTv.setText(persionalityStr);
                            // A relative headimage gets the server address as prefix, a full URL is used as is.
                            Glide.with(TaInfoActivity.this).load(headimageStr.contains("http://") || headimageStr.contains("https://") ? headimageStr : RetrofitHelper.getBaseUrl() + headimageStr).into(mHeaderImg);

                        } else
                        {
                            Toast.makeText(TaInfoActivity.this, "你可给他留言，暂时无法看到他的信息哦", Toast.LENGTH_SHORT).show();
                        }
                        CircleProgress.cancelRoundProcessDialog(TaInfoActivity.this);
                    }catch (Exception e)
                    {
                        // Catches JSON errors such as a missing "user" object or key. The dialog
                        // is closed here because the close call at the end of the try was skipped.
                        Toast.makeText(TaInfoActivity.this, "你可给他留言，暂时无法看到他的信息哦", Toast.LENGTH_SHORT).show();
                        CircleProgress.cancelRoundProcessDialog(TaInfoActivity.this);
                    }
                }catch (IOException e)
                {
                    // Reached when the response body can't be read as a string. The progress
                    // dialog is still closed so it doesn't stay on screen.
                    e.printStackTrace();
                    Toast.makeText(TaInfoActivity.this, "你可给他留言，暂时无法看到他的信息哦", Toast.LENGTH_SHORT).show();
                    CircleProgress.cancelRoundProcessDialog(TaInfoActivity.this);
                }
            }
        }, new Action1<Throwable>()
        {
            @Override
            public void call(Throwable throwable)
            {
                // Called for request failures. The screen stays open and the send button still
                // works, because it needs only otherid.
                Toast.makeText(TaInfoActivity.this, "你可给他留言，暂时无法看到他的信息哦", Toast.LENGTH_SHORT).show();
                CircleProgress.cancelRoundProcessDialog(TaInfoActivity.this);
            }
        });
    }

    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.send_btn:
                Intent intent = new Intent(TaInfoActivity.this, SendMessageActivity.class);
                // Forwards the same id that was used for the profile request, under the "id" key
                // that SendMessageActivity reads.
                intent.putExtra("id", otherid);
                startActivity(intent);
                break;

        }
    }
}
