package com.selvotec.biz.privatehospital.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.reservation.vip.doctor.entity.DoctorDetailInfoEntity;

import java.util.List;

/**
 * The doctor's treatment packages on the private-hospital booking page: one row per package with
 * its name and price.
 */
public class TreatmentPackageAdapter extends BaseAdapter {

    private List<DoctorDetailInfoEntity.DocInfo.DiagnosePackageListEntity> mPackageList;

    private Context mContext;

    public TreatmentPackageAdapter(Context context, List<DoctorDetailInfoEntity.DocInfo.DiagnosePackageListEntity> list) {
        mContext = context;
        mPackageList = list;
    }

    @Override
    public int getCount() {
        return mPackageList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPackageList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.biz_pte_treatment_package_item, null);
            viewHolder.mTvName = (TextView) convertView.findViewById(R.id.tv_treatment_package_name);
            viewHolder.mTvPrice = (TextView) convertView.findViewById(R.id.tv_service_price);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        DoctorDetailInfoEntity.DocInfo.DiagnosePackageListEntity item = mPackageList.get(position);
        viewHolder.mTvName.setText(item.packageName);
        viewHolder.mTvPrice.setText(item.price + "元");
        return convertView;
    }

    public static class ViewHolder {
        public TextView mTvName;
        public TextView mTvPrice;
    }
}
