/*
 * Drives the disease-description step of a comment form: it fetches patient and doctor data, picks
 * one of four form layouts, restores a draft, validates the input and submits it. init binds
 * views, hooks the four treatment checkboxes and queues GetPatientInfoAPI. dealSuccess then picks
 * an Entry state, from the patient list when logged in or from a doctor score check when not, and
 * setState toggles row visibility and calls restoreData. mCommentInfo is shared by draft saving,
 * restoring and submission. commit runs the state's checks, which copy trimmed field values into
 * member fields that generateCommentEntity writes back before SubmitCommentApi is queued.
 */
package com.selvotec.ptt.doctorcomment.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.horizontallistview.HorizontalListView;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.base.UploadProgressDialog;
import com.selvotec.ptt.doctorbrand.comment.event.GetPatientIdEvent;
import com.selvotec.ptt.doctorcomment.activity.ReleaseClauseActivity;
import com.selvotec.ptt.doctorcomment.adapter.PatientHorizontalListViewAdapter;
import com.selvotec.ptt.doctorcomment.api.GetPatientInfoAPI;
import com.selvotec.ptt.doctorcomment.api.SubmitCommentApi;
import com.selvotec.ptt.doctorcomment.entity.CommentMemory;
import com.selvotec.ptt.doctorbrand.comment.entity.CommentAddInfoEntity;
import com.selvotec.ptt.doctorcomment.entity.RefreshCommentEvent;
import com.selvotec.ptt.doctorcomment.util.CommentInfoUtil;
import com.selvotec.ptt.doctorcomment.util.RegexUtil;
import com.selvotec.ptt.patientmanagement.PatientInfoDetailActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 描述：病情描述页面
 */
public class DiseaseInformationFragment extends AbsBaseFragment {

    // 是否选了诊断方式
    private boolean IS_METHOD_DIAGNOSE_CHECKED = false;
    // 是否选了用药方式
    private boolean IS_METHOD_MEDICINE_CHECKED = false;
    // 是否选择了手术方式
    private boolean IS_METHOD_OPERATION_CHECKED = false;
    // 是否选择了其他
    private boolean IS_METHOD_OTHED_CHECKED = false;

    /**
     * The three RelativeLayout rows are shown or hidden per Entry state, while the EditText and
     * list inside them hold the values.
     */
    @InjectView(R.id.disease_comment_rl_patient_name)
    RelativeLayout mRlPatient;
    @InjectView(R.id.disease_comment_rl_phone)
    RelativeLayout mRlPhone;
    @InjectView(R.id.disease_comment_rl_disease)
    RelativeLayout mRlDisease;
    @InjectView(R.id.disease_comment_et_patient_name)
    EditText mEtPatientName;
    /**
     * Patient list shown only when logged in; onItemClick treats the position equal to
     * mList.size() as the add-patient entry.
     */
    @InjectView(R.id.disease_comment_hl_patient_name)
    HorizontalListView mHlPatientName;

    // 分割水平列表view的宽度
    private static final int DEFAULT_DIVIDER_WIDTH = 10;
    /**
     * checkDoctor treats a doctor trust value equal to this as low; any other value passes that
     * part of the check.
     */
    private static final String CREDIT_VALUE_BAD = "0";
    /**
     * Upper bounds on trimmed text. The patient name is checked against 20 characters in
     * checkPatientExists, and the disease name and the "other" method text are checked against 50.
     */
    private static final int MAX_PATIENT_NAME_LENGTH = 20;
    private static final int MAX_CONTENT_LENGTH = 50;
    /**
     * checkDoctor counts an effect or attitude rating at or below 1.0 as low.
     */
    private static final float ONE_RATING = 1.0F;
    private static final String DEFAULT_INTEGER_CONSTANT = "0";
    /**
     * measureItemWidth measures the item at this index and uses its width for every item when
     * scrolling.
     */
    private static final int BEGIN_INDEX = 0;
    @InjectView(R.id.disease_comment_et_phone)
    EditText mEtPhone;
    @InjectView(R.id.disease_comment_et_disease)
    EditText mEtDisease;

    // 其他的具体方法
    @InjectView(R.id.disease_comment_et_method_other_detail)
    EditText mDisMethodOterDetail;
    @InjectView(R.id.disease_comment_cb_method_diagnose)
    CheckBox mDisMethodDiagnose;
    @InjectView(R.id.disease_comment_cb_method_medicine)
    CheckBox mDisMethodMidicine;
    @InjectView(R.id.disease_comment_cb_method_operation)
    CheckBox mDisMethodOperation;
    @InjectView(R.id.disease_comment_cb_method_other)
    CheckBox mDisMethodOther;

    @InjectView(R.id.disease_comment_et_price)
    EditText mPrice;
    @InjectView(R.id.disease_comment_iv_agree_protocol_icon)
    CheckBox mProtocolIcon;
    @InjectView(R.id.tv_release_clause)
    TextView mProtocolDetail;
    /**
     * Becomes true only when dealSuccess accepts a non-null response; refresh and onRefresh reset
     * it while data reloads.
     */
    private boolean commitAble = false;
    public static final String DEFAULT_STRING_CONSTANT = "";

    public boolean isCommitAble() {
        return commitAble;
    }

    /**
     * Both this annotation and the listener attached in the injector route taps on the clause text
     * to this method.
     */
    @OnClick(R.id.tv_release_clause)
    public void onProtocolAgreeClick() {
        jumpToWebForProtocol();
    }


    /**
     * The state decides which rows setState shows, which fields saveDraft and restoreData touch,
     * and which check chain checkBeforeSubmit runs.
     */
    enum Entry {
        LOGIN_AFTER, // 已登录，所选就诊人已有疾病名称
        LOGIN_BEFORE, // 已登录，需要填写疾病名称
        UN_LOGIN_LOW_SCORE, // 未登录，医生信用或评分较低
        UN_LOGIN_HIGH_SCORE // 未登录，医生信用与评分较高

    }

    // 状态机
    private Entry mState;

    // 草稿的保存也接收outside数据
    private CommentMemory.CommentInfo mCommentInfo = null;

    /**
     * @功能描述:接受外面传过来的数据对象CommentInfo
     */
    public void setCommentInfo(CommentMemory.CommentInfo commentInfo) {
        // Must be set before init runs, because getPatientInfo reads the doctor id from this
        // object. saveDraft and generateCommentEntity then write into this same instance.
        mCommentInfo = commentInfo;
    }

    /**
     * @功能描述:进行草稿保存，产生CommentInfo对象
     * @返回:
     */
    public CommentMemory.CommentInfo saveDraft() {
        // mAdapter exists only after a logged-in load (initAdapter runs only then), so the chosen
        // patient id is saved only when a list was shown.
        if (mAdapter != null) {
            mCommentInfo.setPatientId(mAdapter.getChoosePatientId());
        }
        // The disease name is taken from the text field in every state except LOGIN_AFTER, where
        // the chosen patient already carries one. isPlusPatient records whether LOGIN_AFTER was
        // active, so dealSuccess can reopen the draft in that state.
        if (mState == Entry.LOGIN_BEFORE || mState == Entry.UN_LOGIN_HIGH_SCORE || mState == Entry.UN_LOGIN_LOW_SCORE) {
            mCommentInfo.setDiseaseName(mEtDisease.getText().toString());
            mCommentInfo.setIsPlusPatient(false);
        } else {
            mCommentInfo.setIsPlusPatient(true);
        }
        // Name and phone are typed by hand only in the not-logged-in, low-score state.
        if (mState == Entry.UN_LOGIN_LOW_SCORE) {
            mCommentInfo.setPatientName(mEtPatientName.getText().toString());
            mCommentInfo.setPhone(mEtPhone.getText().toString());
        }
        // The flags are read instead of isChecked; the checkbox listeners keep them in step.
        mCommentInfo.setDiagnose(IS_METHOD_DIAGNOSE_CHECKED);
        mCommentInfo.setPrescribe(IS_METHOD_MEDICINE_CHECKED);
        mCommentInfo.setOperation(IS_METHOD_OPERATION_CHECKED);
        mCommentInfo.setOther(IS_METHOD_OTHED_CHECKED);
        mCommentInfo.setOtherContent(mDisMethodOterDetail.getText().toString());
        mCommentInfo.setPrice(mPrice.getText().toString());
        mCommentInfo.setIsProtocolChecked(mProtocolIcon.isChecked());
        return mCommentInfo;

    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_disease_information;
    }

    @Override
    public void setFragmentType(int type) {
    }

    @Override
    protected void init(Bundle savedInstanceState, View parentView) {
        // Views must be bound before initCheckBox attaches listeners, and before the fetch whose
        // callbacks change visibility.
        openEventBus();
        ButterKnife.inject(this, parentView);
        initCheckBox();
        getPatientInfo();
    }

    /**
     * @功能描述:判断是否登录从而采取相应方式
     * @返回:
     */
    private void getPatientInfo() {
        // The request uses "0" as the user id when nobody is logged in.
        if (User.newInstance().isLogined()) {
            getPatientByUser("" + User.newInstance().getUserId(), mCommentInfo.getDoctorId());
        } else {
            getPatientByUser("0", mCommentInfo.getDoctorId());
        }
    }

    /**
     * @功能描述:初始化检查选择方法的CheckBox
     * @返回:
     */
    private void initCheckBox() {

        mDisMethodDiagnose.setText(R.string.ptt_comment_checkbox_diagnose);
        mDisMethodMidicine.setText(R.string.ptt_comment_checkbox_medicine);
        mDisMethodOperation.setText(R.string.ptt_comment_checkbox_operation);
        mDisMethodOther.setText(R.string.ptt_comment_checkbox_other);

        // Each listener mirrors its checkbox into a flag, which the checks, saveDraft and
        // generateCommentEntity read.
        mDisMethodDiagnose.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                IS_METHOD_DIAGNOSE_CHECKED = b;

            }
        });
        mDisMethodMidicine.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                IS_METHOD_MEDICINE_CHECKED = b;
            }
        });
        mDisMethodOperation.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                IS_METHOD_OPERATION_CHECKED = b;
            }
        });
        mDisMethodOther.setOnCheckedChangeListener(new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Unchecking "other" hides the detail field but keeps its text, which saveDraft
                // still stores.
                if (b) {
                    IS_METHOD_OTHED_CHECKED = true;
                    mDisMethodOterDetail.setVisibility(View.VISIBLE);
                } else {
                    IS_METHOD_OTHED_CHECKED = false;
                    mDisMethodOterDetail.setVisibility(View.GONE);
                }
            }
        });

    }

    /**
     * @参数: userId：未登录为0，登陆时为用户Id
     * @功能描述: 获取患者主页API拉取数据
     * @返回:
     */
    private void getPatientByUser(String userId, String doctorId) {
        // The request is queued; its result comes back through dealSuccess or dealFail.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new GetPatientInfoAPI(this, userId, doctorId));
    }

    public void dealSuccess(CommentAddInfoEntity patientInfoEntity) {
        // Null payloads, and responses that arrive while the activity is finishing, are ignored.
        // In that case commitAble stays false and the fragment status is unchanged.
        if (patientInfoEntity != null && patientInfoEntity.getContent() != null && getActivity() != null
                && !getActivity().isFinishing()) {
            commitAble = true;
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            CommentAddInfoEntity.ContentEntity patientList = patientInfoEntity.getContent();
            // When logged in, the draft reopens in LOGIN_AFTER only if it was saved there and no
            // patient was just added; after an add, the disease row is shown. isFirst is true, so
            // the draft is restored.
            if (User.newInstance().isLogined()) {
                initAdapter();
                addPatient(patientList.getPatientsInfo());
                boolean isPlusPatient = mCommentInfo.isPlusPatient();
                if (isPlusPatient && !isAdded) {
                    setState(Entry.LOGIN_AFTER, true);
                } else {
                    setState(Entry.LOGIN_BEFORE, true);
                }
            } else {
                // When not logged in, the doctor score check picks the layout; both of those
                // handlers restore the draft whatever isFirst is.
                if (checkDoctor(patientList.getDoctorTrust())) {
                    setState(Entry.UN_LOGIN_HIGH_SCORE, false);
                } else {
                    setState(Entry.UN_LOGIN_LOW_SCORE, false);
                }
            }
        }
    }

    public void dealFail(int errorCode, String errMsg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            defaultErrorHandle(errorCode, errMsg);
        }
    }

    /**
     * @参数:
     * @功能描述:设置页面的状态
     * @返回:
     */
    private void setState(Entry entry, boolean isFirst) {
        // mState is assigned before the handler runs because restoreData branches on it.
        mState = entry;
        switch (entry) {
            case LOGIN_AFTER:
                handleStateLoginAndAfter(isFirst);
                break;
            case LOGIN_BEFORE:
                handleStateLoginAndBefore(isFirst);
                break;
            case UN_LOGIN_HIGH_SCORE:
                handleStateUnLoginAndHighScore();
                break;
            case UN_LOGIN_LOW_SCORE:
                handleStateUnLoginAndLowScore();
                break;
            default:
                break;
        }
    }

    /**
     * @功能描述:设置页面的状态---已登录，所选就诊人已有疾病名称
     * @返回:
     */
    private void handleStateLoginAndAfter(boolean isFirst) {
        mEtPatientName.setVisibility(View.GONE);
        mHlPatientName.setVisibility(View.VISIBLE);
        mRlPhone.setVisibility(View.GONE);
        mRlDisease.setVisibility(View.GONE);
        // isFirst is false when a patient tap triggers the change, so switching layout does not
        // overwrite the user's edits with the draft.
        if (mCommentInfo != null && isFirst) {
            restoreData();
        }
    }

    /**
     * @功能描述:设置页面的状态---已登录，需要填写疾病名称
     * @返回:
     */
    private void handleStateLoginAndBefore(boolean isFist) {
        mEtPatientName.setVisibility(View.GONE);
        mHlPatientName.setVisibility(View.VISIBLE);
        mRlPhone.setVisibility(View.GONE);
        // Unlike LOGIN_AFTER, the disease row stays visible so the name can be typed.
        mRlDisease.setVisibility(View.VISIBLE);
        if (mCommentInfo != null && isFist) {
            restoreData();
        }
    }

    /**
     * @功能描述:设置页面的状态---未登录历史评价低
     * @返回:
     */
    private void handleStateUnLoginAndLowScore() {
        // This state changes no visibility, so the rows keep whatever visibility they already
        // have.
        if (mCommentInfo != null) {
            restoreData();
        }
    }

    /**
     * @功能描述:设置页面的状态---未登录历史评价高
     * @返回:
     */
    private void handleStateUnLoginAndHighScore() {
        // Only the disease row remains among the three, since no name or phone is asked for in
        // this state.
        mRlPatient.setVisibility(View.GONE);
        mRlPhone.setVisibility(View.GONE);
        if (mCommentInfo != null) {
            restoreData();
        }
    }

    /**
     * @参数:
     * @功能描述:重新加载数据
     * @返回:
     */
    private void restoreData() {
        // The patient selection is restored only when logged in, because only then does mAdapter
        // exist.
        if (User.newInstance().isLogined()) {
            restorePatientId();
        }
        if (mState == Entry.LOGIN_BEFORE || mState == Entry.UN_LOGIN_LOW_SCORE || mState == Entry.UN_LOGIN_HIGH_SCORE) {
            restoreDiseaseName(mCommentInfo.getDiseaseName());
        }
        if (mState == Entry.UN_LOGIN_LOW_SCORE) {
            restorePatientName(mCommentInfo.getPatientName());
            restorePatientPhone(mCommentInfo.getPhone());
        }
        // setChecked fires the change listeners when the state changes, so the flags and the
        // visibility of the "other" field follow the draft.
        restoreTreatMethod(mCommentInfo);
        // Blank draft values are skipped, so they never clear text already in a field.
        restoreIfOtherExist(mCommentInfo.getOtherContent());
        restorePrice(mCommentInfo.getPrice());
        restoreProtocol(mCommentInfo.isProtocolChecked());
    }

    /**
     * @功能描述: 恢复选中的就诊人patientId；刚添加就诊人时使用回调传入的patientId
     * @返回:
     */
    private void restorePatientId() {
        // Right after an add, patientId already holds the id from the callback and the flag is
        // consumed once. Otherwise the adapter's current choice is used, which initAdapter seeded
        // from the draft.
        if (isAdded) {
            isAdded = false;
        } else {
            patientId = mAdapter.getChoosePatientId();
        }
        // A blank id means no selection, so nothing is highlighted or scrolled.
        if (!StringUtils.isBlank(patientId)) {
            mAdapter.changedPatient(patientId);
            // 滚动到patientId所在的位置
            scrollToChoosePatient(patientId);
        }
    }

    /**
     * @参数:
     * @功能描述:滚动到选中的就诊人
     * @返回:
     */
    private void scrollToChoosePatient(String patientId) {
        // Linear search by patient id; if there is no match, the scroll position is left
        // unchanged.
        int listLen = mList.size();
        for (int i = 0; i < listLen; i++) {
            if (mList.get(i).getPatientId().equals(patientId)) {
                scroll(i);
                break;
            }
        }
    }

    /**
     * @参数:
     * @功能描述:滚动到指定位置
     * @返回:
     */
    private void scroll(int position) {
        // Converts 10dp to pixels with the system display metrics; for example, a density of 3.0
        // gives 30px.
        int dividerWidth = (int) TypedValue
                .applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_DIVIDER_WIDTH, Resources.getSystem()
                        .getDisplayMetrics());

        int itemWidth = measureItemWidth();

        int divideCount = position;
        // The offset is position × (item width + divider). For example, position 2 with 200px
        // items and 30px dividers gives 2×200 + 2×30 = 460px. This assumes every item is as wide
        // as the first.
        mHlPatientName.scrollTo(itemWidth * position + dividerWidth * divideCount);
    }

    /**
     * @参数:
     * @功能描述:实测第一个item的宽度
     * @返回:
     */
    private int measureItemWidth() {
        // Builds item 0 with no recycled view and measures it unconstrained to get its natural
        // width; the view is never attached.
        View view = mAdapter.getView(BEGIN_INDEX, null, mHlPatientName);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec
                .makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));

        int itemWidth = view.getMeasuredWidth();
        return itemWidth;
    }

    /**
     * @参数: patientName:就诊人名字
     * @功能描述:未登录且历史积分低，传入数据
     * @返回:
     */
    private void restorePatientName(String patientName) {
        if (!StringUtils.isBlank(patientName)) {
            mEtPatientName.setText(patientName);
        }
    }

    /**
     * @参数: phone:就诊人电话
     * @功能描述:未登录且历史积分低，传入数据
     * @返回:
     */
    private void restorePatientPhone(String phone) {
        if (!StringUtils.isBlank(phone)) {
            mEtPhone.setText(phone);
        }
    }

    /**
     * @参数: diseaseName:疾病名称
     * @功能描述:需要填写疾病名称的状态下传入疾病名称
     * @返回:
     */
    private void restoreDiseaseName(String diseaseaName) {
        if (!StringUtils.isBlank(diseaseaName)) {
            mEtDisease.setText(diseaseaName);
        }
    }

    /**
     * @参数: commentInfo:评价数据档
     * @功能描述: 恢复诊断方式，传入数据
     * @返回:
     */
    private void restoreTreatMethod(CommentMemory.CommentInfo commentInfo) {
        // Each box is set to the draft value, whether true or false, so an unchecked draft clears
        // a box.
        mDisMethodDiagnose.setChecked(commentInfo.isDiagnose());
        mDisMethodMidicine.setChecked(commentInfo.isPrescribe());
        mDisMethodOperation.setChecked(commentInfo.isOperation());
        mDisMethodOther.setChecked(commentInfo.isOther());
    }

    /**
     * @参数:
     * @功能描述: 恢复其他选项，传入数据
     * @返回:
     */
    private void restoreIfOtherExist(String methodOther) {
        if (!StringUtils.isBlank(methodOther)) {
            mDisMethodOterDetail.setText(methodOther);
        }
    }

    /**
     * @参数:
     * @功能描述: 恢复价格，传入数据
     * @返回:
     */
    private void restorePrice(String price) {
        if (!StringUtils.isBlank(price)) {
            mPrice.setText(price);
        }
    }

    /**
     * @参数:
     * @功能描述: 恢复协议选择，传入数据
     * @返回:
     */
    private void restoreProtocol(boolean isProtocolChecked) {
        // Written unconditionally, unlike the text fields, so a draft with false unchecks the
        // agreement.
        mProtocolIcon.setChecked(isProtocolChecked);
    }

    private PatientHorizontalListViewAdapter mAdapter;
    private List<CommentAddInfoEntity.PatientInfo> mList;

    /**
     * @参数:
     * @功能描述: 初始化水平列表的适配器与点击监听
     * @返回:
     */
    private void initAdapter() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // The adapter is seeded with the draft's patient id as the initial choice.
            mAdapter = new PatientHorizontalListViewAdapter(getActivity(), mCommentInfo.getPatientId(), mHlPatientName);
            mHlPatientName.setAdapter(mAdapter);
            mHlPatientName.setOnItemClickListener(onItemClickListener);
        }
    }

    /**
     * @参数:
     * @功能描述: 监听器
     * @返回:
     */
    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            // mList is null until addPatient runs, so taps before the data arrives do nothing.
            if (mList != null) {
                // Any tap clears the typed disease name, so text is not carried over to another
                // patient.
                mEtDisease.setText("");
                // The slot after the last patient opens the add-patient screen with request code
                // 1. The new id comes back through onEvent or refresh.
                if (position == mList.size()) {
                    UmengUtil.umengClick(getActivity(), "Patientvoting_newpatient");
                    PatientInfoDetailActivity.startActivityForResult(getActivity(), 1, null);
                } else {
                    boolean isCancel = false;
                    CommentAddInfoEntity.PatientInfo entity = mList.get(position);
                    // Tapping the patient who is already chosen clears the selection by setting an
                    // empty id.
                    if (mAdapter.getChoosePatientId().equals(entity.getPatientId())) {
                        mAdapter.changedPatient("");
                        isCancel = true;
                    } else {
                        mAdapter.changedPatient(mList.get(position).getPatientId());
                    }
                    // A patient with a stored disease name, or a deselection, leads to LOGIN_AFTER
                    // with the disease row hidden; otherwise the row is shown for typing. After a
                    // deselection, checkPatientExists later reports that no patient was chosen.
                    if (!StringUtils.isBlank(mList.get(position).getDiseaseName())
                            && !mList.get(position).getDiseaseName().equals("") || isCancel) {
                        setState(Entry.LOGIN_AFTER, false);
                    } else {
                        setState(Entry.LOGIN_BEFORE, false);
                    }
                }
            }
        }
    };

    /**
     * @参数:
     * @功能描述: 添加就诊人，界面
     * @返回:
     */
    private void addPatient(List<CommentAddInfoEntity.PatientInfo> patientInfos) {
        // A null list becomes empty, so mList is non-null and position 0 acts as the add-patient
        // slot.
        if (patientInfos == null) {
            patientInfos = new ArrayList<CommentAddInfoEntity.PatientInfo>();
        }
        mList = patientInfos;
        mAdapter.addPatientInfos(patientInfos);
    }

    /**
     * @参数:
     * @功能描述: 判断医生信用与评分是否较高
     * @返回:
     */
    private boolean checkDoctor(String doctorTrust) {
        // The draft's effect and attitude ratings decide alongside trust. For example, trust "0",
        // or effect 4.0 with attitude 1.0 (1.0 <= 1.0), gives false.
        float treatRating = mCommentInfo.getEffect();
        float serviceRating = mCommentInfo.getAttitude();
        if (doctorTrust.equals(CREDIT_VALUE_BAD) || treatRating <= ONE_RATING || serviceRating <= ONE_RATING) {
            return false;
        } else {
            return true;
        }
    }

    // 弹出等待提交dialog
    private UploadProgressDialog progressDialog;

    public void commit() {
        // Nothing is validated or sent unless the fragment is attached and the network check
        // passes.
        if (getActivity() != null && NetWorkUtils.checkNetWork()) {
            if (checkBeforeSubmit()) {
                // The dialog is kept in a field so submitSuccess and submitFail can dismiss it.
                progressDialog = new UploadProgressDialog();
                progressDialog
                        .showDialog(getActivity(), getResources().getString(R.string.ptt_comment_progress_dialog_content));
                // generateCommentEntity must run after the checks, because they fill the member
                // fields it copies.
                HelperFactory.getInstance().getAPIHelper().putNewAPI(new SubmitCommentApi(this, generateCommentEntity()));
            }
        }

    }

    /**
     * @参数:
     * @功能描述: 跳转到免责条款页面
     * @返回:
     */
    private void jumpToWebForProtocol() {
        if (getActivity() != null) {
            ReleaseClauseActivity.startActivity(getActivity());
        }
    }

    // 进行提交之前的检测，是否为要求的格式
    private boolean checkBeforeSubmit() {
        boolean isOk = false;
        // Each chain uses &&, so only the first failing check runs and shows its message.
        switch (mState) {
            case LOGIN_AFTER:
                isOk = checkStateLoginAndAfter();
                break;
            case LOGIN_BEFORE:
                isOk = checkStateLoginAndBefore();
                break;
            case UN_LOGIN_HIGH_SCORE:
                isOk = checkStateUnLoginAndHighScore();
                break;
            case UN_LOGIN_LOW_SCORE:
                isOk = checkStateUnLoginAndLowScore();
                break;
            default:
                break;
        }
        return isOk;
    }

    // 就诊人姓名
    private String patientName = DEFAULT_STRING_CONSTANT;
    // 就诊人电话
    private String phone = DEFAULT_STRING_CONSTANT;
    // 就诊人疾病
    private String diseaseName = DEFAULT_STRING_CONSTANT;
    // 就诊人其它疾病检查方式
    private String otherMethod = DEFAULT_STRING_CONSTANT;
    // 就诊人疾病就诊费用
    private String price = DEFAULT_STRING_CONSTANT;
    // 就诊人Id，未选择时为"0"
    private String patientId = DEFAULT_INTEGER_CONSTANT;
    // 就诊人索引
    private int patientIndex;


    /**
     * @参数:
     * @功能描述:已登录，所选就诊人已有疾病名称
     * @返回:
     */
    private boolean checkStateLoginAndAfter() {
        boolean isOk = false;
        if (checkPatientExists()) {
            // LOGIN_AFTER takes the disease name from the chosen patient's record, not from the
            // text field. patientIndex is set by checkPatientExists just before, so this order
            // matters.
            diseaseName = mList.get(patientIndex).getDiseaseName();
            patientId = mList.get(patientIndex).getPatientId();
            if (checkDiseaseMethod() && checkPrice() && checkProtocol()) {
                isOk = true;
            }
        }

        return isOk;
    }

    /**
     * @参数:
     * @功能描述:已登录，需要填写疾病名称
     * @返回:
     */
    private boolean checkStateLoginAndBefore() {
        boolean isOk = false;
        if (checkPatientExists() && checkDiseaseName() && checkDiseaseMethod() && checkPrice() && checkProtocol()) {
            // patientId is assigned only in the logged-in states; the not-logged-in states keep
            // its prior value, which is "0" unless refresh set one.
            patientId = mList.get(patientIndex).getPatientId();
            isOk = true;
        }
        return isOk;
    }

    /**
     * @参数:
     * @功能描述:未登录且历史评分较高
     * @返回:
     */
    private boolean checkStateUnLoginAndHighScore() {
        boolean isOk = false;
        if (checkDiseaseName() && checkDiseaseMethod() && checkPrice() && checkProtocol()) {
            isOk = true;
        }
        return isOk;
    }

    /**
     * @参数:
     * @功能描述:未登录且历史评分较低
     * @返回:
     */
    private boolean checkStateUnLoginAndLowScore() {
        boolean isOk = false;
        if (checkPatientExists() && checkPatientPhone() && checkDiseaseName() && checkDiseaseMethod() && checkPrice()
                && checkProtocol()) {
            isOk = true;
        }
        return isOk;
    }

    /**
     * @参数:
     * @功能描述:判断就诊人是否存在（即是否选择了某位就诊人）
     * @返回:
     */
    private boolean checkPatientExists() {
        // In the logged-in states a choice must exist in the adapter, and its index resolves the
        // name from mList. In the low-score state the typed name must be 1 to 20 characters after
        // trimming. Any other state passes.
        boolean isOk = true;
        switch (mState) {
            case LOGIN_AFTER:
            case LOGIN_BEFORE:
                if (StringUtils.isBlank(mAdapter.getChoosePatientId())) {
                    ToastUtil.shortShow(R.string.ptt_comment_patient_no_choose);
                    isOk = false;
                } else {
                    patientIndex = mAdapter.getIndex();
                    patientName = mList.get(patientIndex).getPatientName();
                }
                break;
            case UN_LOGIN_LOW_SCORE:
                patientName = mEtPatientName.getText().toString().trim();
                if (StringUtils.isEmpty(patientName)) {
                    ToastUtil.shortShow(R.string.ptt_comment_patient_no_edit);
                    isOk = false;
                } else if (patientName.length() > MAX_PATIENT_NAME_LENGTH) {
                    ToastUtil.shortShow(R.string.ptt_comment_patient_name_too_long);
                    isOk = false;
                }
                break;
            default:
                break;
        }
        return isOk;
    }

    /**
     * @参数:
     * @功能描述: 检测电话号码是否合规
     * @返回:
     */
    private boolean checkPatientPhone() {
        boolean isOk = false;
        phone = mEtPhone.getText().toString().trim();
        // Validity is decided by RegexUtil; this method itself shows no message.
        if (RegexUtil.isValidPhone(phone)) {
            isOk = true;
        }
        return isOk;
    }

    /**
     * @参数:
     * @功能描述: 保证病情描述非空且不超过50个字数
     * @返回:
     */
    private boolean checkDiseaseName() {
        boolean isOk = false;
        diseaseName = mEtDisease.getText().toString().trim();
        // The text is trimmed first, so whitespace only counts as empty; the limit is 50
        // characters.
        if (StringUtils.isEmpty(diseaseName)) {
            ToastUtil.shortShow(R.string.ptt_comment_no_disease);
        } else if (diseaseName.length() > MAX_CONTENT_LENGTH) {
            ToastUtil.shortShow(R.string.ptt_comment_long_disease);
        } else {
            isOk = true;
        }
        return isOk;
    }

    /**
     * @参数:
     * @功能描述:保证就诊方式选择方式或者 至少进行了一次选择
     * @返回:
     */
    private boolean checkDiseaseMethod() {
        boolean isOk = false;
        // At least one of the four must be checked. The "other" text is length-checked only when
        // "other" is checked, and empty "other" text is accepted.
        if (!IS_METHOD_DIAGNOSE_CHECKED && !IS_METHOD_MEDICINE_CHECKED && !IS_METHOD_OPERATION_CHECKED
                && !IS_METHOD_OTHED_CHECKED) {
            ToastUtil.shortShow(R.string.ptt_comment_no_method);
        } else {
            otherMethod = mDisMethodOterDetail.getText().toString().trim();
            if (!StringUtils.isEmpty(otherMethod) && IS_METHOD_OTHED_CHECKED
                    && otherMethod.length() > MAX_CONTENT_LENGTH) {
                ToastUtil.shortShow(R.string.ptt_comment_method_long_other);
            } else {
                isOk = true;
            }
        }
        return isOk;
    }

    /**
     * @参数:
     * @功能描述: 检测价格是否合理填写
     * @返回:
     */
    private boolean checkPrice() {
        boolean isOk = false;
        price = mPrice.getText().toString().trim();
        // The accepted price format is defined in RegexUtil; this method shows no message itself.
        if (RegexUtil.isValidTreatPrice(price)) {
            isOk = true;
        }
        return isOk;
    }

    /**
     * @参数:
     * @功能描述: 是否已经同意协议
     * @返回:
     */
    private boolean checkProtocol() {
        boolean isOk = false;
        if (mProtocolIcon.isChecked()) {
            isOk = true;
        } else {
            ToastUtil.shortShow(R.string.ptt_comment_agree_clause);
        }
        return isOk;
    }

    /**
     * @参数:提交信息
     * @功能描述: 产出提交点评信息的实体
     * @返回:
     */
    private CommentMemory.CommentInfo generateCommentEntity() {

        // Copies the values captured by the checks into the shared mCommentInfo. A field no check
        // touched in this state, such as phone outside the low-score state, keeps its last value,
        // "" by default. Ratings and the doctor id set by the caller stay untouched.
        mCommentInfo.setPatientName(patientName);
        mCommentInfo.setDiseaseName(diseaseName);
        mCommentInfo.setPrice(price);
        mCommentInfo.setOtherContent(otherMethod);
        mCommentInfo.setPatientId(patientId);
        mCommentInfo.setDiagnose(IS_METHOD_DIAGNOSE_CHECKED);
        mCommentInfo.setPrescribe(IS_METHOD_MEDICINE_CHECKED);
        mCommentInfo.setOperation(IS_METHOD_OPERATION_CHECKED);
        mCommentInfo.setOther(IS_METHOD_OTHED_CHECKED);
        mCommentInfo.setPhone(phone);
        return mCommentInfo;
    }

    /**
     * @参数:
     * @功能描述: 提交用户点评成功回调
     * @返回:
     */
    public void submitSuccess() {
        if (getActivity() != null && !getActivity().isFinishing()) {
            // progressDialog was created in commit before the request was queued.
            progressDialog.dismiss();
            showSubmitSuccessDialog();
        }
    }

    /**
     * @参数:
     * @功能描述: 弹出成功提交点评后的dialog
     * @返回:
     */
    private void showSubmitSuccessDialog() {
        if (getActivity() != null) {
            String content;
            if (User.newInstance().isLogined()) {
                content = getResources().getString(R.string.ptt_comment_dialog_submit_success_login);
            } else {
                content = getResources().getString(R.string.ptt_comment_dialog_submit_success_unlogin);
            }
            GeneralDialog dialog = new GeneralDialog(getActivity()).builder().setCancelable(false)
                    .setCancelableOnTouchOutside(false)
                    .setTitle(getResources().getString(R.string.ptt_comment_dialog_comment_success))
                    .setMsg(content)
                    .setPositiveButton(getResources().getString(R.string.ptt_comment_dialog_comment_position_btn),
                            new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The confirm button posts a refresh event, deletes the stored draft
                            // only when logged in, and finishes with result code 2.
                            EventBus.getDefault().post(new RefreshCommentEvent());
                            if (User.newInstance().isLogined()) {
                                CommentInfoUtil.deleteInfo(mCommentInfo);
                            }
                            getActivity().setResult(2);
                            getActivity().finish();

                        }
                    });
            dialog.show();
        }
    }

    /**
     * @参数:错误码，错误提示
     * @功能描述: 提交用户点评失败回调
     * @返回:
     */
    public void submitFail(int errCode, String errMsg) {
        if (getActivity() != null && !getActivity().isFinishing()) {
            progressDialog.dismiss();
            ToastUtil.shortShow(errMsg);
        }
    }

    /**
     * refresh sets this flag. dealSuccess reads it to force LOGIN_BEFORE, and restorePatientId
     * reads it to keep the callback's id before clearing it.
     */
    private boolean isAdded = false;

    /**
     * @参数:
     * @功能描述: 增加就诊人后回调刷新
     * @返回:
     */
    public void refresh(String patientId) {
        // patientId is stored before the fetch so restorePatientId can select the new patient.
        // isAdded is set once the request is queued, and dealSuccess reads it when the response
        // arrives.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        this.patientId = patientId;
        getPatientInfo();
        isAdded = true;
        commitAble = false;
    }

    /**
     * @功能描述: 重试刷新
     */
    @Override
    protected void onRefresh() {
        // The retry path fetches again with the same user and doctor and leaves isAdded alone.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        super.onRefresh();
        getPatientInfo();
        commitAble = false;
    }

    /**
     * Receives GetPatientIdEvent through EventBus, registered via openEventBus in init. The event
     * data is the id passed on to refresh.
     */
    public void onEvent(GetPatientIdEvent event) {
        if (event != null) {
            refresh(event.getData());
        }
    }

}
