/*
 * Paged list of doctors for the disease whose id came with RankDiseaseActivity's intent. init
 * reads that id and sends the first GetServiceStarListAPI request. onNextPage raises mPageId and
 * requests again. The request's callbacks update mPageCount, mEntityList and isUpToRefresh on the
 * fragment before initView pushes the list to the adapter. mPageId is shared state: the request
 * reads it when built, and the callbacks use it to tell the first page from later ones.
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
import com.selvotec.ptt.doctorbrand.servicestar.activity.RankDiseaseActivity;
import com.selvotec.ptt.doctorbrand.servicestar.entity.RankEntity;
import com.selvotec.ptt.doctorbrand.servicestar.item.RankDiseaseItem;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.List;

public class RankDiseaseFragment extends AbsBaseDragListFragment {
    private RankDiseaseActivity mRankDiseaseActivity;
    private String diseaseId;//疾病ID
    private final int FRISTPAGE = 1;//开始页
    private int mPageId = FRISTPAGE;
    /**
     * Sent as pageSize and compared with the total record count to decide isUpToRefresh.
     */
    private final int MPAGESIZE = 15;//一页数量
    private int mPageCount;//总页数
    /**
     * Set after each successful load: true when all records fit in one page, e.g. 10 records with
     * a page size of 15, and false for 40.
     */
    private boolean isUpToRefresh;
    private List<RankEntity.ContentEntity> mEntityList = new ArrayList<>();      //医生列表

    @Override
    protected int getMode() {
        // isUpToRefresh only changes on a successful load, so before the first one this returns 2.
        return isUpToRefresh ? 4 : 2;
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
        return new RankDiseaseItem(getContext());
    }

    @Override
    protected void onRefresh() {
        initListData();
    }

    @Override
    protected void onFresh() {

    }

    @Override
    protected void onNextPage() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.brand_common_no_internet);
            pullDone();
        } else if (mPageId >= mPageCount) {
            ToastUtil.longShow(R.string.brand_common_no_more_data);
            pullDone();
        } else {
            mPageId++;
            initListData();
        }
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Status codes as used here: FRAGMENT_STATUS_LOADING on start, FRAGMENT_STATUS_SUCCESS once data is shown, FRAGMENT_STATUS_ERROR on empty,
        // offline or first-page error.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        // The disease id must be read before the first request, because the request constructor
        // copies it into its parameters.
        initDate();
        setDivider(null);
        initListData();
    }

    /**
     * 获取各种传递数据
     */
    private void initDate() {
        mRankDiseaseActivity = (RankDiseaseActivity) getActivity();
        if (mRankDiseaseActivity != null) {
            diseaseId = mRankDiseaseActivity.getIntent().getStringExtra("diseaseId");
        }
    }

    /**
     * 网络请求
     */
    private void initListData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.brand_common_no_internet);
        } else {
            GetServiceStarListAPI api = new GetServiceStarListAPI(this);
            // Hands the request to the API helper; the result comes back later in onSuccess or
            // onError.
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    /**
     * 获取当前疾病医生列表
     */
    public class GetServiceStarListAPI extends AbsAPIRequestNew<RankDiseaseFragment, RankEntity> {
        public GetServiceStarListAPI(RankDiseaseFragment reference) {
            super(reference);
            putParams("diseaseId", diseaseId);
            // Parameters are fixed when the request is built, so later changes to mPageId don't
            // alter a request already made.
            putParams("pageId", mPageId + "");
            putParams("pageSize", MPAGESIZE + "");
        }

        @Override
        public Class<RankEntity> getClazz() {
            return RankEntity.class;
        }

        @Override
        public String getApi() {
            return "disease_getServiceStarByDiseaseId";
        }

        @Override
        public void onSuccess(RankDiseaseFragment f, RankEntity entity) {
            mPageCount = entity.getPageCount();
            // The first page replaces the list and later pages are appended; an empty first page
            // shows the error state and leaves the list cleared.
            if (mPageId == FRISTPAGE) {
                mEntityList.clear();
                if (entity.content == null || entity.content.size() == 0) {
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    return;
                }
            }
            isUpToRefresh = entity.getRecordCount() > MPAGESIZE ? false : true;
            mEntityList.addAll(entity.content);
            f.initView();
            pullDone();
            refreshMode();
        }


        @Override
        public void onError(RankDiseaseFragment f, int errorCode, String msg) {
            if (mPageId == FRISTPAGE) {
                f.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else {
                // onNextPage raised mPageId before requesting, so a failed later page is rolled
                // back and can be asked for again.
                mPageId--;
                ToastUtil.longShow(msg);
                f.pullDone();
            }
        }

    }

    private void initView() {
        setData(mEntityList);
        // Only a first-page load calls toTop; appended pages don't.
        if (mPageId == FRISTPAGE) {
            toTop();
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.brand_common_no_internet);
        } else {
            if (mRankDiseaseActivity != null) {
                UmengUtil.umengClick(getActivity(),"doctor_servicestar_diseasepage_list_click");
                // position indexes mEntityList directly; the doctor's home screen opens from the
                // host activity with that doctor's id and name.
                DoctorHomeActivity.startActivity(mRankDiseaseActivity, mEntityList.get(position).doctorId,
                        mEntityList.get(position).doctorName);
            }
        }
    }
}
