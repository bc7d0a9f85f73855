/*
 * Binds the ListView with id lv_disease_serach from the source into the fragment's
 * lvDiseaseSerach, failing through findRequiredView if the view is absent; reset sets the field
 * back to null.
 */
package com.selvotec.knowledge.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class KnowledgeSearchResultListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final KnowledgeSearchResultListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_disease_serach, "field 'lvDiseaseSerach'");
    target.lvDiseaseSerach = (ListView) view;
  }

  public static void reset(KnowledgeSearchResultListFragment target) {
    target.lvDiseaseSerach = null;
  }
}
