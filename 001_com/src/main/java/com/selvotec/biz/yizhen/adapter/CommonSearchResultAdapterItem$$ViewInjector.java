/*
 * Connects the view fields of a CommonSearchResultAdapterItem to the views of its row and later
 * lets go of them. inject looks up each id in the source object through the finder and casts the
 * result to the field's type. reset sets the same fifteen fields back to null.
 */
package com.selvotec.biz.yizhen.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CommonSearchResultAdapterItem$$ViewInjector {
  /**
   * findRequiredView fails when an id is absent from the source, and the quoted text names the
   * field so the failure points to it.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.adapter.CommonSearchResultAdapterItem target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_mydoctor_portrait, "field 'mIvPortrarit'");
    // Each cast requires the view with that id in the layout to be of the field's type; otherwise
    // a ClassCastException is thrown.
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
    view = finder.findRequiredView(source, R.id.tv_line_above, "field 'tvLineAbove'");
    target.tvLineAbove = (TextView)view;
    // This is the only field typed as LinearLayout, so the view with this id must be a
    // LinearLayout or a subclass of it.
    view = finder.findRequiredView(source, R.id.fl_layout_limit_free, "field 'flLayoutLimitFree'");
    target.flLayoutLimitFree = (LinearLayout)view;
    view = finder.findRequiredView(source, R.id.tv_mydoctor_hospital_keshi_info, "field 'tvMydoctorHospitalKeshiInfo'");
    target.tvMydoctorHospitalKeshiInfo = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_children_tag, "field 'tvChildrenTag'");
    target.tvChildrenTag = (TextView)view;
    view = finder.findRequiredView(source, R.id.tv_tcm_tag, "field 'tvTcmTag'");
    target.tvTcmTag = (TextView)view;
  }
  /**
   * After reset the item's view fields are null, so bindData would fail with a
   * NullPointerException until inject runs again.
   */
  public static void reset(com.selvotec.biz.yizhen.adapter.CommonSearchResultAdapterItem target) {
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
    target.tvLineAbove = null;
    target.flLayoutLimitFree = null;
    target.tvMydoctorHospitalKeshiInfo = null;
    target.tvChildrenTag = null;
    target.tvTcmTag = null;
  }
}
