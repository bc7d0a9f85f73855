/*
 * Connects the views of one comment row to the fields of a CommentListAdapter, and later
 * disconnects them. inject looks up each view by id in the source through the ButterKnife finder
 * and casts it to its field's type. A missing required id makes the lookup fail. reset sets the
 * same six fields back to null so the row stops holding those views.
 */
package com.selvotec.knowledge.adapterItem;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class CommentListAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommentListAdapter target, Object source) {
    View view;
    // The quoted field name is only used in the error raised when this id is not found.
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_comment_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    target.viewLine = view;
    // ivHead and ivHeadRound are both RoundImageView but come from different ids.
    target.ivHead = (RoundImageView) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.iv_doctor_head_background, "field 'ivHeadRound'");
    target.ivHeadRound = (RoundImageView) view;
  }

  public static void reset(CommentListAdapter target) {
    target.tvCommentTime = null;
    target.tvUserName = null;
    target.tvContent = null;
    target.viewLine = null;
    target.ivHead = null;
    target.ivHeadRound = null;
  }
}
