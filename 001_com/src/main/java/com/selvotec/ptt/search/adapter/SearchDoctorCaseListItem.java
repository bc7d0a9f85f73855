/*
 * Binds one medical-case search result to its row. init injects the views. bindData fills the
 * patient origin, title, disease, post count and last post time, then decides the privacy icon
 * from the case type and privacy flag. The header line is hidden on every bind. A null item or
 * null data shows a long toast and returns with the views untouched.
 */
package com.selvotec.ptt.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.search.entity.SearchDoctorEntity;

import org.apache.commons.lang.StringUtils;

public class SearchDoctorCaseListItem extends AbsAdapterItem<SearchDoctorEntity.ContentEntity.ItemsEntity> {

    @InjectView(R.id.view_header_line)
    View mHeaderLine;
    @InjectView(R.id.patient_last_post_tv)
    TextView mLastPost;
    @InjectView(R.id.patient_post_privacy_icon)
    ImageView mPrivacyIcon;
    @InjectView(R.id.post_diease_info_tv)
    TextView mDiseaseInfo;
    @InjectView(R.id.post_name_tv)
    TextView mPostName;
    @InjectView(R.id.post_number_tv)
    TextView mPostNumber;
    @InjectView(R.id.post_time_tv)
    TextView mPostTime;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_doctorcaselist_list_item;
    }

    @Override
    public void init(View contentView) {
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData( SearchDoctorEntity.ContentEntity.ItemsEntity info ) {
        if (info == null || info.getData() == null) {
            ToastUtil.longShow("数据有误");
            return;
        }
        mHeaderLine.setVisibility(View.GONE);
        SearchDoctorEntity.ContentEntity.ItemsEntity.DataEntity b_list = info.getData();
        // A blank origin (null, empty or whitespace only, per StringUtils.isBlank) shows "未知".
        mPostName.setText("患者来自：" + (StringUtils.isBlank(b_list.getPatientFrom() ) ? "未知" :  b_list.getPatientFrom()));
        mLastPost.setText(b_list.getTitle());

        String disease = "";

        if(StringUtils.isNotBlank(b_list.getDiseaseName())){
            disease =  "疾病：" + b_list.getDiseaseName();
        }

        // disease is blank only when the disease name was blank, because a set prefix is never
        // blank. In that case the view is hidden.
        if(StringUtils.isNotBlank(disease)){
            mDiseaseInfo.setVisibility(View.VISIBLE);
        }else{
            mDiseaseInfo.setVisibility(View.GONE);
        }

        // The newline removal runs on the whole text after trim, so "疾病：A\nB" shows "疾病：AB".
        mDiseaseInfo.setText(disease.trim().replace("\n", ""));
        mPostNumber.setText("共" + b_list.getPostCount() + "条对话");
        mPostTime.setText(b_list.getLastPostTime());

        // Case types other than "Proposal" and "flow" hide the privacy icon; a null case type
        // or privacy flag throws.
        mPrivacyIcon.setVisibility(View.GONE);
        if(b_list.getCaseType().equals("Proposal")){
            mPrivacyIcon.setVisibility(View.GONE);
        }else if (b_list.getCaseType().equals("flow")){
            //判断是否是私密病历
            if(b_list.getIsPrivated().equals("1")){
                // Only the exact string "1" shows the icon for a flow case.
                mPrivacyIcon.setVisibility(View.VISIBLE);
            }else{
                mPrivacyIcon.setVisibility(View.GONE);
            }
        }
    }
}
