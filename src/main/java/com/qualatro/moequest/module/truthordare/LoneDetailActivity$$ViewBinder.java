/*
 * Connects LoneDetailActivity's view fields to the views of its layout and clears them again. bind
 * looks up seven ids in source, casts each view to its field's declared type and stores it in the
 * target; unbind sets the same seven fields back to null. The target fields are package-private,
 * and this class is in the same package, so it can assign them directly.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.zdkj.truthordare.R;

public class LoneDetailActivity$$ViewBinder<T extends LoneDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView and castView pair fails with the quoted field description if the id is
   * absent or the view has the wrong type, so every id here must exist in the layout being bound.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.describe_score, "field 'describe_score'");
    target.describe_score = finder.castView(view, R.id.describe_score, "field 'describe_score'");
    view = finder.findRequiredView(source, R.id.describe_score2, "field 'describe_score2'");
    target.describe_score2 = finder.castView(view, R.id.describe_score2, "field 'describe_score2'");
    view = finder.findRequiredView(source, R.id.item_lonetv1, "field 'item_lonetv1'");
    target.item_lonetv1 = finder.castView(view, R.id.item_lonetv1, "field 'item_lonetv1'");
    view = finder.findRequiredView(source, R.id.item_lonetv2, "field 'item_lonetv2'");
    target.item_lonetv2 = finder.castView(view, R.id.item_lonetv2, "field 'item_lonetv2'");
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemimg'");
    target.itemimg = finder.castView(view, R.id.item_img, "field 'itemimg'");
  }

  /**
   * Nulls exactly the fields that bind set, so the target stops holding references to the views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.describe_score = null;
    target.describe_score2 = null;
    target.item_lonetv1 = null;
    target.item_lonetv2 = null;
    target.itemimg = null;
  }
}
