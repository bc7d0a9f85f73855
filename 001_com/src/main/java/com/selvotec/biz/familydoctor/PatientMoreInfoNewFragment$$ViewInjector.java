/*
 * Binds the views of PatientMoreInfoNewFragment to its annotated fields and clears those fields
 * again. ButterKnife.inject(target, view) finds this class by its "$$ViewInjector" name and calls
 * inject. inject resolves each view id through the Finder, casts it and stores it on the target.
 * reset sets the same fields back to null. inject must run before the fragment touches any of
 * these fields, and after reset every field is null until inject runs again.
 */
package com.selvotec.biz.familydoctor;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.widget.TagFlowLayout;

public class PatientMoreInfoNewFragment$$ViewInjector {

    /**
     * Looks up 37 views, one per annotated field, in field declaration order. source is the root
     * view passed to ButterKnife.inject, and finder decides how ids are resolved against it.
     */
    public static void inject(ButterKnife.Finder finder, final PatientMoreInfoNewFragment target, Object source) {
        // One View variable is reused for every lookup, and each result is cast to the field's
        // declared type right away.
        View view;
        // findRequiredView throws if the id is missing under source. The quoted description names
        // the field in that error message, so a missing view in the layout fails here with the
        // field name.
        view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
        target.tvPatientName = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_marriage_info, "field 'tvMarriageInfo'");
        target.tvMarriageInfo = (TextView) view;
        // The cast to TagFlowLayout fails with a ClassCastException if the layout declares a
        // different view class under this id. The same holds for every cast below.
        view = finder.findRequiredView(source, R.id.marriage_tagFlow, "field 'marriageTagFlow'");
        target.marriageTagFlow = (TagFlowLayout) view;
        view = finder.findRequiredView(source, R.id.tv_reproduction_info, "field 'tvReproductionInfo'");
        target.tvReproductionInfo = (TextView) view;
        view = finder.findRequiredView(source, R.id.reproduction_tagFlow, "field 'reproductionTagFlow'");
        target.reproductionTagFlow = (TagFlowLayout) view;
        view = finder.findRequiredView(source, R.id.tv_info_title_truma, "field 'tvInfoTitleTruma'");
        target.tvInfoTitleTruma = (TextView) view;
        // The truma, family disease history, pill allergy and food allergy groups each bind six
        // views in the same order. These are a title, a tag container, a TagFlowLayout, an
        // EditText, a counter TextView and a RelativeLayout that wraps the free-text box.
        view = finder.findRequiredView(source, R.id.ll_info_tag_truma, "field 'llInfoTagTruma'");
        target.llInfoTagTruma = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.truma_tagFlow, "field 'trumaTagFlow'");
        target.trumaTagFlow = (TagFlowLayout) view;
        view = finder.findRequiredView(source, R.id.et_more_info_truma, "field 'etMoreInfoTruma'");
        target.etMoreInfoTruma = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_text_number_truma, "field 'tvTextNumberTruma'");
        target.tvTextNumberTruma = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_truma, "field 'rlTruma'");
        target.rlTruma = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_info_title_family_disease_history, "field 'tvInfoTitleFamilyDiseaseHistory'");
        target.tvInfoTitleFamilyDiseaseHistory = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_info_tag_family_disease_history, "field 'llInfoTagFamilyDiseaseHistory'");
        target.llInfoTagFamilyDiseaseHistory = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.family_disease_history_tagFlow, "field 'familyDiseaseHistoryTagFlow'");
        target.familyDiseaseHistoryTagFlow = (TagFlowLayout) view;
        view = finder.findRequiredView(source, R.id.et_more_info_family_disease_history, "field 'etMoreInfoFamilyDiseaseHistory'");
        target.etMoreInfoFamilyDiseaseHistory = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_text_number_family_disease_history, "field 'tvTextNumberFamilyDiseaseHistory'");
        target.tvTextNumberFamilyDiseaseHistory = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_family_disease_history, "field 'rlFamilyDiseaseHistory'");
        target.rlFamilyDiseaseHistory = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_info_title_pill_allergy, "field 'tvInfoTitlePillAllergy'");
        target.tvInfoTitlePillAllergy = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_info_tag_pill_allergy, "field 'llInfoTagPillAllergy'");
        target.llInfoTagPillAllergy = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pill_allergy_tagFlow, "field 'pillAllergyTagFlow'");
        target.pillAllergyTagFlow = (TagFlowLayout) view;
        view = finder.findRequiredView(source, R.id.et_more_info_pill_allergy, "field 'etMoreInfoPillAllergy'");
        target.etMoreInfoPillAllergy = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_text_number_pill_allergy, "field 'tvTextNumberPillAllergy'");
        target.tvTextNumberPillAllergy = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_pill_allergy, "field 'rlPillAllergy'");
        target.rlPillAllergy = (RelativeLayout) view;
        view = finder.findRequiredView(source, R.id.tv_info_title_food_allergy, "field 'tvInfoTitleFoodAllergy'");
        target.tvInfoTitleFoodAllergy = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_info_tag_food_allergy, "field 'llInfoTagFoodAllergy'");
        target.llInfoTagFoodAllergy = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.food_allergy_tagFlow, "field 'foodAllergyTagFlow'");
        target.foodAllergyTagFlow = (TagFlowLayout) view;
        view = finder.findRequiredView(source, R.id.et_more_info_food_allergy, "field 'etMoreInfoFoodAllergy'");
        target.etMoreInfoFoodAllergy = (EditText) view;
        view = finder.findRequiredView(source, R.id.tv_text_number_food_allergy, "field 'tvTextNumberFoodAllergy'");
        target.tvTextNumberFoodAllergy = (TextView) view;
        view = finder.findRequiredView(source, R.id.rl_food_allergy, "field 'rlFoodAllergy'");
        target.rlFoodAllergy = (RelativeLayout) view;
        // The working conditions and habit groups bind only a title, a container and a
        // TagFlowLayout, since they have no free-text box.
        view = finder.findRequiredView(source, R.id.tv_info_title_working_conditions, "field 'tvInfoTitleWorkingConditions'");
        target.tvInfoTitleWorkingConditions = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_info_tag_working_conditions, "field 'llInfoTagWorkingConditions'");
        target.llInfoTagWorkingConditions = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.working_conditions_tagFlow, "field 'workingConditionsTagFlow'");
        target.workingConditionsTagFlow = (TagFlowLayout) view;
        view = finder.findRequiredView(source, R.id.tv_info_title_habit, "field 'tvInfoTitleHabit'");
        target.tvInfoTitleHabit = (TextView) view;
        view = finder.findRequiredView(source, R.id.ll_info_tag_habit, "field 'llInfoTagHabit'");
        target.llInfoTagHabit = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.habit_tagFlow, "field 'habitTagFlow'");
        target.habitTagFlow = (TagFlowLayout) view;
        view = finder.findRequiredView(source, R.id.btn_confirm_order, "field 'btnConfirmOrder'");
        target.btnConfirmOrder = (Button) view;
        // The field and id are both spelled "scroolview", so renaming one side alone breaks the
        // lookup.
        view = finder.findRequiredView(source, R.id.scroolview, "field 'scroolview'");
        target.scroolview = (ScrollView) view;
    }

    /**
     * Clears the same 37 fields that inject sets, so the fragment keeps no references to views
     * after its view hierarchy goes away. Any field added to inject needs a matching line here.
     */
    public static void reset(PatientMoreInfoNewFragment target) {
        // Only target's fields are nulled. The views themselves and any listeners already attached
        // to them are left untouched.
        target.tvPatientName = null;
        target.tvMarriageInfo = null;
        target.marriageTagFlow = null;
        target.tvReproductionInfo = null;
        target.reproductionTagFlow = null;
        target.tvInfoTitleTruma = null;
        target.llInfoTagTruma = null;
        target.trumaTagFlow = null;
        target.etMoreInfoTruma = null;
        target.tvTextNumberTruma = null;
        target.rlTruma = null;
        target.tvInfoTitleFamilyDiseaseHistory = null;
        target.llInfoTagFamilyDiseaseHistory = null;
        target.familyDiseaseHistoryTagFlow = null;
        target.etMoreInfoFamilyDiseaseHistory = null;
        target.tvTextNumberFamilyDiseaseHistory = null;
        target.rlFamilyDiseaseHistory = null;
        target.tvInfoTitlePillAllergy = null;
        target.llInfoTagPillAllergy = null;
        target.pillAllergyTagFlow = null;
        target.etMoreInfoPillAllergy = null;
        target.tvTextNumberPillAllergy = null;
        target.rlPillAllergy = null;
        target.tvInfoTitleFoodAllergy = null;
        target.llInfoTagFoodAllergy = null;
        target.foodAllergyTagFlow = null;
        target.etMoreInfoFoodAllergy = null;
        target.tvTextNumberFoodAllergy = null;
        target.rlFoodAllergy = null;
        target.tvInfoTitleWorkingConditions = null;
        target.llInfoTagWorkingConditions = null;
        target.workingConditionsTagFlow = null;
        target.tvInfoTitleHabit = null;
        target.llInfoTagHabit = null;
        target.habitTagFlow = null;
        target.btnConfirmOrder = null;
        target.scroolview = null;
    }
}
