/*
 * Shows one route plan, already chosen elsewhere, on a Baidu map, together with its step list, and
 * follows the user's own location. onCreate reads HospitalMapPlanActivity.mItemPlan, so that array
 * must be filled before launch: index 0 is the hospital name, 1 the plan object, 2 the step list
 * and 3 the plan type string. The three buttons and the list taps switch between map mode and list
 * mode by toggling the same five views. The location listener and the location overlay are
 * switched on in onResume and off in onPause, around start and stop of the application-wide map
 * manager.
 */
package com.selvotec.android.selvotec.activity.hospitalmap;

import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.GeoPoint;
import com.baidu.mapapi.LocationListener;
import com.baidu.mapapi.MKPlanNode;
import com.baidu.mapapi.MKRoutePlan;
import com.baidu.mapapi.MKSearch;
import com.baidu.mapapi.MKTransitRoutePlan;
import com.baidu.mapapi.MapActivity;
import com.baidu.mapapi.MapView;
import com.baidu.mapapi.MyLocationOverlay;
import com.baidu.mapapi.RouteOverlay;
import com.baidu.mapapi.TransitOverlay;
import com.selvotec.android.SelvotecApplication;
import com.selvotec.android.R;
import com.selvotec.android.platform.data.adapter.map.MapRouteAdapter;

import java.util.List;

public class HospitalMapRouteActivity extends MapActivity {
    LocationListener mLocationListener = null;// onResume时注册此listener，onPause时需要Remove
    MyLocationOverlay mLocationOverlay = null; // 定位图层

    private MapView mMapView = null;
    /** 我的当前位置 **/
    private Location mylocation = null;
    String city = "";// 城市名
    MKSearch mSearch = null;// 搜索模块
    private Button mHospitaLocation;// 点击医院定位
    private Button mMapHospitalRoute;// 将地图中路线列表转换为列表
    private Button mShowMapRoute;// 显示地图中路线列表
    private Boolean reflshState = true; // 是否多次刷新地图

    /**
     * 用于显示弹出泡泡图层
     */
    static View mPopView = null;

    // 驾车、步行或公交类型的路线图层
    RouteOverlay routeOverlay;
    TransitOverlay transitOverlay;
    GeoPoint mStartPt;// 开始点经纬度
    GeoPoint mEndPt;// 结束点经纬度
    String hospitalName;// 医院名称
    float latitude; // 纬度
    float longitude; // 经度
    // 路线
    MKPlanNode stNode;
    MKPlanNode enNode;
    Object[] mMapPlan;// 路线方案
    public static Object[] mItemPlan;// 选中路线方案
    ListView listView;// 公交列表
    List<Object[]> mPlanSelect;// 所有路线图列表

    /**
     * 点击移动地图到我的位置
     */
    private View.OnClickListener myLocation = new View.OnClickListener() {
        public void onClick(View v) {
            // Does nothing if no location fix has arrived yet, since mylocation stays null until
            // onLocationChanged runs with a non-null location.
            if (mylocation == null) {
                return;
            }
            // GeoPoint takes integer microdegrees, so degrees are scaled by 1E6 and truncated; for
            // example latitude 39.9151234 becomes 39915123.
            GeoPoint pt1 = new GeoPoint(
                    (int) (mylocation.getLatitude() * 1E6),
                    (int) (mylocation.getLongitude() * 1E6));
            // 移动地图到该点
            mMapView.getController().animateTo(pt1);
        }
    };

    // 改变按钮添加点击事件
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            buttonProcess(view);
        }
    };

    /**
     * 点击查看某路线某一路段
     */
    private AdapterView.OnItemClickListener routePointAt = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
            // Each entry of mItemPlan[2] is an Object[] whose element 1 is that step's GeoPoint;
            // pos lines up with it because the list adapter in onCreate is built from this same
            // list.
            GeoPoint pt1 = (GeoPoint) ((Object[]) ((List) HospitalMapPlanActivity.mItemPlan[2])
                    .get(pos))[1];
            mMapView.getController().animateTo(pt1);
            // Switches back to map mode with the same five visibility changes as the mShowMapRoute
            // branch of buttonProcess, so the two must be kept in step.
            findViewById(R.id.mapHospitalRouteList).setVisibility(View.GONE);
            findViewById(R.id.layoutRouteView).setVisibility(View.VISIBLE);
            findViewById(R.id.map_mylocation).setVisibility(View.VISIBLE);
            findViewById(R.id.map_ListRoute).setVisibility(View.VISIBLE);
            findViewById(R.id.map_showRoute).setVisibility(View.GONE);
        }
    };

    /**
     * 添加点击事件
     *
     * @param view
     */
    private void buttonProcess(View view) {
        // The view is matched by identity against the three stored buttons. List mode hides the
        // map layout and the location and list buttons, and shows only the button that returns to
        // the map.
        if (mMapHospitalRoute.equals(view)) {
            findViewById(R.id.layoutRouteView).setVisibility(View.GONE);
            findViewById(R.id.mapHospitalRouteList).setVisibility(View.VISIBLE);
            findViewById(R.id.map_mylocation).setVisibility(View.GONE);
            findViewById(R.id.map_ListRoute).setVisibility(View.GONE);
            findViewById(R.id.map_showRoute).setVisibility(View.VISIBLE);
        } else if (mShowMapRoute.equals(view)) {
            findViewById(R.id.mapHospitalRouteList).setVisibility(View.GONE);
            findViewById(R.id.layoutRouteView).setVisibility(View.VISIBLE);
            findViewById(R.id.map_mylocation).setVisibility(View.VISIBLE);
            findViewById(R.id.map_ListRoute).setVisibility(View.VISIBLE);
            findViewById(R.id.map_showRoute).setVisibility(View.GONE);
        } else if (mHospitaLocation.equals(view)) {
            mMapView.getController().animateTo(HospitalMapPlanActivity.mEndPt);
        }
    }

    @Override
    protected boolean isRouteDisplayed() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The map manager lives in a static application field and is created and given the key
        // only once. It must exist before initMapActivity below and before onResume and onPause
        // call start and stop on it.
        if (SelvotecApplication.mBMapMan == null) {
            SelvotecApplication.mBMapMan = new BMapManager(getApplication());
            SelvotecApplication.mBMapMan.init(SelvotecApplication.mStrKey, null);
        }
        setContentView(R.layout.layout_hospital_map_route);

        // 添加医院名称
        TextView hospitalName = (TextView) findViewById(R.id.tv_mapRouteHospitalName);
        // Element 0 is cast to String, so mItemPlan must already be set by the plan screen; a null
        // array throws here.
        hospitalName
                .setText((String) HospitalMapPlanActivity.mItemPlan[0]);

        // The shared manager is handed to the activity before the MapView is looked up and before
        // overlays are added to it.
        super.initMapActivity(SelvotecApplication.mBMapMan);
        mMapView = (MapView) findViewById(R.id.bmapsRouteView);
        // 添加定位图层，直接添加到MapView
        mLocationOverlay = new MyLocationOverlay(this, mMapView);
        mLocationOverlay.enableMyLocation(); // 显示我的位置
        mLocationOverlay.enableCompass(); // 显示指南针
        mMapView.getOverlays().add(mLocationOverlay);
        mMapView.setBuiltInZoomControls(true);
        mMapView.getController().setZoom(12);

        // 设置启用内置的缩放控件
        mMapView.setBuiltInZoomControls(true);
        mPopView = getLayoutInflater().inflate(R.layout.popview, null);
        mMapView.addView(mPopView, new MapView.LayoutParams(
                MapView.LayoutParams.WRAP_CONTENT,
                MapView.LayoutParams.WRAP_CONTENT, null,
                MapView.LayoutParams.TOP_LEFT));
        mPopView.setVisibility(View.GONE);

        // 线路图
        routeOverlay = new RouteOverlay(this, mMapView);
        transitOverlay = new TransitOverlay(this, mMapView);

        // 线路节点
        stNode = new MKPlanNode();
        enNode = new MKPlanNode();

        // Replaces the overlay created above, which is disabled and taken off the map first;
        // onPause and onResume toggle this second one.
        mLocationOverlay.disableMyLocation();
        mLocationOverlay.disableCompass();
        mMapView.getOverlays().remove(mLocationOverlay);
        mLocationOverlay = new MyLocationOverlay(this, mMapView);
        mMapView.getOverlays().add(mLocationOverlay);

        // 定位到我的当前位置
        Button myLocationView = (Button) findViewById(R.id.map_mylocation);
        myLocationView.setOnClickListener(myLocation);
        Drawable mark = getResources().getDrawable(R.drawable.iconmarka);
        mark.setBounds(0, 0, mark.getIntrinsicWidth(),
                mark.getIntrinsicHeight());

        // 设置路线图中的路线
        if (((String) HospitalMapPlanActivity.mItemPlan[3]).equals("公交")) {
            transitOverlay.setData(
                    (MKTransitRoutePlan) (HospitalMapPlanActivity.mItemPlan[1]));
            mMapView.getOverlays().add(transitOverlay);
            // Forces a redraw so the newly added overlay shows up without waiting for the user to
            // move the map.
            mMapView.invalidate();
        } else {
            routeOverlay.setData((((MKRoutePlan) HospitalMapPlanActivity.mItemPlan[1])).getRoute(0));
            mMapView.getOverlays().add(routeOverlay);
            mMapView.invalidate();
        }

        /** 路线列表适配器 **/
        MapRouteAdapter rlistAdapter = new MapRouteAdapter(this,(List) HospitalMapPlanActivity.mItemPlan[2]);
        ListView searchListView = (ListView) findViewById(R.id.mapHospitalRouteList);
        searchListView.setAdapter(rlistAdapter);
        // 更新数据
        rlistAdapter.notifyDataSetChanged();
        // 添加路线图中小路段的点击事件
        searchListView.setOnItemClickListener(routePointAt);

        // 显示公交列表
        mMapHospitalRoute = (Button) findViewById(R.id.map_ListRoute);
        mShowMapRoute = (Button) findViewById(R.id.map_showRoute);

        // 添加按钮监听
        mMapHospitalRoute.setOnClickListener(clickListener);
        mShowMapRoute.setOnClickListener(clickListener);

        // 添加医院定位事件
        mHospitaLocation = (Button) findViewById(R.id.map_hospitalLocation);
        mHospitaLocation.setOnClickListener(clickListener);

        // 位置监听，在onResume中注册
        mLocationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // A null fix is ignored and the previous mylocation is kept. Every non-null fix
                // rebuilds mStartPt in microdegrees and animates the map to it, so any panning by
                // the user is undone on each update.
                if (location != null) {
                    latitude = (float) location.getLatitude(); // 纬度
                    longitude = (float) location.getLongitude(); // 经度
                    mylocation = location;
                    // 定位开始点
                    mStartPt = new GeoPoint(
                            (int) (location.getLatitude() * 1E6),
                            (int) (location.getLongitude() * 1E6));
                    // 移动地图到该点
                    mMapView.getController().animateTo(
                            mStartPt);
                    if (reflshState) {
                    }
                }
            }
        };
    }

    @Override
    protected void onPause() {
        // Updates are removed and the overlay's location and compass are turned off before the
        // shared manager is stopped, which is the reverse of the order in onResume.
        SelvotecApplication.mBMapMan.getLocationManager().removeUpdates(
                mLocationListener);
        // 关闭定位图层
        mLocationOverlay.disableMyLocation();
        mLocationOverlay.disableCompass();
        SelvotecApplication.mBMapMan.stop();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // 注册监听函数
        SelvotecApplication.mBMapMan.getLocationManager().requestLocationUpdates(
                mLocationListener);
        // 开启定位图层
        mLocationOverlay.enableMyLocation();
        mLocationOverlay.enableCompass();
        SelvotecApplication.mBMapMan.start();
        super.onResume();
    }
}
