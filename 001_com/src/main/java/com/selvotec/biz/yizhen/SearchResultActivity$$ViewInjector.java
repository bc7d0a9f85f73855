/*
 * Binds SearchResultActivity's search icon, search box, clear icon and cancel text from the source
 * view tree to its fields, and reset sets them back to null. Every lookup goes through
 * findRequiredView, so inject fails with the quoted field name if any of the four ids is missing
 * from the layout.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.SearchResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
    target.searchIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear'");
    target.ivSearchClear = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) view;
  }
  public static void reset(com.selvotec.biz.yizhen.SearchResultActivity target) {
    target.searchIcon = null;
    target.etSearch = null;
    target.ivSearchClear = null;
    target.tvCancel = null;
  }
}
