/*
 * Copies the add, batch-add and list views of a CustomFragment1 into its fields by id through
 * ButterKnife's Finder, and sets those fields back to null on unbind.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import com.zdkj.truthordare.R;

public class CustomFragment1$$ViewBinder<T extends CustomFragment1> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails instead of returning null when the id is absent, and the quoted
        // text names the field in that error.
        view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
        target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");
        view = finder.findRequiredView(source, R.id.add_more_btn, "field 'addMoreBtn'");
        target.addMoreBtn = finder.castView(view, R.id.add_more_btn, "field 'addMoreBtn'");
        view = finder.findRequiredView(source, R.id.list_lv, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_lv, "field 'listView'");
    }

    @Override
    public void unbind(T target) {
        target.addBtn = null;
        target.addMoreBtn = null;
        target.listView = null;
    }
}
