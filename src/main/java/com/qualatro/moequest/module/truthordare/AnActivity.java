/*
 * Runs a tap counter: each press on the background area adds one to a count stored under
 * sp_an_num, with an optional sound and vibration. Every hundredth press can show a burst of
 * falling images for three seconds. initViews wires the clicks, reads the sound toggle and builds
 * the SoundPool. onResume reloads the count, the background and the vibrate and falling flags that
 * AnSetActivity writes, and onDestroy releases the pool. These settings pass between screens only
 * through SPUtil keys, so key names and defaults must match across the files.
 */
package com.qualatro.moequest.module.truthordare;

import android.content.Intent;
import android.graphics.Color;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.view.fallview.FallObject;
import com.qualatro.moequest.view.fallview.FallView;
import com.zdkj.truthordare.R;

import java.util.Random;

public class AnActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;

    ImageView leftTv;

    RelativeLayout anBg;

    TextView anVoiceTv;

    TextView anSetTv;

    TextView anDataTv;

    TextView anTv;

    ImageView anbgimg;

    RelativeLayout anbgcolor;

    /**
     * annum mirrors the stored count. voicestatus is 0 for sound on and 1 for off, and is
     * persisted as sp_an_voice.
     */
    int annum = 0;
    int voicestatus = 0;
    /**
     * Both flags hold "1" when on; any other string counts as off, matching what AnSetActivity
     * stores.
     */
    String vibratortype = "1";
    String caidaitype = "1";
    /**
     * These colour channels are read in onResume from the values the colour picker in
     * AnSetActivity stores.
     */
    int colorred;
    int colorgreen;
    int colorblue;

    private SoundPool sp;// 声明一个SoundPool
    /**
     * This is the sample id returned by SoundPool.load, which is later passed to play.
     */
    private int music;

    private FallView fallView;

    Vibrator vibrator;

    /**
     * A drawable is picked from this array at random for each burst. anfall6 appears four times
     * among the 18 entries, so it comes up more often than the others.
     */
    int[] animg={R.mipmap.anfall1,R.mipmap.anfall2,R.mipmap.anfall3,R.mipmap.anfall4,R.mipmap.anfall5,
            R.mipmap.anfall6,R.mipmap.anfall7,R.mipmap.anfall8,R.mipmap.anfall6,
            R.mipmap.anfall6,R.mipmap.anfall9,R.mipmap.anfall10,R.mipmap.anfall6,R.mipmap.anfall11,
            R.mipmap.anfall12,R.mipmap.anfall13,R.mipmap.anfall14,R.mipmap.anfall15};

    @Override
    public int getLayoutId() {
        return R.layout.activity_an;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        titleTv.setText(R.string.typename7);

        fallView = (FallView) findViewById(R.id.fall_view);

        anVoiceTv.setOnClickListener(this);
        anBg.setOnClickListener(this);
        anSetTv.setOnClickListener(this);
        anDataTv.setOnClickListener(this);

        // The sound state is read only here, because its toggle lives on this screen.
        voicestatus = (Integer) SPUtil.get(this, "sp_an_voice", 0);
        if (voicestatus == 0) {
            anVoiceTv.setBackgroundResource(R.mipmap.an_voice_open);
        } else {
            anVoiceTv.setBackgroundResource(R.mipmap.an_voice_close);
        }

        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

        // SoundPool.Builder exists only from API 21, so older devices use the constructor instead.
        // Both paths allow up to 16 streams at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes attrBuilder = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
            sp = new SoundPool.Builder()
                    .setMaxStreams(16)
                    .setAudioAttributes(attrBuilder)
                    .build();
        } else {
            sp = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
        }
        // SoundPool.load is asynchronous, so a tap made before loading finishes may play nothing.
        music = sp.load(this, R.raw.test, 1); // 初始化声音
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The count is reread on every resume, so a reset made in AnSetActivity shows when the
        // user returns.
        annum = (Integer) SPUtil.get(this, "sp_an_num", 0);
        // Counts of five or more digits get the smaller size so they fit. For example, 10000 uses
        // 100, while 9999 still uses 130.
        if (annum > 9999) {
            anTv.setTextSize(100);
        } else {
            anTv.setTextSize(130);
        }
        anTv.setText(annum + "");

        // A value of 0 means a plain colour and 1 means an image. The defaults 247, 233 and 83
        // give the colour shown until one is picked.
        int coloroimg = (int) SPUtil.get(this, "sp_color_or_img", 0);
        if (coloroimg == 0) {
            anbgimg.setVisibility(View.GONE);
            anbgcolor.setVisibility(View.VISIBLE);
            colorred = (int) SPUtil.get(this, "sp_light_colorred", 247);
            colorgreen = (int) SPUtil.get(this, "sp_light_colorgreen", 233);
            colorblue = (int) SPUtil.get(this, "sp_light_colorblue", 83);
            anbgcolor.setBackgroundColor(Color.argb(255, colorred, colorgreen, colorblue));
        } else {
            anbgcolor.setVisibility(View.GONE);
            anbgimg.setVisibility(View.VISIBLE);
            String imgpath = (String) SPUtil.get(this, "sp_anbg_img_path", "");
            Glide.with(this).load(imgpath).into(anbgimg);
        }

        // These flags are reloaded on each resume, so changes made on the settings screen take
        // effect on return.
        vibratortype= (String) SPUtil.get(this,"sp_tone_insert_type","1");
        caidaitype= (String) SPUtil.get(this,"sp_tone_pull_type","1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivLeftIv:

                finish();
                break;

            case R.id.an_bg:

                // play uses full left and right volume, priority 0, no loop and normal rate.
                if (voicestatus == 0) {
                    sp.play(music, 1, 1, 0, 0, 1);
                }

                if("1".equals(vibratortype)){
                    vibrator.vibrate(100);
                }

                // The count is saved on every tap so it survives leaving the screen. Once it
                // passes 9999 the font shrinks, and this path never enlarges it again.
                annum++;
                if (annum > 9999) {
                    anTv.setTextSize(100);
                }
                anTv.setText(annum + "");
                SPUtil.put(this, "sp_an_num", annum);

                // falling animation every 100 presses, hidden again after 3 seconds
                if(annum%100==0){
                    // Taps 100, 200, 300 and so on reach this line, but the burst runs only when
                    // the falling flag is "1".
                    if("1".equals(caidaitype)){
                        fallView.setVisibility(View.VISIBLE);
                        fall();
                        handler.postDelayed(runnable,3000);
                    }
                }

                break;

            case R.id.an_voice_tv:

                // The state flips between 0 and 1, swaps the icon and is persisted at once.
                if (voicestatus == 0) {
                    voicestatus = 1;
                    anVoiceTv.setBackgroundResource(R.mipmap.an_voice_close);
                    SPUtil.put(this, "sp_an_voice", voicestatus);
                } else {
                    voicestatus = 0;
                    anVoiceTv.setBackgroundResource(R.mipmap.an_voice_open);
                    SPUtil.put(this, "sp_an_voice", voicestatus);
                }

                break;

            case R.id.an_set_tv:

                // The settings screen changes stored values, which onResume picks up when this
                // screen comes back.
                startActivity(new Intent(this, AnSetActivity.class));
                break;

            case R.id.an_data_tv:
                startActivity(new Intent(this, AnDataActivity.class));
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The sound pool made in initViews is freed with the screen.
        sp.release();
    }

    /**
     * Clears earlier objects so bursts don't pile up. It then builds one FallObject from a
     * randomly chosen animg drawable and hands it to the view together with 100.
     */
    private void fall() {

        fallView.clearFallObject();

        FallObject.Builder builder = new FallObject.Builder(getResources().getDrawable(animg[new Random().nextInt(animg.length)]));
        FallObject fallObject = builder
                .setSpeed(12, true)
                .setSize(70, 70, true)
                .setWind(5, true, true)
                .build();

        fallView.addFallObject(fallObject, 100);

    }

    /**
     * The handler is created with the activity on the main thread, so the runnable can hide the
     * view there.
     */
    Handler handler=new Handler();
    Runnable runnable=new Runnable() {
        @Override
        public void run() {
            fallView.setVisibility(View.GONE);
        }
    };

}
