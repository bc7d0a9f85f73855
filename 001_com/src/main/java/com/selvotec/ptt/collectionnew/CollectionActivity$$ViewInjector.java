/*
 * Binds the views of CollectionActivity's layout to its fields and routes their clicks to its
 * single onClick handler. inject looks up each view by id on the given source through the
 * ButterKnife finder, casts it to the field's type and stores it on the target. For five of the
 * seven views it also installs a click listener. reset nulls the same seven fields so the activity
 * stops holding those views.
 */
package com.selvotec.ptt.collectionnew;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CollectionActivity$$ViewInjector {
    /**
     * The description string names the field and method each id serves, and ButterKnife uses it in
     * the error it raises when a required view is absent. Each cast fails with ClassCastException
     * if the layout gives that id a different view type.
     */
    public static void inject(final ButterKnife.Finder finder, final com.selvotec.ptt.collectionnew.CollectionActivity target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.action_bar_title, "field 'bar_title' and method 'onClick'");
        target.bar_title = (TextView) view;
        // DebouncingOnClickListener ignores further clicks that arrive right after one it has just
        // passed on, so a quick double tap does not run onClick twice. doClick hands the clicked
        // view through so onClick can switch on its id.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.action_bar_left, "field 'bar_left' and method 'onClick'");
        target.bar_left = (ImageView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.action_bar_right, "field 'bar_right' and method 'onClick'");
        target.bar_right = (TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        // under_relative and checkBoxAll are only bound and get no click listener here.
        view = finder.findRequiredView(source, R.id.under_relative, "field 'under_relative'");
        target.under_relative = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.delete_item, "field 'delete_item' and method 'onClick'");
        target.delete_item = (TextView) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.lin_select_all, "field 'lin_select_all' and method 'onClick'");
        target.lin_select_all = (LinearLayout) view;
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            android.view.View p0
                    ) {
                        target.onClick(p0);
                    }
                }
        );
        view = finder.findRequiredView(source, R.id.collection_checkbox_all, "field 'checkBoxAll'");
        target.checkBoxAll = (CheckBox) view;
    }

    /**
     * Clears every field set by inject so the target keeps no reference to the old view tree; the
     * listeners already attached to those views are left as they are.
     */
    public static void reset(com.selvotec.ptt.collectionnew.CollectionActivity target) {
        target.bar_title = null;
        target.bar_left = null;
        target.bar_right = null;
        target.under_relative = null;
        target.delete_item = null;
        target.lin_select_all = null;
        target.checkBoxAll = null;
    }
}
