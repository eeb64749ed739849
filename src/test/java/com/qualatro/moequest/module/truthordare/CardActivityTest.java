/*
 * Builds a card set from typed labels, flips a card, and picks a truth. It then reopens the set
 * from the records screen through a result. The other tests check that two long-press deletes in a
 * row remove the rows that were pressed, and that the keyboard's done action in both card dialogs
 * keeps the typed text. The grids and the records list create no child views until they are
 * measured and laid out, which is why each lookup by position comes after a layout.
 */
package com.qualatro.moequest.module.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.qualatro.moequest.utils.DBManager;
import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CardActivityTest {

    /**
     * Measures the grid and lays it out at 480 × 800 so that getChildAt returns real views.
     */
    private static GridView laidOut(GridView grid) {
        grid.measure(0, 0);
        grid.layout(0, 0, 480, 800);
        return grid;
    }

    @Test
    public void labelsBecomeCardsAFlipShowsOneWithATruthAndTheSetComesBackFromTheRecords() {
        Intent intent = CoinActivityTest.startFromPlay(R.id.play_ll3);
        SetContentActivity set = Robolectric.buildActivity(SetContentActivity.class, intent).setup().get();
        ((EditText) set.findViewById(R.id.title_value_et)).setText("聚会签");
        List<String> labels = Arrays.asList("唱歌", "跳舞");
        for (String label : labels) {
            // The grid is laid out again on each pass, because each saved label adds a cell. The
            // last cell is the one that opens the create dialog.
            GridView grid = laidOut((GridView) set.findViewById(R.id.content_gridview));
            grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_layout).performClick();
            Dialog create = ShadowDialog.getLatestDialog();
            ((EditText) create.findViewById(R.id.dialog_creat_edit_text)).setText(label);
            create.findViewById(R.id.dialog_creat_save).performClick();
        }
        set.findViewById(R.id.content_start_btn).performClick();
        // The set screen starts the card screen for a result, so the intent is read from the
        // for-result queue.
        Intent cards = shadowOf(set).getNextStartedActivityForResult().intent;

        CardActivity card = Robolectric.buildActivity(CardActivity.class, cards).setup().get();
        laidOut((GridView) card.findViewById(R.id.brand_gridview)).getChildAt(0)
                .findViewById(R.id.brand_gridview_item_layout).performClick();
        String shown = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.brand_dialog_text))
                .getText().toString();
        // The label on the flipped card is not fixed, so any typed label is accepted.
        assertTrue(shown, labels.contains(shown));
        CoinActivityTest.idleFor(1000);
        String truth = CoinActivityTest.chooseAndRead(R.id.dialog_truth_tv);
        // The truth is one of the entries in the truthitems array.
        assertTrue(truth, Arrays.asList(RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.truthitems)).contains(truth));

        // A second set screen is opened from the same intent so it can be filled from the saved
        // record.
        SetContentActivity again = Robolectric.buildActivity(SetContentActivity.class, intent).setup().get();
        again.findViewById(R.id.ivRightIv).performClick();
        ShadowPopupMenu menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        menu.getOnMenuItemClickListener().onMenuItemClick(
                ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.vote_records));
        ShadowActivity.IntentForResult request = shadowOf(again).getNextStartedActivityForResult();
        CardRecordsActivity records = Robolectric.buildActivity(CardRecordsActivity.class, request.intent)
                .setup().get();
        androidx.recyclerview.widget.RecyclerView recycler = records.findViewById(R.id.recordslist);
        recycler.measure(0, 0);
        recycler.layout(0, 0, 480, 800);
        recycler.getChildAt(0).performClick();
        // Hands the records screen's result back to the set screen, as the system would when that
        // screen finishes.
        shadowOf(again).receiveResult(request.intent, shadowOf(records).getResultCode(),
                shadowOf(records).getResultIntent());
        assertEquals("聚会签", ((EditText) again.findViewById(R.id.title_value_et)).getText().toString());
        // Two labels plus the create cell give 3 cells.
        assertEquals(labels.size() + 1, ((GridView) again.findViewById(R.id.content_gridview)).getAdapter().getCount());
    }

    @Test
    public void twoDeletesInOneVisitRemoveTheRowsPressed() {
        // Each record is a name and a JSON list joined by '#'.
        for (String record : new String[]{"a#[\"1\"]", "b#[\"2\"]", "c#[\"3\"]", "d#[\"4\"]"}) {
            DBManager.insert(RuntimeEnvironment.getApplication(), record, DBManager.cardrecords);
        }
        CardRecordsActivity records = Robolectric.buildActivity(CardRecordsActivity.class).setup().get();
        androidx.recyclerview.widget.RecyclerView recycler = records.findViewById(R.id.recordslist);
        // Pressing position 1 twice first deletes b. c then moves up to position 1 and is deleted
        // next, which leaves a and d.
        for (int position : new int[]{1, 1}) {
            // The list is laid out again on each pass because its rows change after every delete.
            recycler.measure(0, 0);
            recycler.layout(0, 0, 480, 800);
            recycler.getChildAt(position).performLongClick();
            ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            CoinActivityTest.idleFor(0);
        }
        assertEquals(Arrays.asList("a#[\"1\"]", "d#[\"4\"]"),
                DBManager.queryAll(records, DBManager.cardrecords));
    }

    @Test
    public void theKeyboardsActionButtonInBothCardDialogsKeepsTheText() {
        SetContentActivity set = Robolectric.buildActivity(SetContentActivity.class,
                CoinActivityTest.startFromPlay(R.id.play_ll3)).setup().get();
        GridView grid = laidOut((GridView) set.findViewById(R.id.content_gridview));
        grid.getChildAt(grid.getChildCount() - 1).findViewById(R.id.item_layout).performClick();
        EditText create = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_creat_edit_text);
        create.setText("唱歌");
        // The done action must not clear the text, so saving afterwards still adds the label.
        create.onEditorAction(EditorInfo.IME_ACTION_DONE);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_creat_save).performClick();
        laidOut(grid).getChildAt(0).findViewById(R.id.item_layout).performClick();
        EditText edit = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_edit_text);
        // Pressing done in the edit dialog must leave the text as it was.
        edit.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("唱歌", edit.getText().toString());
    }
}
