/*
 * Covers the random-name picker. The number of names to draw is set on the list screen and picked
 * up on resume, and one button starts and stops the draw. The drawn names and a dare are then read
 * back. The name table is wiped from DBManager and restored from the records screen through an
 * activity result. Other tests cover a count larger than the list, a run that outlives its screen,
 * and bulk entry of names.
 */
package com.qualatro.moequest.module.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NameActivityTest {

    @Test
    public void drawsTwoDistinctNamesThenADareAndTheRunCanBeRestored() throws Exception {
        Intent intent = CoinActivityTest.startFromPlay(R.id.play_ll2);
        ActivityController<NameActivity> controller = Robolectric.buildActivity(NameActivity.class, intent).setup();
        NameActivity name = controller.get();
        // Snapshot of the name table. The restore at the end must bring back exactly this list, in
        // this order.
        List<String> names = DBManager.queryAll(name, DBManager.dbnamelist);

        name.findViewById(R.id.ivRightTv).performClick();
        NameListActivity list = Robolectric.buildActivity(NameListActivity.class,
                shadowOf(name).getNextStartedActivity()).setup().get();
        ((EditText) list.findViewById(R.id.num_value_et)).setText("2");
        // Resuming makes the picker read the count 2 typed on the list screen.
        controller.pause().resume();

        // The first click starts the draw and the second, 200 ms of real time later, ends it.
        // Idling in between lets the queued updates reach the text view.
        name.findViewById(R.id.button).performClick();
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        name.findViewById(R.id.button).performClick();
        // The text is in list form such as "[a, b]". Stripping the brackets and splitting on ", "
        // gives 2 names, which must both be in the table and must differ.
        String[] shown = ((TextView) name.findViewById(R.id.textView)).getText().toString()
                .replaceAll("[\\[\\]]", "").split(", ");
        assertEquals(2, shown.length);
        assertTrue(names.containsAll(Arrays.asList(shown)));
        assertNotEquals(shown[0], shown[1]);
        String dare = CoinActivityTest.chooseAndRead(R.id.dialog_dare_tv);
        assertTrue(dare, Arrays.asList(RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.dareitems)).contains(dare));

        // Emptying the table makes the restore visible.
        DBManager.removeAll(name, DBManager.dbnamelist);
        list.findViewById(R.id.ivRightTv).performClick();
        // The records screen is started for a result. The request keeps its intent so the result
        // can later be handed back to the list screen.
        ShadowActivity.IntentForResult request = shadowOf(list).getNextStartedActivityForResult();
        RandomRecordsActivity records = Robolectric.buildActivity(RandomRecordsActivity.class, request.intent)
                .setup().get();
        RecyclerView recycler = records.findViewById(R.id.recordslist);
        // A RecyclerView creates no rows until it is measured and laid out; 480×800 leaves room
        // for the first row.
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        assertEquals("名单", ((TextView) recycler.getChildAt(0).findViewById(R.id.groupid)).getText().toString());
        recycler.getChildAt(0).performClick();
        // Passes the records screen's result code and intent to the list screen, which must then
        // write the saved names back.
        shadowOf(list).receiveResult(request.intent, shadowOf(records).getResultCode(),
                shadowOf(records).getResultIntent());
        assertEquals(names, DBManager.queryAll(name, DBManager.dbnamelist));
    }

    /**
     * The 20000 ms limit turns a run that never returns into a failure.
     */
    @Test(timeout = 20000)
    public void aRunStopsWhenTheCountOutgrowsTheNamesOrTheScreenCloses() throws Exception {
        ActivityController<NameActivity> controller = Robolectric.buildActivity(NameActivity.class).setup();
        NameActivity name = controller.get();
        TextView text = name.findViewById(R.id.textView);
        name.findViewById(R.id.button).performClick();
        // 7 exceeds the names available, so on resume the picker shows the count-error toast.
        SPUtil.put(name, NameListActivity.RANDOM_NAME_NUM_VALUE, 7);
        controller.pause().resume();
        assertEquals("随机数个数错误，请重新设置", ShadowToast.getTextOfLatestToast());

        SPUtil.put(name, NameListActivity.RANDOM_NAME_NUM_VALUE, 1);
        controller.pause().resume();
        name.findViewById(R.id.button).performClick();
        // Destroying the screen during a one-name run must end it. After more real time and
        // idling, the text the test sets is left untouched.
        controller.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        text.setText("x");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("x", text.getText().toString());
    }

    @Test
    public void bulkEditAddsNoEmptyNames() {
        NameListActivity list = Robolectric.buildActivity(NameListActivity.class).setup().get();
        list.findViewById(R.id.add_more_btn).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(R.id.multi_editext)).setText("小明\n\n小红\n");
        // Blank lines, including the trailing one, add no names: the three newlines yield two
        // entries.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("小明", "小红"), DBManager.queryAll(list, DBManager.dbnamelist));
    }
}
