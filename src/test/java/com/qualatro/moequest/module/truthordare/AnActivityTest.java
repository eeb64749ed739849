/*
 * Opens the tap counter from the first tile of the home tab's second grid, with a stored count of
 * 98. Each tap vibrates and raises the count, and at 100 the falling-icon view shows for a short
 * while. The settings screen's reset and colour choice take effect once the counter resumes, and
 * the data screen still reports 100 as the best.
 */
package com.qualatro.moequest.module.truthordare;

import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.show;
import static com.qualatro.moequest.module.qingxu.ModeFragmentHost.tapTile;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AnActivityTest {

    @Test
    public void tapsCountUpAndTheHundredthRainsIcons() {
        // Starting at 98 means two taps reach 100, the count that shows the falling icons.
        SPUtil.put(RuntimeEnvironment.getApplication(), "sp_an_num", 98);
        ActivityController<AnActivity> controller = Robolectric.buildActivity(AnActivity.class,
                tapTile(show(), R.id.gridview_mode2, 0)).setup();
        AnActivity an = controller.get();
        TextView count = an.findViewById(R.id.an_tv);
        View fall = an.findViewById(R.id.fall_view);
        assertEquals("98", count.getText().toString());

        an.findViewById(R.id.an_bg).performClick();
        assertTrue(shadowOf((Vibrator) an.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
        // After the first tap the count is 99, so the icons stay hidden.
        assertEquals(View.GONE, fall.getVisibility());
        an.findViewById(R.id.an_bg).performClick();
        assertEquals("100", count.getText().toString());
        assertEquals(View.VISIBLE, fall.getVisibility());
        // After 3 s of looper time the icons are hidden again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, fall.getVisibility());

        an.findViewById(R.id.an_set_tv).performClick();
        AnSetActivity settings = Robolectric.buildActivity(AnSetActivity.class,
                shadowOf(an).getNextStartedActivity()).setup().get();
        settings.findViewById(R.id.reset_ll).performClick();
        // Confirming the reset dialog sets the count to zero.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_goon_tv).performClick();
        settings.findViewById(R.id.color_ll).performClick();
        GridView swatches = ShadowDialog.getLatestDialog().findViewById(R.id.color_picker_grid);
        swatches.performItemClick(null, 7, 7);
        // The colour is read from the adapter, so the assertion does not depend on the palette's
        // values.
        int picked = (Integer) swatches.getAdapter().getItem(7);

        // The count and colour are re-read on resume, so the settings only show up after a pause
        // and resume.
        controller.pause().resume();
        assertEquals("0", count.getText().toString());
        assertEquals(picked, ((ColorDrawable) an.findViewById(R.id.an_bg_color).getBackground()).getColor());
        an.findViewById(R.id.an_data_tv).performClick();
        AnDataActivity data = Robolectric.buildActivity(AnDataActivity.class,
                shadowOf(an).getNextStartedActivity()).setup().get();
        // The best count stays at 100 after the reset.
        assertEquals("100", ((TextView) data.findViewById(R.id.best_data_tv)).getText().toString());
    }
}
