/*
 * Shows the current user's doctors as a paged pull-to-refresh list and opens a doctor's flow
 * screen or home screen on tap. initData checks the network, then requests the patient list and
 * page 1. onFresh, onNextPage and switchPatient request one page through getMyDoctors.
 * mCurrentPage and mPatientId are shared with GetMyDoctorAPI, which ignores a response unless its
 * page and patient still match them, then passes it to initView to replace or append the rows. The
 * page counter is moved back when a later page comes back empty, fails, or cannot be sent while
 * offline.
 */
package com.selvotec.android.activity.home.mydoctor;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBasePullListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.event.IBaseEvent;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

/**
 * function: Show myDoctors List
 */
public class MyDoctorFragment extends AbsBasePullListFragment {

    private final int FIRST_PAGE = 1;
    /**
     * The page last asked for. Reloads and patient switches reset it to FIRST_PAGE, onNextPage
     * raises it, and it is lowered again when that page brings no rows.
     */
    private int mCurrentPage;
    /**
     * The patient the list is filtered by. It stays "" until switchPatient or setPatientId sets
     * it, and it is sent with every doctor request and every flow intent.
     */
    private String mPatientId = "";

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new MyDoctorAdapterItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        UtilLog.d("init: ct==" + System.currentTimeMillis());
        openEventBus();
    }

    @Override
    protected int getEmptyLayout() {
        return R.layout.a_fragment_mydoctor_empty;
    }

    @Override
    public void onResume() {
        super.onResume();
        UtilLog.d("onResume: ct==" + System.currentTimeMillis());
    }

    @Override
    public void onFragmentResume() {
        // The flag is set before super.onFragmentResume runs, and the data is reloaded on every
        // fragment resume.
        isCreaded = true;
        super.onFragmentResume();
        initData();
    }

    private void initData() {
        // When offline, the fragment shows the error layout and requests nothing, not even the
        // patient list.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        UtilLog.d("initData: ct==" + System.currentTimeMillis());

        // The two requests run independently. The patient result is posted on the event bus and
        // the doctor result goes to initView, and their order of arrival is not fixed.
        getMyPatients();

        mCurrentPage = FIRST_PAGE;
        getMyDoctors(mCurrentPage);
    }

    /**
     * pullDone runs first, so the pull indicator stops on every path, including the empty one.
     */
    private void initView(MyDoctorEntity myDoctorEntity) {
        pullDone();
        if (null == myDoctorEntity
                || null == myDoctorEntity.content
                || 0 == myDoctorEntity.content.size()) {
            UtilLog.d("initView: myDoctorEntity is null or have not data");
            // An empty first page shows the empty layout. An empty later page keeps the rows,
            // moves the counter back so the next pull asks for that page again, and shows a toast.
            if (mCurrentPage == FIRST_PAGE) {
                // have not mydoctors
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                //already has mydoctor,just dose not have more
                mCurrentPage--;
                ToastUtil.shortShow("没有更多数据了");
            }
            return;
        }
        // Page 1 replaces the rows, which clears an earlier patient's list. Later pages append to
        // the rows.
        if (mCurrentPage == FIRST_PAGE) {
            // the first page
            setData(myDoctorEntity.content);
            updata();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        } else {
            addData(myDoctorEntity.content);
            updata();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    private void getMyDoctors(int pageId) {
        // Offline during paging: mCurrentPage is rolled back, so the next pull asks for the same page.
        if (!NetWorkUtils.isNetworkConnected()) {
            // Only later pages are moved back, because page 1 is the floor for the counter.
            if (pageId > FIRST_PAGE) {
                mCurrentPage--;
            }
            pullDone();
            ToastUtil.shortShow(R.string.no_internet);
            return;
        }
        UtilLog.d("getMyDoctors: pageId==" + mCurrentPage + ";patientId==" + mPatientId);
        String userId = String.valueOf(User.newInstance().getUserId());
        // The page and patient given here are stored in the request and compared with the
        // fragment's state when the response arrives.
        GetMyDoctorAPI api = new GetMyDoctorAPI(this, userId, mPatientId, String.valueOf(pageId));
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    private void getMyPatients() {
        GetMyPatientsAPI api = new GetMyPatientsAPI(this, String.valueOf(User.newInstance().getUserId()));
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    @Override
    protected void onFresh() {
        // Pull-down asks for page 1 again without touching the fragment status. A full reload with
        // the loading state goes through onRefresh.
        mCurrentPage = FIRST_PAGE;
        getMyDoctors(mCurrentPage);
    }

    /**
     * Events received through the bus opened in init are only logged here.
     */
    public void onEvent(IBaseEvent event) {
        UtilLog.d("ct==" + System.currentTimeMillis());
    }

    @Override
    protected void onNextPage() {
        // The counter moves ahead before the request is sent. An empty, failed or offline result
        // moves it back.
        mCurrentPage++;
        getMyDoctors(mCurrentPage);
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
    public void setFragmentType(int fragmentType) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);

        MyDoctorEntity.MyDoctorInfo doctorInfo = (MyDoctorEntity.MyDoctorInfo) getData().get(position);
        // 1为有互动,0为没互动
        if (doctorInfo.isflow.equals("1")) {
            gotoFlow(doctorInfo);
        } else {
            // 跳转到医生主页
            gotoDetails(doctorInfo);
        }
    }

    private void gotoDetails(MyDoctorEntity.MyDoctorInfo doctorInfo) {
        if (doctorInfo == null) {
            UtilLog.d("gotoDetails: doctorInfo can not be null");
            return;
        }
        UtilLog.d("gotoDetails: doctorInfo:id==" + doctorInfo.doctorId
                + ";doctorName==" + doctorInfo.doctorName);
        // 跳转到该医生详情
        Intent intent = new Intent(getActivity(),DoctorHomeActivity.class);
        intent.putExtra("doctorId", doctorInfo.doctorId);
        intent.putExtra("doctorName", doctorInfo.doctorName);
        intent.putExtra("fromSubscribeTime",1);
        startActivity(intent);
    }

    private void gotoFlow(MyDoctorEntity.MyDoctorInfo doctorInfo) {
        if (doctorInfo == null) {
            UtilLog.d("gotoFlow: doctorInfo can not be null");
            return;
        }

        UtilLog.d("gotoFlow: doctorInfo:id==" + doctorInfo.doctorId
                + ";doctorName==" + doctorInfo.doctorName + ";patientId==" + mPatientId
                + ":caseId==" + doctorInfo.flowId);
        // 点击跳转到互动
        Intent intent = new Intent(getActivity(), FlowDetailActivity.class);
        intent.putExtra("doctorId", doctorInfo.doctorId);
        // The flow screen receives mPatientId as it is, which can still be "" when no patient was
        // chosen.
        intent.putExtra("patientId", mPatientId);
        intent.putExtra("caseId", doctorInfo.flowId);
        intent.putExtra("caseType", "flow");
        startActivity(intent);
    }

    public void switchPatient(String patientId) {
        // The counter is reset before the request. A response still in flight for the old patient
        // or page then fails isCurrent and is ignored.
        mCurrentPage = FIRST_PAGE;
        UtilLog.d("switchPatient: patientId==" + patientId);
        setPatientId(patientId);
        getMyDoctors(FIRST_PAGE);
    }

    public void setPatientId(String patientId) {
        mPatientId = patientId;
    }

    /**
     * Asks for the current user's patients. The result is posted on the fragment's event bus even
     * when it is null or empty, and an empty result is only logged.
     */
    static class GetMyPatientsAPI extends AbsAPIRequestNew<MyDoctorFragment, MyPatientsEntity> {

        private static final String CURRENT_USER_ID = "currentUserId";

        public GetMyPatientsAPI(MyDoctorFragment reference, String currentUserId) {
            super(reference);
            putParams(CURRENT_USER_ID, currentUserId);
        }

        @Override
        public Class<MyPatientsEntity> getClazz() {
            return MyPatientsEntity.class;
        }

        @Override
        public String getApi() {
            return "proposal_showMyPatients";
        }

        @Override
        public void onSuccess(MyDoctorFragment myDoctorFragment, MyPatientsEntity myPatientsEntity) {
            UtilLog.d("onSuccess: ct==" + System.currentTimeMillis());
            if (null == myPatientsEntity
                    || null == myPatientsEntity.content
                    || 0 == myPatientsEntity.content.size()) {
                UtilLog.d("onSuccess: no patients, switch text will not show ");
            }
            myDoctorFragment.eventPost(myPatientsEntity);
        }

        @Override
        public void onError(MyDoctorFragment myDoctorFragment, int errorCode, String msg) {
            UtilLog.e("onError: errorCode==" + errorCode + "msg==" + msg);
        }
    }

    static class GetMyDoctorAPI extends AbsAPIRequestNew<MyDoctorFragment, MyDoctorEntity> {


        private static final String CURRENT_USER_ID = "currentUserId";
        private static final String PAGE_ID = "pageId";
        private static final String PATIENT_ID = "patientId";

        /**
         * The page and patient this request was sent for, kept so that isCurrent can check them
         * against the fragment.
         */
        private final String mRequestPageId;
        private final String mRequestPatientId;

        public GetMyDoctorAPI(MyDoctorFragment reference, String currentUserId, String patientId, String pageId) {
            super(reference);
            mRequestPageId = pageId;
            mRequestPatientId = patientId;
            putParams(CURRENT_USER_ID, currentUserId);
            putParams(PATIENT_ID, patientId);
            putParams(PAGE_ID, pageId);
        }

        @Override
        public Class<MyDoctorEntity> getClazz() {
            return MyDoctorEntity.class;
        }

        @Override
        public String getApi() {
            return "proposal_showMyDoctors";
        }

        /**
         * Example: page 2 is requested, then a pull-down sets mCurrentPage to 1 before the reply
         * arrives. "2" does not equal "1", so that reply is dropped. A patient switch has the same
         * effect on a reply sent for the old patient.
         */
        private boolean isCurrent(MyDoctorFragment myDoctorFragment) {
            return TextUtils.equals(mRequestPageId, String.valueOf(myDoctorFragment.mCurrentPage))
                    && TextUtils.equals(mRequestPatientId, myDoctorFragment.mPatientId);
        }

        @Override
        public void onSuccess(MyDoctorFragment myDoctorFragment, MyDoctorEntity myDoctorEntity) {
            UtilLog.d("onSuccess: ct==" + System.currentTimeMillis());
            if (!isCurrent(myDoctorFragment)) {
                return;
            }
            myDoctorFragment.initView(myDoctorEntity);
        }

        @Override
        public void onError(MyDoctorFragment myDoctorFragment, int errorCode, String msg) {
            // Stops the pull on failure too. The page counter is rolled back, so a failed next
            // page is asked for again on the next pull.
            myDoctorFragment.pullDone();
            // Only a reply that is current and beyond page 1 moves the counter back. A stale
            // failure leaves the newer request's page alone.
            if (isCurrent(myDoctorFragment)
                    && myDoctorFragment.mCurrentPage > myDoctorFragment.FIRST_PAGE) {
                myDoctorFragment.mCurrentPage--;
            }
            myDoctorFragment.defaultErrorHandle(errorCode, msg);
        }
    }
}
