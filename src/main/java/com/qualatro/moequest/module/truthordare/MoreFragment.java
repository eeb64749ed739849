/*
 * Builds a discover screen with a title, two clickable banner images loaded through Glide and a
 * horizontal list of five items. initViews sets the title, clears Glide's disk cache, and then
 * calls initRecycleView. initRecycleView attaches click listeners and images to the banners,
 * builds the items from five parallel arrays and passes them to HomeItemAdapter. Tapping a banner
 * opens LuckActivity or LoneActivity.
 */
package com.qualatro.moequest.module.truthordare;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.qualatro.moequest.adapter.HomeItemAdapter;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.model.qingxu.Homeitem;
import com.qualatro.moequest.widget.GlideRoundImage;
import com.zdkj.truthordare.R;

import java.util.ArrayList;
import java.util.List;

public class MoreFragment extends RxBaseFragment implements View.OnClickListener{

    TextView titleTv;
    ImageView homeBanner0;
    ImageView homeBanner1;
    RecyclerView mRecyclerView;

    private LinearLayoutManager layoutManager;
    private HomeItemAdapter mAdapter;

    private List<Homeitem> datas = new ArrayList<>();

    public static MoreFragment newInstance() {
        return new MoreFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more;
    }

    @Override
    public void initViews() {
        titleTv.setText("发现");
        // The cache clear starts before the banner images are requested; when it runs on a
        // separate thread, it can still be in progress while they load.
        clearImageDiskCache(getActivity());
        initRecycleView();
    }

    public void initRecycleView() {
        homeBanner0.setOnClickListener(this);
        homeBanner1.setOnClickListener(this);

        // homeBanner0 shows the home_banner11 image and opens LuckActivity, while homeBanner1
        // shows home_banner0 and opens LoneActivity, so the image names do not follow the view
        // names.
        Glide.with(getActivity()).load(R.mipmap.home_banner11).transform(new BitmapTransformation[]{new GlideRoundImage(getActivity(), 15)}).into(homeBanner0);
        Glide.with(getActivity()).load(R.mipmap.home_banner0).transform(new BitmapTransformation[]{new GlideRoundImage(getActivity(), 15)}).into(homeBanner1);

        // All five arrays are read with the same index, so entry i of each array forms item i; for
        // example, item 0 pairs the first title with home1_icon1 and the first audio URL. Every
        // array needs at least title.length entries.
        String[] title = new String[]{"快速问答","挑战5件事","彩虹屁","云热评","最扎心"};
        int[] imgs = new int[]{R.mipmap.home1_icon1,R.mipmap.home1_icon2,R.mipmap.home1_icon33,
                R.mipmap.home1_icon5, R.mipmap.home1_icon4};
        String[] content = new String[]{"别想太多，好好生活\n也许日子过着过着就会有答案\n努力走着走着就会有温柔的着落",
                "珍惜所有的不期而遇\n看淡所有的不辞而别","最好的爱\n到底是不打扰\n还是不放弃呢",
                "坚持一下\n这世界的温柔正在走向你","生活就是这样\n起起伏伏，忙忙碌碌，平平淡淡"};
        String[] imgs2 = new String[]{"http://203.0.113.9/bg_login.jpg","http://203.0.113.9/bg_login.jpg","http://203.0.113.9/bg_login.jpg",
                "http://203.0.113.9/bg_login.jpg","http://203.0.113.9/bg_login.jpg"};
        String[] murl = new String[]{"http://audio.example/jianya/jianya1.mp3","http://audio.example/jianya/jianya2.mp3",
                        "http://audio.example/jianya/jianya3.mp3",
                        "http://audio.example/jianya/jianya4.mp3",
                        "http://audio.example/jianya/jianya5.mp3"};


        // datas is cleared first, so a view made again shows the same five items, not ten.
        datas.clear();
        for (int i=0;i<title.length;i++){
            Homeitem item = new Homeitem();
            item.setTitle(title[i]);
            item.setImg(imgs[i]);
            item.setContent(content[i]);
            item.setImgbg(imgs2[i]);
            item.setUrl(murl[i]);
            // Every item gets type 1, the same value that is passed to HomeItemAdapter below.
            item.setType(1);
            datas.add(item);
        }


        // setHasFixedSize tells RecyclerView that changes to the items do not change its own size,
        // so it can skip relaying out the whole view.
        mRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // HORIZONTAL lays the five items out in a single row that scrolls sideways.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new HomeItemAdapter(mRecyclerView, datas, 1);
        mRecyclerView.setAdapter(mAdapter);
    }

    public void clearImageDiskCache(final Context context) {
        // The try covers the direct call and the start of the thread; an exception thrown inside
        // the new thread's run is not caught here.
        try {
            // Glide's clearDiskCache must not run on the main thread, so on the main looper the
            // call moves to a new thread, and on any other thread it runs directly.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Glide.get(context).clearDiskCache();
                    }
                }).start();
            } else {
                Glide.get(context).clearDiskCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the two banners register this listener, so any other id falls through the switch
        // and nothing happens.
        switch (v.getId()){
            case R.id.home_banner0:
                startActivity(new Intent(getActivity(), LuckActivity.class));
                break;
            case R.id.home_banner1:
                startActivity(new Intent(getActivity(), LoneActivity.class));
                break;
        }
    }
}
