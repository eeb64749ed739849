/*
 * Fills LetterPublishActivity's title, publish, close and editor fields by id from the inflated
 * source, and sets them back to null on unbind.
 */
package com.qualatro.moequest.module.feed;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class LetterPublishActivity$$ViewBinder<T extends LetterPublishActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
        // findRequiredView throws when the layout lacks an id, and castView fails when the view's
        // type doesn't match the field, so the layout and the field types must agree.
        target.publishTv = finder.castView(finder.findRequiredView(source, R.id.ivRightTv, "field 'publishTv'"), R.id.ivRightTv, "field 'publishTv'");
        target.leftTv = finder.castView(finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'"), R.id.ivLeftIv, "field 'leftTv'");
        target.etContent = finder.castView(finder.findRequiredView(source, R.id.etContent, "field 'etContent'"), R.id.etContent, "field 'etContent'");
    }

    @Override
    public void unbind(T target) {

        target.titleTv = null;
        target.publishTv = null;
        target.leftTv = null;
        target.etContent = null;
    }
}
