/*
 * Binds the six view fields of AssistantHelpActivity to views found in a layout source, and clears
 * them again. inject looks up each id through the finder and casts the view to the field's
 * declared type. reset nulls the same six fields, so both methods must list the same fields.
 */
package com.selvotec.biz.yizhen;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AssistantHelpActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AssistantHelpActivity target, Object source) {
    View view;
    // The quoted field description goes into the error that findRequiredView raises when the id is
    // missing, so a layout without one of these views fails here instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.yizhen_assistant_doctor_hint_content, "field 'hintContent'");
    target.hintContent = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.check_hospital, "field 'checkHospital'");
    target.checkHospital = (android.widget.Button) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.contact_service, "field 'contactService'");
    target.contactService = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_left, "field 'btnTitleLeft'");
    target.btnTitleLeft = (TextView) view;
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'btnTitleRight'");
    target.btnTitleRight = (TextView) view;
    view = finder.findRequiredView(source, com.selvotec.android.R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
  }

  /**
   * Undoes inject so the target keeps no view references; any field added to inject needs a
   * matching line here.
   */
  public static void reset(AssistantHelpActivity target) {
    target.hintContent = null;
    target.checkHospital = null;
    target.contactService = null;
    target.btnTitleLeft = null;
    target.btnTitleRight = null;
    target.tvTitle = null;
  }
}
