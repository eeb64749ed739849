/*
 * Looks up each view the contact screen needs by its resource id and stores it in the matching
 * field of the activity, then clears those fields again in unbind. bind must run before the
 * activity touches any of these fields. findRequiredView throws if an id is absent from the
 * layout, and castView converts the found view to the field's declared type.
 */
package com.qualatro.moequest.module.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class ContactActivity$$ViewBinder<T extends ContactActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_tv, "field 'contentTv'");
    target.contentTv = finder.castView(view, R.id.content_tv, "field 'contentTv'");
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    // leftTv is declared as an ImageView despite its name, so the view with id ivLeftIv must be an
    // image view for the cast to succeed.
    view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
    target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    view = finder.findRequiredView(source, R.id.score_ll, "field 'score_ll'");
    target.score_ll = finder.castView(view, R.id.score_ll, "field 'score_ll'");
    view = finder.findRequiredView(source, R.id.score_tv, "field 'scoreTv'");
    target.scoreTv = finder.castView(view, R.id.score_tv, "field 'scoreTv'");
    view = finder.findRequiredView(source, R.id.love_tv, "field 'loveTv'");
    target.loveTv = finder.castView(view, R.id.love_tv, "field 'loveTv'");
    view = finder.findRequiredView(source, R.id.cup_tv, "field 'cupTv'");
    target.cupTv = finder.castView(view, R.id.cup_tv, "field 'cupTv'");
    view = finder.findRequiredView(source, R.id.memberopen_tv, "field 'memberopen_tv'");
    target.memberopen_tv = finder.castView(view, R.id.memberopen_tv, "field 'memberopen_tv'");
  }

  /**
   * unbind nulls every field that bind assigned, so the activity keeps no references to the old
   * views.
   */
  @Override public void unbind(T target) {
    target.contentTv = null;
    target.titleTv = null;
    target.leftTv = null;
    target.score_ll = null;
    target.scoreTv = null;
    target.loveTv = null;
    target.cupTv = null;
    target.memberopen_tv = null;
  }
}
