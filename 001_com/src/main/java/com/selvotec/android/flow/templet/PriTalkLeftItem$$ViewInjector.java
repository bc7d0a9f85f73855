/*
 * Looks up the time, head image and name views in the source and stores them in a PriTalkLeftItem;
 * reset returns all three fields to null.
 */
package com.selvotec.android.flow.templet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PriTalkLeftItem$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PriTalkLeftItem target, Object source) {
    View view;
    // findRequiredView reports a missing view with this field description, so the cast that
    // follows always receives a found view.
    view = finder.findRequiredView(source, 2131304075, "field 'tvTime'");
    target.tvTime = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) view;
  }

  public static void reset(PriTalkLeftItem target) {
    target.tvTime = null;
    target.ivHead = null;
    target.tvName = null;
  }
}
