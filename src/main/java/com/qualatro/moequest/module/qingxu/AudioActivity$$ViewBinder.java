/*
 * Wires an AudioActivity's view fields to the views in its layout, and clears them again. bind
 * looks up each id in source through the finder, casts the view to the field's type and stores it
 * on the target. unbind sets the same fourteen fields back to null. bind has to run before the
 * activity reads any of these fields, because they are null until then.
 */
package com.qualatro.moequest.module.qingxu;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class AudioActivity$$ViewBinder<T extends AudioActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each view is required. If an id is absent from source, the finder throws with the quoted
        // field description instead of leaving the field null. castView does the same when the
        // view is not of the field's type.
        View view;
        view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
        // The view with id ivLeftIv is stored in leftTv. AudioActivity.onClick matches that same
        // id to close the screen.
        target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
        view = finder.findRequiredView(source, R.id.media_img, "field 'ratioImageView'");
        target.ratioImageView = finder.castView(view, R.id.media_img, "field 'ratioImageView'");
        view = finder.findRequiredView(source, R.id.media_content_tv, "field 'mediaContentTv'");
        target.mediaContentTv = finder.castView(view, R.id.media_content_tv, "field 'mediaContentTv'");
        view = finder.findRequiredView(source, R.id.media_titile_tv, "field 'mediaTitleTv'");
        target.mediaTitleTv = finder.castView(view, R.id.media_titile_tv, "field 'mediaTitleTv'");
        view = finder.findRequiredView(source, R.id.media_play_iv, "field 'playImage'");
        target.playImage = finder.castView(view, R.id.media_play_iv, "field 'playImage'");
        view = finder.findRequiredView(source, R.id.layoutZan, "field 'layoutZan'");
        target.layoutZan = finder.castView(view, R.id.layoutZan, "field 'layoutZan'");
        view = finder.findRequiredView(source, R.id.layoutComment, "field 'layoutComment'");
        target.layoutComment = finder.castView(view, R.id.layoutComment, "field 'layoutComment'");
        view = finder.findRequiredView(source, R.id.layout_MediaList, "field 'layoutMediaList'");
        target.layoutMediaList = finder.castView(view, R.id.layout_MediaList, "field 'layoutMediaList'");
        view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'");
        // The seek bar stored here gets its range, listener and progress only after the media
        // service connects.
        target.mSeekBar = finder.castView(view, R.id.seekbar, "field 'mSeekBar'");
        view = finder.findRequiredView(source, R.id.title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.audio_type1_tv, "field 'audiotypetv1'");
        target.audiotypetv1 = finder.castView(view, R.id.audio_type1_tv, "field 'audiotypetv1'");
        view = finder.findRequiredView(source, R.id.audio_type2_tv, "field 'audiotypetv2'");
        target.audiotypetv2 = finder.castView(view, R.id.audio_type2_tv, "field 'audiotypetv2'");
        view = finder.findRequiredView(source, R.id.audio_type3_tv, "field 'audiotypetv3'");
        target.audiotypetv3 = finder.castView(view, R.id.audio_type3_tv, "field 'audiotypetv3'");
        view = finder.findRequiredView(source, R.id.audio_type4_tv, "field 'audiotypetv4'");
        target.audiotypetv4 = finder.castView(view, R.id.audio_type4_tv, "field 'audiotypetv4'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every bound field lets the views be released while the target object lives on.
        // Any use of these fields after unbind throws a NullPointerException.
        target.leftTv = null;
        target.ratioImageView = null;
        target.mediaContentTv = null;
        target.mediaTitleTv = null;
        target.playImage = null;
        target.layoutZan = null;
        target.layoutComment = null;
        target.layoutMediaList = null;
        target.mSeekBar = null;
        target.titleTv = null;
        target.audiotypetv1 = null;
        target.audiotypetv2 = null;
        target.audiotypetv3 = null;
        target.audiotypetv4 = null;
    }
}
