/*
 * Binds the fragment's annotated views by id and wires both buttons to the fragment's single
 * onClick handler; reset clears the same fields again.
 */
package com.selvotec.biz.vip.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class VipIntroduceFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final VipIntroduceFragment target, Object source)
  {
    // findRequiredView throws an error naming the given field when the id is missing from the
    // inflated layout, so every injected field is non-null once inject returns.
    View view = finder.findRequiredView(source, R.id.iv_tip, "field 'iv_tip'");
    target.iv_tip = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.tv_total_num, "field 'tv_total_num'");
    target.tv_total_num = ((TextView)view);
    view = finder.findRequiredView(source, R.id.bas_tv_content_1, "field 'tvPatientContent1'");
    target.tvPatientContent1 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.bas_tv_content_2, "field 'tvPatientContent2'");
    target.tvPatientContent2 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.bas_doctor_content_1, "field 'tvDoctorContent1'");
    target.tvDoctorContent1 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.bas_doctor_content_2, "field 'tvDoctorContent2'");
    target.tvDoctorContent2 = ((TextView)view);
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = ((Button)view);
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a quick double tap runs onClick once; both buttons share that handler, which tells them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_begin_book, "field 'btn_begin_book' and method 'onClick'");
    target.btn_begin_book = ((Button)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View v)
      {
        target.onClick(v);
      }
    });
  }
  
  /**
   * Sets every view field assigned in inject back to null, so the fragment no longer holds those
   * view references.
   */
  public static void reset(VipIntroduceFragment target)
  {
    target.iv_tip = null;
    target.tv_total_num = null;
    target.tvPatientContent1 = null;
    target.tvPatientContent2 = null;
    target.tvDoctorContent1 = null;
    target.tvDoctorContent2 = null;
    target.btn_cancel = null;
    target.btn_begin_book = null;
  }
}
