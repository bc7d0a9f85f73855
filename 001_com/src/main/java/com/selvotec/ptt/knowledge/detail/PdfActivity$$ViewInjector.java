/*
 * Binds the PdfActivity title field and sends clicks on the back and delete views to its onClick.
 * It uses debouncing listeners so that repeated taps in quick succession are collapsed, and reset
 * clears the bound field.
 */
package com.selvotec.ptt.knowledge.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PdfActivity$$ViewInjector {
  /**
   * Each required view lookup fails if the id is absent from the layout. The description string
   * names the target for that error.
   */
  public static void inject(ButterKnife.Finder finder, final PdfActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  public static void reset(PdfActivity target) {
    // Only the field is cleared; the click listeners stay on the views.
    target.mTvTitle = null;
  }
}
