/*
 * Binds the six view fields of TaInfoActivity by id. bind finds each required view in source and
 * casts it to the field's declared type. unbind sets the same six fields back to null. initData's
 * callbacks write to these fields, so they must not run after unbind.
 */
package com.qualatro.moequest.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class TaInfoActivity$$ViewBinder<T extends TaInfoActivity> implements ButterKnife.ViewBinder<T> {
 @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    // The view with id iv_head is cast to CircleImageView, the type of mHeaderImg. The layout must
    // declare that class at this id, or the cast fails.
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHeaderImg'");
    target.mHeaderImg = finder.castView(view, R.id.iv_head, "field 'mHeaderImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.tv_personality, "field 'mPersionlityTv'");
    target.mPersionlityTv = finder.castView(view, R.id.tv_personality, "field 'mPersionlityTv'");
    view = finder.findRequiredView(source, R.id.send_btn, "field 'mSendBtn'");
    target.mSendBtn = finder.castView(view, R.id.send_btn, "field 'mSendBtn'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.mHeaderImg = null;
    target.mNameTv = null;
    target.mPersionlityTv = null;
    target.mSendBtn = null;
  }
}
