/*
 * Drives a form that collects an order: a patient, a disease, one department, up to five drugs,
 * prior use and current condition, a pregnancy answer when the patient allows one, an allergy
 * history and prescription photos. onClick routes every bound click by view id, and the deal*
 * methods record each choice in the tag fields and medicineUseInfo while swapping checkbox icons.
 * On commit, isCanCommit validates this state, saveData splits photos into uploaded and pending,
 * startUpload uploads the pending ones, and commitOrder serializes everything to JSON for
 * BuyMedicineOrderSubmitApi. The API objects are built with this fragment, and public methods such
 * as successPatients, successDepartMents and commitOrderSuccess take their results, the last
 * fetching payment details and opening CommonPayActivity.
 */
package com.selvotec.biz.simpleclinic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.view.StatusLayout;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadManager;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.AddPhotoFragment;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.simpleclinic.adapter.AllergyAdapter;
import com.selvotec.biz.simpleclinic.adapter.DepartmentAdapter;
import com.selvotec.biz.simpleclinic.api.BuyMedicineOrderSubmitApi;
import com.selvotec.biz.simpleclinic.api.GetDepartmentByDiseaseIdApi;
import com.selvotec.biz.simpleclinic.api.GetPatientsApi;
import com.selvotec.biz.simpleclinic.entity.AllergyInfo;
import com.selvotec.biz.simpleclinic.entity.CommitOrderResponseEntity;
import com.selvotec.biz.simpleclinic.entity.DiseaseParamsEntity;
import com.selvotec.biz.simpleclinic.entity.DrugListEntity;
import com.selvotec.biz.simpleclinic.entity.GetDepartmentsByDiseaseResponseEntity;
import com.selvotec.biz.simpleclinic.entity.MedicineInfo;
import com.selvotec.biz.simpleclinic.entity.MedicineUseInfo;
import com.selvotec.biz.simpleclinic.entity.PicPhotoData;
import com.selvotec.biz.simpleclinic.utils.OrganAndAllergyHintUtils;
import com.selvotec.biz.simpleclinic.utils.SimpleClinicStrUtils;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.onlineprescribe.entity.GetOrderPayMsgEntity;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.ptt.flow.entity.ClinicPatientsEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientInfoDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillBuyMedicineOrderFragment extends AbsBaseFragment {

    @InjectView(R.id.id_status_layout)
    StatusLayout idStatusLayout;

    @InjectView(R.id.tv_name_tip)
    TextView tvNameTip;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.rl_select_patients)
    RelativeLayout rlSelectPatients;

    @InjectView(R.id.tv_disease_name)
    TextView tvDiseaseName;
    @InjectView(R.id.rl_disease)
    RelativeLayout rlDisease;
    @InjectView(R.id.tv_department_tip)
    TextView tvDepartmentTip;
    @InjectView(R.id.gv_department)
    XGridView gridView;
    @InjectView(R.id.tv_add_drug)
    TextView tvAddDrug;
    @InjectView(R.id.ll_medicinelist)
    LinearLayout llMedicinelist;
    @InjectView(R.id.tv_tip)
    TextView tvTip;
    @InjectView(R.id.iv_tag_use_before)
    ImageView ivTagUseBefore;
    @InjectView(R.id.rl_use_before)
    RelativeLayout rlUseBefore;
    @InjectView(R.id.iv_tag_use_no)
    ImageView ivTagUseNo;
    @InjectView(R.id.rl_use_no)
    RelativeLayout rlUseNo;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @InjectView(R.id.rl_pay)
    RelativeLayout rlPay;
    @InjectView(R.id.iv_tag_bettter)
    ImageView ivTagBettter;
    @InjectView(R.id.iv_tag_no_effect)
    ImageView ivTagNoEffect;
    @InjectView(R.id.iv_tag_worse)
    ImageView ivTagWorse;
    @InjectView(R.id.ll_renshen)
    LinearLayout llRenShen;
    @InjectView(R.id.iv_tag_renshen)
    ImageView ivTagRenShen;
    @InjectView(R.id.iv_tag_no_renshen)
    ImageView ivTagNoRenShen;
    @InjectView(R.id.ll_effect_info)
    LinearLayout llEffectInfo;
    @InjectView(R.id.view_department_line)
    View viewDepartmentLine;

    //allergy
    @InjectView(R.id.iv_tag_allergy_have)
    ImageView ivTagHaveAllergy;
    @InjectView(R.id.iv_tag_allergy_no)
    ImageView ivTagNoHaveAllergy;
    @InjectView(R.id.ll_input_allgery)
    LinearLayout llInputAllergy;
    @InjectView(R.id.et_allergy_history)
    EditText etAllergyHistory;
    @InjectView(R.id.view_margin)
    View viewMargin;
    @InjectView(R.id.allergy_list)
    XListView allergyListView;
    @InjectView(R.id.tv_allergy_save)
    TextView tvSaveAllergy;
    @InjectView(R.id.rl_allergy_history_save)
    RelativeLayout rlAllergySave;
    @InjectView(R.id.tv_allergy_add)
    TextView tvAllergyAdd;
    @InjectView(R.id.ll_allergy_select)
    LinearLayout llAllergySelect;
    @InjectView(R.id.ed_renshen_date)
    EditText edRenShenDate;
    @InjectView(R.id.allergy_list_line)
    View allergyListLine;
    @InjectView(R.id.ll_allergy_info)
    LinearLayout llAllergyInfo;
    @InjectView(R.id.rl_input_renshen_date)
    RelativeLayout rlInputRenShen;
    @InjectView(R.id.tv_allergy_history_tip)
    TextView tvAllergyHistoryTip;
    @InjectView(R.id.tv_allergy_history)
    TextView tvAllergyHistory;

    /**
     * Created lazily on the first voice-input tap and reused afterwards, so it stays bound to the
     * EditText passed that first time.
     */
    private IFlyTekDialog iFlyTekDialog4AllergyHistory;

    private DepartmentAdapter departmentAdapter;
    private AllergyAdapter allergyAdapter;
    /**
     * Tentative choice in the patient dialog: set when a row is tapped, and cleared by
     * choosePatient each time the dialog reopens.
     */
    private ClinicPatientsEntity.ContentBean.PatientsInfoEntity mSelectPatient;
    /**
     * Confirmed patient, set only by the dialog's submit button or by dealAddPatientBack.
     * Validation and commitOrder read this one, never the tentative choice.
     */
    private ClinicPatientsEntity.ContentBean.PatientsInfoEntity mSelectPatientConfirm;
    /**
     * Checkbox of the tentatively chosen row, kept so it can be unchecked when another row is
     * tapped or the dialog reopens.
     */
    private CheckBox mSelectCheckBox;
    private ScrollView scrollFather;

    private TextView submitNetHosptial;
    /**
     * everUsed and useEffect hold the exact text that the order submits. They stay empty until
     * dealUseStatus and dealDiseaseStatus set them.
     */
    private MedicineUseInfo medicineUseInfo = new MedicineUseInfo();


    private BaseDialog mDialog;
    GeneralDialog mFailureDialog;
    private AddPhotoFragment mAddPhotoFragment;
    /**
     * Photo list taken from AddPhotoFragment by saveData. It starts empty, which is what the photo
     * fragment is first shown.
     */
    public ArrayList<BaseEntity> imgList = new ArrayList<>();
    /**
     * Photos whose server_id is empty, rebuilt on each commit by getUploadList; the upload step
     * sends these.
     */
    public ArrayList<BaseEntity> uploadList = new ArrayList<>();
    /**
     * Photos that already have a server_id, whether from getUploadList or copied in by the
     * upload's onSuccess. getAttachmentIds builds the attachment string from this list.
     */
    public ArrayList<BaseEntity> resultList = new ArrayList<>();
    ProgressDialog mProgressDialog = new ProgressDialog();

    private int useTag = -1;//使用记录 0 使用过 2 没有
    private int diseaseTag = -1;// 疾病记录0 更好 1没变化 2 怀疑有变差
    private int allergyTag = -1;// 1 有过敏记录 0 没有过敏史 2 使用过敏史列表
    private int isRenShen = 2;//0 没有怀孕 1怀孕 2 没有选择
    private String diseaseId;
    private String diseaseName;

    /**
     * Kept in step with the rows of llMedicinelist: each add appends one entity and one inflated
     * row, and each confirmed delete removes both.
     */
    private ArrayList<DrugListEntity.DrugEntity> drugsList = new ArrayList<>();

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Injection must come first, because initSteps and every handler read the injected fields.
        ButterKnife.inject(this, contentView);


        initSteps();
        // Departments are requested once at start-up, without any disease id, so they can load
        // before the user picks a disease.
        getDepartMentlist();
    }

    /**
     * Adds four step labels to the status layout, sets the disease placeholder text, prepares the
     * photo picker and the allergy hint, then shows content at once instead of waiting for
     * departments.
     */
    private void initSteps() {
        idStatusLayout.addItem(getActivity(), "病情填写", "1", "3");
        idStatusLayout.addItem(getActivity(), "支付", "2", "4");
        idStatusLayout.addItem(getActivity(), "医生响应", "3", "4");
        idStatusLayout.addItem(getActivity(), "问诊开处方", "4", "4");

        tvDiseaseName.setText("请填写之前医生诊断的结果");

        // findFragmentById returns null when the layout has no such child fragment, and the setId
        // call on the next line would then throw.
        mAddPhotoFragment = (AddPhotoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_choose_picture);
        mAddPhotoFragment.setId("telconsulation");
        mAddPhotoFragment.setTipInfo("", "#969696", "", false, true);
        // imgList is still empty here, so the picker opens with no photos.
        mAddPhotoFragment.setIFragmentShowData(new PicPhotoData(getImgByDto(imgList)));

        OrganAndAllergyHintUtils.setOrganHintText(getActivity(), etAllergyHistory, "(必填)", "请认真填写过敏史，对医生的诊断开药至关重要");

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }


    @OnClick({R.id.btn_commit, R.id.rl_select_patients, R.id.rl_disease, R.id.tv_allergy_add, R.id.ll_have_allergy, R.id.ll_no_have_allergy, R.id.iv_allergy_history_voice_icon, R.id.tv_allergy_save,
            R.id.tv_allergy_cancel, R.id.rl_better, R.id.rl_worse, R.id.rl_no_effect, R.id.tv_add_drug, R.id.rl_is_renshen, R.id.rl_no_renshen, R.id.rl_use_before, R.id.rl_use_no})

    public void onClick(View v) {
        // The radio-style codes follow the tag field comments: better 0, no effect 1, worse 2;
        // used before 0, never used 2; allergy yes 1, no 0; pregnant 1, not pregnant 0.
        switch (v.getId()) {
            case R.id.rl_select_patients:
                getPatientList();
                break;
            case R.id.rl_disease:
                DiseaseSearchActivity.startActivityForResult(getActivity(), 8, "填写购药订单", diseaseName);
                break;
            case R.id.tv_allergy_add:
                rlAllergySave.setVisibility(View.VISIBLE);
                llInputAllergy.setVisibility(View.VISIBLE);
                allergyListLine.setVisibility(View.VISIBLE);
                break;
            case R.id.ll_have_allergy:
                dealAllergy(1);
                break;
            case R.id.ll_no_have_allergy:
                dealAllergy(0);
                break;
            case R.id.iv_allergy_history_voice_icon:
                voiceInput4AllergyHistory(etAllergyHistory);
                break;
            case R.id.tv_allergy_save:
                addAllergyToLocal();
                break;
            case R.id.tv_allergy_cancel:
                rlAllergySave.setVisibility(View.GONE);
                llInputAllergy.setVisibility(View.GONE);
                allergyListLine.setVisibility(View.GONE);
                etAllergyHistory.setText("");
                KeyboardUtils.hideSoftInput(getActivity());
                break;
            case R.id.rl_better:
                dealDiseaseStatus(0);
                break;
            case R.id.rl_worse:
                dealDiseaseStatus(2);
                break;
            case R.id.rl_no_effect:
                dealDiseaseStatus(1);
                break;
            case R.id.tv_add_drug:
                // With five drugs already listed the search screen never opens; at four it opens
                // and passes the current list to the search.
                if (drugsList.size() >= 5) {
                    ToastUtil.longShow("最多只能添加5种药品哦");
                } else {
                    MedicalSearchActivity.startActivityForResult(getActivity(), 9, drugsList);
                }
                break;
            case R.id.rl_is_renshen:
                dealRenShen(1);
                break;
            case R.id.rl_no_renshen:
                dealRenShen(0);
                break;
            case R.id.rl_use_before:
                dealUseStatus(0);
                break;
            case R.id.rl_use_no:
                dealUseStatus(2);
                break;
            case R.id.btn_commit:
                // saveData must run before checkForCommon, because checkForCommon counts
                // uploadList and resultList, which saveData rebuilds from the picker.
                if (isCanCommit()) {
                    saveData();
                    checkForCommon();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Appends the typed allergy as a local entry and sets allergyTag to 2, so getAllergyStr later
     * sends the whole adapter list. Blank or whitespace-only text shows a toast, and so does a
     * duplicate. Both of those paths return before the final setText(""), so the typed text stays
     * in the box.
     */
    private void addAllergyToLocal() {
        if (etAllergyHistory.getText() == null || TextUtils.isEmpty(etAllergyHistory.getText().toString())
                || TextUtils.isEmpty(etAllergyHistory.getText().toString().trim())) {
            ToastUtil.longShow("请输入过敏史");
            return;
        } else {
            KeyboardUtils.hideSoftInput(getActivity());
            if (isContainsInputAllergy(etAllergyHistory.getText().toString().trim())) {
                ToastUtil.longShow("内容貌似重复了呢！");
                return;
            }
            allergyTag = 2;

            llInputAllergy.setVisibility(View.GONE);
            allergyListLine.setVisibility(View.GONE);
            rlAllergySave.setVisibility(View.GONE);
            AllergyInfo allergyInfo = new AllergyInfo();
            allergyInfo.allergyHistory = etAllergyHistory.getText().toString().trim();
            allergyInfo.id = "";
            allergyInfo.time = "刚刚填写";
            allergyInfo.isLocal = true;
            // The adapter already exists once a patient with stored allergies was confirmed or an
            // earlier entry was added. Otherwise a one-item list starts a new adapter.
            if (allergyAdapter != null) {
                allergyAdapter.addAllergyInfo(allergyInfo);
                allergyAdapter.notifyDataSetChanged();
            } else {
                ArrayList<AllergyInfo> data = new ArrayList<AllergyInfo>();
                data.add(allergyInfo);
                allergyAdapter = new AllergyAdapter(getActivity(), data);
                allergyListView.setAdapter(allergyAdapter);
            }
        }
        etAllergyHistory.setText("");
    }


    /**
     * Compares case-insensitively after SimpleClinicStrUtils.cutFirstAndLastChar has processed
     * both sides, so the match depends on that helper's trimming. It returns false when there is
     * no adapter or its data is null or empty.
     */
    private boolean isContainsInputAllergy(String inputStr) {
        String cutInputStr = SimpleClinicStrUtils.cutFirstAndLastChar(inputStr);
        if (allergyAdapter != null && allergyAdapter.getData() != null && allergyAdapter.getData().size() > 0) {
            for (int i = 0; i < allergyAdapter.getData().size(); i++) {
                if (cutInputStr.equalsIgnoreCase(SimpleClinicStrUtils.cutFirstAndLastChar(allergyAdapter.getData().get(i).allergyHistory))) {
                    return true;
                }
            }
        }
        return false;
    }


    private void voiceInput4AllergyHistory(EditText edtAllergyHistory) {
        // The soft keyboard is hidden first, before the voice dialog starts listening into the
        // field.
        KeyboardUtils.hideSoftInput(getActivity());
        if (iFlyTekDialog4AllergyHistory == null) {
            iFlyTekDialog4AllergyHistory = new IFlyTekDialog(getActivity(), edtAllergyHistory);
        }
        iFlyTekDialog4AllergyHistory.beginListen();
    }


    /**
     * allergyTag takes whatever value is passed, but only 0 and 1 change the views. Picking "no"
     * hides the input without clearing it. getAllergyStr ignores that text for tag 0 and sends a
     * fixed entry instead.
     */
    private void dealAllergy(int tag) {
        allergyTag = tag;
        switch (tag) {
            case 0:
                ivTagNoHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                ivTagHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                etAllergyHistory.clearFocus();
                llInputAllergy.setVisibility(View.GONE);
                break;
            case 1:
                ivTagHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                ivTagNoHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                etAllergyHistory.requestFocus();
                llInputAllergy.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast, so the user sees one
     * problem at a time. true means the order can be built; the helpers used by commitOrder depend
     * on these guarantees.
     */
    private boolean isCanCommit() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return false;
        }

        if (mSelectPatientConfirm == null) {
            ToastUtil.longShow("请选择患者");
            return false;
        }

        if (TextUtils.isEmpty(diseaseName)) {
            ToastUtil.longShow("请输入疾病名称");
            return false;
        }

        // A null adapter, meaning departments never loaded, also fails this check, because
        // getDepartmentIds reads the adapter when the order is submitted.
        if (departmentAdapter == null || departmentAdapter.getSelectIndex() == -1) {
            ToastUtil.longShow("请选择科室");
            return false;
        }

        // A pregnancy answer is required only when the confirmed patient's isCanGestation is "1",
        // compared case-insensitively. isRenShen 2 means no answer was given, so other patients
        // pass with 2.
        if ("1".equalsIgnoreCase(mSelectPatientConfirm.isCanGestation) && isRenShen == 2) {
            ToastUtil.longShow("请选择是否怀孕");
            return false;
        }
        if (1 == isRenShen) {
            if (TextUtils.isEmpty(edRenShenDate.getText()) || TextUtils.isEmpty(edRenShenDate.getText().toString())
                    || TextUtils.isEmpty(edRenShenDate.getText().toString().trim())) {
                ToastUtil.longShow("请填写周数");
                return false;
            } else {
                // Parses the trimmed text; non-numeric or overlong input is rejected. Accepted weeks
                // run from 1 to 50 inclusive.
                int weekNumber;
                try {
                    weekNumber = Integer.valueOf(edRenShenDate.getText().toString().trim());
                } catch (NumberFormatException e) {
                    ToastUtil.longShow("请填写周数");
                    return false;
                }
                if (weekNumber < 1) {
                    ToastUtil.longShow("不能小于1呢，亲");
                    return false;
                }

                if (weekNumber > 50) {
                    ToastUtil.longShow("亲，大于50周建议去医院就诊哦");
                    return false;
                }
            }
        }

        if (drugsList.size() <= 0) {
            ToastUtil.longShow("请添加药品");
            return false;
        }

        if (allergyTag == -1) {
            ToastUtil.longShow("请选择是否有过敏史");
            return false;
        }

        // With tag 1 the text box itself is the answer, because getAllergyStr reads it directly,
        // so it must not be blank.
        if (allergyTag == 1) {
            if (TextUtils.isEmpty(etAllergyHistory.getText())
                    || TextUtils.isEmpty(etAllergyHistory.getText().toString())
                    || TextUtils.isEmpty(etAllergyHistory.getText().toString().toString().trim())) {
                ToastUtil.longShow("请输入过敏史");
                return false;
            }
        }

        // With tag 2 the saved list is the answer. Text typed into an open input row but not saved
        // blocks the commit, so it is not silently left out of the order.
        if (allergyTag == 2 && llInputAllergy.getVisibility() == View.VISIBLE) {
            if (!TextUtils.isEmpty(etAllergyHistory.getText())
                    && !TextUtils.isEmpty(etAllergyHistory.getText().toString().trim())) {
            ToastUtil.longShow("您还有未保存的过敏史信息哦~");
            return false;
            }
        }

        // Only dealUseStatus and dealDiseaseStatus set these two strings, so these checks confirm
        // that both choice groups were answered.
        if (TextUtils.isEmpty(medicineUseInfo.everUsed) || TextUtils.isEmpty(medicineUseInfo.everUsed.trim())) {
            ToastUtil.longShow("请选择以前是否使用过？");
            return false;
        }

        if (TextUtils.isEmpty(medicineUseInfo.useEffect) || TextUtils.isEmpty(medicineUseInfo.useEffect.trim())) {
            ToastUtil.longShow("请选择当前病情是否稳定");
            return false;
        }
        return true;
    }

    /**
     * 返回时是否已填写内容：
     * true 显示对话框 ；false 直接关闭
     */
    public boolean isCanShowBackDialog() {
        // A single entered item is enough to return true. Photos are read from the picker itself,
        // because imgList is only refreshed on commit.
        return mSelectPatientConfirm != null || !TextUtils.isEmpty(diseaseName)
                || (departmentAdapter != null && departmentAdapter.getSelectIndex() != -1)
                || (drugsList != null && drugsList.size() > 0)
                || allergyTag != -1
                || !TextUtils.isEmpty(medicineUseInfo.everUsed)
                || !TextUtils.isEmpty(medicineUseInfo.useEffect)
                || (mAddPhotoFragment.getListData() != null && mAddPhotoFragment.getListData().size() > 0);
    }


    /**
     * Requires at least one photo. It proceeds when any photo is pending upload or resultList
     * already holds uploaded ones; otherwise a toast asks for the previous prescription image. For
     * example, two new photos give getUploadFileList() = 2, so the upload starts.
     */
    private void checkForCommon() {
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }

        if (getUploadFileList() > 0 || resultList == null || resultList.size() > 0) {
            startUpload();
        } else {
            ToastUtil.longShow("请上传医生上次开这些药的处方");

        }
    }

    /**
     * Also serves as the retry action of the failure dialog. With nothing pending it shows
     * progress and goes straight to commitOrder. Otherwise uploadResorce runs, and commitOrder is
     * called from its onComplete. The pending count is recomputed on every call from the current
     * server_id values.
     */
    public void startUpload() {
        if (!NetWorkUtils.checkNetWork()) {
            return;
        }

        if (getUploadFileList() <= 0) {
            mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
            mProgressDialog.setStepLong(2);
            mProgressDialog.setmProgress(10);
            mProgressDialog.setmProgress(99);
            commitOrder();
        } else {
            uploadResorce();
        }
    }

    private void uploadResorce() {
        mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        // This divides by uploadList.size(). The path runs only when getUploadFileList() > 0, so
        // the list is non-empty; with 4 pending photos the value is 80 / 4 = 20.
        mProgressDialog.setmProgress(80 / uploadList.size());
        UploadResManager urm = new UploadResManager();
        urm.upload(new UploadManager(new UploadManager.UploadRequest() {
            @Override
            public void onError() {
                mProgressDialog.dismiss();
                showUploadFailDialog();
            }

            @Override
            public void onSuccess(List<BaseEntity> list, int position) {
                // Matches the uploaded item back to uploadList by url and copies its server_id. It
                // then adds the entry to resultList so getAttachmentIds includes it. An item that
                // came back with an empty server_id is not added.
                for (BaseEntity baseEntity : uploadList) {
                    if (!TextUtils.isEmpty(list.get(position).server_id) && baseEntity.url.equals(list.get(position).url)) {
                        baseEntity.server_id = list.get(position).server_id;
                        resultList.add(baseEntity);
                    }
                }
            }

            @Override
            public void onNext(int completedCnt) {
                // Scales completed uploads into 0 to 80 percent. For example, 3 of 4 done gives 3
                // * 80 / 4 = 60. Multiplying before dividing keeps integer division from rounding
                // each step down to zero.
                mProgressDialog.setmProgress(completedCnt * 80 / uploadList.size());
            }

            @Override
            public void onComplete() {
                // Progress jumps to 90 once every upload has finished, and the order submission
                // below takes it from there.
                mProgressDialog.setmProgress(90);
                mProgressDialog.setStepLong(2);

                //开单
                commitOrder();
            }

        }, uploadList, urm));
    }

    public void showUploadFailDialog() {
        // Returns while a failure dialog is already showing, or when the fragment is no longer
        // added, so repeated upload errors don't stack dialogs or touch a detached fragment.
        if (mFailureDialog != null && mFailureDialog.isShowing() || !isAdded()) {
            return;
        }
        mFailureDialog = new GeneralDialog(getActivity()).builder()
                .setMsg("是否重新提交").setTitle("申请提交失败")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("重新提交", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillBuyMedicineOrderFragment$3",
                                "onClick", "onClick(Landroid/view/View;)V");
                        // Retrying calls startUpload, which checks the network again and uploads
                        // whatever still lacks a server_id.
                        startUpload();
                    }
                })
                .setNegativeButton("关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The close button does nothing here beyond passing the click to
                        // MobileDispatcher.monitorListener.
                        List<Object> list = new ArrayList<>();
                        list.add(view);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillBuyMedicineOrderFragment$2",
                                "onClick", "onClick(Landroid/view/View;)V");
                    }
                });
        mFailureDialog.show();
    }

    /**
     * Returns a count, not a list: the number of uploadList entries whose server_id is empty.
     */
    public int getUploadFileList() {
        int i = 0;
        for (BaseEntity file : uploadList) {
            if (TextUtils.isEmpty(file.server_id)) {
                i++;
            }
        }
        return i;
    }

    /**
     * 保存已选图片，并整理出待上传的图片
     */
    private void saveData() {
        // The cast requires the picker to return an ArrayList. imgList is replaced when the two
        // lists differ by equals, and uploadList is rebuilt from the picker's list on every
        // commit.
        ArrayList<BaseEntity> list = (ArrayList<BaseEntity>) mAddPhotoFragment.getListData();
        if (!imgList.equals(list))
            imgList = list;
        uploadList = getUploadList(list);
    }

    /**
     * Splits photos into those still needing upload, which are returned, and those with a
     * server_id, which replace the contents of resultList. A null input returns null instead of an
     * empty list.
     */
    public ArrayList<BaseEntity> getUploadList(List<BaseEntity> list) {
        // resultList is cleared first, so repeated commits don't pile up entries. For example,
        // three photos with one already holding a server_id leave one in resultList and return the
        // other two.
        resultList.clear();
        ArrayList<BaseEntity> upload = new ArrayList<BaseEntity>();
        if (list == null) {
            upload = null;
        } else {
            for (BaseEntity file : list) {
                if (TextUtils.isEmpty(file.server_id)) {
                    upload.add(file);
                } else {
                    resultList.add(file);
                }
            }
        }
        return upload;
    }


    //============================接口===============================
    private void commitOrder() {
        // Reached only after isCanCommit passed and any uploads finished, so the confirmed patient
        // and the department selection are set. Each parameter is a plain or JSON string built by
        // the helpers below. The loading dialog shown here is dismissed by getPayMsg, which
        // commitOrderSuccess calls.
        BuyMedicineOrderSubmitApi.OrderParams orderParams = new BuyMedicineOrderSubmitApi.OrderParams();
        orderParams.patientId = mSelectPatientConfirm.getPatientId();
        orderParams.isGestation = getRenShenStr();//怀孕
        orderParams.diseaseInfo = getDiseaseInfoStr();// 疾病信息
        orderParams.departmentIds = getDepartmentIds();
        orderParams.medicineInfo = getMeicineInfoStr();
        orderParams.everUsed = medicineUseInfo.everUsed;
        orderParams.useEffect = medicineUseInfo.useEffect;
        orderParams.allergyDesc = getAllergyStr();
        orderParams.attachmentIds = getAttachmentIds();

        LoadingDialog.getLoadingDialogInstance().show(getChildFragmentManager(), "加载中");
        BuyMedicineOrderSubmitApi api = new BuyMedicineOrderSubmitApi(this, orderParams);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }


    //疾病
    public String getDiseaseInfoStr() {
        // Wraps the single disease in a one-element JSON array. Gson omits null fields by default,
        // so a null diseaseId leaves that key out.
        DiseaseParamsEntity diseaseParamsEntity = new DiseaseParamsEntity();
        diseaseParamsEntity.diseaseId = diseaseId;
        diseaseParamsEntity.diseaseName = diseaseName;
        ArrayList<DiseaseParamsEntity> list = new ArrayList<DiseaseParamsEntity>();
        list.add(diseaseParamsEntity);
        return new Gson().toJson(list);
    }


    private String getRenShenStr() {
        // 0 gives the fixed not-pregnant text. 1 wraps the trimmed week count, so "12" becomes
        // 孕12周. 2, the no-answer state that only non-gestation patients can submit, gives an empty
        // string.
        return isRenShen == 0 ? "未怀孕" : (1 == isRenShen ? "孕" + edRenShenDate.getText().toString().trim() + "周" : "");
    }

    /**
     * Three cases: tag 1 sends the typed text as one entry, and tag 0 sends one fixed entry. Any
     * other tag that reaches here is 2, since isCanCommit rejects -1. Both places that set 2 also
     * create or fill allergyAdapter, so the whole list, stored and local entries together, is
     * serialized.
     */
    private String getAllergyStr() {
        String allergyJson;
        if (allergyTag == 1) {
            ArrayList<AllergyInfo> allergyInfos = new ArrayList<>();
            AllergyInfo allergyInfo = new AllergyInfo();
            allergyInfo.id = "";
            allergyInfo.allergyHistory = etAllergyHistory.getText().toString().trim();
            allergyInfo.time = "";
            allergyInfos.add(0, allergyInfo);
            allergyJson = new Gson().toJson(allergyInfos);
        } else if (allergyTag == 0) {
            ArrayList<AllergyInfo> allergyInfos = new ArrayList<>();
            AllergyInfo allergyInfo = new AllergyInfo();
            allergyInfo.id = "";
            allergyInfo.allergyHistory = "无";
            allergyInfo.time = "";
            allergyInfos.add(allergyInfo);
            allergyJson = new Gson().toJson(allergyInfos);
        } else {
            allergyJson = new Gson().toJson(allergyAdapter.getData());
        }
        return allergyJson;
    }


    /**
     * Joins non-empty server_ids with commas and drops the trailing comma. Ids a and b give "a,b",
     * and an empty resultList gives "".
     */
    public String getAttachmentIds() {
        String attachmentIds;
        StringBuilder sb = new StringBuilder();
        for (BaseEntity baseFile : resultList) {
            if (!TextUtils.isEmpty(baseFile.server_id)) {
                sb.append(baseFile.server_id + ",");
            }
        }
        attachmentIds = sb.toString().length() <= 0 ? "" : sb.substring(0, sb.length() - 1);
        return attachmentIds;
    }

    /**
     * Sends the one selected department as a one-element JSON array of the whole entity, not just
     * its id.
     */
    public String getDepartmentIds() {
        String departmentIds;
        ArrayList<GetDepartmentsByDiseaseResponseEntity.ContentEntity> ids = new ArrayList<>();
        ids.add(departmentAdapter.getData().get(departmentAdapter.getSelectIndex()));
        departmentIds = new Gson().toJson(ids);
        return departmentIds;
    }

    /**
     * medicineName joins commonName and drugName with no separator. addMedicineToLayout has
     * already replaced empty parts with "", so "null" never appears. The specification travels in
     * its own field.
     */
    private String getMeicineInfoStr() {
        ArrayList<MedicineInfo> medicineInfos = new ArrayList<>();
        for (int i = 0; i < drugsList.size(); i++) {
            MedicineInfo medicineInfo = new MedicineInfo();
            medicineInfo.medicineName = drugsList.get(i).commonName + drugsList.get(i).drugName;
            medicineInfo.medicineId = drugsList.get(i).drugId;
            medicineInfo.specification = drugsList.get(i).specification;
            medicineInfos.add(medicineInfo);
        }
        return new Gson().toJson(medicineInfos);
    }


    /**
     * Set from the commit response and handed to the host activity as well.
     */
    public String totlalOrderId;

    public void commitOrderSuccess(CommitOrderResponseEntity commitOrderResponseEntity) {
        getPayMsg(commitOrderResponseEntity.content.totalOrderId);

        totlalOrderId = commitOrderResponseEntity.content.totalOrderId;
        ((FillBuyMedicineOrderActivity) getActivity()).setToalOrderId(totlalOrderId);
    }

    /**
     * Fetches the order summary through the patientrecipe_orderAbstract call, using the current
     * user id and the new order id. Every outcome, including no network, dismisses the loading
     * dialog that commitOrder showed.
     */
    private void getPayMsg(final String totalOrderId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        BaseAPI api = new BaseAPI(new AbsAPIRequest() {
            @Override
            public String getApi() {
                return "patientrecipe_orderAbstract";
            }

            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<String, String>();
                map.put("userId", "" + User.newInstance().getUserId());
                map.put("orderId", totalOrderId);
                return map;
            }
        }, new AbsAPIResponse<GetOrderPayMsgEntity>() {
            @Override
            public void onSuccess(GetOrderPayMsgEntity response) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                // Payment opens only while the activity is alive and the response carries content.
                // Otherwise the result is dropped with no message.
                if (getActivity() != null && !getActivity().isFinishing() && response != null && response.content != null) {
                    gotoPay(response);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                ToastUtil.longShow(msg);
            }

            @Override
            public Class<GetOrderPayMsgEntity> getClazz() {
                return GetOrderPayMsgEntity.class;
            }
        });
        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }

    /**
     * Fills the payment screen's extras from the summary, turning price and pay time from text
     * into numbers. It starts through the activity, so the result for request code 6 reaches the
     * activity's onActivityResult, not this fragment's.
     */
    private void gotoPay(GetOrderPayMsgEntity response) {
        Intent mIntent = new Intent(getActivity(),
                CommonPayActivity.class);
        mIntent.putExtra("OrderNumber", response.content.totalOrderId);
        mIntent.putExtra("OrderName", response.content.getOrderName());
        mIntent.putExtra("ServiceType", response.content.getOrderType());
        mIntent.putExtra("DrName", response.content.doctorName);
        mIntent.putExtra("TotalPayment", stringParseDouble(response.content.price));
        mIntent.putExtra("PayTime", stringParseLong(response.content.getMaxPayTime()));
        mIntent.putExtra("ClassName", response.content.className);
        mIntent.putExtra("Instruction", response.content.getRemind());
        getActivity().startActivityForResult(mIntent, 6);
    }

    /**
     * Text that is not a number yields 0.0 instead of an exception: "12.5" gives 12.5, and "abc"
     * gives 0.0.
     */
    private double stringParseDouble(String doublePrice) {
        double price = 0.0;
        try {
            price = Double.parseDouble(doublePrice);
        } catch (NumberFormatException e) {

        }
        return price;
    }


    /**
     * Non-integer text yields 0: "1800" gives 1800, and "12.5" gives 0, because Long.parseLong
     * rejects decimals.
     */
    private long stringParseLong(String longPrice) {
        long price = 0;
        try {
            price = Long.parseLong(longPrice);
        } catch (NumberFormatException e) {

        }
        return price;
    }

    /**
     * The week input is shown only for 1. Switching to 0 hides it but keeps its text, which
     * getRenShenStr then ignores.
     */
    private void dealRenShen(int tag) {
        isRenShen = tag;
        if (tag == 0) {
            rlInputRenShen.setVisibility(View.GONE);
            ivTagRenShen.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
            ivTagNoRenShen.setImageResource(R.drawable.ic_checkbox_guahao_selected);
        } else if (tag == 1) {
            rlInputRenShen.setVisibility(View.VISIBLE);
            ivTagRenShen.setImageResource(R.drawable.ic_checkbox_guahao_selected);
            ivTagNoRenShen.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
        }
    }

    /**
     * The string stored in medicineUseInfo is what the order submits and what isCanCommit checks;
     * the icons only show the choice.
     */
    private void dealUseStatus(int tag) {
        useTag = tag;
        switch (tag) {
            case 0:
                medicineUseInfo.everUsed = "使用过";
                ivTagUseBefore.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                ivTagUseNo.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                break;
            case 2:
                medicineUseInfo.everUsed = "没有";
                ivTagUseBefore.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                ivTagUseNo.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                break;
        }
    }

    /**
     * Exactly one of the three icons is set to selected, and the matching condition text replaces
     * any earlier one in useEffect.
     */
    private void dealDiseaseStatus(int tag) {
        diseaseTag = tag;
        switch (tag) {
            case 0:
                medicineUseInfo.useEffect = "病情稳定，持续好转";
                ivTagBettter.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                ivTagWorse.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                ivTagNoEffect.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                break;
            case 1:
                medicineUseInfo.useEffect = "病情稳定，无明显变化";
                ivTagBettter.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                ivTagNoEffect.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                ivTagWorse.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                break;
            case 2:
                medicineUseInfo.useEffect = "病情不稳定，有变差迹象";
                ivTagBettter.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                ivTagNoEffect.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                ivTagWorse.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                break;
        }
    }

    /**
     * Both values are stored even when the name is null, but the label changes only for a non-null
     * name. The department separator line is shown either way.
     */
    public void dealBackForDisease(String diseaseName, String diseaseId) {
        viewDepartmentLine.setVisibility(View.VISIBLE);
        this.diseaseId = diseaseId;
        this.diseaseName = diseaseName;
        if (diseaseName != null) {
            tvDiseaseName.setTextColor(Color.parseColor("#000000"));
            tvDiseaseName.setText(diseaseName);
        }
    }

    public void getDepartMentlist() {

        // Also reached from onRefresh, so a failed first load can be retried. With no network it
        // returns before any request is made.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        GetDepartmentByDiseaseIdApi api = new GetDepartmentByDiseaseIdApi(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    /**
     * Builds a new adapter from the response and attaches it to the grid. The selection is always
     * read from whichever adapter is current, so after a reload the old adapter's choice no longer
     * counts.
     */
    public void successDepartMents(GetDepartmentsByDiseaseResponseEntity getDepartmentsByDiseaseResponse) {
        departmentAdapter = new DepartmentAdapter(getActivity(), getDepartmentsByDiseaseResponse.content);
        gridView.setAdapter(departmentAdapter);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Confirms a newly added patient directly, without going through the dialog. Pregnancy is
     * reset and its section follows isShowGestation. Allergy goes back to the question state
     * without looking at any stored allergy list.
     */
    public void dealAddPatientBack(PatientInfoEntity patientInfoEntity) {
        mSelectPatientConfirm = new ClinicPatientsEntity.ContentBean.PatientsInfoEntity();
        mSelectPatientConfirm.setPatientId(patientInfoEntity.id);
        mSelectPatientConfirm.setPatientName(patientInfoEntity.name);
        mSelectPatientConfirm.isCanGestation = patientInfoEntity.isShowGestation;
        resetRenShen();
        if ("1".equalsIgnoreCase(mSelectPatientConfirm.isCanGestation)) {
            llRenShen.setVisibility(View.VISIBLE);
        } else {
            llRenShen.setVisibility(View.GONE);
        }

        tvPatientName.setTextColor(Color.parseColor("#000000"));
        tvPatientName.setText(patientInfoEntity.name);
        if (mDialog != null)
            mDialog.dismiss();

        resetAllergy();
    }

    public void failedGetDepartMent() {
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }


    @Override
    protected void onRefresh() {
        super.onRefresh();
        getDepartMentlist();
    }

    /**
     * A null intent is ignored. Otherwise the drug comes from the "drugEntity" extra.
     */
    public void dealBackForMeidcine(Intent intentData) {
        if (intentData == null) {
            return;
        }

        DrugListEntity.DrugEntity drugEntity =
                (DrugListEntity.DrugEntity) intentData.getSerializableExtra("drugEntity");
        addMedicineToLayout(drugEntity);
    }


    /**
     * Adds the entity to drugsList, then inflates its row. Empty name parts are replaced with ""
     * on the entity itself, which getMeicineInfoStr relies on. The delete button keeps the row as
     * its tag, and confirming a delete removes both that row and this entity, then hides the
     * spacer once the list is empty.
     */
    public void addMedicineToLayout(final DrugListEntity.DrugEntity entity) {

        drugsList.add(entity);

        View item = View.inflate(getActivity(), R.layout.simpleclinic_drug_item, null);
        TextView name_specification = (TextView) item.findViewById(R.id.tv_medicine_name);
        final ImageView delete = (ImageView) item.findViewById(R.id.img_delete_medicine);

        if (TextUtils.isEmpty(entity.commonName)) {
            entity.commonName = "";
        }
        if (TextUtils.isEmpty(entity.drugName)) {
            entity.drugName = "";
        }

        if (TextUtils.isEmpty(entity.specification)) {
            entity.specification = "";
        }

        // After the normalisation above, a missing specification is "", so this picks the
        // name-only display. For example, commonName A, drugName B and specification 10mg show "AB
        // 10mg".
        if (!TextUtils.isEmpty(entity.specification)) {
            name_specification.setText(entity.commonName + entity.drugName + "    " + entity.specification);
        } else {
            name_specification.setText(entity.commonName + entity.drugName);
        }

        item.setTag(entity);
        llMedicinelist.addView(item, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        viewMargin.setVisibility(View.VISIBLE);

        delete.setTag(item);
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillBuyMedicineOrderFragment$6",
                        "onClick", "onClick(Landroid/view/View;)V");
                GeneralDialog generalDialog = new GeneralDialog(getActivity()).builder()
                        .setTitle("确定要删除该药品吗？")
                        .setCancelableOnTouchOutside(false)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<Object> list1 = new ArrayList<>();
                                list1.add(view);
                                MobileDispatcher.monitorListener(list1, "com/selvotec/biz/simpleclinic/FillBuyMedicineOrderFragment$6$2",
                                        "onClick", "onClick(Landroid/view/View;)V");
                                llMedicinelist.removeView((View) delete.getTag());
                                drugsList.remove(entity);
                                if (drugsList != null && drugsList.size() <= 0) {
                                    viewMargin.setVisibility(View.GONE);
                                }
                            }
                        })
                        .setNegativeButton("再想想", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<Object> list1 = new ArrayList<>();
                                list1.add(view);
                                MobileDispatcher.monitorListener(list1, "com/selvotec/biz/simpleclinic/FillBuyMedicineOrderFragment$6$1",
                                        "onClick", "onClick(Landroid/view/View;)V");
                            }
                        });
                generalDialog.show();
            }
        });
    }


    /**
     * The loading dialog shown here is dismissed in successPatients.
     */
    public void getPatientList() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        LoadingDialog.getLoadingDialogInstance().show(getChildFragmentManager(), "加载中");
        GetPatientsApi api = new GetPatientsApi(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);

    }

    public void successPatients(ClinicPatientsEntity clinicPatientsEntity) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        // The dialog is rebuilt before it is shown, so choosePatient always finds mDialog
        // non-null.
        initPatientList(clinicPatientsEntity.getContent().getPatientsInfo());
        choosePatient();
    }

    /**
     * The dialog object is reused, but its content view is inflated fresh on every call. The
     * submit button starts disabled until a row is tapped. Each patient row reads as name(sex,
     * age), with an extra marker before the sex when status is "treat", and a final add-patient
     * row follows the list.
     */
    public void initPatientList(List<ClinicPatientsEntity.ContentBean.PatientsInfoEntity> patientList) {
        if (mDialog == null) {
            mDialog = new BaseDialog(getActivity(), R.style.dialog_down);
        }
        mDialog.setPauseClose(false);
        View dialogView = View.inflate(getActivity(), R.layout.dialog_net_hosptial_choose_patient, null);
        LinearLayout adAllPatient = (LinearLayout) dialogView.findViewById(R.id.add_all_patient);
        scrollFather = (ScrollView) dialogView.findViewById(R.id.scroll_father);
        ImageView dissDialog = (ImageView) dialogView.findViewById(R.id.dissDialog);
        dissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillBuyMedicineOrderFragment$7",
                        "onClick", "onClick(Landroid/view/View;)V");
                mDialog.dismiss();
            }
        });
        submitNetHosptial = (TextView) dialogView.findViewById(R.id.submit_net_hosptial);
        submitNetHosptial.setEnabled(false);
        mDialog.setContentView(dialogView);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);


        adAllPatient.removeAllViews();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        int patientListSize = patientList.size();
        for (int i = 0; i < patientListSize; i++) {
            final ClinicPatientsEntity.ContentBean.PatientsInfoEntity bean = patientList.get(i);

            View item = View.inflate(getActivity(), R.layout.dialog_online_hosptial_patient_item, null);
            final CheckBox checkbox = (CheckBox) item.findViewById(R.id.item_checkbox);
            RelativeLayout itemLayout = (RelativeLayout) item.findViewById(R.id.rl_item_title);
            TextView title = (TextView) item.findViewById(R.id.patient_title);
            TextView arrow = (TextView) item.findViewById(R.id.prescribe_patient_item_arrow);
            arrow.setText("");
            StringBuffer showNameBuffer = new StringBuffer();
            showNameBuffer.append(bean.getPatientName().trim());
            showNameBuffer.append("(");
            if ("treat".equals(bean.getStatus())) {
                showNameBuffer.append("老患者，");
            }
            showNameBuffer.append(bean.getPatientSex())
                    .append("，").append(bean.getPatientAge()).append(")");
            title.setText(showNameBuffer);


            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    List<Object> list = new ArrayList<>();
                    list.add(view);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillBuyMedicineOrderFragment$8",
                            "onClick", "onClick(Landroid/view/View;)V");
                    // Single selection is kept by hand: the previous checkbox is unchecked before
                    // the tapped one is checked and remembered.
                    if (mSelectPatient != null && mSelectCheckBox != null) {
                        mSelectCheckBox.setChecked(false);
                    }
                    mSelectCheckBox = checkbox;
                    mSelectCheckBox.setChecked(true);
                    submitNetHosptial.setEnabled(true);
                    mSelectPatient = bean;
                }
            });
            adAllPatient.addView(item, params);
        }

        // Trailing row reused from the same item layout, with the patient parts hidden and only
        // the add-patient text shown.
        View item = View.inflate(getActivity(), R.layout.dialog_online_hosptial_patient_item, null);
        CheckBox checkbox = (CheckBox) item.findViewById(R.id.item_checkbox);
        RelativeLayout itemLayout = (RelativeLayout) item.findViewById(R.id.rl_item_title);
        TextView title = (TextView) item.findViewById(R.id.patient_title);
        TextView add_patient = (TextView) item.findViewById(R.id.patient_add);
        TextView arrow = (TextView) item.findViewById(R.id.prescribe_patient_item_arrow);
        View divideLine = item.findViewById(R.id.divide_line);
        arrow.setVisibility(View.GONE);
        title.setVisibility(View.GONE);
        checkbox.setVisibility(View.GONE);
        divideLine.setVisibility(View.GONE);
        add_patient.setText("+ 新增患者");
        add_patient.setVisibility(View.VISIBLE);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillBuyMedicineOrderFragment$9",
                        "onClick", "onClick(Landroid/view/View;)V");
                gotoAddPatient();
            }
        });
        adAllPatient.addView(item, params);


        ViewGroup.LayoutParams crollViewParams = scrollFather.getLayoutParams();
        crollViewParams.width = LinearLayout.LayoutParams.MATCH_PARENT;

        // Five or more patients cap the scroll area at five rows of 50dp. Fewer patients keep the
        // layout's own height.
        if (patientListSize >= 5) {
            crollViewParams.height = DensityUtils.dp2px(getActivity(), 50.0F) * 5;
        }

        scrollFather.setLayoutParams(crollViewParams);
        submitNetHosptial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillBuyMedicineOrderFragment$10",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The button is enabled only after a row was tapped in this build of the dialog,
                // so mSelectPatient is non-null here.
                mSelectPatientConfirm = mSelectPatient;
                tvPatientName.setTextColor(Color.parseColor("#000000"));
                tvPatientName.setText(mSelectPatient.getPatientName());

                // A new patient gets a fresh pregnancy answer, and the section is shown only when
                // isCanGestation is "1".
                resetRenShen();
                if ("1".equalsIgnoreCase(mSelectPatient.isCanGestation)) {
                    llRenShen.setVisibility(View.VISIBLE);
                } else {
                    llRenShen.setVisibility(View.GONE);
                }

                if (mDialog != null) {
                    mDialog.dismiss();
                }

                dealAllergyViews();
            }
        });

    }

    /**
     * A confirmed patient with stored allergies switches to list mode with tag 2, showing the list
     * and the add button while hiding the yes/no choice. Otherwise resetAllergy restores the
     * yes/no question.
     */
    private void dealAllergyViews() {
        if (mSelectPatientConfirm == null) {
            return;
        }

        llAllergyInfo.setVisibility(View.VISIBLE);
        if (mSelectPatientConfirm.allergy != null && mSelectPatientConfirm.allergy.size() > 0) {
            allergyTag = 2;
            llInputAllergy.setVisibility(View.GONE);
            rlAllergySave.setVisibility(View.GONE);
            tvAllergyAdd.setVisibility(View.VISIBLE);
            llAllergySelect.setVisibility(View.GONE);
            tvAllergyHistoryTip.setVisibility(View.GONE);
            tvAllergyHistory.setText("过敏史");
            allergyListView.setVisibility(View.VISIBLE);
            allergyAdapter = new AllergyAdapter(getActivity(), mSelectPatient.allergy);
            allergyListView.setAdapter(allergyAdapter);

        } else {
            resetAllergy();
        }
    }

    /**
     * Returns to the unanswered state with tag -1: the yes/no choice and tip are shown, while the
     * list, the input row and the add button are hidden.
     */
    private void resetAllergy() {
        allergyTag = -1;
        llAllergyInfo.setVisibility(View.VISIBLE);
        llInputAllergy.setVisibility(View.GONE);
        rlAllergySave.setVisibility(View.GONE);
        llAllergySelect.setVisibility(View.VISIBLE);
        tvAllergyHistoryTip.setVisibility(View.VISIBLE);
        tvAllergyHistory.setText("是否有过敏史？");
        tvAllergyAdd.setVisibility(View.GONE);
        allergyListView.setVisibility(View.GONE);
    }

    /**
     * Clears the answer back to 2, unchecks both icons and empties the week field.
     */
    private void resetRenShen() {
        isRenShen = 2;
        ivTagRenShen.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
        ivTagNoRenShen.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
        edRenShenDate.setText("");
        KeyboardUtils.hideSoftInput(getActivity());
    }

    public void failedPatients() {

    }


    public void choosePatient() {
        // Clears any tentative choice left over from an earlier opening and scrolls to the top
        // before showing.
        if (mSelectPatient != null && mSelectCheckBox != null) {
            mSelectPatient = null;
            mSelectCheckBox.setChecked(false);
        }
        if (scrollFather != null) {
            scrollFather.fullScroll(ScrollView.FOCUS_UP);
        }

        mDialog.showAllFill();
    }


    /**
     * Both buttons dismiss the patient dialog; the new-order button also disables that dialog's
     * submit button.
     */
    private void showHaveUnPaidOrderTip() {
        GeneralDialog generalDialog = new GeneralDialog(getActivity()).builder().setTitle("已存在未支付订单！")
                .setMsg("若病情有变化或者问诊方式有变化，可点击\n“提交新订单”，同时旧订单将被取消。")
                .setCancelableOnTouchOutside(false)
                .setPositiveButton("查看已有订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillBuyMedicineOrderFragment$12",
                                "onClick", "onClick(Landroid/view/View;)V");
                        mDialog.dismiss();
                    }
                }).setNegativeButton("提交新订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillBuyMedicineOrderFragment$11",
                                "onClick", "onClick(Landroid/view/View;)V");
                        mDialog.dismiss();
                        submitNetHosptial.setEnabled(false);
                    }
                });
        generalDialog.show();
    }

    /**
     * Started through the activity, so the result for request code 272 arrives at the activity,
     * not at this fragment.
     */
    private void gotoAddPatient() {
        Intent intent = new Intent(getActivity(), PatientInfoDetailActivity.class);
        intent.putExtra("from", "online_diagnose");
        getActivity().startActivityForResult(intent, 272);
    }

    /**
     * Entries whose url starts with "http" fill thumbnailUrl and net_url; any other url is treated
     * as local and goes to url.
     */
    public ArrayList<PhotoEntity> getImgByDto(ArrayList<BaseEntity> list) {
        ArrayList<PhotoEntity> imgresult = new ArrayList<PhotoEntity>();
        for (BaseEntity file : list) {
            PhotoEntity img = new PhotoEntity();
            String content = file.url;
            if (file.getUrl().startsWith("http")) {
                img.thumbnailUrl = content;
                img.net_url = content;
            } else {
                img.url = content;
            }
            imgresult.add(img);
        }
        return imgresult;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.simpleclinic_fragment_fillbuymedicine;
    }

    @Override
    protected void onContentLayoutInit(View view) {
        super.onContentLayoutInit(view);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected view fields after the view is destroyed, so stale views are not held
        // by the fragment.
        ButterKnife.reset(this);
    }
}
