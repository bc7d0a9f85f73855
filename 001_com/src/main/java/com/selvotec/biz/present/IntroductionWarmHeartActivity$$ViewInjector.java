/*
 * Binds the three TextView fields of IntroductionWarmHeartActivity to views found in a source, and
 * reset clears them again. inject must run before the activity reads those fields.
 */
package com.selvotec.biz.present;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class IntroductionWarmHeartActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final IntroductionWarmHeartActivity target, Object source)
  {
    // findRequiredView fails instead of returning null when the view is absent, so every field is
    // set once inject returns.
    target.tvTitle = ((TextView)finder.findRequiredView(source, 2131304107, "field 'tvTitle'"));
    target.btnTitleRight = ((TextView)finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'"));
    target.redWord = ((TextView)finder.findRequiredView(source, R.id.red_word, "field 'redWord'"));
  }

  public static void reset(IntroductionWarmHeartActivity target)
  {
    target.tvTitle = null;
    target.btnTitleRight = null;
    target.redWord = null;
  }
}
