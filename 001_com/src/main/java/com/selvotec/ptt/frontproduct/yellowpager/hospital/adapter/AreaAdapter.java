/*
 * Lists area cities and turns a tap on a city into the result of the hosting Activity. Each row
 * shows the city name, plus a location marker when the entity's position flag is "1". Tapping a
 * city whose registration flag is "1" does three things: it stores the city name and area id in
 * shared preferences, returns the whole entity with RESULT_OK and closes the Activity. Tapping any
 * other city only shows a toast.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.AreaCityEntity;

import java.util.ArrayList;
import java.util.List;

public class AreaAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    /**
     * Host screen. A city tap sets its result and finishes it, so this must be the Activity whose
     * caller waits for the chosen city.
     */
    private Activity activity;
    /**
     * The rows are held by reference, so changes made by the owner appear after the list is
     * refreshed; the list must be non-null because its size is read directly.
     */
    private ArrayList<AreaCityEntity> content;

    public AreaAdapter(Activity activity, ArrayList<AreaCityEntity> content) {
        this.activity = activity;
        this.content = content;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return content.size();
    }

    @Override
    public Object getItem(int position) {
        return content.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final AreaCityEntity contentEntity = content.get(position);
        ChildViewHolder childviewholder = null;
        // a fresh row is always inflated
        if (true) {
            convertView = inflater.inflate(R.layout.area_city_item, null);
            childviewholder = new ChildViewHolder();
            childviewholder.iv_lbs = (ImageView) convertView.findViewById(R.id.iv_lbs);
            childviewholder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
            convertView.setTag(childviewholder);
        } else {
            childviewholder = (ChildViewHolder) convertView.getTag();
        }

        // Only the exact string "1" shows the marker. Null or any other value hides it with GONE,
        // so the city name moves into its space.
        if ("1".equals(contentEntity.getPosition())) {
            childviewholder.iv_lbs.setVisibility(View.VISIBLE);
        } else {
            childviewholder.iv_lbs.setVisibility(View.GONE);
        }

        childviewholder.tv_city.setText(contentEntity.getCityName());

        // The listener captures this row's entity, so each row reports its own city.
        childviewholder.tv_city.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/yellowpager/hospital/adapter/AreaAdapter$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // A city can be picked only when its registration flag is exactly "1".
                if ("1".equals(contentEntity.getCanRegistration())) {
                    // Both keys are written before finishing, so screens opened later read the
                    // same city and area id as the returned extra.
                    SharedPreferencesHelper.getInstace().putValue("selectedCity", contentEntity.getCityName());
                    SharedPreferencesHelper.getInstace().putValue("areaId", contentEntity.getAreaId());

                    Intent intent = new Intent();
                    // The whole entity travels in the extra, which needs it to be Serializable or
                    // Parcelable.
                    intent.putExtra("currentSelectedCity", contentEntity);
                    activity.setResult(Activity.RESULT_OK, intent);
                    activity.finish();
                    // Called after finish so that the closing uses the no-op enter animation and
                    // the bottom slide-out.
                    activity.overridePendingTransition(R.anim.biz_no_animation, R.anim.biz_push_bottom_out);
                } else {
                    // Areas without registration keep the screen open and only show a long toast.
                    ToastUtil.longShow("对不起，该地区暂无开通挂号的医生");
                }
            }
        });

        return convertView;
    }

    /**
     * Caches a row's two views on the row's tag.
     */
    static class ChildViewHolder {
        TextView tv_city;
        ImageView iv_lbs;
    }
}
