/*
 * Shows a patient's medical records in a list, with a footer row appended after them for starting
 * a new consultation intention. The records come either from the host intent's medicalList extra
 * or from a GetMedicalHistoryApi fetch keyed by the patient's id. Exactly one record is marked
 * selected, and it is reported to the host activity when the host implements SelectedItemListener.
 * Clicking a record opens MedicalDataActivity for editing. The record that screen returns is
 * stored in onActivityResult and inserted at the top of the list in the following onResume.
 */
package com.selvotec.android.a_patient.intention;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.api.GetMedicalHistoryApi;
import com.selvotec.android.a_patient.intention.entity.AllMedicalEntity;
import com.selvotec.android.a_patient.intention.entity.PatientMedicalEntity;
import com.selvotec.android.a_patient.intention.medical.MedicalDataActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;

import java.util.ArrayList;
import java.util.List;

public class ChooseMedicalHistoryFragment extends AbsBaseFragment implements AdapterView.OnItemClickListener, ChooseMedicalHistoryAdapter.ISelectItemListener {

    /**
     * True from the start of init until a list is bound or the fetch fails; while true, a record
     * returned from the edit screen is dropped instead of inserted.
     */
    private boolean isInitializing;
    private ChooseMedicalHistoryAdapter mMedicalHistoryAdapter;
    /**
     * This single list instance is handed to the adapter in init, and setmMedicals refills it in
     * place instead of replacing it.
     */
    private ArrayList<AllMedicalEntity.Content> mMedicals = new ArrayList<AllMedicalEntity.Content>();
    private PatientMedicalEntity.Patient patient;
    private String patientId;
    /**
     * Holds a record returned by onActivityResult until onResume inserts it; null means nothing is
     * pending.
     */
    private AllMedicalEntity.Content editedMedicalTemp;

    @InjectView(R.id.lv_medical_history)
    ListView lvMedicalHistory;
    View footView;

    public ArrayList<AllMedicalEntity.Content> getmMedicals() {
        return mMedicals;
    }

    /**
     * The list is cleared before copying, so a null argument leaves it empty.
     */
    public void setmMedicals(ArrayList<AllMedicalEntity.Content> mMedicals) {
        this.mMedicals.clear();
        if (mMedicals != null) {
            this.mMedicals.addAll(mMedicals);
        }
    }

    @Override
    public void selectItemCallback(int position) {
        setItemSelected(position);
    }

    interface SelectedItemListener {
        void callback(AllMedicalEntity.Content medical);
    }

    private SelectedItemListener mListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The listener is optional: a host that does not implement SelectedItemListener gets no
        // selection callbacks.
        if (activity != null && activity instanceof SelectedItemListener) {
            mListener = (SelectedItemListener) activity;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_choose_medical;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        isInitializing = true;
        ButterKnife.inject(this, contentView);
        // The footer is added after all records, so its position equals mMedicals.size();
        // onItemClick relies on this.
        footView = LayoutInflater.from(getActivity()).inflate(R.layout.item_add_new_medical, null, false);
        mMedicalHistoryAdapter = new ChooseMedicalHistoryAdapter(this, mMedicals);
        lvMedicalHistory.addFooterView(footView);
        lvMedicalHistory.setAdapter(mMedicalHistoryAdapter);
        lvMedicalHistory.setOnItemClickListener(this);

        Activity curAct = getActivity();
        Intent intent = curAct.getIntent();
        patient = intent.getParcelableExtra("patient");

        // A non-empty medicalList extra is bound directly; otherwise records are fetched only when
        // the patient extra has a non-empty patientId, and that id is kept for onRefresh.
        ArrayList<AllMedicalEntity.Content> medicalList = intent.getParcelableArrayListExtra("medicalList");
        if (null == medicalList || medicalList.isEmpty()) {
            if (patient != null) {
                String patientId = patient.patientId;
                if (!TextUtils.isEmpty(patientId)) {
                    this.patientId = patientId;
                    getMedicalHistory(patientId);
                }
            }
        } else {
            // 已有病历列表非空，直接绑定
            bindData(medicalList);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }

    private void getMedicalHistory(String patientId) {
        // The request is queued on the shared API helper; on success the returned content is
        // bound, on error only isInitializing is cleared and the error status is shown.
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetMedicalHistoryApi(new GetMedicalHistoryApi.GetMedicalRequest(patientId) {
        }, new GetMedicalHistoryApi.GetMedicalResponse() {
            @Override
            public void onSuccess(AllMedicalEntity allMedicalEntity) {
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                bindData(allMedicalEntity.content);
            }

            @Override
            public void onError(int errorCode, String msg) {
                isInitializing = false;
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }

            @Override
            public Class<AllMedicalEntity> getClazz() {
                return AllMedicalEntity.class;
            }
        }));
    }

    /**
     * A null or empty list still ends initialization but leaves the current records and selection
     * unchanged; otherwise the first record becomes the selected one.
     */
    private void bindData(ArrayList<AllMedicalEntity.Content> medicals) {
        isInitializing = false;
        if (null == medicals || medicals.isEmpty()) {
            return;
        }
        setmMedicals(medicals);
        setItemSelected(0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        List<Object> list = new ArrayList<>();
        list.add(parent);
        list.add(view);
        list.add(Integer.valueOf(position));
        list.add(Long.valueOf(id));
        // The click arguments are packed in order and passed to the monitor before the click
        // itself is handled.
        MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/ChooseMedicalHistoryFragment",
                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // With 3 records, positions 0 to 2 open the edit screen for that record, and position 3 is
        // the footer that starts a new intention.
        if (position == mMedicals.size()) {
            //创建新病历
            createNetIntention();
        } else {
            // 编辑病历
            MedicalDataActivity.startActivity(getActivity(), mMedicals.get(position));
        }
    }

    private void setItemSelected(int position) {
        // The position must be a valid index into mMedicals; afterwards exactly one record has
        // isSelected "1", and the adapter is refreshed before the listener gets the record.
        AllMedicalEntity.Content mCurrentMedical = mMedicals.get(position);
        for (int i = 0; i < mMedicals.size(); i++) {
            AllMedicalEntity.Content medical = mMedicals.get(i);
            if (i == position) {
                medical.isSelected = "1";
            } else {
                medical.isSelected = "0";
            }
        }
        mMedicalHistoryAdapter.notifyDataSetChanged();
        if (mListener != null) {
            mListener.callback(mCurrentMedical);
        }
    }

    private void createNetIntention() {
        // All values come from the host activity's intent; isFree equal to "1" selects the free
        // path, otherwise productCnt is passed on for payment.
        String doctorId = getActivity().getIntent().getStringExtra("doctorId");
        String doctorName = getActivity().getIntent().getStringExtra("doctorName");
        String productId = getActivity().getIntent().getStringExtra("productId");
        String isFree = getActivity().getIntent().getStringExtra("isFree");
        String productCnt = getActivity().getIntent().getStringExtra("productCnt");// 付费时, 支付价格
        String availableClickFrom = getActivity().getIntent().getStringExtra("availableClickFrom");

        // The global helper's flag chooses between the newer submit screen, which gets only the
        // patient id, and PatientActivity, which gets the whole patient object.
        if (HelperFactory.getInstance().getGlobalHelper().isNewNetConsultSubmit()) {
            NewNetConsultSubmitActivity.startWithPatinet(getActivity(), doctorId, doctorName, productId, "1".equals(isFree), availableClickFrom,patient.patientId);
        } else {
            if ("1".equals(isFree)) {
                PatientActivity.startActivity(getActivity(), doctorId, doctorName, productId, isFree, availableClickFrom, patient);
            } else {
                // 付费
                PatientActivity.startActivityForPayment(getActivity(), doctorId, doctorName, productId, productCnt, isFree, availableClickFrom, patient);
            }
        }
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Refresh fetches again with the id stored in init.
        getMedicalHistory(patientId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A record from the edit screen is only stored here; the list is changed later in
        // onResume.
        if (MedicalDataActivity.REQUEST_CODE_MEDITCAL_EDIT == requestCode) {
            if (resultCode == MedicalDataActivity.RESULT_CODE_MEDITCAL_EDIT) {
                UtilLog.i("zzzz", "onActivityResult");
                editedMedicalTemp = data.getParcelableExtra("newMedical");
            }
        } else if (500 == requestCode) {
            if (resultCode == Activity.RESULT_OK || resultCode == 500) {
                getActivity().setResult(resultCode);
                getActivity().finish();
            }
        } else if (4086 == resultCode) {
            getActivity().setResult(4086);
            getActivity().finish();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        UtilLog.i("zzzz", "onResume");
        if (editedMedicalTemp != null) {
            addEditedMeical();
        }
    }

    /**
     * 编辑病历返回后，onActivityResult 先把新编辑的病历带回来，
     * 之后在 onResume 中调用这个函数，把此病历添加到病历列表中。
     */
    private void addEditedMeical() {
        // An edit that arrives while the list is still loading is discarded.
        if (isInitializing) {
            editedMedicalTemp = null;
            return;
        }
        // When the list already holds an equal record, nothing is inserted.
        int index = mMedicals.indexOf(editedMedicalTemp);
        if (index != -1) {
            return;
        }

        // New records go to the top and become the selection; with records A and B, inserting C
        // gives C, A, B, and C is reported to the listener.
        mMedicals.add(0, editedMedicalTemp);
        setItemSelected(0);
        editedMedicalTemp = null;
    }
}
