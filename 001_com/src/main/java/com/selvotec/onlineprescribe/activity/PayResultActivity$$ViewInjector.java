/*
 * Binds the left title button and the title text of PayResultActivity from the given source; reset
 * nulls both fields.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PayResultActivity$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, PayResultActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
    target.btnTitleLeft = ((TextView)view);
    // The title view is found by a raw resource integer, not an R constant, so this number does
    // not follow regenerated resource ids.
    view = finder.findRequiredView(source, 2131304107, "field 'tvTitle'");
    target.tvTitle = ((TextView)view);
  }

  public static void reset(PayResultActivity target)
  {
    target.btnTitleLeft = null;
    target.tvTitle = null;
  }
}
