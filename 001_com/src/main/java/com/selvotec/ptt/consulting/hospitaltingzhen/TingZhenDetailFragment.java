/*
 * Loads the entries returned by the hospital_getHospitalAnnounceByHospitalId call for one hospital
 * and shows them as rows of TingZhenAdapterItem. Both init and onRefresh call initdata, which
 * reads hospitalId from the host intent and queues a GetTingZhenDetailApi. That request's
 * callbacks then set the list data and the fragment status.
 */
package com.selvotec.ptt.consulting.hospitaltingzhen;

import android.os.Bundle;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.consulting.entity.TingZhenEntity;

import java.util.List;

/**
 * 停诊详情
 *
 */
public class TingZhenDetailFragment extends AbsBaseListFragment {

    /**
     * Read from the host intent's hospitalId extra on every load; the request constructor reads it
     * from here.
     */
    private String hospitalId;

    @Override
    protected int getContentLayout() {
        return R.layout.ppt_fragment_tingzhen;
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new TingZhenAdapterItem();
    }

    @Override
    public void setFragmentType(int fragmentType) {
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Shows the loading state before the first request; refreshes go straight to initdata.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        initdata();
    }
    /**
     * 支持刷新
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        initdata();
    }

    private void initdata() {
        // Must be set before the request is built, because its constructor copies this field into
        // the hospitalId parameter.
        hospitalId = getActivity().getIntent().getStringExtra("hospitalId");
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetTingZhenDetailApi(this));
    }

    /**
     * An inner class rather than a static one, so it reads hospitalId and calls the fragment's
     * setData and setFragmentStatus directly instead of through reference.
     */
    public class GetTingZhenDetailApi extends AbsAPIRequestNew<TingZhenDetailFragment, TingZhenEntity> {

        public GetTingZhenDetailApi(TingZhenDetailFragment reference) {
            super(reference);
            putParams("hospitalId", hospitalId);
        }

        @Override
        public Class<TingZhenEntity> getClazz() {
            return TingZhenEntity.class;
        }

        @Override
        public String getApi() {
            return "hospital_getHospitalAnnounceByHospitalId";
        }

        @Override
        public void onSuccess(TingZhenDetailFragment reference, TingZhenEntity result) {
            TingZhenEntity.ContentEntity tingZhenContent = result.getContent();
            // A missing content object, a missing list or zero entries all show the empty state.
            if(null == tingZhenContent ||null == tingZhenContent.getContent() || tingZhenContent.getContent().size() == 0){
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }else{
                // Each inner list becomes one row, with the title first and then its lines.
                List<List<String>> content = tingZhenContent.getContent();
                if(null!=content){
                    setData(content);
                }
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }

        @Override
        public void onError(TingZhenDetailFragment reference, int failCode, String msg) {
            // A failure shows the error state and a toast of the failure message.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.shortShow(msg);
        }
    }

}
