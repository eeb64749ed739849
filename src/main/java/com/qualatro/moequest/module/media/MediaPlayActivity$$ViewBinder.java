/*
 * Looks up each required view by its resource id in the source and casts it into the matching
 * field of a MediaPlayActivity, then clears those same fields again on unbind. The activity reads
 * these fields without null checks, so bind has to have run before its initViews touches them.
 * findRequiredView fails when an id is absent from the layout, and the quoted description names
 * the field in that failure. unbind sets all eleven fields bound here back to null, so the target
 * stops holding views once it is torn down.
 */
package com.qualatro.moequest.module.media;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatro.moequest.widget.RatioImageView;
import com.zdkj.truthordare.R;

public class MediaPlayActivity$$ViewBinder<T extends  MediaPlayActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * castView's return type is inferred from the field it is assigned to, so a layout view whose
     * class does not match that field fails at the cast; media_img, for instance, has to be a
     * RatioImageView.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The first three ids are toolbar views, and initViews uses them to set the title text,
        // hide the right icon and turn the left icon into a back button.
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'");
        target.rightIv = finder.castView(view, R.id.ivRightIv, "field 'rightIv'");
        view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftIv'");
        target.leftIv = finder.castView(view, R.id.ivLeftIv, "field 'leftIv'");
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
        // The seek bar is bound here but is only configured once the service connects, in
        // onServiceConnected.
        view = finder.findRequiredView(source, R.id.seekbar, "field 'mSeekBar'");
        target.mSeekBar = finder.castView(view, R.id.seekbar, "field 'mSeekBar'");
    }

    /**
     * Clears exactly the fields that bind assigns, so a field added to bind needs a matching line
     * here.
     */
    @Override public void unbind(T target) {
        target.titleTv = null;
        target.rightIv = null;
        target.leftIv = null;
        target.ratioImageView = null;
        target.mediaContentTv = null;
        target.mediaTitleTv = null;
        target.playImage = null;
        target.layoutZan = null;
        target.layoutComment = null;
        target.layoutMediaList = null;
        target.mSeekBar = null;
    }
}
