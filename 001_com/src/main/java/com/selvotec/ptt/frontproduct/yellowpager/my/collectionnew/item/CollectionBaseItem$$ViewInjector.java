/*
 * Fills the six view fields of a CollectionBaseItem from a root view by resource id, and clears
 * them again, in the form ButterKnife looks up for a class; ButterKnife.inject in
 * CollectionBaseItem.init leads here.
 */
package com.selvotec.ptt.frontproduct.yellowpager.my.collectionnew.item;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CollectionBaseItem$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final CollectionBaseItem target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent from the
        // view tree, so every one of these ids must exist in the row layout.
        view = finder.findRequiredView(source, R.id.collection_animation_linear_layout, "field 'linearlayout_animation'");
        target.linearlayout_animation = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.collection_checkbox, "field 'collection_checkbox'");
        target.collection_checkbox = (CheckBox) view;
        view = finder.findRequiredView(source, R.id.collection_item_relative_layout_all, "field 'relativeLayout_all'");
        target.relativeLayout_all = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.collection_item_header, "field 'item_header'");
        target.item_header = (TextView) view;
        view = finder.findRequiredView(source, R.id.collection_item_body, "field 'item_body'");
        target.item_body = (TextView) view;
        view = finder.findRequiredView(source, R.id.collection_item_foot, "field 'item_foot'");
        target.item_foot = (TextView) view;
    }

    /**
     * Sets every injected field back to null; code that touches the row's views after this and
     * before the next inject meets nulls.
     */
    public static void reset(CollectionBaseItem target) {
        target.linearlayout_animation = null;
        target.collection_checkbox = null;
        target.relativeLayout_all = null;
        target.item_header = null;
        target.item_body = null;
        target.item_foot = null;
    }
}
