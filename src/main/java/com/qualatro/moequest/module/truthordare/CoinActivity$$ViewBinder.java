/*
 * Connects CoinActivity's view fields to views in its layout. bind fills the four fields from ids
 * in the source view tree, and unbind clears the same four fields.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class CoinActivity$$ViewBinder<T extends CoinActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field takes two steps. findRequiredView looks the id up in source, and the quoted field
   * name labels the error when the id is absent. castView then converts the found View to the
   * field's declared type.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'result_tv'");
    target.result_tv = finder.castView(view, R.id.result_tv, "field 'result_tv'");
    view = finder.findRequiredView(source, R.id.spinner1, "field 'spinner1'");
    target.spinner1 = finder.castView(view, R.id.spinner1, "field 'spinner1'");
  }

  /**
   * Nulls every field bind set, so the target stops holding the views after unbinding.
   */
  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.result_tv = null;
    target.spinner1 = null;
  }
}
