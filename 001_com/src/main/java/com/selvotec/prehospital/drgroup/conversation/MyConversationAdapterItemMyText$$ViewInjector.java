/*
 * Looks up the sent-text row's message text, avatar and time views through the ButterKnife finder
 * and stores them, with the text view going into the field named textView; reset nulls all three.
 * findRequiredView throws when an id is absent, and each cast fails on a different view type.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MyConversationAdapterItemMyText$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyConversationAdapterItemMyText target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_type3_item3_text, "field 'textView'");
    target.textView = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_type3_item2_photo, "field 'pre_type3_item2_photo'");
    target.pre_type3_item2_photo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pre_type3_item1_time, "field 'pre_type3_item1_time'");
    target.pre_type3_item1_time = (TextView) view;
  }

  public static void reset(MyConversationAdapterItemMyText target) {
    target.textView = null;
    target.pre_type3_item2_photo = null;
    target.pre_type3_item1_time = null;
  }
}
