package com.selvotec.ptt.frontproduct.yellowpager.sevice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.AllOderDataEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * The order types of the order list's filter menu, one cell each; the chosen type (setSelect)
 * shows in the highlight colour.
 */
public class OrderTypeAdapter extends BaseAdapter {
    private Context mContext;
    private List<AllOderDataEntity.OrderTpyeBean> mList = new ArrayList<>();
    private String mSelectType;

    public OrderTypeAdapter(Context context, List<AllOderDataEntity.OrderTpyeBean> list) {
        mContext = context;
        setData(list);
    }

    public void setData(List<AllOderDataEntity.OrderTpyeBean> list) {
        mList = list == null ? new ArrayList<AllOderDataEntity.OrderTpyeBean>() : list;
        notifyDataSetChanged();
    }

    public void setSelect(String orderType) {
        mSelectType = orderType;
    }

    @Override
    public int getCount() {
        return mList.size();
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ptt_item_order_type, parent, false);
        }
        AllOderDataEntity.OrderTpyeBean bean = mList.get(position);
        TextView tvType = (TextView) convertView.findViewById(R.id.tv_order_type);
        tvType.setText(bean.orderTypeDesc);
        boolean selected = TextUtils.equals(mSelectType, bean.orderType);
        tvType.setTextColor(mContext.getResources().getColor(selected ? R.color.blue_title : R.color.common_g2));
        return convertView;
    }
}
