/*
 * Binds each of ModifyPwdActivity's six widget fields to the view with the matching id in
 * `source`, and clears them in `unbind`. Each lookup throws, naming the quoted field, if its id is
 * missing.
 */
package com.qualatro.moequest.module.user;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

@SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
public class ModifyPwdActivity$$ViewBinder<T extends com.qualatro.moequest.module.user.ModifyPwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    // `leftTv` is bound to the id `ivLeftIv`, and `castView` turns it into the field's `ImageView`
    // type. `onClick` checks this same id to close the screen.
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    // `submitBtn` must exist in the layout, because `initViews` sets a click listener on it
    // without a null check.
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.old_pwd_et, "field 'oldPwdEt'");
    target.oldPwdEt = finder.castView(view, R.id.old_pwd_et, "field 'oldPwdEt'");
    view = finder.findRequiredView(source, R.id.new_pwd_et, "field 'newPwdEt'");
    target.newPwdEt = finder.castView(view, R.id.new_pwd_et, "field 'newPwdEt'");
    view = finder.findRequiredView(source, R.id.confirm_pwd_et, "field 'confirmPwdEt'");
    target.confirmPwdEt = finder.castView(view, R.id.confirm_pwd_et, "field 'confirmPwdEt'");
  }

  // After this, all six fields are null, and handlers that read them would fail.
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.submitBtn = null;
    target.oldPwdEt = null;
    target.newPwdEt = null;
    target.confirmPwdEt = null;
  }
}
