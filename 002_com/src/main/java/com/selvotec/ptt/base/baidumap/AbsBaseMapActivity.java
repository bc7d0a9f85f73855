package com.selvotec.ptt.base.baidumap;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.selvotec.android.base.activity.AbsBaseActivity;

/**
 * Base of the map pages: finds the MapView getMapViewId() in the layout, shows the user's place
 * and tells getMyLocationListener() where the user is, then calls onCreate(); the map follows the
 * activity's life.
 */
public abstract class AbsBaseMapActivity extends AbsBaseActivity {

    protected MapView mMapView;
    protected BaiduMap mBaiduMap;
    /**
     * The user's last known place, kept by the page's location listener.
     */
    protected BDLocation mylocation;
    private LocationClient mLocationClient;

    @Override
    protected void init() {
        mMapView = (MapView) findViewById(getMapViewId());
        mBaiduMap = mMapView.getMap();
        // A page that draws its own my-location marker turns the map's own location layer off.
        mBaiduMap.setMyLocationEnabled(!isDIYMyLocationMarker());
        mLocationClient = new LocationClient(getApplicationContext());
        BDLocationListener listener = getMyLocationListener();
        if (listener != null) {
            mLocationClient.registerLocationListener(listener);
        }
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        option.setIsNeedAddress(true);
        mLocationClient.setLocOption(option);
        mLocationClient.start();
        onCreate();
    }

    protected abstract int getMapViewId();

    protected abstract BDLocationListener getMyLocationListener();

    /**
     * True when the page draws its own my-location marker.
     */
    protected boolean isDIYMyLocationMarker() {
        return false;
    }

    /**
     * Runs once the map and the location client are set up.
     */
    protected abstract void onCreate();

    protected void changeMapStatusWithLatLng(LatLng latLng) {
        if (latLng != null) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        }
    }

    protected void changeMapStatusWithLatLng(double latitude, double longitude) {
        changeMapStatusWithLatLng(new LatLng(latitude, longitude));
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mLocationClient != null) {
            mLocationClient.stop();
        }
        if (mMapView != null) {
            mBaiduMap.setMyLocationEnabled(false);
            mMapView.onDestroy();
        }
        super.onDestroy();
    }
}
