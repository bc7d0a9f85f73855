/*
 * Turns a button type string from a flow screen into an action. dealOperation switches on the type
 * and does one of two things: it opens another screen through Router or an activity's start
 * method, or it sends a server request whose callback navigates, shows a toast or dialog, or asks
 * the presenter to refresh the flow. The presenter is the shared source of case data (flow id,
 * provider, acceptor, leader) that most actions read. The activity is the context for every launch
 * and dialog. Types matching no case fall through to a dialog offering an app upgrade.
 */
package com.selvotec.android.flow.templet;

import android.app.Activity;
import android.app.Dialog;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.flow.dialog.UrgeReplyMsgDialogUtil;
import com.selvotec.android.flow.entity.FlowDetailV2Entity;
import com.selvotec.android.flow.entity.GetPrimaryIdBySpaceIdEntity;
import com.selvotec.android.flow.entity.Params;
import com.selvotec.android.flow.entity.TelOrderCourageEntity;
import com.selvotec.android.flow.entity.UrgeReplyMsgEntity;
import com.selvotec.android.flow.entity.UrgeReplyResponseEntity;
import com.selvotec.android.flow.presenter.BottomViewContract;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.biz.yizhen.EvaluateOrderBlueActivity;
import com.selvotec.drcooperation.expertteam.TeamDetailActivity;
import com.selvotec.gift.SelectTeamDoctorActivity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.memberclub.entity.GetMemberClubCallEntity;
import com.selvotec.ptt.doctorbrand.base.util.Utils;
import com.selvotec.ptt.flow.activity.PraiseOrComplaintActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;
import com.selvotec.update.AppUpdateService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no state beyond the three collaborators set in the constructor, so one instance can serve
 * repeated button taps.
 */
public class ButtonOperator {
    /**
     * Button type keys compared by dealOperation's switch; a type string equal to none of them
     * reaches the default upgrade dialog.
     */
    public static final String BASIC_ROUTER_TYPE = "commonType001";
    public static final String SEND_IMAGE = "picture";
    public static final String ASSIST = "assistant";
    public static final String ADVICE = "advice";
    public static final String DOCTOR_GROUP_DETAIL = "doctordetail";
    public static final String T1_BUY_AGAIN = "teamone_buyagain";
    public static final String TEAM_BUY_AGAIN = "teamreception_buyagain";
    public static final String REQUEST_PRESCRIPTION = "prescription_patientApply";
    public static final String T1_DOCTOR_DETAIL = "teamonedetail";
    public static final String BUY_ASK_PACKAGE = "askPackage";
    public static final String REQUEST_TEAMPRESENT = "teampresent";
    public static final String ASK_FOR_RESPONSE = "reminder";
    public static final String TEL_GO_EVALUATE = "tel_go_evaluate";
    public static final String CALL_BUTTON = "callButton";
    public static final String T1_DOCTOR = "t1doctordetail";
    public static final String TEL_LATISH_EVALUATE = "tel_latish_evaluate";
    public static final String MEMBER_CLUB = "memberClub";
    public static final String APPOINT_REGISTER = "appointRegister";
    /**
     * Context for every screen launch, dialog and resource lookup below; only the default branch
     * checks it for null.
     */
    private Activity activity;
    /**
     * Source of the current case info and of refreshFlow; several paths call it without a null
     * check, so it has to be set before dealOperation runs.
     */
    private BottomViewContract.Presenter presenter;
    private BottomViewContract.ViewProvider viewProvider;

    public ButtonOperator(Activity activity, BottomViewContract.Presenter presenter, BottomViewContract.ViewProvider viewProvider) {
        this.activity = activity;
        this.presenter = presenter;
        this.viewProvider = viewProvider;
    }

    /**
     * Dispatches one tap. params may be null, so each case that reads params checks it first,
     * except the three service-selection cases, which pass it through because gotoServiceSelect
     * accepts null. Some types share a target: ADVICE and REQUEST_TEAMPRESENT both open the praise
     * screen, and BASIC_ROUTER_TYPE and MEMBER_CLUB both route to params.appUrl.
     */
    public void dealOperation(String type, @Nullable final Params params) {
        // A switch on a null String throws NullPointerException, so a null type is logged and
        // ignored here instead.
        if (type == null) {
            UtilLog.e("flowV2", "ButtonOperator.dealOperation() =========== type为null");
            return;
        }
        switch (type) {
            case SEND_IMAGE:
                if (presenter != null) {
                    presenter.selectImage();
                }
                break;
            case ASSIST:
                dealAssist();
                break;
            case ADVICE:
                gotoPraise();
                break;
            case BASIC_ROUTER_TYPE:
                if (params != null) {
                    Router.go(activity, null, params.appUrl, -1);
                }
                break;
            case DOCTOR_GROUP_DETAIL:
                if (params != null) {
                    dealDoctorGroupDetail(params);
                }
                break;
            case T1_BUY_AGAIN:
                //和T1一样现在跳转选择页面
                buyAgainForT1(params);
                break;
            case TEAM_BUY_AGAIN:
                //和T1一样现在跳转选择页面
                teamBuyAgain(params);
                break;
            case REQUEST_PRESCRIPTION:
                if (params != null) {
                    requestPrescription(params);
                }
                break;
            case T1_DOCTOR_DETAIL:
                //和上面无法区分，选择页面
                dealT1DoctorDetail(params);
                break;
            case BUY_ASK_PACKAGE:
                // Routes to the ask-package URL with request code 4098, the only action here using
                // that code.
                if (params != null) {
                    Router.go(activity, null, params.askPackageUrl, 4098);
                }
                break;
            case REQUEST_TEAMPRESENT:
                gotoPraise();
                break;
            case ASK_FOR_RESPONSE:
                askForResponse();
                break;
            case CALL_BUTTON:
                //拨打电话功能
                dealPersonalDoctorCall();
                break;
            case TEL_GO_EVALUATE:
                if (params != null) {
                    dealGoEvaluate(params);
                }
                break;
            case TEL_LATISH_EVALUATE:
                if (params != null) {
                    dealTelLatishEvaluate(params);
                }
                break;
            case T1_DOCTOR:
                if (params != null) {
                    DoctorHomeActivity.startActivity(activity, params.doctorId, "");
                }
                break;
            case MEMBER_CLUB:
                if (params != null) {
                    Router.go(activity, null, params.appUrl, -1);
                }
                break;
            case APPOINT_REGISTER:
                //去专家名片进行预约挂号
                toAppointRegister();
                break;
            // Any type this build does not recognise shows an upgrade dialog rather than silently
            // doing nothing; touching outside the dialog does not close it.
            default: {
                if (activity != null) {
                    GeneralDialog dialog = new GeneralDialog(activity).builder()
                            .setTitle("您的客户端版本过低，该功能无法使用，请升级到最新版使用。")
                            .setCancelableOnTouchOutside(false)
                            .setPositiveButton("立即升级", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    // Reports the click to MobileDispatcher, passing the view and
                                    // a fixed descriptor of this listener, before the click is
                                    // handled.
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/android/flow/templet/ButtonOperator$2", "onClick",
                                            "onClick(Landroid/view/View;)V");
                                    String downloadUrl = "";
                                    // Prefers a download address stored in shared preferences and
                                    // falls back to a built-in one only when the stored value is
                                    // null; an empty stored value is kept and leads to the error
                                    // toast below.
                                    if (SharedPreferencesHelper.getInstace().getValue("downloadUrl") == null) {
                                        downloadUrl = "https://apk.hdfimg.com/hd/Selvotec.apk";
                                    } else {
                                        downloadUrl = SharedPreferencesHelper.getInstace().getValue("downloadUrl");
                                    }
                                    if (!TextUtils.isEmpty(downloadUrl)) {
                                        String title = activity.getResources().getString(R.string.app_name);
                                        // Starting AppUpdateService is the step that performs the
                                        // upgrade once an address is present.
                                        AppUpdateService.startService(activity);
                                    } else {
                                        ToastUtil.longShow("下载地址有误！");
                                    }
                                }
                            })
                            .setNegativeButton("稍后升级", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    // The later-upgrade button does nothing beyond reporting its
                                    // click.
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/android/flow/templet/ButtonOperator$1", "onClick",
                                            "onClick(Landroid/view/View;)V");
                                }
                            });
                    dialog.show();
                }
            }
        }
    }

    //统一用这个，去哪里跳会根据flowType和自己设定的跳不同的路由
    private void gotoPraise() {
        // Returns early when Utils.isFastClick reports a rapid repeat tap, so the praise screen is
        // not launched twice.
        if (Utils.isFastClick()) {
            return;
        }
        // Passes the case's leader, advice source type and id, provider type and id, and acceptor
        // id, all read from presenter.getCaseInfo(), plus the fixed value 3.
        PraiseOrComplaintActivity.Companion.start(activity,
                presenter.getCaseInfo().leaderId,
                presenter.getCaseInfo().adviceSourceType,
                presenter.getCaseInfo().adviceSourceId,
                presenter.getCaseInfo().providerType,
                presenter.getCaseInfo().providerId,
                presenter.getCaseInfo().acceptorId,
                3);
    }


    /**
     * Asks patientmemberclub_getPhoneRouteUrl for a route URL keyed by the flow's baseFlowId and
     * opens it with request code 4097.
     */
    private void dealPersonalDoctorCall() {
        if (presenter.getCaseInfo() == null
                || presenter.getCaseInfo() == null) {
            return;
        }
        // Connectivity is checked before the wait dialog is created, so going offline shows only a
        // toast and leaves no dialog open.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        final Dialog loadingDialog = DialogUtils.getWaitDialog(activity);
        loadingDialog.show();
        new RequestBuilder().api("patientmemberclub_getPhoneRouteUrl")
                .put("baseFlowId", presenter.getCaseInfo().baseFlowId)
                .request(new RequestCallbackV3<GetMemberClubCallEntity>() {
                    @Override
                    public void onSuccess(APIRequest baseRequest, GetMemberClubCallEntity entity) {
                        // Both callbacks dismiss the wait dialog first, so it closes whatever the
                        // outcome.
                        loadingDialog.dismiss();
                        // A response without content, or with an empty appUrl, counts as failure
                        // and only shows a toast.
                        if (entity != null && entity.content != null && !TextUtils.isEmpty(entity.content.appUrl)) {
                            Router.go(activity, null, entity.content.appUrl, 4097);
                        } else {
                            ToastUtil.shortShow("获取数据失败");
                        }
                    }

                    @Override
                    public void onFailed(APIRequest baseRequest, int errorCode, String message) {
                        loadingDialog.dismiss();
                        ToastUtil.shortShow(message);
                    }

                    @Override
                    public Class getClazz() {
                        return GetMemberClubCallEntity.class;
                    }
                });
    }

    private void teamBuyAgain(Params params) {
        //和T1暂时相同
        gotoServiceSelect(params, "service_team");
    }

    private void buyAgainForT1(Params params) {
        gotoServiceSelect(params, "service_common");
    }

    private void dealT1DoctorDetail(Params params) {
        gotoServiceSelect(params, "service_common");
    }

    private void telButton2ServiceSelect(Params params) {
        gotoServiceSelect(params, "service_tel");
    }

    /**
     * Opens service selection with request code 2. spaceId comes from params and flowId from the
     * case's baseFlowId; either stays null when its source is missing. enterFrom names the entry
     * point: service_common for T1 buy-again and T1 detail, and service_team for team buy-again.
     */
    private void gotoServiceSelect(@Nullable Params params, String enterFrom) {
        String spaceId = null;
        if (params != null) {
            //T1的传过来的是spaceId，直接传
            spaceId = params.spaceId;
        }
        FlowDetailV2Entity.CaseInfo caseInfo = presenter.getCaseInfo();
        String flowId = null;
        if (caseInfo != null) {
            //群的也是传baseFlowId，都一样
            flowId = caseInfo.baseFlowId;
        }
        ServiceSelectActivity.startActivityForResult(activity, spaceId, flowId, enterFrom, 2);
    }

    private void dealAssist() {
        if (presenter != null) {
            // Opens feedback for the current flow's baseFlowId, with the other two arguments left
            // empty.
            FeedbackActivity.startFromGroupFlow(activity, presenter.getCaseInfo().baseFlowId, "", "");
        }
    }

    private void dealDoctorGroupDetail(Params params) {
        // Opens the team detail screen for params.id; the caller has already ensured params is not
        // null.
        TeamDetailActivity.startTeamDetailActivity(activity, params.id);
    }

    //去处方笺
    private void requestPrescription(Params params) {
        // When isAuth is "1", builds a prescription URL carrying the provider, acceptor and flow
        // ids plus flowType=2, URL-encodes it as UTF-8 and appends it to authUrl plus "=".
        // Otherwise sourceUrl is routed unchanged. Example: authUrl "auth", sourceUrl "src" and
        // ids 7, 8, 9 give auth=src%3FdoctorTeamId%3D7%26patientId%3D8%26refId%3D9%26flowType%3D2.
        StringBuilder urlBuilder = new StringBuilder();
        if ("1".equals(params.isAuth)) {
            String baseUrl = params.authUrl + "=";
            urlBuilder.append(params.sourceUrl);
            urlBuilder.append("?doctorTeamId=").append(presenter.getCaseInfo().providerId + "&");
            urlBuilder.append("patientId=").append(presenter.getCaseInfo().acceptorId + "&");
            urlBuilder.append("refId=").append(presenter.getCaseInfo().baseFlowId + "&");
            urlBuilder.append("flowType=2");
            try {
                // Encoding the whole inner URL stops its ? and & from being read as parameters of
                // the outer auth URL.
                Router.go(activity, null, baseUrl + URLEncoder.encode(urlBuilder.toString(), "UTF-8"), 4097);
            } catch (UnsupportedEncodingException e) {
            }
        } else {
            Router.go(activity, null, params.sourceUrl, 4097);
        }
    }

    /**
     * Opens team-doctor selection for sending a present; unlike the other actions, it reads case
     * info through getFlowEntity().caseInfo.
     */
    public void gotoSendPresent() {
        SelectTeamDoctorActivity.startActivity(activity,
                presenter.getFlowEntity().caseInfo.providerId,
                presenter.getFlowEntity().caseInfo.baseFlowId,
                presenter.getFlowEntity().caseInfo.acceptorId);
    }

    /**
     * Requests the urge-reply options for this flow with sourceType 11 and, on success, shows a
     * dialog whose buttons come from the response; nothing is requested when caseInfo is null.
     */
    private void askForResponse() {
        // Held final so the dialog callback can capture it and submit against this same case.
        final FlowDetailV2Entity.CaseInfo caseInfo = presenter.getCaseInfo();
        if (caseInfo != null) {
            BaseRequest.Builder builder = new BaseRequest.Builder();
            builder.api("message_urgeReplyMsg");
            builder.put("sourceId", caseInfo.baseFlowId);
            builder.put("sourceType", "11");
            builder.clazz(UrgeReplyMsgEntity.class);
            builder.request(new RequestCallbackV2<UrgeReplyMsgEntity>() {
                @Override
                public void onSuccess(long reqId, BaseRequest baseRequest, UrgeReplyMsgEntity result) {
                    if (result != null && result.content != null) {
                        List<UrgeReplyMsgEntity.ButtonType> types = result.content.buttons;
                        // A null or empty button list means no dialog is shown.
                        if (types == null || types.size() == 0) {
                            return;
                        }
                        // Choosing no advice only refreshes the flow; choosing to add advice
                        // submits that button's code through callForResponse.
                        UrgeReplyMsgDialogUtil.UrgeMsgCallback callback = new UrgeReplyMsgDialogUtil.UrgeMsgCallback() {
                            @Override
                            public void dealForNoAdvice() {
                                if (presenter != null) {
                                    presenter.refreshFlow();
                                }
                            }

                            @Override
                            public void dealForAddAdvice(String code) {
                                callForResponse(code, caseInfo);
                            }
                        };
                        // One button uses the one-button dialog and two use the two-button dialog;
                        // three or more show nothing.
                        if (types.size() == 1) {
                            UrgeReplyMsgDialogUtil.showOneBtnDialog(activity,
                                    result.content.title,
                                    result.content.content,
                                    types.get(0), callback);
                        } else if (types.size() == 2) {
                            UrgeReplyMsgDialogUtil.showTwoBtnDialog(activity,
                                    result.content.title,
                                    result.content.content, types, callback);
                        }
                    }
                }

                @Override
                public void onFailed(long reqId, BaseRequest baseRequest, UrgeReplyMsgEntity result) {
                    ToastUtil.longShow(result.msg);
                }
            });
        }
    }

    /**
     * Submits the chosen urge-reply button code for the flow with sourceType 11, and refreshes the
     * flow only when the response carries content; a failure shows the response message.
     */
    private void callForResponse(String type, FlowDetailV2Entity.CaseInfo caseInfo) {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("message_submitUrgeReplyAdvice");
        builder.put("sourceId", caseInfo.baseFlowId);
        builder.put("sourceType", "11");
        builder.put("urgeReplyBtnType", type);
        builder.clazz(UrgeReplyResponseEntity.class);
        builder.request(new RequestCallbackV2<UrgeReplyResponseEntity>() {
            @Override
            public void onSuccess(long reqId, BaseRequest baseRequest, UrgeReplyResponseEntity result) {
                if (result != null && result.content != null && presenter != null) {
                    //如果是发布成功就刷流程
                    presenter.refreshFlow();
                }
            }

            @Override
            public void onFailed(long reqId, BaseRequest baseRequest, UrgeReplyResponseEntity result) {
                ToastUtil.longShow(result.msg);
            }
        });
    }

    /**
     * Looks up the patient's last completed phone order for this doctor team and opens its
     * evaluation with request code 4.
     */
    private void dealGoEvaluate(Params params) {
        RequestBuilder builder = new RequestBuilder();
        builder.api("telorder_getLastCompleteOrderId");
        builder.put("patientId", params.patientId);
        builder.put("doctorTeamHotId", params.doctorTeamHotId);
        builder.request(new RequestCallbackV3<TelOrderCourageEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull TelOrderCourageEntity result) {
                // Missing content or an empty lastOrderId is handled like a failure: a toast, then
                // a flow refresh.
                if (result.content != null && !TextUtils.isEmpty(result.content.lastOrderId)) {
                    EvaluateOrderBlueActivity.startActivityForResult(activity, result.content.lastOrderId, 4);
                } else {
                    //表示跳转失败也刷新一下
                    ToastUtil.longShow("请求失败");
                    if (presenter != null) {
                        presenter.refreshFlow();
                    }
                }
            }

            @Override
            public void onFailed(APIRequest apiRequest, int errorCode, String message) {
                ToastUtil.longShow(message);
                //表示跳转失败也刷新一下
                if (presenter != null) {
                    presenter.refreshFlow();
                }
            }

            @Override
            public Class<TelOrderCourageEntity> getClazz() {
                return TelOrderCourageEntity.class;
            }
        });
    }

    /**
     * Calls telorder_deleteTelEvaluateState for this patient and doctor team. Success requires
     * content.result to equal "1", and then the patient is told they can evaluate later from the
     * order details. Any other value shows a failure toast.
     */
    private void dealTelLatishEvaluate(Params params) {
        RequestBuilder builder = new RequestBuilder();
        builder.api("telorder_deleteTelEvaluateState");
        builder.put("patientId", params.patientId);
        builder.put("doctorTeamHotId", params.doctorTeamHotId);
        builder.request(new RequestCallbackV3<TelOrderCourageEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull TelOrderCourageEntity result) {
                if (result == null || result.content == null || TextUtils.isEmpty(result.content.result) || !"1".equals(result.content.result)) {
                    ToastUtil.longShow("请求失败");
                } else {
                    ToastUtil.longShow("稍后您可在订单详情页完成评价");
                }
                //两个都刷新流程
                if (presenter != null) {
                    presenter.refreshFlow();
                }
            }

            @Override
            public void onFailed(APIRequest apiRequest, int errorCode, String message) {
                ToastUtil.longShow(message);
                if (presenter != null) {
                    presenter.refreshFlow();
                }
            }

            @Override
            public Class<TelOrderCourageEntity> getClazz() {
                return TelOrderCourageEntity.class;
            }
        });
    }

    private void toAppointRegister() {
        // Sends the case's leaderId as spaceId to resolve a primary id, then opens that outpatient
        // info screen; a missing result returns without any message.
        new RequestBuilder().api("cooperation_getPrimaryIdBySpaceId")
                .put("spaceId", presenter.getCaseInfo().leaderId)
                .request(new RequestCallbackV3<GetPrimaryIdBySpaceIdEntity>() {
                    @Override
                    public void onSuccess(@NonNull APIRequest request,
                                          @NonNull GetPrimaryIdBySpaceIdEntity result) {
                        if (result == null || result.content == null || result.content.primaryId.isEmpty()) {
                            return;
                        }
                        DoctorOutpatientInfoActivity.start(activity, result.content.primaryId);
                    }

                    @Override
                    public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                        ToastUtil.longShow(message);
                    }

                    @NonNull
                    @Override
                    public Class getClazz() {
                        return GetPrimaryIdBySpaceIdEntity.class;
                    }
                });
    }
}
