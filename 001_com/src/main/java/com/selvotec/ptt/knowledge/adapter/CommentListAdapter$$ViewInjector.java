/*
 * Connects the six view fields of a CommentListAdapter row to views with matching ids and clears
 * them again. inject looks up each id with finder.findRequiredView and casts it to the field's
 * type, failing with the quoted field name when an id is missing. reset nulls the same six fields.
 */
package com.selvotec.ptt.knowledge.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class CommentListAdapter$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CommentListAdapter target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_comment_time, "field 'tvCommentTime'");
    target.tvCommentTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.view_line, "field 'viewLine'");
    // viewLine is declared as a plain View, so no cast is needed.
    target.viewLine = view;
    // Casts the lookup result directly, with the same effect as going through the view variable.
    target.ivHead = (RoundImageView) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    // The id iv_doctor_head_background is stored in the field ivHeadRound.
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
