/*
 * Binds one hospital to a row of item_home_guahao_hospital: name, a grade-and-category line, and
 * an optional line of registration counts. init looks up the three TextViews once, and bindData,
 * which relies on them, fills them for each entity.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalInfoEntity;

/*
**医院列表适配器
*/
public class HospitalRegisterAdapterItem extends AbsAdapterItem<HospitalInfoEntity> {

    /**
     * Set by init; null until then.
     */
    private TextView tvHospitalName;
    private TextView tvGradeCategory;
    private TextView tvCount;

    @Override
    public int getItemLayout() {
        return R.layout.item_home_guahao_hospital;
    }

    @Override
    public void init(View contentView) {
        tvHospitalName = (TextView) contentView.findViewById(R.id.tvHospitalName);
        tvGradeCategory = (TextView) contentView.findViewById(R.id.tvGradeCategory);
        tvCount = (TextView) contentView.findViewById(R.id.tvCount);
    }

    @Override
    public void bindData(HospitalInfoEntity hospital) {
        tvHospitalName.setText(hospital.hospitalName);
        StringBuilder gradeCategory = new StringBuilder();
        // Grade and category are joined by three spaces, e.g. "A   General".
        gradeCategory.append(hospital.hospitalGrade).append("   ").append(hospital.hospitalCategory);
        tvGradeCategory.setText(gradeCategory);
        // TextUtils.isEmpty treats null and "" alike, so the count line is hidden only when
        // neither count has text.
        if (TextUtils.isEmpty(hospital.registerDoctorCount) && TextUtils.isEmpty(hospital.registerOrderCount)) {
            tvCount.setVisibility(View.GONE);
        } else {
            tvCount.setVisibility(View.VISIBLE);
            StringBuffer sb = new StringBuffer();
            if (!TextUtils.isEmpty(hospital.registerDoctorCount)) {
                // With doctor count "12" and order count "300" the line reads "开通挂号医生12
                // 累计挂号量300"; with only "300" it still starts with the three spaces.
                sb.append("开通挂号医生").append(hospital.registerDoctorCount);
            }
            if (!TextUtils.isEmpty(hospital.registerOrderCount)) {
                sb.append("   累计挂号量").append(hospital.registerOrderCount);
            }
            tvCount.setText(sb);
        }
    }

}
