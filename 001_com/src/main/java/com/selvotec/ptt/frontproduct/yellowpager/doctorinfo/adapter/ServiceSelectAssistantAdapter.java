/*
 * Shows assistants in a RecyclerView, each as an avatar, a name and a grade. A null list counts as
 * zero items. Binding goes from getItem to ViewHolder.setData, which loads the avatar through
 * HelperFactory's image helper and shortens long names and grades.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.DoctorServiceInfoEntity;

import java.util.ArrayList;

public class ServiceSelectAssistantAdapter extends RecyclerView.Adapter<ServiceSelectAssistantAdapter.ViewHolder> {
    private Context context;
    private LayoutInflater layoutInflater;
    private final ArrayList<DoctorServiceInfoEntity.Assistant> data;
    public ServiceSelectAssistantAdapter(Context context, ArrayList<DoctorServiceInfoEntity.Assistant> data) {
        this.context = context;
        layoutInflater =LayoutInflater.from(context);
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = layoutInflater.inflate(R.layout.item_service_select_assistant, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        DoctorServiceInfoEntity.Assistant item = getItem(position);
        if (item != null){
            viewHolder.setData(item);
        }
    }
    public DoctorServiceInfoEntity.Assistant getItem(int pos){
        // Returns null for a null list; otherwise the position must be within the list.
        return data == null ? null : data.get(pos);
    }

    @Override
    public int getItemCount() {
        return data==null?0:data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder{
        public ImageView ivDoctorFace;
        public TextView tvDoctorName,tvDoctorGrade;
        public ViewHolder(View itemView) {
            super(itemView);
            ivDoctorFace = (itemView.findViewById(R.id.ivDoctorFace));
            tvDoctorName = (itemView.findViewById(R.id.tvDoctorName));
            tvDoctorGrade = (itemView.findViewById(R.id.tvDoctorGrade));
        }
        public void setData(DoctorServiceInfoEntity.Assistant data){
            // The default doctor head drawable is passed so the image helper has a fallback image
            // for this URL.
            HelperFactory.getInstance().getImaghelper().load(data.headImgUrl, ivDoctorFace, R.drawable.icon_default_doctor_head);

            // Text longer than four characters is cut to its first three plus "...". For example,
            // a five-character name "ABCDE" becomes "ABC...", while a four-character name is shown
            // whole. Null or empty values go to setText unchanged.
            if (!TextUtils.isEmpty(data.doctorName) && data.doctorName.length() > 4) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(data.doctorName.substring(0,3)).append("...");
                tvDoctorName.setText(stringBuilder);
            } else {
                tvDoctorName.setText(data.doctorName);
            }

            // The grade is shortened by the same rule as the name: more than four characters
            // becomes the first three plus "...".
            if (!TextUtils.isEmpty(data.grade) && data.grade.length() > 4) {
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append(data.grade.substring(0,3)).append("...");
                tvDoctorGrade.setText(stringBuilder);
            }else {
                tvDoctorGrade.setText(data.grade);
            }
        }
    }

}
