/*
 * Hosts a two-tab pager whose first tab shows FeedFragment and whose second shows LetterFragment,
 * with the tab titles taken from the titles list. initViews needs the view fields already bound,
 * since it attaches the adapter to mViewPager and links mSlidingTabLayout to it. The adapter
 * records the visible tab in pageFlag, and the top-right button reads that value: a logged-in user
 * on the first tab opens FeedPublishActivity, while an empty user id opens LoginActivity instead.
 */
package com.qualatro.moequest.module.feed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.qualatro.moequest.base.RxBaseFragment;
import com.qualatro.moequest.module.user.LoginActivity;
import com.qualatro.moequest.network.RetrofitHelper;
import com.zdkj.truthordare.R;

import java.util.Arrays;
import java.util.List;

/**
 * Desc: 第一个页面（两个子Fragment）
 * <p/>
 */
public class FindFragment extends RxBaseFragment implements View.OnClickListener {

    /**
     * Its size sets the page count, so adding a title adds a pager page, which getItem then fills
     * with LetterFragment.
     */
    private List<String> titles = Arrays.asList("动态", "创作");

    private List<String> types = Arrays.asList("1", "2");

    /**
     * Static, so the last shown tab index is shared by every FindFragment instance in the process.
     */
    private static int pageFlag = 0;

    public static FindFragment newInstance() {
        return new FindFragment();
    }

    @Override
    public void initViews() {
        initFragments();
        rightIv.setOnClickListener(this);
    }

    private void initFragments() {
        mViewPager.setAdapter(new PageAdapter(getChildFragmentManager()));
        // A limit of one keeps the neighbouring page alive, so with two pages both tabs stay
        // created while swiping.
        mViewPager.setOffscreenPageLimit(1);
        mSlidingTabLayout.setViewPager(mViewPager);
        mSlidingTabLayout.setTextSelectColor(getResources().getColor(R.color.color_bottom_tab));
        mSlidingTabLayout.setIndicatorColor(getResources().getColor(R.color.color_bottom_tab));
        mSlidingTabLayout.setTextUnselectColor(getResources().getColor(R.color.color_bottom_tab2));
    }

    private class PageAdapter extends FragmentStatePagerAdapter {

        public PageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return FeedFragment.newInstance();
            } else {
                return LetterFragment.newInstance();
            }
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        @Override
        public int getCount() {
            return titles.size();
        }

        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            // The pager calls setPrimaryItem with its current page, so pageFlag follows the tab on
            // screen; for example, swiping to the second tab sets it to 1.
            pageFlag = position;
        }
    }

    SlidingTabLayout mSlidingTabLayout;

    ViewPager mViewPager;

    ImageView rightIv;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_find;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivRightIv:
                // An empty RetrofitHelper.userid means no login; on the second tab (pageFlag 1), a
                // logged-in click does nothing.
                if(!RetrofitHelper.userid.equals("")){
                    if(pageFlag==0) {
                        startActivity(new Intent(getActivity(), FeedPublishActivity.class));
                    }
                }else{
                    startActivity(new Intent(getActivity(),LoginActivity.class));
                }
                break;
            default:
                break;
        }
    }


}
