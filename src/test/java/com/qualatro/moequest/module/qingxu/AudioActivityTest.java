/*
 * Opens the audio page the way the home list does and checks that it starts the shared player at
 * once, moves its seek bar, pauses on tap and links to the past list. bindMediaService is public
 * and static so the other media tests can build the same setup. It clears the shared url, gives
 * every data source a 60 s duration, creates MediaService, and routes the application's
 * bindService for that component to the service's binder. The second test closes one page and
 * opens another, and the player must still start.
 */
package com.qualatro.moequest.module.qingxu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.qualatro.moequest.module.media.MediaService;
import com.qualatro.moequest.module.media.PastMediaListActivity;
import com.zdkj.truthordare.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;

import java.time.Duration;

/** The audio page plays its url at once, with a seek bar that follows the playback. */
@RunWith(RobolectricTestRunner.class)
public class AudioActivityTest {

    MediaService service;

    @Before
    public void bindService() {
        service = bindMediaService();
    }

    /** Creates the MediaService that the audio screens bind to, with 60 s media and no url set. */
    public static MediaService bindMediaService() {
        AudioActivity.mediaurl = "";
        // MediaInfo takes a duration of 60000 ms and a preparation delay of 0, so prepare
        // completes immediately for any url.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        MediaService service = Robolectric.buildService(MediaService.class).create().get();
        Application app = RuntimeEnvironment.getApplication();
        // Without this routing, a bindService call in the screens would reach no service, and
        // mMediaPlayer would never be driven.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaService.class), service.onBind(null));
        return service;
    }


    /**
     * Idling after setup lets the posted prepare-and-start steps run before the caller asserts.
     */
    static ActivityController<AudioActivity> open(String url) {
        // as HomeItemAdapter3 starts it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AudioActivity.class);
        intent.putExtra("content", "雨声");
        intent.putExtra("imgbg", "");
        intent.putExtra("url", url);
        intent.putExtra("title", "助眠");
        intent.putExtra("type", 2);
        ActivityController<AudioActivity> controller = Robolectric.buildActivity(AudioActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    @Test
    public void playsWithAMovingSeekBarAndPauses() {
        AudioActivity activity = open("http://127.0.0.1/media/rain.mp3").get();
        assertEquals("助眠", ((TextView) activity.findViewById(R.id.title_tv)).getText().toString());
        assertEquals("睡眠", ((TextView) activity.findViewById(R.id.audio_type1_tv)).getText().toString());
        assertEquals(State.STARTED, shadowOf(service.mMediaPlayer).getState());

        SeekBar seekBar = activity.findViewById(R.id.seekbar);
        assertEquals(60000, seekBar.getMax());
        // Advances the main looper clock by 3 s. Requiring at least 2000 rather than 3000 allows
        // the seek bar to lag up to one second behind playback.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(seekBar.getProgress() >= 2000);

        activity.findViewById(R.id.media_play_iv).performClick();
        assertEquals(State.PAUSED, shadowOf(service.mMediaPlayer).getState());

        activity.findViewById(R.id.layout_MediaList).performClick();
        assertEquals(PastMediaListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theNextPageStillPlaysAfterOneIsClosed() {
        // The first page goes through pause, stop and destroy. The second page, with a new url,
        // must still drive the same service player to STARTED.
        open("http://127.0.0.1/media/rain.mp3").pause().stop().destroy();
        open("http://127.0.0.1/media/sea.mp3");
        assertEquals(State.STARTED, shadowOf(service.mMediaPlayer).getState());
    }
}
