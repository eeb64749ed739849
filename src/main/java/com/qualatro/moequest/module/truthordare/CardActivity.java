/*
 * Shows a shuffled grid of cards passed in through the launching Intent and lets the user pick a
 * play mode, which decides which pair of question lists is loaded. initViews wires the toolbar,
 * builds the labels with getData and hands them to BrandAdapter for the grid. It then reads the
 * saved mode and loads the truth and dare lists for it. A spinner listener saves each new mode and
 * reloads both lists, and the back icon finishes the activity.
 */
package com.qualatro.moequest.module.truthordare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.qualatro.moequest.adapter.BrandAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.DBManager;
import com.qualatro.moequest.utils.Label;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardActivity extends RxBaseActivity implements View.OnClickListener
{

    private BrandAdapter adapter;

    private LinearLayout dialogBackGroud;

    private GridView gridView;

    private List<Label> labels;

    /**
     * Number of cards given by the Intent's "count" extra, or 0 when that extra is absent.
     */
    private int count;

    /**
     * Package-visible so CardActivity$$ViewBinder can assign it; titleTv, leftTv and spinner1 must
     * be bound before initViews dereferences them.
     */
    TextView titleTv;

    ImageView leftTv;

    Spinner spinner1;

    /**
     * These are static, so the current mode and the two lists outlive this instance and can be
     * reached from any class; each new selection overwrites them.
     */
    public static int mode;
    public static List<String> truthlist;
    public static List<String> darelist;

    @Override
    public int getLayoutId()
    {

        return R.layout.activity_card;
    }


    @Override
    public void initViews(Bundle savedInstanceState)
    {

        titleTv.setText(R.string.card);
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        // Labels must exist before the adapter below is built, because the adapter is handed the
        // list.
        getData(getIntent());

        dialogBackGroud = (LinearLayout) findViewById(R.id.brand_dialog_backgroud);
        gridView = (GridView) findViewById(R.id.brand_gridview);

        adapter = new BrandAdapter(this, labels, dialogBackGroud);
        gridView.setAdapter(adapter);


        // Restores the last chosen mode, which SPUtil stores under "sp_play_truthmode", and falls
        // back to 0 on first run.
        mode = (int) SPUtil.get(this, "sp_play_truthmode", 0);
        spinner1.setSelection(mode, true);
        // Each mode from 0 to 6 names one pair of DBManager tables, the first for truths and the
        // second for dares; for example, mode 2 loads dbnamelist51 and dbnamelist52. Any other
        // value leaves both lists as they were.
        if (mode == 0)
        {
            truthlist = DBManager.queryAll(this, DBManager.dbnamelist1);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist2);
        }
        else if (mode == 1)
        {
            truthlist = DBManager.queryAll(this, DBManager.dbnamelist41);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist42);
        }
        else if (mode == 2)
        {
            truthlist = DBManager.queryAll(this, DBManager.dbnamelist51);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist52);
        }
        else if (mode == 3)
        {
            truthlist = DBManager.queryAll(this, DBManager.dbnamelist61);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist62);
        }
        else if (mode == 4)
        {
            truthlist = DBManager.queryAll(this, DBManager.dbnamelist71);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist72);
        }
        else if (mode == 5)
        {
            truthlist = DBManager.queryAll(this, DBManager.dbnamelist81);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist82);
        }
        else if (mode == 6)
        {
            truthlist = DBManager.queryAll(this, DBManager.dbnamelist91);
            darelist = DBManager.queryAll(this, DBManager.dbnamelist92);
        }


        spinner1.setOnItemSelectedListener(new Spinner.OnItemSelectedListener()
        {

            @Override
            public void onItemSelected(AdapterView<?> parent, final View view, final int pos, long id)
            {

                // The spinner position is used as the mode, so the spinner's entries must stay in
                // the same order as the branches below.
                mode = pos;

                SPUtil.put(CardActivity.this, "sp_play_truthmode", pos);

                // This is the same mapping as in initViews, so a change to one branch must be made
                // in both places.
                if (mode == 0)
                {
                    truthlist = DBManager.queryAll(CardActivity.this, DBManager.dbnamelist1);
                    darelist = DBManager.queryAll(CardActivity.this, DBManager.dbnamelist2);
                }
                else if (mode == 1)
                {
                    truthlist = DBManager.queryAll(CardActivity.this, DBManager.dbnamelist41);
                    darelist = DBManager.queryAll(CardActivity.this, DBManager.dbnamelist42);
                }
                else if (mode == 2)
                {
                    truthlist = DBManager.queryAll(CardActivity.this, DBManager.dbnamelist51);
                    darelist = DBManager.queryAll(CardActivity.this, DBManager.dbnamelist52);
                }
                else if (mode == 3)
                {
                    truthlist = DBManager.queryAll(CardActivity.this, DBManager.dbnamelist61);
                    darelist = DBManager.queryAll(CardActivity.this, DBManager.dbnamelist62);
                }
                else if (mode == 4)
                {
                    truthlist = DBManager.queryAll(CardActivity.this, DBManager.dbnamelist71);
                    darelist = DBManager.queryAll(CardActivity.this, DBManager.dbnamelist72);
                }
                else if (mode == 5)
                {
                    truthlist = DBManager.queryAll(CardActivity.this, DBManager.dbnamelist81);
                    darelist = DBManager.queryAll(CardActivity.this, DBManager.dbnamelist82);
                }
                else if (mode == 6)
                {
                    truthlist = DBManager.queryAll(CardActivity.this, DBManager.dbnamelist91);
                    darelist = DBManager.queryAll(CardActivity.this, DBManager.dbnamelist92);
                }

            }


            @Override
            public void onNothingSelected(AdapterView<?> arg0)
            {

            }
        });

    }


    /**
     * 获取Intent传来的数据
     *
     * @param intent
     */
    public void getData(Intent intent)
    {

        // Cards arrive as extras "card0" up to "card(count-1)"; for count 3 the loop reads card0,
        // card1 and card2 and gives them ids 0, 1 and 2.
        count = intent.getIntExtra("count", 0);
        if (count > 0)
        {
            labels = new ArrayList<>();
            for (int i = 0; i < count; i++)
            {
                labels.add(new Label(i, intent.getStringExtra("card" + i)));
            }
        }
        // Shuffling reorders the grid randomly, while each Label keeps the id of the index it was
        // read at.
        Collections.shuffle(labels);//数组打乱
    }


    @Override
    public void onClick(View view)
    {

        // Only the back icon is registered with this listener, so other ids fall through
        // unhandled.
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
