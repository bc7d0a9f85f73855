/*
 * Binds PrivateApplyDoctorInputActivity's view fields to views in its inflated layout and wires
 * click handling, in ButterKnife's generated-injector form. inject looks up each view by id, casts
 * it to the field's type and stores it on the target. Five views get a DebouncingOnClickListener
 * that forwards to the target's single onClick, which switches on the view id. reset nulls the
 * stored fields again, so inject must have run before the activity reads them.
 */
package com.selvotec.oralcavity.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.MyScrollView;
import com.fenratia.zhumu.R;

public class PrivateApplyDoctorInputActivity$$ViewInjector
{
  public PrivateApplyDoctorInputActivity$$ViewInjector()
  {
  }

  /**
   * Every lookup goes through findRequiredView, whose description string names the field or method
   * to report if the id is missing from the layout. The ids come from two R classes (the app's and
   * com.selvotec.android's), and each cast assumes the layout declares that view type.
   */
  public static void inject(ButterKnife.Finder finder, final PrivateApplyDoctorInputActivity target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.scrollView, "field 'scrollView'");
    target.scrollView = ((MyScrollView)view);
    view = finder.findRequiredView(source, com.selvotec.android.R.id.edtDoctorName, "field 'edtDoctorName'");
    target.edtDoctorName = ((EditText)view);
    view = finder.findRequiredView(source, com.selvotec.android.R.id.iv_doctor_head, "field 'ivDoctorHeader'");
    target.ivDoctorHeader = ((RoundImageView)view);
    view = finder.findRequiredView(source, com.selvotec.android.R.id.edtPhoneName, "field 'edtPhoneNum'");
    target.edtPhoneNum = ((EditText)view);
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tvOrientation, "field 'tvOrientation' and method 'onClick'");
    target.tvOrientation = ((TextView)view);
    // DebouncingOnClickListener filters rapid repeated clicks and passes the rest to doClick. All
    // five listeners here call the same target.onClick, so dispatch by id happens in the activity.
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.radioGroupWorkdGovHospital, "field 'radioGroupWorkdGovHospital'");
    target.radioGroupWorkdGovHospital = ((RadioGroup)view);
    view = finder.findRequiredView(source, com.selvotec.android.R.id.radioIsWorkedGovHospital, "field 'radioIsWorkedGovHospital'");
    target.radioIsWorkedGovHospital = ((RadioButton)view);
    view = finder.findRequiredView(source, com.selvotec.android.R.id.radioNoWorkedGovHospital, "field 'radioNoWorkedGovHospital'");
    target.radioNoWorkedGovHospital = ((RadioButton)view);
    view = finder.findRequiredView(source, com.selvotec.android.R.id.layoutGovHospital, "field 'layoutGovHospital'");
    // No cast here because layoutGovHospital is declared as a plain View.
    target.layoutGovHospital = view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.layoutGovHospitalList, "field 'layoutGovHospitalList'");
    target.layoutGovHospitalList = ((LinearLayout)view);
    view = finder.findRequiredView(source, com.selvotec.android.R.id.btnAddHospital, "field 'btnAddHospital' and method 'onClick'");
    target.btnAddHospital = ((TextView)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, R.id.btnDelete, "field 'btnDelete' and method 'onClick'");
    target.btnDelete = ((Button)view);
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.layoutBottom, "field 'layoutBottom'");
    target.layoutBottom = ((LinearLayout)view);
    // The next-step button and the head-photo row only get a click listener; no field is stored
    // for them, so reset has nothing to clear for these two.
    view = finder.findRequiredView(source, com.selvotec.android.R.id.btnNextStep, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
    view = finder.findRequiredView(source, com.selvotec.android.R.id.rl_select_head_photo, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener()
    {
      public void doClick(View clickedView)
      {
        target.onClick(clickedView);
      }
    });
  }

  /**
   * Only the field references are cleared. The click listeners set in inject stay attached to the
   * views.
   */
  public static void reset(PrivateApplyDoctorInputActivity target)
  {
    target.scrollView = null;
    target.edtDoctorName = null;
    target.ivDoctorHeader = null;
    target.edtPhoneNum = null;
    target.tvOrientation = null;
    target.radioGroupWorkdGovHospital = null;
    target.radioIsWorkedGovHospital = null;
    target.radioNoWorkedGovHospital = null;
    target.layoutGovHospital = null;
    target.layoutGovHospitalList = null;
    target.btnAddHospital = null;
    target.btnDelete = null;
    target.layoutBottom = null;
  }
}
