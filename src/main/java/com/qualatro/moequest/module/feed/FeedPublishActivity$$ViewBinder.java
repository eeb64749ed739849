package com.qualatro.moequest.module.feed;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

/**
 * Binds the five views of activity_feed_publish by id. Each is required, so a missing id fails
 * when binding.
 */
public class FeedPublishActivity$$ViewBinder<T extends FeedPublishActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tool_title_tv,
        "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
    // The publish button has id ivRightTv, which onClick matches to send the post.
    target.publishTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.ivRightTv,
        "field 'publishTv'"), R.id.ivRightTv, "field 'publishTv'");
    target.leftTv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivLeftIv,
        "field 'leftTv'"), R.id.ivLeftIv, "field 'leftTv'");
    target.ivContentImage = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivContentImage,
        "field 'ivContentImage'"), R.id.ivContentImage, "field 'ivContentImage'");
    target.etContent = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.etContent,
        "field 'etContent'"), R.id.etContent, "field 'etContent'");
  }

  /**
   * Drops the view references so the activity keeps no views after unbinding.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.publishTv = null;
    target.leftTv = null;
    target.ivContentImage = null;
    target.etContent = null;
  }
}
