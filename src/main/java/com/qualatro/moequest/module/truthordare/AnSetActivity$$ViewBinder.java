/*
 * Connects AnSetActivity's title, back icon, the reset, colour and image rows and the two switch
 * icons to their layout views, and clears them on unbind. Each lookup requires the view to exist
 * and casts it to the field's type. The quoted field name identifies the binding in any resulting
 * error.
 */
package com.qualatro.moequest.module.truthordare;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class AnSetActivity$$ViewBinder<T extends AnSetActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"),
                R.id.tool_title_tv, "field 'titleTv'");
        target.leftTv = finder.castView(finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'"), R.id.ivLeftIv,
                "field 'leftTv'");
        target.resetll = finder.castView(finder.findRequiredView(source, R.id.reset_ll, "field 'resetll'"), R.id.reset_ll,
                "field 'resetll'");
        target.colorll = finder.castView(finder.findRequiredView(source, R.id.color_ll, "field 'colorll'"), R.id.color_ll,
                "field 'colorll'");
        target.imagell = finder.castView(finder.findRequiredView(source, R.id.image_ll, "field 'imagell'"), R.id.image_ll,
                "field 'imagell'");
        // These are the switch icons for the vibrate flag (insert) and the falling flag (pull)
        // that AnActivity reads.
        target.insertIV = finder.castView(finder.findRequiredView(source, R.id.insert_iv, "field 'insertIV'"), R.id.insert_iv,
                "field 'insertIV'");
        target.pullIV = finder.castView(finder.findRequiredView(source, R.id.pull_iv, "field 'pullIV'"), R.id.pull_iv,
                "field 'pullIV'");
    }

    /**
     * Sets all seven bound fields back to null, matching bind one for one.
     */
    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.leftTv = null;
        target.resetll = null;
        target.colorll = null;
        target.imagell = null;
        target.insertIV = null;
        target.pullIV = null;
    }

}
