/*
 * Shows a paged list of doctors for the hospital faculty and disease key that the host activity
 * supplies, and opens a doctor's home page when a row is tapped. Each page is requested through
 * the nested API class, which is queued on the shared API helper and reports back through
 * onSuccess or onError with this fragment as the reference. Paging state is shared between the
 * fragment and those callbacks. currentPageId counts the pages received, the request asks for
 * currentPageId + 1, and onSuccess advances the counter before showData appends the rows. Posted
 * events, pull-to-refresh and onRefresh all reset that state and reload the filter map from the
 * activity, and every cast assumes the host is HospitalFacultyDiseaseDoctorActivity.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.fragment;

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
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.HospitalFacultyDiseaseDoctorActivity;
import com.selvotec.ptt.consulting.entity.HospitalFacultyDiseaseDoctorEntity;
import com.selvotec.ptt.consulting.hospitalfacultydiseasedoctor.HospitalFacultyDiseaseDoctorEvent;
import com.selvotec.ptt.consulting.hospitalfacultydiseasedoctor.HospitalFacultyDiseaseDoctorAdapterItem;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 门诊医院三级页
 */
public class HospitalFacultyDiseaseDoctorFragment extends AbsBaseDragListFragment {
    private static final String TAG = "HospitalFacultyDiseaseDoctorFragment";
    /**
     * Page size is kept as a string because it goes straight into the request parameters.
     */
    private String pageSize = "10";
    /**
     * Filter selections read by the API under the keys service_type, doctor_grade and doctor_time;
     * a missing key is sent as an empty string.
     */
    private Map<String, String> params;
    /**
     * Pages received so far: 0 before the first success and after resetParams, then 1, 2, ... as
     * each onSuccess increments it.
     */
    private int currentPageId;
    private String hospitalFacultyId;
    private String diseaseKey;
    private boolean isEmpty;
    /**
     * Backing list handed to setData on the first page; onItemClick indexes into it directly.
     */
    private List<HospitalFacultyDiseaseDoctorEntity.HospitalFacultyDiseaseDoctorInfo> hospitalFacultyDiseaseDoctorInfoList;
    /**
     * Page info from the last successful response; null until one arrives and again after
     * resetParams.
     */
    private  HospitalFacultyDiseaseDoctorEntity.PageInfo mPageInfo;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_drag_listview;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new HospitalFacultyDiseaseDoctorAdapterItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // Registration lets onEvent receive HospitalFacultyDiseaseDoctorEvent; onDestroy undoes
        // it.
        EventBus.getDefault().register(this);
        params = new HashMap<>();
        hospitalFacultyId = ((HospitalFacultyDiseaseDoctorActivity) getActivity()).getHospitalFacultyId();
        diseaseKey = ((HospitalFacultyDiseaseDoctorActivity) getActivity()).getDiseaseKey();
        setFragmentStatus(65281);
        // Filtering stays disabled while the first request is in flight; onSuccess and onError
        // re-enable it.
        setFilterEnabled(false);
        // The first request goes out with the empty map, so all three filter fields are sent as
        // empty strings.
        getHospitalFacultyDiseaseDoctorList();
    }

    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
    }

    /**
     * Any posted HospitalFacultyDiseaseDoctorEvent reloads the list from page one.
     */
    public void onEvent(HospitalFacultyDiseaseDoctorEvent event) {
        refreshView();
    }

    protected void refreshView() {
        setFragmentStatus(65281);
        resetParams();
        getHospitalFacultyDiseaseDoctorList();
    }

    /**
     * With currentPageId at 0, the next request asks for page 1 and showData builds a fresh list.
     * The params are fetched again so the activity's current filter choices apply.
     */
    private void resetParams() {
        currentPageId = 0;
        mPageInfo = null;
        params = ((HospitalFacultyDiseaseDoctorActivity)getActivity()).generateParams();
    }

    /**
     * 获取门诊医院科室数医生
     */
    private void getHospitalFacultyDiseaseDoctorList() {
        // Requests page currentPageId + 1; for example, after a reset currentPageId is 0 and the
        // request carries pageId "1".
        GetHospitalFacultyDiseaseDoctorListAPI hospitalFacultyDiseaseDoctorListAPI =
                new GetHospitalFacultyDiseaseDoctorListAPI(this, currentPageId, hospitalFacultyId,
                        diseaseKey, pageSize, params);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(hospitalFacultyDiseaseDoctorListAPI);
    }

    /**
     * Runs after onSuccess has incremented currentPageId. When the value is 1, a new list replaces
     * the old one and is bound to the adapter, and later pages are appended to it. For example,
     * the second response makes currentPageId 2 and its rows are added after the first ten.
     */
    private void showData(List<HospitalFacultyDiseaseDoctorEntity.HospitalFacultyDiseaseDoctorInfo> hospitalFacultyDiseaseDoctors) {
        if (isFirstPage()) {
            hospitalFacultyDiseaseDoctorInfoList = new ArrayList<>();
            setData(hospitalFacultyDiseaseDoctorInfoList);
            toTopRequetFocus();
             setFragmentStatus(65283);
        }
        hospitalFacultyDiseaseDoctorInfoList.addAll(hospitalFacultyDiseaseDoctors);
        updata();

    }

    private boolean isFirstPage() {
        return currentPageId == 1;
    }

    @Override
    protected void onFresh() {
        // When offline, only the pull gesture is ended; page state and the shown rows stay as they
        // were.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
            return;
        } else {
            resetParams();
            getHospitalFacultyDiseaseDoctorList();
        }
    }

    @Override
    protected void onNextPage() {
        // Stops when the last response reported its page as the final one; otherwise, if online,
        // it requests currentPageId + 1.
        if (noData()) {
            ToastUtil.longShow(getString(R.string.ptt_no_more_data));
            pullDone();
        } else if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(getString(R.string.no_internet));
            pullDone();
        } else {
            getHospitalFacultyDiseaseDoctorList();
        }
    }

    private boolean noData() {
        // Compares with equals, so the two fields must hold equal values of the same type. For
        // example, pageId 3 and pageCount 3 mean no more pages.
        return mPageInfo.pageId.equals(mPageInfo.pageCount);
    }

    @Override
    protected void onRefresh() {
        // Same steps as refreshView, also triggered by the base class.
        setFragmentStatus(65281);
        resetParams();
        getHospitalFacultyDiseaseDoctorList();
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.ptt_layout_empty;
    }

    @Override
    protected void onEmptyLayoutInit(View viewRoot) {
        TextView tv_empty_content = (TextView) viewRoot.findViewById(R.id.tv_empty_content);
        tv_empty_content.setText("暂无医生");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        UmengUtil.umengClick(getActivity(),"hospital_departmentpage_dorctorlistareaclice");
        DoctorHomeActivity.startActivity(getActivity(),hospitalFacultyDiseaseDoctorInfoList.get(position).doctorId,hospitalFacultyDiseaseDoctorInfoList.get(position).name);
    }

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }


    /**
     * Static nested class: it holds the fragment only as the reference passed back into onSuccess
     * and onError, not as an enclosing instance.
     */
    public static class GetHospitalFacultyDiseaseDoctorListAPI extends AbsAPIRequestNew<HospitalFacultyDiseaseDoctorFragment,
            HospitalFacultyDiseaseDoctorEntity> {

        public GetHospitalFacultyDiseaseDoctorListAPI(HospitalFacultyDiseaseDoctorFragment reference, int currentPageId, String hospitalFacultyId,
                                                      String diseaseKey, String PageSize, Map<String, String> params) {
            super(reference);
            // Server pages start at 1, so page 0 locally means "nothing loaded yet".
            int nextPageId = currentPageId + 1;
            putParams("hospitalFacultyId", hospitalFacultyId);
            putParams("diseaseId", diseaseKey);
            putParams("pageId", "" + nextPageId);
            putParams("pageSize", PageSize);
            // A user id of 0 or below is sent as an empty string.
            putParams("userId", User.newInstance().getUserId() > 0 ? "" + User.newInstance().getUserId() : "");
            putParams("serviceArr", params.containsKey("service_type") ? params.get("service_type") : "");
            putParams("doctorGrade", params.containsKey("doctor_grade") ? params.get("doctor_grade") : "");
            putParams("doctorScheduleArr", params.containsKey("doctor_time") ? params.get("doctor_time") : "");
        }

        @Override
        public Class<HospitalFacultyDiseaseDoctorEntity> getClazz() {
            return HospitalFacultyDiseaseDoctorEntity.class;
        }

        @Override
        public String getApi() {
            return "hospital_getDoctorListByFacultyDiseaseV3";
        }

        @Override
        public void onSuccess(HospitalFacultyDiseaseDoctorFragment hospitalFacultyDiseaseDoctorFragment,
                              HospitalFacultyDiseaseDoctorEntity hospitalFacultyDiseaseDoctorEntity) {
            // Responses that arrive while the fragment is gone or hidden are dropped without
            // touching paging state, so the pull indicator is not ended here.
            if (hospitalFacultyDiseaseDoctorFragment == null || !hospitalFacultyDiseaseDoctorFragment.isVisible()) {
                return;
            }
            HospitalFacultyDiseaseDoctorActivity hospitalFacultyDiseaseDoctorActivity = (HospitalFacultyDiseaseDoctorActivity) hospitalFacultyDiseaseDoctorFragment.getActivity();
            if (hospitalFacultyDiseaseDoctorActivity.isFinishing()) {
                return;
            }
            hospitalFacultyDiseaseDoctorFragment.pullDone();
            hospitalFacultyDiseaseDoctorActivity.setFilterClickable(true);
            UtilLog.i(TAG, "==============================success");
            // An empty or null response sets the empty status and flag without advancing
            // currentPageId or replacing mPageInfo.
            if (hospitalFacultyDiseaseDoctorEntity == null || hospitalFacultyDiseaseDoctorEntity.isEmpty()) {
                hospitalFacultyDiseaseDoctorFragment.setIsEmpty(true);
                hospitalFacultyDiseaseDoctorFragment.setFragmentStatus(65282);
                return;
            }
            HospitalFacultyDiseaseDoctorEntity.Content content = hospitalFacultyDiseaseDoctorEntity.content;
            hospitalFacultyDiseaseDoctorActivity.setShareInfo(content.shareInfo);
            hospitalFacultyDiseaseDoctorFragment.setIsEmpty(false);
            // mPageInfo is stored and the counter is incremented before showData, because
            // showData's first-page test reads currentPageId.
            hospitalFacultyDiseaseDoctorFragment.mPageInfo = hospitalFacultyDiseaseDoctorEntity.pageInfo;
            hospitalFacultyDiseaseDoctorFragment.currentPageId++;
            hospitalFacultyDiseaseDoctorFragment.showData(content.doctorList);
        }

        @Override
        public void onError(HospitalFacultyDiseaseDoctorFragment hospitalFacultyDiseaseDoctorFragment, int errorCode, String msg) {
            if (hospitalFacultyDiseaseDoctorFragment == null || !hospitalFacultyDiseaseDoctorFragment.isVisible()) {
                return;
            }
            UtilLog.i(TAG, "============================error:" + msg);
            ((HospitalFacultyDiseaseDoctorActivity) hospitalFacultyDiseaseDoctorFragment.getActivity()).
                    setFilterClickable(true);
            hospitalFacultyDiseaseDoctorFragment.pullDone();
            // Sets the error status and leaves currentPageId unchanged, so the next page request
            // retries the same page number.
            hospitalFacultyDiseaseDoctorFragment.setFragmentStatus(65284);
            hospitalFacultyDiseaseDoctorFragment.defaultErrorHandle(errorCode, msg);
        }
    }

    /**
     * Reflects only the most recent successful response: true when it was null or empty.
     */
    public boolean isEmpty() {
        return isEmpty;
    }

    public void setIsEmpty(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded so that destroying the fragment without a prior registration skips the
        // unregister call.
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);
    }

    public void setFilterEnabled(boolean state) {
        ((HospitalFacultyDiseaseDoctorActivity) getActivity()).setFilterClickable(state);
    }
}
