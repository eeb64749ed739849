package com.qualatro.moequest.module.media;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import com.qualatro.moequest.module.qingxu.AudioActivity;

import java.io.IOException;

/**
 * Bound service that owns a single MediaPlayer. Clients control it only through MyBinder.
 */
public class MediaService extends Service {
    public MediaService() {
        // Field initializers run before this body even though they appear below it, so
        // mMediaPlayer and musicPath already hold values and i is 0.
        iniMediaPlayerFile(i) ;
        mMediaPlayer.setLooping(false);
    }
    @Override
    public IBinder onBind(Intent intent) {

        return mBinder;
    }

    private MyBinder mBinder=new MyBinder();
    private static final String TAG = "MediaService";
    private int i = 0;
    public MediaPlayer mMediaPlayer = new MediaPlayer();
    private boolean prepared = false;
    /**
     * Takes a snapshot of AudioActivity.mediaurl when the service is created. Later changes to
     * that field are picked up only by prepareMusic.
     */
    private String[] musicPath = {
            AudioActivity.mediaurl
    };

    /**
     * Preparation is asynchronous, and the player can start only after it is prepared.
     * An empty path skips setDataSource and leaves the player unprepared.
     */
    public void iniMediaPlayerFile(int music){
        try {
            prepared = false;
            if (!musicPath[music].equals("")) {
                mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    @Override
                    public void onPrepared(MediaPlayer mp) {
                        prepared = true;
                    }
                });
                mMediaPlayer.setDataSource(musicPath[music]);
                mMediaPlayer.prepareAsync();
            }
        } catch (IOException e) {
            Log.d(TAG, "设置资源，准备阶段出错");
            e.printStackTrace();
        }
    }


    public class MyBinder extends Binder {

        /**
         * Starts (or resumes) a prepared player at once; while it is still preparing, it registers
         * a listener that starts the player when preparation completes.
         */
        public void playMusic() {
            if (prepared) {
                mMediaPlayer.start();
            }
            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    Log.i(TAG, "startMediaPlayer onPrepared: MediaPlayerStart");
                    prepared = true;
                    if (!mMediaPlayer.isPlaying()) {
                        mMediaPlayer.start();
                    }
                }
            });
        }



        public void pauseMusic() {
            if (mMediaPlayer.isPlaying()) {
                mMediaPlayer.pause();
            }
        }

        public void resetMusic() {
            if (!mMediaPlayer.isPlaying()){
                mMediaPlayer.reset();
                iniMediaPlayerFile(i);
            }
        }
        /**
         * Releases the player and puts a fresh one in its place for the next client.
         */
        public void closeMedia() {
            if (mMediaPlayer != null){
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = new MediaPlayer();
                prepared = false;
            }
        }

        public void nextMusic() {
            if (mMediaPlayer !=null && i<4 && i >=0){
                mMediaPlayer.reset();
                iniMediaPlayerFile(i+1);
                if (i !=2){
                    i = i + 1;
                }
                playMusic();
            }
        }

        public void previousMusic() {

            if (mMediaPlayer !=null && i<4 && i >0) {
                mMediaPlayer.reset();
                    iniMediaPlayerFile(i - 1);
                if(i !=1){
                    i = i - 1;
                }
                playMusic();
            }

        }

        /**
         * Returns the duration in ms, which clients use as the seek bar maximum. It is 0 until the
         * player is prepared, since the duration is not known before.
         */
        public int getDuration(){
            return prepared ? mMediaPlayer.getDuration() : 0;
        }
        public int getPlayPosition(){
            return mMediaPlayer.getCurrentPosition();
        }
        public void seekToPositon(int position){
            mMediaPlayer.seekTo(position);
        }
        /**
         * Re-reads AudioActivity.mediaurl, resets the player and prepares index 0.
         */
        public void prepareMusic() {
            if (mMediaPlayer !=null) {
                mMediaPlayer.reset();
                    musicPath= new String[]{
                            AudioActivity.mediaurl
                    };
                iniMediaPlayerFile(0);
            }
        }

    }
}
