/*
 * Shows the play menu, where five tappable rows each open a different game screen and the title
 * comes from a string resource. The six view fields are filled by the generated binder, and
 * initViews reads them, so binding has to happen before initViews. initViews makes this fragment
 * the one click listener for every row. When the static flag AppSplashActivity.cha2 equals 1, it
 * also asks for a full-screen video ad. The load callback stores that ad, attaches listeners to it
 * and shows it at once.
 */
package com.qualatro.moequest.module.truthordare;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.module.commonality.AppSplashActivity;
import com.qualatro.moequest.module.toutiao.config.TTAdManagerHolder;
import com.zdkj.truthordare.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PlayFragment extends RxBaseFragment implements View.OnClickListener
{
    private TTAdNative mTTAdNative;
    private TTNativeExpressAd mTTAd;
    /**
     * Set to the ad that has just been delivered each time a load succeeds, so a later load
     * replaces it.
     */
    private TTFullScreenVideoAd mttFullVideoAd;//全屏视频广告的实例
    // 是否已显示过下载中状态
    private boolean mHasShowDownloadActive = false;
    private TTRewardVideoAd mttRewardVideoAd;//激励视频的实例


    /**
     * Bound from tool_title_tv by PlayFragment$$ViewBinder and cleared to null by its unbind.
     */
    TextView titleTv;

    /**
     * playLL1 to playLL5 are bound from play_ll1 to play_ll5, and each sends its click to onClick.
     */
    LinearLayout playLL1;

    LinearLayout playLL2;

    LinearLayout playLL3;

    LinearLayout playLL4;

    LinearLayout playLL5;

    /**
     * Takes no arguments and returns a new fragment with no argument bundle set.
     */
    public static PlayFragment newInstance()
    {
        return new PlayFragment();
    }

    /**
     * Picks the screen to start from the clicked view's id. Each case returns right after starting
     * its activity and the last case ends the switch, so one click starts at most one activity.
     * Any other id reaches default and does nothing.
     */
    public void onClick(View paramView)
    {
        switch (paramView.getId())
        {
            default:
                return;
            case R.id.play_ll1:
                this.startActivity(new Intent(this.getActivity(), WheelActivity.class));
                return;
            case R.id.play_ll2:
                this.startActivity(new Intent(this.getActivity(), NameActivity.class));
                return;
            case R.id.play_ll3:
                this.startActivity(new Intent(this.getActivity(), SetContentActivity.class));
                return;
            case R.id.play_ll4:
                this.startActivity(new Intent(this.getActivity(), DiceActivity.class));
                return;
            case R.id.play_ll5:
                this.startActivity(new Intent(this.getActivity(), CoinActivity.class));
        }
    }

    /**
     * Reads the views the binder filled, so calling it before binding throws a
     * NullPointerException on titleTv.
     */
    public void initViews()
    {
        this.titleTv.setText(R.string.menu_2);
        this.playLL1.setOnClickListener(this);
        this.playLL2.setOnClickListener(this);
        this.playLL3.setOnClickListener(this);
        this.playLL4.setOnClickListener(this);
        this.playLL5.setOnClickListener(this);

        // The ad is requested only when this static flag is exactly 1; any other value skips the
        // request.
        if (AppSplashActivity.cha2==1){
            loadAd2("949843081", 1);
        }
    }

    public int getLayoutId()
    {
        return R.layout.fragment_play;
    }

    /**
     * Formats the current system time with the default locale and time zone as year, month and day
     * joined by hyphens. The year has four digits and the month and day have two each.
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
        TTAdManagerHolder.get().createAdNative(getActivity().getApplicationContext()).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            // A failed load is only logged, with the SDK code and message, and String.valueOf
            // turns a null message into the text null. There is no retry, and no ad is shown.
            @Override
            public void onError(int code, String message) {
                Log.e("Callback", "Callback --> " + "onError: " + code + ", " + String.valueOf(message));
            }


            // Both caching callbacks stay empty, because the ad is shown from the load callback
            // and not after caching.
            @Override
            public void onFullScreenVideoCached() {
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
            }

            // Runs when the ad arrives. It keeps the ad, then attaches the interaction and
            // download listeners before showing it, so the showing ad's events reach them.
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mttFullVideoAd = ad;
                // Every playback handler here is empty, so the listener is attached but nothing
                // reacts to show, click, close, completion or skip.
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
                // The download callbacks log byte counts, the file name and the app name under the
                // DML tag. Only onIdle and onDownloadActive change the flag.
                ad.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        mHasShowDownloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML", "onDownloadActive==totalBytes=" + totalBytes + ",currBytes=" + currBytes + ",fileName=" + fileName + ",appName=" + appName);

                        // The flag changes only once while a download stays active, so later
                        // progress calls leave it true until onIdle resets it.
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

                // The activity is fetched when the ad finishes loading, not when it was requested;
                // a page detached by then shows no ad.
                if (getActivity() != null) {
                    // Shows the ad on the current activity with the GAME_GIFT_BONUS scene and a
                    // null custom scene string.
                    mttFullVideoAd.showFullScreenVideoAd(getActivity(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                }
            }

        });
    }

}
