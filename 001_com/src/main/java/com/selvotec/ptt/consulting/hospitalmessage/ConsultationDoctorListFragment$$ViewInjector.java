/*
 * Connects the fragment's listView field to the mylistview view found in the source, failing when
 * that view is absent, and reset sets the field back to null.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ConsultationDoctorListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ConsultationDoctorListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mylistview, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(ConsultationDoctorListFragment target) {
    target.listView = null;
  }
}
