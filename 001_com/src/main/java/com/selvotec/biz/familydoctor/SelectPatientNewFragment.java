/*
 * Lets the user pick one patient from a grid filled by GetPatientListApi. After a confirmation
 * dialog, it either binds that patient to the order through SendPatientInfoApi or sends them to
 * complete their health records first. init reads spaceId, orderId and doctorName from the
 * activity intent and calls getBackData, which resets selection state, sets the confirm button and
 * fetches the list; its public patient id argument is passed through to the grid adapter. Grid
 * taps cache the chosen cell's views and entity in fields, and the confirm button reads them in
 * selectPatient. A successful bind opens FlowDetailActivity with the returned refId and finishes
 * the host activity.
 */
package com.selvotec.biz.familydoctor;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.adapter.PatientListNewAdapter;
import com.selvotec.biz.familydoctor.api.GetPatientListApi;
import com.selvotec.biz.familydoctor.api.SendPatientInfoApi;
import com.selvotec.biz.familydoctor.entity.GetPatientListEntity;
import com.selvotec.biz.familydoctor.entity.SendPatientInfoEntity;
import com.selvotec.biz.familydoctor.widget.MyGridView;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SelectPatientNewFragment extends AbsBaseFragment {

    @InjectView(R.id.gv_patient_list)
    MyGridView gvPatientList;
    @InjectView(R.id.ll_add_new_patient)
    LinearLayout llAddNewPatient;
    @InjectView(R.id.btn_confirm_info)
    Button btn_confirm_info;
    @InjectView(R.id.tv_notice)
    TextView tv_notice;
    @InjectView(R.id.sl_content)
    ScrollView sl_content;
    private String orderId;
    private String spaceId;
    /**
     * Views of the cell this fragment last highlighted, taken from the tapped item view; a null
     * rlContent means no tapped cell is highlighted.
     */
    RelativeLayout rlContent;
    ImageView head_icon;
    TextView tv_patient_name,tv_patient_info,tv_patient_age;
    private String doctorName;
    /**
     * The patient that confirm acts on. It is set by a tap or, when nothing was tapped since the
     * last load, from the adapter's selected index.
     */
    GetPatientListEntity.PatientEntity patientBean = null;
    List<GetPatientListEntity.PatientEntity> patientEntity;
    PatientListNewAdapter patientListAdapter;
    /**
     * Position of the latest tap since the last getBackData, or -1 if the user has not tapped
     * since then.
     */
    private int preClick = -1;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        spaceId = getActivity().getIntent().getStringExtra("spaceId");
        orderId = getActivity().getIntent().getStringExtra("orderId");
        doctorName = getActivity().getIntent().getStringExtra("doctorName");
        tv_notice.setText("您可以选择一位患者成为" + doctorName + "医生的私人医生会员");
        // An empty id loads the list with no patient id for the adapter and leaves confirm
        // disabled.
        getBackData("");

    }

    @Override
    protected void onRefresh() {
        // Refetches with an empty id, but unlike getBackData it does not reset the highlighted
        // cell, preClick or the confirm button.
        super.onRefresh();
        getPatientsData("");
    }

    /**
     * 加载某个fragment出错
     */
    @Override
    protected int getErrorLayout() {
        return R.layout.a_fragment_error;
    }

    /**
     * patiendId is only carried to initView and on to the adapter; the request itself depends on
     * spaceId and orderId alone.
     */
    public void getPatientsData(final String patiendId) {
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetPatientListApi(new GetPatientListApi.GetPatientListApiRequest(spaceId, orderId) {
        }, new GetPatientListApi.GetPatientListApiResponse() {
            @Override
            public void onSuccess(GetPatientListEntity getPatientListEntity) {
                initView(getPatientListEntity,patiendId);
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
        return R.layout.biz_fragment_family_doctor_select_patient_new;
    }


    private void initView(final GetPatientListEntity getPatientListEntity,final String patientId) {

        if(getPatientListEntity != null&&getPatientListEntity.content.patientList!=null&&getPatientListEntity.content.patientList.size()>0){
            // Same flag rule as the list screen: only an exact "0" hides the add row.
            if("0".equals(getPatientListEntity.content.canAddPatient)){
                llAddNewPatient.setVisibility(View.GONE);
            }else{
                llAddNewPatient.setVisibility(View.VISIBLE);
            }
              gvPatientList.setVisibility(View.VISIBLE);
            patientEntity = getPatientListEntity.content.patientList;
            // Each load builds a new adapter and replaces the old one; patientId is passed so the
            // adapter can keep its own selection.
            patientListAdapter = new PatientListNewAdapter(getActivity(), patientEntity,patientId);
            gvPatientList.setAdapter(patientListAdapter);
            gvPatientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    List<Object> list = new ArrayList<>();
                    list.add(parent);
                    list.add(view);
                    list.add(Integer.valueOf(position));
                    list.add(Long.valueOf(id));
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/SelectPatientNewFragment$3",
                            "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    // On the first tap after a load that carried a patient id, the adapter's
                    // reSetSelectFirst is called once. Setting preClick stops further calls until
                    // the next getBackData.
                    if(preClick == -1&&!TextUtils.isEmpty(patientId)){
                        patientListAdapter.reSetSelectFirst();
                        preClick = position;
                    }

                    // Un-highlights the previously tapped cell before caching the new one; after
                    // getBackData rlContent is null, so the first tap skips this.
                    if(rlContent!=null){
                        setSelect(false);
                    }
                    // The five views are looked up inside the tapped item view, and setSelect
                    // needs every one of them to be non-null.
                    rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
                    head_icon = (ImageView) view.findViewById(R.id.iv_icon);
                    tv_patient_name = (TextView) view.findViewById(R.id.tv_patient_name);
                    tv_patient_info = (TextView) view.findViewById(R.id.tv_patient_info);
                    tv_patient_age = (TextView) view.findViewById(R.id.tv_patient_age);
                    setSelect(true);
                    // Example: tapping position 2 stores patientEntity.get(2), enables confirm and
                    // sets preClick to 2, so confirm uses this entity and not the adapter's index.
                    patientBean = patientEntity.get(position);
                    btn_confirm_info.setEnabled(true);
                    preClick = position;

                }
            });
        }else{
            gvPatientList.setVisibility(View.GONE);
            llAddNewPatient.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.ll_add_new_patient,R.id.btn_confirm_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_new_patient:
                // Starts the detail activity for result with request code 101, the same code the
                // records screen from the dialog uses, an empty id and the true flag.
                PatientInfoDetailActivity.startActivityForResult(getActivity(),
                    101,
                    "",
                    spaceId,
                    true,
                    orderId);
                break;
            case R.id.btn_confirm_info:
                // With no tap since the last load, confirm falls back to the adapter's selected
                // index; -1 means none, and patientBean keeps whatever it held.
                if(preClick == -1&&patientEntity!=null){
                    int selectIndex = patientListAdapter.getSelectIndex();
                    if(selectIndex != -1){
                        patientBean = patientEntity.get(selectIndex);
                    }
                }
                selectPatient();
                break;
            default:
                break;
        }

    }

    /**
     * Shows a "binding" progress dialog, then sends patientId, spaceId, fdOrderId and dataBody.
     * dataBody is an empty list, so Gson always serializes it as "[]".
     */
    private void bindPatient( final String patientId, final String spaceId, final String orderId) {
        final ArrayList dataBody = new ArrayList();
        final UploadProgressDialog uploadDialog = new UploadProgressDialog();
        uploadDialog.showDialog(getActivity(), "绑定中");
        HelperFactory.getInstance().getAPIHelper()
                .putAPI(new SendPatientInfoApi(new SendPatientInfoApi.SendPatientInfoApiRequest() {

                    @Override
                    public Map<String, String> getParams() {
                        Map<String, String> map = new HashMap<>();
                        map.put("patientId", patientId);
                        map.put("dataBody", new Gson().toJson(dataBody));
                        map.put("spaceId", spaceId);
                        map.put("fdOrderId", orderId);
                        return map;
                    }
                }, new SendPatientInfoApi.SendPatientInfoApiResponse() {
                            @Override
                            public void onSuccess(SendPatientInfoEntity sendPatientInfoEntity) {
                                // Success closes the progress dialog, opens the new flow by the
                                // returned refId and finishes the host activity, so back does not
                                // return to this screen.
                                uploadDialog.dismiss();
                                FlowDetailActivity.startActivity(getActivity(), sendPatientInfoEntity.content.refId, "");
                                getActivity().finish();
                            }

                            @Override
                            public void onError(int errorCode, String msg) {
                                // Failure closes the progress dialog and shows the server message;
                                // the selection is kept, so confirm can be tapped again.
                                uploadDialog.dismiss();
                                ToastUtil.longShow(msg);
                            }
                        }
                ));
    }
    /**
     * Resets the screen for a fresh load: loading state, request, scroll to top, forget the
     * highlighted cell and set preClick to -1. A non-empty patiendId enables confirm at once,
     * because the adapter may then hold the selection confirm falls back to.
     */
    public void getBackData(String patiendId){
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        getPatientsData(patiendId);
        if(sl_content!=null) {
            sl_content.scrollTo(0, 0);
            sl_content.smoothScrollTo(0, 0);
        }
        // Only rlContent is cleared, which is enough to make the next tap skip setSelect(false) on
        // the old cell.
        setNull();
        if(TextUtils.isEmpty(patiendId)){
            btn_confirm_info.setEnabled(false);
        }else {
            btn_confirm_info.setEnabled(true);
        }
        preClick = -1;
    }

    /**
     * Kept in a field so selectPatient can tell that a dialog is still on screen.
     */
    GeneralDialog generalDialog;
    public void selectPatient() {

        // With nothing tapped and no adapter selection, confirm only shows a prompt to choose a
        // patient.
        if(patientBean == null){
            ToastUtil.longShow("请选择患者");
            return;
        }
        // Only type "1" with complete records goes straight to its flow; every other combination
        // goes through the confirmation dialog.
        if ("1".equals(patientBean.patientType)&&"1".equals(patientBean.isCompleteHealthRecords)) {
            FlowDetailActivity.startActivity(getActivity(), patientBean.refId, "");
        } else if(generalDialog != null&& generalDialog.isShowing()){//对话框已显示时不再重复弹出
            return;
        }else{
            // The title repeats the chosen patient's name in quotes, and the dialog can be closed
            // by neither an outside touch nor back; the negative button only reports its click.
            generalDialog = new GeneralDialog(getActivity()).builder()
                    .setTitle("服务期内不可更改患者\n确定选择\""+patientBean.patientName+"\"吗？")
                    .setCancelableOnTouchOutside(false)
                    .setCancelable(false)
                    .setNegativeButton("再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/SelectPatientNewFragment$7",
                                    "onClick", "onClick(Landroid/view/View;)V");
                        }
                    }).setPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/familydoctor/SelectPatientNewFragment$6",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            // Records flag "1" binds at once, "0" opens the records screen for
                            // result with code 101, and any other value closes the dialog with no
                            // action.
                            if("1".equals(patientBean.isCompleteHealthRecords)){//已录入病历信息
                                bindPatient(patientBean.patientId, spaceId, orderId);//绑定患者，创建私人医生流程
                            }else
                                if("0".equals(patientBean.isCompleteHealthRecords)){//未录入病历信息
                                PatientMoreInfoNewActivity.startActivityForResult(getActivity(), patientBean.patientId, spaceId, true, orderId,
                                    101);//完善病历信息
                            }

                        }
                    });
            generalDialog.show();
        }

    }

    /**
     * Sets the selected state on the cell and its icon, and switches the three text views between
     * bold and normal; the five cached views must be non-null.
     */
    private void setSelect(boolean statue){
        if(statue){
            rlContent.setSelected(statue);
            head_icon.setSelected(statue);
            tv_patient_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_patient_info.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_patient_age.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        }else{
            rlContent.setSelected(statue);
            head_icon.setSelected(statue);
            tv_patient_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_patient_info.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_patient_age.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * Forgets only the highlighted cell, so the next tap treats no cell as previously selected.
     */
    private void setNull(){
        rlContent = null;
    }

}
