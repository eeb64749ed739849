/*
 * Connects CustomFragment's tab strip, pager, back icon and settings text to views by id. unbind
 * later clears those same four fields.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class CustomFragment$$ViewBinder<T extends CustomFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * For each field, findRequiredView locates the id in source and reports the quoted field name if
   * it is missing. castView then converts the View to the field's type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sliding_tabs, "field 'mSlidingTabLayout'");
    target.mSlidingTabLayout = finder.castView(view, R.id.sliding_tabs, "field 'mSlidingTabLayout'");
    view = finder.findRequiredView(source, R.id.view_pager, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.view_pager, "field 'mViewPager'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'ivLeftIv'");
    target.ivLeftIv = finder.castView(view, R.id.ivLeftIv, "field 'ivLeftIv'");
    view = finder.findRequiredView(source, R.id.ivRightTv, "field 'setTv'");
    target.setTv = finder.castView(view, R.id.ivRightTv, "field 'setTv'");
  }

  /**
   * Releases all four view references set by bind.
   */
  @Override
  public void unbind(T target) {
    target.mSlidingTabLayout = null;
    target.mViewPager = null;
    target.ivLeftIv = null;
    target.setTv = null;
  }
}
