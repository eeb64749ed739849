/*
 * Runs the essay screen: a back arrow closes it, and four banner images each open
 * EssayDetailActivity for one fixed essay. getLayoutId supplies the layout, and the view binder
 * fills the @Bind fields. initViews then sends clicks on the arrow and the banners to the single
 * onClick handler, which picks the action by view id.
 */
package com.qualatro.moequest.module.essay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Bind;

import com.qualatro.moequest.adapter.EssayAdapter;
import com.qualatro.moequest.base.RxBaseActivity;
import com.qualatro.moequest.model.Essay.Essay;
import com.qualatro.moequest.widget.loadmore.HeaderViewRecyclerAdapter;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

public class EssayActivity extends RxBaseActivity implements View.OnClickListener {

    private int page = 1;

    private int pageNum = 20;

    private List<Essay> datas = new ArrayList<>();

    private EssayAdapter mAdapter;

    private boolean mIsRefreshing = false;

    private int flag = 0;

    @Bind(R.id.swipe_refresh)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Bind(R.id.recycle)
    RecyclerView mRecyclerView;

    private View footView;

    private HeaderViewRecyclerAdapter mHeaderViewRecyclerAdapter;

    @Bind(R.id.tool_title_tv)
    TextView titleTv;

    @Bind(R.id.essay_banner0)
    ImageView essayBanner0;

    @Bind(R.id.essay_banner1)
    ImageView essayBanner1;

    @Bind(R.id.essay_banner2)
    ImageView essayBanner2;

    @Bind(R.id.essay_banner3)
    ImageView essayBanner3;

    @Bind(R.id.ivLeftIv)
    ImageView ivLeftIv;


    @Override
    public int getLayoutId() {
        return R.layout.activity_essay;
    }

    @Override
    public void initToolBar() {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {


        ivLeftIv.setOnClickListener(this);
        essayBanner0.setOnClickListener(this);
        essayBanner1.setOnClickListener(this);
        essayBanner2.setOnClickListener(this);
        essayBanner3.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivLeftIv:
                // finish closes this screen and returns to whatever screen started it.
                finish();
                break;


            case R.id.essay_banner0:
                // Each banner case passes two string extras, "id" and "summary". For example,
                // tapping essay_banner1 sends id "135457" together with that banner's title text.
                // The ids run from 135456 to 135459 in banner order.
                startActivity(new Intent(this, EssayDetailActivity.class)
                        .putExtra("id", "135456").putExtra("summary", "压力从何而来"));
                break;

            case R.id.essay_banner1:
                startActivity(new Intent(this, EssayDetailActivity.class)
                        .putExtra("id", "135457").putExtra("summary", "10个缓解压力的办法"));
                break;
            case R.id.essay_banner2:
                startActivity(new Intent(this, EssayDetailActivity.class)
                        .putExtra("id", "135458").putExtra("summary", "教你如何活得更轻松"));
                break;
            case R.id.essay_banner3:
                startActivity(new Intent(this, EssayDetailActivity.class)
                        .putExtra("id", "135459").putExtra("summary", "与其恐惧，不如拥抱"));
                break;
            default:
                break;
        }

    }
}
