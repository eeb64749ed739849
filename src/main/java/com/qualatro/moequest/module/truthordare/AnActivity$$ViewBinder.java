package com.qualatro.moequest.module.truthordare;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

/**
 * ButterKnife binder that fills AnActivity's package-private fields. Those fields cannot become
 * private without breaking this class.
 */
public class AnActivity$$ViewBinder<T extends AnActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws, naming the field, if the id is missing from the layout.
        // castView checks that the view has the expected type.
        target.titleTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'"),
                R.id.tool_title_tv, "field 'titleTv'");
        target.leftTv = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'"), R.id.ivLeftIv,
                "field 'leftTv'");
        target.anBg = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.an_bg, "field 'anBg'"), R.id.an_bg, "field 'anBg'");
        target.anVoiceTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.an_voice_tv, "field 'anVoiceTv'"),
                R.id.an_voice_tv, "field 'anVoiceTv'");
        target.anSetTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.an_set_tv, "field 'anSetTv'"), R.id.an_set_tv,
                "field 'anSetTv'");
        target.anDataTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.an_data_tv, "field 'anDataTv'"),
                R.id.an_data_tv, "field 'anDataTv'");
        target.anTv = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.an_tv, "field 'anTv'"), R.id.an_tv, "field 'anTv'");
        target.anbgimg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.an_bg_img, "field 'anbgimg'"), R.id.an_bg_img,
                "field 'anbgimg'");
        target.anbgcolor = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.an_bg_color, "field 'anbgcolor'"), R.id.an_bg_color,
                "field 'anbgcolor'");
    }

    @Override
    public void unbind(T target) {
        // Clears every view reference on unbind. Any later use of these fields in AnActivity gets
        // null.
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
