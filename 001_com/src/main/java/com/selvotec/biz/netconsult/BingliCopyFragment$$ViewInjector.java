/*
 * Binds the fragment's view fields to views inside the given source and attaches click handling to
 * its two action buttons, all in one inject call. Every lookup goes through the finder as a
 * required view, then is cast to the field's declared type. Both buttons call the fragment's
 * single onViewClicked method, which tells them apart by view id. reset undoes inject by clearing
 * every field it set, so inject must run on a fresh view hierarchy before any field is read, and
 * reset pairs with it when that hierarchy is discarded.
 */
package com.selvotec.biz.netconsult;

import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.libs.widgets.RoundTextView;

public class BingliCopyFragment$$ViewInjector {
  /**
   * Each lookup is required, so a layout without one of these ids makes inject fail rather than
   * leave a field null. The string argument names the field, so the failure message points at the
   * missing view. Each cast throws if the view in the layout has a different type than the field
   * declares.
   */
  public static void inject(ButterKnife.Finder finder, BingliCopyFragment target, Object source)
  {
    View view = finder.findRequiredView(source, R.id.tv_tip, "field 'tvTip'");
    target.tvTip = ((TextView)view);
    view = finder.findRequiredView(source, 2131301951, "field 'svContainer'");
    target.svContainer = ((NestedScrollView)view);
    view = finder.findRequiredView(source, 2131303532, "field 'tvPatientInfo'");
    target.tvPatientInfo = ((TextView)view);
    view = finder.findRequiredView(source, R.id.tv_disease_name, "field 'tvDiseaseName'");
    target.tvDiseaseName = ((TextView)view);
    view = finder.findRequiredView(source, R.id.ll_disease_name, "field 'llDiseaseName'");
    target.llDiseaseName = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.tv_hope_help, "field 'tvHopeHelp'");
    target.tvHopeHelp = ((TextView)view);
    view = finder.findRequiredView(source, R.id.ll_hope_help, "field 'llHopeHelp'");
    target.llHopeHelp = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.tv_disease_condition, "field 'tvDiseaseCondition'");
    target.tvDiseaseCondition = ((TextView)view);
    view = finder.findRequiredView(source, R.id.ll_disease_condition, "field 'llDiseaseCondition'");
    target.llDiseaseCondition = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.ll_check_attachment, "field 'llCheckAttachment'");
    target.llCheckAttachment = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.tv_check_attachment, "field 'tvCheckAttachment'");
    target.tvCheckAttachment = ((TextView)view);
    view = finder.findRequiredView(source, R.id.gv_check_attachment, "field 'gvCheckAttachment'");
    target.gvCheckAttachment = ((XGridView)view);
    view = finder.findRequiredView(source, R.id.tv_how_long, "field 'tvHowLong'");
    target.tvHowLong = ((TextView)view);
    view = finder.findRequiredView(source, R.id.ll_how_long, "field 'llHowLong'");
    target.llHowLong = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.tv_gestation, "field 'tvGestation'");
    target.tvGestation = ((TextView)view);
    view = finder.findRequiredView(source, R.id.ll_gestation, "field 'llGestation'");
    target.llGestation = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.view_divider_hospital, "field 'viewDividerHospital'");
    // Unlike the other fields, this divider is stored as a plain View with no cast, so any view
    // type in the layout fits.
    target.viewDividerHospital = view;
    view = finder.findRequiredView(source, R.id.ll_hospital_list, "field 'llHospitalList'");
    target.llHospitalList = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.ll_hospital_container, "field 'llHospitalContainer'");
    target.llHospitalContainer = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.ll_medicine_usage, "field 'llMedicineUsage'");
    target.llMedicineUsage = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.gv_medicine_usage_attachment, "field 'gvMedicineUsageAttachment'");
    target.gvMedicineUsageAttachment = ((XGridView)view);
    view = finder.findRequiredView(source, R.id.ll_medicine_usage_container, "field 'llMedicineUsageContainer'");
    target.llMedicineUsageContainer = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.ll_allergy_list, "field 'llAllergyList'");
    target.llAllergyList = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.ll_allergy_list_container, "field 'llAllergyListContainer'");
    target.llAllergyListContainer = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.ll_disease_history, "field 'llDiseaseHistory'");
    target.llDiseaseHistory = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.ll_disease_history_container, "field 'llDiseaseHistoryContainer'");
    target.llDiseaseHistoryContainer = ((LinearLayout)view);
    view = finder.findRequiredView(source, R.id.tv_consult_title, "field 'tvConsultTitle'");
    target.tvConsultTitle = ((TextView)view);
    view = finder.findRequiredView(source, R.id.ll_consult_title, "field 'llConsultTitle'");
    target.llConsultTitle = ((LinearLayout)view);
    // This view is both a field and a click target, so its description names the field and the
    // method it is wired to.
    View fillAgainView = finder.findRequiredView(source, R.id.tv_fill_again, "field 'tvFillAgain' and method 'onViewClicked'");
    target.tvFillAgain = ((RoundTextView)fillAgainView);
    // The debouncing listener suppresses rapid repeated clicks, so a quick double tap does not
    // start the fill-again flow twice.
    fillAgainView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        // Both buttons forward to the same method, which switches on the clicked view's id to
        // choose the action.
        target.onViewClicked(clickedView);
      }
    });
    View useBingliView = finder.findRequiredView(source, R.id.tv_use_bingli, "field 'tvUseBingli' and method 'onViewClicked'");
    target.tvUseBingli = ((RoundTextView)useBingliView);
    // Same wiring as the fill-again button; the shared handler tells the two apart only by id.
    useBingliView.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * Clears every field that inject assigned, so the fragment no longer holds views from a
   * hierarchy that is being destroyed. Listeners are not removed here; only the fragment's
   * references are dropped. After this call the fragment's async callbacks find these fields null,
   * which is what their null checks test for.
   */
  public static void reset(BingliCopyFragment target)
  {
    target.tvTip = null;
    target.svContainer = null;
    target.tvPatientInfo = null;
    target.tvDiseaseName = null;
    target.llDiseaseName = null;
    target.tvHopeHelp = null;
    target.llHopeHelp = null;
    target.tvDiseaseCondition = null;
    target.llDiseaseCondition = null;
    target.llCheckAttachment = null;
    target.tvCheckAttachment = null;
    target.gvCheckAttachment = null;
    target.tvHowLong = null;
    target.llHowLong = null;
    target.tvGestation = null;
    target.llGestation = null;
    target.viewDividerHospital = null;
    target.llHospitalList = null;
    target.llHospitalContainer = null;
    target.llMedicineUsage = null;
    target.gvMedicineUsageAttachment = null;
    target.llMedicineUsageContainer = null;
    target.llAllergyList = null;
    target.llAllergyListContainer = null;
    target.llDiseaseHistory = null;
    target.llDiseaseHistoryContainer = null;
    target.tvConsultTitle = null;
    target.llConsultTitle = null;
    target.tvFillAgain = null;
    target.tvUseBingli = null;
  }
}
