package com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.MedicineWebViewActivity;
import com.selvotec.ptt.frontproduct.yellowpager.drugyellowpager.entity.GetDrugtListResponseEntity;

import java.util.List;

/**
 * The medicines of a medicine category, one name a row; a tap opens the medicine's introduction,
 * as the category's home page does.
 */
public class DrugListAdapter extends BaseAdapter {
    private Activity mActivity;
    private List<GetDrugtListResponseEntity.Content.MedicineInquireInfoListItem> mList;

    public DrugListAdapter(Activity activity, List<GetDrugtListResponseEntity.Content.MedicineInquireInfoListItem> list) {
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
        final GetDrugtListResponseEntity.Content.MedicineInquireInfoListItem item = mList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_search_name)).setText(item.medicinename);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MedicineWebViewActivity.startActivity(mActivity, item.medicinename, item.medicineIntroduceUrl, "咨询");
            }
        });
        return convertView;
    }
}
