/*
 * Shows the cards passed in through the launching Intent as a shuffled grid backed by
 * BrandAdapter0, with a back icon that finishes the activity. initViews sets up the toolbar and
 * builds the labels with getData. It then gives the labels and the dialog background layout to the
 * adapter.
 */
package com.qualatro.moequest.module.truthordare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.adapter.BrandAdapter0;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.Label;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardActivity0 extends RxBaseActivity implements View.OnClickListener
{

    private BrandAdapter0 adapter;

    private LinearLayout dialogBackGroud;

    private GridView gridView;

    private List<Label> labels;

    private int count;

    /**
     * Assigned by CardActivity0$$ViewBinder, which needs package access; both views must be bound
     * before initViews reads them.
     */
    TextView titleTv;

    ImageView leftTv;

    public static int mode;
    public static List<String> truthlist;
    public static List<String> darelist;

    @Override
    public int getLayoutId()
    {

        return R.layout.activity_card0;
    }


    @Override
    public void initViews(Bundle savedInstanceState)
    {

        titleTv.setText(R.string.card);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        getData(getIntent());

        dialogBackGroud = (LinearLayout) findViewById(R.id.brand_dialog_backgroud);
        gridView = (GridView) findViewById(R.id.brand_gridview);

        adapter = new BrandAdapter0(this, labels, dialogBackGroud);
        gridView.setAdapter(adapter);

    }


    /**
     * 获取Intent传来的数据
     *
     * @param intent
     */
    public void getData(Intent intent)
    {

        // Reads extras "card0" through "card(count-1)"; a count of 2 gives labels with ids 0 and
        // 1, built from card0 and card1.
        count = intent.getIntExtra("count", 0);
        if (count > 0)
        {
            labels = new ArrayList<>();
            for (int i = 0; i < count; i++)
            {
                labels.add(new Label(i, intent.getStringExtra("card" + i)));
            }
        }
        // Randomises the display order; each Label keeps the index it was read at as its id.
        Collections.shuffle(labels);//数组打乱
    }


    @Override
    public void onClick(View view)
    {

        // Only leftTv is registered with this listener.
        switch (view.getId())
        {
            case R.id.ivLeftIv:
                finish();
                break;
        }
    }


    @Override
    public void initToolBar()
    {

    }
}
