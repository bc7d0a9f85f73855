/*
 * Drives the first step of a consultation order: the user picks a patient, a disease and a
 * department, describes the illness, answers pregnancy and allergy questions and attaches photos,
 * and then the order is created and the payment screen opened. init injects the views, sets up the
 * step bar and photo picker, and requests the department list. Clicks all go to onClick, and
 * patients load through GetPatientsApi into a bottom dialog that sets mSelectPatientConfirm.
 * Commit runs isCanCommit. saveData then splits the photos into uploaded (resultList) and pending
 * (uploadList), the pending ones upload with progress, startUploadonSubmit sends CreateOrderApi,
 * and getPayMsg leads to gotoPay. The codes in allergyTag and isRenShen are shared by the click
 * handlers, the validation and the parameter builders.
 */
package com.selvotec.biz.simpleclinic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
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

import com.android.comm.utils.TextUtil;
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
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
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
import com.selvotec.biz.simpleclinic.api.CreateOrderApi;
import com.selvotec.biz.simpleclinic.api.GetDepartmentByDiseaseIdApi;
import com.selvotec.biz.simpleclinic.api.GetPatientsApi;
import com.selvotec.biz.simpleclinic.entity.AllergyInfo;
import com.selvotec.biz.simpleclinic.entity.CommitOrderResponseEntity;
import com.selvotec.biz.simpleclinic.entity.DiseaseParamsEntity;
import com.selvotec.biz.simpleclinic.entity.GetDepartmentsByDiseaseResponseEntity;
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

public class FillOrderFragment extends AbsBaseFragment {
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
    @InjectView(R.id.tv_disease_tip)
    TextView tvDiseaseTip;
    @InjectView(R.id.et_disease_desc)
    EditText etDiseaseDesc;
    @InjectView(R.id.iv_disease_voice_icon)
    ImageView ivDiseaseVoiceIcon;
    @InjectView(R.id.et_allergy_history)
    EditText etAllergyHistory;
    @InjectView(R.id.iv_allergy_history_voice_icon)
    ImageView ivAllergyHistoryVoiceIcon;
    @InjectView(R.id.btn_commit)
    Button btnCommit;
    @InjectView(R.id.rl_pay)
    RelativeLayout rlPay;
    @InjectView(R.id.ll_renshen)
    LinearLayout llRenShen;
    @InjectView(R.id.iv_tag_renshen)
    ImageView ivTagRenShen;
    @InjectView(R.id.iv_tag_no_renshen)
    ImageView ivTagNoRenShen;
    @InjectView(R.id.tv_disease_desc_left_length)
    TextView tvDiseaseDescLeftLength;
    @InjectView(R.id.tv_disease_desc_left_length_remain)
    TextView tvDiseaseDescLeftLengthRemain;
    @InjectView(R.id.scroll_parent)
    ScrollView scrollView;
    @InjectView(R.id.view_department_line)
    View viewDepartmentLine;
    @InjectView(R.id.iv_tag_allergy_have)
    ImageView ivTagHaveAllergy;
    @InjectView(R.id.iv_tag_allergy_no)
    ImageView ivTagNoHaveAllergy;
    @InjectView(R.id.ll_input_allgery)
    LinearLayout llInputAllergy;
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
    @InjectView(R.id.tv_allergy_cancel)
    TextView tvAllergyCancel;
    /**
     * Kept so that showUploadFailDialog can skip creating a second dialog while one is still
     * showing.
     */
    GeneralDialog mFailureDialog;
    /**
     * One instance is reused across submits; uploadResorce and startUpload show it, and the
     * CreateOrderApi callbacks dismiss it.
     */
    ProgressDialog mProgressDialog = new ProgressDialog();
    /**
     * Seeds the photo picker in initView; saveData replaces it with the picker's current list when
     * the two differ.
     */
    public ArrayList<BaseEntity> imgList = new ArrayList();
    /**
     * Photos without a server_id at submit time, rebuilt by saveData. uploadResorce uploads this
     * list, and getUploadFileList counts its entries that still lack an id.
     */
    public ArrayList<BaseEntity> uploadList = new ArrayList<>();
    /**
     * resultList is rebuilt by getUploadList on each submit, and upload results are added to it.
     */
    public ArrayList<BaseEntity> resultList = new ArrayList<>();
    /**
     * Set from the CreateOrderApi response and also handed to the host FillOrderActivity.
     */
    public String totlalOrderId;
    private IFlyTekDialog iFlyTekDialog4Disease;
    private IFlyTekDialog iFlyTekDialog4AllergyHistory;
    private BaseDialog mDialog;
    private CheckBox mSelectCheckBox;
    /**
     * The row tapped in the patient dialog, which is only a tentative pick. mSelectPatientConfirm
     * is set only by the dialog's submit button or by dealAddPatientBack, and that is the field
     * the validation and the order parameters read.
     */
    private ClinicPatientsEntity.ContentBean.PatientsInfoEntity mSelectPatient;
    private ClinicPatientsEntity.ContentBean.PatientsInfoEntity mSelectPatientConfirm;
    /**
     * Disabled each time the dialog content is built and enabled by the first row tap, so the
     * dialog cannot confirm without a pick.
     */
    private TextView submitNetHosptial;
    /**
     * The dialog's scroll container, replaced on every initPatientList call; choosePatient scrolls
     * it to the top, and its height is capped for long lists.
     */
    private ScrollView scrollFather;
    private DepartmentAdapter departmentAdapter;
    /**
     * Must be non-empty to commit; only dealBackForDisease sets it, and that method also assigns
     * diseaseId.
     */
    private String diseaseName;
    private String diseaseId;
    /**
     * Child fragment declared in the layout that owns the photo picker; its getListData is read at
     * submit and by isCanShowBackDialog.
     */
    private AddPhotoFragment mAddPhotoFragment;
    /**
     * Null until a patient with stored allergies is confirmed or an allergy is saved locally;
     * getAllergyStr reads its data when allergyTag is 2.
     */
    private AllergyAdapter allergyAdapter;
    /**
     * Value -1 blocks commit. Value 1 sends the text field as a single entry, 0 sends one fixed
     * entry, and 2 sends every entry held by allergyAdapter.
     */
    private int allergyTag = -1;// 0 没有 1输入 2选择 -1 为空

    /**
     * Value 2 blocks commit only when the patient's isCanGestation is "1". Value 1 additionally
     * needs a week count from 1 to 50. getRenShenStr turns the value into the isGestation
     * parameter.
     */
    private int isRenShen = 2;// 0 未怀孕 1 数字 2 为空

    /**
     * ButterKnife.inject must run before initView, which reads the injected fields. The department
     * request is sent here and its result arrives later, so the grid can be empty until then.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        initView();
        getDepartMentlist();

    }

    private void initView() {
        // Adds the four order steps to the step bar in display order, with this form as the first
        // step.
        idStatusLayout.addItem(getActivity(), "病情填写", "1", "3");
        idStatusLayout.addItem(getActivity(), "支付", "2", "4");
        idStatusLayout.addItem(getActivity(), "医生响应", "3", "4");
        idStatusLayout.addItem(getActivity(), "问诊开处方", "4", "4");
        // The cast and the calls after it assume the layout declares fragment_choose_picture as an
        // AddPhotoFragment; if that fragment is missing, this returns null and the next call
        // throws.
        mAddPhotoFragment = (AddPhotoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_choose_picture);
        mAddPhotoFragment.setId("telconsulation");
        mAddPhotoFragment.setTipInfo("请上传3日内的患处照片。若为检验、B超等影像资料，请确保出自二甲及以上公立医院", "#969696", "", false, true);
        // imgList is converted to PhotoEntity items through getImgByDto; on the first init it is
        // still empty, so the picker starts with no photos.
        mAddPhotoFragment.setIFragmentShowData(new MyPhotoData(getImgByDto(imgList)));

        // Hides the soft keyboard whenever the form is touched, and returns false so the scroll
        // view still receives the touch and scrolls.
        scrollView.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                list.add(motionEvent);
                // Each listener in this class first passes its arguments and a fixed label to
                // monitorListener, then does its own work.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillOrderFragment$1", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                KeyboardUtils.hideSoftInput(getActivity());
                return false;
            }
        });
        initDiseaseViews();

        tvDiseaseName.setText("若不知道可简短描述症状");
        OrganAndAllergyHintUtils.setOrganHintText(getActivity(), etAllergyHistory, "(必填)", "请认真填写过敏史，对医生的诊断开药至关重要");
        OrganAndAllergyHintUtils.setBlackAndGrayText(getActivity(), tvDiseaseTip, "#3c3c3c", "病情描述", "（如发病时间、主要症状等）");
        // FRAGMENT_STATUS_SUCCESS is passed again in successDepartMents and FRAGMENT_STATUS_ERROR
        // in failedGetDepartMent. The meaning of these values lives in AbsBaseFragment.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    public void initDiseaseViews() {
        // The fixed prefix has six characters and one character follows the number, so indexes 6
        // to length - 1 bracket the count. For this nine-character text they are 6 and 8, around
        // "20".
        tvDiseaseDescLeftLength.setText("最少还要描述20字");
        TextUtil.setHeighLightTextView(tvDiseaseDescLeftLength, 6, tvDiseaseDescLeftLength.getText().length() - 1,
                HelperFactory.getInstance().getContext().getResources().getColor(R.color.red_ff0000));
        etDiseaseDesc.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillOrderFragment$2", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                // 不让父布局拦截触摸事件，输入框内容才能上下滚动
                v.getParent().requestDisallowInterceptTouchEvent(
                        true);
                return false;
            }
        });
        // Keeps the counter under the description box in step with the text length on every edit.
        etDiseaseDesc.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // Counts raw characters, spaces included. For example, 13 characters leave 7,
                    // shown as "最少还要描述7字" with the number highlighted. At 20 or more the else
                    // branch shows the length over 2000, so 25 gives "25/2000". The 2000 is
                    // display text only; nothing in this watcher limits input.
                    int leftLength = 20 - s.toString().length();
                    if (leftLength > 0) {
                        tvDiseaseDescLeftLength.setVisibility(View.VISIBLE);
                        tvDiseaseDescLeftLength.setText("最少还要描述" + leftLength + "字");
                        TextUtil.setHeighLightTextView(tvDiseaseDescLeftLength, 6, tvDiseaseDescLeftLength.getText().length() - 1,
                                HelperFactory.getInstance().getContext().getResources().getColor(R.color.red_ff0000));
                    } else {
                        // setText replaces the highlighted text with a plain length display; the
                        // counter stays visible.
                        tvDiseaseDescLeftLength.setText(s.toString().length() + "/2000");

                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Confirms a patient who was just created, bypassing the selection dialog. Only id, name and
     * isCanGestation are copied, so no allergy list comes along, and the allergy section returns
     * to its unanswered state. The pregnancy answer is cleared only when the section gets hidden;
     * if the section stays visible, the previous answer remains.
     */
    public void dealAddPatientBack(PatientInfoEntity patientInfoEntity) {
        mSelectPatientConfirm = new ClinicPatientsEntity.ContentBean.PatientsInfoEntity();
        mSelectPatientConfirm.setPatientId(patientInfoEntity.id);
        mSelectPatientConfirm.setPatientName(patientInfoEntity.name);
        mSelectPatientConfirm.isCanGestation = patientInfoEntity.isShowGestation;
        if ("1".equalsIgnoreCase(mSelectPatientConfirm.isCanGestation)) {
            llRenShen.setVisibility(View.VISIBLE);
        } else {
            resetRenShen();
            llRenShen.setVisibility(View.GONE);
        }
        tvPatientName.setTextColor(Color.parseColor("#000000"));
        tvPatientName.setText(patientInfoEntity.name);
        // The guard is needed because the dialog exists only after the patient list has been
        // loaded once.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        resetAllergy();
    }

    /**
     * Puts the allergy area back to the yes/no question with tag -1, and hides the list, the input
     * and the save row. The two checkbox images keep their current state.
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

    @Override
    protected int getContentLayout() {
        return R.layout.simpleclinic_fragment_fillorder;
    }

    @Override
    protected void onContentLayoutInit(View view) {
        super.onContentLayoutInit(view);
    }

    /**
     * A case in the switch runs only for ids listed in this annotation, and the injector sets
     * listeners for exactly these twelve ids. Adding a case therefore means adding its id here
     * too.
     */
    @OnClick({
            R.id.iv_disease_voice_icon, R.id.btn_commit
            , R.id.rl_select_patients, R.id.rl_disease, R.id.tv_allergy_add
            , R.id.ll_have_allergy, R.id.ll_no_have_allergy, R.id.iv_allergy_history_voice_icon, R.id.tv_allergy_save, R.id.tv_allergy_cancel
            , R.id.rl_is_renshen, R.id.rl_no_renshen
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_disease_voice_icon:
                voiceInput4Disease(etDiseaseDesc);
                break;
            case R.id.btn_commit:
                // Validation runs first and stops at the first failing check with a toast;
                // commitOrder runs only after every check passes.
                if (isCanCommit()) {
                    commitOrder();
                }
                break;
            case R.id.rl_select_patients:
                getPatientList();
                break;
            case R.id.rl_disease:
                // Opens disease search with request code 8, passing the current diseaseName, which
                // is null if none has been chosen yet.
                DiseaseSearchActivity.startActivityForResult(getActivity(), 8, "填写问诊订单", diseaseName);
                break;
            // Only opens the input row; the save button adds the entry to the list through
            // addAllergyToLocal.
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
            // Hiding the input and clearing its text both keep isCanCommit from reporting unsaved
            // allergy info when allergyTag is 2.
            case R.id.tv_allergy_cancel:
                rlAllergySave.setVisibility(View.GONE);
                llInputAllergy.setVisibility(View.GONE);
                allergyListLine.setVisibility(View.GONE);
                etAllergyHistory.setText("");
                KeyboardUtils.hideSoftInput(getActivity());
                break;
            case R.id.rl_is_renshen:
                dealRenShen(1);
                break;
            case R.id.rl_no_renshen:
                dealRenShen(0);
                break;
        }
    }

    /**
     * Saves the typed allergy as a new list entry. Empty or whitespace-only text shows a toast,
     * and a duplicate of an existing entry shows another. Otherwise the entry is appended with id
     * "", a fixed time label and isLocal true, the input closes, and allergyTag becomes 2 so
     * getAllergyStr sends the whole list. If no adapter exists yet, as for a patient without
     * stored allergies, a new adapter is built holding just this entry.
     */
    private void addAllergyToLocal() {
        if (etAllergyHistory.getText() == null || TextUtils.isEmpty(etAllergyHistory.getText().toString()) || TextUtils.isEmpty(etAllergyHistory.getText().toString().trim())) {
            ToastUtil.longShow("请输入过敏史");
        } else {
            KeyboardUtils.hideSoftInput(getActivity());

            if (isContainsInputAllergy(etAllergyHistory.getText().toString().trim())) {
                ToastUtil.longShow("内容貌似重复了呢！");
            } else {
                allergyTag = 2;
                llInputAllergy.setVisibility(View.GONE);
                allergyListLine.setVisibility(View.GONE);
                rlAllergySave.setVisibility(View.GONE);
                AllergyInfo allergyInfo = new AllergyInfo();
                allergyInfo.allergyHistory = etAllergyHistory.getText().toString().trim();
                allergyInfo.id = "";
                allergyInfo.time = "刚刚填写";
                allergyInfo.isLocal = true;
                if (allergyAdapter != null) {
                    allergyAdapter.addAllergyInfo(allergyInfo);
                    allergyAdapter.notifyDataSetChanged();
                } else {
                    ArrayList<AllergyInfo> data = new ArrayList<>();
                    data.add(allergyInfo);
                    allergyAdapter = new AllergyAdapter(getActivity(), data);
                    allergyListView.setAdapter(allergyAdapter);
                }
                etAllergyHistory.setText("");
            }

        }
    }

    /**
     * The input and every stored entry pass through the same cutFirstAndLastChar helper before a
     * case-insensitive comparison, so both sides are treated alike. With no adapter, or an empty
     * list, nothing counts as a duplicate.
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

    /**
     * Runs right after the dialog's submit button sets mSelectPatientConfirm from mSelectPatient,
     * so both names refer to the same patient when the adapter is built from
     * mSelectPatient.allergy. A patient with stored allergies gets list mode with tag 2 and the
     * add button; one without falls back to resetAllergy. With no confirmed patient, nothing
     * changes.
     */
    private void dealAllergyViews() {
        if (mSelectPatientConfirm != null) {
            llAllergyInfo.setVisibility(View.VISIBLE);

            if (mSelectPatientConfirm.allergy != null && mSelectPatientConfirm.allergy.size() > 0) {
                allergyTag = 2;
                llInputAllergy.setVisibility(View.GONE);
                rlAllergySave.setVisibility(View.VISIBLE);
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
    }

    /**
     * Only 0 and 1 change the views; any other value just sets the tag. Choosing yes opens and
     * focuses the text input, choosing no closes it, and each swaps the two checkbox images.
     */
    private void dealAllergy(int tag) {
        allergyTag = tag;
        switch (tag) {
            case 1:
                ivTagHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                ivTagNoHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                etAllergyHistory.requestFocus();
                llInputAllergy.setVisibility(View.VISIBLE);
                break;
            case 0:
                ivTagNoHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                ivTagHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                etAllergyHistory.clearFocus();
                llInputAllergy.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * saveData must run first, because checkForCommon reads uploadList and resultList, which
     * saveData rebuilds from the picker's current photos.
     */
    private void commitOrder() {
        saveData();
        checkForCommon();
    }

    private void saveData() {
        // The cast assumes getListData returns an ArrayList.
        ArrayList<BaseEntity> list = (ArrayList<BaseEntity>) mAddPhotoFragment.getListData();
        // imgList is replaced only when the contents differ by ArrayList.equals, so an unchanged
        // picker keeps the same list object.
        if (!imgList.equals(list)) {
            imgList = list;
        }
        uploadList = getUploadList(list);
    }

    private void checkForCommon() {
        // Example: three photos, one of which already has a server_id, give resultList one entry
        // and uploadList two, so the count is 2 and startUpload uploads. With no photos at all
        // both lists are empty, and the order is created at once without a progress dialog. Photos
        // that all have ids go through startUpload, which shows progress and then submits.
        if (getUploadFileList() <= 0 && resultList != null && resultList.size() <= 0) {
            startUploadonSubmit();
        } else {
            startUpload();
        }
    }

    /**
     * Sets the pregnancy answer: 1 shows the week input and marks yes, and 0 hides it and marks
     * no. Other values only set the field.
     */
    private void dealRenShen(int tag) {
        isRenShen = tag;
        if (tag == 1) {
            rlInputRenShen.setVisibility(View.VISIBLE);
            ivTagRenShen.setImageResource(R.drawable.ic_checkbox_guahao_selected);
            ivTagNoRenShen.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
        } else if (tag == 0) {
            rlInputRenShen.setVisibility(View.GONE);
            ivTagRenShen.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
            ivTagNoRenShen.setImageResource(R.drawable.ic_checkbox_guahao_selected);
        }
    }

    /**
     * Returns the pregnancy answer to 2, unchecks both images and clears the week text; the week
     * input row keeps its current visibility.
     */
    private void resetRenShen() {
        isRenShen = 2;
        ivTagRenShen.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
        ivTagNoRenShen.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
        edRenShenDate.setText("");
        KeyboardUtils.hideSoftInput(getActivity());
    }

    /**
     * Each response builds a new adapter, so any department selection held by an earlier adapter
     * is dropped with it.
     */
    public void successDepartMents(GetDepartmentsByDiseaseResponseEntity getDepartmentsByDiseaseResponse) {
        departmentAdapter = new DepartmentAdapter(getActivity(), getDepartmentsByDiseaseResponse.content);
        gridView.setAdapter(departmentAdapter);
        // success
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * Asks for the department list again; the other form fields keep their values.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        getDepartMentlist();
    }

    /**
     * Only the status changes; the grid keeps whatever adapter it had.
     */
    public void failedGetDepartMent() {
        setFragmentStatus(FRAGMENT_STATUS_ERROR);
    }

    /**
     * The keyboard is hidden first. The voice dialog is built once and bound to the EditText
     * passed on that first call; later calls reuse it and start listening again.
     */
    private void voiceInput4Disease(EditText etDiseaseDesc) {
        KeyboardUtils.hideSoftInput(getActivity());
        if (iFlyTekDialog4Disease == null) {
            iFlyTekDialog4Disease = new IFlyTekDialog(getActivity(), etDiseaseDesc);
        }
        iFlyTekDialog4Disease.beginListen();
    }

    /**
     * Same lazy pattern as voiceInput4Disease, with a separate dialog bound to the allergy input.
     */
    private void voiceInput4AllergyHistory(EditText edtAllergyHistory) {
        KeyboardUtils.hideSoftInput(getActivity());
        if (iFlyTekDialog4AllergyHistory == null) {
            iFlyTekDialog4AllergyHistory = new IFlyTekDialog(getActivity(), edtAllergyHistory);
        }
        iFlyTekDialog4AllergyHistory.beginListen();
    }

    /**
     * Without a connection, only a toast appears. Otherwise a loading dialog is shown and
     * GetPatientsApi, given this fragment, is queued; successPatients dismisses the loading dialog
     * and opens the patient choice.
     */
    public void getPatientList() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            LoadingDialog.getLoadingDialogInstance().show(getChildFragmentManager(), "加载中");
            GetPatientsApi api = new GetPatientsApi(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    /**
     * Order matters: initPatientList must rebuild the dialog content, and create mDialog on first
     * use, before choosePatient shows it.
     */
    public void successPatients(ClinicPatientsEntity clinicPatientsEntity) {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        initPatientList(clinicPatientsEntity.getContent().getPatientsInfo());
        choosePatient();
    }

    /**
     * Builds the bottom patient dialog. The dialog object is created once, but its content is
     * inflated anew on every call, so scrollFather and submitNetHosptial point at fresh views.
     * Each patient row makes a single-choice pick, a last row opens the add-patient screen, and
     * the submit button confirms the pick.
     */
    public void initPatientList(List<ClinicPatientsEntity.ContentBean.PatientsInfoEntity> patientList) {
        if (mDialog == null) {
            //初始化dialog的主题
            mDialog = new BaseDialog(getActivity(), R.style.dialog_down);

        }
        //初始化弹出对话框中backButton处理
        mDialog.setPauseClose(false);
        //初始化弹出对话框的布局
        View dialogView = View.inflate(getActivity(), R.layout.dialog_net_hosptial_choose_patient, null);


        LinearLayout adAllPatient = (LinearLayout) dialogView.findViewById(R.id.add_all_patient);
        //外层scrollView
        scrollFather = (ScrollView) dialogView.findViewById(R.id.scroll_father);

        ImageView dissDialog = (ImageView) dialogView.findViewById(R.id.dissDialog);
        dissDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillOrderFragment$4", "onClick",
                        "onClick(Landroid/view/View;)V");
                mDialog.dismiss();
            }
        });
        //提交选就诊人信息
        submitNetHosptial = (TextView) dialogView.findViewById(R.id.submit_net_hosptial);
        submitNetHosptial.setEnabled(false);
        //填充对话框的布局
        mDialog.setContentView(dialogView);

        //获取window对象
        Window dialogWindow = mDialog.getWindow();
        //设置对话框显示位置
        dialogWindow.setGravity(Gravity.BOTTOM);


        adAllPatient.removeAllViews();
        LinearLayout.LayoutParams params
                = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);


        //设置监听器
        final int patientListSize = patientList.size();
        for (int i = 0; i < patientListSize; i++) {
            final ClinicPatientsEntity.ContentBean.PatientsInfoEntity bean = patientList.get(i);
            View item = View.inflate(getActivity(), R.layout.dialog_online_hosptial_patient_item, null);
            final CheckBox checkbox = (CheckBox) item.findViewById(R.id.item_checkbox);
            RelativeLayout itemLayout = (RelativeLayout) item.findViewById(R.id.rl_item_title);

            TextView title = (TextView) item.findViewById(R.id.patient_title);
            TextView arrow = (TextView) item.findViewById(R.id.prescribe_patient_item_arrow);
            // The row title is the trimmed name followed by sex and age in parentheses, in the
            // form name(sex，age).
            StringBuffer showNameBuffer = new StringBuffer();
            arrow.setText("");
            showNameBuffer.append(bean.getPatientName().trim());
            showNameBuffer.append("(");
            showNameBuffer.append(bean.getPatientSex()).append("，").append(bean.getPatientAge()).append(")");
            title.setText(showNameBuffer);

            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillOrderFragment$5", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // Single choice: the previously checked box is unchecked before the tapped row
                    // becomes mSelectPatient and its own box is checked.
                    if (mSelectPatient != null && mSelectCheckBox != null) {
                        mSelectCheckBox.setChecked(false);
                    }
                    mSelectPatient = bean;
                    mSelectCheckBox = checkbox;
                    mSelectCheckBox.setChecked(true);
                    submitNetHosptial.setEnabled(true);
                }
            });
            adAllPatient.addView(item, params);
        }


        // An extra row after the patients reuses the item layout with the title, checkbox, arrow
        // and divider hidden, showing only the add text.
        View item = View.inflate(getActivity(), R.layout.dialog_online_hosptial_patient_item, null);
        final CheckBox checkbox = (CheckBox) item.findViewById(R.id.item_checkbox);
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
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillOrderFragment$6", "onClick",
                        "onClick(Landroid/view/View;)V");
                gotoAddPatient();
            }
        });
        adAllPatient.addView(item, params);

        //设置视图参数
        ViewGroup.LayoutParams crollViewParams = scrollFather.getLayoutParams();
        // Caps the list at five 50 dp rows. With 5 or more patients the height becomes 5 × 50 dp =
        // 250 dp converted to pixels, and the add row is reached by scrolling. With fewer
        // patients, the freshly inflated layout keeps its own height.
        if (patientListSize >= 5) {
            crollViewParams.height = DensityUtils.dp2px(getActivity(), 50) * 5;
        }
        scrollFather.setLayoutParams(crollViewParams);

        submitNetHosptial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillOrderFragment$7", "onClick",
                        "onClick(Landroid/view/View;)V");
                // Confirms the pick. The pregnancy answer is cleared here because the patient may
                // have changed, and the pregnancy section is shown only when isCanGestation is
                // "1". The allergy area is then rebuilt from the patient's stored list by
                // dealAllergyViews.
                mSelectPatientConfirm = mSelectPatient;
                resetRenShen();
                if ("1".equalsIgnoreCase(mSelectPatientConfirm.isCanGestation)) {
                    llRenShen.setVisibility(View.VISIBLE);
                } else {
                    llRenShen.setVisibility(View.GONE);
                }
                tvPatientName.setTextColor(Color.parseColor("#000000"));
                tvPatientName.setText(mSelectPatient.getPatientName());
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                dealAllergyViews();
            }
        });
    }

    /**
     * mDialog is non-null here because successPatients calls initPatientList first. The previous
     * pick is cleared so the rebuilt dialog starts with nothing selected.
     */
    public void choosePatient() {
        //清除上次选中的患者
        if (mSelectPatient != null && mSelectCheckBox != null) {
            mSelectPatient = null;
            mSelectCheckBox.setChecked(false);
        }
        if (scrollFather != null) {
            scrollFather.fullScroll(View.FOCUS_UP);
        }
        mDialog.showAllFill();
    }

    /**
     * startActivityForResult is called on the activity, so the result with request code 272 goes
     * to the activity's onActivityResult rather than this fragment's.
     */
    private void gotoAddPatient() {
        Intent intent = new Intent(getActivity(), PatientInfoDetailActivity.class);
        intent.putExtra("from", "online_diagnose");
        getActivity().startActivityForResult(intent, 272);
    }


    /**
     * After this call, the injected fields stay null until the view is created and injected again.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * 上传资源
     */
    private void uploadResorce() {
        mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        mProgressDialog.setmProgress(80 / uploadList.size());
        UploadResManager urm = new UploadResManager();
        urm.upload(new UploadManager(new UploadManager.UploadRequest() {
            @Override
            public void onError() {
                // On error, the progress dialog closes and the retry dialog offers startUpload,
                // which counts only the entries that still lack a server_id.
                mProgressDialog.dismiss();
                showUploadFailDialog();
            }

            @Override
            public void onSuccess(List<BaseEntity> list, int position) {
                // Matches the uploaded entry to uploadList items by url and copies its server_id,
                // then adds each match to resultList for getAttachmentIds. An entry that came back
                // with an empty server_id is not recorded.
                for (BaseEntity entity : uploadList) {
                    if (!TextUtils.isEmpty(list.get(position).server_id) && entity.url.equals((list.get(position)).url)) {
                        entity.server_id = list.get(position).server_id;
                        resultList.add(entity);
                    }
                }

            }

            @Override
            public void onNext(int completedCnt) {
                mProgressDialog.setmProgress(completedCnt * 80 / uploadList.size());
            }

            @Override
            public void onComplete() {
                mProgressDialog.setmProgress(90);
                mProgressDialog.setStepLong(2);
                startUploadonSubmit();
            }
        }, uploadList, urm));
    }

    /**
     * The parameters are read inside getParams, so they reflect the form when CreateOrderApi asks
     * for them. mSelectPatientConfirm is set on this path because isCanCommit checks it before
     * commitOrder. On success with content, the pay summary is fetched and the order id is stored
     * and passed to the host, which the cast requires to be a FillOrderActivity. On error, the
     * server message is shown as a toast.
     */
    public void startUploadonSubmit() {
        LoadingDialog.getLoadingDialogInstance().show(getChildFragmentManager(), "加载中");
        HelperFactory.getInstance().getAPIHelper().putAPI(new CreateOrderApi(new CreateOrderApi.PutCreateInfoApiRequest() {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> map = new HashMap<>();
                map.put("userId", "" + User.newInstance().getUserId());
                map.put("patientId", mSelectPatientConfirm.getPatientId());
                map.put("diseaseInfo", getDiseaseInfoStr());//病情信息 json格式
                map.put("isGestation", getRenShenStr());
                map.put("allergyDesc", getAllergyStr());
                map.put("diseaseDesc", etDiseaseDesc.getText().toString());
                map.put("attachmentIds", getAttachmentIds());
                //科室信息 json格式
                map.put("departmentInfo", getDepartmentIds());
                return map;
            }
        }, new CreateOrderApi.PutCreateInfoApiRespone() {

            @Override
            public void onSuccess(CommitOrderResponseEntity commitOrderResponseEntity) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                mProgressDialog.dismiss();
                if (commitOrderResponseEntity != null && commitOrderResponseEntity.content != null) {
                    getPayMsg(commitOrderResponseEntity.content.totalOrderId);
                    totlalOrderId = commitOrderResponseEntity.content.totalOrderId;
                    ((FillOrderActivity) getActivity()).setToalOrderId(totlalOrderId);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                mProgressDialog.dismiss();
                ToastUtil.longShow(msg);
            }
        }));
    }


    /**
     * Maps the pregnancy answer to text: 0 gives "未怀孕", 1 wraps the trimmed week count so that
     * "12" becomes "孕12周", and 2 gives an empty string.
     */
    private String getRenShenStr() {
        String renshenStr = "";
        if (isRenShen == 0) {
            renshenStr = "未怀孕";
        } else if (1 == isRenShen) {
            renshenStr = "孕" + edRenShenDate.getText().toString().trim() + "周";
        }
        return renshenStr;
    }

    /**
     * Serializes the allergy info as a JSON array of AllergyInfo. Tag 1 sends the trimmed input as
     * one entry, tag 0 sends one entry with "无", and any other tag sends the adapter's whole list.
     * On the commit path the tag is never -1, since isCanCommit stops there, and tag 2 is set only
     * where allergyAdapter is assigned or filled.
     */
    private String getAllergyStr() {
        String allergyStr;
        if (allergyTag == 1) {
            ArrayList<AllergyInfo> allergyInfos = new ArrayList<>();
            AllergyInfo allergyInfo = new AllergyInfo();
            allergyInfo.id = "";
            allergyInfo.allergyHistory = etAllergyHistory.getText().toString().trim();
            allergyInfo.time = "";
            allergyInfos.add(0, allergyInfo);
            allergyStr = new Gson().toJson(allergyInfos);
        } else if (allergyTag == 0) {
            ArrayList<AllergyInfo> allergyInfos = new ArrayList<>();
            AllergyInfo allergyInfo = new AllergyInfo();
            allergyInfo.id = "";
            allergyInfo.allergyHistory = "无";
            allergyInfo.time = "";
            allergyInfos.add(allergyInfo);
            allergyStr = new Gson().toJson(allergyInfos);
        } else {
            allergyStr = new Gson().toJson(allergyAdapter.getData());
        }
        return allergyStr;
    }

    /**
     * Returns true as soon as any part of the form holds input: a confirmed patient, a disease, a
     * chosen department, a non-blank description, an answered allergy question, or at least one
     * photo.
     */
    public boolean isCanShowBackDialog() {
        if ((mSelectPatientConfirm != null ||
                !TextUtils.isEmpty(diseaseName)
                || (departmentAdapter != null && departmentAdapter.getSelectIndex() != -1)
                || (!TextUtils.isEmpty(etDiseaseDesc.getText()) && !TextUtils.isEmpty(etDiseaseDesc.getText().toString().trim()))
                || allergyTag != -1
                || (mAddPhotoFragment.getListData() != null && mAddPhotoFragment.getListData().size() > 0))
        ) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * The checks run in a fixed order, and the first failure shows its toast and returns false:
     * network, patient, disease, department, pregnancy answer and weeks, description, length, then
     * allergy.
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
        // A null adapter (departments not loaded) also fails this check, because getDepartmentIds
        // later dereferences it.
        if (departmentAdapter == null || departmentAdapter.getSelectIndex() == -1) {
            ToastUtil.longShow("请选择科室");
            return false;
        }
        if ("1".equalsIgnoreCase(mSelectPatientConfirm.isCanGestation) && isRenShen == 2) {
            ToastUtil.longShow("请选择是否怀孕");
            return false;
        }
        if (1 == isRenShen) {
            if (TextUtils.isEmpty(edRenShenDate.getText()) || TextUtils.isEmpty(edRenShenDate.getText().toString()) || TextUtils.isEmpty(edRenShenDate.getText().toString().trim())) {
                ToastUtil.longShow("请填写周数");
                return false;
            } else {
                // Non-numeric or overlong input is rejected. Whitespace around a number is
                // trimmed first. The accepted range is 1..50.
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
                } else if (weekNumber > 50) {
                    ToastUtil.longShow("亲，大于50周建议去医院就诊哦");
                    return false;
                }

            }
        }
        if (TextUtils.isEmpty(etDiseaseDesc.getText()) || TextUtils.isEmpty(etDiseaseDesc.getText().toString()) || TextUtils.isEmpty(etDiseaseDesc.getText().toString().trim())) {
            ToastUtil.longShow("请填写病情描述");
            return false;
        }

        // The length check counts the untrimmed text, so 15 letters plus 5 spaces pass at 20; text
        // that is only whitespace was already rejected by the check above.
        if (!TextUtils.isEmpty(etDiseaseDesc.getText()) && etDiseaseDesc.getText().toString().length() < 20) {
            ToastUtil.longShow("请至少填写20个字的病情描述");
            return false;
        }
        // allergyTag 2 with the input row open and text in it means an entry was typed but not
        // saved, so commit is refused until it is saved or cancelled.
        if (allergyTag == -1) {
            ToastUtil.longShow("请选择是否有过敏史");
            return false;
        } else if (allergyTag == 1 && (etAllergyHistory.getText() == null || etAllergyHistory.getText() == null || TextUtils.isEmpty(etAllergyHistory.getText().toString()) || TextUtils.isEmpty(etAllergyHistory.getText().toString().trim()))) {
            ToastUtil.longShow("请输入过敏史");
            return false;
        } else {
            if (allergyTag == 2 && llInputAllergy.getVisibility() == View.VISIBLE) {
                if (!TextUtils.isEmpty(etAllergyHistory.getText()) && !TextUtils.isEmpty(etAllergyHistory.getText().toString().trim())) {
                    ToastUtil.longShow("您还有未保存的过敏史信息哦~");
                    return false;
                }
            }
        }
        return true;
    }


    /**
     * Hands the initial photo list to the picker. initData returns the same list cast back to
     * ArrayList<BaseEntity>, and getType returns a fixed constant.
     */
    static class MyPhotoData implements FragmentShowData.IFragmentShowData {
        private List<? extends BaseEntity> list;

        public MyPhotoData(ArrayList<? extends BaseEntity> list) {
            this.list = list;
        }

        @Override
        public int getType() {
            return 0xdd01;
        }

        @Override
        public ArrayList<BaseEntity> initData() {
            return (ArrayList<BaseEntity>) list;
        }
    }

    /**
     * Joins the server ids in resultList with commas, skipping entries without one, and drops the
     * trailing comma. For example, ids a and b give "a,b", and no ids give "".
     */
    public String getAttachmentIds() {
        StringBuilder sb = new StringBuilder();
        for (BaseEntity entity : resultList) {
            if (!TextUtils.isEmpty(entity.server_id)) {
                sb.append(entity.server_id + ",");
            }
        }
        return sb.toString().length() <= 0 ? "" : sb.substring(0, sb.length() - 1);
    }

    /**
     * Builds a one-element JSON array with the chosen disease's id and name. dealBackForDisease
     * always assigns diseaseId when it sets the diseaseName that commit requires, using "" when
     * the search returned no id.
     */
    public String getDiseaseInfoStr() {
        DiseaseParamsEntity diseaseParamsEntity = new DiseaseParamsEntity();
        diseaseParamsEntity.diseaseId = diseaseId;
        diseaseParamsEntity.diseaseName = diseaseName;
        ArrayList<DiseaseParamsEntity> list = new ArrayList<>();
        list.add(diseaseParamsEntity);
        return new Gson().toJson(list);
    }


    /**
     * Sends the selected department entity as a one-element JSON array; the index comes from the
     * adapter and was checked against -1 in isCanCommit.
     */
    public String getDepartmentIds() {
        ArrayList<GetDepartmentsByDiseaseResponseEntity.ContentEntity> list = new ArrayList<>();
        list.add(departmentAdapter.getData().get(departmentAdapter.getSelectIndex()));
        return new Gson().toJson(list);
    }

    /**
     * Fetches the pay summary for the new order from patientrecipe_orderAbstract, checking the
     * network again first. On success, nothing happens if the activity is gone or finishing, or if
     * the response has no content; otherwise gotoPay opens payment.
     */
    private void getPayMsg(final String totalOrderId) {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            LoadingDialog.getLoadingDialogInstance().show(getChildFragmentManager(), "加载中");

            BaseAPI api = new BaseAPI(new AbsAPIRequest() {
                @Override
                public String getApi() {
                    return "patientrecipe_orderAbstract";
                }

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> map;
                    map = new HashMap<>();
                    map.put("userId", "" + User.newInstance().getUserId());
                    map.put("orderId", totalOrderId);
                    return map;
                }
            }, new AbsAPIResponse<GetOrderPayMsgEntity>() {

                @Override
                public void onSuccess(GetOrderPayMsgEntity responseData) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    if (getActivity() == null || getActivity().isFinishing()) {
                        return;
                    }
                    if (responseData != null && responseData.content != null) {
                        gotoPay(responseData);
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
    }


    /**
     * Passes the summary to the payment screen, with price and max pay time parsed to numbers and
     * 0 used for unparseable text. Request code 6 goes through the activity, so the result reaches
     * the activity's onActivityResult.
     */
    private void gotoPay(GetOrderPayMsgEntity orderPayMsgEntity) {
        Intent intent = new Intent(getActivity(), CommonPayActivity.class);
        intent.putExtra("OrderNumber", orderPayMsgEntity.content.totalOrderId);
        intent.putExtra("OrderName", orderPayMsgEntity.content.getOrderName());
        intent.putExtra("ServiceType", orderPayMsgEntity.content.getOrderType());
        intent.putExtra("DrName", orderPayMsgEntity.content.doctorName);
        intent.putExtra("TotalPayment", stringParseDouble(orderPayMsgEntity.content.price));
        intent.putExtra("PayTime", stringParseLong(orderPayMsgEntity.content.getMaxPayTime()));
        intent.putExtra("ClassName", orderPayMsgEntity.content.className);
        intent.putExtra("Instruction", orderPayMsgEntity.content.getRemind());
        getActivity().startActivityForResult(intent, 6);
    }

    @Override
    public void onPause() {
        super.onPause();
        KeyboardUtils.hideSoftInput(getActivity());
    }

    /**
     * For example, "12.5" gives 12.5 and "abc" gives 0.
     */
    private double stringParseDouble(String str) {
        double price = 0;
        try {

            price = Double.parseDouble(str);
        } catch (NumberFormatException e) {
            // 解析失败时返回0
        }
        return price;
    }

    /**
     * For example, "900" gives 900, while "abc" and "1.5" give 0, since parseLong accepts no
     * decimal point.
     */
    private long stringParseLong(String str) {
        long price = 0;
        try {

            price = Long.parseLong(str);
        } catch (NumberFormatException e) {
            // 解析失败时返回0
        }
        return price;
    }

    /**
     * 图片上传失败
     */
    public void showUploadFailDialog() {
        // Shows at most one failure dialog at a time, and only while the fragment is attached.
        // Resubmit calls startUpload, which uploads whatever still lacks a server_id or else
        // submits. The close button's listener makes only the monitoring call.
        if ((mFailureDialog == null || !mFailureDialog.isShowing()) && isAdded()) {
            mFailureDialog = new GeneralDialog(getActivity()).builder().setMsg("是否重新提交").setTitle("申请提交失败")
                    .setCancelableOnTouchOutside(false).setPositiveButton("重新提交",
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillOrderFragment$14", "onClick",
                                            "onClick(Landroid/view/View;)V");
                                    startUpload();
                                }
                            })
                    .setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/simpleclinic/FillOrderFragment$13", "onClick",
                                    "onClick(Landroid/view/View;)V");
                        }
                    });
            mFailureDialog.show();
        }
    }

    /**
     * 统计未上传的文件数量
     */
    public int getUploadFileList() {
        // Example: three uploadList entries, one of which received a server_id in onSuccess, give
        // a count of 2.
        int i = 0;
        for (BaseEntity entity : uploadList) {
            if (TextUtils.isEmpty(entity.server_id)) {
                i++;
            }
        }
        return i;
    }

    public void startUpload() {
        // Does nothing when checkNetWork returns false. With nothing left to upload, the progress
        // dialog jumps to 99 and the order is created; otherwise uploadResorce uploads first.
        if (NetWorkUtils.checkNetWork()){
            if (getUploadFileList() <= 0) {
                mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
                mProgressDialog.setStepLong(2);
                mProgressDialog.setmProgress(10);
                mProgressDialog.setmProgress(99);
                startUploadonSubmit();
            } else {
                uploadResorce();
            }
        }

    }

    /**
     * Side effect: resultList is cleared and refilled with the entries that already have a
     * server_id. A null input returns null, and getUploadFileList would then throw on it.
     */
    public ArrayList<BaseEntity> getUploadList(List<BaseEntity> list) {
        resultList.clear();
        ArrayList<BaseEntity> upload = new ArrayList<BaseEntity>();
        if (list == null) {
            upload = null;
        } else {
            // Example: entries A with server_id "s1", B with "" and C with null put A in
            // resultList and return [B, C].
            for (BaseEntity entity : list) {
                if (!TextUtils.isEmpty(entity.server_id)) {
                    resultList.add(entity);
                    continue;
                }
                upload.add(entity);
            }
        }
        return upload;
    }

    /**
     * An entry whose url starts with "http" becomes a remote photo with its thumbnail and net url
     * set; any other url is kept as a local path.
     */
    public ArrayList<PhotoEntity> getImgByDto(ArrayList<BaseEntity> list) {
        ArrayList<PhotoEntity> imgresult = new ArrayList<>();
        for (BaseEntity entity : list) {
            PhotoEntity photoEntity = new PhotoEntity();
            String content = entity.url;
            if (entity.getUrl().startsWith("http")) {
                photoEntity.thumbnailUrl = content;
                photoEntity.net_url = content;
            } else {
                photoEntity.url = content;
            }
            imgresult.add(photoEntity);
        }
        return imgresult;
    }


    /**
     * A null id becomes "", and a null name leaves the previous name and its text unchanged; the
     * department divider is shown either way.
     */
    public void dealBackForDisease(ArrayList<String> diseaseIds, String diseaseNames, String diseaseIdFrom) {
        if (diseaseIdFrom == null) {
            diseaseId = "";
        } else {
            diseaseId = diseaseIdFrom;
        }
        viewDepartmentLine.setVisibility(View.VISIBLE);
        if (diseaseNames != null) {
            diseaseName = diseaseNames;
            tvDiseaseName.setTextColor(Color.parseColor("#000000"));
            tvDiseaseName.setText(diseaseNames);
        }

    }

    public void getDepartMentlist() {
        // Without a connection, only a toast appears and the status set earlier stays. Otherwise
        // GetDepartmentByDiseaseIdApi, given this fragment, is queued with putNewAPI, the same way
        // getPatientList queues its request.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            GetDepartmentByDiseaseIdApi api = new GetDepartmentByDiseaseIdApi(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

}
