/*
 * Fills the five view fields of an AqActivity from its layout and clears them again. bind looks up
 * each required id in source through the finder and casts it to the field's type, and unbind sets
 * every one of those fields back to null.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class AqActivity$$ViewBinder<T extends AqActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.find_answer_btn, "field 'findAnswerBtn'");
    target.findAnswerBtn = finder.castView(view, R.id.find_answer_btn, "field 'findAnswerBtn'");
    view = finder.findRequiredView(source, R.id.result_tv, "field 'resultTv'");
    target.resultTv = finder.castView(view, R.id.result_tv, "field 'resultTv'");
    // The right-hand toolbar view goes into rigntTv, which AqActivity shows as its settings entry
    // that opens AqSettingActivity.
    view = finder.findRequiredView(source, R.id.ivRightTv, "field 'rigntTv'");
    target.rigntTv = finder.castView(view, R.id.ivRightTv, "field 'rigntTv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.findAnswerBtn = null;
    target.resultTv = null;
    target.rigntTv = null;
  }
}
