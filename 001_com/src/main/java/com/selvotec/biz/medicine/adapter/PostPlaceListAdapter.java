/*
 * Shows place names in a list, one text row per GetPostPlaceListeEntity.Place, with a different
 * divider under the final row. getView inflates a row only when no recycled view is offered,
 * stores the looked-up views in a ViewHolder kept as the row tag, and reuses them on later binds.
 */
package com.selvotec.biz.medicine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.biz.medicine.entity.GetPostPlaceListeEntity;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;

import java.util.ArrayList;

public class PostPlaceListAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<GetPostPlaceListeEntity.Place> mPlaceList;

    public PostPlaceListAdapter(Context context, ArrayList<GetPostPlaceListeEntity.Place> list) {
        this.context = context;
        mPlaceList = list;
    }

    @Override
    public int getCount() {
        // Requires a non-null list, since the constructor stores it as given.
        return mPlaceList.size();
    }

    @Override
    public Object getItem(int position) {
        return mPlaceList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the item root's layout params from the XML are
            // not applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.biz_medicine_place_adapter_item, null);
            holder.mTvPlace = (TextView) convertView.findViewById(R.id.tv_item_place);
            holder.mViewLineFirst = convertView.findViewById(R.id.view_item_line1);
            holder.mViewLineTwo = convertView.findViewById(R.id.view_item_line2);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.mTvPlace.setText(StrUtils.isBlank(mPlaceList.get(position).placeName));
        // With 4 places, only position 3 shows view_item_line2 and hides view_item_line1; both
        // lines are set on every bind because rows are reused.
        if (position == mPlaceList.size() - 1) {
            holder.mViewLineFirst.setVisibility(View.GONE);
            holder.mViewLineTwo.setVisibility(View.VISIBLE);
        } else {
            holder.mViewLineFirst.setVisibility(View.VISIBLE);
            holder.mViewLineTwo.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the row's three views so recycled rows skip findViewById.
     */
    public final class ViewHolder {
        TextView mTvPlace;
        View mViewLineFirst;
        View mViewLineTwo;
    }
}
