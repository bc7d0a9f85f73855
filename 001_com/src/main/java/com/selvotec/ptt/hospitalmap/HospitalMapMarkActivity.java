/*
 * Shows one hospital on a Baidu map. A static starter puts latitude, longitude and name into an
 * Intent; onCreate reads them back, sets the static mEndPt, adds a marker for it and moves the map
 * there. A location listener keeps the user's latest fix for the my-location button. Both the
 * route button and a tap on the marker's info window open HospitalMapPlanActivity with the same
 * three extras.
 */
package com.selvotec.ptt.hospitalmap;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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
import com.selvotec.ptt.base.baidumap.AbsBaseMapActivity;
import com.selvotec.ptt.base.baidumap.overlayutil.OverlayManager;
import com.networkbench.agent.impl.instrumentation.NBSEventTrace;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:单路线医院地图
 */

public class HospitalMapMarkActivity extends AbsBaseMapActivity {

    /**
     * Both text views are filled by ButterKnife.inject at the start of onCreate and are null
     * before that.
     */
    @InjectView(R.id.tv_mapPlanHospitalName)
    TextView tvMapPlanHospitalName;
    @InjectView(R.id.diary_title_content)
    TextView title;

    /**
     * Float copies of the latest fix, narrowed from the double values the location holds.
     */
    float latitude;
    float longitude;
    String hospitalName;
    /**
     * Inflated once in initData and reused for every info window; its text is replaced on each
     * marker click.
     */
    View mPopView = null; // 点击覆盖物弹出的pop
    double endLatitude, endLongitude;
    /**
     * Static, so every instance shares it, and the most recently created activity's hospital point
     * replaces any earlier one.
     */
    public static LatLng mEndPt;
    /**
     * Null until the listener receives its first fix; myLocationBtnClick shows a failure toast
     * while it is null.
     */
    private BDLocation mylocation = null;
    boolean isFirstLoc = true;
    /**
     * Marker options collected by addMarker and handed to the OverlayManager through
     * getOverlayOptions; each addMarker call appends to this list.
     */
    final List<OverlayOptions> overlayOptions = new ArrayList<>();

    /**
     * Refuses to start with a null activity or without a network connection, and logs or shows a
     * toast instead. The three extra keys must match those read in initLocate and initData.
     */
    public static void startHospitalMapMarkActivity(Activity activity, double hospitalLatitude, double hospitalLongitude, String hospitalName) {
        if (activity == null) {
            UtilLog.e("startHospitalMapMarkActivity:activity is invalid.");
            return;
        }
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
            return;
        }
        Intent in = new Intent(activity, HospitalMapMarkActivity.class);
        in.putExtra("hospitalLatitude", hospitalLatitude);
        in.putExtra("hospitalLongitude", hospitalLongitude);
        in.putExtra("hospitalName", hospitalName);
        activity.startActivity(in);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_layout_hospital_map_mark;
    }

    @Override
    protected void onCreate() {
        // Order matters: inject fills the views that initData writes to, initData sets mEndPt
        // before setHospital places the marker, and changeMapStatusWithLatLng runs last, after the
        // overlay's zoomToSpan.
        ButterKnife.inject(this);
        initData();
        InitMapClick();
        setHospital();
        changeMapStatusWithLatLng(mEndPt);
    }

    private void initData() {
        initTitle();
        initLocate();
        // getExtras returns null for an Intent started without extras, so this line and initLocate
        // throw in that case; a missing name alone gives a null title.
        hospitalName = getIntent().getExtras().getString("hospitalName");
        tvMapPlanHospitalName.setText(hospitalName);

        mPopView = getLayoutInflater().inflate(R.layout.layout_popview, null);
    }

    private void initTitle() {
        title.setText("医院位置");
    }

    private void initLocate() {
        // A missing coordinate reads as 0.0, the default of Bundle.getDouble, so the marker would
        // sit at latitude 0, longitude 0.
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

    @OnClick({R.id.diary_title_back, R.id.map_ListPlan, R.id.map_hospitalLocation, R.id.map_mylocation})
    public void onClick(View v) {
        NBSEventTrace.onClickEvent(v);
        // Only the four ids bound in the injector reach here; any other id falls through with no
        // action.
        switch (v.getId()) {
            case R.id.diary_title_back:
                finish();
                break;
            case R.id.map_mylocation:
                //"我的位置"点击量
                UmengUtil.umengClick(this, "hospitalmapmyaddressclick");
                myLocationBtnClick();
                break;
            case R.id.map_ListPlan:
                //"旅行路线"点击量
                UmengUtil.umengClick(this, "hospitalmaptravelrouteclick");
                jumpToHospitalMapPlanActivity();
                break;
            case R.id.map_hospitalLocation:
                //"医院地址"点击量
                UmengUtil.umengClick(this, "hospitalmaphospitaladdressclick");
                changeMapStatusWithLatLng(mEndPt);
                break;
        }
    }

    private void jumpToHospitalMapPlanActivity() {
        // Passes on the same three extras the activity was started with, so the plan screen shows
        // the same hospital.
        Intent i = new Intent(HospitalMapMarkActivity.this, HospitalMapPlanActivity.class);
        i.putExtra("hospitalLongitude", endLongitude);
        i.putExtra("hospitalLatitude", endLatitude);
        i.putExtra("hospitalName", hospitalName);
        startActivity(i);
    }

    /*
    *@effect:点击我的位置
    */
    private void myLocationBtnClick() {
        if (mylocation != null) {
            // Uses the last fix stored by the listener rather than requesting a new one.
            changeMapStatusWithLatLng(mylocation.getLatitude(), mylocation.getLongitude());
        } else {
            Toast.makeText(this, "定位失败", Toast.LENGTH_SHORT).show();
        }
    }

    private void InitMapClick() {
        mBaiduMap.setOnMapClickListener(new BaiduMap.OnMapClickListener() {
            @Override
            public boolean onMapPoiClick(MapPoi mapPoi) {
                return false;
            }

            @Override
            public void onMapClick(LatLng latLng) {
                // A tap on open map closes the marker's pop and info window; POI taps are not
                // handled and return false.
                mPopView.setVisibility(View.GONE);
                mBaiduMap.hideInfoWindow();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        //"医院位置"页面访问量
        UmengUtil.umengOnActivityPause(this, "hospitalmappage");
    }

    @Override
    protected void onResume() {
        super.onResume();
        //"医院位置"页面访问量
        UmengUtil.umengOnActivityResume(this, "hospitalmappage");
    }

    /**
     * 定位SDK监听函数
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // map view 销毁后不在处理新接收的位置
            if (location == null || mMapView == null) {
                return;
            }
            // The full fix is kept for the my-location button, while the map receives only
            // accuracy, position and a fixed direction of 0.
            mylocation = location;
            latitude = (float) location.getLatitude();
            longitude = (float) location.getLongitude();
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

    /**
     * Adds the hospital marker and zooms to fit: the option is appended to overlayOptions, and an
     * OverlayManager reads that list, is set as the marker click listener and then adds its
     * overlays. The list is a field that keeps earlier options, so a second call hands the manager
     * two markers.
     */
    public void addMarker() {
        BitmapDescriptor bdA = BitmapDescriptorFactory
                .fromResource(R.drawable.ptt_hospitalmap_hospital_marker);

        // With no hospital point the list stays empty and no marker option is added.
        if (null != mEndPt) {
            OverlayOptions option = new MarkerOptions().position(mEndPt)
                    .icon(bdA).title(hospitalName).perspective(true);
            overlayOptions.add(option);
        }
        OverlayManager mOverlay = new OverlayManager(mBaiduMap) {
            @Override
            public boolean onPolylineClick(Polyline polyline) {
                return false;
            }

            @Override
            public boolean onMarkerClick(Marker marker) {
                // The pop shows the marker title, which is the hospitalName set in the options
                // above.
                TextView tv_pop_info = (TextView) mPopView.findViewById(R.id.tv_pop_info);
                tv_pop_info.setText(marker.getTitle());

                // fromView captures the pop as it looks now, so its text must be set before this
                // call.
                BitmapDescriptor bitmap = BitmapDescriptorFactory.fromView(mPopView);
                LatLng ll = marker.getPosition();
                InfoWindow mInfoWindow = new InfoWindow(
                        bitmap,
                        ll,
                        -60,//Y轴向偏移量
                        new InfoWindow.OnInfoWindowClickListener() {
                            @Override
                            public void onInfoWindowClick() {
                                // Tapping the info window opens the route plan with the same
                                // extras as jumpToHospitalMapPlanActivity, then closes the window.
                                Intent i = new Intent(HospitalMapMarkActivity.this, HospitalMapPlanActivity.class);
                                i.putExtra("hospitalLongitude", endLongitude);
                                i.putExtra("hospitalLatitude", endLatitude);
                                i.putExtra("hospitalName", hospitalName);
                                startActivity(i);

                                mPopView.setVisibility(View.GONE);
                                mBaiduMap.hideInfoWindow();
                            }
                        });
                mBaiduMap.showInfoWindow(mInfoWindow);
                Toast.makeText(HospitalMapMarkActivity.this, marker.getTitle(), Toast.LENGTH_SHORT).show();

                return false;
            }

            @Override
            public List<OverlayOptions> getOverlayOptions() {
                return overlayOptions;
            }
        };
        // Registering the manager is what routes marker taps to onMarkerClick above.
        mBaiduMap.setOnMarkerClickListener(mOverlay);
        // 将所有的overlay 添加到地图上
        mOverlay.addToMap();
        mOverlay.zoomToSpan();
    }

    /*
    *@effect:绘制当前医院在地图上的图标
    */
    private void setHospital() {
        final Drawable mImage = getResources().getDrawable(R.drawable.icon_mark);
        mImage.setBounds(0, 0, mImage.getIntrinsicWidth(), mImage.getIntrinsicHeight());

        addMarker();
    }

    public void back(View v) {
        finish();
    }
}
