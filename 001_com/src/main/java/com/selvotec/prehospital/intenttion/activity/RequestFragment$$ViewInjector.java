/*
 * Binds RequestFragment's layout to its fields and click handlers. inject looks up each required
 * view by resource id in the source, casts it to the field's widget type and stores it on the
 * target. For clickable ids it also installs a listener that forwards the View to onRightClick,
 * onClick or onBackClick. reset clears the same fields when the views are released. inject must
 * run before any code that reads these fields.
 */
package com.selvotec.prehospital.intenttion.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;

public class RequestFragment$$ViewInjector {
  /**
   * findRequiredView fails with an error built from the description string, such as "field
   * 'tvTitle'", when the id is absent from source. Each id here must therefore exist in the
   * inflated layout, and a cast fails if the layout declares a different widget type there.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.prehospital.intenttion.activity.RequestFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = (TextView) view;
    // The title bar's right button is both stored and wired to onRightClick, which starts the
    // whole validation and submission path.
    view = finder.findRequiredView(source, R.id.btn_title_right, "field 'tvTitleRight' and method 'onRightClick'");
    target.tvTitleRight = (TextView) view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not start two
    // submissions or toggle an option on and back off.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onRightClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_third_step_title, "field 'tvThirdStepTitle'");
    target.tvThirdStepTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.et_request_title, "field 'etTitle'");
    target.etTitle = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_allow_change_doctor, "field 'ivAllowChangeDoctor'");
    target.ivAllowChangeDoctor = (ImageView) view;
    // The three doctor-scope layouts share onClick, which tells them apart by View id and toggles
    // "1", "2" or "3" in the reply-doctor list.
    view = finder.findRequiredView(source, R.id.ll_intention_local_doctor, "field 'llIntentionLocalDoctor' and method 'onClick'");
    target.llIntentionLocalDoctor = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_intention_near_area_doctor, "field 'llIntentionAreaDoctor' and method 'onClick'");
    target.llIntentionAreaDoctor = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.ll_intention_country_doctor, "field 'llIntentionCountryDoctor' and method 'onClick'");
    target.llIntentionCountryDoctor = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // These views are only stored and get no listener here, so checkbox state is read later when
    // the form is saved rather than acted on per click.
    view = finder.findRequiredView(source, R.id.pre_help_check3, "field 'pre_help_check3'");
    target.pre_help_check3 = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pre_help_addcontent, "field 'pre_help_addcontent'");
    target.pre_help_addcontent = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.pre_help_describequestion, "field 'pre_help_describequestion'");
    target.pre_help_describequestion = (EditText) view;
    view = finder.findRequiredView(source, R.id.iv_no_change_doctor, "field 'iv_no_change_doctor'");
    target.iv_no_change_doctor = (ImageView) view;
    view = finder.findRequiredView(source, R.id.pre_check1, "field 'pre_check1'");
    target.pre_check1 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.pre_check2, "field 'pre_check2'");
    target.pre_check2 = (CheckBox) view;
    view = finder.findRequiredView(source, R.id.pre_check3, "field 'pre_check3'");
    target.pre_check3 = (CheckBox) view;
    // From here on, ids are bound only to methods and no field keeps the view, so reset has
    // nothing to clear for them. The advice and guidance ids reach onClick but match none of its
    // cases.
    view = finder.findRequiredView(source, R.id.tv_professional_advice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_visit_guidance, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.pre_helop_myVoiceicon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_professional_advice, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_visit_guidance, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_request_title_voice_icon, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onClick(p0);
        }
      });
    // The left title button calls onBackClick, which hides the keyboard and finishes the host
    // activity.
    view = finder.findRequiredView(source, R.id.btn_title_left, "method 'onBackClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(android.view.View p0) {
          target.onBackClick(p0);
        }
      });
  }

  /**
   * Nulls exactly the fifteen fields that inject assigned, so the fragment stops holding the
   * views. Listeners already set on the views are left in place and still reference the target.
   */
  public static void reset(com.selvotec.prehospital.intenttion.activity.RequestFragment target) {
    target.tvTitle = null;
    target.tvTitleRight = null;
    target.tvThirdStepTitle = null;
    target.etTitle = null;
    target.ivAllowChangeDoctor = null;
    target.llIntentionLocalDoctor = null;
    target.llIntentionAreaDoctor = null;
    target.llIntentionCountryDoctor = null;
    target.pre_help_check3 = null;
    target.pre_help_addcontent = null;
    target.pre_help_describequestion = null;
    target.iv_no_change_doctor = null;
    target.pre_check1 = null;
    target.pre_check2 = null;
    target.pre_check3 = null;
  }
}
