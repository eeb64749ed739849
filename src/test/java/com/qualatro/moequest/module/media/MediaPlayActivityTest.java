/*
 * Runs the past-media list through to the play screen against the canned server replies from
 * ServerRule. A click on the second row must start MediaPlayActivity with that row's title. The
 * play screen built from that intent must then show the duration, title, content and url. Before
 * each test, AudioActivityTest.bindMediaService creates one MediaService and routes every bind to
 * it, so the assertions can read the same mMediaPlayer the screens drive.
 */
package com.qualatro.moequest.module.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowMediaPlayer.InvalidStateBehavior;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/** The past list shows the type "9" items; one opens MediaPlayActivity, which plays it. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlayActivityTest {

    @Rule
    public ServerRule server = new ServerRule();

    MediaService service;

    @Before
    public void bindService() {
        // This also clears AudioActivity.mediaurl, so the endsWith check further down cannot pass
        // on a url left by an earlier test.
        service = AudioActivityTest.bindMediaService();
    }

    @Test
    public void pastItemOpensAndPlays() throws Exception {
        PastMediaListActivity past = Robolectric.buildActivity(PastMediaListActivity.class).setup().get();
        ListView listView = past.findViewById(R.id.past_media_lv);
        // The list loads over the network, so the click must wait until both rows are in; position
        // 1 is the second row.
        ServerRule.await(() -> listView.getAdapter().getCount() == 2);
        shadowOf(listView).performItemClick(1);
        Intent intent = shadowOf(past).getNextStartedActivity();
        assertEquals(MediaPlayActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("晚安电台 第一期", intent.getStringExtra("title"));

        // as a device does: a call in the wrong state puts the player into its error state
        shadowOf(service.mMediaPlayer).setInvalidStateBehavior(InvalidStateBehavior.EMULATE);
        MediaPlayActivity play = Robolectric.buildActivity(MediaPlayActivity.class, intent).setup().get();
        // Runs the work queued on the main looper, so the views are filled before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // 60000 is the duration that bindMediaService's media info provider reports for any data
        // source.
        assertEquals(60000, ((SeekBar) play.findViewById(R.id.seekbar)).getMax());
        assertEquals("晚安电台 第一期", ((TextView) play.findViewById(R.id.media_titile_tv)).getText().toString());
        assertEquals("睡前听一段温柔的话", ((TextView) play.findViewById(R.id.media_content_tv)).getText().toString());
        assertTrue(AudioActivity.mediaurl.endsWith("/media/136801.wav"));

        play.findViewById(R.id.media_play_iv).performClick();
        assertEquals(State.STARTED, shadowOf(service.mMediaPlayer).getState());

        // The list button leads back to the past list.
        play.findViewById(R.id.layout_MediaList).performClick();
        assertEquals(PastMediaListActivity.class.getName(),
                shadowOf(play).getNextStartedActivity().getComponent().getClassName());
    }
}
