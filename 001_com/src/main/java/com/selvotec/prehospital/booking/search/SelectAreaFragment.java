/*
 * Area picker list: a header holds the located city, hot cities and recently chosen cities, and
 * below it a flat list shows each area name followed by its provinces. init picks the mode from
 * the host activity. Under IntentHelpFindDoctorActivity it loads intention_getArea4Case, takes the
 * hot cities from that response and reports a pick as an EventBus AreaInfoEvent. Otherwise it uses
 * the hotcity string array, loads booking_getBookingAreaInfos and returns the pick as activity
 * result 10. Both requests store the areas in area and the flattened names in allFields, and
 * getAbsItemViewType walks area to tell header rows from province rows. Every load also starts a
 * location request whose result labels the location button.
 */
package com.selvotec.prehospital.booking.search;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.AreaInfoEvent;
import com.selvotec.android.a_patient.intention.preIntention.IntentHelpFindDoctorActivity;
import com.selvotec.android.a_patient.intention.preIntention.preIntentionEntity.IntentionAreaInfo;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.BdLocationHelpter;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.locations.LocationHelper;
import com.selvotec.android.base.locations.LocationListener;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.SharePreUtil;
import com.selvotec.prehospital.base.activity.AbsPreBaseListFragment;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class SelectAreaFragment extends AbsPreBaseListFragment implements
        View.OnClickListener {
    /**
     * Areas from the last successful response. getAbsItemViewType reads this list, so it must be
     * set before setData hands rows to the adapter.
     */
    ArrayList<AreaInfo.Area> area;
    /**
     * Scratch counter for getAbsItemViewType, reset to 0 at the start of each call.
     */
    int currentPosition;
    /**
     * Row view types: area headers are 1 and province rows are 2.
     */
    private final int TYPE_AREA = 1;
    private final int TYPE_PROVINCE = 2;
    /**
     * Returned as the adapter's view type count. It only has to be larger than the largest type,
     * which is 2.
     */
    private final int TOTAL_COUNT = 5;
    /**
     * Set when a location attempt fails. While it is true, onLocation ignores further results
     * until onViewClick clears it for a retry.
     */
    private boolean isLocationFaild = false;
    /**
     * Shown on the location button after a failure. onViewClick treats a tap on this text as a
     * retry, not as a pick.
     */
    private final String LOCATE_FAILURE = "定位失败,请点击重试";
    /**
     * Names that onViewClick marks as type "1". They come from the string array in booking mode
     * and from the response's importantCity in net-consult mode.
     */
    private List<String> hotCities;
    private String city_type;
    /**
     * True when the host is IntentHelpFindDoctorActivity. It decides which request runs, which
     * recent-city file is read and what a pick does.
     */
    private boolean isFromNetConsult;
    /**
     * Flattened rows passed to setData, with each area name followed by its provinces.
     */
    ArrayList<String> allFields;
    private LinearLayout pre_ll_recently_selector;
    private GridView pre_gv_recently_selector;
    private GridView mGridView;
    private Button pre_btn_location_city;
    private TextView tvHotCityTitle;


    @Override
    protected int getHeaderLayout() {
        return R.layout.pre_booking_select_area_fragment_title;
    }

    @Override
    protected void onInitHeader(View head) {
        // initRecentArea, initGridView and onLocation use these header views, so they depend on
        // the header having been inflated first.
        mGridView = (GridView) head.findViewById(R.id.pre_gv_hot_city);
        pre_btn_location_city = (Button) head.findViewById(R.id.pre_btn_location_city);
        pre_btn_location_city.setOnClickListener(this);
        pre_ll_recently_selector = (LinearLayout) head.findViewById(R.id.pre_ll_recently_selector);
        pre_gv_recently_selector = (GridView) head.findViewById(R.id.pre_gv_recently_selector);
    }

    public void setRecentlyVisibility(int visibilty) {
        pre_gv_recently_selector.setVisibility(visibilty);
        pre_ll_recently_selector.setVisibility(visibilty);
    }

    @Override
    protected int getAbsItemViewType(int position) {
        // Walks the areas, adding each area's province count and then one for the next header row,
        // until it reaches the requested position. Example with A (2 provinces) and B (1), rows
        // A,p,p,B,q: position 1 lies before A's last province (counter 2), so TYPE_PROVINCE.
        // Position 3 passes A (counter 2, then 3) and matches B's header, so TYPE_AREA. Position 4
        // passes B's last province, leaves the loop and gets the final TYPE_PROVINCE.
        currentPosition = 0;
        for (int i = 0; currentPosition <= position; i++) {
            if (currentPosition == position) {
                return TYPE_AREA;
            }

            // After this step the counter is the index of this area's last province row.
            currentPosition = currentPosition
                    + area.get(i).provinceList.size();
            if (area == null || area.get(i).provinceList == null) {
                continue;
            }

            // A position after the header but before the last province is a province row. The last
            // province row itself ends the loop and falls to the final return.
            if (currentPosition >= position && position != currentPosition) {
                return TYPE_PROVINCE;
            }

            // Moves the counter to the next area's header row.
            currentPosition = currentPosition + 1;
            if (currentPosition == position) {
                return TYPE_AREA;
            }
        }
        return TYPE_PROVINCE;
    }

    /**
     * Fills a fresh allFields on each call, so a refresh replaces the previous rows.
     */
    ArrayList<String> getAllData(ArrayList<AreaInfo.Area> area) {
        allFields = new ArrayList<String>();
        for (int i = 0; i < area.size(); i++) {
            // Adds the header row first, then that area's provinces, in the order
            // getAbsItemViewType expects.
            allFields.add(area.get(i).areaName);
            allFields.addAll(area.get(i).provinceList);
        }
        return allFields;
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
    protected AbsAdapterItem getAbsAdapterItem(int type) {
        switch (type) {
            case TYPE_AREA:
                // Area header rows use the non-clickable group item.
                return new SelectAreaGroupItem();
            default:
                // In net-consult mode a province row goes to onViewClick, as the grids' cells do,
                // instead of returning it as the booking page's result.
                if (isFromNetConsult) {
                    return new SelectAreaChildItem(getActivity()) {
                        @Override
                        public void onClick(View view) {
                            SelectAreaFragment.this.onClick(view);
                        }
                    };
                }
                return new SelectAreaChildItem(getActivity());
        }
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return null;
    }

    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        ((ListView) rootView).setDividerHeight(0);
        super.init(savedInstanceState, rootView);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The mode has to be known before loadData, which branches on it.
        isFromNetConsult = getActivity() instanceof IntentHelpFindDoctorActivity;
        loadData();
        // Starts empty; getAllData replaces it when a response arrives.
        allFields = new ArrayList<String>();
        // 初始化最近选择城市
        initRecentArea();
    }

    /**
     * 初始化最近选择城市
     */
    public void initRecentArea() {
        List<String> recentlyCity;
        // Each mode reads its own recent-city file. onViewClick writes only the net-consult file.
        if (isFromNetConsult) {
            recentlyCity =SharePreUtil.getRecentlyCity(getActivity(), "RECENTLY_CITY_FILE_NET");
        } else {
            recentlyCity =SharePreUtil.getRecentlyCity(getActivity(), "RECENTLY_CITY_FILE");
        }
        // With no saved cities, both the grid and its container are hidden. Each cell is a button
        // wired to onClick, so a recent city is picked the same way as a hot city.
        if (recentlyCity.size() > 0) {
            MyGridViewAdapter adapter = new MyGridViewAdapter(recentlyCity);
            pre_gv_recently_selector.setAdapter(adapter);
            pre_gv_recently_selector.setOnItemClickListener(this);
            setRecentlyVisibility(View.VISIBLE);
        } else {
            setRecentlyVisibility(View.GONE);
        }
    }

    @Override
    protected void onRefresh() {
        // Shows the loading state, then repeats the whole load, including the location request.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        loadData();
    }

    private void loadData() {
        // 初始化定位
        initBDLocationArgs();
        if(isFromNetConsult){
            // In net-consult mode the hot cities come with the response, so the hot grid is filled
            // in its onSuccess.
            SearchAreaForIntentionAPI areaForIntentionAPI = new SearchAreaForIntentionAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(areaForIntentionAPI);
        }else {
            // Booking mode fills the hot grid right away from the string array, before the area
            // request returns.
            hotCities = Arrays.asList(getActivity().getResources().getStringArray(
                    R.array.hotcity));
            initGridView(hotCities);
            SearchAreaAndProvinceRequestAPI api = new SearchAreaAndProvinceRequestAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    @Override
    public void setFragmentType(int fragmentType) {
    }

    @Override
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/search/SelectAreaFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        // Clicks from the location button, the grid cells and net-consult province rows all end in
        // onViewClick.
        onViewClick(view);
    }

    public void onViewClick(View v) {
        // Each view routed here is a TextView or a Button, so its label is the picked name.
        final String tempArea = ((TextView) v).getText().toString();
        // An empty label or the failure text means no place is known, so the tap retries location
        // instead of picking.
        if (!TextUtils.isEmpty(tempArea) && !tempArea.equals(LOCATE_FAILURE)) {
            // Hot-city names get type "1" and all other names get "2".
            city_type = hotCities.contains(tempArea) ? "1" : "2";
            Intent intent = new Intent();
            intent.putExtra("areaName", tempArea);
            intent.putExtra("type", city_type);
            // Net-consult mode posts the pick on the default EventBus with an area type and saves
            // it as recent, without closing the activity here. Booking mode returns the intent as
            // result 10 and closes the screen.
            if(isFromNetConsult){
                AreaInfoEvent eventBusAreaInfo = new AreaInfoEvent();
                eventBusAreaInfo.isNetConsult = isFromNetConsult;
                String areatype = "";
                if(hotCities.contains(tempArea)){
                    areatype = getIntentionAreaType(tempArea);
                }else {
                    // Names outside the hot list are treated as provinces.
                    areatype = "province";
                }
                eventBusAreaInfo.setName(tempArea);
                eventBusAreaInfo.setType(areatype);
                EventBus.getDefault().post(eventBusAreaInfo);
                SharePreUtil.setRecentlyCity(getActivity(),tempArea,"RECENTLY_CITY_FILE_NET");
            }else {
                getActivity().setResult(10, intent);
                getActivity().onBackPressed();
            }
        } else {
            // Clearing the flag lets onLocation accept the next result.
            isLocationFaild = false;
            initBDLocationArgs();
        }
    }

    private String getIntentionAreaType(String tempArea){
        // The result always comes from getAreaTypeByLocal: if the first check does not apply, type
        // is still empty and the second check calls it.
        String type = "";
        if(TextUtils.isEmpty(tempArea) || getActivity() ==null){
            type = getAreaTypeByLocal(tempArea);
        }
        if(TextUtils.isEmpty(type)){
            type = getAreaTypeByLocal(tempArea);
        }
        return type;
    }

    private String getAreaTypeByLocal(String tempArea) {
        // Maps "全国" to "all", the four names listed below to "province", and any other name to
        // "city".
        String type = "city";
        if ("全国".equals(tempArea)) {
            type = "all";
        } else if ("北京".equals(tempArea) || "上海".equals(tempArea) || "天津".equals(tempArea) || "重庆".equals(tempArea)) {
            type = "province";
        } else {
            type = "city";
        }
        return type;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
        List<Object> list = new ArrayList<>();
        list.add(adapterView);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(l));
        // Only reports the click to MobileDispatcher. Grid picks arrive through each cell button's
        // onClick instead.
        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/search/SelectAreaFragment", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
    }

    /**
     * Adapter for both the hot and the recent grids. Each cell is a Button whose click goes to the
     * fragment's onClick.
     */
    class MyGridViewAdapter extends BaseAdapter {
        private List<String> mListCity;

        public MyGridViewAdapter(List<String> listCity) {
            this.mListCity = listCity;
        }

        @Override
        public int getCount() {
            return mListCity.size();
        }

        @Override
        public Object getItem(int position) {
            return mListCity.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates a new cell on every call and ignores the recycled view, so each cell gets a
            // fresh button with the fragment as its listener.
            View inflate = View.inflate(getActivity(), R.layout.ptt_hot_city_item, null);
            Button btn = (Button) inflate.findViewById(R.id.btn_hot_city);
            btn.setText(mListCity.get(position));
            btn.setOnClickListener(SelectAreaFragment.this);
            return inflate;
        }
    }

    /**
     * Replaces the hot grid's adapter. It is called from loadData in booking mode and from the
     * net-consult onSuccess.
     */
    public void initGridView(List<String> mListCity) {
        MyGridViewAdapter adapter = new MyGridViewAdapter(mListCity);
        mGridView.setAdapter(adapter);
    }

    /**
     * 定位开始
     */
    public void initBDLocationArgs() {
        // With no network an alert is shown and no location request is made.
        if (!NetWorkUtils.checkNetWork()) {
            CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.no_internet));
            return;
        }
        // The callback can arrive later, so onLocation checks the activity again before it touches
        // any views.
        if (getActivity() != null) {
            LocationHelper.getInstance().requestLocation(getActivity(), new LocationListener() {

                @Override
                public void onReceiveLocation(HospitalLocation hospitalLocation) {
                    onLocation(hospitalLocation);
                }
            });
        }
    }

    private void onLocation(HospitalLocation hospitalLocation) {
        // Results are ignored once the fragment has no activity, or while an earlier failure is
        // still flagged.
        if (getActivity() != null && isLocationFaild == false) {
            //定位失败
            if (hospitalLocation.isFail()) {
                isLocationFaild = true;
                CustomToast.getDialog(getActivity()).showAlertMessage("暂时无法获取您的位置请检查相关定位设置和权限是否打开");
                pre_btn_location_city.setText(LOCATE_FAILURE);
            } else {
                String province = hospitalLocation.getProvince();
                String city = hospitalLocation.getCity();
                // When no province is known, the city name is used for both arguments.
                if (StringUtils.isEmpty(province)) {
                    province = city;
                }
                isLocationFaild = false;
                // The button label comes from BdLocationHelpter, given the city, the province and
                // the hotcity array.
                String locationCity = BdLocationHelpter.getCityName(city,
                        province, getActivity().getResources().getStringArray(
                                R.array.hotcity));
                pre_btn_location_city.setText(locationCity);
            }
        }
    }


    /**
     * Booking-mode area request. On success it stores the areas, flattens them into rows and shows
     * the list.
     */
    public static class SearchAreaAndProvinceRequestAPI extends AbsAPIRequestNew<SelectAreaFragment, AreaInfo> {
        public SearchAreaAndProvinceRequestAPI(SelectAreaFragment selectAreaFragment) {
            super(selectAreaFragment);
        }

        @Override
        public Class<AreaInfo> getClazz() {
            return AreaInfo.class;
        }

        @Override
        public String getApi() {
            return "booking_getBookingAreaInfos";
        }

        @Override
        public void onSuccess(SelectAreaFragment selectAreaFragment, AreaInfo areaInfo) {
            // A missing response, content or areaList shows the empty state instead of rows.
            if (areaInfo == null || areaInfo.content == null || areaInfo.content.areaList == null) {
                selectAreaFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                return;
            }
            selectAreaFragment.area = areaInfo.content.areaList;
            selectAreaFragment.setData(selectAreaFragment.getAllData(areaInfo.content.areaList));
            selectAreaFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(SelectAreaFragment selectAreaFragment, int errorCode, String errorMsg) {
            // The shared error handling runs first, then the error state is shown.
            selectAreaFragment.defaultErrorHandle(errorCode, errorMsg);
            selectAreaFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    /**
     * Net-consult area request. It also supplies the hot cities, so importantCity and regions must
     * both be present.
     */
    public static class SearchAreaForIntentionAPI extends AbsAPIRequestNew<SelectAreaFragment, IntentionAreaInfo> {
        public SearchAreaForIntentionAPI(SelectAreaFragment selectAreaFragment) {
            super(selectAreaFragment);
        }

        @Override
        public Class<IntentionAreaInfo> getClazz() {
            return IntentionAreaInfo.class;
        }

        @Override
        public String getApi() {
            return "intention_getArea4Case";
        }

        @Override
        public void onSuccess(SelectAreaFragment selectAreaFragment, IntentionAreaInfo areaInfo) {
            if (areaInfo == null || areaInfo.content == null || areaInfo.content.importantCity == null
                    || areaInfo.content.regions == null) {
                selectAreaFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                return;
            }
            List<String> cities = new ArrayList<String>();
            for (IntentionAreaInfo.ImportantCityBean importantCityBean : areaInfo.content.importantCity) {
                cities.add(importantCityBean.importantAreaName);
            }
            // hotCities must be set before the user picks, because onViewClick checks names
            // against it.
            selectAreaFragment.hotCities = cities;
            selectAreaFragment.initGridView(selectAreaFragment.hotCities);
            // Regions are stored in area before setData, so row types can be worked out from them.
            selectAreaFragment.area = areaInfo.content.regions;
            selectAreaFragment.setData(selectAreaFragment.getAllData(areaInfo.content.regions));
            selectAreaFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(SelectAreaFragment selectAreaFragment, int errorCode, String errorMsg) {
            selectAreaFragment.defaultErrorHandle(errorCode, errorMsg);
            selectAreaFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }
}
