/*
 * Shows a list of strings, one text row each; a row whose string is empty is collapsed by hiding
 * its text view.
 */
package com.selvotec.biz.privatehospital.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.ArrayList;
import java.util.List;

public class PublicFundAdapter extends BaseAdapter {

    /**
     * The constructor replaces this empty list with the caller's list. That list must not be null,
     * because getCount calls size on it without checking.
     */
    private List<String> mPromiseList = new ArrayList<>();

    private Context mContext;

    public PublicFundAdapter(Context context, List<String> list) {
        mContext = context;
        mPromiseList = list;
    }

    @Override
    public int getCount() {
        return mPromiseList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPromiseList.get(position);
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
            convertView = LayoutInflater.from(mContext).inflate(R.layout.layout_item_public_fund, null);
            viewHolder.mTvPromise = (TextView) convertView.findViewById(R.id.tv_promise);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // A null or empty entry still counts as a row, but its text is set to GONE. Because
        // visibility is set in both branches, a recycled row never stays hidden or shows the wrong
        // text.
        if (mPromiseList != null && !mPromiseList.isEmpty() && !TextUtils.isEmpty(mPromiseList.get(position))) {
            viewHolder.mTvPromise.setVisibility(View.VISIBLE);
            viewHolder.mTvPromise.setText(mPromiseList.get(position));
        } else {
            viewHolder.mTvPromise.setVisibility(View.GONE);
        }

        return convertView;
    }

    /**
     * Caches the single text view and is stored as the row's tag so it can be reused.
     */
    public static class ViewHolder {
        public TextView mTvPromise;
    }

}
