/*
 * Binds LuckFragment's titleTv field to the tool_title_tv view when the fragment's views are
 * bound, and sets it back to null on unbind so the fragment keeps no stale view.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class LuckFragment$$ViewBinder<T extends LuckFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
    }

    @Override public void unbind(T target) {
        target.titleTv = null;
    }
}
