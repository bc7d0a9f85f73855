/*
 * Lets the user pick one patient from the doctor's list, then moves on to entering the problem for
 * an order. init takes the confirm-info entity from the host when it is
 * SelectPatientCreateOrderActivity, and getBackData or onRefresh fetches the list for that
 * entity's doctorSpaceId. initView fills the grid and tracks the tapped row by its views and
 * index. The confirm path copies the chosen patient into the entity before selectPatient opens
 * AddPatientProblemActivity. preClick, rlContent and patientBean carry the selection between these
 * callbacks.
 */
package com.selvotec.biz.familydoctor;

import android.app.Activity;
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
import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.adapter.PatientListNewAdapter;
import com.selvotec.biz.familydoctor.api.GetPatientListNewApi;
import com.selvotec.biz.familydoctor.entity.GetPatientListEntity;
import com.selvotec.biz.familydoctor.widget.MyGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择患者 页面
 */
public class SelectPatientCreateOrderFragment extends AbsBaseFragment {
    /**
     * The patient chosen for confirming. It stays null until a row is tapped or the adapter
     * reports a selection, and selectPatient will not proceed while it is null.
     */
    GetPatientListEntity.PatientEntity patientBean = null;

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

    PatientListNewAdapter patientListAdapter;

    List<GetPatientListEntity.PatientEntity> patientEntity;

    /**
     * Index of the last tapped row, or -1 when nothing has been tapped since getBackData; -1 makes
     * the confirm path fall back on the adapter's own selection.
     */
    private int preClick = -1;
    ImageView head_icon;
    TextView tv_patient_name,tv_patient_info,tv_patient_age;
    /**
     * Views of the highlighted row, kept so the next tap can un-highlight them; setNull clears
     * rlContent.
     */
    RelativeLayout rlContent;
    private FamilyDoctorComfirmInfoEntity mComfirmInfoEntity = null;
    @Override
    protected void init(Bundle savedInstanceState, View rootView) {
        ButterKnife.inject(this, rootView);
        Activity activity = getActivity();
        if(activity instanceof SelectPatientCreateOrderActivity) {
            mComfirmInfoEntity = ((SelectPatientCreateOrderActivity)activity).getInfoEntity();
        }
        // Any other host, or a null from the host, leaves a fresh entity, so later reads and
        // writes of its fields never hit null.
        if(mComfirmInfoEntity == null)
            mComfirmInfoEntity = new FamilyDoctorComfirmInfoEntity();
        tv_notice.setText("选择一位患者");
        // An empty id means nothing is preselected, so the confirm button starts disabled.
        getBackData("");
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Reloads with no preselection id, but unlike getBackData it keeps preClick and the held
        // row views.
        getPatientsData("");
    }

    @Override
    protected int getErrorLayout() {
        return R.layout.a_fragment_error;
    }


    public void getPatientsData(final String patientId) {
        // Requests the list for the entity's doctorSpaceId. Success builds the grid with patientId
        // as the preselection, and any error switches to the error layout.
        HelperFactory.getInstance().getAPIHelper().putAPI(new GetPatientListNewApi(new GetPatientListNewApi.GetPatientListApiRequest(mComfirmInfoEntity.doctorSpaceId) {
        }, new GetPatientListNewApi.GetPatientListApiResponse() {

            @Override
            public void onSuccess(GetPatientListEntity getPatientListEntity) {
                initView(getPatientListEntity, patientId);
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
        return R.layout.biz_fragment_family_doctor_select_patient_create_order;
    }

    private void initView(GetPatientListEntity getPatientListEntity, final String patientId) {
        if (getPatientListEntity != null && getPatientListEntity.content != null && getPatientListEntity.content.patientList != null && getPatientListEntity.content.patientList.size() > 0) {
            // Only the exact string "0" hides the add row; any other value, null included, shows
            // it.
            if ("0".equals(getPatientListEntity.content.canAddPatient)) {
                llAddNewPatient.setVisibility(View.GONE);
            } else {
                llAddNewPatient.setVisibility(View.VISIBLE);
            }
            gvPatientList.setVisibility(View.VISIBLE);
            patientEntity = getPatientListEntity.content.patientList;
            // patientId goes to the adapter, and onClick later reads the adapter's selection back
            // through getSelectIndex.
            patientListAdapter = new PatientListNewAdapter(getActivity(), patientEntity, patientId);
            gvPatientList.setAdapter(patientListAdapter);
            gvPatientList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    List<Object> list = new ArrayList<>();
                    list.add(adapterView);
                    list.add(view);
                    list.add(Integer.valueOf(i));
                    list.add(Long.valueOf(l));
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/biz/familydoctor/SelectPatientCreateOrderFragment$3", "onItemClick",
                            "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    // reSetSelectFirst is called once, on the first tap after a load that came
                    // with a patientId, before this tap's own highlighting.
                    if (preClick == -1 && !TextUtils.isEmpty(patientId)) {
                        //如果第一次进来,有上次记录
                        patientListAdapter.reSetSelectFirst();
                        preClick = i;
                    }
                    // Un-highlights the previous row; rlContent is null on the first tap after
                    // getBackData, so this is skipped then.
                    if (rlContent != null) {
                        setSelect(false);
                    }
                    rlContent = (RelativeLayout) view.findViewById(R.id.rl_content);
                    head_icon = (ImageView) view.findViewById(R.id.iv_icon);
                    tv_patient_name = (TextView) view.findViewById(R.id.tv_patient_name);
                    tv_patient_info = (TextView) view.findViewById(R.id.tv_patient_info);
                    tv_patient_age = (TextView) view.findViewById(R.id.tv_patient_age);
                    setSelect(true);
                    // For example, tapping the third cell gives i = 2, so patientEntity.get(2)
                    // becomes the choice and preClick becomes 2.
                    patientBean = patientEntity.get(i);
                    btn_confirm_info.setEnabled(true);
                    preClick = i;
                }
            });
        } else {
            gvPatientList.setVisibility(View.GONE);
            llAddNewPatient.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.ll_add_new_patient, R.id.btn_confirm_info})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_add_new_patient:
                FamilyDoctorCreateNewPatientActivity.startActivityForResult(getActivity(), 101);
                break;
            case R.id.btn_confirm_info:
                // preClick of -1 means no tap since the last getBackData, so the choice comes from
                // the adapter's selection index, which covers a patient preselected by id. An
                // index of -1 leaves patientBean unchanged.
                if (preClick == -1) {
                    if (patientEntity != null) {
                        int i = patientListAdapter.getSelectIndex();
                        if (i != -1) {
                            patientBean = patientEntity.get(i);
                        }
                    }
                }
                selectPatient();
                break;
        }
    }

    public void getBackData(String patientId) {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        getPatientsData(patientId);
        // Scrolls back to the top for the fresh list; the null check covers calls made before the
        // views are bound.
        if (null != sl_content) {
            sl_content.scrollTo(0, 0);
            sl_content.smoothScrollTo(0, 0);
        }
        // Forgets the previous row so the next tap does not un-highlight views from the old grid.
        setNull();
        if (TextUtils.isEmpty(patientId)) {
            btn_confirm_info.setEnabled(false);
        } else {
            btn_confirm_info.setEnabled(true);
        }
        preClick = -1;
    }

    /**
     * Copies name, id, province, sex and age into the entity and opens the problem screen under
     * request code 102; with no patient chosen, only a toast appears.
     */
    public void selectPatient() {
        if (patientBean == null) {
            ToastUtil.longShow("请选择患者");
        } else {
            mComfirmInfoEntity.patientName = patientBean.patientName;
            mComfirmInfoEntity.patientId = patientBean.patientId;
            mComfirmInfoEntity.patientProvince = patientBean.province;
            mComfirmInfoEntity.patientSex = patientBean.sex;
            mComfirmInfoEntity.patientAge = patientBean.age;


            AddPatientProblemActivity.startActivityForResult(getActivity(), 102, mComfirmInfoEntity);
        }
    }


    /**
     * Needs rlContent, head_icon and the three text views that a row tap sets; a selected row
     * turns bold and a deselected one returns to normal.
     */
    private void setSelect(boolean b) {
        rlContent.setSelected(b);
        head_icon.setSelected(b);
        if (b) {
            tv_patient_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_patient_info.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            tv_patient_age.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        } else {
            tv_patient_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_patient_info.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
            tv_patient_age.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    private void setNull() {
        rlContent = null;
    }

}
