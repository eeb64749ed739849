/*
 * Binds the pay screen's four view fields (title, back icon, buy button and price text) by
 * resource id and nulls them on unbind. Each lookup is required, so a missing id or a view of the
 * wrong class makes bind fail with the quoted field name in the message.
 */
package com.qualatro.moequest.module.commonality;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class MemberPayActivity$$ViewBinder<T extends com.qualatro.moequest.module.commonality.MemberPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.buy_btn, "field 'buy_btn'");
    target.buy_btn = finder.castView(view, R.id.buy_btn, "field 'buy_btn'");
    view = finder.findRequiredView(source, R.id.price_tv, "field 'price_tv'");
    target.price_tv = finder.castView(view, R.id.price_tv, "field 'price_tv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.buy_btn = null;
    target.price_tv = null;
  }
}
