/*
 * Binds nine views of SearchByHospitalActivity. inject looks each one up by id in source with
 * findRequiredView and casts it to the type of the matching target field, and reset sets the same
 * nine fields back to null. No click listeners are attached here; the activity sets its own.
 */
package com.selvotec.ptt.finddoctor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class SearchByHospitalActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder,  SearchByHospitalActivity target, Object source) {
    View view;
    // Each description string names the field and is used in the error raised when that id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.iv_back, "field 'mIvBack'");
    target.mIvBack = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_search, "field 'mRlSearch'");
    target.mRlSearch = (RelativeLayout) view;
    // The layout id tv_location_one backs the field mTvLocation, which the activity fills with the
    // located place.
    view = finder.findRequiredView(source, R.id.tv_location_one, "field 'mTvLocation'");
    target.mTvLocation = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_right, "field 'mIvRight'");
    target.mIvRight = (ImageView) view;
    view = finder.findRequiredView(source, R.id.rl_bottom, "field 'mRlBottom'");
    target.mRlBottom = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.rl_expert, "field 'mRlExpert'");
    target.mRlExpert = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_title_expert, "field 'tvExpertTitle'");
    target.tvExpertTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_expert_discripe, "field 'tvExpertDiscripe'");
    target.tvExpertDiscripe = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_expert_content, "field 'tvExpertContent'");
    target.tvExpertContent = (TextView) view;
  }

  public static void reset(SearchByHospitalActivity target) {
    target.mIvBack = null;
    target.mRlSearch = null;
    target.mTvLocation = null;
    target.mIvRight = null;
    target.mRlBottom = null;
    target.mRlExpert = null;
    target.tvExpertTitle = null;
    target.tvExpertDiscripe = null;
    target.tvExpertContent = null;
  }
}
