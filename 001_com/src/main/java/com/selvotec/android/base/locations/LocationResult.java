package com.selvotec.android.base.locations;

import com.baidu.location.BDLocation;

/**
 * 定位结果，封装定位信息以及定位是否成功
 */
public class LocationResult {
  private static final int INT_TYPE_LOCATE_SUCCESS = 1;
  private static final int INT_TYPE_LOCATE_FAILED_PERMISSION = 2;
  private static final int INT_YTPE_LOCATE_FAILED_UNKNOWN = 3;

  private static final String TAG = LocationResult.class.getSimpleName();
  private BDLocation mBaiduLocation = null;
  private double mLatitude, mLongitude;
  private String mCity,mProvince;
  private int mLocateResultType = INT_YTPE_LOCATE_FAILED_UNKNOWN;

  /**
   * Reads every field from the location, so a null argument throws; the result type is success
   * only for a GPS, network or offline fix, as GPSUtil takes them, and a failure otherwise.
   */
  protected void setData(BDLocation location) {
    mBaiduLocation = location;
    mLatitude = location.getLatitude();
    mLongitude = location.getLongitude();
    mCity = location.getCity();
    mProvince=location.getProvince();
    int locType = location.getLocType();
    mLocateResultType = (locType == BDLocation.TypeGpsLocation || locType == BDLocation.TypeNetWorkLocation
        || locType == BDLocation.TypeOffLineLocation) ? INT_TYPE_LOCATE_SUCCESS : INT_YTPE_LOCATE_FAILED_UNKNOWN;
  }

  /**
   * 返回定位是否成功
   *
   * @return true表示定位成功，false表示失败
   */
  public boolean isLocationSuccessful() {
    // The result type starts as a failure and setData sets it from the fix, so this returns true
    // only once a usable fix has been given.
    return (mLocateResultType == INT_TYPE_LOCATE_SUCCESS);
  }

  public int getLocateResultType() {
    return mLocateResultType;
  }

  /**
   * 返回百度定位对象（不推荐使用）
   */
  @Deprecated
  public BDLocation getBaiduLocation() {
    return mBaiduLocation;
  }

  public double getLatitude() {
    return mLatitude;
  }

  public double getLongitude() {
    return mLongitude;
  }

  public String getCity() {
    return mCity;
  }

  public String getProvince() {
    return mProvince;
  }
}
