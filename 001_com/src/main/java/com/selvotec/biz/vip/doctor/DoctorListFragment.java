/*
 * Shows a paged list of doctors for the hosting DoctorListActivity, chosen by a keyword search or
 * by hospital, faculty or disease according to the intent's "source" extra. init reads the intent
 * and initData queues either a search API call or a RecommendDoctorListApi call through the shared
 * API helper. Results come back through callbackBindData, which replaces the rows on page 1 and
 * appends them on later pages. The filter fields persist between requests, so each doRequestByUp*
 * method changes one filter, resets to page 1 and queries again. The init*Data methods pass
 * filter-menu data to the activity only while it is not finishing.
 */
package com.selvotec.biz.vip.doctor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.biz.vip.doctor.adapter.DoctorListAdapterItem;
import com.selvotec.biz.vip.doctor.api.DoctorListApi;
import com.selvotec.biz.vip.doctor.api.RecommendDoctorListApi;
import com.selvotec.reservation.vip.doctor.entity.RecommendDoctorListEntity;

import java.util.ArrayList;
import java.util.List;

public class DoctorListFragment extends AbsBaseDragListFragment {
    /**
     * Mirrors the rows handed to the adapter so onItemClick can map a tapped position to a doctor.
     * It is cleared and refilled on page 1 and appended to on later pages.
     */
    private List<RecommendDoctorListEntity.DoctorInfo> mDoctorInfoList;
    //请求列表时需要的参数
    private String area;
    private String hospitalId;
    private String facultyId;
    private String diseaseId;
    private String time;
    private String condition;
    private String searchKey;

    /**
     * Intent "source" value: 0 is a keyword search, 1 a hospital, 2 a faculty and 3 a disease. It
     * picks the request branch in initData and onNextPage, and decides whether callbackBindData
     * needs page counters.
     */
    public int source;
    /**
     * Starts at MODE_PULL_UP_TO_REFRESH and switches to MODE_NONE once the last page arrives, so
     * getMode reports whether more pages remain.
     */
    private int mode = MODE_PULL_UP_TO_REFRESH;
    /**
     * One-based page number sent with every request. onFresh and every doRequestByUp* method reset
     * it to 1, and onNextPage increments it.
     */
    private int mPageIndex = 1;

    /**
     * Cast from getActivity in init, so this fragment works only inside DoctorListActivity.
     */
    private DoctorListActivity activity;
    /**
     * Set true whenever doRequest or doRequestWithoutLoadingPage queues a call. This class never
     * sets it back to false; callers must do that through setIsDoingRequest.
     */
    private boolean isDoingRequest;
    private TextView bottomText;

    /**
     * doWhat codes for RecommendDoctorListApi. 0 starts a hospital listing and 1 a faculty or
     * disease listing. 2 follows a hospital or faculty change, and 3 covers filter reloads and
     * next pages.
     */
    public static final int INIT_DATA_DOCTOR_FROM_HOSPITAL = 0;
    public static final int INIT_DATA_FACULTY_OR_DESEASE = 1;
    public static final int RELOAD_BY_HOSPITAL_OR_FACULTY = 2;
    public static final int RELOAD_LIST = 3;

    @Override
    protected int getHeaderLayout() {
        return 0;
    }

    @Override
    protected int getFooterLayout() {
        return R.layout.biz_vip_doctorlist_footer;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new DoctorListAdapterItem();
    }

    @Override
    protected void onInitFooter(View view) {
        // Footer label that setBottomText switches. It stays null until the footer is inflated, so
        // setBottomText must not run before onInitFooter.
        bottomText = (TextView) view.findViewById(R.id.tv_more_or_nomore);
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        // "area" is read once here and then sent with every later request, including refreshes and
        // next pages.
        area = getActivity().getIntent().getStringExtra("area");
        source = getActivity().getIntent().getIntExtra("source", 0);
        activity = (DoctorListActivity) getActivity();
        setDividerHeight(0);
        mDoctorInfoList = new ArrayList<>();
        setDivider(null);
        initData();

    }

    private void initData() {

        // Each branch re-reads its intent extra. A refresh through onFresh therefore replaces a
        // hospitalId or facultyId set by doRequestByUpHospital or doRequestByUpFaculty with the
        // intent's value. The search branch queues its call directly, so it neither shows the
        // loading page nor sets isDoingRequest.
        switch (source) {
            case 0:
                searchKey = getActivity().getIntent().getStringExtra("keyword");
                DoctorListApi.DoctorListBySearchApi api = new DoctorListApi.DoctorListBySearchApi(this, searchKey, mPageIndex);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
                break;
            case 1:
                hospitalId = getActivity().getIntent().getStringExtra("id");
                // Hospital listings start with doWhat 0, while faculty and disease listings both
                // start with 1.
                doRequest(0);
                break;
            case 2:
                facultyId = getActivity().getIntent().getStringExtra("id");
                doRequest(1);
                break;
            case 3:
                diseaseId = getActivity().getIntent().getStringExtra("id");
                doRequest(1);
                break;

        }
    }

    public void setBottomText(boolean haveMore) {
        if (haveMore) {
            bottomText.setText(R.string.vip_pull_to_refrash_more_doctor);
        } else {
            bottomText.setText(R.string.vip_no_more_doctors);
        }
    }

    public void initTimeData(RecommendDoctorListEntity data) {
        if (activity != null && !activity.isFinishing()) {
            activity.initTimePop(data);
        }
    }


    public void initFacultyData(RecommendDoctorListEntity data) {
        if (activity != null && !activity.isFinishing()) {
            activity.initFacultyPop(data);
        }
    }


    public void initHospitalData(RecommendDoctorListEntity data) {
        if (activity != null && !activity.isFinishing()) {
            activity.initHospitalPop(data);
        }
    }

    public void initConditionData(RecommendDoctorListEntity data) {
        if (activity != null && !activity.isFinishing()) {
            activity.initConditionPop(data);
        }
    }

    @Override
    protected void onFresh() {
        // Resetting to page 1 makes callbackBindData replace the rows instead of appending to
        // them.
        mPageIndex = 1;
        initData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        onFresh();
    }

    @Override
    protected void onNextPage() {
        // Search paging goes through the search API with the keyword; other sources go through
        // RecommendDoctorListApi with RELOAD_LIST. Both skip the loading page.
        mPageIndex++;
        if (source == 0) {
            DoctorListApi.DoctorListBySearchApi api = new DoctorListApi.DoctorListBySearchApi(this, searchKey, mPageIndex);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
            return;
        }
        doRequestWithoutLoadingPage();

    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.biz_vip_fragment_empty;
    }

    /**
     * Example: page 1 holds 10 doctors with nowpage 1 of 3 pages. Paging stays on, the footer
     * offers more, the list is replaced and scrolled to the top. Later page 3 reports nowpage 3 of
     * 3, which switches to MODE_NONE, shows "no more" and appends the rows.
     */
    public void callbackBindData(RecommendDoctorListEntity modle) {
        // Called before the empty check so the pull indicator stops even when nothing came back.
        pullDone();
        if (null == modle || modle.content == null || modle.content.docList == null || modle.content.docList.size() == 0)

        {
            // An empty later page keeps the rows already shown; only an empty first page switches
            // to the empty layout.
            if (mPageIndex == 1) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }
            return;
        }

        // Non-search sources always read the page counters; search reads them when the response
        // carries them.
        if (source != 0 || modle.content.pages != null)

        {
            // Equal current and total page counts mean the last page, so MODE_NONE stops further
            // paging and the footer says there are no more doctors.
            if (modle.content.pages.nowpage == modle.content.pages.pages) {
                mode = MODE_NONE;
                setBottomText(false);
                refreshMode();
            } else {
                mode = MODE_PULL_UP_TO_REFRESH;
                setBottomText(true);
                refreshMode();
            }
        }

        if (mPageIndex == 1) {
            mDoctorInfoList.clear();
            mDoctorInfoList.addAll(modle.content.docList);
            setData(modle.content.docList);
            updata();
            toTop();
        } else {
            mDoctorInfoList.addAll(modle.content.docList);
            addData(modle.content.docList);
            updata();
        }
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

    }

    /**
     * Picking a hospital clears the time filter but keeps the condition. The request uses doWhat 2
     * from page 1.
     */
    public void doRequestByUpHospital(String hospitalId) {
        mPageIndex = 1;
        time = "";
        this.hospitalId = hospitalId;
        doRequest(RELOAD_BY_HOSPITAL_OR_FACULTY);
    }

    public void doRequestByUpFaculty(String facultyId) {
        mPageIndex = 1;
        time = "";
        this.facultyId = facultyId;
        doRequest(RELOAD_BY_HOSPITAL_OR_FACULTY);
    }

    /**
     * A time or condition change keeps the hospital, faculty and disease filters and reloads from
     * page 1 with RELOAD_LIST.
     */
    public void doRequestByUpTime(String time) {
        mPageIndex = 1;
        this.time = time;
        doRequest(RELOAD_LIST);
    }

    public void doRequestByUpCondition(String condition) {
        mPageIndex = 1;
        this.condition = condition;
        doRequest(RELOAD_LIST);
    }

    /**
     * The API object captures the current filter values and mPageIndex when it is built, so later
     * field changes do not affect a queued request.
     */
    public void doRequest(int doWhat) {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        isDoingRequest = true;
        RecommendDoctorListApi api_Doctor = new RecommendDoctorListApi(this, area, hospitalId, facultyId, diseaseId, time, condition, mPageIndex, doWhat);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api_Doctor);
    }

    /**
     * Used for next pages: it skips the loading page so the shown rows stay visible. It sends
     * RELOAD_LIST regardless of how the listing began.
     */
    public void doRequestWithoutLoadingPage() {
        isDoingRequest = true;
        RecommendDoctorListApi api_Doctor = new RecommendDoctorListApi(this, area, hospitalId, facultyId, diseaseId, time, condition, mPageIndex, RELOAD_LIST);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api_Doctor);
    }

    public boolean getIsDoingRequest() {

        return isDoingRequest;
    }

    public void setIsDoingRequest(boolean isDoingRequest) {
        this.isDoingRequest = isDoingRequest;
    }

    @Override
    protected int getMode() {
        return mode;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        super.onItemClick(adapterView, view, position, id);
        // With no header layout, the position indexes mDoctorInfoList directly. A position equal
        // to the list size is one past the last doctor and opens nothing.
        if (position != mDoctorInfoList.size()) {
            DoctorDetailActivity.startActivity(getActivity(), mDoctorInfoList.get(position).spaceId);
        }
    }

}
