/*
 * Serves a location interface to other processes over AIDL, wrapping a Baidu LocationClient and
 * reporting each fix as a broadcast. startLocate and stopLocate run on binder threads and post
 * their work to the main looper, so the client is created, started and stopped only inside
 * Runnables on the main thread. startLocate creates the client lazily, restarts it with a single
 * reused listener and asks for address data. LocationListenner then sends a BROADCAST_LOCATE
 * Intent whose status extra tells receivers whether a province and city were found.
 */
package com.selvotec.android.plugin_controller.remote_aidl;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.utils.UtilLog;

import org.apache.commons.lang.StringUtils;

public class ILbsAidlInterfaceImpl extends ILbsAidlInterface.Stub {
    static final  String TAG = "ILbsAidlInterfaceImpl";
    public  static final String BROADCAST_LOCATE = "com.selvotec.android.baidulocation";
    /**
     * Values of the status extra carried by every BROADCAST_LOCATE Intent this class sends.
     */
    public static final int STATUS_NO_PERMISSION = 0;
    public static final int STATUS_FAILED = 1;
    public static final int STATUS_SUCCESS = 2;
    /**
     * Reused across starts; each start sets the address options on it again before passing it to
     * the client.
     */
    private  LocationClientOption mOption = new LocationClientOption();
    private  LocationClient mLocationClient;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private LocationListenner mLocationListenner;//定位监听对象

    @Override
    public void basicTypes(int anInt, long aLong, boolean aBoolean, float aFloat, double aDouble, String aString) throws RemoteException {

    }

    @Override
    public void startLocate() throws RemoteException {
        // This check runs on the binder thread and only skips a needless post. The creation itself
        // is posted, and the second check inside the Runnable keeps two queued posts from making
        // two clients.
        if (mLocationClient == null) {
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mLocationClient == null) {
                        mLocationClient = new LocationClient(SelvotecApplication.getAppContext().getApplicationContext());
                    }
                }
            });
        }
        // Posted after the creation Runnable on the same main-looper queue, so it runs after it
        // and sees the new client.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLocationClient != null) {
                    // When restarting, a running client is stopped and its listener unregistered
                    // first, then the listener is registered again below.
                    if (mLocationClient.isStarted()) {
                        if (mLocationListenner != null) {
                            mLocationClient.unRegisterLocationListener(mLocationListenner);
                        }
                        mLocationClient.stop();
                    }
                    if (mLocationListenner == null) {
                        mLocationListenner = new LocationListenner();
                    }
                    mLocationClient.registerLocationListener(mLocationListenner);
                    if(mOption == null)
                    {
                        mOption = new LocationClientOption();
                    }
                    mOption.setAddrType("all");// 返回的定位结果包含地址信息
                    mOption.setIsNeedAddress(true);// 需要地址信息
                    mLocationClient.setLocOption(mOption);
                    mLocationClient.start();
                }
            }
        });
    }

    @Override
    public void stopLocate() throws RemoteException {
        // Does nothing when the client was never created or is not running.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mLocationClient != null && mLocationClient.isStarted()) {
                    if (mLocationListenner != null) {
                        mLocationClient.unRegisterLocationListener(mLocationListenner);
                    }
                    mLocationClient.stop();
                }
            }
        });

    }

    /**
     * Maps a fix to a status. A null fix, zero latitude with zero longitude, or a null province or
     * city each give STATUS_NO_PERMISSION. An empty province or city gives STATUS_FAILED. Anything
     * else gives STATUS_SUCCESS.
     */
    public class LocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null) {
                // Both coordinates exactly 0 is taken as no usable fix. For example, a fix
                // reported at 0,0 sends STATUS_NO_PERMISSION, not a city.
                if (location.getLatitude() == 0
                        && location.getLongitude() == 0) {
                    Intent intent = new Intent(BROADCAST_LOCATE);
                    intent.putExtra("status", STATUS_NO_PERMISSION);
                    SelvotecApplication.getAppContext().sendBroadcast(intent);
                    UtilLog.d(TAG, "STATUS_NO_PERMISSION");
                } else {
                    if (null != location.getCity()
                            && null != location.getProvince()) {
                        String pro = location.getProvince();
                        String city = location.getCity();

                        // Both values are non-null here, so this catches empty strings. For
                        // example, a province with an empty city sends STATUS_FAILED.
                        if (StringUtils.isEmpty(pro)
                                || StringUtils.isEmpty(city)) {
                            Intent intent = new Intent(BROADCAST_LOCATE);
                            intent.putExtra("status", STATUS_FAILED);

                            UtilLog.d(TAG, "STATUS_FAILED");
                            SelvotecApplication.getAppContext().sendBroadcast(intent);
                        } else {
                            // Only a STATUS_SUCCESS broadcast carries the "province" and "city"
                            // extras; it goes to this app's own package alone.
                            Intent intent = new Intent(BROADCAST_LOCATE);
                            intent.setPackage(SelvotecApplication.getAppContext().getPackageName());
                            intent.putExtra("status", STATUS_SUCCESS);
                            intent.putExtra("province", pro);
                            intent.putExtra("city", city);
                            SelvotecApplication.getAppContext().sendBroadcast(intent);

                            UtilLog.d(TAG, "STATUS_SUCCESS");
                        }
                    } else {
                        Intent intent = new Intent(BROADCAST_LOCATE);
                        intent.putExtra("status", STATUS_NO_PERMISSION);
                        SelvotecApplication.getAppContext().sendBroadcast(intent);
                        UtilLog.d(TAG, "STATUS_NO_PERMISSION");
                    }
                }
            } else {
                Intent intent = new Intent(BROADCAST_LOCATE);
                intent.putExtra("status", STATUS_NO_PERMISSION);
                SelvotecApplication.getAppContext().sendBroadcast(intent);
                UtilLog.d(TAG, "STATUS_NO_PERMISSION");
            }
        }
    }
}
