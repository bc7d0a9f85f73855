package com.selvotec.biz.vip.doctor.api;

import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.biz.vip.doctor.SelectHosAndDocFragment;
import com.selvotec.reservation.vip.doctor.entity.RecomDefaultAreaEntity;

/**
 * Fetches the default area, and the source value decides which fragment callback gets it.
 */
public class RecomDefaultAreaAPI extends
        AbsAPIRequestNew<SelectHosAndDocFragment, RecomDefaultAreaEntity> {
    /**
     * 0 starts default area and location setup, 1 sets only the default area, and any other value
     * ignores the result.
     */
    int source = 0;

    public RecomDefaultAreaAPI(SelectHosAndDocFragment reference, int source) {
        super(reference);
        this.source = source;
    }

    @Override
    public Class<RecomDefaultAreaEntity> getClazz() {
        return RecomDefaultAreaEntity.class;
    }

    @Override
    public String getApi() {
        return "vipdiagnosis_getDefaultArea";
    }

    @Override
    public void onSuccess(SelectHosAndDocFragment target,
                          RecomDefaultAreaEntity data) {
        if (source == 0) {
            target.initDefaultAreaAndBDLocation(data);
        } else if (source == 1) {
            target.initDefaultArea(data);
        }
    }

    /**
     * Errors are ignored, so no default area is applied.
     */
    @Override
    public void onError(SelectHosAndDocFragment target,
                        int errorCode, String errorMsg) {
    }
}
