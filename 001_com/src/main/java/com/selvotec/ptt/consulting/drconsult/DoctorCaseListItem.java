/*
 * Adapter row that renders one DoctorCaseListEntity.CaseInfo. getItemLayout names the row layout,
 * init binds the views inside the given content view, and bindData copies case fields into those
 * views. bindData sets every text on each call and switches visibility both ways for each view.
 * The one exception is the privacy icon: for case types other than the two it checks, the icon
 * keeps whatever visibility it already had.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;

import org.apache.commons.lang.StringUtils;

public class DoctorCaseListItem extends AbsAdapterItem<DoctorCaseListEntity.CaseInfo> {
    @InjectView(R.id.patient_last_post_tv)
    TextView lastPost;
    @InjectView(R.id.patient_post_privacy_icon)
    ImageView privacyIcon;
    @InjectView(R.id.post_diease_info_tv)
    TextView diseaseInfo;
    @InjectView(R.id.post_name_tv)
    TextView postName;
    @InjectView(R.id.post_number_tv)
    TextView postNumber;
    @InjectView(R.id.post_time_tv)
    TextView postTime;
    @InjectView(R.id.is_charged_tv)
    TextView tv_IsCharged;

    @Override
    public int getItemLayout() {
        return R.layout.ptt_doctorcaselist_list_item;
    }

    @Override
    public void init(View contentView) {
        // init must run before bindData, because the view fields stay null until they are
        // injected.
        ButterKnife.inject(this, contentView);
    }

    @Override
    public void bindData(DoctorCaseListEntity.CaseInfo entity) {
        // A blank patientFrom (null, empty or whitespace only) shows the fixed unknown label
        // instead.
        postName.setText("患者来自：" + (StringUtils.isBlank(entity.patientFrom) ? "未知" : entity.patientFrom));
        lastPost.setText(entity.title);
        // The text stays empty, and the view is hidden, when diseaseName is blank. Example:
        // "a\nb\n" is trimmed to "a\nb", and the newline is then removed, showing the label
        // followed by "ab".
        String diseaseInfoText = "";
        if (StringUtils.isNotBlank(entity.diseaseName)) {
            diseaseInfoText += "疾病：" + entity.diseaseName;
        }


        if (StringUtils.isNotBlank(diseaseInfoText)) {
            diseaseInfo.setVisibility(View.VISIBLE);
        } else {
            diseaseInfo.setVisibility(View.GONE);
        }
        diseaseInfo.setText(diseaseInfoText.trim().replace("\n", ""));

        // postCount is inserted as it is, so a null value shows as the text "null".
        postNumber.setText("共" + entity.postCount + "条对话");

        postTime.setText(entity.lastPostTime);

        // Example: "Proposal" hides the icon; "flow" with isPrivated "1" shows it; "flow" with any
        // other value hides it. caseType must be non-null here.
        if (entity.caseType.equals("Proposal")) {
            privacyIcon.setVisibility(View.GONE);
        } else if (entity.caseType.equals("flow")) {
            if (entity.isPrivated.equals("1")) {
                privacyIcon.setVisibility(View.VISIBLE);
            } else {
                privacyIcon.setVisibility(View.GONE);
            }
        }
        // The label shows only for a non-null, non-empty sourceTxt. Unlike the isBlank checks
        // above, text made only of whitespace is still shown.
        if(entity.sourceTxt != null && !"".equalsIgnoreCase(entity.sourceTxt)){
            tv_IsCharged.setText(entity.sourceTxt);
            tv_IsCharged.setVisibility(View.VISIBLE);
        }else{
            tv_IsCharged.setVisibility(View.GONE);
        }
    }
}
