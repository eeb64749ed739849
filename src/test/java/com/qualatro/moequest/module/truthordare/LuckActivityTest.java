/*
 * Checks the daily card draw on the luck screen opened from a Discover banner. The drawn card's
 * index and today's date are kept in SPUtil preferences. The test reads the index back to find the
 * expected title and text in LuckFragment's arrays. It then rewrites the stored date to move the
 * draw to another day.
 */
package com.qualatro.moequest.module.truthordare;

import android.app.Dialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TextView;

import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

@RunWith(RobolectricTestRunner.class)
public class LuckActivityTest {

    private String cardTitle(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.brand_dialog_title)).getText().toString();
    }

    @Test
    public void oneCardADayStaysOpenUntilTomorrow() {
        Intent intent = MoreFragmentHost.tapBanner(R.id.home_banner0);
        LuckActivity luck = Robolectric.buildActivity(LuckActivity.class, intent).setup().get();
        GridView grid = luck.findViewById(R.id.brand_gridview);
        assertEquals(18, grid.getCount());

        grid.getChildAt(4).performClick();
        Dialog card = ShadowDialog.getLatestDialog();
        // The expected card is found through the saved index rather than the tapped position 4, so
        // the check holds however a tap maps to a card. -1 is the default when nothing was saved.
        int location = (Integer) SPUtil.get(luck, "sp_card_location", -1);
        assertEquals(LuckFragment.labeltitles[location], cardTitle(card));
        assertEquals(LuckFragment.labelcontents[location],
                ((TextView) card.findViewById(R.id.brand_dialog_text)).getText().toString());
        // The date is saved in yyyy-MM-dd form for the default time zone. The default "0" would
        // mean the key was never written.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), SPUtil.get(luck, "sp_card_open", "0"));
        card.findViewById(R.id.brand_dialog_cancel).performClick();

        // another card the same day is refused
        grid.getChildAt(0).performClick();
        assertEquals("今日已定，积极面对，明天再来吧！", ShadowToast.getTextOfLatestToast());

        // coming back the same day opens the day's card again
        Robolectric.buildActivity(LuckActivity.class, intent).setup();
        // On the same day, a newly built screen opens a fresh dialog by itself, and that dialog
        // shows the card saved earlier.
        assertNotSame(card, ShadowDialog.getLatestDialog());
        assertEquals(LuckFragment.labeltitles[location], cardTitle(ShadowDialog.getLatestDialog()));

        // the next day a new card may be drawn
        SPUtil.put(luck, "sp_card_open", "2000-01-01");
        Dialog before = ShadowDialog.getLatestDialog();
        LuckActivity nextDay = Robolectric.buildActivity(LuckActivity.class, intent).setup().get();
        // With an earlier date stored, here 2000-01-01, the new screen opens no dialog on start.
        // The latest dialog stays the old one until a card is tapped.
        assertSame(before, ShadowDialog.getLatestDialog());
        ((GridView) nextDay.findViewById(R.id.brand_gridview)).getChildAt(1).performClick();
        assertNotSame(before, ShadowDialog.getLatestDialog());
    }
}
