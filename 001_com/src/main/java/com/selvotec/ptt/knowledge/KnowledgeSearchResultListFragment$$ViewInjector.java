/*
 * Binds the required list view with id lv_disease_serach from the source onto the fragment's
 * lvDiseaseSerach field through the ButterKnife finder, and reset sets that field back to null.
 */
package com.selvotec.ptt.knowledge;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class KnowledgeSearchResultListFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final KnowledgeSearchResultListFragment target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.lv_disease_serach, "field 'lvDiseaseSerach'");
    target.lvDiseaseSerach = ((ListView)view);
  }

  public static void reset(KnowledgeSearchResultListFragment target)
  {
    target.lvDiseaseSerach = null;
  }
}
