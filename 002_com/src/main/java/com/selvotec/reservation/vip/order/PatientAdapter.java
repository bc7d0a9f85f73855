/*
 * Binds one patient row: a name line built from the real name, a sex label and the age, a relation
 * line, and a selection marker. init finds the three views in the row layout, and bindData fills
 * them. The adapter reads the owning PatientListFragment's mPatientId to decide which row is
 * marked, and writes hasSelectPatient back to it when that row is bound.
 */
package com.selvotec.reservation.vip.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

public class PatientAdapter extends AbsAdapterItem<PatientInfoEntity.PatientList> {
    /**
     * Source of string resources and the selected patient id; it also receives the
     * hasSelectPatient flag.
     */
    private PatientListFragment fragment;
    private TextView item_name;
    private TextView item_relation;
    private TextView left_select;

    public PatientAdapter(PatientListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public int getItemLayout() {
        return R.layout.biz_private_hospital_patient_item;
    }

    @Override
    public void init(View rootView) {
        left_select=(TextView) rootView.findViewById(R.id.left_select);
        item_name = (TextView) rootView.findViewById(R.id.item_name);
        item_relation = (TextView) rootView.findViewById(R.id.item_relation);
    }

    @Override
    public void bindData(PatientInfoEntity.PatientList patientList) {
        String patientName;
        // Whether a name exists is checked on realName, and realName is shown.
        if (patientList.realName != null && !patientList.realName.equals("")) {
            patientName = patientList.realName;
        } else {
            patientName = "姓名无";
        }
        // Sex "0" is female and "1" is male; both get a bracketed label with the age when it is
        // known. For "2" and any other value the age is appended with no separator.
        if (patientList.sex.equals("0")) {
            //女
            if (!TextUtils.isEmpty(patientList.age)) {
                // For example, name A, sex "0" and age 30 give A(<woman label>、30); with no age
                // the result is A(<woman label>).
                item_name.setText(patientName + "(" + fragment.getResources().getString(R.string.rb_woman) + "、" + patientList.age + ")");
            } else {
                item_name.setText(patientName + "(" + fragment.getResources().getString(R.string.rb_woman) + ")");
            }
        } else if (patientList.sex.equals("1")) {
            //男
            if (!TextUtils.isEmpty(patientList.age)) {
                item_name.setText(patientName + "(" + fragment.getResources().getString(R.string.rb_man) + "、" + patientList.age + ")");
            } else {
                item_name.setText(patientName + "(" + fragment.getResources().getString(R.string.rb_man) + ")");
            }
        } else {
            // 保密
            if (!TextUtils.isEmpty(patientList.age)) {
                item_name.setText(patientName + patientList.age);
            } else {
                item_name.setText(patientName);
            }
        }
        // The relation line is filled only when type, province and city are all non-empty. It
        // shows the trimmed relation text, the mobile and the province separated by spaces, and
        // city is checked but not shown.
        if (TextUtils.isEmpty(patientList.type)) {
            item_relation.setText("");
        } else if (!TextUtils.isEmpty(patientList.province) && !TextUtils.isEmpty(patientList.city)) {
            item_relation.setText(patientList.getTypeRelation().trim() + " " + patientList.mobile + " " + patientList.province);
        } else {
            item_relation.setText("");
        }
        // 标记当前已选中的就诊人
        if (patientList.id.trim().equals(fragment.mPatientId)) {
            fragment.hasSelectPatient = true;
            left_select.setSelected(true);
        } else {
            left_select.setSelected(false);
        }
    }
}
