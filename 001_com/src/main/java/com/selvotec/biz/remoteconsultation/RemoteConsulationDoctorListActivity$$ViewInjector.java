/*
 * Binds RemoteConsulationDoctorListActivity's header views to its fields and sends clicks on three
 * of them to its onClick. inject looks up each id through the finder, which fails with the quoted
 * field or method text when a required view is missing. It then casts each view to the field's
 * type and, for clickable ids, installs a DebouncingOnClickListener that forwards the view to
 * target.onClick. reset only nulls the six fields; the click listeners stay on the views.
 */
package com.selvotec.biz.remoteconsultation;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class RemoteConsulationDoctorListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.remoteconsultation.RemoteConsulationDoctorListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_select_address, "field 'tvSelectAddress'");
    target.tvSelectAddress = (TextView) view;
    view = finder.findRequiredView(source, R.id.im_select_address, "field 'imSelectAddress'");
    target.imSelectAddress = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_office, "field 'tvDiseaseOffice'");
    target.tvDiseaseOffice = (TextView) view;
    view = finder.findRequiredView(source, R.id.im_disease_office, "field 'imDiseaseOffice'");
    target.imDiseaseOffice = (ImageView) view;
    // ll_disease_office is both stored in llDiseaseOffice and given a click listener, so one
    // lookup serves both.
    view = finder.findRequiredView(source, R.id.ll_disease_office, "field 'llDiseaseOffice' and method 'onClick'");
    target.llDiseaseOffice = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          // Every listener forwards to the same onClick, which tells the views apart by id.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_menu, "field 'llMenu'");
    target.llMenu = (LinearLayout) view;
    // tv_title_left and ll_select_address only get a listener; no field holds them, so reset has
    // nothing to clear for them.
    view = finder.findRequiredView(source, R.id.tv_title_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_select_address, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(com.selvotec.biz.remoteconsultation.RemoteConsulationDoctorListActivity target) {
    target.tvSelectAddress = null;
    target.imSelectAddress = null;
    target.tvDiseaseOffice = null;
    target.imDiseaseOffice = null;
    target.llDiseaseOffice = null;
    target.llMenu = null;
  }
}
