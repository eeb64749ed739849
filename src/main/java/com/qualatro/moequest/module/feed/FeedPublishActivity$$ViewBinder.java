/*
 * Binds FeedPublishActivity's five view fields to views found by id in source and clears them in
 * unbind. Each findRequiredView call carries the field name, which the finder puts in its error
 * when the id is absent. castView then converts the view to the type the field declares.
 */
package com.qualatro.moequest.module.feed;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class FeedPublishActivity$$ViewBinder<T extends FeedPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tool_title_tv,
        "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
    target.publishTv = finder.castView(finder.findRequiredView(source, R.id.ivRightTv,
        "field 'publishTv'"), R.id.ivRightTv, "field 'publishTv'");
    target.leftTv = finder.castView(finder.findRequiredView(source, R.id.ivLeftIv,
        "field 'leftTv'"), R.id.ivLeftIv, "field 'leftTv'");
    target.ivContentImage = finder.castView(finder.findRequiredView(source, R.id.ivContentImage,
        "field 'ivContentImage'"), R.id.ivContentImage, "field 'ivContentImage'");
    target.etContent = finder.castView(finder.findRequiredView(source, R.id.etContent,
        "field 'etContent'"), R.id.etContent, "field 'etContent'");
  }

  /**
   * Nulls each of the five fields bound above, in the same order, so the activity stops holding
   * its views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.publishTv = null;
    target.leftTv = null;
    target.ivContentImage = null;
    target.etContent = null;
  }
}
