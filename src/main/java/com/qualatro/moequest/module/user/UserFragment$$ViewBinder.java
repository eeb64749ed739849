/*
 * Copies the views of the user tab layout into the matching fields of a UserFragment, and clears
 * them again. bind looks up each view by its resource id in the given source, casts it to the
 * field's declared type and stores it. unbind sets the same thirteen fields back to null. The
 * fields have no access modifier in UserFragment, so this class, in the same package, can assign
 * them directly.
 */
package com.qualatro.moequest.module.user;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserFragment$$ViewBinder<T extends UserFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required: Butter Knife's Finder throws if the id is absent from the source,
   * and the quoted field name goes into that error. castView casts to the target field's type, so
   * a layout view of a different type fails here at bind time.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'mHeaderImg'");
    target.mHeaderImg = finder.castView(view, R.id.iv_head, "field 'mHeaderImg'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'mNameTv'");
    target.mNameTv = finder.castView(view, R.id.tv_name, "field 'mNameTv'");
    view = finder.findRequiredView(source, R.id.relative_feed, "field 'feedRl'");
    target.feedRl = finder.castView(view, R.id.relative_feed, "field 'feedRl'");
    view = finder.findRequiredView(source, R.id.relative_collect, "field 'collectRl'");
    target.collectRl = finder.castView(view, R.id.relative_collect, "field 'collectRl'");
    // Id and field names differ on these two rows. relative_message fills aboutRl and
    // relative_feedback fills agreementRl. UserFragment.onClick branches on these ids for the
    // about and agreement screens.
    view = finder.findRequiredView(source, R.id.relative_message, "field 'aboutRl'");
    target.aboutRl = finder.castView(view, R.id.relative_message, "field 'aboutRl'");
    view = finder.findRequiredView(source, R.id.relative_feedback, "field 'agreementRl'");
    target.agreementRl = finder.castView(view, R.id.relative_feedback, "field 'agreementRl'");
    view = finder.findRequiredView(source, R.id.relative_contact, "field 'contactRl'");
    target.contactRl = finder.castView(view, R.id.relative_contact, "field 'contactRl'");
    view = finder.findRequiredView(source, R.id.relative_setting, "field 'settingRl'");
    target.settingRl = finder.castView(view, R.id.relative_setting, "field 'settingRl'");
    view = finder.findRequiredView(source, R.id.relative_zc, "field 'relativezc'");
    target.relativezc = finder.castView(view, R.id.relative_zc, "field 'relativezc'");
    view = finder.findRequiredView(source, R.id.tv_member, "field 'mMemberTv'");
    target.mMemberTv = finder.castView(view, R.id.tv_member, "field 'mMemberTv'");
    view = finder.findRequiredView(source, R.id.relative_member, "field 'relativeMember'");
    target.relativeMember = finder.castView(view, R.id.relative_member, "field 'relativeMember'");
    view = finder.findRequiredView(source, R.id.relative_sm1, "field 'relative_sm1'");
    target.relative_sm1 = finder.castView(view, R.id.relative_sm1, "field 'relative_sm1'");
    view = finder.findRequiredView(source, R.id.relative_sm2, "field 'relative_sm2'");
    target.relative_sm2 = finder.castView(view, R.id.relative_sm2, "field 'relative_sm2'");
  }

  /**
   * Drops every reference bind set. After this, any use of these fields throws
   * NullPointerException until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mHeaderImg = null;
    target.mNameTv = null;
    target.feedRl = null;
    target.collectRl = null;
    target.aboutRl = null;
    target.agreementRl = null;
    target.contactRl = null;
    target.settingRl = null;
    target.relativezc = null;
    target.mMemberTv = null;
    target.relativeMember = null;
    target.relative_sm1 = null;
    target.relative_sm2 = null;
  }
}
