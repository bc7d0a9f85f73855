/*
 * Fills one recommended-doctor row. The isMyDoctor tag set by RecommendDoctorFragment decides
 * which section heading, if any, is visible above the doctor. Name, info, hospital, specialty and
 * photo are then filled the same way for every row.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.medical.medicinechest.entity.RecommendDoctorEntity;

import org.apache.commons.lang.StringUtils;

public class RecommendDoctorItem extends AbsAdapterItem<RecommendDoctorEntity.RecommendDoctorEntityInfo> {
    /**
     * These must equal the same-named constants in RecommendDoctorFragment, which writes the tags
     * this class reads.
     */
    public static final int DIVIDEDFLAG = 2;
    public static final int FIRSTMYDOCTOR = 3;
    public static final int FIRSTRECOMMENDDOCTOR_ANDNOMYDOCTOR = 4;
    @InjectView(R.id.doctor_photo)
    ImageView mDoctorPhoto;
    @InjectView(R.id.doctor_name)
    TextView mDoctorName;
    @InjectView(R.id.doctor_info)
    TextView mDoctorInfo;
    @InjectView(R.id.hospital_info)
    TextView mHospitalInfo;
    @InjectView(R.id.specialize)
    TextView mSpecialize;
    @InjectView(R.id.recommenddoctor_dividedline)
    TextView mDividedline;
    @InjectView(R.id.mydoctor)
    LinearLayout mMyDocotrLayout;
    @InjectView(R.id.recommenddoctor)
    RelativeLayout mRecommendDoctorLayout;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_item_recommend_doctor;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(RecommendDoctorEntity.RecommendDoctorEntityInfo entity) {
        // Rows are reused, so every branch sets both heading layouts. Tag 3 shows the own-doctor
        // heading, 4 the recommended heading plus the dividing line, and 2 the recommended heading
        // alone. Tags 0 and 1 hide both headings.
        if (entity.isMyDoctor == FIRSTMYDOCTOR) {//第一条数据为我的医生
            mMyDocotrLayout.setVisibility(View.VISIBLE);
            mRecommendDoctorLayout.setVisibility(View.GONE);
        } else if (entity.isMyDoctor == FIRSTRECOMMENDDOCTOR_ANDNOMYDOCTOR) {//第一条数据为推荐医生，没有我的医生
            mRecommendDoctorLayout.setVisibility(View.VISIBLE);
            mMyDocotrLayout.setVisibility(View.GONE);
            mDividedline.setVisibility(View.VISIBLE);

        } else if (entity.isMyDoctor == DIVIDEDFLAG) {//推荐医生第一条数据
            mRecommendDoctorLayout.setVisibility(View.VISIBLE);
            mMyDocotrLayout.setVisibility(View.GONE);
        } else {//其他
            mMyDocotrLayout.setVisibility(View.GONE);
            mRecommendDoctorLayout.setVisibility(View.GONE);
        }
        mDoctorInfo.setText(entity.info);
        mDoctorName.setText(entity.name);
        mHospitalInfo.setText(entity.hospitalInfo);
        // A null or empty specialty still gets the label, followed by placeholder text.
        if (entity.specialize != null && !entity.specialize.isEmpty()) {
            mSpecialize.setText("擅长：" + entity.specialize);
        } else {
            mSpecialize.setText("擅长：" + "暂无此项信息");
        }
        mDoctorPhoto.setTag(entity.url);
        // A blank url (null, empty or only whitespace) shows the default head icon at once.
        // Otherwise the image helper loads the url into the view and is given the same icon as its
        // default.
        if (StringUtils.isBlank(entity.url)) {
            mDoctorPhoto.setImageResource(R.drawable.icon_default_doctor_head);
        } else {
            HelperFactory.getInstance().getImaghelper()
                    .forceOrderLoad(entity.url, mDoctorPhoto, R.drawable.icon_default_doctor_head);
        }
    }
}
