/*
 * Shows a paged list of service-star doctors for one hospital, with the hospital id and name read
 * from the host activity's intent. After init sets the loading status, the first request is sent
 * through initListData. Each GetServiceStarListAPI copies hospitalId and the current mPageId when
 * it is created. onNextPage raises mPageId before requesting, so later responses are appended to
 * mEntityList, while a first-page response clears it. The same list feeds setData and the row
 * clicks, and mPageCount from the latest response bounds paging.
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
import com.selvotec.ptt.consulting.doctorservicestar.activity.HospitalServiceListActivity;
import com.selvotec.ptt.consulting.doctorservicestar.adapteritem.ServiceStarListItem;
import com.selvotec.ptt.consulting.doctorservicestar.entity.ServiceStarDoctorEntity;
import com.selvotec.ptt.consulting.hospitalmessage.HospitalHomeActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 特色服务-服务之星(医院页)
 */
public class HospitalServiceListFragment extends AbsBaseDragListFragment {
    //医院id
    private String hospitalId;
    //医院名字
    private String hospitalName;
    //服务之星选中的activity
    private HospitalServiceListActivity mHospitalServiceListActivity;
    //从第一页开始
    private final int FRISTPAGE = 1;
    //页码
    private int mPageId = FRISTPAGE;
    //最大页码
    private int mPageCount;
    //分页的数量
    private final int PAGESIZE = 15;
    //服务之星实体类
    private List<ServiceStarDoctorEntity.ContentEntity> mEntityList;
    //是否上拉刷新模式
    private boolean isUpToFresh=false;

    /**
     * The single list instance lives for the whole fragment. Later pages are added to it, and only
     * a first-page response clears it.
     */
    public HospitalServiceListFragment(){
        mEntityList = new ArrayList<>();
    }
    @Override
    protected int getContentLayout() {
        // This only delegates to the base class, so the content layout is whatever
        // AbsBaseDragListFragment supplies.
        return super.getContentLayout();
    }

    @Override
    protected void onFresh() {
    }

    @Override
    protected void onRefresh() {
        // Refresh repeats the request for whatever page mPageId holds now. After moving to page 2,
        // a refresh asks for page 2 and appends its rows, because clearing happens only on
        // FRISTPAGE.
        initListData();
    }

    @Override
    protected void onNextPage() {
        // mPageCount stays 0 until a response arrives, so an early pull reports no_more_data. When
        // mPageId is 2 and mPageCount is 4, mPageId becomes 3 before the request is built.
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
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        // The row item receives TYPE_HOSPITAL, which tells it which kind of list it belongs to.
        return new ServiceStarListItem(HospitalHomeActivity.TYPE_HOSPITAL, getContext());
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // The intent values must be read before initListData, because the request reads hospitalId
        // in its constructor.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        initDate();
        setDivider(null);
        initListData();
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem(int viewType) {
        // The per-view-type item simply comes from the base class.
        return super.getAbsAdapterItem(viewType);
    }

    @Override
    protected int getMode() {
        // The flag is set in onSuccess just before refreshMode is called, so the mode follows the
        // latest response.
        return isUpToFresh ? 4 : 2;
    }

    private void initDate() {
        // The cast requires a HospitalServiceListActivity host, or it throws ClassCastException. A
        // null activity leaves both fields null.
        mHospitalServiceListActivity = (HospitalServiceListActivity) getActivity();
        if (mHospitalServiceListActivity != null) {
            hospitalName = mHospitalServiceListActivity.getIntent().getStringExtra(
                    "hospitalName");
            hospitalId = mHospitalServiceListActivity.getIntent().getStringExtra(
                    "hospitalId");
        }
    }

    /**
     * @Description 获取服务之星列表接口
     */
    public class GetServiceStarListAPI extends
            AbsAPIRequestNew<HospitalServiceListFragment, ServiceStarDoctorEntity> {

        public GetServiceStarListAPI(HospitalServiceListFragment reference) {
            super(reference);
            // Parameters are captured now, as strings. For example, mPageId 3 and PAGESIZE 15 are
            // sent as "3" and "15".
            putParams("hospitalId", hospitalId);
            putParams("pageId", mPageId + "");
            putParams("pageSize", PAGESIZE + "");
        }

        @Override
        public Class<ServiceStarDoctorEntity> getClazz() {
            return ServiceStarDoctorEntity.class;
        }

        @Override
        public String getApi() {
            return "hospital_getServiceStarByHospitalId";
        }

        @Override
        public void onSuccess(HospitalServiceListFragment reference, ServiceStarDoctorEntity result) {
            // Storing the count first keeps it current even when the empty-first-page branch
            // returns early.
            mPageCount=result.getPageCount();
            //判断返回实体是否为空
            if (mPageId == FRISTPAGE) {
                mEntityList.clear();
                // An empty first page shows the FRAGMENT_STATUS_ERROR status and returns before initView and
                // pullDone.
                if (result.content == null || result.content.size() == 0) {
                    //不存在服务之星医生
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    return;
                }
            }
            // With PAGESIZE 15, a recordCount of 15 sets the flag and 16 clears it.
            isUpToFresh = (result.getRecordCount() <= PAGESIZE);
            mEntityList.addAll(result.content);
            reference.initView();
            pullDone();

            refreshMode();
        }

        @Override
        public void onError(HospitalServiceListFragment reference,
                            int errorCode, String errorMsg) {
            // pullDone runs first, on both branches.
            pullDone();
            if (mPageId == FRISTPAGE) {
                reference.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else {
                // Stepping back means the next pull requests the same page again. For example, a
                // failed page 3 returns mPageId to 2, and the next pull asks for 3 again.
                mPageId--;
                ToastUtil.shortShow(errorMsg);
            }
        }
    }
    private void initListData() {
        // Offline, nothing is queued and the error status appears. Online, the request goes to the
        // shared API helper, and its callbacks update the list.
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
        // Only a first-page load scrolls to the top; appended pages do not.
        if (mPageId == FRISTPAGE) {
            toTop();
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The click position indexes mEntityList, the list bound through setData.
        if(!NetWorkUtils.isNetworkConnected()){
            ToastUtil.shortShow(R.string.no_internet);
        }
        else{
            if (mHospitalServiceListActivity != null) {
                {
                    UmengUtil.umengClick(getActivity(), "doctor_servicestar_hospital_list_click");
                    DoctorHomeActivity.startActivity(mHospitalServiceListActivity, mEntityList.get(position).doctorId, mEntityList.get(position).doctorName);
                }
            }
        }
    }
}
