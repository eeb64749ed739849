/*
 * Hosts the listen tab in a bare FragmentActivity and checks that it shows the newest audio item,
 * points AudioActivity.mediaurl at its file, and prepares the shared player without starting it.
 * Three taps on the play icon must then move the player through STARTED, PAUSED and STARTED again.
 * MediaService comes from AudioActivityTest.bindMediaService, whose routed bind lets the
 * assertions inspect the player the fragment uses.
 */
package com.qualatro.moequest.module.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qualatro.moequest.ServerRule;
import com.qualatro.moequest.module.qingxu.AudioActivity;
import com.qualatro.moequest.module.qingxu.AudioActivityTest;
import com.zdkj.truthordare.R;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;


/** The listen tab fetches the newest audio (type "9") and plays, pauses and resumes it. */
@RunWith(RobolectricTestRunner.class)
public class MeidaFragmentTest {

    @Rule
    public ServerRule server = new ServerRule();

    MediaService service;

    @Before
    public void bindService() {
        // Binding first makes the service exist before the fragment binds to it.
        service = AudioActivityTest.bindMediaService();
    }

    @Test
    public void playsPausesAndResumesTheNewestAudio() throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MeidaFragment fragment = MeidaFragment.newInstance();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // both fetches (view made, resumed) have shown their item and bound the service
        ServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().size() == 2);
        // Runs the posts left on the main looper before the views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("晚安电台 第二期", ((TextView) host.findViewById(R.id.media_titile_tv)).getText().toString());
        assertEquals("把今天的烦恼放一放", ((TextView) host.findViewById(R.id.media_content_tv)).getText().toString());
        assertTrue(AudioActivity.mediaurl.endsWith("/media/136802.wav"));
        // At this point the player is only PREPARED, because nothing plays until the first tap.
        assertEquals(State.PREPARED, shadowOf(service.mMediaPlayer).getState());

        host.findViewById(R.id.media_play_iv).performClick();
        assertEquals(State.STARTED, shadowOf(service.mMediaPlayer).getState());
        // A tap on a playing player pauses it, and the next tap resumes it.
        host.findViewById(R.id.media_play_iv).performClick();
        assertEquals(State.PAUSED, shadowOf(service.mMediaPlayer).getState());
        host.findViewById(R.id.media_play_iv).performClick();
        assertEquals(State.STARTED, shadowOf(service.mMediaPlayer).getState());
        // Resuming keeps the same data source, so the player is not reset to a different url.
        assertEquals(DataSource.toDataSource(AudioActivity.mediaurl), shadowOf(service.mMediaPlayer).getDataSource());
    }
}
