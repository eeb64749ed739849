/*
 * Binds FeedFragment's four view fields to views found by id in source and clears them again in
 * unbind. Each findRequiredView call carries the field name, which the finder uses in its error
 * message when the id is absent. castView converts each view to the field's declared type.
 */
package com.qualatro.moequest.module.feed;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class FeedFragment$$ViewBinder<T extends FeedFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.mSwipeRefreshLayout = finder.castView(finder.findRequiredView(source,
        R.id.swipe_refresh, "field 'mSwipeRefreshLayout'"), R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mRecyclerView = finder.castView(finder.findRequiredView(source, R.id.recycle,
        "field 'mRecyclerView'"), R.id.recycle, "field 'mRecyclerView'");
    target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tool_title_tv,
        "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
    target.rightIv = finder.castView(finder.findRequiredView(source, R.id.ivRightIv,
        "field 'rightIv'"), R.id.ivRightIv, "field 'rightIv'");
  }

  /**
   * Clears every bound field so the target no longer holds the views after unbind.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTv = null;
    target.rightIv = null;
  }
}
