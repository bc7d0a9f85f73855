/*
 * Fills SearchHistoryActivity's search field, clear icon and cancel button from their layout ids,
 * and sets them back to null on reset.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchHistoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchHistoryActivity target, Object source) {
    View view;
    // findRequiredView fails if the id is absent, so the layout must contain all three views; the
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.et_search, "field 'mEtSearch'");
    target.mEtSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'mIvSearchClear'");
    target.mIvSearchClear = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel'");
    target.mTvCancel = (TextView) view;
  }

  public static void reset(SearchHistoryActivity target) {
    target.mEtSearch = null;
    target.mIvSearchClear = null;
    target.mTvCancel = null;
  }
}
