/*
 * Shows a hospital's position on a Baidu map. The hospital's latitude, longitude and name arrive
 * as intent extras; a marker is placed there and the map is centred on it. A location listener
 * keeps the user's latest fix so that a button can recentre on it. Tapping the marker opens an
 * info window with the name, and tapping that window or the route button starts
 * HospitalMapPlanActivity with the same three extras. onCreate fixes the order: views are
 * injected, extras are read into mEndPt, map taps are handled, then the marker is added and the
 * map moved.
 */
package com.selvotec.ptt.frontproduct.yellowpager.map.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.base.baidumap.overlayutil.OverlayManager;

import java.util.ArrayList;
import java.util.List;
import com.selvotec.ptt.base.baidumap.AbsBaseMapActivity;

public class HospitalMapMarkActivity extends AbsBaseMapActivity {

    @InjectView(R.id.diary_title_content)
    TextView title;
    @InjectView(R.id.tv_mapPlanHospitalName)
    TextView tvMapPlanHospitalName;

    /**
     * Static, so it is shared by all instances and set anew by initLocate on each onCreate.
     * addMarker and the hospital-location button both read it.
     */
    public static LatLng mEndPt;
    View mPopView = null;

    /**
     * Null until the listener receives its first fix. While it is null, myLocationBtnClick shows a
     * failure toast instead of moving the map.
     */
    private BDLocation mylocation = null;
    boolean isFirstLoc = true;

    float latitude;
    float longitude;
    double endLatitude;
    double endLongitude;
    String hospitalName;

    /**
     * Filled by addMarker and returned by the OverlayManager. It is never cleared, so each
     * addMarker call appends another marker option to the ones already drawn.
     */
    final List<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();

    /**
     * 页面跳转：到医院地址
     */
    public static void startHospitalMapMarkActivity(Activity activity, double hospitalLatitude, double hospitalLongitude, String hospitalName) {
        // Returns without starting anything if activity is null. It also returns if there is no
        // network, showing a toast first.
        if (activity == null) {
            UtilLog.e("startHospitalMapMarkActivity:activity is invalid.");
            return;
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }

		// These extra keys must match the ones initData and initLocate read.
		Intent intent = new Intent(activity, HospitalMapMarkActivity.class);
		intent.putExtra("hospitalLatitude", hospitalLatitude);
		intent.putExtra("hospitalLongitude", hospitalLongitude);
		intent.putExtra("hospitalName", hospitalName);
		activity.startActivity(intent);
	}

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_layout_hospital_map_mark;
    }

    @Override
    protected void onCreate() {
        // Skips all setup when the base class has flagged the activity as finishing.
        if (mIsFinishing) { // 如果Activity正在退出，不再执行后续语句
            return;
        }
        // Injection must come first, because initData writes to the injected title and
        // hospital-name views.
        ButterKnife.inject(this);
        initData();
        InitMapClick();
        setHospital();
        // Uses mEndPt, which initLocate set inside initData, so this call depends on the order
        // above.
        changeMapStatusWithLatLng(mEndPt);
    }

    private void initData() {
        initTitle();
        initLocate();
        // Bundle.getString gives null for a missing key, which leaves the name view empty and the
        // marker untitled.
        hospitalName = getIntent().getExtras().getString("hospitalName");
        tvMapPlanHospitalName.setText(hospitalName);
        // 弹出窗的实现类
        mPopView = getLayoutInflater().inflate(R.layout.layout_popview, null);
    }

    private void initTitle() {
        title.setText("医院位置");
    }

    private void initLocate() {
        // Bundle.getDouble gives 0.0 for a missing key. With both extras absent, the hospital
        // point becomes latitude 0, longitude 0.
        endLatitude = getIntent().getExtras().getDouble("hospitalLatitude");
        endLongitude = getIntent().getExtras().getDouble("hospitalLongitude");
        mEndPt = new LatLng(endLatitude, endLongitude);
    }

    @Override
    protected int getMapViewId() {
        return R.id.bmapsPlanView;
    }

    @Override
    protected BDLocationListener getMyLocationListener() {
        return new MyLocationListenner();
    }

    /**
     * 定位监听，收到新位置时记录下来并更新地图上的我的位置
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {

            // Ignores null fixes and fixes that arrive once the map view is gone, so mylocation
            // keeps its last value.
            if (location == null || mMapView == null) {
                return;
            }
            mylocation = location;
            // These float copies are less precise than the doubles kept in mylocation. The map and
            // the my-location button use the doubles.
            latitude = (float) location.getLatitude();
            longitude = (float) location.getLongitude();

            // Direction is fixed at 0, so the my-location icon does not rotate. Accuracy is taken
            // from the fix's radius.
            MyLocationData locData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                            // 此处设置开发者获取到的方向信息，顺时针0-360
                    .direction(0).latitude(location.getLatitude())
                    .longitude(location.getLongitude()).build();
            mBaiduMap.setMyLocationData(locData);
            if (isFirstLoc) {
                isFirstLoc = false;
            }
        }
    }

    @OnClick({R.id.diary_title_back, R.id.map_ListPlan, R.id.map_hospitalLocation, R.id.map_mylocation})
    public void onClick(View v) {
        // One handler serves all four views bound in the injector, and the view id decides the
        // action. Each map action first logs a Umeng click event.
        switch (v.getId()) {
            case R.id.diary_title_back:
                finish();
                break;
            case R.id.map_ListPlan:
                UmengUtil.umengClick(HospitalMapMarkActivity.this, "hospitalmaptravelrouteclick");
                jumpToHospitalMapPlanActivity();
                break;
            case R.id.map_hospitalLocation:
                UmengUtil.umengClick(HospitalMapMarkActivity.this, "hospitalmaphospitaladdressclick");
                changeMapStatusWithLatLng(mEndPt);
                break;
            case R.id.map_mylocation:
                UmengUtil.umengClick(HospitalMapMarkActivity.this, "hospitalmapmyaddressclick");
                myLocationBtnClick();
                break;
            default:
                break;
        }
    }


    private void jumpToHospitalMapPlanActivity() {
        Intent intent = new Intent(this, HospitalMapPlanActivity.class);
        intent.putExtra("hospitalLongitude", endLongitude);
        intent.putExtra("hospitalLatitude", endLatitude);
        intent.putExtra("hospitalName", hospitalName);
        startActivity(intent);
    }

    /**
     * Recentres on the last stored fix, using the overload of changeMapStatusWithLatLng that takes
     * latitude and longitude.
     */
    private void myLocationBtnClick() {
        if (mylocation != null) {
            changeMapStatusWithLatLng(mylocation.getLatitude(), mylocation.getLongitude());
        } else {
            ToastUtil.longShow("定位失败");
        }
    }

    private void InitMapClick() {
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            /**
             * 地图单击事件回调函数
             *
             * @param point 点击的地理坐标
             */
            @Override
            public void onMapClick(LatLng point) {
                // A tap on empty map hides both the pop view and any info window that is showing.
                mPopView.setVisibility(View.GONE);
                mBaiduMap.hideInfoWindow();
            }

            /**
             * 地图内 Poi 单击事件回调函数
             *
             * @param mapPoi 点击的 poi 信息
             */
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {

                // Returning false leaves POI taps unhandled here.
                return false;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume report the same page name, so Umeng's page events stay paired.
        UmengUtil.umengOnActivityPause(this, "hospitalmappage");
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "hospitalmappage");
    }

    /**
     * 添加点
     */
    public void addMarker() {
        BitmapDescriptor bdA = BitmapDescriptorFactory.fromResource(R.drawable.ptt_hospitalmap_hospital_marker);
        // With a null mEndPt no marker option is added, but the overlay manager is still created
        // and attached.
        if (mEndPt != null) {
            OverlayOptions ooA = new MarkerOptions().position(mEndPt)
                    .icon(bdA).title(hospitalName).perspective(true);//3D效果，设为false时，点标注会根据地图角度偏移
            overlayOptions.add(ooA);
        }
        /**
         * 对Marker等overlay的操作都需要通过 BaiduMap 对象完成
         * BaiduMap 类对地图画面的可操作包括：切换地图类型、开启交通图、开启热力图、添加overlay、动画移动地图、动画缩放地图、控制地图手势、开启定位图层等。
         */
        OverlayManager overlayManager = new OverlayManager(mBaiduMap) {
            @Override
            public List<OverlayOptions> getOverlayOptions() {
                return overlayOptions;
            }

            @Override
            public boolean onPolylineClick(Polyline polyline) {
                return false;
            }

            /**
             * 覆写此方法以改变默认点击行为
             *
             * @param marker 被点击的 marker
             * @return 是否处理了该点击事件
             */
            @Override
            public boolean onMarkerClick(Marker marker) {
                // The same mPopView is reused on every tap. Its text is set to the marker's title,
                // then the view is rendered into a bitmap for the info window.
                TextView tvPopInfo = (TextView) mPopView.findViewById(R.id.tv_pop_info);
                tvPopInfo.setText(marker.getTitle());
                BitmapDescriptor bitmap = BitmapDescriptorFactory
                        .fromView(mPopView);
                // -60 is passed as the window's vertical offset from the marker position.
                InfoWindow infoWindow = new InfoWindow(bitmap,
                        marker.getPosition(), -60, new InfoWindow.OnInfoWindowClickListener() {
                    @Override
                    public void onInfoWindowClick() {
                        // Starts the same route screen as the route button, then hides the pop
                        // view and the window.
                        Intent intent = new Intent(HospitalMapMarkActivity.this, HospitalMapPlanActivity.class);
                        intent.putExtra("hospitalLongitude", endLongitude);
                        intent.putExtra("hospitalLatitude", endLatitude);
                        intent.putExtra("hospitalName", hospitalName);
                        startActivity(intent);
                        mPopView.setVisibility(View.GONE);
                        mBaiduMap.hideInfoWindow();
                    }
                });
                mBaiduMap.showInfoWindow(infoWindow);
                ToastUtil.longShow(marker.getTitle());
                // Returns false after showing the window and a toast with the marker title.
                return false;
            }
        };
        // The listener must be set for onMarkerClick to run. addToMap then draws the options, and
        // zoomToSpan fits the map view to them.
        mBaiduMap.setOnMarkerClickListener(overlayManager);
        overlayManager.addToMap();
        overlayManager.zoomToSpan();
    }


    /**
     * 设置医院位置
     */
    private void setHospital() {
        Drawable d = getResources().getDrawable(R.drawable.icon_mark);
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        // addMarker relies on mEndPt and hospitalName, which initData set earlier in onCreate.
        addMarker();
    }

    /**
     * Closes the activity, as the title back button does through onClick.
     */
    public void back(View v) {
        finish();
    }
}
