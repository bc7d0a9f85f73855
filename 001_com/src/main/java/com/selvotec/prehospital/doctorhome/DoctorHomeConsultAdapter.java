/*
 * Supplies consultation rows to a list view. getView reuses or inflates a row, caches its six text
 * views and privacy icon in a ViewHolder kept as the row's tag, and passes the case at that
 * position to bindData. bindData labels the row by whether the case belongs to the user from
 * User.newInstance(). It shows the disease line, privacy icon and charge badge only when the
 * case's fields call for them. A null case list counts as empty.
 */
package com.selvotec.prehospital.doctorhome;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.entity.User;

import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Shows consultation cases from a list held by reference. Each bind sets or hides every view it
 * touches.
 */
public class DoctorHomeConsultAdapter extends BaseAdapter {
    private Context context;
    private List<DoctorExInfoEntity.ContentEntity.FlowListEntity> flowListEntityList;
    public DoctorHomeConsultAdapter(Context context, List<DoctorExInfoEntity.ContentEntity.FlowListEntity> flowListEntityList) {
        this.context = context;
        this.flowListEntityList = flowListEntityList;
    }

    @Override
    public int getCount() {
        return flowListEntityList != null ? flowListEntityList.size():0;
    }

    @Override
    public Object getItem(int position) {
        return flowListEntityList != null ?flowListEntityList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Stays 0 for a null list. Otherwise it is the case id passed through Long.valueOf.
        long res = 0;
        if (flowListEntityList != null){
            DoctorExInfoEntity.ContentEntity.FlowListEntity flowListEntity = flowListEntityList.get(position);
            res = Long.valueOf(flowListEntity.getCaseId());
    }
        return res;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View result = null;
        if (convertView != null){
            result = convertView;
        }else {
           result =  LayoutInflater.from(context).inflate(R.layout.ptt_item_doctor_home_case,parent,false);
        }
        // Views are looked up once per inflated row and cached in its tag, so recycled rows skip
        // findViewById.
        ViewHolder viewHolder = (ViewHolder) result.getTag();
        if(viewHolder == null){
            viewHolder = new ViewHolder();
            viewHolder.lastPost = (TextView)result.findViewById(R.id.patient_last_post_tv);
            viewHolder.privacyIcon = (ImageView)result.findViewById(R.id.patient_post_privacy_icon);
            viewHolder.diseaseInfo = (TextView)result.findViewById(R.id.post_diease_info_tv);
            viewHolder.postName = (TextView)result.findViewById(R.id.post_name_tv);
            viewHolder.postNumber = (TextView)result.findViewById(R.id.post_number_tv);
            viewHolder.postTime = (TextView)result.findViewById(R.id.post_time_tv);
            viewHolder.isCharged = (TextView) result.findViewById(R.id.is_charged_tv);

            result.setTag(viewHolder);
        }
        // No null check on the list is needed here, since the list view asks only for positions
        // below getCount, which is zero for a null list.
        DoctorExInfoEntity.ContentEntity.FlowListEntity flowListEntity = flowListEntityList.get(position);
        if (flowListEntity != null){
            bindData(flowListEntity,viewHolder);
        }
        return result;
    }

    public void bindData(DoctorExInfoEntity.ContentEntity.FlowListEntity flowListEntity, ViewHolder holder) {
        // Concatenating with "" turns the current user's id into a string, so it is compared as
        // text with the case's user id. A match labels the row as the user's own consultation.
        if (flowListEntity.getUserId().equals(""+ User.newInstance().getUserId())){
            holder.postName.setText("我的咨询");
        }else {
            // Other users' cases show where the patient came from, using the unknown label when
            // that field is blank.
            holder.postName.setText("患者来自："+(StringUtils.isBlank(flowListEntity.getPatientFrom()) ? "未知":flowListEntity.getPatientFrom()));
        }
        holder.lastPost.setText(flowListEntity.getTitle());
        // Stays empty unless a disease name exists, so the blank check below hides the line
        // exactly when the name is blank. With a name, the text always begins with the disease
        // prefix.
        String disease = "";
        if (StringUtils.isNotBlank(flowListEntity.getDiseaseName())){
            disease = "疾病："+flowListEntity.getDiseaseName();
        }
            if (StringUtils.isNotBlank(disease)){
                holder.diseaseInfo.setVisibility(View.VISIBLE);
            }else {
                holder.diseaseInfo.setVisibility(View.GONE);
            }
        // Trimming and removing newlines keeps the line to a single row. For example, "疾病：Flu\nA "
        // becomes "疾病：FluA".
        holder.diseaseInfo.setText(disease.trim().replace("\n", ""));
        // Reads as a total of N conversations. For example, a post count of 3 yields 共3条对话.
        holder.postNumber.setText("共"+flowListEntity.getPostCount()+"条对话");
        holder.postTime.setText(flowListEntity.getLastPostTime());
        // The privacy icon only applies to "flow" cases
        if (flowListEntity.getCaseType().equals("Proposal")){
            holder.privacyIcon.setVisibility(View.GONE);
        }else if (flowListEntity.getCaseType().equals("flow")){
            // Only an isPrivated value of exactly "1" shows the icon. Any other value hides it.
            if(flowListEntity.getIsPrivated().equals("1")){
                holder.privacyIcon.setVisibility(View.VISIBLE);
            }else{
                holder.privacyIcon.setVisibility(View.GONE);
            }
        }else {
            holder.privacyIcon.setVisibility(View.GONE);
        }
        // Calling equalsIgnoreCase on the literal means a null isCharge hides the badge instead of
        // throwing. A "1" shows it.
        if ("1".equalsIgnoreCase(flowListEntity.getIsCharge())){
            holder.isCharged.setVisibility(View.VISIBLE);
        } else {
            holder.isCharged.setVisibility(View.GONE);
        }
    }

   /**
    * Holds one row's views. There is one instance per inflated row, stored in that row's tag.
    */
   public static class ViewHolder{
        TextView lastPost;
        ImageView privacyIcon;
        TextView diseaseInfo;
        TextView postName;
        TextView postNumber;
        TextView postTime;
       TextView isCharged;
    }
}
