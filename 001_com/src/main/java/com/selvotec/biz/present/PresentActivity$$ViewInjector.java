/*
 * Binds the progress layout, the loading GIF view and the loading text of PresentActivity, and
 * routes clicks on the back and problem views to its onClick. reset nulls only the three fields
 * and leaves the listeners on the views.
 */
package com.selvotec.biz.present;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

import pl.droidsonroids.gif.GifImageView;

public class PresentActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PresentActivity target, Object source)
  {
    target.llProgress = ((LinearLayout)finder.findRequiredView(source, R.id.layout_progress, "field 'llProgress'"));
    target.gifImageView = ((GifImageView)finder.findRequiredView(source, R.id.giv_loading, "field 'gifImageView'"));
    target.tvLoading = ((TextView)finder.findRequiredView(source, R.id.tv_screen_loading, "field 'tvLoading'"));
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // runs, so a fast double tap reaches onClick once. The same wiring follows for the problem
    // view.
    finder.findRequiredView(source, R.id.iv_back, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
    finder.findRequiredView(source, R.id.iv_problem, "method 'onClick'").setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View view)
      {
        target.onClick(view);
      }
    });
  }

  public static void reset(PresentActivity target)
  {
    target.llProgress = null;
    target.gifImageView = null;
    target.tvLoading = null;
  }
}
