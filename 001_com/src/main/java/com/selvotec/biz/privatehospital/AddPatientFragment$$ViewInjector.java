/*
 * Connects the add-patient form's widgets to the fields of AddPatientFragment and releases them
 * again. inject looks up each of twenty views by resource id in source through the ButterKnife
 * finder, casts it to the field's widget type and stores it on target. reset sets the same twenty
 * fields back to null. inject must run before the fragment reads any of these fields, and after
 * reset every one of them stays null until inject runs again.
 */
package com.selvotec.biz.privatehospital;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;

public class AddPatientFragment$$ViewInjector
{

    /**
     * Resolves the views one after another in field order, searching whatever object source is for
     * the finder. Every lookup is required, so a layout lacking any of these ids makes
     * findRequiredView fail with the quoted field description. Fields bound before the failing
     * lookup keep their views, and fields after it stay as they were.
     */
    public static void inject(ButterKnife.Finder finder, final AddPatientFragment target, Object source)
    {

        // A single local holds each found view just long enough to be cast into its field.
        View view;
        // Each cast must match the widget class in the layout: if this id named a TextView instead
        // of a LinearLayout, the cast would throw ClassCastException.
        view = finder.findRequiredView(source, R.id.pre_add_pt_ll_edit_old, "field 'pre_add_pt_ll_edit_old'");
        target.pre_add_pt_ll_edit_old = (LinearLayout)view;
        view = finder.findRequiredView(source, R.id.pre_add_pt_et_name, "field 'pre_add_pt_et_name'");
        target.pre_add_pt_et_name = (EditText)view;
        view = finder.findRequiredView(source, R.id.pre_add_pt_rl_select_sex, "field 'pre_add_pt_rl_select_sex'");
        target.pre_add_pt_rl_select_sex = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.pre_add_pt_tv_sex, "field 'pre_add_pt_tv_sex'");
        target.pre_add_pt_tv_sex = (TextView)view;
        view = finder.findRequiredView(source, R.id.add_pt_tv_sex_iv, "field 'add_pt_tv_sex_iv'");
        target.add_pt_tv_sex_iv = (ImageView)view;
        view = finder.findRequiredView(source, R.id.pre_add_pt_tv_card_type, "field 'pre_add_pt_tv_card_type'");
        target.pre_add_pt_tv_card_type = (TextView)view;
        view = finder.findRequiredView(source, R.id.pre_add_pt_rl_select_card_type, "field 'pre_add_pt_rl_select_card_type'");
        target.pre_add_pt_rl_select_card_type = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.add_pt_tv_card_type_iv, "field 'add_pt_tv_card_type_iv'");
        target.add_pt_tv_card_type_iv = (ImageView)view;
        view = finder.findRequiredView(source, R.id.pre_add_pt_et_card_number, "field 'pre_add_pt_et_card_number'");
        target.pre_add_pt_et_card_number = (EditText)view;
        view = finder.findRequiredView(source, R.id.pre_add_pt_rl_select_birthday, "field 'pre_add_pt_rl_select_birthday'");
        target.pre_add_pt_rl_select_birthday = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.pre_add_pt_tv_birthday, "field 'pre_add_pt_tv_birthday'");
        target.pre_add_pt_tv_birthday = (TextView)view;
        view = finder.findRequiredView(source, R.id.add_pt_tv_birthday_id, "field 'add_pt_tv_birthday_id'");
        target.add_pt_tv_birthday_id = (ImageView)view;
        view = finder.findRequiredView(source, R.id.pre_add_pt_rl_select_area, "field 'pre_add_pt_rl_select_area'");
        target.pre_add_pt_rl_select_area = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.pre_add_pt_tv_area_province, "field 'pre_add_pt_tv_area_province'");
        target.pre_add_pt_tv_area_province = (TextView)view;
        view = finder.findRequiredView(source, R.id.pre_add_pt_tv_area_city, "field 'pre_add_pt_tv_area_city'");
        target.pre_add_pt_tv_area_city = (TextView)view;
        view = finder.findRequiredView(source, R.id.add_pt_tv_area_province_iv, "field 'add_pt_tv_area_province_iv'");
        target.add_pt_tv_area_province_iv = (ImageView)view;
        view = finder.findRequiredView(source, R.id.pre_add_pt_rl_select_relation, "field 'pre_add_pt_rl_select_relation'");
        target.pre_add_pt_rl_select_relation = (RelativeLayout)view;
        view = finder.findRequiredView(source, R.id.pre_add_pt_tv_relation, "field 'pre_add_pt_tv_relation'");
        target.pre_add_pt_tv_relation = (TextView)view;
        view = finder.findRequiredView(source, R.id.add_pt_tv_relation_iv, "field 'add_pt_tv_relation_iv'");
        target.add_pt_tv_relation_iv = (ImageView)view;
        view = finder.findRequiredView(source, R.id.pre_add_pt_et_phone, "field 'pre_add_pt_et_phone'");
        target.pre_add_pt_et_phone = (EditText)view;
    }

    /**
     * Nulls all twenty view fields so the fragment no longer refers to the views. It reads no view
     * and never calls the finder, so it runs the same whether inject bound every field or stopped
     * partway.
     */
    public static void reset(AddPatientFragment target)
    {
        target.pre_add_pt_ll_edit_old = null;
        target.pre_add_pt_et_name = null;
        target.pre_add_pt_rl_select_sex = null;
        target.pre_add_pt_tv_sex = null;
        target.add_pt_tv_sex_iv = null;
        target.pre_add_pt_tv_card_type = null;
        target.pre_add_pt_rl_select_card_type = null;
        target.add_pt_tv_card_type_iv = null;
        target.pre_add_pt_et_card_number = null;
        target.pre_add_pt_rl_select_birthday = null;
        target.pre_add_pt_tv_birthday = null;
        target.add_pt_tv_birthday_id = null;
        target.pre_add_pt_rl_select_area = null;
        target.pre_add_pt_tv_area_province = null;
        target.pre_add_pt_tv_area_city = null;
        target.add_pt_tv_area_province_iv = null;
        target.pre_add_pt_rl_select_relation = null;
        target.pre_add_pt_tv_relation = null;
        target.add_pt_tv_relation_iv = null;
        target.pre_add_pt_et_phone = null;
    }
}
