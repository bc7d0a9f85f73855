/*
 * Looks up the four views of the sent voice-message row in the source through the ButterKnife
 * finder and stores them in the item's fields, and reset sets the same fields back to null.
 * findRequiredView throws when an id is absent, using the quoted field description in its message,
 * and each cast fails if the layout holds a different view type under that id.
 */
package com.selvotec.prehospital.drgroup.conversation;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class MyConversationAdapterItemMySay$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final MyConversationAdapterItemMySay target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pre_type6_item3_soundtime, "field 'pre_type6_item3_soundtime'");
    target.pre_type6_item3_soundtime = (TextView) view;
    view = finder.findRequiredView(source, R.id.pre_type6_item4_headphoto, "field 'pre_type6_item4_headphoto'");
    target.pre_type6_item4_headphoto = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pre_type6_progress, "field 'pre_type6_progress'");
    target.pre_type6_progress = (ProgressBar) view;
    view = finder.findRequiredView(source, R.id.pre_type6_item1_ctime, "field 'pre_type6_item1_ctime'");
    target.pre_type6_item1_ctime = (TextView) view;
  }

  public static void reset(MyConversationAdapterItemMySay target) {
    target.pre_type6_item3_soundtime = null;
    target.pre_type6_item4_headphoto = null;
    target.pre_type6_progress = null;
    target.pre_type6_item1_ctime = null;
  }
}
