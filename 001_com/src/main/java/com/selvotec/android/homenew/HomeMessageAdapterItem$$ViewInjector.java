/*
 * Binds the six views of a HomeMessageAdapterItem by resource id through ButterKnife's Finder, and
 * reset sets them back to null. inject has to run before bindData touches the fields.
 * findRequiredView takes a description of the target field, which it uses to report a view that is
 * missing from the source layout. The casts assume each id refers to an ImageView or a TextView as
 * declared.
 */
package com.selvotec.android.homenew;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HomeMessageAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HomeMessageAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_home_m_icon, "field 'item_home_m_icon'");
    target.item_home_m_icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_home_m_icon2, "field 'item_home_m_icon2'");
    target.item_home_m_icon2 = (ImageView) view;
    view = finder.findRequiredView(source, R.id.item_home_m_title, "field 'item_home_m_title'");
    target.item_home_m_title = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_home_m_title2, "field 'item_home_m_title2'");
    target.item_home_m_title2 = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_home_m_time, "field 'item_home_m_time'");
    target.item_home_m_time = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_home_m_content, "field 'item_home_m_content'");
    target.item_home_m_content = (TextView) view;
  }

  public static void reset(HomeMessageAdapterItem target) {
    target.item_home_m_icon = null;
    target.item_home_m_icon2 = null;
    target.item_home_m_title = null;
    target.item_home_m_title2 = null;
    target.item_home_m_time = null;
    target.item_home_m_content = null;
  }
}
