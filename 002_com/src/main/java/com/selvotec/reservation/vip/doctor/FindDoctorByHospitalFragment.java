/*
 * Shows hospitals grouped by area in a two-column MapListView, with this fragment acting as the
 * adapter and click listener for both columns. Each key is an area label with its hospital count,
 * and its values are that area's hospitals. Requests go out as a FindDoctorByHospitalApi for the
 * current location. onResume starts one when the stored "vip_bd_location" value changes, and
 * refreshData starts one when the activity picks an area. initData turns the response into
 * adapterList and picks the selected key. Clicking a key recolors the key column, and clicking a
 * hospital opens DoctorListActivity.
 */
package com.selvotec.reservation.vip.doctor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.reservation.R;
import com.selvotec.reservation.view.maplistview.MapListAdapger;
import com.selvotec.reservation.view.maplistview.MapListDataItem;
import com.selvotec.reservation.view.maplistview.MapListView;
import com.selvotec.reservation.view.maplistview.OnKeysClickListener;
import com.selvotec.reservation.view.maplistview.OnValuesClickListener;
import com.selvotec.reservation.vip.doctor.api.FindDoctorByHospitalApi;
import com.selvotec.reservation.vip.doctor.entity.FindDoctorByHospitalEntity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 医院列表数据
 */
@SuppressWarnings("rawtypes")
public class FindDoctorByHospitalFragment extends AbsBaseFragment implements
        OnValuesClickListener, OnKeysClickListener, MapListAdapger {
    /**
     * The fragment's content view itself, cast in init; it draws keys and values by calling back
     * into this fragment.
     */
    private MapListView listView;

    /**
     * Built by initData with one item per area: t is the label string and list is that area's
     * hospitals.
     */
    private List<MapListDataItem> adapterList;
    /**
     * Label text of the selected key; getKeyView compares each key against it to choose colors.
     */
    private String onKeyPosition;
    /**
     * Starts empty, so the first non-empty stored area seen in onResume always triggers a request.
     */
    private String location = "";

    @Override
    public void setFragmentType(int leftTabType) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.reservation_vip_find_doctor_list_maplist;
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

    public void initData(
            FindDoctorByHospitalEntity findDoctorByHospitalEntity) {
        adapterList = new ArrayList<>(findDoctorByHospitalEntity.content.size());
        String hospitalName;

        for (FindDoctorByHospitalEntity.ListEntity listEntity : findDoctorByHospitalEntity.content) {
            MapListDataItem<String, FindDoctorByHospitalEntity.HositalsEntity> item = new MapListDataItem<>();

            // For example, areaName "A" with hospitalCnt 12 becomes the key "A(12)".
            hospitalName = listEntity.areaName + "(" + listEntity.hospitalCnt
                    + ")";
            item.t = hospitalName;
            item.list = listEntity.hospitals;
            adapterList.add(item);
        }

        // A non-empty list selects the first key so it is highlighted on first draw. An empty one
        // hides the key column and shows the empty layout.
        if (adapterList != null && adapterList.size() != 0) {
            onKeyPosition = (String) adapterList.get(0).t;
        } else {
            listView.hintKey();
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
        // Set after onKeyPosition is chosen because getKeyView reads it while drawing.
        listView.setAdapter(this);
        if (adapterList.size() != 0) {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_vip_fragment_empty;
    }

    @Override
    public void onResume() {
        super.onResume();
        String area = SharedPreferencesHelper.getInstace().getValue(
                "vip_bd_location");
        // Reloads only when the stored area differs from the last one requested, so returning with
        // the same area does not fetch again.
        if (!TextUtils.isEmpty(area) && !location.equals(area)) {
            location = area;
            HelperFactory.getInstance().getAPIHelper()
                    .putNewAPI(new FindDoctorByHospitalApi(this, location));
        }
    }

    /**
     * Shows the loading state, replaces location with the chosen area and requests again. A later
     * onResume requests the stored area instead whenever it differs from this value.
     */
    public void refreshData(Bundle bundle) {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        location = bundle.getString("areaName");
        onRefresh();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        HelperFactory.getInstance().getAPIHelper()
                .putNewAPI(new FindDoctorByHospitalApi(this, location));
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
    public void onKeysClick(int keyPosition, Object obj) {
        // 获取左侧的点击跳转位置
        // 设置当前选中的位置
        onKeyPosition = (String) adapterList.get(keyPosition).t;
        // 刷新listview显示
        listView.notifyDataSetChanged();
    }

    @Override
    public void onValuesClick(int keyPosition, int position, Object obj) {
        // keyPosition selects the area item and position the hospital within its list. The current
        // location is passed on to DoctorListActivity together with the literal 1.
        FindDoctorByHospitalEntity.HositalsEntity hositalsEntity = (FindDoctorByHospitalEntity.HositalsEntity) adapterList
                .get(keyPosition).list.get(position);
        DoctorListActivity.startActivity(getActivity(),
                hositalsEntity.hospitalId, hositalsEntity.hospitalName, 1, location);
    }

    @Override
    public View getKeyView(View convertView, Object obj) {
        convertView = View.inflate(getContext(),
                R.layout.biz_vip_find_doctor_list_key, null);
        TextView diseaseKey = (TextView) convertView
                .findViewById(R.id.biz_vip_find_doctor_key_text);
        String key = obj.toString();
        // The selected key gets a white background with the title color, and the others get gray
        // with black text.
        if (onKeyPosition.equals((key))) {
            diseaseKey.setBackgroundColor(getResources().getColor(
                    R.color.white));
            diseaseKey.setTextColor(getResources().getColor(
                    R.color.common_title_bg));
        } else {
            diseaseKey.setBackgroundColor(getResources().getColor(
                    R.color.common_bg_gray));
            diseaseKey.setTextColor(getResources().getColor(R.color.black));
        }
        diseaseKey.setText(key);
        return convertView;
    }

    @Override
    public View getValuesView(View convertView, Object obj) {
        convertView = View.inflate(getContext(),
                R.layout.biz_vip_find_doctor_list_value, null);
        TextView biz_vip_find_doctor_value = (TextView) convertView
                .findViewById(R.id.biz_vip_find_doctor_value);
        TextView biz_vip_find_doctor_value_loc = (TextView) convertView
                .findViewById(R.id.biz_vip_find_doctor_value_loc);

        // obj is one HositalsEntity from an item's list; spaceCnt is shown in front of the "位医生可约"
        // text.
        FindDoctorByHospitalEntity.HositalsEntity hositalsEntity = (FindDoctorByHospitalEntity.HositalsEntity) obj;
        biz_vip_find_doctor_value.setText(hositalsEntity.hospitalName);
        biz_vip_find_doctor_value_loc.setText(hositalsEntity.spaceCnt
                + "位医生可约");
        return convertView;
    }
}
