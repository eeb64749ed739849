/*
 * Copies the fragment's views out of an inflated layout into its package-visible fields and clears
 * them again, in the shape of a ButterKnife view binder. bind runs first and fills eleven fields
 * on the target, one per view id, and unbind later sets the same eleven to null. The fragment's
 * click handlers and grid setup need these fields to be non-null, so they only work between the
 * two calls.
 */
package com.qualatro.moequest.module.qingxu;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class ModeFragment$$ViewBinder<T extends com.qualatro.moequest.module.qingxu.ModeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id in source, and findRequiredView throws if that id is
   * absent. castView then casts the view to the field's type. The quoted field name is used only
   * in the error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gridview_mode1, "field 'gridViewMode1'");
    target.gridViewMode1 = finder.castView(view, R.id.gridview_mode1, "field 'gridViewMode1'");
    view = finder.findRequiredView(source, R.id.gridview_mode2, "field 'gridViewMode2'");
    target.gridViewMode2 = finder.castView(view, R.id.gridview_mode2, "field 'gridViewMode2'");
    view = finder.findRequiredView(source, R.id.truth_ll, "field 'truthLL'");
    target.truthLL = finder.castView(view, R.id.truth_ll, "field 'truthLL'");
    view = finder.findRequiredView(source, R.id.dare_ll, "field 'dareLL'");
    target.dareLL = finder.castView(view, R.id.dare_ll, "field 'dareLL'");
    view = finder.findRequiredView(source, R.id.custom_ll, "field 'customLL'");
    target.customLL = finder.castView(view, R.id.custom_ll, "field 'customLL'");
    view = finder.findRequiredView(source, R.id.custom_ll2, "field 'customLL2'");
    target.customLL2 = finder.castView(view, R.id.custom_ll2, "field 'customLL2'");
    view = finder.findRequiredView(source, R.id.jieri_ll, "field 'jierill'");
    target.jierill = finder.castView(view, R.id.jieri_ll, "field 'jierill'");
    view = finder.findRequiredView(source, R.id.jieri_title1_tv, "field 'jieriTitle1'");
    target.jieriTitle1 = finder.castView(view, R.id.jieri_title1_tv, "field 'jieriTitle1'");
    view = finder.findRequiredView(source, R.id.jieri_title2_tv, "field 'jieriTitle2'");
    target.jieriTitle2 = finder.castView(view, R.id.jieri_title2_tv, "field 'jieriTitle2'");
    view = finder.findRequiredView(source, R.id.new_check, "field 'newchekiv'");
    target.newchekiv = finder.castView(view, R.id.new_check, "field 'newchekiv'");
    view = finder.findRequiredView(source, R.id.new_check2, "field 'newchekiv2'");
    target.newchekiv2 = finder.castView(view, R.id.new_check2, "field 'newchekiv2'");
  }

  /**
   * Clears exactly the fields that bind set, so the fragment no longer holds the views after its
   * view is gone.
   */
  @Override public void unbind(T target) {
    target.gridViewMode1 = null;
    target.gridViewMode2 = null;
    target.truthLL = null;
    target.dareLL = null;
    target.customLL = null;
    target.customLL2 = null;
    target.jierill = null;
    target.jieriTitle1 = null;
    target.jieriTitle2 = null;
    target.newchekiv = null;
    target.newchekiv2 = null;
  }
}
