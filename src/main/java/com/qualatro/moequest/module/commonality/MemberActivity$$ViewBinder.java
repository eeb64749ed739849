/*
 * Binds the membership screen's ten view fields to views looked up by resource id in the given
 * source, and clears them on unbind. bind must run before the activity uses any of these fields.
 * Each lookup is required, so a layout without one of the ids, or a view that is not of the
 * field's type, makes bind fail with the quoted field name in the error message. unbind nulls the
 * same ten fields that bind set, so the activity keeps no view references afterwards.
 */
package com.qualatro.moequest.module.commonality;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class MemberActivity$$ViewBinder<T extends com.qualatro.moequest.module.commonality.MemberActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every pair below works the same way: findRequiredView fetches the view by id, then castView
    // converts it to the field's declared type before assigning it.
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHeaderImg'");
    target.mHeaderImg = finder.castView(view, R.id.iv_head, "field 'mHeaderImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_membertype, "field 'mMemberTv'");
    target.mMemberTv = finder.castView(view, R.id.tv_membertype, "field 'mMemberTv'");
    view = finder.findRequiredView(source, R.id.price_rl1, "field 'price_rl1'");
    target.price_rl1 = finder.castView(view, R.id.price_rl1, "field 'price_rl1'");
    view = finder.findRequiredView(source, R.id.price_rl2, "field 'price_rl2'");
    target.price_rl2 = finder.castView(view, R.id.price_rl2, "field 'price_rl2'");
    view = finder.findRequiredView(source, R.id.price_rl3, "field 'price_rl3'");
    target.price_rl3 = finder.castView(view, R.id.price_rl3, "field 'price_rl3'");
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'buy_btn'");
    target.buy_btn = finder.castView(view, R.id.buy_btn, "field 'buy_btn'");
    view = finder.findRequiredView(source, R.id.member_xy, "field 'member_xy'");
    target.member_xy = finder.castView(view, R.id.member_xy, "field 'member_xy'");
  }

  @Override public void unbind(T target) {
    // These are the same fields, in the same order, as in bind; a field added there needs a
    // matching line here.
    target.titleTv = null;
    target.leftTv = null;
    target.mHeaderImg = null;
    target.mNameTv = null;
    target.mMemberTv = null;
    target.price_rl1 = null;
    target.price_rl2 = null;
    target.price_rl3 = null;
    target.buy_btn = null;
    target.member_xy = null;
  }
}
