/*
 * Binds the seven view fields of SettingActivity by id. For each one, bind finds the required view
 * in source and casts it to the field's type, covering the title, the back icon, the three option
 * rows and the two buttons. unbind sets the same seven fields to null. After that, the activity's
 * click handlers and visibility code must not touch them.
 */
package com.qualatro.moequest.module.user;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
 @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field name if the layout lacks that id. Because of this,
    // every id listed here must exist in the settings layout.
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.modify_pwd_ll, "field 'modifyPwdLL'");
    target.modifyPwdLL = finder.castView(view, R.id.modify_pwd_ll, "field 'modifyPwdLL'");
    view = finder.findRequiredView(source, R.id.update_ll, "field 'updateLL'");
    target.updateLL = finder.castView(view, R.id.update_ll, "field 'updateLL'");
    view = finder.findRequiredView(source, R.id.about_ll, "field 'aboutLL'");
    target.aboutLL = finder.castView(view, R.id.about_ll, "field 'aboutLL'");
    view = finder.findRequiredView(source, R.id.submit_btn, "field 'submitBtn'");
    target.submitBtn = finder.castView(view, R.id.submit_btn, "field 'submitBtn'");
    view = finder.findRequiredView(source, R.id.clear_btn, "field 'clearBtn'");
    target.clearBtn = finder.castView(view, R.id.clear_btn, "field 'clearBtn'");
  }

  /**
   * Nulls exactly the fields that bind set. If a new field is added to bind, it must also be added
   * here.
   */
  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
    target.modifyPwdLL = null;
    target.updateLL = null;
    target.aboutLL = null;
    target.submitBtn = null;
    target.clearBtn = null;
  }
}
