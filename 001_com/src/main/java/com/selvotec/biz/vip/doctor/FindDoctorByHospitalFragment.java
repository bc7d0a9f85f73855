/*
 * Lists hospitals grouped by area in a key/value MapListView, with each key showing the area name
 * and its hospital count in parentheses. initData builds one MapListDataItem per area and makes
 * this fragment the adapter. As adapter, it draws keys and values and highlights the selected
 * area. FindDoctorByHospitalApi requests for the current location are queued on resume when a
 * non-empty stored location differs, and on refreshData or onRefresh. Tapping a hospital opens
 * DoctorListActivity for it.
 */
package com.selvotec.biz.vip.doctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.vip.doctor.api.FindDoctorByHospitalApi;
import com.selvotec.reservation.vip.doctor.entity.FindDoctorByHospitalEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.prehospital.base.components.maplistview.MapListAdapger;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.selvotec.prehospital.base.components.maplistview.MapListView;
import com.selvotec.prehospital.base.components.maplistview.OnKeysClickListener;
import com.selvotec.prehospital.base.components.maplistview.OnValuesClickListener;

import java.util.ArrayList;
import java.util.List;

public class FindDoctorByHospitalFragment extends AbsBaseFragment implements OnValuesClickListener, OnKeysClickListener, MapListAdapger {

    /**
     * Areas in the entity's content order. It is null until initData runs, and getMapList hands it
     * to the list as it is.
     */
    private List<MapListDataItem> adapterList;
    /**
     * Text of the selected key, including its count suffix, which getKeyView compares against each
     * key.
     */
    private String onKeyPosition;
    private MapListView listView;
    private String location = "";

    @Override
    protected int getContentLayout() {
        return R.layout.biz_vip_find_doctor_list_maplist;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        listView = (MapListView) contentView;
        listView.setOnValuesClickListener(this);
        listView.setOnKeysClickListener(this);
        listView.setOnKeyClickIsRefresh(true);
    }

    @Override
    public List<MapListDataItem> getMapList() {
        return adapterList;
    }

    public void initData(FindDoctorByHospitalEntity findDoctorByHospitalEntity) {
        adapterList = new ArrayList<>(findDoctorByHospitalEntity.content.size());
        for (FindDoctorByHospitalEntity.ListEntity listEntity : findDoctorByHospitalEntity.content) {
            MapListDataItem<String, FindDoctorByHospitalEntity.HositalsEntity> item = new MapListDataItem<>();
            // Example: area "North" with 12 hospitals gives the key "North(12)", and the highlight
            // check compares this whole string.
            item.t = listEntity.areaName + "(" + listEntity.hospitalCnt + ")";
            item.list = listEntity.hospitals;
            adapterList.add(item);
        }

        // Empty content hides the keys and shows the empty layout; otherwise the first area is
        // preselected.
        if (adapterList == null || adapterList.size() == 0) {
            listView.hintKey();
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        } else {
            onKeyPosition = (String) adapterList.get(0).t;
        }
        listView.setAdapter(this);
        if (adapterList.size() != 0) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    @Override
    public int getViewTypeCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int KeysPosition, int position, Object obj) {
        return 0;
    }

    @Override
    public View getKeyView(View convertView, Object o) {
        // Builds a new row on each call. The selected key is white with title-colored text, and
        // the others are gray with black text.
        convertView = View.inflate(getContext(), R.layout.biz_vip_find_doctor_list_key, null);
        TextView diseaseKey = (TextView) convertView.findViewById(R.id.biz_vip_find_doctor_key_text);
        String key = o.toString();
        if (onKeyPosition.equals(key)) {
            diseaseKey.setBackgroundColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
            diseaseKey.setTextColor(getResources().getColor(R.color.common_title_bg));
        } else {
            diseaseKey.setBackgroundColor(getResources().getColor(R.color.common_bg_gray));
            diseaseKey.setTextColor(getResources().getColor(com.example.payui.R.color.black));
        }
        diseaseKey.setText(key);
        return convertView;
    }

    @Override
    public View getValuesView(View convertView, Object o) {
        convertView = View.inflate(getContext(), R.layout.biz_vip_find_doctor_list_value, null);
        TextView biz_vip_find_doctor_value = (TextView) convertView.findViewById(R.id.biz_vip_find_doctor_value);
        TextView biz_vip_find_doctor_value_loc = (TextView) convertView.findViewById(R.id.biz_vip_find_doctor_value_loc);
        FindDoctorByHospitalEntity.HositalsEntity entity = (FindDoctorByHospitalEntity.HositalsEntity) o;
        biz_vip_find_doctor_value.setText(entity.hospitalName);
        // Shows the hospital's spaceCnt followed by a fixed bookable-doctors label.
        biz_vip_find_doctor_value_loc.setText(entity.spaceCnt + "位医生可约");
        return convertView;
    }

    @Override
    public void onKeysClick(int keyPosition, Object obj) {
        // Records the tapped area's key and redraws, so only keys with that text stay highlighted.
        onKeyPosition = (String) adapterList.get(keyPosition).t;
        listView.notifyDataSetChanged();
    }

    @Override
    public void onValuesClick(int keyPosition, int position, Object obj) {
        // Fetches the hospital by group and row position and opens its doctor list with type value
        // 1 and the current location.
        FindDoctorByHospitalEntity.HositalsEntity hositalsEntity = (FindDoctorByHospitalEntity.HositalsEntity) adapterList.get(keyPosition).list.get(position);
        DoctorListActivity.startActivity(getActivity(), hositalsEntity.hospitalId, hositalsEntity.hospitalName, 1, location);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_vip_fragment_empty;
    }

    @Override
    public void onResume() {
        super.onResume();
        String area = SharedPreferencesHelper.getInstace().getValue("vip_bd_location");
        // Empty stored values are skipped, so this path never sends a blank location. A load
        // happens only when the stored area differs from location.
        if (!TextUtils.isEmpty(area) && !location.equals(area)) {
            location = area;
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new FindDoctorByHospitalApi(this, location));
        }

    }

    public void refreshData(Bundle bundle) {
        // Switches to the loading state, takes the chosen area as location and issues the request
        // again via onRefresh.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        location = bundle.getString("areaName");
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Each refresh queues a new FindDoctorByHospitalApi for the current location.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new FindDoctorByHospitalApi(this, location));
    }
}
