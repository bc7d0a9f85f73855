/*
 * Shows a paged list of ranked doctors for one hospital faculty, whose id comes from the hosting
 * RankSectionActivity's intent, and opens a doctor's home page when a row is tapped. init reads
 * that id and then sends the first page request. GetServiceStarListAPI posts the request and calls
 * back on this fragment. Pages are added to mEntityList, which the list shows through
 * RankSectionItem rows. mPageId, mPageCount and isUpToFresh are shared by the pull handlers and
 * the callbacks, and decide the next page, the end of the list and the list mode.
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
import com.selvotec.ptt.doctorbrand.servicestar.activity.RankSectionActivity;
import com.selvotec.ptt.doctorbrand.servicestar.entity.RankEntity;
import com.selvotec.ptt.doctorbrand.servicestar.item.RankSectionItem;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.HospitalHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 科室排行
 */
public class RankSectionFragment extends AbsBaseDragListFragment {
    // 第一页页码
    private final int FRISTPAGE = 1;
    // 页码
    private int mPageId = 1;
    /**
     * Total page count from the latest successful response; onNextPage compares mPageId against it
     * to decide whether another page exists.
     */
    private int mPageCount;
    private final int MPAGESIZE = 15;
    // 医院科室id
    private String hospitalFacultyId;
    private RankSectionActivity mRankSectionActivity;
    private List<RankEntity.ContentEntity> mEntityList = new ArrayList<>();
    /**
     * Set in onSuccess when the server's recordCount fits in one page; getMode reads it after
     * refreshMode is called.
     */
    private boolean isUpToFresh = false;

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
        return new RankSectionItem(HospitalHomeActivity.TYPE_SECTION, getContext());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Status codes seen in this class: FRAGMENT_STATUS_LOADING while loading, FRAGMENT_STATUS_SUCCESS when data is shown, FRAGMENT_STATUS_ERROR
        // for the empty or no-network state.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        // Must run before initListData, because the request constructor reads hospitalFacultyId
        // when it is built.
        initDate();
        setDivider(null);
        initListData();
    }

    private void initDate() {
        mRankSectionActivity = (RankSectionActivity) getActivity();
        if (mRankSectionActivity != null) {
            hospitalFacultyId = mRankSectionActivity.getIntent().getStringExtra("hospitalFacultyId");
        }
    }

    @Override
    protected void onFresh() {

    }

    @Override
    protected int getMode() {
        // Returns 4 when all records fit in one page, and 2 otherwise.
        return isUpToFresh ? 4 : 2;
    }

    @Override
    protected void onNextPage() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.brand_common_no_internet);
            pullDone();
            return;
        }
        // Example: with mPageCount 3 and mPageId 3, the no-more-data toast is shown and no request
        // is sent.
        if(mPageId >=mPageCount){
            ToastUtil.longShow(R.string.brand_common_no_more_data);
            pullDone();
        }else {
            // The page number is raised before the request is built, because the constructor
            // copies mPageId into its params.
            mPageId++;
            initListData();
        }
    }

    private void initListData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.brand_common_no_internet);
        } else {
            GetServiceStarListAPI mGetServiceStarListAPI = new GetServiceStarListAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(mGetServiceStarListAPI);
        }
    }

    @Override
    protected void onRefresh() {
        initListData();
    }

    private void initView() {
        setData(mEntityList);
        // Only a first-page load scrolls back to the top; later pages keep the scroll position
        // while rows are appended.
        if (mPageId == FRISTPAGE) {
            toTop();
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.brand_common_no_internet);
            return;
        }
        if (mRankSectionActivity != null) {
            UmengUtil.umengClick(getActivity(), "doctor_servicestar_hospitaldepartment_list_click");
            // The clicked position indexes mEntityList directly, since the list has no header or
            // footer layout.
            DoctorHomeActivity.startActivity(mRankSectionActivity, mEntityList.get
                    (position).doctorId, mEntityList.get(position).doctorName);
        }
    }

    public class GetServiceStarListAPI extends AbsAPIRequestNew<RankSectionFragment, RankEntity> {

        /**
         * All params are copied from the fragment's fields at construction, so a request always
         * carries the page number as it was when it was created.
         */
        public GetServiceStarListAPI(RankSectionFragment reference) {
            super(reference);
            putParams("hospitalFacultyId", hospitalFacultyId);
            putParams("pageId",mPageId+"");
            putParams("pageSize", MPAGESIZE+"");
        }

        @Override
        public Class<RankEntity> getClazz() {
            return RankEntity.class;
        }

        @Override
        public String getApi() {
            return "hospital_getServiceStarByHospitalFacultyId";
        }

        @Override
        public void onSuccess(RankSectionFragment rankSectionFragment, RankEntity rankEntity) {
            // Every response updates mPageCount, so the end-of-list check follows the latest
            // server value.
            mPageCount = rankEntity.pageInfo.pageCount;
            if(mPageId == FRISTPAGE){
                mEntityList.clear();
                // An empty first page shows the error state and returns early, so pullDone and
                // refreshMode are not called.
                if(rankEntity.content==null || rankEntity.content.size()==0){
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    return;
                }
            }
            // Example: recordCount 12 with page size 15 gives true, so getMode returns 4; a
            // recordCount of 40 gives false and mode 2.
            isUpToFresh = rankEntity.pageInfo.recordCount  > MPAGESIZE ?false:true;
            mEntityList.addAll(rankEntity.content);
            rankSectionFragment.initView();
            pullDone();
            refreshMode();
        }

        @Override
        public void onError(RankSectionFragment rankSectionFragment, int errorCode, String errorMsg) {
            if(mPageId == FRISTPAGE){
                rankSectionFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }else{
                // Undoes the increment made in onNextPage, so the next pull asks for the same page
                // again.
                mPageId--;
                ToastUtil.longShow(errorMsg);
                rankSectionFragment.pullDone();
            }
        }

    }
}
