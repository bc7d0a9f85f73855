/*
 * Supplies a list view with one row per past consultation flow of a doctor. getView reuses the
 * recycled row and its tagged ViewHolder when there is one; otherwise it inflates a row and caches
 * its view lookups. bindData then writes the entry's fields into the holder's views. The list is
 * given once in the constructor and is never replaced, and a null list counts as empty.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorSecondaryInfoEntity;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 医生专属主页 历史出诊经历
 */
public class DoctorHomeConsultAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held by reference; getCount and getItem treat null as an empty list.
     */
    private List<DoctorSecondaryInfoEntity.ContentEntity.FlowListEntity> flowListEntityList;

    public DoctorHomeConsultAdapter(
            Context context,
            List<DoctorSecondaryInfoEntity.ContentEntity.FlowListEntity> flowListEntityList) {
        this.context = context;
        this.flowListEntityList = flowListEntityList;

    }

    @Override
    public int getCount() {
        // Returns 0 for a null list, so the list view never asks getView for a row in that case.
        int doctorCaseCount = 0;
        if (flowListEntityList != null) {
            doctorCaseCount = flowListEntityList.size();
        }
        return doctorCaseCount;
    }

    @Override
    public Object getItem(int position) {
        Object DoctorSeeCaseEntity = null;
        if (flowListEntityList != null) {
            DoctorSeeCaseEntity = flowListEntityList.get(position);
        }
        return DoctorSeeCaseEntity;
    }

    @Override
    public long getItemId(int position) {
        long DoctorSeeCaseEntityId = 0;
        if (flowListEntityList != null) {
            DoctorSecondaryInfoEntity.ContentEntity.FlowListEntity DoctorSeeCaseEntity = flowListEntityList.get(position);
            // The row id is the entry's case id converted with Long.valueOf; the id is 0 only when
            // the list is null.
            DoctorSeeCaseEntityId = Long.valueOf(DoctorSeeCaseEntity.getCaseId());
        }
        return DoctorSeeCaseEntityId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View childView;
        if (convertView != null) {
            childView = convertView;
        } else {
            childView = LayoutInflater.from(context).inflate(R.layout.ptt_item_doctor_home_case, parent,
                    false);
        }
        // A freshly inflated row has no tag yet, so its view lookups run once and the holder is
        // stored on the row for later reuse.
        ViewHolder viewHolder = (ViewHolder) childView.getTag();
        if (viewHolder == null) {
            viewHolder = new ViewHolder();
            viewHolder.title = (TextView) childView.findViewById(R.id.post_title_tv);
            viewHolder.privacyIcon = (ImageView) childView.findViewById(R.id.patient_post_privacy_icon);
            viewHolder.diseaseInfo = (TextView) childView.findViewById(R.id.post_diease_info_tv);
            viewHolder.postPatientFrom = (TextView) childView.findViewById(R.id.post_position_tv);
            viewHolder.postNumber = (TextView) childView.findViewById(R.id.post_number_tv);
            viewHolder.postTime = (TextView) childView.findViewById(R.id.post_time_tv);
            viewHolder.isCharged = (TextView) childView.findViewById(R.id.is_charged_tv);
            viewHolder.lastContent = (TextView) childView.findViewById(R.id.patient_last_post_tv);
            childView.setTag(viewHolder);
        }
        DoctorSecondaryInfoEntity.ContentEntity.FlowListEntity flowListEntity =
                flowListEntityList.get(position);
        // A null entry skips binding, so a recycled row keeps whatever it showed before.
        if (flowListEntity != null) {
            bindData(flowListEntity, viewHolder);
        }
        return childView;
    }

    public void bindData(
            DoctorSecondaryInfoEntity.ContentEntity.FlowListEntity flowListEntity,
            ViewHolder viewHolder) {
        String location = "";
        // A blank origin is shown as "未知"; for example, a value of "  " displays "未知".
        location = location + (StringUtils.isBlank(flowListEntity.getPatientFrom())
                ? "未知"
                : flowListEntity.getPatientFrom());
        viewHolder.postPatientFrom.setText(location);
        viewHolder.title.setText(flowListEntity.getTitle());
        String diseaseName = "";
        // The "疾病：" prefix is added only for a non-blank name, so an empty diseaseName both hides
        // the view and means there is no label.
        if (StringUtils.isNotBlank(flowListEntity.getDiseaseName())) {
            diseaseName = "疾病：" + flowListEntity.getDiseaseName();
        }
        if (StringUtils.isNotBlank(diseaseName)) {
            viewHolder.diseaseInfo.setVisibility(View.VISIBLE);
        } else {
            viewHolder.diseaseInfo.setVisibility(View.GONE);
        }
        // Trims the label and removes every "\n" before display.
        diseaseName = diseaseName.trim().replace("\n", "");
        viewHolder.diseaseInfo.setText(diseaseName);
        // Shows the post count inside a fixed phrase; for example, a count of 5 gives "共5条对话".
        viewHolder.postNumber.setText("共" + flowListEntity.getPostCount() + "条对话");
        viewHolder.postTime.setText(flowListEntity.getLastPostTime());
        // The source text is shown whenever it is non-null and non-empty, so text made only of
        // spaces is still shown.
        if (flowListEntity.getSourceTxt() != null
                && !"".equalsIgnoreCase(flowListEntity.getSourceTxt())) {
            viewHolder.isCharged.setVisibility(View.VISIBLE);
            viewHolder.isCharged.setText(flowListEntity.getSourceTxt());
        } else {
            viewHolder.isCharged.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(flowListEntity.getLastContent())) {
            viewHolder.lastContent.setVisibility(View.VISIBLE);
            viewHolder.lastContent.setText(flowListEntity.getLastContent());
        } else {
            // The text is cleared as well as hidden, so a recycled row does not keep the previous
            // entry's content.
            viewHolder.lastContent.setVisibility(View.GONE);
            viewHolder.lastContent.setText("");
        }
    }

    /**
     * Caches the row's child views on the row's tag, so the findViewById lookups happen only once
     * per inflated row.
     */
    public static class ViewHolder {
        TextView title;
        TextView diseaseInfo;
        TextView postPatientFrom;
        TextView postNumber;
        TextView postTime;
        TextView isCharged;
        TextView lastContent;
        ImageView privacyIcon;
    }

}
