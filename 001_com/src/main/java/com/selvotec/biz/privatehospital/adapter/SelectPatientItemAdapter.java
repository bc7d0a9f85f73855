package com.selvotec.biz.privatehospital.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.reservation.vip.order.entity.PatientInfoEntity;

/**
 * privatehospital模块下选择就诊人的adapter
 */

public class SelectPatientItemAdapter extends AbsAdapterItem<PatientInfoEntity.PatientList> {

    /**
     * These fields point to one row's views; AbsAdapterItem is expected to use one instance per
     * row so bindData writes into the views found by init.
     */
    private TextView left_select;
    private TextView item_name;
    private TextView item_relation;
    private Activity fragment;

    public SelectPatientItemAdapter(Activity fragment) {
        this.fragment = fragment;
    }

    /**
     * AbsAdapterItem是对传统convertView 的封装
     *
     * @return 返回item的布局资源
     */
    @Override
    public int getItemLayout() {
        return R.layout.biz_private_hospital_patient_item;
    }

    /**
     * 此方法中 使用contentView 寻找 item内的view对象
     * 注意：这里不要设置数据，仅仅初始化，比如找到EditText，设置TextWatcher 即可，其他不要添加
     *
     * @param contentView
     */
    @Override
    public void init(View contentView) {
        left_select = (TextView) contentView.findViewById(R.id.left_select);
        item_name = (TextView) contentView.findViewById(R.id.item_name);
        item_relation = (TextView) contentView.findViewById(R.id.item_relation);
    }

    /**
     * 此方法重用，为界面上的view 绑定数据
     *
     * @param info // info 表示 需要绑定的值
     */
    @Override
    public void bindData(PatientInfoEntity.PatientList info) {
        String name;
        // The name shown is name, falling back to realName when name is empty.
        if (!TextUtils.isEmpty(info.name)) {
            name = info.name;
        } else if (!TextUtils.isEmpty(info.realName)) {
            name = info.realName;
        } else {
            name = "姓名无";
        }

        // A null sex throws here; values other than "0" or "1" show the name alone.
        if (info.sex.equals("0")) {
            item_name.setText(name + "(" + fragment.getResources().getString(R.string.rb_woman) + ")");
        } else if (info.sex.equals("1")) {
            item_name.setText(name + "(" + fragment.getResources().getString(R.string.rb_man) + ")");
        } else {
            item_name.setText(name);
        }

        if (TextUtils.isEmpty(info.type)) {
            item_relation.setText("");
        } else {
            // Only type is checked for emptiness; getTypeRelation is trimmed and must not return
            // null.
            item_relation.setText(info.getTypeRelation().trim());
        }
    }

}
