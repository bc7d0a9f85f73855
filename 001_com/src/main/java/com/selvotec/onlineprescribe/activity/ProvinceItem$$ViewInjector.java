/*
 * Binds the province name view of a ProvinceItem row from the given source; reset clears the field
 * so the item no longer holds the view.
 */
package com.selvotec.onlineprescribe.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class ProvinceItem$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, ProvinceItem target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_province, "field 'tv_province'");
    target.tv_province = ((TextView)view);
  }

  public static void reset(ProvinceItem target)
  {
    target.tv_province = null;
  }
}
