/*
 * Lets the user type feedback and send it to the server. onClick closes the screen on the back
 * icon. On submit it copies the text into feedbackStr and calls feedback only when that text is
 * non-empty. feedback sends the text on an IO thread, then parses the JSON reply on the main
 * thread: a result of 1 thanks the user and closes the screen, while any other result, an
 * unparsable body or a request failure shows the generic error toast.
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

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class FeedbackActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;

    ImageView leftTv;

    EditText feedbackEt;

    Button submitBtn;

    /**
     * Holds the last submitted text. feedback reads this field rather than the input view, so
     * onClick sets it before calling.
     */
    private String feedbackStr="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feedback_layout;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText(R.string.me_feedback);
        leftTv.setBackgroundResource(R.mipmap.icon_back);

        leftTv.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.submit_btn:
                feedbackStr=feedbackEt.getText().toString();
                // Only an exactly empty string is rejected. The text is not trimmed, so
                // whitespace-only input such as "  " is sent.
                if(!"".equals(feedbackStr)){
                    feedback();
                }else {
                    Toast.makeText(this,"请输入您的意见",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    private void feedback(){
        // The request carries the fixed first argument "148687" and the typed text. subscribeOn
        // moves the network call off the main thread, and observeOn returns both callbacks to it
        // so toasts and finish touch the UI safely.
        RetrofitHelper.getEssayApi().feedbackApi("148687", feedbackStr)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {

                    @Override
                    public void call(ResponseBody body) {
                        try {
                            // body.string() reads the whole reply. If it throws IOException, the
                            // trace is only printed and no toast appears.
                            String result = body.string();
                            try {
                                JSONObject json = new JSONObject(result);
                                // getInt throws if "result" is missing or not numeric, and the
                                // catch below turns that into the error toast.
                                int resultCode = json.getInt("result");
                                if (resultCode == 1) {
                                    Toast.makeText(FeedbackActivity.this,"感谢您的反馈",Toast.LENGTH_SHORT).show();
                                    finish();
                                } else
                                    Toast.makeText(FeedbackActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                            } catch (Exception e) {
                                Toast.makeText(FeedbackActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Runs when the request itself fails; it shows the error toast and logs
                        // the throwable's message.
                        Toast.makeText(FeedbackActivity.this, R.string.error_message, Toast.LENGTH_SHORT).show();
                        LogUtil.all(throwable.getMessage());
                    }
                });
    }
}
