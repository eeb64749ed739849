/*
 * Covers the timed question round: settings that add, delete and bulk-replace questions in the
 * DBManager table, a round that shows each question and then the done text, and a round that must
 * stop when its screen is destroyed. The last test detaches and re-attaches the More tab and
 * checks that its tile list is not doubled. ok() presses the latest dialog's positive button and
 * then idles the main looper, so the table and list are updated before the next assertion.
 */
package com.qualatro.moequest.module.truthordare;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.module.feed.FeedFragmentTest;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AqActivityTest {

    private AqActivity startFromMoreTile() {
        // The intent comes from the More tab's first tile, so the screen is started as the app
        // starts it.
        return Robolectric.buildActivity(AqActivity.class, MoreFragmentHost.tapTile(0)).setup().get();
    }

    private void ok() {
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditText dialogEdit(int id) {
        // Looks up a field inside the latest AlertDialog, which is where the add and bulk-edit
        // texts are typed.
        return ShadowAlertDialog.getLatestAlertDialog().findViewById(id);
    }

    @Test
    public void settingsChangeTheQuestionsAndTheTimerCyclesThem() throws Exception {
        // MainActivity seeds the table from the array on first start
        for (String q : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.aqitems)) {
            DBManager.insert(RuntimeEnvironment.getApplication(), q, DBManager.dbnamelistaq);
        }
        AqActivity aq = startFromMoreTile();
        aq.findViewById(R.id.ivRightTv).performClick();
        Intent settingIntent = shadowOf(aq).getNextStartedActivity();
        AqSettingActivity setting = Robolectric.buildActivity(AqSettingActivity.class, settingIntent).setup().get();
        ListView list = setting.getListView();
        // The list shows the eight seeded questions from aqitems.
        assertEquals(8, list.getAdapter().getCount());

        ((EditText) setting.findViewById(R.id.num_value_et)).setText("1");
        setting.findViewById(R.id.add_btn).performClick();
        dialogEdit(R.id.editText1).setText("最想见的人是谁？");
        ok();
        // Adding one question makes 8 + 1 = 9 rows.
        assertEquals(9, list.getAdapter().getCount());

        // long-press deletes the row
        list.getOnItemLongClickListener().onItemLongClick(list, null, 0, 0);
        ok();
        // Deleting row 0, a seeded question, brings the count back to 8. The added question stays
        // last.
        assertEquals(8, list.getAdapter().getCount());

        // bulk edit: one question a line, replaces the table
        setting.findViewById(R.id.add_more_btn).performClick();
        // The bulk editor opens with the current questions, one per line, so its last line is the
        // question added above.
        assertTrue(dialogEdit(R.id.multi_editext).getText().toString().endsWith("\n最想见的人是谁？"));
        dialogEdit(R.id.multi_editext).setText("问题一\n问题二");
        ok();
        // The table now holds just the two typed lines, in order.
        assertEquals(Arrays.asList("问题一", "问题二"), DBManager.queryAll(setting, DBManager.dbnamelistaq));

        // the next round of the same screen asks both, one a second, then says it is done
        TextView result = aq.findViewById(R.id.result_tv);
        aq.findViewById(R.id.find_answer_btn).performClick();
        // The round is sampled in real time. Each pass idles the main looper, records the shown
        // text and sleeps 20 ms, and the loop stops at the done text or after 10 s.
        long end = System.currentTimeMillis() + 10000;
        Set<String> asked = new HashSet<>();
        while (!result.getText().toString().equals("不错哦，全都回答完了") && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            asked.add(result.getText().toString());
            Thread.sleep(20);
        }
        // The empty text shown before the first question is not a question, so it is dropped from
        // the set.
        asked.remove("");
        assertEquals(new HashSet<>(Arrays.asList("问题一", "问题二", "不错哦，全都回答完了")), asked);
        assertEquals("不错哦，全都回答完了", result.getText().toString());
    }

    @Test
    public void leavingDuringARoundStopsItsTimer() throws Exception {
        DBManager.insert(RuntimeEnvironment.getApplication(), "问题一", DBManager.dbnamelistaq);
        // One question and a setting value of 1 make the round short, so 1.5 s of real time is
        // enough for it to finish if its timer were still running.
        SPUtil.put(RuntimeEnvironment.getApplication(), AqSettingActivity.RANDOM_AQ_NUM_VALUE, 1);
        ActivityController<AqActivity> controller = Robolectric.buildActivity(AqActivity.class).setup();
        TextView result = controller.get().findViewById(R.id.result_tv);
        controller.get().findViewById(R.id.find_answer_btn).performClick();
        controller.pause().stop().destroy();
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the screen is destroyed, nothing may move the text on to the done message.
        assertNotEquals("不错哦，全都回答完了", result.getText().toString());
    }

    @Test
    public void theDiscoverTilesAreNotDoubledWhenTheirViewIsMadeAgain() {
        MoreFragment more = MoreFragment.newInstance();
        FragmentActivity host = FeedFragmentTest.host(more);
        // Detaching and attaching tears down the fragment's view and builds it again without
        // creating a new fragment.
        host.getSupportFragmentManager().beginTransaction().detach(more).commitNow();
        host.getSupportFragmentManager().beginTransaction().attach(more).commitNow();
        // Five tiles after the rebuild means the list was not appended to a second time.
        assertEquals(5, ((RecyclerView) host.findViewById(R.id.home_recycle1)).getAdapter().getItemCount());
    }
}
