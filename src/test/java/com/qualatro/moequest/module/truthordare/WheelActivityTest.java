package com.qualatro.moequest.module.truthordare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.Spinner;

import com.qualatro.moequest.utils.DBManager;
import com.zdkj.truthordare.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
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
        CoinActivityTest.idleFor(0);
        List<String> names = DBManager.queryAll(wheel, DBManager.wheellist);
        assertEquals(Arrays.asList("小明", "小红", "大雄", "李雷", "梅梅", "小志", "阿强"), names);

        wheel.findViewById(R.id.yun).performClick();
        CoinActivityTest.idleFor(4500);
        float sector = 360f / names.size();
        float rotation = wheel.findViewById(R.id.rotatePan).getRotation();
        assertEquals(0, Math.abs(Math.IEEEremainder(rotation, sector)), 0.01);

        String truth = CoinActivityTest.chooseAndRead(R.id.dialog_truth_tv);
        assertTrue(truth, Arrays.asList(RuntimeEnvironment.getApplication().getResources()
                .getStringArray(R.array.truthitems2)).contains(truth));
    }
}
