/*
 * Shows a paged, pull-to-refresh list of doctors for one hospital faculty and disease, each row
 * drawn by HospitalFacultyDiseaseDoctorAdapterItem. Every load queues a
 * GetHospitalFacultyDiseaseDoctorListAPI built from the page counter, ids and filter params; its
 * onSuccess or onError callback updates page state, list and status and re-enables the host's
 * filter bar. Full reloads (onRefresh, onFresh or a HospitalFacultyDiseaseDoctorEvent) reset the
 * counter and re-read filters from the activity, while onNextPage keeps both. The host must be a
 * HospitalFacultyDiseaseDoctorActivity, since several methods cast getActivity() to it.
 */
package com.selvotec.ptt.consulting.hospitalfacultydiseasedoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.consulting.entity.HospitalFacultyDiseaseDoctorEntity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HospitalFacultyDiseaseDoctorFragment extends AbsBaseDragListFragment {

    private static final String TAG = "HospitalFacultyDiseaseDoctorFragment";
    private String hospitalFacultyId;
    private String diseaseKey;
    private String pageSize = "10";//每页十条数据
    /**
     * Number of the last page loaded successfully: 0 after a reset, so the next request asks for
     * page currentPageId + 1.
     */
    private int currentPageId;
    /**
     * Paging info from the last non-empty response; null after a reset until the next page
     * arrives.
     */
    private HospitalFacultyDiseaseDoctorEntity.PageInfo mPageInfo;
    /**
     * Backing list handed to the base list via setData on the first page; later pages append into
     * the same instance.
     */
    private List<HospitalFacultyDiseaseDoctorEntity.HospitalFacultyDiseaseDoctorInfo> hospitalFacultyDiseaseDoctorInfoList;
    private boolean isEmpty;
    /**
     * Filter values keyed by service_type, doctor_grade and doctor_time; the first load in init
     * uses an empty map, so those request fields go out blank.
     */
    private Map<String,String> params;


    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }


    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new HospitalFacultyDiseaseDoctorAdapterItem();
    }


    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected void init(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        params = new HashMap<String,String>();
        hospitalFacultyId = ((HospitalFacultyDiseaseDoctorActivity) getActivity()).getHospitalFacultyId();
        diseaseKey = ((HospitalFacultyDiseaseDoctorActivity) getActivity()).getDiseaseKey();
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        // The filter bar stays disabled until the API callback re-enables it in onSuccess or
        // onError.
        setFilterEnabled(false);//加载过程中点击过滤栏无效
        getHospitalFacultyDiseaseDoctorList();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    /**
     * EventBus delivers HospitalFacultyDiseaseDoctorEvent here, which reloads from page 1 with the
     * activity's current filters.
     */
    public void onEvent(HospitalFacultyDiseaseDoctorEvent event) {
        refreshView();
    }

    protected void refreshView() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetParams();
        getHospitalFacultyDiseaseDoctorList();
    }

    private void resetParams() {
        currentPageId = 0;
        mPageInfo = null;
        // Filters are taken fresh from the host activity, so a reload reflects any change made in
        // its filter bar.
        params=((HospitalFacultyDiseaseDoctorActivity)getActivity()).generateParams();
    }

    private void getHospitalFacultyDiseaseDoctorList() {
        // currentPageId is passed by value and incremented inside the request, so the fragment's
        // own counter only moves when a non-empty page succeeds.
        GetHospitalFacultyDiseaseDoctorListAPI getHospitalFacultyDiseaseDoctorListAPI = new GetHospitalFacultyDiseaseDoctorListAPI(this, currentPageId, hospitalFacultyId, diseaseKey, pageSize,params);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getHospitalFacultyDiseaseDoctorListAPI);
    }


    private void showData(List<HospitalFacultyDiseaseDoctorEntity.HospitalFacultyDiseaseDoctorInfo>  hospitalFacultyDiseaseDoctors) {
            // Runs after onSuccess has already incremented currentPageId, so page 1 arrives here
            // with currentPageId equal to 1: the list is replaced, scrolled to top and marked
            // loaded before the rows are added.
            if (isFirstPage()) {
                hospitalFacultyDiseaseDoctorInfoList = new ArrayList<>();
                setData(hospitalFacultyDiseaseDoctorInfoList);
                toTopRequetFocus();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
            hospitalFacultyDiseaseDoctorInfoList.addAll(hospitalFacultyDiseaseDoctors);
            updata();
    }
    private boolean isFirstPage() {
        return currentPageId == 1;
    }

    @Override
    protected void onFresh() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(getString(R.string.no_internet));
            pullDone();
        } else {
            resetParams();
            getHospitalFacultyDiseaseDoctorList();
        }
    }



    @Override
    protected void onNextPage() {
        // The last page is reached when the response's pageId equals its pageCount; for example
        // pageId 3 with pageCount 3 stops further requests.
        if (noData()) {
            ToastUtil.shortShow(getString(R.string.ptt_no_more_data));
            pullDone();
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.shortShow(getString(R.string.no_internet));
            pullDone();
        } else {
            getHospitalFacultyDiseaseDoctorList();
        }
    }

    private boolean noData() {
        return mPageInfo.pageId.equals(mPageInfo.pageCount);
    }


    @Override
    protected void onRefresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        resetParams();
        getHospitalFacultyDiseaseDoctorList();
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View view) {
        ((TextView) view.findViewById(R.id.tv_empty_content)).setText("暂无医生");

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
        UmengUtil.umengClick(getActivity(), "hospital_departmentpage_dorctorlistareaclice");
        // position indexes straight into the backing list; the doctor's id and name are passed to
        // the doctor home screen.
        DoctorHomeActivity.startActivity(getActivity(), hospitalFacultyDiseaseDoctorInfoList.get(position).doctorId,hospitalFacultyDiseaseDoctorInfoList.get(position).name);
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(boolean empty) {
        isEmpty = empty;
    }

    /**
     * Static request class; it reaches the fragment only through the reference passed to super and
     * the fragment argument of each callback.
     */
    public static class GetHospitalFacultyDiseaseDoctorListAPI extends AbsAPIRequestNew<HospitalFacultyDiseaseDoctorFragment,HospitalFacultyDiseaseDoctorEntity> {

        public GetHospitalFacultyDiseaseDoctorListAPI(HospitalFacultyDiseaseDoctorFragment reference, int currentPageId, String hospitalFacultyId, String diseaseKey,String PageSize, Map<String, String> params) {
            super(reference);
            // Increments the local copy only: a fragment counter of 0 yields pageId 1, and 1
            // yields pageId 2.
            currentPageId++;
            putParams("hospitalFacultyId", hospitalFacultyId);
            putParams("diseaseId", diseaseKey);
            putParams("pageId", currentPageId + "");
            putParams("pageSize", PageSize);
            // userId is sent as an empty string when the current user id is not positive.
            putParams("userId", User.newInstance().getUserId()>0?(User.newInstance().getUserId()+""):"");

            // Missing filter keys are sent as empty strings rather than left out.
            putParams("serviceArr",params.containsKey("service_type") ? params.get("service_type"):"");
            putParams("doctorGrade", params.containsKey("doctor_grade")?params.get("doctor_grade"):"");
            putParams("doctorScheduleArr", params.containsKey("doctor_time")?params.get("doctor_time"):"");
        }

        @Override
        public Class<HospitalFacultyDiseaseDoctorEntity> getClazz() {
            return HospitalFacultyDiseaseDoctorEntity.class;
        }

        @Override
        public String getApi() {
            return "hospital_getDoctorListByFacultyDiseaseV2";
        }

        @Override
        public void onSuccess(HospitalFacultyDiseaseDoctorFragment hospitalFacultyDiseaseDoctorFragment, HospitalFacultyDiseaseDoctorEntity hospitalFacultyDiseaseDoctorEntity) {
            hospitalFacultyDiseaseDoctorFragment.pullDone();
            ((HospitalFacultyDiseaseDoctorActivity)hospitalFacultyDiseaseDoctorFragment.getActivity()).setFilterClickable(true);
            UtilLog.i(TAG, "==============================success");
            // A null entity, null content or zero-size content all count as empty, and page state
            // is left unchanged in that case.
            if (hospitalFacultyDiseaseDoctorEntity == null || hospitalFacultyDiseaseDoctorEntity.content == null || hospitalFacultyDiseaseDoctorEntity.content.size() == 0) {
                hospitalFacultyDiseaseDoctorFragment.setIsEmpty(true);
                hospitalFacultyDiseaseDoctorFragment.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                hospitalFacultyDiseaseDoctorFragment.setIsEmpty(false);
                hospitalFacultyDiseaseDoctorFragment.mPageInfo = hospitalFacultyDiseaseDoctorEntity.pageInfo;
                // The counter advances only here, before showData, which relies on it to detect
                // the first page.
                hospitalFacultyDiseaseDoctorFragment.currentPageId++;
                hospitalFacultyDiseaseDoctorFragment.showData(hospitalFacultyDiseaseDoctorEntity.content);
            }

        }

        @Override
        public void onError(HospitalFacultyDiseaseDoctorFragment hospitalFacultyDiseaseDoctorFragment, int errorCode, String msg) {
            UtilLog.i(TAG, "============================error:" + msg);
            ((HospitalFacultyDiseaseDoctorActivity)hospitalFacultyDiseaseDoctorFragment.getActivity()).setFilterClickable(true);
            hospitalFacultyDiseaseDoctorFragment.pullDone();
            hospitalFacultyDiseaseDoctorFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            hospitalFacultyDiseaseDoctorFragment.defaultErrorHandle(errorCode, msg);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The check keeps unregister from running when init never registered this fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


    public void setFilterEnabled(boolean enabled) {
        ((HospitalFacultyDiseaseDoctorActivity) getActivity()).setFilterClickable(enabled);
    }
}
