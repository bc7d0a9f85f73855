/*
 * Binds RequestFragment's widgets and click handlers from an inflated view tree, and later clears
 * those references. inject looks up each view by resource id through the ButterKnife Finder and
 * casts it into the matching field on the target. On clickable views it installs a
 * DebouncingOnClickListener that forwards to onRightClick, onClick or onBackClick on that same
 * target. reset nulls every field that inject assigned. inject has to run before the fragment
 * reads any of these fields, because they stay null until then.
 */
package com.selvotec.android.a_patient.intention;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

/**
 * ButterKnife.inject, called from the fragment's init, finds this class by the target's class name
 * plus the $$ViewInjector suffix, so renaming either class breaks the binding.
 */
public class RequestFragment$$ViewInjector {
  /**
   * source is the view tree handed to ButterKnife.inject. findRequiredView throws instead of
   * returning null when an id is missing, and that error reports the description string (the field
   * and/or method name). Each cast below throws ClassCastException if the layout puts a different
   * widget type under that id. Lookups run in declaration order, so the first missing id stops the
   * rest of the binding.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.android.a_patient.intention.RequestFragment target, Object source) {
    // One local is reused for every lookup, so each field assignment must read it before the next
    // findRequiredView overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.ll_reply_doctor, "field 'll_reply_doctor'");
    target.ll_reply_doctor = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.sv_intention_request, "field 'sv_intention_request'");
    target.sv_intention_request = (ScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // The title bar's right button is both stored and wired to onRightClick, which is the
    // fragment's submit entry point.
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvTitleRight' and method 'onRightClick'");
    target.tvTitleRight = (TextView) view;
    // DebouncingOnClickListener drops clicks posted in the same frame as an accepted one, so a
    // rapid double tap reaches the handler once. The anonymous class captures the final target
    // parameter.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onRightClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.et_request_title, "field 'etTitle'");
    target.etTitle = (EditText) view;
    // From here on most clickable views forward to the shared onClick, which tells them apart by
    // view id. Each id bound here needs a matching case there to have any effect.
    view = finder.findRequiredView(source, R.id.iv_visit_guidance, "field 'ivGuidance' and method 'onClick'");
    target.ivGuidance = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_request_title_voice_icon, "field 'ivRequestTitle' and method 'onClick'");
    target.ivRequestTitle = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    // The two doctor blocks are only stored. initContent switches their visibility depending on
    // whether a specific doctor is being asked.
    view = finder.findRequiredView(source, R.id.ll_intention_request_have_doctor, "field 'llHaveDoctor'");
    target.llHaveDoctor = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_intention_request_unselect_doctor, "field 'llUnselectDoctor'");
    target.llUnselectDoctor = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_intention_request_tab1, "field 'llTabText'");
    target.llTabText = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_intention_request_tab2, "field 'llTabImage'");
    target.llTabImage = (LinearLayout) view;
    // The allow-change row and its icon both go to onClick, which treats the two ids as one case.
    // The same pairing holds for the no-change row and icon further down.
    view = finder.findRequiredView(source, R.id.iv_allow_change_doctor, "field 'ivAllowChangeDoctor' and method 'onClick'");
    target.ivAllowChangeDoctor = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_allow_change_doctor, "field 'llAllowChangeDoctor' and method 'onClick'");
    target.llAllowChangeDoctor = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_professional_advice, "field 'tvProfessionalAdvice' and method 'onClick'");
    target.tvProfessionalAdvice = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_visit_guidance, "field 'tvVisitGuidance' and method 'onClick'");
    target.tvVisitGuidance = (TextView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_intention_local_doctor, "field 'llIntentionLocalDoctor' and method 'onClick'");
    target.llIntentionLocalDoctor = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_intention_near_area_doctor, "field 'llIntentionAreaDoctor' and method 'onClick'");
    target.llIntentionAreaDoctor = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_intention_country_doctor, "field 'llIntentionCountryDoctor' and method 'onClick'");
    target.llIntentionCountryDoctor = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    // The help-option rows, the add prompt, the add-content block and the description field are
    // stored without listeners. The fragment's initClick attaches the add prompt's listener
    // itself.
    view = finder.findRequiredView(source, R.id.pre_help_check1, "field 'pre_help_check1'");
    target.pre_help_check1 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pre_help_check2, "field 'pre_help_check2'");
    target.pre_help_check2 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pre_help_check3, "field 'pre_help_check3'");
    target.pre_help_check3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pre_help_add, "field 'pre_help_add'");
    target.pre_help_add = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pre_help_addcontent, "field 'pre_help_addcontent'");
    target.pre_help_addcontent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pre_help_describequestion, "field 'pre_help_describequestion'");
    target.pre_help_describequestion = (EditText) view;
    // The id and the field both use the spelling pre_helop_myVoiceicon. The fragment's onClick
    // case for this id starts voice input into the description field.
    view = finder.findRequiredView(source, R.id.pre_helop_myVoiceicon, "field 'pre_helop_myVoiceicon' and method 'onClick'");
    target.pre_helop_myVoiceicon = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_no_change_doctor, "field 'iv_no_change_doctor' and method 'onClick'");
    target.iv_no_change_doctor = (ImageView) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_no_change_doctor, "field 'll_no_change_doctor' and method 'onClick'");
    target.ll_no_change_doctor = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    // The fragment reads these three CheckBoxes to rebuild its help-choice list and to derive the
    // opinion-or-guide code.
    view = finder.findRequiredView(source, R.id.pre_check1, "field 'pre_check1'");
    target.pre_check1 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.pre_check2, "field 'pre_check2'");
    target.pre_check2 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.pre_check3, "field 'pre_check3'");
    target.pre_check3 = (CheckBox) view;
    // This view gets a click listener but no field, so the target holds no reference to it after
    // inject.
    view = finder.findRequiredView(source, R.id.iv_professional_advice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onClick(view);
        }
      });
    // The back button is likewise method-only. It routes to onBackClick, which hides the keyboard
    // and finishes the activity.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View view) {
          target.onBackClick(view);
        }
      });
  }

  /**
   * Clears the fields in the order inject set them, so the fragment stops holding the views.
   * Listeners already installed stay on the views themselves, and the two method-only views have
   * nothing to clear. Fragment code that dereferences these fields after reset throws
   * NullPointerException until inject runs again.
   */
  public static void reset(com.selvotec.android.a_patient.intention.RequestFragment target) {
    target.ll_reply_doctor = null;
    target.sv_intention_request = null;
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.etTitle = null;
    target.ivGuidance = null;
    target.ivRequestTitle = null;
    target.llHaveDoctor = null;
    target.llUnselectDoctor = null;
    target.llTabText = null;
    target.llTabImage = null;
    target.ivAllowChangeDoctor = null;
    target.llAllowChangeDoctor = null;
    target.tvProfessionalAdvice = null;
    target.tvVisitGuidance = null;
    target.llIntentionLocalDoctor = null;
    target.llIntentionAreaDoctor = null;
    target.llIntentionCountryDoctor = null;
    target.pre_help_check1 = null;
    target.pre_help_check2 = null;
    target.pre_help_check3 = null;
    target.pre_help_add = null;
    target.pre_help_addcontent = null;
    target.pre_help_describequestion = null;
    target.pre_helop_myVoiceicon = null;
    target.iv_no_change_doctor = null;
    target.ll_no_change_doctor = null;
    target.pre_check1 = null;
    target.pre_check2 = null;
    target.pre_check3 = null;
  }
}
