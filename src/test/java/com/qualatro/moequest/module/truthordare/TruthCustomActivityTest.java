/*
 * Follows a custom question bank from empty to play. The custom truth-or-dare screen from the mood
 * tab refuses to start while the bank is empty. Its editor adds truths and dares to two DBManager
 * tables through alert dialogs, and one dare is then deleted. The game started in mode 6 must deal
 * the only dare left.
 */
package com.qualatro.moequest.module.truthordare;

import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.show;
import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.qualatro.moequest.utils.DBManager;
import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TruthCustomActivityTest {

    @Test
    public void customBankIsWrittenThenPlayed() {
        TypeTruthActivity custom = Robolectric.buildActivity(TypeTruthActivity.class,
                tapTile(show(), R.id.gridview_mode1, 5)).setup().get();
        custom.findViewById(R.id.truth_btn).performClick();
        // With an empty bank the truth button shows a hint and starts no activity.
        assertEquals("请你先设置题库", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(custom).getNextStartedActivity());

        custom.findViewById(R.id.ivRightIv).performClick();
        TruthCustomActivity editor = Robolectric.buildActivity(TruthCustomActivity.class,
                shadowOf(custom).getNextStartedActivity()).setup().get();
        // Idling lets the editor attach its tab fragment and both pages.
        shadowOf(Looper.getMainLooper()).idle();
        CustomFragment tabs = (CustomFragment) editor.getSupportFragmentManager().findFragmentById(R.id.custom_container);
        // Pages are taken in child-fragment order: truths first, then dares.
        List<Fragment> pages = tabs.getChildFragmentManager().getFragments();
        Fragment truthPage = pages.get(0);
        Fragment darePage = pages.get(1);

        truthPage.getView().findViewById(R.id.add_btn).performClick();
        confirm(R.id.editText1, "你最喜欢的歌是什么？");
        // A single question goes to the dbnamelist91 table, and the truth list then shows one row.
        assertEquals(Collections.singletonList("你最喜欢的歌是什么？"), DBManager.queryAll(editor, DBManager.dbnamelist91));
        assertEquals(1, ((ListView) truthPage.getView().findViewById(R.id.list_lv)).getAdapter().getCount());

        ViewPager pager = editor.findViewById(R.id.view_pager);
        pager.setCurrentItem(1);
        darePage.getView().findViewById(R.id.add_more_btn).performClick();
        // The dare page's bulk dialog turns two lines into two rows of dbnamelist92.
        confirm(R.id.multi_editext, "唱一首歌\n跳一段舞");
        assertEquals(Arrays.asList("唱一首歌", "跳一段舞"), DBManager.queryAll(editor, DBManager.dbnamelist92));

        ListView dares = darePage.getView().findViewById(R.id.list_lv);
        // Calls the long-click listener directly for row 0 with a null view. Confirming the dialog
        // deletes the first dare.
        dares.getOnItemLongClickListener().onItemLongClick(dares, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("跳一段舞"), DBManager.queryAll(editor, DBManager.dbnamelist92));

        // "设置" shows the editor page that is current, and starts nothing
        editor.findViewById(R.id.ivRightTv).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertNull(shadowOf(editor).getNextStartedActivity());

        custom.findViewById(R.id.dare_btn).performClick();
        Intent game = shadowOf(custom).getNextStartedActivity();
        // 6 is the same value the coin test stores as the play mode to reach the custom bank.
        assertEquals(6, game.getIntExtra("mode", 0));
        TruthordareActivity prompts = Robolectric.buildActivity(TruthordareActivity.class, game).setup().get();
        prompts.findViewById(R.id.card_btn).performClick();
        // With one dare left, the card passed on as card0 must be that dare.
        assertEquals("跳一段舞", shadowOf(prompts).getNextStartedActivity().getStringExtra("card0"));
    }

    private static void confirm(int editId, String text) {
        // Fills the field in the latest alert dialog, confirms, and idles the main looper so work
        // posted by the confirm has run before any table is read.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) dialog.findViewById(editId)).setText(text);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
