/*
 * Shows the patients that GetPatientListApi returns for the spaceId and orderId taken from the
 * host activity's intent, then routes the user based on the tapped patient's type. init must run
 * first so the injected views and both ids exist. onResume and onRefresh both reload, and the
 * response either fills the list or puts the fragment in the error state. A type "1" patient opens
 * FlowDetailActivity with its refId, a type "0" patient gets a confirmation dialog that opens
 * PatientMoreInfoNewActivity, and the add-patient row opens PatientInfoDetailActivity.
 */
package com.selvotec.biz.familydoctor;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.familydoctor.adapter.PatientListAdapter;
import com.selvotec.biz.familydoctor.api.GetPatientListApi;
import com.selvotec.biz.familydoctor.entity.GetPatientListEntity;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class SelectPatientFragment extends AbsBaseFragment {

    @InjectView(R.id.tv_choose_patient_tip)
    TextView tvChoosePatientTip;
    @InjectView(R.id.lv_patient_list)
    XListView lvPatientList;
    @InjectView(R.id.ll_add_new_patient)
    LinearLayout llAddNewPatient;

    /**
     * Both are read once in init and passed unchanged to the list request and to every activity
     * started here; getStringExtra gives null when an extra is absent.
     */
    private String orderId;
    private String spaceId;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come before anything touches the three view fields, since initView and
        // onClick use them directly.
        ButterKnife.inject(this, contentView);
        spaceId = getActivity().getIntent().getStringExtra("spaceId");
        orderId = getActivity().getIntent().getStringExtra("orderId");
    }

    @Override
    protected void onRefresh() {
        // Reloads the list without first switching to the loading state, unlike onResume.
        super.onRefresh();
        getPatientsData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from any activity started here shows loading and
        // fetches the list again.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        getPatientsData();
    }

    /**
     * 加载某个fragment出错
     */
    @Override
    protected int getErrorLayout() {
        return R.layout.a_fragment_error;
    }

    /**
     * Queues one GetPatientListApi request on the shared API helper. On success the view is built
     * before the status becomes success; on any error the code and message are ignored and only
     * the error status is set.
     */
    private void getPatientsData() {
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetPatientListApi(new GetPatientListApi.GetPatientListApiRequest(spaceId, orderId) {
        }, new GetPatientListApi.GetPatientListApiResponse() {
            @Override
            public void onSuccess(GetPatientListEntity getPatientListEntity) {
                initView(getPatientListEntity);
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            }

            @Override
            public void onError(int errorCode, String msg) {
                setFragmentStatus(FRAGMENT_STATUS_ERROR);
            }
        }));

    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_family_doctor_select_patient;
    }


    /**
     * The list branch needs a non-null entity, a non-null patientList and at least one entry.
     * Otherwise the tip and list are hidden and only the add row is shown, so the user can still
     * create a patient.
     */
    private void initView(final GetPatientListEntity getPatientListEntity) {

        if(getPatientListEntity != null&&getPatientListEntity.content.patientList!=null&&getPatientListEntity.content.patientList.size()>0){
            // canAddPatient is a string flag: only an exact "0" hides the add row, and any other
            // value, null included, shows it.
            if("0".equals(getPatientListEntity.content.canAddPatient)){
                llAddNewPatient.setVisibility(View.GONE);
            }else{
                llAddNewPatient.setVisibility(View.VISIBLE);
            }
            tvChoosePatientTip.setVisibility(View.VISIBLE);
            lvPatientList.setVisibility(View.VISIBLE);
            // Captured as final so the item listener indexes the same entries the adapter was
            // built from.
            final List<GetPatientListEntity.PatientEntity> patientEntity = getPatientListEntity.content.patientList;
            final PatientListAdapter patientListAdapter = new PatientListAdapter(getActivity(), patientEntity);
            lvPatientList.setAdapter(patientListAdapter);
            lvPatientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<Object> list = new ArrayList<>();
                    list.add(parent);
                    list.add(view);
                    list.add(Integer.valueOf(position));
                    list.add(Long.valueOf(id));
                    // Packs the listener's arguments into a list and hands them to
                    // MobileDispatcher.monitorListener with a class, method and signature label
                    // before the tap is handled.
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/SelectPatientFragment$3",
                            "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    // position is used directly as the index into patientEntity for type, id and
                    // refId.
                    String patientType = patientEntity.get(position).patientType;
                    final String patientId = patientEntity.get(position).patientId;
                    String flowId = patientEntity.get(position).refId;

                    // Type "1" opens the flow named by refId at once, type "0" asks for
                    // confirmation first, and any other type does nothing on tap.
                    if ("1".equals(patientType)) {
                        FlowDetailActivity.startActivity(getActivity(), flowId, "");
                    } else if ("0".equals(patientType)) {
                        // The title is the server-supplied selectedTip and a touch outside does
                        // not dismiss the dialog; the cancel button only reports its click.
                        GeneralDialog generalDialog = new GeneralDialog(getActivity()).builder()
                                .setTitle(getPatientListEntity.content.selectedTip)
                                .setCancelableOnTouchOutside(false)
                                .setNegativeButton("取消", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/biz/familydoctor/SelectPatientFragment$3$2", "onClick",
                                                "onClick(Landroid/view/View;)V");
                                    }
                                }).setPositiveButton("确定", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/biz/familydoctor/SelectPatientFragment$3$1", "onClick",
                                                "onClick(Landroid/view/View;)V");
                                        // Uses the patientId captured for the tapped row; the
                                        // false flag here differs from SelectPatientNewFragment,
                                        // which passes true.
                                        PatientMoreInfoNewActivity.startActivityForResult(getActivity(), patientId, spaceId, false, orderId);//完善病历信息
                                    }
                                });
                        generalDialog.show();



                    }
                }
            });

        }else{
            tvChoosePatientTip.setVisibility(View.GONE);
            lvPatientList.setVisibility(View.GONE);
            llAddNewPatient.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.ll_add_new_patient})
    public void onClick(View view) {
        // Only the add-patient row is bound to this handler; the default branch ignores any other
        // id.
        switch (view.getId()) {
            case R.id.ll_add_new_patient:
                // Starts the detail activity for result with request code 1 and an empty string in
                // the id slot; SelectPatientNewFragment uses 101 and true instead.
                PatientInfoDetailActivity.startActivityForResult(getActivity(), 1, "", spaceId, false, orderId);
                break;
            default:
                break;
        }

    }
}
