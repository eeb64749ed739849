/*
 * Runs a random name draw from a stored name list and then offers a truth-or-dare question. The
 * start button toggles a Timer whose task posts rnb to the main-thread handler every 50 ms, and
 * rnb shows either one random name or randomNameCommon's bracketed list. Stopping a run opens
 * truthordareDialog, and the choice made there leads to resultDialog, which draws from truthlist
 * or darelist. Those two lists are reloaded from the database tables picked by the spinner
 * position, kept in mode. onResume refreshes the names, theme, count and repeat flag each time the
 * screen returns, and the button listener and rnb read these shared fields.
 */
package com.qualatro.moequest.module.truthordare;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.google.gson.Gson;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.ResultDialog;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.utils.ServiceDialog;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class NameActivity extends RxBaseActivity implements View.OnClickListener {

    @Bind(R.id.textView)
    TextView mainText;
    @Bind(R.id.random_theme_tv)
    TextView random_theme_tv;
    @Bind(R.id.ivRightTv)
    TextView ivRightTv;
    @Bind(R.id.button)
    Button startButton;
    @Bind(R.id.spinner1)
    Spinner spinner1;

    private ImageView settingIv;

    private ImageView random_mode_iv;
    @Bind(R.id.ivLeftIv)
    ImageView backIv;

    @Bind(R.id.tool_title_tv)
    TextView titleTv;


    /**
     * Created in initViews on the thread that runs it; rnb is posted here because the TimerTask
     * runs on the Timer's own thread, and the views must be changed on the handler's thread
     * instead.
     */
    private Handler handler;

    /**
     * When true, one draw may pick the same name more than once; loaded from preferences in
     * onResume.
     */
    private boolean isrepeat;

    private int max_num;

    private int min_num;

    /**
     * Names shown per tick; 1 selects the large single-name display, any larger value selects the
     * bracketed list.
     */
    private int num = 1;

    /**
     * Current names from the dbnamelist table, replaced on every onResume.
     */
    private List<String> list;

    /**
     * Non-null only while a run is going, together with timer.
     */
    private TimerTask task;

    /**
     * The start button treats null as idle and non-null as running, so both must be nulled after
     * cancelling.
     */
    private Timer timer;

    private String theme;

    Runnable rnb;

    /**
     * Spinner position selecting which pair of question tables fills truthlist and darelist;
     * position 6 is the custom bank that the start button checks for emptiness.
     */
    private int mode;

    private List<String> truthlist;

    private List<String> darelist;

    private int font_size;

    private int option;


    @Override
    public void initViews(Bundle savedInstanceState) {


        ivRightTv.setVisibility(View.VISIBLE);
        ivRightTv.setText("设置");
        titleTv.setText("随机名单");

        backIv.setBackgroundResource(R.mipmap.icon_back);
        backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NameActivity.this.finish();
            }
        });

        ivRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent = new Intent(NameActivity.this, NameListActivity.class);
                startActivity(intent);
            }
        });

        // The flag defaults to "0", so seeding happens only until the flag is written as "1". The
        // default theme is also set here so the start button's empty-theme check passes on a first
        // run.
        if ("0".equals(SPUtil.get(this, "sp_first_open_name", "0"))) {

            DBManager.insert(this, "小明", DBManager.dbnamelist);
            DBManager.insert(this, "小红", DBManager.dbnamelist);
            DBManager.insert(this, "大雄", DBManager.dbnamelist);
            DBManager.insert(this, "李雷", DBManager.dbnamelist);
            DBManager.insert(this, "梅梅", DBManager.dbnamelist);
            DBManager.insert(this, "小志", DBManager.dbnamelist);

            SPUtil.put(this, "sp_first_open_name", "1");

            SPUtil.put(this, "sp_random_theme", "名单");
        }


        handler = new Handler();
        timer = null;
        task = null;
        list = new ArrayList<>();

        rnb = new Runnable() {
            @Override
            public void run() {

                try {

                    // Example: num 1 shows a single name at size 50; num 3 shows text such as "[a,
                    // b, c]" at size 25.
                    if (num == 1) {

                        mainText.setTextSize(50);
                        mainText.setText(list.get(new Random().nextInt(list.size())));

                    } else {

                        mainText.setTextSize(25);
                        mainText.setText(randomNameCommon(list, num, isrepeat));
                    }


                } catch (Exception e) {


                }

            }
        };



        // The checks run in order (custom bank in mode 6, theme, empty list, count above list
        // size) before the toggle. Any failed check shows a toast and returns with the timer
        // untouched, and this also holds for a press meant to stop a run.
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (mode == 6) {

                    if (truthlist.size() < 1 || darelist.size() < 1) {

                        Toast.makeText(NameActivity.this, "自定义题库为空，请先在首页设置题库", Toast.LENGTH_SHORT).show();
                        return;

                    }
                }


                if (theme.equals("")) {

                    Toast.makeText(NameActivity.this, "您的主题名称为空，请先设置", Toast.LENGTH_SHORT).show();
                    return;

                }

                if (list.size() == 0) {

                    Toast.makeText(NameActivity.this, "您的名单为空，请先设置", Toast.LENGTH_SHORT).show();
                    return;

                }

                if (num > list.size()) {

                    Toast.makeText(NameActivity.this, "随机数个数错误，请重新设置", Toast.LENGTH_SHORT).show();
                    return;

                }


                if (timer == null) {


                    // The record key is the trimmed theme text, "#", then the names as JSON; for
                    // example, theme T with names a and b gives T#["a","b"]. It is inserted only
                    // when the query finds nothing, so each theme and list pair is stored once.
                    String listjson = new Gson().toJson(list);

                    listjson = random_theme_tv.getText().toString().trim() + "#" + listjson;

                    List<String> strings = DBManager.query(NameActivity.this, listjson, DBManager.randomrecords);

                    if(strings.size() < 1) {

                        DBManager.insert(NameActivity.this, listjson, DBManager.randomrecords);
                    }
                    timer = new Timer();
                    startButton.setBackgroundResource(R.mipmap.start_btn_off);
                    task = new TimerTask() {

                        @Override
                        public void run() {

                            handler.post(rnb);

                        }
                    };

                    // A zero delay and a 50 ms period give about twenty draws a second; the task
                    // only posts rnb, so every view change happens through the handler.
                    timer.schedule(task, 0, 50);

                } else {

                    // Both the timer and its task are cancelled and nulled so the next press
                    // starts a fresh run, then the truth-or-dare choice opens.
                    timer.cancel();
                    task.cancel();
                    startButton.setBackgroundResource(R.mipmap.start_btn_on);
                    task = null;
                    timer = null;


                  truthordareDialog();
                }


            }
        });


        // Restores the last spinner choice and loads the matching tables. The branches repeat the
        // listener's mapping: 0 uses tables 1 and 2, and 1 to 6 use 41/42 through 91/92. Any other
        // value leaves truthlist and darelist unassigned.
        mode = (int) SPUtil.get(this, "sp_play_truthmode", 0);

        spinner1.setSelection(mode, true);

        if (mode == 0){


            truthlist  = DBManager.queryAll(this, DBManager.dbnamelist1);
            darelist =  DBManager.queryAll(this, DBManager.dbnamelist2);

        }else if (mode == 1) {

            truthlist = DBManager.queryAll(this, DBManager.dbnamelist41);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist42);


        }else if (mode == 2) {

            truthlist = DBManager.queryAll(this, DBManager.dbnamelist51);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist52);


        }else if (mode == 3) {

            truthlist = DBManager.queryAll(this, DBManager.dbnamelist61);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist62);


        }else if (mode == 4) {

            truthlist = DBManager.queryAll(this, DBManager.dbnamelist71);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist72);


        }else if (mode == 5) {

            truthlist = DBManager.queryAll(this, DBManager.dbnamelist81);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist82);


        }else if (mode == 6) {


            truthlist = DBManager.queryAll(this, DBManager.dbnamelist91);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist92);


        }



        spinner1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {


                // The position is saved so the next opening of the screen restores the same mode.
                mode = position;
                SPUtil.put(NameActivity.this, "sp_play_truthmode", position);

                if (mode == 0){

                    truthlist = DBManager.queryAll(NameActivity.this, DBManager.dbnamelist1);
                    darelist =  DBManager.queryAll(NameActivity.this, DBManager.dbnamelist2);

                }else if (mode == 1) {


                    truthlist = DBManager.queryAll(NameActivity.this, DBManager.dbnamelist41);
                    darelist = DBManager.queryAll(NameActivity.this, DBManager.dbnamelist42);


                }else if (mode == 2) {

                    truthlist = DBManager.queryAll(NameActivity.this, DBManager.dbnamelist51);
                    darelist = DBManager.queryAll(NameActivity.this, DBManager.dbnamelist52);


                }else if (mode == 3) {

                    truthlist = DBManager.queryAll(NameActivity.this, DBManager.dbnamelist61);
                    darelist = DBManager.queryAll(NameActivity.this, DBManager.dbnamelist62);


                }else if (mode == 4) {

                    truthlist = DBManager.queryAll(NameActivity.this, DBManager.dbnamelist71);
                    darelist = DBManager.queryAll(NameActivity.this, DBManager.dbnamelist72);


                }else if (mode == 5) {

                    truthlist = DBManager.queryAll(NameActivity.this, DBManager.dbnamelist81);
                    darelist = DBManager.queryAll(NameActivity.this, DBManager.dbnamelist82);


                }else if (mode == 6) {


                    truthlist = DBManager.queryAll(NameActivity.this, DBManager.dbnamelist91);
                    darelist = DBManager.queryAll(NameActivity.this, DBManager.dbnamelist92);


                }



            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });


    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the screen, for example from NameListActivity where the names,
        // count and repeat flag are edited, so the next draw uses the new values.
        list = DBManager.queryAll(this, DBManager.dbnamelist);
        theme = (String) SPUtil.get(this, "sp_random_theme", "");
        random_theme_tv.setText(theme);
        isrepeat = (boolean) SPUtil.get(this, NameListActivity.RANDOM_NAME_REPEAT_VALUE, false);
        num  = (int) SPUtil.get(this, NameListActivity.RANDOM_NAME_NUM_VALUE, 1);
        mainText.setTextSize(50);
        mainText.setText("准备");

        // The start check again, for a run left going while the names or the count were changed:
        // such a run stops, as the start button would refuse it.
        if (timer != null && num > list.size()) {
            timer.cancel();
            task.cancel();
            handler.removeCallbacks(rnb);
            startButton.setBackgroundResource(R.mipmap.start_btn_on);
            task = null;
            timer = null;
            Toast.makeText(NameActivity.this, "随机数个数错误，请重新设置", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A run still going when the screen closes is stopped, so its thread no longer posts.
        if (timer != null) {
            timer.cancel();
            task.cancel();
        }
    }

    /**
     * Returns Arrays.toString of randomnum picks. With repeat on, each pick is independent.
     * Otherwise an index is redrawn until it is absent from randomresult[0..i), and i only
     * advances on a new index, so randomnum must not exceed list.size() or the loop cannot finish;
     * the start button enforces this. Example: names [a, b, c], randomnum 2, draws 1, 1, 0 give
     * "[b, a]" after the second 1 is rejected.
     */
    private String randomNameCommon(List<String> list, int randomnum, boolean isrepeat){

        int temp = 0;

        String resultnum[] = new String[randomnum];

        if (isrepeat) {

            for (int i = 0; i < resultnum.length; i++) {

                resultnum[i]  = list.get(new Random().nextInt(list.size()));

            }


        } else {


            int randomresult[] = new int[randomnum];


            for (int i = 0; i < resultnum.length; ) {

                int a = new Random().nextInt(list.size());

                boolean flag = true;

                // only compare against indices already picked
                for (int j = 0; j < i; j++) {

                    if (a == randomresult[j]) {

                        flag = false;
                        break;

                    }

                }

                if (flag) {

                    randomresult[i] = a;
                    // temp rises together with i, so picks land in resultnum in the order they
                    // were accepted.
                    resultnum[temp] = list.get(randomresult[i]);
                    temp++;
                    i++;
                }


            }
        }

        return Arrays.toString(resultnum);
    }


    /**
     * Shows the choice dialog; the truth and dare items dismiss it and open resultDialog with type
     * 1 or 2, and the close item only dismisses.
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
     * Type 1 draws from truthlist and any other value from darelist. The chosen list must be
     * non-empty, since nextInt(0) throws.
     */
    public void resultDialog(final int type) {

        final ResultDialog dialog = new ResultDialog(this, R.layout.resutl_dialog_layout,
                new int[]{R.id.dialog_finish_tv, R.id.dialog_goon_tv}, false);

        dialog.show();


        final TextView result_tv = (TextView) dialog.findViewById(R.id.dialgresult_tv);

        if (type == 1) {

            result_tv.setText(truthlist.get(new Random().nextInt(truthlist.size())));


        } else {

            result_tv.setText(darelist.get(new Random().nextInt(darelist.size())));

        }

        dialog.setOnCenterItemClickListener(new ResultDialog.OnCenterItemClickListener() {
            @Override
            public void OnCenterItemClick(ResultDialog dialog, View view) {


                switch (view.getId()) {

                    case R.id.dialog_finish_tv:

                        dialog.dismiss();

                        break;

                    // Draws again from the same list into the same dialog without closing it, so
                    // the player can keep asking for questions; finish only dismisses.
                    case R.id.dialog_goon_tv:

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

    /**
     * Layout id handed to RxBaseActivity for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_name;
    }

    /**
     * Left empty; the title, back arrow and settings text are set up in initViews instead.
     */
    @Override
    public void initToolBar() {

    }
}
