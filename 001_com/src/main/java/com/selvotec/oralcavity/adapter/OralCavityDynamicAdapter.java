/*
 * Feeds an endless, looping list of recent registration events. getCount reports
 * Integer.MAX_VALUE, and positions wrap with i % size, so a list of 3 shows items 0, 1, 2, 0, 1
 * and so on. The type given at construction picks the wording of each sentence: a registration
 * application, a treatment package or an online consultation. Each row shows one sentence built
 * from the patient, hospital and doctor names, and the time when one is present.
 */
package com.selvotec.oralcavity.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.oralcavity.entity.OralCavityEntity;

import java.util.List;

public class OralCavityDynamicAdapter extends BaseAdapter {

    private List<OralCavityEntity.ContentBean.RegistrationListBean> mList;
    private Activity mActivity;

    /**
     * Any type value other than 0 or 1 falls to the final else branch and gets the consultation
     * wording.
     */
    public static final int DYNAMIC_TYPE_FAMOUSTEL = 0;
    public static final int DYNAMIC_TYPE_PACKAGE = 1;
    public static final int DYNAMIC_TYPE_RESULT = 2;

    private int mDynamicType;

    public OralCavityDynamicAdapter(Activity activity, List<OralCavityEntity.ContentBean.RegistrationListBean> mList, int dynamicType) {
        this.mList = mList;
        this.mActivity = activity;
        mDynamicType = dynamicType;
    }

    private static class ViewHolder {
        public TextView tvPatientInfo;
        public TextView tvDate;
        public TextView tvTime;
    }

    @Override
    public int getCount() {
        // Reporting the maximum int makes the list effectively endless, and the real items repeat
        // through the modulo in getItem and bindData.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int i) {
        // For example, with 4 items, position 10 maps to 10 % 4 = 2.
        return mList.get(i % mList.size());
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_oral_cavity_dynamic, null);
            holder.tvPatientInfo = (TextView) convertView.findViewById(R.id.tv_patient_info);
            holder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
            holder.tvTime = (TextView) convertView.findViewById(R.id.tv_time);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        bindData(i, holder);
        return convertView;
    }

    private void bindData(int i, ViewHolder holder) {
        // When the list is null or empty nothing is set, so a recycled row keeps whatever text it
        // held before.
        if (mList == null || mList.size() <= 0) {
            return;
        }
        OralCavityEntity.ContentBean.RegistrationListBean entity = mList.get(i % mList.size());
        if (entity == null) {
            return;
        }
        // The sentence is put together as "患者" + patient + action + hospital + " " + doctor + "医生"
        // + date + lastInfo. The consultation type uses an empty date.
        String actionType;
        String lastInfo;
        String appointDate;
        if (mDynamicType == DYNAMIC_TYPE_FAMOUSTEL) {
            actionType = "提交了";
            lastInfo = "的挂号申请";
            appointDate = entity.getDate();
        } else if (mDynamicType == DYNAMIC_TYPE_PACKAGE) {
            actionType = "预约了";
            lastInfo = "的诊疗套餐";
            appointDate = entity.getDate();
        } else {
            actionType = "提交了";
            lastInfo = "的在线咨询申请";
            appointDate = "";
        }
        // The line is set only when the patient, doctor and hospital names are all present.
        // Otherwise the line is cleared.
        if (!TextUtils.isEmpty(entity.getPatientName()) && !TextUtils.isEmpty(entity.getDoctorName()) && !TextUtils.isEmpty(entity.getHospitalName())) {
            holder.tvPatientInfo.setText("患者" + entity.getPatientName() + actionType + entity.getHospitalName() + " " + entity.getDoctorName() + "医生" + appointDate + lastInfo);
        } else {
            holder.tvPatientInfo.setText("");
        }
        // When the time is empty the view is set to GONE so the layout collapses. It is made
        // visible again when a reused row gets a time.
        if (!TextUtils.isEmpty(entity.getTime())) {
            holder.tvTime.setVisibility(View.VISIBLE);
            holder.tvTime.setText(entity.getTime());
        } else {
            holder.tvTime.setVisibility(View.GONE);
        }

    }
}
