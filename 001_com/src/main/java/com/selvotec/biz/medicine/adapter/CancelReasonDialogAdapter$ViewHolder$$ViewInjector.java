/*
 * Binds a CancelReasonDialogAdapter.ViewHolder to its row. inject finds the choose icon and the
 * reason text by id in source, casts them and stores them; reset nulls both fields.
 */
package com.selvotec.biz.medicine.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class CancelReasonDialogAdapter$ViewHolder$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, CancelReasonDialogAdapter.ViewHolder target, Object source)
  {
    // findRequiredView throws when a layout lacks the id, so a missing view fails here instead of
    // leaving a null field.
    View view = finder.findRequiredView(source, R.id.iv_choose_icon, "field 'ivChooseIcon'");
    target.ivChooseIcon = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.tv_reason_item, "field 'tvReasonItem'");
    target.tvReasonItem = ((TextView)view);
  }

  public static void reset(CancelReasonDialogAdapter.ViewHolder target)
  {
    target.ivChooseIcon = null;
    target.tvReasonItem = null;
  }
}
