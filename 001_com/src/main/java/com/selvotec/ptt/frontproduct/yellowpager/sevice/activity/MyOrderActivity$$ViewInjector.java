/*
 * Binds the views of the order list screen to its fields and unbinds them again. inject looks up
 * eight views by resource id in the given source, each as a required lookup, and casts each one to
 * its field's type. reset sets the same eight fields back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.ScrollMonitorListView;

public class MyOrderActivity$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, whose last argument names the field for the error
   * raised when the id is missing. Each cast must match the view class used in the layout, or a
   * ClassCastException is thrown.
   */
  public static void inject(ButterKnife.Finder finder, final MyOrderActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
    target.btnTitleLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title, "field 'btnTitle'");
    target.btnTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.list, "field 'listView'");
    target.listView = (ScrollMonitorListView) view;
    view = finder.findRequiredView(source, R.id.swipeLayout, "field 'swipeLayout'");
    target.swipeLayout = (SwipeRefreshLayout) view;
    view = finder.findRequiredView(source, R.id.ptt_no_net_icon, "field 'pttNoNetIcon'");
    target.pttNoNetIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_net_not_work, "field 'tvNetNotWork'");
    target.tvNetNotWork = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_reload, "field 'btnReload'");
    target.btnReload = (Button) view;
    view = finder.findRequiredView(source, R.id.layout_error, "field 'layoutError'");
    target.layoutError = (RelativeLayout) view;
  }

  /**
   * Clears exactly the fields that inject sets, in the same order. After this the activity must
   * not touch these views until inject runs again.
   */
  public static void reset(MyOrderActivity target) {
    target.btnTitleLeft = null;
    target.btnTitle = null;
    target.listView = null;
    target.swipeLayout = null;
    target.pttNoNetIcon = null;
    target.tvNetNotWork = null;
    target.btnReload = null;
    target.layoutError = null;
  }
}
