/*
 * Binds eight views of the ExportDoctorTeamFootFragment layout to its fields, and clears them
 * again. inject looks up each id through the finder and casts the result to the field's type.
 * reset sets the same eight fields back to null.
 */
package com.selvotec.drcooperation.expertteam.teamconsult.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ExportDoctorTeamFootFragment$$ViewInjector {
  /**
   * findRequiredView receives a description naming the field, which ButterKnife puts in the error
   * it raises when an id is missing from source. The ids tv_xunfei and tv_send are cast to
   * ImageView, so the layout must hold image views under them.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.drcooperation.expertteam.teamconsult.fragment.ExportDoctorTeamFootFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_xunfei, "field 'mTvXunfei'");
    target.mTvXunfei = (ImageView) view;
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput'");
    target.mEtInput = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_send_photo, "field 'mIvSwitcher'");
    target.mIvSwitcher = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_send, "field 'mTvSend'");
    target.mTvSend = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_question, "field 'mLlQuestion'");
    target.mLlQuestion = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_consult_finish, "field 'mLlConsultFinish'");
    target.mLlConsultFinish = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_buy_again_tip, "field 'mTvBuyAgainTip'");
    target.mTvBuyAgainTip = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_buy_again, "field 'mTvBuyAgain'");
    target.mTvBuyAgain = (TextView) view;
  }

  /**
   * The fragment calls this from onDestroyView. Until the next inject, every one of these fields
   * reads as null.
   */
  public static void reset(com.selvotec.drcooperation.expertteam.teamconsult.fragment.ExportDoctorTeamFootFragment target) {
    target.mTvXunfei = null;
    target.mEtInput = null;
    target.mIvSwitcher = null;
    target.mTvSend = null;
    target.mLlQuestion = null;
    target.mLlConsultFinish = null;
    target.mTvBuyAgainTip = null;
    target.mTvBuyAgain = null;
  }
}
