/*
 * Connects the view fields of a Fail4TelConSpaceAdapterItem to the views of its row and releases
 * them again. inject resolves each id in the source through the finder and casts it to the field's
 * type. reset nulls the same fourteen fields.
 */
package com.selvotec.biz.yizhen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class Fail4TelConSpaceAdapterItem$$ViewInjector {
  /**
   * findRequiredView fails when an id is not found in the source, and the quoted field name is
   * used in that failure.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.adapter.Fail4TelConSpaceAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mydoctor_portrait, "field 'mIvPortrarit'");
    // The cast requires each id to name a view of the matching type in the inflated layout; a
    // mismatch throws ClassCastException.
    target.mIvPortrarit = (ImageView)view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_name, "field 'mTvName'");
    target.mTvName = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_tag_name, "field 'mTvTag'");
    target.mTvTag = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_grade, "field 'mTvGrade'");
    target.mTvGrade = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_info, "field 'mTvHospitalInfo'");
    target.mTvHospitalInfo = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_interact_title, "field 'mTvInteractTitle'");
    target.mTvInteractTitle = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_interact_tip, "field 'mTvInteractTip'");
    target.mTvInteractTip = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_limit_free, "field 'tvLimitFree'");
    target.tvLimitFree = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_places_num, "field 'tvPlacesNum'");
    target.tvPlacesNum = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_order_state, "field 'tvOrderState'");
    target.tvOrderState = (TextView)view;
    // The field name differs from its id here, so the quoted text names the field mLineAbove
    // rather than the id.
    view = finder.findRequiredView(source, R.id.tv_line_above, "field 'mLineAbove'");
    target.mLineAbove = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_keshi_info, "field 'tvMydoctorHospitalKeshiInfo'");
    target.tvMydoctorHospitalKeshiInfo = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_children_tag, "field 'tvChildrenTag'");
    target.tvChildrenTag = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_tcm_tag, "field 'tvTcmTag'");
    target.tvTcmTag = (TextView)view;
  }
  /**
   * Once reset has run, the item's view fields are null and bindData would throw a
   * NullPointerException until inject runs again.
   */
  public static void reset(com.selvotec.biz.yizhen.adapter.Fail4TelConSpaceAdapterItem target) {
    target.mIvPortrarit = null;
    target.mTvName = null;
    target.mTvTag = null;
    target.mTvGrade = null;
    target.mTvHospitalInfo = null;
    target.mTvInteractTitle = null;
    target.mTvInteractTip = null;
    target.tvLimitFree = null;
    target.tvPlacesNum = null;
    target.tvOrderState = null;
    target.mLineAbove = null;
    target.tvMydoctorHospitalKeshiInfo = null;
    target.tvChildrenTag = null;
    target.tvTcmTag = null;
  }
}
