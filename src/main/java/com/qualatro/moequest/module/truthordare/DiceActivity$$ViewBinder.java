/*
 * Binds the dice screen's twelve views to DiceActivity's fields through ButterKnife. Each view is
 * looked up by resource id and cast to the type of its field. unbind then clears the same fields.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class DiceActivity$$ViewBinder<T extends com.qualatro.moequest.module.truthordare.DiceActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with the given field description if the layout has no view with that
   * id. The binding therefore only works with a layout that has all twelve ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    // The id ivLeftIv fills the field leftTv. castView casts to the field's declared type, which
    // is an ImageView in DiceActivity.
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.ivRightTv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.ivRightTv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.dice_button, "field 'diceBtn'");
    target.diceBtn = finder.castView(view, R.id.dice_button, "field 'diceBtn'");
    view = finder.findRequiredView(source, R.id.dice_iv0, "field 'dice_iv0'");
    target.dice_iv0 = finder.castView(view, R.id.dice_iv0, "field 'dice_iv0'");
    view = finder.findRequiredView(source, R.id.dice_iv1, "field 'dice_iv1'");
    target.dice_iv1 = finder.castView(view, R.id.dice_iv1, "field 'dice_iv1'");
    view = finder.findRequiredView(source, R.id.dice_iv2, "field 'dice_iv2'");
    target.dice_iv2 = finder.castView(view, R.id.dice_iv2, "field 'dice_iv2'");
    view = finder.findRequiredView(source, R.id.dice_iv3, "field 'dice_iv3'");
    target.dice_iv3 = finder.castView(view, R.id.dice_iv3, "field 'dice_iv3'");
    view = finder.findRequiredView(source, R.id.dice_iv4, "field 'dice_iv4'");
    target.dice_iv4 = finder.castView(view, R.id.dice_iv4, "field 'dice_iv4'");
    view = finder.findRequiredView(source, R.id.dice_iv5, "field 'dice_iv5'");
    target.dice_iv5 = finder.castView(view, R.id.dice_iv5, "field 'dice_iv5'");
    // dice1_ll is the container that DiceActivity shows or hides as a whole to reveal the second
    // row of dice.
    view = finder.findRequiredView(source, R.id.dice1_ll, "field 'dice1_ll'");
    target.dice1_ll = finder.castView(view, R.id.dice1_ll, "field 'dice1_ll'");
    view = finder.findRequiredView(source, R.id.spinner1, "field 'spinner1'");
    target.spinner1 = finder.castView(view, R.id.spinner1, "field 'spinner1'");
  }

  /**
   * Nulls every field that bind set, so the activity no longer holds the views. Code that runs
   * after unbind must not touch these fields.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.rightTv = null;
    target.diceBtn = null;
    target.dice_iv0 = null;
    target.dice_iv1 = null;
    target.dice_iv2 = null;
    target.dice_iv3 = null;
    target.dice_iv4 = null;
    target.dice_iv5 = null;
    target.dice1_ll = null;
    target.spinner1 = null;
  }
}
