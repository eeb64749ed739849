/*
 * Connects MainActivity's four view fields to views in its layout by id: bind looks up each
 * required view in source and casts it to the field's type, and unbind sets the same fields back
 * to null. Each quoted field name is passed to the finder for use in its error message when a view
 * is missing or has the wrong type.
 */
package com.qualatro.moequest.module.commonality;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.google.android.material.navigation.NavigationView;
import com.zdkj.truthordare.R;

import me.majiajie.pagerbottomtabstrip.PagerBottomTabLayout;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T>{
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, R.id.drawer_layout, "field 'mDrawerLayout'");
        target.mDrawerLayout = finder.castView(view, R.id.drawer_layout, "field 'mDrawerLayout'");
        view = finder.findRequiredView(source, R.id.nav_view, "field 'mNavigationView'");
        target.mNavigationView = finder.castView(view, R.id.nav_view, "field 'mNavigationView'");
        view = finder.findRequiredView(source, R.id.bottom_tab, "field 'mBottomTab'");
        target.mBottomTab = finder.castView(view, R.id.bottom_tab, "field 'mBottomTab'");
    }

    /**
     * Clearing the fields drops the activity's references to its views, so bind must run again
     * before any of these fields is read.
     */
    @Override public void unbind(T target) {
        target.mToolbar = null;
        target.mDrawerLayout = null;
        target.mNavigationView = null;
        target.mBottomTab = null;
    }
}
