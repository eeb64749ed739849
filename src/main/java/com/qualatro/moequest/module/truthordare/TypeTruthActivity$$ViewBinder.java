/*
 * Connects the seven widget fields of a TypeTruthActivity to views in its layout and later clears
 * them. bind looks up each id with the finder, then casts the view to the field's declared type
 * and assigns it. unbind nulls the same seven fields, so the two methods must stay in step when a
 * field is added or removed.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class TypeTruthActivity$$ViewBinder<T extends TypeTruthActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted string only describes the field in an error; findRequiredView fails if the source
    // has no view with this id.
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'");
    target.rightIv = finder.castView(view, R.id.ivRightIv, "field 'rightIv'");
    view = finder.findRequiredView(source, R.id.dare_btn, "field 'dareBtn'");
    target.dareBtn = finder.castView(view, R.id.dare_btn, "field 'dareBtn'");
    view = finder.findRequiredView(source, R.id.truth_btn, "field 'truthBtn'");
    target.truthBtn = finder.castView(view, R.id.truth_btn, "field 'truthBtn'");
    view = finder.findRequiredView(source, R.id.bg_ll, "field 'bgLl'");
    target.bgLl = finder.castView(view, R.id.bg_ll, "field 'bgLl'");
    view = finder.findRequiredView(source, R.id.truth_tips_tv, "field 'truthTipsTv'");
    target.truthTipsTv = finder.castView(view, R.id.truth_tips_tv, "field 'truthTipsTv'");
  }

  /**
   * Nulling every bound field drops the activity's references to its views once binding ends.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.rightIv = null;
    target.dareBtn = null;
    target.truthBtn = null;
    target.bgLl = null;
    target.truthTipsTv = null;
  }
}
