/*
 * Binds the six views of a prescription item to PrescriptionItemView's fields through the
 * ButterKnife finder, and nulls them again in reset. Every lookup is required, and each quoted
 * field name is what the finder reports when an id is missing.
 */
package com.selvotec.ptt.flow.item;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class PrescriptionItemView$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, PrescriptionItemView target, Object source)
  {
    target.time = ((TextView)finder.findRequiredView(source, R.id.item_flow_time_tv, "field 'time'"));
    target.flowTitle = ((TextView)finder.findRequiredView(source, R.id.item_flow_title, "field 'flowTitle'"));
    target.prescriptionIcon = ((ImageView)finder.findRequiredView(source, R.id.prescription_icon, "field 'prescriptionIcon'"));
    target.detail = ((TextView)finder.findRequiredView(source, R.id.detail, "field 'detail'"));
    target.secret = ((TextView)finder.findRequiredView(source, R.id.secret, "field 'secret'"));
    target.flowContentLayout = ((LinearLayout)finder.findRequiredView(source, R.id.ll_flow_content, "field 'flowContentLayout'"));
  }

  /**
   * Clears the same six fields that inject set, so the two lists must be kept in step.
   */
  public static void reset(PrescriptionItemView target)
  {
    target.time = null;
    target.flowTitle = null;
    target.prescriptionIcon = null;
    target.detail = null;
    target.secret = null;
    target.flowContentLayout = null;
  }
}
