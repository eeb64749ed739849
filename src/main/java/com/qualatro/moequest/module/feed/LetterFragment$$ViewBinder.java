/*
 * Fills LetterFragment's refresh layout, list, title and right-icon fields by looking up each id
 * in the inflated source and casting the view to the field's type. unbind sets the same fields
 * back to null, so the fragment's code can use them only between the two calls.
 */
package com.qualatro.moequest.module.feed;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class LetterFragment$$ViewBinder<T extends LetterFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView throws, naming the field in its message, if the layout lacks the id.
        target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
        target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'"), R.id.recycle, "field 'mRecyclerView'");
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
        target.rightIv = finder.castView(finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'"), R.id.ivRightIv, "field 'rightIv'");
    }

    @Override
    public void unbind(T target) {

        target.mSwipeRefreshLayout = null;
        target.mRecyclerView = null;
        target.titleTv = null;
        target.rightIv = null;
    }
}
