/*
 * Connects DoctorArticleActivity to its layout. It looks up the back and title views by id, routes
 * back-view clicks through a debouncing listener to the activity's onClick, and reset clears both
 * references.
 */
package com.selvotec.ptt.knowledge.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorArticleActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DoctorArticleActivity target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent, so the layout must contain
    // both views.
    view = finder.findRequiredView(source, R.id.diary_title_back, "field 'mBack' and method 'onClick'");
    target.mBack = (TextView) view;
    ((View) view).setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.diary_title_content, "field 'mTitle'");
    target.mTitle = (TextView) view;
  }

  public static void reset(DoctorArticleActivity target) {
    target.mBack = null;
    target.mTitle = null;
  }
}
