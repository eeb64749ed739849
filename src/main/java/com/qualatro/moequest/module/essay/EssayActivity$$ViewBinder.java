/*
 * Fills the essay screen's view fields and clears them again. bind looks up each layout id in the
 * source through the Finder and casts the found view to the field's type. unbind sets the same
 * eight fields back to null, so the activity keeps no view references. Any field read before bind
 * runs is still null.
 */
package com.qualatro.moequest.module.essay;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class EssayActivity$$ViewBinder<T extends EssayActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycle, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.essay_banner0, "field 'essayBanner0'");
        target.essayBanner0 = finder.castView(view, R.id.essay_banner0, "field 'essayBanner0'");
        view = finder.findRequiredView(source, R.id.essay_banner1, "field 'essayBanner1'");
        target.essayBanner1 = finder.castView(view, R.id.essay_banner1, "field 'essayBanner1'");
        view = finder.findRequiredView(source, R.id.essay_banner2, "field 'essayBanner2'");
        target.essayBanner2 = finder.castView(view, R.id.essay_banner2, "field 'essayBanner2'");
        view = finder.findRequiredView(source, R.id.essay_banner3, "field 'essayBanner3'");
        target.essayBanner3 = finder.castView(view, R.id.essay_banner3, "field 'essayBanner3'");
        view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'ivLeftIv'");
        target.ivLeftIv = finder.castView(view, R.id.ivLeftIv, "field 'ivLeftIv'");
    }

    @Override
    public void unbind(T target) {
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.titleTv = null;
        target.essayBanner0 = null;
        target.essayBanner1 = null;
        target.essayBanner2 = null;
        target.essayBanner3 = null;
        target.ivLeftIv = null;
    }
}
