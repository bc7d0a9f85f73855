/*
 * Binds each field of DiagnosisPlacesAdapter.ViewHolder to a child view of a row layout, and can
 * later clear those bindings. inject looks up twenty-five views by resource id in the source
 * object through the ButterKnife finder. It casts each view to its field's type and stores it in
 * the holder. reset sets the same twenty-five fields back to null. The adapter triggers inject
 * through ButterKnife.inject once per newly inflated row, so the holder is filled before any field
 * is read during binding.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DiagnosisPlacesAdapter$ViewHolder$$ViewInjector {
  /**
   * Fills target from source in one pass. Every lookup is required, so the finder fails with an
   * exception that quotes the trailing description string when an id is absent from the layout,
   * instead of leaving a field null. A view of the wrong class for its field fails at the cast
   * instead.
   */
  public static void inject(ButterKnife.Finder finder, final DiagnosisPlacesAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_empty, "field 'rlEmpty'");
    target.rlEmpty = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_appoint_time_empty, "field 'tvAppointTimeEmpty'");
    target.tvAppointTimeEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_diagnosis_place_num_empty, "field 'tvPlaceNameNumEmpty'");
    target.tvPlaceNameNumEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_diagnosis_place_empty, "field 'tvPlaceNameEmpty'");
    target.tvPlaceNameEmpty = (TextView) view;
    view = finder.findRequiredView(source, R.id.rl_content, "field 'rlContent'");
    target.rlContent = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.tv_diagnosis_place_num, "field 'tvPlaceNameNum'");
    target.tvPlaceNameNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_diagnosis_place, "field 'tvPlaceName'");
    target.tvPlaceName = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_tag_renzheng, "field 'ivTagRenZheng'");
    target.ivTagRenZheng = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_tag_yibao, "field 'ivTagYiBao'");
    target.ivTagYiBao = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_appoint_time, "field 'tvAppointTime'");
    target.tvAppointTime = (TextView) view;
    // The two price containers are stored as plain View with no cast, so any view class with these
    // ids is accepted; the adapter only changes their visibility.
    view = finder.findRequiredView(source, R.id.ll_service_price, "field 'vServicePrice'");
    target.vServicePrice = view;
    view = finder.findRequiredView(source, R.id.ll_original_price, "field 'vOriginalPrice'");
    target.vOriginalPrice = view;
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'tvServicePrice'");
    target.tvServicePrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_original_price, "field 'tvOriginalPrice'");
    target.tvOriginalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_public_benefit_and_money, "field 'tvBenefitAndMoney'");
    target.tvBenefitAndMoney = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_success_patient_num, "field 'tvSuccessNum'");
    target.tvSuccessNum = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_goto_appoint, "field 'tvGotoAppoint'");
    target.tvGotoAppoint = (TextView) view;
    // shortLine is also kept as a plain View; the adapter only switches it between visible and
    // invisible depending on whether the row is the last one.
    view = finder.findRequiredView(source, R.id.item_line_short, "field 'shortLine'");
    target.shortLine = view;
    view = finder.findRequiredView(source, R.id.layout_re_register, "field 'reRegisterLayout'");
    target.reRegisterLayout = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.chuzhen_after, "field 'chuzhenAfter'");
    target.chuzhenAfter = (TextView) view;
    view = finder.findRequiredView(source, R.id.chuzhen_before, "field 'chuzhenBefore'");
    target.chuzhenBefore = (TextView) view;
    view = finder.findRequiredView(source, R.id.chuzhen_diff, "field 'chuzhenDiff'");
    target.chuzhenDiff = (TextView) view;
    view = finder.findRequiredView(source, R.id.fuzhen_after, "field 'fuzhenAfter'");
    target.fuzhenAfter = (TextView) view;
    view = finder.findRequiredView(source, R.id.fuzhen_before, "field 'fuzhenBefore'");
    target.fuzhenBefore = (TextView) view;
    view = finder.findRequiredView(source, R.id.fuzhen_diff, "field 'fuzhenDiff'");
    target.fuzhenDiff = (TextView) view;
  }

  /**
   * Drops every reference set by inject, field for field, so the holder no longer points at the
   * row's views; any binding code that reads a field after this gets null.
   */
  public static void reset(DiagnosisPlacesAdapter.ViewHolder target) {
    target.rlEmpty = null;
    target.tvAppointTimeEmpty = null;
    target.tvPlaceNameNumEmpty = null;
    target.tvPlaceNameEmpty = null;
    target.rlContent = null;
    target.tvPlaceNameNum = null;
    target.tvPlaceName = null;
    target.ivTagRenZheng = null;
    target.ivTagYiBao = null;
    target.tvAppointTime = null;
    target.vServicePrice = null;
    target.vOriginalPrice = null;
    target.tvServicePrice = null;
    target.tvOriginalPrice = null;
    target.tvBenefitAndMoney = null;
    target.tvSuccessNum = null;
    target.tvGotoAppoint = null;
    target.shortLine = null;
    target.reRegisterLayout = null;
    target.chuzhenAfter = null;
    target.chuzhenBefore = null;
    target.chuzhenDiff = null;
    target.fuzhenAfter = null;
    target.fuzhenBefore = null;
    target.fuzhenDiff = null;
  }
}
