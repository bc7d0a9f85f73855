/*
 * Binds a keyword row's holder to its single text view, found by id in the row view, with the
 * finder throwing if it is absent; reset clears that reference.
 */
package com.selvotec.biz.simpleclinic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchMedicalKeywordsAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, SearchMedicalKeywordsAdapter.ViewHolder target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.tv_search_keywords, "field 'tvSearchKeywords'");
    target.tvSearchKeywords = ((TextView) view);
  }

  public static void reset(SearchMedicalKeywordsAdapter.ViewHolder target)
  {
    target.tvSearchKeywords = null;
  }
}
