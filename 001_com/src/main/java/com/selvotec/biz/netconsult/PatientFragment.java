/*
 * Runs the patient-selection step of the net-consult submit flow. It loads the patient list into a
 * two-column grid, or shows a create-patient panel when the list is empty, and stores the chosen
 * patient in the host activity's mSubmitData. Next branches on mSubmitData.sourceForm: NetCase,
 * TelCase and SpeedTelCase look up an existing flow, OneCase checks its own flow, TEAMCASE checks
 * the team consult state, and other values move straight on. Depending on the server's answers, a
 * branch shows a dialog that points to an existing order or flow, opens quick-commit, moves to the
 * upload-prove step, or calls nextStep. nextStep then asks the server whether to continue with
 * BingliCopyFragment or HowLongFragment.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.NeedJumpBingliEntity;
import com.selvotec.biz.netconsult.entity.NeedProveEntity;
import com.selvotec.biz.netconsult.widget.SpacesItemDecoration;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.libs.dialog.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.patientmanagement.activity.PatientInfoDetailActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.me.netcase.NetCaseDetailActivity;
import com.selvotec.ptt.me.netcase.QuickCommitOrderActivity;
import com.selvotec.ptt.me.netcase.entity.QuickCommitExtras;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Also serves as the RequestCallback for the patient-list request in fetchData and as the click
 * listener for the add and next buttons.
 */
public class PatientFragment extends NNCBaseFragment implements RequestCallback, View.OnClickListener {
    private View mRoot;
    private TextView mTip;
    private View mTipContainer;

    /**
     * Drives the create-patient panel under mCreateRoot, which replaces the grid when the server
     * returns no patients.
     */
    CreatePatientViewModel vmCreateViewModel;
    View mCreateRoot;

    View mChoiceRoot;
    RecyclerView mPatientContainer;
    /**
     * Rows come from the data field, so the count stays 0 until a non-empty list response assigns
     * it.
     */
    private RecyclerView.Adapter<PatientViewHolder> mAdapter = new RecyclerView.Adapter<PatientViewHolder>() {
        @Override
        public PatientViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_net_consult_submit_patient, parent, false);
            PatientViewHolder holder = new PatientViewHolder(itemView);
            return holder;
        }

        @Override
        public void onBindViewHolder(PatientViewHolder holder, int position) {
            Patient patient = data.get(position);
            holder.bindData(patient);
        }

        @Override
        public int getItemCount() {
            return (data == null) ? 0 : data.size();
        }
    };

    View mAddPatient;
    Button mNext;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The root is inflated once and kept in mRoot, so when the view is created again the same
        // views and their state are reused.
        View view = mRoot == null ? inflater.inflate(R.layout.fragment_new_net_consult_submit_choice_patient, container, false) : mRoot;
        // On reuse only the wait dialog is rebuilt, replacing any earlier instance.
        if (mRoot != null) {
            initLoadingDialog();
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // This runs on every view creation, reuse included, so the progress bar and title are
        // reset each time.
        mActivity.hideProgressBar();
        mActivity.mTitleBar.setTitle(mActivity.title);

        // Lookups and listener wiring run only for the first view; on later creations mRoot
        // already holds these same views.
        if (mRoot == null) {
            mRoot = view;

            mTipContainer = view.findViewById(R.id.consult_match_doctor_tip);
            mTipContainer.setVisibility(View.GONE);
            mTip = (TextView) view.findViewById(R.id.tv_tip);

            mCreateRoot = view.findViewById(R.id.ll_create_patient_root);
            vmCreateViewModel = new CreatePatientViewModel(this, mCreateRoot);
            // Both panels start hidden, and onReceived later reveals one of them depending on
            // whether the list is empty.
            vmCreateViewModel.hideView();
            mChoiceRoot = view.findViewById(R.id.ll_choice_patient_root);
            mChoiceRoot.setVisibility(View.GONE);
            mPatientContainer = (RecyclerView) mChoiceRoot.findViewById(R.id.patient_container);
            GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 2);
            mPatientContainer.setLayoutManager(layoutManager);
            mPatientContainer.setNestedScrollingEnabled(false);
            // The 15 dp spacing is converted to pixels for the current density, e.g. 30 px at
            // density 2.0.
            mPatientContainer.addItemDecoration(new SpacesItemDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15, getResources().getDisplayMetrics())));
            mPatientContainer.setAdapter(mAdapter);

            mAddPatient = mChoiceRoot.findViewById(R.id.add_new_patient);
            mAddPatient.setOnClickListener(this);
            mNext = (Button) mChoiceRoot.findViewById(R.id.btn_next);
            mNext.setOnClickListener(this);
        }
        // The tip is set again on every view creation; TelCase and SpeedTelCase share one wording,
        // and all other sourceForm values get the other.
        switch (mActivity.mSubmitData.sourceForm) {
            case "TelCase":
                showTip("急重症患者不适合电话诊疗/咨询，请即刻前往当地医院急诊。");
                break;
            case "SpeedTelCase":
                showTip("急重症患者不适合电话诊疗/咨询，请即刻前往当地医院急诊。");
                break;
            default:
                showTip("急重症患者不适合网上诊疗/咨询，请即刻前往当地医院急诊。");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // After the click is reported, it is dispatched by view id; ids other than the two buttons
        // do nothing.
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/PatientFragment", "onClick", "onClick(Landroid/view/View;)V");
        int id = v.getId();
        switch (id) {
            case R.id.btn_next:
                onNextClick();
                break;
            case R.id.add_new_patient:
                onAddPatientClick();
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetching on every resume picks up a patient just created in PatientInfoDetailActivity,
        // because onActivityResult is delivered before onResume.
        fetchData();
    }

    @Override
    public void reload() {
        fetchData();
    }

    void onAddPatientClick() {
        Intent intent = new Intent(mActivity, PatientInfoDetailActivity.class);
        intent.putExtra("from", PatientFragment.class.getName());
        // Request code 10001 must match the case in onActivityResult, which makes the returned
        // patient the selection.
        startActivityForResult(intent, 10001);
    }

    void onNextClick() {
        // Null and empty ids both count as no selection, and nothing proceeds until one exists.
        if (mActivity.mSubmitData.patientId == null || mActivity.mSubmitData.patientId.length() == 0) {
            ToastUtil.shortShow("请选择患者");
            return;
        }
        UmengUtil.umengClick(mActivity, "choosepatient");
        String sourceForm = mActivity.mSubmitData.sourceForm;
        // An empty sourceForm skips every server check, and unknown values do the same through the
        // default case.
        if (TextUtils.isEmpty(sourceForm)) {
            nextStep();
        } else {
            switch (sourceForm) {
                case "NetCase":
                case "TelCase":
                case "SpeedTelCase":
                    fetchNetCaseState(sourceForm);
                    break;
                case "OneCase": {
                    getFlowOfOneCase();
                    break;
                }
                case "TEAMCASE": {
                    checkTeamConsultState();
                    break;
                }
                default:
                    nextStep();
                    break;
            }
        }
    }


    /**
     * Created lazily by showLoading and rebuilt in onCreateView when the root is reused;
     * hideLoading does nothing while it is still null.
     */
    private Dialog loadingDialog;

    /**
     * 已知医生和产品时先查询已有流程，否则直接进入下一步
     */
    private void fetchNetCaseState(@NonNull String sourceFrom) {
        // Phone sources still set initTelCase2UploadProve(true) before moving on, while NetCase
        // moves on without touching that flag.
        if (TextUtils.isEmpty(mActivity.doctorId) || TextUtils.isEmpty(mActivity.productId)) {
            switch (sourceFrom) {
                case "TelCase":
                case "SpeedTelCase":
                    mActivity.initTelCase2UploadProve(true);
                    break;
            }
            nextStep();
        } else {
            // getFlow's response callback dismisses this as soon as any answer arrives.
            showLoading();
            getFlow();
        }
    }

    /**
     * Checks a OneCase purchase for this patient, doctor and space. Only when caseId and
     * baseFlowId are both "0" is there no existing exchange: then an AUDITING or AUDITED status
     * (case ignored) offers the pending order, and any other status calls nextStep. If either id
     * is not "0", e.g. caseId "0" with baseFlowId "12", the purchase is blocked and the dialog
     * offers to open the existing flow.
     */
    private void getFlowOfOneCase() {
        new BaseRequest.Builder()
                .api("booking_checkHasFlow4OneCase")
                .put("patientId", mActivity.mSubmitData.patientId)
                .put("doctorId", mActivity.doctorId)
                .put("spaceId", mActivity.spaceId)
                .clazz(InfoResponse.class)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                        hideLoading();
                        // A non-zero errorCode with a non-null entity shows the server message and
                        // leaves the user on this step.
                        if (entity != null) {
                            if (entity.errorCode == 0) {
                                final InfoResponse resp = (InfoResponse) entity;
                                if (resp.content == null) {
                                    ToastUtil.shortShow(resp.msg);
                                } else {
                                    if (TextUtils.isEmpty(mActivity.mSubmitData.sourceForm)) {
                                        mActivity.mSubmitData.sourceForm = "NetCase";
                                    }

                                    if ("0".equals(resp.content.caseId) && "0".equals(resp.content.baseFlowId)) {
                                        if ("AUDITING".equalsIgnoreCase(resp.content.status) || "AUDITED".equalsIgnoreCase(resp.content.status)) {
                                            DialogUtils.get2BtnDialog(mActivity, "当前有未完成的服务，无需重复购买哦 ", "", "取消", "知道了", new DialogUtils.OnDialogButtonsClickListener() {
                                                @Override
                                                public void onLeftClick() {
                                                }

                                                @Override
                                                public void onRightClick() {
                                                    TuwenOrderDetailActivity.startActivity(mActivity, resp.content.consultId, "TeamCaseOrder");
                                                }
                                            }).show();
                                        } else {
                                            nextStep();
                                        }
                                    } else {
                                        DialogUtils.get2BtnDialog(mActivity, "您与医生已经产生交流不能购买一问一答", "", "取消", "去交流", new DialogUtils.OnDialogButtonsClickListener() {
                                            @Override
                                            public void onLeftClick() {
                                            }

                                            @Override
                                            public void onRightClick() {
                                                // Only isJumpTeamFlow of exactly "1" opens the
                                                // multi-flow screen by baseFlowId; any other value,
                                                // null included, opens the single flow by caseId.
                                                if (!TextUtils.isEmpty(resp.content.isJumpTeamFlow) && "1".equals(resp.content.isJumpTeamFlow)) {

                                                    MultiFlowActivity.startActivity(mActivity, resp.content.baseFlowId);
                                                } else {
                                                    FlowDetailActivity.startActivity(mActivity, resp.content.caseId, "");
                                                }
                                                // The finish is skipped when the fragment is already
                                                // detached or the activity is already finishing.
                                                if (getActivity() != null && !getActivity().isFinishing()) {//结束订单购买页面
                                                    getActivity().finish();
                                                }
                                            }
                                        }).show();
                                    }
                                }
                            } else {
                                ToastUtil.shortShow(entity.msg);
                            }
                        } else {
                            ToastUtil.shortShow("数据错误");
                        }
                    }
                });
    }

    /**
     * Looks up existing services between the selected patient and the doctor. Phone sources pass
     * the returned caseId on to needOldPatientProve. NetCase and other sources check consultId,
     * intentionId and caseId in that order, and the first one that is not "0" decides the outcome.
     * Example: consultId "0", intentionId "0" and caseId "88" opens quick-commit and finishes the
     * activity; all three "0" calls nextStep.
     */
    private void getFlow() {
        new BaseRequest.Builder()
                .api("booking_getFlow")
                .put("patientId", mActivity.mSubmitData.patientId)
                .put("doctorId", mActivity.doctorId)
                .clazz(InfoResponse.class)
                .request(new RequestCallback() {
                    @Override
                    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                        hideLoading();
                        final InfoResponse resp = (InfoResponse) entity;
                        // When entity itself is null, a generic data error is shown.
                        if (resp == null || resp.content == null) {
                            ToastUtil.shortShow(resp == null ? "数据错误" : resp.msg);
                        } else {//0表没有，非0表有
                            if (TextUtils.isEmpty(mActivity.mSubmitData.sourceForm)) {
                                mActivity.mSubmitData.sourceForm = "NetCase";
                            }
                            switch (mActivity.mSubmitData.sourceForm) {
                                case "TelCase":
                                    // caseId is stored on the activity for the rest of the flow,
                                    // and the same value goes to the prove check.
                                    mActivity.caseId = resp.content.caseId;
                                    needOldPatientProve(resp.content.caseId);
                                    break;
                                case "SpeedTelCase":
                                    mActivity.caseId = resp.content.caseId;
                                    needOldPatientProve(resp.content.caseId);
                                    break;
                                case "NetCase":
                                default:
                                    if (!"0".equals(resp.content.consultId)) {
                                        DialogUtils.get2BtnDialog(mActivity, "当前有未完成的服务，无需重复购买哦", "", "取消", "知道了", new DialogUtils.OnDialogButtonsClickListener() {
                                            @Override
                                            public void onLeftClick() {
                                            }

                                            @Override
                                            public void onRightClick() {
                                                openHomeMe();
                                                MyOrderIntegrateV2Activity.startActivity(mActivity, "");
                                                TuwenOrderDetailActivity.startActivity(mActivity, resp.content.consultId, "TeamCaseOrder");
                                            }
                                        }).show();
                                    } else {
                                        if (!"0".equals(resp.content.intentionId)) {
                                            // The selection is cleared and every row redrawn, so
                                            // no row stays highlighted and Next shows the
                                            // choose-patient toast until the user picks again.
                                            mActivity.mSubmitData.patientId = "";
                                            mAdapter.notifyDataSetChanged();
                                            DialogUtils.get2BtnDialog(mActivity, "当前有未完成的服务，无需重复购买哦", "", "取消", "知道了", new DialogUtils.OnDialogButtonsClickListener() {
                                                @Override
                                                public void onLeftClick() {
                                                }

                                                @Override
                                                public void onRightClick() {
                                                    openHomeMe();
                                                    MyOrderIntegrateV2Activity.startActivity(mActivity, "");
                                                    NetCaseDetailActivity.startNetCaseDetailActivityForResult(mActivity, 241, resp.content.intentionId, 4086);
                                                }
                                            }).show();
                                        } else {
                                            if (!"0".equals(resp.content.caseId)) {
                                                gotoQuickCommit();
                                                mActivity.finish();
                                            } else {
                                                nextStep();
                                            }
                                        }
                                    }
                                    break;
                            }
                        }
                    }
                });
    }

    /**
     * Any caseId other than "0", null included, opens quick-commit and finishes the host activity;
     * "0" continues with nextStep.
     */
    public void judgeJump2Tel(String caseId) {
        if (!"0".equals(caseId)) {
            gotoQuickCommit();
            mActivity.finish();
        } else {
            nextStep();
        }
    }

    /**
     * Asks isNeedOldPatientProve whether the prove-upload step applies to this patient, product
     * and space. Only a successful response whose isNeedProve is "1" goes to UploadProveFragment
     * with initTelCase2UploadProve(false). A failed response, null content or any other value sets
     * the flag to true and falls through to judgeJump2Tel with getFlow's caseId.
     */
    private void needOldPatientProve(final String caseId) {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("netconsult_isNeedOldPatientProve");
        builder.put("userId", "" + User.newInstance().getUserId());
        builder.put("patientId", mActivity.mSubmitData.patientId);
        builder.put("productId", mActivity.productId);
        builder.put("spaceId", mActivity.spaceId);
        builder.clazz(NeedProveEntity.class);
        builder.request(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
                hideLoading();
                if (entity != null && entity.errorCode == 0) {
                    NeedProveEntity needProve = (NeedProveEntity) entity;
                    if (needProve.content != null) {
                        if ("1".equals(needProve.content.isNeedProve)) {
                            mActivity.initTelCase2UploadProve(false);
                            // nextStepName is set together with the direct navigation, so both
                            // name the same step.
                            nextStepName = UploadProveFragment.class.getSimpleName();
                            mActivity.nextStep(nextStepName);
                        } else {
                            mActivity.initTelCase2UploadProve(true);
                            judgeJump2Tel(caseId);
                        }
                    } else {
                        mActivity.initTelCase2UploadProve(true);
                        judgeJump2Tel(caseId);
                    }
                } else {
                    mActivity.initTelCase2UploadProve(true);
                    judgeJump2Tel(caseId);
                }
            }
        });
    }

    /**
     * Packs the current selection into QuickCommitExtras and opens QuickCommitOrderActivity. For
     * TEAMCASE the team hot id and team name fill provider and doctor name; every other source
     * uses the single doctor. Whether the host activity finishes is up to the caller: getFlow and
     * judgeJump2Tel finish it, checkTeamConsultState does not.
     */
    private void gotoQuickCommit() {
        QuickCommitExtras quickCommitExtras = new QuickCommitExtras();
        quickCommitExtras.orderType = mActivity.mSubmitData.sourceForm;
        if (TextUtils.equals(mActivity.mSubmitData.sourceForm, "TEAMCASE")) {
            quickCommitExtras.providerId = mActivity.doctorTeamHotId;
            quickCommitExtras.doctorName = mActivity.doctorTeamName;
        } else {
            quickCommitExtras.providerId = mActivity.doctorId;
            quickCommitExtras.doctorName = mActivity.doctorName;
        }
        quickCommitExtras.productId = mActivity.productId;
        quickCommitExtras.compactId = mActivity.compactId;
        quickCommitExtras.basicProductId = mActivity.basicProductId;
        quickCommitExtras.patientId = mActivity.mSubmitData.patientId;
        // patientMobile is copied by bindData when the selected patient's row is bound, so it
        // follows the highlighted row.
        quickCommitExtras.patientMobile = mActivity.mSubmitData.patientMobile;

        QuickCommitOrderActivity.startActivity(mActivity, quickCommitExtras);
    }

    /**
     * Asks netcase_choosePatient about this patient and team. When isAlert is "1", the server
     * message is shown, and its button opens the order if orderId is set, otherwise the flow if
     * flowId is set, otherwise nothing. Without an alert, isQuick "1" goes to quick-commit and
     * anything else to nextStep; a missing entity or content also calls nextStep.
     */
    private void checkTeamConsultState() {
        showLoading();
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("netcase_choosePatient");
        builder.put("patientId", mActivity.mSubmitData.patientId);
        builder.put("doctorTeamHotId", mActivity.doctorTeamHotId);
        builder.clazz(TeamCheckEntity.class);
        builder.request(new RequestCallbackV2<TeamCheckEntity>() {
            @Override
            public void onSuccess(long id, BaseRequest request, final TeamCheckEntity entity) {
                hideLoading();
                if (entity != null && entity.content != null) {
                    if (entity.content.isAlert()) {
                        DialogUtils.get2BtnDialog(mActivity, entity.content.message, "", "取消", "知道了", new DialogUtils.OnDialogButtonsClickListener() {
                            @Override
                            public void onLeftClick() {
                            }

                            @Override
                            public void onRightClick() {
                                if (!TextUtils.isEmpty(entity.content.orderId)) {
                                    TuwenOrderDetailActivity.startActivity(mActivity, entity.content.orderId, "TeamCaseOrder");
                                } else {
                                    if (!TextUtils.isEmpty(entity.content.flowId)) {
                                        MultiFlowActivity.startActivity(mActivity, entity.content.flowId);
                                    }
                                }
                            }
                        }).show();
                    } else {
                        if (entity.content.isQuick()) {
                            gotoQuickCommit();
                        } else {
                            nextStep();
                        }
                    }
                } else {
                    nextStep();
                }
            }

            @Override
            public void onFailed(long id, BaseRequest request, TeamCheckEntity entity) {
                hideLoading();
                // Error 350015 gets a dialog titled with the server message on the topmost
                // activity, and outside taps do not close it; every other failure is only toasted.
                if (entity.errorCode == 350015) {
                    GeneralDialog generalDialog = new GeneralDialog(HelperFactory.getInstance().getTopActivity())
                            .builder().setTitle(entity.msg).setCancelableOnTouchOutside(false)
                            .setPositiveButton("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    // The button listener only reports the click and takes no
                                    // further action.
                                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/PatientFragment$5$2", "onClick", "onClick(Landroid/view/View;)V");
                                }
                            });
                    generalDialog.show();
                } else {
                    ToastUtil.shortShow(entity.msg);
                }
            }
        });
    }

    //打开首页“我的”=》“问一问订单列表”
    private void openHomeMe() {
        Intent intent = new Intent();
        intent.setClass(mActivity, HomeActivity.class);
        intent.putExtra("target_activity", 22);
        intent.putExtra("isOrderList", true);
        startActivity(intent);
    }

    @Override
    public void onReceived(long id, BaseRequest request, ResponseEntity entity) {
        // Handles the patient-list response from fetchData. Status 3 is set for every response,
        // whatever its outcome, after fetchData set 2 at the start.
        mActivity.setStatus(3);

        // A null entity shows a generic data error.
        if (entity == null || entity.errorCode != 0) {
            // On error both panels keep their previous visibility and the data field is untouched.
            ToastUtil.shortShow(entity == null ? "数据错误" : entity.msg);
            return;
        }
        final FinalData data = (FinalData) entity;
        // An empty or missing list shows the create panel, hides the grid and leaves the data
        // field as it was.
        if (data.content == null || data.content.size() == 0) {
            vmCreateViewModel.showView();
            mChoiceRoot.setVisibility(View.GONE);
            return;
        }
        this.data = data.content;

        vmCreateViewModel.hideView();
        mChoiceRoot.setVisibility(View.VISIBLE);
        mAdapter.notifyDataSetChanged();
        // Next is made visible only when a patient id is already selected, e.g. one returned by
        // the add-patient screen; nothing in this class hides it again.
        if (mActivity.mSubmitData.patientId == null || mActivity.mSubmitData.patientId.length() == 0)
            return;

        mNext.setVisibility(View.VISIBLE);
    }

    @Override
    public void nextStep() {
        requestNeedJumpBingli();
    }

    /**
     * isJumpBingLi "1" stores sourceId and sourceType on the activity and goes to
     * BingliCopyFragment. Any other value or null content goes to HowLongFragment, and so does a
     * failed request, which also shows the message as a long toast. serviceDef comes from the
     * activity's mapping of the current source.
     */
    private void requestNeedJumpBingli() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("netcase_isNeedJumpBingLi");
        builder.put("userId", "" + User.newInstance().getUserId());
        builder.put("patientId", mActivity.mSubmitData.patientId);
        builder.put("serviceDef", mActivity.getServiceDefBySource());
        builder.request(new RequestCallbackV3<NeedJumpBingliEntity>() {
            @Override
            public void onSuccess(APIRequest request, NeedJumpBingliEntity entity) {
                LoadingDialog.getInstance().dismiss();
                if (null != entity.content && "1".equals(entity.content.isJumpBingLi)) {
                    mActivity.sourceId = entity.content.sourceId;
                    mActivity.sourceType = entity.content.sourceType;
                    mActivity.nextStep(BingliCopyFragment.class.getSimpleName());
                } else {
                    mActivity.nextStep(HowLongFragment.class.getSimpleName());
                }
            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String message) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.longShow(message);
                mActivity.nextStep(HowLongFragment.class.getSimpleName());
            }

            @Override
            public Class<NeedJumpBingliEntity> getClazz() {
                return NeedJumpBingliEntity.class;
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    private void fetchData() {
        // The response arrives in this fragment's onReceived because it is passed as the callback.
        mActivity.setStatus(2);
        new BaseRequest.Builder()
                .api("netcase_getPatientList")
                .clazz(FinalData.class)
                .callback(this)
                .request();
    }

    /**
     * 显示提示文字
     */
    public void showTip(String tip) {
        // mTipContainer and mTip are found in onViewCreated, so this may only run after it.
        mTipContainer.setVisibility(View.VISIBLE);
        mTip.setText(tip);
    }

    /**
     * 隐藏提示Item
     */
    public void hideTip() {
        mTipContainer.setVisibility(View.GONE);
    }

    private void showLoading() {
        if (loadingDialog == null)
            initLoadingDialog();
        // Calling this while the dialog is already showing does nothing.
        if (!loadingDialog.isShowing())
            loadingDialog.show();
    }

    private void initLoadingDialog() {
        loadingDialog = DialogUtils.getWaitDialog(mActivity, "请稍候……");
    }

    private void hideLoading() {
        if (loadingDialog != null)
            loadingDialog.dismiss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10001 from onAddPatientClick is handled. On RESULT_OK the returned
        // patientId becomes the selection, and the refetch in onResume then highlights that row.
        switch (requestCode) {
            case 10001:
                //处理返回信息
                if (resultCode == Activity.RESULT_OK) {
                    mActivity.mSubmitData.patientId = data.getStringExtra("patientId");
                }
                break;
        }
    }

    /**
     * One grid row. The shared onItemClickListener is attached at construction; holders are
     * created only when the RecyclerView lays out, so that field is already set by then.
     */
    class PatientViewHolder extends RecyclerView.ViewHolder {

        @InjectView(R.id.iv_avatar)
        ImageView mAvatar;
        @InjectView(R.id.tv_name)
        TextView mName;
        @InjectView(R.id.tv_info)
        TextView mInfo;

        public PatientViewHolder(View itemView) {
            super(itemView);
            ButterKnife.inject(this, itemView);
            itemView.setOnClickListener(onItemClickListener);
        }

        /**
         * A row is selected when its patientId equals mSubmitData.patientId. Binding the selected
         * row also copies its mobile, sex, name, age and isCanGestation flag into mSubmitData,
         * with the flag true only for "1".
         */
        public void bindData(Patient patient) {
            mName.setText(patient.patientName);
            mInfo.setText(patient.patientSex + " " + patient.patientAge);
            // onItemClickListener reads this tag to learn which patient was tapped.
            itemView.setTag(patient);
            boolean flag = patient.patientId.equals(mActivity.mSubmitData.patientId);
            itemView.setSelected(flag);
            mName.setSelected(flag);
            mInfo.setSelected(flag);
            if (flag) {
                mActivity.mSubmitData.patientMobile = patient.mobilePhone;
                mActivity.mSubmitData.patientSex = patient.patientSex;
                mActivity.mSubmitData.patientName = patient.patientName;
                mActivity.mSubmitData.patientAge = patient.patientAge;
                mActivity.mSubmitData.isCanGestation = "1".equals(patient.isCanGestation);
            }
        }
    }

    /**
     * Selects the tapped patient by id and redraws every row. The old row loses its highlight, and
     * the new row's bindData copies its details into mSubmitData. A view without a tag leaves the
     * selection unchanged but still redraws.
     */
    private View.OnClickListener onItemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/PatientFragment$6", "onClick", "onClick(Landroid/view/View;)V");
            Patient patient = (Patient) v.getTag();
            if (patient != null)
                mActivity.mSubmitData.patientId = patient.patientId;
            mAdapter.notifyDataSetChanged();
        }
    };

    /**
     * The last non-empty patient list from the server; null until the first one arrives.
     */
    List<Patient> data;

    /**
     * One patient from the list response; patientId is the key compared for selection and sent in
     * the follow-up requests.
     */
    public static final class Patient {
        String patientId;
        String patientName;
        String patientAge;
        String patientSex;
        String isCanGestation;
        String mobilePhone;
    }

    public static final class FinalData extends ResponseEntity {
        List<Patient> content;
    }

    public static final class InfoResponse extends ResponseEntity {
        InfoContent content;
    }

    public static final class TeamCheckEntity extends ResponseEntity {
        TeamCheckContent content;
    }

    /**
     * getFlow and getFlowOfOneCase compare these ids with "0".equals(id), so a null id counts as
     * not "0".
     */
    public static final class InfoContent {
        String status;
        public String baseFlowId;
        public String isJumpTeamFlow;//是否跳转 0不跳转 1是
        String caseId;
        String consultId;
        String intentionId;
    }

    /**
     * Flags arrive as strings; isAlert() and isQuick() are true only for exactly "1", so null or
     * any other text reads as false.
     */
    public static final class TeamCheckContent {
        String orderId;
        String orderType;
        String isAlert;
        String isQuick;
        String message;
        String flowId;

        public boolean isAlert() {
            return TextUtils.equals("1", isAlert);
        }

        public boolean isQuick() {
            return TextUtils.equals("1", isQuick);
        }
    }
}
