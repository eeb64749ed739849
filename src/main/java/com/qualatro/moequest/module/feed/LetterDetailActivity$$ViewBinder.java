/*
 * Binds the seven views of the letter detail screen into LetterDetailActivity's fields: bind finds
 * each id in the source and casts it to the field type, failing with the quoted field name when an
 * id is absent, and unbind sets the same seven fields back to null.
 */
package com.qualatro.moequest.module.feed;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class LetterDetailActivity$$ViewBinder<T extends LetterDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tvTitle, "field 'essaytitleTv'");
        target.essaytitleTv = finder.castView(view, R.id.tvTitle, "field 'essaytitleTv'");
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.essay_time_tv, "field 'timeTv'");
        target.timeTv = finder.castView(view, R.id.essay_time_tv, "field 'timeTv'");
        view = finder.findRequiredView(source, R.id.essay_wv, "field 'essayWv'");
        target.essayWv = finder.castView(view, R.id.essay_wv, "field 'essayWv'");
        // The ivLeftIv image view lands in the field named leftTv; the id, not the field name,
        // decides which view it is.
        view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
        target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
        view = finder.findRequiredView(source, R.id.ivRightIv, "field 'rightIv'");
        target.rightIv = finder.castView(view, R.id.ivRightIv, "field 'rightIv'");
        // ivRightIv0 is the second toolbar icon, which LetterDetailActivity uses as the collect
        // toggle.
        view = finder.findRequiredView(source, R.id.ivRightIv0, "field 'rightIv0'");
        target.rightIv0 = finder.castView(view, R.id.ivRightIv0, "field 'rightIv0'");
    }

    @Override
    public void unbind(T target) {
        target.essaytitleTv = null;
        target.titleTv = null;
        target.timeTv = null;
        target.essayWv = null;
        target.leftTv = null;
        target.rightIv = null;
        target.rightIv0 = null;
    }
}
