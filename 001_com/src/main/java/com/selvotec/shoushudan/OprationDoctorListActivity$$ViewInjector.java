/*
 * Binds and unbinds the view fields of OprationDoctorListActivity. inject looks up each of
 * thirteen layout ids through the ButterKnife finder and casts each result to its field's type.
 * reset sets the same thirteen fields back to null.
 */
package com.selvotec.shoushudan;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class OprationDoctorListActivity$$ViewInjector {
  /**
   * source is what the finder searches; it is the activity itself when called through
   * ButterKnife.inject(this). findRequiredView gets a description naming the field, so a missing
   * id is reported against that field. The casts to TextView and ImageView fail at run time if the
   * layout uses another widget type for those ids.
   */
  public static void inject(ButterKnife.Finder finder, final OprationDoctorListActivity target, Object source) {
    target.llSearch = (View) finder.findRequiredView(source, R.id.llSearch, "field 'llSearch'");
    target.llMenu = (View) finder.findRequiredView(source, R.id.llMenu, "field 'llMenu'");
    target.rlSelectArea = (View) finder.findRequiredView(source, R.id.rlSelectArea, "field 'rlSelectArea'");
    target.tvSelectArea = (TextView) finder.findRequiredView(source, R.id.tvSelectArea, "field 'tvSelectArea'");
    target.ivArrowArea = (ImageView) finder.findRequiredView(source, R.id.ivArrowArea, "field 'ivArrowArea'");
    target.rlSelectHospital = (View) finder.findRequiredView(source, R.id.rlSelectHospital, "field 'rlSelectHospital'");
    target.tvSelectHospital = (TextView) finder.findRequiredView(source, R.id.tvSelectHospital, "field 'tvSelectHospital'");
    target.ivArrowHospital = (ImageView) finder.findRequiredView(source, R.id.ivArrowHospital, "field 'ivArrowHospital'");
    target.rlSelectFaculty = (View) finder.findRequiredView(source, R.id.rlSelectFaculty, "field 'rlSelectFaculty'");
    target.tvSelectFaculty = (TextView) finder.findRequiredView(source, R.id.tvSelectFaculty, "field 'tvSelectFaculty'");
    target.ivArrowFaculty = (ImageView) finder.findRequiredView(source, R.id.ivArrowFaculty, "field 'ivArrowFaculty'");
    target.layoutLoading = (View) finder.findRequiredView(source, R.id.layoutLoading, "field 'layoutLoading'");
    target.layoutEmpty = (View) finder.findRequiredView(source, R.id.layoutEmpty, "field 'layoutEmpty'");
  }

  /**
   * Clears exactly the fields inject sets, so a field added to one method must be added to the
   * other. After reset the activity must not touch these views until they are injected again.
   */
  public static void reset(OprationDoctorListActivity target) {
    target.llSearch = null;
    target.llMenu = null;
    target.rlSelectArea = null;
    target.tvSelectArea = null;
    target.ivArrowArea = null;
    target.rlSelectHospital = null;
    target.tvSelectHospital = null;
    target.ivArrowHospital = null;
    target.rlSelectFaculty = null;
    target.tvSelectFaculty = null;
    target.ivArrowFaculty = null;
    target.layoutLoading = null;
    target.layoutEmpty = null;
  }
}
