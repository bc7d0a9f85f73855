/*
 * Fills one patient row with the name and a sex label, the relation text and a selected marker,
 * and records the selection on the fragment. init looks up the three text views once for the
 * inflated row, and bindData fills them for each patient. The marker is set when the patient's
 * trimmed id equals the fragment's mPatientId.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.biz.privatehospital.PatientListFragment;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

/**
 * 患者列表
 */
public class PatientItemAdapter extends AbsAdapterItem<PatientInfoEntity.PatientList> {

    private TextView left_select;
    private TextView item_name;
    private TextView item_relation;
    private PatientListFragment fragment;

    /**
     * The fragment supplies the sex label strings and the current patient id, and it receives the
     * hasSelectPatient flag.
     */
    public PatientItemAdapter(PatientListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_private_hospital_patient_item;
    }

    @Override
    public void init(View contentView) {
        left_select = (TextView) contentView.findViewById(R.id.left_select);
        item_name = (TextView) contentView.findViewById(R.id.item_name);
        item_relation = (TextView) contentView.findViewById(R.id.item_relation);
    }

    @Override
    public void bindData(PatientInfoEntity.PatientList info) {
        String patientName;
        // Shows realName once realName is non-empty; an empty or null realName
        // falls back to "姓名无".
        if (info.realName != null && !info.realName.equals("")) {
            patientName = info.realName;
        } else {
            patientName = "姓名无";
        }
        // sex must be non-null; "0" appends the woman label, "1" the man label, and any other value
        // shows the bare name.
        if (info.sex.equals("0")){
            item_name.setText(patientName + "(" + fragment.getResources().getString(R.string.rb_woman) + ")");
        }else if (info.sex.equals("1")){
            item_name.setText(patientName + "(" + fragment.getResources().getString(R.string.rb_man) + ")");
        }else {
            item_name.setText(patientName);
        }

        // An empty or null type clears the relation text, so a row bound again never keeps the
        // previous patient's relation; otherwise the trimmed getTypeRelation value is shown.
        if(TextUtils.isEmpty(info.type)){
            item_relation.setText("");
        } else {
            item_relation.setText(info.getTypeRelation().trim());
        }

        // Only the row's id is trimmed before the comparison. A match sets
        // fragment.hasSelectPatient to true, and a mismatch only clears this row's marker and
        // leaves that flag as it was.
        if (info.id.trim().equals(fragment.mPatientId)) {
            fragment.hasSelectPatient = true;
            left_select.setSelected(true);
        } else {
            left_select.setSelected(false);
        }

    }
}
