/*
 * Shows route plans from the device's location to a hospital whose coordinates and name come from
 * the intent extras. onCreate binds views and creates the reverse geocoder and the route searcher.
 * While reflshState is true, each location fix sets the start and end nodes and reverse-geocodes
 * the hospital point. The city in that result enables the traffic-type button and starts a
 * transit, driving or walking search chosen by planType. Search callbacks turn each route line
 * into an Object[] row for MapPlanAdapter, and tapping a row stores it in the static mItemPlan
 * before opening HospitalMapRouteActivity.
 */
package com.selvotec.ptt.frontproduct.yellowpager.map.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.VehicleInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.ptt.frontproduct.yellowpager.map.adapter.MapPlanAdapter;

import java.util.ArrayList;
import java.util.List;
import com.selvotec.ptt.base.baidumap.AbsBaseMapActivity;

public class HospitalMapPlanActivity extends AbsBaseMapActivity implements BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener, OnGetGeoCoderResultListener {

    @InjectView(R.id.mapHospitalPlanList)
    ListView mMapHospitalPlanList;
    @InjectView(R.id.tv_mapPlanHospitalName)
    TextView mTvMapPlanHospitalName;
    @InjectView(R.id.map_TrafficType)
    TextView mMapTrafficType;
    @InjectView(R.id.layout_progress_advice)
    FrameLayout mLayoutProgressAdvice;

    /**
     * Start node is the device location and end node is the hospital. Both are set only by a
     * location fix while reflshState is true, and that fix comes before the reverse geocode that
     * triggers the first search.
     */
    PlanNode stNode;
    PlanNode enNode;
    MapPlanAdapter mapPlanAdapter;
    Dialog dialog;

    View mPopView = null;
    /**
     * Makes only the first location fix recenter the map.
     */
    boolean isFirstLoc = true;

    private BDLocation mylocation = null;
    /**
     * While true, each location fix rebuilds the nodes and requests a reverse geocode. It turns
     * false only once a city has been found, so later fixes just move the location marker.
     */
    private Boolean reflshState = true;

    RoutePlanSearch mSearch = null;
    GeoCoder mCoder = null;
    String cityName;
    String hospitalName;
    /**
     * Hospital point from the intent; it is public and static, so it can be reached without this
     * instance.
     */
    public static LatLng mEndPt;
    /**
     * Last row built by a deal*RouteResult method, laid out as {title, route line, list of
     * {instruction, exit location} steps, type label, summary}. What slots 0 and 4 hold depends on
     * the mode.
     */
    Object[] mMapPlan;
    /**
     * Rows shown in the list, replaced as a whole by each successful search result. List position
     * p maps to index p - 1 because of the header.
     */
    List<Object[]> mPlanSelect;
    /**
     * Row the user tapped. It is handed over through this static field because the intent that
     * opens the route screen carries no extras.
     */
    public static Object[] mItemPlan;

    /**
     * 0 means transit, 1 driving and 2 walking, as dispatched by dealMessageByPlanType. It
     * defaults to transit.
     */
    private int planType = 0;
    float latitude;
    float longitude;

    @Override
    protected void onCreate() {
        // When mIsFinishing is set, nothing below runs, so no view binding, geocoder or searcher
        // is set up.
        if (mIsFinishing) {
            return;
        }
        // Views must be bound first, because every later step reads the injected fields.
        ButterKnife.inject(this);
        initHeader();
        handleIntent();
        initData();
        initOthers();
        // startPlan creates mSearch, which every select*Plan method calls once a city arrives.
        startPlan();
    }

    private void initHeader() {
        // The header takes list position 0, which is why the item listener skips position 0 and
        // offsets by one.
        View headerView = getLayoutInflater().inflate(R.layout.ptt_activity_hospitalmapplan_header, null);
        mMapHospitalPlanList.addHeaderView(headerView);

    }

    private void handleIntent() {
        // The intent must carry extras. A missing coordinate key reads as 0.0 and a missing name
        // as null.
        mEndPt = new LatLng(getIntent().getExtras().getDouble("hospitalLatitude"),
                getIntent().getExtras().getDouble("hospitalLongitude"));
        hospitalName = getIntent().getExtras().getString("hospitalName");
    }

    private void initData() {
        mTvMapPlanHospitalName.setText(hospitalName);
        TextView embarkPlanText = (TextView) findViewById(R.id.hospitalmap_plan_info);
        // The caption starts with the transit wording, matching planType's initial value 0.
        embarkPlanText.setText("从您的位置到" + hospitalName + "的乘车方案");
    }

    private void initOthers() {
        mBaiduMap.setOnMapClickListener(this);
        // The geocoder must exist before any location fix reaches reverseGeoCode in the listener.
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(this);
        mPopView = getLayoutInflater().inflate(R.layout.layout_popview, null);
        mPopView.setVisibility(View.GONE);
        // The button stays disabled until onGetReverseGeoCodeResult finds a city, so no search can
        // be picked before the nodes and cityName are set.
        mMapTrafficType.setEnabled(false);

    }

    private void startPlan() {
        // Only the progress overlay is shown here; the search itself starts once the hospital's
        // city is known. Without network a toast appears, and the searcher is still created.
        if (NetWorkUtils.isNetworkConnected()) {
            showProgressAdvice();
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
        // 初始化搜索模块，注册事件监听
        mSearch = RoutePlanSearch.newInstance();
        mSearch.setOnGetRoutePlanResultListener(this);
    }

    @Override
    protected int getMapViewId() {
        return R.id.bmapsPlanView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_layout_hospital_map_plan;
    }

    @Override
    protected BDLocationListener getMyLocationListener() {
        // Returns the fix handler that sets the route nodes and kicks off the first search.
        return new MyLocationListenner();
    }

    @OnClick({R.id.map_TrafficType})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.map_TrafficType:
                trafficTypeSelectDialog();
                break;
        }
    }

    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Ignores null fixes and any fix that arrives once mMapView is null.
            if (location == null || mMapView == null)
                return;
            mylocation = location;
            latitude = (float) location.getLatitude();
            longitude = (float) location.getLongitude();
            MyLocationData locData = new MyLocationData.Builder().accuracy(location.getRadius()).direction(100).latitude(location.getLatitude()).longitude(location.getLongitude())
                    .build();
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;
                // Recentres the map on the device only for the first fix.
                changeMapStatusWithLatLng(location.getLatitude(), location.getLongitude());
            }

            if (reflshState) {
                // The fix becomes the route start and the hospital point the end; the city needed
                // for transit comes from reverse-geocoding the hospital, not the device.
                stNode = PlanNode.withLocation(new LatLng(mylocation.getLatitude(), mylocation.getLongitude()));
                enNode = PlanNode.withLocation(mEndPt);
                //根据医院位置反地理编码，获取城市
                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mEndPt));
            }
        }
    }

    public void onMapClick(LatLng point) {
    }

    public boolean onMapPoiClick(MapPoi poi) {
        return false;
    }

    /**
     * Walking, transit and driving results share dealSearchResult. Mass transit, indoor and biking
     * results are ignored, since none of those searches is issued here.
     */
    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        dealSearchResult(walkingRouteResult);
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        dealSearchResult(transitRouteResult);
    }

    @Override
    public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        dealSearchResult(drivingRouteResult);
    }

    @Override
    public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

    }

    @Override
    public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

    }

    private void dealSearchResult(SearchResult result) {
        // Any error, or a null result, hides the progress overlay and shows a "sorry, no result
        // found" toast.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            removeProgressAdvice();
            ToastUtil.longShow("抱歉，未找到结果");
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            removeProgressAdvice();
            //起终点模糊
            return;
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // Dispatches on the runtime result type to build rows for that mode.
            if (result instanceof WalkingRouteResult) {
                dealWalkingRouteResult((WalkingRouteResult) result);
            } else if (result instanceof TransitRouteResult) {
                dealTransitRouteResult((TransitRouteResult) result);
            } else if (result instanceof DrivingRouteResult) {
                dealDrivingRouteResult((DrivingRouteResult) result);
            }
        }
    }

    private void dealWalkingRouteResult(WalkingRouteResult result) {
        // A fresh list per result, so a new mode's rows replace the old ones.
        mPlanSelect = new ArrayList<Object[]>();
        List<WalkingRouteLine> mWalkLine = result.getRouteLines();
        int walking = mWalkLine.size();
        for (int i = 0; i < walking; i++) {
            List<Object[]> listStepContent = new ArrayList<Object[]>();
            StringBuffer lineContent = new StringBuffer();
            List<WalkingRouteLine.WalkingStep> mSteps = mWalkLine.get(i).getAllStep();
            int j = 0, mStep = mSteps.size();
            for (; j < mStep; j++) {
                // Each step becomes {instructions, exit location}.
                Object[] routeDetial = new Object[]{mSteps.get(j).getInstructions(), mSteps.get(j).getExit().getLocation(),};
                listStepContent.add(routeDetial);
            }
            //保留两位
            int second = mWalkLine.get(i).getDuration();
            // The same duration formatting is used for all three modes.
            String time = getFormatTimeString(second);
            // Distance divided by 1000 is labelled as kilometres and rounded to two places. For
            // example, 12345 gives 12.345, times 100 is 1234.5, which rounds to 1235 and divides
            // back to 12.35.
            lineContent.append(time + " | " + Math.round(mWalkLine.get(i).getDistance() / 1000.0 * 100) / 100.0 + "公里");

            // Walking rows use the fixed title and type "步行" and keep "time | distance" in slot 4.
            mMapPlan = new Object[]{"步行", mWalkLine.get(i), listStepContent, "步行", lineContent,};
            mPlanSelect.add(mMapPlan);
        }
        // updateData installs the rows first, and only then is the overlay hidden.
        updateData();
        removeProgressAdvice();

    }

    private void dealTransitRouteResult(TransitRouteResult result) {
        mPlanSelect = new ArrayList<Object[]>();
        List<TransitRouteLine> mTransit = result.getRouteLines();
        int transit = mTransit.size();
        for (int i = 0; i < transit; i++) {
            List<Object[]> listStepRoute = new ArrayList<Object[]>();
            StringBuffer lineContent = new StringBuffer();
            // Counts vehicle steps, so the first line name is written bare and later ones get a
            // "->" prefix.
            int busStopFlag = 0; // 乘车转乘站点判断标识
            List<TransitRouteLine.TransitStep> mSteps = mTransit.get(i).getAllStep();
            int mStep = mSteps.size();
            for (int j = 0; j < mStep; j++) {
                String instructions = mSteps.get(j).getInstructions();
                Object[] routeDetial = new Object[]{instructions, mSteps.get(j).getExit().getLocation(),};
                listStepRoute.add(routeDetial);
                // 公交线路名称
                VehicleInfo mSearchStosBusInfo = mSteps.get(j).getVehicleInfo();
                // Steps without vehicle info still add a step row but add no name to the summary.
                if (mSearchStosBusInfo != null) {
                    String info = mSearchStosBusInfo.getTitle();
                    lineContent.append(busStopFlag == 0 ? info : "->" + info);
                    busStopFlag++;
                }
            }
            //保留两位
            int second = mTransit.get(i).getDuration();
            String time = getFormatTimeString(second);
            // Transit rows differ from the other modes: slot 0 holds "time | distance" and slot 4
            // the joined line names, for example "A->B" for two rides.
            mMapPlan = new Object[]{
                    time + " | " + Math.round(result.getRouteLines().get(i).getDistance() / 1000.0 * 100) / 100.0 + "公里",
                    result.getRouteLines().get(i), listStepRoute, "公交", lineContent,};
            mPlanSelect.add(mMapPlan);
        }
        updateData();
        removeProgressAdvice();
    }

    private void dealDrivingRouteResult(DrivingRouteResult result) {
        mPlanSelect = new ArrayList<Object[]>();
        List<DrivingRouteLine> mDriving = result.getRouteLines();
        int driving = mDriving.size();
        for (int i = 0; i < driving; i++) {
            List<Object[]> listStepContent = new ArrayList<Object[]>();
            StringBuffer lineContent = new StringBuffer();
            List<DrivingRouteLine.DrivingStep> mSteps = mDriving.get(i).getAllStep();
            int j = 0, mStep = mSteps.size();
            for (; j < mStep; j++) {
                Object[] routeDetial = new Object[]{mSteps.get(j).getInstructions(), mSteps.get(j).getExit().getLocation(),};
                listStepContent.add(routeDetial);
            }
            //保留两位
            int second = mDriving.get(i).getDuration();
            String time = getFormatTimeString(second);
            lineContent.append(time + " | " + Math.round(mDriving.get(i).getDistance() / 1000.0 * 100) / 100.0 + "公里");
            // Driving rows use the title "驾车行驶", the type "驾车" and "time | distance" in slot 4.
            mMapPlan = new Object[]{"驾车行驶", result.getRouteLines().get(i), listStepContent, "驾车", lineContent,};
            mPlanSelect.add(mMapPlan);
        }
        updateData();
        removeProgressAdvice();

    }

    private void updateData() {
        // Builds a new adapter over the current mPlanSelect and re-registers the row listener on
        // every result.
        mapPlanAdapter = new MapPlanAdapter(this, mPlanSelect);
        mMapHospitalPlanList.setAdapter(mapPlanAdapter);
        mMapHospitalPlanList.setOnItemClickListener(mPlanOnitemListener);
        mapPlanAdapter.notifyDataSetChanged();
    }

    private AdapterView.OnItemClickListener mPlanOnitemListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            List<Object> list = new ArrayList<>();
            list.add(parent);
            list.add(view);
            list.add(Integer.valueOf(position));
            list.add(Long.valueOf(id));
            // Passes the click arguments to MobileDispatcher.monitorListener before any handling.
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/map/activity/HospitalMapPlanActivity$1", "onItemClick",
                    "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
            // 第0项是列表头
            if (position == 0 || mPlanSelect.size() == 0) {
                return;
            }
            // position - 1 undoes the header offset: tapping the first route (position 1) picks
            // mPlanSelect index 0.
            mItemPlan = mPlanSelect.get(position - 1);
            Intent intent = new Intent(HospitalMapPlanActivity.this, HospitalMapRouteActivity.class);
            // The intent carries no extras; the chosen row travels in mItemPlan.
            startActivity(intent);
        }
    };

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
        // With no city nothing changes: the button stays disabled and reflshState stays true, so
        // the next location fix retries the reverse geocode.
        if (result == null || result.getAddressDetail() == null || result.getAddressDetail().city == null) {
        } else {
            cityName = result.getAddressDetail().city;
            findViewById(R.id.map_TrafficType).setEnabled(true);
            // Runs the search for the current planType, now that transit search has a city.
            dealMessageByPlanType();
            // Clearing the flag stops later fixes from re-geocoding and searching again.
            reflshState = false;
        }
    }

    private void dealMessageByPlanType() {
        switch (planType) {
            case 0:
                selectTransitPlan();
                break;
            case 1:
                selectDrivingPlan();
                break;
            case 2:
                selectWalkingPlan();
                break;
            default:
                break;
        }
    }

    private void trafficTypeSelectDialog() {
        // A new dialog is built on each click; selectPlan dismisses it when an option is chosen.
        dialog = new Dialog(this, R.style.AlertDialogStyle);
        View view = View.inflate(this, R.layout.ptt_dialog_hospitalmap_mapplan, null);
        dialog.setContentView(view);
        view.findViewById(R.id.ll_transit).setOnClickListener(transitPlan);
        view.findViewById(R.id.ll_driving).setOnClickListener(drivingPlan);
        view.findViewById(R.id.ll_walking).setOnClickListener(walkingPlan);
        dialog.show();
    }

    /**
     * The three option listeners differ only in which select*Plan method they call.
     */
    private View.OnClickListener transitPlan = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/map/activity/HospitalMapPlanActivity$2", "onClick",
                    "onClick(Landroid/view/View;)V");
            selectTransitPlan();
        }
    };

    private View.OnClickListener drivingPlan = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/map/activity/HospitalMapPlanActivity$3", "onClick",
                    "onClick(Landroid/view/View;)V");
            selectDrivingPlan();
        }
    };

    private View.OnClickListener walkingPlan = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/map/activity/HospitalMapPlanActivity$4", "onClick",
                    "onClick(Landroid/view/View;)V");
            selectWalkingPlan();
        }
    };

    private void selectTransitPlan() {
        // The type is stored first, so onSaveInstanceState and any later geocode result repeat
        // this mode.
        planType = 0;
        selectPlan();
        //Unify the city to search
        mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).city(cityName).to(enNode));
        TextView embarkPlanText = (TextView) findViewById(R.id.hospitalmap_plan_info);
        embarkPlanText.setText("从您的位置到" + hospitalName + "的乘车方案");
    }

    private void selectDrivingPlan() {
        planType = 1;
        selectPlan();
        // Driving and walking searches take no city, only the two nodes.
        mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));
        TextView embarkPlanText = (TextView) findViewById(R.id.hospitalmap_plan_info);
        embarkPlanText.setText("从您的位置到" + hospitalName + "的驾车方案");
    }

    private void selectWalkingPlan() {
        planType = 2;
        selectPlan();
        mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
        TextView embarkPlanText = (TextView) findViewById(R.id.hospitalmap_plan_info);
        embarkPlanText.setText("从您的位置到" + hospitalName + "的步行方案");
    }

    private void selectPlan() {
        // Dismisses the option dialog if it is open, then shows the overlay. The caller's search
        // still runs without network.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        if (NetWorkUtils.isNetworkConnected()) {
            showProgressAdvice();
        } else {
            ToastUtil.longShow(R.string.no_internet);
        }
    }

    public String getFormatTimeString(int second) {
        // Seconds are truncated. For example, 3725 gives minute 62, hour 1, then minute 2,
        // producing "1小时2分". Under 60 seconds both parts are 0 and nothing is appended.
        int minute = second / 60;
        int hour = minute / 60;
        minute %= 60;
        String time = "";
        if (hour != 0) {
            time = time + hour + "小时";
        }
        if (minute != 0) {
            time = time + minute + "分";
        }
        return time;
    }

    private void showProgressAdvice() {
        mLayoutProgressAdvice.setVisibility(View.VISIBLE);
    }

    public void removeProgressAdvice() {
        mLayoutProgressAdvice.setVisibility(View.GONE);
    }

    public void back(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the geocoder and the route searcher. Each is null-checked because onCreate may
        // return before creating them.
        if (mCoder != null) {
            mCoder.destroy();
        }
        if (mSearch != null) {
            mSearch.destroy();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the saved mode, defaulting to transit. dealMessageByPlanType reads it when the
        // reverse geocode result arrives.
        if (savedInstanceState != null) planType = savedInstanceState.getInt("planType", 0);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("planType", planType);
        // Passes the bundle and this activity to TechTrack.trackBundle after the plan type has
        // been stored.
        TechTrack.trackBundle(outState, this);
    }
}
