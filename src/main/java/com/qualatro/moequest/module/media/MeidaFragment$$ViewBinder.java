/*
 * Binds MeidaFragment's required views by resource id into its fields and sets them to null again
 * on unbind. It matches the activity's binder except that there is no left toolbar icon, so ten
 * fields are bound. The fragment uses ivRightIv as its button for closing playback and opening the
 * past-media list.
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

public class MeidaFragment$$ViewBinder<T extends MeidaFragment> implements ButterKnife.ViewBinder<T> {
    /**
     * Each pair finds the view in source, failing with the quoted field name if the id is absent,
     * and then casts the view to the field's type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        // rightIv gets a click listener in initViews, and onClick uses it to stop playback before
        // opening PastMediaListActivity.
        view = finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'");
        target.rightIv = finder.castView(view, R.id.ivRightIv, "field 'rightIv'");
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
        target.mSeekBar = finder.castView(view, R.id.seekbar, "field 'mSeekBar'");
    }

    /**
     * Clears the same ten fields that bind assigns, so the two methods must be kept in step.
     */
    @Override public void unbind(T target) {
        target.titleTv = null;
        target.rightIv = null;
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
