/*
 * Binds every view field of TelSeeRayFragment that is bound here to the view with its layout id in
 * source, and attaches click listeners that forward to the fragment's single onClick. inject must
 * run before the fragment touches any of these fields. reset drops the same references again. The
 * order of lookups follows the fragment's field order. A missing view or a wrong widget type fails
 * at inject time rather than later.
 */
package com.selvotec.biz.telorder;

import android.view.View;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class TelSeeRayFragment$$ViewInjector {
  /**
   * Each findRequiredView looks the id up in source through the Finder. The quoted string names
   * the field, and the method where there is one, so that the exception ButterKnife throws for a
   * missing view says which binding failed. The cast that follows throws ClassCastException if the
   * layout declares a different widget class for that id.
   */
  public static void inject(ButterKnife.Finder finder, final com.selvotec.biz.telorder.TelSeeRayFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.biz_obscrollview, "field 'mObservableScrollView'");
    target.mObservableScrollView = (com.selvotec.biz.telorder.widget.ObservableScrollView) view;
    view = finder.findRequiredView(source, R.id.tv_disease_desc_left_length, "field 'tvDiseaseDescLeftLength'");
    target.tvDiseaseDescLeftLength = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_disease_desc, "field 'mDiseaseDesc'");
    target.mDiseaseDesc = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.tv_disease_problem_left_length, "field 'tvProblemDiseaseDescLeftLength'");
    target.tvProblemDiseaseDescLeftLength = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.et_problem, "field 'mProblemDesc'");
    target.mProblemDesc = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.look_example, "field 'mLookExample' and method 'onClick'");
    target.mLookExample = (android.widget.TextView) view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has run
    // its re-enable post. A fast double tap on one of these views therefore reaches onClick once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Every listener in this method forwards to the same target.onClick, which tells views
          // apart by getId. A new clickable binding here therefore also needs a matching case in
          // that switch, or its clicks fall through to the default branch.
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.time, "field 'mSelectFindTime' and method 'onClick'");
    target.mSelectFindTime = (android.widget.LinearLayout) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.no, "field 'mNoOperation' and method 'onClick'");
    target.mNoOperation = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // No listener is attached to this view. The date picker opens through the handler on the
    // R.id.time view bound above.
    view = finder.findRequiredView(source, R.id.select_time, "field 'mSelectTime'");
    target.mSelectTime = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.yes, "field 'mYesOperation' and method 'onClick'");
    target.mYesOperation = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.input_operation_time, "field 'mOperationTime'");
    target.mOperationTime = (android.widget.EditText) view;
    // The two cancer views follow the same pattern as the operation pair: a field plus a
    // forwarding click listener for each of the yes and no choices.
    view = finder.findRequiredView(source, R.id.is_cancer_no, "field 'mNoCanner' and method 'onClick'");
    target.mNoCanner = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.is_cancer_yes, "field 'mYesCanner' and method 'onClick'");
    target.mYesCanner = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.select_cancer_date, "field 'mInputCancerDate'");
    target.mInputCancerDate = (android.widget.EditText) view;
    view = finder.findRequiredView(source, R.id.is_chemotherapy_no, "field 'mNoChemotherapy' and method 'onClick'");
    target.mNoChemotherapy = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.is_chemotherapy_yes, "field 'mYesChemotherapy' and method 'onClick'");
    target.mYesChemotherapy = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.is_useantibiotic_no, "field 'mNoUseAntibiotic' and method 'onClick'");
    target.mNoUseAntibiotic = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.is_useantibiotic_yes, "field 'mYesUseAntibiotic' and method 'onClick'");
    target.mYesUseAntibiotic = (android.widget.TextView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // Both voice icons forward to onClick like the answer buttons. The fragment then tags the
    // matching EditText before opening voice input.
    view = finder.findRequiredView(source, R.id.iv_disease_voice_icon, "field 'mImgeViewDesc' and method 'onClick'");
    target.mImgeViewDesc = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.iv_problem_voice_icon, "field 'mImgeViewProblem' and method 'onClick'");
    target.mImgeViewProblem = (android.widget.ImageView) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // This is the last binding. The fragment reads this view's window position after layout to
    // fill its scrollTo value.
    view = finder.findRequiredView(source, R.id.scrollview_line, "field 'mLine'");
    target.mLine = (android.widget.TextView) view;
  }

  /**
   * Nulls exactly the fields inject assigned. A field added to inject must also be added here, or
   * the fragment keeps a reference to the old view after reset. Listeners are not detached here;
   * only the fragment's references are cleared.
   */
  public static void reset(com.selvotec.biz.telorder.TelSeeRayFragment target) {
    target.mObservableScrollView = null;
    target.tvDiseaseDescLeftLength = null;
    target.mDiseaseDesc = null;
    target.tvProblemDiseaseDescLeftLength = null;
    target.mProblemDesc = null;
    target.mLookExample = null;
    target.mSelectFindTime = null;
    target.mNoOperation = null;
    target.mSelectTime = null;
    target.mYesOperation = null;
    target.mOperationTime = null;
    target.mNoCanner = null;
    target.mYesCanner = null;
    target.mInputCancerDate = null;
    target.mNoChemotherapy = null;
    target.mYesChemotherapy = null;
    target.mNoUseAntibiotic = null;
    target.mYesUseAntibiotic = null;
    target.mImgeViewDesc = null;
    target.mImgeViewProblem = null;
    target.mLine = null;
  }
}
