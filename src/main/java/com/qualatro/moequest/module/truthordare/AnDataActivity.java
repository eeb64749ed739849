/*
 * Shows the best tap count on record. It compares the current count with the stored best and saves
 * the current one as the new best when it is higher.
 */
package com.qualatro.moequest.module.truthordare;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

public class AnDataActivity extends RxBaseActivity implements View.OnClickListener{

    TextView titleTv;

    ImageView leftTv;

    TextView bestTv;

    @Override
    public int getLayoutId() {
        return R.layout.activity_an_data;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        titleTv.setText("数据");

        // Both values default to 0, so with nothing stored the screen shows 0. A tie keeps the
        // stored best: 50 against 50 shows 50 and writes nothing.
        int data= (int) SPUtil.get(this, "sp_an_num",0);

        int bestdata= (int) SPUtil.get(this, "sp_best_data",0);

        if(data>bestdata){
            bestTv.setText(data+"");
            SPUtil.put(this,"sp_best_data",data);
        }else {
            bestTv.setText(bestdata+"");
        }

    }

    /**
     * Only the back icon is given this listener, so every other id falls through.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.ivLeftIv:

                finish();
                break;
            default:
                break;
        }
    }
}
