package com.qualatro.moequest.module.truthordare;

import android.os.Bundle;

import com.qualatro.moequest.base.RxBaseActivity;
import com.zdkj.truthordare.R;

/**
 * The custom bank editor: hosts CustomFragment, whose truth and dare pages edit the user's own
 * questions (DBManager.dbnamelist91 and dbnamelist92).
 */
public class TruthCustomActivity extends RxBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_truth_custom;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.custom_container, CustomFragment.newInstance())
                    .commit();
        }
    }

    @Override
    public void initToolBar() {
    }
}
