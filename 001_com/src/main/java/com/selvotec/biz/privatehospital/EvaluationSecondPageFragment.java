/*
 * Second step of a hospital evaluation form. It loads tag options for an order, lets the user pick
 * one tag in each of six single-choice groups, enter a treatment cost and a free-text evaluation,
 * and attach photos, then validates, uploads new photos and submits. init reads the order id, the
 * first-page params and any saved EvaluationInfoDto from the activity intent, wires listeners and
 * calls loadData, whose success path fills the views through initView and the six init*TagFlow
 * methods. Submission runs submitEvaluation, setPhotoEntity, setAttachmentIds and startUpload,
 * then reaches Submit either directly or through the UploadManager callbacks. The six selected
 * EvaluationItem fields are shared by the tag click handlers, the validation, Submit and
 * exitSaveData, which hands the current input back to the caller under the extra name that init
 * reads.
 */
package com.selvotec.biz.privatehospital;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.ProgressDialog;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.UploadManager;
import com.selvotec.android.base.components.resource.UploadResManager;
import com.selvotec.android.base.components.resource.photoRes.FragmentShowData;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.widget.FlowLayout;
import com.selvotec.biz.telorder.widget.TagAdapter;
import com.selvotec.biz.telorder.widget.TagFlowLayout;
import com.selvotec.biz.privatehospital.api.CommitEvaApi;
import com.selvotec.biz.privatehospital.api.EvaluationSecondApi;
import com.selvotec.biz.privatehospital.entity.CommonEntity;
import com.selvotec.biz.privatehospital.entity.EvaluationInfoDto;
import com.selvotec.biz.privatehospital.entity.EvaluationItem;
import com.selvotec.biz.privatehospital.entity.EvaluationSecondEntity;
import com.selvotec.biz.privatehospital.entity.SerMap;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.privatehospital.widget.MyLinearLayout;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.common.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.lang.StringUtils;

/**
 * 私立医院评价第2页
 */
public class EvaluationSecondPageFragment extends AbsBaseFragment implements UploadManager.UploadRequest {

    @InjectView(R.id.second_eva_scroll)
    ScrollView mScrollView;
    @InjectView(R.id.tv_treatment_expenses)
    TextView tvTreatmentExpenses;
    @InjectView(R.id.edit_treatment_expenses)
    EditText edTreatmentExpenses;
    @InjectView(R.id.inspect_tagFlow)
    TagFlowLayout inspectTagFlow;
    /**
     * There is one adapter per tag group, and each stays null until its group is first built. Each
     * init*TagFlow method uses that null to tell a first load from a refresh.
     */
    private TagAdapter<EvaluationItem> mInspectTagAdapter;
    @InjectView(R.id.prescription_tagFlow)
    TagFlowLayout prescriptionTagFlow;
    private TagAdapter<EvaluationItem> mPrescriptTagAdapter;
    @InjectView(R.id.wait_time_tagFlow)
    TagFlowLayout waitTimeTagFlow;
    private TagAdapter<EvaluationItem> mWaitTimeTagAdapter;
    @InjectView(R.id.visit_time_tagFlow)
    TagFlowLayout visitTimeTagFlow;
    private TagAdapter<EvaluationItem> mVisitTimeTagAdapter;
    @InjectView(R.id.service_attitude_tagFlow)
    TagFlowLayout serviceAttitudeFlow;
    private TagAdapter<EvaluationItem> mServiceAttTagAdapter;
    @InjectView(R.id.hos_environmen_tagFlow)
    TagFlowLayout hosEnvironmenTagFlow;
    private TagAdapter<EvaluationItem> mHosEnvironmenTagAdapter;

    @InjectView(R.id.lay_edit_evaluation)
    MyLinearLayout layEdEvaluation;
    @InjectView(R.id.edit_evaluation)
    EditText edEvaluation;
    /**
     * Limit used by the live character counter. submitEvaluation checks the same 500 separately
     * with a literal.
     */
    private final int DISEASE_MAX_LIMIT = 500;
    @InjectView(R.id.tv_evaluation_remainder)
    TextView tvEvaluationRemainder;
    private IFlyTekDialog iFlyTekDialog;
    /**
     * Parameters from the first evaluation page, read from the intent extra "KEY" and passed
     * unchanged to CommitEvaApi.
     */
    SerMap firstParamsMap;
    private GeneralDialog mFailureDialog;
    private ProgressDialog mProgressDialog;
    /**
     * Reused by submitEvaluation each time the evaluation text is checked against pattern.
     */
    Matcher matcher;
    /**
     * Allows letters, digits, underscore, plus, equals, tilde, Unicode punctuation, whitespace and
     * CJK ideographs from U+4E00 to U+9FA5. Because of the ^ and +$ anchors, a single other
     * character, such as an emoji, fails the whole match, and an empty string fails too.
     */
    private final String reg = "^[a-zA-Z0-9_\\+\\=\\~\\p{P}\\s\\u4e00-\\u9fa5]+$";
    private Pattern pattern = Pattern.compile(reg);

    /**
     * Picker items still to upload, rebuilt by setPhotoEntity when submitting or by exitSavePhoto
     * (all items) when saving. startUpload, uploadResorce, onNext and getAttachmentIds all read
     * it, so one of those builders must run first.
     */
    private ArrayList<BaseEntity> baseEntities;
    private FragmentShowData fragmentShowData;
    /**
     * Server ids of items already uploaded. setPhotoEntity fills this list and setAttachmentIds
     * turns it into a comma string.
     */
    private List<String> attachmentIdList;
    /**
     * Comma-terminated id string built by setAttachmentIds and extended by getAttachmentIds.
     */
    private String attachmentIds = "";
    private String orderId;

    /**
     * Current choice in each tag group, or null when none is chosen. submitEvaluation requires all
     * six, and Submit and exitSaveData send them.
     */
    private EvaluationItem inspect;
    private EvaluationItem prescript;
    private EvaluationItem waitTime;
    private EvaluationItem visitTime;
    private EvaluationItem serviceAtt;
    private EvaluationItem hosEnvironmen;
    /**
     * Index of the selected tag in each group, where -1 means none. These indexes live across
     * refreshes, so the same index is selected again on the new data.
     */
    private int inspectTagPosition = -1;
    private int prescriptTagPosition = -1;
    private int waitTimeTagPosition = -1;
    private int visitTimeTagPosition = -1;
    private int serviceAttTagPosition = -1;
    private int hosEnvironmenPosition = -1;
    /**
     * Input saved on an earlier exit, read from the intent extra. When present, its non-empty text
     * and its tag choices override the server's values.
     */
    EvaluationInfoDto mEvaDto;

    public EvaluationSecondPageFragment() {
        // Created here so setPhotoEntity and exitSavePhoto can clear the list before any
        // submission has filled it.
        attachmentIdList = new ArrayList<String>();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_private_hos_eva_second;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be bound before setListener and every later view call. The intent must carry
        // extras, since getExtras() is dereferenced for both casts.
        ButterKnife.inject(this, contentView);
        orderId = getActivity().getIntent().getStringExtra("orderId");
        firstParamsMap = (SerMap) getActivity().getIntent().getExtras().get("KEY");
        mEvaDto = (EvaluationInfoDto) getActivity().getIntent().getExtras().get("EvaluationInfoDto");
        // setListener measures layEdEvaluation, so it can only run after injection.
        setListener();
        // The photo picker is a child fragment declared in the layout. It is set up with its id
        // and tip text before data loads, and the upload methods later read its items.
        fragmentShowData = (FragmentShowData) getChildFragmentManager().findFragmentById(R.id.fragment_choose_pictrue);
        fragmentShowData.setid("privateHospital");
        fragmentShowData.setTipInfoVisible();
        fragmentShowData.setTipInfo("上传单据", "抹掉个人信息", false, false);
        loadData();
    }

    @Override
    protected void onRefresh() {
        super.onRefresh();
        // Reloads all data. The tag methods then take their refresh branch because their adapters
        // already exist.
        loadData();
    }

    private void loadData() {
        // With no connection, the page is put in its error state and no request is sent. onRefresh
        // can retry.
        if (!NetWorkUtils.isNetworkConnected()) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            ToastUtil.customRectangleShow(R.string.no_internet);
        } else {
            // The request supplies only the order id. Its success callback hands the parsed entity
            // to initView on this fragment.
            HelperFactory.getInstance().getAPIHelper().putAPI(new EvaluationSecondApi(new EvaluationSecondApi.Request() {
                @Override
                public String getOrderId() {
                    return orderId;
                }
            }, new EvaluationSecondApi.Response() {
                @Override
                public void onSuccess(EvaluationSecondEntity evaluationFirstEntity) {
                    // A null body or content returns early, so the page keeps its current status
                    // and no view is filled.
                    if (evaluationFirstEntity == null || evaluationFirstEntity.content == null) {
                        return;
                    }
                    EvaluationSecondPageFragment.this.initView(evaluationFirstEntity);
                }

                @Override
                public void onError(int errorCode, String msg) {
                    ToastUtil.longShow(msg);
                    // The server message is shown as a toast before the base class's default error
                    // handling runs.
                    defaultErrorHandle(errorCode, msg);
                }
            }));
        }
    }


    private void initView(EvaluationSecondEntity entity) {
        // Marks the page loaded and fills it. Text fields take the server values first. Non-empty
        // values from the saved DTO then overwrite them, so a restored draft wins over the server
        // copy.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        setOtherViewGetFocus();
        edTreatmentExpenses.setText(StrUtils.isBlank(entity.content.treatmentExpenses));
        edEvaluation.setText(StrUtils.isBlank(entity.content.evaluationContent));
        if (mEvaDto != null) {
            if (!TextUtils.isEmpty(mEvaDto.evaluation)) {
                edEvaluation.setText(mEvaDto.evaluation);
            }
            if (!TextUtils.isEmpty(mEvaDto.treatmentExpenses)) {
                edTreatmentExpenses.setText(mEvaDto.treatmentExpenses);
            }
        }
        // The six groups are built one after another. They share only the focus helper and the
        // saved DTO.
        initInspectTagFlow(entity.content.inspectList);
        initPrescriptTagFlow(entity.content.prescriptList);
        initWaitTimeTagFlow(entity.content.waitTimeList);
        initVisitTimeTagFlow(entity.content.visitTimeList);
        initServiceAttitudeTagFlow(entity.content.serviceAttitudeList);
        initHosEnvironmenTagFlow(entity.content.hosEnvironmenList);

    }

    private void setOtherViewGetFocus() {
        // A TextView is not focusable by default, so it is made focusable before it can take
        // focus. Focus then leaves the edit fields after a tag tap and on load.
        tvTreatmentExpenses.setFocusable(true);
        tvTreatmentExpenses.requestFocus();
    }

    /**
     * Builds the inspect group on the first call and swaps its data on later calls. The start
     * index is the first item whose ifSelected is "1", then the first item whose evaluationType
     * equals the saved DTO's. Example: with three items where item 1 has ifSelected "1" and the
     * DTO's type matches item 2, the index ends as 2 and inspect becomes item 2. With no match in
     * either pass the index stays at its old value, -1 on a first load.
     */
    private void initInspectTagFlow(final ArrayList<EvaluationItem> statusList) {
        if (mInspectTagAdapter == null) {
            for (int i = 0; i < statusList.size(); i++) {
                if (statusList.get(i).ifSelected.equals("1")) {
                    inspectTagPosition = i;
                    break;
                }
            }
            if (mEvaDto != null && mEvaDto.inspect != null) {
                for (int i = 0; i < statusList.size(); i++) {
                    if (statusList.get(i).evaluationType.equals(mEvaDto.inspect.evaluationType)) {
                        inspectTagPosition = i;
                        break;
                    }
                }
            }

            // Single choice: at most one tag can be selected in this group.
            inspectTagFlow.setMaxSelectCount(1);
            inspectTagFlow.setIsReverseSelected(false);
            inspectTagFlow.setExpandBtn(null);
            // The listener's only action is to remove itself on the first layout pass.
            inspectTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(inspectTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            inspectTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            inspectTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            // Each tag is a TextView inflated from the item layout without being attached, showing
            // the item's evaluationName.
            mInspectTagAdapter = new TagAdapter<EvaluationItem>(statusList) {
                @Override
                public View getView(FlowLayout parent, int position, EvaluationItem t) {
                    TextView tv = (TextView) mInflater.inflate(
                            R.layout.biz_private_hos_eva_status_item,
                            inspectTagFlow, false);
                    tv.setText(t.evaluationName);
                    return tv;
                }
            };
            inspectTagFlow.setAdapter(mInspectTagAdapter);
            // A tap records both the index and the item, marks the tag selected and pulls focus
            // off the text fields.
            inspectTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    inspectTagPosition = position;
                    inspect = statusList.get(inspectTagPosition);
                    mInspectTagAdapter.setSelectedPos(position);
                    setOtherViewGetFocus();
                    return true;
                }
            });
        } else {
            // Refresh path: the new list replaces the data, old checks are cleared and the group
            // redraws. The index from the last selection is applied again below, so it has to fit
            // the new list.
            mInspectTagAdapter.mTagDatas = statusList;
            mInspectTagAdapter.mCheckedPosList.clear();
            mInspectTagAdapter.notifyDataChanged();
        }
        // Runs on both paths, so a preselected item is stored in inspect even if the user never
        // taps it.
        if (inspectTagPosition >= 0) {
            mInspectTagAdapter.setSelectedPos(inspectTagPosition);
            inspect = statusList.get(inspectTagPosition);
        }
    }

    /**
     * Same steps as initInspectTagFlow for the prescription group, with prescriptTagPosition and
     * prescript. The saved DTO's prescript type overrides the server's preselected item.
     */
    private void initPrescriptTagFlow(final ArrayList<EvaluationItem> statusList) {
        if (mPrescriptTagAdapter == null) {
            for (int i = 0; i < statusList.size(); i++) {
                if (statusList.get(i).ifSelected.equals("1")) {
                    prescriptTagPosition = i;
                    break;
                }
            }
            if (mEvaDto != null && mEvaDto.prescript != null) {
                for (int i = 0; i < statusList.size(); i++) {
                    if (statusList.get(i).evaluationType.equals(mEvaDto.prescript.evaluationType)) {
                        prescriptTagPosition = i;
                        break;
                    }
                }
            }
            prescriptionTagFlow.setMaxSelectCount(1);
            prescriptionTagFlow.setIsReverseSelected(false);
            prescriptionTagFlow.setExpandBtn(null);
            prescriptionTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(prescriptionTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            prescriptionTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            prescriptionTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            mPrescriptTagAdapter = new TagAdapter<EvaluationItem>(statusList) {
                @Override
                public View getView(FlowLayout parent, int position, EvaluationItem t) {
                    TextView tv = (TextView) mInflater.inflate(
                            R.layout.biz_private_hos_eva_status_item,
                            prescriptionTagFlow, false);
                    tv.setText(t.evaluationName);
                    return tv;
                }
            };
            prescriptionTagFlow.setAdapter(mPrescriptTagAdapter);
            prescriptionTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    prescriptTagPosition = position;
                    prescript = statusList.get(position);
                    mPrescriptTagAdapter.setSelectedPos(position);
                    setOtherViewGetFocus();
                    return true;
                }
            });
        } else {
            mPrescriptTagAdapter.mTagDatas = statusList;
            mPrescriptTagAdapter.mCheckedPosList.clear();
            mPrescriptTagAdapter.notifyDataChanged();
        }
        if (prescriptTagPosition >= 0) {
            mPrescriptTagAdapter.setSelectedPos(prescriptTagPosition);
            prescript = statusList.get(prescriptTagPosition);
        }
    }


    /**
     * Same steps as initInspectTagFlow for the waiting-time group, with waitTimeTagPosition and
     * waitTime. The saved DTO's waitTime type overrides the server's preselected item.
     */
    private void initWaitTimeTagFlow(final ArrayList<EvaluationItem> statusList) {
        if (mWaitTimeTagAdapter == null) {
            for (int i = 0; i < statusList.size(); i++) {
                if (statusList.get(i).ifSelected.equals("1")) {
                    waitTimeTagPosition = i;
                    break;
                }
            }
            if (mEvaDto != null && mEvaDto.waitTime != null) {
                for (int i = 0; i < statusList.size(); i++) {
                    if (statusList.get(i).evaluationType.equals(mEvaDto.waitTime.evaluationType)) {
                        waitTimeTagPosition = i;
                        break;
                    }
                }
            }
            waitTimeTagFlow.setMaxSelectCount(1);
            waitTimeTagFlow.setIsReverseSelected(false);
            waitTimeTagFlow.setExpandBtn(null);
            waitTimeTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(waitTimeTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            waitTimeTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            waitTimeTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            mWaitTimeTagAdapter = new TagAdapter<EvaluationItem>(statusList) {
                @Override
                public View getView(FlowLayout parent, int position, EvaluationItem t) {
                    TextView tv = (TextView) mInflater.inflate(
                            R.layout.biz_private_hos_eva_status_item,
                            waitTimeTagFlow, false);
                    tv.setText(t.evaluationName);
                    return tv;
                }
            };
            waitTimeTagFlow.setAdapter(mWaitTimeTagAdapter);
            waitTimeTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    waitTimeTagPosition = position;
                    waitTime = statusList.get(position);
                    mWaitTimeTagAdapter.setSelectedPos(position);
                    setOtherViewGetFocus();
                    return true;
                }
            });
        } else {
            mWaitTimeTagAdapter.mTagDatas = statusList;
            mWaitTimeTagAdapter.mCheckedPosList.clear();
            mWaitTimeTagAdapter.notifyDataChanged();
        }
        if (waitTimeTagPosition >= 0) {
            mWaitTimeTagAdapter.setSelectedPos(waitTimeTagPosition);
            waitTime = statusList.get(waitTimeTagPosition);
        }
    }

    /**
     * Same steps as initInspectTagFlow for the visit-time group, with visitTimeTagPosition and
     * visitTime. The saved DTO's visitTime type overrides the server's preselected item.
     */
    private void initVisitTimeTagFlow(final ArrayList<EvaluationItem> statusList) {
        if (mVisitTimeTagAdapter == null) {
            for (int i = 0; i < statusList.size(); i++) {
                if (statusList.get(i).ifSelected.equals("1")) {
                    visitTimeTagPosition = i;
                    break;
                }
            }
            if (mEvaDto != null && mEvaDto.visitTime != null) {
                for (int i = 0; i < statusList.size(); i++) {
                    if (statusList.get(i).evaluationType.equals(mEvaDto.visitTime.evaluationType)) {
                        visitTimeTagPosition = i;
                        break;
                    }
                }
            }
            visitTimeTagFlow.setMaxSelectCount(1);
            visitTimeTagFlow.setIsReverseSelected(false);
            visitTimeTagFlow.setExpandBtn(null);
            visitTimeTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(visitTimeTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            visitTimeTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            visitTimeTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            mVisitTimeTagAdapter = new TagAdapter<EvaluationItem>(statusList) {
                @Override
                public View getView(FlowLayout parent, int position, EvaluationItem t) {
                    TextView tv = (TextView) mInflater.inflate(
                            R.layout.biz_private_hos_eva_status_item,
                            visitTimeTagFlow, false);
                    tv.setText(t.evaluationName);
                    return tv;
                }
            };
            visitTimeTagFlow.setAdapter(mVisitTimeTagAdapter);
            visitTimeTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    visitTimeTagPosition = position;
                    visitTime = statusList.get(position);
                    mVisitTimeTagAdapter.setSelectedPos(position);
                    setOtherViewGetFocus();
                    return true;
                }
            });
        } else {
            mVisitTimeTagAdapter.mTagDatas = statusList;
            mVisitTimeTagAdapter.mCheckedPosList.clear();
            mVisitTimeTagAdapter.notifyDataChanged();
        }
        if (visitTimeTagPosition >= 0) {
            mVisitTimeTagAdapter.setSelectedPos(visitTimeTagPosition);
            visitTime = statusList.get(visitTimeTagPosition);
        }
    }


    /**
     * Same steps as initInspectTagFlow for the service-attitude group, with serviceAttTagPosition
     * and serviceAtt. The saved DTO's serviceAtt type overrides the server's preselected item.
     */
    private void initServiceAttitudeTagFlow(final ArrayList<EvaluationItem> statusList) {
        if (mServiceAttTagAdapter == null) {
            for (int i = 0; i < statusList.size(); i++) {
                if (statusList.get(i).ifSelected.equals("1")) {
                    serviceAttTagPosition = i;
                    break;
                }
            }
            if (mEvaDto != null && mEvaDto.serviceAtt != null) {
                for (int i = 0; i < statusList.size(); i++) {
                    if (statusList.get(i).evaluationType.equals(mEvaDto.serviceAtt.evaluationType)) {
                        serviceAttTagPosition = i;
                        break;
                    }
                }
            }
            serviceAttitudeFlow.setMaxSelectCount(1);
            serviceAttitudeFlow.setIsReverseSelected(false);
            serviceAttitudeFlow.setExpandBtn(null);
            serviceAttitudeFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(serviceAttitudeFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            serviceAttitudeFlow.setFlowTagSelectedColor(R.color.common_blue);
            serviceAttitudeFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            mServiceAttTagAdapter = new TagAdapter<EvaluationItem>(statusList) {
                @Override
                public View getView(FlowLayout parent, int position, EvaluationItem t) {
                    TextView tv = (TextView) mInflater.inflate(
                            R.layout.biz_private_hos_eva_status_item,
                            serviceAttitudeFlow, false);
                    tv.setText(t.evaluationName);
                    return tv;
                }
            };
            serviceAttitudeFlow.setAdapter(mServiceAttTagAdapter);
            serviceAttitudeFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    serviceAttTagPosition = position;
                    serviceAtt = statusList.get(position);
                    mServiceAttTagAdapter.setSelectedPos(position);
                    setOtherViewGetFocus();
                    return true;
                }
            });
        } else {
            mServiceAttTagAdapter.mTagDatas = statusList;
            mServiceAttTagAdapter.mCheckedPosList.clear();
            mServiceAttTagAdapter.notifyDataChanged();
        }
        if (serviceAttTagPosition >= 0) {
            mServiceAttTagAdapter.setSelectedPos(serviceAttTagPosition);
            serviceAtt = statusList.get(serviceAttTagPosition);
        }
    }


    /**
     * Same steps as initInspectTagFlow for the environment group, with hosEnvironmenPosition and
     * hosEnvironmen. The saved DTO's hosEnvironmen type overrides the server's preselected item.
     */
    private void initHosEnvironmenTagFlow(final ArrayList<EvaluationItem> statusList) {
        if (mHosEnvironmenTagAdapter == null) {
            for (int i = 0; i < statusList.size(); i++) {
                if (statusList.get(i).ifSelected.equals("1")) {
                    hosEnvironmenPosition = i;
                    break;
                }
            }
            if (mEvaDto != null && mEvaDto.hosEnvironmen != null) {
                for (int i = 0; i < statusList.size(); i++) {
                    if (statusList.get(i).evaluationType.equals(mEvaDto.hosEnvironmen.evaluationType)) {
                        hosEnvironmenPosition = i;
                        break;
                    }
                }
            }
            hosEnvironmenTagFlow.setMaxSelectCount(1);
            hosEnvironmenTagFlow.setIsReverseSelected(false);
            hosEnvironmenTagFlow.setExpandBtn(null);
            hosEnvironmenTagFlow.getViewTreeObserver().addOnGlobalLayoutListener(
                    new ViewTreeObserver.OnGlobalLayoutListener() {
                        public void onGlobalLayout() {
                            removeOnGlobalLayoutListener(hosEnvironmenTagFlow, this);
                        }
                    });
            final LayoutInflater mInflater = LayoutInflater.from(getActivity());
            hosEnvironmenTagFlow.setFlowTagSelectedColor(R.color.common_blue);
            hosEnvironmenTagFlow.setFlowTagUnSelectedColor(R.color.common_g1);
            mHosEnvironmenTagAdapter = new TagAdapter<EvaluationItem>(statusList) {
                @Override
                public View getView(FlowLayout parent, int position, EvaluationItem t) {
                    TextView tv = (TextView) mInflater.inflate(
                            R.layout.biz_private_hos_eva_status_item,
                            hosEnvironmenTagFlow, false);
                    tv.setText(t.evaluationName);
                    return tv;
                }
            };
            hosEnvironmenTagFlow.setAdapter(mHosEnvironmenTagAdapter);
            hosEnvironmenTagFlow.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    hosEnvironmenPosition = position;
                    hosEnvironmen = statusList.get(position);
                    mHosEnvironmenTagAdapter.setSelectedPos(position);
                    setOtherViewGetFocus();
                    return true;
                }
            });
        } else {
            mHosEnvironmenTagAdapter.mTagDatas = statusList;
            mHosEnvironmenTagAdapter.mCheckedPosList.clear();
            mHosEnvironmenTagAdapter.notifyDataChanged();
        }
        if (hosEnvironmenPosition >= 0) {
            mHosEnvironmenTagAdapter.setSelectedPos(hosEnvironmenPosition);
            hosEnvironmen = statusList.get(hosEnvironmenPosition);
        }
    }


    @OnClick({R.id.iv_disease_voice_icon, R.id.btn_submit})
    public void onClick(View view) {
        // Both ids reach this method through the click binding. The voice icon hides the soft
        // keyboard before the speech dialog opens, and submit starts validation.
        switch (view.getId()) {
            case R.id.iv_disease_voice_icon:
                KeyboardUtils.hideSoftInput(getActivity());
                showTalkDialog();
                break;
            case R.id.btn_submit:
                submitEvaluation();
                break;
        }
    }

    /**
     * Chooses the removal method by API level. Below Jelly Bean (API 16) only the older
     * removeGlobalOnLayoutListener name exists.
     */
    public static void removeOnGlobalLayoutListener(View v, ViewTreeObserver.OnGlobalLayoutListener listener) {
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            v.getViewTreeObserver().removeGlobalOnLayoutListener(listener);
        } else {
            v.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
    }

    private void setListener() {
        // Measuring with UNSPECIFIED specs gives the evaluation layout's natural height before
        // layout has run. That height is handed to MyLinearLayout together with the scroll view
        // and the edit text.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        layEdEvaluation.measure(w, h);
        layEdEvaluation.setParentScrollview(mScrollView);
        layEdEvaluation.setEditeTexts(edEvaluation, layEdEvaluation.getMeasuredHeight());

        edTreatmentExpenses.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // Caps the decimals at two. For "12.345" the dot is at index 2 and 6-1-2 = 3 > 2,
                // so the text becomes "12.34" with the cursor at the end. setText runs this
                // watcher again, but the shortened text passes every check, so it stops there.
                if ((s.toString()).contains(".")) {
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        edTreatmentExpenses.setText(s);
                        edTreatmentExpenses.setSelection(s.length());
                    }
                }
                // A lone "." becomes "0." with the cursor after the dot.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    edTreatmentExpenses.setText(s);
                    edTreatmentExpenses.setSelection(2);
                }

                // A leading zero may only be followed by a dot: "05" is cut back to "0", while
                // "0.5" is kept.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        edTreatmentExpenses.setText(s.subSequence(0, 1));
                        edTreatmentExpenses.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        edEvaluation.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                // The count uses trimmed length, so spaces at either end don't count. With 480
                // characters it shows 20; above 500 it shows the over-limit text. Both
                // branches use the same colour.
                int lRelSize = DISEASE_MAX_LIMIT - s.toString().trim().length();
                if (lRelSize < 0) {
                    tvEvaluationRemainder.setTextColor(Color.parseColor("#646464"));
                    tvEvaluationRemainder.setText("已超过最大限制");
                } else {
                    tvEvaluationRemainder.setTextColor(Color.parseColor("#646464"));
                    tvEvaluationRemainder.setText(lRelSize + "");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Splits the picker's items. An item with no local url but a server id is already uploaded, so
     * only its id goes to attachmentIdList. Every other item is queued in baseEntities for upload.
     * The old ids are cleared first, even with no items.
     */
    public ArrayList<BaseEntity> setPhotoEntity() {
        // The items come from the picker child fragment, looked up under the tag
        // "FragmentShowData".
        List<BaseEntity> photoEntities = FragmentShowData.getListData(getChildFragmentManager(), "FragmentShowData");
        baseEntities = new ArrayList<>();
        attachmentIdList.clear();
        if (photoEntities != null && photoEntities.size() >= 1) {
            attachmentIdList.clear();
            for (int i = 0; i < photoEntities.size(); i++) {
                if (StringUtils.isEmpty(photoEntities.get(i).getUrl()) &&
                        StringUtils.isNotEmpty(photoEntities.get(i).getServer_id())) {
                    attachmentIdList.add(photoEntities.get(i).getServer_id());
                } else {
                    BaseEntity entity = photoEntities.get(i);
                    baseEntities.add(entity);
                }
            }
            return baseEntities;
        }
        return baseEntities;
    }

    public void startUpload() {
        // Does nothing, with no message, when checkNetWork fails. Each call makes a new progress
        // dialog. With files to send it hands off to the upload. With none it shows the dialog and
        // closes it at once, then submits directly.
        if (NetWorkUtils.checkNetWork()) {
            mProgressDialog = new ProgressDialog();
            if (baseEntities.size() > 0) {
                uploadResorce();
            } else {
                mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
                mProgressDialog.setStepLong(5);
                mProgressDialog.setmProgress(10);
                mProgressDialog.setmProgress(100);
                mProgressDialog.dismiss();
                Submit();
            }
        }
    }

    private void uploadResorce() {
        // Shows progress at 10, then sets the first step to 80 divided by the file count, e.g. 20
        // for four files. UploadManager receives this fragment as its UploadRequest, so progress
        // and results come back through onNext, onComplete and onError.
        mProgressDialog.showDialog(getActivity(), getString(R.string.tel_submit_tip));
        mProgressDialog.setmProgress(10);
        mProgressDialog.setStepLong(2);
        mProgressDialog.setmProgress(80 / baseEntities.size());
        UploadResManager urm = new UploadResManager();
        UploadManager manager = new UploadManager(EvaluationSecondPageFragment.this, baseEntities, urm);
        urm.upload(manager);
    }

    private void Submit() {
        // Shows the loading dialog and queues the commit with the first-page params, the raw
        // expense text, the joined attachment ids, the six selections and the trimmed evaluation.
        // getAttachmentIds is read only now, after any upload, so it sees each server_id the
        // entities hold at this point.
        LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.wait_later));
        CommitEvaApi api = new CommitEvaApi(EvaluationSecondPageFragment.this, firstParamsMap,
                edTreatmentExpenses.getText().toString(), getAttachmentIds(), inspect, prescript, waitTime, visitTime, serviceAtt, hosEnvironmen, edEvaluation.getText().toString().trim());
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    public void exitSaveData() {
        // Saves the current input and leaves the page. The DTO holds the untrimmed texts, the
        // picker items and the six selections, and it is returned with result code 10 under the
        // extra name that init reads.
        EvaluationInfoDto dto = new EvaluationInfoDto();
        // Must run before photoList is set, because it rebuilds baseEntities from the picker.
        exitSavePhoto();
        dto.evaluation = edEvaluation.getText().toString();
        dto.treatmentExpenses = edTreatmentExpenses.getText().toString();
        dto.photoList = baseEntities;
        dto.inspect = inspect;
        dto.prescript = prescript;
        dto.waitTime = waitTime;
        dto.visitTime = visitTime;
        dto.serviceAtt = serviceAtt;
        dto.hosEnvironmen = hosEnvironmen;

        Intent intent = new Intent();
        intent.putExtra("EvaluationInfoDto", dto);
        getActivity().setResult(10, intent);
        getActivity().onBackPressed();
    }

    public ArrayList<BaseEntity> exitSavePhoto() {
        // Unlike setPhotoEntity, this keeps every picker item, uploaded or not, and puts no id
        // into attachmentIdList. The id list is cleared only when items exist.
        List<BaseEntity> photoEntities = FragmentShowData.getListData(getChildFragmentManager(), "FragmentShowData");
        baseEntities = new ArrayList<>();
        if (photoEntities != null && photoEntities.size() >= 1) {
            attachmentIdList.clear();
            for (int i = 0; i < photoEntities.size(); i++) {
                BaseEntity entity = photoEntities.get(i);
                baseEntities.add(entity);
            }
            return baseEntities;
        }
        return baseEntities;
    }

    public void callBackSuccess(CommonEntity entity) {
        // Closes the loading dialog, shows the server message, opens the success page, then closes
        // the progress dialog. startUpload sets mProgressDialog, and it runs before every call to
        // Submit in this class.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.longShow(entity.msg);
        EvaluationSuccessActivity.startActivity(getActivity());
        mProgressDialog.dismiss();
    }

    public void callBackError(int errorCode, String msg) {
        // Same dialog cleanup as the success path, but the user stays on the page with the input
        // intact.
        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
        ToastUtil.longShow(msg);
        mProgressDialog.dismiss();

    }

    public String getAttachmentIds() {
        // Joins the ids that were already uploaded with the ids of the entities just uploaded.
        // Example: attachmentIdList ["a"] gives "a,", entities with server ids "b" and "c" add
        // "b,c,", and dropping the last comma returns "a,b,c". Entities without a server_id are
        // skipped, and with no ids at all the result is "".
        StringBuilder sb = new StringBuilder();
        for (BaseEntity dto : baseEntities) {
            if (!TextUtils.isEmpty(dto.server_id)) {
                sb.append(dto.server_id + ",");
            }
        }
        attachmentIds += sb.toString();
        return attachmentIds.length() <= 0 ? "" : attachmentIds.substring(0, attachmentIds.length() - 1);
    }

    private void setAttachmentIds() {
        // Resets attachmentIds and rebuilds it from attachmentIdList with a comma after each id:
        // "a," for one id, "" for none. getAttachmentIds relies on that trailing comma when it
        // trims.
        StringBuilder sb = new StringBuilder();
        attachmentIds = "";
        if (attachmentIdList != null && attachmentIdList.size() > 0) {
            for (int i = 0; i < attachmentIdList.size(); i++) {
                sb.append(attachmentIdList.get(i)).append(",");
            }
        }
        attachmentIds = sb.toString();
    }

    public boolean getIsHasPic() {
        // True when the picker holds at least one item, uploaded or not.
        List<BaseEntity> imgList = FragmentShowData.getListData(getChildFragmentManager(), "FragmentShowData");
        if (imgList != null && imgList.size() > 0) {
            return true;
        } else {
            return false;
        }
    }

    public void showUploadFailDialog() {

        // A new dialog is built only when none exists or the last one is no longer showing, so
        // repeated failures don't stack dialogs. Retry calls startUpload, which reuses
        // baseEntities and the id string from the failed attempt.
        if (mFailureDialog == null || !mFailureDialog.isShowing()) {
            mFailureDialog = new GeneralDialog(
                    getActivity())
                    .builder()
                    .setMsg("是否重新提交")
                    .setTitle("申请提交失败")
                    .setCancelableOnTouchOutside(false)
                    .setPositiveButton("重新提交", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each button passes its view and a descriptor to
                            // MobileDispatcher.monitorListener. The close button's handler does
                            // only that.
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/biz/privatehospital/EvaluationSecondPageFragment$24", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            startUpload();
                        }
                    }).setNegativeButton("关闭", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            List<Object> list = new ArrayList<>();
                            list.add(view);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/biz/privatehospital/EvaluationSecondPageFragment$23", "onClick",
                                    "onClick(Landroid/view/View;)V");
                        }
                    });
            mFailureDialog.show();
        }
    }

    /**
     * 显示讯飞识别弹框
     */
    private void showTalkDialog() {
        // Created on first use with edEvaluation and reused on later taps.
        if (iFlyTekDialog == null) {
            iFlyTekDialog = new IFlyTekDialog(getActivity(), edEvaluation);
        }
        iFlyTekDialog.beginListen();
    }

    public void submitEvaluation() {

        // Validates in a fixed order and shows a toast for the first failure only. Nothing is
        // uploaded until every check passes. An empty expense field stops here, and any other text
        // is parsed as a double.
        if (edTreatmentExpenses.getText().length() <= 0) {
            ToastUtil.longShow("请填写治疗费用");
        }else {
            double treatment = Double.parseDouble(edTreatmentExpenses.getText().toString());
            // Zero and anything above 1E8 are rejected: 100000000 passes, while 100000000.01 and
            // 0.00 fail.
            if (1E8<treatment ||treatment==0){
                ToastUtil.longShow("请准确填写治疗费用");
            }else  if (inspect == null) {
                ToastUtil.longShow("请选择本次检查怎么看");
            } else if (prescript == null) {
                ToastUtil.longShow("请选择本次开药怎么看");
            } else if (waitTime == null) {
                ToastUtil.longShow("请选择见医生等待的时间");
            } else if (visitTime == null) {
                ToastUtil.longShow("请选择医生给你看病的时间");
            } else if (serviceAtt == null) {
                ToastUtil.longShow("请选择你对医院工作人员是否满意");
            } else if (hosEnvironmen == null) {
                ToastUtil.longShow("请选择医院环境如何");
            } else if (edEvaluation.getText().toString().trim().length() <= 0) {
                ToastUtil.longShow("请输入感谢或建议");
            } else {
                // The trimmed text must first match pattern and then hold 15 to 500 characters: 14
                // fails, 15 and 500 pass, 501 fails.
                matcher = pattern.matcher(edEvaluation.getText().toString().trim());
                if (!matcher.matches()) {
                    ToastUtil.customSquareShow(R.drawable.toast_info, "感谢或建议输入请不要使用表情等特殊符号哟", 1);
                } else if (edEvaluation.getText().toString().trim().length() < 15) {
                    ToastUtil.longShow("感谢或建议输入不可少于15个字");
                } else if (edEvaluation.getText().toString().trim().length() > 500) {
                    ToastUtil.longShow("感谢或建议输入不可超过500字");
                } else {
                    // Order matters here. setPhotoEntity splits the items into known ids and
                    // uploads, setAttachmentIds turns the ids into a string, and startUpload needs
                    // both.
                    setPhotoEntity();
                    setAttachmentIds();
                    startUpload();
                }
            }
        }
    }

    @Override
    public void onError() {
        // A failed upload closes the progress dialog and offers a retry through the failure
        // dialog.
        mProgressDialog.dismiss();
        showUploadFailDialog();
    }

    @Override
    public void onSuccess(List<BaseEntity> list, int position) {

    }

    @Override
    public void onNext(int completedCnt) {
        // Maps finished files onto 0 to 80 with integer division: 3 of 4 gives 60, and 1 of 3
        // gives 26.
        mProgressDialog.setmProgress(completedCnt * 80 / baseEntities.size());
    }

    @Override
    public void onComplete() {
        // All uploads are done, so progress moves to 90 and the evaluation is committed.
        mProgressDialog.setmProgress(90);
        mProgressDialog.setStepLong(2);
        Submit();
    }
}
