/*
 * Shows a random entry from the answerbook string array each time the answer button is pressed,
 * and loads a full-screen video ad when AppSplashActivity.cha3 equals 1. initViews wires the back
 * icon and the answer button to onClick and loads the list that answer() draws from. It assumes
 * the view fields are already bound. The ad path runs through callbacks: loadAd2 sends the
 * request, and the load callback stores the ad, attaches interaction and download listeners, then
 * shows it.
 */
package com.qualatro.moequest.module.truthordare;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.toutiao.config.TTAdManagerHolder;
import com.zdkj.truthordare.R;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class AnswerBookActivity extends RxBaseActivity implements View.OnClickListener {

    /**
     * These four package-private view fields are filled by AnswerBookActivity$$ViewBinder and are
     * null before bind and after unbind.
     */
    TextView titleTv;

    ImageView leftTv;

    Button findAnswerBtn;

    TextView resultTv;

    /**
     * A fixed-size list backed by the answerbook array. It is set in initViews and read by
     * answer(), so answer() must not run before initViews.
     */
    private List<String> list; // 列表
    private TTAdNative mTTAdNative;
    private TTFullScreenVideoAd mttFullVideoAd; //全屏视频广告
    /**
     * Set true on the first download-progress callback and back to false on idle; onDownloadActive
     * is the only place that reads it.
     */
    private boolean mHasShowDownloadActive = false;
    private TTRewardVideoAd mttRewardVideoAd;  //激励广告
    private TTNativeExpressAd mTTAd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_answer_book;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        titleTv.setText(R.string.answerbook);
        findAnswerBtn.setOnClickListener(this);
        list = Arrays.asList(getResources().getStringArray(R.array.answerbook));
         /***********************广告加载**************************/
        if (AppSplashActivity.cha3 == 1) {  //视频广告加载
            // The string is the ad slot code id, and 1 is passed through as the orientation. The
            // request is made only on this screen's setup and only when cha3 is 1.
            this.loadAd2("949843081",
                    1);
        }

    }

    @Override
    public void onClick(View v) {
        // Only the answer button and the back icon register this listener, so any other id falls
        // through with no action.
        switch (v.getId()) {
            case R.id.find_answer_btn:
                answer();
                break;
            case R.id.ivLeftIv:
                finish();
                break;
        }
    }

    /**
     * Picks an index with a fresh Random, uniform over 0 to size-1: with 10 entries nextInt(10)
     * yields 0 to 9. An empty array would make nextInt throw IllegalArgumentException. Both alpha
     * animations last 3000 ms and are started on resultTv, and the fade-in starts last, after the
     * text is set.
     */
    public void answer() {
        Animation animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(3000);
        Animation animation1 = new AlphaAnimation(1.0f, 0.0f);
        animation1.setDuration(3000);
        resultTv.startAnimation(animation1);
        int i = new Random().nextInt(list.size());
        resultTv.setText(list.get(i));
        resultTv.startAnimation(animation);
    }

    /**
     * Formats the current moment in the default time zone as a four-digit year, two-digit month
     * and two-digit day joined by hyphens.
     */
    public String getNowDate() {    // 获取时间
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        return simpleDateFormat.format(date);
    }

    /**
     * Builds the request from codeId and orientation with deep links enabled and passes it to a
     * TTAdNative made from the application context. The outcome arrives only through the listener
     * below.
     */
    private void loadAd2(String codeId, int orientation) {
        TTAdNative mTTAdNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setExpressViewAcceptedSize(1080, 1920)
                .setSupportDeepLink(true)
                .setOrientation(orientation)  //期望视频的播放方向
                .build();

        //请求广告
        mTTAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {

            @Override
            public void onError(int code, String message) {
                // A failed load is only logged with its code and message. No ad is shown and the
                // screen keeps working.
                Log.e("Callback", "Callback --> onError: " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // The loaded ad is kept in mttFullVideoAd, its listeners are attached, and then it
                // is shown at once with the GAME_GIFT_BONUS scene.
                mttFullVideoAd = ad;
                // Every interaction callback is empty, so showing, closing or skipping the ad
                // changes nothing on this screen.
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
                // Apart from updating mHasShowDownloadActive, these callbacks only log download
                // progress for ads that offer an app.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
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
                // 加载完成后立即展示
                mttFullVideoAd.showFullScreenVideoAd(AnswerBookActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

            // Nothing waits for caching, because the ad is already shown in
            // onFullScreenVideoAdLoad.
            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {

            }

            @Override
            public void onFullScreenVideoCached() {

            }
        });
    }
}
