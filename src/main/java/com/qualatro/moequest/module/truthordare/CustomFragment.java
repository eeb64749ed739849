/*
 * Shows two tabs, titled from titles, over a ViewPager whose adapter builds CustomFragment1 for
 * page 0 and CustomFragment2 for page 1. The page-change listener records the current page in
 * mode, which the settings text reads when clicked. The back icon finishes the hosting activity.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qualatro.moequest.base.RxBaseFragment;
import com.zdkj.truthordare.R;

import java.util.Arrays;
import java.util.List;

public class CustomFragment extends RxBaseFragment {

    SlidingTabLayout mSlidingTabLayout;
    ViewPager mViewPager;
    ImageView ivLeftIv;
    TextView setTv;

    /**
     * Fixed-size list whose length sets the page count and whose entries label the tabs in order.
     */
    private List<String> titles = Arrays.asList("真心话", "大冒险");
    //0 真心话 1 大冒险
    private int mode = 0;

    public static CustomFragment newInstance() {
        return new CustomFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_custom;
    }

    @Override
    public void initViews() {

        // Pages are child fragments of this fragment, so their lifecycle follows this fragment
        // rather than the activity's.
        mViewPager.setAdapter(new RandomPageAdapter(getChildFragmentManager()));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mode = position;
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Attached after the adapter is set, so the tab strip can read the page count and titles
        // from it.
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setTextSelectColor(getResources().getColor(R.color.color_bottom_tab));
        mSlidingTabLayout.setIndicatorColor(getResources().getColor(R.color.color_bottom_tab));
        mSlidingTabLayout.setTextUnselectColor(getResources().getColor(R.color.color_bottom_tab2));
        ivLeftIv.setBackgroundResource(R.mipmap.icon_back);
        ivLeftIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        setTv.setText(R.string.setting);
        setTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 0 shows CustomFragment1 and any other page CustomFragment2, mirroring
                // the choice made in getItem.
                if (mode == 0) {
                    mViewPager.setCurrentItem(0);
                } else {
                    mViewPager.setCurrentItem(1);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            super.onDestroy();
        } catch (Exception e) {

        }
    }

    /**
     * Page 0 maps to titles[0] and CustomFragment1, and page 1 to titles[1] and CustomFragment2.
     * getItem is asked for a new fragment whenever the pager needs that page.
     */
    public class RandomPageAdapter extends FragmentStatePagerAdapter{

        public RandomPageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return CustomFragment1.newInstance();
            }
            return CustomFragment2.newInstance();
        }

        @Override
        public CharSequence getPageTitle(int position) {

            // Positions run from 0 to getCount() - 1, so this index stays inside titles.
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }
    }
}
