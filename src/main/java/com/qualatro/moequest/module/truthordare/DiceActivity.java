/*
 * Runs a dice roll that leads into a truth-or-dare prompt. onResume reads the dice count saved by
 * DiceSettingActivity and shows that many die views. initViews loads the truth and dare lists for
 * the saved mode from DBManager, and reloads them when the spinner changes. A roll starts six
 * frame animations and a thread that sleeps two seconds and then messages diceHandler. On the main
 * thread the handler re-enables the button, sets a random face on each die and opens the choice
 * dialog. Choosing truth or dare shows a random entry from the matching list.
 */
package com.qualatro.moequest.module.truthordare;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.ResultDialog;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;
import com.zdkj.truthordare.R;

import java.security.SecureRandom;
import java.util.List;
import java.util.Random;

public class DiceActivity extends RxBaseActivity implements
        View.OnClickListener {

    TextView titleTv;

    ImageView leftTv;

    TextView rightTv;

    Button diceBtn;

    ImageView dice_iv0;

    ImageView dice_iv1;

    ImageView dice_iv2;

    ImageView dice_iv3;

    ImageView dice_iv4;

    ImageView dice_iv5;

    LinearLayout dice1_ll;

    Spinner spinner1;

    /**
     * The dice count, read in onResume. Values 1 to 6 choose which die views are visible. Values
     * above 6 block the roll in onClick.
     */
    private int num = 1;

    // 题目类型
    private int mode;

    /**
     * These lists are static, so they are shared by every instance. Each mode load replaces both,
     * and resultDialog draws from them.
     */
    public static List<String> truthlist;

    public static List<String> darelist;

    /**
     * The six animations are loaded in initViews. Dice 0 and 3 use anim_dice, 1 and 4 use
     * anim_dice2, and 2 and 5 use anim_dice3.
     */
    AnimationDrawable diceAnimation0;

    AnimationDrawable diceAnimation1;

    AnimationDrawable diceAnimation2;

    AnimationDrawable diceAnimation3;

    AnimationDrawable diceAnimation4;

    AnimationDrawable diceAnimation5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    protected void onResume() {
        super.onResume();
        num = (int) SPUtil.get(this, DiceSettingActivity.RANDOM_DICENUM_VALUE, 1);
        // Dice 0 to 2 form the top row, and dice 3 to 5 sit inside dice1_ll. For counts up to 3,
        // the whole second row is hidden. Any value outside 1 to 6 leaves the visibilities as they
        // were.
        if (num == 1) {
            dice_iv0.setVisibility(View.VISIBLE);
            dice_iv1.setVisibility(View.GONE);
            dice_iv2.setVisibility(View.GONE);
            dice1_ll.setVisibility(View.GONE);
        } else if (num == 2) {
            dice_iv0.setVisibility(View.VISIBLE);
            dice_iv1.setVisibility(View.GONE);
            dice_iv2.setVisibility(View.VISIBLE);
            dice1_ll.setVisibility(View.GONE);
        } else if (num == 3) {
            dice_iv0.setVisibility(View.VISIBLE);
            dice_iv1.setVisibility(View.VISIBLE);
            dice_iv2.setVisibility(View.VISIBLE);
            dice1_ll.setVisibility(View.GONE);
        } else if (num == 4) {
            // With four dice, the middle view of each row is hidden. That shows dice 0 and 2 on
            // top and dice 3 and 5 below.
            dice_iv0.setVisibility(View.VISIBLE);
            dice_iv1.setVisibility(View.GONE);
            dice_iv2.setVisibility(View.VISIBLE);
            dice1_ll.setVisibility(View.VISIBLE);
            dice_iv3.setVisibility(View.VISIBLE);
            dice_iv4.setVisibility(View.GONE);
            dice_iv5.setVisibility(View.VISIBLE);
        } else if (num == 5) {
            dice_iv0.setVisibility(View.VISIBLE);
            dice_iv1.setVisibility(View.VISIBLE);
            dice_iv2.setVisibility(View.VISIBLE);
            dice1_ll.setVisibility(View.VISIBLE);
            dice_iv3.setVisibility(View.VISIBLE);
            dice_iv4.setVisibility(View.GONE);
            dice_iv5.setVisibility(View.VISIBLE);
        } else if (num == 6) {
            dice_iv0.setVisibility(View.VISIBLE);
            dice_iv1.setVisibility(View.VISIBLE);
            dice_iv2.setVisibility(View.VISIBLE);
            dice1_ll.setVisibility(View.VISIBLE);
            dice_iv3.setVisibility(View.VISIBLE);
            dice_iv4.setVisibility(View.VISIBLE);
            dice_iv5.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText(R.string.dice);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);

        diceAnimation0 = (AnimationDrawable) getResources()
                .getDrawable(R.drawable.anim_dice);
        diceAnimation1 = (AnimationDrawable) getResources()
                .getDrawable(R.drawable.anim_dice2);
        diceAnimation2 = (AnimationDrawable) getResources()
                .getDrawable(R.drawable.anim_dice3);
        diceAnimation3 = (AnimationDrawable) getResources()
                .getDrawable(R.drawable.anim_dice);
        diceAnimation4 = (AnimationDrawable) getResources()
                .getDrawable(R.drawable.anim_dice2);
        diceAnimation5 = (AnimationDrawable) getResources()
                .getDrawable(R.drawable.anim_dice3);

        diceBtn.setOnClickListener(this);
        rightTv.setText(R.string.setting);
        rightTv.setOnClickListener(this);

        // The mode is read from "sp_play_truthmode" with a default of 0, and the spinner is set to
        // match before the listener is attached.
        mode = (int) SPUtil.get(this, "sp_play_truthmode", 0);
        spinner1.setSelection(mode, true);
        //读取题库数据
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
        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }

            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int position, long arg3) {
                // The position is saved, so the next initViews restores the same mode. Both lists
                // are then reloaded for that mode.
                mode = position;
                SPUtil.put(DiceActivity.this, "sp_play_truthmode", position);
                //读取题库数据
                if (mode == 0) {
                    truthlist = DBManager.queryAll(DiceActivity.this, DBManager.dbnamelist1);
                    darelist = DBManager.queryAll(DiceActivity.this, DBManager.dbnamelist2);
                } else if (mode == 1) {
                    truthlist = DBManager.queryAll(DiceActivity.this, DBManager.dbnamelist41);
                    darelist = DBManager.queryAll(DiceActivity.this, DBManager.dbnamelist42);
                } else if (mode == 2) {
                    truthlist = DBManager.queryAll(DiceActivity.this, DBManager.dbnamelist51);
                    darelist = DBManager.queryAll(DiceActivity.this, DBManager.dbnamelist52);
                } else if (mode == 3) {
                    truthlist = DBManager.queryAll(DiceActivity.this, DBManager.dbnamelist61);
                    darelist = DBManager.queryAll(DiceActivity.this, DBManager.dbnamelist62);
                } else if (mode == 4) {
                    truthlist = DBManager.queryAll(DiceActivity.this, DBManager.dbnamelist71);
                    darelist = DBManager.queryAll(DiceActivity.this, DBManager.dbnamelist72);
                } else if (mode == 5) {
                    truthlist = DBManager.queryAll(DiceActivity.this, DBManager.dbnamelist81);
                    darelist = DBManager.queryAll(DiceActivity.this, DBManager.dbnamelist82);
                } else if (mode == 6) {
                    truthlist = DBManager.queryAll(DiceActivity.this, DBManager.dbnamelist91);
                    darelist = DBManager.queryAll(DiceActivity.this, DBManager.dbnamelist92);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.ivRightTv:
                startActivity(new Intent(DiceActivity.this, DiceSettingActivity.class));
                break;
            case R.id.dice_button:
                // An empty question list is checked only for mode 6. In that case a toast is shown
                // and no roll starts.
                if (mode == 6 && (truthlist.size() < 1 || darelist.size() < 1)) {
                    Toast.makeText(DiceActivity.this, "自定义题库为空，请先在首页设置题库", Toast.LENGTH_SHORT).show();
                    break;
                }
                // Dice counts over 6 are rejected with a toast before any animation starts.
                if (num > 6) {
                    Toast.makeText(DiceActivity.this, "骰子个数最多为6个,请重新设置", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The button stays disabled while the thread sleeps, so rolls cannot overlap.
                // diceHandler makes it clickable again.
                diceBtn.setClickable(false);
                // All six views get an animation, hidden ones included, so the visible set depends
                // only on onResume.
                dice_iv0.setImageDrawable(diceAnimation0);
                dice_iv1.setImageDrawable(diceAnimation1);
                dice_iv2.setImageDrawable(diceAnimation2);
                dice_iv3.setImageDrawable(diceAnimation3);
                dice_iv4.setImageDrawable(diceAnimation4);
                dice_iv5.setImageDrawable(diceAnimation5);
                // Animations that are already running are not restarted. setDiceImage stops all
                // six so that the next roll can start them again.
                if (diceAnimation0 != null && !diceAnimation0.isRunning()) {
                    diceAnimation0.start();
                }
                if (diceAnimation1 != null && !diceAnimation1.isRunning()) {
                    diceAnimation1.start();
                }
                if (diceAnimation2 != null && !diceAnimation2.isRunning()) {
                    diceAnimation2.start();
                }
                if (diceAnimation3 != null && !diceAnimation3.isRunning()) {
                    diceAnimation3.start();
                }
                if (diceAnimation4 != null && !diceAnimation4.isRunning()) {
                    diceAnimation4.start();
                }
                if (diceAnimation5 != null && !diceAnimation5.isRunning()) {
                    diceAnimation5.start();
                }
                // Each roll gets a new thread. Its two-second sleep is the time the animations
                // play before the result appears.
                new Thread(new DiceThread()).start();
                break;
        }
    }

    /**
     * Stops all six animations first. Otherwise the isRunning checks in onClick would skip
     * starting them on the next roll.
     */
    private void setDiceImage() {
        diceAnimation0.stop();
        diceAnimation1.stop();
        diceAnimation2.stop();
        diceAnimation3.stop();
        diceAnimation4.stop();
        diceAnimation5.stop();

        // each die shows an independent face from 1 to 6
        int i, j;
        // nextInt(6) gives 0 to 5, so j is 1 to 6. The face drawable is then found by name; for
        // example, i = 3 gives "dice4". Each die draws on its own.
        i = new SecureRandom().nextInt(6);
        j = i + 1;
        Drawable dice = getResources().getDrawable(
                getResources().getIdentifier("dice" + j, "drawable",
                        getPackageName()));
        dice_iv0.setImageDrawable(dice);

        i = new SecureRandom().nextInt(6);
        j = i + 1;
        dice = getResources().getDrawable(
                getResources().getIdentifier("dice" + j, "drawable",
                        getPackageName()));
        dice_iv1.setImageDrawable(dice);

        i = new SecureRandom().nextInt(6);
        j = i + 1;
        dice = getResources().getDrawable(
                getResources().getIdentifier("dice" + j, "drawable",
                        getPackageName()));
        dice_iv2.setImageDrawable(dice);

        i = new SecureRandom().nextInt(6);
        j = i + 1;
        dice = getResources().getDrawable(
                getResources().getIdentifier("dice" + j, "drawable",
                        getPackageName()));
        dice_iv3.setImageDrawable(dice);

        i = new SecureRandom().nextInt(6);
        j = i + 1;
        dice = getResources().getDrawable(
                getResources().getIdentifier("dice" + j, "drawable",
                        getPackageName()));
        dice_iv4.setImageDrawable(dice);

        i = new SecureRandom().nextInt(6);
        j = i + 1;
        dice = getResources().getDrawable(
                getResources().getIdentifier("dice" + j, "drawable",
                        getPackageName()));
        dice_iv5.setImageDrawable(dice);
        // The choice dialog opens after all faces are set. The faces shown have no effect on what
        // the dialog offers.
        truthordareDialog();
    }

    /**
     * Runs off the main thread, so it only sends a message and leaves the view updates to
     * diceHandler.
     */
    public class DiceThread implements Runnable {
        @Override
        public void run() {
            try {
                // If the sleep is interrupted, the trace is printed and the message is still sent,
                // just earlier.
                Thread.sleep(2000L);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            Message message = new Message();
            // diceHandler acts only on what == 1.
            message.what = 1;
            diceHandler.sendMessage(message);
        }
    }

    /**
     * Created in a field initializer, so it runs on the thread that builds the activity and
     * handles messages there. Only what == 1 is acted on, and not once the activity is destroyed,
     * as a roll still sleeping at destroy sends its message after onDestroy's cleanup.
     */
    final Handler diceHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1 && !isDestroyed()) {
                try {
                    // The button is re-enabled before setDiceImage, so it stays usable even if
                    // setting the images throws. The empty catch swallows any such error.
                    diceBtn.setClickable(true);
                    setDiceImage();
                } catch (Exception e) {
                }

            }

        }
    };

    /**
     * Offers three clickable ids. Truth calls resultDialog(1), dare calls resultDialog(2), and
     * close only dismisses the dialog.
     */
    public void truthordareDialog() {
        ServiceDialog serviceDialog = new ServiceDialog(this, R.layout.dialog_truthordare_layout, new int[]{R.id.dialog_truth_tv, R.id.dialog_dare_tv, R.id.close_iv}, false);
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
     * type 1 draws from truthlist, and any other value draws from darelist.
     */
    public void resultDialog(final int type) {

        ResultDialog resultDialog = new ResultDialog(this, R.layout.resutl_dialog_layout, new int[]{R.id.dialog_finish_tv, R.id.dialog_goon_tv}, false);
        resultDialog.show();
        final TextView result_tv = (TextView) resultDialog.findViewById(R.id.dialgresult_tv);
        if (type == 1) {
            // nextInt(size) gives an index from 0 to size-1; for example, five entries give 0 to
            // 4. nextInt needs a size of at least 1, so the list must not be empty.
            result_tv.setText(truthlist.get(new Random().nextInt(truthlist.size())));
        } else {
            result_tv.setText(darelist.get(new Random().nextInt(darelist.size())));
        }
        resultDialog.setOnCenterItemClickListener(new ResultDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ResultDialog dialog, View view) {
                switch (view.getId()) {
                    case R.id.dialog_finish_tv:
                        dialog.dismiss();
                        break;
                    case R.id.dialog_goon_tv:
                        // Going on draws again from the same list with a new Random. Draws are
                        // independent, so the same entry can come up twice in a row.
                        if (type == 1) {
                            result_tv.setText(truthlist.get(new Random().nextInt(truthlist.size())));
                        } else {
                            result_tv.setText(darelist.get(new Random().nextInt(darelist.size())));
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
            // Drops any dice message still in the queue. The isDestroyed check in diceHandler
            // covers messages sent after this point.
            diceHandler.removeCallbacksAndMessages(null);
        } catch (Exception e) {

        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id that DiceActivity$$ViewBinder requires.
        return R.layout.activity_dice;
    }

    /**
     * Left empty; the title bar is set up in initViews instead.
     */
    @Override
    public void initToolBar() {

    }
}
