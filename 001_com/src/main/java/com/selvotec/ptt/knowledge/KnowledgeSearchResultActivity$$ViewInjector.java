/*
 * Binds the five views of the knowledge search screen. inject looks up each id as a required view
 * and casts it into the matching field, attaching no listeners, since the activity installs its
 * own in setListener. No parent binding runs first. reset nulls the same five fields.
 */
package com.selvotec.ptt.knowledge;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class KnowledgeSearchResultActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.knowledge.KnowledgeSearchResultActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_all, "field 'rlAll'");
    target.rlAll = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.search_icon, "field 'searchIcon'");
    target.searchIcon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_search_clear, "field 'ivSearchClear'");
    target.ivSearchClear = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel'");
    target.tvCancel = (TextView) view;
  }

  public static void reset(com.selvotec.ptt.knowledge.KnowledgeSearchResultActivity target) {
    target.rlAll = null;
    target.searchIcon = null;
    target.etSearch = null;
    target.ivSearchClear = null;
    target.tvCancel = null;
  }
}
