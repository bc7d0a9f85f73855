/*
 * Lists transit, driving or walking route options from the user's current position to a hospital
 * whose coordinates and name come from the intent extras. onCreate binds views, reads the extras,
 * disables the mode button and creates the route searcher. The location listener then builds the
 * start and end nodes and reverse-geocodes the destination to get a city; that callback starts the
 * first transit search. Each route callback goes through dealSearchResult, which turns every route
 * line into an Object[] row, replaces mPlanSelect and rebinds the list. Tapping a row publishes it
 * through the static mItemPlan before opening the route detail screen, and the mode dialog reruns
 * the search with the same nodes.
 */
package com.selvotec.ptt.hospitalmap;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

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
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.TransitRoutePlanOption;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.baidu.mapapi.search.route.WalkingRoutePlanOption;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.baidumap.AbsBaseMapActivity;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own listener for map clicks, route-plan results and geocoder results; only the route
 * and reverse-geocode callbacks do any work.
 */
public class HospitalMapPlanActivity extends AbsBaseMapActivity implements BaiduMap.OnMapClickListener, OnGetRoutePlanResultListener, OnGetGeoCoderResultListener {

    @InjectView(R.id.mapHospitalPlanList)
    ListView mMapHospitalPlanList;

    @InjectView(R.id.tv_mapPlanHospitalName)
    TextView mTvMapPlanHospitalName;

    @InjectView(R.id.map_TrafficType)
    TextView mMapTrafficType;

    @InjectView(R.id.layout_progress_advice)
    FrameLayout mLayoutProgressAdvice;

    View mPopView = null;
    /**
     * True until the first location fix arrives, so the map is centred on the user only once.
     */
    boolean isFirstLoc = true;
    private BDLocation mylocation = null;
    /**
     * While true, every location fix rebuilds both plan nodes and issues a new reverse geocode.
     * The reverse-geocode callback sets it false after the first lookup that yields a city, so
     * later fixes only move the location marker.
     */
    private Boolean reflshState = true;
    RoutePlanSearch mSearch = null;
    MapPlanAdapter mapPlanAdapter;
    /**
     * Built in the location listener; every search call reads them, so no search runs before the
     * first fix.
     */
    PlanNode enNode, stNode;
    /**
     * Row layout: 0 header text, 1 the route line object, 2 a list of {instruction, exit location}
     * step pairs, 3 mode label, 4 StringBuffer summary.
     */
    Object[] mMapPlan;
    GeoCoder mCoder = null;
    /**
     * One row per route line, in the order the search returned them; the list adapter is built
     * from this.
     */
    List<Object[]> mPlanSelect;

    /**
     * Set from the intent extras in handleIntent and used as the end node of every search.
     */
    public static LatLng mEndPt;  //目的地的坐标点

    /**
     * Holds the row last tapped in the list. It is assigned just before the detail screen starts
     * and, being static, outlives this activity.
     */
    public static Object[] mItemPlan;

    Dialog dialog;

    /**
     * Filled only by the reverse-geocode callback; transit searches pass it as their city, which
     * is why the mode button stays disabled until it is known.
     */
    String cityName;
    String hospitalName;
    /**
     * Float copies of the latest fix's coordinates.
     */
    float latitude;
    float longitude;

    /**
     * Order matters: views must be injected before any field is used, and handleIntent must run
     * before initData, which shows hospitalName. initOthers creates mCoder, which the location
     * listener calls.
     */
    @Override
    protected void onCreate() {
        ButterKnife.inject(this);

        initHeader();

        handleIntent();

        initData();

        initOthers();

        startPlan();
    }

    /**
     * The header takes list position 0, so every plan row sits one position later than its index
     * in mPlanSelect.
     */
    private void initHeader() {
        View header = getLayoutInflater().inflate(R.layout.ptt_activity_hospitalmapplan_header,null);

        mMapHospitalPlanList.addHeaderView(header);
    }

    private void handleIntent() {
        // Missing extras make getExtras() return null and this line throw; an absent coordinate
        // key reads as 0.0.
        mEndPt = new LatLng(getIntent().getExtras().getDouble("hospitalLatitude"),
                getIntent().getExtras().getDouble("hospitalLongitude"));

        hospitalName = getIntent().getExtras().getString("hospitalName");
    }

    /**
     * Fills both the hospital name label and the info line, which the mode handlers later rewrite
     * per mode.
     */
    private void initData() {
        //显示医院名称
        mTvMapPlanHospitalName.setText(hospitalName);
        ((TextView) findViewById(R.id.hospitalmap_plan_info)).setText("从您的位置到" + hospitalName + "的乘车方案");
    }

    /**
     * Disables the mode button until a city name is known, since transit searches need it.
     */
    private void initOthers() {
        //设置地图点击监听
        mBaiduMap.setOnMapClickListener(this);
        //初始化地理编码
        mCoder = GeoCoder.newInstance();
        mCoder.setOnGetGeoCodeResultListener(this);

        //初始化popviw,默认不显示
        mPopView = getLayoutInflater().inflate(R.layout.layout_popview, null);
        mPopView.setVisibility(View.GONE);

        //初始化交通按钮,必须等待当前城市名获取成功后才能使用
        mMapTrafficType.setEnabled(false);
    }

    private void startPlan() {
        // Offline, only a toast is shown, but the searcher is still created below, so later mode
        // switches always find a non-null mSearch.
        if (NetWorkUtils.isNetworkConnected()) {
            //开启加载条
            showProgressAdvice();
        } else {
            ToastUtil.shortShow(R.string.no_internet);
        }
        //实例化路线规划检索对象
        mSearch = RoutePlanSearch.newInstance();
        // Results come back through the three onGet*RouteResult callbacks below.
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

    //定位监听
    @Override
    protected BDLocationListener getMyLocationListener() {
        return new MyLocationListenner();
    }

    /**
     * Only the traffic-type id is handled; the binding class also routes taps on that view here.
     */
    @OnClick({R.id.map_TrafficType})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.map_TrafficType:
                trafficTypeSelectDialog();
                break;
        }
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        // All three route callbacks funnel into the same handler, which splits them again by
        // runtime type.
        dealSearchResult(walkingRouteResult);
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {
        dealSearchResult(transitRouteResult);
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        dealSearchResult(drivingRouteResult);
    }

    /**
     * A null result or any error code other than NO_ERROR hides the spinner, shows a "no result"
     * toast and returns, leaving the previous rows on screen. On success the result is dispatched
     * by type; for example a TransitRouteResult goes to dealTransitRouteResult.
     */
    private void dealSearchResult(SearchResult result) {
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            removeProgressAdvice();
            Toast.makeText(HospitalMapPlanActivity.this, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
            return;
        }
        if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
            removeProgressAdvice();
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            if (result instanceof WalkingRouteResult) {
                WalkingRouteResult walkingRouteResult = (WalkingRouteResult) result;
                dealWalkingRouteResult(walkingRouteResult);
            } else if (result instanceof TransitRouteResult) {
                TransitRouteResult transitRouteResult = (TransitRouteResult) result;
                dealTransitRouteResult(transitRouteResult);
            } else if (result instanceof DrivingRouteResult) {
                DrivingRouteResult drivingRouteResult = (DrivingRouteResult) result;
                dealDrivingRouteResult(drivingRouteResult);
            }
        }
    }

    //步行
    private void dealWalkingRouteResult(WalkingRouteResult walkingRouteResult) {
        // A fresh list each time, so the rows of the previous mode are replaced rather than
        // appended to.
        mPlanSelect = new ArrayList<Object[]>();
        List<WalkingRouteLine> routeLines = walkingRouteResult.getRouteLines();
        int size = routeLines.size();

        for (int i = 0; i < size; i++) {
            List<Object[]> listStepContent = new ArrayList<Object[]>();
            StringBuffer lineContent = new StringBuffer();

            List<WalkingRouteLine.WalkingStep> steps = routeLines.get(i).getAllStep();
            int stepSize = steps.size();

            for (int j = 0; j < stepSize; j++) {
                // Each step becomes a pair of its instruction text and the location of its exit
                // point.
                Object[] routeDetial = new Object[]{
                        steps.get(j).getInstructions(),
                        steps.get(j).getExit().getLocation()
                };
                listStepContent.add(routeDetial);
            }

            int second = routeLines.get(i).getDuration();
            String time = getFormatTimeString(second);

            // Distance in metres is rounded to two decimals of a kilometre: 12345 m gives 12.345,
            // times 100 is 1234.5, rounded to 1235, divided by 100.0 gives 12.35, shown as
            // "12.35公里".
            lineContent.append(time + " | " + Math.round(routeLines.get(i).getDistance() / 1000.0 * 100) / 100.0 + "公里");

            // For walking rows, both the header and the label read "walk", and the summary holds
            // time and distance.
            mMapPlan = new Object[]{"步行", routeLines.get(i), listStepContent, "步行", lineContent};

            mPlanSelect.add(mMapPlan);
        }
        updateData();
        removeProgressAdvice();
    }

    //公交
    private void dealTransitRouteResult(TransitRouteResult transitRouteResult) {
        mPlanSelect = new ArrayList<Object[]>();
        List<TransitRouteLine> routeLines = transitRouteResult.getRouteLines();
        int size = routeLines.size();
        for (int i = 0; i < size; i++) {

            List<Object[]> listStepRoute = new ArrayList<Object[]>();
            StringBuffer lineContent = new StringBuffer();

            List<TransitRouteLine.TransitStep> steps = routeLines.get(i).getAllStep();
            int stepSize = steps.size();
            // Counts steps that carry vehicle info so that only the first vehicle title lacks an
            // arrow; titles A then B build "A->B". Steps without vehicle info add nothing to the
            // summary.
            int busStopFlag = 0;

            for (int j = 0; j < stepSize; j++) {
                String instructions = steps.get(j).getInstructions();
                Object[] routeDetial = new Object[]{
                        instructions,
                        steps.get(j).getExit().getLocation()
                };
                listStepRoute.add(routeDetial);

                VehicleInfo searchStosBusInfo = steps.get(j).getVehicleInfo();
                if (searchStosBusInfo != null) {
                    String searchBus;
                    searchBus = searchStosBusInfo.getTitle();
                    busStopFlag += 1;
                    if (busStopFlag != 1) {
                        searchBus = "->" + searchBus;
                    }
                    lineContent.append(searchBus);
                }
            }

            int second = routeLines.get(i).getDuration();
            String time = getFormatTimeString(second);
            // Unlike the walking and driving rows, a transit row puts time and distance in slot 0,
            // and its summary in slot 4 is the chain of vehicle titles.
            mMapPlan = new Object[]{time + " | " + Math.round(transitRouteResult.getRouteLines().get(i).getDistance() / 1000.0 * 100) / 100.0 + "公里",
                    transitRouteResult.getRouteLines().get(i), listStepRoute, "公交", lineContent};
            mPlanSelect.add(mMapPlan);
        }
        updateData();
        removeProgressAdvice();
    }

    //驾车
    private void dealDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
        mPlanSelect = new ArrayList<Object[]>();

        List<DrivingRouteLine> routeLines = drivingRouteResult.getRouteLines();
        int size = routeLines.size();

        for (int i = 0; i < size; i++) {

            List<Object[]> listStepContent = new ArrayList<Object[]>();
            StringBuffer lineContent = new StringBuffer();

            List<DrivingRouteLine.DrivingStep> steps = routeLines.get(i).getAllStep();
            int stepSize = steps.size();

            //获取每一步的路线指示和位置信息
            for (int j = 0; j < stepSize; j++) {
                Object[] routeDetial = new Object[]{
                        steps.get(j).getInstructions(),
                        steps.get(j).getExit().getLocation()
                };

                listStepContent.add(routeDetial);

            }

            int second = routeLines.get(i).getDuration();
            String time = getFormatTimeString(second);

            lineContent.append(time + " | " + Math.round(routeLines.get(i).getDistance() / 1000.0 * 100) / 100.0 + "公里");

            // Driving rows use the same slot layout as walking rows, with time and distance in the
            // summary.
            mMapPlan = new Object[]{"驾车行驶", drivingRouteResult.getRouteLines().get(i), listStepContent, "驾车", lineContent};

            mPlanSelect.add(mMapPlan);

        }
        updateData();
        removeProgressAdvice();
    }

    /**
     * Builds a new adapter over the current mPlanSelect on every result and reattaches the item
     * listener.
     */
    private void updateData() {
        mapPlanAdapter = new MapPlanAdapter(HospitalMapPlanActivity.this, mPlanSelect);
        mMapHospitalPlanList.setAdapter(mapPlanAdapter);
        mMapHospitalPlanList.setOnItemClickListener(mPlanOnitemListener);
        mapPlanAdapter.notifyDataSetChanged();
    }

    /**
     * Converts seconds to hours and minutes, dropping leftover seconds. For example, 3725 s gives
     * 1 h and 2 min ("1小时2分"), and 3600 s gives "1小时". Any value under 60 gives an empty string.
     */
    public String getFormatTimeString(int time) {
        int hours = time / 60 / 60;
        int minutes = time / 60 % 60;
        String timeString = "";

        if (hours != 0) {
            timeString += hours + "小时";
        }
        if (minutes != 0) {
            timeString += minutes + "分";
        }
        return timeString;
    }

    /**
     * Map clicks and POI clicks are ignored; returning false leaves POI taps unhandled.
     */
    @Override
    public void onMapClick(LatLng latLng) {
    }

    @Override
    public boolean onMapPoiClick(MapPoi mapPoi) {
        return false;
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
    }

    /**
     * When no city can be read, the button stays disabled and no search starts. Otherwise it
     * stores the city, enables the mode button through the same view as mMapTrafficType, starts
     * the default transit search and stops further geocoding from location fixes.
     */
    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if (reverseGeoCodeResult == null || reverseGeoCodeResult.getAddressDetail() == null
                || reverseGeoCodeResult.getAddressDetail().city == null) {
            return;
        }

        cityName = reverseGeoCodeResult.getAddressDetail().city;
        //显示方式切换按钮
        findViewById(R.id.map_TrafficType).setEnabled(true);
        //默认以公交的方式搜索
        mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).city(cityName).to(enNode));

        reflshState = false;
    }

    /**
     * Builds a new dialog on each tap and keeps it in a field so selectPlan can dismiss it after a
     * mode is chosen.
     */
    private void trafficTypeSelectDialog() {
        dialog = new Dialog(HospitalMapPlanActivity.this, R.style.AlertDialogStyle);
        View view = View.inflate(this, R.layout.ptt_dialog_hospitalmap_mapplan, null);
        dialog.setContentView(view);

        view.findViewById(R.id.ll_transit).setOnClickListener(transitPlan);
        view.findViewById(R.id.ll_driving).setOnClickListener(drivingPlan);
        view.findViewById(R.id.ll_walking).setOnClickListener(walkingPlan);

        dialog.show();
    }

    /**
     * Each of the three dialog listeners reports the click to the event tracer and then runs one
     * mode's search.
     */
    private View.OnClickListener transitPlan = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            selectTransitPlan();
        }
    };

    private View.OnClickListener drivingPlan = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            selectDrivingPlan();
        }
    };

    private View.OnClickListener walkingPlan = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NBSEventTrace.onClickEvent(view);
            selectWalkingPlan();
        }
    };

    //公交换乘
    private void selectTransitPlan() {
        // The transit search needs both nodes and cityName. All three modes are reachable only
        // after the button is enabled, which happens once those values exist.
        selectPlan();
        mSearch.transitSearch(new TransitRoutePlanOption().from(stNode).city(cityName).to(enNode));
        ((TextView) findViewById(R.id.hospitalmap_plan_info)).setText("从您的位置到" + hospitalName + "的乘车方案");
    }

    //驾车
    private void selectDrivingPlan() {
        selectPlan();
        // Driving and walking searches take no city, only the two nodes.
        mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).to(enNode));

        ((TextView) findViewById(R.id.hospitalmap_plan_info)).setText("从您的位置到" + hospitalName + "的驾车方案");
    }

    //步行
    private void selectWalkingPlan() {
        selectPlan();
        mSearch.walkingSearch(new WalkingRoutePlanOption().from(stNode).to(enNode));
        ((TextView) findViewById(R.id.hospitalmap_plan_info)).setText("从您的位置到" + hospitalName + "的步行方案");
    }

    //公共处理
    private void selectPlan() {
        dialog.dismiss();
        //重新打开progressbar
        if (NetWorkUtils.isNetworkConnected()) {
            //开启进度条
            showProgressAdvice();
        } else {
            ToastUtil.shortShow(R.string.no_internet);
        }
    }

    //点击列表条目事件
    private AdapterView.OnItemClickListener mPlanOnitemListener = new AdapterView.OnItemClickListener() {
        // Position 0 is the header and is ignored. Plan rows map to position-1; for example,
        // position 2 reads mPlanSelect.get(1). The size check skips taps on an empty list.
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //第一个item为头，传position-1

            if (position == 0) {
                return;
            }

            if (mPlanSelect.size() == 0) {
                return;
            }
            mItemPlan = mPlanSelect.get(position - 1);
            //跳转到登乘详细界面
            Intent intent = new Intent(HospitalMapPlanActivity.this, HospitalMapRouteActivity.class);
            startActivity(intent);
        }
    };

    //显示加载框
    private void showProgressAdvice() {
        mLayoutProgressAdvice.setVisibility(View.VISIBLE);
    }

    //取消加载条
    public void removeProgressAdvice() {
        mLayoutProgressAdvice.setVisibility(View.GONE);
    }

    /**
     * On each fix it updates the location marker and centres the map on the first fix. While
     * reflshState is true, it also rebuilds the nodes from the fix and the destination and
     * reverse-geocodes the destination, so the city used for transit is the hospital's city.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes arriving after the map view is gone, or null fixes, are dropped before any
            // state changes.
            if (location == null || mMapView == null)
                return;

            mylocation = location;

            latitude = (float) location.getLatitude();
            longitude = (float) location.getLongitude();

            // The marker's accuracy circle uses the fix radius, and its direction is fixed at 100.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);

            if (isFirstLoc) {
                isFirstLoc = false;
                changeMapStatusWithLatLng(location.getLatitude(),
                        location.getLongitude());
            }

            // The start node uses this fix's coordinates; the end node always uses mEndPt from the
            // intent.
            if (reflshState) {
                //默认以公交的方式搜索
                stNode = PlanNode.withLocation(new LatLng(mylocation.getLatitude(), mylocation.getLongitude()));
                enNode = PlanNode.withLocation(mEndPt);
                //根据坐标获得城市信息
                mCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mEndPt));
            }
        }

    }

    /**
     * Closes the screen; takes a View so it can be wired as a click handler.
     */
    public void back(View v) {
        finish();
    }

    /**
     * Releases the geocoder and route searcher and nulls them before the base class tears down the
     * rest.
     */
    @Override
    protected void onDestroy() {
        if (mCoder != null) {
            mCoder.destroy();
            mCoder = null;
        }
        if (mSearch != null) {
            mSearch.destroy();
            mSearch = null;
        }
        super.onDestroy();
    }
}
