/*
 * Binds the views of ContactDoctorAssistantSuccessActivity's layout to its fields and routes
 * clicks on the order-detail button to the activity's onViewClicked. reset clears the same fields
 * again.
 */
package com.selvotec.biz.remoteconsultation;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class ContactDoctorAssistantSuccessActivity$$ViewInjector
{
  public ContactDoctorAssistantSuccessActivity$$ViewInjector() {}
  
  /**
   * Each lookup goes through findRequiredView, whose description string names the field in the
   * error raised when the id is absent. Each cast assumes the layout declares that id with a
   * matching widget type.
   */
  public static void inject(ButterKnife.Finder finder, final ContactDoctorAssistantSuccessActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.iv_contact_assistant_success, "field 'ivContactAssistantSuccess'");
    target.ivContactAssistantSuccess = ((ImageView)view);
    view = finder.findRequiredView(source, R.id.tv_leave_message_success, "field 'tvLeaveMessageSuccess'");
    target.tvLeaveMessageSuccess = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_contact_notice, "field 'tvContactNotice'");
    target.tvContactNotice = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_people_enqueue, "field 'tvPeopleEnqueue'");
    target.tvPeopleEnqueue = ((TextView)view);
    view = finder.findRequiredView(source, R.id.btn_go_order_detail, "field 'btnGoOrderDetail' and method 'onViewClicked'");
    target.btnGoOrderDetail = ((Button)view);
    // ButterKnife's DebouncingOnClickListener drops rapid repeated clicks before calling doClick.
    // The target is final so the anonymous listener can capture it.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onViewClicked(clickedView);
      }
    });
    target.tvAssistantWorkingTimeTitle = ((TextView)finder.findRequiredView(source, R.id.tv_assistant_working_time_title, "field 'tvAssistantWorkingTimeTitle'"));
    view = finder.findRequiredView(source, R.id.tv_assistant_working_time_desc, "field 'tvAssistantWorkingTimeDesc'");
    target.tvAssistantWorkingTimeDesc = ((TextView)view);
  }
  
  /**
   * Nulls every field that inject assigned, so the target stops referring to views from a layout
   * it no longer uses.
   */
  public static void reset(ContactDoctorAssistantSuccessActivity target)
  {
    target.ivContactAssistantSuccess = null;
    target.tvLeaveMessageSuccess = null;
    target.tvContactNotice = null;
    target.tvPeopleEnqueue = null;
    target.btnGoOrderDetail = null;
    target.tvAssistantWorkingTimeTitle = null;
    target.tvAssistantWorkingTimeDesc = null;
  }
}
