/*
 * Binds the two list views of HospitalDiseaseFragment from a layout source. inject looks up the
 * expandable list and the plain list by id and casts each onto the fragment's field, and a missing
 * view is an error. reset sets both fields back to null.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalDiseaseFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HospitalDiseaseFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expand_list_view, "field 'mExpandListView'");
    target.mExpandListView = (ExpandableListView) view;
    view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
    target.mListView = (ListView) view;
  }

  public static void reset(HospitalDiseaseFragment target) {
    target.mExpandListView = null;
    target.mListView = null;
  }
}
