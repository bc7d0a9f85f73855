/*
 * Renders a list of cooperating hospitals as rows with an optional network-info header, a short or
 * long divider, the hospital name and a check icon, and it tracks a single selected row. Tapping a
 * row stores its position in mCheckPosition and calls notifyDataSetChanged, so every visible row
 * redraws its icon. getHospitalId and getHospitalName then read the chosen entry from the same
 * list, and they return an empty string until a row has been tapped.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.doctorsurgery.entity.CooperateHospitalListData;

import java.util.ArrayList;
import java.util.List;

public class CooperateHospitalAdapter extends BaseAdapter {
    private Context mContext;
    private ArrayList<CooperateHospitalListData> mCoopHospData;
    /**
     * -1 means nothing is selected; getView compares each row's position against this value, and
     * the two getters test for a negative value.
     */
    private int mCheckPosition = -1;

    public CooperateHospitalAdapter(Context context, ArrayList<CooperateHospitalListData> coopHospData) {
        mContext = context;
        mCoopHospData = coopHospData;

    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list view shows no rows.
        return mCoopHospData == null ? 0 : mCoopHospData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Rows are recycled: the holder built here is stored as the view tag and reused in the
        // else branch, so every visible attribute below must be set on each call, not only when
        // the row is inflated.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.ptt_surgery_cooperate_hospital_lis_item, null);
            viewHolder.tvFirstTile = (TextView) convertView.findViewById(R.id.tv_first_title);
            viewHolder.tvSecondTile = (TextView) convertView.findViewById(R.id.tv_second_title);
            viewHolder.imgvCheckIcon = (ImageView) convertView.findViewById(R.id.imgv_check_icon);
            viewHolder.llChooseHospital = (RelativeLayout) convertView.findViewById(R.id.ll_choose_hospital);
            viewHolder.shortLine = convertView.findViewById(R.id.short_line);
            viewHolder.longLine = convertView.findViewById(R.id.long_line);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        CooperateHospitalListData data = mCoopHospData.get(position);

        // Empty or null netInfo hides the header text; setting VISIBLE in the other branch undoes
        // a GONE left behind by a recycled row.
        if (TextUtils.isEmpty(data.netInfo)) {
            viewHolder.tvFirstTile.setVisibility(View.GONE);
        } else {
            viewHolder.tvFirstTile.setVisibility(View.VISIBLE);
            viewHolder.tvFirstTile.setText(data.netInfo);
        }

        if (data.shortLine) {
            viewHolder.shortLine.setVisibility(View.VISIBLE);
            viewHolder.longLine.setVisibility(View.GONE);
        } else {
            viewHolder.shortLine.setVisibility(View.GONE);
            viewHolder.longLine.setVisibility(View.VISIBLE);
        }

        viewHolder.tvSecondTile.setText(data.hospitalName);

        // The position is stored on the clickable layout, and the listener reads it back from the
        // tag instead of capturing it; for example, tapping the third row sets mCheckPosition to
        // 2.
        viewHolder.llChooseHospital.setTag(R.id.key_index, position);
        viewHolder.llChooseHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> args = new ArrayList<>();
                args.add(v);
                // The clicked view and the listener's class, method name and descriptor are passed
                // to MobileDispatcher.monitorListener before the selection logic runs.
                MobileDispatcher.monitorListener(args,
                        "com/selvotec/ptt/frontproduct/doctorsurgery/adapter/CooperateHospitalAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                mCheckPosition = Integer.parseInt(v.getTag(R.id.key_index).toString());
                notifyDataSetChanged();
            }
        });

        // When mCheckPosition is in range, only that row shows the selected drawable; all others
        // get the unselected one, including recycled views that showed it before.
        if (mCheckPosition == position) {
            viewHolder.imgvCheckIcon.setImageResource(R.drawable.ask_diagnose_s);
        } else {
            viewHolder.imgvCheckIcon.setImageResource(R.drawable.ask_diagnose_n);
        }
        return convertView;
    }

    public class ViewHolder {
        public TextView tvFirstTile;
        public TextView tvSecondTile;
        public ImageView imgvCheckIcon;
        public RelativeLayout llChooseHospital;
        public View shortLine;
        public View longLine;
    }

    /**
     * The index comes from the last tap, so it refers to the list as it stood at that moment.
     */
    public String getHospitalId() {
        return mCheckPosition < 0 ? "" : mCoopHospData.get(mCheckPosition).cooperateHospitalId;
    }

    public String getHospitalName() {
        return mCheckPosition < 0 ? "" : mCoopHospData.get(mCheckPosition).hospitalName;
    }
}
