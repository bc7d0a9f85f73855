/*
 * Shows a list of patients fetched from the server and, when one is tapped, records that patient
 * and moves on to hypertension management. Both first setup and refresh call doRequest, which
 * queues a GetPatientListApi on the shared API helper. The request's success callback feeds
 * initData, which either shows the empty state or hands the patient list to the base list and
 * shows content. Errors go to the base default handler. Rows are drawn by PatientItem.
 */
package com.selvotec.pharfactoryco.hypertension;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.pharfactoryco.hypertension.entity.PatientInfoEntity;
import com.selvotec.pharfactoryco.hypertension.entity.PatientItem;
import com.selvotec.prehospital.base.activity.AbsPreBaseListFragment;

public class SelectPatientFragment extends AbsPreBaseListFragment{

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
        return new PatientItem();
    }

    @Override
    protected void init(Bundle msg) {
        doRequest();
    }

    @Override
    protected void onRefresh() {
        doRequest();
    }

    @Override
    public void setFragmentType(int type) {

    }

    @Override
    protected void init(Bundle msg, View view) {
        super.init(msg,view);
        view.setBackgroundColor(getResources().getColor(R.color.color_f0f0f0));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Assumes getData() holds PatientInfo objects, as set by initData. The chosen id is handed
        // on through the global helper rather than as an Intent extra.
        HelperFactory.getInstance().getGlobalHelper().putHypSelectedPatientId(((PatientInfoEntity.PatientInfo) getData().get(position)).patientId);
        ManageHypertensionActivity.startActivity(getActivity());
        // Closes the picker once the management screen has been started.
        getActivity().finish();
    }

    private void doRequest() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetPatientListApi(this));
    }

    private void initData(PatientInfoEntity patientInfoEntity) {
        // A missing level at any depth counts as empty: a null response, null content, a null list
        // or a list of size 0 all show the empty state. So setData only ever receives a non-empty
        // list.
        if(null == patientInfoEntity || (null == patientInfoEntity.content || null == patientInfoEntity.content.patientList) || patientInfoEntity.content.patientList.size() == 0){
            // empty state
            setFragmentStatus(FRAGMENT_STATUS_EMPTY);
        }else{
            setData(patientInfoEntity.content.patientList);
            // show content
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
    }


    /**
     * Static nested request bound to the fragment through the base constructor. Its callbacks
     * receive the fragment as an argument instead of reaching an outer instance.
     */
    private static class GetPatientListApi extends AbsAPIRequestNew<SelectPatientFragment,PatientInfoEntity> {

        public GetPatientListApi(SelectPatientFragment fragment) {
            super(fragment);
        }

        @Override
        public Class<PatientInfoEntity> getClazz() {
            return PatientInfoEntity.class;
        }

        @Override
        public String getApi() {
            return "pharma_getPatientListByUserId";
        }

        @Override
        public void onSuccess(SelectPatientFragment selectPatientFragment, PatientInfoEntity patientInfoEntity) {
            selectPatientFragment.initData(patientInfoEntity);
        }

        @Override
        public void onError(SelectPatientFragment selectPatientFragment, int errorCode, String msg) {
            selectPatientFragment.defaultErrorHandle(errorCode,msg);
        }
    }
}
