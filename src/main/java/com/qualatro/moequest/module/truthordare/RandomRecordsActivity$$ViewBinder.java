/*
 * Connects the records screen's views to RandomRecordsActivity fields. bind finds the title, the
 * back image and the list by id, casts each one and stores it in target, and unbind clears all
 * three fields. If a view is missing, the error names its field using the quoted text.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

/**
 * 文 件 名: RandomRecordsActivity$$ViewBinder
 * 描    述: butterknife自动生成的绑定类
 */
public class RandomRecordsActivity$$ViewBinder<T extends RandomRecordsActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
        target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
        // The view with id recordslist is cast to the RecyclerView type of mRecyclerView.
        view = finder.findRequiredView(source, R.id.recordslist, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recordslist, "field 'mRecyclerView'");
    }

    @Override
    public void unbind(T target)
    {
        target.titleTv = null;
        target.leftTv = null;
        target.mRecyclerView = null;
    }
}
