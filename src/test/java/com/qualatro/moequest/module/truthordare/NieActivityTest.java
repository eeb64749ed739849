/*
 * Drives the bubble-pop screen opened from the mood tab's second grid. Swipes over its 112 cells
 * are fed in as synthetic touch events. The reset, sound, colour and image controls are checked
 * through the static position list and SPUtil preferences. The image goes through
 * GalleryPickActivity, and the activity it starts is answered with a file Uri.
 */
package com.qualatro.moequest.module.truthordare;

import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.show;
import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.qualatro.moequest.utils.SPUtil;
import com.qualatro.moequest.view.SwipeChoiceGridview;
import com.yancy.gallerypick.activity.GalleryPickActivity;
import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class NieActivityTest {

    @Test
    public void swipePopsBubblesOnItsBackground() {
        NieActivity nie = Robolectric.buildActivity(NieActivity.class,
                tapTile(show(), R.id.gridview_mode2, 1)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        SwipeChoiceGridview grid = nie.findViewById(R.id.list_swipe_choice);
        assertEquals(112, grid.getAdapter().getCount());

        // A press on cell 0, a move over cell 1 and a move back to cell 0 record each cell once,
        // in first-touch order: [0, 1].
        touch(grid, MotionEvent.ACTION_DOWN, grid.getChildAt(0));
        touch(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(1));
        touch(grid, MotionEvent.ACTION_MOVE, grid.getChildAt(0));
        // positionList is static, so it is shared between instances and stays filled across tests
        // until something clears it.
        assertEquals(Arrays.asList(0, 1), SwipeChoiceGridview.positionList);

        nie.findViewById(R.id.nie_reset_tv).performClick();
        assertTrue(SwipeChoiceGridview.positionList.isEmpty());

        nie.findViewById(R.id.nie_voice_tv).performClick();
        // The sound toggle moves the stored value from its default 0 to 1.
        assertEquals(1, SPUtil.get(nie, "sp_nie_voice", 0));

        nie.findViewById(R.id.nie_color_tv).performClick();
        GridView swatches = ShadowDialog.getLatestDialog().findViewById(R.id.color_picker_grid);
        // Item 3 is clicked without a view. Its colour is read from the adapter, so the check
        // holds for any palette.
        swatches.performItemClick(null, 3, 3);
        int picked = (Integer) swatches.getAdapter().getItem(3);
        assertEquals(picked, ((ColorDrawable) nie.findViewById(R.id.an_bg_color).getBackground()).getColor());
        // Only the red component is checked in preferences, under sp_light_colorred2.
        assertEquals(Color.red(picked), SPUtil.get(nie, "sp_light_colorred2", 0));

        // Storage permission is granted before the image button is used.
        shadowOf(nie.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        nie.findViewById(R.id.nie_img_tv).performClick();
        GalleryPickActivity picker = Robolectric.buildActivity(GalleryPickActivity.class,
                shadowOf(nie).getNextStartedActivity()).setup().get();
        File picture = new File(nie.getCacheDir(), "bubbles.png");
        // The request GalleryPickActivity made is answered with RESULT_OK and a file Uri. Only the
        // file's path is compared afterwards.
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(picture)));
        assertEquals(picture.getPath(), SPUtil.get(nie, "sp_anbg_img_path2", ""));
        // The picked image replaces the colour background.
        assertEquals(View.VISIBLE, nie.findViewById(R.id.an_bg_img).getVisibility());
        assertEquals(View.GONE, nie.findViewById(R.id.an_bg_color).getVisibility());
    }

    /**
     * Sends one event at a cell's centre, in the grid's own coordinates. For example, a cell at
     * left 0 with width 90 gives x = 45. Down time and event time are 0 and no meta state is set.
     */
    private static void touch(GridView grid, int action, View cell) {
        float x = cell.getLeft() + cell.getWidth() / 2f;
        float y = cell.getTop() + cell.getHeight() / 2f;
        grid.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }
}
