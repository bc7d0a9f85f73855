package com.selvotec.biz.simpleclinic.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.simpleclinic.entity.DrugListEntity;

import java.util.List;

/**
 * The medicines recommended when a search finds none: name, then specification and description.
 */
public class RecommendMedicineAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<DrugListEntity.RecommendDrugEntity> mData;

    public RecommendMedicineAdapter(Context context, List<DrugListEntity.RecommendDrugEntity> data) {
        mContext = context;
        mData = data;
    }

    @Override
    public int getCount() {
        return mData == null ? 0 : mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_simpleclinic_recommend_medicine, parent, false);
        }
        DrugListEntity.RecommendDrugEntity drug = mData.get(position);
        ((TextView) convertView.findViewById(R.id.tv_title)).setText(drug.drugName);
        ((TextView) convertView.findViewById(R.id.tv_content)).setText(drug.specification + " " + drug.describe);
        return convertView;
    }
}
