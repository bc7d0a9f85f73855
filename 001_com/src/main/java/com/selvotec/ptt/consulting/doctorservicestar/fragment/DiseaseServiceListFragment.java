/*
 * Shows a paged list of service-star doctors for one disease, whose id comes from the hosting
 * activity's intent. init sets the loading status and sends the first request. onNextPage advances
 * mPageId and onRefresh re-requests the current page; both go through initListData, which builds a
 * GetServiceStarListAPI that copies mPageId and diseaseId when it is constructed. Its onSuccess
 * adds each page to mEntityList, the one list passed to setData and read by onItemClick. The
 * mPageCount it stores limits how far onNextPage may go.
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
import com.selvotec.ptt.consulting.doctorservicestar.activity.DiseaseServiceListActivity;
import com.selvotec.ptt.consulting.doctorservicestar.adapteritem.DiseaseServiceListItem;
import com.selvotec.ptt.consulting.doctorservicestar.entity.ServiceStarDoctorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 特色服务-服务之星(疾病页)
 */
public class DiseaseServiceListFragment extends AbsBaseDragListFragment {
    //疾病id
    private String diseaseId;
    //服务之星选中的activity
    private DiseaseServiceListActivity mDiseaseServiceListActivity;
    //从第一页开始
    private final int FRISTPAGE = 1;
    //页码
    private int mPageId = FRISTPAGE;
    //总页数
    private int mPageCount;
    //每页得到的数量
    private final int MPAGESIZE = 15;
    //服务之星实体类
    private List<ServiceStarDoctorEntity.ContentEntity> mEntityList;
    //是否上拉刷新模式
    private boolean isUpToRefresh;


    /**
     * The list is created once here and never reassigned. Pages are appended to it, and it is
     * cleared only when a first-page response arrives.
     */
    public DiseaseServiceListFragment(){
        mEntityList = new ArrayList<>();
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
        return new DiseaseServiceListItem(getContext());
    }

    @Override
    protected void onRefresh() {
        // mPageId is not reset here. After paging to page 3, a refresh asks for page 3 again, and
        // onSuccess appends its entries, because it clears only when mPageId equals FRISTPAGE.
        initListData();
    }

    @Override
    protected void onFresh() {

    }

    @Override
    protected void onNextPage() {
        // Before any response, mPageCount is still 0, so even page 1 counts as past the end. With
        // mPageCount 3 and mPageId 3, paging stops with no_more_data. Otherwise mPageId is raised
        // before initListData, so the new request carries the next page.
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
    protected void init(Bundle savedInstanceState) {
        // initDate must run before initListData, because the request copies diseaseId into its
        // parameters in its constructor.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        initDate();
        setDivider(null);
        initListData();
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected int getMode() {
        // onSuccess updates isUpToRefresh and then calls refreshMode, so the value returned here
        // follows the latest response.
        return isUpToRefresh ? 4 : 2;
    }

    private void initDate() {
        // If the host is not a DiseaseServiceListActivity, this cast throws ClassCastException. If
        // getActivity returns null, diseaseId stays null.
        mDiseaseServiceListActivity = (DiseaseServiceListActivity) getActivity();
        if (mDiseaseServiceListActivity != null) {
            diseaseId = mDiseaseServiceListActivity.getIntent().getStringExtra(
                    "diseaseId");
        }
    }

    /**
     * @Description 获取服务之星列表接口
     */
    public class GetServiceStarListAPI extends
            AbsAPIRequestNew<DiseaseServiceListFragment, ServiceStarDoctorEntity> {

        public GetServiceStarListAPI(DiseaseServiceListFragment reference) {
            super(reference);
            // Values are fixed when the request is built, and the numbers are sent as text. For
            // example, page 2 with size 15 is sent as "2" and "15".
            putParams("diseaseId", diseaseId);
            putParams("pageId", mPageId + "");
            putParams("pageSize", MPAGESIZE + "");
        }

        @Override
        public Class<ServiceStarDoctorEntity> getClazz() {
            return ServiceStarDoctorEntity.class;
        }

        @Override
        public String getApi() {
            return "disease_getServiceStarByDiseaseId";
        }

        @Override
        public void onSuccess(DiseaseServiceListFragment reference, ServiceStarDoctorEntity result) {
            // The page count is stored before the empty check, so it is kept even when the first
            // page has no doctors.
            mPageCount=result.getPageCount();
            //判断返回实体是否为空
            if (mPageId == FRISTPAGE) {
                mEntityList.clear();
                // An empty first page shows the FRAGMENT_STATUS_ERROR status and returns before initView and
                // pullDone run.
                if (result.content == null || result.content.size() == 0) {
                    //不存在服务之星医生
                    setFragmentStatus(FRAGMENT_STATUS_ERROR);
                    return;
                }
            }
            // A recordCount of 15 or less fits on one page, so the flag turns on. A count of 16
            // leaves it off.
            isUpToRefresh = (result.getRecordCount() <= MPAGESIZE);
            mEntityList.addAll(result.content);
            // initView binds the whole list collected so far, not just this page.
            reference.initView();
            pullDone();

            refreshMode();
        }

        @Override
        public void onError(DiseaseServiceListFragment reference,
                            int errorCode, String errorMsg) {
            if (mPageId == FRISTPAGE) {
                reference.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else {
                // A failed later page steps mPageId back so the next pull asks for the same page
                // again.
                mPageId--;
                ToastUtil.shortShow(errorMsg);
            }
            pullDone();
        }
    }
    private void initListData() {
        // When offline, the error status is shown and no request is queued. When online, the
        // result comes back through onSuccess or onError.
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
        // Only the first page jumps back to the top; appended pages skip toTop.
        if (mPageId == FRISTPAGE) {
            toTop();
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position is used directly as an index into mEntityList, the same list given to setData.
        if(!NetWorkUtils.isNetworkConnected()){
            ToastUtil.shortShow(R.string.no_internet);
        }
        else{
            if (mDiseaseServiceListActivity != null) {
                UmengUtil.umengClick(getActivity(), "doctor_servicestar_diseasepage_list_click");
                DoctorHomeActivity.startActivity(mDiseaseServiceListActivity, mEntityList.get(position).doctorId, mEntityList.get(position).doctorName);
            }
        }
    }
}
