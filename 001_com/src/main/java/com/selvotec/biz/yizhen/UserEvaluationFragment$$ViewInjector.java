/*
 * Binds the header's tag flow layout and expand button into the matching fields of a
 * UserEvaluationFragment by view id, and clears both fields again in reset.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

/**
 * Generated class from Butter Knife. Do not modify!
 */
public class UserEvaluationFragment$$ViewInjector {
  /**
   * Each view is required; the string names the field for the failure message, and each found view
   * is cast straight to the field's type.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.yizhen.UserEvaluationFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.short_comment_tagFlow, "field 'shortCommentTagFlow'");
    target.shortCommentTagFlow = (TagFlowLayout) view;
    view = finder.findRequiredView(source, R.id.btn_expand, "field 'btnExpand'");
    target.btnExpand = (Button) view;
  }

  /**
   * After this both fields are null until inject runs again.
   */
  public static void reset(com.selvotec.biz.yizhen.UserEvaluationFragment target) {
    target.shortCommentTagFlow = null;
    target.btnExpand = null;
  }
}
