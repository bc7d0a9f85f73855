/*
 * Shows a paged list of service-star doctors for one hospital department, whose id is taken from
 * the host activity's intent. init shows the loading status and sends the first request. Each
 * GetServiceStarListAPI captures hospitalFacultyId and mPageId when it is created, so onNextPage
 * raises mPageId before calling initListData. Successful pages go into mEntityList, which is
 * cleared only for the first page. That list is handed to setData and indexed on row clicks, and
 * the page count read from the response's pageInfo bounds further paging.
 */
package com.selvotec.ptt.consulting.doctorservicestar.fragment;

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
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.consulting.doctorservicestar.activity.SectionServiceListActivity;
import com.selvotec.ptt.consulting.doctorservicestar.adapteritem.ServiceStarListItem;
import com.selvotec.ptt.consulting.doctorservicestar.entity.ServiceStarDoctorEntity;
import com.selvotec.ptt.consulting.hospitalmessage.HospitalHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 特色服务-服务之星(科室页)
 */
public class SectionServiceListFragment extends AbsBaseDragListFragment {
    //科室id
    private String hospitalFacultyId;
    //服务之星科室选中的activity
    private SectionServiceListActivity mSectionServiceListActivity;
    //从第一页开始
    private final int FRISTPAGE = 1;
    //页码
    private int mPageId = FRISTPAGE;
    //总页码
    private int mPageCount;
    //每页的数量
    private final int MPAGESIZE = 15;
    //服务之星实体类
    private List<ServiceStarDoctorEntity.ContentEntity> mEntityList;
    //是否上拉刷新
    private boolean isUpToFresh=false;
    /**
     * The list is built once and reused for every page, so rows from earlier pages stay until a
     * first-page response clears it.
     */
    public SectionServiceListFragment(){
        mEntityList = new ArrayList<>();
    }
    @Override
    protected void onFresh() {
    }

    @Override
    protected int getMode() {
        // isUpToFresh is updated in onSuccess right before refreshMode runs, so the value returned
        // here reflects the last response.
        return isUpToFresh ? 4 : 2;
    }

    @Override
    protected void onNextPage() {
        // Until a response sets mPageCount, it is 0, so any next-page pull shows no_more_data.
        // With mPageId 1 and mPageCount 2, mPageId becomes 2 and that page is requested.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(R.string.no_internet);
            pullDone();
        } else if (mPageId >= mPageCount) {
            ToastUtil.shortShow(R.string.no_more_data);
            pullDone();
        } else {
            mPageId++;
            initListData();
        }
    }

    @Override
    protected void onRefresh() {
      // This re-requests the page held in mPageId. Because only FRISTPAGE clears the list,
      // refreshing on page 2 appends page 2's rows again.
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
        // The row item receives TYPE_SECTION, marking these rows as belonging to a department
        // list.
        return new ServiceStarListItem(HospitalHomeActivity.TYPE_SECTION, getContext());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // initDate has to run before initListData, because the request copies hospitalFacultyId in
        // its constructor.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        initDate();
        setDivider(null);
        initListData();
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    private void initDate(){
        // A host of any other type makes this cast throw ClassCastException. A null activity
        // leaves hospitalFacultyId null.
        mSectionServiceListActivity=(SectionServiceListActivity) getActivity();
        if (mSectionServiceListActivity!= null) {
            hospitalFacultyId=(mSectionServiceListActivity.getIntent().getStringExtra("hospitalFacultyId"));
        }
    }

    /**
     * @Description 获取服务之星列表接口
     */
    public class GetServiceStarListAPI extends
            AbsAPIRequestNew<SectionServiceListFragment,ServiceStarDoctorEntity> {

        public GetServiceStarListAPI(SectionServiceListFragment reference) {
            super(reference);
            // Parameters are fixed as strings at construction. For example, page 4 with MPAGESIZE
            // 15 becomes "4" and "15".
            putParams("hospitalFacultyId", hospitalFacultyId);
            putParams("pageId", mPageId + "");
            putParams("pageSize", MPAGESIZE + "");
        }
        @Override
        public Class<ServiceStarDoctorEntity> getClazz() {
            return ServiceStarDoctorEntity.class;
        }

        @Override
        public String getApi() {
            return "hospital_getServiceStarByHospitalFacultyId";
        }

        @Override
        public void onSuccess(SectionServiceListFragment reference, ServiceStarDoctorEntity result) {
            // The page count is read straight from result.pageInfo, so a response without pageInfo
            // would throw NullPointerException here. It is stored before the empty check, so an
            // empty first page still updates it.
            mPageCount=result.pageInfo.pageCount;
            //判断返回实体是否为空
            if (mPageId == FRISTPAGE) {
                mEntityList.clear();
                // An empty first page shows the FRAGMENT_STATUS_ERROR status and returns without calling initView
                // or pullDone.
                if (result.content == null|| result.content.size() == 0) {
                    //不存在服务之星医生
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    return;
                }
            }
            // With MPAGESIZE 15, a recordCount of 10 turns the flag on and 40 turns it off.
            isUpToFresh=(result.pageInfo.recordCount<=MPAGESIZE);
            mEntityList.addAll(result.content);
            // initView binds the whole accumulated list, not only this page.
            reference.initView();
            pullDone();

            refreshMode();
        }

        @Override
        public void onError(SectionServiceListFragment reference,
                            int errorCode, String errorMsg) {
            if (mPageId == FRISTPAGE) {
                // A first-page failure only switches to the error status.
                reference.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else {
                // A failed later page is stepped back so the next pull retries it; pullDone ends
                // the indicator.
                mPageId--;
                ToastUtil.shortShow(errorMsg);
                pullDone();
            }
        }
    }
    private void initListData() {
        // When offline, the error status is shown and no request is made. When online, the request
        // is queued on the shared API helper and answered through onSuccess or onError.
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.shortShow(R.string.no_internet);
        } else {
            GetServiceStarListAPI getServiceStarListAPI = new GetServiceStarListAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getServiceStarListAPI);
        }
    }
    private void initView() {
        setData(mEntityList);
        if (mPageId == FRISTPAGE) {
            // Only the first page triggers toTop.
            toTop();
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position is used as an index into mEntityList, the same list passed to setData.
        if(!NetWorkUtils.isNetworkConnected()){
            ToastUtil.shortShow(R.string.no_internet);
        }
        else{
            if (mSectionServiceListActivity != null) {
                {
                    UmengUtil.umengClick(getActivity(), "doctor_servicestar_hospitaldepartment_list_click");
                    DoctorHomeActivity.startActivity(mSectionServiceListActivity, mEntityList.get(position).doctorId, mEntityList.get(position).doctorName);
                }
            }
        }
    }
}
