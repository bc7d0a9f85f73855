/*
 * Resolves a route key, built by Router.go from a parsed URI's host and path, to the router class
 * that opens the matching screen. The table is one string switch, with one case per supported key.
 * Router instantiates the returned class reflectively, so each listed class needs an accessible
 * no-argument constructor. Without one, that route silently does nothing. Supporting a new route
 * means adding a case here and a BaseRouter subclass.
 */
package com.selvotec.android.router;

import com.selvotec.android.router.activityrouter.BaseFlowGoBaseFlow;
import com.selvotec.android.router.activityrouter.BeautyCallAssistant;
import com.selvotec.android.router.activityrouter.BeautyGoToArticle;
import com.selvotec.android.router.activityrouter.BeautyRnterRoom;
import com.selvotec.android.router.activityrouter.BeautySuggestion;
import com.selvotec.android.router.activityrouter.CareRemindDetail;
import com.selvotec.libs.router.activityrouter.DoctorArticleList;
import com.selvotec.libs.router.activityrouter.DoctorCommentList;
import com.selvotec.libs.router.activityrouter.DoctorRegisteredDetail;
import com.selvotec.libs.router.activityrouter.DoctorVisitDetail;
import com.selvotec.libs.router.activityrouter.FreeTeFeeBack;
import com.selvotec.libs.router.activityrouter.GoFlowDetail;
import com.selvotec.libs.router.activityrouter.GoOtherFlowDetail;
import com.selvotec.libs.router.activityrouter.GoUpatePage;
import com.selvotec.libs.router.activityrouter.HomePageDiagnosisPackage;
import com.selvotec.libs.router.activityrouter.HomePageFamilyDoctor;
import com.selvotec.libs.router.activityrouter.HomePageFamousDoctorHome;
import com.selvotec.libs.router.activityrouter.HomePageFamousPhone;
import com.selvotec.libs.router.activityrouter.HomePageFindDoctorHome;
import com.selvotec.libs.router.activityrouter.HomePageFreeclinic;
import com.selvotec.libs.router.activityrouter.HomePageHotClinicAll;
import com.selvotec.libs.router.activityrouter.HomePageHotClinicFaculty;
import com.selvotec.libs.router.activityrouter.HomePageMouthHome;
import com.selvotec.libs.router.activityrouter.HomePageOnlineSeeDoctor;
import com.selvotec.libs.router.activityrouter.HomePageQuickPhone;
import com.selvotec.libs.router.activityrouter.HomePageRemoteVideo;
import com.selvotec.libs.router.activityrouter.HomePageVipService;
import com.selvotec.libs.router.activityrouter.MemberClubOrderDetail;
import com.selvotec.libs.router.activityrouter.MemberClubOrderSuccess;
import com.selvotec.libs.router.activityrouter.MyVipInfo;
import com.selvotec.libs.router.activityrouter.NetConsultOnRestTime;
import com.selvotec.libs.router.activityrouter.OrderListRouter;
import com.selvotec.libs.router.activityrouter.PatientSurgeryDoctorList;
import com.selvotec.libs.router.activityrouter.PlanInfoDetail;
import com.selvotec.libs.router.activityrouter.PlanIssueDetail;
import com.selvotec.libs.router.activityrouter.PrescriptionGoOrderSubmission;
import com.selvotec.libs.router.activityrouter.PrescriptionGoRecipeDetail;
import com.selvotec.libs.router.activityrouter.QuickTelCase;
import com.selvotec.libs.router.activityrouter.RecordPlay;
import com.selvotec.libs.router.activityrouter.RemoteConsultDetail;
import com.selvotec.libs.router.activityrouter.SettingSuggestionBoxSubmitVCWithParam;
import com.selvotec.libs.router.activityrouter.SurgeryAppointment;
import com.selvotec.libs.router.activityrouter.SurgeryAppointmentOrderDetail;
import com.selvotec.libs.router.activityrouter.TaskDetailDetail;
import com.selvotec.libs.router.activityrouter.TelCase;
import com.selvotec.libs.router.activityrouter.TelOrderDetail;
import com.selvotec.libs.router.activityrouter.TopSpeedConsult;
import com.selvotec.libs.router.activityrouter.VipIntroduce;
import com.selvotec.libs.router.activityrouter.YiZhenService;

/**
 * 路由映射表: 路由key (host + path) 到对应路由类的映射
 */
public final class ActivityRouterMap {
    // 私有化默认构造器，让其不能被实例化
    private ActivityRouterMap() {
    }

    /** 根据路由key返回对应的路由类，未注册的key返回null */
    public static Class<? extends BaseRouter> get(String key) {
        // Each case assigns result and breaks, and the default assigns null, so the single return
        // below covers every path.
        Class<? extends BaseRouter> result;
        // A string switch compares with equals, so matching is exact and case-sensitive. A null
        // key would throw NullPointerException, but Router builds keys by concatenation, which
        // never yields null.
        switch (key) {
            case "prescription/goRecipeDetail":
                result = PrescriptionGoRecipeDetail.class;
                break;
            // This key differs from "setting/SuggestVCWithParam" further down, so the two select
            // different router classes.
            case "setting/suggestionBoxSubmitVCWithParam":
                result = SettingSuggestionBoxSubmitVCWithParam.class;
                break;
            case "homePage/findDoctorHome":
                result = HomePageFindDoctorHome.class;
                break;
            case "homePage/famousDoctorHome":
                result = HomePageFamousDoctorHome.class;
                break;
            // The key spells freeClinic with a capital C while the class name does not. Only the
            // key string is compared, never the class name.
            case "homePage/freeClinic": // 免费问诊
                result = HomePageFreeclinic.class;
                break;
            case "homePage/onlineSeeDoctor": // 预约面诊
                result = HomePageOnlineSeeDoctor.class;
                break;
            case "homePage/quickPhone": // 快速电话
                result = HomePageQuickPhone.class;
                break;
            case "homePage/famousPhone": // 名医电话
                result = HomePageFamousPhone.class;
                break;
            case "homePage/remoteVideo": // 远程视频
                result = HomePageRemoteVideo.class;
                break;
            case "homePage/diagnosisPackage": // 诊疗套餐
                result = HomePageDiagnosisPackage.class;
                break;
            case "homePage/familyDoctor": // 家庭医生
                result = HomePageFamilyDoctor.class;
                break;
            case "homePage/vipService": // 会员服务
                result = HomePageVipService.class;
                break;
            case "homePage/hotClinicAll": // 热门科室全部页
                result = HomePageHotClinicAll.class;
                break;
            case "homePage/hotClinicFaculty": // 具体科室详情页
                result = HomePageHotClinicFaculty.class;
                break;
            case "homePage/mouthHome": // 口碑好
                result = HomePageMouthHome.class;
                break;
            // From here on, several homePage keys map to classes without the HomePage prefix, so
            // the target can only be read from this table, not inferred from the key.
            case "homePage/vipmemberIntro": // vip介绍页
                result = VipIntroduce.class;
                break;
            case "homePage/vipmemberInfo": // 我的vip详情页
                result = MyVipInfo.class;
                break;
            case "homePage/speedCase": // 极速电话
                result = TopSpeedConsult.class;
                break;
            case "homePage/speedNetCaseRest": // 极速图文热门科室铺满页
                result = NetConsultOnRestTime.class;
                break;
            // The patientSurgery host has a third key, surgeryDetailWithParam, near the end. Hosts
            // are not handled separately, so keys of one host may appear anywhere in the switch.
            case "patientSurgery/pSADoctorListVC": // 当日手术排班详情
                result = PatientSurgeryDoctorList.class;
                break;
            case "patientSurgery/newSurgery": // 手术预约
                result = SurgeryAppointment.class;
                break;
            case "homePage/volunteerService": // 义诊援助
                result = YiZhenService.class;
                break;
            // BaseFlowGoBaseFlow is imported from the activityrouter package beside this class, as
            // are CareRemindDetail and the Beauty classes. Most other targets come from a separate
            // library package.
            case "baseFlow/goBaseFlow": // 自定义进入流程页面
                result = BaseFlowGoBaseFlow.class;
                break;
            case "oneCase/recordPlay": // 录音播放页面
                result = RecordPlay.class;
                break;
            case "prescription/goOrderSubmission": // 提交支付界面
                result = PrescriptionGoOrderSubmission.class;
                break;
            case "telOrder/detail": // 电话订单详情
                result = TelOrderDetail.class;
                break;
            case "registered/goOrderDetail": // 预约挂号订单详情
                result = DoctorRegisteredDetail.class;
                break;
            case "remoteConsult/detail": // 远程视频订单详情
                result = RemoteConsultDetail.class;
                break;
            // The planIssue host has three keys, and each selects a different class.
            case "planIssue/planInfoDetail": // 随访订单详情
                result = PlanInfoDetail.class;
                break;
            case "planIssue/planIssueDetail": // 随访详情页
                result = PlanIssueDetail.class;
                break;
            case "planIssue/careRemind": // 关怀提醒详情
                result = CareRemindDetail.class;
                break;
            case "followupTask/taskDetail": // 任务详情
                result = TaskDetailDetail.class;
                break;
            // The flow keys start their paths with a capital letter, so "flow/flowVCWithParam"
            // would not match.
            case "flow/FlowVCWithParam": // 流程详情页面
                result = GoFlowDetail.class;
                break;
            case "flow/AnotherFlowVCWithParam": // 其他流程
                result = GoOtherFlowDetail.class;
                break;
            case "memberClub/orderDetail": // 网络会员订单详情
                result = MemberClubOrderDetail.class;
                break;
            case "memberClub/orderSuccess": // 网络会员订单成功
                result = MemberClubOrderSuccess.class;
                break;
            // The phoneConsult host has a third key, freeTelFeedBack, at the end of the switch.
            case "phoneConsult/telCase": // 电话会诊
                result = TelCase.class;
                break;
            case "phoneConsult/quickTelCase": // 快速电话
                result = QuickTelCase.class;
                break;
            case "setting/SuggestVCWithParam": // 首页的意见反馈页面
                result = BeautySuggestion.class;
                break;
            // The knowledge, zhuMuSDK and remoteExpert keys all map to classes from the local
            // activityrouter package.
            case "knowledge/graphicArticleDetailVCWithParams": // 可以去到颜医疗模块的详情页
                result = BeautyGoToArticle.class;
                break;
            case "zhuMuSDK/enterRoomWithParams": // 可以去到颜医疗模块的诛木直播间
                result = BeautyRnterRoom.class;
                break;
            case "newService/orderListSimpleVCWithParams": // 我的服务
                result = OrderListRouter.class;
                break;
            case "remoteExpert/assistantViewControllerWithParam": // 颜医疗首页的电话预约
                result = BeautyCallAssistant.class;
                break;
            case "booking/doctorScheduleDetailVCWithParams": // 电话预约详情
                result = DoctorVisitDetail.class;
                break;
            case "patientSurgery/surgeryDetailWithParam": // 手术预约详情
                result = SurgeryAppointmentOrderDetail.class;
                break;
            case "comment/treatmentExperienceVCWithParam":
                result = DoctorCommentList.class;
                break;
            case "doctorClique/expertArticleListWithParams":
                result = DoctorArticleList.class;
                break;
            // The key is updateWithParams and the class is GoUpatePage. Names are matched only
            // through this case, so the spelling of either side does not matter to the lookup.
            case "common/updateWithParams":
                result = GoUpatePage.class;
                break;
            case "phoneConsult/freeTelFeedBack":
                result = FreeTeFeeBack.class;
                break;
            // A null result makes Router show an upgrade prompt and start nothing.
            default:
                result = null;
        }
        return result;
    }
}
