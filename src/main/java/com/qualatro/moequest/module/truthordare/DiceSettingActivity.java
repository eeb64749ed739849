/*
 * Edits the number of dice, saving each parseable edit under RANDOM_DICENUM_VALUE, which
 * DiceActivity reads in its onResume.
 */
package com.qualatro.moequest.module.truthordare;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

public class DiceSettingActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;

    ImageView leftTv;

    EditText dicenum_value_et;

    /**
     * DiceActivity reads this key, so renaming it here would disconnect the two screens.
     */
    public static String RANDOM_DICENUM_VALUE = "random_dicenum_value";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText(R.string.dice_setting);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);

        // Shows the saved count, or 1 if none is stored.
        dicenum_value_et.setText(SPUtil.get(this, RANDOM_DICENUM_VALUE, 1).toString());
        dicenum_value_et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                try {
                    // Each edit is saved at once. Empty or non-numeric text fails to parse and is
                    // ignored, keeping the last valid value. No range is checked here; for
                    // example, typing "12" saves 1 and then 12, and DiceActivity then refuses to
                    // roll.
                    SPUtil.put(DiceSettingActivity.this, RANDOM_DICENUM_VALUE, Integer.parseInt(s.toString()));
                } catch (Exception e) {

                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                // Finishing returns to DiceActivity, whose onResume picks up the new count.
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dice_setting;
    }

    @Override
    public void initToolBar() {

    }
}
