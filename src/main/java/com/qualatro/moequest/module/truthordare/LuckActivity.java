/*
 * Shows a grid of 18 fortune cards in shuffled order. Three parallel static arrays hold each
 * card's drawable, title and text at the same index. getData wraps each title with its index in a
 * Label and shuffles the list. initViews then hands that list to BrandAdapter2 along with the
 * dialog backdrop layout. The back icon finishes the activity, and the static cardopen flag is
 * reloaded from shared preferences whenever initViews runs.
 */
package com.qualatro.moequest.module.truthordare;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.adapter.BrandAdapter2;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.utils.Label;
import com.qualatro.moequest.utils.SPUtil;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LuckActivity extends RxBaseActivity implements View.OnClickListener {

    TextView  titleTv;
    ImageView leftTv;

    private BrandAdapter2             adapter;
    private List<Label> labels;

    private GridView            gridView;
    /**
     * Static, so one value is shared by every instance and is readable elsewhere as
     * LuckActivity.cardopen. initViews fills it with the value stored under sp_card_open, passing
     * "0" as the fallback.
     */
    public static String cardopen ="0";
    private LinearLayout         dialogBackGroud;
    /**
     * Starts as its own empty list, but getData replaces it with a reference to labels, so both
     * names then point at one list.
     */
    private List<Label> labels2 = new ArrayList<>();
    private int            count;

    /**
     * Card images by index. Entry i goes with labeltitles[i] and labelcontents[i], and all three
     * arrays hold 18 entries, so adding a card means adding to each array at the same position.
     */
    public static int[] labelimgs = {
            R.drawable.card_item_1,
            R.drawable.card_item_2,
            R.drawable.card_item_3,
            R.drawable.card_item_4,
            R.drawable. card_item_5,
            R.drawable.card_item_6,
            R.drawable.card_item_7,
            R.drawable.card_item_8,
            R.drawable.card_item_9,
            R.drawable.card_item_10,
            R.drawable.card_item_11,
            R.drawable.card_item_12,
            R.drawable.card_item_13,
            R.drawable.card_item_14,
            R.drawable.card_item_15,
            R.drawable.card_item_16,
            R.drawable.card_item_17,
            R.drawable.card_item_18,

    };

    //标题
    private static String           labeltitle1 = "谨慎";
    private static String           labeltitle2 = "希望";
    private static String           labeltitle3 = "温柔";
    private static String           labeltitle4 = "当下";
    private static String           labeltitle5 = "转运";
    private static String           labeltitle6 = "从容";
    private static String           labeltitle7 = "改变";
    private static String           labeltitle8 = "勇敢";
    private static String           labeltitle9 = "知足";
    private static String           labeltitle10 = "放下";
    private static String           labeltitle11 = "探寻";
    private static String           labeltitle12 = "桃花";
    private static String           labeltitle13 = "如愿";
    private static String           labeltitle14 = "坚持";
    private static String           labeltitle15 = "佳境";
    private static String           labeltitle16 = "远方";
    private static String           labeltitle17 = "果断";
    private static String           labeltitle18 = "快乐";
    //标题数组
    public static String[] labeltitles = {
            labeltitle1,
            labeltitle2,
            labeltitle3,
            labeltitle4,
            labeltitle5,
            labeltitle6,
            labeltitle7,
            labeltitle8,
            labeltitle9,
            labeltitle10,
            labeltitle11,
            labeltitle12,
            labeltitle13,
            labeltitle14,
            labeltitle15,
            labeltitle16,
            labeltitle17,
            labeltitle18

    };
    //内容
    private static String           labelconttent1 = "小心谨慎，从容选择，在纠结中觅得坦然平静。";
    private static String           labelconttent2 = "人生，总会有不期而遇的温暖，和生生不息的希望。";
    private static String           labelconttent3 = "你若温柔地对待这个世界，终将被世界温柔以待。";
    private static String           labelconttent4 = "活在当下，不畏将来，不念过去，随遇而安。";
    private static String           labelconttent5 = "山穷水复疑无路，柳暗花明又一村。";
    private static String           labelconttent6 = "心若从容，无所畏惧。";
    private static String           labelconttent7 = "尝试改变，便拥有无限可能。";
    private static String           labelconttent8 = "从你不怕坠落的那一刻开始,天空就离你不远了。";
    private static String           labelconttent9 = "人之所以累，是因为什么都想得到。";
    private static String           labelconttent10 = "你总是回忆过去，还不是因为现在不快乐。";
    private static String           labelconttent11 = "用豁达的心去遇见未知的自己。";
    private static String           labelconttent12 = "你要相信，一切都是最好的安排。";
    private static String           labelconttent13 = "世间所有的美好莫过于如愿";
    private static String           labelconttent14 = "任何事情到最后都是好事，如果不是，说明还没到最后。";
    private static String           labelconttent15 = "日子在慢慢向前，事情会慢慢变好。";
    private static String           labelconttent16 = "心之所向，便是远方。";
    private static String           labelconttent17 = "该追求的绝不犹豫，该放手的绝不挽留。";
    private static String           labelconttent18 = "天空很蓝，阳光很暖，微风很甜。";
    //内容数组
    public static String[] labelcontents = {
            labelconttent1,
            labelconttent2,
            labelconttent3,
            labelconttent4,
            labelconttent5,
            labelconttent6,
            labelconttent7,
            labelconttent8,
            labelconttent9,
            labelconttent10,
            labelconttent11,
            labelconttent12,
            labelconttent13,
            labelconttent14,
            labelconttent15,
            labelconttent16,
            labelconttent17,
            labelconttent18
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_luck;
    }

    @Override
    public void initToolBar() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only leftTv registers this listener.
            case R.id.ivLeftIv:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleTv.setText("幸运签");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        leftTv.setOnClickListener(this);
        // getData must run before the adapter is built, because it is what creates labels;
        // otherwise null would be passed to BrandAdapter2.
        getData();
        // Looked up by id here, since the ViewBinder binds only titleTv and leftTv.
        dialogBackGroud = (LinearLayout) findViewById(R.id.brand_dialog_backgroud);
        gridView = (GridView) findViewById(R.id.brand_gridview);
        adapter = new BrandAdapter2(this, labels, dialogBackGroud);
        gridView.setAdapter(adapter);
        // This read happens after the adapter is built, so anything that reads cardopen during
        // construction sees the previous value.
        cardopen = (String) SPUtil.get(this, "sp_card_open", "0");


    }
    private void getData() {

        labels = new ArrayList<Label>();
        for (int i = 0; i < labeltitles.length; i++) {

            // Each Label receives the title's array index; for example, i = 4 for labeltitle5.
            // After the shuffle, that index still points at card_item_5 and labelconttent5.
            labels.add(new Label(i, labeltitles[i]));
        }
        // Assigns a reference, not a copy, so shuffling labels2 also reorders labels, the list the
        // adapter receives.
        labels2 = labels;
        // Draws a fresh random order on each call, so the grid order normally differs between
        // launches.
        Collections.shuffle(labels2);

    }
}
