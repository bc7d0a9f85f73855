/*
 * Binds the success list into FreeconsultIntentionSuccessFragment: inject looks up the required
 * view by id and casts it to ListView, and reset clears the field so the view can be released.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class FreeconsultIntentionSuccessFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.intention.FreeconsultIntentionSuccessFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_freeconsult_success_list, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(com.selvotec.android.a_patient.intention.FreeconsultIntentionSuccessFragment target) {
    target.mListView = null;
  }
}
