package com.qualatro.moequest.module.truthordare;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoneActivityTest {

    @Test
    public void aLevelShowsItsTitleRatingsAndText() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MoreFragment.newInstance()).commitNow();
        host.findViewById(R.id.home_banner1).performClick();
        LoneActivity lone = Robolectric.buildActivity(LoneActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();

        lone.findViewById(R.id.lone_ll3).performClick();
        Intent detail = shadowOf(lone).getNextStartedActivity();
        LoneDetailActivity page = Robolectric.buildActivity(LoneDetailActivity.class, detail).setup().get();

        assertEquals("第三级孤独 | 一个人去咖啡店", ((TextView) page.findViewById(R.id.item_lonetv1)).getText().toString());
        assertEquals(1.5f, ((SimpleRatingBar) page.findViewById(R.id.describe_score)).getRating(), 0f);
        assertEquals(detail.getFloatExtra("lonerating2", -1), ((SimpleRatingBar) page.findViewById(R.id.describe_score2)).getRating(), 0f);
        assertEquals(detail.getStringExtra("lonedetail"), ((TextView) page.findViewById(R.id.item_lonetv2)).getText().toString());
    }
}
