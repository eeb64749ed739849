/*
 * Shows a grid of eighteen luck cards under the title set in initViews. Three static arrays hold
 * titles, texts and drawables in the same order, so one index selects one card's title, text and
 * image. initViews first calls getData, which builds one Label per title and shuffles the list. It
 * then passes that list and a background layout from the hosting activity to BrandAdapter2, which
 * feeds the GridView. The arrays are public and static, so every instance and any other class
 * reads the same entries.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.adapter.BrandAdapter2;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.utils.Label;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LuckFragment extends RxBaseFragment implements View.OnClickListener{

    TextView titleTv;
    /**
     * Card texts: entry k belongs with labeltitles[k] and labelimgs[k], so reordering one array
     * without the other two pairs cards with the wrong text.
     */
    private static String labelconttent1 = "小心谨慎，从容选择，在纠结中觅得坦然平静。";
    private static String labelconttent2 = "人生，总会有不期而遇的温暖，和生生不息的希望。";
    private static String labelconttent3 = "你若温柔地对待这个世界，终将被世界温柔以待。";
    private static String labelconttent4 = "活在当下，不畏将来，不念过去，随遇而安。";
    private static String labelconttent5 = "山穷水复疑无路，柳暗花明又一村。";
    private static String labelconttent6 = "心若从容，无所畏惧。";
    private static String labelconttent7 = "尝试改变，便拥有无限可能。";
    private static String labelconttent8 = "从你不怕坠落的那一刻开始,天空就离你不远了。";
    private static String labelconttent9 = "人之所以累，是因为什么都想得到。";
    private static String labelconttent10 = "你总是回忆过去，还不是因为现在不快乐。";
    private static String labelconttent11 = "用豁达的心去遇见未知的自己。";
    private static String labelconttent12 = "你要相信，一切都是最好的安排。";
    private static String labelconttent13 = "世间所有的美好莫过于如愿";
    private static String labelconttent14 = "任何事情到最后都是好事，如果不是，说明还没到最后。";
    private static String labelconttent15 = "日子在慢慢向前，事情会慢慢变好。";
    private static String labelconttent16 = "心之所向，便是远方。";
    private static String labelconttent17 = "该追求的绝不犹豫，该放手的绝不挽留。";
    private static String labelconttent18 = "天空很蓝，阳光很暖，微风很甜。";

    private static String labeltitle1 = "谨慎";
    private static String labeltitle2 = "希望";
    private static String labeltitle3 = "温柔";
    private static String labeltitle4 = "当下";
    private static String labeltitle5 = "转运";
    private static String labeltitle6 = "从容";
    private static String labeltitle7 = "改变";
    private static String labeltitle8 = "勇敢";
    private static String labeltitle9 = "知足";
    private static String labeltitle10 = "放下";
    private static String labeltitle11 = "探寻";
    private static String labeltitle12 = "桃花";
    private static String labeltitle13 = "如愿";
    private static String labeltitle14 = "坚持";
    private static String labeltitle15 = "佳境";

    private static String labeltitle16 = "远方";

    private static String labeltitle17 = "果断";

    private static String labeltitle18 = "快乐";

    /**
     * Titles in card order; the array's length of 18 sets how many Labels getData creates.
     */
    public static String[] labeltitles = new String[]{labeltitle1,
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

    /**
     * Java allows the comma after the last element and adds no element for it, so this array also
     * has 18 entries, matching labeltitles.
     */
    public static String[] labelcontents = new String[]{labelconttent1,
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
            labelconttent18,
    };

    /**
     * Drawable ids in the same card order: labelimgs[0] is card_item_1, so index k maps to
     * card_item_(k+1).
     */
    public static int[] labelimgs = new int[]{R.drawable.card_item_1,
            R.drawable.card_item_2,
            R.drawable.card_item_3,
            R.drawable.card_item_4,
            R.drawable.card_item_5,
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

    public static LuckFragment newInstance() {
        return new LuckFragment();
    }

    private BrandAdapter2 adapter;
    private LinearLayout dialogBackGroud;
    private GridView gridView;

    /**
     * Stays null until getData runs, which is why initViews calls getData before it builds the
     * adapter; otherwise BrandAdapter2 would receive null.
     */
    private List<Label> labels = null;
    /**
     * The empty list created here is discarded when getData points this field at labels.
     */
    private List<Label> labels2 = new ArrayList<>();
    private int count;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_luck;
    }

    @Override
    public void initViews() {
        titleTv.setText("幸运签");
        getData();
        // Both views are looked up in the hosting activity's view hierarchy, not in the fragment's
        // own layout, so the activity must contain these ids when initViews runs.
        dialogBackGroud = (LinearLayout) getActivity().findViewById(R.id.brand_dialog_backgroud);
        gridView = (GridView)getActivity().findViewById(R.id.brand_gridview);
        adapter = new BrandAdapter2(getActivity(), labels, dialogBackGroud);
        gridView.setAdapter(adapter);
    }

    private void getData() {
        labels = new ArrayList<Label>();
        // Each Label receives its position i together with the title at i, from Label(0, first
        // title) to Label(17, last title), so the number stays with its title after the order
        // changes.
        for (int i = 0; i < labeltitles.length; i++) {
            labels.add(new Label(i, labeltitles[i]));
        }
        //对labels列表中的元素随机排序
        labels2 = labels;
        // Collections.shuffle without an explicit Random uses its default random source, so the
        // cards come in a random order each time getData runs.
        Collections.shuffle(labels2);
    }

    @Override
    public void onClick(View v) {
    }

}
