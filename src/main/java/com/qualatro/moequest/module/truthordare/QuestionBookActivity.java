/*
 * Shows an answer-book screen. Tapping the button fades a random entry from the questionbook
 * string array into the result text, and the back image closes the screen. The binder fills the
 * four view fields, and initViews sets up both clicks and loads the array into list. answer reads
 * that list, so initViews has to run before any tap. When AppSplashActivity.cha3 equals 1, a
 * full-screen video ad is requested, and its load callback stores the ad, attaches listeners and
 * shows it on this activity.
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

public class QuestionBookActivity extends RxBaseActivity implements View.OnClickListener
{
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    private TTFullScreenVideoAd mttFullVideoAd;//全屏视频广告的实例
    // 是否已显示过下载中状态
    private boolean mHasShowDownloadActive = false;
    private TTRewardVideoAd mttRewardVideoAd;//激励视频的实例

    /**
     * A fixed-size list backed by the resource array from Arrays.asList; answer only reads it, by
     * index.
     */
    private List<String> list;

    TextView titleTv;

    ImageView leftTv;

    Button findAnswerBtn;

    TextView resultTv;

    /**
     * Needs the views already bound. The back image gets its icon as a background, and the image
     * and the button both use this activity as their click listener.
     */
    public void initViews(Bundle paramBundle)
    {
        this.leftTv.setBackgroundResource(R.mipmap.icon_back);
        this.leftTv.setOnClickListener(this);
        this.titleTv.setText(R.string.questionbook);
        this.findAnswerBtn.setOnClickListener(this);
        // Loaded once here. The array needs at least one entry, or answer cannot pick one.
        this.list = Arrays.asList(getResources().getStringArray(R.array.questionbook));

        // The ad is requested only when the splash screen's cha3 flag is exactly 1.
        if (AppSplashActivity.cha3==1){
            loadAd2("949843081", 1);
        }
    }

    public void initToolBar()
    {
    }

    /**
     * Handles a click by view id: the back image finishes the activity, the answer button calls
     * answer, and any other id returns without doing anything.
     */
    public void onClick(View paramView)
    {
        switch (paramView.getId())
        {
            default:
                return;
            case R.id.ivLeftIv:
                finish();
                return;
            case R.id.find_answer_btn:
                answer();
        }
    }

    public int getLayoutId()
    {
        return R.layout.activity_question_book;
    }

    /**
     * Makes two three-second alpha animations, one from 0 to 1 and one from 1 to 0. It starts the
     * fade-out on the result text, sets a new random entry, then starts the fade-in on the same
     * view.
     */
    public void answer()
    {
        Animation a = new AlphaAnimation(0.00f, 1.00f); //创建一个AlphaAnimation对象，参数从透明到不透明，透明度0-1
        a.setDuration(3000); //设置动画播放时间
        Animation b = new AlphaAnimation(1.00f, 0.00f); //创建一个AlphaAnimation对象，参数从不透明到透明，透明度1-0
        b.setDuration(3000); //设置动画播放时间
        resultTv.startAnimation(b);
        // nextInt(list.size()) gives an index from 0 to size minus 1, so 10 entries give 0 through
        // 9, and an empty list makes nextInt throw IllegalArgumentException. Each call makes a new
        // Random and picks independently, so two taps in a row can show the same entry.
        resultTv.setText(list.get(new Random().nextInt(list.size())));
        resultTv.startAnimation(a);
    }

    /**
     * Returns the current date as four-digit year, two-digit month and two-digit day joined by
     * hyphens, using the default locale and time zone.
     */
    public String getNowDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate);
    }

    /**
     * 加载全屏视频广告
     */
    private void loadAd2(String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                //期望的模板广告大小
                .setExpressViewAcceptedSize(1080, 1920)
                .setSupportDeepLink(true)
                .setOrientation(orientation)
                .build();
        //请求广告，加载完成后直接展示
        TTAdManagerHolder.get().createAdNative(getApplicationContext()).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // A failed load is only logged with the SDK code and message; nothing is retried and
            // no ad appears.
            @Override
            public void onError(int code, String message) {
                Log.e("Callback", "Callback --> " + "onError: " + code + ", " + String.valueOf(message));
            }


            // The caching callbacks do nothing, because showing starts in the load callback.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            // Stores the delivered ad and attaches its listeners before showing it, so events from
            // the ad that is showing reach those listeners.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
                // All five playback handlers are empty, so the ad's show, click, close, completion
                // and skip events cause no action.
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
                // The download callbacks log progress figures and names under the DML tag. Only
                // onIdle and onDownloadActive change mHasShowDownloadActive.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // Changes to true only at the first active callback and stays true until
                        // onIdle sets it false again.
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

                // Shows the ad on this activity as soon as it loads, with the GAME_GIFT_BONUS
                // scene and no custom scene string.
                mttFullVideoAd.showFullScreenVideoAd(QuestionBookActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
            }

        });
    }

}
