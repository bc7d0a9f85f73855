/*
 * Binds the eight views of a DoctorTasksAdapterItem row to its package-visible fields and clears
 * them again. inject looks up each view by resource id through the ButterKnife finder, casts it to
 * the field's type and stores it. reset sets every one of those fields back to null, so the row's
 * widget fields are only usable between the two calls.
 */
package com.selvotec.prehospital.senddoctormission;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class DoctorTasksAdapterItem$$ViewInjector
{
  public static void inject(ButterKnife.Finder finder, DoctorTasksAdapterItem target, Object source)
  {
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that failure. The last two lookups feed plain View fields, so they get no cast.
    View localView = finder.findRequiredView(source, R.id.pre_task_name, "field 'preTaskName'");
    target.preTaskName = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.pre_task_state, "field 'preTaskState'");
    target.preTaskState = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.pre_task_state_from_hyp, "field 'preTaskStateFromHyp'");
    target.preTaskStateFromHyp = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.pre_re_visit_time, "field 'preReVisitTime'");
    target.preReVisitTime = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.pre_doctor_told, "field 'preDoctorTold'");
    target.preDoctorTold = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.pre_re_visit_name, "field 'preReVisitName'");
    target.preReVisitName = ((TextView)localView);
    localView = finder.findRequiredView(source, R.id.bottom_line, "field 'bottomLine'");
    target.bottomLine = localView;
    localView = finder.findRequiredView(source, R.id.bottom_view, "field 'bottomView'");
    target.bottomView = localView;
  }

  public static void reset(DoctorTasksAdapterItem target)
  {
    target.preTaskName = null;
    target.preTaskState = null;
    target.preTaskStateFromHyp = null;
    target.preReVisitTime = null;
    target.preDoctorTold = null;
    target.preReVisitName = null;
    target.bottomLine = null;
    target.bottomView = null;
  }
}
