package com.qualatro.moequest.module.truthordare;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.qualatro.moequest.module.feed.FeedFragmentTest;
import com.zdkj.truthordare.R;

/**
 * Test helper: shows the Discover tab (MoreFragment) in an activity as MainActivity does, taps a
 * tile or a banner, and returns the intent the tap starts.
 */
public final class MoreFragmentHost {

    private MoreFragmentHost() {
    }

    public static Intent tapTile(int position) {
        FragmentActivity host = FeedFragmentTest.host(MoreFragment.newInstance());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView tiles = host.findViewById(R.id.home_recycle1);
        tiles.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_home_iv).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    public static Intent tapBanner(int bannerId) {
        FragmentActivity host = FeedFragmentTest.host(MoreFragment.newInstance());
        host.findViewById(bannerId).performClick();
        return shadowOf(host).getNextStartedActivity();
    }
}
