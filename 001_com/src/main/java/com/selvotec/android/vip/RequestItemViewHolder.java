package com.selvotec.android.vip;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.vip.bean.QueryItem;
import com.selvotec.biz.remoteconsultation.RemoteConsultationOrderDetailActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

/**
 * A request row of the VIP card (item_vip_request), bound as QueryAdapter binds its rows: title,
 * state, disease, doctor, time, and an action button that opens the request's order.
 */
class RequestItemViewHolder extends RecyclerView.ViewHolder {
    private final TextView mDiseaseName;
    private final TextView mDoctorInfo;
    private final ViewGroup mDoctorInfoLine;
    private final TextView mTimeInfo;
    private final TextView mAction;
    private final TextView mTitle;
    private final TextView mState;

    RequestItemViewHolder(View itemView) {
        super(itemView);
        mDiseaseName = (TextView) itemView.findViewById(R.id.tv_disease_name);
        mDoctorInfo = (TextView) itemView.findViewById(R.id.tv_doctor_info);
        mDoctorInfoLine = (ViewGroup) itemView.findViewById(R.id.ll_doctor_info);
        mTimeInfo = (TextView) itemView.findViewById(R.id.tv_time_info);
        mAction = (TextView) itemView.findViewById(R.id.tv_action);
        mTitle = (TextView) itemView.findViewById(R.id.title);
        mState = (TextView) itemView.findViewById(R.id.tv_state);
    }

    void bindData(final QueryItem data) {
        mTitle.setText(data.title);
        mState.setText(data.memberIntentionState);
        if ("1".equals(data.btnState)) {
            mAction.setVisibility(View.VISIBLE);
            mAction.setText(data.btnTitle);
            mAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Activity activity = (Activity) v.getContext();
                    if ("VipNetCase".equals(data.orderType)) {
                        TuwenOrderDetailActivity.startActivity(activity, data.orderId, "TeamCaseOrder");
                    } else if ("VipTel".equals(data.orderType)) {
                        TelOrderDetailActivityV3.startActivity(activity, data.orderId, "");
                    } else if ("VipRemoteClinic".equals(data.orderType)) {
                        RemoteConsultationOrderDetailActivity.startActivity(activity, data.orderId);
                    }
                }
            });
        } else {
            mAction.setVisibility(View.INVISIBLE);
        }
        mDiseaseName.setText(data.diseaseName);
        if (TextUtils.isEmpty(data.doctorName)) {
            mDoctorInfoLine.setVisibility(View.GONE);
        } else {
            mDoctorInfoLine.setVisibility(View.VISIBLE);
            mDoctorInfo.setText(data.doctorName + " " + data.hospital + " " + data.faculty);
        }
        mTimeInfo.setText(data.submitTime);
    }
}
