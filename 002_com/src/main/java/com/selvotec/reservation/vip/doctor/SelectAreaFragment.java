/*
 * Lists areas and their provinces as one flat list of names, below a header of fixed city buttons
 * and a button that shows the device's located city, and returns the chosen name to the calling
 * activity. init queues an AreaApi request built with this fragment, and callbackBindData turns
 * the VipAreaInfo into rows: each area name followed by its province names. getAbsItemViewType
 * walks the same layout to tell area rows from province rows, and getAbsAdapterItem picks the row
 * item for each type. A tapped header or located city is saved under "vip_bd_location" and
 * returned with result code 10 and extras areaName and type "2". Location starts once the header
 * exists and stops in onStop.
 */
package com.selvotec.reservation.vip.doctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.base.remote_service.ILocateCallback;
import com.selvotec.base.remote_service.Location;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.finddoctor.CityNameHelpter;
import com.selvotec.reservation.R;
import com.selvotec.reservation.vip.doctor.api.AreaApi;
import com.selvotec.reservation.vip.doctor.entity.VipAreaInfo;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;

public class SelectAreaFragment extends AbsBaseListFragment implements View.OnClickListener {

    private final int TYPE_AREA = 1;
    private final int TYPE_PROVINCE = 2;
    /**
     * Reported as the view type count; Android requires every returned type to be below it, and
     * the largest type used here is 2.
     */
    private final int TOTAL_COUNT = 5;
    /**
     * Scratch cursor for getAbsItemViewType, recomputed from 0 on every call.
     */
    int currentPosition;
    /**
     * Assigned in callbackBindData; getAbsItemViewType reads it to rebuild row boundaries.
     */
    ArrayList<VipAreaInfo.Area> area;
    ArrayList<String> allFields;
    private Location mLocClient;
    public LocationCallBack mLocationCallBack;
    private TextView mLocationCity;
    /**
     * Shown and stored when location fails; init replaces it with "vip_default_location" from
     * preferences when that value is non-empty.
     */
    private String defaultLocation = "北京";

    @Override
    protected int getAbsItemViewType(int position) {
        // currentPosition starts at each area's row. With areas of 2 and 3 provinces, rows are
        // A=0, 1-2, B=3, 4-6. For position 3, area A ends at 2, which is below 3, so the cursor
        // becomes 3 and the next pass returns TYPE_AREA. For position 5, area B ends at 6, which
        // is at least 5, so the result is TYPE_PROVINCE.
        currentPosition = 0;
        for (int i = 0; currentPosition <= position; i++) {
            if (currentPosition == position)
                return TYPE_AREA;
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
     * Clears the shared allFields first, so each successful load replaces the previous rows.
     */
    ArrayList<String> getAllData(ArrayList<VipAreaInfo.Area> area) {
        allFields.clear();
        // Rows must be written area name first, then its provinces, because getAbsItemViewType
        // assumes exactly this order.
        for (int i = 0; i < area.size(); i++) {
            allFields.add(area.get(i).areaName);
            allFields.addAll(area.get(i).provinceList);
        }
        return allFields;
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.biz_vip_booking_select_area_fragment__title;
    }

    @Override
    protected void onInitHeader(View view) {
        // All eight city buttons share this fragment's onClick, which casts the clicked view to
        // TextView.
        view.findViewById(R.id.vip_booking_beijing).setOnClickListener(this);
        view.findViewById(R.id.vip_booking_shanghai).setOnClickListener(this);
        view.findViewById(R.id.vip_booking_guangzhou).setOnClickListener(this);
        view.findViewById(R.id.vip_booking_shenzhen).setOnClickListener(this);
        view.findViewById(R.id.vip_booking_nanjing).setOnClickListener(this);
        view.findViewById(R.id.vip_booking_wuhan).setOnClickListener(this);
        view.findViewById(R.id.vip_booking_chengdu).setOnClickListener(this);
        view.findViewById(R.id.vip_booking_xian).setOnClickListener(this);

        // Shows the located city or defaultLocation. Its click saves and returns the name like
        // onClick does, but finishes the activity directly.
        mLocationCity = (TextView) view.findViewById(R.id.btn_location_city);
        mLocationCity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NBSEventTrace.onClickEvent(view);
                String tempArea = ((TextView) view).getText().toString();
                SharedPreferencesHelper.getInstace().putValue("vip_bd_location", tempArea);

                Intent intent = new Intent();
                intent.putExtra("areaName", tempArea);
                intent.putExtra("type", "2");
                getActivity().setResult(10, intent);
                getActivity().finish();
            }
        });

        // Started only after mLocationCity is found, because every LocationCallBack outcome writes
        // into it.
        initBDLocationArgs();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

        String sharedPreDefaultLoc = SharedPreferencesHelper.getInstace().getValue("vip_default_location");
        if (!TextUtils.isEmpty(sharedPreDefaultLoc)) {
            defaultLocation = sharedPreDefaultLoc;
        }

        ((ListView) contentView).setDividerHeight(0);
        // The saved default and the divider height are set before the base init runs.
        super.init(savedInstanceState, contentView);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // allFields must exist before callbackBindData calls getAllData, which clears and refills
        // it.
        allFields = new ArrayList<>();
        AreaApi.SearchAreaAndProvinceRequestAPI request = new AreaApi.SearchAreaAndProvinceRequestAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }


    public void initBDLocationArgs() {
        // Skipped while detached or finishing, which leaves mLocClient null.
        if (getActivity() != null && !getActivity().isFinishing()) {
            mLocClient = new Location(getActivity());
            mLocationCallBack = new LocationCallBack();
            mLocClient.startLocation(mLocationCallBack);
        }
    }

    public void callbackBindData(VipAreaInfo data) {
        // A null at any level of the response shows the empty status instead of rows.
        if (data != null && data.content != null && data.content.areaList != null) {
            // Assigned before setData because row types are computed from this list.
            area = data.content.areaList;
            setData(getAllData(data.content.areaList));
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
    }


    @Override
    protected AbsAdapterItem getAbsAdapterItem(int type) {
        AbsAdapterItem item = null;

        // Any type other than TYPE_AREA gets a child item.
        switch (type) {
            case TYPE_AREA:
                item = new VipSelectAreaGroupItem();
                break;
            case TYPE_PROVINCE:
            default:
                item = new VipSelectAreaChildItem(getActivity());
                break;
        }

        return item;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return null;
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
    public void setFragmentType(int fragmentType) {

    }

    @Override
    public void onClick(View view) {
        NBSEventTrace.onClickEvent(view);
        // The chosen name is the tapped button's text, saved in preferences and returned with
        // result code 10; onBackPressed then closes the screen.
        String tempArea = ((TextView) view).getText().toString();

        Intent intent = new Intent();
        intent.putExtra("areaName", tempArea);
        intent.putExtra("type", "2");

        SharedPreferencesHelper.getInstace().putValue("vip_bd_location", tempArea);

        getActivity().setResult(10, intent);
        getActivity().onBackPressed();
    }

    @Override
    protected void onRefresh() {
        // Resends the same request; callbackBindData then replaces the rows because getAllData
        // clears allFields first.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        AreaApi.SearchAreaAndProvinceRequestAPI request = new AreaApi.SearchAreaAndProvinceRequestAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }


    @Override
    public void onStop() {
        super.onStop();
        // mLocClient is null when initBDLocationArgs skipped creating it.
        if (mLocClient != null) {
            mLocClient.stopLocation();
        }
    }

    /**
     * Each of the three outcomes stores a name under "vip_bd_location" and shows it in
     * mLocationCity; noPermission and failed also show a toast and fall back to defaultLocation.
     */
    public class LocationCallBack implements ILocateCallback {

        @Override
        public void noPermission() {
            ToastUtil.customRectangleShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开", 0);
            SharedPreferencesHelper.getInstace().putValue("vip_bd_location", defaultLocation);
            mLocationCity.setText(defaultLocation);
        }

        @Override
        public void success(String province, String city) {
            // The shown name is built from the located city and province together with the hotcity
            // string array.
            String name = CityNameHelpter.getCityName(city, province, getResources().getStringArray(R.array.hotcity));
            SharedPreferencesHelper.getInstace().putValue("vip_bd_location", name);
            mLocationCity.setText(name);
        }

        @Override
        public void failed() {
            ToastUtil.customRectangleShow("暂时无法获取您的位置请检查相关定位设置和权限是否打开", 0);
            SharedPreferencesHelper.getInstace().putValue("vip_bd_location", defaultLocation);
            mLocationCity.setText(defaultLocation);
        }

    }


}
