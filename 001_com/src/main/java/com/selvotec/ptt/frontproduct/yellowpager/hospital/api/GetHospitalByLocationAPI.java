package com.selvotec.ptt.frontproduct.yellowpager.hospital.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.HospitalSearchByLocListEntity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment.SearchByHospitalFragment;

import org.apache.commons.lang.StringUtils;

/**
 * hospital_getHospitalList for the located province, city and district, handed back to
 * SearchByHospitalFragment. Blank parts are left out; a district is sent only when it ends in 区,
 * without the 区.
 */
public class GetHospitalByLocationAPI extends AbsAPIRequestNew<SearchByHospitalFragment, HospitalSearchByLocListEntity> {

    public GetHospitalByLocationAPI(SearchByHospitalFragment fragment, HospitalLocation location) {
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
    public void onSuccess(SearchByHospitalFragment fragment, HospitalSearchByLocListEntity entity) {
        fragment.dealGetHospitalByLocationSuccess(entity);
    }

    @Override
    public void onError(SearchByHospitalFragment fragment, int errorCode, String msg) {
        fragment.dealGetHospitalByLocationError(errorCode, msg);
    }
}
