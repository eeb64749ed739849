/*
 * Checks the five-task challenge opened from the second Discover tile. The task table is filled
 * from the thingsitems array, and five tasks are then stepped through in a dialog. Finishing or
 * giving up each set their own result text.
 */
package com.qualatro.moequest.module.truthordare;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.qualatro.moequest.utils.DBManager;
import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ThingsActivityTest {

    private String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void fiveTasksThenSuccessOrGiveUp() {
        // MainActivity seeds the table from the array on first start
        Context app = RuntimeEnvironment.getApplication();
        List<String> tasks = Arrays.asList(app.getResources().getStringArray(R.array.thingsitems));
        for (String task : tasks) {
            DBManager.insert(app, task, DBManager.dbnamelistthings);
        }
        ThingsActivity things = Robolectric.buildActivity(ThingsActivity.class, MoreFragmentHost.tapTile(1)).setup().get();
        TextView result = things.findViewById(R.id.result_tv);

        things.findViewById(R.id.find_answer_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = new ArrayList<>();
        shown.add(text(dialog, R.id.dialgresult_tv));
        // One task shows when the dialog opens, and four clicks on the go-on button give 5 in all.
        for (int i = 0; i < 4; i++) {
            dialog.findViewById(R.id.dialog_goon_tv).performClick();
            shown.add(text(dialog, R.id.dialgresult_tv));
        }
        // the five prepared from the shuffled list, in order, all different
        List<String> shuffled = ReflectionHelpers.getField(things, "list");
        assertTrue(tasks.size() >= 6);
        // The shown tasks are entries 1 to 5 of the shuffled list, and entry 0 is never shown.
        // subList(1, 6) needs at least 6 tasks and would throw with fewer, hence the check above.
        assertEquals(shuffled.subList(1, 6), shown);
        assertEquals(5, new HashSet<>(shown).size());
        // After the fifth task, the go-on button reads as the finish button and the give-up button
        // is hidden.
        assertEquals("完成", text(dialog, R.id.dialog_goon_tv));
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_finish_tv).getVisibility());
        dialog.findViewById(R.id.dialog_goon_tv).performClick();
        assertEquals("恭喜你挑战成功！", result.getText().toString());

        things.findViewById(R.id.find_answer_btn).performClick();
        // Opening the challenge again sets the start text before the dialog is used, and the
        // give-up button then sets the failure text.
        assertEquals("开始挑战", result.getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_finish_tv).performClick();
        assertEquals("挑战失败！", result.getText().toString());
    }
}
