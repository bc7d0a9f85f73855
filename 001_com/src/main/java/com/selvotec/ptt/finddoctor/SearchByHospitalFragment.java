/*
 * Shows hospitals near a location in a pinned-section list. init injects mPinnedListview and
 * starts in the loading status. onRefresh picks the host activity's current location, or falls
 * back to Beijing. loadData sets the loading status again and queues a GetHospitalByLocationAPI
 * that carries this fragment. The success and error handlers then set the final status and fill
 * the list or show a toast. onDestroyView clears the injected view.
 */
package com.selvotec.ptt.finddoctor;

import com.selvotec.android.base.locations.HospitalLocation;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;

public class SearchByHospitalFragment extends AbsBaseFragment {

    @InjectView(R.id.pinned_listview)
    PinnedSectionListView mPinnedListview;

    @Override
    public void setFragmentType(int what) {

    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        if (getActivity() != null) {
            // The cast requires the host to be a SearchByHospitalActivity; with no activity
            // attached, nothing is loaded at all.
            SearchByHospitalActivity activity = (SearchByHospitalActivity) getActivity();
            HospitalLocation mcurrentLocation = activity.getMcurrentLocation();
            if (mcurrentLocation != null)
                loadData(mcurrentLocation);
            else {
                // The fallback location has only its city set, so a missing current location still
                // sends a request instead of leaving the view loading.
                HospitalLocation loc = new HospitalLocation();
                loc.setCity("北京");
                loadData(loc);
            }
        }
    }

    @Override
    protected void init(Bundle savedInstanceState, View layoutView) {
        ButterKnife.inject(this, layoutView);
        initView();
    }

    /**
     * 设置Fragment状态
     */
    private void initView() {
        // Every loading request starts from status FRAGMENT_STATUS_LOADING; replies later move the view to FRAGMENT_STATUS_EMPTY,
        // FRAGMENT_STATUS_SUCCESS or FRAGMENT_STATUS_ERROR.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
    }


    @Override
    protected int getContentLayout() {
        return R.layout.fragment_search_by_hospital;
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.fragment_search_by_hospital_empty;
    }

    public void loadData(HospitalLocation loc) {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetHospitalByLocationAPI(this, loc));
    }

    public void dealGetHospitalByLocationSuccess(HospitalSearchByLocList data) {
        // Success needs a non-null content list with at least one entry; a null reply or an empty
        // list both end in FRAGMENT_STATUS_EMPTY.
        if (data != null && data.getContent() != null && data.getContent().size() != 0) {
            initPinnedListView(data);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }
    }

    private void initPinnedListView(HospitalSearchByLocList data) {
        // The adapter needs the activity as its Context, so when detached no adapter is bound,
        // although the caller still sets FRAGMENT_STATUS_SUCCESS.
        if (getActivity() != null) {
            mPinnedListview.setShadowVisible(false);
            mPinnedListview.setDivider(null);
            HospitalListAdapter adapter = new HospitalListAdapter(getActivity(), android.R.layout.simple_list_item_1, android.R.id.text1, data);
            mPinnedListview.setAdapter(adapter);

        }
    }


    public void dealGetHospitalByLocationError(int errorCode, String errorMsg) {
        // Errors move the view to status FRAGMENT_STATUS_ERROR and show the server message as a short toast.
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
        ToastUtil.shortShow(errorMsg);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs the generated reset, which nulls mPinnedListview; the next init injects it
        // again from the new layout.
        ButterKnife.reset(this);
    }
}
