/*
 * Binds the essay list's refresh layout, recycler view and toolbar title from the given source
 * into the target fragment's fields. unbind sets those fields back to null.
 */
package com.qualatro.moequest.module.essay;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class EssayFragment$$ViewBinder<T extends EssayFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each required view is looked up by id, cast to its field's type and assigned, in the order
   * refresh layout, list, title.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycle, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recycle, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
    target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
  }

  /**
   * This clears the three fields set by bind.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.titleTv = null;
  }
}
