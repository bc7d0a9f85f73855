/*
 * Binds the two text views of PatientNoSignInFragment from the given source and sends taps on the
 * sign-in view to the fragment's onClick through a debouncing listener. reset nulls both fields so
 * the fragment no longer holds the views.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class PatientNoSignInFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final PatientNoSignInFragment target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_line1, "field 'mTvLine1'");
    target.mTvLine1 = ((TextView)view);
    // findRequiredView fails at once if the layout has no view with this id, instead of leaving
    // the field null.
    view = finder.findRequiredView(source, R.id.tv_signin, "field 'mTvSignIn' and method 'onClick'");
    target.mTvSignIn = ((TextView)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clicked)
      {
        target.onClick(clicked);
      }
    });
  }

  public static void reset(PatientNoSignInFragment target)
  {
    target.mTvLine1 = null;
    target.mTvSignIn = null;
  }
}
