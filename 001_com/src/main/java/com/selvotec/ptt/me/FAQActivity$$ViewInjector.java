/*
 * Binds FAQActivity's views by resource id: inject casts and stores the web view and the title
 * text, and wires the back button through a debouncing listener to target.onClick; reset clears
 * the two stored view references.
 */
package com.selvotec.ptt.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.android.comm.view.SecurityWebView;
import com.selvotec.android.R;

public class FAQActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FAQActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.faq, "field 'mWvFaq'");
    target.mWvFaq = (SecurityWebView) view;
    view = finder.findRequiredView(source, R.id.diary_title_content, "field 'title'");
    target.title = (TextView) view;
    // Only a click listener is attached here; the back view itself is not stored, so reset has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.diary_title_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(FAQActivity target) {
    target.mWvFaq = null;
    target.title = null;
  }
}
