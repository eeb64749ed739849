/*
 * Connects AnActivity's view fields to the views in its layout, and disconnects them again. bind
 * looks up each id through the finder and casts the result to the field's type. unbind sets the
 * same nine fields back to null, so the activity stops holding those views.
 */
package com.qualatro.moequest.module.truthordare;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class AnActivity$$ViewBinder<T extends AnActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup requires the view to exist and to match the field's type. The quoted text
        // only names the field in the error ButterKnife raises when a lookup or cast fails.
        target.titleTv = finder.castView(finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"),
                R.id.tool_title_tv, "field 'titleTv'");
        target.leftTv = finder.castView(finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'"), R.id.ivLeftIv,
                "field 'leftTv'");
        target.anBg = finder.castView(finder.findRequiredView(source, R.id.an_bg, "field 'anBg'"), R.id.an_bg, "field 'anBg'");
        target.anVoiceTv = finder.castView(finder.findRequiredView(source, R.id.an_voice_tv, "field 'anVoiceTv'"),
                R.id.an_voice_tv, "field 'anVoiceTv'");
        target.anSetTv = finder.castView(finder.findRequiredView(source, R.id.an_set_tv, "field 'anSetTv'"), R.id.an_set_tv,
                "field 'anSetTv'");
        target.anDataTv = finder.castView(finder.findRequiredView(source, R.id.an_data_tv, "field 'anDataTv'"),
                R.id.an_data_tv, "field 'anDataTv'");
        target.anTv = finder.castView(finder.findRequiredView(source, R.id.an_tv, "field 'anTv'"), R.id.an_tv, "field 'anTv'");
        target.anbgimg = finder.castView(finder.findRequiredView(source, R.id.an_bg_img, "field 'anbgimg'"), R.id.an_bg_img,
                "field 'anbgimg'");
        target.anbgcolor = finder.castView(finder.findRequiredView(source, R.id.an_bg_color, "field 'anbgcolor'"), R.id.an_bg_color,
                "field 'anbgcolor'");
    }

    /**
     * This clears exactly the fields that bind set, so a binding added above needs a matching null
     * line here.
     */
    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.leftTv = null;
        target.anBg = null;
        target.anVoiceTv = null;
        target.anSetTv = null;
        target.anDataTv = null;
        target.anTv = null;
        target.anbgimg = null;
        target.anbgcolor = null;
    }

}
