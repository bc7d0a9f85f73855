/*
 * Binds the four display views of DoctorInfoConfirmFragment from the inflated layout and routes
 * the yes and no buttons to its click handlers. inject must run before the fragment reads those
 * fields, and reset clears them again.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class DoctorInfoConfirmFragment$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, final DoctorInfoConfirmFragment target, Object source)
  {
    View view;
    // findRequiredView throws, naming the field or method given here, when the id is absent from
    // the source layout, so binding stops at the first missing view.
    view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'mDoctorAvatar'");
    target.mDoctorAvatar = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.tv_info, "field 'mInfo'");
    target.mInfo = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_title, "field 'mTitle'");
    target.mTitle = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_sub_title, "field 'mSubTitle'");
    target.mSubTitle = ((TextView)view);
    view = finder.findRequiredView(source, R.id.btn_yes, "method 'onClickYes'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      // The debouncing listener ignores repeated clicks posted in quick succession, so one tap
      // calls onClickYes once.
      public void doClick(View clickedView)
      {
        target.onClickYes(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_no, "method 'onClickNo'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClickNo(clickedView);
      }
    });
  }

  /**
   * Only the view fields are cleared; the click listeners stay on the buttons.
   */
  public static void reset(DoctorInfoConfirmFragment target)
  {
    target.mDoctorAvatar = null;
    target.mInfo = null;
    target.mTitle = null;
    target.mSubTitle = null;
  }
}
