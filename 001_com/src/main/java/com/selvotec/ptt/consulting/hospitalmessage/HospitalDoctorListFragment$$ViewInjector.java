/*
 * Binds the fragment's list view: inject looks up the required view with id mylistview in the
 * source and assigns it to listView, and reset sets that field back to null.
 */
package com.selvotec.ptt.consulting.hospitalmessage;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalDoctorListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder,
      final com.selvotec.ptt.consulting.hospitalmessage.HospitalDoctorListFragment target,
      Object source) {
    View view = finder.findRequiredView(source, R.id.mylistview, "field 'listView'");
    target.listView = (ListView) view;
  }

  public static void reset(
      com.selvotec.ptt.consulting.hospitalmessage.HospitalDoctorListFragment target) {
    target.listView = null;
  }
}
