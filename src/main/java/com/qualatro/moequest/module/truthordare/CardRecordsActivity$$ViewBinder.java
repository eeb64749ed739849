/*
 * Copies the title, back icon, clear-all text and records list views from the layout into
 * CardRecordsActivity's package-visible fields, and releases them in unbind.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class CardRecordsActivity$$ViewBinder<T extends CardRecordsActivity> implements ButterKnife.ViewBinder<T>
{

    /**
     * Each view is required, so a layout without one of these ids fails here and names the field,
     * rather than failing at first use.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source)
    {

        View view;
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
        target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
        view = finder.findRequiredView(source, R.id.ivRightTv, "field 'ivRightTv'");
        target.ivRightTv = finder.castView(view, R.id.ivRightTv, "field 'ivRightTv'");
        view = finder.findRequiredView(source, R.id.recordslist, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recordslist, "field 'mRecyclerView'");

    }


    /**
     * Nulling the fields drops the activity's references to the views so they can be collected.
     */
    @Override
    public void unbind(T target)
    {

        target.titleTv = null;
        target.leftTv = null;
        target.ivRightTv = null;
        target.mRecyclerView = null;

    }
}
