/*
 * Connects NieActivity's view fields to the inflated layout. bind looks up each of nine views by
 * id in source and casts it to the type of its field. unbind sets those same nine fields back to
 * null.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class NieActivity$$ViewBinder<T extends com.qualatro.moequest.module.truthordare.NieActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the target field in the error that findRequiredView raises when
    // the id is not in the layout.
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.list_swipe_choice, "field 'gridView'");
    target.gridView = finder.castView(view, R.id.list_swipe_choice, "field 'gridView'");
    view = finder.findRequiredView(source, R.id.nie_reset_tv, "field 'nieRestTV'");
    target.nieRestTV = finder.castView(view, R.id.nie_reset_tv, "field 'nieRestTV'");
    view = finder.findRequiredView(source, R.id.nie_voice_tv, "field 'nieVoiceTv'");
    target.nieVoiceTv = finder.castView(view, R.id.nie_voice_tv, "field 'nieVoiceTv'");
    view = finder.findRequiredView(source, R.id.nie_color_tv, "field 'niecolorTv'");
    target.niecolorTv = finder.castView(view, R.id.nie_color_tv, "field 'niecolorTv'");
    view = finder.findRequiredView(source, R.id.nie_img_tv, "field 'nieimgTv'");
    target.nieimgTv = finder.castView(view, R.id.nie_img_tv, "field 'nieimgTv'");
    view = finder.findRequiredView(source, R.id.an_bg_img, "field 'anbgimg'");
    target.anbgimg = finder.castView(view, R.id.an_bg_img, "field 'anbgimg'");
    view = finder.findRequiredView(source, R.id.an_bg_color, "field 'anbgcolor'");
    target.anbgcolor = finder.castView(view, R.id.an_bg_color, "field 'anbgcolor'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the references to the old layout's views; this list must match the
    // fields assigned in bind.
    target.titleTv = null;
    target.leftTv = null;
    target.gridView = null;
    target.nieRestTV = null;
    target.nieVoiceTv = null;
    target.niecolorTv = null;
    target.nieimgTv = null;
    target.anbgimg = null;
    target.anbgcolor = null;
  }
}
