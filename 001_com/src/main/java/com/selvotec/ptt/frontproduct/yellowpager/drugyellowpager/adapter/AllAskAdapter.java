package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.MedicineHomePageEntity;

import java.util.List;

/**
 * On a medicine category's home page, the other questions asked about the medicine (大家都在问), one title a row; a row is the bean itself (getItem).
 */
public class AllAskAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<MedicineHomePageEntity.ContentBean.MedicineOtherAdviceListBean> mList;

    public AllAskAdapter(Activity activity, List<MedicineHomePageEntity.ContentBean.MedicineOtherAdviceListBean> list) {
        mActivity = activity;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mActivity).inflate(R.layout.ptt_item_search_name, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_search_name)).setText(mList.get(position).getTitle());
        return convertView;
    }
}
