package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.ConsulListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.ConsultTitleListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.GetAllConsultListResponseEntity;

import java.util.List;

/**
 * The question titles asked about a medicine category, one a row; a tap opens the title's
 * consultations, as the category's home page does.
 */
public class ConsultTitleAdapter extends BaseAdapter {
    private ConsultTitleListActivity mActivity;
    private List<GetAllConsultListResponseEntity.Content.InquireTitleInfoListItem> mList;

    public ConsultTitleAdapter(ConsultTitleListActivity activity, List<GetAllConsultListResponseEntity.Content.InquireTitleInfoListItem> list) {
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
        final GetAllConsultListResponseEntity.Content.InquireTitleInfoListItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_search_name)).setText(item.title);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConsulListActivity.startActivity(mActivity, item.titleid, mActivity.searchName, item.title, item.from);
            }
        });
        return convertView;
    }
}
