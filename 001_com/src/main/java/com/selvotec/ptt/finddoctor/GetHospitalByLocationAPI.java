/*
 * Builds the hospital-list request from a location, sending only the province, city and district
 * that are not blank. The response is parsed as HospitalSearchByLocList and passed to the
 * fragment's success or error handler.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.UtilLog;

import org.apache.commons.lang.StringUtils;

public class GetHospitalByLocationAPI extends AbsAPIRequestNew<SearchByHospitalFragment, HospitalSearchByLocList> {

    public GetHospitalByLocationAPI(SearchByHospitalFragment context, HospitalLocation location) {
        super(context);
        String province = location.getProvince();
        String city = location.getCity();
        String district = location.getDistrict();
        UtilLog.d(":nht...",province+city+district);
        if (!StringUtils.isBlank(province)) {
            putParams("province", province);
        }
        if (!StringUtils.isBlank(city)) {
            putParams("city", city);
        }
        // District is sent only when it ends with the suffix character and is cut before the first
        // occurrence of it, so "X" plus the suffix is sent as "X"; any other district value is
        // left out.
        if (!StringUtils.isBlank(district) && district.endsWith("区")) {
            district = district.substring(0, district.indexOf("区"));
            putParams("district", district);
        }
    }


    @Override
    public Class<HospitalSearchByLocList> getClazz() {
        return HospitalSearchByLocList.class;
    }

    @Override
    public String getApi() {
        return "hospital_getHospitalList";
    }

    @Override
    public void onSuccess(SearchByHospitalFragment searchByHospitalFragment, HospitalSearchByLocList hospitalListEntity) {
        searchByHospitalFragment.dealGetHospitalByLocationSuccess(hospitalListEntity);
    }

    @Override
    public void onError(SearchByHospitalFragment searchByHospitalFragment, int errorCode, String msg) {
        searchByHospitalFragment.dealGetHospitalByLocationError(errorCode, msg);
    }
}
