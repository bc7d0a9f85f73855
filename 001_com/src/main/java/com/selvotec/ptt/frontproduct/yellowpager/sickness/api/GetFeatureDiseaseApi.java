/*
 * Loads one hospital's disease list and sends the result back into FeatureDiseaseFragment. The
 * constructor fixes the request parameters, and getApi and getClazz name the endpoint and the
 * response type. onSuccess or onError then put the fragment into its error, empty or list state.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.api;

import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.DieaseEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment.FeatureDiseaseFragment;

public class GetFeatureDiseaseApi extends AbsAPIRequestNew<FeatureDiseaseFragment,DieaseEntity>{

    /**
     * Only the first page of up to 30 entries is requested, and no later page is asked for here.
     */
    public GetFeatureDiseaseApi(FeatureDiseaseFragment fragment,String hospitalId) {
        super(fragment);
        putParams("hospitalId", hospitalId);
        putParams("pageId","1");
        putParams("pageSize","30");
    }

    @Override
    public Class<DieaseEntity> getClazz() {
        return DieaseEntity.class;
    }

    @Override
    public String getApi() {
        return "hospital_getDiseaseListByHospitalId";
    }

    @Override
    public void onSuccess(FeatureDiseaseFragment fragment, DieaseEntity rsp) {
        // A fragment whose activity is gone, or a null response, is shown as an error rather than
        // as empty.
        if (fragment.getActivity() == null || rsp == null)
        {
            fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
            return;
        }
        // Only a null content list shows the empty layout. An empty but non-null list still goes
        // to initListData.
        if (rsp.content == null){
            fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_EMPTY);
            return;
        }
        fragment.initListData(rsp);
    }

    @Override
    public void onError(FeatureDiseaseFragment fragment, int code, String msg) {
        if (fragment != null)
        {
            fragment.setFragmentStatus(AbsBaseFragment.FRAGMENT_STATUS_ERROR);
        }
        // The server message is toasted even when the fragment is null.
        ToastUtil.longShow(msg);
    }
}
