/*
 * Wires the four views of HospitalSectionAdapter.ViewHolder, namely the title, doctor count, the
 * sub-section grid and the icon, from a row view via the ButterKnife finder, and reset nulls all
 * four. Each lookup is required, so a layout lacking any of these ids makes inject fail.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class HospitalSectionAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HospitalSectionAdapter.ViewHolder target, Object source) {
    View view;
    // Each quoted name is used only in the error message for a missing view.
    view = finder.findRequiredView(source, R.id.section_title, "field 'sectionTitle'");
    target.sectionTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.section_doctor_count, "field 'doctorCount'");
    target.doctorCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.section_grid_view, "field 'gridView'");
    target.gridView = (GridView) view;
    view = finder.findRequiredView(source, R.id.section_icon, "field 'sectionIcon'");
    target.sectionIcon = (ImageView) view;
  }

  public static void reset(HospitalSectionAdapter.ViewHolder target) {
    target.sectionTitle = null;
    target.doctorCount = null;
    target.gridView = null;
    target.sectionIcon = null;
  }
}
