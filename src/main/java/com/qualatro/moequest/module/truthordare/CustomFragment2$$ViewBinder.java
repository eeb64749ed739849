/*
 * Binds the add, batch-add and list views of a CustomFragment2 to its fields by id using
 * ButterKnife's Finder, and unbind nulls them so the fragment stops holding the old views.
 */
package com.qualatro.moequest.module.truthordare;

import android.view.View;

import butterknife.ButterKnife;

import com.zdkj.truthordare.R;

public class CustomFragment2$$ViewBinder<T extends CustomFragment2>
        implements ButterKnife.ViewBinder<T>
{
    public void bind(ButterKnife.Finder finder, T target, Object source)
    {
        // A missing id makes findRequiredView fail with the quoted field name rather than return
        // null.
        View view = finder.findRequiredView(source, R.id.add_btn, "field 'addBtn'");
        target.addBtn = finder.castView(view, R.id.add_btn, "field 'addBtn'");
        view = finder.findRequiredView(source, R.id.add_more_btn, "field 'addMoreBtn'");
        target.addMoreBtn = finder.castView(view, R.id.add_more_btn, "field 'addMoreBtn'");
        view = finder.findRequiredView(source, R.id.list_lv, "field 'listView'");
        target.listView = finder.castView(view, R.id.list_lv, "field 'listView'");
    }

    public void unbind(T target)
    {
        target.addBtn = null;
        target.addMoreBtn = null;
        target.listView = null;
    }
}
