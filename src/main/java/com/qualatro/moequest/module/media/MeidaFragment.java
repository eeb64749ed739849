/*
 * Fetches a list of audio entries over the network, shows the first entry and plays it through a
 * bound MediaService. getVideos requests the list on an io thread, then parses it into list on the
 * main thread. finishTask stores the first entry's URL in AudioActivity.mediaurl, fills the cover
 * and text views and binds the service. onServiceConnected prepares that URL and starts a
 * one-second loop that keeps the seek bar in step with the player, while the play button toggles
 * play and pause through flag. The right toolbar icon and onDestroy both stop the loop, release
 * the player and unbind.
 */
package com.qualatro.moequest.module.media;

import android.content.ComponentName;
import android.content.Context;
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
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.model.video.Video;
import com.qualatro.moequest.module.qingxu.AudioActivity;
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

public class MeidaFragment extends RxBaseFragment implements View.OnClickListener{
    TextView titleTv;

    ImageView rightIv;

    RatioImageView ratioImageView;

    TextView mediaContentTv;

    TextView mediaTitleTv;

    ImageView playImage;

    LinearLayout layoutZan;

    LinearLayout layoutComment;

    LinearLayout layoutMediaList;

    SeekBar mSeekBar;
    /**
     * Shared and static. The URL to play goes to AudioActivity.mediaurl, which MediaService reads.
     */
    public static String mediaurl="http://203.0.113.10/media.mp3";
    /**
     * Set in onServiceConnected. The click handlers wrap every use of it in try blocks, and
     * onDestroy checks it for null before closing.
     */
    private MediaService.MyBinder mMyBinder;
    private Handler mHandler = new Handler();
    /**
     * Records what the last tap asked for rather than the player's own state. It starts false, so
     * the first tap plays.
     */
    private boolean flag = false;

    private int pageNum = 1;
    private int page = 1;

    List<Video> list = new ArrayList<>();

    /**
     * Takes no arguments; the fragment's content comes from getVideos rather than from a bundle.
     */
    public static MeidaFragment newInstance() {

        return new MeidaFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // getVideos runs from initViews and again on every resume. Each successful fetch replaces
        // list and binds the service again. finishTask reads only entry 0 of the latest fetch.
        getVideos();

    }

    @Override
    public void initViews() {

        titleTv.setText("聆听");
        // Unlike the activity, which hides the right icon, the fragment keeps it and gives it a
        // click action.
        rightIv.setOnClickListener(this);
        playImage.setOnClickListener(this);
        layoutMediaList.setOnClickListener(this);
        getVideos();
    }


    @Override
    public int getLayoutId() {

        return R.layout.fragment_meida;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivRightIv:
                // Removes the loop before closing the player, so no later tick queries a released
                // one. If the service never connected, the call on the null binder throws and the
                // catch skips the unbind, but the list screen still opens.
                try {
                    mHandler.removeCallbacks(mRunnable);
                    mMyBinder.closeMedia();
                getActivity().unbindService(mServiceConnection);
                }catch (Exception ex){

                }
                startActivity(new Intent(getActivity(), PastMediaListActivity.class));
                break;
            // Unlike the right icon, this path opens the list and leaves playback running.
            case R.id.layout_MediaList:
                startActivity(new Intent(getActivity(), PastMediaListActivity.class));
                break;
            case R.id.media_play_iv:
                // If the service has not connected yet, the call on the null binder throws before
                // the icon or flag change, so the catch leaves the tap with no effect.
                try {
                    if (flag==false) {
                        mMyBinder.playMusic();
                        playImage.setBackgroundResource(R.mipmap.mediastop);
                        flag=true;
                    } else {
                        mMyBinder.pauseMusic();
                        playImage.setBackgroundResource(R.mipmap.mediaplay);

                        flag=false;
                    }
                }catch (Exception ex){}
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
        try {
            // The same teardown as the right icon. unbindService throws IllegalArgumentException
            // when this connection is not currently bound, and the catch swallows it.
            mHandler.removeCallbacks(mRunnable);
            if (mMyBinder != null) mMyBinder.closeMedia();
            getActivity().unbindService(mServiceConnection);
        }catch (Exception ex){

        }
    }

    private ServiceConnection mServiceConnection=new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mMyBinder = (MediaService.MyBinder) service;
            // prepareMusic resets the player and prepares the current AudioActivity.mediaurl
            // asynchronously, so the max set next is still 0 until a tick updates it.
            mMyBinder.prepareMusic();
            //设置音乐时长
            mSeekBar.setMax(mMyBinder.getDuration());
            mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    //判断是否是用户改变进度
                    if (fromUser) {
                        // Only drags by the user seek; the setProgress calls from mRunnable pass
                        // fromUser false.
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
            // Starts the first tick at once.
            mHandler.post(mRunnable);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {

        }
    };


    /**
     * Re-posts itself every 1000 ms until onDestroy removes it. Progress is in ms, matching the
     * duration used as the seek bar max, which is taken on each tick because the duration is known
     * only once preparation has finished.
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

    private void getVideos()
    {

        // Sends the fixed arguments 1344 and 9 together with page and pageNum, both 1 here, as
        // strings. The request runs on an io thread and the callbacks on the main thread, where
        // the views can be updated.
        RetrofitHelper.getMeiziTuApi()
                .getWanAnApi("1344", page+"", pageNum+"","9")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<ResponseBody>() {
                               @Override
                               public void call(ResponseBody responseBody) {
                                   try {
                                       // string() reads the whole body. An IOException here skips
                                       // both parsing and finishTask, and is only printed.
                                       String jsonData = responseBody.string();
                                       try {
                                           // If reportlist is missing, the exception comes before
                                           // clear, so the previous list stays. If one entry lacks
                                           // a key, the entries before it remain. Either way the
                                           // empty catch lets finishTask run with whatever list
                                           // holds.
                                           JSONObject   jsonObject=new JSONObject(jsonData) ;
                                           JSONArray jsonArray = jsonObject.getJSONArray("reportlist");
                                           list.clear();
                                           if (jsonArray.length() > 0) {
                                               for (int i = 0; i < jsonArray.length(); i++) {
                                                   JSONObject jsonObject0 = jsonArray.getJSONObject(i);
                                                   Video item = new Video();

                                                   String img = jsonObject0.getString("headimage");
                                                   String content = jsonObject0.getString("text");
                                                   String id = jsonObject0.getString("id");
                                                   String time = jsonObject0.getString("createTime");
                                                   String title = jsonObject0.getString("title");
                                                   String urlstring = jsonObject0.getString("url");
                                                   item.setVideoTitle(title);
                                                   if (!img.equals(""))
                                                   {
                                                       if (!img.contains("http://") && !img.contains("https://")){
                                                           img = RetrofitHelper.getBaseUrl() + img;
                                                       }
                                                   }

                                                   item.setVideoImageUrl(img);
                                                   item.setVideoUrl(urlstring);
                                                   item.setVideoTime(time);
                                                   item.setVideoContent(content);
                                                   item.setVideoId(id);

                                                   list.add(item);

                                               }
                                           }
                                       } catch (Exception ex) {
                                       }

                                       finishTask();
                                   } catch (IOException e) {
                                       e.printStackTrace();
                                   }

                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable throwable) {
                                LogUtil.all(throwable.getMessage());

                            }
                        });
    }


    private void finishTask() {
        // An empty list, from an empty reportlist or a parse failure before the first entry,
        // leaves the views and the service binding untouched.
        if (list.isEmpty()) {
            return;
        }
        // Stored before bindService, because onServiceConnected calls prepareMusic, which reads
        // this field.
        AudioActivity.mediaurl=list.get(0).getVideoUrl();
        String  videoImageUrl=list.get(0).getVideoImageUrl();

        // The 10 is the maximum loop count for an animated image; a static image is simply
        // displayed.
        Glide.with(this)
                .load(videoImageUrl)
                .into(new GlideDrawableImageViewTarget(ratioImageView, 10));

        mediaTitleTv.setText(list.get(0).getVideoTitle());
        mediaContentTv.setText(Html.fromHtml(list.get(0).getVideoContent()));
        // BIND_AUTO_CREATE creates the service if needed, and the same mServiceConnection is
        // passed on every successful fetch.
        MediaServiceIntent=new Intent(getActivity(), MediaService.class);
        getActivity().bindService(MediaServiceIntent,mServiceConnection,
                Context.BIND_AUTO_CREATE);
    }
    Intent MediaServiceIntent;

}
