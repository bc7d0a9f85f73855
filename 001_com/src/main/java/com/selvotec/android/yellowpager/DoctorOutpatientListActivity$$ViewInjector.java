/*
 * Binds the pull-to-refresh list view with id ptlv into the activity's mListView field when inject
 * runs, and sets that field back to null when reset runs.
 */
package com.selvotec.android.yellowpager;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;

public class DoctorOutpatientListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.yellowpager.DoctorOutpatientListActivity target, Object source) {
    View view;
    // The quoted description names the field being bound, so a failed lookup can say which field
    // it was for.
    view = finder.findRequiredView(source, R.id.ptlv, "field 'mListView'");
    target.mListView = (PullToRefreshListView) view;
  }

  public static void reset(com.selvotec.android.yellowpager.DoctorOutpatientListActivity target) {
    target.mListView = null;
  }
}
