/*
 * Binds the wheel screen's views into WheelActivity's package-private fields by resource id, and
 * clears those same eleven fields again on unbind. bind must run before the activity touches any
 * of these fields, and after unbind all of them are null.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

/**
 * Sits in the same package as WheelActivity so it can assign the fields directly; the type bound T
 * also lets a subclass of the activity reuse it.
 */
public class WheelActivity$$ViewBinder<T extends com.qualatro.moequest.module.truthordare.WheelActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the root the finder searches; each lookup is paired with a cast to the declared type
   * of the field it fills.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the id is missing from the
    // layout, so binding cannot succeed unless all eleven ids are present.
    view = finder.findRequiredView(source, R.id.rotatePan, "field 'rotatePan'");
    target.rotatePan = finder.castView(view, R.id.rotatePan, "field 'rotatePan'");
    view = finder.findRequiredView(source, R.id.luckpan_layout, "field 'luckPanLayout'");
    target.luckPanLayout = finder.castView(view, R.id.luckpan_layout, "field 'luckPanLayout'");
    view = finder.findRequiredView(source, R.id.yun, "field 'yunIv'");
    target.yunIv = finder.castView(view, R.id.yun, "field 'yunIv'");
    view = finder.findRequiredView(source, R.id.sure_btn, "field 'sure_btn'");
    target.sure_btn = finder.castView(view, R.id.sure_btn, "field 'sure_btn'");
    view = finder.findRequiredView(source, R.id.content_et, "field 'content_et'");
    target.content_et = finder.castView(view, R.id.content_et, "field 'content_et'");
    // Several ids differ from the fields they fill, such as ivLeftIv for backIv and add_btn for
    // addBtn; renaming an id means changing both calls of its pair.
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'backIv'");
    target.backIv = finder.castView(view, R.id.ivLeftIv, "field 'backIv'");
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
    target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");
    view = finder.findRequiredView(source, R.id.add_more_btn, "field 'addMoreBtn'");
    target.addMoreBtn = finder.castView(view, R.id.add_more_btn, "field 'addMoreBtn'");
    view = finder.findRequiredView(source, R.id.clear_all_btn, "field 'clearBtn'");
    target.clearBtn = finder.castView(view, R.id.clear_all_btn, "field 'clearBtn'");
    view = finder.findRequiredView(source, R.id.spinner1, "field 'spinner1'");
    target.spinner1 = finder.castView(view, R.id.spinner1, "field 'spinner1'");
  }

  /**
   * Drops every reference set in bind so the target no longer holds the view tree; the fields must
   * not be used again until bind runs.
   */
  @Override public void unbind(T target) {
    target.rotatePan = null;
    target.luckPanLayout = null;
    target.yunIv = null;
    target.sure_btn = null;
    target.content_et = null;
    target.backIv = null;
    target.titleTv = null;
    target.addBtn = null;
    target.addMoreBtn = null;
    target.clearBtn = null;
    target.spinner1 = null;
  }
}
