/*
 * Wires the three views that FindFragment drives into its package-visible fields: bind looks each
 * one up by id in the inflated source and casts it to the field's type, and unbind clears the same
 * fields.
 */
package com.qualatro.moequest.module.feed;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.zdkj.truthordare.R;

public class FindFragment$$ViewBinder<T extends FindFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description if the layout lacks this id, so
        // a renamed layout id shows up at bind time.
        view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabLayout'");
        target.mSlidingTabLayout = finder.castView(view, R.id.sliding_tabs, "field 'mSlidingTabLayout'");
        view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
        target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'");
        target.rightIv = finder.castView(view, R.id.ivRightIv, "field 'rightIv'");
    }

    @Override
    public void unbind(T target) {
        target.mSlidingTabLayout = null;
        target.mViewPager = null;
        target.rightIv = null;
    }
}
