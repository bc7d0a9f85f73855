/*
 * Requests region data from the server API named by getApi and, on success, serializes the parsed
 * RegionDataEntity back to JSON with Gson and writes it to a file through RegionDataUtil. Errors
 * are ignored.
 */
package com.selvotec.ptt.base.regionutils;

import com.google.gson.Gson;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;

public class RegionDataApi extends AbsAPIRequestNew<AbsBaseFragment, RegionDataEntity> {

    public RegionDataApi(AbsBaseFragment reference) {
        super(reference);
    }

    @Override
    public Class<RegionDataEntity> getClazz() {
        return RegionDataEntity.class;
    }

    @Override
    public String getApi() {
        return "user_getNewRegionData";
    }

    @Override
    public boolean isNeedReference() {
        return false;
    }

    @Override
    public void onError(AbsBaseFragment absBaseFragment, int type, String content) {

    }

    @Override
    public void onSuccess(AbsBaseFragment absBaseFragment, RegionDataEntity regionDataEntity) {
        // The entity is stored as JSON text, though the file name ends in .xml.
        String regionData = new Gson().toJson(regionDataEntity).toString();
        RegionDataUtil.saveFileFromString(regionData, RegionDataUtil.REGION_DATA_FOLDERAME, "regionData.xml");
    }


}
