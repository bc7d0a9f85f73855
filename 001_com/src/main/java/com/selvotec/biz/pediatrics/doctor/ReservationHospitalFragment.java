/*
 * Lists bookable hospitals grouped by area in a two-column MapListView: keys are area labels, and
 * values are the hospitals of the selected area. The fragment is its own adapter and its own
 * listener for key and value clicks. Data comes from ReservtionHosApi for a location string.
 * onFreshData, onResume and onRefresh send that request, and onResume only does so when the stored
 * "vip_bd_location" differs from the last location used. manageData turns the entity into
 * MapListDataItems, selects the first area and attaches the adapter; clicking a hospital opens
 * PatientsInHospitalActivity with its name and id.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.doctor.api.ReservtionHosApi;
import com.selvotec.biz.pediatrics.doctor.entity.ReservationHospitalEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.prehospital.base.components.maplistview.MapListAdapger;
import com.selvotec.prehospital.base.components.maplistview.MapListDataItem;
import com.selvotec.prehospital.base.components.maplistview.MapListView;
import com.selvotec.prehospital.base.components.maplistview.OnKeysClickListener;
import com.selvotec.prehospital.base.components.maplistview.OnValuesClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约挂号中，可预约医院
 */

public class ReservationHospitalFragment extends AbsBaseFragment implements OnValuesClickListener, OnKeysClickListener, MapListAdapger {
    private MapListView listView;
    private List<MapListDataItem> adapterList;
    /**
     * Holds the selected area's label text, not an index; getKeyView compares each key's string
     * with it to choose the highlight.
     */
    private String onKeyPosition;
    /**
     * Starts empty, so the first onResume with a stored location always differs and triggers a
     * load.
     */
    private String location = "";

    public void onFreshData(String location) {
        // Ignores an empty location and a fragment that is no longer attached.
        if (getActivity() == null || TextUtils.isEmpty(location))
            return;
        this.location = location;
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new ReservtionHosApi(this, this.location));
    }

    @Override
    protected void init(Bundle bundle, View view) {
        listView = (MapListView) view;
        listView.setOnValuesClickListener(this);
        listView.setOnKeysClickListener(this);
        listView.setOnKeyClickIsRefresh(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        String locationTemp = SharedPreferencesHelper.getInstace().getValue("vip_bd_location");
        if (TextUtils.isEmpty(locationTemp)) {
            return;
        }
        // If the location is unchanged, resuming keeps the current list without a new request.
        if (!location.equals(locationTemp)) {//地点变化之后再刷新数据
            location = locationTemp;
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new ReservtionHosApi(this, location));
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        String locationTemp = SharedPreferencesHelper.getInstace().getValue("vip_bd_location");
        // Reloads when the location changed or the network is up. For example, with the same
        // location while offline it falls through to the toast and error state; with no stored
        // location while online it does nothing.
        if (!TextUtils.isEmpty(locationTemp) && (!location.equals(locationTemp) || NetWorkUtils.isNetworkConnected())) {//地点变化或网络可用时刷新数据
            location = locationTemp;
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new ReservtionHosApi(this, location));
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    public void manageData(ReservationHospitalEntity manager) {
        // Sized to the number of areas; one MapListDataItem is built per area.
        adapterList = new ArrayList<>(manager.content.hospitalList.size());
        for (ReservationHospitalEntity.ListEntity entity : manager.content.hospitalList) {
            MapListDataItem<String, ReservationHospitalEntity.HositalsEntity> item = new MapListDataItem<String, ReservationHospitalEntity.HositalsEntity>();
            // The key label is the area name plus its count, e.g. areaName "East" with hospitalCnt
            // 5 gives "East(5)". This same string is what onKeyPosition stores.
            item.t = entity.areaName + "(" + entity.hospitalCnt + ")";
            item.list = entity.hospitals;
            adapterList.add(item);
        }
        //设置默认的选中条目
        if (adapterList.size() <= 1) {
            listView.hintKey();
        } else {
            onKeyPosition = (String) adapterList.get(0).t;
        }
        listView.setAdapter(this);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.pre_maplist2;
    }


    @Override
    public View getKeyView(View convertView, Object object) {
        // A new row view is inflated on every call; the passed convertView is not reused.
        convertView = View.inflate(getContext(), R.layout.biz_vip_item_hospitals_key, null);
        TextView text = (TextView) convertView.findViewById(R.id.biz_vip_hospitals_key_text);
        String key = object.toString();
        // The selected key gets a white background and title-colored text, and the others get gray
        // with black text.
        if (onKeyPosition.equals(key)) {
            text.setBackgroundColor(getResources().getColor(R.color.white));
            text.setTextColor(getResources().getColor(R.color.common_title_bg));
        } else {
            text.setBackgroundColor(getResources().getColor(R.color.common_bg_gray));
            text.setTextColor(getResources().getColor(com.example.payui.R.color.black));
        }
        text.setText(key);
        return convertView;
    }

    @Override
    public void onKeysClick(int keyPosition, Object object) {
        // Stores the clicked area's label and redraws the list so the highlight moves to it.
        onKeyPosition = (String) adapterList.get(keyPosition).t;
        listView.notifyDataSetChanged();
    }

    @Override
    public View getValuesView(View convertView, Object object) {
        convertView = View.inflate(getContext(), R.layout.biz_vip_item_hospitals_value, null);
        TextView name = (TextView) convertView.findViewById(R.id.biz_vip_hospitals_value_hos);
        TextView loc = (TextView) convertView.findViewById(R.id.biz_vip_hospitals_value_loc);
        ReservationHospitalEntity.HositalsEntity value = (ReservationHospitalEntity.HositalsEntity) object;
        name.setText(value.hospitalName);
        loc.setText(value.hospitalLocation);
        return convertView;
    }

    @Override
    public void onValuesClick(int parent, int position, Object object) {
        UmengUtil.umengClick(getActivity(), "UMengPaediatricsBooking_HospitalList_ClickHospital");
        // parent indexes the area in adapterList, and position indexes the hospital within that
        // area's list.
        ReservationHospitalEntity.HositalsEntity entity = (ReservationHospitalEntity.HositalsEntity) adapterList.get(parent).list.get(position);
        PatientsInHospitalActivity.startPatientsInHospitalActivity(getActivity(), entity.hospitalName, entity.hospitalId);
    }


    @Override
    public int getViewTypeCount() {
        return 0;
    }

    @Override
    public int getItemViewType(int position, int type, Object object) {
        return 0;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_vip_fragment_empty;
    }

    @Override
    public List<MapListDataItem> getMapList() {
        // Null until manageData has run.
        return adapterList;
    }
}
