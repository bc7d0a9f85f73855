/*
 * Loads the patient's own doctors and recommended doctors from the
 * medicinediary_queryMineAndRecommendDoctor API and shows them in one list under a header. init
 * reads the patient id from the hosting RecommendDoctorActivity and calls loadData, which queues a
 * GetRecommendDoctorAPI request. onSuccess tags each doctor's isMyDoctor with a row kind, appends
 * it to mAllRecommendDoctor and hands that list to setData. RecommendDoctorItem reads the tag to
 * pick which section heading a row shows, and onItemClick maps list positions back into
 * mAllRecommendDoctor.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseListFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.medical.medicinechest.entity.RecommendDoctorEntity;

import java.util.ArrayList;
import java.util.List;

public class RecommendDoctorFragment extends AbsBaseListFragment {
    private String TAG = "MyRecommendDoctorFragment";
    /**
     * onSuccess only appends to this list and never clears it, so every successful response adds
     * its doctors after those already present.
     */
    private List<RecommendDoctorEntity.RecommendDoctorEntityInfo> mAllRecommendDoctor;
    /**
     * Row kinds written into isMyDoctor. MYDOCTOR and RECOMMENDDOCTOR mark ordinary rows,
     * FIRSTMYDOCTOR marks the first own doctor and DIVIDEDFLAG marks the first recommended doctor.
     * FIRSTRECOMMENDDOCTOR_ANDNOMYDOCTOR marks that first recommended doctor when it is also the
     * first row. RecommendDoctorItem declares the values 2, 3 and 4 again, so the two classes must
     * stay equal.
     */
    public static final int MYDOCTOR = 0;
    public static final int RECOMMENDDOCTOR = 1;
    public static final int DIVIDEDFLAG = 2;
    public static final int FIRSTMYDOCTOR = 3;
    public static final int FIRSTRECOMMENDDOCTOR_ANDNOMYDOCTOR = 4;
    RecommendDoctorActivity activity;
    private String patientId = "";


    @Override
    protected int getHeaderLayout() {
        return R.layout.ptt_fragment_recommend_doctor_header;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new RecommendDoctorItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        mAllRecommendDoctor = new ArrayList<>();
        // The cast throws unless this fragment sits inside RecommendDoctorActivity.
        activity = (RecommendDoctorActivity) getActivity();
        patientId = activity.getPatientId();
        activity = (RecommendDoctorActivity) getActivity();
        patientId = activity.getPatientId();
        loadData();
    }

    public void loadData() {

        // With no network no request is sent; the fragment shows the error status and a toast
        // instead.
        if (!NetWorkUtils.isNetworkConnected()) {
            // FRAGMENT_STATUS_ERROR is the same status used in onError; FRAGMENT_STATUS_SUCCESS marks a successful load.
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        // The request is queued on the shared API helper, and its result comes back through
        // onSuccess or onError of GetRecommendDoctorAPI.
        HelperFactory.getInstance().getAPIHelper()
                .putNewAPI(new GetRecommendDoctorAPI(this, ((RecommendDoctorActivity) getActivity()).getPatientId()));
    }

    class GetRecommendDoctorAPI extends AbsAPIRequestNew<RecommendDoctorFragment, RecommendDoctorEntity> {

        public GetRecommendDoctorAPI(RecommendDoctorFragment reference, String PatientId) {
            super(reference);
            // The patient id travels to the server as the "patientId" parameter.
            putParams("patientId", PatientId);
        }

        @Override
        public Class<RecommendDoctorEntity> getClazz() {
            return RecommendDoctorEntity.class;
        }

        @Override
        public String getApi() {
            return "medicinediary_queryMineAndRecommendDoctor";
        }

        @Override
        public void onSuccess(RecommendDoctorFragment recommendDoctorFragment, RecommendDoctorEntity entity) {
            // A flag of "0" skips the response entirely, leaving the data and the fragment status
            // unchanged; content and flag must be non-null or this line throws.
            if (!entity.content.flag.equals("0")) {
                List<RecommendDoctorEntity.RecommendDoctorEntityInfo> mReocommendDoctorEntityInfoList1 = entity.content.myDoctorList;
                List<RecommendDoctorEntity.RecommendDoctorEntityInfo> mReocommendDoctorEntityInfoList2 = entity.content.recommendDoctorList;
                if (mReocommendDoctorEntityInfoList1 != null) {
                    // Example: two own doctors and three recommended doctors are tagged 3, 0, 2,
                    // 1, 1 in that order.
                    for (int i = 0; i < mReocommendDoctorEntityInfoList1.size(); i++) {
                        mReocommendDoctorEntityInfoList1.get(i).isMyDoctor = MYDOCTOR;
                        if (i == 0) {
                            mReocommendDoctorEntityInfoList1.get(i).isMyDoctor = FIRSTMYDOCTOR;
                        }
                        mAllRecommendDoctor.add(mReocommendDoctorEntityInfoList1.get(i));
                    }
                }
                if (mReocommendDoctorEntityInfoList2 != null) {
                    for (int i = 0; i < mReocommendDoctorEntityInfoList2.size(); i++) {
                        mReocommendDoctorEntityInfoList2.get(i).isMyDoctor = RECOMMENDDOCTOR;
                        if (i == 0) {
                            mReocommendDoctorEntityInfoList2.get(i).isMyDoctor = DIVIDEDFLAG;
                        }
                        mAllRecommendDoctor.add(mReocommendDoctorEntityInfoList2.get(i));
                    }
                }
                // With no own doctors, the first row is the first recommended doctor tagged
                // DIVIDEDFLAG, and it is retagged so the item also shows the dividing line; zero
                // own and two recommended doctors turn tags 2, 1 into 4, 1.
                if (mAllRecommendDoctor != null) {
                    if (mAllRecommendDoctor.size() >= 1) {
                        if (mAllRecommendDoctor.get(0).isMyDoctor == DIVIDEDFLAG) {//没有我的医生，第一位为推荐位
                            mAllRecommendDoctor.get(0).isMyDoctor = FIRSTRECOMMENDDOCTOR_ANDNOMYDOCTOR;
                        }
                    }
                }
                // setData receives this same accumulated list instance, not a copy made here.
                setData(mAllRecommendDoctor);
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }
        }

        @Override
        public void onError(RecommendDoctorFragment recommendDoctorFragment, int errorCode, String msg) {
            // On failure it logs the message, switches to the error status and shows the server
            // message as a toast.
            Log.i(TAG, "==============================================error========" + msg);
            recommendDoctorFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.longShow(msg);
            return;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Position 0 is the header row from getHeaderLayout, so data rows are shifted by one;
        // tapping position 3 opens mAllRecommendDoctor.get(2).
        if (position != 0) {
            String flowId = mAllRecommendDoctor.get(position - 1).flowId;
            // A doctor without a flowId opens its home page with id and name; otherwise
            // FlowDetailActivity opens the flow case with the patient and doctor ids.
            if (flowId == null || flowId.isEmpty()) {
                DoctorHomeActivity.startActivity(getActivity(), mAllRecommendDoctor.get(position - 1).id, mAllRecommendDoctor.get(position - 1).name);
            } else {
                Intent mIntent = new Intent(getActivity(), FlowDetailActivity.class);
                mIntent.putExtra("caseId", flowId);
                mIntent.putExtra("caseType", "flow");
                mIntent.putExtra("patientId", patientId);
                mIntent.putExtra("doctorId", mAllRecommendDoctor.get(position - 1).id);
                getActivity().startActivity(mIntent);
            }
        }
    }
}
