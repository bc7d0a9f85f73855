/*
 * Binds the title and right-hand text views of FeatureDiseaseActivity's action bar and routes
 * clicks on the left action bar view to its onClick method. DebouncingOnClickListener drops a
 * click that follows another too closely. reset clears the two fields but leaves the listener in
 * place.
 */
package com.selvotec.ptt.sickness;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class FeatureDiseaseActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeatureDiseaseActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.action_bar_right, "field 'mTitleRight'");
    target.mTitleRight = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_title, "field 'mTitle'");
    target.mTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.action_bar_left, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(FeatureDiseaseActivity target) {
    target.mTitleRight = null;
    target.mTitle = null;
  }
}
