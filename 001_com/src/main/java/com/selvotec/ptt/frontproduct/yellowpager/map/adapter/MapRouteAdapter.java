/*
 * Shows the steps of one route as a vertical list, with each row's text taken from element 0 of
 * its Object[]. The first row shows a top block and hides its header view, and the last row hides
 * its footer view.
 */
package com.selvotec.ptt.frontproduct.yellowpager.map.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.List;

public class MapRouteAdapter extends BaseAdapter
{
    private List<Object[]> mMapRouteItems;
    private Activity context;

    public MapRouteAdapter(Activity context, List<Object[]> mMapPlanItems)
    {
        this.context = context;
        mMapRouteItems = mMapPlanItems;
    }

    @Override
    public int getCount()
    {
        // A null list yields zero rows, so getView is never asked for a row in that case.
        return mMapRouteItems != null ? mMapRouteItems.size() : 0;
    }

    public void notifyDataSetChangedByFetched(boolean isFetched)
    {
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position)
    {
        return null;
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        // Each call inflates a fresh row, so only the first and last rows need changes and middle
        // rows keep the layout defaults. A one-step list takes both branches: block shown,
        // neheader and nefooder both hidden.
        View view = context.getLayoutInflater().inflate(R.layout.ptt_item_maproute_list, null);
        // 首项显示顶端块并隐藏头部，末项隐藏尾部
        if (position == 0)
        {
            view.findViewById(R.id.v_block).setVisibility(View.VISIBLE); // 顶端
            view.findViewById(R.id.neheader).setVisibility(View.GONE);
        } else
        {
            view.findViewById(R.id.v_block).setVisibility(View.GONE);
        }

        if (position == mMapRouteItems.size() - 1)
        {
            view.findViewById(R.id.nefooder).setVisibility(View.GONE);
        }

        // 内容
        String route = (String) mMapRouteItems.get(position)[0];
        TextView map_route = (TextView) view.findViewById(R.id.map_route);
        map_route.setText(route);
        return view;
    }
}
