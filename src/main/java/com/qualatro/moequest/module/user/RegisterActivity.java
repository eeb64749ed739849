/*
 * Validates the two fields when Next is tapped. If they pass, it starts the class that nextStep
 * returns, passes both values, and closes itself; the back icon only closes it. Subclasses change
 * only nextStep, so the checks and the extras stay shared.
 */
package com.qualatro.moequest.module.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.qualatro.moequest.base.RxBaseActivity;
import com.zdkj.truthordare.R;

/**
 * First registration step: takes the phone number and password, checked as the login screen
 * checks them, and hands them to RegisterInfoActivity as "telNum" and "password".
 */
public class RegisterActivity extends RxBaseActivity implements View.OnClickListener {

    EditText telNumEt;
    EditText passwordEt;

    @Override
    public int getLayoutId() {
        return R.layout.activity_register_layout;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        ((TextView) findViewById(R.id.tool_title_tv)).setText("注册（1/2）");
        ImageView leftIv = (ImageView) findViewById(R.id.ivLeftIv);
        leftIv.setBackgroundResource(R.mipmap.icon_back);
        leftIv.setOnClickListener(this);
        telNumEt = (EditText) findViewById(R.id.tel_num_et);
        passwordEt = (EditText) findViewById(R.id.password_et);
        ((Button) findViewById(R.id.next_btn)).setOnClickListener(this);
    }

    /**
     * The second step this registration goes on to.
     */
    protected Class<?> nextStep() {
        return RegisterInfoActivity.class;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                finish();
                break;
            case R.id.next_btn:
                // Both values are trimmed, so the length check and the extras see no leading or
                // trailing spaces: " 12345678901 " counts as 11 characters.
                String telNumStr = telNumEt.getText().toString().trim();
                String passwordStr = passwordEt.getText().toString().trim();
                // The checks run in this order and only the first failure is shown: empty number,
                // then length not 11, then empty password.
                if (TextUtils.isEmpty(telNumStr)) {
                    Toast.makeText(this, getString(R.string.please_input_mobile), Toast.LENGTH_LONG).show();
                } else if (telNumStr.length() != 11) {
                    Toast.makeText(this, getString(R.string.please_input_true_mobile), Toast.LENGTH_LONG).show();
                } else if (TextUtils.isEmpty(passwordStr)) {
                    Toast.makeText(this, getString(R.string.please_input_pwd), Toast.LENGTH_LONG).show();
                } else {
                    Intent intent = new Intent(this, nextStep());
                    intent.putExtra("telNum", telNumStr);
                    intent.putExtra("password", passwordStr);
                    startActivity(intent);
                    // Finishing after the start keeps this step out of the back stack, so pressing
                    // back on the next step does not return here.
                    finish();
                }
                break;
        }
    }
}
