/*
 * Fills the eight view fields of a UserInfoActivity from its layout, and nulls them on unbind.
 * bind finds each view by id in the source, which throws through Butter Knife's Finder if the id
 * is missing, then casts it to the field's type. unbind clears the same fields.
 */
package com.qualatro.moequest.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    // UserInfoActivity declares leftTv as an ImageView, so the view with id ivLeftIv must be an
    // ImageView or castView fails.
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.ivRightTv, "field 'rightTv'");
    target.rightTv = finder.castView(view, R.id.ivRightTv, "field 'rightTv'");
    view = finder.findRequiredView(source, R.id.nickname_et, "field 'mNickName'");
    target.mNickName = finder.castView(view, R.id.nickname_et, "field 'mNickName'");
    view = finder.findRequiredView(source, R.id.personality_et, "field 'mPersonality'");
    target.mPersonality = finder.castView(view, R.id.personality_et, "field 'mPersonality'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.headimg_ll, "field 'mHeadimgLL'");
    target.mHeadimgLL = finder.castView(view, R.id.headimg_ll, "field 'mHeadimgLL'");
    view = finder.findRequiredView(source, R.id.headimg_iv, "field 'mHeaderImg'");
    target.mHeaderImg = finder.castView(view, R.id.headimg_iv, "field 'mHeaderImg'");
  }

  /**
   * After this, any use of these fields throws NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.rightTv = null;
    target.mNickName = null;
    target.mPersonality = null;
    target.submitBtn = null;
    target.mHeadimgLL = null;
    target.mHeaderImg = null;
  }
}
