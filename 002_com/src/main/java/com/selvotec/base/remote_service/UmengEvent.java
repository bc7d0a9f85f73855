package com.selvotec.base.remote_service;

/**
 * Event ids for click statistics; the string value, not the constant name, is what gets passed on
 * as the event.
 */
public interface UmengEvent {
    /**
     * Feedback entry on the booking order detail page, used both on first entry and when coming
     * from my orders.
     */
    String BOOKING_ORDER_DETAIL_FEEDBACK ="BookingOrderDetailFeedback";



    /*
    我要约专家 - 预约订单详情（首次进入/我的订单进入）–没有急诊或者急诊未过期 的反馈入口
    目的：查看之前所按入口情况
    按钮：反馈
    */

//    我要约专家 - 预约订单详情（首次进入/我的订单进入） - 反馈


    // 我要约专家 - 搜索疾病
    String UMENG_VIP_MORE_DIASEAE = "UMengVipMoreDisease";
    // 我要约专家 - 科室列表
    String UMENG_VIP_MORE_FANCULTY = "UMengVipMoreFanculty";
    // 我要约专家 - 筛选地区
    String UMENG_VIP_CONSULTATION_SELECT_AREA = "UMengVipConsultationSelectArea";
    // 我要约专家 - 检索医院
    String UMENG_VIP_CONSULTATION_SEARCH_HOSPITAL = "UMengVipConsultationSearchHospital";
    // 我要约专家 - 提交病情
    String UMENG_VIP_CONSULTATION_SUBMIT_DISEASE = "UMengVipConsultationSubmitDisease";
    // 我要约专家 - 更多医院列表
    String UMENG_VIP_MORE_HOSPITAL = "UMengVipMoreHospital";
    // 我要约专家 - 提交疾病后更改疾病
    String UMENG_CANCEL_VIP_CONSULTATION_AGREE = "UMengCancelVipConsultationAgree";
    // 我要约专家 - 提交疾病后更改疾病
    String UMENG_CANCEL_VIP_CONSULTATION_THINK = "UMengCancelVipConsultationThink";
    // 我要约专家 - 订单确认页点击非门诊或者点击前往完善资料
    String UMENG_VIP_CONSULTATION_ORDER_CONFIRM = "UMengVipConsultationOrderConfirm";
    // 我要约专家 - 医生列表 - 去下单按钮
    String UMENG_VIP_LIST_GOTO_ORDER = "UMengVipListGotoOrder";
    // 我要约专家 - 科室-疾病-筛选出当前没有短信医生
    String UMENG_VIP_NULL_LIST_GOTO_ORDER = "UMengVipNullListGotoOrder";
    // 我要约专家 - 医生详情页
    String UMENG_VIP_FIND_DOCTOR_BY_DISEASE = "UMengVipFindDocByDisease";
    /**
     * Doctor detail page opened from the department path; its companion constants cover the
     * disease and hospital paths.
     */
    String UMENG_VIP_FIND_DOCTOR_BY_FANCULTY = "UMengVipFindDocByFanculty";
    /**
     * Doctor detail page opened from the hospital path; keep it distinct so the three entry paths
     * can be told apart.
     */
    String UMENG_VIP_FIND_DOCTOR_BY_HOSPITAL = "UMengVipFindDocByHospital";
    // 我要约专家 - 医生详情 - 选择时间（特需途径） -更多号源
    String UMENG_VIP_DOCTOR_DETAIL_CHOOSE_TIME = "UMengVipDoctorDetailChooseTime";
    // 我要约专家 - 医生详情 - 选择时间（特需途径） -更多号源
    String UMENG_VIP_DOCTOR_DETAIL_BUSINESS_TIME = "UMengVipDoctorDetailBusinessTime";
    // 我要约专家 - 医生详情 - 医生标签.标签列表点击
    String UMENG_VIP_DOCTOR_DETAIL_TAG_LIST = "UMengVipDoctorDetailTagList";
    // 我要约专家 - 医生详情 - 约号观摩是什么按钮
    String UMENG_VIP_DOCTOR_DETAIL_WHAT_IS_VIP_ORDER = "UMengVipDoctorDetailWhatIsVipOrder";
    // 我要约专家 - 医生详情 - 立即预约
    String UMENG_VIP_DOCTOR_DETAIL_ORDER_NOW = "UMengVipDoctorDetailOrderNow";
    // 我要约专家 - 医生详情 - 订单通道选择页面 - 预约通道
    String UMENG_VIP_DOCTOR_DETAIL_ORDER_VIEWS = "UMengVipDoctorDetailOrderViews";

    // 我要约专家 - 病情详情 - 去付款（微信/支付宝）
    String UMENG_VIP_DISEASE_DETAIL_GOTO_PAY = "UMengVipDiseaseDetailGotoPay";
    // 点击选择时间待支付去支付按钮（微信/支付宝）
    String UMENG_VIP_SELECT_TIME_ORDER_NOW = "UMengVipSelectTimeOrderNow";
    // 点击选择时间去评价按钮
    String UMENG_VIP_APPOINT_SUCCESS_GOTO_MY_ORDER = "UMengVipAppointSuccessGotoMyOrder";

    /**
     * Booking success page, return to the previous page; its sibling above records going on to my
     * orders instead.
     */
    String UMENG_VIP_APPOINT_SUCCESS_BACK_TO_PAGE = "UMengVipAppointSuccessBackToPage";

    // 订单详情-查看联系方式
    String UMENG_VIP_ORDER_DETAIL_GOTO_SEE_INFO = "UMengVipOrderDetailGotoSeeInfo";
    // 订单详情-支付（微信/支付宝）
    String UMENG_VIP_ORDER_DETAIL_GOTO_PAY = "UMengVipOrderDetailGotoPay";
    // 订单详情 - 评价
    String UMENG_VIP_ORDER_DETAIL_GOTO_COMMENT = "UMengVipOrderDetailGotoComment";
    // 订单详情 - 我要退款
    String UMENG_VIP_ORDER_DETAIL_GOTO_SEE_MONEY_BACK = "UMengVipOrderDetailGotoSeeMoneyBack";
    // 订单详情 - 再次下单
    String UMENG_VIP_ORDER_DETAIL_ORDER_AGAIN = "UMengVipOrderDetailOrderAgain";
    //  订单详情 - 取消订单
    String UMENG_VIP_ORDER_DETAIL_CANCEL_ORDER = "UMengVipOrderDetailCancelOrder";
    //  订单详情 - 分享
    String UMENG_VIP_ORDER_DETAIL_GOTO_SHARE = "UMengVipOrderDetailGotoShare";

    // 我的订单 - 分享
    String UMENG_VIP_ORDER_LIST_GOTO_SHARE = "UMengVipOrderListGotoShare";
    // 我的订单 - 支付
    String UMENG_VIP_ORDER_LIST_GOTO_PAY = "UMengVipOrderListGotoPay";
    // 我的订单 - 评价
    String UMENG_VIP_ORDER_LIST_GOTO_COMMONT = "UMengVipOrderListGotoComment";
}
