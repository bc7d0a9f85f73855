/*
 * Fills one patient list row from a content entity. The name is rendered from HTML markup when it
 * is not blank, and the sex code becomes a bracketed label. init must run before bindData, because
 * it binds the two text views that bindData writes to.
 */
package com.selvotec.ptt.patientmanagement;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.patientmanagement.entity.PatientInfo;

import org.apache.commons.lang.StringUtils;

/**
 * 患者管理列表的item
 */

public class PatientsManagementItem extends AbsAdapterItem<PatientInfo.ContentEntity> {
    @InjectView(R.id.tv_patient_name)
    TextView mTvPatientName;
    @InjectView(R.id.tv_patient_sex)
    TextView mTvPatientSex;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_patient_info;
    }

    @Override
    public void init( View contentView) {
        ButterKnife.inject(this, contentView);
    }

    /**
     * @param contentEntity 数据
     */
    @Override
    public void bindData(PatientInfo.ContentEntity contentEntity) {
        // A null or blank name gives empty text, so Html.fromHtml is never called with it.
        mTvPatientName.setText(StringUtils.isBlank(contentEntity.getPatientName()) ? "" : Html
                .fromHtml(contentEntity.getPatientName()));
        // Only "0" and "1" set the text; any other value, or null, leaves it empty.
        String sex = contentEntity.getSex();
        // Clearing first means a label from an earlier call does not remain after the next one.
        mTvPatientSex.setText("");
        if ("0".equals(sex)) {
            mTvPatientSex.setText("（女）");
        }

        if ("1".equals(sex)) {
            mTvPatientSex.setText("（男）");
        }

        if ("2".equals(sex)) {
            mTvPatientSex.setText("");
        }


    }
}
