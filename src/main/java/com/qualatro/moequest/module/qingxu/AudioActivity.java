/*
 * Plays one audio item through a bound MediaService, and shows its title, text, category labels
 * and a progress bar. initViews reads the item from the launching Intent, stores its address in
 * the static mediaurl and binds the service. Once the binder arrives, the connection callback
 * prepares and starts playback, wires the seek bar and posts a runnable that refreshes the bar
 * every second. The play button uses the same binder to toggle between play and pause, with flag
 * tracking which state it is in. onDestroy stops the refresh, closes the media and unbinds, while
 * getVideos fetches a list of items and hands the first one to finishTask.
 */
package com.qualatro.moequest.module.qingxu;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.gyf.immersionbar.ImmersionBar;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.video.Video;
import com.qualatro.moequest.module.media.MediaService;
import com.qualatro.moequest.module.media.PastMediaListActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.qualatro.moequest.utils.LogUtil;
import com.qualatro.moequest.widget.RatioImageView;
import com.zdkj.truthordare.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 视听界面
 */
public class AudioActivity extends RxBaseActivity implements View.OnClickListener {

    ImageView leftTv;
    RatioImageView ratioImageView;
    TextView mediaContentTv;
    TextView mediaTitleTv;
    ImageView playImage;
    LinearLayout layoutZan;
    LinearLayout layoutComment;
    LinearLayout layoutMediaList;
    SeekBar mSeekBar;
    TextView titleTv;
    TextView audiotypetv1;
    TextView audiotypetv2;
    TextView audiotypetv3;
    TextView audiotypetv4;
    /**
     * Category index from the launching Intent; initViews picks the label set from it.
     */
    int type;

    Intent MediaServiceIntent;
    /**
     * Set only in onServiceConnected, so it is null until the service connects. onDestroy checks
     * for null, and the play button's catch absorbs the failure.
     */
    private MediaService.MyBinder mMyBinder;
    private Handler mHandler = new Handler();
    /**
     * True while playback has been started here and not paused. It decides whether the play button
     * plays or pauses, and which icon it shows.
     */
    private boolean flag = false;
    private int pageNum = 1;
    private int page = 1;
    /**
     * getVideos appends parsed items here and never clears the list, so finishTask always reads
     * the first item ever added.
     */
    List<Video> list = new ArrayList<>();
    String content = "";
    String imgbg = "";
    String url = "";
    String title = "";
    /**
     * Address of the current item, written by initViews and finishTask. Being static, it is shared
     * by every instance and outlives this one.
     */
    public static String mediaurl = "";


    @Override
    public int getLayoutId() {
        return R.layout.activity_audio;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the window full screen before ImmersionBar styles the system bars.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        ImmersionBar.with(this).init();
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        imgbg = intent.getStringExtra("imgbg");
        url = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        // When the extra is absent, type defaults to 1, which gives the first label set.
        type = intent.getIntExtra("type", 1);
        titleTv.setText(title);

        // Types 1 to 5 each set all four labels, and any other value leaves the layout's own text.
        // Only type 3 also loads a fixed background image into ratioImageView.
        if (type == 1) {
            audiotypetv1.setText("减压");
            audiotypetv2.setText("放松");
            audiotypetv3.setText("自然");
            audiotypetv4.setText("灵感");
        } else if (type == 2) {
            audiotypetv1.setText("睡眠");
            audiotypetv3.setText("自然");
            audiotypetv2.setText("放松");
            audiotypetv4.setText("灵感");
        } else if (type == 3) {
            audiotypetv1.setText("自然");
            audiotypetv3.setText("睡眠");
            audiotypetv2.setText("放松");
            audiotypetv4.setText("灵感");
            Glide.with(this).load(R.mipmap.bg_login).into(ratioImageView);
        } else if (type == 4) {
            audiotypetv1.setText("电台");
            audiotypetv3.setText("自然");
            audiotypetv2.setText("放松");
            audiotypetv4.setText("灵感");
        } else if (type == 5) {
            audiotypetv1.setText("音乐");
            audiotypetv3.setText("自然");
            audiotypetv2.setText("放松");
            audiotypetv4.setText("灵感");

        }
        mediaTitleTv.setText(content);
        // mediaurl is written before bindService, so the new address is already in place when the
        // binding starts.
        mediaurl = url;

        MediaServiceIntent = new Intent(this, MediaService.class);
        // BIND_AUTO_CREATE creates the service if it is not running. Playback starts only in
        // onServiceConnected, which is called back later, not inside this call.
        bindService(MediaServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        leftTv.setOnClickListener(this);
        playImage.setOnClickListener(this);
        layoutMediaList.setOnClickListener(this);
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.media_play_iv:
                try {
                    // The first tap after connection pauses, because onServiceConnected has
                    // already set flag to true. A tap before the binder arrives throws on the null
                    // mMyBinder, and the catch drops it, so flag keeps its value.
                    if (!flag) {
                        mMyBinder.playMusic();
                        playImage.setBackgroundResource(R.mipmap.mediastop);
                        flag = true;
                    } else {
                        mMyBinder.pauseMusic();
                        playImage.setBackgroundResource(R.mipmap.mediaplay);
                        flag = false;
                    }
                } catch (Exception e) {

                }

                break;
            case R.id.layout_MediaList:
                startActivity(new Intent(this, PastMediaListActivity.class));
                break;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // closeMedia runs before unbindService. If the binder never arrived, only the unbind runs.
        try {
            // Removing the runnable first ends the once-a-second loop, which would otherwise keep
            // reading the binder after closeMedia.
            mHandler.removeCallbacks(mRunnable);
            if (mMyBinder != null) mMyBinder.closeMedia();
            unbindService(mServiceConnection);
        } catch (Exception e) {

        }

    }

    private ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The cast needs the service's binder to be a MediaService.MyBinder; any other type
            // throws ClassCastException.
            mMyBinder = (MediaService.MyBinder) iBinder;
            // prepareMusic is called before getDuration, and the range set from that may be
            // replaced by the runnable on later ticks.
            mMyBinder.prepareMusic();
            // The bar's range comes from getDuration(), and seeks send the bar's value straight
            // back. Both must use the same unit.
            mSeekBar.setMax(mMyBinder.getDuration());
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Only moves made by the user seek. The runnable's own setProgress calls also
                    // reach this listener, with fromUser false, and must not seek back to the
                    // position just read.
                    if (fromUser) {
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
            // Playback starts right after setup, so flag is set to true and the stop icon shown to
            // match. The undelayed post runs the first refresh on the next pass of the main loop,
            // and it then repeats every 1000 ms.
            mMyBinder.playMusic();
            playImage.setBackgroundResource(R.mipmap.mediastop);
            flag = true;
            mHandler.post(mRunnable);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {

        }


    };

    /**
     * Each run posts itself again 1000 ms later. Once posted, it repeats until it is removed from
     * mHandler. The bar's range is taken on each run, because the duration is known only once
     * preparation has finished.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            // Example: at position 95000 of a duration of 180000, the bar's max becomes 180000 and
            // its progress 95000.
            mSeekBar.setMax(mMyBinder.getDuration());
            mSeekBar.setProgress(mMyBinder.getPlayPosition());
            mHandler.postDelayed(mRunnable, 1000);
        }
    };

    private void getVideos() {
        String support_group = "1344";

        // The request runs on an IO thread and the result arrives on the main thread, so call can
        // touch views and run finishTask directly.
        RetrofitHelper
                .getMeiziTuApi()
                .getWanAnApi(support_group, page + "", pageNum + "", "9")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                    @Override
                    public void call(ResponseBody body) {
                        String result = null;

                        try {
                            // body.string() reads the whole response. If it throws IOException,
                            // the outer catch prints it and finishTask is skipped.
                            result = body.string();

                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                JSONArray jsonArray = jsonObject.getJSONArray("reportlist");


                                // Malformed JSON or a missing key throws into the inner catch,
                                // which drops the rest of the array. finishTask still runs with
                                // the items added before that point.
                                if (jsonArray.length() > 0) {

                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        JSONObject jsb = jsonArray.getJSONObject(i);
                                        Video item = new Video();
                                        String time = "";
                                        String imgurl = jsb.getString("headimage");
                                        String content = jsb.getString("text");
                                        String id = jsb.getString("id");
                                        time = jsb.getString("createTime");
                                        String title = jsb.getString("title");
                                        String url = jsb.getString("url");

                                        item.setVideoTitle(title);
                                        if (!imgurl.equals("") && !imgurl.contains("http://") && !imgurl.contains("https://")) {
                                            imgurl = RetrofitHelper.getBaseUrl() + imgurl;
                                        }
                                        item.setVideoImageUrl(imgurl);
                                        item.setVideoUrl(url);
                                        item.setVideoTime(time);
                                        item.setVideoContent(content);
                                        item.setVideoId(id);
                                        list.add(item);
                                    }
                                }

                            } catch (Exception e) {

                            }

                            finishTask();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // On a network or subscription error, the message is only logged, and list
                        // and the views stay unchanged.
                        LogUtil.all(throwable.getMessage());
                    }
                });
    }


    private void finishTask() {

        // Reads only the first item of list, so list must not be empty; get(0) on an empty list
        // throws IndexOutOfBoundsException.
        mediaurl = list.get(0).getVideoUrl();
        String imgurl = list.get(0).getVideoImageUrl();
        Glide.with(this)
                .load(imgurl)
                .into(new GlideDrawableImageViewTarget(ratioImageView, 10));
        mediaTitleTv.setText(list.get(0).getVideoTitle());
        // The item's text is rendered from HTML rather than shown as raw markup.
        mediaContentTv.setText(Html.fromHtml(list.get(0).getVideoContent()));

        MediaServiceIntent = new Intent(this, MediaService.class);
        bindService(MediaServiceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);

    }

}
