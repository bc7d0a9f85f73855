/*
 * Binds a list of ServiceStarEntity doctors into RecyclerView rows showing head image, name,
 * profession, department, experience and skill. onCreateViewHolder inflates a row, keeps its child
 * views in the ViewHolder and registers the adapter itself as the row's click listener.
 * onBindViewHolder fills those views and stores the bound entity as the row's tag, and onClick
 * reads that tag back and passes it to the listener set through setOnItemClickListener, so a click
 * reports whatever entity was last bound to that row. The list is held by reference, so its size
 * at each getItemCount call decides the row count.
 */
package com.selvotec.ptt.frontproduct.yellowpager.section.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.ptt.doctorbrand.servicestar.entity.ServiceStarEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 科室详情“服务之星”Adapter
 *
 */
public class SectionServiceStarAdapter extends RecyclerView.Adapter<SectionServiceStarAdapter.ViewHolder> implements View.OnClickListener {

    /**
     * 渲染器
     */
    private LayoutInflater mLayoutInflater;
    /**
     * 展示数据的集合
     */
    private List<ServiceStarEntity> mServiceStarList;
    /**
     * Null until setOnItemClickListener is called; row clicks are then only passed to the monitor
     * call.
     */
    private OnRecyclerViewItemClickListener mOnItemClickListener = null;

    /**
     * 构造方法
     *
     * @param context       上下文
     * @param mTeamInfoList 集合
     */
    public SectionServiceStarAdapter(Context context, List<ServiceStarEntity> mTeamInfoList) {
        this.mServiceStarList = mTeamInfoList;
        // The inflater is fetched once from the context and reused for every row.
        mLayoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mLayoutInflater.inflate(R.layout.brand_item_service_star, parent, false);
        ViewHolder vh = new ViewHolder(v);
        vh.mHead = (RoundImageView) v.findViewById(R.id.iv_doctor_head);
        vh.mDoctorName = (TextView) v.findViewById(R.id.tvg_doctor_name);
        vh.mProfession = (TextView) v.findViewById(R.id.tv_doctor_profession);
        vh.mDoctorExperience = (TextView) v.findViewById(R.id.tv_doctor_experience);
        vh.mDoctorSection = (TextView) v.findViewById(R.id.tv_section_name);
        vh.mDoctorSkill = (TextView) v.findViewById(R.id.tv_doctor_skill);
        // One listener serves all rows; the row is identified later through its tag, not through
        // its position.
        v.setOnClickListener(this);
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ServiceStarEntity serviceStarDto = mServiceStarList.get(position);
        HelperFactory.getInstance().getImaghelper().load(serviceStarDto.getDoctorHead(), holder.mHead,
                R.drawable.icon_default_doctor_head);
        // isBlank runs first so length() never sees null; names longer than 3 characters are cut,
        // e.g. "王小明明" becomes "王小明...".
        holder.mDoctorName.setText(isMaxLengthForName(isBlank(serviceStarDto.getDoctorName()),3));
        holder.mProfession.setText(isBlank(serviceStarDto.getDoctorProfession()));
        // Department names are cut at 15 characters plus "...", and the view is shown only for the
        // hospital type.
        holder.mDoctorSection.setText(isMaxLengthForName(isBlank(serviceStarDto.getDoctorSection()),15));
        // Visibility is set in both branches because recycled rows keep the state from their
        // previous binding.
        if (serviceStarDto.getType().equals(HospitalHomeActivity.TYPE_HOSPITAL)) {
            holder.mDoctorSection.setVisibility(View.VISIBLE);
        } else {
            holder.mDoctorSection.setVisibility(View.GONE);
        }
        holder.mDoctorSkill.setText(serviceStarDto.getDoctorSkill());
        holder.mDoctorExperience.setText(serviceStarDto.getDoctorExperence());
        // The tag set here is what onClick casts back to ServiceStarEntity.
        holder.itemView.setTag(serviceStarDto);
    }

    private String isBlank(String str) {
        // Under commons-lang, null, empty and whitespace-only strings count as blank and become
        // "".
        if (StringUtils.isBlank(str)) {
            str = "";
        }
        return str;
    }

    /**
     * 设置姓名的显示上限
     */
    private String isMaxLengthForName(String str, int maxLength) {
        // Example: "ABCDE" with maxLength 3 gives "ABC..."; strings at or under the limit are
        // returned unchanged.
        if (str.length() > maxLength) {
            str = str.substring(0, maxLength);
            str += "...";
        }
        return str;
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so ids shift when rows are inserted or removed.
        return i;
    }

    @Override
    public int getItemCount() {
        return mServiceStarList.size();
    }

    public void setOnItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // The clicked row is handed to MobileDispatcher.monitorListener with this class and method
        // signature before the listener is called.
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/section/adapter/SectionServiceStarAdapter", "onClick",
                "onClick(Landroid/view/View;)V");
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(v, (ServiceStarEntity) v.getTag());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        /**
         * Receives the clicked row view and the entity stored in its tag.
         */
        void onItemClick(View v, ServiceStarEntity serviceStarDto);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * 头像
         */
        private RoundImageView mHead;
        /**
         * 姓名
         */
        private TextView mDoctorName;
        /**
         * 专业
         */
        private TextView mProfession;
        /**
         * 所在医院科室名称
         */
        private TextView mDoctorSection;
        /**
         * 服务数量
         */
        private TextView mDoctorExperience;
        /**
         * 专长
         */
        private TextView mDoctorSkill;

        /**
         * Only stores itemView; the child view fields are filled in by onCreateViewHolder.
         */
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
