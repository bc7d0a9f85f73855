package com.selvotec.ptt.frontproduct.yellowpager.hospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalSearchByLocListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SearchHospitalForRegisterFragment;

import org.apache.commons.lang.StringUtils;

/**
 * hospital_getHospitalList for the located province, city and district, handed back to the
 * SearchHospitalForRegisterFragment. Blank parts are left out; a district is sent only when it ends in 区,
 * without the 区.
 */
public class GetHospitalByLocationForRegisterAPI extends AbsAPIRequestNew<SearchHospitalForRegisterFragment, HospitalSearchByLocListEntity> {

    public GetHospitalByLocationForRegisterAPI(SearchHospitalForRegisterFragment fragment, HospitalLocation location) {
        super(fragment);
        String province = location.getProvince();
        String city = location.getCity();
        String district = location.getDistrict();
        if (!StringUtils.isBlank(province)) {
            putParams("province", province);
        }
        if (!StringUtils.isBlank(city)) {
            putParams("city", city);
        }
        if (!StringUtils.isBlank(district) && district.endsWith("区")) {
            putParams("district", district.substring(0, district.indexOf("区")));
        }
    }

    @Override
    public Class<HospitalSearchByLocListEntity> getClazz() {
        return HospitalSearchByLocListEntity.class;
    }

    @Override
    public String getApi() {
        return "hospital_getHospitalList";
    }

    @Override
    public void onSuccess(SearchHospitalForRegisterFragment fragment, HospitalSearchByLocListEntity entity) {
        fragment.dealGetHospitalByLocationSuccess(entity);
    }

    @Override
    public void onError(SearchHospitalForRegisterFragment fragment, int errorCode, String msg) {
        fragment.dealGetHospitalByLocationError(errorCode, msg);
    }
}
