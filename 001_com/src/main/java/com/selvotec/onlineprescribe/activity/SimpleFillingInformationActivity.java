/*
 * Drives a form where a patient enters details for a prescription order, then submits it and moves
 * on to payment. init reads the intent extras, binds views and shows or hides sections by flag. It
 * then asks the server whether an unpaid order exists, and once that answer arrives it loads the
 * patient's allergy list. On commit, isInputOk validates the form and groupingImageList splits the
 * picked images into already uploaded and pending. Pending images are uploaded first;
 * commitRequest then sends the order, requestSuccess fetches a payment summary, and gotoPay opens
 * the pay screen. onActivityResult routes to a result page or to order screens. allergyTag and
 * isRenShen are shared state that the click handlers set and that validation and submission read.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadManager;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.view.XListView;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.onlineprescribe.adapter.AllergyAdapter;
import com.selvotec.onlineprescribe.api.GetAllergyListApi;
import com.selvotec.onlineprescribe.api.GetUnPayClinicOrderApiUltra;
import com.selvotec.onlineprescribe.api.SimpleRecipeOrderSubmitApi;
import com.selvotec.biz.simpleclinic.entity.AllergyInfo;
import com.selvotec.onlineprescribe.entity.GetAllergyListResopnseEntity;
import com.selvotec.onlineprescribe.entity.GetOrderPayMsgEntity;
import com.selvotec.onlineprescribe.entity.PatientRecipeOrderSubmitEntity;
import com.selvotec.onlineprescribe.entity.UnPayClinicOrderResponse;
import com.selvotec.onlineprescribe.utils.OrganAndAllergyHintUtils;
import com.selvotec.onlineprescribe.utils.SimpleClinicStrUtils;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as View.OnClickListener for back, commit and the two voice icons wired in init. The
 * remaining clickable views reach onInjectClick through the view injector.
 */
@Deprecated
public class SimpleFillingInformationActivity extends AbsBaseActivity implements View.OnClickListener {

    /**
     * These extra keys are written by startActivityForResult and read back in getExtras, so both
     * sides must use the same constant.
     */
    public static final String KEY_PATIENT_NAME = "patientName";
    public static final String KEY_PATIENT_PHONE = "patientPhone";
    public static final String KEY_DISEASE_NAME = "diseaseName";
    public static final String KEY_PATIENT_ID = "patientId";
    public static final String KEY_SPACE_ID = "spaceId";

    public static final String KEY_PRODUCT_ID = "productId";
    public static final String KEY_TYPE = "type";
    public static final String KEY_PRICE = "price";
    public static final String KEY_ALLERGY = "allergy";
    public static final String KEY_IS_SHOW_GESTATION = "isGestation";

    /**
     * Request code for CommonPayActivity, matched in onActivityResult to handle the payment
     * outcome.
     */
    private static final int REQUEST_CODE_PAY = 0X101;

    public static final String KEY_IS_IMAGE_INQUIRY = "isImageInquiry";
    public static final String KEY_IS_SKIN_DEPARTMENT = "isSkinDepartment";

    @InjectView(R.id.action_bar_left)
    View btnBack;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.edt_phone_num)
    EditText edtPhoneNum;
    @InjectView(R.id.layout_phone_num)
    View layoutPhoneNum;
    @InjectView(R.id.line_below_phone)
    View lineBelowPhone;
    @InjectView(R.id.edt_disease_name)
    EditText edtDiseaseName;
    @InjectView(R.id.checkbox_recipe)
    CheckBox checkboxRecipe;
    @InjectView(R.id.checkbox_operation)
    CheckBox checkboxOperation;
    @InjectView(R.id.checkbox_diagnose)
    CheckBox checkboxDiagnose;
    @InjectView(R.id.checkbox_other_objective)
    CheckBox checkboxOtherObjective;
    @InjectView(R.id.ll_allergy_info)
    LinearLayout llAllergyInfo;
    @InjectView(R.id.et_allergy_history)
    EditText edtAllergyHistory;
    @InjectView(R.id.iv_allergy_history_voice_icon)
    View btnVoiceInputAllergy;
    @InjectView(R.id.edt_disease_desc)
    EditText edtDiseaseDesc;
    @InjectView(R.id.iv_disease_voice_icon)
    View btnVoiceInputDesc;
    @InjectView(R.id.btn_commit)
    Button btnCommit;


    @InjectView(R.id.ll_renshen)
    View layoutIsGestation;

    @InjectView(R.id.iv_tag_renshen)
    ImageView ivTagRenShen;
    @InjectView(R.id.iv_tag_no_renshen)
    ImageView ivTagNoRenShen;
    @InjectView(R.id.ed_renshen_date)
    EditText edRenShenDate;


    @InjectView(R.id.layout_title_disease_desc)
    View layoutTitleDiseaseDesc;
    @InjectView(R.id.layout_disease_desc)
    View layoutDiseaseDesc;
    @InjectView(R.id.layout_choose_picture)
    View layoutChoosePicture;

    /**
     * patientPhone and diseaseName start as the values passed in the intent. commitRequest
     * overwrites them with whatever the user has typed.
     */
    private String patientName;
    private String patientPhone;
    private String diseaseName;
    private String patientId;
    private String spaceId;
    private String productId;
    private String type;
    private String price;
    /**
     * Set from the submit response in requestSuccess and sent as a parameter by getPayMsg.
     */
    private String orderId;
    private boolean isShowGestation;
    private boolean isImageInquiry;
    private boolean isSkinDepartment;
    /**
     * Each voice dialog is created on first use and bound to the EditText it was given then, so
     * later calls reuse the same target field.
     */
    private IFlyTekDialog iFlyTekDialog4Organ;
    private IFlyTekDialog iFlyTekDialog4Other;
    private IFlyTekDialog iFlyTekDialog4AllergyHistory;
    private FragmentShowData imageFragment;

    /**
     * Starts empty and seeds the picture fragment in init. groupingImageList replaces it with the
     * fragment's current list.
     */
    public ArrayList<BaseEntity> imgList = new ArrayList<BaseEntity>();
    /**
     * Images without a server_id that still need uploading. Rebuilt by groupingImageList and
     * consumed by uploadImageResorce.
     */
    public ArrayList<BaseEntity> uploadList = new ArrayList<BaseEntity>();//提交上去之前的bean
    /**
     * Images that carry a server_id: those found already uploaded, plus those filled in by upload
     * callbacks. getAttachmentIds joins their ids.
     */
    public ArrayList<BaseEntity> resultList = new ArrayList<BaseEntity>();//已带有服务端id的图片
    /**
     * One progress dialog spans both the upload and submit steps. It is dismissed on errors or
     * when the payment summary arrives.
     */
    private ProgressDialog mProgressDialog = new ProgressDialog();
    /**
     * Wait dialog shown only while the unpaid-order check runs. It is created lazily by
     * intAndShowLoading.
     */
    private Dialog loadingDialog;//负责统一处理 等待的
    private GeneralDialog mFailureDialog;

    /**
     * Packs all form inputs into extras and starts this screen for a result. The three booleans
     * choose which sections appear and which checks isInputOk applies.
     */
    public static void startActivityForResult(Activity activity, int requestCode, String spaceId, String patientId,
                                              String patientName, String patientPhone, String productId, String type,
                                              String price, String diseaseName, String allergy,
                                              boolean isShowGestation, boolean isImageInquiry, boolean isSkinDepartment) {
        Intent intent = new Intent(activity, SimpleFillingInformationActivity.class);
        intent.putExtra(KEY_PATIENT_NAME, patientName);
        intent.putExtra(KEY_PATIENT_PHONE, patientPhone);
        intent.putExtra(KEY_DISEASE_NAME, diseaseName);
        intent.putExtra(KEY_PATIENT_ID, patientId);
        intent.putExtra(KEY_SPACE_ID, spaceId);
        intent.putExtra(KEY_PRODUCT_ID, productId);
        intent.putExtra(KEY_TYPE, type);
        intent.putExtra(KEY_PRICE, price);
        intent.putExtra(KEY_ALLERGY, allergy);
        intent.putExtra(KEY_IS_SHOW_GESTATION, isShowGestation);
        intent.putExtra(KEY_IS_IMAGE_INQUIRY, isImageInquiry);
        intent.putExtra(KEY_IS_SKIN_DEPARTMENT, isSkinDepartment);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_simple_filling_infomation;
    }

    @OnClick({R.id.ll_have_allergy, R.id.ll_no_have_allergy, R.id.rl_is_renshen, R.id.rl_no_renshen, R.id.tv_allergy_add, R.id.tv_allergy_save, R.id.tv_allergy_cancel})
    public void onInjectClick(View view) {
        switch (view.getId()) {
            case R.id.ll_have_allergy:// 有过敏史
                dealAllergy(1);
                break;
            case R.id.ll_no_have_allergy:// 没有过敏史
                dealAllergy(0);
                break;
            case R.id.rl_is_renshen:// 是-怀孕
                dealRenShen(1);
                break;
            case R.id.rl_no_renshen:// 否-怀孕
                dealRenShen(0);
                break;
            case R.id.tv_allergy_add:// 添加过敏史
                // Opening the add row shows the input, its save bar and the divider together.
                // Cancel and save hide the same three views.
                rlAllergySave.setVisibility(View.VISIBLE);
                llInputAllergy.setVisibility(View.VISIBLE);
                allergyListLine.setVisibility(View.VISIBLE);
                break;
            case R.id.tv_allergy_cancel:// 取消输入过敏史
                rlAllergySave.setVisibility(View.GONE);
                llInputAllergy.setVisibility(View.GONE);
                allergyListLine.setVisibility(View.GONE);
                // Clearing the text matters: isInputOk treats a non-empty, visible input in list
                // mode as unsaved and blocks submission.
                edtAllergyHistory.setText("");
                KeyboardUtils.hideSoftInput(this);
                break;
            case R.id.tv_allergy_save:// 保存过敏史
                addAllergyToLocal();
                break;
            default:
                break;
        }
    }

    /**
     * Pregnancy choice. 2 means nothing picked yet, which checkGestationInput rejects only while
     * the pregnancy section is visible.
     */
    private int isRenShen = 2;//1-是 0-否 2-未选择
    @InjectView(R.id.rl_input_renshen_date)
    RelativeLayout rlInputRenShen;

    /**
     * 是否怀孕
     *
     * @param tag : 1-是 0-否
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
    @InjectView(R.id.rl_allergy_history_save)
    RelativeLayout rlAllergySave;
    @InjectView(R.id.iv_tag_allergy_have)
    ImageView ivTagHaveAllergy;
    @InjectView(R.id.iv_tag_allergy_no)
    ImageView ivTagNoHaveAllergy;
    @InjectView(R.id.ll_input_allgery)
    LinearLayout llInputAllergy;
    /**
     * Drives both validation and getAllergyStr. -1 blocks commit; 0 and 1 come from the yes/no
     * options; 2 means the adapter's list is sent.
     */
    private int allergyTag = -1; // 0 没有过敏史 1有自填的过敏史 2 选自定义列表

    @InjectView(R.id.ll_paste)
    LinearLayout llPaste;
    @InjectView(R.id.allergy_list)
    XListView allergyListView;

    private AllergyAdapter allergyAdapter;

    /**
     * 过敏史_保存
     */
    private void addAllergyToLocal() {
        // Rejects null text, empty text, and text that is empty after trimming; for example, "   "
        // fails the third check.
        if (edtAllergyHistory.getText() == null || TextUtils.isEmpty(edtAllergyHistory.getText().toString()) || TextUtils.isEmpty(edtAllergyHistory.getText().toString().trim())) {
            ToastUtil.longShow("请输入过敏史");
        } else {
            KeyboardUtils.hideSoftInput(this);
            // Duplicates are checked against the trimmed text, so "pollen " matches an existing
            // "pollen".
            if (isContainsInputAllergy(edtAllergyHistory.getText().toString().trim())) {
                ToastUtil.longShow("内容貌似重复了呢！");
            } else {
                allergyTag = 2;
                llInputAllergy.setVisibility(View.GONE);
                allergyListLine.setVisibility(View.GONE);
                rlAllergySave.setVisibility(View.GONE);
                AllergyInfo allergyInfo = new AllergyInfo();
                allergyInfo.allergyHistory = edtAllergyHistory.getText().toString().trim();
                // The new entry has an empty id and isLocal set to true, while entries loaded from
                // the server keep theirs. Both kinds end up in the JSON that getAllergyStr builds
                // from the adapter data.
                allergyInfo.id = "";
                allergyInfo.time = "刚刚填写";
                allergyInfo.isLocal = true;

                if (allergyAdapter != null) {
                    allergyAdapter.addAllergyInfo(allergyInfo);
                    allergyAdapter.notifyDataSetChanged();
                } else {
                    // When no adapter exists yet, a new adapter starts from this entry.
                    ArrayList<AllergyInfo> data = new ArrayList<>();
                    data.add(allergyInfo);
                    allergyAdapter = new AllergyAdapter(this, data);
                    allergyListView.setAdapter(allergyAdapter);
                }
                // Clears the input so the unsaved-entry check in isInputOk passes after a
                // successful save.
                edtAllergyHistory.setText("");
            }

        }

    }

    /**
     * 判断输入内容是否相同
     *
     * @param inputStr
     */
    private boolean isContainsInputAllergy(String inputStr) {
        inputStr = SimpleClinicStrUtils.cutFirstAndLastChar(inputStr);
        if (allergyAdapter != null && allergyAdapter.getData() != null && allergyAdapter.getData().size() > 0) {
            for (int i = 0; i < allergyAdapter.getData().size(); i++) {
                String existingStr = allergyAdapter.getData().get(i).allergyHistory;
                existingStr = SimpleClinicStrUtils.cutFirstAndLastChar(existingStr);
                if (inputStr.equalsIgnoreCase(existingStr)) {
                    return true;
                }
            }
        }
        return false;
    }

    @InjectView(R.id.ll_allergy_select)
    LinearLayout llAllergySelect;
    @InjectView(R.id.allergy_list_line)
    View allergyListLine;

    @InjectView(R.id.tv_allergy_save)
    TextView tvSaveAllergy;
    @InjectView(R.id.tv_allergy_add)
    TextView tvAllergyAdd;

    /**
     * 处理过敏史
     *
     * @param i 0 没有过敏史 1有过敏史
     */
    private void dealAllergy(int i) {
        allergyTag = i;
        switch (i) {
            case 0:// 选择了无过敏史
                ivTagNoHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                ivTagHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                edtAllergyHistory.clearFocus();
                llInputAllergy.setVisibility(View.GONE);
                break;
            case 1:// 选择了有过敏史
                ivTagHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_selected);
                ivTagNoHaveAllergy.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
                edtAllergyHistory.requestFocus();
                llInputAllergy.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @InjectView(R.id.view_allergy_margin_top)
    View viewAllergyMarginTop;

    private void voiceInput4Organ(EditText edOrgan) {
        KeyboardUtils.hideSoftInput(this);
        if (iFlyTekDialog4Organ == null) {
            iFlyTekDialog4Organ = new IFlyTekDialog(this, edOrgan);
        }
        iFlyTekDialog4Organ.beginListen();
    }

    @Override
    protected void init() {
        getExtras();
        ButterKnife.inject(this);
        initPatientInfo();


        // The picture fragment comes from the layout. MyPhotoData gives it the starting images,
        // converted from imgList by getImgByDto.
        imageFragment = (FragmentShowData) getFragmentById(R.id.fragment_choose_pictrue);
        imageFragment.setid("telconsulation");// 随便设一个标记值
        imageFragment.mIFragmentShowData = new MyPhotoData(getImgByDto(imgList));
        btnBack.setOnClickListener(this);
        btnCommit.setOnClickListener(this);
        btnVoiceInputAllergy.setOnClickListener(this);
        btnVoiceInputDesc.setOnClickListener(this);

        // An image inquiry hides the phone row, the description section and the picture section.
        // isInputOk also skips the phone and picture checks in that case.
        if (isImageInquiry) {
            layoutPhoneNum.setVisibility(View.GONE);
            lineBelowPhone.setVisibility(View.GONE);
            hiddenDiseaseLayout();
            hiddenChoosePicture();
        } else {
            layoutPhoneNum.setVisibility(View.VISIBLE);
            lineBelowPhone.setVisibility(View.VISIBLE);
            showDiseaseLayout();
            showChoosePicture();
        }
        // 是否显示孕周
        if (isShowGestation) {
            layoutIsGestation.setVisibility(View.VISIBLE);
        } else {
            layoutIsGestation.setVisibility(View.GONE);
        }
        //初始化是否怀孕
        resetRenShen();

        //过敏史的提示文字
        OrganAndAllergyHintUtils.setOrganHintText(this, edtAllergyHistory, "(必填)", "请认真填写过敏史，对医生的诊断开药至关重要");
        // 请求-是否有未支付订单
        requestGetUnPayClinicOrder();
    }

    /**
     * Clears the pregnancy choice and the week text so the form starts with nothing picked, which
     * checkGestationInput then requires the user to change.
     */
    private void resetRenShen() {
        isRenShen = 2;
        ivTagRenShen.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
        ivTagNoRenShen.setImageResource(R.drawable.ic_checkbox_guahao_unselected);
        edRenShenDate.setText("");
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Copies extras into fields. Missing strings come back null and missing booleans default to
     * false.
     */
    private void getExtras() {
        Intent intent = getIntent();
        patientName = intent.getStringExtra(KEY_PATIENT_NAME);
        patientPhone = intent.getStringExtra(KEY_PATIENT_PHONE);
        diseaseName = intent.getStringExtra(KEY_DISEASE_NAME);
        patientId = intent.getStringExtra(KEY_PATIENT_ID);
        spaceId = intent.getStringExtra(KEY_SPACE_ID);
        productId = intent.getStringExtra(KEY_PRODUCT_ID);
        type = intent.getStringExtra(KEY_TYPE);
        price = intent.getStringExtra(KEY_PRICE);
        isShowGestation = intent.getBooleanExtra(KEY_IS_SHOW_GESTATION, false);
        isImageInquiry = intent.getBooleanExtra(KEY_IS_IMAGE_INQUIRY, false);
        isSkinDepartment = intent.getBooleanExtra(KEY_IS_SKIN_DEPARTMENT, false);
    }

    /**
     * Phone is prefilled only outside image inquiry, where its row is visible.
     */
    private void initPatientInfo() {
        tvPatientName.setText(patientName);
        if (!isImageInquiry)
            edtPhoneNum.setText(patientPhone);
        edtDiseaseName.setText(diseaseName);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action_bar_left:
                finish();
                break;
            case R.id.btn_commit:
                commitClick();
                break;
            case R.id.iv_allergy_history_voice_icon:// 过敏史，语音输入
                voiceInput4AllergyHistory(edtAllergyHistory);
                break;
            case R.id.iv_disease_voice_icon:// 语音输入
                voiceInput4Other(edtDiseaseDesc);
                break;
        }
    }

    private void voiceInput4Other(EditText edtDiseaseDesc) {
        KeyboardUtils.hideSoftInput(this);
        if (iFlyTekDialog4Other == null) {
            iFlyTekDialog4Other = new IFlyTekDialog(this, edtDiseaseDesc);
        }
        iFlyTekDialog4Other.beginListen();
    }

    private void voiceInput4AllergyHistory(EditText et) {
        KeyboardUtils.hideSoftInput(this);
        if (iFlyTekDialog4AllergyHistory == null) {
            iFlyTekDialog4AllergyHistory = new IFlyTekDialog(this, et);
        }
        iFlyTekDialog4AllergyHistory.beginListen();
    }

    /**
     * Adapts a list of entities to the interface the picture fragment reads its starting data
     * from. getType returns a fixed constant, and initData hands back the list it was built with.
     */
    static class MyPhotoData implements FragmentShowData.IFragmentShowData {

        private ArrayList<? extends BaseEntity> list;

        public MyPhotoData(ArrayList<? extends BaseEntity> allList) {
            list = allList;
        }

        @Override
        public int getType() {
            return 56577;
        }

        @Override
        public ArrayList<BaseEntity> initData() {
            // The unchecked cast returns the same list object; no copy is made.
            return (ArrayList<BaseEntity>) list;
        }
    }


    @InjectView(R.id.tv_allergy_history_tip)
    TextView tvAllergyHistoryTip;
    @InjectView(R.id.tv_allergy_history)
    TextView tvAllergyHistory;
    private void showDiseaseLayout() {
        llPaste.setVisibility(View.VISIBLE);
        layoutTitleDiseaseDesc.setVisibility(View.VISIBLE);
        layoutDiseaseDesc.setVisibility(View.VISIBLE);
    }

    private void hiddenDiseaseLayout() {
        llPaste.setVisibility(View.GONE);
        layoutTitleDiseaseDesc.setVisibility(View.GONE);
        layoutDiseaseDesc.setVisibility(View.GONE);
    }

    private void showChoosePicture() {
        layoutChoosePicture.setVisibility(View.VISIBLE);
    }

    private void hiddenChoosePicture() {
        layoutChoosePicture.setVisibility(View.GONE);
    }

    /**
     * 封装是否显示等待dialog的过程
     */
    private void intAndShowLoading() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.getWaitDialog(this);// 初始化等待弹窗
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    // 隐藏等待Dialog
    private void hiddenLoading() {
        // Safe to call before any dialog exists; it does nothing then.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Submission happens only after all validation passes, and images are regrouped first so
     * commit sees the fragment's current pictures.
     */
    private void commitClick() {
        if (isInputOk()) {
            groupingImageList();
            commit();
        }
    }

    /**
     * 判断填写是否ok
     *
     * @return true-ok，false-输入有误
     */
    private boolean isInputOk() {
        if (!this.isImageInquiry && !isPhoneNumInputOk()) {
            ToastUtil.longShow("请输入11位手机号");
        } else if (!isDiseaseNameInputOk()) {
            ToastUtil.longShow("请输入疾病名称");
        } else if (!isObjectiveInputOk()) {
            ToastUtil.longShow("请选择问诊目的");
        } else if (!checkGestationInput()) {
            ToastUtil.longShow("请选择是否怀孕");
        } else if (isRenShen == 1 && (TextUtils.isEmpty(edRenShenDate.getText()) || TextUtils.isEmpty(edRenShenDate.getText().toString())
                || TextUtils.isEmpty(edRenShenDate.getText().toString().trim()))) {
            ToastUtil.longShow("请填写周数");
            return false;
        } else if (isRenShen == 1 && Integer.valueOf(edRenShenDate.getText().toString()) < 1) {
            ToastUtil.longShow("不能小于1呢，亲");
            return false;
        } else if (isRenShen == 1 && Integer.valueOf(edRenShenDate.getText().toString()) > 50) {
            ToastUtil.longShow("亲，大于50周建议去医院就诊哦");
            return false;
        } else if (allergyTag == -1) {
            ToastUtil.longShow("请选择是否有过敏史");
            return false;
        } else if (allergyTag == 1 && allergyTag != 2 && (TextUtils.isEmpty(edtAllergyHistory.getText())
                || TextUtils.isEmpty(edtAllergyHistory.getText().toString()) || TextUtils.isEmpty(edtAllergyHistory.getText().toString().toString().trim()))) {
            ToastUtil.longShow("请输入过敏史");
            return false;
        } else if (allergyTag == 2 && llInputAllergy.getVisibility() == View.VISIBLE && (!TextUtils.isEmpty(edtAllergyHistory.getText())
                && !TextUtils.isEmpty(edtAllergyHistory.getText().toString().trim()))) {
            ToastUtil.longShow("您还有未保存的过敏史信息哦~");
            return false;
        } else if (isSkinDepartment && !this.isImageInquiry && !isImageInputOk()) {
            ToastUtil.customRectangleShow(getString(R.string.onlineprescribe_photo_tip));
            return false;
        } else {
            return true;
        }
        return false;
    }

    private boolean isPhoneNumInputOk() {
        // Counts characters only: any 11-character entry passes, and "1380013800" (10 characters)
        // fails.
        return edtPhoneNum.getText().length() == 11;
    }

    private boolean isDiseaseNameInputOk() {
        return edtDiseaseName.getText().length() > 0;
    }

    /**
     * 获取 问诊目的选择框 判断是否有选中一个或者多个
     *
     * @return true-有选，false-没选
     */
    private boolean isObjectiveInputOk() {
        if (checkboxRecipe.isChecked() || checkboxOperation.isChecked() || checkboxDiagnose.isChecked() || checkboxOtherObjective.isChecked()) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 是否怀孕的判定
     *
     * @return true 满足
     */
    private boolean checkGestationInput() {
        boolean visible = layoutIsGestation.getVisibility() == View.VISIBLE ? true : false;
        if (visible && isRenShen == 2) {// 可见且 未填写是否怀孕
            return false;
        } else {
            return true;
        }
    }

    /**
     * Reads the image count from the fragment tagged "FragmentShowData"; a count of zero fails.
     */
    private boolean isImageInputOk() {
        int size = FragmentShowData.getListSize(getSupportFragmentManager(), "FragmentShowData");
        if (size > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 获得fragment中的图片列表（已经上传到服务器的数据和本地待上传的数据列表）
     */
    public void groupingImageList() {
        // Items with a server_id are already uploaded and go to resultList. The others wait in
        // uploadList. Both lists are rebuilt on each call, so pressing commit again does not
        // append the same items a second time.
        resultList.clear();
        uploadList.clear();
        List<BaseEntity> list2 = FragmentShowData.getListData(getSupportFragmentManager(), "FragmentShowData");
        // Swaps imgList for the fragment's list only when the contents differ.
        if (!imgList.equals(list2)) {
            imgList = (ArrayList<BaseEntity>) list2;
        }
        for (BaseEntity item : list2) {
            if (!TextUtils.isEmpty(item.server_id)) {
                resultList.add(item);
            } else {
                uploadList.add(item);
            }
        }
    }

    /**
     * 问诊目的 选项
     * <p/>
     * 依次拼接勾选的拿药事宜、治疗方式、诊断疑问，以;分隔，末尾加。
     *
     * @return
     */
    private String getClinicDest() {
        StringBuffer sb = new StringBuffer();
        if (checkboxRecipe.isChecked()) {
            sb.append(checkboxRecipe.getText());
        }
        if (checkboxOperation.isChecked()) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(checkboxOperation.getText());
        }
        if (checkboxDiagnose.isChecked()) {
            if (sb.length() > 0) {
                sb.append(";");
            }
            sb.append(checkboxDiagnose.getText());
        }
        if (sb.length() > 0) {
            sb.append("。");
        }

        return sb.toString();
    }


    /**
     * 提交
     */
    private void commit() {
        if (NetWorkUtils.checkNetWork()) {
            if (getUploadFileListSize() > 0) {
                uploadImageResorce();
            } else {
                mProgressDialog.showDialog(this, getString(R.string.tel_submit_tip));
                mProgressDialog.setStepLong(2);
                mProgressDialog.setmProgress(10);
                mProgressDialog.setmProgress(99);
                commitRequest();
            }
        }
    }

    /**
     * 计算上传文件列表长度
     *
     * @return
     */
    public int getUploadFileListSize() {
        // Counts uploadList entries that have no server_id. Right after groupingImageList this
        // equals uploadList.size(), since only id-less items go there.
        int result = 0;
        for (BaseEntity baseEntity : uploadList) {
            if (TextUtils.isEmpty(baseEntity.server_id)) {
                result++;
            }
        }
        return result;
    }

    /**
     * 得到以逗号分隔的附件id
     */
    public String getAttachmentIds() {
        // Joins resultList server_ids with commas and drops the trailing comma; for example, ids
        // "a" and "b" give "a,b", and an empty list gives "".
        StringBuilder sb = new StringBuilder();
        for (BaseEntity baseEntity : resultList) {
            if (!TextUtils.isEmpty(baseEntity.server_id)) {
                sb.append(baseEntity.server_id).append(",");
            }
        }
        return sb.toString().length() > 0 ? sb.substring(0, sb.length() - 1) : "";

    }

    public void commitRequest() {
        // Builds the order from the current field values, not the original extras, and queues it
        // on the shared API helper. Phone and disease name are also written back to the fields.
        String progress = getAttachmentIds();
        String clinicDest = getClinicDest();
        patientPhone = edtPhoneNum.getText().toString();
        diseaseName = edtDiseaseName.getText().toString();
        SimpleRecipeOrderSubmitApi.SimpleRecipeOrderParams params = new SimpleRecipeOrderSubmitApi.SimpleRecipeOrderParams();
        params.spaceId = spaceId;
        params.patientId = patientId;
        params.patientName = patientName;
        params.productId = productId;
        params.phone = patientPhone;
        params.diseaseName = diseaseName;
        params.allergy = getAllergyStr();
        params.diseaseDesc = edtDiseaseDesc.getText().toString();
        params.clinicDest = clinicDest;
        params.attachmentIds = progress;
        params.type = type;
        params.price = price;
        params.isGestation = getRenShenStr();

        SimpleRecipeOrderSubmitApi api = new SimpleRecipeOrderSubmitApi(this, params);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    /**
     * Keeps the total order id from the submit response, then asks for the payment summary of that
     * order.
     */
    public void requestSuccess(PatientRecipeOrderSubmitEntity entity) {
        orderId = entity.content.totalOrderId;
        getPayMsg();

    }

    /**
     * 是否怀孕
     *
     * @return
     */
    private String getRenShenStr() {

        // Turns the choice into text: 0 gives the fixed not-pregnant text, 1 wraps the typed weeks
        // (for example, "12" becomes "孕12周"), and 2 gives "".
        return isRenShen == 0 ? "未怀孕" : isRenShen == 1 ? "孕" + edRenShenDate.getText().toString() + "周" : "";
    }

    public void requestError(String errorMessage) {
        mProgressDialog.dismiss();
        ToastUtil.longShow(errorMessage);
    }

    /**
     * 获取过敏史的json字串
     *
     * @return 过敏史json，自填或无过敏史时id和time传空
     */
    private String getAllergyStr() {
        String finalStr;
        if (allergyTag == 1) {// 用户自己填写过敏史
            ArrayList<AllergyInfo> list = new ArrayList<AllergyInfo>();
            AllergyInfo info = new AllergyInfo();
            info.id = "";
            info.allergyHistory = edtAllergyHistory.getText().toString().trim();
            info.time = "";
            list.add(0, info);
            Gson gson = new Gson();
            finalStr = gson.toJson(list);
        } else if (allergyTag == 0) {// 没有过敏史
            ArrayList<AllergyInfo> list = new ArrayList<AllergyInfo>();
            AllergyInfo info = new AllergyInfo();
            info.id = "";
            info.allergyHistory = "无";
            info.time = "";
            list.add(info);
            Gson gson = new Gson();
            finalStr = gson.toJson(list);
        } else {
            Gson gson = new Gson();
            finalStr = gson.toJson(allergyAdapter.getData());
        }
        return finalStr;
    }

    private void uploadImageResorce() {
        // Progress runs from 10, through per-item steps, to 90 before the order is sent. The step
        // is an integer: with 3 pending images, 80 / 3 gives 26.
        mProgressDialog.showDialog(this, getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        mProgressDialog.setmProgress(80 / uploadList.size());
        UploadResManager urm = new UploadResManager();
        UploadManager um = new UploadManager(new UploadManager.UploadRequest() {

            @Override
            public void onError() {
                mProgressDialog.dismiss();
                showUploadFailDialog();
            }

            @Override
            public void onSuccess(List<BaseEntity> result, int position) {
                // Each success result is matched back to its uploadList item by url. The matched
                // item receives the server_id and joins resultList, which getAttachmentIds reads.
                for (BaseEntity item : uploadList) {
                    if (!TextUtils.isEmpty(result.get(position).server_id) && item.url.equals(result.get(position).url)) {
                        item.server_id = result.get(position).server_id;
                        resultList.add(item);
                    }
                }
            }

            @Override
            public void onNext(int position) {
                // Scales the finished count into the 80-point band; for example, position 2 of 4
                // gives 40.
                mProgressDialog.setmProgress(position * 80 / uploadList.size());
            }

            @Override
            public void onComplete() {
                // After all uploads finish, the order goes out with the ids collected in
                // onSuccess.
                mProgressDialog.setmProgress(90);
                mProgressDialog.setStepLong(2);
                commitRequest();
            }
        }, uploadList, urm);
        urm.upload(um);
    }

    public void showUploadFailDialog() {
        // Builds a new dialog only when none is showing, so repeated failures do not stack
        // dialogs. The retry button restarts commit with the current lists.
        if (mFailureDialog == null || !mFailureDialog.isShowing()) {
            mFailureDialog = new GeneralDialog(this).builder().setMsg("是否重新提交").setTitle("申请提交失败").setCancelableOnTouchOutside(false).setPositiveButton("重新提交", new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    commit();
                }
            }).setNegativeButton("关闭", new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                }
            });
            mFailureDialog.show();
        }
    }

    /**
     * Turns each entity into a PhotoEntity for the fragment. URLs starting with "http" fill both
     * thumbnailUrl and net_url; any other URL is kept as a local url.
     */
    public ArrayList<PhotoEntity> getImgByDto(ArrayList<BaseEntity> imgList2) {
        ArrayList<PhotoEntity> imgresult = new ArrayList<>();
        for (BaseEntity bd : imgList2) {
            PhotoEntity photoEntity = new PhotoEntity();
            String url = bd.url;

            if (bd.getUrl().startsWith("http")) {
                photoEntity.thumbnailUrl = url;
                photoEntity.net_url = url;
            } else {
                photoEntity.url = url;
            }
            imgresult.add(photoEntity);
        }
        return imgresult;
    }

    private void getPayMsg() {
        // Without a connection the progress dialog closes and a toast appears; the order already
        // submitted stays unpaid.
        if (!NetWorkUtils.isNetworkConnected()) {
            mProgressDialog.dismiss();
            ToastUtil.longShow(R.string.no_internet);
        } else {
            BaseAPI baseAPI = new BaseAPI(new AbsAPIRequest() {

                @Override
                public String getApi() {
                    return "patientrecipe_orderAbstract";
                }

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    // The current user's id and the orderId saved by requestSuccess form the
                    // request.
                    map.put("userId", "" + User.newInstance().getUserId());
                    map.put("orderId", orderId);
                    return map;
                }

            }, new AbsAPIResponse<GetOrderPayMsgEntity>() {

                @Override
                public void onSuccess(GetOrderPayMsgEntity responseData) {
                    // Skips the dialog and the pay screen if the activity is already finishing.
                    if (!SimpleFillingInformationActivity.this.isFinishing()) {
                        mProgressDialog.dismiss();
                        gotoPay(responseData);
                    }
                }

                @Override
                public void onError(int rCode, String rMessage) {
                    mProgressDialog.dismiss();
                    ToastUtil.longShow(rMessage);
                }

                @Override
                public Class<GetOrderPayMsgEntity> getClazz() {
                    return GetOrderPayMsgEntity.class;
                }

            });
            HelperFactory.getInstance().getAPIHelper().putAPI(baseAPI);
        }
    }

    /**
     * Passes the order summary to the pay screen as extras. Price and pay time go through lenient
     * parsers, so malformed numbers become 0.
     */
    private void gotoPay(GetOrderPayMsgEntity entity) {

        Intent intent = new Intent(this, CommonPayActivity.class);
        intent.putExtra("OrderNumber", entity.content.getTotalOrderId());
        intent.putExtra("OrderName", entity.content.getOrderName());
        intent.putExtra("ServiceType", entity.content.getOrderType());
        intent.putExtra("DrName", entity.content.doctorName);
        intent.putExtra("TotalPayment", stringParseDouble(entity.content.price));
        intent.putExtra("PayTime", stringParseLong(entity.content.getMaxPayTime()));
        intent.putExtra("ClassName", entity.content.className);// 小套餐类型名字
        intent.putExtra("Instruction", entity.content.getRemind());
        startActivityForResult(intent, REQUEST_CODE_PAY);
    }

    /**
     * Returns the parsed value, or 0.0 when the text is not a number; for example, "12.5" gives
     * 12.5 and "abc" gives 0.0.
     */
    private double stringParseDouble(String price) {
        double result = 0.0;
        try {
            result = Double.parseDouble(price);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    /**
     * Same lenient parsing for longs; for example, "600" gives 600 and "x" gives 0.
     */
    private long stringParseLong(String price) {
        long result = 0;
        try {
            result = Long.parseLong(price);
        } catch (NumberFormatException e) {
        }
        return result;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 289 && data != null) {
            ArrayList<PhotoEntity> selected = (ArrayList<PhotoEntity>) data.getSerializableExtra("photos");
            String pageSource = data.getStringExtra("pageSource");
            EventBus.getDefault().post(new PhotoCallBack(selected, pageSource));
        } else if (requestCode == 17 && data != null) {
            String pageSource = data.getStringExtra("flag");
            ArrayList<PhotoEntity> selected = (ArrayList<PhotoEntity>) data.getSerializableExtra("selected_photos");
            EventBus.getDefault().post(new PhotoCallBack(selected, pageSource));
        } else if (REQUEST_CODE_PAY == requestCode) {
            String totalOrderId = data.getStringExtra("STRING_RESULT");
            int orderType = 0;
            if (TextUtils.equals("VIDEO", type)) {
                // 视频图文
                orderType = 3;
            } else if (TextUtils.equals("TEL", type)) {
                // 新的电话问诊
                orderType = 2;
            } else if (TextUtils.equals("FLOW", type)) {
                // 套餐
                orderType = 1;
            }
            if (1 == resultCode) {
                PayResultActivity.startActivity(this, totalOrderId, orderType);
                setResult(RESULT_OK);
                finish();
            } else {
                // 订单列表
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("target_activity", 22);
                intent.putExtra("isOrderList", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                MyOrderIntegrateV2Activity.startActivity(this, "");
                if (orderType == 0) {
                    MyPrescribeListActivity.startActivity(this);
                }
                // 进入该未支付订单详情
                OrderDetailActivity.startActivity(this, totalOrderId, orderType);
                setResult(RESULT_OK);
                finish();
            }
        }
    }


    /**
     * Runs only with a patientId. Without one, no wait dialog appears, and since the allergy list
     * is loaded from unpayOrderSuccess, that list is not requested either.
     */
    private void requestGetUnPayClinicOrder() {
        if (!TextUtils.isEmpty(patientId)) {
            // 显示等待框
            intAndShowLoading();
            // 请求-是否有未支付订单
            GetUnPayClinicOrderApiUltra getUnPayClinicOrderApiUltra = new GetUnPayClinicOrderApiUltra(this, spaceId, patientId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getUnPayClinicOrderApiUltra);
        }
    }


    /**
     * 处理过敏史相关的view
     *
     * @param getAllergyListResopnseEntity
     */
    private void dealAllergyViews(GetAllergyListResopnseEntity getAllergyListResopnseEntity) {
        llAllergyInfo.setVisibility(View.VISIBLE);
        viewAllergyMarginTop.setVisibility(View.VISIBLE);
        if (getAllergyListResopnseEntity.content != null && getAllergyListResopnseEntity.content.size() > 0) {
            allergyTag = 2;
            llInputAllergy.setVisibility(View.GONE);
            rlAllergySave.setVisibility(View.GONE);
            tvAllergyAdd.setVisibility(View.VISIBLE);
            llAllergySelect.setVisibility(View.GONE);
            tvAllergyHistoryTip.setVisibility(View.GONE);
            tvAllergyHistory.setText("过敏史");
            allergyListView.setVisibility(View.VISIBLE);
            allergyAdapter = new AllergyAdapter(this, getAllergyListResopnseEntity.content);
            allergyListView.setAdapter(allergyAdapter);
        } else {
            allergyTag = -1;
            llInputAllergy.setVisibility(View.GONE);
            rlAllergySave.setVisibility(View.GONE);
            llAllergySelect.setVisibility(View.VISIBLE);
            tvAllergyHistoryTip.setVisibility(View.VISIBLE);
            tvAllergyHistory.setText("是否有过敏史？");
            tvAllergyAdd.setVisibility(View.GONE);
            allergyListView.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the wait dialog, warns about an unpaid order if there is one, and then loads the
     * allergy list either way.
     */
    public void unpayOrderSuccess(UnPayClinicOrderResponse response) {
        // 隐藏加载弹窗
        hiddenLoading();
        if (response.getContent().hasUnPayClinicOrder()) {
            showUnPayClinicOrderDialog(response);
        }
        getAllergyListData();
    }

    /**
     * Shows a shared loading dialog while the list loads and dismisses it on both success and
     * error. A null success body leaves the allergy views unchanged.
     */
    private void getAllergyListData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
        } else {
            LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "加载中");
            GetAllergyListApi.GetAllergyListApiRequest request = new GetAllergyListApi.GetAllergyListApiRequest() {

                @Override
                public String getPatientId() {
                    return patientId;
                }
            };

            GetAllergyListApi.GetAllergyListApiResponse response = new GetAllergyListApi.GetAllergyListApiResponse() {


                @Override
                public void onSuccess(GetAllergyListResopnseEntity getAllergyListResopnseEntity) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    if (getAllergyListResopnseEntity != null) {
                        // 处理过敏史界面
                        dealAllergyViews(getAllergyListResopnseEntity);
                    }

                }

                @Override
                public void onError(int errorCode, String msg) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    ToastUtil.longShow(msg);
                }
            };

            GetAllergyListApi getAllergyListApi = new GetAllergyListApi(request, response);
            HelperFactory.getInstance().getAPIHelper().putAPI(getAllergyListApi);
        }
    }

    /**
     * Only hides the wait dialog. The allergy list is not requested on this path.
     */
    public void unpayOrderFailed() {
        hiddenLoading();
    }

    /**
     * Falls back to a fixed message when the server gives none. The right button opens the
     * existing order's detail and closes this screen; the back key also closes the screen instead
     * of just the dialog.
     */
    private void showUnPayClinicOrderDialog(final UnPayClinicOrderResponse response) {
        String msg = response.getContent().getMsg();
        if (TextUtils.isEmpty(msg)) {
            msg = "若病情有变化或者问诊方式有变化，可点击“提交新订单”，同时旧订单将被取消。";
        }
        Dialog mPayDialog = DialogUtils.get2BtnDialog(this, "已存在未支付的订单!", msg, "提交新订单", "查看已有订单", new DialogUtils.OnDialogButtonsClickListener() {

            @Override
            public void onLeftClick() {

            }

            @Override
            public void onRightClick() {
                OrderDetailActivity.startActivity(SimpleFillingInformationActivity.this, response.getContent().getUnPayClinicOrderId());
                SimpleFillingInformationActivity.this.finish();
            }
        });
        mPayDialog.setCanceledOnTouchOutside(false);// 对话框是否可以被取消
        mPayDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        finish();
                        return true;
                }
                return false;
            }
        });
        mPayDialog.show();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        UtilLog.i("---->dispatchTouchEvent");
        // Only a finger-down event is checked. If it lands outside the focused EditText while the
        // keyboard is up, the keyboard is hidden; the event is always passed on.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();// 得到当前页面的焦点,ps:有输入框的页面焦点一般会被输入框占据
            if (isShouldHideSoftInput(v, ev)) { // 判断用户点击的是否是输入框以外的区域
                if (KeyboardUtils.isActive(this)) { // 判断键盘是否处于弹出状态
                    UtilLog.i("---->点击空白处，隐藏键盘");
                    KeyboardUtils.hide(this);  // 收起键盘
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean isShouldHideSoftInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            int left = l[0],
                    top = l[1],
                    right = left + v.getWidth(),
                    bootom = top + v.getHeight();
            // 判断点击位置是否在输入框内，在控件外返回true，在控件内返回false
            if (event.getX() > left && event.getY() > top && event.getX() < right && event.getY() < bootom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }
}
