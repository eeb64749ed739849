/*
 * Binds AnDataActivity's title, back icon and best-score text to their layout views, and nulls the
 * three fields on unbind. A missing view or a wrong type makes bind fail with the quoted field
 * name.
 */
package com.qualatro.moequest.module.truthordare;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class AnDataActivity$$ViewBinder<T extends AnDataActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"),
                R.id.tool_title_tv, "field 'titleTv'");
        target.leftTv = finder.castView(finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'"), R.id.ivLeftIv,
                "field 'leftTv'");
        target.bestTv = finder.castView(finder.findRequiredView(source, R.id.best_data_tv, "field 'bestTv'"), R.id.best_data_tv,
                "field 'bestTv'");
    }

    /**
     * This clears the same three fields that bind set.
     */
    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.leftTv = null;
        target.bestTv = null;
    }

}
