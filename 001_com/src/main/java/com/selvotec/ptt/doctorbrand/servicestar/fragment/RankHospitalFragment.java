/*
 * Shows a paged list of doctors ranked for the hospital whose id arrives in the hosting activity's
 * intent extras. init reads the extras and then issues the first request; onNextPage moves mPageId
 * forward before each later request, and onError moves it back if that page fails.
 * GetServiceStarListAPI captures hospitalId and mPageId when it is built, and its callbacks fill
 * mEntityList, set mPageCount and isUpToFresh, and call initView to redraw. mPageId, mPageCount,
 * mEntityList and isUpToFresh are shared state between the fragment and the request callbacks.
 * Tapping a row opens that doctor's home page.
 */
package com.selvotec.ptt.doctorbrand.servicestar.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.doctorbrand.servicestar.activity.RankHospitalActivity;
import com.selvotec.ptt.doctorbrand.servicestar.entity.RankEntity;
import com.selvotec.ptt.doctorbrand.servicestar.item.RankHospitalItem;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class RankHospitalFragment extends AbsBaseDragListFragment {
    private final int FRISTPAGE = 1;
    /**
     * Current 1-based page; it is sent with each request and compared with mPageCount to stop
     * paging.
     */
    private int mPageId = FRISTPAGE;
    /**
     * Total pages reported by the last successful response; it is 0 until the first success, so
     * onNextPage refuses paging until then.
     */
    private int mPageCount;
    private final int PAGESIZE = 15;
    /**
     * Rows from every page loaded so far; page 1 clears it and later pages append to it.
     */
    private List<RankEntity.ContentEntity> mEntityList = new ArrayList<RankEntity.ContentEntity>();
    private RankHospitalActivity mRankHospitalActivity;
    private String hospitalName;
    private String hospitalId;
    /**
     * Set from each response: true when the total record count fits in one page of PAGESIZE.
     */
    private boolean isUpToFresh = false;
    @Override
    protected int getContentLayout() {
        return super.getContentLayout();
    }

    @Override
    protected void onRefresh() {
        initListData();
    }

    @Override
    protected void onFresh() {
    }

    @Override
    protected int getMode() {
        // Returns 4 when isUpToFresh is true and 2 otherwise; onSuccess calls refreshMode() after
        // updating the flag.
        return isUpToFresh ? 4 : 2;
    }

    @Override
    protected void onNextPage() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.brand_common_no_internet);
            pullDone();
            return;
        }
        // With mPageCount 3 and mPageId 3 this stops with a toast, and no request is sent.
        if (mPageId >= mPageCount) {
            ToastUtil.longShow(R.string.brand_common_no_more_data);
            pullDone();
            return;
        }
        // The page is advanced before the request is built, because the request captures mPageId
        // in its constructor.
        mPageId++;
        initListData();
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
        return new RankHospitalItem(HospitalHomeActivity.TYPE_HOSPITAL, getContext());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        // Extras must be read before initListData, because the request constructor reads
        // hospitalId.
        initDate();
        setDivider(null);
        initListData();
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int type) {
        return super.getAbsAdapterItem(type);
    }

    private void initDate() {
        mRankHospitalActivity = (RankHospitalActivity) getActivity();
        if (mRankHospitalActivity != null) {
            hospitalName = mRankHospitalActivity.getIntent().getStringExtra("hospitalName");
            hospitalId = mRankHospitalActivity.getIntent().getStringExtra("hospitalId");
        }
    }

    private void initListData() {
        // When offline, the fragment shows its error state and no request is queued.
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.brand_common_no_internet);
            return;
        }
        GetServiceStarListAPI getServiceStarListAPI = new GetServiceStarListAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getServiceStarListAPI);
    }

    public class GetServiceStarListAPI extends AbsAPIRequestNew<RankHospitalFragment, RankEntity> {

        /**
         * Parameters are fixed at construction, so each page needs a new instance built after
         * mPageId is set.
         */
        public GetServiceStarListAPI(RankHospitalFragment reference) {
            super(reference);
            putParams("hospitalId", hospitalId);
            putParams("pageId", mPageId + "");
            putParams("pageSize", PAGESIZE + "");
        }

        @Override
        public Class<RankEntity> getClazz() {
            return RankEntity.class;
        }

        @Override
        public String getApi() {
            return "hospital_getServiceStarByHospitalId";
        }

        @Override
        public void onSuccess(RankHospitalFragment rankHospitalFragment, RankEntity rankEntity) {
            // An empty first page shows the error state and returns before rows are set or
            // pullDone runs.
            mPageCount = rankEntity.getPageCount();
            if (mPageId == 1) {
                mEntityList.clear();
                if (rankEntity.content == null || rankEntity.content.size() == 0) {
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    return;
                }
            }
            // For example, a recordCount of 15 sets the flag to true, while 16 sets it to false.
            isUpToFresh = rankEntity.getRecordCount() > PAGESIZE ? false : true;
            mEntityList.addAll(rankEntity.content);
            rankHospitalFragment.initView();
            pullDone();
            refreshMode();
        }

        @Override
        public void onError(RankHospitalFragment rankHospitalFragment, int errorCode, String msg) {
            pullDone();
            // A failed first page shows the error state; a failed later page restores mPageId so
            // the next pull asks for the same page again.
            if (mPageId == 1) {
                rankHospitalFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else {
                mPageId--;
                ToastUtil.longShow(msg);
            }
        }
    }

    private void initView() {
        setData(mEntityList);
        // The list scrolls to the top only when page 1 has just been loaded, not after pages are
        // appended.
        if (mPageId == 1) {
            toTop();
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes mEntityList directly to get the doctor id and name.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.brand_common_no_internet);
            return;
        }
        if (mRankHospitalActivity != null) {
            UmengUtil.umengClick(getActivity(), "doctor_servicestar_hospital_list_click");
            DoctorHomeActivity.startActivity(mRankHospitalActivity,
                    mEntityList.get(position).doctorId,
                    mEntityList.get(position).doctorName);
        }
    }

}
