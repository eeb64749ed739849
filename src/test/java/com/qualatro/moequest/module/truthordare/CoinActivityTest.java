/*
 * Drives the coin-toss screen under Robolectric. A click on a row of the tools tab gives the
 * intent that starts the screen, and a tap on the coin is followed by advancing the main looper's
 * clock. The side shown and the question picked in the follow-up choice dialog are then read back.
 * The dice and name tests reuse the static helpers here.
 */
package com.qualatro.moequest.module.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CoinActivityTest {

    /** Opens the tools tab and taps one of its rows; returns the intent it starts. */
    static Intent startFromPlay(int rowId) {
        // A bare FragmentActivity hosts the fragment, and commitNow attaches it at once, so the
        // row view exists before the click.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, PlayFragment.newInstance()).commitNow();
        host.findViewById(rowId).performClick();
        // Returns null if the click started nothing, so a caller that reads getComponent would
        // then fail with a NullPointerException.
        return shadowOf(host).getNextStartedActivity();
    }

    /** Picks truth (or dare) in the open choice dialog and returns the question shown. */
    static String chooseAndRead(int choiceId) {
        // Expects the choice dialog to be the latest one. Idling runs the work the click posted,
        // and the dialog read next must then hold the question in dialgresult_tv.
        ShadowDialog.getLatestDialog().findViewById(choiceId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog result = ShadowDialog.getLatestDialog();
        return ((TextView) result.findViewById(R.id.dialgresult_tv)).getText().toString();
    }

    static void idleFor(long millis) {
        // Moves the main looper's clock forward and runs each delayed post that falls due in that
        // span, without any real time passing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void tossShowsASideThenADareFromTheBank() {
        Intent intent = startFromPlay(R.id.play_ll5);
        assertEquals(CoinActivity.class.getName(), intent.getComponent().getClassName());
        CoinActivity coin = Robolectric.buildActivity(CoinActivity.class, intent).setup().get();

        coin.findViewById(R.id.up).performClick();
        // 4400 ms of looper time must be enough for the toss to settle on one of the two coin
        // faces.
        idleFor(4400);
        String side = ((TextView) coin.findViewById(R.id.result_tv)).getText().toString();
        assertTrue(side, side.equals("正面") || side.equals("背面"));

        // Another 1700 ms, 6100 ms in all, brings up the choice dialog. The dare picked there must
        // be one of the dareitems strings.
        idleFor(1700);
        String dare = chooseAndRead(R.id.dialog_dare_tv);
        assertTrue(dare, Arrays.asList(RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.dareitems)).contains(dare));
    }

    @Test
    public void anEmptyCustomBankStopsTheTossWithAHint() {
        // Mode 6 is the custom bank, which is empty in a fresh test app. The mode is stored before
        // the activity is built so that the activity sees it.
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_play_truthmode", 6);
        CoinActivity coin = Robolectric.buildActivity(CoinActivity.class, startFromPlay(R.id.play_ll5)).setup().get();

        coin.findViewById(R.id.up).performClick();
        // 6100 ms covers both stages of the first test. Here the empty-bank toast appears instead
        // of a choice, and result_tv stays empty because no side was written.
        idleFor(6100);
        assertEquals("自定义题库为空，请先在首页设置题库", ShadowToast.getTextOfLatestToast());
        assertEquals("", ((TextView) coin.findViewById(R.id.result_tv)).getText().toString());
    }
}
