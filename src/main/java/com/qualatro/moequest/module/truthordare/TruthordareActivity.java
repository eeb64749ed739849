/*
 * Shows a truth-or-dare screen that picks random prompts from a list chosen by two intent extras:
 * type picks truth (0) or dare (any other value), and mode picks the source, which is either a
 * string array resource or a DBManager table. initViews fills the list, styles the screen and
 * builds the rnb runnable. The switch button then starts a Timer whose task posts rnb to the
 * Handler every 50 ms until the button is pressed again, while the card and shake buttons hand the
 * whole list to other activities. Static flags on AppSplashActivity decide whether a banner ad and
 * a full-screen video ad are loaded, and both ad paths share the flag mHasShowDownloadActive.
 */
package com.qualatro.moequest.module.truthordare;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.DislikeInfo;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.PersonalizationPrompt;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdLoadType;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.toutiao.config.TTAdManagerHolder;
import com.qualatro.moequest.module.toutiao.dialog.DislikeDialog;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The view fields are left package-private because TruthordareActivity$$ViewBinder assigns and
 * clears them directly.
 */
public class TruthordareActivity extends RxBaseActivity implements View.OnClickListener {


    TextView titleTv;

    ImageView leftTv;

    TextView answerTv;

    Button switchBtn;

    ImageView cardBtn;

    ImageView shakeBtn;

    RelativeLayout bgRl;

    ImageView typeimgIv;

    ImageView leftBack;

    LinearLayout toobar_ll;

    FrameLayout mExpressContainer;



    /**
     * Gate for rnb: a tick changes the prompt only while num is 1. It starts at 1 and no method of
     * this class assigns it, so every tick draws a new prompt.
     */
    private int num = 1;
    /**
     * 0 means truth and any other value means dare; the value is read from the "type" extra.
     */
    int type = 0;
    /**
     * Source of the prompt list. Modes 0 and 7 use string arrays and modes 1 to 6 use DBManager
     * tables; any other value leaves list as the empty ArrayList.
     */
    int mode = 0;


    /**
     * Prompts for the current type and mode. When it comes from Arrays.asList it is fixed-size, so
     * code here only reads it.
     */
    private List<String> list;

    private Handler handler;

    /**
     * timer and task are both null while no shuffle runs and both set while one runs; onClick uses
     * timer == null to tell these two states apart.
     */
    private Timer timer;

    private TimerTask task;

    private String theme;

    /**
     * Set once an ad download reports progress. The banner and full-screen download listeners
     * share it, and only the full-screen listener's onIdle resets it.
     */
    private boolean mHasShowDownloadActive = false;

    @Override
    public int getLayoutId() {

        return R.layout.activity_truthordare;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {


        list = new ArrayList<String>();


        // Missing extras default to 0, so an intent without extras shows truth prompts from the
        // built-in array.
        Intent i = getIntent();
        type = i.getIntExtra("type", 0);
        mode = i.getIntExtra("mode", 0);


        if (type == 0) {

            // For truth, the DBManager tables used are the names ending in 1; the dare branch uses
            // the matching names ending in 2.
            if (mode == 0)
                list = Arrays.asList(getResources().getStringArray(R.array.truthitems));
            else if (mode == 1)
                list = DBManager.queryAll(TruthordareActivity.this, DBManager.dbnamelist41);
            else if (mode == 2)
                list = DBManager.queryAll(TruthordareActivity.this, DBManager.dbnamelist51);
            else if (mode == 3)
                list = DBManager.queryAll(TruthordareActivity.this, DBManager.dbnamelist61);
            else if (mode == 4)
                list = DBManager.queryAll(TruthordareActivity.this, DBManager.dbnamelist71);
            else if (mode == 5)
                list = DBManager.queryAll(TruthordareActivity.this, DBManager.dbnamelist81);
            else if (mode == 6)
                list = DBManager.queryAll(TruthordareActivity.this, DBManager.dbnamelist91);

                //节日
            else if (mode == 7)
                list = Arrays.asList(getResources().getStringArray(R.array.jieritruthitems));


            titleTv.setText(R.string.truth);


            bgRl.setBackgroundColor(Color.parseColor("#80fce4ec"));
            typeimgIv.setImageResource(R.mipmap.truth_img1);
            answerTv.setText(R.string.truthtips);

            // When newcheck is 1, the preference sp_check_new1 (sp_check_new2 for dare) is stored
            // as "1" each time this screen opens with that type.
            if (AppSplashActivity.newcheck == 1) {
                SPUtil.put(TruthordareActivity.this, "sp_check_new1", "1");
            }


        } else {

            if (mode == 0)
                list = Arrays.asList(getResources().getStringArray(R.array.dareitems));
            else if (mode == 1)
                list = DBManager.queryAll(TruthordareActivity.this, DBManager.dbnamelist42);
            else if (mode == 2)
                list = DBManager.queryAll(TruthordareActivity.this, DBManager.dbnamelist52);
            else if (mode == 3)
                list = DBManager.queryAll(TruthordareActivity.this, DBManager.dbnamelist62);
            else if (mode == 4)
                list = DBManager.queryAll(TruthordareActivity.this, DBManager.dbnamelist72);
            else if (mode == 5)
                list = DBManager.queryAll(TruthordareActivity.this, DBManager.dbnamelist82);
            else if (mode == 6)
                list = DBManager.queryAll(TruthordareActivity.this, DBManager.dbnamelist92);

                //节日
            else if (mode == 7)
                list = Arrays.asList(getResources().getStringArray(R.array.jieridareitems));


            titleTv.setText(R.string.dare);


            bgRl.setBackgroundColor(Color.parseColor("#80c5e1a5"));
            typeimgIv.setImageResource(R.mipmap.dare_img1);
            answerTv.setText(R.string.daretips);


            if (AppSplashActivity.newcheck == 1) {
                SPUtil.put(TruthordareActivity.this, "sp_check_new2", "1");
            }


        }


        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);


        switchBtn.setOnClickListener(this);
        cardBtn.setOnClickListener(this);
        shakeBtn.setOnClickListener(this);
        leftBack.setOnClickListener(this);

        // Created with no arguments on the thread that runs initViews, the one that set up the
        // views. Timer ticks run on the Timer's own thread, and this Handler carries rnb back to
        // the thread that owns answerTv.
        handler = new Handler();

        timer = null;

        task = null;

        theme = (String) SPUtil.get(TruthordareActivity.this, "sp_random_theme", "");


        // Each run draws a fresh index from 0 to size-1 (a size of 40 gives nextInt(40), so 0 to
        // 39) and sets the text size to 20 sp. With an empty list, nextInt(0) throws
        // IllegalArgumentException; the catch swallows it, so the text stays as it was.
        rnb = new Runnable() {
            public void run() {
                //实例化一个随机数对象
                try {

                    if (num == 1) {

                        answerTv.setTextSize(20);
                        answerTv.setText(list.get(new Random().nextInt(list.size())));
                    }


                } catch (Exception e) {

                }
            }
        };

        // When banner2 is 1, the toolbar is hidden and leftBack is shown instead. Both back
        // controls only call finish.
        if (AppSplashActivity.banner2 == 1) {
            toobar_ll.setVisibility(View.GONE);
            leftBack.setVisibility(View.VISIBLE);
        }

        // Ads load only when the matching static flag is 1: banner1 requests a 600 by 90 dp
        // banner, and cha1 requests a full-screen video in orientation 1.
        if (AppSplashActivity.banner1 == 1) {
            bannerAD("YOUR_BANNER_CODE_ID", 600, 90);
        }

        if (AppSplashActivity.cha1 == 1) {
            loadAd2("YOUR_FULLSCREEN_CODE_ID", 1);
        }

    }

    /**
     * Created in initViews and posted by every timer tick, so it must exist before the switch
     * button can start a shuffle.
     */
    Runnable rnb;


    @Override
    public void initToolBar() {
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.switch_btn:
                // Only mode 6 is refused when its list is empty. Other modes with an empty list
                // still start the timer, and rnb's catch keeps the text unchanged.
                if (list.size() < 1 && mode == 6) {
                    Toast.makeText(TruthordareActivity.this, "还没添加自定义选项哦", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (timer == null) {
                    timer = new Timer();//定时器
                    switchBtn.setBackgroundResource(R.mipmap.start_btn_off);
                    //实例化一个定时器执行对象
                    task = new TimerTask() {
                        @Override
                        public void run() {
                            handler.post(rnb);//发一个继续执行rnb的消息
                        }
                    };
                    // With a delay of 0 and a period of 50 ms, the first prompt appears at once
                    // and about 20 prompts change per second while the button shows start_btn_off.
                    timer.schedule(task, 0, 50);
                } else {
                    // Cancelling both the timer and the task, then nulling them, makes the next
                    // press build a fresh Timer, since a cancelled Timer cannot schedule again.
                    // The last drawn prompt stays on screen.
                    timer.cancel();
                    task.cancel();
                    switchBtn.setBackgroundResource(R.mipmap.start_btn_on);
                    task = null;
                    timer = null;
                }
                break;
            case R.id.card_btn:
                Intent cardIntent = new Intent(TruthordareActivity.this, CardActivity0.class);

                // The list is sent as "count" plus one extra per item keyed card0, card1 and so
                // on; three prompts give count 3 and keys card0 to card2. The shake button below
                // uses the same scheme.
                cardIntent.putExtra("count", list.size());
                for (int i = 0; i < list.size(); i++) {
                    cardIntent.putExtra("card" + i, list.get(i));
                }
                startActivity(cardIntent);

                break;

            case R.id.shake_btn:
                Intent shakeIntent = new Intent(TruthordareActivity.this, ShakeActivity.class);

                shakeIntent.putExtra("count", list.size());
                for (int i = 0; i < list.size(); i++) {
                    shakeIntent.putExtra("card" + i, list.get(i));
                }
                startActivity(shakeIntent);


                break;
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.leftback:
                finish();
                break;

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A shuffle still going when the screen closes is stopped, so its thread no longer posts.
        if (timer != null) {
            timer.cancel();
            task.cancel();
        }
    }

    /**
     * Formats the current time as a four-digit year, month and day joined by dashes, in the
     * device's default time zone. A new SimpleDateFormat is built on each call because that class
     * is not thread-safe to share.
     */
    public String getNowDate() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        return dateFormat.format(curDate);
    }

    /**
     * Asks the ad SDK for up to three banner ads under the given code id, sized w by h dp, keeps
     * only the first one in mTTAd and renders it. The view reaches mExpressContainer only through
     * onRenderSuccess in bindAdListener.
     */
    private void bannerAD(String id, int w, int h) {

        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id) //广告位id
                .setSupportDeepLink(true)
                .setAdCount(3) //请求3条广告
                .setExpressViewAcceptedSize(w, h) //期望模板广告view的size,单位dp
                .setAdLoadType(TTAdLoadType.PRELOAD)//标注此次的广告请求用途为预加载
                .build();
        mTTAdNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load error clears whatever banner the container was holding.
                mExpressContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTAd = ads.get(0);
                // 30 * 1000 ms sets a slide interval of 30 seconds.
                mTTAd.setSlideIntervalTime(30 * 1000);
                // Listeners are bound before render so that the render-success callback is in
                // place to insert the view.
                bindAdListener(mTTAd);
                if (mTTAd != null) {
                    mTTAd.render();
                }
            }
        });

    }

    /**
     * Holds the first banner ad from the latest successful load.
     */
    private TTNativeExpressAd mTTAd;

    private TTAdNative mTTAdNative;

    /**
     * Attaches render and dislike callbacks to one banner ad, and download callbacks as well when
     * the ad is download-type.
     */
    private void bindAdListener(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {

            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clearing the container first keeps at most one rendered banner in it.
                mExpressContainer.removeAllViews();
                mExpressContainer.addView(view);
            }
        });
        //dislike设置
        bindDislike(ad, false);
        // 4: download-type interaction
        if (ad.getInteractionType() != 4) {
            return;
        }
        // Only download-type ads reach this point. onDownloadActive raises the shared flag, which
        // only the full-screen listener's onIdle lowers.
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {

            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!mHasShowDownloadActive) {
                    mHasShowDownloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }

    /**
     * With customStyle true, the method attaches DislikeDialog only when the ad offers filter
     * words and then returns; otherwise it registers the default popup. In both paths, choosing a
     * reason removes the banner from mExpressContainer. The one caller here passes false.
     */
    private void bindDislike(TTNativeExpressAd ad, boolean customStyle) {
        if (customStyle) {
            //使用自定义样式
            DislikeInfo dislikeInfo = ad.getDislikeInfo();
            // With no dislike info or no filter words, the method returns before reaching the
            // default callback, so the ad gets no dislike handling at all.
            if (dislikeInfo == null || dislikeInfo.getFilterWords() == null || dislikeInfo.getFilterWords().isEmpty()) {
                return;
            }

            final DislikeDialog dislikeDialog = new DislikeDialog(this, dislikeInfo);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    //屏蔽广告
                    mExpressContainer.removeAllViews();

                }
            });
            //点击×时，弹出的自定义/人群定向界面
            dislikeDialog.setOnPersonalizationPromptClick(new DislikeDialog.OnPersonalizationPromptClick() {
                @Override
                public void onClick(PersonalizationPrompt promptInfo) {
                }
            });
            ad.setDislikeDialog(dislikeDialog);
            return;
        }
        //使用默认模板中默认dislike弹出样式
        ad.setDislikeCallback(TruthordareActivity.this, new TTAdDislike.DislikeInteractionCallback() {
            @Override
            public void onShow() {

            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onSelected(int position, String value, boolean enforce) {

                //用户选择不喜欢原因后，移除广告展示
                mExpressContainer.removeAllViews();

            }
        });
    }


    private TTFullScreenVideoAd mttFullVideoAd;

    private TTRewardVideoAd mttRewardVideoAd;

    /**
     * Requests a full-screen video ad under the given code id at 1080 by 1920 with the given
     * orientation, and shows it as soon as onFullScreenVideoAdLoad fires rather than waiting for
     * the cached callback. Load errors are only logged.
     */
    private void loadAd2(String id, int orientation) {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(this.getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(id)
                .setExpressViewAcceptedSize(1080, 1920)
                .setSupportDeepLink(true)
                .setOrientation(orientation)
                .build();

        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                Log.e("Callback", "Callback --> " + "onError: " + code + ", " + String.valueOf(message));
            }


            @Override
            public void onFullScreenVideoCached() {

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The ad is kept in mttFullVideoAd. Its interaction callbacks are all empty, so
                // closing or skipping the ad changes nothing on this screen.
                mttFullVideoAd = ad;
                //设置全屏视频广告交互回调

                mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {

                    @Override
                    public void onAdShow() {

                    }

                    @Override
                    public void onAdVideoBarClick() {


                    }

                    @Override
                    public void onAdClose() {


                    }

                    @Override
                    public void onVideoComplete() {

                    }

                    @Override
                    public void onSkippedVideo() {

                    }
                });
                //设置下载监听
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                        // Idle clears the shared flag so that the next active download sets it
                        // again.
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        if (!mHasShowDownloadActive) {
                            mHasShowDownloadActive = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {


                        Log.d("DML", "onDownloadPaused===totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {


                        Log.d("DML", "onDownloadFailed==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {


                        Log.d("DML", "onDownloadFinished==totalBytes=" + totalBytes + ",fileName=" + fileName + ",appName=" + appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {


                        Log.d("DML", "onInstalled==" + ",fileName=" + fileName + ",appName=" + appName);
                    }
                });
                // Shows the ad over this activity with the GAME_GIFT_BONUS scene and no custom
                // scene name.
                mttFullVideoAd.showFullScreenVideoAd(TruthordareActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {

            }
        });

    }


}
