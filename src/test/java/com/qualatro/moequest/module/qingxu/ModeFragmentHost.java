package com.qualatro.moequest.module.qingxu;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;

import androidx.fragment.app.FragmentActivity;

import org.robolectric.Robolectric;


/**
 * Test helper: shows the home tab (ModeFragment) in an activity as MainActivity does, taps its
 * panels and tiles, and returns the intent each tap starts.
 */
public final class ModeFragmentHost {

    private ModeFragmentHost() {
    }

    public static FragmentActivity show() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ModeFragment.newInstance()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    public static Intent tap(FragmentActivity host, int viewId) {
        host.findViewById(viewId).performClick();
        return shadowOf(host).getNextStartedActivity();
    }

    public static Intent tapTile(FragmentActivity host, int gridId, int position) {
        GridView grid = host.findViewById(gridId);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return shadowOf(host).getNextStartedActivity();
    }
}
