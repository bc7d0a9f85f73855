/*
 * Binds one recommended-hospital record into a list row: init finds the five text views, and
 * bindData fills name, city and grade and the prefixed doctor-count and vote-count labels.
 */
package com.selvotec.ptt.sickness;

import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.ToastUtil;

/**
 * @description 对症医院item
 */
public class SickNessSymptomaticHospitalListItem extends AbsAdapterItem<SickNessRecommondHospitalEntity.RecommondHospitalInfo> {
    // 医院名称
    private TextView tv_name;
    // 医院地址
    private TextView tv_city;
    // 好评大夫
    private TextView tv_doctor_count;
    // 总得票
    private TextView tv_good_vote_count;
    private TextView tv_grade;
    @Override
    public int getItemLayout() {
        return R.layout.ppt_item_recommend_hospital;
    }

    @Override
    public void init(View contentView) {
        initView(contentView);
    }

    public void initView(View contentView) {
        tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        tv_city = (TextView) contentView.findViewById(R.id.tv_city);
        tv_doctor_count = (TextView) contentView.findViewById(R.id.tv_doctor_count);
        tv_good_vote_count = (TextView) contentView.findViewById(R.id.tv_good_vote_count);
        tv_grade = (TextView) contentView.findViewById(R.id.tv_grade);
    }

    @Override
    public void bindData(SickNessRecommondHospitalEntity.RecommondHospitalInfo recommondHospitalInfo) {
        // A null record only toasts "数据有误" and leaves the row's text untouched.
        if (recommondHospitalInfo == null){
            ToastUtil.shortShow("数据有误");
            return;
        }
        tv_name.setText(recommondHospitalInfo.getName());
        tv_city.setText(recommondHospitalInfo.getCity());
        tv_grade.setText(recommondHospitalInfo.getGrade());
        // Counts are appended to fixed prefixes, e.g. a doctor count of 12 shows "好评大夫12".
        tv_doctor_count.setText("好评大夫" + recommondHospitalInfo.getDoctorCount());
        tv_good_vote_count.setText("总得票" + recommondHospitalInfo.getGoodVoteCount());
    }
}
