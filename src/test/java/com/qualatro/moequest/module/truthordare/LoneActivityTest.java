/*
 * Opens the third loneliness level from a Discover banner and checks that its detail page shows
 * the title, two star ratings and the text passed in the intent.
 */
package com.qualatro.moequest.module.truthordare;

import android.content.Intent;
import android.widget.TextView;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoneActivityTest {

    private float rating(LoneDetailActivity page, int id) {
        SimpleRatingBar bar = page.findViewById(id);
        // Reads the bar's private rating field by reflection, so the helper throws if the library
        // has no field of that name.
        return ReflectionHelpers.getField(bar, "rating");
    }

    @Test
    public void aLevelShowsItsTitleRatingsAndText() {
        LoneActivity lone = Robolectric.buildActivity(LoneActivity.class, MoreFragmentHost.tapBanner(R.id.home_banner1)).setup().get();

        lone.findViewById(R.id.lone_ll3).performClick();
        Intent detail = shadowOf(lone).getNextStartedActivity();
        LoneDetailActivity page = Robolectric.buildActivity(LoneDetailActivity.class, detail).setup().get();

        assertEquals("第三级孤独 | 一个人去咖啡店", ((TextView) page.findViewById(R.id.item_lonetv1)).getText().toString());
        // Ratings are compared with zero tolerance, which works because halves such as 1.5 are
        // exact in float.
        assertEquals(1.5f, rating(page, R.id.describe_score), 0f);
        assertEquals(1.0f, rating(page, R.id.describe_score2), 0f);
        // The body text is not hard-coded. Whatever string the list page put in the lonedetail
        // extra must appear unchanged.
        assertEquals(detail.getStringExtra("lonedetail"), ((TextView) page.findViewById(R.id.item_lonetv2)).getText().toString());
    }
}
