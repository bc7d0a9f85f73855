/*
 * Binds the twelve views of a patient reply item to their fields on PatientReplyItemView, and
 * clears them again. inject looks up each view by resource id through the ButterKnife finder and
 * casts it to the field's type. reset nulls the same twelve fields so the item no longer holds its
 * views.
 */
package com.selvotec.ptt.flow.item;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PatientReplyItemView$$ViewInjector
{
  /**
   * Every lookup is required, and the quoted field name is the description the finder reports when
   * the id is missing from source. If the layout holds a view of a different class under an id,
   * the cast throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, PatientReplyItemView target, Object source)
  {
    target.mItemFlowTimeTv = ((TextView)finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'"));
    target.mTvIcon = ((TextView)finder.findRequiredView(source, R.id.tv_icon, "field 'mTvIcon'"));
    target.mTvContent = ((TextView)finder.findRequiredView(source, R.id.tv_content, "field 'mTvContent'"));
    target.mViewAttachment = ((AttachmentView)finder.findRequiredView(source, R.id.view_attachment, "field 'mViewAttachment'"));
    target.mIdDividerLine = ((TextView)finder.findRequiredView(source, R.id.id_divider_line, "field 'mIdDividerLine'"));
    target.mIdAdminComment = ((TextView)finder.findRequiredView(source, R.id.id_admin_comment, "field 'mIdAdminComment'"));
    target.mIvError = ((ImageView)finder.findRequiredView(source, R.id.iv_error, "field 'mIvError'"));
    target.mTvProgress = ((TextView)finder.findRequiredView(source, R.id.tv_progress, "field 'mTvProgress'"));
    target.mPb = ((ProgressBar)finder.findRequiredView(source, R.id.pb, "field 'mPb'"));
    target.mLlContent = ((LinearLayout)finder.findRequiredView(source, R.id.ll_content, "field 'mLlContent'"));
    target.mTvSetPrivacy = ((TextView)finder.findRequiredView(source, R.id.tv_set_privacy, "field 'mTvSetPrivacy'"));
    target.mTvPrivate = ((TextView)finder.findRequiredView(source, R.id.tv_private, "field 'mTvPrivate'"));
  }

  /**
   * Clears exactly the fields that inject filled, so the two methods must change together when a
   * view is added or removed.
   */
  public static void reset(PatientReplyItemView target)
  {
    target.mItemFlowTimeTv = null;
    target.mTvIcon = null;
    target.mTvContent = null;
    target.mViewAttachment = null;
    target.mIdDividerLine = null;
    target.mIdAdminComment = null;
    target.mIvError = null;
    target.mTvProgress = null;
    target.mPb = null;
    target.mLlContent = null;
    target.mTvSetPrivacy = null;
    target.mTvPrivate = null;
  }
}
