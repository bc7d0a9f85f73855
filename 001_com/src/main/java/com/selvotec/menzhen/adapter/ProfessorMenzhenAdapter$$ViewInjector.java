/*
 * Binds the ten views of a ProfessorMenzhenAdapter row. inject looks each one up by id in the
 * given source, in the order the fields are declared, and casts it to the field's type; reset sets
 * all ten fields back to null.
 */
package com.selvotec.menzhen.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.selvotec.android.R;
import com.selvotec.android.base.components.customimageview.RoundImageView;

public class ProfessorMenzhenAdapter$$ViewInjector {
    /**
     * findRequiredView takes a field description for its error message. A row layout without any
     * of these ids fails here, and an id that belongs to a view of another type fails at the cast.
     */
    public static void inject(ButterKnife.Finder finder, final com.selvotec.menzhen.adapter.ProfessorMenzhenAdapter target, Object source) {
        View view;
        // This id must be a RoundImageView in the layout, because onDataBind calls setRectAdius on
        // it.
        view = finder.findRequiredView(source, R.id.iv_doctor_head, "field 'iv_doctor_head'");
        target.iv_doctor_head = (RoundImageView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_name, "field 'tv_doctor_name'");
        target.tv_doctor_name = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_lever, "field 'tv_doctor_lever'");
        target.tv_doctor_lever = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_doctor_detail, "field 'tv_doctor_detail'");
        target.tv_doctor_detail = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital_office_name, "field 'tv_hospital_office_name'");
        target.tv_hospital_office_name = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_hospital_name, "field 'tv_hospital_name'");
        target.tv_hospital_name = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_profession_price, "field 'tv_profession_price'");
        target.tv_profession_price = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_line_up_num, "field 'tv_line_up_num'");
        target.tv_line_up_num = (TextView) view;
        view = finder.findRequiredView(source, R.id.tv_line_up, "field 'tv_line_up'");
        target.tv_line_up = (TextView) view;
        view = finder.findRequiredView(source, R.id.btn_registration, "field 'btn_registration'");
        target.btn_registration = (Button) view;
    }

    /**
     * Drops every view reference, so onDataBind would fail on this target until inject runs again.
     */
    public static void reset(com.selvotec.menzhen.adapter.ProfessorMenzhenAdapter target) {
        target.iv_doctor_head = null;
        target.tv_doctor_name = null;
        target.tv_doctor_lever = null;
        target.tv_doctor_detail = null;
        target.tv_hospital_office_name = null;
        target.tv_hospital_name = null;
        target.tv_profession_price = null;
        target.tv_line_up_num = null;
        target.tv_line_up = null;
        target.btn_registration = null;
    }
}
