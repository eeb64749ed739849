/*
 * Binds MoreFragment's title text view, two banner image views and a recycler view to their layout
 * ids, and clears all four fields on unbind.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class MoreFragment$$ViewBinder<T extends MoreFragment> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws if the id is not found in source, so the layout must contain all
        // four ids; castView then casts the found view to the field's type.
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.home_banner0, "field 'homeBanner0'");
        target.homeBanner0 = finder.castView(view, R.id.home_banner0, "field 'homeBanner0'");
        view = finder.findRequiredView(source, R.id.home_banner1, "field 'homeBanner1'");
        target.homeBanner1 = finder.castView(view, R.id.home_banner1, "field 'homeBanner1'");
        view = finder.findRequiredView(source, R.id.home_recycle1, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.home_recycle1, "field 'mRecyclerView'");
    }

    @Override public void unbind(T target) {
        target.titleTv = null;
        target.homeBanner0 = null;
        target.homeBanner1 = null;
        target.mRecyclerView = null;
    }
}
