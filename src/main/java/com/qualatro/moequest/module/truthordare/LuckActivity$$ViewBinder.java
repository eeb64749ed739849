/*
 * Binds LuckActivity's two toolbar fields, the title TextView and the back ImageView, from their
 * ids, and sets both to null on unbind. A missing id makes bind fail with the quoted field name.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class LuckActivity$$ViewBinder<T extends LuckActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
  }

  @Override public void unbind(T target) {
    target.titleTv = null;
    target.leftTv = null;
  }
}
