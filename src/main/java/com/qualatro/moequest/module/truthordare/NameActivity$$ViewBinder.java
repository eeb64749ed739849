/*
 * Copies seven view references from the inflated layout into NameActivity's fields, and clears
 * them again on unbind.
 */
package com.qualatro.moequest.module.truthordare;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

//Butterknife生成 ，请忽略
public class NameActivity$$ViewBinder<T extends NameActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Each field is looked up by its layout id and cast to the field's declared type. The quoted
     * field text is what ButterKnife puts in its error when a required view is missing, so a
     * layout without any one of these ids fails at bind time rather than later.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mainText = finder.castView(finder.findRequiredView(source, R.id.textView, "field 'mainText'"), R.id.textView, "field 'mainText'");
        target.random_theme_tv = finder.castView(finder.findRequiredView(source, R.id.random_theme_tv, "field 'random_theme_tv'"), R.id.random_theme_tv, "field 'random_theme_tv'");
        target.ivRightTv = finder.castView(finder.findRequiredView(source, R.id.ivRightTv, "field 'ivRightTv'"), R.id.ivRightTv, "field 'ivRightTv'");
        target.startButton = finder.castView(finder.findRequiredView(source, R.id.button, "field 'startButton'"), R.id.button, "field 'startButton'");
        target.backIv = finder.castView(finder.findRequiredView(source, R.id.ivLeftIv, "field 'backIv'"), R.id.ivLeftIv, "field 'backIv'");
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"), R.id.tool_title_tv, "field 'titleTv'");
        target.spinner1 = finder.castView(finder.findRequiredView(source, R.id.spinner1, "field 'spinner1'"), R.id.spinner1, "field 'spinner1'");
    }

    /**
     * Clears exactly the seven fields set in bind, so the activity keeps no view references after
     * unbinding; settingIv and random_mode_iv are not touched by this binder.
     */
    @Override
    public void unbind(T target) {
        target.mainText = null;
        target.random_theme_tv = null;
        target.ivRightTv = null;
        target.startButton = null;
        target.backIv = null;
        target.titleTv = null;
        target.spinner1 = null;
    }
}
