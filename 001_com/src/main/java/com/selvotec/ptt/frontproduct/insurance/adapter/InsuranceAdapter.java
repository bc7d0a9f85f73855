package com.selvotec.ptt.frontproduct.insurance.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.present.entity.GetPresentListResponseEntity;

import java.util.List;

/**
 * The insurances of the insurance-and-present dialog, in the present cells: icon, name and what
 * it covers. A null list shows nothing.
 */
public class InsuranceAdapter extends BaseAdapter {
    private List<GetPresentListResponseEntity.InsuranceInfo> mInsurances;
    private Context mContext;

    public InsuranceAdapter(List<GetPresentListResponseEntity.InsuranceInfo> insurances, Context context) {
        mInsurances = insurances;
        mContext = context;
    }

    @Override
    public int getCount() {
        return mInsurances == null ? 0 : mInsurances.size();
    }

    @Override
    public Object getItem(int position) {
        return mInsurances.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.biz_present_presentinfo_item, parent, false);
        }
        GetPresentListResponseEntity.InsuranceInfo insurance = mInsurances.get(position);
        HelperFactory.getInstance().getImaghelper().load(insurance.getBigIcon(),
                (ImageView) convertView.findViewById(R.id.iv_present_icon_one), R.drawable.biz_present_default_icon);
        ((TextView) convertView.findViewById(R.id.tv_present_name_one)).setText(insurance.getName());
        ((TextView) convertView.findViewById(R.id.tv_present_price_one)).setText(insurance.getCoverageDesc());
        return convertView;
    }
}
