package com.selvotec.internethospital.checklist.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.internethospital.checklist.responsedata.CheckOrderDetailResponseData;

import java.util.List;

/**
 * The result photos uploaded for a check sheet, each with its upload time.
 */
public class CheckResultAdapter extends BaseAdapter {
    private final Context mContext;
    private final List<CheckOrderDetailResponseData.AttachmentListBean> mList;

    public CheckResultAdapter(Context context, List<CheckOrderDetailResponseData.AttachmentListBean> list) {
        mContext = context;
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
            convertView = View.inflate(mContext, R.layout.biz_item_check_result, null);
        }
        CheckOrderDetailResponseData.AttachmentListBean bean = mList.get(position);
        ImageView ivResult = (ImageView) convertView.findViewById(R.id.iv_check_result);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tv_check_result_time);
        HelperFactory.getInstance().getImaghelper().load(bean.thumbnailUrl, ivResult);
        tvTime.setText(bean.uploadTime);
        return convertView;
    }
}
