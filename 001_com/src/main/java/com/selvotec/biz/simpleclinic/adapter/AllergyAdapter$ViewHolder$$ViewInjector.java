/*
 * Binds an allergy row's holder to its content and delete text views, found by id in the row view,
 * with the finder throwing if either is absent; reset sets both references back to null.
 */
package com.selvotec.biz.simpleclinic.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AllergyAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, AllergyAdapter.ViewHolder target, Object source)
  {
    View view;
    view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = ((TextView) view);
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = ((TextView) view);
  }

  public static void reset(AllergyAdapter.ViewHolder target)
  {
    target.tvContent = null;
    target.tvDelete = null;
  }
}
