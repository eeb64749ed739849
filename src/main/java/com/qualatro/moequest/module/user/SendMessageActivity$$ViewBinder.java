/*
 * Binds the four view fields of SendMessageActivity to views in the given source by id. bind looks
 * up each required view and casts it to the field's declared type. unbind sets the same four
 * fields back to null, so the activity no longer holds the views.
 */
package com.qualatro.moequest.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class SendMessageActivity$$ViewBinder<T extends SendMessageActivity> implements ButterKnife.ViewBinder<T> {
 @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field description goes into the failure message if the layout has no view with
    // this id.
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.feedback_et, "field 'feedbackEt'");
    target.feedbackEt = finder.castView(view, R.id.feedback_et, "field 'feedbackEt'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.feedbackEt = null;
    target.submitBtn = null;
  }
}
