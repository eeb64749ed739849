/*
 * Shows a list of ten loneliness levels and opens a detail screen for the one tapped. The
 * companion ViewBinder fills the view fields from the layout. initViews then sets the title and
 * back icon and registers this activity as the click listener for the back view and all ten rows.
 * onClick routes each tap by view id: a row tap fills the five state fields with that level's
 * number, two ratings, title and text, and packs them into an Intent for LoneDetailActivity, while
 * the back view just finishes the activity.
 */
package com.qualatro.moequest.module.truthordare;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatro.moequest.base.RxBaseActivity;
import com.zdkj.truthordare.R;

public class LoneActivity extends RxBaseActivity implements View.OnClickListener {

    TextView titleTv;

    /**
     * ImageView bound from ivLeftIv and used as the back button; its click finishes the activity.
     */
    ImageView leftTv;

    /**
     * Scratch state for the level last tapped. Each onClick case overwrites all five fields before
     * reading them, so no value carries over from an earlier tap.
     */
    private String lonetitle;
    private String lonedetail;
    /**
     * Both ratings step by 0.5 between 0.5 and 5.0. The first always equals type / 2, so level 4
     * gives 2.0.
     */
    private float lonerating1;
    private float lonerating2;
    /**
     * Level number from 1 to 10, matching the row tapped.
     */
    private int type;

    /**
     * Rows for levels 1 to 10 in order; the digit in each name is the type its click sends.
     */
    LinearLayout lone_ll1;
    LinearLayout lone_ll2;
    LinearLayout lone_ll3;
    LinearLayout lone_ll4;
    LinearLayout lone_ll5;
    LinearLayout lone_ll6;
    LinearLayout lone_ll7;
    LinearLayout lone_ll8;
    LinearLayout lone_ll9;
    LinearLayout lone_ll10;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lone;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        // Hardcoded Chinese screen title naming the loneliness levels.
        titleTv.setText("孤独等级");
        leftTv.setBackgroundResource(R.mipmap.icon_back);
        // One listener, this activity, serves all eleven views, and onClick tells them apart by
        // id. A view with no case there ignores taps.
        leftTv.setOnClickListener(this);
        lone_ll1.setOnClickListener(this);
        lone_ll2.setOnClickListener(this);
        lone_ll3.setOnClickListener(this);
        lone_ll4.setOnClickListener(this);
        lone_ll5.setOnClickListener(this);
        lone_ll6.setOnClickListener(this);
        lone_ll7.setOnClickListener(this);
        lone_ll8.setOnClickListener(this);
        lone_ll9.setOnClickListener(this);
        lone_ll10.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // An id with no matching case falls through the switch with no effect.
        switch (view.getId()) {

            case R.id.ivLeftIv:
                finish();
                break;

            // Every row case follows the same pattern: set the five fields, copy them into a new
            // Intent under fixed keys, and start LoneDetailActivity. For lone_ll1 this sends type
            // 1 with ratings 0.5 and 0.5.
            case R.id.lone_ll1:
                type = 1;
                lonerating1 = 0.5f;
                lonerating2 = 0.5f;
                lonetitle = "第一级孤独 | 一个人逛超市";
                // Each level's text is a hardcoded Chinese string, passed unchanged as the
                // lonedetail extra.
                lonedetail = "最初级的孤独，比较习以为常。你是否也经常一个人到超市买东西，不管心情好与不好，总喜欢推着个推车在超市逛来逛去，觉得很悠闲。也许只有当拎东西的时候才能感觉到没人帮自己分担，会稍稍有些小孤独吧。";
                Intent intent1 = new Intent(this, LoneDetailActivity.class);
                // Extras go in as int, float, float, String and String. The receiving screen must
                // read them under these keys with matching getters: getIntExtra for type,
                // getFloatExtra for the ratings, getStringExtra for the texts.
                intent1.putExtra("type",type);
                intent1.putExtra("lonerating1",lonerating1);
                intent1.putExtra("lonerating2",lonerating2);
                intent1.putExtra("lonetitle",lonetitle);
                intent1.putExtra("lonedetail",lonedetail);
                // No finish follows, so this list stays on the back stack and pressing back on the
                // detail screen returns here.
                startActivity(intent1);
                break;

            case R.id.lone_ll2:
                type = 2;
                lonerating1 = 1.0f;
                lonerating2 = 0.5f;
                // Titles take the form "level N loneliness | something done alone". The N is
                // written by hand next to type, so changing a level means editing both.
                lonetitle = "第二级孤独 | 一个人去餐厅";
                lonedetail = "比较可接受的孤独。大多数人不愿意一个人去餐厅吃饭，喜欢拉个人一起去，要么宁愿外卖或者吃点零食算了。有时真的饿了，一个人去也还是没问题的。倒是一个人吃饭中途短暂的离开，却时刻要担心自己的餐被保洁阿姨收走，才会让人觉得孤独。";
                Intent intent2 = new Intent(this, LoneDetailActivity.class);
                intent2.putExtra("type",type);
                intent2.putExtra("lonerating1",lonerating1);
                intent2.putExtra("lonerating2",lonerating2);
                intent2.putExtra("lonetitle",lonetitle);
                intent2.putExtra("lonedetail",lonedetail);
                startActivity(intent2);
                break;

            case R.id.lone_ll3:
                type = 3;
                lonerating1 = 1.5f;
                // In levels 2 to 4 the second rating trails the first by 0.5; here it is 1.5
                // against 1.0.
                lonerating2 = 1.0f;
                lonetitle = "第三级孤独 | 一个人去咖啡店";
                lonedetail = "可享受的孤独吧。有些人不愿一个人去咖啡店，坐在那里觉得尴尬，又怕去卫生间时咖啡被收走。更多人比较喜欢这种安安静静的环境，喝着咖啡很享受。有时服务生告诉最近出活动第二杯半价哦，略有孤独。";
                Intent intent3 = new Intent(this, LoneDetailActivity.class);
                intent3.putExtra("type",type);
                intent3.putExtra("lonerating1",lonerating1);
                intent3.putExtra("lonerating2",lonerating2);
                intent3.putExtra("lonetitle",lonetitle);
                intent3.putExtra("lonedetail",lonedetail);
                startActivity(intent3);
                break;

            case R.id.lone_ll4:
                type = 4;
                lonerating1 = 2.0f;
                lonerating2 = 1.5f;
                lonetitle = "第四级孤独 | 一个人去看电影";
                lonedetail = "别人眼里的孤独。一些人似乎对一个人看电影习以为常，甚至更喜欢一个人看电影。但是在别人眼里总觉的是孤独的。尤其是遇到情人节这种节日时，基本上都是情侣，坐在那里真的是浑身不自在，更衬托出自己的孤独。";
                Intent intent4 = new Intent(this, LoneDetailActivity.class);
                intent4.putExtra("type",type);
                intent4.putExtra("lonerating1",lonerating1);
                intent4.putExtra("lonerating2",lonerating2);
                intent4.putExtra("lonetitle",lonetitle);
                intent4.putExtra("lonedetail",lonedetail);
                startActivity(intent4);
                break;

            case R.id.lone_ll5:
                type = 5;
                lonerating1 = 2.5f;
                // From level 5 on, the second rating is equal to or above the first, for example
                // 2.5 and 3.0 here and 3.5 and 4.0 at level 7.
                lonerating2 = 3.0f;
                lonetitle = "第五级孤独 | 一个人吃火锅";
                lonedetail = "真是有点无奈的孤独了。坐在那里的时候，全部都是周围的人异样的目光，连服务员看你的眼神也怪怪的，这种感觉让你不会想再经历第二次。那个什么捞，会专门在你对面放个大玩偶，好像是要告诉大家你的孤独一样，呜呜！";
                Intent intent5 = new Intent(this, LoneDetailActivity.class);
                intent5.putExtra("type",type);
                intent5.putExtra("lonerating1",lonerating1);
                intent5.putExtra("lonerating2",lonerating2);
                intent5.putExtra("lonetitle",lonetitle);
                intent5.putExtra("lonedetail",lonedetail);
                startActivity(intent5);
                break;

            case R.id.lone_ll6:
                type = 6;
                lonerating1 = 3.0f;
                lonerating2 = 3.0f;
                lonetitle = "第六级孤独 | 一个人KTV";
                lonedetail = "不常见的孤独。没有观众的干吼，应该有些孤独吧。貌似很少有人会选择一个人去大型KTV，应该挺没意思的吧，喜欢唱歌的也许会自己去。或者那种迷你KTV，一个人在里面唱，应该也很孤独吧。";
                Intent intent6 = new Intent(this, LoneDetailActivity.class);
                intent6.putExtra("type",type);
                intent6.putExtra("lonerating1",lonerating1);
                intent6.putExtra("lonerating2",lonerating2);
                intent6.putExtra("lonetitle",lonetitle);
                intent6.putExtra("lonedetail",lonedetail);
                startActivity(intent6);
                break;

            case R.id.lone_ll7:
                type = 7;
                lonerating1 = 3.5f;
                lonerating2 = 4.0f;
                lonetitle = "第七级孤独 | 一个人去看海";
                lonedetail = "需要勇气的孤独。好多人都有过一个人去看海的想法，却没有勇气去实现，终究还是希望有人陪着一起去。当真的一个人去了，看着一望无际的大海，会觉得自己在这世间是如此的渺小，也如此孤独。";
                Intent intent7 = new Intent(this, LoneDetailActivity.class);
                intent7.putExtra("type",type);
                intent7.putExtra("lonerating1",lonerating1);
                intent7.putExtra("lonerating2",lonerating2);
                intent7.putExtra("lonetitle",lonetitle);
                intent7.putExtra("lonedetail",lonedetail);
                startActivity(intent7);
                break;

            case R.id.lone_ll8:
                type = 8;
                lonerating1 = 4.0f;
                lonerating2 = 4.5f;
                lonetitle = "第八级孤独 | 一个人去游乐园";
                lonedetail = "内心深处的孤独。一个人去了游乐园，也许也不会玩什么东西，只会漫无目的的走，看着那些欢笑的人们，回忆着曾经，再想想现在的自己，内心一定会觉得很孤独。";
                Intent intent8 = new Intent(this, LoneDetailActivity.class);
                intent8.putExtra("type",type);
                intent8.putExtra("lonerating1",lonerating1);
                intent8.putExtra("lonerating2",lonerating2);
                intent8.putExtra("lonetitle",lonetitle);
                intent8.putExtra("lonedetail",lonedetail);
                startActivity(intent8);
                break;

            case R.id.lone_ll9:
                // Level 9 sends equal ratings of 4.5 and 4.5, one step below the top.
                type = 9;
                lonerating1 = 4.5f;
                lonerating2 = 4.5f;
                lonetitle = "第九级孤独 | 一个人搬家";
                lonedetail = "崩溃级孤独。想想就让人觉得头疼，繁琐又辛苦。女孩子更是会崩溃到哭。好多人的真实经历：自从一个人搬家才能真正知道自己有多孤独。以后再也不想体会这种感觉了。";
                Intent intent9 = new Intent(this, LoneDetailActivity.class);
                intent9.putExtra("type",type);
                intent9.putExtra("lonerating1",lonerating1);
                intent9.putExtra("lonerating2",lonerating2);
                intent9.putExtra("lonetitle",lonetitle);
                intent9.putExtra("lonedetail",lonedetail);
                startActivity(intent9);
                break;

            case R.id.lone_ll10:
                type = 10;
                // Top level: both ratings reach 5.0, the highest value any case sends.
                lonerating1 = 5.0f;
                lonerating2 = 5.0f;
                lonetitle = "第十级孤独 | 一个人做手术";
                lonedetail = "骨灰级孤独。一个人去医院或者一个人做手术，相信每个人心里都认为最孤独的时候莫过于此。这个时候不管从身体还是心理上都需要帮助，只有一个人时，那种无助想必也只有自己才能体会。遇到经历过第十级的人，一定要好好爱护TA，不要再让TA经历第二次了。";
                Intent intent10 = new Intent(this, LoneDetailActivity.class);
                intent10.putExtra("type",type);
                intent10.putExtra("lonerating1",lonerating1);
                intent10.putExtra("lonerating2",lonerating2);
                intent10.putExtra("lonetitle",lonetitle);
                intent10.putExtra("lonedetail",lonedetail);
                // As in every row case, the Intent is built fresh on each tap, so no extras are
                // left over from a previous level.
                startActivity(intent10);
                break;

        }

    }
}
