/*
 * Fills the view fields of a PictorialActivity from its layout and clears them again. bind looks
 * up each of the 19 views by resource id in the given source, casts it to the declared type of the
 * matching field and stores it on the target. unbind sets the same 19 fields back to null. bind
 * must run before the activity touches any of these fields, and after unbind any access to them
 * from the activity throws NullPointerException.
 */
package com.qualatro.moequest.module.pictorial;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class PictorialActivity$$ViewBinder<T extends com.qualatro.moequest.module.pictorial.PictorialActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every pair of calls follows one pattern. findRequiredView fetches the view with that id from
   * source, and its description string names the field in the error ButterKnife raises when a
   * required view is absent. castView then converts the view to the field's type, such as TextView
   * for time_tv or RelativeLayout for pictorial_bottome_rl. A missing id therefore stops binding
   * at that field instead of leaving it null.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused for every lookup; it only carries the found view into the next
    // cast.
    view = finder.findRequiredView(source, R.id.pictorial_bottome_rl, "field 'pictorial_bottome_rl'");
    target.pictorial_bottome_rl = finder.castView(view, R.id.pictorial_bottome_rl, "field 'pictorial_bottome_rl'");
    view = finder.findRequiredView(source, R.id.pictorial_bg_0, "field 'pictorial_bg_0'");
    target.pictorial_bg_0 = finder.castView(view, R.id.pictorial_bg_0, "field 'pictorial_bg_0'");
    view = finder.findRequiredView(source, R.id.pictorial_bg_1, "field 'pictorial_bg_1'");
    target.pictorial_bg_1 = finder.castView(view, R.id.pictorial_bg_1, "field 'pictorial_bg_1'");
    view = finder.findRequiredView(source, R.id.pictorial_bg_2, "field 'pictorial_bg_2'");
    target.pictorial_bg_2 = finder.castView(view, R.id.pictorial_bg_2, "field 'pictorial_bg_2'");
    view = finder.findRequiredView(source, R.id.pictorial_content_tv, "field 'pictorial_content_tv'");
    target.pictorial_content_tv = finder.castView(view, R.id.pictorial_content_tv, "field 'pictorial_content_tv'");
    view = finder.findRequiredView(source, R.id.pictorial_content_tv2, "field 'pictorial_content_tv2'");
    target.pictorial_content_tv2 = finder.castView(view, R.id.pictorial_content_tv2, "field 'pictorial_content_tv2'");
    view = finder.findRequiredView(source, R.id.app_profile, "field 'app_profile'");
    target.app_profile = finder.castView(view, R.id.app_profile, "field 'app_profile'");
    view = finder.findRequiredView(source, R.id.time_tv, "field 'time_tv'");
    target.time_tv = finder.castView(view, R.id.time_tv, "field 'time_tv'");
    view = finder.findRequiredView(source, R.id.time_limit_tv0, "field 'time_limit_tv0'");
    target.time_limit_tv0 = finder.castView(view, R.id.time_limit_tv0, "field 'time_limit_tv0'");
    view = finder.findRequiredView(source, R.id.time_limit_tv1, "field 'time_limit_tv1'");
    target.time_limit_tv1 = finder.castView(view, R.id.time_limit_tv1, "field 'time_limit_tv1'");
    view = finder.findRequiredView(source, R.id.time_limit_tv2, "field 'time_limit_tv2'");
    target.time_limit_tv2 = finder.castView(view, R.id.time_limit_tv2, "field 'time_limit_tv2'");
    view = finder.findRequiredView(source, R.id.past_iv, "field 'past_iv'");
    target.past_iv = finder.castView(view, R.id.past_iv, "field 'past_iv'");
    view = finder.findRequiredView(source, R.id.home_iv, "field 'home_iv'");
    target.home_iv = finder.castView(view, R.id.home_iv, "field 'home_iv'");
    view = finder.findRequiredView(source, R.id.make_iv, "field 'make_iv'");
    target.make_iv = finder.castView(view, R.id.make_iv, "field 'make_iv'");
    view = finder.findRequiredView(source, R.id.load_iv, "field 'load_iv'");
    target.load_iv = finder.castView(view, R.id.load_iv, "field 'load_iv'");
    view = finder.findRequiredView(source, R.id.share_iv, "field 'share_iv'");
    target.share_iv = finder.castView(view, R.id.share_iv, "field 'share_iv'");
    view = finder.findRequiredView(source, R.id.app_qrd2, "field 'app_qrd2'");
    target.app_qrd2 = finder.castView(view, R.id.app_qrd2, "field 'app_qrd2'");
    view = finder.findRequiredView(source, R.id.app_profile2, "field 'app_profile2'");
    target.app_profile2 = finder.castView(view, R.id.app_profile2, "field 'app_profile2'");
    view = finder.findRequiredView(source, R.id.back_iv, "field 'back_iv'");
    target.back_iv = finder.castView(view, R.id.back_iv, "field 'back_iv'");
  }

  /**
   * Releases the target's references to its views, over the same fields and in the same order that
   * bind sets them, so the views are no longer held through the activity. It does not touch the
   * click listeners the activity registered on those views.
   */
  public void unbind(T target) {
    target.pictorial_bottome_rl = null;
    target.pictorial_bg_0 = null;
    target.pictorial_bg_1 = null;
    target.pictorial_bg_2 = null;
    target.pictorial_content_tv = null;
    target.pictorial_content_tv2 = null;
    target.app_profile = null;
    target.time_tv = null;
    target.time_limit_tv0 = null;
    target.time_limit_tv1 = null;
    target.time_limit_tv2 = null;
    target.past_iv = null;
    target.home_iv = null;
    target.make_iv = null;
    target.load_iv = null;
    target.share_iv = null;
    target.app_qrd2 = null;
    target.app_profile2 = null;
    target.back_iv = null;
  }
}
