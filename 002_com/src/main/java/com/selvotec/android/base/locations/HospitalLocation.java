package com.selvotec.android.base.locations;

import java.io.Serializable;

/**
 * The app's own location: province (left empty for the four municipalities), city ("" until set,
 * as a province's 全部 leaves it: pages read it unchecked), district ("" until set: the home page
 * trims it unchecked), the coordinates (-1 when unknown), the outcome
 * text msg ("定位成功", "定位失败" …) and whether it stands for a key area (e.g. nationwide).
 */
public class HospitalLocation implements Serializable {

    public static final String MSG_FAIL = "定位失败";

    public String province;
    public String city = "";
    public String district = "";
    public String adCode;
    public String msg;
    public double mLatitude = -1;
    public double mLongitude = -1;
    public boolean isKeyArea;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public boolean isKeyArea() {
        return isKeyArea;
    }

    public void setIsKeyArea(boolean isKeyArea) {
        this.isKeyArea = isKeyArea;
    }

    public boolean isSetKeyArea() {
        return isKeyArea;
    }

    public void setSetKeyArea(boolean isKeyArea) {
        this.isKeyArea = isKeyArea;
    }

    /**
     * True when no usable fix was had.
     */
    public boolean isFail() {
        return MSG_FAIL.equals(msg);
    }
}
