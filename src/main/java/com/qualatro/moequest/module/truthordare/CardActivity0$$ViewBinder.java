/*
 * Copies the title text and back icon views from the layout into CardActivity0's package-visible
 * fields, and clears them in unbind.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class CardActivity0$$ViewBinder<T extends CardActivity0> implements ButterKnife.ViewBinder<T>
{

    /**
     * findRequiredView fails with the quoted field name if the layout lacks the id, so a missing
     * view shows up at bind time.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
        target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
    }


    @Override
    public void unbind(T target)
    {

        target.titleTv = null;
        target.leftTv = null;
    }
}
