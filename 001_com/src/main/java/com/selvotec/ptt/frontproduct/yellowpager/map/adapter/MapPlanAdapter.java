/*
 * Lists the travel plans found for reaching a hospital, one row per Object[] plan, or a single
 * explanatory row when there are none. Element 3 of each plan names its type. Elements 0 and 4
 * fill the two text views, in an order that depends on that type.
 */
package com.selvotec.ptt.frontproduct.yellowpager.map.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvotec.android.R;

import java.util.List;

/*
 * 医院位置-乘车方案-列表适配器
 */
public class MapPlanAdapter extends BaseAdapter {
    private Activity context;
    private List<Object[]> mMapPlanItems;

    public MapPlanAdapter(Activity context, List<Object[]> mMapPlanItems) {
        this.context = context;
        this.mMapPlanItems = mMapPlanItems;

    }

    @Override
    public int getCount() {
        // A null or empty list still reports one row, so getView can show the not-found message
        // instead of an empty list.
        return mMapPlanItems==null||mMapPlanItems.size()==0? 1:mMapPlanItems.size();
    }

    /**
     * The flag is ignored; this only forwards to notifyDataSetChanged.
     */
    public void notifyDataSetChangedByFetched(boolean isFetched) {
        notifyDataSetChanged();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (mMapPlanItems!=null&&mMapPlanItems.size() != 0){
            view = context.getLayoutInflater().inflate(R.layout.ptt_item_mapplan_list, null);
            // Element 3 must be non-null, since equals is called on it. Transit plans put element
            // 4 in the main line and element 0 as the distance; every other type swaps them,
            // putting element 0 on top.
            if (mMapPlanItems.get(position)[3].equals("公交")){
                String plan = mMapPlanItems.get(position)[4].toString();
                TextView map_plan = (TextView) view
                        .findViewById(R.id.map_plan);
                map_plan.setText(plan);// 公交列表内容
                String distance = (String) mMapPlanItems.get(position)[0];
                TextView map_plan_distance = (TextView) view
                        .findViewById(R.id.map_plan_distance);
                map_plan_distance.setText(distance);// 距离
            } else{
                TextView map_plan = (TextView) view
                        .findViewById(R.id.map_plan);
                map_plan.setText((String) mMapPlanItems.get(position)[0]);// 步行距离
                String distance = mMapPlanItems.get(position)[4].toString();
                TextView map_plan_distance = (TextView) view
                        .findViewById(R.id.map_plan_distance);
                map_plan_distance.setText(distance);
            }

        } else{
            view = context.getLayoutInflater().inflate(R.layout.item_tv_null,null);
            ((TextView)view).setText("未找到适合的公交方案，如果您位置未在此医院所在的城市，请您处在该城市内搜索");
        }
        return view;
    }

}
