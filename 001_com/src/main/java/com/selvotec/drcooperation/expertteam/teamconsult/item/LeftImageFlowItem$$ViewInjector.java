/*
 * Binds the six views of a left-side image row to the fields of a LeftImageFlowItem, and clears
 * them again. inject finds each id in source through the finder, which fails on a missing required
 * view, and casts the view to the field's type, with id_photos cast to HorizontalListView. reset
 * nulls the same six fields.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.item;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;

public class LeftImageFlowItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final LeftImageFlowItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_post_time, "field 'postTime'");
    target.postTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.id_icon_img, "field 'headerImg'");
    target.headerImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = (TextView) view;
    view = finder.findRequiredView(source, R.id.id_photos, "field 'gallery'");
    target.gallery = (HorizontalListView) view;
    view = finder.findRequiredView(source, R.id.id_photo_counts, "field 'photoCount'");
    target.photoCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_privacy, "field 'tvPrivacy'");
    target.tvPrivacy = (TextView) view;
  }

  /**
   * Leaves each field null, so the row must be injected again before it binds data.
   */
  public static void reset(LeftImageFlowItem target) {
    target.postTime = null;
    target.headerImg = null;
    target.name = null;
    target.gallery = null;
    target.photoCount = null;
    target.tvPrivacy = null;
  }
}
