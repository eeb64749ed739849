/*
 * Binds each of LoginActivity2's six widget fields to the view with the matching id in `source`,
 * and clears them again in `unbind`. The fields stay null until `bind` runs.
 */
package com.qualatro.moequest.module.user;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

@SuppressWarnings({"unchecked", "UnnecessaryLocalVariable"})
public class LoginActivity2$$ViewBinder<T extends com.qualatro.moequest.module.user.LoginActivity2> implements ButterKnife.ViewBinder<T> {
  // `findRequiredView` throws if the id is not found, naming the quoted field in the error.
  // `castView` then turns the found view into the field's declared type, such as `EditText` or
  // `Button`.
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tel_num_et, "field 'telNumEt'");
    target.telNumEt = finder.castView(view, R.id.tel_num_et, "field 'telNumEt'");
    view = finder.findRequiredView(source, R.id.password_et, "field 'passwordEt'");
    target.passwordEt = finder.castView(view, R.id.password_et, "field 'passwordEt'");
    view = finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn'");
    target.loginBtn = finder.castView(view, R.id.login_btn, "field 'loginBtn'");
    // The field `registerBtn` is bound to the id `btRegister`, which is the id `onClick` switches
    // on for registration.
    view = finder.findRequiredView(source, R.id.btRegister, "field 'registerBtn'");
    target.registerBtn = finder.castView(view, R.id.btRegister, "field 'registerBtn'");
    view = finder.findRequiredView(source, R.id.close_iv, "field 'closeIv'");
    target.closeIv = finder.castView(view, R.id.close_iv, "field 'closeIv'");
    view = finder.findRequiredView(source, R.id.forget_pwd, "field 'forget_pwd'");
    target.forget_pwd = finder.castView(view, R.id.forget_pwd, "field 'forget_pwd'");
  }

  // Nulls all six fields so the activity no longer holds its views. Code that reads these fields
  // after this point would hit null.
  @Override public void unbind(T target) {
    target.telNumEt = null;
    target.passwordEt = null;
    target.loginBtn = null;
    target.registerBtn = null;
    target.closeIv = null;
    target.forget_pwd = null;
  }
}
