/*
 * Binds eleven views of the truth-or-dare screen's layout into the activity's package-private
 * fields, and clears them all again on unbind. Every lookup goes through findRequiredView, so a
 * missing id fails at bind time with the quoted field name in the message, rather than leaving a
 * null field for later code to hit.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

/**
 * The bound on T lets one binder serve the activity or any subclass of it, writing straight into
 * the inherited fields.
 */
public class TruthordareActivity$$ViewBinder<T extends com.qualatro.moequest.module.truthordare.TruthordareActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
        target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
        view = finder.findRequiredView(source, R.id.answer_tv, "field 'answerTv'");
        target.answerTv = finder.castView(view, R.id.answer_tv, "field 'answerTv'");
        view = finder.findRequiredView(source, R.id.switch_btn, "field 'switchBtn'");
        target.switchBtn = finder.castView(view, R.id.switch_btn, "field 'switchBtn'");
        view = finder.findRequiredView(source, R.id.card_btn, "field 'cardBtn'");
        target.cardBtn = finder.castView(view, R.id.card_btn, "field 'cardBtn'");
        view = finder.findRequiredView(source, R.id.shake_btn, "field 'shakeBtn'");
        target.shakeBtn = finder.castView(view, R.id.shake_btn, "field 'shakeBtn'");
        view = finder.findRequiredView(source, R.id.bg_rl, "field 'bgRl'");
        target.bgRl = finder.castView(view, R.id.bg_rl, "field 'bgRl'");
        view = finder.findRequiredView(source, R.id.typeimg_iv, "field 'typeimgIv'");
        target.typeimgIv = finder.castView(view, R.id.typeimg_iv, "field 'typeimgIv'");
        view = finder.findRequiredView(source, R.id.leftback, "field 'leftBack'");
        target.leftBack = finder.castView(view, R.id.leftback, "field 'leftBack'");
        view = finder.findRequiredView(source, R.id.toobar_ll, "field 'toobar_ll'");
        target.toobar_ll = finder.castView(view, R.id.toobar_ll, "field 'toobar_ll'");
        // mExpressContainer receives the banner_container view, which the activity later fills
        // with the rendered banner ad.
        view = finder.findRequiredView(source, R.id.banner_container, "field 'mExpressContainer'");
        target.mExpressContainer = finder.castView(view, R.id.banner_container, "field 'mExpressContainer'");
    }

    @Override
    public void unbind(T target) {
        target.titleTv = null;
        target.leftTv = null;
        target.answerTv = null;
        target.switchBtn = null;
        target.cardBtn = null;
        target.shakeBtn = null;
        target.bgRl = null;
        target.typeimgIv = null;
        target.leftBack = null;
        target.toobar_ll = null;
        target.mExpressContainer = null;
    }
}
