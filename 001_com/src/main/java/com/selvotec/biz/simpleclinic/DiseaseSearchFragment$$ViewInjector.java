/*
 * ButterKnife's binding for the disease search fragment. inject finds the required list view by id
 * in source and stores it in diseaseList. reset nulls it again from onDestroyView.
 */
package com.selvotec.biz.simpleclinic;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.view.XListView;

public class DiseaseSearchFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.simpleclinic.DiseaseSearchFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.diseaseList, "field 'diseaseList'");
    target.diseaseList = (XListView) view;
  }

  public static void reset(com.selvotec.biz.simpleclinic.DiseaseSearchFragment target) {
    target.diseaseList = null;
  }
}
