/*
 * Plays one audio track through a bound MediaService; the track's title, HTML text, cover image
 * and URL arrive as intent extras. initViews wires the clicks, copies the extras and calls
 * finishTask, which shows the cover and text and binds the service. onServiceConnected then
 * prepares the track and starts a one-second handler loop that keeps the seek bar in step with the
 * player. The play button toggles between playMusic and pauseMusic using flag, and onDestroy stops
 * the loop, closes the player and unbinds. The URL travels through the static
 * AudioActivity.mediaurl, so whatever that field holds when the service prepares is what plays.
 */
package com.qualatro.moequest.module.media;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.video.Video;
import com.qualatro.moequest.module.qingxu.AudioActivity;
import com.qualatro.moequest.widget.RatioImageView;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

public class MediaPlayActivity extends RxBaseActivity implements View.OnClickListener{

    TextView titleTv;

    ImageView rightIv;

    ImageView leftIv;

    RatioImageView ratioImageView;

    TextView mediaContentTv;

    TextView mediaTitleTv;

    ImageView playImage;
    
    LinearLayout layoutZan;

    LinearLayout layoutComment;

    LinearLayout layoutMediaList;

    SeekBar mSeekBar;

    
    /**
     * Set in onServiceConnected and used by onClick, the seek bar listener and mRunnable;
     * onDestroy checks it for null because the service may never have connected.
     */
    private MediaService.MyBinder mMyBinder;
    private Handler mHandler = new Handler();
    /**
     * Records what the last tap asked for and is never read back from the player. It starts false,
     * so the first tap plays.
     */
    private boolean flag = false;

    private int pageNum = 1;
    private int page = 1;
    public String title;
    public String content;
    public String img;
  
    List<Video> list = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        titleTv.setText("聆听");
        rightIv.setVisibility(View.GONE);
        leftIv.setBackgroundResource(R.mipmap.icon_back);
        leftIv.setOnClickListener(this);
        playImage.setOnClickListener(this);
        layoutMediaList.setOnClickListener(this);
        Intent intent1=getIntent();
        title = intent1.getStringExtra("title");
        content= intent1.getStringExtra("content");
        img= intent1.getStringExtra("img");
        // The URL goes to the shared static field that MediaService reads.
        AudioActivity.mediaurl = intent1.getStringExtra("mediaurl");
        // Runs after the URL is stored, because the binding it starts leads to prepareMusic, which
        // reads AudioActivity.mediaurl.
        finishTask();
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_media_play;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.layout_MediaList:
                startActivity(new Intent(this, PastMediaListActivity.class));
                break;
            case R.id.media_play_iv:
                // On the first tap, playMusic starts the track at once if it is already prepared,
                // or when preparation completes; the icon then switches to the stop image.
                if (flag==false) {
                    mMyBinder.playMusic();
                    playImage.setBackgroundResource(R.mipmap.mediastop);
                    flag=true;
                } else {
                    mMyBinder.pauseMusic();
                    playImage.setBackgroundResource(R.mipmap.mediaplay);

                    flag=false;
                }
                break;

        }
    }

    private ServiceConnection mServiceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mMyBinder = (MediaService.MyBinder) service;
            // prepareMusic resets the player and rebuilds its path from AudioActivity.mediaurl,
            // then prepares asynchronously. getDuration on the next line therefore still returns
            // 0, and mRunnable sets the real max later.
            mMyBinder.prepareMusic();
            //设置音乐时长
            mSeekBar.setMax(mMyBinder.getDuration());
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    //判断是否是用户改变进度
                    if (fromUser) {
                        // Only drags by the user seek. The setProgress calls in mRunnable arrive
                        // with fromUser false, so the ticks do not feed back into the player.
                        mMyBinder.seekToPositon(seekBar.getProgress());
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
            // post runs the first tick at once rather than after a delay.
            mHandler.post(mRunnable);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * Re-posts itself every 1000 ms until onDestroy removes it. The seek bar max is the duration
     * in ms, so a three-minute track gives max 180000 and ticks of about 1000 each. The max is
     * taken on each tick, because the duration is known only once preparation has finished.
     */
    private Runnable mRunnable=new Runnable() {
        @Override
        public void run() {
            mSeekBar.setMax(mMyBinder.getDuration());
            //更新seekbar的当前进度
            mSeekBar.setProgress(mMyBinder.getPlayPosition());
            //handler自带方法实现定时器
            //每隔1秒给handler发送一个runnable
            mHandler.postDelayed(mRunnable,1000);
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The loop is stopped before the player is released, so no later tick queries a
            // released player. If the service never connected, only the unbinding follows.
            mHandler.removeCallbacks(mRunnable);
            if (mMyBinder != null) mMyBinder.closeMedia();
            unbindService(mServiceConnection);
        }catch (Exception ex){

        }
    }

    Intent MediaServiceIntent;

    private void finishTask() {
        // Caches the image from the img extra on disk (both source and result), crop-fills the
        // RatioImageView, and shows bg_login until the load finishes.
        Glide.with(this)
                .load(img)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .centerCrop()
                .placeholder(R.mipmap.bg_login)
                .crossFade()
                .into(ratioImageView);

        mediaTitleTv.setText(title);
        mediaContentTv.setText(Html.fromHtml(content));
        MediaServiceIntent=new Intent(this, MediaService.class);
        // BIND_AUTO_CREATE creates MediaService if it is not running; the rest of the setup waits
        // for the connection callback.
        bindService(MediaServiceIntent,mServiceConnection,
                BIND_AUTO_CREATE);
    }

}
