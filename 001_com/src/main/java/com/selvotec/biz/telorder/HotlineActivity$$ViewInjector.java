/*
 * Binds HotlineActivity's views. It stores the required title TextView in its field and routes
 * debounced clicks on the back icon to the activity's onClick. reset clears only the title field
 * and leaves the click listener on the view.
 */
package com.selvotec.biz.telorder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class HotlineActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final HotlineActivity target, Object source) {
    View view;
    // The description string names the target in the error raised when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.tv_hotline_title, "field 'tvHotlineTitle'");
    target.tvHotlineTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(HotlineActivity target) {
    target.tvHotlineTitle = null;
  }
}
