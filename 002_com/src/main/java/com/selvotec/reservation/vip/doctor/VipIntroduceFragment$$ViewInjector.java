/*
 * Binds VipIntroduceFragment's eight views by id, wires both buttons to its onClick, and clears
 * the fields again. inject runs from the fragment's init against the inflated content view, so the
 * fields are usable only after that call. findRequiredView fails on any id missing from the
 * layout.
 */
package com.selvotec.reservation.vip.doctor;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.reservation.R;

public class VipIntroduceFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final VipIntroduceFragment target, Object source)
  {
    View iv_tipView = finder.findRequiredView(source, R.id.iv_tip, "field 'iv_tip'");
    target.iv_tip = ((ImageView)iv_tipView);
    View tv_total_numView = finder.findRequiredView(source, R.id.tv_total_num, "field 'tv_total_num'");
    target.tv_total_num = ((TextView)tv_total_numView);
    View tvPatientContent1View = finder.findRequiredView(source, R.id.bas_tv_content_1, "field 'tvPatientContent1'");
    target.tvPatientContent1 = ((TextView)tvPatientContent1View);
    View tvPatientContent2View = finder.findRequiredView(source, R.id.bas_tv_content_2, "field 'tvPatientContent2'");
    target.tvPatientContent2 = ((TextView)tvPatientContent2View);
    View tvDoctorContent1View = finder.findRequiredView(source, R.id.bas_doctor_content_1, "field 'tvDoctorContent1'");
    target.tvDoctorContent1 = ((TextView)tvDoctorContent1View);
    View tvDoctorContent2View = finder.findRequiredView(source, R.id.bas_doctor_content_2, "field 'tvDoctorContent2'");
    target.tvDoctorContent2 = ((TextView)tvDoctorContent2View);
    // The description names both the field and the click method, so a missing button id is
    // reported with both.
    View btn_cancelView = finder.findRequiredView(source, R.id.btn_cancel, "field 'btn_cancel' and method 'onClick'");
    target.btn_cancel = ((Button)btn_cancelView);
    // DebouncingOnClickListener ignores further clicks until the first has been processed on the
    // main thread, so a quick double tap does not run onClick twice.
    btn_cancelView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);    }
    });
    View btn_begin_bookView = finder.findRequiredView(source, R.id.btn_begin_book, "field 'btn_begin_book' and method 'onClick'");
    target.btn_begin_book = ((Button)btn_begin_bookView);
    // Start button gets the same debounced listener, and both buttons reach one onClick that
    // switches on the view id.
    btn_begin_bookView.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View p0)
      {
        target.onClick(p0);    }
    });
  }

  /**
   * Drops the view references after teardown; the listeners set in inject stay on the views
   * themselves.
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
