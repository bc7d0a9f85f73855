/*
 * Runs the form for booking a surgery appointment: the user picks a patient on another screen,
 * then fills in phone, city, diseases, a condition description, images, a referring hospital, a
 * preferred destination and optional other conditions. onViewCreated sets up the views and loads
 * the form template and the user's saved attachments. onResume copies patient data from the shared
 * OrderDetailInfoDto and reloads the disease lists when the patient changes. Every edit calls
 * refreshSubmitStatus, which recomputes isCanSubmit. Submitting runs checkSubmitInfo, startUpload,
 * uploadResorce, commitInfoToWeb and requestPayInfo in that order, and onActivityResult handles
 * the payment result, while isSubmiting blocks a second submit until one of these steps stops.
 */
package com.selvotec.shoushudan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.GsonUtil;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadManager;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.AddPhotoFragment;
import com.selvotec.android.base.components.resource.photoRes.UploadImageFragment;
import com.selvotec.android.base.components.resource.photoRes.UploadImageFragmentShell;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.NumberUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.netconsult.DiseaseDescHistoryActivity;
import com.selvotec.biz.netconsult.entity.DiseaseDescEntity;
import com.selvotec.biz.netconsult.entity.DiseaseDescListEntity;
import com.selvotec.biz.netconsult.widget.CloseableByLineLayout;
import com.selvotec.biz.netconsult.widget.EditTextDialog;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.privatehospital.PatientListActivity;
import com.selvotec.biz.privatehospital.entity.OrderDetailInfoDto;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.track.TechTrack;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.biz.vip.order.LocationSelectDialog;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.shoushudan.adapter.SurgeryOtherConditionAdapter;
import com.selvotec.shoushudan.entity.GetOrderInfoEntity;
import com.selvotec.shoushudan.entity.GetTableInfoEntity;
import com.selvotec.shoushudan.entity.SubmitTableInfoEntity;

import de.greenrobot.event.EventBus;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 预约手术填写表单页面
 */

public class SurgeryAppointmentFillTableActivity extends BaseActivity implements
        UploadImageFragment.IFragmentShowData {
    @InjectView(R.id.tv_notice)
    TextView tvNotice;
    @InjectView(R.id.rl_select_name)
    RelativeLayout rlSelectName;
    @InjectView(R.id.tv_select_name)
    TextView tvSelectName;
    @InjectView(R.id.tv_name)
    TextView tvName;
    @InjectView(R.id.tv_phone)
    TextView tvPhone;
    @InjectView(R.id.et_phone)
    EditText etPhone;
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.tv_select_city)
    TextView tvSelectCity;
    @InjectView(R.id.iv_select_city)
    ImageView ivSelectCity;
    @InjectView(R.id.tv_disease_condition)
    TextView tvDiseaseCondition;
    @InjectView(R.id.iv_arrow)
    ImageView ivArrow;
    /**
     * Shows mDiseaseList through mAdapter. It is made visible whenever diseases are loaded or the
     * list is rebuilt for a new patient.
     */
    @InjectView(R.id.disease_container)
    CloseableByLineLayout diseaseContainer;
    @InjectView(R.id.add_new_disease)
    TextView tvAddNewDisease;
    @InjectView(R.id.disease_detail)
    EditText etDiseaseDetail;
    /**
     * Shows the trimmed character count against DISEASE_DETAILO_LIMIT, and is rewritten on every
     * text change in etDiseaseDetail.
     */
    @InjectView(R.id.tv_disease_detail_count)
    TextView tvDiseaseDetailCount;
    @InjectView(R.id.iv_disease_detail_voice)
    ImageView ivDiseaseDetailVoice;
    @InjectView(R.id.tv_into_net_album)
    TextView tvIntoNetAlbum;
    @InjectView(R.id.tv_import_condition)
    TextView tvImportCondition;
    @InjectView(R.id.tv_expense_title)
    TextView tvExpenseTitle;


    @InjectView(R.id.et_refer_hospital)
    EditText etReferHospital;
    /**
     * The three destination checkboxes are made non-clickable in initPreferHospitalView and are
     * toggled only through their enclosing rows in onViewClicked, so each whole row acts as the
     * touch target.
     */
    @InjectView(R.id.cb_invite_doctor)
    CheckBox cbInviteDoctor;
    @InjectView(R.id.rl_invite_doctor)
    RelativeLayout rlInviteDoctor;
    @InjectView(R.id.tv_invite_doctor_tip)
    TextView tvInviteDoctorTip;
    @InjectView(R.id.cb_go_hospital)
    CheckBox cbGoHospital;
    @InjectView(R.id.rl_go_hospital)
    RelativeLayout rlGoHospital;
    @InjectView(R.id.tv_go_hospital_tip)
    TextView tvGoHospitalTip;
    @InjectView(R.id.cb_both_will_do)
    CheckBox cbBothWillDo;
    @InjectView(R.id.rl_both_will_do)
    RelativeLayout rlBothWillDo;


    @InjectView(R.id.tv_expense)
    TextView tvExpense;
    @InjectView(R.id.tv_submit)
    TextView tvSubmit;
    @InjectView(R.id.tv_below_hint)
    TextView tvBelowHint;
    @InjectView(R.id.layout_bottom_hint)
    LinearLayout layoutBottomHint;

    @InjectView(R.id.tv_refer_hospital)
    TextView tvReferHospital;
    /**
     * Filled by surgeryOtherConditionAdapter once the template arrives. Its check states line up
     * by index with contentEntity.otherCondition.
     */
    @InjectView(R.id.gv_other_condition)
    XGridView gvOtherCondition;
    @InjectView(R.id.et_other_condition)
    EditText etOtherCondition;
    @InjectView(R.id.tv_invite_doctor)
    TextView tvInviteDoctor;
    @InjectView(R.id.tv_go_hospital)
    TextView tvGoHospital;
    @InjectView(R.id.tv_both_will_do)
    TextView tvBothWillDo;

    /**
     * 临时变量
     */
    private ArrayList<BaseEntity> baseEntities;
    /**
     * Copied from orderDetailInfoDto in onResume and empty until a patient has been chosen.
     * Importing a history description, both disease requests and the submit all need it to be
     * non-empty.
     */
    private String patientId;

    /**
     * The shared instance from OrderDetailInfoDto.getInstance(). onResume reads patient, phone and
     * city from it, onPause writes the phone back, and the back dialog compares against it.
     */
    private OrderDetailInfoDto orderDetailInfoDto;

    /**
     * Recomputed by refreshSubmitStatus after every edit. The submit click reads it instead of
     * re-validating the fields itself.
     */
    private boolean isCanSubmit = false;
    private IFlyTekDialog iFlyTekDialogDiseaseDetail;
    /**
     * Found in the layout by initPreSurgeryView. Its getListData() is the only source of the
     * images that are counted, uploaded and turned into attachment ids.
     */
    private UploadImageFragmentShell mUploadImageFragmentShell;


    /**
     * 就诊疾病
     */
    private CloseableByLineLayout.SimpleAdapter mAdapter;
    /**
     * Created on first use in showAddDiseaseDialog and reused afterwards, so its save callback is
     * set only once.
     */
    private EditTextDialog addDiseaseDialog;

    /**
     * Maximum length of the condition description. The counter, CustomLengthFilter and
     * checkDiseaseDetail all use this same value.
     */
    private final int DISEASE_DETAILO_LIMIT = 2000;// 病情主诉长度>2000字，不允许提交

    /**
     * Template content from the surgerySubmitList request. commitInfoToWeb maps checked adapter
     * positions to entries of its otherCondition list by index.
     */
    private GetTableInfoEntity.ContentEntity contentEntity;

    /**
     * Passed as the type to the upload fragment shell in initPreSurgeryView.
     */
    public static final String SURGERY_APPOINTMENT = "SurgeryAppointmentFillTableActivity";
    private AddPhotoFragment mAddPhotoFragment;

    /**
     * 城市选择框当前选中的位置
     */
    private int mCurrentProvincePosition = 0;
    /**
     * The last confirmed picker positions, reused as the starting item when the city dialog
     * reopens. The pair (0, 0) is treated as no city chosen.
     */
    private int mCurrentCityPosition = 0;

    /**
     * Gson-shaped body of the netcase_getPatientDiseaseList response, holding the patient's known
     * diseases.
     */
    public static final class Content {

        public ArrayList<Disease> diseaseList;
    }

    /**
     * Response wrapper for requestDiseaseList. It is cast from the generic ResponseEntity in the
     * callback.
     */
    public static final class Data extends ResponseEntity {

        Content content;
    }

    /**
     * 疾病的实体
     */
    public static final class Disease implements Serializable {
        public String id;
        public String diseaseName;
        public boolean mIsSelect;
    }

    /**
     * View holder for one disease row in diseaseContainer. It is stored as the row view's tag so
     * recycled rows rebind instead of re-injecting views.
     */
    final class ItemHolder {
        @InjectView(R.id.cb_disease)
        TextView checkBox;
        @InjectView(R.id.btn_del_divider)
        View divider;
        @InjectView(R.id.btn_del)
        View buttonDel;
        @InjectView(R.id.tv_disease)
        TextView textView;

        Disease data;

        public ItemHolder(View itemView) {
            ButterKnife.inject(this, itemView);
        }

        /**
         * Rebinds a recycled row to a new Disease. Only user-added entries (empty id) get the
         * delete button, so diseases from the server cannot be removed here.
         */
        public void setData(Disease newData) {
            this.data = newData;
            if (TextUtils.isEmpty(data.id) || data.id.length() == 0) {
                showDel();
            } else {
                hideDel();
            }

            textView.setText(data.diseaseName);
            checkBox.setSelected(data.mIsSelect);
        }

        /**
         * Tapping either the name or the check mark flips the entry's mIsSelect. Because the
         * Disease object itself is changed, the state survives adapter refreshes, and
         * refreshSubmitStatus runs because at least one selected disease is needed to submit.
         */
        @OnClick({R.id.tv_disease, R.id.cb_disease})
        void onSelectClick(View view) {
            this.data.mIsSelect = !this.data.mIsSelect;
            checkBox.setSelected(this.data.mIsSelect);
            UtilLog.d("hzc", "after onSelectClick " + this.data.mIsSelect);
            refreshSubmitStatus();
        }

        /**
         * Asks for confirmation before removal. Only the right button deletes, and the left button
         * just closes the dialog.
         */
        @OnClick(R.id.btn_del)
        void onDelClick(View v) {
            DialogUtils.get2BtnDialog(v.getContext(), "确定要删除吗？", "",
                    "不删了", "删除", new DialogUtils.OnDialogButtonsClickListener() {
                        @Override
                        public void onLeftClick() {

                        }

                        @Override
                        public void onRightClick() {
                            // Disease does not override equals, so both removals match this exact
                            // object, not another entry with the same name. Removing it from
                            // mNewlyAddDiseaseList too keeps it from being restored when the list
                            // is rebuilt for a new patient or on reload.
                            mDiseaseList.remove(ItemHolder.this.data);
                            if (mNewlyAddDiseaseList != null && mNewlyAddDiseaseList.contains(ItemHolder.this.data)) {
                                mNewlyAddDiseaseList.remove(ItemHolder.this.data);
                            }
                            mAdapter.notifyDataSetChanged();
                            refreshSubmitStatus();
                        }
                    }).show();
        }

        public void showDel() {
            divider.setVisibility(View.VISIBLE);
            buttonDel.setVisibility(View.VISIBLE);
        }

        public void hideDel() {
            divider.setVisibility(View.GONE);
            buttonDel.setVisibility(View.GONE);
        }

        public void updateSelectedStatus(boolean isSelected) {
            checkBox.setSelected(isSelected);
        }
    }

    /**
     * The rows shown in diseaseContainer. On a patient change or reload it is rebuilt as the
     * user-added entries followed by the server entries that requestDiseaseList appends.
     */
    private List<Disease> mDiseaseList = new ArrayList<>();
    /**
     * User-added diseases, kept across patient changes and reloads. Each one is also in
     * mDiseaseList, and both hold the same objects so a selection change shows in both.
     */
    private List<Disease> mNewlyAddDiseaseList = new ArrayList<>();

    private SurgeryOtherConditionAdapter surgeryOtherConditionAdapter;

    /**
     * Cleared and refilled with the selected disease names on each commitInfoToWeb, then sent as
     * JSON.
     */
    private List<String> submitDiseaseNameArr = new ArrayList<String>();
    private ProgressDialog mProgressDialog;

    private String diseaseDetail;
    public String schedule;

    /**
     * Request code for DiseaseDescHistoryActivity. Its result text is appended to the condition
     * description in onActivityResult.
     */
    public static final int REQUEST_IMPORT_DISEASE = 101;
    public static final int REQUEST_PAY = 1006;

    /**
     * Filled by requestHistoryDiseaseList and passed as an extra when the import screen opens.
     */
    private ArrayList<DiseaseDescEntity> historyDiseaseArrayList;
    /**
     * User id saved in SharedPreferences by the previous onResume. It is read before onResume
     * overwrites it, so showBackConfirmDialog can tell that the account changed since that visit.
     */
    private String previousUser;//上一次进入本页面的用户

    /**
     * The spaceId extra is read back in onViewCreated and sent with the template,
     * returning-patient and submit requests.
     */
    public static void startActivity(Activity activity, String spaceId) {
        Intent i = new Intent(activity, SurgeryAppointmentFillTableActivity.class);
        i.putExtra("spaceId", spaceId);
        activity.startActivity(i);
    }

    private String spaceId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_surgery_fill_table;
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("预约手术");
    }

    @Override
    protected void onViewCreated(View v) {
        ButterKnife.inject(this, v);
        spaceId = getIntent().getStringExtra("spaceId");
        baseEntities = new ArrayList<>();
        orderDetailInfoDto = OrderDetailInfoDto.getInstance();

        initPatientInfoView();
        initDiagnoseView();
        initConditionView();
        initPreSurgeryView();
        initPreferHospitalView();

        requestTableInfo();
        requestHistoryUploadList();//常用资料
    }

    /**
     * Only the phone field needs a watcher here. Each change recomputes the submit state, since a
     * non-blank phone is required.
     */
    private void initPatientInfoView() {
        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitStatus();
            }
        });
    }


    private void initDiagnoseView() {
        // The adapter is built only once. Its counts and items are read live from mDiseaseList, so
        // later changes need only notifyDataSetChanged.
        if (mAdapter == null) {
            mAdapter = new CloseableByLineLayout.SimpleAdapter() {
                @Override
                public int getContentTextId() {
                    return R.id.tv_disease;
                }

                @Override
                public int getBottomLineId() {
                    return com.fenratia.zhumu.R.id.divider;
                }

                @Override
                public int getCount() {
                    return mDiseaseList.size();
                }

                @Override
                public Object getItem(int position) {
                    return mDiseaseList == null ? null : mDiseaseList.get(position);
                }

                @Override
                public long getItemId(int position) {
                    return 0;
                }

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    if (convertView == null) {
                        convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_net_consult_submit_disease, parent, false);
                        ItemHolder itemHolder = new ItemHolder(convertView);
                        convertView.setTag(itemHolder);
                    }

                    Disease item = (Disease) getItem(position);
                    ItemHolder holder = (ItemHolder) convertView.getTag();
                    holder.setData(item);

                    return convertView;
                }
            };
        }

        // Sets up the container before attaching the adapter: rows are single-line and the
        // close-line number is 3.
        diseaseContainer.setItemSingleLine(true);
        diseaseContainer.setCloseLineNumber(3);
        diseaseContainer.setAdapter(mAdapter);
    }

    private void initConditionView() {
        // 添加竖直滑动
        etDiseaseDetail.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Disallow the touch request for parent scroll on touch of child view
                v.getParent().requestDisallowInterceptTouchEvent(true);
                return false;
            }
        });

        // 已经输入的字符数统计
        final CustomLengthFilter customLengthFilter = new CustomLengthFilter(DISEASE_DETAILO_LIMIT);
        NoEmojiFilter noEmojiFilter = new NoEmojiFilter();
        // Filters run in array order, so the emoji filter goes first. When it rejects the input by
        // returning an empty string, CustomLengthFilter then sees zero new characters and lets
        // that through.
        etDiseaseDetail.setFilters(new InputFilter[]{noEmojiFilter, customLengthFilter});

        etDiseaseDetail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Leading whitespace is not counted toward the limit. For the text "  abc",
                // lengthBeforeTrim is 5, lengthAfterTrim is 3 and rightTrimHeadLength is 2, so the
                // filter allows 2002 characters and the counter reads 3/2000.
                int lengthBeforeTrim = s.toString().length();
                int lengthAfterTrim = trimStart(s.toString()).length();
                int rightTrimHeadLength = lengthBeforeTrim - lengthAfterTrim;
                // The new maximum is only used by the next filter call, because this watcher runs
                // after the current edit has been accepted.
                if (rightTrimHeadLength > 0) {
                    // Once that whitespace is deleted the max goes back to 2000.
                    customLengthFilter.adjustMax(rightTrimHeadLength + DISEASE_DETAILO_LIMIT);
                } else {
                    customLengthFilter.adjustMax(DISEASE_DETAILO_LIMIT);
                }
                // The counter changes color once the trimmed length reaches the limit. With 2
                // leading spaces that happens at a raw length of 2002, which is 2000 counted
                // characters.
                if (lengthBeforeTrim >= rightTrimHeadLength + DISEASE_DETAILO_LIMIT) {
                    tvDiseaseDetailCount.setText(Html.fromHtml("<font color='#ff0000'>" + (lengthAfterTrim) + "</font>/" + DISEASE_DETAILO_LIMIT));
                } else {
                    tvDiseaseDetailCount.setText(Html.fromHtml("<font color='#969696'>" + (lengthAfterTrim) + "</font>/" + DISEASE_DETAILO_LIMIT));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                refreshSubmitStatus();
            }
        });
    }

    // Trims leading white space from the specified String.
    private String trimStart(String str) {
        int startIndex = 0;

        // For an empty string endIndex is -1, so the loop is skipped and substring(0) returns the
        // empty string.
        int endIndex = str.length() - 1;

        while (startIndex <= endIndex) {
            char character = str.charAt(startIndex);

            // Any character with a code up to the space character counts as whitespace, as in
            // String.trim, so tabs and newlines are stripped too. For example, "\n\t x" becomes
            // "x".
            if (character > ' ') {
                break;
            }

            startIndex++;
        }

        return str.substring(startIndex);
    }

    /**
     * Rejects the whole inserted chunk, with a toast, if it contains any character in the blocked
     * ranges. Text without such characters passes unchanged because the filter returns null.
     */
    static class NoEmojiFilter implements InputFilter {

        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            // The matcher runs over the whole source sequence with find(), so a single blocked
            // character anywhere in a pasted block drops all of that block.
            if (emojiMatcher.find()) {
                ToastUtil.shortShow("不支持输入表情");
                return "";
            }
            return null;
        }
    }

    /**
     * A length limit like the platform's LengthFilter, except that the maximum can be changed
     * while typing. initConditionView raises it by the number of leading whitespace characters.
     */
    static class CustomLengthFilter implements InputFilter {
        private int mMax;

        public CustomLengthFilter(int max) {
            mMax = max;
        }

        public void adjustMax(int max) {
            mMax = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // keep is the room left after the replaced range is removed. For example, with mMax
            // 2000, a 1995-character text and a plain insertion (dstart == dend), keep is 5.
            // Pasting 8 characters then reaches the truncating branch and keeps only the first 5.
            int keep = mMax - (dest.length() - (dend - dstart));
            if (keep <= 0) {
                ToastUtil.shortShow("最多填写2000字");

                return "";
            } else if (keep >= end - start) {
                return null; // keep original
            } else {
                keep += start;
                // keep is moved back from a relative length to an index into source. If the last
                // kept character is a high surrogate, one more character is dropped so that a
                // surrogate pair is never split, and nothing is inserted if that leaves no
                // characters.
                if (Character.isHighSurrogate(source.charAt(keep - 1))) {
                    --keep;
                    if (keep == start) {
                        return "";
                    }
                }
                return source.subSequence(start, keep);
            }
        }

        public int getMax() {
            return mMax;
        }
    }

    private void initPreSurgeryView() {
        // The upload fragment must already exist in the layout under fragment_choose_pictrue. It
        // is set up with a fixed id, this screen's type, and its right-hand texts and photograph
        // tip hidden.
        mUploadImageFragmentShell = (UploadImageFragmentShell) getSupportFragmentManager().findFragmentById(R.id.fragment_choose_pictrue);
        mUploadImageFragmentShell.setId("telconsulation");
        mUploadImageFragmentShell.setType(SURGERY_APPOINTMENT);
        mUploadImageFragmentShell.hideRightTexts();
        mUploadImageFragmentShell.hidePhotographTip();
    }


    @OnClick({R.id.rl_invite_doctor, R.id.rl_go_hospital, R.id.rl_both_will_do, R.id.tv_select_city,
            R.id.tv_import_condition, R.id.add_new_disease, R.id.iv_disease_detail_voice,
            R.id.tv_submit, R.id.tv_select_name, R.id.tv_expense_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_invite_doctor:
                cbInviteDoctor.toggle();
                refreshSubmitStatus();
                break;
            case R.id.rl_go_hospital:
                cbGoHospital.toggle();
                refreshSubmitStatus();
                break;
            case R.id.rl_both_will_do:
                cbBothWillDo.toggle();
                refreshSubmitStatus();
                break;
            case R.id.tv_select_city:
                // 使用DialogFragment显示Dialog
                showLocationDialog();
                break;
            case R.id.tv_select_name:
                PatientListActivity.startActivity(this);
                break;
            case R.id.tv_import_condition:
                // Importing needs a chosen patient because historyDiseaseArrayList is loaded per
                // patient. The list itself may still be null if its request has not come back.
                if (patientId != null && !"".equals(patientId)) {
                    Intent intent = new Intent(this, DiseaseDescHistoryActivity.class);
                    intent.putExtra("historyList", historyDiseaseArrayList);
                    startActivityForResult(intent, REQUEST_IMPORT_DISEASE);
                } else {
                    ToastUtil.shortShow("请选择患者");
                }
                break;
            case R.id.add_new_disease:
                showAddDiseaseDialog();
                break;
            case R.id.iv_disease_detail_voice:
                KeyboardUtils.hideSoftInput(this);
                showTalkDialogDiseaseDetail();
                break;
            case R.id.tv_submit:
                // Submit checks run in this order: a debounced click, no submit already running,
                // at least one image, then the full form state. So a form with no images shows the
                // image prompt even when other fields are missing too.
                if (!Utils.isFastClick() && !isSubmiting) {
                    if (mUploadImageFragmentShell.getListData() != null && mUploadImageFragmentShell.getListData().size() > 0) {
                        if (isCanSubmit) {
                            checkSubmitInfo();
                        } else {
                            ToastUtil.shortShow("请完整填写预约相关内容");
                        }
                    } else {
                        ToastUtil.customSquareShow(R.drawable.toast_info, "请至少上传1张图片资料", 1);
                    }
                }
                break;
            case R.id.tv_expense_title:
                // Shows a one-button dialog explaining the fee. The fast-click check stops it from
                // opening twice on a double tap.
                if (!Utils.isFastClick()) {
                    final GeneralDialog generalDialog = new GeneralDialog(this).builder();
                    generalDialog.setTitle("什么是预约费用");
                    generalDialog.setMsg("预约费用是您在好大夫在线使用预约手术服务时支付的费用，包含视频看诊费和手术安排费两部分。该费用不包含到医院实际就诊或手术需要缴纳的费用，且不是押金。\n\n医生提供视频看诊后，如判断不宜手术，可退还您预约费用的50%（看诊后7日内申请）。");
                    generalDialog.setPositiveButton("我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            generalDialog.dissmiss();
                        }
                    });
                    generalDialog.show();
                }
                break;
        }
    }


    //创建一个Dialog，并放入fragment中管理其生命周期
    private void showLocationDialog() {
        // Opens the province/city picker at the last confirmed positions. Confirming stores the
        // positions, and for a real choice it stores the texts that are later submitted as
        // province and city.
        LocationSelectDialog dialogFragment = new LocationSelectDialog();
        // 设置选项默认显示
        dialogFragment.setCurrentItem(mCurrentProvincePosition, mCurrentCityPosition);
        dialogFragment.setConfirmClickListener(new LocationSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(int provincePosition, String provinceText, int cityPosition, String cityText) {
                mCurrentProvincePosition = provincePosition;
                mCurrentCityPosition = cityPosition;

                // Position pair (0, 0) only clears the label. province and city keep their earlier
                // values, and the submit state is not recomputed in this branch.
                if (0 == provincePosition && 0 == cityPosition) {
                    tvSelectCity.setText("");
                } else {
                    province = provinceText;
                    city = cityText;
                    //省市相同时只显示一个
                    if (StringUtils.isNotBlank(provinceText) && provinceText.equals(cityText)) {
                        tvSelectCity.setText(cityText);
                    } else {
                        tvSelectCity.setText(provinceText + "  " + cityText);
                    }
                    tvSelectCity.setTextColor(ContextCompat.getColor(SurgeryAppointmentFillTableActivity.this, com.example.payui.R.color.black));
                    refreshSubmitStatus();
                }
            }
        });

        dialogFragment.show(getSupportFragmentManager(), "location");
    }

    /**
     * Sent with the submit request. They are set only from the picker or from orderDetailInfoDto
     * in onResume.
     */
    private String province;//省
    private String city;//市
    /**
     * Set when the chosen patient differs from an earlier one. It is one of the reasons
     * showBackConfirmDialog asks before leaving.
     */
    private boolean isHaveChangePatient = false;//切换了患者

    @Override
    public void onResume() {
        super.onResume();

        if (orderDetailInfoDto != null) {
            UtilLog.d("hzc", "onResume patientId = " + patientId + ", orderDetailInfoDto.getPatientId() = " + orderDetailInfoDto.getPatientId());
            UtilLog.d("hzc", "onResume userId = " + User.newInstance().getUserId() + ", orderDetailInfoDto.getUserId() = " + orderDetailInfoDto.getUserId());
            // The shared dto is used only when it belongs to the logged-in user, so data left from
            // another account does not fill this form. getUserId() is turned into a string before
            // comparing.
            if (!TextUtils.isEmpty(orderDetailInfoDto.getUserId()) && orderDetailInfoDto.getUserId().equals(User.newInstance().getUserId() + "")) {
                //1.患者信息
                if (!TextUtils.isEmpty(orderDetailInfoDto.getPatientName())) {
                    tvSelectName.setText(orderDetailInfoDto.getPatientName());
                    tvSelectName.setTextColor(ContextCompat.getColor(this, com.example.payui.R.color.black));
                }

                if (!TextUtils.isEmpty(orderDetailInfoDto.getPhone())) {
                    etPhone.setText(orderDetailInfoDto.getPhone());
                    etPhone.setSelection(orderDetailInfoDto.getPhone().length());//默认光标末尾
                }

                if (!TextUtils.isEmpty(orderDetailInfoDto.getProvince()) && !TextUtils.isEmpty(orderDetailInfoDto.getCity())) {
                    province = orderDetailInfoDto.getProvince();
                    city = orderDetailInfoDto.getCity();
                    tvSelectCity.setText(orderDetailInfoDto.getProvince() + "  " + orderDetailInfoDto.getCity());
                    tvSelectCity.setTextColor(ContextCompat.getColor(this, com.example.payui.R.color.black));
                }

                //2.就诊人变化时刷新就诊疾病
                if (!TextUtils.isEmpty(orderDetailInfoDto.getPatientId()) && !orderDetailInfoDto.getPatientId().equals(patientId)) {
                    if (!TextUtils.isEmpty(patientId)) {//当patientId存在旧值时，patientId发生了变化，导致就诊疾病也发生了变化
                        isHaveChangePatient = true;

                    }
                    patientId = orderDetailInfoDto.getPatientId();

                    if (mNewlyAddDiseaseList != null && mNewlyAddDiseaseList.size() > 0) {
                        mDiseaseList.clear();
                        diseaseContainer.setVisibility(View.VISIBLE);
                        mDiseaseList.addAll(mNewlyAddDiseaseList);
                        mAdapter.notifyDataSetChanged();
                    } else {
                        mDiseaseList.clear();
                        mAdapter.notifyDataSetChanged();
                    }


                    requestDiseaseList();
                    requestHistoryDiseaseList();
                } else {
                    // With the same patient, the existing list is kept and only redrawn.
                    diseaseContainer.setVisibility(View.VISIBLE);
                    mAdapter.notifyDataSetChanged();
                }
            }

            // previousUser is kept in a field so that showBackConfirmDialog compares against the
            // user from before this resume, not the one written a few steps below.
            previousUser = SharedPreferencesHelper.getInstace().getValue("surgery_fill_table_page_user");
            UtilLog.d("hzc", "onResume2 patientId = " + patientId + ", orderDetailInfoDto.getPatientId() = " + orderDetailInfoDto.getPatientId());
            // The local patientId is still empty here only when the dto belongs to another user,
            // because the block above would otherwise have copied it. The change flag then depends
            // on whether the saved previous user is the current one.
            if (TextUtils.isEmpty(patientId) && !TextUtils.isEmpty(orderDetailInfoDto.getPatientId())) {

                //patientId为空但已有就诊人时，按上一次的用户是否为当前用户判断是否切换过患者
                if (!String.valueOf(User.newInstance().getUserId()).equals(previousUser)) {
                    isHaveChangePatient = false;
                } else {
                    isHaveChangePatient = true;
                }
            }

            // A patient different from the one saved at the last resume also counts as a change,
            // even when this activity instance has just been created.
            if (!TextUtils.isEmpty(patientId) && !TextUtils.isEmpty(orderDetailInfoDto.getPatientId())) {
                String lastPatient = SharedPreferencesHelper.getInstace().getValue("surgery_fill_table_page_patient");
                if (!patientId.equals(lastPatient)) {
                    isHaveChangePatient = true;
                }
            }
            //记录当前的，为上一次的用户信息和就诊的信息
            SharedPreferencesHelper.getInstace().putValue("surgery_fill_table_page_user", "" + User.newInstance().getUserId());
            SharedPreferencesHelper.getInstace().putValue("surgery_fill_table_page_patient", patientId);
            UtilLog.d("hzc", "isHaveChangePatient = " + isHaveChangePatient + "，patientId = " + patientId);
            refreshSubmitStatus();
        }
    }


    @Override
    public void onPause() {
        super.onPause();

        if (!TextUtils.isEmpty(etPhone.getText().toString())) {
            orderDetailInfoDto.setPhone(etPhone.getText().toString());
        }
    }

    @Override
    protected void onBackKeyPressed() {
        showBackConfirmDialog();

    }


    /**
     * A null adapter means the template never supplied other conditions, and in that case the page
     * just closes. Otherwise, if any field differs from its untouched state, a dialog asks before
     * closing without saving.
     */
    private void showBackConfirmDialog() {
        if (surgeryOtherConditionAdapter != null) {
            //1.判断手机号有无变更
            boolean isHaveChangePhone = false;
            boolean isHaveChangeCity = false;
            // The phone counts as changed if the dto has none and the field has text, or if the
            // dto value differs from the trimmed field text.
            if (TextUtils.isEmpty(orderDetailInfoDto.getPhone()) && etPhone.length() != 0) {
                isHaveChangePhone = true;
            } else if (!TextUtils.isEmpty(orderDetailInfoDto.getPhone()) && !orderDetailInfoDto.getPhone().equals(etPhone.getText().toString().trim())) {
                isHaveChangePhone = true;
            }
            UtilLog.d("hzc", "etPhone.length() " + etPhone.length() + orderDetailInfoDto.getPhone());
            //2.城市是否变更
            if (TextUtils.isEmpty(orderDetailInfoDto.getCity()) && !TextUtils.isEmpty(city)) {
                //非首次填写
                isHaveChangeCity = true;
            } else if (!TextUtils.isEmpty(orderDetailInfoDto.getCity()) && !orderDetailInfoDto.getCity().equals(city)) {
                //发生过变更
                isHaveChangeCity = true;
            }

            // After an account switch, the phone and city differences come from the other
            // account's dto, so they are not counted as edits.
            if (!TextUtils.isEmpty(previousUser) && !String.valueOf(User.newInstance().getUserId()).equals(previousUser)) {
                //切换了用户时，不计手机号和城市的变更
                isHaveChangePhone = false;
                isHaveChangeCity = false;
            }
            boolean isHaveChooseDisease = false;
            if (null != mDiseaseList && isHaveSelectDisease()) {
                isHaveChooseDisease = true;
            }
            boolean isHaveInputCondition = false;
            if (!TextUtils.isEmpty(etDiseaseDetail.getText().toString().trim())) {
                isHaveInputCondition = true;
            }
            boolean isInputReferHospital = false;
            if (!TextUtils.isEmpty(etReferHospital.getText().toString().trim())) {
                isInputReferHospital = true;
            }
            boolean isUploadHospitalMaterial = false;
            if (mUploadImageFragmentShell.getListData() != null && mUploadImageFragmentShell.getListData().size() > 0) {
                isUploadHospitalMaterial = true;
            }
            //3.是否勾选过其他禁忌症
            boolean boolChooseOtherCondition = false;
            boolean[] orderDatas = surgeryOtherConditionAdapter.getCheckStatus();
            if (null != orderDatas && orderDatas.length > 0) {
                for (boolean b : orderDatas) {
                    if (b) {
                        boolChooseOtherCondition = true;
                        break;
                    }
                }
            }
            boolean isInputOtherCondition = false;
            if (!TextUtils.isEmpty(etOtherCondition.getText().toString().trim())) {
                isInputOtherCondition = true;
            }
            boolean isChooseExpectHospital = false;
            if (cbGoHospital.isChecked() || cbInviteDoctor.isChecked() || cbBothWillDo.isChecked()) {
                isChooseExpectHospital = true;
            }
            //当填写的内容不为空的时候，跳转弹框，让用户进行选择，然后再跳转页面
            //满足其中一个就弹框
            boolean isContentModified = false;
            // Any single true flag is enough to show the dialog. Only one false flag is needed per
            // field to leave without asking.
            if (isHaveChangePatient || isHaveChangePhone || isHaveChangeCity || isHaveChooseDisease || isHaveInputCondition || isInputReferHospital || isUploadHospitalMaterial || boolChooseOtherCondition || isInputOtherCondition || isChooseExpectHospital) {
                isContentModified = true;
            }

            UtilLog.d("hzc", "isContentModified = " + isHaveChangePatient + isHaveChangePhone + isHaveChangeCity + isHaveChooseDisease + isHaveInputCondition + isInputReferHospital + isUploadHospitalMaterial + boolChooseOtherCondition + isInputOtherCondition + isChooseExpectHospital);

            // Only the positive button finishes the activity. The negative button closes the
            // dialog and keeps the page.
            if (isContentModified) {
                new GeneralDialog(SurgeryAppointmentFillTableActivity.this).builder()
                        .setMsg("返回上一页，本页填写内容将不会保存")
                        .setCancelableOnTouchOutside(false)
                        .setPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                SurgeryAppointmentFillTableActivity.this.finish();
                            }
                        })
                        .setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }).show();
            } else {
                finish();
            }
        } else {
            finish();
        }
    }


    /**
     * Disables direct clicks on the checkboxes so that only their rows toggle them and each toggle
     * runs refreshSubmitStatus. The referring-hospital field gets the same watcher as the other
     * required fields.
     */
    private void initPreferHospitalView() {
        cbInviteDoctor.setClickable(false);
        cbGoHospital.setClickable(false);
        cbBothWillDo.setClickable(false);
        etReferHospital.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                refreshSubmitStatus();
            }
        });
    }

    /**
     * Loads the form template (price and other-condition options) for spaceId. Page status is 2
     * while loading, 3 when content arrives, and 4 when the content is missing or the request
     * fails. onReload calls this again.
     */
    private void requestTableInfo() {
        setStatus(2);
        new BaseRequest.Builder()
                .api("patientsurgery_surgerySubmitList")
                .put("spaceId", spaceId)
                .clazz(GetTableInfoEntity.class)
                .request(new RequestCallbackV2<GetTableInfoEntity>() {
                    @Override
                    public void onSuccess(long id, BaseRequest request, GetTableInfoEntity response) {
                        if (response.content != null) {
                            setStatus(3);
                            contentEntity = response.content;
                            refreshTemplateView(response);
                        } else {
                            setStatus(4);
                        }
                    }

                    @Override
                    public void onFailed(long id, BaseRequest request, GetTableInfoEntity response) {
                        setStatus(4);
                        ToastUtil.longShow(response.msg);
                    }
                });
    }


    /**
     * Shows the price with the yuan suffix. The grid is filled only when the template lists other
     * conditions.
     */
    private void refreshTemplateView(GetTableInfoEntity response) {
        tvExpense.setText(response.content.price + "元");
        if (response.content.otherCondition != null && response.content.otherCondition.size() > 0) {
            // The adapter is created only once, with the first template's list, and later reloads
            // attach that same adapter again. showBackConfirmDialog and commitInfoToWeb treat a
            // null adapter as having no checked conditions.
            if (surgeryOtherConditionAdapter == null) {
                surgeryOtherConditionAdapter = new SurgeryOtherConditionAdapter(this, response.content.otherCondition);
            }
            gvOtherCondition.setAdapter(surgeryOtherConditionAdapter);
        }
    }


    @Override
    public void onReload() {
        requestTableInfo();

        mDiseaseList.clear();
        mDiseaseList.addAll(mNewlyAddDiseaseList);
        mAdapter.notifyDataSetChanged();
        requestDiseaseList();
        requestHistoryDiseaseList();//选择病历
        requestHistoryUploadList();//常用资料
    }

    /**
     * Checks done only at submit: the phone must match NumberUtils.regularMobile and the
     * description must pass checkDiseaseDetail. The server then says whether this is a returning
     * patient before any upload begins.
     */
    private void checkSubmitInfo() {
        if (NetWorkUtils.checkNetWork()) {
            if (!NumberUtils.regularMobile(etPhone.getText().toString().trim())) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "联系方式手机号码格式有误", 1);
            } else if (checkDiseaseDetail()) {
                new RequestBuilder().api("patientsurgery_isFuZhenPatient").put("spaceId", spaceId).
                        put("patientId", patientId).request(new RequestCallbackV3<FuzhenEntity>() {

                    @Override
                    public Class<FuzhenEntity> getClazz() {
                        return FuzhenEntity.class;
                    }

                    @Override
                    public void onSuccess(APIRequest APIRequest, FuzhenEntity fuzhenEntity) {
                        // A null response or content does nothing, so isSubmiting stays false and
                        // the user can tap submit again. A blank flag shows the server message
                        // instead.
                        if (fuzhenEntity != null && fuzhenEntity.content != null) {
                            if (StringUtils.isNotBlank(fuzhenEntity.content.isFuZhenPatient)) {
                                if ("1".equals(fuzhenEntity.content.isFuZhenPatient)) {//复诊患者

                                    new GeneralDialog(SurgeryAppointmentFillTableActivity.this).builder()
                                            .setTitle("温馨提示")
                                            .setMsg(fuzhenEntity.content.promptContent)
                                            .setCancelableOnTouchOutside(false)
                                            .setNegativeButton("取消预约", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                }
                                            })
                                            .setPositiveButton("仍然预约", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    if (NetWorkUtils.checkNetWork()) {
                                                        startUpload();
                                                    }
                                                }
                                            }).show();
                                } else {//初诊患者
                                    // New patients go straight to the upload. The network is
                                    // checked again because a dialog or a request may have come in
                                    // between.
                                    if (NetWorkUtils.checkNetWork()) {
                                        startUpload();
                                    }
                                }
                            } else {
                                ToastUtil.longShow(fuzhenEntity.msg);
                            }
                        }
                    }

                    @Override
                    public void onFailed(APIRequest APIRequest, int i, String s) {
                        ToastUtil.longShow("抱歉，好像系统有异常！");
                    }
                });
            }
        }
    }

    /**
     * Response shape for patientsurgery_isFuZhenPatient: a "1" flag string and the prompt shown to
     * returning patients.
     */
    public final class FuzhenEntity extends ResponseEntity {
        public Content content;

        public class Content {
            public String isFuZhenPatient;
            public String promptContent;
        }
    }


    /**
     * Computes isCanSubmit as the AND of eight checks. The other-condition grid and its free-text
     * field are optional and are not part of it.
     */
    private void refreshSubmitStatus() {
        // The patient counts as set only when both the shown name and patientId are non-empty, so
        // a name shown without an id does not count.
        boolean isPatientIdHasset = !TextUtils.isEmpty(tvSelectName.getText().toString().trim()) && !TextUtils.isEmpty(patientId);
        boolean isPhoneHasset = !TextUtils.isEmpty(etPhone.getText().toString().trim());
        boolean isCityHasSet = !TextUtils.isEmpty(tvSelectCity.getText().toString().trim());
        boolean isHaveChooseDisease = false;//选择的病例
        if (null != mDiseaseList && isHaveSelectDisease()) {
            isHaveChooseDisease = true;
        }
        boolean isHaveInputCondition = false;
        if (!TextUtils.isEmpty(etDiseaseDetail.getText().toString().trim())) {
            isHaveInputCondition = true;
        }
        boolean isInputReferHospital = false;
        if (!TextUtils.isEmpty(etReferHospital.getText().toString().trim())) {
            isInputReferHospital = true;
        }
        boolean isUploadHospitalMaterial = false;
        if (mUploadImageFragmentShell.getListData() != null && mUploadImageFragmentShell.getListData().size() > 0) {
            isUploadHospitalMaterial = true;
        }
        boolean isChooseExpectHospital = false;
        if (cbGoHospital.isChecked() || cbInviteDoctor.isChecked() || cbBothWillDo.isChecked()) {
            isChooseExpectHospital = true;
        }
        //标红的就进行判定
        isCanSubmit = isPatientIdHasset && isPhoneHasset && isCityHasSet && isHaveChooseDisease && isHaveInputCondition && isInputReferHospital && isUploadHospitalMaterial && isChooseExpectHospital;
        UtilLog.d("hzc", "refreshSubmitStatus " + isPatientIdHasset + isPhoneHasset + isCityHasSet + isHaveChooseDisease + isHaveInputCondition + isInputReferHospital + isUploadHospitalMaterial + isChooseExpectHospital);

        // Only the button background changes. Submitting is never disabled, so the click handler
        // reads isCanSubmit again and shows a toast.
        if (isCanSubmit) {
            tvSubmit.setBackgroundResource(R.color.common_46a0f0);
        } else {
            tvSubmit.setBackgroundResource(R.color.common_dcdcdc);
        }
    }

    //是否有选中的疾病
    private boolean isHaveSelectDisease() {
        // Returns at the first selected entry. An empty or null list gives false.
        boolean isHave = false;
        if (mDiseaseList != null && mDiseaseList.size() > 0) {
            for (Disease data : mDiseaseList) {
                isHave = data.mIsSelect;
                if (isHave) {
                    break;
                }
            }
            return isHave;
        } else {
            return false;
        }
    }

    /**
     * Runs on the trimmed description and stores it in diseaseDetail. It returns false after
     * showing the matching toast, so at most one message appears.
     */
    private boolean checkDiseaseDetail() {
        diseaseDetail = etDiseaseDetail.getText().toString().trim();
        // At least 11 trimmed characters are needed. For example, a 10-character description is
        // refused.
        if (etDiseaseDetail.getText().toString().trim().length() <= 10) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "病情描述须大于10字，便于医生了解病情", 1);
            return false;
        } else if (diseaseDetail.toCharArray().length > 2000) {
            ToastUtil.customSquareShow(R.drawable.toast_info, "病情主诉输入最多不超过2000个字", 1);
            return false;
        } else {
            // Allows only ASCII letters, digits, underscore, + = ~, Unicode punctuation,
            // whitespace and CJK ideographs from U+4E00 to U+9FA5. For example, a "$" is a
            // currency symbol, not punctuation, so any description containing it is refused.
            Pattern p = Pattern.compile("^[a-zA-Z0-9_\\+\\=\\~\\p{P}\\s\\u4e00-\\u9fa5]+$");
            Matcher m = p.matcher(diseaseDetail);
            if (!m.matches()) {
                ToastUtil.customSquareShow(R.drawable.toast_info, "病情主诉请不要使用表情等特殊符号哟", 1);
                return false;
            }
        }

        return true;//正常返回逻辑
    }


    /**
     * Set when an upload or submit starts. It is cleared on each path that stops the flow: a
     * failed or empty commit, a failed pay-info request, closing the failure dialog, or a
     * finishing activity.
     */
    private boolean isSubmiting = false;

    private void startUpload() {
        // The upload is split by getResList. An empty list means every image already has a server
        // id, so the progress dialog goes straight to its final step.
        if (NetWorkUtils.checkNetWork()) {
            isSubmiting = true;
            initmProgressDialog();
            ArrayList<BaseEntity> resList = getResList();
            // When nothing needs uploading, the upload step is skipped and the form is sent with
            // the server ids already held by the list.
            if (resList.size() <= 0) {
                //无需上传资源，直接提交
                mProgressDialog.showDialog(this, getString(R.string.tel_submit_tip));
                mProgressDialog.setStepLong(2);
                mProgressDialog.setmProgress(10);
                mProgressDialog.setmProgress(99);
                getAttachmentIds();
                commitInfoToWeb();
            } else {
                uploadResorce();
            }
        }
    }

    /**
     * 需要上传的内容
     */
    private ArrayList<BaseEntity> getResList() {
        // Builds new PhotoEntity objects holding url, server_id and net_url for images whose
        // server id is empty. Images that already have a server id are only used later when the
        // ids are joined.
        List<BaseEntity> listData = mUploadImageFragmentShell.getListData();
        ArrayList<BaseEntity> baseEntities = new ArrayList<>();
        if (listData != null && !listData.isEmpty()) {
            for (int i = 0; i < listData.size(); i++) {
                if (listData.get(i).getServer_id().isEmpty()) {
                    PhotoEntity baseEntity = new PhotoEntity();
                    baseEntity.url = listData.get(i).url;
                    baseEntity.server_id = listData.get(i).server_id;
                    baseEntity.net_url = listData.get(i).net_url;
                    baseEntities.add(baseEntity);
                }
            }
        }
        return baseEntities;
    }

    /**
     * 初始化progressDialog
     */
    private void initmProgressDialog() {
        // A new ProgressDialog is made for each attempt, so a retry after failure does not reuse
        // the dismissed one.
        mProgressDialog = new ProgressDialog();
    }


    /**
     * Uploads the images that lack server ids, moves the progress dialog along, then submits.
     * startUpload calls this only when getResList is not empty, so the divisions by resList.size()
     * always have a divisor of at least 1.
     */
    private void uploadResorce() {
        final ArrayList<BaseEntity> resList = getResList();
        mProgressDialog.showDialog(this, getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        // Splits 80 progress points across the uploads. For 3 images, 80 / 3 gives 26 by integer
        // division, which is also the first progress value shown.
        final int stepLong = (80 / resList.size());
        mProgressDialog.setmProgress(stepLong);
        final UploadResManager urm = new UploadResManager();
        UploadManager.UploadRequest callBack = new UploadManager.UploadRequest() {
            @Override
            public void onError() {
                // On upload error the progress dialog closes and a retry dialog is shown;
                // closing it clears isSubmiting.
                mProgressDialog.dismiss();
                showUploadFailDialog();
            }

            @Override
            public void onSuccess(List<BaseEntity> uploadSuccessList, int eventType) {
                // Joins the server ids of the whole image list with commas, in list order. New
                // images take the id of the uploaded entry with the same url, and the id is also
                // stored on that list entry. For example, a kept "7" and a new upload returning
                // "9" give "7,9".
                mAttachmentId = "";
                List<BaseEntity> mergedList = mUploadImageFragmentShell.getListData();
                for (int i = 0; i < mergedList.size(); i++) {
                    if (i != 0) mAttachmentId = mAttachmentId + ",";
                    if (mergedList.get(i).getServer_id().isEmpty()) {
                        for (int x = 0; x < uploadSuccessList.size(); x++) {
                            if (mergedList.get(i).getUrl().equals(uploadSuccessList.get(x).getUrl())) {
                                mAttachmentId = mAttachmentId + uploadSuccessList.get(x).server_id;
                                mergedList.get(i).server_id = uploadSuccessList.get(x).server_id;
                            }
                        }
                    } else {
                        mAttachmentId = mAttachmentId + mergedList.get(i).server_id;
                    }
                }
            }

            @Override
            public void onNext(int position) {
                mProgressDialog.setmProgress(position * 80 / resList.size());
            }

            @Override
            public void onComplete() {
                mProgressDialog.setmProgress(90);
                mProgressDialog.setStepLong(2);
                commitInfoToWeb();
            }
        };
        // resList is the same list captured above, so the onNext percentages use the number of
        // images actually being uploaded.
        UploadManager uploadManager = new UploadManager(callBack, resList, urm);
        urm.upload(uploadManager);
    }

    /**
     * Kept so that a second upload error does not open another dialog while one is still showing.
     */
    GeneralDialog mFailureDialog;
    boolean isFailed = false;

    /**
     * Retry clears the attachment ids and runs startUpload again, which uploads only the images
     * still lacking a server id. Close also clears isSubmiting, which is required before submit
     * can be tapped again.
     */
    public void showUploadFailDialog() {
        if (mFailureDialog == null || !mFailureDialog.isShowing()) {
            mFailureDialog = new GeneralDialog(this).builder();
            mFailureDialog.setMsg("是否重新提交").setTitle("申请提交失败").setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mAttachmentId = "";
                            startUpload();
                        }
                    }).setNegativeButton("关闭", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mAttachmentId = "";
                    isSubmiting = false;
                }
            });
            mFailureDialog.show();
        }
    }

    @Override
    public int getType() {
        return 56577;
    }

    @Override
    public ArrayList<BaseEntity> initData() {
        // Returns no initial data for the fragment.
        return null;
    }

    /**
     * 手术配图
     */
    private String mAttachmentId = "";

    /**
     * Used when nothing needs uploading. It joins every image's server_id with commas, so ids "11"
     * and "12" give "11,12". An empty list leaves the string empty.
     */
    public void getAttachmentIds() {
        mAttachmentId = "";
        List<BaseEntity> mergedList = mUploadImageFragmentShell.getListData();
        if (mergedList != null && !mergedList.isEmpty()) {
            for (int i = 0; i < mergedList.size(); i++) {
                if (i != 0) mAttachmentId = mAttachmentId + ",";
                mAttachmentId = mAttachmentId + mergedList.get(i).server_id;
            }
        }
    }

    /**
     * 获取请求参数，提交信息至服务器
     */
    private void commitInfoToWeb() {
        // Builds the submit parameters from the current views. Only selected diseases are sent,
        // and their names are rebuilt here on each call.
        submitDiseaseNameArr.clear();
        for (Disease data : mDiseaseList) {
            if (data.mIsSelect) {
                submitDiseaseNameArr.add(data.diseaseName);
            }
        }
        //其他禁忌症
        List<String> otherConditionList = new ArrayList();
        // surgeryOtherConditionAdapter is only created when the template has other conditions, so
        // without it no condition is checked.
        boolean[] checkedArr = surgeryOtherConditionAdapter != null ? surgeryOtherConditionAdapter.getCheckStatus() : null;
        // Checked positions are turned into names only when the check-state array and the template
        // list have the same length, so a mismatch sends no template conditions. The free text is
        // still added after them.
        if (checkedArr != null && checkedArr.length > 0 && contentEntity != null && contentEntity.otherCondition != null && contentEntity.otherCondition.size() > 0 && checkedArr.length == contentEntity.otherCondition.size()) {
            for (int i = 0; i < checkedArr.length; i++) {
                if (checkedArr[i]) {//选中状态
                    otherConditionList.add(contentEntity.otherCondition.get(i));
                }
            }
        }
        if (!TextUtils.isEmpty(etOtherCondition.getText().toString().trim())) {
            otherConditionList.add(etOtherCondition.getText().toString().trim());
        }
        // Each checked row's label is joined with "或". For example, if only the first and third
        // are checked, "A或C或" becomes "A或C" once the trailing separator is cut.
        String hopeDestination = "";
        if (cbInviteDoctor.isChecked()) {
            hopeDestination += tvInviteDoctor.getText().toString() + "或";
        }
        if (cbGoHospital.isChecked()) {
            hopeDestination += tvGoHospital.getText().toString() + "或";
        }
        if (cbBothWillDo.isChecked()) {
            hopeDestination += tvBothWillDo.getText().toString() + "或";
        }
        if (hopeDestination.endsWith("或")) {
            hopeDestination = hopeDestination.substring(0, hopeDestination.length() - 1);
        }

        // The request sends spaceId, the user and patient ids, trimmed phone, province, city,
        // disease names and other conditions as JSON arrays, the trimmed description and hospital,
        // the comma-joined attachment ids, and the destination text.
        UtilLog.d("hzc", "mAttachmentId = " + mAttachmentId);

        //提交数据至服务器
        new BaseRequest.Builder().
                api("patientsurgery_submitSurgery").
                clazz(SubmitTableInfoEntity.class).
                put("spaceId", spaceId).
                put("userId", "" + User.newInstance().getUserId()).
                put("patientId", patientId).
                put("patientMobile", etPhone.getText().toString().trim()).
                put("province", province).
                put("city", city).
                put("disease", GsonUtil.toJson(submitDiseaseNameArr)).
                put("conditionDesc", etDiseaseDetail.getText().toString().trim()).
                put("preHospital", etReferHospital.getText().toString().trim()).
                put("attachmentIds", mAttachmentId).
                put("medicalHistory", GsonUtil.toJson(otherConditionList)).
                put("hopeDestination", hopeDestination).
                request(new RequestCallbackV2<SubmitTableInfoEntity>() {
                    @Override
                    public void onSuccess(long id, BaseRequest request, SubmitTableInfoEntity response) {
                        // Success hides the progress dialog. A null content ends the submit flow,
                        // while otherwise the flow carries on to payment with isSubmiting still
                        // set.
                        mProgressDialog.dismiss();
                        isFailed = false;
                        if (response.content == null) {
                            ToastUtil.longShow("数据出错啦~");
                            isSubmiting = false;
                        } else {
                            surgeryId = response.content.surgeryId;
                            requestPayInfo(response);
                        }
                    }

                    @Override
                    public void onFailed(long id, BaseRequest request, SubmitTableInfoEntity response) {
                        // A failed submit clears the flag so the user can try again. The images
                        // keep their server ids for the next attempt.
                        isSubmiting = false;
                        ToastUtil.longShow(response.msg);
                        mProgressDialog.dismiss();
                        isFailed = true;
                    }
                });
    }


    /**
     * The voice dialog is created once and tied to etDiseaseDetail, and each tap starts a new
     * listening session. The soft keyboard is hidden by the caller first.
     */
    private void showTalkDialogDiseaseDetail() {
        if (iFlyTekDialogDiseaseDetail == null) {
            iFlyTekDialogDiseaseDetail = new IFlyTekDialog(this, etDiseaseDetail);
        }
        iFlyTekDialogDiseaseDetail.beginListen();
    }

    /**
     * 保存Activity的状态
     */

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Saves the shared dto and the surgery id in the state bundle. onRestoreInstanceState
        // reads surgeryId, patientId and spaceId, but not the dto.
        if (outState != null) {
            outState.putSerializable("orderDetailInfoDto", orderDetailInfoDto);
            outState.putString("surgeryId", this.surgeryId);
        }
        // The super call comes after the custom keys. TechTrack then receives the finished bundle.
        super.onSaveInstanceState(outState);

        TechTrack.trackBundle(outState, this);
    }

    /**
     * Set once the submit succeeds. It is needed by the pay-info request and by both screens that
     * onActivityResult opens after payment.
     */
    private String surgeryId;

    /**
     * 提交手术申请成功后，请求公共支付界面
     *
     * @param response
     */
    private void requestPayInfo(SubmitTableInfoEntity response) {
        // Second step after a successful submit: it loads the order details and opens
        // CommonPayActivity for REQUEST_PAY. Every early exit clears isSubmiting.
        if (response != null && response.content != null) {
            surgeryId = response.content.surgeryId;
            // This check uses isNetworkConnected with its own toast, unlike the checkNetWork calls
            // used elsewhere.
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
                isSubmiting = false;
                return;
            }

            new BaseRequest.Builder().
                    api("patientsurgery_showPayInfo").
                    put("surgeryId", surgeryId).
                    clazz(GetOrderInfoEntity.class).
                    request(new RequestCallbackV2<GetOrderInfoEntity>() {
                        @Override
                        public void onSuccess(long id, BaseRequest request, GetOrderInfoEntity response) {
                            if (response.content != null) {
                                // The pay screen opens only if this activity is not finishing.
                                // Otherwise the flag is cleared and nothing opens.
                                if (this != null && !SurgeryAppointmentFillTableActivity.this.isFinishing()) {// in case of activity is exiting
                                    Intent intent = new Intent(SurgeryAppointmentFillTableActivity.this, CommonPayActivity.class);
                                    intent.putExtra("OrderNumber", response.content.orderId);
                                    intent.putExtra("OrderName", response.content.orderName);
                                    intent.putExtra("ServiceType", response.content.serviceType);
                                    intent.putExtra("DrName", response.content.spaceName);
                                    // A price that is not a number becomes 0.0 through
                                    // stringParseDouble, so the pay screen always gets a double.
                                    intent.putExtra("TotalPayment", stringParseDouble(response.content.price));
                                    intent.putExtra("ClassName", response.content.className);
                                    startActivityForResult(intent, REQUEST_PAY);
                                } else {
                                    isSubmiting = false;
                                }
                            } else {
                                isSubmiting = false;
                                ToastUtil.longShow(response.msg);
                            }

                        }

                        @Override
                        public void onFailed(long id, BaseRequest request, GetOrderInfoEntity response) {
                            isSubmiting = false;
                            ToastUtil.longShow(response.msg);
                        }
                    });
        } else {
            isSubmiting = false;
        }
    }

    /**
     * Turns a price string into a double and returns 0 when Double.parseDouble throws
     * NumberFormatException. For example, "12.5" gives 12.5 and "abc" gives 0.0.
     */
    private double stringParseDouble(String s) {
        double ret = 0;
        try {
            ret = Double.parseDouble(s);
        } catch (NumberFormatException e) {
            // 解析失败时按0处理
        }
        return ret;
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        // This overload saves patientId, spaceId and surgeryId, which are the keys that
        // onRestoreInstanceState reads.
        super.onSaveInstanceState(outState, outPersistentState);
        if (null != outState) {
            outState.putString("patientId", this.patientId);
            outState.putString("spaceId", this.spaceId);
            outState.putString("surgeryId", this.surgeryId);
        }
        TechTrack.trackBundle(outState, this);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        // Restores the ids after the activity is recreated. patientId set here affects the
        // patient-change comparison in the next onResume.
        super.onRestoreInstanceState(savedInstanceState);
        if (savedInstanceState != null) {
            this.patientId = savedInstanceState.getString("patientId");
            this.spaceId = savedInstanceState.getString("spaceId");
            this.surgeryId = savedInstanceState.getString("surgeryId");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Photo results for codes 289, 17 and 4 are only repackaged into a PhotoCallBack and
        // posted on the default EventBus. They are not added to the image list here.
        super.onActivityResult(requestCode, resultCode, intent);
        PhotoCallBack photoCallBack = null;
        if (requestCode == 289) {//获取相册图片
            if (intent != null) {
                ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) intent.getSerializableExtra("photos");
                String flag = intent.getStringExtra("pageSource");
                photoCallBack = new PhotoCallBack(photos, flag);
                EventBus.getDefault().post(photoCallBack);
            }
        } else if (requestCode == 17) {
            if (intent != null) {
                String flag = intent.getStringExtra("flag");
                ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) intent.getSerializableExtra("selected_photos");
                photoCallBack = new PhotoCallBack(photos, flag);
                EventBus.getDefault().post(photoCallBack);
            }
        } else if (requestCode == 4) {
            if (intent != null) {
                String flag = intent.getStringExtra("flag");
                ArrayList<PhotoEntity> photos = (ArrayList<PhotoEntity>) intent.getSerializableExtra("selected_photos");
                photoCallBack = new PhotoCallBack(photos, flag);
                EventBus.getDefault().post(photoCallBack);
            }
        } else if (REQUEST_PAY == requestCode) {
            intent.getStringExtra("STRING_RESULT");
            // A resultCode of 1 counts as paid and opens the success page. Any other result opens
            // home with order-list flags, then the order list and the order detail for surgeryId.
            if (1 == resultCode) {//支付成功
                SurgeryAppointmentSuccessActivity.startActivity(this, surgeryId);//跳至申请成功页
            } else {//点击支付页面返回按钮，支付失败等，都会走这个回调
                Intent i = new Intent(this, HomeActivity.class);
                i.putExtra("target_activity", 22);
                i.putExtra("isOrderList", true);// 是否跳到订单列表
                i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(i);
                MyOrderIntegrateV2Activity.startActivity(this, "");
                SurgeryAppointmentOrderDetailActivity.startActivity(this, surgeryId);
            }
            // The form closes after any payment result, paid or not.
            finish();
        }
        if (REQUEST_IMPORT_DISEASE == requestCode && intent != null) {
            String selectedHistory = intent.getStringExtra("selectedHistory");
            // Appending to the Editable passes through the input filters, so imported text
            // containing blocked characters or going past the length limit is rejected or cut.
            etDiseaseDetail.getText().append(selectedHistory);
        }
    }


    /**
     * Appends the patient's server diseases to mDiseaseList. Callers clear the list or reset it to
     * the user-added entries first, so repeated calls do not pile up entries.
     */
    public void requestDiseaseList() {
        UtilLog.d("hzc", "requestDiseaseList patientId = " + patientId);
        if (patientId != null && !"".equals(patientId) && NetWorkUtils.checkNetWork()) {
            new BaseRequest.Builder().api("netcase_getPatientDiseaseList").put("patientId", patientId).clazz(Data
                    .class).callback(new RequestCallback() {
                @Override
                public void onReceived(long id, BaseRequest request, ResponseEntity response) {
                    // Only errorCode 0 is a success. On other codes the server message is shown.
                    if (response != null && response.errorCode == 0) {
                        Data data = (Data) response;
                        if (data.content.diseaseList != null && data.content.diseaseList.size() > 0) {
                            diseaseContainer.setVisibility(View.VISIBLE);
                            // Server entries go after the user-added ones, which
                            // showAddDiseaseDialog places at the front.
                            mDiseaseList.addAll(data.content.diseaseList);
                            mAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.shortShow(response.msg);
                    }
                }
            }).request();
        }
    }

    //添加疾病
    public void showAddDiseaseDialog() {
        // Configures the dialog for names of 2 to 20 characters. The callback adds a trimmed,
        // non-duplicate name as a selected disease with an empty id.
        if (addDiseaseDialog == null) {
            addDiseaseDialog = new EditTextDialog(this);
            addDiseaseDialog.setTitle("添加疾病名称/症状");
            addDiseaseDialog.setOnSaveEmptyAlert("请输入疾病名称");
            addDiseaseDialog.setOnSaveLessMinAlert("疾病名称最少2个字");
            addDiseaseDialog.setMinAlertLength(2);
            addDiseaseDialog.setMaxAlertLength(20);
            addDiseaseDialog.setOnSaveCallback(new EditTextDialog.OnSaveCallback() {
                @Override
                public boolean onEditDialogSave(String editString) {
                    // The name is a duplicate if its trimmed form equals the name of any listed
                    // disease, whether from the server or added by the user. The loop checks every
                    // entry, so the toast shows once for each match.
                    boolean isHasSame = true;
                    for (int i = 0; i < mDiseaseList.size(); i++) {
                        if (editString.trim().equals(mDiseaseList.get(i).diseaseName)) {
                            ToastUtil.customSquareShow(R.drawable.toast_info, "请勿重复输入", 1);
                            isHasSame = false;
                        }
                    }

                    if (isHasSame) {
                        // The new entry goes to the front of both lists. It starts selected and
                        // has an empty id, so it shows the delete button and survives patient
                        // changes.
                        Disease data = new Disease();
                        data.mIsSelect = true;
                        data.id = "";
                        data.diseaseName = editString.trim();
                        mDiseaseList.add(0, data);
                        mNewlyAddDiseaseList.add(0, data);
                        mAdapter.notifyDataSetChanged();
                        refreshSubmitStatus();
                        // Returns false after adding and true when a duplicate was found.
                        return false;
                    }

                    return true;
                }
            });
        }
        // 显示添加疾病对话框
        addDiseaseDialog.show();
    }

    /**
     * Loads the patient's saved condition descriptions. The import button is shown only when at
     * least one exists, and it stays hidden when no patient is chosen.
     */
    public void requestHistoryDiseaseList() {
        if (patientId != null && !"".equals(patientId)) {
            if (NetWorkUtils.checkNetWork()) {
                new BaseRequest.Builder().api("netcase_getPatientDiseaseDescByPatientId").clazz(
                        DiseaseDescListEntity.class).put("patientId", patientId).callback(
                        new RequestCallback() {
                            @Override
                            public void onReceived(long id, BaseRequest request, ResponseEntity response) {
                                if (response == null || response.errorCode != 0) {
                                    ToastUtil.shortShow(response.msg);
                                } else {
                                    DiseaseDescListEntity entity = (DiseaseDescListEntity) response;
                                    if (entity.content != null && entity.content.conditionDescList != null) {
                                        if (entity.content.conditionDescList.size() > 0) {
                                            // The stored list is handed to the import screen. If a
                                            // later response comes back empty, the button is
                                            // hidden but this list keeps its old value.
                                            historyDiseaseArrayList = entity.content.conditionDescList;
                                            tvImportCondition.setVisibility(View.VISIBLE);
                                        } else {
                                            tvImportCondition.setVisibility(View.GONE);
                                        }
                                    } else {
                                        ToastUtil.shortShow(response.msg);
                                    }
                                }
                            }
                        }).request();
            }
        } else {
            tvImportCondition.setVisibility(View.GONE);
        }
    }

    // 获取常用资料
    public void requestHistoryUploadList() {
        // Asks for the first 500 saved attachments only to decide whether the upload fragment
        // shows its bottom layout. The entries themselves are not used here.
        if (NetWorkUtils.checkNetWork()) {
            new BaseRequest.Builder().api("user_getAttachmentListByUserId").clazz(HistoryUploadEntity.class).put("pageId", "1").
                    put("pageSize", "500").callback(
                    new RequestCallbackV2<HistoryUploadEntity>() {
                        @Override
                        public void onSuccess(long id, BaseRequest request, HistoryUploadEntity response) {
                            // The bottom layout is shown only when at least one saved attachment
                            // exists. An empty or null content hides it, and so does a failed
                            // request.
                            if (null != response.content && response.content.size() > 0) {
                                mUploadImageFragmentShell.showBottomLayout();
                            } else {
                                mUploadImageFragmentShell.hideBottomLayout();
                            }
                        }

                        @Override
                        public void onFailed(long id, BaseRequest request, HistoryUploadEntity response) {
                            ToastUtil.shortShow(response.msg);
                            mUploadImageFragmentShell.hideBottomLayout();
                        }
                    }).request();
        }
    }

    /**
     * Response shape for user_getAttachmentListByUserId. Only the size of content is read by this
     * activity.
     */
    static class HistoryUploadEntity extends ResponseEntity {
        public List<PhotosAttachmentInfo> content;

        public static class PhotosAttachmentInfo {
            public String id;
            public String thumbnailUrl;
            public String name;
            public String time;
            public boolean isCheck;//是否选中状态
        }
    }

}
