/*
 * Binds BatteryFragment's title, eight value text views and tips row to the views with matching
 * ids, and unbind clears the same ten fields. Each lookup is required, so a missing id or a view
 * of the wrong type throws with the quoted field description instead of leaving the field null.
 */
package com.qualatro.moequest.module.qingxu;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class BatteryFragment$$ViewBinder<T extends BatteryFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view with id tool_title_tv lands in titleTv, which initViews fills with the menu_3
        // string.
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.health1_tv, "field 'health1Tv'");
        target.health1Tv = finder.castView(view, R.id.health1_tv, "field 'health1Tv'");
        view = finder.findRequiredView(source, R.id.health2_tv, "field 'health2Tv'");
        target.health2Tv = finder.castView(view, R.id.health2_tv, "field 'health2Tv'");
        view = finder.findRequiredView(source, R.id.health3_tv, "field 'health3Tv'");
        target.health3Tv = finder.castView(view, R.id.health3_tv, "field 'health3Tv'");
        view = finder.findRequiredView(source, R.id.health4_tv, "field 'health4Tv'");
        target.health4Tv = finder.castView(view, R.id.health4_tv, "field 'health4Tv'");
        view = finder.findRequiredView(source, R.id.health5_tv, "field 'health5Tv'");
        target.health5Tv = finder.castView(view, R.id.health5_tv, "field 'health5Tv'");
        view = finder.findRequiredView(source, R.id.health6_tv, "field 'health6Tv'");
        target.health6Tv = finder.castView(view, R.id.health6_tv, "field 'health6Tv'");
        view = finder.findRequiredView(source, R.id.health7_tv, "field 'health7Tv'");
        target.health7Tv = finder.castView(view, R.id.health7_tv, "field 'health7Tv'");
        view = finder.findRequiredView(source, R.id.health8_tv, "field 'health8Tv'");
        target.health8Tv = finder.castView(view, R.id.health8_tv, "field 'health8Tv'");
        // The tips row bound here is the row whose click opens the battery tips article.
        view = finder.findRequiredView(source, R.id.health_tips_ll, "field 'health_tips_ll'");
        target.health_tips_ll = finder.castView(view, R.id.health_tips_ll, "field 'health_tips_ll'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields after the view is gone lets the views be released. The fragment must
        // not read these fields again until the next bind.
        target.titleTv = null;
        target.health1Tv = null;
        target.health2Tv = null;
        target.health3Tv = null;
        target.health4Tv = null;
        target.health5Tv = null;
        target.health6Tv = null;
        target.health7Tv = null;
        target.health8Tv = null;
        target.health_tips_ll = null;
    }
}
