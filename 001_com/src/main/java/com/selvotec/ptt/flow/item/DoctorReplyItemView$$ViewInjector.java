/*
 * Binds the nine view fields of a DoctorReplyItemView from source through the ButterKnife finder,
 * casting each view to its field's type. reset sets all nine fields back to null. inject has to
 * run before DoctorReplyItemView reads any of these fields. Each lookup is required, so a view
 * absent from source stops the binding, and the quoted text names the field concerned.
 */
package com.selvotec.ptt.flow.item;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.present.view.CircleImageView;

public class DoctorReplyItemView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, DoctorReplyItemView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'mItemFlowTimeTv'");
    target.mItemFlowTimeTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_icon, "field 'mIvIcon'");
    target.mIvIcon = (CircleImageView) view;
    view = finder.findRequiredView(source, 2131302626, "field 'mTvContent'");
    target.mTvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_attachment, "field 'mViewAttachment'");
    // AttachmentView is resolved from this same package; the view found here must be one, or the
    // cast throws ClassCastException.
    target.mViewAttachment = (AttachmentView) view;
    view = finder.findRequiredView(source, R.id.id_divider_line, "field 'mIdDividerLine'");
    // The divider is cast to TextView, so the view under this id must be a TextView or a subclass.
    target.mIdDividerLine = (TextView) view;
    view = finder.findRequiredView(source, R.id.id_admin_comment, "field 'mIdAdminComment'");
    target.mIdAdminComment = (TextView) view;
    view = finder.findRequiredView(source, R.id.ll_flow, "field 'mLlFlow'");
    target.mLlFlow = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_set_privacy, "field 'mTvSetPrivacy'");
    target.mTvSetPrivacy = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_private, "field 'mTvPrivate'");
    target.mTvPrivate = (TextView) view;
  }

  public static void reset(DoctorReplyItemView target) {
    target.mItemFlowTimeTv = null;
    target.mIvIcon = null;
    target.mTvContent = null;
    target.mViewAttachment = null;
    target.mIdDividerLine = null;
    target.mIdAdminComment = null;
    target.mLlFlow = null;
    target.mTvSetPrivacy = null;
    target.mTvPrivate = null;
  }
}
