/*
 * Binds the ten child views of a ChecklistResultItemView and clears them again. The views are the
 * time and title texts, the image grid, the privacy note, the loading row with its progress bar
 * and progress text, the error icon and the open/close toggle.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

// Generated code from Butter Knife. Do not modify!
public class ChecklistResultItemView$$ViewInjector {
  /**
   * Every lookup is required, so a layout lacking one of these views fails during inject rather
   * than later. Each result is cast to the declared type of its field.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.ptt.flow.item.ChecklistResultItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
    target.mItemFlowTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.item_flow_checklist_title, "field 'mItemFlowChecklistTitle'");
    target.mItemFlowChecklistTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.gv_upload_image, "field 'mGvUploadImage'");
    target.mGvUploadImage = (GridView) view;
    view = finder.findRequiredView(source, R.id.tv_set_privacy, "field 'mTvSetPrivacy'");
    target.mTvSetPrivacy = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_flow, "field 'mLlFlow'");
    target.mLlFlow = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_error, "field 'mIvError'");
    target.mIvError = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pb, "field 'mPb'");
    target.mPb = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'");
    target.mTvProgress = (TextView) view;
    view = finder.findRequiredView(source, 2131299550, "field 'mLlLoading'");
    target.mLlLoading = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_open_and_close, "field 'mTvOpenAndClose'");
    target.mTvOpenAndClose = (TextView) view;
  }

  /**
   * Drops every reference inject assigned, leaving the fields null until inject runs again.
   */
  public static void reset(com.selvotec.ptt.flow.item.ChecklistResultItemView target) {
    target.mItemFlowTimeTv = null;
    target.mItemFlowChecklistTitle = null;
    target.mGvUploadImage = null;
    target.mTvSetPrivacy = null;
    target.mLlFlow = null;
    target.mIvError = null;
    target.mPb = null;
    target.mTvProgress = null;
    target.mLlLoading = null;
    target.mTvOpenAndClose = null;
  }
}
