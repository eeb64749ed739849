/*
 * Binds the views of LoneActivity's layout into its package-private fields and clears them again,
 * as the ButterKnife ViewBinder for that activity. bind looks up each id in the given source and
 * casts it to the field's type, and unbind nulls the same twelve fields.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

/**
 * T is bounded by LoneActivity, so this one binder also serves any subclass of the activity that
 * keeps these fields.
 */
public class LoneActivity$$ViewBinder<T extends LoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with an error that names the quoted field if an id is missing from
    // source, so every id below must exist in the layout. castView then casts to the declared
    // field type, so each view must be a TextView, ImageView or LinearLayout as its field needs.
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    // The view with id ivLeftIv goes into the ImageView field leftTv. The quoted text only feeds
    // the error message and should name that field.
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.lone_ll1, "field 'lone_ll1'");
    target.lone_ll1 = finder.castView(view, R.id.lone_ll1, "field 'lone_ll1'");
    view = finder.findRequiredView(source, R.id.lone_ll2, "field 'lone_ll2'");
    target.lone_ll2 = finder.castView(view, R.id.lone_ll2, "field 'lone_ll2'");
    view = finder.findRequiredView(source, R.id.lone_ll3, "field 'lone_ll3'");
    target.lone_ll3 = finder.castView(view, R.id.lone_ll3, "field 'lone_ll3'");
    view = finder.findRequiredView(source, R.id.lone_ll4, "field 'lone_ll4'");
    target.lone_ll4 = finder.castView(view, R.id.lone_ll4, "field 'lone_ll4'");
    view = finder.findRequiredView(source, R.id.lone_ll5, "field 'lone_ll5'");
    target.lone_ll5 = finder.castView(view, R.id.lone_ll5, "field 'lone_ll5'");
    view = finder.findRequiredView(source, R.id.lone_ll6, "field 'lone_ll6'");
    target.lone_ll6 = finder.castView(view, R.id.lone_ll6, "field 'lone_ll6'");
    view = finder.findRequiredView(source, R.id.lone_ll7, "field 'lone_ll7'");
    target.lone_ll7 = finder.castView(view, R.id.lone_ll7, "field 'lone_ll7'");
    view = finder.findRequiredView(source, R.id.lone_ll8, "field 'lone_ll8'");
    target.lone_ll8 = finder.castView(view, R.id.lone_ll8, "field 'lone_ll8'");
    view = finder.findRequiredView(source, R.id.lone_ll9, "field 'lone_ll9'");
    target.lone_ll9 = finder.castView(view, R.id.lone_ll9, "field 'lone_ll9'");
    view = finder.findRequiredView(source, R.id.lone_ll10, "field 'lone_ll10'");
    target.lone_ll10 = finder.castView(view, R.id.lone_ll10, "field 'lone_ll10'");
  }

  @Override
  public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.lone_ll1 = null;
    target.lone_ll2 = null;
    target.lone_ll3 = null;
    target.lone_ll4 = null;
    target.lone_ll5 = null;
    target.lone_ll6 = null;
    target.lone_ll7 = null;
    target.lone_ll8 = null;
    target.lone_ll9 = null;
    target.lone_ll10 = null;
  }
}
