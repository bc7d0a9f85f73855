/*
 * Binds one patient row of PatientListFragment's list. The row has a name line built from
 * realName, sex and age, a relation line built from type, mobile and province, and a selection
 * mark. init looks up the three views once, and bindData reuses them. Binding also writes back to
 * the fragment: a row whose id matches fragment.mPatientId sets fragment.hasSelectPatient. This
 * adapter only ever sets that flag to true and never back to false.
 */
package com.selvotec.biz.vip.order;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

public class PatientAdapter extends AbsAdapterItem<PatientInfoEntity.PatientList> {

    private PatientListFragment fragment;
    private TextView left_select;
    private TextView item_name;
    private TextView item_relation;

    public PatientAdapter(PatientListFragment fragment) {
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
        // A missing or empty realName shows "姓名无"; otherwise realName is shown.
        String realName = "";
        if (info.realName == null || info.realName.equals("")) {
            realName = "姓名无";
        } else {
            realName = info.realName;
        }
        // sex "0" and "1" add a gendered label with optional age; "2" and any other value append
        // age without brackets.
        if (info.sex.equals("0")) {
            if (!TextUtils.isEmpty(info.age)) {
                // For example, realName "A", sex "0" and age "30" give "A(" + the rb_woman string
                // + "、30)".
                item_name.setText(realName + "(" + fragment.getResources().getString(R.string.rb_woman) + "、" + info.age + ")");
            } else {
                item_name.setText(realName + "(" + fragment.getResources().getString(R.string.rb_woman) + ")");
            }
        } else if (info.sex.equals("1")) {
            if (!TextUtils.isEmpty(info.age)) {
                item_name.setText(realName + "(" + fragment.getResources().getString(R.string.rb_man) + "、" + info.age + ")");
            } else {
                item_name.setText(realName + "(" + fragment.getResources().getString(R.string.rb_man) + ")");
            }
        } else {
            if (!TextUtils.isEmpty(info.age)) {
                // Age is joined directly onto the name, so "A" and "30" give "A30".
                item_name.setText(realName + info.age);
            } else {
                item_name.setText(realName);
            }
        }
        if (TextUtils.isEmpty(info.type)) {
            item_relation.setText("");
        } else {
            // With a type but no province or city the relation text is cleared.
            if (!TextUtils.isEmpty(info.province) && !TextUtils.isEmpty(info.city)) {
                // City is checked here but not shown. Only the type text is trimmed before it is
                // joined with mobile and province, with single spaces between them.
                item_relation.setText(info.getTypeRelation().trim() + " " + info.mobile + " " + info.province);
            } else {
                item_relation.setText("");
            }
        }

        // The id is trimmed before it is compared with mPatientId, so spaces around the row id do
        // not stop a match. The else branch clears the mark, so the views never keep a selected
        // state from an earlier binding.
        if (info.id.trim().equals(fragment.mPatientId)) {
            fragment.hasSelectPatient = true;
            left_select.setSelected(true);
        } else {
            left_select.setSelected(false);
        }
    }
}
