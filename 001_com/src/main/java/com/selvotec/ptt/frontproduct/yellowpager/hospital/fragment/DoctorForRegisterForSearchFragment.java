/*
 * Searches doctors for registration by keyword and shows the results as a paged, pull-to-refresh
 * list. getData, onFresh, onRefresh and onNextPage all build a
 * GetHospitalFacultyDiseaseDoctorListAPI from the current filter fields and queue it on the shared
 * API helper. On success, the nested request class writes the page info and page counter back into
 * the fragment and hands the doctors to showData. The first page replaces the list and later pages
 * append to it. Paging depends on currentPageId being raised before showData runs.
 */
package com.selvotec.ptt.frontproduct.yellowpager.hospital.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.locations.HospitalLocation;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.activity.DoctorPersonalDetailsActivity;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.adapter.DoctorForRegisterAdapterItem;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.entity.DoctorForRegisterContentEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约/挂号 医生列表查询
 */
public class DoctorForRegisterForSearchFragment extends AbsBaseDragListFragment {

    /**
     * Number of pages loaded so far; 0 means none, and each request asks for this value plus one.
     */
    private int currentPageId;
    private List<DoctorForRegisterContentEntity.DoctorForRegisterEntity> hospitalFacultyDiseaseDoctorInfoList;
    String hospitalId;
    HospitalLocation location;
    private boolean isEmpty;
    String secondFacultyId;
    private String mKeyWord;
    /**
     * Paging info from the last successful response; null until a page arrives, which noData
     * treats as nothing more to load.
     */
    private DoctorForRegisterContentEntity.PageInfo mPageInfo;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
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
        return new DoctorForRegisterAdapterItem(getActivity());
    }

    @Override
    protected void init(Bundle savedInstanceState) {

    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    public void clearKeyWord() {
        mKeyWord = "";
    }

    /**
     * Starts a new keyword search: it scrolls to the top, clears the location, hospital and
     * faculty filters, shows the loading state and requests page 1.
     */
    public void getData(String keyWord) {
        toTopRequetFocus();
        location = null;
        hospitalId = "";
        secondFacultyId = "";
        mKeyWord = keyWord;
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetParams();
        getHospitalFacultyDiseaseDoctorList(location, hospitalId, secondFacultyId, mKeyWord);
    }


    /**
     * Puts paging back to the start, so the next request asks for page 1 and the next response is
     * treated as the first page.
     */
    private void resetParams() {
        currentPageId = 0;
        mPageInfo = null;
    }

    private void getHospitalFacultyDiseaseDoctorList(
            HospitalLocation location, String hospitalIdEntity,
            String secondFacultyId, String mKeyWord) {
        GetHospitalFacultyDiseaseDoctorListAPI hospitalFacultyDiseaseDoctorListAPI = new GetHospitalFacultyDiseaseDoctorListAPI(
                this, currentPageId, location, hospitalIdEntity,
                secondFacultyId, mKeyWord);
        HelperFactory.getInstance().getAPIHelper()
                .putNewAPI(hospitalFacultyDiseaseDoctorListAPI);
    }


    /**
     * Runs after onSuccess has raised currentPageId, so the first response sees 1. For example,
     * page one moves 0 to 1 and starts a new list with its 10 doctors, and page two moves 1 to 2
     * and appends.
     */
    private void showData(List<DoctorForRegisterContentEntity.DoctorForRegisterEntity> doctorForRegisterEntityList) {
        if (isFirstPage()) {
            hospitalFacultyDiseaseDoctorInfoList = new ArrayList<>();
            setData(hospitalFacultyDiseaseDoctorInfoList);
            toTopRequetFocus();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
        // Appends to the same list object that was passed to setData on the first page, then calls
        // updata to redraw.
        hospitalFacultyDiseaseDoctorInfoList.addAll(doctorForRegisterEntityList);
        updata();
    }

    private boolean isFirstPage() {
        return currentPageId == 1;
    }

    /**
     * Restarts paging without switching to the loading state; with no network it only ends the
     * pull.
     */
    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            resetParams();
            getHospitalFacultyDiseaseDoctorList(location, hospitalId, secondFacultyId, mKeyWord);
        }
    }

    /**
     * Checks whether more pages exist before checking the network, so the last page shows a
     * no-more-data message even when offline.
     */
    @Override
    protected void onNextPage() {
        if (noData()) {
            ToastUtil.longShow(getString(R.string.ptt_no_more_data));
            pullDone();
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            getHospitalFacultyDiseaseDoctorList(location, hospitalId, secondFacultyId, mKeyWord);
        }
    }

    private boolean noData() {
        // True when no page info has arrived yet, or when pageId equals pageCount; for example,
        // pageId 3 of pageCount 3 stops paging.
        return mPageInfo == null || mPageInfo.pageId.equals(mPageInfo.pageCount);
    }

    /**
     * Like onFresh, but also switches the fragment to the loading state before restarting from
     * page 1.
     */
    @Override
    protected void onRefresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            resetParams();
            getHospitalFacultyDiseaseDoctorList(location, hospitalId, secondFacultyId, mKeyWord);
        }
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View emptyView) {
        TextView emptyTextView = (TextView) emptyView.findViewById(R.id.tv_empty_content);
        emptyTextView.setText("没有搜索到医生，换个关键词再搜搜吧");
    }

    /**
     * Uses the clicked position as an index into the accumulated list of all loaded pages.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        FragmentActivity context = getActivity();
        UmengUtil.umengClick(context, "quguahao_doctor");
        DoctorPersonalDetailsActivity.startActivity(context,
                hospitalFacultyDiseaseDoctorInfoList.get(position).getDoctorId(),
                hospitalFacultyDiseaseDoctorInfoList.get(position).getSpaceId(), "guahao");
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    /**
     * Holds the fragment as its reference and sends the filters, keyword and page number as
     * request parameters to the doctor_getAllDoctorsForGuahao endpoint.
     */
    public static class GetHospitalFacultyDiseaseDoctorListAPI extends AbsAPIRequestNew<DoctorForRegisterForSearchFragment, DoctorForRegisterContentEntity> {

        public GetHospitalFacultyDiseaseDoctorListAPI(
                DoctorForRegisterForSearchFragment reference,
                int currentPageId, HospitalLocation location,
                String hospitalIdEntity, String secondFacultyId, String mKeyWord) {
            super(reference);
            // Turns the loaded-page count into the page to fetch; after resetParams, 0 becomes 1.
            int pageId = currentPageId + 1;
            // Province, city and district are sent only when a location exists; getData clears the
            // location, so a keyword search sends none of them.
            if (location != null) {
                putParams("province", TextUtils.isEmpty(location.getProvince()) ? ""
                        : location.getProvince());
                putParams("city", TextUtils.isEmpty(location.getCity()) ? ""
                        : location.getCity());
                putParams("district", TextUtils.isEmpty(location.getDistrict()) ? ""
                        : location.getDistrict());
            }
            putParams("hospitalId", hospitalIdEntity + "");
            putParams("secondFacultyId", secondFacultyId + "");
            putParams("content", mKeyWord + "");
            putParams("pageId", pageId + "");
            // Page size is fixed at 10.
            putParams("pageSize", "10");
        }

        @Override
        public Class<DoctorForRegisterContentEntity> getClazz() {
            return DoctorForRegisterContentEntity.class;
        }

        @Override
        public String getApi() {
            return "doctor_getAllDoctorsForGuahao";
        }


        @Override
        public void onSuccess(DoctorForRegisterForSearchFragment reference, DoctorForRegisterContentEntity data) {
            // Skips all updates once the host activity is finishing.
            if (!reference.getActivity().isFinishing()) {
                reference.pullDone();
                if (data != null && !data.isEmpty()) {
                    // The enclosing check makes this false, so a non-empty response clears the
                    // empty flag.
                    reference.setIsEmpty(data.isEmpty());
                    reference.mPageInfo = data.pageInfo;
                    // Raised before showData so that isFirstPage is true for the first response.
                    reference.currentPageId++;
                    reference.showData(data.content);
                } else if(reference.currentPageId == 0){
                    reference.setIsEmpty(true);
                    reference.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                }
            }
        }

        @Override
        public void onError(DoctorForRegisterForSearchFragment reference, int errorCode, String errorMsg) {
            // Ends the pull, shows the error state and then passes the code and message to the
            // shared error handling.
            reference.pullDone();
            reference.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            reference.defaultErrorHandle(errorCode, errorMsg);
        }
    }
}
