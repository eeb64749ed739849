/*
 * Looks up five views of RegisterInfoActivity by resource id and stores each in the activity's
 * package-visible field of the same name. Every lookup is required, so a layout missing any of
 * these ids fails binding with an error that names the field. unbind later clears the same fields.
 */
package com.qualatro.moequest.module.user;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class RegisterInfoActivity$$ViewBinder<T extends com.qualatro.moequest.module.user.RegisterInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.ivRightTv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.ivRightTv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.etNickname, "field 'userNameEt'");
    target.userNameEt = finder.castView(view, R.id.etNickname, "field 'userNameEt'");
    view = finder.findRequiredView(source, R.id.ivHeadImg, "field 'ivHeadImg'");
    target.ivHeadImg = finder.castView(view, R.id.ivHeadImg, "field 'ivHeadImg'");
  }

  /**
   * Nulls the same five fields that bind set, so the activity stops holding references to those
   * views.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.rightTv = null;
    target.userNameEt = null;
    target.ivHeadImg = null;
  }
}
