/*
 * Runs the wheel screen with native graphics, so view rotations and drawable pixels are real
 * values. A name is added through the add dialog and the stored list is checked via DBManager. The
 * test then spins with the yun button and records the landing position from LuckPanLayout's end
 * listener. It checks that the rotation brings that sector to the top, that the centre button's
 * art points up, and that the question chosen afterwards comes from truthitems2.
 */
package com.qualatro.moequest.module.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.view.LuckPanLayout;
import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

/**
 * NATIVE graphics mode makes Robolectric render into Bitmaps for real, so the pixel reads below
 * see actual drawable content.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WheelActivityTest {

    @Test
    public void addedNameJoinsTheWheelAndASpinEndsOnANameWithAQuestion() {
        Intent intent = CoinActivityTest.startFromPlay(R.id.play_ll1);
        WheelActivity wheel = Robolectric.buildActivity(WheelActivity.class, intent).setup().get();
        ((Spinner) wheel.findViewById(R.id.spinner1)).setSelection(2);

        wheel.findViewById(R.id.add_btn).performClick();
        AlertDialog add = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.editText1)).setText("阿强");
        add.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Main-looper work queued by the dialog's positive button runs before the database is
        // queried.
        CoinActivityTest.idleFor(0);
        List<String> names = DBManager.queryAll(wheel, DBManager.wheellist);
        // The six preset names come first and the new name is appended at the end, so this check
        // covers order as well as content.
        assertEquals(Arrays.asList("小明", "小红", "大雄", "李雷", "梅梅", "小志", "阿强"), names);

        // A one-element array lets the lambda record the landing position.
        int[] chosen = {-1};
        ((LuckPanLayout) wheel.findViewById(R.id.luckpan_layout)).setAnimationEndListener(position -> {
            chosen[0] = position;
            // The listener replaces the screen's own listener, so it calls endAnimation itself to
            // keep the normal follow-up after a spin.
            wheel.endAnimation(position);
        });
        wheel.findViewById(R.id.yun).performClick();
        // 4.5 seconds of looper time lets the spin animation run to its end and fire the listener.
        CoinActivityTest.idleFor(4500);
        // the chosen sector, drawn centred at the top, is turned back to the top ...
        float sector = 360f / names.size();
        float rotation = wheel.findViewById(R.id.rotatePan).getRotation();
        // IEEEremainder folds the angle into the range -180 to 180, so any full turn counts as
        // zero. For example, a rotation of 257.14 with position 2 gives 257.14 + 102.86 = 360,
        // which folds to 0.
        assertEquals(0, Math.IEEEremainder(rotation + chosen[0] * sector, 360), 0.01);
        // ... where the centre button points
        Drawable go = ((ImageView) wheel.findViewById(R.id.yun)).getDrawable();
        // The button drawable is drawn into a 64×64 bitmap. The pixel near the top (32, 4) must be
        // opaque and the one near the bottom (32, 60) transparent, which shows the pointer faces
        // the top.
        Bitmap art = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        go.setBounds(0, 0, 64, 64);
        go.draw(new Canvas(art));
        assertTrue(Color.alpha(art.getPixel(32, 4)) > 0);
        assertEquals(0, Color.alpha(art.getPixel(32, 60)));

        String truth = CoinActivityTest.chooseAndRead(R.id.dialog_truth_tv);
        // The chosen text doubles as the failure message, so a wrong question appears in the
        // report.
        assertTrue(truth, Arrays.asList(RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.truthitems2)).contains(truth));
    }
}
