/*
 * Connects CollectionBaseItemAdapter's six public view fields to the views found in a row layout,
 * and clears them again. inject looks up each id in the given source through the ButterKnife
 * finder and casts the result to the field's widget type. reset nulls the same six fields so the
 * adapter no longer holds the row's views.
 */
package com.selvotec.ptt.collectionnew.listfragments.listframentitemadapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CollectionBaseItemAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.collectionnew.listfragments.listframentitemadapter.CollectionBaseItemAdapter target, Object source) {
    View view;
    // findRequiredView reports the quoted field name if the id is absent from the source. Each
    // cast assumes the layout declares that id with a matching widget type.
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

  public static void reset(com.selvotec.ptt.collectionnew.listfragments.listframentitemadapter.CollectionBaseItemAdapter target) {
    target.linearlayout_animation = null;
    target.collection_checkbox = null;
    target.relativeLayout_all = null;
    target.item_header = null;
    target.item_body = null;
    target.item_foot = null;
  }
}
