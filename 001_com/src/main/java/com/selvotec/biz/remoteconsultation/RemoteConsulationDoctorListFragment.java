/*
 * Shows one paged list of doctors for the area and department ids last given to getSearchData.
 * Each request goes through getSearchList, which builds a GetDoctorListApi for mCurrentPage with
 * PAGE_SIZE rows and queues it on the API helper. initView takes a response, replacing the list on
 * page one and appending on later pages. Refresh restarts at page one, loading more increments
 * mCurrentPage, and an empty or unreachable later page steps it back.
 */
package com.selvotec.biz.remoteconsultation;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.adapter.DoctorListAdapterItem;
import com.selvotec.biz.familydoctor.entity.DoctorListEntity;
import com.selvotec.biz.remoteconsultation.api.GetDoctorListApi;

public class RemoteConsulationDoctorListFragment extends AbsBaseDragListFragment
{
    /**
     * Rows per request; page numbers start at FIRST_PAGE, which is 1.
     */
    private final int PAGE_SIZE = 20;
    private final int FIRST_PAGE = 1;
    /**
     * Page of the latest request; stepped back when a later page comes back empty or there is no
     * network, so the next pull asks for that number again.
     */
    private int mCurrentPage;
    /**
     * Filters kept from getSearchData so that refresh and next page reuse them.
     */
    private String mArea = "";
    private String mFirstFacultyId = "";
    private String mSecondFacultyId = "";
    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new DoctorListAdapterItem();

    }


    @Override
    protected void init(Bundle savedInstanceState) {
        setDivider(null);
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_fragment_doc_list_empty_new;
    }

    @Override
    public void onResume()
    {
        super.onResume();
    }

    @Override
    public void onPause()
    {
        super.onPause();
    }

    @Override
    public void onFragmentResume() {

        isCreaded = true;
        super.onFragmentResume();
    }
    /**
     * Runs from onRefresh; unlike getSearchData it keeps the stored filters and shows the
     * no-network message as a long toast.
     */
    private void initData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            // The codes are status values for the base fragment; FRAGMENT_STATUS_ERROR is used here
            // for the no-network case.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            mCurrentPage = FIRST_PAGE;
            getSearchList();
        }

    }

    /**
     * 搜索
     *
     * @param area             地区
     * @param firstFacultyId   一级科室id
     * @param secondFacultyId  二级科室Id
     */
    public void getSearchData(String area, String firstFacultyId, String secondFacultyId) {
        // Filters are stored first, even with no network, so a later refresh searches with them.
        this.mFirstFacultyId = firstFacultyId;
        this.mSecondFacultyId = secondFacultyId;
        this.mArea = area;
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            mCurrentPage = FIRST_PAGE;
            getSearchList();
        }
    }

    public void initView(DoctorListEntity doctorListEntity) {
        pullDone();
        // A null entity, null content or zero doctors all count as empty. On page 1 this shows the
        // empty layout; on a later page it undoes the increment, e.g. an empty page 3 drops
        // mCurrentPage back to 2.
        if (doctorListEntity == null || doctorListEntity.content == null || doctorListEntity.content.getDoctorList().size() == 0) {
            if (mCurrentPage == FIRST_PAGE) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                mCurrentPage--;
                ToastUtil.customRectangleShow("没有更多数据了");
            }
            return;
        }
        // Page 1 replaces the data and scrolls to the top; later pages append without scrolling.
        if (mCurrentPage == FIRST_PAGE) {
            setData(doctorListEntity.content.getDoctorList());
            updata();
            toTop();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else {
            addData(doctorListEntity.content.getDoctorList());
            updata();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

    }

    /**
     * 获取
     * 所有列表或搜索列表
     */

    private void getSearchList() {
        // With no network it ends the pull and steps a later page back, so the next pull
        // requests the same page again.
        if (!NetWorkUtils.isNetworkConnected()) {
            if (mCurrentPage > FIRST_PAGE) {
                mCurrentPage--;
            }
            pullDone();
            ToastUtil.customRectangleShow(R.string.no_internet);
        } else {
            GetDoctorListApi getDoctorListApi = new GetDoctorListApi(this, mArea, mFirstFacultyId, mSecondFacultyId, mCurrentPage, PAGE_SIZE);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getDoctorListApi);
        }
    }


    @Override
    protected void onFresh() {
        // Pull-down refresh restarts at page one with the stored filters.
        mCurrentPage = FIRST_PAGE;
        getSearchList();
    }

    @Override
    protected void onNextPage() {
        // Incremented before the request; initView or getSearchList steps it back on an empty page
        // or missing network.
        mCurrentPage++;
        getSearchList();
    }

    @Override
    protected void onRefresh() {
        initData();
    }

    @Override
    protected int getErrorLayout() {
        return R.layout.a_fragment_error;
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        UmengUtil.umengClick(getActivity(), "ycmz_doctor");
        // Reads the doctor and space ids from the tapped row and opens
        // RemoteConsultationDoctorServiceActivity with them.
        DoctorListEntity.Content.DoctorListBean doctorInfo = (DoctorListEntity.Content.DoctorListBean) getData().get(position);
        RemoteConsultationDoctorServiceActivity.startActivity(getActivity(), doctorInfo.getDoctorId(), doctorInfo.getSpaceId());
    }


}
