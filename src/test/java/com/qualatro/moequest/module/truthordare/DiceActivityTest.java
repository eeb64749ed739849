/*
 * Checks that the dice screen shows as many dice as its settings screen asks for. It also checks
 * that a roll ends in the truth-or-dare choice, with a truth drawn from the built-in truthitems
 * array. The coin test's helpers open the screen and read the chosen question.
 */
package com.qualatro.moequest.module.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DiceActivityTest {

    @Test
    public void rollsTheSetNumberOfDiceThenATruth() throws Exception {
        Intent intent = CoinActivityTest.startFromPlay(R.id.play_ll4);
        ActivityController<DiceActivity> controller = Robolectric.buildActivity(DiceActivity.class, intent).setup();
        DiceActivity dice = controller.get();

        dice.findViewById(R.id.ivRightTv).performClick();
        DiceSettingActivity setting = Robolectric.buildActivity(DiceSettingActivity.class,
                shadowOf(dice).getNextStartedActivity()).setup().get();
        ((EditText) setting.findViewById(R.id.dicenum_value_et)).setText("2");
        // The count typed on the settings screen reaches the dice screen only after this
        // pause/resume cycle. With 2 dice, the second die shows while the first die and its row
        // are gone.
        controller.pause().resume();
        assertEquals(View.VISIBLE, dice.findViewById(R.id.dice_iv2).getVisibility());
        assertEquals(View.GONE, dice.findViewById(R.id.dice_iv1).getVisibility());
        assertEquals(View.GONE, dice.findViewById(R.id.dice1_ll).getVisibility());

        dice.findViewById(R.id.dice_button).performClick();
        // Waits 2300 ms of real time, not looper time, and then runs what the main looper queued
        // meanwhile, so the choice dialog is open before it is read.
        Thread.sleep(2300);
        shadowOf(Looper.getMainLooper()).idle();
        // the six faces a roll shows tell apart
        Set<Integer> faces = new HashSet<>();
        for (int face : new int[] {R.drawable.dice1, R.drawable.dice2, R.drawable.dice3,
                R.drawable.dice4, R.drawable.dice5, R.drawable.dice6}) {
            // Each face drawable must decode as a bitmap, or the cast fails. Its centre pixel,
            // such as (50, 50) for a 100×100 image, stands for the face in the set, so six entries
            // mean six distinguishable faces.
            Bitmap bitmap = ((BitmapDrawable) dice.getDrawable(face)).getBitmap();
            faces.add(bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2));
        }
        assertEquals(6, faces.size());
        String truth = CoinActivityTest.chooseAndRead(R.id.dialog_truth_tv);
        assertTrue(truth, Arrays.asList(RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.truthitems)).contains(truth));
    }
}
