/*
 * Copies the title text, back icon and mode spinner views from the layout into CardActivity's
 * package-visible fields, and clears those fields again in unbind.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class CardActivity$$ViewBinder<T extends CardActivity> implements ButterKnife.ViewBinder<T>
{
    /**
     * Each lookup is required, so a layout that lacks one of these ids fails here with the quoted
     * field name instead of leaving a null field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
        target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
        view = finder.findRequiredView(source, R.id.spinner1, "field 'spinner1'");
        target.spinner1 = finder.castView(view, R.id.spinner1, "field 'spinner1'");
    }


    @Override
    public void unbind(T target)
    {

        target.titleTv = null;
        target.leftTv = null;
        target.spinner1 = null;
    }
}
