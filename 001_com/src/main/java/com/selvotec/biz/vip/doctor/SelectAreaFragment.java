/*
 * List of areas, each with its provinces, topped by a header with hot-city buttons and the current
 * located city. The area request is sent at init and on refresh. callbackBindData keeps the raw
 * areas in area and shows a flattened list in which each area title is followed by its provinces.
 * getAbsItemViewType walks area to tell titles from provinces. A tap on a hot city or on the
 * located city stores the name under vip_bd_location and returns it with result code 10 and the
 * extras areaName and type "2". The location is requested again on each onStart.
 */
package com.selvotec.biz.vip.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.selvotec.biz.vip.doctor.api.AreaApi;
import com.selvotec.reservation.vip.doctor.entity.VipAreaInfo;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class SelectAreaFragment extends AbsBaseListFragment implements View.OnClickListener {
    /**
     * Only TYPE_AREA and TYPE_PROVINCE (1 and 2) are returned as view types; TOTAL_COUNT (5) is
     * the view-type count, above both.
     */
    private final int TYPE_AREA = 1, TYPE_PROVINCE = 2, TOTAL_COUNT = 5;
    /**
     * Scratch cursor that every getAbsItemViewType call overwrites.
     */
    int currentPosition;
    ArrayList<String> allFields;
    ArrayList<VipAreaInfo.Area> area;

    /**
     * -1 marks no fix yet; onLocation compares new coordinates against these two fields.
     */
    private float latitude = -1;
    private float longitude = -1;
    private TextView mLocationCity;
    /**
     * Fallback city shown when locating fails; init replaces it with the stored
     * vip_default_location when that value is not empty.
     */
    private String defaultLocation ="北京";
    ;


    @Override
    protected int getHeaderLayout() {
        return R.layout.biz_vip_booking_select_area_fragment__title;
    }

    @Override
    protected void onInitHeader(View headerView) {
        headerView.findViewById(R.id.vip_booking_beijing).setOnClickListener(this);
        headerView.findViewById(R.id.vip_booking_shanghai).setOnClickListener(this);
        headerView.findViewById(R.id.vip_booking_guangzhou).setOnClickListener(this);
        headerView.findViewById(R.id.vip_booking_shenzhen).setOnClickListener(this);
        headerView.findViewById(R.id.vip_booking_nanjing).setOnClickListener(this);
        headerView.findViewById(R.id.vip_booking_wuhan).setOnClickListener(this);
        headerView.findViewById(R.id.vip_booking_chengdu).setOnClickListener(this);
        headerView.findViewById(R.id.vip_booking_xian).setOnClickListener(this);
        mLocationCity = (TextView) headerView.findViewById(R.id.btn_location_city);
        // Returns whatever text the label shows: the name onLocation set, or the fallback city.
        mLocationCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/SelectAreaFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                String tempArea = ((TextView) v).getText().toString();
                SharedPreferencesHelper.getInstace().putValue("vip_bd_location", tempArea);
                Intent intent = new Intent();
                intent.putExtra("areaName", tempArea);
                intent.putExtra("type", "2");
                getActivity().setResult(10, intent);
                getActivity().finish();
            }
        });
    }
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        String sharedPreDefaultLoc = SharedPreferencesHelper.getInstace().getValue("vip_default_location");
        if (!TextUtils.isEmpty(sharedPreDefaultLoc)){
            defaultLocation = sharedPreDefaultLoc;
        }
        // The content view is the ListView itself; its dividers are removed before super.init
        // runs.
        ListView listView = (ListView) contentView;
        listView.setDividerHeight(0);
        super.init(savedInstanceState, contentView);
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Creates the list that getAllData later fills, then sends the area request.
        allFields = new ArrayList<String>();
        AreaApi.SearchAreaAndProvinceRequestAPI request = new AreaApi.SearchAreaAndProvinceRequestAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Requested on every start, so returning to this screen refreshes the located city.
        initBDLocationArgs();
    }

    public void initBDLocationArgs() {
        // Skips the request when the activity is gone or finishing.
        if (getActivity() != null && !getActivity().isFinishing()){
            LocationHelper.getInstance().requestLocation(getActivity(), new LocationListener() {
                @Override
                public void onReceiveLocation(HospitalLocation result) {
                    onLocation(result);
                }
            });
        }
    }

    private void onLocation(HospitalLocation location) {
        float lon = (float) location.getLongitude();
        float lat = (float) location.getLatitude();
        if (lon != longitude || lat != latitude) { //经纬度未变化则不处理
            // The coordinates are saved before the failure check, so a repeated failure at the
            // same coordinates shows no second toast.
            latitude = (float) location.getLatitude();
            longitude = (float) location.getLongitude();

            // On failure the fallback city is both stored under vip_bd_location and shown.
            if (location.isFail()){
                ToastUtil.customRectangleShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开");
                SharedPreferencesHelper.getInstace().putValue("vip_bd_location",defaultLocation);
                mLocationCity.setText(defaultLocation);
            } else {
                String province = location.getProvince();
                String city = location.getCity();
                // An empty province is replaced by the city before the name is matched against the
                // hotcity array.
                if (TextUtils.isEmpty(province)) {
                    province = city;
                }
                String name = BdLocationHelpter.getCityName(city,province,getResources().getStringArray(R.array.hotcity));
                SharedPreferencesHelper.getInstace().putValue("vip_bd_location", name);
                mLocationCity.setText(name);
            }
        }
    }

    // 区域标题为 TYPE_AREA，其下的省份为 TYPE_PROVINCE
    @Override
    protected int getAbsItemViewType(int position) {
        // Advances currentPosition past each area title and its provinces until it reaches
        // position. Example: with A(p1,p2) and B(p3), the list is A,p1,p2,B,p3. Position 0 returns
        // TYPE_AREA at once. Position 3 moves to 2, then to 3, and the next pass matches B as
        // TYPE_AREA. Position 4 moves to 2, 3 and then 4 and returns TYPE_PROVINCE. Needs area to
        // be set first.
        currentPosition = 0;
        int i = 0;
        while (currentPosition <= position) {
            if (currentPosition == position)
                return TYPE_AREA;
            currentPosition = currentPosition + area.get(i).provinceList.size();
            if (area != null && area.get(i).provinceList != null) {
                if (currentPosition >= position)
                    return TYPE_PROVINCE;
                currentPosition = currentPosition + 1;
            }
            i++;
        }
        return TYPE_PROVINCE;
    }

    /**
     * Flattens to title, provinces, title, ... matching getAbsItemViewType. It clears
     * allFields first, so a second call replaces the previous entries.
     */
    ArrayList<String> getAllData(ArrayList<VipAreaInfo.Area> areas) {
        allFields.clear();
        int i = 0;
        // Example: areas A(p1,p2) and B(p3) give A, p1, p2, B, p3.
        while (i < areas.size()) {
            allFields.add(areas.get(i).areaName);
            allFields.addAll(areas.get(i).provinceList);
            i++;
        }
        return allFields;
    }

    /**
     * area is set before setData so that the view-type walk sees the same areas as the flattened
     * list. A null response, content or areaList shows the empty status.
     */
    public void callbackBindData(VipAreaInfo data) {
        if (data != null && data.content != null && data.content.areaList != null) {
            area = data.content.areaList;
            setData(getAllData(data.content.areaList));
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
    }


    @Override
    protected AbsAdapterItem getAbsAdapterItem(int viewType) {
        // Area titles get group items; every other type, including provinces, gets a child item
        // built with the activity.
        switch (viewType) {
            case TYPE_AREA:
                return new VipSelectAreaGroupItem();
            default:
                return new VipSelectAreaChildItem(getActivity());
        }
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return null;
    }

    @Override
    protected int getAbsViewTypeCount() {
        return TOTAL_COUNT;
    }

    /**
     * Handles the eight hot-city buttons wired in onInitHeader. The button text is saved under
     * vip_bd_location and returned with result code 10. This path closes through onBackPressed,
     * while the located-city label calls finish.
     */
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/vip/doctor/SelectAreaFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        String tempArea = ((TextView) v).getText().toString();
        Intent intent = new Intent();
        intent.putExtra("areaName", tempArea);
        intent.putExtra("type", "2");
        SharedPreferencesHelper.getInstace().putValue("vip_bd_location", tempArea);
        getActivity().setResult(10, intent);
        getActivity().onBackPressed();
    }

    @Override
    protected void onRefresh() {
        // Shows the loading status, then sends the same request as init; getAllData clears the old
        // entries before adding the new ones.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        AreaApi.SearchAreaAndProvinceRequestAPI request = new AreaApi.SearchAreaAndProvinceRequestAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

}
