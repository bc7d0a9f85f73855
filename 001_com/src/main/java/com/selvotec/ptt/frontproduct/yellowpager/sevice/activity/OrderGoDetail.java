/*
 * Opens the right order detail screen for an order, chosen from its order type string and the URL
 * parameters that come with it. goToDetail first checks prefix groups (TEAMCASE and teamreception,
 * then TEL- types), then switches over exact type names. Most cases start a detail activity
 * directly or route a detailUrl4App through Router. ARTICLE and ADVISORY first need a server
 * lookup: getId4Detail shows a waiting dialog, asks the API for the real id and opens the screen
 * from its callback. The consult and article cases also read the order bean, so setParam must be
 * called with it before goToDetail.
 */
package com.selvotec.ptt.frontproduct.yellowpager.sevice.activity;

import android.app.Activity;
import android.text.TextUtils;

import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.vip.MyVipServiceCardActivity;
import com.selvotec.biz.familydoctor.SelectPatientActivity;
import com.selvotec.biz.medicine.MedicineOrderDetailV2Activity;
import com.selvotec.biz.privatehospital.FamousDoctorOrderDetialActivity;
import com.selvotec.biz.remoteconsultation.RemoteConsultationOrderDetailActivity;
import com.selvotec.biz.telorder.TelOrderDetailActivityV3;
import com.selvotec.knowledge.activity.ArticleDetailActivity;
import com.selvotec.knowledge.activity.AudioExplainActivity;
import com.selvotec.knowledge.activity.TopicOrderDetailActivity;
import com.selvotec.knowledge.activity.VideoArticleActivity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.router.RouterFilter;
import com.selvotec.memberclub.MemberClubOrderDetailActivity;
import com.selvotec.menzhen.MenzhenOrderDetailActivity;
import com.selvotec.onlineprescribe.activity.OrderDetailActivity;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.prehospital.booking.detail.BookingDetailV1Activity;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.LocalConsultOrderActivity;
import com.selvotec.ptt.frontproduct.medicine.MedicineOrderDetailsActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.AllOderDataEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.entity.GetIdEntity;
import com.selvotec.ptt.me.booking.DaoYiTongDetailActivity;
import com.selvotec.ptt.me.netcase.NetCaseDetailNewActivity;
import com.selvotec.ptt.me.netcase.NetcaseDetailQuickActivity;
import com.selvotec.shoushudan.SurgeryAppointmentOrderDetailActivity;
import com.selvotec.teamnetcase.TuwenOrderDetailActivity;

/**
 * Description: 添加新增订单类型 参考 AllOderDataEntity--orderType 需要注意 method：public void goToDetail(String
 * orderType, AllOderDataEntity.UrlParamsBean RFP)
 */

public class OrderGoDetail {
    /**
     * The switch matches strings exactly, so this lowercase form and REGISTRATION are listed as
     * two cases that open the same screen.
     */
    public static final String ORDER_TYPE_REGISTRATION = "registration";
    public static final String TAG = "MyOrderIntegrateActivity";
    /**
     * Activity that launches every detail screen and owns the waiting dialog.
     */
    private Activity mActivity;
    /**
     * Order from the list, set through setParam. Only the consult and article branches read it.
     */
    private AllOderDataEntity.OrderListBean orderListBean;
    private WaittingDialog waittingDialog;

    /**
     * The waiting dialog is fetched once here and reused for every lookup made through this
     * instance.
     */
    public OrderGoDetail(Activity activity) {
        mActivity = activity;
        waittingDialog = WaittingDialog.getDialog(activity);
    }

    public void setParam(AllOderDataEntity.OrderListBean orderListBean) {
        this.orderListBean = orderListBean;
    }


    /**
     * Returns without action on an empty type or null parameters. The order of checks decides the
     * screen: TEAMCASE-X is caught by the first prefix test, TEL-XYZ by the second, and
     * TEL-ONLINEHOSPITAL falls through to the switch, where it shares the VIDEOCASE case.
     */
    public void goToDetail(String orderType, AllOderDataEntity.UrlParamsBean RFP) {
        if (TextUtils.isEmpty(orderType) || RFP == null) {
            return;
        }
        // 跳转组合网络问诊详情，使用orderId
        if (orderType.startsWith("TEAMCASE") || "teamreception".equals(orderType)) {
            // With no orderId, a team case still returns here, so it never reaches the switch or
            // the unsupported-type toast.
            if (!TextUtils.isEmpty(RFP.getOrderId())) {
                TuwenOrderDetailActivity.startActivity(mActivity, RFP.getOrderId(), "TeamCaseOrder");
            }
            return;
        }
        // 除 TEL-ONLINEHOSPITAL 外的 TEL- 类型均进入电话订单详情
        if (!"VIDEOCASE".equals(orderType) && !"TEL-ONLINEHOSPITAL".equals(orderType)
                && orderType.startsWith("TEL-")) {
            // Started for a result with request code 0xfff3 and an empty second argument. The
            // plain tel case below starts the same screen without asking for a result.
            TelOrderDetailActivityV3.startActivityForResult(mActivity, RFP.getOrderId(), "", 0xfff3);
            return;
        }
        switch (orderType) {

            case "familydoctor":

                // Opened with both spaceId and orderId from the parameters.
                SelectPatientActivity
                    .startActivityBySpaceId(mActivity, RFP.getSpaceId(), RFP.getOrderId());

                break;

            case "advisory":
                if (!TextUtils.isEmpty(RFP.getAdvisoryId())) {
                    RemoteConsultationOrderDetailActivity
                        .startActivity(mActivity, RFP.getAdvisoryId());
                }
                break;

            case "consult":

                // Needs orderListBean from setParam. A speed-interrogation service time opens the
                // quick case screen, and anything else opens the regular screen with false;
                // serviceorder below opens the same regular screen with true.
                if (orderListBean.serviceInfos.getServiceTime().isSpeedInterrogation()) {
                    NetcaseDetailQuickActivity.startActivity(mActivity, RFP.getOrderId());

                } else {
                    NetCaseDetailNewActivity.startActivity(mActivity, RFP.getOrderId(), false);
                }

                break;

            case "serviceorder":
                NetCaseDetailNewActivity.startActivity(mActivity, RFP.getOrderId(), true);

                break;

            case "REGISTRATION":
                FamousDoctorOrderDetialActivity.startActivity(mActivity, RFP.getOrderId());

                break;
            case ORDER_TYPE_REGISTRATION:
                FamousDoctorOrderDetialActivity.startActivity(mActivity, RFP.getOrderId());

                break;

            case "VIDEOCASE":
            case "TEL-ONLINEHOSPITAL":
                // Uses basicOrderId, sourceId and sourceType instead of getOrderId.
                MenzhenOrderDetailActivity.startActivity(mActivity, RFP.basicOrderId,RFP.sourceId,RFP.sourceType);
                break;
            case "EVECTION":
                // 出差详情页
                LocalConsultOrderActivity.startActivity(mActivity, RFP.getOrderId());

                break;

            case "ARTICLE":
                // ARTICLE carries only a source order id, so the article id and article type are
                // fetched from the server before any screen opens.
                getId4Detail(RFP.getOrderId(), orderType, "article_getArticleOrderDetail");
                break;

            case "article":
                // articleType picks the video, audio or text article screen. Any other or missing
                // type opens the text screen with the doctor name from orderListBean.
                if ("articleVideo".equals(RFP.articleType)) {
                    VideoArticleActivity.startActivity(mActivity, RFP.getArticleId());
                } else if ("articleVoice".equals(RFP.articleType)) {
                    AudioExplainActivity.startActivity(mActivity, RFP.getArticleId());
                } else {
                    ArticleDetailActivity.startArticleDetailActivity(mActivity,
                        RFP.getArticleId(), orderListBean.doctorName);
                }

                break;

            case "SURGERY":// 手术详情页
                SurgeryAppointmentOrderDetailActivity.startActivity(mActivity, RFP.getSurgeryId());
                break;

            case "MDCLINIC":
            case "MINISHOP":
            case "CommunityServicePackage-HealthPackage":
                // A non-empty detailUrl4App is routed with a fresh RouterFilter and request code
                // -1. Without it, the user is asked to upgrade and no screen opens.
                if (!TextUtils.isEmpty(RFP.detailUrl4App)) { //新通道
                    RouterFilter filter = new RouterFilter();
                    Router.go(mActivity, filter, RFP.detailUrl4App, -1);
                } else {//兼容老版本
                    ToastUtil.shortShow("数据不支持,请升级您的客户端");
                }
                break;


            case "FREEBOOKING":
                // The booking detail receives sourceId and sourceType combined with +.
                BookingDetailV1Activity.startBookingDetailActivity(mActivity, RFP.sourceId + RFP.sourceType);
                break;

            case "MEMBERCLUB": //会员俱乐部

                MemberClubOrderDetailActivity.startActivity(mActivity,RFP.getOrderId());
                break;

            case "tel":
                TelOrderDetailActivityV3.startActivity(mActivity, RFP.getOrderId(), "");
                break;

            case "vipmember":
            case "VIPMEMBER":
            case "VIPMEMBER-HAODFVIP":
                // An empty order id opens nothing for any of the three VIP type spellings.
                if (!TextUtils.isEmpty(RFP.getOrderId())) {
                    MyVipServiceCardActivity.startActivity(mActivity, RFP.getOrderId());
                }
                break;
            case "onlinepharmacy":
                if (!TextUtils.isEmpty(RFP.getOrderId())) {
                    MedicineOrderDetailV2Activity.Companion.startActivity(mActivity, RFP.getOrderId(), -1);
                }
                break;

            case "topic":
                if (!TextUtils.isEmpty(RFP.getOrderId())) {
                    TopicOrderDetailActivity.startActivity(mActivity, RFP.getOrderId());
                }

                break;

            case "clinic":
                OrderDetailActivity.startActivity(mActivity, RFP.getOrderId());
                break;
            case "consultation":
                com.selvotec.biz.vip.order.OrderDetailActivity.startActivity(mActivity, RFP.getOrderId());
                break;
            case "cooperation":
                // 导医通
                if (!TextUtils.isEmpty(RFP.detailUrl4App)) {
                    // Unlike the MDCLINIC group, routing here passes a null filter. A missing URL
                    // falls back to the native detail screen instead of a toast.
                    Router.go(mActivity, null, RFP.detailUrl4App, -1);
                } else {
                    // 无detailUrl4App时跳原生详情页
                    DaoYiTongDetailActivity.startActivity(mActivity, RFP.getOrderId());
                }
                break;


            case "ADVISORY":
                // Uses the same lookup as ARTICLE but with the advisory API; the callback opens
                // the remote consultation screen with the returned advisoryId.
                getId4Detail(RFP.getOrderId(), orderType, "patientadvisory_getAdvisoryIdBySourceId");
                break;

            case "MEDICALREPORT":
                if (!TextUtils.isEmpty(RFP.detailUrl4App)) {
                    RouterFilter filter = new RouterFilter();
                    // Routed with UnifiedOrderDetailActivity's report request code instead of -1.
                    // A missing URL does nothing and shows no toast.
                    Router.go(mActivity, filter, RFP.detailUrl4App, UnifiedOrderDetailActivity.REQUEST_CODE_MEDICAL_REPORT);

                }
                break;
            case "LIGHTCLINIC": //轻问诊
                MedicineOrderDetailsActivity.startActivity(mActivity, RFP.getOrderId());
                break;
            case "COSMETOLOGY-PRODUCT":
            case "COSMETOLOGY":
                if (!TextUtils.isEmpty(RFP.detailUrl4App)) {
                    Router.go(mActivity, null, RFP.detailUrl4App, -1);
                }
                break;
            default:
                // Any type not matched above, including a type that differs only in letter case,
                // shows the upgrade message.
                ToastUtil.shortShow("订单类型不支持，请升级客户端");
                break;
        }
    }

    /**
     * Sends orderId as sourceId, together with the current user's id turned into a string, to the
     * API named by methodApi. The dialog shown here is dismissed in both callbacks.
     */
    private void getId4Detail(final String orderId, final String orderType,
        String methodApi) {
        waittingDialog.showDialog();
        RequestBuilder builder = new RequestBuilder();
        builder.api(methodApi);
        builder.put("sourceId", orderId);
        builder.put("userId", "" + User.newInstance().getUserId());
        builder.request(new RequestCallbackV3<GetIdEntity>() {
            @Override
            public Class<GetIdEntity> getClazz() {
                return GetIdEntity.class;
            }

            @Override
            public void onSuccess(APIRequest request, GetIdEntity getIdEntity) {
                // The dialog closes before content is checked, so a reply without content still
                // closes it but opens nothing.
                waittingDialog.dismissDialog();
                if (getIdEntity.content == null) {
                    return;
                }
                // orderType was captured from goToDetail, so only ARTICLE and ADVISORY lead to a
                // screen, and any other type ends here.
                switch (orderType) {
                    case "ARTICLE":
                        if ("articleVideo".equals(getIdEntity.content.articleType)) {
                            VideoArticleActivity
                                .startActivity(mActivity, getIdEntity.content.articleId);
                        } else if ("articleVoice".equals(getIdEntity.content.articleType)) {
                            AudioExplainActivity
                                .startActivity(mActivity, getIdEntity.content.articleId);
                        } else {
                            ArticleDetailActivity.startArticleDetailActivity(mActivity,
                                getIdEntity.content.articleId,
                                getIdEntity.content.doctorName);
                        }
                        break;
                    case "ADVISORY":
                        RemoteConsultationOrderDetailActivity
                            .startActivity(mActivity, getIdEntity.content.advisoryId);
                        break;
                    default:
                        break;
                }

            }

            @Override
            public void onFailed(APIRequest request, int errorCode, String errorMsg) {
                // The server's error message is shown as is, and no detail screen opens.
                ToastUtil.longShow(errorMsg);
                waittingDialog.dismissDialog();
            }
        });
    }
}
