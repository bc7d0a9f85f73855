/*
 * Shows one hospital's featured-disease list. init binds the views, reads hospitalId and
 * hospitalName from the host activity's intent and starts the load. GetFeatureDiseaseApi then
 * calls back either setFragmentStatus or initListData, which fills the ListView through
 * DieaseAdapter. onResume and onPause report the same page key through UmengUtil.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sickness.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.DieaseAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.api.GetFeatureDiseaseApi;
import com.selvotec.ptt.frontproduct.yellowpager.sickness.entity.DieaseEntity;

public class FeatureDiseaseFragment extends AbsBaseFragment {

    private String mHospitalId;
    private String mHospitalName;
    /**
     * Public so that the generated injector can assign it directly.
     */
    @InjectView(R.id.lv_feature_disease)
    public ListView mLvFeatureDisease;
    @Override
    protected void init(Bundle b, View contentView) {
        // Must run before the load starts, because initListData writes to mLvFeatureDisease.
        ButterKnife.inject(this, contentView);
        // Either extra may be null if the intent lacks it. The values go unchanged into the
        // request and into the adapter.
        mHospitalId = getActivity().getIntent().getStringExtra("hospitalId");
        mHospitalName = getActivity().getIntent().getStringExtra("hospitalName");
        getFeatureDiseaseListData();
    }


    private void getFeatureDiseaseListData() {
        // Without a network no request is sent; the fragment shows the error state and a toast.
        if(NetWorkUtils.isNetworkConnected()){
            // The result arrives later through GetFeatureDiseaseApi.onSuccess or onError, which
            // set this fragment's status.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetFeatureDiseaseApi(this,mHospitalId));
        }
        else{
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.customRectangleShow(R.string.no_internet);
        }
    }

    /**
     * Called by GetFeatureDiseaseApi.onSuccess once the content list is non-null. Each call builds
     * a fresh adapter, replacing any earlier rows.
     */
    public void initListData(DieaseEntity entity) {
        DieaseAdapter adapter = new DieaseAdapter(getActivity(), entity.content,mHospitalName,mHospitalId);
        mLvFeatureDisease.setAdapter(adapter);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_feature_disease_fragment_layout;
    }

    @Override
    protected int getEmptyLayout() {
        // This layout is shown when the response's content list is null.
        return R.layout.biz_fragment_doc_list_empty;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause uses the same key, so the two calls stay paired.
        UmengUtil.umengOnFragmentResume(this, "hospitalpage_characteristicsdiseasepage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "hospitalpage_characteristicsdiseasepage");

    }
}
