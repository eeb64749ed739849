/*
 * Shows one detail page chosen by the launching Intent: a picture picked by an integer type, two
 * ratings, a title and a body text. LoneDetailActivity$$ViewBinder fills the view fields, and
 * initViews then reads the Intent extras into them. The back icon closes the page.
 */
package com.qualatro.moequest.module.truthordare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zdkj.truthordare.R;

public class LoneDetailActivity extends RxBaseActivity implements View.OnClickListener {

    TextView  titleTv;
    ImageView leftTv;
    SimpleRatingBar describe_score;
    SimpleRatingBar describe_score2;

    private float rating = 0.5f;
    TextView      item_lonetv1;
    TextView      item_lonetv2;
    ImageView itemimg;
    private int            type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lone_detail;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText("孤独详情");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        Intent intent=getIntent();
        // A missing "type" extra yields 0. Only 1 to 10 select a picture; for example, type 3
        // shows gudu3. 0 or any other value leaves itemimg's background unchanged.
        type = intent.getIntExtra("type",0);
        if (type==1){
            itemimg.setBackgroundResource(R.mipmap.gudu1);
        }else if(type==2){
            itemimg.setBackgroundResource(R.mipmap.gudu2);
        }else if(type==3){
            itemimg.setBackgroundResource(R.mipmap.gudu3);
        }else if(type==4){
            itemimg.setBackgroundResource(R.mipmap.gudu4);
        }else if(type==5){
            itemimg.setBackgroundResource(R.mipmap.gudu5);
        }else if(type==6){
            itemimg.setBackgroundResource(R.mipmap.gudu6);
        }else if(type==7){
            itemimg.setBackgroundResource(R.mipmap.gudu7);
        }else if(type==8){
            itemimg.setBackgroundResource(R.mipmap.gudu8);
        }else if(type==9){
            itemimg.setBackgroundResource(R.mipmap.gudu9);
        }else if(type==10){
            itemimg.setBackgroundResource(R.mipmap.gudu10);
        }
        // Absent rating extras fall back to a rating of 0.
        describe_score.setRating(intent.getFloatExtra("lonerating1",0));
        describe_score2.setRating(intent.getFloatExtra("lonerating2",0));
        item_lonetv1.setText(intent.getStringExtra("lonetitle"));
        item_lonetv2.setText(intent.getStringExtra("lonedetail"));
    }

    @Override
    public void onClick(View v) {
        // Only leftTv registers this listener, in initViews.
        switch (v.getId()){
            case R.id.ivLeftIv:
                finish();
            default:
        }
    }
}
