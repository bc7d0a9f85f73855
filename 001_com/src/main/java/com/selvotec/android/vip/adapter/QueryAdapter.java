/*
 * Shows a list of QueryItem requests, one row each, with title, state, disease name, an optional
 * doctor line and the submit time. getView recycles rows through a ViewHolder kept in the row's
 * tag, then binds the item at that position. When btnState is "1", the row shows an action button.
 * Tapping it reports the click to MobileDispatcher and opens an order detail screen chosen by
 * orderType. Any other state hides the button.
 */
package com.selvotec.android.vip.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.vip.bean.QueryItem;
import com.selvotec.biz.remoteconsultation.RemoteConsultationOrderDetailActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class QueryAdapter extends BaseAdapter {
    /**
     * Inflates rows and serves as the context for the detail screens opened from the action
     * button.
     */
    private Activity mActivity;

    /**
     * Kept as passed in, not copied; positions index it directly.
     */
    private List<QueryItem> queryItemList;




    public QueryAdapter(Activity mActivity, List<QueryItem> queryItemList)
    {
        this.mActivity = mActivity;
        this.queryItemList = queryItemList;

    }

    @Override
    public int getCount()
    {
        return queryItemList.size();
    }

    @Override
    public Object getItem(int position)
    {
        return queryItemList.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup)
    {

        ViewHolder v;

        // No recycled row: inflate one and keep its holder in the tag, so later binds skip the
        // findViewById calls.
        if (null == view)
        {
            view = LayoutInflater.from(mActivity).inflate(R.layout.item_vip_request, null);
            v = new ViewHolder(view);
            view.setTag(v);
        }
        else
        {
            v = (ViewHolder) view.getTag();
        }
        final QueryItem data = queryItemList.get(position);
        v.mTitle.setText(data.title);
        v.mState.setText(data.memberIntentionState);
        // Only an exact "1" shows the button, and a fresh listener tied to this item is set each
        // time. For other states, INVISIBLE rather than GONE keeps the button's space in the
        // layout.
        if("1".equals(data.btnState)){
            v.mAction.setVisibility(View.VISIBLE);
            v.mAction.setText(data.btnTitle);
            v.mAction.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/android/vip/adapter/QueryAdapter$1", "onClick",
                            "onClick(Landroid/view/View;)V");

                    // Each detail screen gets the item's orderId, and the extra arguments differ
                    // per screen. A null orderType makes the switch throw; any type other than the
                    // three cases does nothing.
                    switch (data.orderType){
                        case "VipNetCase":
                            TuwenOrderDetailActivity.startActivity(mActivity,data.orderId,"TeamCaseOrder");
                            break;
                        case "VipTel":
                            TelOrderDetailActivityV3.startActivity(mActivity,data.orderId,"");
                            break;
                        case "VipRemoteClinic":
                            RemoteConsultationOrderDetailActivity.startActivity(mActivity,data.orderId);
                            break;
                        default:
                            break;

                    }
                }
            });
        }else{
            v.mAction.setVisibility(View.INVISIBLE);
        }
        v.mDiseaseName.setText(data.diseaseName);
        // The doctor line shows only for a non-empty doctorName. Hospital and faculty are appended
        // with single spaces, so a null one appears as the text "null".
        if(TextUtils.isEmpty(data.doctorName)){
            v.mDoctorInfoLine.setVisibility(View.GONE);
        }else{
            v.mDoctorInfoLine.setVisibility(View.VISIBLE);
            v.mDoctorInfo.setText(data.doctorName + " " + data.hospital + " "+ data.faculty);
        }

        v.mTimeInfo.setText(data.submitTime);

        return view;
    }

    /**
     * Caches the row's child views so each inflated row is searched only once.
     */
    static class ViewHolder
    {
        public TextView mDiseaseName;
        public TextView mDoctorInfo;
        public ViewGroup mDoctorInfoLine;
        public TextView mTimeInfo;
        public TextView mAction;
        public TextView mTitle;
        public TextView mState;

        public ViewHolder(View view){
            mDiseaseName = (TextView) view.findViewById(R.id.tv_disease_name);
            mDoctorInfo = (TextView) view.findViewById(R.id.tv_doctor_info);
            mDoctorInfoLine = (ViewGroup) view.findViewById(R.id.ll_doctor_info);
            mTimeInfo = (TextView) view.findViewById(R.id.tv_time_info);
            mAction = (TextView) view.findViewById(R.id.tv_action);
            mTitle = (TextView) view.findViewById(R.id.title);
            mState = (TextView) view.findViewById(R.id.tv_state);

        }
    }
}
