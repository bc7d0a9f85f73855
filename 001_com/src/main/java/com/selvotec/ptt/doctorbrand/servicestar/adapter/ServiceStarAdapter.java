/*
 * Feeds a ListView with doctor rows built from ServiceStarEntity items. getView reuses row views
 * through a ViewHolder kept in the view tag and fills in the avatar, name, title, department,
 * skill and experience. Names and departments are cut to a fixed length. Each row gets a click
 * handler that logs an analytics event chosen by the item's type, then opens the doctor's home
 * page if the network is up. The department line is shown only when the type is TYPE_HOSPITAL.
 */
package com.selvotec.ptt.doctorbrand.servicestar.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.doctorbrand.servicestar.entity.ServiceStarEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ServiceStarAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list without copying it. Changes
     * the caller makes later show up once the adapter is refreshed.
     */
    private List<ServiceStarEntity> mServiceStarList = new ArrayList<ServiceStarEntity>();

    private LayoutInflater mLayoutInflater;

    /**
     * Must be an Activity, because the row click casts it to Activity to start the doctor screen.
     */
    private Context mContext;

    public ServiceStarAdapter(Context context, List<ServiceStarEntity> serviceStarList) {
        mServiceStarList = serviceStarList;
        this.mContext = context;
        mLayoutInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return mServiceStarList.size();
    }

    @Override
    public Object getItem(int position) {
        return mServiceStarList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A view is inflated and searched for children only the first time. A recycled view brings
        // its holder back through getTag, which saves repeated findViewById calls while scrolling.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.brand_item_service_star, null);
            holder.mHead = (RoundImageView) convertView.findViewById(R.id.iv_doctor_head);
            holder.mDoctorName = (TextView) convertView.findViewById(R.id.tv_doctor_name);
            holder.mProfession = (TextView) convertView.findViewById(R.id.tv_doctor_profession);
            holder.mDoctorExperence = (TextView) convertView.findViewById(R.id.tv_doctor_experience);
            holder.mDoctorSection = (TextView) convertView.findViewById(R.id.tv_section_name);
            holder.mDoctorSkill = (TextView) convertView.findViewById(R.id.tv_doctor_skill);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ServiceStarEntity bean = mServiceStarList.get(position);
        HelperFactory.getInstance().getImaghelper().load(bean.getDoctorHead(), holder.mHead, R.drawable.icon_default_doctor_head);
        // Null or blank names become "" first, so the length check never sees null. Names longer
        // than 3 characters are cut, for example "Li Ming" becomes "Li ..." and "Wang" becomes
        // "Wan...".
        holder.mDoctorName.setText(isMaxLengthForName(isBlank(bean.getDoctorName()),3));
        holder.mProfession.setText(isBlank(bean.getDoctorProfession()));
        // The department is allowed 15 characters before it is cut and "..." is added.
        holder.mDoctorSection.setText(isMaxLengthForName(isBlank(bean.getDoctorSection()),15));
        // A fresh listener is set on every bind and captures this position's bean, so a recycled
        // row opens the doctor now shown in it and not the doctor it showed before.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/doctorbrand/servicestar/adapter/ServiceStarAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The analytics event is chosen and sent before the network check, so taps made
                // while offline are still counted.
                if (bean.getType().equals(HospitalHomeActivity.TYPE_HOSPITAL)) {
                    UmengUtil.umengClick(mContext, "doctor_servicestar_hospital");
                } else if (bean.getType().equals(HospitalHomeActivity.TYPE_SECTION)) {
                    UmengUtil.umengClick(mContext, "doctor_servicestar_hospitaldepartment");
                } else {
                    UmengUtil.umengClick(mContext, "doctor_servicestar_diseasepage");
                }
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.brand_common_no_internet);
                    return;
                }
                DoctorHomeActivity.startActivity((Activity) mContext, bean.getDoctorId(), bean.getDoctorName());
            }
        });
        // Both branches set the visibility, because a recycled row keeps whatever visibility it
        // had for its previous item.
        if (bean.getType().equals(HospitalHomeActivity.TYPE_HOSPITAL)) {
            holder.mDoctorSection.setVisibility(View.VISIBLE);
        } else {
            holder.mDoctorSection.setVisibility(View.GONE);
        }
        // Skill and experience are set as they come, without the blank-to-"" or length filtering
        // used for the fields above.
        holder.mDoctorSkill.setText(bean.getDoctorSkill());
        holder.mDoctorExperence.setText(bean.getDoctorExperence());
        return convertView;
    }

    /**
     * Returns "" for null, empty or whitespace-only text and returns any other text unchanged,
     * surrounding spaces included.
     */
    private String isBlank(String string) {
        if (StringUtils.isBlank(string)) {
            return "";
        } else {
            return string;
        }
    }
    /*
    * 限定医生名字或者科室名字最大长度
    * str 传入的字符串
    * count 需要保留的 字数
    * */
    private String isMaxLengthForName(String str, int count){
        // A string whose length equals count is returned as it is. For example "Cardiology" with
        // count 15 stays whole, while with count 3 it becomes "Car...". Callers pass text already
        // run through isBlank, so str is never null here.
        int allCount = str.length();
        if (allCount > count) {
            return str.substring(0, count) + "...";
        }else {
            return str;
        }
    }

    /**
     * Caches a row's child views so they are found once per inflated row and not on every getView
     * call.
     */
    private static class ViewHolder {
        private RoundImageView mHead;

        private TextView mDoctorName;

        private TextView mProfession;

        private TextView mDoctorExperence;

        private TextView mDoctorSection;

        private TextView mDoctorSkill;

    }
}
