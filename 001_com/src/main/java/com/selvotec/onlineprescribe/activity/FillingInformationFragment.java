/*
 * Collects and submits an online prescription order, then hands off to payment. The patient comes
 * either from the launching intent or from a bottom dialog filled by GetClinicPatientsApi. The
 * form also gathers phone, disease name and description, consultation purposes, pregnancy status,
 * allergy history and photos. On submit, saveData copies the inputs into fields and splits photos
 * into uploadList and resultList; isAllInputOk then validates. Photos without a server id are
 * uploaded before RecipeOrderSubmitApi runs, and requestSuccess fetches an order summary that
 * launches CommonPayActivity. The state is shared through the patient fields, allergyTag,
 * isRenShen and the three photo lists, so saveData must run before checkForCommon.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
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
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.activity.zase.SignPatientReportActivity;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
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
import com.selvotec.android.base.components.resource.photoRes.PhotographTipClickableSpan;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.bean.PatientInfoEntity;
import com.selvotec.biz.yizhen.utils.EditTextUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.onlineprescribe.adapter.AllergyAdapter;
import com.selvotec.onlineprescribe.api.CheckPatientProductCorrectApi;
import com.selvotec.onlineprescribe.api.GetUnPayClinicOrderApi;
import com.selvotec.onlineprescribe.api.RecipeOrderSubmitApi;
import com.selvotec.biz.simpleclinic.entity.AllergyInfo;
import com.selvotec.onlineprescribe.entity.CheckPatientProductCorrectEntity;
import com.selvotec.onlineprescribe.entity.GetOrderPayMsgEntity;
import com.selvotec.onlineprescribe.entity.PatientRecipeOrderSubmitEntity;
import com.selvotec.onlineprescribe.entity.UnPayClinicOrderResponse;
import com.selvotec.onlineprescribe.utils.OrganAndAllergyHintUtils;
import com.selvotec.onlineprescribe.utils.SimpleClinicStrUtils;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.ptt.flow.api.GetClinicPatientsApi;
import com.selvotec.ptt.flow.entity.ClinicPatientsEntity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientInfoDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FillingInformationFragment extends AbsBaseFragment implements CheckPatientProductCorrectApi.CheckPatientProductCorrectCallback {

    /**
     * Text fields start as empty strings for the TextUtils.equals comparisons in saveData.
     * getExtras and the restore path in init overwrite them with whatever the intent or bundle
     * holds, which can be null for missing keys.
     */
    private String patientName = "";
    /**
     * An empty or null patientId means no patient was preselected. init then makes the patient row
     * selectable and skips the unpaid-order lookup.
     */
    private String patientId;
    private String phoneNum = "";
    private String diseaseDesc = "";
    private String diseaseName = "";
    /**
     * productId is sent both to the patient/product check and with the submitted order.
     */
    private String productId;
    private String doctorName;
    /**
     * isShowGestation controls whether the pregnancy row is shown. It comes from the intent, the
     * saved bundle, the selected patient or a newly added patient.
     */
    private boolean isShowGestation;
    /**
     * type and price are never changed here; they are passed through unchanged into the order
     * submit parameters.
     */
    private String type = "";
    /**
     * allergy is read only from the intent, and only initPatientInfo writes it into the allergy
     * input.
     */
    private String allergy;
    private String price = "";

    /**
     * FROM_VALUE is the id handed to the photo picker fragment in init.
     */
    private static final String FROM_VALUE = "online_prescribe";
    /**
     * imgList is the last photo list seen by saveData. It is empty on first creation, so the photo
     * fragment starts with no images.
     */
    public ArrayList<BaseEntity> imgList = new ArrayList<BaseEntity>();
    /**
     * uploadList holds the photos that still lack a server_id. saveData rebuilds it on every
     * submit tap, and uploadResorce fills in the ids as uploads finish.
     */
    public ArrayList<BaseEntity> uploadList = new ArrayList<BaseEntity>();
    /**
     * resultList holds the photos that already have a server_id; their ids become attachmentIds in
     * the order. Entries are added by getUploadList and by upload callbacks, and only clear()
     * empties the list.
     */
    public ArrayList<BaseEntity> resultList = new ArrayList<BaseEntity>();
    String spaceId = "";
    String doctorId = "";
    /**
     * isChange is set to true by saveData whenever a field or the photo list differs from the
     * stored copy.
     */
    boolean isChange = false;
    /**
     * One progress dialog is shared by the upload, the order submit and the pay-summary request.
     * Error paths and the pay-summary success dismiss it.
     */
    ProgressDialog mProgressDialog = new ProgressDialog();
    AddPhotoFragment mAddPhotoFragment;
    /**
     * These views are bound by ButterKnife.inject in init and released by ButterKnife.reset in
     * onDestroyView, so callbacks arriving later must not touch them.
     */
    @InjectView(R.id.et_disease_name)
    EditText etDiseaseName;
    @InjectView(R.id.et_disease_desc)
    EditText etDiseaseDesc;
    @InjectView(R.id.et_phone_num)
    EditText etPhoneNum;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.rl_select_patients)
    RelativeLayout mRlSelectPatient;
    @InjectView(R.id.ll_renshen)
    View layoutIsGestation;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView mTitleRight;
    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.view_allergy_margin_top)
    View viewAllergyMarginTop;
    @InjectView(R.id.ll_allergy_info)
    LinearLayout llAllergyInfo;
    @InjectView(R.id.et_allergy_history)
    EditText edtAllergyHistory;
    @InjectView(R.id.rl_input_renshen_date)
    RelativeLayout rlInputRenShen;
    @InjectView(R.id.ed_renshen_date)
    EditText edRenShenDate;
    @InjectView(R.id.tv_commit)
    TextView tvCommit;
    @InjectView(R.id.tv_allergy_save)
    TextView tvSaveAllergy;
    @InjectView(R.id.rl_allergy_history_save)
    RelativeLayout rlAllergySave;
    @InjectView(R.id.tv_describe_disease)
    TextView tvDiseaseTip;
    @InjectView(R.id.ll_allergy_select)
    LinearLayout llAllergySelect;
    @InjectView(R.id.iv_allergy_history_voice_icon)
    ImageView ivAllergyHistoryVoiceIcon;
    @InjectView(R.id.ll_input_allgery)
    LinearLayout llInputAllergy;
    @InjectView(R.id.icon_select_patient_arrow)
    View iconSelectPatientArrow;
    @InjectView(R.id.tv_photograph_tip)
    TextView mTvPhotographTip;
    @InjectView(R.id.allergy_list)
    XListView allergyListView;
    @InjectView(R.id.tv_allergy_add)
    TextView tvAllergyAdd;
    @InjectView(R.id.tv_allergy_history)
    TextView tvAllergyHistory;
    @InjectView(R.id.tv_allergy_history_tip)
    TextView tvAllergyHistoryTip;
    @InjectView(R.id.allergy_list_line)
    View allergyListLine;
    @InjectView(R.id.checkbox_recipe)
    CheckBox checkboxRecipe;
    @InjectView(R.id.checkbox_operation)
    CheckBox checkboxOperation;
    @InjectView(R.id.checkbox_diagnose)
    CheckBox checkboxDiagnose;
    @InjectView(R.id.checkbox_other_objective)
    CheckBox checkboxOtherObjective;
    @InjectView(R.id.tv_disease_left_length)
    TextView tvDiseaseLeftLength;
    @InjectView(R.id.tv_disease_desc_left_length)
    TextView tvDiseaseDescLeftLength;
    @InjectView(R.id.iv_disease_voice_icon)
    ImageView ivDiseaseVoiceIcon;
    @InjectView(R.id.iv_tag_no_renshen)
    ImageView ivTagNoRenShen;
    @InjectView(R.id.iv_tag_renshen)
    ImageView ivTagRenShen;
    @InjectView(R.id.iv_tag_allergy_have)
    ImageView ivTagHaveAllergy;
    @InjectView(R.id.iv_tag_allergy_no)
    ImageView ivTagNoHaveAllergy;

    /**
     * isRenShen is set by dealRenShen and cleared by resetRenShen. checkGestationInput rejects the
     * value 2 only while the pregnancy row is visible, and getRenShenStr maps the value to the
     * submitted text.
     */
    private int isRenShen = 2;  //1--是 0--否 2--未选择
    /**
     * allergyTag is set to 2 only at the two places where allergyAdapter is created or extended.
     * That invariant lets getAllergyStr read the adapter's data for tag 2.
     */
    private int allergyTag = -1;  //-1--未选择 0--无过敏史 1--有过敏史 2--过敏史列表

    /**
     * allergyAdapter is built either from the selected patient's stored allergies or on the first
     * locally saved entry. Its data is used for duplicate checks and for the submitted allergy
     * JSON.
     */
    private AllergyAdapter allergyAdapter;
    private ArrayList<AllergyInfo> allergyInfos;

    /**
     * mDialog is the bottom patient-picker dialog. It is created once and gets a fresh content
     * view each time initPatientList runs.
     */
    private BaseDialog mDialog;
    /**
     * submitNetHosptial is the dialog's confirm button. It is re-created disabled with every list
     * build and enabled when a row is tapped, so its handler can rely on mSelectPatient being set.
     */
    private TextView submitNetHosptial;
    /**
     * mSelectCheckBox and mSelectPatient track the single current selection in the picker. Tapping
     * a row unchecks the previous box before checking the new one.
     */
    private CheckBox mSelectCheckBox;
    private ClinicPatientsEntity.ContentBean.PatientsInfoEntity mSelectPatient;

    /**
     * The voice input dialogs are created lazily, one bound to each target EditText, and reused on
     * later taps.
     */
    private IFlyTekDialog iFlyTekDialog4Disease;
    private IFlyTekDialog iFlyTekDialog4AllergyHistory;
    private String mIsSkinFaculty; //是否是皮肤科
    private String mIsOpenToAll; //是否是开放所有医生
    /**
     * scrollFather is the picker's scroll container. choosePatient scrolls it to the top, and
     * initPatientList caps its height.
     */
    private ScrollView scrollFather;

    @Override
    protected int getContentLayout() {
        return R.layout.onlineprescribe_fragment_fillinginformation;
    }

    /**
     * Fields must be restored or read from the intent first, because the unpaid-order lookup and
     * the selectability choice below both depend on patientId.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        // After the process is recreated the saved fields, including the doctor's name, phone,
        // product, price, type and gestation flag, are read back.
        if (savedInstanceState != null) {
            spaceId = savedInstanceState.getString("spaceId");
            doctorId = savedInstanceState.getString("doctorId");
            patientName = savedInstanceState.getString("patientName");
            patientId = savedInstanceState.getString("patientId");
            mIsSkinFaculty = savedInstanceState.getString("isSkinFaculty");
            productId = savedInstanceState.getString("productId");
            doctorName = savedInstanceState.getString("doctorName");
            phoneNum = savedInstanceState.getString("phone");
            price = savedInstanceState.getString("price");
            type = savedInstanceState.getString("type");
            isShowGestation = savedInstanceState.getBoolean("isShowGestation", false);

        } else {
            // On first creation the values come from the hosting activity's intent instead of a
            // saved bundle.
            getExtras();
        }
        initTitle();
        // This returns without a request when no patient is known yet. Otherwise a loading dialog
        // stays up until unpayOrderSuccess or unpayOrderFailed runs.
        requestGetUnPayClinicOrder();
        //已有患者信息时直接显示，不可再选择患者
        if (TextUtils.isEmpty(patientId)) {
            setPatientSelectable(true);
        } else {
            setPatientSelectable(false);
            initPatientInfo();
        }
        initDiseaseViews();
        // The photo fragment must be declared in the layout under this id; the cast assumes its
        // type.
        mAddPhotoFragment = (AddPhotoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_choose_pictrue);
        mAddPhotoFragment.setId(FROM_VALUE);
        // The initial photo data is converted from imgList, which is empty unless saveData has
        // already run.
        mAddPhotoFragment.setIFragmentShowData(new MyPhotoData(getImgByDto(imgList)));
        tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // saveData has to run before checkForCommon. It refreshes uploadList and
                // resultList, which the photo-required check, getUploadFileList and
                // getAttachmentIds all read.
                saveData();
                checkForCommon();
                UmengUtil.umengClick(getContext(), "apply_submitbutton_click");
            }
        });

        OrganAndAllergyHintUtils.setOrganHintText(getActivity(), edtAllergyHistory, "(必填)", "请认真填写过敏史，对医生的诊断开药至关重要");
        OrganAndAllergyHintUtils.setBlackAndGrayText(getActivity(), tvDiseaseTip, "#3c3c3c", "病情描述", "（如发病时间、主要症状等）");

        setPhotographTipSpan();
        // Marks the fragment's content as loaded so the base class shows it.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);


    }

    /**
     * Tag 1 shows the weeks input and ticks the "yes" image, and tag 0 hides the input and ticks
     * "no". Any other value is stored without changing the views.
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
     * The last six characters of the photograph_tip string become a clickable, colored link. For a
     * 30-character string the span covers indices 24 to 30. The string must be at least six
     * characters long, and LinkMovementMethod is what lets the TextView deliver clicks to the
     * span.
     */
    private void setPhotographTipSpan() {
        String tips = getString(R.string.photograph_tip);
        SpannableString spannableString = new SpannableString(tips);
        int start = tips.length() - 6;
        int end = tips.length();
        spannableString.setSpan(new PhotographTipClickableSpan(getActivity()), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.common_46a0f0)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvPhotographTip.setText(spannableString);
        mTvPhotographTip.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Missing string extras come back as null here, and the gestation flag defaults to false.
     */
    private void getExtras() {
        Intent intent = getActivity().getIntent();
        spaceId = intent.getStringExtra("spaceId");
        doctorId = intent.getStringExtra("doctorId");
        patientName = intent.getStringExtra("patientName");
        patientId = intent.getStringExtra("patientId");
        allergy = intent.getStringExtra("allergy");
        isShowGestation = intent.getBooleanExtra("isShowGestation", false);
        phoneNum = intent.getStringExtra("phone");
        productId = intent.getStringExtra("productId");
        doctorName = intent.getStringExtra("doctorName");
        price = intent.getStringExtra("price");
        type = intent.getStringExtra("type");
        mIsSkinFaculty = intent.getStringExtra("isSkinFaculty");
    }

    /**
     * ButterKnife routes clicks on the listed ids here. Each case either changes the allergy mode,
     * toggles the manual-entry row or sets the pregnancy choice.
     */
    @OnClick({R.id.ll_no_have_allergy, R.id.ll_have_allergy,
            R.id.tv_allergy_add, R.id.tv_allergy_cancel,
            R.id.tv_allergy_save, R.id.rl_is_renshen, R.id.rl_no_renshen})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_no_have_allergy:
                dealAllergy(0);
                break;
            case R.id.ll_have_allergy:
                dealAllergy(1);
                break;
            // Opens the manual-entry row and its save/cancel bar without changing allergyTag.
            case R.id.tv_allergy_add:
                rlAllergySave.setVisibility(View.VISIBLE);
                llInputAllergy.setVisibility(View.VISIBLE);
                allergyListLine.setVisibility(View.VISIBLE);
                break;
            // Cancel hides the entry row, empties the text and hides the keyboard; the current
            // allergyTag is kept.
            case R.id.tv_allergy_cancel:
                rlAllergySave.setVisibility(View.GONE);
                llInputAllergy.setVisibility(View.GONE);
                allergyListLine.setVisibility(View.GONE);
                edtAllergyHistory.setText("");
                KeyboardUtils.hideSoftInput(getActivity());
                break;
            case R.id.tv_allergy_save:
                addAllergyToLocal();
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
     * 添加到本地列表
     */
    private void addAllergyToLocal() {
        if (edtAllergyHistory.getText() == null ||
                TextUtils.isEmpty(edtAllergyHistory.getText().toString())
                || TextUtils.isEmpty(edtAllergyHistory.getText().toString().trim())) {
            ToastUtil.longShow("请输入过敏史");
        } else {

            KeyboardUtils.hideSoftInput(getActivity());
            // The duplicate test uses the trimmed input, the same value that is stored below.
            if (isContainsInputAllergy(edtAllergyHistory.getText().toString().trim())) {
                ToastUtil.longShow("内容貌似重复了呢！");
            } else {
                // Switching to tag 2 makes getAllergyStr serialize the adapter list. It also makes
                // checkAllergy use its list-mode rule.
                allergyTag = 2;
                llInputAllergy.setVisibility(View.GONE);
                allergyListLine.setVisibility(View.GONE);
                rlAllergySave.setVisibility(View.GONE);
                AllergyInfo info = new AllergyInfo();
                info.allergyHistory = edtAllergyHistory.getText().toString().trim();
                info.id = "";
                info.time = "刚刚填写";
                info.isLocal = true;
                // When the patient already had a stored list, the new entry is appended to that
                // same adapter.
                if (allergyAdapter != null) {
                    allergyAdapter.addAllergyInfo(info);
                    allergyAdapter.notifyDataSetChanged();
                } else {
                    // The first locally saved allergy creates the adapter with that entry.
                    ArrayList<AllergyInfo> data = new ArrayList<>();
                    data.add(info);
                    allergyAdapter = new AllergyAdapter(getActivity(), data);
                    allergyListView.setAdapter(allergyAdapter);
                }
                // Clearing the input lets checkAllergy pass in list mode, which only complains
                // about unsaved, non-blank text.
                edtAllergyHistory.setText("");
            }
        }
    }

    /**
     * 输入的过敏史是否在当前列表里重复出现
     */
    private boolean isContainsInputAllergy(String inputStr) {
        String cutInputStr = SimpleClinicStrUtils.cutFirstAndLastChar(inputStr);
        if (allergyAdapter != null) {
            if (allergyAdapter.getData() != null && allergyAdapter.getData().size() > 0) {
                for (int i = 0; i < allergyAdapter.getData().size(); i++) {
                    if (cutInputStr.equalsIgnoreCase(SimpleClinicStrUtils.cutFirstAndLastChar(allergyAdapter.getData().get(i).allergyHistory))) {
                        return true;
                    }
                }
            }

        }
        return false;
    }

    /**
     * 0--无过敏史 1--有过敏史
     */
    private void dealAllergy(int tag) {
        allergyTag = tag;
        switch (tag) {
            case 0:
                ivTagNoHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                ivTagHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                edtAllergyHistory.clearFocus();
                llInputAllergy.setVisibility(View.GONE);
                break;
            case 1:
                ivTagHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                ivTagNoHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                edtAllergyHistory.requestFocus();
                llInputAllergy.setVisibility(View.VISIBLE);
                break;
        }

    }


    /**
     * The lookup only runs when a patient was passed in, since the request needs patientId
     * together with spaceId.
     */
    private void requestGetUnPayClinicOrder() {
        if (TextUtils.isEmpty(patientId)) {
            return;
        }
        showLoading();
        GetUnPayClinicOrderApi api = new GetUnPayClinicOrderApi(this, spaceId, patientId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    /**
     * 显示加载提示框
     */
    private void showLoading() {
        // showLoading and hiddenLoading work on the instance returned by
        // LoadingDialog.getLoadingDialogInstance. Every request started with showLoading needs a
        // matching hiddenLoading on both its success and failure paths.
        LoadingDialog.getLoadingDialogInstance().show(getChildFragmentManager(), getString(R.string.loading));
    }

    /**
     * The dialog opens only when the response reports an unpaid order; otherwise only the loading
     * dialog is closed.
     */
    public void unpayOrderSuccess(final UnPayClinicOrderResponse unPayClinicOrderResponse) {
        hiddenLoading();
        if (unPayClinicOrderResponse.getContent().hasUnPayClinicOrder()) {
            showUnPayClinicOrderDialog(unPayClinicOrderResponse);
        }
    }

    /**
     * 隐藏加载提示框
     */
    private void hiddenLoading() {
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
    }

    public void unpayOrderFailed() {
        hiddenLoading();
    }

    /**
     * At least one of the four purpose boxes must be ticked, including the "other" box.
     */
    private boolean isObjectiveInputOk() {

        return checkboxRecipe.isChecked() || checkboxOperation.isChecked()
                || checkboxDiagnose.isChecked() || checkboxOtherObjective.isChecked();
    }

    /**
     * Joins the labels of the recipe, operation and diagnose boxes with ";" and ends the text with
     * "。"; the "other" box never adds text. For example, ticking recipe and diagnose gives
     * "labelA;labelC。", and ticking only "other" gives "".
     */
    private String getClinicDest() {
        StringBuffer objectiveBuffer = new StringBuffer();
        if (checkboxRecipe.isChecked()) {
            objectiveBuffer.append(checkboxRecipe.getText());
        }
        if (checkboxOperation.isChecked()) {
            if (objectiveBuffer.length() > 0) {
                objectiveBuffer.append(";");
            }
            objectiveBuffer.append(checkboxOperation.getText());
        }
        if (checkboxDiagnose.isChecked()) {
            if (objectiveBuffer.length() > 0) {
                objectiveBuffer.append(";");
            }
            objectiveBuffer.append(checkboxDiagnose.getText());
        }

        if (objectiveBuffer.length() > 0) {
            objectiveBuffer.append("。");
        }
        return objectiveBuffer.toString();
    }

    /**
     * 显示已存在未支付的订单
     */
    private void showUnPayClinicOrderDialog(final UnPayClinicOrderResponse unPayClinicOrderResponse) {
        String msg = unPayClinicOrderResponse.getContent().getMsg();
        if (TextUtils.isEmpty(msg)) {
            msg = "若病情有变化或者问诊方式有变化，可点击“提交新订单”，同时旧订单将被取消。";
        }
        Dialog mPayDialog = DialogUtils.get2BtnDialog(getActivity(), "已存在未支付的订单!",
                msg
                , "提交新订单", "查看已有订单", new DialogUtils.OnDialogButtonsClickListener() {
                    @Override
                    public void onLeftClick() {

                    }

                    @Override
                    public void onRightClick() {
                        OrderDetailActivity.startActivity(getActivity(), unPayClinicOrderResponse.getContent().getUnPayClinicOrderId());
                        getActivity().finish();
                    }
                });
        // Touching outside does not close the dialog. The key listener returns false, so keys keep
        // their default handling.
        mPayDialog.setCanceledOnTouchOutside(false);
        mPayDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        mPayDialog.show();
    }


    /**
     * Fills the form from the values passed in and puts the phone cursor at the end of the text.
     * The pregnancy row is shown only when the intent flag asks for it.
     */
    private void initPatientInfo() {
        tvPatientName.setText(patientName);
        etPhoneNum.setText(phoneNum);
        etPhoneNum.setSelection(etPhoneNum.getEditableText().length());
        etPhoneNum.setCursorVisible(true);
        edtAllergyHistory.setText(allergy);
        if (isShowGestation) {
            layoutIsGestation.setVisibility(View.VISIBLE);
        } else {
            layoutIsGestation.setVisibility(View.GONE);
        }
    }

    /**
     * With true, the arrow is shown and a tap on the row fetches the patient list. With false,
     * only the arrow is hidden and no listener is attached here.
     */
    private void setPatientSelectable(boolean Selectable) {
        if (Selectable) {
            iconSelectPatientArrow.setVisibility(View.VISIBLE);
            mRlSelectPatient.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getPatientList();
                }
            });
        } else {
            iconSelectPatientArrow.setVisibility(View.GONE);
        }

    }

    /**
     * The loading dialog opened here is closed by successPatients or failedPatients.
     */
    public void getPatientList() {
        showLoading();
        GetClinicPatientsApi api = new GetClinicPatientsApi(this, spaceId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    /**
     * Drops any earlier selection and scrolls the list to the top before showing the dialog.
     * mDialog must already exist, which successPatients guarantees by calling initPatientList
     * first.
     */
    public void choosePatient() {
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
     * The response is ignored once the fragment is detached. The two stored flags decide the row
     * labels, the add-patient text and the confirm rules in initPatientList.
     */
    public void successPatients(ClinicPatientsEntity entity) {
        hiddenLoading();
        if (getActivity() != null) {
            mIsSkinFaculty = entity.getContent().getIsSkinDoctor();
            mIsOpenToAll = entity.getContent().getIsOpenToAll();
            initPatientList(entity.getContent().getPatientsInfo());
            choosePatient();
        }
    }

    /**
     * 是否是开放所有医生直接下单(不具体到某个名字)
     */
    private boolean isOpenToAll() {
        return !TextUtils.isEmpty(mIsOpenToAll) && "1".equals(mIsOpenToAll);
    }

    /**
     * Rebuilds the picker contents: one row per patient, then a trailing add-patient row, then a
     * height cap and the confirm handler. The label and confirm rules depend on mIsSkinFaculty,
     * isOpenToAll and each patient's status.
     */
    public void initPatientList(final List<ClinicPatientsEntity.ContentBean.PatientsInfoEntity> patientList) {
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
            public void onClick(View v) {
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
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        final int patientListSize = patientList.size();
        for (int i = 0; i < patientListSize; i++) {
            final ClinicPatientsEntity.ContentBean.PatientsInfoEntity bean = patientList.get(i);
            View item = View.inflate(getActivity(), R.layout.dialog_online_hosptial_patient_item, null);
            final CheckBox checkbox = (CheckBox) item.findViewById(R.id.item_checkbox);
            RelativeLayout itemLayout = (RelativeLayout) item.findViewById(R.id.rl_item_title);
            TextView title = (TextView) item.findViewById(R.id.patient_title);
            TextView arrow = (TextView) item.findViewById(R.id.prescribe_patient_item_arrow);
            StringBuffer showNameBuffer = new StringBuffer();
            String name = bean.getPatientName().trim();
            // Names longer than five characters after trimming are cut to five plus "...". For
            // example, a seven-character name "ABCDEFG" treated as an old patient shows as
            // "ABCDE...(" followed by the old-patient marker, sex and age.
            if (bean.getPatientName().trim().length() > 5) {
                showNameBuffer.append(name.substring(0, 5)).append("...");
            } else {
                showNameBuffer.append(name);
            }
            showNameBuffer.append("(");
            if ("treat".equals(bean.getStatus())) {
                showNameBuffer.append("老患者，");
            }
            showNameBuffer.append(bean.getPatientSex()).append("，").append(bean.getPatientAge()).append(")");
            title.setText(showNameBuffer);
            // For skin departments, open-to-all doctors and "treat" patients, the label shows
            // whether a wait-recipe order already exists. Other patients get a label only for the
            // two check-in statuses; any other status keeps the layout's default text.
            if ("1".equals(mIsSkinFaculty) || isOpenToAll()) {
                if ("1".equals(bean.getIsHaveWaitRecipe())) {
                    arrow.setText("已申请");
                } else {
                    arrow.setText("可申请");
                }
            } else if ("treat".equals(bean.getStatus())) {
                if ("1".equals(bean.getIsHaveWaitRecipe())) {
                    arrow.setText("已申请");
                } else {
                    arrow.setText("可申请");
                }
            } else {
                if ("patientSiginAuditing".equals(bean.getStatus())) {
                    arrow.setText("报到审核中");
                }
                if ("needSigin".equals(bean.getStatus())) {
                    arrow.setText("需报到");
                }
            }
            // Single selection: the previous box is unchecked, this row becomes current and the
            // confirm button is enabled.
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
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
        // The add-patient row reuses the patient item layout with the name, checkbox, arrow and
        // divider hidden.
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
        if ("1".equals(mIsSkinFaculty) || isOpenToAll()) {
            add_patient.setText("+ 新增患者");
        } else {
            add_patient.setText("+ 新增患者，向医生报到");
        }
        add_patient.setVisibility(View.VISIBLE);
        itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
                if ("1".equals(mIsSkinFaculty) || isOpenToAll()) {
                    UmengUtil.umengClick(getContext(), "onlinetreatment_dermatolog_addbutton_click");
                } else {
                    UmengUtil.umengClick(getContext(), "onlinetreatment_old_addbutton_click");
                }
                gotoAddPatient();
            }
        });
        adAllPatient.addView(item, params);
        ViewGroup.LayoutParams crollViewParams = scrollFather.getLayoutParams();

        // With five or more patients the list is capped at five 50dp rows. At a density of 2 that
        // is 100px × 5 = 500px, and the rest scrolls; shorter lists keep their layout height.
        if (patientListSize >= 5) {
            crollViewParams.height = DensityUtils.dp2px(getActivity(), 50) * 5;
        }
        scrollFather.setLayoutParams(crollViewParams);

        // In the relaxed mode (skin department or open to all), a patient with a pending recipe
        // gets the unpaid-order or pending-order tip. Otherwise the patient is applied after a
        // product check. In the strict mode the same applies to "treat" patients. Patients under
        // review get a notice, and the rest are sent to PatientNoSignInActivity.
        submitNetHosptial.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if ("1".equals(mIsSkinFaculty) || isOpenToAll()) {
                    if ("1".equals(mSelectPatient.getIsHaveWaitRecipe())) {
                        if (mSelectPatient.hasUnPaidOrder()) { //存在未支付的订单
                            showHaveUnPaidOrderTip();
                        } else {
                            showHaveWaitRecipeTip();
                        }
                    } else {
                        mDialog.dismiss();
                        submitNetHosptial.setEnabled(false);
                        // The product check receives the selected id directly, so it does not
                        // depend on setPatientsInfo having copied patientId first.
                        checkPatientProductCorrect(mSelectPatient.getPatientId());
                        setPatientsInfo();
                        etPhoneNum.setSelection(etPhoneNum.getEditableText().length());
                        etPhoneNum.setCursorVisible(true);

                    }
                } else {
                    if ("treat".equals(mSelectPatient.getStatus())) {
                        if ("1".equals(mSelectPatient.getIsHaveWaitRecipe())) {
                            if (mSelectPatient.hasUnPaidOrder()) { //存在未支付的订单
                                showHaveUnPaidOrderTip();
                            } else {
                                showHaveWaitRecipeTip();
                            }
                        } else {
                            mDialog.dismiss();
                            checkPatientProductCorrect(mSelectPatient.getPatientId());
                            setPatientsInfo();
                            etPhoneNum.setSelection(etPhoneNum.getEditableText().length());
                            etPhoneNum.setCursorVisible(true);
                            submitNetHosptial.setEnabled(false);
                        }
                    } else if ("patientSiginAuditing".equals(mSelectPatient.getStatus())) {
                        alertNeedCheck();
                    } else {
                        mDialog.dismiss();
                        submitNetHosptial.setEnabled(false);
                        PatientNoSignInActivity.startActivity(getActivity(), doctorName, doctorId, mSelectPatient.getPatientId(), mSelectPatient.getPatientName(), mIsSkinFaculty);
                    }
                }
            }
        });

    }


    /**
     * 显示过敏史相关的View、数据
     */
    private void dealAllergyViews() {
        if (mSelectPatient != null) {
            //过敏史处理
            llAllergyInfo.setVisibility(View.VISIBLE);
            viewAllergyMarginTop.setVisibility(View.VISIBLE);
            if (mSelectPatient.allergy != null && mSelectPatient.allergy.size() > 0) {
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
    }

    /**
     * 显示怀孕状态
     */
    private void showGestation(boolean isShowGestation) {
        if (isShowGestation) {
            layoutIsGestation.setVisibility(View.VISIBLE);
        } else {
            layoutIsGestation.setVisibility(View.GONE);
        }
        resetRenShen();
    }

    /**
     * 人身状态初始化
     */
    private void resetRenShen() {
        isRenShen = 2;
        ivTagRenShen.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
        ivTagNoRenShen.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
        edRenShenDate.setText("");
        KeyboardUtils.hideSoftInput(getActivity());
    }


    /**
     * The response comes back through this fragment's CheckPatientProductCorrectCallback methods,
     * which close the loading dialog.
     */
    private void checkPatientProductCorrect(String patientId) {
        showLoading();
        CheckPatientProductCorrectApi api = new CheckPatientProductCorrectApi(this, spaceId, patientId, productId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    @Override
    public void onCheckPatientProductCorrectSuccess(CheckPatientProductCorrectEntity t) {
        if (!(getActivity().isFinishing())) {
            hiddenLoading();
            if (t != null && t.content != null && !t.content.isValid()) {
                GeneralDialog generalDialog = new GeneralDialog(getActivity())
                        .builder()
                        .setTitle(t.content.tips)
                        .setCancelableOnTouchOutside(false)
                        .setPositiveButton("去报到", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mDialog.dismiss();
                                goReport();
                                getActivity().finish();
                            }
                        })
                        .setNegativeButton("新患者", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                FragmentActivity activity = getActivity();
                                activity.setResult(1000);
                                activity.finish();
                            }
                        })
                        .setOnKeyListener(new DialogInterface.OnKeyListener() {
                            @Override
                            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                                // Back finishes the activity instead of closing only the dialog,
                                // and consumes the key.
                                if (keyCode == KeyEvent.KEYCODE_BACK) {
                                    FragmentActivity activity = getActivity();
                                    activity.finish();
                                    return true;
                                }
                                return false;
                            }
                        });
                generalDialog.show();
            }
        }
    }

    @Override
    public void onCheckPatientProductCorrectError(int errorCode, String msg) {
        hiddenLoading();
    }

    /**
     * Uses the current patientId and patientName fields, so callers must set them before calling;
     * next() does this.
     */
    private void goReport() {
        Intent intent = new Intent(getActivity(), SignPatientReportActivity.class);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("patientId", patientId);
        intent.putExtra("patientName", patientName);
        intent.putExtra("from", "recipe");
        startActivity(intent);
    }

    /**
     * Copies the chosen patient into the form fields and views and resets the pregnancy and
     * allergy sections for that patient. mSelectPatient must be non-null.
     */
    public void setPatientsInfo() {
        patientName = mSelectPatient.getPatientName();
        phoneNum = mSelectPatient.getPhone();
        patientId = mSelectPatient.getPatientId();
        isShowGestation = mSelectPatient.isShowGestation();
        tvPatientName.setText(patientName);
        etPhoneNum.setText(phoneNum);
        showGestation(isShowGestation);
        dealAllergyViews();
    }

    private void alertNeedCheck() {
        GeneralDialog hintDialog = new GeneralDialog(getActivity()).builder()
                .setMsg("该患者提交的报到申请正在审核中，请耐心等待审核结果").setCancelableOnTouchOutside(false)
                .setPositiveButton("知道了", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        hintDialog.show();
    }

    /**
     * "View order" opens the patient's existing order while this screen stays open; "cancel" does
     * nothing.
     */
    private void showHaveWaitRecipeTip() {
        GeneralDialog generalDialog = new GeneralDialog(getActivity()).builder().setTitle("该患者与医生有未完成的问诊订单，不可重复提交哦").setCancelableOnTouchOutside(false)
                .setPositiveButton("查看订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        OrderDetailActivity.startActivity(getActivity(), mSelectPatient.getTotalOrderId());
                    }
                }).setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        generalDialog.show();
    }

    /**
     * 存在未支付的订单提示
     */
    private void showHaveUnPaidOrderTip() {
        GeneralDialog generalDialog = new GeneralDialog(getActivity()).builder().setTitle("已存在未支付订单！").setMsg("若病情有变化或者问诊方式有变化，可点击\n“提交新订单”，同时旧订单将被取消。").setCancelableOnTouchOutside(false)
                .setPositiveButton("查看已有订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        OrderDetailActivity.startActivity(getActivity(), mSelectPatient.getTotalOrderId());
                    }
                }).setNegativeButton("提交新订单", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mDialog.dismiss();
                        submitNetHosptial.setEnabled(false);
                        setPatientsInfo();
                        etPhoneNum.setSelection(etPhoneNum.getEditableText().length());
                        etPhoneNum.setCursorVisible(true);
                    }
                });
        generalDialog.show();
    }


    public void failedPatients() {
        hiddenLoading();
    }

    /**
     * 跳转到添加患者界面
     */
    private void gotoAddPatient() {
        Intent intent = new Intent(getActivity(), PatientInfoDetailActivity.class);
        intent.putExtra("from", "online_diagnose");
        getActivity().startActivityForResult(intent, 272);
    }

    /**
     * Stores the new patient. In the relaxed mode it runs the product check and fills the form;
     * otherwise it opens the check-in screen for that patient. The allergy section is reset in
     * both cases because the new patient has no stored list.
     */
    public void next(PatientInfoEntity entity) {
        this.patientId = entity.id;
        this.patientName = entity.name;
        this.phoneNum = entity.mobile;
        isShowGestation = entity.isShowGestation();
        if ("1".equals(mIsSkinFaculty) || isOpenToAll()) {
            checkPatientProductCorrect(entity.id);
            tvPatientName.setText(patientName);
            etPhoneNum.setText(phoneNum);
            etPhoneNum.setSelection(etPhoneNum.getEditableText().length());
            etPhoneNum.setCursorVisible(true);
            showGestation(isShowGestation);
        } else {
            goReport();
        }
        resetAllergy();

    }


    /**
     * Returns to the unanswered state (-1): the yes/no chooser and tip are visible and the list,
     * add button and entry row are hidden.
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
     * The keys written here must match those read back in init.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (outState != null) {
            outState.putString("doctorId", doctorId);
            outState.putString("patientId", patientId);
            outState.putString("spaceId", spaceId);
            outState.putString("patientName", patientName);
            outState.putString("productId", productId);
            outState.putString("isSkinFaculty", mIsSkinFaculty);
            outState.putString("doctorName", doctorName);
            outState.putString("phone", phoneNum);
            outState.putString("price", price);
            outState.putString("type", type);
            outState.putBoolean("isShowGestation", isShowGestation);
        }
        TechTrack.trackBundle(outState, this);
    }

    /**
     * The page name is reported before super.onResume, and again before super.onPause.
     */
    @Override
    public void onResume() {
        UmengUtil.umengOnFragmentResume(this, "apply_visit");
        super.onResume();
    }

    @Override
    public void onPause() {
        UmengUtil.umengOnFragmentPause(this, "apply_visit");
        super.onPause();
    }

    /**
     * The disease name gets a 20-character counter. The description watcher and its counter also
     * use 20, matching checkDiseaseCheck's minimum. The initial counter text is colored red from
     * index 6 up to its length minus 1.
     */
    public void initDiseaseViews() {
        EditTextUtils.setEditChangeListener(etDiseaseName, tvDiseaseLeftLength, 20);
        EditTextUtils.setOnFocusChangeListener(etDiseaseName, tvDiseaseLeftLength, 20);
        EditTextUtils.setDiseaseDescEditChangeListener(etDiseaseDesc, tvDiseaseDescLeftLength, 20);
        tvDiseaseDescLeftLength.setText("最少还要描述20字");
        TextUtil.setHeighLightTextView(tvDiseaseDescLeftLength, 6, tvDiseaseDescLeftLength.getText().length() - 1,
                HelperFactory.getInstance().getContext().getResources().getColor(R.color.red_ff0000));
        // Stops the parent from intercepting touches so the description box can scroll its own
        // text. Returning false still lets the EditText handle the event.
        etDiseaseDesc.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        ivDiseaseVoiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceInput4Disease(etDiseaseDesc);
            }
        });

        ivAllergyHistoryVoiceIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                voiceInput4AllergyHistory(edtAllergyHistory);
            }
        });
    }

    /**
     * The keyboard is hidden before listening starts. The dialog keeps the EditText it was first
     * created with.
     */
    private void voiceInput4Disease(EditText etDiseaseDesc) {
        KeyboardUtils.hideSoftInput(getActivity());
        if (iFlyTekDialog4Disease == null) {
            iFlyTekDialog4Disease = new IFlyTekDialog(getActivity(), etDiseaseDesc);
        }
        iFlyTekDialog4Disease.beginListen();
    }

    private void voiceInput4AllergyHistory(EditText edtAllergyHistory) {
        KeyboardUtils.hideSoftInput(getActivity());
        if (iFlyTekDialog4AllergyHistory == null) {
            iFlyTekDialog4AllergyHistory = new IFlyTekDialog(getActivity(), edtAllergyHistory);
        }
        iFlyTekDialog4AllergyHistory.beginListen();
    }

    /**
     * The right title button is hidden and not clickable, and the left button asks for
     * confirmation before leaving.
     */
    private void initTitle() {
        //隐藏保存
        mTitleRight.setVisibility(View.INVISIBLE);
        mTitleRight.setClickable(false);
        tvTitle.setText("订单填写");
        btnTitleLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
    }

    /**
     * "Give up" clears the stored form data and finishes with RESULT_CANCELED; "keep editing" only
     * closes the dialog.
     */
    public void showCancelDialog() {
        GeneralDialog cancleDialog = new GeneralDialog(getActivity()).builder().setMsg("是否放弃当前编辑的内容").setTitle("温馨提示").setCancelableOnTouchOutside(false)
                .setPositiveButton("放弃", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clear();
                        getActivity().setResult(Activity.RESULT_CANCELED);
                        getActivity().finish();
                    }
                }).setNegativeButton("继续编辑", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
        cancleDialog.show();
    }

    /**
     * Copies each input into its field and sets isChange when any field differs. The photo list is
     * compared with List.equals and replaced by the fragment's current list.
     */
    public void saveData() {

        if (!TextUtils.equals(diseaseName, etDiseaseName.getText().toString())) {
            diseaseName = etDiseaseName.getText().toString();
            isChange = true;
        }
        if (!TextUtils.equals(diseaseDesc, etDiseaseDesc.getText().toString())) {
            diseaseDesc = etDiseaseDesc.getText().toString();
            isChange = true;
        }
        if (!TextUtils.equals(phoneNum, etPhoneNum.getText().toString())) {
            phoneNum = etPhoneNum.getText().toString();
            isChange = true;
        }
        ArrayList<BaseEntity> list = (ArrayList<BaseEntity>) mAddPhotoFragment.getListData();
        if (!imgList.equals(list)) {
            this.imgList = list;
            isChange = true;
        }
        // getUploadList appends photos that already have a server id to resultList, skipping
        // entities that are already there.
        uploadList = getUploadList(list);
    }


    /**
     * A null list gives null. Otherwise photos that have a server_id are added to resultList if
     * not already present, and the rest are returned. For example, [A with id "7", B without id]
     * adds A to resultList and returns [B].
     */
    public ArrayList<BaseEntity> getUploadList(List<BaseEntity> list) {
        ArrayList<BaseEntity> upload = new ArrayList<BaseEntity>();
        if (null == list) {
            upload = null;
        } else {
            for (BaseEntity entity : list) {
                if (!TextUtils.isEmpty(entity.server_id)) {
                    if (!resultList.contains(entity)) {
                        resultList.add(entity);
                    }
                } else {
                    upload.add(entity);
                }
            }
        }
        return upload;
    }

    /**
     * Joins the non-empty server ids with commas and drops the trailing one. For example, ids 11
     * and 12 give "11,12", and no ids give "".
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
     * The progress dialog stays open through getPayMsg. clear() empties the stored inputs and
     * photo lists once the order exists.
     */
    public void requestSuccess(PatientRecipeOrderSubmitEntity patientRecipeOrderSubmitEntity) {
        orderId = patientRecipeOrderSubmitEntity.content.totalOrderId;
        clear();
        getPayMsg();
    }

    public void requestError(String msg) {
        mProgressDialog.dismiss();
        ToastUtil.longShow(msg);
    }

    /**
     * 调用提交接口
     */
    public void startUploadonSubmit() {
        String attachmentIds = getAttachmentIds();
        diseaseDesc = etDiseaseDesc.getText().toString();
        String clinicDest = getClinicDest();
        RecipeOrderSubmitApi.RecipeOrderParams params = new RecipeOrderSubmitApi.RecipeOrderParams();
        params.spaceId = spaceId;
        params.patientId = patientId;
        params.patientName = patientName;
        params.productId = productId;
        params.phone = phoneNum;
        params.diseaseName = diseaseName;
        params.allergy = getAllergyStr();
        params.diseaseDesc = diseaseDesc;
        params.clinicDest = clinicDest;
        params.attachmentIds = attachmentIds;
        params.type = type;
        params.price = price;
        params.isGestation = getRenShenStr();

        RecipeOrderSubmitApi api = new RecipeOrderSubmitApi(this, params);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);

    }

    /**
     * 0 gives the fixed "not pregnant" text and 1 wraps the weeks input, so "12" becomes "孕12周".
     * The value 2 gives "".
     */
    private String getRenShenStr() {
        return isRenShen == 0 ? "未怀孕" : 1 == isRenShen ? ("孕" + edRenShenDate.getText().toString() + "周") : "";
    }

    /**
     * Tag 1 sends a one-item list with the typed text, and tag 0 sends a one-item list with a
     * fixed "none" text. Any other tag sends the adapter's list; checkAllergy blocks -1, and tag 2
     * always has an adapter.
     */
    private String getAllergyStr() {
        String str = "";
        if (allergyTag == 1) {
            Gson gson = new Gson();
            ArrayList<AllergyInfo> allergyInfos = new ArrayList<AllergyInfo>();
            AllergyInfo allergyInfo = new AllergyInfo();
            allergyInfo.id = "";
            allergyInfo.allergyHistory = edtAllergyHistory.getText().toString().trim();
            allergyInfo.time = "";
            allergyInfos.add(0, allergyInfo);
            str = gson.toJson(allergyInfos);

        } else if (allergyTag == 0) {
            Gson gson = new Gson();
            ArrayList<AllergyInfo> allergyInfos = new ArrayList<AllergyInfo>();
            AllergyInfo allergyInfo = new AllergyInfo();
            allergyInfo.id = "";
            allergyInfo.allergyHistory = "无";
            allergyInfo.time = "";
            allergyInfos.add(allergyInfo);
            str = gson.toJson(allergyInfos);
        } else {
            Gson gson = new Gson();
            str = gson.toJson(allergyAdapter.getData());
        }

        return str;
    }


    /**
     * Counts the photos still without a server_id. Upload callbacks fill in ids, so after a
     * partial failure this count drops and a retry sees only what is left.
     */
    public int getUploadFileList() {
        int i = 0;
        for (BaseEntity entity : uploadList) {
            if (TextUtils.isEmpty(entity.server_id)) {
                i++;
            }
        }
        return i;
    }

    /**
     * 1.有图片上传，
     * 2.上传完成调用提交接口 走success流程
     */
    public void startUpload() {
        if (NetWorkUtils.checkNetWork()) {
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
     * Only reached when getUploadFileList is above 0, so uploadList is non-empty and the divisions
     * by its size are safe.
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
                mProgressDialog.dismiss();
                showUploadFailDialog();

            }

            @Override
            public void onSuccess(List<BaseEntity> list, int position) {
                // Matches the uploaded item back to the list entry by url and copies its
                // server_id. That moves the entry into resultList for getAttachmentIds.
                for (BaseEntity en : uploadList) {
                    if (!TextUtils.isEmpty(list.get(position).server_id) && en.url.equals(list.get(position).url)) {
                        en.server_id = list.get(position).server_id;
                        resultList.add(en);
                    }
                }
            }

            @Override
            public void onNext(int completedCnt) {
                // Progress runs from 0 to 80 across the files. For example, with four files and
                // three done it is 3 × 80 / 4 = 60.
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
     * mFailureDialog is kept so repeated failures reuse one visible dialog instead of stacking
     * several.
     */
    GeneralDialog mFailureDialog;

    /**
     * No new dialog is shown while one is visible or when the fragment is detached. Retry calls
     * startUpload, which re-counts the photos still pending.
     */
    public void showUploadFailDialog() {
        if (mFailureDialog != null && mFailureDialog.isShowing()) {
        } else {
            if (isAdded()) {
                mFailureDialog = new GeneralDialog(getActivity()).builder()
                        .setMsg("是否重新提交").setTitle("申请提交失败")
                        .setCancelableOnTouchOutside(false)
                        .setPositiveButton("重新提交", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                startUpload();
                            }
                        })
                        .setNegativeButton("关闭", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                            }
                        });
                mFailureDialog.show();
            }
        }
    }

    /**
     * 先判断用户输入信息是否入过，输入正确，才调用上传照片接口，如果照片都上传成功了继续调用提交接口，否则弹框提交失败是否重跳到图片列表
     */
    private void checkForCommon() {
        if (isAllInputOk()) {
            if (mIsSkinFaculty != null && mIsSkinFaculty.equals("1") && getUploadFileList() <= 0 && resultList != null && resultList.size() <= 0) {
                ToastUtil.customRectangleShow(getString(R.string.onlineprescribe_photo_tip));
            } else {
                if (NetWorkUtils.checkNetWork()) {
                    startUpload();
                }
            }
        }
    }

    /**
     * The checks short-circuit in this order, so only the first failing check shows its message.
     */
    private boolean isAllInputOk() {
        return checkPatient() && checkPhoneNum() && checkDiseaseName() && checkInputOk() && checkDiseaseCheck() && checkAllergy();
    }


    /**
     * Checks the displayed name rather than patientId.
     */
    private boolean checkPatient() {
        boolean ret = true;
        String patientName = tvPatientName.getText().toString();
        if (TextUtils.isEmpty(patientName)) {
            ret = false;
            ToastUtil.shortShow("请选择患者");
        } else {
            ret = true;
        }
        return ret;
    }


    /**
     * The trimmed description must be at least 20 characters; 19 fails. The trimmed text is stored
     * in diseaseDesc, which startUploadonSubmit later re-reads untrimmed.
     */
    private boolean checkDiseaseCheck() {
        boolean ret = false;
        diseaseDesc = etDiseaseDesc.getEditableText().toString().trim();
        if (diseaseDesc.length() < 20) {
            ret = false;
            ToastUtil.customRectangleShow(getString(R.string.biz_telorder_book_desease_desc_error_tip));
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * -1 always fails. 1 needs non-blank typed text. 2 fails only while the entry row is open with
     * unsaved, non-blank text. 0 passes.
     */
    private boolean checkAllergy() {
        boolean ret = false;
        if (allergyTag == -1) {
            ToastUtil.longShow("请选择是否有过敏史");

        } else if (allergyTag == 1) {
            if (TextUtils.isEmpty(edtAllergyHistory.getText()) || TextUtils.isEmpty(edtAllergyHistory.getText().toString())
                    || TextUtils.isEmpty(edtAllergyHistory.getText().toString().toString().trim())) {
                ToastUtil.longShow("请输入过敏史");
            } else {
                ret = true;
            }
        } else if (allergyTag == 2) {
            if (llInputAllergy.getVisibility() == View.VISIBLE) {
                if (TextUtils.isEmpty(edtAllergyHistory.getText()) || TextUtils.isEmpty(edtAllergyHistory.getText().toString().trim())) {
                    ret = true;
                } else {
                    ToastUtil.longShow("您还有未保存的过敏史信息哦~");
                }
            } else {
                ret = true;
            }
        } else {
            ret = true;
        }


        return ret;
    }

    /**
     * Whether the row is visible decides the check, not the isShowGestation field. A hidden row
     * always passes.
     */
    private boolean checkGestationInput() {
        boolean isShowGestation = layoutIsGestation.getVisibility() == View.VISIBLE;
        if (isShowGestation) {
            return isRenShen != 2;
        }
        return true;
    }

    /**
     * A purpose must be ticked and, when the row is shown, a pregnancy answer chosen. For "yes",
     * the weeks must be 1 to 50: "0" and "51" are rejected and "50" passes.
     */
    private boolean checkInputOk() {
        boolean ret = false;
        if (!isObjectiveInputOk()) {
            ToastUtil.longShow("请选择问诊目的");
        } else if (!checkGestationInput()) {
            ToastUtil.longShow("请选择是否怀孕");
        } else if (isRenShen == 1) {
            if (TextUtils.isEmpty(edRenShenDate.getText()) || TextUtils.isEmpty(edRenShenDate.getText().toString())
                    || TextUtils.isEmpty(edRenShenDate.getText().toString().trim())) {
                ToastUtil.longShow("请填写周数");
                return ret;
            }
            int weekNumber = Integer.valueOf(edRenShenDate.getText().toString());
            if (weekNumber < 1) {
                ToastUtil.longShow("不能小于1呢，亲");
                return ret;
            } else if (weekNumber > 50) {
                ToastUtil.longShow("亲，大于50周建议去医院就诊哦");
                return ret;
            }
            ret = true;
        } else {
            ret = true;
        }

        return ret;
    }

    /**
     * On success the trimmed name is stored for the order parameters.
     */
    private boolean checkDiseaseName() {
        boolean ret = true;
        if (etDiseaseName.getText() != null && TextUtils.isEmpty(etDiseaseName.getText().toString().trim())) {
            ret = false;
            ToastUtil.longShow("请填写疾病名称");
        } else {
            diseaseName = etDiseaseName.getText().toString().trim();
            ret = true;
        }
        return ret;
    }

    /**
     * Takes the raw text, without trimming, as the submitted phone after Eutils.isValideMobile
     * accepts it.
     */
    private boolean checkPhoneNum() {
        boolean ret = false;
        phoneNum = etPhoneNum.getEditableText().toString();
        if (phoneNum == null || phoneNum.length() == 0) {
            ToastUtil.customRectangleShow(getString(R.string.biz_telorder_book_enter_phone_tip));
        } else if (!Eutils.isValideMobile(phoneNum)) {
            ToastUtil.customRectangleShow(getString(R.string.biz_telorder_book_enter_phone_error_tip));
        } else {
            ret = true;
        }
        return ret;
    }

    /**
     * Resets the stored text fields and empties the three photo lists. The views themselves are
     * left unchanged.
     */
    public void clear() {
        diseaseDesc = "";
        phoneNum = "";
        diseaseName = "";
        if (!resultList.isEmpty()) {
            resultList.clear();
        }
        if (!uploadList.isEmpty()) {
            uploadList.clear();
        }
        if (!imgList.isEmpty()) {
            imgList.clear();
        }
    }

    /**
     * orderId is set by requestSuccess and read by getPayMsg and getOrderId.
     */
    private String orderId;

    /**
     * Without a connection the progress dialog is closed and a toast shown. Otherwise the order
     * summary is requested with the user id and orderId, and a success after the activity is gone
     * is ignored.
     */
    private void getPayMsg() {
        if (!NetWorkUtils.isNetworkConnected()) {
            mProgressDialog.dismiss();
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
                Map<String, String> map = new HashMap<>();
                map.put("userId", "" + User.newInstance().getUserId());
                map.put("orderId", orderId);
                return map;
            }
        }, new AbsAPIResponse<GetOrderPayMsgEntity>() {
            @Override
            public void onSuccess(GetOrderPayMsgEntity responseData) {
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                mProgressDialog.dismiss();
                gotoPay(responseData);

            }

            @Override
            public void onError(int errorCode, String msg) {
                mProgressDialog.dismiss();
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
     * Price and pay time are parsed with a fallback to 0. The activity is started through the host
     * activity with request code 19, so the result goes there.
     */
    private void gotoPay(GetOrderPayMsgEntity orderPayMsgEntity) {
        Intent payIntent = new Intent(getActivity(), CommonPayActivity.class);
        payIntent.putExtra("OrderNumber", orderPayMsgEntity.content.getTotalOrderId());
        payIntent.putExtra("OrderName", orderPayMsgEntity.content.getOrderName());
        payIntent.putExtra("ServiceType", orderPayMsgEntity.content.getOrderType());
        payIntent.putExtra("DrName", orderPayMsgEntity.content.doctorName);
        payIntent.putExtra("TotalPayment", stringParseDouble(orderPayMsgEntity.content.price));
        payIntent.putExtra("PayTime", stringParseLong(orderPayMsgEntity.content.getMaxPayTime()));
        payIntent.putExtra("ClassName", orderPayMsgEntity.content.className);
        payIntent.putExtra("Instruction", orderPayMsgEntity.content.getRemind());
        getActivity().startActivityForResult(payIntent, 19);

    }

    /**
     * Input that isn't a number, such as "abc", returns 0 instead of throwing; stringParseLong
     * below does the same.
     */
    private double stringParseDouble(String str) {
        double price = 0;
        try {
            price = Double.parseDouble(str);
        } catch (NumberFormatException e) {
        }
        return price;
    }

    private long stringParseLong(String str) {
        long price = 0;
        try {
            price = Long.parseLong(str);
        } catch (NumberFormatException e) {
        }
        return price;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * Returns "" until an order has been submitted successfully.
     */
    public String getOrderId() {
        return orderId == null ? "" : orderId;
    }

    /**
     * Supplies the photo fragment's initial list. getType returns a fixed constant, and initData
     * returns the same list object, cast to ArrayList.
     */
    static class MyPhotoData implements FragmentShowData.IFragmentShowData {
        private List<? extends BaseEntity> list;

        public MyPhotoData(ArrayList<? extends BaseEntity> list) {
            this.list = list;
        }

        @Override
        public int getType() {
            return 56577;
        }

        @Override
        public ArrayList<BaseEntity> initData() {
            return (ArrayList<BaseEntity>) list;
        }
    }

    /**
     * When getUrl() starts with "http" (which includes "https"), the url is copied into
     * thumbnailUrl and net_url. Any other url is treated as a local path and stored in url.
     */
    public ArrayList<PhotoEntity> getImgByDto(ArrayList<BaseEntity> list) {
        ArrayList<PhotoEntity> imgresult = new ArrayList<PhotoEntity>();
        for (BaseEntity dto : list) {
            PhotoEntity imgDto = new PhotoEntity();
            String content = dto.url;
            if (dto.getUrl().startsWith("http")) {
                imgDto.thumbnailUrl = content;
                imgDto.net_url = content;
            } else {
                imgDto.url = content;
            }
            imgresult.add(imgDto);

        }
        return imgresult;
    }

}
