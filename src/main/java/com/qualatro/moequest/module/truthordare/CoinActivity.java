/*
 * Runs a coin-toss screen that feeds a truth-or-dare prompt. The mode chosen in the spinner is
 * stored under "sp_play_truthmode" and picks which pair of question lists DBManager loads into the
 * static truthlist and darelist. The "up" button spins TossImageView to a random face. It then
 * posts the face text at 4.3 s and the truth-or-dare choice dialog at 6 s on the shared handler.
 * That dialog leads to resultDialog, which draws random questions from the loaded lists. onDestroy
 * clears every pending handler callback.
 */
package com.qualatro.moequest.module.truthordare;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.ResultDialog;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;
import com.qualatro.moequest.widget.TossImageView;
import com.zdkj.truthordare.R;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

/**
 * The binder fills titleTv, leftTv, result_tv and spinner1, so they must not be read before
 * binding runs.
 */
public class CoinActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;
    ImageView leftTv;
    TextView result_tv;

    private static final String[] mStrings = { "up", "rhombus" };
    private Button up;
    private Button rhombus;
    private TossImageView mTossImageView;

    /**
     * Shared by all delayed UI updates so onDestroy can cancel them in one call.
     */
    Handler handler = new Handler();
    /**
     * Spinner position 0 to 6. Each value selects one truth list and one dare list, and any other
     * value leaves the current lists unchanged.
     */
    private int mode;
    Spinner spinner1;
    /**
     * Static, so the lists loaded by one instance stay visible to later instances until a mode
     * load replaces them.
     */
    public static List<String> truthlist;
    public static List<String> darelist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Layout that the base activity inflates; it must contain the ids used by the binder and
        // by initViews.
        return R.layout.activity_complex;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleTv.setText("抛硬币");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);

        up = (Button) findViewById(R.id.up);
        rhombus = (Button) findViewById(R.id.rhombus);

        mTossImageView = (TossImageView) findViewById(R.id.tiv);

        up.setOnClickListener(this);
        rhombus.setOnClickListener(this);
        // Restores the last chosen mode, defaulting to 0. The lists are loaded here directly from
        // that value, so they are ready even before the user touches the spinner.
        mode = (Integer) SPUtil.get(this, "sp_play_truthmode", 0);
        // The listener is attached only after this call, so loading for the restored mode is done
        // in the if-chain below rather than by the listener.
        spinner1.setSelection(mode, true);
        //加载题库 数据
        if (mode == 0) {
            truthlist = DBManager.queryAll(this, DBManager.dbnamelist1);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist2);
        } else if (mode == 1) {
            truthlist = DBManager.queryAll(this, DBManager.dbnamelist41);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist42);
        } else if (mode == 2) {
            truthlist = DBManager.queryAll(this, DBManager.dbnamelist51);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist52);
        } else if (mode == 3) {
            truthlist = DBManager.queryAll(this, DBManager.dbnamelist61);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist62);
        } else if (mode == 4) {
            truthlist = DBManager.queryAll(this, DBManager.dbnamelist71);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist72);
        } else if (mode == 5) {
            truthlist = DBManager.queryAll(this, DBManager.dbnamelist81);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist82);
        } else if (mode == 6) {
            truthlist = DBManager.queryAll(this, DBManager.dbnamelist91);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist92);
        }
        // Every new selection persists its position as the mode and reloads both lists. For
        // example, choosing position 3 stores 3 and loads dbnamelist61 and dbnamelist62.
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                mode = i;
                SPUtil.put(CoinActivity.this, "sp_play_truthmode", mode);
                if (mode == 0) {
                    truthlist = DBManager.queryAll(CoinActivity.this, DBManager.dbnamelist1);
                    darelist = DBManager.queryAll(CoinActivity.this, DBManager.dbnamelist2);
                } else if (mode == 1) {
                    truthlist = DBManager.queryAll(CoinActivity.this, DBManager.dbnamelist41);
                    darelist = DBManager.queryAll(CoinActivity.this, DBManager.dbnamelist42);
                } else if (mode == 2) {
                    truthlist = DBManager.queryAll(CoinActivity.this, DBManager.dbnamelist51);
                    darelist = DBManager.queryAll(CoinActivity.this, DBManager.dbnamelist52);
                } else if (mode == 3) {
                    truthlist = DBManager.queryAll(CoinActivity.this, DBManager.dbnamelist61);
                    darelist = DBManager.queryAll(CoinActivity.this, DBManager.dbnamelist62);
                } else if (mode == 4) {
                    truthlist = DBManager.queryAll(CoinActivity.this, DBManager.dbnamelist71);
                    darelist = DBManager.queryAll(CoinActivity.this, DBManager.dbnamelist72);
                } else if (mode == 5) {
                    truthlist = DBManager.queryAll(CoinActivity.this, DBManager.dbnamelist81);
                    darelist = DBManager.queryAll(CoinActivity.this, DBManager.dbnamelist82);
                } else if (mode == 6) {
                    truthlist = DBManager.queryAll(CoinActivity.this, DBManager.dbnamelist91);
                    darelist = DBManager.queryAll(CoinActivity.this, DBManager.dbnamelist92);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        int result;
        switch (v.getId()) {
            case R.id.up:
                // Mode 6 can have empty lists, and resultDialog cannot draw from an empty list, so
                // the toss is refused with a toast.
                if (mode == 6 && (truthlist.size() < 1 || darelist.size() < 1)) {
                    Toast.makeText(CoinActivity.this, "自定义题库为空，请先在首页设置题库", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 0 or 1 with equal odds. The spin target passed to setResult is 1 for 0 and -1
                // for 1, so the shown face and the text posted below stay in step.
                result = new SecureRandom().nextInt(2);
                // Drops translations left over from the previous toss before the new ones are
                // added.
                mTossImageView.cleareOtherAnimation();
                // Rise of 400 px over 3 s, followed by a 400 px fall starting at 3 s. The two
                // cancel out, so the coin ends where it started after 6 s.
                TranslateAnimation mTranslateAnimation = new TranslateAnimation(0, 0, 0, -400);
                mTranslateAnimation.setDuration(3000);
                TranslateAnimation translateAnimation2 = new TranslateAnimation(0, 0, 0, 400);
                translateAnimation2.setDuration(3000);
                translateAnimation2.setStartOffset(3000);
                // Spins 30 turns around the X axis for 4 s, slowing down toward the end.
                mTossImageView.setInterpolator(new DecelerateInterpolator())
                        .setDuration(4000)
                        .setCircleCount(30)
                        .setXAxisDirection(1)
                        .setYAxisDirection(0)
                        .setZAxisDirection(0)
                        .setResult(result == 0 ? 1 : -1);

                mTossImageView.addOtherAnimation(mTranslateAnimation);
                mTossImageView.addOtherAnimation(translateAnimation2);
                mTossImageView.startToss();
                // The face label is posted at 4300 ms, just after the 4000 ms spin ends.
                try {//result==0代表正面 1代表反面
                    if (result == 0) {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                result_tv.setText("正面");
                            }
                        },4300);
                    } else {
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                result_tv.setText("背面");
                            }
                        },4300);
                    }
                } catch (Exception e) {

                }
                // At 6000 ms, once the 3 s fall has also finished, the truth-or-dare choice
                // appears.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        truthordareDialog();
                    }
                }, 6000);
                break;
            case R.id.rhombus:
                result = new Random().nextInt(2);
                mTossImageView.cleareOtherAnimation();
                // Four 2 s legs start at 0, 2, 4 and 6 s with offsets (200,-200), (-200,-200),
                // (-200,200) and (200,200). These sum to zero over the 8 s toss.
                TranslateAnimation mTranslateAnimation2 = new TranslateAnimation(0, 200, 0, -200);
                mTranslateAnimation2.setDuration(2000);

                TranslateAnimation mTranslateAnimation3 = new TranslateAnimation(0, -200, 0, -200);
                mTranslateAnimation3.setDuration(2000);
                mTranslateAnimation3.setStartOffset(2000);

                TranslateAnimation mTranslateAnimation4 = new TranslateAnimation(0, -200, 0, 200);
                mTranslateAnimation4.setDuration(2000);
                mTranslateAnimation4.setStartOffset(4000);

                TranslateAnimation mTranslateAnimation5 = new TranslateAnimation(0, 200, 0, 200);
                mTranslateAnimation5.setDuration(2000);
                mTranslateAnimation5.setStartOffset(6000);
                // Spins 40 turns on all three axes for 8 s at constant speed. This branch posts no
                // result text and no dialog.
                mTossImageView.setInterpolator(new LinearInterpolator())
                        .setDuration(8000)
                        .setCircleCount(40)
                        .setXAxisDirection(1)
                        .setYAxisDirection(1)
                        .setZAxisDirection(1)
                        .setResult(result == 0 ? 1 : -1);

                mTossImageView.addOtherAnimation(mTranslateAnimation2);
                mTossImageView.addOtherAnimation(mTranslateAnimation3);
                mTossImageView.addOtherAnimation(mTranslateAnimation4);
                mTossImageView.addOtherAnimation(mTranslateAnimation5);
                mTossImageView.startToss();
                break;
            case R.id.ivLeftIv:
                finish();
                break;
        }

    }

    /**
     * Offers truth, dare or close. Each choice dismisses this dialog, and truth or dare opens
     * resultDialog with type 1 or 2.
     */
    public void truthordareDialog() {
        ServiceDialog serviceDialog = new ServiceDialog(this, R.layout.dialog_truthordare_layout,
                new int[]{R.id.dialog_truth_tv, R.id.dialog_dare_tv, R.id.close_iv}, false);
        serviceDialog.setOnCenterItemClickListener(new ServiceDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ServiceDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_truth_tv:
                        dialog.dismiss();
                        resultDialog(1);
                        break;
                    case R.id.dialog_dare_tv:
                        dialog.dismiss();
                        resultDialog(2);
                        break;
                    case R.id.close_iv:
                        dialog.dismiss();
                        break;
                }
            }
        });
        serviceDialog.show();
    }

    /**
     * Shows one random question: type 1 draws from truthlist, and any other type from darelist.
     * The chosen list must not be empty, since nextInt(0) throws.
     */
    public void resultDialog(int type) {
        ResultDialog resultDialog = new ResultDialog(this, R.layout.resutl_dialog_layout,
                new int[]{R.id.dialog_finish_tv, R.id.dialog_goon_tv}, false);
        resultDialog.show();
        // Looked up only after show(), and kept by the listener below so each "go on" can rewrite
        // the same view.
        TextView resultTv = (TextView) resultDialog.findViewById(R.id.dialgresult_tv);
        if (type == 1) {
            resultTv.setText(truthlist.get(new Random().nextInt(truthlist.size())));
        } else {
            resultTv.setText(darelist.get(new Random().nextInt(darelist.size())));
        }
        resultDialog.setOnCenterItemClickListener(new ResultDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ResultDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_finish_tv:
                        dialog.dismiss();
                        break;
                    // Draws again from the same list without removing earlier picks, so a question
                    // can repeat.
                    case R.id.dialog_goon_tv:
                        if (type == 1) {
                            resultTv.setText(truthlist.get(new Random().nextInt(truthlist.size())));
                        } else {
                            resultTv.setText(darelist.get(new Random().nextInt(darelist.size())));
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        try {
            // Cancels the pending face-text and dialog runnables so they cannot run after the
            // activity is gone.
            handler.removeCallbacksAndMessages(null);
        } catch (Exception e) {

        }
    }
}
