/*
 * Connects the answer-book screen's views to QuestionBookActivity fields. bind finds the title,
 * the back image, the answer button and the result text by id, casts each one and stores it in
 * target. If a view is missing, the error names its field using the quoted text. unbind clears all
 * four fields afterwards.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

/**
 * 文 件 名: QuestionBookActivity$$ViewBinder
 * 描    述: butterknife自动生成的绑定类
 */
public class QuestionBookActivity$$ViewBinder<T extends QuestionBookActivity> implements ButterKnife.ViewBinder<T>
{

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.tool_title_tv, "field 'titleTv'");
        target.titleTv = finder.castView(view, R.id.tool_title_tv, "field 'titleTv'");
        // The view with id ivLeftIv is stored in the field leftTv, the same id that onClick checks
        // to finish the screen.
        view = finder.findRequiredView(source, R.id.ivLeftIv, "field 'leftTv'");
        target.leftTv = finder.castView(view, R.id.ivLeftIv, "field 'leftTv'");
        view = finder.findRequiredView(source, R.id.find_answer_btn, "field 'findAnswerBtn'");
        target.findAnswerBtn = finder.castView(view, R.id.find_answer_btn, "field 'findAnswerBtn'");
        view = finder.findRequiredView(source, R.id.result_tv, "field 'resultTv'");
        target.resultTv = finder.castView(view, R.id.result_tv, "field 'resultTv'");
    }

    @Override
    public void unbind(T target)
    {
        target.titleTv = null;
        target.leftTv = null;
        target.findAnswerBtn = null;
        target.resultTv = null;
    }
}
