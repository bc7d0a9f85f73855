/*
 * Binds the seven view fields of MyDoctorAdapterItem to views looked up by id in a source, and
 * clears them again. inject fetches each id as a required view and casts it to the field's type.
 * reset sets every one of those fields to null, so inject has to run again before the item touches
 * its views.
 */
package com.selvotec.android.activity.home.mydoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MyDoctorAdapterItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyDoctorAdapterItem target, Object source) {
    View view;
    // findRequiredView fails when the id is missing from the source, and the description string
    // names the field in that failure.
    view = finder.findRequiredView(source, R.id.iv_mydoctor_portrait, "field 'mIvPortrarit'");
    target.mIvPortrarit = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'mTvName'");
    target.mTvName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_tag_name, "field 'mTvTag'");
    target.mTvTag = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'mTvGrade'");
    target.mTvGrade = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_info, "field 'mTvHospitalInfo'");
    target.mTvHospitalInfo = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_interact_title, "field 'mTvInteractTitle'");
    target.mTvInteractTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_interact_tip, "field 'mTvInteractTip'");
    target.mTvInteractTip = (TextView) view;
  }

  public static void reset(MyDoctorAdapterItem target) {
    target.mIvPortrarit = null;
    target.mTvName = null;
    target.mTvTag = null;
    target.mTvGrade = null;
    target.mTvHospitalInfo = null;
    target.mTvInteractTitle = null;
    target.mTvInteractTip = null;
  }
}
