/*
 * Binds DoctorDetailFragment's five doctor-detail views for ButterKnife. inject finds each
 * required view by id in source, casts it to ImageView or TextView and stores it in the field of
 * the same name. reset sets those same five fields back to null.
 */
package com.selvotec.prehospital.booking.doctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorDetailFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DoctorDetailFragment target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name in its message. A view
    // of the wrong type fails at the cast instead.
    view = finder.findRequiredView(source, R.id.pre_activity_docdetail_pic, "field 'pre_activity_docdetail_pic'");
    target.pre_activity_docdetail_pic = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pre_activity_docdetail_name, "field 'pre_activity_docdetail_name'");
    target.pre_activity_docdetail_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_activity_docdetail_distinction, "field 'pre_activity_docdetail_distinction'");
    target.pre_activity_docdetail_distinction = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_activity_docdetail_hospitallist, "field 'pre_activity_docdetail_hospitallist'");
    target.pre_activity_docdetail_hospitallist = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_activity_docdetail_doctorIntro, "field 'pre_activity_docdetail_doctorIntro'");
    target.pre_activity_docdetail_doctorIntro = (TextView) view;
  }

  public static void reset(DoctorDetailFragment target) {
    target.pre_activity_docdetail_pic = null;
    target.pre_activity_docdetail_name = null;
    target.pre_activity_docdetail_distinction = null;
    target.pre_activity_docdetail_hospitallist = null;
    target.pre_activity_docdetail_doctorIntro = null;
  }
}
