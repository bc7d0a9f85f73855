/*
 * Binds the two TextViews of MyConversationAdapterItemExpertsInto: inject looks up each view by id
 * within source and casts it into the matching field, with the quoted field name used for the
 * error if a view is missing. reset sets both fields back to null.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MyConversationAdapterItemExpertsInto$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.drgroup.conversation.MyConversationAdapterItemExpertsInto target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_type8_text, "field 'pre_type8_text'");
    target.pre_type8_text = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.pre_type8_time, "field 'pre_type8_time'");
    target.pre_type8_time = (android.widget.TextView) view;
  }

  public static void reset(com.selvotec.prehospital.drgroup.conversation.MyConversationAdapterItemExpertsInto target) {
    target.pre_type8_text = null;
    target.pre_type8_time = null;
  }
}
