/*
 * Connects the play screen's views to the PlayFragment fields that hold them. bind looks up the
 * title and the five row views by resource id in source, casts each one and stores it in the
 * matching field of target. The quoted field text names the field in the error raised when a
 * required view is missing. unbind clears the same six fields, so target keeps no references to
 * views after it.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

/**
 * 文 件 名: PlayFragment$$ViewBinder
 * 描    述: butterknife自动生成的绑定类
 */
public class PlayFragment$$ViewBinder<T extends PlayFragment> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.play_ll1, "field 'playLL1'");
        target.playLL1 = finder.castView(view, R.id.play_ll1, "field 'playLL1'");
        view = finder.findRequiredView(source, R.id.play_ll2, "field 'playLL2'");
        target.playLL2 = finder.castView(view, R.id.play_ll2, "field 'playLL2'");
        view = finder.findRequiredView(source, R.id.play_ll3, "field 'playLL3'");
        target.playLL3 = finder.castView(view, R.id.play_ll3, "field 'playLL3'");
        view = finder.findRequiredView(source, R.id.play_ll4, "field 'playLL4'");
        target.playLL4 = finder.castView(view, R.id.play_ll4, "field 'playLL4'");
        view = finder.findRequiredView(source, R.id.play_ll5, "field 'playLL5'");
        target.playLL5 = finder.castView(view, R.id.play_ll5, "field 'playLL5'");
    }

    /**
     * Sets every field that bind filled back to null; the fragment must not touch these views
     * after this call.
     */
    @Override
    public void unbind(T target)
    {
        target.titleTv = null;
        target.playLL1 = null;
        target.playLL2 = null;
        target.playLL3 = null;
        target.playLL4 = null;
        target.playLL5 = null;
    }
}
