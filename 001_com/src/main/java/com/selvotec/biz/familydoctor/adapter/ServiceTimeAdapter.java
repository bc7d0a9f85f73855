/*
 * Adapter for a list of service time options. Each row shows the price with a unit suffix, the
 * service name, an optional tip, and a selected or normal style. Rows are recycled through a
 * ViewHolder stored as the view's tag and filled by the generic getViewById helper. A row's look
 * depends only on its item's isSelect field, so it changes only when that field changes and
 * getView runs again.
 */
package com.selvotec.biz.familydoctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.familydoctor.entity.ServiceDetailEntity;

import java.util.ArrayList;

import org.apache.commons.lang.StringUtils;

/**
 * 服务时间选择adapter
 */
public class ServiceTimeAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<ServiceDetailEntity.ServiceTimeLimit> mTimeList;

    public ServiceTimeAdapter(Context context, ArrayList<ServiceDetailEntity.ServiceTimeLimit> list) {
        mContext = context;
        mTimeList = list;
    }

    @Override
    public int getCount() {
        return mTimeList.size();
    }

    @Override
    public Object getItem(int i) {
        return mTimeList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder ViewHolder;
        if (view == null) {
            // Passing the parent with attachToRoot false applies the parent's layout params to the
            // row without adding the row to the parent; the AdapterView does that itself.
            view = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_fado_service_time, viewGroup,
                            false);
            ViewHolder = new ViewHolder();
            ViewHolder.llService = getViewById(view, R.id.ll_service);
            ViewHolder.tvServiceName = getViewById(view, R.id.tv_service_name);
            ViewHolder.tvTip = getViewById(view, R.id.tv_tip);
            ViewHolder.tvServiceNameSub = getViewById(view,
                    R.id.tv_service_name_sub);
            view.setTag(ViewHolder);
        } else {
            ViewHolder = (ViewHolder) view.getTag();
        }

        ServiceDetailEntity.ServiceTimeLimit model = mTimeList.get(i);
        // Price and name are split across two views: servicePrice 100 with serviceName X shows as
        // "100元" and "/X".
        ViewHolder.tvServiceName.setText(model.servicePrice + "元");
        ViewHolder.tvServiceNameSub.setText("/" + model.serviceName);
        if (StringUtils.isNotBlank(model.tip)) {
            ViewHolder.tvTip.setVisibility(View.VISIBLE);
            ViewHolder.tvTip.setText(model.tip);
        } else {
            // INVISIBLE rather than GONE keeps the tip's space, so rows with and without a tip
            // share the same layout.
            ViewHolder.tvTip.setVisibility(View.INVISIBLE);
        }

        // Only isSelect "1" selects the row; null or any other value gets the normal background
        // and colours. Both branches set every property, so a recycled row keeps nothing from its
        // previous item.
        if ("1".equals(model.isSelect)) {
            ViewHolder.llService
                    .setBackgroundResource(R.drawable.patient_bg_selected);
            ViewHolder.tvServiceName.setTextColor(mContext.getResources().getColor(R.color.color_1982dc));
            ViewHolder.tvServiceNameSub.setTextColor(mContext.getResources().getColor(R.color.color_1982dc));
        } else {
            ViewHolder.llService.setBackgroundResource(R.drawable.patient_bg_normal);
            ViewHolder.tvServiceName.setTextColor(mContext.getResources().getColor(R.color.color_46a0f0));
            ViewHolder.tvServiceNameSub.setTextColor(mContext.getResources().getColor(R.color.color_46a0f0));
        }


        return view;
    }

    /**
     * Unchecked cast: T is inferred from the assignment target, so an id whose view has a
     * different type fails with ClassCastException at the caller's assignment.
     */
    public <T extends View> T getViewById(View view, int id) {
        return (T) view.findViewById(id);
    }

    static class ViewHolder {
        LinearLayout llService;
        TextView tvServiceName;
        TextView tvTip;
        TextView tvServiceNameSub;
    }
}
