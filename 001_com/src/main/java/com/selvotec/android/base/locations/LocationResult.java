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
  private int mLocateResultType = INT_TYPE_LOCATE_SUCCESS;

  /**
   * Reads every field from the location, so a null argument throws; the result type is left
   * unchanged.
   */
  protected void setData(BDLocation location) {
    mBaiduLocation = location;
    mLatitude = location.getLatitude();
    mLongitude = location.getLongitude();
    mCity = location.getCity();
    mProvince=location.getProvince();
  }

  /**
   * 返回定位是否成功
   *
   * @return true表示定位成功，false表示失败
   */
  public boolean isLocationSuccessful() {
    // The result type starts as success and nothing shown changes it, so this returns true unless
    // a subclass sets it.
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
