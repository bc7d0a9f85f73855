/*
 * Binds PdfActivity's title view and sends clicks on the back and delete views to target.onClick,
 * which switches on the view id. Those two views are not stored, so reset clears only the title.
 */
package com.selvotec.knowledge.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

public class PdfActivity$$ViewInjector
{

  /**
   * Each lookup fails with its description string if the id is missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final PdfActivity target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_title, "field 'mTvTitle'");
    target.mTvTitle = (TextView)view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view1)
      {
        target.onClick(view1);
      }
    });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_delete, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View view1)
      {
        target.onClick(view1);
      }
    });
  }

  public static void reset(PdfActivity target)
  {
    target.mTvTitle = null;
  }
}
