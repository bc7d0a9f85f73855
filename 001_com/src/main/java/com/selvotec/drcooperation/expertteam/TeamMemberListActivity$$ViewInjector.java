/*
 * Binds the three title-bar TextViews of TeamMemberListActivity by resource id, casting each found
 * view to TextView, and reset sets the same three fields back to null. findRequiredView fails with
 * the quoted field description when an id is missing from the layout.
 */
package com.selvotec.drcooperation.expertteam;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TeamMemberListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.drcooperation.expertteam.TeamMemberListActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
    target.btnTitleLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
  }

  /**
   * Nulls exactly the fields that inject assigns, so a field added to one method must also be
   * added to the other.
   */
  public static void reset(com.selvotec.drcooperation.expertteam.TeamMemberListActivity target) {
    target.btnTitleLeft = null;
    target.tvTitle = null;
    target.btnTitleRight = null;
  }
}
