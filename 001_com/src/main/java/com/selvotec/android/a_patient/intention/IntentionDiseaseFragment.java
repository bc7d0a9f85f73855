/*
 * Shows the second step of a consultation request, built from the shared IntentionDto singleton: a
 * title chosen from the DTO, plus tappable summaries of the chosen disease and hospital, the
 * checkup data and the treatment data. Tapping a summary opens the activity that edits it. onStart
 * rebuilds these summaries from the DTO each time the fragment starts, so edits made in those
 * activities show on return. The title's next button checks the required entries when the DTO is
 * marked checked, then calls RequestActivity.startActivity at most once per start. The DTO is
 * written to the instance-state bundle and read back from it.
 */
package com.selvotec.android.a_patient.intention;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.utils.XString;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.android.a_patient.view.SimpleDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.prehospital.intenttion.activity.RequestActivity;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;

import java.util.ArrayList;
import java.util.List;

public class IntentionDiseaseFragment extends AbsBaseFragment implements View.OnClickListener {
    private TextView mTvSecondStepTitle;
    private IntentionDto mIntentionDto;
    @InjectView(R.id.tv_title)
    TextView tv_title;
    @InjectView(R.id.btn_title_right)
    TextView mTitleRight;
    @InjectView(R.id.tv_third_step_title)
    TextView tvThirdStepTitle;
    private RelativeLayout mRlayoutDiseaseAndhospital;
    private TextView mTvDiseaseHospitalData;
    private RelativeLayout mRlayoutCheckInfo;
    private TextView mTvCheckInfoTip;
    private TextView mTvCheckInfoData;
    private RelativeLayout mRlayoutTreatContion;
    private TextView mTvTreatContion;
    private TextView mTvTreatContionData;
    private TextView mTvTreatContionTip;
    private LinearLayout mLlayoutDoctor;
    private LinearLayout mLlayoutDoctorLook;
    private TextView mDoctor;
    private TextView mTvDoctorYes;
    private TextView mTvDoctorNo;
    private ImageView mIvChecked;
    private ImageView mIvNotChecked;

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_disease;
    }

    /**
     * Reads the singleton early so the field is set before init; init reads it again after a
     * possible restore.
     */
    public IntentionDiseaseFragment() {
        mIntentionDto = IntentionDto.getInstance();
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Only when a doctor id is present is the history call made; its callbacks, not this
        // method, move the fragment to the FRAGMENT_STATUS_SUCCESS status. Without a doctor id that status is set at
        // once.
        if (mIntentionDto.getDoctorId() != null && !mIntentionDto.getDoctorId().equals("")) {
            // The request is queued before the views are bound, so only its callbacks, not this
            // method, touch the fragment afterwards.
            ZiXunFirstRequestAPI mZiXunFirstRequestAPI = new ZiXunFirstRequestAPI(this, mIntentionDto.getDoctorId());
            HelperFactory.getInstance().getAPIHelper().putNewAPI(mZiXunFirstRequestAPI);
        } else  {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        // Binds tv_title, mTitleRight, tvThirdStepTitle and the two title-button clicks; every use
        // of those fields below depends on this call.
        ButterKnife.inject(this, contentView);
        // The key "intentionDao" is the one onSaveInstanceState writes; the restored DTO is pushed
        // back into the singleton so every getInstance caller sees it.
        if (savedInstanceState != null) {
            mIntentionDto = (IntentionDto) savedInstanceState.getSerializable("intentionDao");
            IntentionDto.setDtoInstance(mIntentionDto);
        }
        // Re-reads the singleton so that, with or without a restore, the field and
        // IntentionDto.getInstance refer to the same object.
        mIntentionDto = IntentionDto.getInstance();
        mTitleRight.setText("下一步");
        if (null != mIntentionDto) {
            String freeIntention = mIntentionDto.getFreeIntention();
            // With no free-intention value the title depends on isAskForDoctor; "1" and "0" pick
            // the free or the online wording with getDoctorName; any other value leaves the
            // layout's title as it is.
            if (TextUtils.isEmpty(freeIntention)) {
                if (!mIntentionDto.isAskForDoctor()) {
                    tv_title.setText("免费咨询");
                    UtilLog.i("ljj", "a isAskForDoctor=" + mIntentionDto.isAskForDoctor());
                } else {
                    tv_title.setText("免费咨询" + mIntentionDto.getDoctorNameForTitle() + "医生");
                    UtilLog.i("ljj", "b isAskForDoctor=" + mIntentionDto.isAskForDoctor());
                }
            } else {
                if (TextUtils.equals(freeIntention, "1")) {
                    tv_title.setText("免费咨询" + mIntentionDto.getDoctorName() + "医生");
                } else if (TextUtils.equals(freeIntention, "0")) {
                    tv_title.setText("在线咨询" + mIntentionDto.getDoctorName() + "医生");
                    // Only the "0" case changes the third step's label.
                    tvThirdStepTitle.setText("支付并提交");
                }

            }
        }

        // Looked up in the host activity's view tree, not in contentView, so the activity layout
        // must contain this id.
        mTvSecondStepTitle = (TextView) getActivity().findViewById(R.id.tv_second_step_title);
        mTvSecondStepTitle.getPaint().setFakeBoldText(true);
        //疾病和医院
        mRlayoutDiseaseAndhospital = (RelativeLayout) contentView.findViewById(R.id.rllayout_disease_hospital);
        mTvDiseaseHospitalData = (TextView) contentView.findViewById(R.id.tv_disease_hospital_data);
        //检查信息
        mRlayoutCheckInfo = (RelativeLayout) contentView.findViewById(R.id.rllayout_checkinfo);
        mTvCheckInfoTip = (TextView) contentView.findViewById(R.id.tv_checkinfo_tip);
        mTvCheckInfoData = (TextView) contentView.findViewById(R.id.tv_checkinfo_data);
        //治疗情况
        mRlayoutTreatContion = (RelativeLayout) contentView.findViewById(R.id.rllayout_treatcontion);
        mTvTreatContion = (TextView) contentView.findViewById(R.id.tv_treat_contion);
        mTvTreatContionData = (TextView) contentView.findViewById(R.id.tv_treat_Contion_data);
        mTvTreatContionTip = (TextView) contentView.findViewById(R.id.tv_treat_Contion_tip);
        mLlayoutDoctor = (LinearLayout) contentView.findViewById(R.id.llayout_doctor);
        mLlayoutDoctorLook = (LinearLayout) contentView.findViewById(R.id.llayout_doctor_look);
        mDoctor = (TextView) contentView.findViewById(R.id.tv_doctor);
        mTvDoctorYes = (TextView) contentView.findViewById(R.id.tv_doctor_yes);
        mTvDoctorNo = (TextView) contentView.findViewById(R.id.tv_doctor_no);
        mIvChecked = (ImageView) contentView.findViewById(R.id.iv_checked);
        mIvNotChecked = (ImageView) contentView.findViewById(R.id.iv_not_checked);

        // Must run after every findViewById above, because initData sets listeners on those views.
        initData();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stores the current singleton, not the field, under the key init restores from.
        if (null != outState) {
            outState.putSerializable("intentionDao", IntentionDto.getInstance());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Re-arms the next button each time the fragment starts, so returning from RequestActivity
        // allows one more launch.
        isOnFirstClick = true;
        if (null == mIntentionDto) {
            return;
        }

        //获取疾病和检查信息
        if (mIntentionDto.isChecked()) {
            // The own-doctor marker is applied only when the request is for a doctor and the
            // marker is set: "0" shows the not-checked image and any other value shows the checked
            // one.
            showChecked();
            if (IntentionDto.getInstance().isAskForDoctor() && !XString.isEmpty(mIntentionDto.getIsOwnDorctor())) {
                if ("0".equals(mIntentionDto.getIsOwnDorctor())) {
                    setNotDoctorBackground();
                } else {
                    setDoctorBackground();
                }
            }
        }
        ArrayList<IntentionDto.DiseaseDto> diseaseList = mIntentionDto.getCheckedDiseaseList();
        ArrayList<IntentionDto.HospitalDto> hospitalList = mIntentionDto.getCheckedHospitalList();
        // Text is the first disease name plus a space, then the first hospital's name and faculty;
        // e.g. disease "A", hospital "H", faculty "F" gives "A H F", and disease only gives "A "
        // with a trailing space.
        String firstDiseaseHospital = "";
        if ((diseaseList != null && diseaseList.size() > 0) || (hospitalList != null && hospitalList.size() > 0)) {
            mTvDiseaseHospitalData.setVisibility(View.VISIBLE);
            if (diseaseList != null && diseaseList.size() > 0) {
                firstDiseaseHospital = diseaseList.get(0).getName() + " ";
            }
            if (hospitalList != null && hospitalList.size() > 0) {
                firstDiseaseHospital += (hospitalList.get(0).getHosName() + " " + hospitalList.get(0).getFacName());
            }
            // 显示第一个已选疾病和医院科室
            mTvDiseaseHospitalData.setText(firstDiseaseHospital);
        } else {
            // 如果都没选,设为隐藏
            mTvDiseaseHospitalData.setVisibility(View.GONE);
        }

        //检查资料
        String checkData = IntentionDto.getInstance().getCheckupDescription();
        // The four branches cover every case of description and attachment: description only shows
        // the data and hides the tip, attachment only shows the tip, both show both, and neither
        // hides both views and clears the text.
        boolean isHasFileForCheckup = IntentionDto.getInstance().hasFileForCheckup();

        // 描述信息或文件存在
        if (!checkData.equals("") || isHasFileForCheckup) {
            //描述存在，文件不存在
            if (!checkData.equals("") && !isHasFileForCheckup) {
                mTvCheckInfoData.setText(checkData);
                mTvCheckInfoData.setVisibility(View.VISIBLE);
                mTvCheckInfoTip.setText("");
                mTvCheckInfoTip.setVisibility(View.GONE);
            }
            //文件存在，描述不存在
            if (isHasFileForCheckup && checkData.equals("")) {
                mTvCheckInfoData.setText(checkData);
                mTvCheckInfoData.setVisibility(View.GONE);
                mTvCheckInfoTip.setVisibility(View.VISIBLE);
                mTvCheckInfoTip.setText(R.string.intention_added_attachment);
            }
            //描述和文件都存在
            if (!checkData.equals("") && isHasFileForCheckup) {
                mTvCheckInfoData.setText(checkData);
                mTvCheckInfoData.setVisibility(View.VISIBLE);
                mTvCheckInfoTip.setText(R.string.intention_added_attachment);
                mTvCheckInfoTip.setVisibility(View.VISIBLE);
            }

        }
        //描述和文件都不存在
        if (checkData.equals("") && !isHasFileForCheckup) {
            mTvCheckInfoData.setText("");
            mTvCheckInfoData.setVisibility(View.GONE);
            mTvCheckInfoTip.setVisibility(View.GONE);
        }

//治疗情况
        String diseaseDescription = IntentionDto.getInstance().getTreatmentDescription();
        // Same four cases as the checkup block, but for the treatment description and its
        // attachment flag.
        boolean isHasFileForTreatment = IntentionDto.getInstance().hasFileForTreatment();
        if (!diseaseDescription.equals("") || isHasFileForTreatment) {

            //描述存在,文件不存在
            if (!diseaseDescription.equals("") && !isHasFileForTreatment) {
                mTvTreatContionData.setVisibility(View.VISIBLE);
                mTvTreatContionData.setText(diseaseDescription);
                mTvTreatContionTip.setVisibility(View.GONE);
            }

            //文件存在，描述不存在
            if (isHasFileForTreatment && diseaseDescription.equals("")) {
                mTvTreatContionData.setVisibility(View.GONE);
                mTvTreatContionData.setText(diseaseDescription);
                mTvTreatContionTip.setVisibility(View.VISIBLE);
                mTvTreatContionTip.setText(R.string.intention_added_attachment);
            }
            //描述和文件都存在
            if (!diseaseDescription.equals("") && isHasFileForTreatment) {
                mTvTreatContionData.setVisibility(View.VISIBLE);
                mTvTreatContionData.setText(diseaseDescription);
                mTvTreatContionTip.setVisibility(View.VISIBLE);
                mTvTreatContionTip.setText(R.string.intention_added_attachment);
            }
        }
        //描述和文件都不存在
        if (diseaseDescription.equals("") && !isHasFileForTreatment) {
            mTvTreatContionData.setVisibility(View.GONE);
            mTvTreatContionData.setText(diseaseDescription);
            mTvTreatContionTip.setVisibility(View.GONE);
        }
    }

    private void initData() {

        // Shows the checked layout when getIsChecked is empty; onStart shows it again when
        // isChecked() is true.
        if (XString.isEmpty(mIntentionDto.getIsChecked())) {
            showChecked();
        }
        // All of these views share this fragment as listener, so onClick tells them apart by view
        // id.
        mRlayoutDiseaseAndhospital.setOnClickListener(this);
        mRlayoutCheckInfo.setOnClickListener(this);
        mRlayoutTreatContion.setOnClickListener(this);
        mTvDoctorYes.setOnClickListener(this);
        mTvDoctorNo.setOnClickListener(this);
        mTvTreatContion.setOnClickListener(this);
    }

    /**
     * Shows the disease and checkup rows and hides the three doctor-choice views; those views are
     * hidden only when the DTO is not null.
     */
    private void showChecked() {
        mRlayoutDiseaseAndhospital.setVisibility(View.VISIBLE);
        mRlayoutCheckInfo.setVisibility(View.VISIBLE);
        if (null != mIntentionDto) {
            mLlayoutDoctor.setVisibility(View.GONE);
            mLlayoutDoctorLook.setVisibility(View.GONE);
            mDoctor.setVisibility(View.GONE);
        }
    }

    /**
     * True after each onStart and false once the next button has launched; it stops repeated taps
     * from starting RequestActivity again before the fragment restarts.
     */
    private boolean isOnFirstClick;

    @Override
    public void onClick(View view) {
        // The clicked view is wrapped in a list and handed to MobileDispatcher.monitorListener
        // before the normal dispatch below.
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/IntentionDiseaseFragment",
                "onClick", "onClick(Landroid/view/View;)V");
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.rllayout_disease_hospital: {
                intent.setClass(getActivity(), DiseaseHospitalFacultyActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.rllayout_checkinfo: {
                intent.setClass(getActivity(), UploadCheckDataActivity.class);
                startActivity(intent);
                break;
            }
            // Both the treatment row and its label open the same treatment activity.
            case R.id.rllayout_treatcontion:
            case R.id.tv_treat_contion: {
                intent.setClass(getActivity(), DiseaseTreatmentActivity.class);
                startActivity(intent);
                break;
            }
            case R.id.tv_doctor_yes: {
                // The value stored here is the one onStart reads back to restore the checked or
                // not-checked image.
                mIntentionDto.setIsOwnDorctor("1");
                setDoctorBackground();
                break;
            }
            case R.id.tv_doctor_no: {
                mIntentionDto.setIsOwnDorctor("0");
                setNotDoctorBackground();
                break;
            }
            default:
                break;
        }
    }

    private void setDoctorBackground() {
        mIvChecked.setVisibility(View.VISIBLE);
        mIvNotChecked.setVisibility(View.GONE);
    }

    private void setNotDoctorBackground() {
        mIvChecked.setVisibility(View.GONE);
        mIvNotChecked.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick() {
        getActivity().finish();
    }

    @OnClick(R.id.btn_title_right)
    public void onRightClick() {       //下一步按钮
        // The checks run only when the DTO is marked checked, in this order: disease, then
        // hospital, then description present, then description length. The first one that fails
        // shows its dialog and stops the method.
        if (mIntentionDto != null && mIntentionDto.isChecked()) {
            // 判断有没有输入疾病
            if (null == mIntentionDto.getLatestDiseaseDto()) {
                showDialog("请填写所患疾病");
                return;
            }
            // 判断有没有输入医院科室
            if (null == mIntentionDto.getLatestHospitalDto()) {
                showDialog("请选择/填写医院信息");
                return;
            }
            // 判断有没有添加就诊信息
            if (null == IntentionDto.getInstance().getTextDiseaseDescriptionDto()) {
                showDialog("请描述患者病情和治疗情况");
                return;
            }

            // Counts the characters of the content's string form; e.g. 19 characters shows the
            // dialog and 20 passes.
            if (IntentionDto.getInstance().getTextDiseaseDescriptionDto().getContent().toString().length() < 20) {
                showDialog("请至少填写20个字的病情描述");
                return;
            }

        }
        // After a launch the flag stays false until onStart, so later taps do nothing.
        if (isOnFirstClick) {
            isOnFirstClick = false;
            String availableClickFrom = "";
            // getStringExtra may return null when the extra is absent, so availableClickFrom can
            // reach RequestActivity as null.
            if (getActivity() != null && getActivity().getIntent() != null) {
                availableClickFrom = getActivity().getIntent().getStringExtra("availableClickFrom");
            }
            // Without a "requestCode" extra the value -1 is passed on.
            int requestCode = getActivity().getIntent().getIntExtra("requestCode",-1);
            RequestActivity.startActivity(getActivity(),requestCode,availableClickFrom);
        }
    }

    /**
     * Kept in a field so the anonymous listener can dismiss the dialog that showDialog created;
     * each call replaces it with the newest dialog.
     */
    BaseDialog isOutDialog;

    private void showDialog(String msg) {
        // Both buttons only dismiss the dialog, so the user stays on this screen to fix the entry.
        isOutDialog= SimpleDialog.showDialog(getActivity(),msg,"确定",null, new SimpleDialog.IOnYanDialogCilck() {
            @Override
            public void onLeft() {
                isOutDialog.dismiss();
            }

            @Override
            public void onRight() {
                isOutDialog.dismiss();
            }
        });
    }

    /**
     * Inner non-static request class, so each instance holds the enclosing fragment; init builds
     * it only when a doctor id is present.
     */
    public class ZiXunFirstRequestAPI extends AbsAPIRequestNew<IntentionDiseaseFragment, ResponseData> {
        public ZiXunFirstRequestAPI(IntentionDiseaseFragment reference, String doctorId) {
            super(reference);
            // The doctor id is sent as the only parameter to the "user_addHist4Space" API.
            putParams("doctorId", doctorId);
        }

        @Override
        public Class<ResponseData> getClazz() {
            return ResponseData.class;
        }

        @Override
        public String getApi() {
            return "user_addHist4Space";
        }

        @Override
        public void onSuccess(IntentionDiseaseFragment requestFragment,
                              ResponseData spaceQuestionConsultInfo) {
            // Either outcome ends loading: FRAGMENT_STATUS_SUCCESS on success, FRAGMENT_STATUS_ERROR on error, plus the shared error
            // handling.
            requestFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(IntentionDiseaseFragment requestFragment, int errorCode, String msg) {
            // Sets the error status before defaultErrorHandle runs.
            requestFragment.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            requestFragment.defaultErrorHandle(errorCode,msg);
        }
    }
    @Override
    protected void onFragmentResume() {
        super.onFragmentResume();
        // Uses the same page tag as onFragmentPause, so resume and pause are logged as a pair.
        UmengUtil.umengOnFragmentResume(this, "ask_step_2");
    }

    @Override
    protected void onFragmentPause() {
        super.onFragmentPause();
        UmengUtil.umengOnFragmentPause(this, "ask_step_2");
    }
}
