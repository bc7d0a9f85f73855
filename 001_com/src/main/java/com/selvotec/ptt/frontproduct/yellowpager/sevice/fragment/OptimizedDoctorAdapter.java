/*
 * Shows a list of recommended doctors in a RecyclerView. setData swaps in a new list and rebinds
 * everything, and each item inflates a card whose views Butter Knife binds. onBindViewHolder fills
 * in the name, grade, hospital with faculty, patient count, head image and a flow of disease tags
 * from the doctor at that position. Every second card hides its right divider. Tapping a card
 * reports the click, logs a fixed event label and opens the doctor's home screen with the doctor's
 * id and name.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.fragment;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.OptimizedDoctorListEntity;

import java.util.ArrayList;
import java.util.List;

public class OptimizedDoctorAdapter extends RecyclerView.Adapter<OptimizedDoctorAdapter.OptimizedDoctorViewHolder> {

    private List<OptimizedDoctorListEntity.DoctorContent> doctorContents = new ArrayList<>();
    private Activity activity;

    public OptimizedDoctorAdapter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the given list by reference; it must not be null, since getItemCount calls size on it.
     */
    public void setData(List<OptimizedDoctorListEntity.DoctorContent> doctorContents) {
        this.doctorContents = doctorContents;
        notifyDataSetChanged();
    }

    @Override
    public OptimizedDoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.homepage_optimized_doctor, parent, false);
        return new OptimizedDoctorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(OptimizedDoctorViewHolder holder, int position) {
        final OptimizedDoctorListEntity.DoctorContent doctorContent = doctorContents.get(position);
        holder.tvName.setText(doctorContent.doctorName);
        holder.tvGrade.setText(doctorContent.doctorGrade);
        // Hospital and faculty are joined with one space, so a null field shows as the text
        // "null".
        holder.tvHospital.setText(doctorContent.hospitalName + " " + doctorContent.facultyName);
        // Wraps patientCnt in a fixed Chinese label; for example, a count of 12 reads 在线服务患者 12名.
        holder.patientCount.setText("在线服务患者 " + doctorContent.patientCnt + "名");

        // Loads headImage into the avatar through the shared image helper, passing
        // icon_default_doctor_head as the default image.
        HelperFactory.getInstance().getImaghelper().load(doctorContent.headImage, holder.ivHeadImg, R.drawable.icon_default_doctor_head);

        if(doctorContent.diseaseVoteList != null && doctorContent.diseaseVoteList.size() > 0){
            holder.flTag.setVisibility(View.VISIBLE);
            holder.flTag.setHorizontalSpacing(DensityUtils.dp2px(activity,4));
            // Clears the child views that a recycled card already holds before the adapter for
            // this doctor is attached.
            holder.flTag.removeAllViews();
            // The adapter takes the tag layout, the count and each tag's diseaseName from this
            // doctor's diseaseVoteList.
            holder.flTag.setFlowLayoutAdapter(new FlowLayout.FlowLayoutAdapter() {
                @Override
                public int getItemLayout() {
                    return R.layout.homepage_optimized_doctor_tag;
                }

                @Override
                public int getCount() {
                    return doctorContent.diseaseVoteList.size();
                }

                @Override
                public void doItemAdapter(View itemView, int position) {
                    TextView tvContent = (TextView) itemView.findViewById(R.id.tv_content);
                    tvContent.setText(doctorContent.diseaseVoteList.get(position).diseaseName);
                }
            });
        }else{
            holder.flTag.setVisibility(View.GONE);
        }

        // Odd positions hide the right divider. Position 0 gives 1 % 2 = 1 and shows it; position
        // 1 gives 2 % 2 = 0 and hides it.
        if((position + 1)%2 == 0){
            holder.dividerRight.setVisibility(View.GONE);
        }else{
            holder.dividerRight.setVisibility(View.VISIBLE);
        }

        holder.rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/fragment/OptimizedDoctorAdapter$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The event label is the fixed text 优选医生 for every doctor, unlike the inquiry
                // rows, which use the entry title.
                UmengUtil.umengClick(activity, "new_homepage", "click", "优选医生");
                DoctorHomeActivity.startActivity(activity, doctorContent.doctorId, doctorContent.doctorName);
            }
        });
    }

    @Override
    public int getItemCount() {
        return doctorContents.size();
    }

    class OptimizedDoctorViewHolder extends RecyclerView.ViewHolder {
        @InjectView(R.id.iv_head_img)
        ImageView ivHeadImg;
        @InjectView(R.id.tv_name)
        TextView tvName;
        @InjectView(R.id.tv_grade)
        TextView tvGrade;
        @InjectView(R.id.tv_hospital)
        TextView tvHospital;
        @InjectView(R.id.fl_tag)
        FlowLayout flTag;
        @InjectView(R.id.tv_patient_count)
        TextView patientCount;
        @InjectView(R.id.dividerRight)
        View dividerRight;
        @InjectView(R.id.rl_container)
        RelativeLayout rlContainer;

        public OptimizedDoctorViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
        }
    }
}
