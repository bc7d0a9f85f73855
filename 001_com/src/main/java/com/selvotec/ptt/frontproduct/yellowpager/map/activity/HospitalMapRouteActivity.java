/*
 * Shows one chosen route to a hospital on a Baidu map, with a list of the route's steps.
 * Everything it draws comes from the static HospitalMapPlanActivity.mItemPlan array: index 3 names
 * the route type, and index 1 holds the route line, which a worker thread draws as an overlay.
 * Index 2 holds the step rows for the list, and element 1 of each row is that step's LatLng.
 * Clicks and list taps move the camera and switch the screen between a map mode and a list mode,
 * while location callbacks feed the my-location marker.
 */
package com.selvotec.ptt.frontproduct.yellowpager.map.activity;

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
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.ptt.frontproduct.yellowpager.map.adapter.MapRouteAdapter;
import com.selvotec.ptt.base.baidumap.overlayutil.DrivingRouteOverlay;
import com.selvotec.ptt.base.baidumap.overlayutil.TransitRouteOverlay;
import com.selvotec.ptt.base.baidumap.overlayutil.WalkingRouteOverlay;

import java.util.ArrayList;
import java.util.List;
import com.selvotec.ptt.base.baidumap.AbsBaseMapActivity;

public class HospitalMapRouteActivity extends AbsBaseMapActivity
{

    TransitRouteOverlay transitRouteOverlay;
    WalkingRouteOverlay walkingRouteOverlay;
    DrivingRouteOverlay drivingRouteOverlay;

    /**
     * Float copies of the latest fix, written by the location listener; they hold less precision
     * than the doubles in mylocation.
     */
    float latitude, longitude; // 获取经度和纬度

    @InjectView(R.id.map_mylocation)
    Button mBtnMyLocation; // 按钮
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

    private static final String TRANSIT = "公交";
    private static final String WALKING = "步行";
    private static final String DRIVING = "驾车";

    /**
     * Latest location fix, null until the first callback arrives; the my-location button does
     * nothing while it is null.
     */
    private BDLocation mylocation = null;

    /**
     * Cleared on the first fix, so the camera jumps to the user only once and later fixes move
     * just the marker.
     */
    boolean isFirstLoc = true;

    @Override
    protected void onCreate()
    {
        // Injection runs first because initRouteList touches mMapListView, and the overlays must
        // exist before the worker thread calls setMapViewData on them.
        if (!mIsFinishing)
        {
            ButterKnife.inject(this);
            initRouteOverlay();
            startInitMapThread();
            initRouteList();
        }
    }

    private void initRouteOverlay()
    {
        transitRouteOverlay = new TransitRouteOverlay(mBaiduMap);
        walkingRouteOverlay = new WalkingRouteOverlay(mBaiduMap);
        drivingRouteOverlay = new DrivingRouteOverlay(mBaiduMap);
    }

    /**
     * Runs setMapViewData off the UI thread, between MobileDispatcher start and end calls. Any
     * exception from it is printed and the route is left undrawn, such as a ClassCastException
     * when mItemPlan[1] does not match the type named in mItemPlan[3].
     */
    private void startInitMapThread() {
        Thread thread = new Thread() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                String routeType = HospitalMapPlanActivity.mItemPlan[3].toString();
                try {
                    setMapViewData(routeType);
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
                MobileDispatcher.IxnodorThreadEnd("java.lang.Thread", "run");
            }

            @Override
            public synchronized void start() {
                MobileDispatcher.IxnodorThreadStart(this);
                super.start();
            }
        };
        thread.start();
    }

    /**
     * Chooses the overlay by comparing the route type with the three Chinese labels. For example,
     * "步行" casts mItemPlan[1] to WalkingRouteLine and adds the walking overlay. A type that
     * matches none adds nothing. postInvalidate is the redraw request that works from this worker
     * thread.
     */
    private void setMapViewData(String routeType)
    {
        if (TRANSIT.equals(routeType))
        {
            transitRouteOverlay.setData((TransitRouteLine) HospitalMapPlanActivity.mItemPlan[1]);
            transitRouteOverlay.addToMap();
        }
        else if (WALKING.equals(routeType))
        {
            walkingRouteOverlay.setData((WalkingRouteLine) HospitalMapPlanActivity.mItemPlan[1]);
            walkingRouteOverlay.addToMap();
        }
        else if (DRIVING.equals(routeType))
        {
            drivingRouteOverlay.setData((DrivingRouteLine) HospitalMapPlanActivity.mItemPlan[1]);
            drivingRouteOverlay.addToMap();
        }
        mMapView.postInvalidate();
    }

    private void initRouteList()
    {
        // The adapter reads the same list object as routePointAt, so a tapped position i maps
        // straight to row i of mItemPlan[2].
        MapRouteAdapter mapHospitalAdapter = new MapRouteAdapter(this, (List<Object[]>) HospitalMapPlanActivity.mItemPlan[2]);
        mMapListView.setAdapter(mapHospitalAdapter);
        mapHospitalAdapter.notifyDataSetChanged();
        mMapListView.setOnItemClickListener(routePointAt);
    }

    // 路线列表点击移动
    private AdapterView.OnItemClickListener routePointAt = new AdapterView.OnItemClickListener()
    {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l)
        {
            // The four callback arguments are packed into a list and handed to
            // MobileDispatcher.monitorListener before the tap is handled.
            List<Object> list = new ArrayList<>();
            list.add(adapterView);
            list.add(view);
            list.add(Integer.valueOf(i));
            list.add(Long.valueOf(l));
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/frontproduct/yellowpager/map/activity/HospitalMapRouteActivity$2", "onItemClick",
                    "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
            // Step row i holds its text at element 0, which MapRouteAdapter shows, and its LatLng
            // at element 1. After moving the camera the screen switches to map mode as
            // showMapRoute does, but the title text is left unchanged.
            LatLng latLng = (LatLng) ((List<Object[]>) HospitalMapPlanActivity.mItemPlan[2]).get(i)[1];
            changeMapStatusWithLatLng(latLng); // 移动地图
            mMapListView.setVisibility(View.GONE);
            mLLRouteView.setVisibility(View.VISIBLE);
            mBtnMyLocation.setVisibility(View.VISIBLE);
            mMapHospitalRoute.setVisibility(View.VISIBLE);
            mShowMapRoute.setVisibility(View.GONE);
        }
    };

    @OnClick({R.id.map_mylocation, R.id.map_hospitalLocation, R.id.map_ListRoute, R.id.map_showRoute})
    public void onClick(View view)
    {
        switch (view.getId())
        {
            case R.id.map_mylocation: // 我的位置
                if (mylocation != null)
                {
                    changeMapStatusWithLatLng(mylocation.getLatitude(), mylocation.getLongitude());
                }
                break;
            case R.id.map_hospitalLocation: // 医院位置
                // mEndPt is the static end point kept by HospitalMapPlanActivity, so this works
                // even before any location fix.
                changeMapStatusWithLatLng(HospitalMapPlanActivity.mEndPt); //直接移动到终点
                break;
            case R.id.map_ListRoute: // 列表路线
                showListRoute();
                break;
            case R.id.map_showRoute: // 地图路线
                showMapRoute();
                break;
        }
    }

    /**
     * List mode hides the route panel and the location and list buttons, shows the button that
     * returns to the map, and retitles the header.
     */
    private void showListRoute()
    {
        mLLRouteView.setVisibility(View.GONE);
        mMapListView.setVisibility(View.VISIBLE);
        mBtnMyLocation.setVisibility(View.GONE);
        mMapHospitalRoute.setVisibility(View.GONE);
        mShowMapRoute.setVisibility(View.VISIBLE);
        mTvMapRouteHospitalName.setText("乘车路线");
    }

    /**
     * Map mode reverses every visibility change made by showListRoute and sets the title back to
     * the hospital label.
     */
    private void showMapRoute()
    {
        mMapListView.setVisibility(View.GONE);
        mLLRouteView.setVisibility(View.VISIBLE);
        mMapHospitalRoute.setVisibility(View.VISIBLE);
        mShowMapRoute.setVisibility(View.GONE);
        mBtnMyLocation.setVisibility(View.VISIBLE);
        mTvMapRouteHospitalName.setText("医院位置");
    }

    @Override
    protected int getMapViewId()
    {
        return R.id.bmapsRouteView;
    }

    @Override
    protected int getLayoutID()
    {
        return R.layout.ptt_layout_hospital_map_route;
    }

    @Override
    protected BDLocationListener getMyLocationListener()
    {
        return new MyLocationListenner();
    }

    @Override
    protected boolean isDIYMyLocationMarker()
    {
        return false;
    }

    public void back(View view)
    {
        finish();
    }

    public class MyLocationListenner implements BDLocationListener {

        /**
         * Each fix is stored and pushed to the map's location layer with its accuracy radius and a
         * fixed direction of 100; only the first fix also recentres the camera.
         */
        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null){
                return;
            }
            mylocation = location;
            latitude = (float) location.getLatitude();
            longitude = (float) location.getLongitude();
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(100).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
                changeMapStatusWithLatLng(location.getLatitude(),location.getLongitude());
            }
        }
    }

}
