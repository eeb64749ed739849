/*
 * Binds the settings screen's title, back icon and dice-count field through ButterKnife by
 * resource id. unbind nulls all three fields again.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class DiceSettingActivity$$ViewBinder<T extends com.qualatro.moequest.module.truthordare.DiceSettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    // The EditText bound here is what DiceSettingActivity watches to save the dice count.
    view = finder.findRequiredView(source, R.id.dicenum_value_et, "field 'dicenum_value_et'");
    target.dicenum_value_et = finder.castView(view, R.id.dicenum_value_et, "field 'dicenum_value_et'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.dicenum_value_et = null;
  }
}
