/*
 * Shows a list of regions, each followed by its provinces, plus a header of eight hot-city buttons
 * and a city label filled in from the device location. The area request is sent in init and again
 * in onRefresh. callbackBindData stores the returned area list in area and binds a flattened name
 * list. getAbsItemViewType then walks area to tell region rows from province rows. Tapping a city
 * stores it in SharedPreferencesHelper and leaves the screen; the hot-city buttons also set a
 * result Intent.
 */
package com.selvotec.biz.pediatrics.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pediatrics.doctor.api.PediatricsAreaApi;
import com.selvotec.biz.pediatrics.doctor.entity.ChangeAreaEntity;
import com.selvotec.biz.vip.doctor.VipSelectAreaChildItem;
import com.selvotec.biz.vip.doctor.VipSelectAreaGroupItem;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class ChangeGetAreaFragment extends AbsBaseListFragment implements View.OnClickListener {
    /**
     * Flat list of row labels built by getAllData, with each region name followed by that region's
     * provinces.
     */
    ArrayList<String> allFields;
    /**
     * Regions from the last bound response; getAbsItemViewType reads it to classify rows, so it
     * must match the list passed to setData.
     */
    List<ChangeAreaEntity.Area> area;
    private TextView mLocationCity;
    /**
     * Hot-city names passed to BdLocationHelpter.getCityName; the first entry is also the label
     * text used when location fails.
     */
    private String[] Arrayhotcity = new String[]{"北京", "上海", "广州", "深圳", "南京", "武汉", "成都", "西安"};
    private final int TYPE_AREA = 1;
    private final int TYPE_PROVINCE = 2;
    private final int TOTAL_COUNT = 5;

    @Override
    protected int getHeaderLayout() {
        return (R.layout.biz_pediatrics_select_area_fragment__title);
    }

    @Override
    protected void onInitHeader(View header) {
        // All eight hot-city buttons share this fragment's onClick, which uses the tapped view's
        // text as the chosen area.
        header.findViewById(R.id.vip_booking_beijing).setOnClickListener(this);
        header.findViewById(R.id.vip_booking_shanghai).setOnClickListener(this);
        header.findViewById(R.id.vip_booking_guangzhou).setOnClickListener(this);
        header.findViewById(R.id.vip_booking_shenzhen).setOnClickListener(this);
        header.findViewById(R.id.vip_booking_nanjing).setOnClickListener(this);
        header.findViewById(R.id.vip_booking_wuhan).setOnClickListener(this);
        header.findViewById(R.id.vip_booking_chengdu).setOnClickListener(this);
        header.findViewById(R.id.vip_booking_xian).setOnClickListener(this);
        mLocationCity = (TextView) header.findViewById(R.id.btn_location_city);
        mLocationCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/doctor/ChangeGetAreaFragment$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                String tempArea = ((TextView) view).getText().toString();
                // The located-city button only saves its text under "vip_bd_location" and goes
                // back, without setting an activity result, unlike the hot-city buttons.
                SharedPreferencesHelper.getInstace().putValue("vip_bd_location", tempArea);
                getActivity().onBackPressed();
            }
        });
        // Location is requested once the header views exist, because onLocation writes into
        // mLocationCity.
        initBDLocationArgs();
    }

    /**
     * 重写init(Bundle savedInstanceState, View contentView)，将ListView的dividerHeight设为0
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ((ListView) contentView).setDividerHeight(0);
        super.init(savedInstanceState, contentView);
    }

    @Override
    protected void init(final Bundle savedInstanceState) {
        // allFields starts empty here; getAllData replaces it with a fresh list for each bound
        // response.
        allFields = new ArrayList<>();
        // The request is built with this fragment; callbackBindData is the public entry that binds
        // the parsed result.
        PediatricsAreaApi.SearchAreaAndProvinceRequestAPI request = new PediatricsAreaApi.SearchAreaAndProvinceRequestAPI(ChangeGetAreaFragment.this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    public void initBDLocationArgs() {
        // Skipped when the fragment has no activity, because the location request needs one.
        if (getActivity() != null) {
            LocationHelper.getInstance()
                    .requestLocation(getActivity(), new LocationListener() {
                        @Override
                        public void onReceiveLocation(HospitalLocation result) {
                            onLocation(result);
                        }
                    });
        }
    }

    private void onLocation(HospitalLocation location) {
        if (location.isFail()) {
            ToastUtil.customRectangleShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开");
            // On failure the label falls back to 北京, and nothing is written to preferences.
            mLocationCity.setText("北京");
        } else {
            String pro = location.getProvince();
            String city = location.getCity();
            if (StringUtils.isEmpty(pro)) {
                // When no province is reported, the city name is used in its place before
                // resolving the display name.
                pro = city;
            }
            String name = BdLocationHelpter.getCityName(city, pro, Arrayhotcity);
            // The resolved name is saved under "vip_location_position", a different key from the
            // "vip_bd_location" written when a city is tapped.
            SharedPreferencesHelper.getInstace().putValue("vip_location_position", name);
            mLocationCity.setText(name);
        }
    }

    /**
     * 根据当前position和position,获取当position 在列表什么位置
     */
    int currentPosition;

    @Override
    protected int getAbsItemViewType(int position) {
        // currentPosition is scratch state and is reset on every call. Example with regions A [p1,
        // p2] and B [p3], giving rows A, p1, p2, B, p3: for position 3 the loop adds 2 to reach 2,
        // sees 2 < 3 and steps to 3, then on the next region finds 3 == 3 and returns TYPE_AREA.
        // For position 1 it adds 2, sees 2 >= 1 and returns TYPE_PROVINCE.
        currentPosition = 0;
        for (int i = 0; currentPosition <= position; i++) {
            if (currentPosition == position) {
                return TYPE_AREA;
            }
            currentPosition += area.get(i).provinceList.size();
            if (area != null && area.get(i).provinceList != null) {
                if (currentPosition >= position) {
                    return TYPE_PROVINCE;
                } else {
                    currentPosition++;
                }
            }

        }
        return TYPE_PROVINCE;
    }

    /**
     * 做地区、省份的整合
     */
    ArrayList<String> getAllData(List<ChangeAreaEntity.Area> area) {
        // A new list is built on each call, so earlier data never accumulates. Example: A [p1, p2]
        // and B [p3] produce [A, p1, p2, B, p3].
        allFields = new ArrayList<>();
        for (int i = 0; i < area.size(); i++) {
            allFields.add(area.get(i).areaName);
            allFields.addAll(area.get(i).provinceList);
        }
        return allFields;
    }

    public void callbackBindData(ChangeAreaEntity changeAreaEntity) {
        // A null entity, content or areaList all show the empty state and leave the previous area
        // untouched.
        if (changeAreaEntity == null || changeAreaEntity.content == null || changeAreaEntity.content.areaList == null) {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            return;
        }
        // area is assigned before setData so that row-type lookups during binding see the new
        // regions.
        this.area = changeAreaEntity.content.areaList;
        setData(getAllData(changeAreaEntity.content.areaList));
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int position) {
        AbsAdapterItem<String> item = null;
        // The argument is compared with TYPE_AREA to pick a group item; every other value gets a
        // child item.
        switch (position) {
            case TYPE_AREA://地区
                item = new VipSelectAreaGroupItem();
                break;
            default:
                item = new VipSelectAreaChildItem(getActivity());
                break;
        }
        return item;
    }

    @Override
    protected int getAbsViewTypeCount() {
        return TOTAL_COUNT;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return null;
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/pediatrics/doctor/ChangeGetAreaFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        String tempArea = ((TextView) view).getText().toString();
        Intent intent = new Intent();
        // The hot-city choice is returned both as the "areaName" extra with result code 10 and in
        // preferences under "vip_bd_location".
        intent.putExtra("areaName", tempArea);//将返回数据放入Intent
        SharedPreferencesHelper.getInstace().putValue("vip_bd_location", tempArea);
        getActivity().setResult(10, intent);
        getActivity().onBackPressed();
    }

    @Override
    protected void onRefresh() {
        // Sets the loading status, then sends the same area request as init.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        PediatricsAreaApi.SearchAreaAndProvinceRequestAPI request = new PediatricsAreaApi.SearchAreaAndProvinceRequestAPI(ChangeGetAreaFragment.this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

}
