/*
 * ButterKnife binder for FeedDetailActivity. bind looks up five required views in the source by id
 * and casts each into a field of the target. unbind nulls the same five fields.
 */
package com.qualatro.moequest.module.feed;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class FeedDetailActivity$$ViewBinder<T extends com.qualatro.moequest.module.feed.FeedDetailActivity> implements ButterKnife.ViewBinder<T>
{
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
        target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
        view = finder.findRequiredView(source, R.id.ivRightTv, "field 'deleteTv'");
        target.deleteTv = finder.castView(view, R.id.ivRightTv, "field 'deleteTv'");
        view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recycle, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target)
    {
        // Clearing these fields lets the target drop its view references after unbinding.
        target.titleTv = null;
        target.leftTv = null;
        target.deleteTv = null;
        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
    }
}
