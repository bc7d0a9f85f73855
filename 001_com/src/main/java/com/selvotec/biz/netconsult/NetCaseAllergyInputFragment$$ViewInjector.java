/*
 * Binds the allergy-input fragment's view fields to views found in its inflated layout, and clears
 * them again. inject looks up each layout id through the ButterKnife finder and casts the result
 * where the field type is narrower than View. reset nulls the same thirteen fields. The fragment
 * triggers inject through ButterKnife.inject right after it inflates its content view.
 */
package com.selvotec.biz.netconsult;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.netconsult.widget.EditTextPlus;

public class NetCaseAllergyInputFragment$$ViewInjector
{
    /**
     * findRequiredView raises an error instead of returning null when an id is absent from source,
     * and the quoted text names the field in that error message.
     */
    public static void inject(final ButterKnife.Finder finder, final NetCaseAllergyInputFragment target, Object source)
    {
        View view;
        view = finder.findRequiredView(source, R.id.layout_no_allergy_title, "field 'layoutNoAllergyTitle'");
        target.layoutNoAllergyTitle = view;
        view = finder.findRequiredView(source, R.id.layout_radiobuttons, "field 'layoutRadioButtons'");
        target.layoutRadioButtons = view;
        view = finder.findRequiredView(source, R.id.rb_have_allergy, "field 'rbHaveAllergy'");
        // Each cast like this fails with ClassCastException if the layout puts a different widget
        // type under the id. Plain View fields take any widget.
        target.rbHaveAllergy = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.rb_no_allergy, "field 'rbNoAllergy'");
        target.rbNoAllergy = (RadioButton) view;
        view = finder.findRequiredView(source, R.id.layout_first_input, "field 'layoutFirstInput'");
        target.layoutFirstInput = view;
        view = finder.findRequiredView(source, R.id.edt_new_allergy_in_page, "field 'edtNewAllergyInPage'");
        target.edtNewAllergyInPage = (EditTextPlus) view;
        view = finder.findRequiredView(source, R.id.btn_save_in_page, "field 'btnSaveInPage'");
        target.btnSaveInPage = view;
        view = finder.findRequiredView(source, R.id.btn_input_cancel_in_page, "field 'btnInputCancelInPage'");
        target.btnInputCancelInPage = view;
        view = finder.findRequiredView(source, R.id.layout_allergy_list_title, "field 'layoutAllergyListTitle'");
        target.layoutAllergyListTitle = view;
        // The id tv_hint_in_list fills the field tvHintInListTitle, so the layout id and the field
        // name differ here.
        view = finder.findRequiredView(source, R.id.tv_hint_in_list, "field 'tvHintInListTitle'");
        target.tvHintInListTitle = view;
        view = finder.findRequiredView(source, R.id.layout_allergy_list, "field 'layoutAllergyList'");
        target.layoutAllergyList = (CloseableByLineLayout) view;
        view = finder.findRequiredView(source, R.id.btn_add_new_allergy, "field 'btnAddNewAllergy'");
        target.btnAddNewAllergy = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_next_step, "field 'btnNextStep'");
        target.btnNextStep = (Button) view;
    }

    /**
     * Drops every view reference that inject set. After this call the fragment's view fields are
     * null until inject runs again.
     */
    public static void reset(NetCaseAllergyInputFragment target)
    {
        target.layoutNoAllergyTitle = null;
        target.layoutRadioButtons = null;
        target.rbHaveAllergy = null;
        target.rbNoAllergy = null;
        target.layoutFirstInput = null;
        target.edtNewAllergyInPage = null;
        target.btnSaveInPage = null;
        target.btnInputCancelInPage = null;
        target.layoutAllergyListTitle = null;
        target.tvHintInListTitle = null;
        target.layoutAllergyList = null;
        target.btnAddNewAllergy = null;
        target.btnNextStep = null;
    }
}
