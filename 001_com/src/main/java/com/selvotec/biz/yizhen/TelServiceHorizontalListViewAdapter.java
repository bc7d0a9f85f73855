package com.selvotec.biz.yizhen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.telorder.entity.DocAndTelProductEntity;

import java.util.List;

/**
 * The doctor's paid phone-consultation products in a horizontal row; the selected one (by index)
 * is drawn filled.
 */
public class TelServiceHorizontalListViewAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<DocAndTelProductEntity.PayProduct> mProducts;
    private int mSelectIndex = -1;

    public TelServiceHorizontalListViewAdapter(Context context, List<DocAndTelProductEntity.PayProduct> products) {
        mContext = context;
        mProducts = products;
    }

    public void setSelectIndex(int selectIndex) {
        mSelectIndex = selectIndex;
    }

    @Override
    public int getCount() {
        return mProducts == null ? 0 : mProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return mProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_tel_service, parent, false);
        }
        DocAndTelProductEntity.PayProduct product = mProducts.get(position);
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
        TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
        tvTitle.setText(product.name);
        tvPrice.setText(product.price);
        boolean selected = position == mSelectIndex;
        convertView.setBackgroundColor(selected ? 0xFF46A0F0 : 0xFFF0F0F0);
        tvTitle.setTextColor(selected ? 0xFFFFFFFF : 0xFF333333);
        tvPrice.setTextColor(selected ? 0xFFFFFFFF : 0xFF666666);
        return convertView;
    }
}
