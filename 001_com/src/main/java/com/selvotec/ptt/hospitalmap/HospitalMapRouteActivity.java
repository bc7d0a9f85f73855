/*
 * Shows one chosen travel route to a hospital on a Baidu map and lets the user switch between that
 * map and a step-by-step list. All route data is read from the static array
 * HospitalMapPlanActivity.mItemPlan, which must be filled before this activity starts: index 1
 * holds the route line, index 2 a list of step rows and index 3 the travel mode string. onCreate
 * binds the views, creates the three overlays, draws the selected route on a background thread and
 * fills the list. Button and row clicks move the map and swap which views are visible, while the
 * location listener keeps the my-location marker current and centres the map once, on the first
 * fix.
 */
package com.selvotec.ptt.hospitalmap;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.baidu.mapapi.search.route.WalkingRouteLine;
import com.selvotec.android.R;
import com.selvotec.ptt.base.baidumap.AbsBaseMapActivity;
import com.selvotec.ptt.base.baidumap.overlayutil.DrivingRouteOverlay;
import com.selvotec.ptt.base.baidumap.overlayutil.TransitRouteOverlay;
import com.selvotec.ptt.base.baidumap.overlayutil.WalkingRouteOverlay;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.List;

public class HospitalMapRouteActivity extends AbsBaseMapActivity {
    /**
     * Last fix from the location listener; it stays null until the first fix arrives, which is why
     * the my-location button checks it.
     */
    private BDLocation mylocation = null;
    @InjectView(R.id.map_mylocation)
    Button mBtnMyLocation;
    @InjectView(R.id.map_ListRoute)
    Button mMapHospitalRoute;
    @InjectView(R.id.map_showRoute)
    Button mShowMapRoute;
    @InjectView(R.id.mapHospitalRouteList)
    ListView mMapListView;
    @InjectView(R.id.layoutRouteView)
    LinearLayout mLLRouteView;
    @InjectView(R.id.tv_mapRouteHospitalName)
    TextView mTvMapRouteHospitalName;
    /**
     * Float copies of the latest fix, narrowed from the double values the location provides.
     */
    float latitude, longitude;
    /**
     * Cleared on the first fix, so the map is centred only once and later fixes only move the
     * marker.
     */
    boolean isFirstLoc = true;// 是否首次定位
    // 路线叠加
    TransitRouteOverlay transitRouteOverlay;
    WalkingRouteOverlay walkingRouteOverlay;
    DrivingRouteOverlay drivingRouteOverlay;
    // 3种出行方式
    private static final String TRANSIT = "公交";
    private static final String WALKING = "步行";
    private static final String DRIVING = "驾车";

    @Override
    protected void onCreate() {
        // Views must be bound first, because initRouteList and the click handlers use the injected
        // fields.
        ButterKnife.inject(this);

        initRouteOverlay();// 初始化路线叠加层
        startInitMapThread();// 显示当前出行的路线
        initRouteList();// 显示出行步骤的纵向列表
    }

    // 初始化路线叠加层
    private void initRouteOverlay() {
        // Each overlay draws onto mBaiduMap, inherited from the base map activity, and only one of
        // them is filled later by setMapViewData.
        transitRouteOverlay = new TransitRouteOverlay(mBaiduMap);
        walkingRouteOverlay = new WalkingRouteOverlay(mBaiduMap);
        drivingRouteOverlay = new DrivingRouteOverlay(mBaiduMap);

    }

    // 开启显示路径地图的线程
    private void startInitMapThread() {
        new Thread() {
            @Override
            public void run() {
                // The mode is read before the try block, so only failures inside setMapViewData
                // are caught and printed.
                String type = HospitalMapPlanActivity.mItemPlan[3].toString();
                try {
                    setMapViewData(type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();

    }

    /**
     * Picks the overlay by mode, casts mItemPlan[1] to that mode's route-line type and adds it to
     * the map; an unknown mode draws nothing but still invalidates. postInvalidate is used because
     * this runs on a worker thread.
     */
    private void setMapViewData(String type) {

        if (TRANSIT.equals(type)) {
            TransitRouteLine t = (TransitRouteLine) HospitalMapPlanActivity.mItemPlan[1];
            transitRouteOverlay.setData(t);
            transitRouteOverlay.addToMap();
        } else if (WALKING.equals(type)) {
            walkingRouteOverlay.setData((WalkingRouteLine) HospitalMapPlanActivity.mItemPlan[1]);
            walkingRouteOverlay.addToMap();
        } else if (DRIVING.equals(type)) {
            drivingRouteOverlay.setData((DrivingRouteLine) HospitalMapPlanActivity.mItemPlan[1]);
            drivingRouteOverlay.addToMap();
        }
        mMapView.postInvalidate();
    }

    // 初始化数据列表
    private void initRouteList() {
        // The adapter's rows are the same list object as mItemPlan[2], so a list position maps
        // directly onto an index in routePointAt.
        MapRouteAdapter mapHospitalAdapter = new MapRouteAdapter(this,
                (List<Object[]>) HospitalMapPlanActivity.mItemPlan[2]);
        mMapListView.setAdapter(mapHospitalAdapter);
        mapHospitalAdapter.notifyDataSetChanged();
        mMapListView.setOnItemClickListener(routePointAt);
    }

    private AdapterView.OnItemClickListener routePointAt = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
            // Element 1 of each row is a LatLng. The map moves there and the views switch to the
            // same state showMapRoute sets, except the title text is left unchanged.
            LatLng l = (LatLng) ((List<Object[]>) HospitalMapPlanActivity.mItemPlan[2]).get(arg2)[1];
            changeMapStatusWithLatLng(l);

            mMapListView.setVisibility(View.GONE);
            mLLRouteView.setVisibility(View.VISIBLE);
            mBtnMyLocation.setVisibility(View.VISIBLE);
            mMapHospitalRoute.setVisibility(View.VISIBLE);
            mShowMapRoute.setVisibility(View.GONE);
        }
    };

    /**
     * Dispatches by view id and is reached through the listeners the injector attaches for all
     * four ids.
     */
    @OnClick({R.id.map_mylocation, R.id.map_hospitalLocation, R.id.map_ListRoute, R.id.map_showRoute})
    public void onClick(View v) {
        // The click is passed to the tracing agent before it is dispatched.
        NBSEventTrace.onClickEvent(v);
        switch (v.getId()) {
            case R.id.map_mylocation:
                // 尚未定位成功时不移动地图
                if (mylocation != null) {
                    changeMapStatusWithLatLng(mylocation.getLatitude(), mylocation.getLongitude());
                }
                break;
            case R.id.map_hospitalLocation:
                // mEndPt is the hospital's point, held statically by the plan screen.
                changeMapStatusWithLatLng(HospitalMapPlanActivity.mEndPt);
                break;
            case R.id.map_ListRoute:
                showListRoute();
                break;
            case R.id.map_showRoute:
                showMapRoute();
                break;
            default:
                break;
        }

    }

    /**
     * List mode hides the map panel and the map-only buttons, shows the button that returns to the
     * map and retitles the header; showMapRoute reverses each of these visibility changes.
     */
    private void showListRoute() {
        mLLRouteView.setVisibility(View.GONE);
        mMapListView.setVisibility(View.VISIBLE);
        mBtnMyLocation.setVisibility(View.GONE);
        mMapHospitalRoute.setVisibility(View.GONE);
        mShowMapRoute.setVisibility(View.VISIBLE);
        mTvMapRouteHospitalName.setText("乘车路线");
    }

    private void showMapRoute() {

        mMapListView.setVisibility(View.GONE);

        mLLRouteView.setVisibility(View.VISIBLE);
        mMapHospitalRoute.setVisibility(View.VISIBLE);
        mShowMapRoute.setVisibility(View.GONE);
        mBtnMyLocation.setVisibility(View.VISIBLE);
        mTvMapRouteHospitalName.setText("医院位置");

    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        /**
         * Fixes are ignored once the map view is gone. Otherwise the fix is recorded and pushed as
         * the my-location marker with a fixed direction of 100, and the map is centred only on the
         * first fix.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null)
                return;
            mylocation = location;
            latitude = (float) location.getLatitude();
            longitude = (float) location.getLongitude();
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();

            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                changeMapStatusWithLatLng(location.getLatitude(), location.getLongitude());
            }
        }
    }

    @Override
    protected int getMapViewId() {
        return R.id.bmapsRouteView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_layout_hospital_map_route;
    }

    @Override
    protected BDLocationListener getMyLocationListener() {
        return new MyLocationListenner();
    }

    @Override
    protected boolean isDIYMyLocationMarker() {
        return false;
    }

    /**
     * Closes the screen; the View parameter lets it serve as a click handler.
     */
    public void back(View v) {
        finish();
    }

}
