/*
 * Fills a ListView with doctor replies, one row per entry of the list passed to the constructor.
 * getView inflates a row or reuses a recycled one through a ViewHolder kept in the view's tag,
 * then attaches a click handler to the doctor's picture and hands the holder to bindData. bindData
 * loads the head image and sets the header text, topic and time from the same list entry. A tap on
 * the picture opens DoctorHomeActivity for that row's doctor, using the Activity that hosts the
 * list.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.present.view.CircleImageView;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.HospitalServiceInfoEntity;

import java.util.ArrayList;
import java.util.List;

public class DoctorDynamicReplyAdapter extends BaseAdapter {
    /**
     * May be null; getCount then reports zero rows, so getView and bindData are never asked for a
     * row.
     */
    private List<HospitalServiceInfoEntity.FlowInfo> flowInfoList;

    public DoctorDynamicReplyAdapter(List<HospitalServiceInfoEntity.FlowInfo> flowInfoList) {
        this.flowInfoList = flowInfoList;
    }

    @Override
    public int getCount() {
        return flowInfoList != null ? flowInfoList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // No null check; the caller may only pass positions below getCount.
        return flowInfoList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when the list changes.
        return position;
    }

    /**
     * Caches the row's child views so that findViewById runs once per inflated row rather than on
     * every bind.
     */
    private static class ViewHolder {
        public CircleImageView ivDoctorIcon;
        public TextView tvHospitalName;
        public TextView tvTime;
        public TextView tvDocReply;
    }

    @Override
    public View getView(final int position, View convertview, ViewGroup parent) {
        // The parent must live in an Activity context, because the cast throws ClassCastException
        // otherwise and the Activity is needed to start the doctor page.
        final Activity mActivity = (Activity) parent.getContext();
        ViewHolder holder = null;
        if (convertview == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the root layout params of the item layout are not
            // applied.
            convertview = LayoutInflater.from(mActivity).inflate(R.layout.home_doctor_reply_item, null);

            holder.ivDoctorIcon = (CircleImageView) convertview.findViewById(R.id.doctor_icon);

            holder.tvHospitalName = (TextView) convertview.findViewById(R.id.hospital_name);
            holder.tvDocReply = (TextView) convertview.findViewById(R.id.doctor_reply);
            holder.tvTime = (TextView) convertview.findViewById(R.id.reply_time);
            convertview.setTag(holder);
        } else {
            holder = (ViewHolder) convertview.getTag();
        }
        // The listener is replaced on every call so a recycled row opens the doctor of its current
        // position, which is captured as final.
        holder.ivDoctorIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击监测
                List<Object> args = new ArrayList<>();
                args.add(v);
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/ptt/frontproduct/yellowpager/sevice/adapter/DoctorDynamicReplyAdapter$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Reads doctorId and doctorName from the list at tap time, so a list changed since
                // binding gives the current entry at that index.
                DoctorHomeActivity.startActivity(mActivity, flowInfoList.get(position).doctorId, flowInfoList.get(position).doctorName);
            }
        });

        bindData(position, holder);
        return convertview;
    }

    private void bindData(int position, ViewHolder holder) {
        // A null entry skips all binding, leaving whatever the views showed before.
        if (flowInfoList != null && flowInfoList.size() > 0 && flowInfoList.get(position) != null) {
            //医生头像
            if (!TextUtils.isEmpty(flowInfoList.get(position).doctorHeadImage)) {
                // forceOrderLoad fetches the head image into the circular view, using
                // icon_default_doctor_head as placeholder.
                HelperFactory.getInstance().getImaghelper().
                        forceOrderLoad(flowInfoList.get(position).doctorHeadImage, holder.ivDoctorIcon,
                                R.drawable.icon_default_doctor_head);
            }
            //医院、科室和医生名字
            if (!TextUtils.isEmpty(flowInfoList.get(position).hospital)
                    && !TextUtils.isEmpty(flowInfoList.get(position).hospitalFacultyName)
                    && !TextUtils.isEmpty(flowInfoList.get(position).doctorName)) {
                // Set only when hospital, faculty and doctor name are all non-empty; they are
                // joined with no separator and a fixed suffix, so hospital "A", faculty "B" and
                // name "C" give "ABC" followed by that suffix.
                holder.tvHospitalName.setText(flowInfoList.get(position).hospital
                        + flowInfoList.get(position).hospitalFacultyName
                        + flowInfoList.get(position).doctorName + "大夫");
            }
            //议题内容
            if(!TextUtils.isEmpty(flowInfoList.get(position).title)){
                holder.tvDocReply.setText(flowInfoList.get(position).title);
            }

            // The time string is shown exactly as received, with no parsing or formatting.
            if (!TextUtils.isEmpty(flowInfoList.get(position).lastPostTime)) {
                holder.tvTime.setText(flowInfoList.get(position).lastPostTime);
            }
        }
    }
}
