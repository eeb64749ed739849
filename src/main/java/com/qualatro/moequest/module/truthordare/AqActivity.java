package com.qualatro.moequest.module.truthordare;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Quick Q&A: shows the questions stored under DBManager.dbnamelistaq one at a time, at the
 * interval set in AqSettingActivity.
 */
public class AqActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;

    ImageView leftTv;

    TextView rigntTv;

    Button findAnswerBtn;

    TextView resultTv;

    private List<String> list; // 列表
    private int i;// 当前题目序号
    private Timer timer; // 计时
    private TimerTask task;
    private Handler handler;
    private long time; // 间隔时间长

    @Override
    public int getLayoutId() {
        return R.layout.activity_aq;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        rigntTv.setVisibility(View.VISIBLE);
        rigntTv.setText("设置");
        rigntTv.setOnClickListener(this);
        titleTv.setText("快速问答");
        findAnswerBtn.setOnClickListener(this);

        // The stored value is in seconds, default 3, and is turned into milliseconds, e.g. 5 gives
        // 5000 ms. The cast needs the value stored as an Integer, which AqSettingActivity does.
        time   = ( (Integer)SPUtil.get(this,AqSettingActivity.RANDOM_AQ_NUM_VALUE, 3))* 1000;
        handler = new Handler();
        timer = null;
        task = null;

        // Runs on the main thread through handler because TimerTask runs on the Timer's own thread
        // and views must be touched on the UI thread. The tick after the last question's interval
        // stops the timer and nulls both fields, so the next press starts a new round.
        rnb = new Runnable() {
            public void run() {
                try { //避免出错
                    resultTv.setTextSize(20);
                    if(i < list.size()) {
                        resultTv.setText(list.get(i));
                        i++;
                    } else {
                        timer.cancel();
                        task.cancel();
                        findAnswerBtn.setBackgroundResource(R.mipmap.start_btn_on);
                        resultTv.setText("不错哦，全都回答完了");
                        task = null;
                        timer = null;
                    }
                } catch (Exception e) {

                }
            }
        };
    }

    Runnable rnb;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.find_answer_btn:

                // Read again and reshuffled on every press, so each round asks the current
                // questions in a new order.
                list = DBManager.queryAll(this, DBManager.dbnamelistaq);
                Collections.shuffle(list);
                this.i = 0;
                time   = ( (Integer)SPUtil.get(this,AqSettingActivity.RANDOM_AQ_NUM_VALUE, 3))* 1000;
                // A null timer means no round is running; the button toggles between start and
                // stop.
                if(timer == null){ // 未在计时则开始，否则停止
                    timer = new Timer();
                    findAnswerBtn.setBackgroundResource(R.mipmap.start_btn_off);
                    task = new TimerTask() {
                        public void run() {
                            handler.post(rnb);
                        }
                    };

                    // The first question is posted with no delay, then one every time ms. The
                    // interval is read at start, so a changed setting applies from the next round.
                    timer.schedule(task, 0, time);
                } else {
                    timer.cancel();
                    task.cancel();
                    findAnswerBtn.setBackgroundResource(R.mipmap.start_btn_on);
                    resultTv.setText("");
                    task = null;
                    timer = null;
                }
                break;
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.ivRightTv:
                Intent intent = new Intent(this, AqSettingActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A round still running when the screen closes is stopped, so its thread no longer posts.
        if (timer != null) {
            timer.cancel();
            task.cancel();
        }
    }
}
