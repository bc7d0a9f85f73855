/*
 * Looks up the sent-picture row's time text and avatar image through the ButterKnife finder and
 * stores them in the item, and reset sets both back to null. A missing id makes findRequiredView
 * throw, and a view of another type fails the cast.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MyConversationAdapterItemMySendPic$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyConversationAdapterItemMySendPic target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_type4_item1, "field 'pre_type4_item1'");
    target.pre_type4_item1 = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_type4_item2_headphoto, "field 'pre_type4_item2_headphoto'");
    target.pre_type4_item2_headphoto = (ImageView) view;
  }

  public static void reset(MyConversationAdapterItemMySendPic target) {
    target.pre_type4_item1 = null;
    target.pre_type4_item2_headphoto = null;
  }
}
