/*
 * Binds AllergyAdapter.ViewHolder's two text views by id through ButterKnife's Finder;
 * findRequiredView fails when an id is absent, and reset clears both fields.
 */
package com.selvotec.onlineprescribe.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AllergyAdapter$ViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AllergyAdapter.ViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131302626, "field 'tvContent'");
    target.tvContent = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'");
    target.tvDelete = (TextView) view;
  }

  public static void reset(AllergyAdapter.ViewHolder target) {
    target.tvContent = null;
    target.tvDelete = null;
  }
}
