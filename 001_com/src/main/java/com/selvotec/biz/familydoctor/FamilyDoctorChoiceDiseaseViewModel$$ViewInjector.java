/*
 * Binds four views of the disease-choice panel into FamilyDoctorChoiceDiseaseViewModel fields and
 * wires the add-disease button to onAddDisease; reset clears those fields again. Each lookup uses
 * findRequiredView, so a missing id fails with the quoted member name in its message, and each
 * cast fails if the layout holds a different view type.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;

public class FamilyDoctorChoiceDiseaseViewModel$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FamilyDoctorChoiceDiseaseViewModel target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_disease_title, "field 'mDiseaseTitle'");
    target.mDiseaseTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.disease_container, "field 'mDataContainer'");
    target.mDataContainer = (CloseableByLineLayout) view;
    view = finder.findRequiredView(source, R.id.ll_choice_disease_root, "field 'mViewRoot'");
    target.mViewRoot = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.ll_add_disease, "field 'mLlAddDisease'");
    target.mLlAddDisease = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.add_new_disease, "method 'onAddDisease'");
    // Clicks pass through ButterKnife's debouncing listener, so a rapid double tap does not reach
    // onAddDisease twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onAddDisease(p0);
        }
      });
  }
  public static void reset(FamilyDoctorChoiceDiseaseViewModel target) {
    target.mDiseaseTitle = null;
    target.mDataContainer = null;
    target.mViewRoot = null;
    target.mLlAddDisease = null;
  }
}
