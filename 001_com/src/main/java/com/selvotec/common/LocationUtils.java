/*
 * Requests location permission from the top activity, then starts a Baidu LocationClient that asks
 * for address details. Each received fix is reported to the stored ILocateCallback. The client is
 * started whether permission is granted or denied. The inner listener reports failure for a null
 * fix, a 0,0 position, or an empty city or province; otherwise it reports success with province,
 * city and district. After setIsLastLocateSucceed(true), further fixes are ignored until it is set
 * back to false.
 */
package com.selvotec.common;

import android.content.Context;

import com.android.comm.utils.permissions.OnPermissionListener;
import com.android.comm.utils.permissions.PermissionUtil;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvotec.android.base.async.HelperFactory;

import org.apache.commons.lang.StringUtils;

public class LocationUtils {
    private Context mContext;
    private LocationClient mLocClient;
    private ILocateCallback callback;
    /**
     * While true, the listener drops every fix; only the setter changes it.
     */
    private Boolean isLastLocateSucceed = false;

    public LocationUtils(Context context) {
        mContext = context;
    }

    /**
     * The callback is stored before the permission request so it is in place when fixes arrive.
     * Each call creates a new client and overwrites mLocClient.
     */
    public synchronized void startLocation(ILocateCallback callback) {
        this.callback = callback;
        PermissionUtil.getInstance().requestLocation(HelperFactory.getInstance().getTopActivity(), new OnPermissionListener() {
            @Override
            public void onGranted() {
                initBDLocationArgs();
            }

            @Override
            public void onDenied() {
                initBDLocationArgs();
            }
        });

    }

    /**
     * Stops only the client most recently created by startLocation.
     */
    public synchronized void stopLocation() {
        if (mLocClient != null) {
            mLocClient.stop();
        }
    }

    public void setIsLastLocateSucceed(Boolean state) {
        isLastLocateSucceed = state;
    }

    private void initBDLocationArgs() {
        if (mContext == null)
            throw new NullPointerException("mContext is Null");

        MyLocationListener myListener = new MyLocationListener();
        mLocClient = new LocationClient(mContext);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        // With address type "all" and addresses enabled, fixes carry the province, city and
        // district that the listener reads.
        option.setAddrType("all");
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    private class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (isLastLocateSucceed)
                return;

            if (location == null) {
                callback.failed(LocationUtils.this);
            } else {
                String city = location.getCity();
                String province = location.getProvince();
                String district = location.getDistrict();
                // Example: latitude 0 and longitude 0 fail even when a city is present; a valid
                // position with an empty province also fails. An empty district still counts as
                // success.
                if ((location.getLatitude() == 0 && location.getLongitude() == 0) || StringUtils.isEmpty(city) || StringUtils.isEmpty(province)) {
                    callback.failed(LocationUtils.this);
                } else {
                    callback.success(LocationUtils.this, province, city, district);
                }
            }
        }
    }
}
