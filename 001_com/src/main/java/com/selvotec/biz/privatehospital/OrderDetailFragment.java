/*
 * Shows one appointment order and lets the patient act on it: pay, cancel, rebook, change the
 * time, evaluate, complain or open the related flow. init binds the views, reads orderId from the
 * hosting OrderDetailActivity and queues the patient-detail request. onResume, onRefresh and the
 * OrderListEvent handler each queue the order-detail request, whose result arrives in onCallBack.
 * onCallBack stores shared state such as mIsPackage, mFlowId, commentStatus, mIsExitFlow and the
 * doctor and space ids, then calls visibility helpers that read that state. Because of this,
 * setToFlowBtnStatus has to run before setCommentStatus. onClick dispatches every tap by view id
 * using the same state.
 */
package com.selvotec.biz.privatehospital;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.view.StatusLayout;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.utils.Str;
import com.selvotec.android.flow.activity.MultiFlowActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.yellowpager.DoctorVisitDetailActivity;
import com.selvotec.biz.pay.CommonRefundActivity;
import com.selvotec.android.base.recording.photo.adapter.PhotoAdapter;
import com.selvotec.biz.privatehospital.adapter.PublicFundAdapter;
import com.selvotec.biz.privatehospital.api.CancelOrderAPI;
import com.selvotec.biz.privatehospital.api.OrderDetailApi;
import com.selvotec.biz.privatehospital.api.OrderQueryApi;
import com.selvotec.biz.privatehospital.api.PatientOrderDetailApi;
import com.selvotec.biz.privatehospital.api.RegistrPayInfoApi;
import com.selvotec.biz.privatehospital.entity.CancelOrderEntity;
import com.selvotec.biz.privatehospital.entity.GetOrderPayMsgEntity;
import com.selvotec.biz.privatehospital.entity.OrderDetailEntity;
import com.selvotec.biz.privatehospital.entity.OrderQueryEntity;
import com.selvotec.biz.privatehospital.entity.PatientOrderDetailEntity;
import com.selvotec.biz.privatehospital.event.OrderListEvent;
import com.selvotec.reservation.vip.doctor.Utils.StrUtils;
import com.selvotec.biz.privatehospital.widget.PromiseInfoPopupWindow;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.SuggestionTypeListActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OrderDetailFragment extends AbsBaseFragment {


    /**
     * Share fallbacks. onCallBack copies each shareInfo field that is non-null and otherwise uses
     * the matching constant here. Only null triggers the fallback; an empty string from the server
     * is kept.
     */
    public static final String SHARE_TITLE = "用健康通，预约天下名医！";
    public static final String SHARE_URL = "http://dev.m.booking.example/touch/reservation/hospital";
    public static final String SHARE_CONTENT = "为了解决患者约不上专家的问题，很多名医在健康通开通了挂号服务，大家可以直接预约专家的门诊了！";
    private static final String HAVE_SHARED = "0";
    /**
     * commentStatus codes are compared with equals in setCommentStatus. Any code not listed here
     * makes it fall back to the buttonsStatus table. Codes 1 and 5 both mean under review and 2
     * and 6 both mean approved; within each pair they differ in which bottom controls stay
     * visible.
     */
    private static final String COMMENT_STATUS_0 = "0";  //提交评论
    private static final String COMMENT_STATUS_1 = "1";  //审核中
    private static final String COMMENT_STATUS_2 = "2";  //审核通过
    private static final String COMMENT_STATUS_3 = "3";  //去追评
    private static final String COMMENT_STATUS_4 = "4";  //重新评价
    private static final String COMMENT_STATUS_5 = "5";  //审核中
    private static final String COMMENT_STATUS_6 = "6";  //审核通过
    private static final String COMMENT_STATUS_7 = "7";  //审核未通过
    private static final String COMMENT_STATUS_8 = "8";  //已完成
    /**
     * These are buttonsStatus values. setBottomBtnStatus matches them ignoring case, while
     * setToFlowBtnStatus compares NeedPay with equals, so only that exact spelling hides the flow
     * entry.
     */
    private static final String STATUS_NEEDPAY = "NeedPay"; // 待支付
    private static final String STATUS_CONSULT = "Consult"; // 待就诊
    private static final String STATUS_EVALUATION = "Evaluation"; // 待评价
    private static final String STATUS_COMPLETE = "Complete"; // 已完成
    private static final String STATUS_REFUND = "Refund"; // 已退款
    private static final String STATUS_REFUSE = "Refuse"; // 已拒绝
    private static final String STATUS_CANCEL = "Cancel"; // 已取消
    private static final String STATUS_MISS = "Miss"; // 已爽约
    private static final String STATUS_DELETE = "Delete"; // 已删除
    @InjectView(R.id.tv_refund_tip)
    TextView tvRefundTip;
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_doctor_grade)
    TextView tvDoctorGrade;
    @InjectView(R.id.tv_doctor_hospital)
    TextView tvDoctorHospital;
    @InjectView(R.id.tv_doctor_department)
    TextView tvDoctorDepartment;
    @InjectView(R.id.rl_look_submit_evaluation)
    RelativeLayout rlLookSubmitEvaluation;
    @InjectView(R.id.tv_submit_evaluation_status)
    TextView tvEvaluationStatus;
    @InjectView(R.id.order_number)
    TextView tvOrderNum;
    @InjectView(R.id.order_patient)
    TextView tvOrderPatient;//就诊人姓名
    @InjectView(R.id.order_tel)
    TextView tvOrderTel;//就诊人联系电话
    @InjectView(R.id.order_address)
    TextView tvOrderAddress;//就诊科室（上级科室 下级科室）
    @InjectView(R.id.order_price)
    TextView tvOrderPrice;
    @InjectView(R.id.consultation_time)
    TextView tvConsulationTime;
    @InjectView(R.id.tv_order_status)
    TextView tvOrderStatus;
    @InjectView(R.id.order_disease_name)
    TextView mTvDiseaseName;//病情小标题（就诊人信息）
    @InjectView(R.id.order_disease_info)
    TextView mTvDiseaseInfo;//病情描述（就诊人信息）
    @InjectView(R.id.gv_attachments)
    XGridView mGvAttachments;//病情附件（就诊人信息）
    @InjectView(R.id.order_attachment_layout)
    RelativeLayout mRlAttachmentLayout;//病情附件(就诊人信息）
    @InjectView(R.id.create_order_date)
    TextView tvOrderCreateDate;//预约时间（订单信息）
    @InjectView(R.id.pay_order_date)
    TextView tvOrderPayDate;//付款时间（订单信息）
    @InjectView(R.id.pay_order_time_layout)
    RelativeLayout layOrderPayTime;
    @InjectView(R.id.order_detail_ll_gopay)
    LinearLayout mLlToPay;
    @InjectView(R.id.order_detail_tv_book_again)
    TextView mBookAgain;
    @InjectView(R.id.order_detail_btn_comment_commit)
    Button mBtnCommitComment;
    @InjectView(R.id.rl_order_detail_bottom)
    RelativeLayout mRlBottom;
    @InjectView(R.id.ll_out_link)
    LinearLayout mLlOutLink;
    @InjectView(R.id.ll_to_flow)
    LinearLayout mLLToFlow;
    @InjectView(R.id.order_detail_to_flow)
    TextView mTvToFlow;
    @InjectView(R.id.id_status_layout)
    StatusLayout mStatusLayout;//统一状态图标显示模块
    //兼容老逻辑 没有流程的情况
    @InjectView(R.id.rl_comment_commit_no_flow)
    RelativeLayout mRlCommitCommentNoFlow;
    @InjectView(R.id.btn_comment_commit_no_flow)
    Button mBtnCommitCommentNoFlow;
    @InjectView(R.id.comment_commit_tips)
    TextView mTvCommitCommentTips;
    //改约时间
    @InjectView(R.id.ll_gaiyue_time)
    LinearLayout ll_gaiyue_time;
    @InjectView(R.id.tv_gaiyue_time)
    TextView tv_gaiyue_time;
    @InjectView(R.id.gv_public_fund_promises)
    XGridView mGvPublicFundPromises;
    @InjectView(R.id.rl_public_fund)
    RelativeLayout mRlPublicFund;
    //地址
    @InjectView(R.id.rl_order_address_hospital)
    RelativeLayout rl_order_address_hospital;
    @InjectView(R.id.order_address_hospital)
    TextView order_address_hospital;
    /**
     * Set in init by casting getActivity(), so this fragment can only be hosted by
     * OrderDetailActivity. The comment helpers use it to toggle the title's right-hand button, and
     * onClick uses it for the cancel popup.
     */
    OrderDetailActivity orderDetailActivity;
    private String shareTitle, shareContent, shareUrl;//分享内容
    /**
     * Read by onClick to choose between the first evaluation, the follow-up evaluation and the
     * evaluation detail. It stays null until the first order response arrives, and the onClick
     * branches check for that.
     */
    private String commentStatus;//评论状态
    /**
     * Flow id for the single-flow screen, replaced from orderDetailInfo.flowId on every response.
     */
    private String mFlowId;
    private String mIsPackage;    //套餐标识
    // 流程参数
    private String isUseBaseFlow;
    private String baseFlowId;
    /**
     * When this is non-empty, tapping the change-time button shows this text in a dialog instead
     * of opening the change screen. It is assigned in the grey-button branch and cleared when a
     * response enables the button.
     */
    private String mChangeDateBtnStr; //改约时间点击事件提示
    /**
     * doctorId, doctorName and spaceId come from the order response and feed the doctor home,
     * rebook, complaint and overdue-dialog screens. They are null until that response arrives.
     */
    private String doctorId;
    private String doctorName;
    /**
     * True when setToFlowBtnStatus found that a flow exists. It decides which comment block is
     * used: the shared bottom bar with mBtnCommitComment, or the separate no-flow block. It is not
     * reset when mHideDateAgainBtn or a comment status later hides mLLToFlow.
     */
    private boolean mIsExitFlow = false;
    private String spaceId;
    /**
     * Public switch read only in setToFlowBtnStatus. When true, the flow entry is hidden whatever
     * the response says.
     */
    public boolean mHideDateAgainBtn;
    private String orderId;
    /**
     * The dialogs below are built lazily on first use and then reused, so text passed to later
     * calls does not replace the text they were built with.
     */
    private GeneralDialog cancelGeneralDialog;
    private GeneralDialog orderOverduelDialog;
    private Dialog dialog;
    /**
     * Detail text for the public-fund popup. It is replaced only by a non-blank promiseDetail, so
     * a later response without one keeps the previous text.
     */
    private String mPromiseContent;
    private PromiseInfoPopupWindow mPromiseInfoPopupWindow;
    private GeneralDialog mShowBtnMessageDialog; //改约时间按钮提示框

    /**
     * Patient id from the patient-detail response, passed to the complaint screen. It stays null
     * until that response has been applied.
     */
    private String mPatientId;

    /**
     * Hospital id used for rebooking. It starts as an empty string rather than null and is
     * overwritten by every order response, which may set it to null.
     */
    private String mHosId = "";
    private PatientOrderDetailEntity patientOrderDetailEntity;
    private OrderDetailEntity.OrderDetailInfo orderDetailInfo;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Views must be injected first, because every later step may touch the fields.
        ButterKnife.inject(this, contentView);
        // Registers this fragment on the event bus so that onEvent receives OrderListEvent and
        // reloads the order.
        openEventBus();
        orderDetailActivity = (OrderDetailActivity) getActivity();
        // orderId must be set before getPatientOrderDetail, which passes it to the request. The
        // order detail itself is loaded in onResume, not here.
        orderId = ((OrderDetailActivity) getActivity()).orderId;
        getPatientOrderDetail();
        // A tap on any promise cell opens the same popup; the tapped position is not used.
        mGvPublicFundPromises.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                List<Object> list = new ArrayList<Object>();
                list.add(adapterView);
                list.add(view);
                list.add(Integer.valueOf(i));
                list.add(Long.valueOf(l));
                // Hands the listener's arguments and a descriptor of this callback to
                // MobileDispatcher.monitorListener before doing the real work. The other listeners
                // in this class follow the same pattern.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderDetailFragment$1",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                showPromiseWindow();
            }
        });
    }

    /**
     * Does nothing until a promiseDetail has arrived. The popup is built with the current content;
     * new content makes the next tap build it again.
     */
    private void showPromiseWindow() {
        if (!StringUtils.isBlank(mPromiseContent)) {
            if (mPromiseInfoPopupWindow == null) {
                mPromiseInfoPopupWindow = new PromiseInfoPopupWindow(getActivity(), mPromiseContent);
            }
            // Gravity.BOTTOM with zero offsets places the popup at the bottom of the window that
            // holds mRlPublicFund; the view only identifies that window.
            mPromiseInfoPopupWindow.showAtLocation(mRlPublicFund, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * 获得患者的预约信息
     */
    private void getPatientOrderDetail() {
        // The request is queued without waiting. The patient fields stay empty until
        // initPatientInfo is called with the result.
        PatientOrderDetailApi patientOrderDetailApi = new PatientOrderDetailApi(OrderDetailFragment.this, orderId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(patientOrderDetailApi);
    }

    /**
     * 获得患者订单信息
     */
    public void initPatientInfo(PatientOrderDetailEntity patientOrderDetailEntity) {
        // Kept on the fragment because the attachment click listener reads it again when a cell is
        // tapped.
        this.patientOrderDetailEntity = patientOrderDetailEntity;
        setPatientInfo();
    }

    /**
     * 设置患者的信息
     */
    private void setPatientInfo() {
        // Stored for the complaint screen opened from onClick; the remaining lines only fill in
        // text.
        mPatientId = StrUtils.isBlank(patientOrderDetailEntity.content.patientInfo.id);
        tvOrderPatient.setText(StrUtils.isBlank(patientOrderDetailEntity.content.patientInfo.name));
        tvOrderTel.setText(StrUtils.isBlank(patientOrderDetailEntity.content.patientInfo.mobile));
        mTvDiseaseName.setText(StrUtils.isBlank(patientOrderDetailEntity.content.bingliInfo.diseaseName));
        mTvDiseaseInfo.setText(StrUtils.isBlank(patientOrderDetailEntity.content.bingliInfo.conditiondesc));
        setAttachment();
    }

    /**
     * 设置患者病历附件信息
     */
    private void setAttachment() {

        // The grid lists every attachment whatever its type. The whole attachment row is hidden
        // when there are none.
        final ArrayList<PhotoEntity> mAttachments = getAttachment(patientOrderDetailEntity);
        if (mAttachments.isEmpty()) {
            mRlAttachmentLayout.setVisibility(View.GONE);
        } else {
            mRlAttachmentLayout.setVisibility(View.VISIBLE);
            // A new adapter replaces any earlier one on each call.
            PhotoAdapter mAttachmentAdapter = new PhotoAdapter(getActivity(), mAttachments);
            mGvAttachments.setAdapter(mAttachmentAdapter);
            mGvAttachments.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    List<Object> list = new ArrayList<Object>();
                    list.add(adapterView);
                    list.add(view);
                    list.add(Integer.valueOf(i));
                    list.add(Long.valueOf(l));
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderDetailFragment$2",
                            "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                    // i is a position in the full attachment list, not in the image-only list that
                    // the viewer receives.
                    browseAttachment(patientOrderDetailEntity, i, mAttachments);
                }
            });
        }
    }

    /**
     * 点击附件 预览图片
     */
    private void browseAttachment(PatientOrderDetailEntity entity, int position, ArrayList<PhotoEntity> mAttachments) {
        // Maps the tapped cell into the viewer's image-only list. For example, with attachments
        // [image A, file B, image C] and a tap on C at position 2, mPhotos is [A, C] and indexOf
        // gives 1. indexOf relies on PhotoEntity.equals because the two lists hold separately
        // built objects. It returns -1 when the tapped entry is not in mPhotos.
        ArrayList<PhotoEntity> mPhotos = getPhotos(entity);
        int index = mPhotos.indexOf(mAttachments.get(position));
        BrowsePicturesActivity.startBrowsePicturesActivity(getActivity(), index, mPhotos, 0x15);
    }

    /**
     * 获取预约患者的病历附件列表
     *
     * @return 返回类型: ArrayList<PhotoEntity>
     */
    private ArrayList<PhotoEntity> getAttachment(PatientOrderDetailEntity patientOrderDetailEntity) {
        // Builds one PhotoEntity per attachInfo entry, in server order, so grid positions line up
        // with attachInfo indices.
        ArrayList<PhotoEntity> photos = new ArrayList<PhotoEntity>();
        PhotoEntity photoEntity;
        for (int i = 0; i < patientOrderDetailEntity.getAttachInfo().size(); i++) {
            String thumbnailUrl = patientOrderDetailEntity.getAttachInfo().get(i).getThumbnailUrl();
            String url = patientOrderDetailEntity.getAttachInfo().get(i).getUrl();
            photoEntity = getPhotoEntity(thumbnailUrl, url);
            photos.add(photoEntity);
        }
        return photos;
    }

    private PhotoEntity getPhotoEntity(String thumbnailUrl, String url) {
        PhotoEntity photoEntity;
        photoEntity = new PhotoEntity();
        photoEntity.setThumbnailUrl(thumbnailUrl);
        // Both URLs are stored exactly as given, including null.
        photoEntity.setNet_url(url);
        return photoEntity;
    }

    /**
     * return： ArrayList<PhotoEntity> 看看大图的图片列表数据
     */
    private ArrayList<PhotoEntity> getPhotos(PatientOrderDetailEntity entity) {
        // Same loop as getAttachment, but it keeps only entries whose type equals "image" exactly,
        // preserving their relative order.
        ArrayList<PhotoEntity> photos = new ArrayList<PhotoEntity>();
        PhotoEntity photoEntity;
        for (int i = 0; i < entity.getAttachInfo().size(); i++) {
            if (entity.getAttachInfo().get(i).getType().equals("image")) {
                String thumbnailUrl = entity.getAttachInfo().get(i).getThumbnailUrl();
                String url = entity.getAttachInfo().get(i).getUrl();
                photoEntity = getPhotoEntity(thumbnailUrl, url);
                photos.add(photoEntity);
            }
        }
        return photos;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_vip_private_hospital_order_detail_fragment;
    }

    /**
     * Reloads the order on every resume. This covers the first resume after init and every return
     * from the pay, evaluation, change-time and flow screens.
     */
    @Override
    public void onResume() {
        super.onResume();
        getOrderData();
    }

    private void getOrderData() {
        // TextUtils.isEmpty covers both null and "", so a missing id only shows a toast and sends
        // no request.
        if (TextUtils.isEmpty(orderId)) {
            ToastUtil.longShow("没有订单ID");
        } else {
            OrderDetailApi request = new OrderDetailApi(OrderDetailFragment.this, orderId);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
        }
    }

    /**
     * Ignored when the fragment is detached. A null entity only shows the "data is empty" toast
     * and leaves the screen unchanged. Otherwise the fragment is marked successful even if content
     * is null, in which case nothing else changes.
     */
    public void onCallBack(OrderDetailEntity orderDetailEntity) {
        if (getActivity() != null) {
            if (orderDetailEntity == null) {
                ToastUtil.longShow("数据为空");
                return;
            }
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            if (orderDetailEntity.content != null) {
                //设置内容
                if (orderDetailEntity.content != null) {
                    // These values are read later by the helpers and onClick: mIsPackage hides
                    // rebook, and mHosId and flowId feed the rebook and flow screens.
                    mIsPackage = orderDetailEntity.content.isPackage;
                    mHosId = orderDetailEntity.content.hospitalId;
                    orderDetailInfo = orderDetailEntity.content;
                    mFlowId = orderDetailInfo.flowId;
                    // Order matters here. setToFlowBtnStatus sets mIsExitFlow, which
                    // setCommentStatus and setCommentVisible read, and setDoctorAndOrderMsg fills
                    // doctorId and spaceId before any tap uses them.
                    setStatusStep(orderDetailEntity);//状态统一处理
                    setToFlowBtnStatus(orderDetailEntity);//去流程或者多流程按钮处理
                    setDoctorAndOrderMsg(orderDetailEntity); //设置订单基本信息
                    //评论状态
                    commentStatus = StrUtils.isBlank(orderDetailEntity.content.commentStatus);
                    // commentTips is only shown in the no-flow comment block.
                    String commentTips = StrUtils.isBlank(orderDetailEntity.content.commentTips);
                    //设置底部提交按钮的状态
                    setCommentStatus(orderDetailEntity.content.buttonsStatus, commentTips);
                    // The change-time button appears only when isHaveChangeTimeButton is exactly
                    // "1". If isButtonGrey is "0", the button gets the blue style and the message
                    // is cleared, so a tap opens the change screen. Any other value, including
                    // null, gives the grey style and stores greyButtonToast for the tap to show.
                    // If greyButtonToast is empty, the grey button also opens the change screen.
                    if (!Str.isEmpty(orderDetailEntity.content.isHaveChangeTimeButton) && "1".equals(orderDetailEntity.content.isHaveChangeTimeButton)) {
                        ll_gaiyue_time.setVisibility(View.VISIBLE);
                        if (!Str.isEmpty(orderDetailEntity.content.isButtonGrey) && "0".equals(orderDetailEntity.content.isButtonGrey)) {
                            tv_gaiyue_time.setBackgroundResource(R.drawable.biz_selector_btn_blue_four);
                            mChangeDateBtnStr = null;
                        } else {
                            tv_gaiyue_time.setBackgroundResource(R.drawable.shape_rect_b_c8c8c8_r_4dp);
                            mChangeDateBtnStr = orderDetailEntity.content.greyButtonToast;
                        }
                    } else {
                        ll_gaiyue_time.setVisibility(View.GONE);
                    }
                    //提交评价和评价详情按钮隐藏或显示
                    if (rlLookSubmitEvaluation.getVisibility() == View.GONE) {
                        // This ties mLlOutLink to the visibility setCommentStatus just gave
                        // rlLookSubmitEvaluation, so the block must stay after that call.
                        mLlOutLink.setVisibility(View.GONE);
                    } else {
                        mLlOutLink.setVisibility(View.VISIBLE);
                    }
                    // The address row is hidden for a null, empty or whitespace-only address.
                    if (StringUtils.isNotBlank(orderDetailEntity.content.hospitalAddress)) {
                        order_address_hospital.setText(orderDetailEntity.content.hospitalAddress);
                        rl_order_address_hospital.setVisibility(View.VISIBLE);
                    } else {
                        rl_order_address_hospital.setVisibility(View.GONE);
                    }
                }

                // Each share field falls back on its own, so a response can mix server values and
                // default values.
                if (orderDetailEntity.content.shareInfo.title != null) {
                    //分享标题
                    shareTitle = orderDetailEntity.content.shareInfo.title;
                } else {
                    shareTitle = SHARE_TITLE;
                }
                //分享的内容
                if (orderDetailEntity.content.shareInfo.desc != null) {
                    shareContent = orderDetailEntity.content.shareInfo.desc;
                } else {
                    shareContent = SHARE_CONTENT;
                }
                if (orderDetailEntity.content.shareInfo.url != null) {
                    //分享链接
                    shareUrl = orderDetailEntity.content.shareInfo.url;
                } else {
                    shareUrl = SHARE_URL;
                }
                // When publicFund is present, a non-null promiseList replaces the grid's adapter.
                // A null list leaves the previous adapter in place.
                if (orderDetailEntity.content.publicFund != null) {
                    if (orderDetailEntity.content.publicFund.promiseList != null) {
                        PublicFundAdapter publicFundAdapter = new PublicFundAdapter(getActivity(), orderDetailEntity.content.publicFund.promiseList);
                        mGvPublicFundPromises.setAdapter(publicFundAdapter);
                    }
                    if (StringUtils.isNotBlank(orderDetailEntity.content.publicFund.promiseDetail)) {
                        mPromiseContent = orderDetailEntity.content.publicFund.promiseDetail;
                        mPromiseInfoPopupWindow = null;
                    }
                }
            }
        }
    }

    /**
     * Picks which existence flag applies: isExistBaseFlow when isUseBaseFlow is "1", otherwise
     * isExistFlow. The entry is shown only if that flag is "1" and buttonsStatus is not exactly
     * NeedPay. For example, isUseBaseFlow "0", isExistFlow "1" and buttonsStatus "Consult" show it
     * and set mIsExitFlow to true. With buttonsStatus "NeedPay" it is hidden and the flag is
     * false.
     */
    private void setToFlowBtnStatus(OrderDetailEntity orderEntity) {
        String isExistFlow = orderEntity.content.isExistFlow;
        String isExistBaseFlow = orderEntity.content.isExistBaseFlow;
        // isUseBaseFlow and baseFlowId are kept because onClick chooses the target screen from
        // them at tap time.
        isUseBaseFlow = orderEntity.content.isUseBaseFlow;
        baseFlowId = orderEntity.content.baseFlowId;
        if ("1".equals(isUseBaseFlow)) {
            if (!STATUS_NEEDPAY.equals(orderEntity.content.buttonsStatus) && "1".equals(isExistBaseFlow)) {
                mLLToFlow.setVisibility(View.VISIBLE);
                mIsExitFlow = true;
            } else {
                mLLToFlow.setVisibility(View.GONE);
                mIsExitFlow = false;
            }
        } else {
            if (!STATUS_NEEDPAY.equals(orderEntity.content.buttonsStatus) && "1".equals(isExistFlow)) {
                mLLToFlow.setVisibility(View.VISIBLE);
                mIsExitFlow = true;
            } else {
                mLLToFlow.setVisibility(View.GONE);
                mIsExitFlow = false;
            }
        }
        // This hides the view only. mIsExitFlow keeps the value computed above, so the choice of
        // comment block is unaffected.
        if (mHideDateAgainBtn)
            mLLToFlow.setVisibility(View.GONE);
    }

    //设置状态类型
    private void setStatusStep(OrderDetailEntity orderDetailEntity) {
        // Cleared first because this runs on every response. Without it, each resume or refresh
        // would append another copy of the steps.
        mStatusLayout.clearItems();
        List<OrderDetailEntity.StatusStep> statusSteps = orderDetailEntity.content.statusSteps;
        if (statusSteps != null && !statusSteps.isEmpty()) {
            for (int i = 0; i < statusSteps.size(); i++) {
                OrderDetailEntity.StatusStep statusStep = statusSteps.get(i);
                // Steps are added in server order, each with its desc, code and value.
                mStatusLayout.addItem(getActivity(), statusStep.desc, statusStep.code, statusStep.value);
            }
        }
    }

    //设置订单信息
    private void setDoctorAndOrderMsg(OrderDetailEntity orderEntity) {
        tvDoctorName.setText(StrUtils.isBlank(orderEntity.content.doctorName));
        tvDoctorGrade.setText(StrUtils.isBlank(orderEntity.content.doctorGrade));
        tvDoctorHospital.setText(StrUtils.isBlank(orderEntity.content.hospitalName));
        tvDoctorDepartment.setText(StrUtils.isBlank(orderEntity.content.facultyName));
        // A blank icon URL shows the default head directly. Otherwise the image helper loads the
        // URL, with the same default drawable passed along.
        if (StringUtils.isBlank(orderEntity.content.icon))
            ivDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
        else
            HelperFactory.getInstance().getImaghelper().load(orderEntity.content.icon, ivDoctorHead, R.drawable.icon_default_doctor_head);
        // Saved for the onClick targets: doctor home, rebook, complaint and the overdue dialog.
        doctorId = orderEntity.content.doctorId;
        doctorName = orderEntity.content.doctorName;
        spaceId = orderEntity.content.spaceId;
        //退款说明是否隐藏
        if (orderEntity.content.isShowRefund()) {
            tvRefundTip.setVisibility(View.VISIBLE);
        } else {
            tvRefundTip.setVisibility(View.GONE);
        }
        tvOrderNum.setText(StrUtils.isBlank(orderEntity.content.orderId));
        // Location and sub-faculty are joined with a full-width space.
        tvOrderAddress.setText(StrUtils.isBlank(orderEntity.content.location) + "　" + StrUtils.isBlank(orderEntity.content.subFacultyName));
        // For example, cellPrice "50" becomes "50元". A value that StrUtils.isBlank turns into an
        // empty string shows nothing, not a bare 元.
        tvOrderPrice.setText(StrUtils.isBlank(orderEntity.content.cellPrice).length() == 0 ? "" : orderEntity.content.cellPrice + "元");//问诊价格
        tvConsulationTime.setText(StrUtils.isBlank(orderEntity.content.meetingTime));//就诊时间
        tvOrderStatus.setText(StrUtils.isBlank(orderEntity.content.commentDesc));//状态
        tvOrderCreateDate.setText(StrUtils.isBlank(orderEntity.content.downTime));//下单时间

        // The pay-time row appears only once the order has a pay time; null and "" both hide it.
        if (TextUtils.isEmpty(orderEntity.content.payTime)) {
            layOrderPayTime.setVisibility(View.GONE);
        } else {
            layOrderPayTime.setVisibility(View.VISIBLE);
            tvOrderPayDate.setText(orderEntity.content.payTime);
        }
    }

    /**
     * 设置提交评论的状态
     */
    private void setCommentStatus(String status, String commentTips) {
        // With no comment status, the buttonsStatus table alone decides the bottom controls.
        // Otherwise mIsExitFlow picks the container. In the flow case the shared bottom bar is
        // shown and mBtnCommitComment is used. In the no-flow case that bar is hidden, commentTips
        // goes into the separate block and mBtnCommitCommentNoFlow is used. The overload below
        // then applies the status.
        if (TextUtils.isEmpty(commentStatus)) {
            setBottomBtnStatus(status);
        } else {
            if (mIsExitFlow) {
                mRlBottom.setVisibility(View.VISIBLE);
                mRlCommitCommentNoFlow.setVisibility(View.GONE);
                setCommentStatus(status, mBtnCommitComment);
            } else {
                mRlBottom.setVisibility(View.GONE);
                mRlCommitCommentNoFlow.setVisibility(View.VISIBLE);
                mTvCommitCommentTips.setText(commentTips);
                setCommentStatus(status, mBtnCommitCommentNoFlow);
            }
        }
    }

    /**
     * Called only with a non-empty commentStatus. Unknown codes hide the evaluation row and fall
     * back to setBottomBtnStatus with buttonsStatus. The button text set here goes on whichever
     * button the caller chose.
     */
    private void setCommentStatus(String status, Button commentCommitBtn) {
        if (commentStatus.equals(COMMENT_STATUS_0)) {//提交评论
            rlLookSubmitEvaluation.setVisibility(View.GONE);
            tvEvaluationStatus.setText("");
            commentCommitBtn.setText("去评价");
            setCommentVisible(true);
            orderDetailActivity.setBtnTitleRightShow(false);
            // Shows the bar again after setCommentVisible(true). In the no-flow case that call
            // hides mRlBottom, so with status "0" both the bar and the no-flow block end up
            // visible.
            mRlBottom.setVisibility(View.VISIBLE);
            // Same rule as setBookAgainLayoutVisible(true): rebook is hidden for package orders.
            if (TextUtils.equals("1", mIsPackage)) {
                mBookAgain.setVisibility(View.GONE);
            } else {
                mBookAgain.setVisibility(View.VISIBLE);
            }
            // The flow entry is hidden while an evaluation can be submitted; mIsExitFlow is left
            // unchanged.
            mLLToFlow.setVisibility(View.GONE);
        } else if (commentStatus.equals(COMMENT_STATUS_1)) {//审核中
            rlLookSubmitEvaluation.setVisibility(View.VISIBLE);
            tvEvaluationStatus.setText("审核中");
            commentCommitBtn.setText("");
            // setBottomAllGone hides mRlBottom along with everything else, so the bar is shown
            // again right after, leaving only the rebook action.
            setBottomAllGone();
            mRlBottom.setVisibility(View.VISIBLE);
            setBookAgainLayoutVisible(true);
        } else if (commentStatus.equals(COMMENT_STATUS_2)) {//审核通过
            rlLookSubmitEvaluation.setVisibility(View.VISIBLE);
            tvEvaluationStatus.setText("审核通过");
            commentCommitBtn.setText("");
            setBottomAllGone();
            mRlBottom.setVisibility(View.VISIBLE);
            setBookAgainLayoutVisible(true);
        } else if (commentStatus.equals(COMMENT_STATUS_3)) {//去追评
            rlLookSubmitEvaluation.setVisibility(View.VISIBLE);
            tvEvaluationStatus.setText("审核通过");
            commentCommitBtn.setText("去追评");
            setCommentVisible(true);
            orderDetailActivity.setBtnTitleRightShow(false);
            mRlBottom.setVisibility(View.VISIBLE);
            setBookAgainLayoutVisible(true);
            mLLToFlow.setVisibility(View.GONE);
        } else if (commentStatus.equals(COMMENT_STATUS_4)) {//重新评价
            rlLookSubmitEvaluation.setVisibility(View.VISIBLE);
            tvEvaluationStatus.setText("审核未通过");
            commentCommitBtn.setText("重新评价");
            setCommentVisible(true);
            orderDetailActivity.setBtnTitleRightShow(false);
        } else if (commentStatus.equals(COMMENT_STATUS_5)) {//审核中
            rlLookSubmitEvaluation.setVisibility(View.VISIBLE);
            tvEvaluationStatus.setText("审核中");
            commentCommitBtn.setText("去追评");
            // Code 5 ends with every bottom control hidden, and the text set above stays on a
            // hidden button.
            setBottomAllGone();
        } else if (commentStatus.equals(COMMENT_STATUS_6)) {//审核通过
            rlLookSubmitEvaluation.setVisibility(View.VISIBLE);
            tvEvaluationStatus.setText("审核通过");
            commentCommitBtn.setText("去追评");
            orderDetailActivity.setBtnTitleRightShow(false);
            mRlBottom.setVisibility(View.VISIBLE);
            setBookAgainLayoutVisible(true);
            setCommentVisible(false);
            setToPayLayoutVisible(false);
        } else if (commentStatus.equals(COMMENT_STATUS_7)) {//审核不通过
            rlLookSubmitEvaluation.setVisibility(View.VISIBLE);
            tvEvaluationStatus.setText("审核未通过");
            commentCommitBtn.setText("重新追评");
            setCommentVisible(true);
            orderDetailActivity.setBtnTitleRightShow(false);
        } else if (commentStatus.equals(COMMENT_STATUS_8)) {//已完成
            tvEvaluationStatus.setText("已完成");
            rlLookSubmitEvaluation.setVisibility(View.VISIBLE);
            orderDetailActivity.setBtnTitleRightShow(false);
            mRlBottom.setVisibility(View.VISIBLE);
            setBookAgainLayoutVisible(true);
            setCommentVisible(false);
            setToPayLayoutVisible(false);
        } else {
            rlLookSubmitEvaluation.setVisibility(View.GONE);
            setBottomBtnStatus(status);
        }
    }

    /**
     * true shows the button that matches mIsExitFlow and hides the other block; in the no-flow
     * case it also hides mRlBottom. false hides both buttons but leaves mRlBottom as it is, so
     * callers set the bar themselves.
     */
    private void setCommentVisible(boolean isVisible) {
        if (isVisible) {
            if (mIsExitFlow) {
                mRlBottom.setVisibility(View.VISIBLE);
                mBtnCommitComment.setVisibility(View.VISIBLE);
                mRlCommitCommentNoFlow.setVisibility(View.GONE);
            } else {
                mRlBottom.setVisibility(View.GONE);
                mBtnCommitComment.setVisibility(View.GONE);
                mRlCommitCommentNoFlow.setVisibility(View.VISIBLE);
            }
        } else {
            mBtnCommitComment.setVisibility(View.GONE);
            mRlCommitCommentNoFlow.setVisibility(View.GONE);
        }
    }


    /**
     * Hides the bar, the comment buttons, the pay strip, rebook and the title's right button.
     * Callers that want the bar back must show it afterwards.
     */
    private void setBottomAllGone() {
        mRlBottom.setVisibility(View.GONE);
        setCommentVisible(false);
        setToPayLayoutVisible(false);
        setBookAgainLayoutVisible(false);
        orderDetailActivity.setBtnTitleRightShow(false);
    }

    //底部事件设置
    private void setBottomBtnStatus(String status) {
        // Matches ignoring case. NeedPay shows only the pay strip. Consult is the only state that
        // shows the title's right button. Evaluation shows the comment button and leaves mRlBottom
        // unchanged. Complete, Refuse, Cancel, Refund, Delete and Miss all show the bar with
        // rebook. A null or unknown status matches nothing, so every control keeps its previous
        // visibility.
        if (STATUS_NEEDPAY.equalsIgnoreCase(status)) {
            setToPayLayoutVisible(true);
            mRlBottom.setVisibility(View.GONE);
            setBookAgainLayoutVisible(false);
            setCommentVisible(false);
            orderDetailActivity.setBtnTitleRightShow(false);
        } else if (STATUS_CONSULT.equalsIgnoreCase(status)) {
            orderDetailActivity.setBtnTitleRightShow(true);
            mRlBottom.setVisibility(View.GONE);
            setCommentVisible(false);
            setToPayLayoutVisible(false);
            setBookAgainLayoutVisible(false);
        } else if (STATUS_EVALUATION.equalsIgnoreCase(status)) {//提交评论
            setCommentVisible(true);
            setToPayLayoutVisible(false);
            setBookAgainLayoutVisible(false);
            orderDetailActivity.setBtnTitleRightShow(false);
        } else if (STATUS_COMPLETE.equalsIgnoreCase(status)) {
            mRlBottom.setVisibility(View.VISIBLE);
            setBookAgainLayoutVisible(true);
            setCommentVisible(false);
            setToPayLayoutVisible(false);
            orderDetailActivity.setBtnTitleRightShow(false);
        } else if (STATUS_REFUSE.equalsIgnoreCase(status)) {//已拒绝
            setBookAgainLayoutVisible(true);
            mRlBottom.setVisibility(View.VISIBLE);
            setCommentVisible(false);
            setToPayLayoutVisible(false);
            orderDetailActivity.setBtnTitleRightShow(false);

        } else if (STATUS_CANCEL.equalsIgnoreCase(status)) {//已取消
            setBookAgainLayoutVisible(true);
            mRlBottom.setVisibility(View.VISIBLE);
            setCommentVisible(false);
            setToPayLayoutVisible(false);
            orderDetailActivity.setBtnTitleRightShow(false);
        } else if (STATUS_REFUND.equalsIgnoreCase(status)) {
            setBookAgainLayoutVisible(true);
            mRlBottom.setVisibility(View.VISIBLE);
            setCommentVisible(false);
            setToPayLayoutVisible(false);
            orderDetailActivity.setBtnTitleRightShow(false);
        } else if (STATUS_DELETE.equalsIgnoreCase(status)) { //已删除
            setBookAgainLayoutVisible(true);
            mRlBottom.setVisibility(View.VISIBLE);
            setCommentVisible(false);
            setToPayLayoutVisible(false);
            orderDetailActivity.setBtnTitleRightShow(false);
        } else if (STATUS_MISS.equalsIgnoreCase(status)) { //已爽约
            setBookAgainLayoutVisible(true);
            mRlBottom.setVisibility(View.VISIBLE);
            setCommentVisible(false);
            setToPayLayoutVisible(false);
            orderDetailActivity.setBtnTitleRightShow(false);
        }
    }


    private void setToPayLayoutVisible(boolean isVisible) {
        if (isVisible) {
            mLlToPay.setVisibility(View.VISIBLE);
        } else {
            mLlToPay.setVisibility(View.GONE);
        }
    }

    /**
     * Package orders (mIsPackage "1") never show rebook, whatever isVisible says.
     */
    private void setBookAgainLayoutVisible(boolean isVisible) {
        if (TextUtils.equals("1", mIsPackage)) {
            mBookAgain.setVisibility(View.GONE);
        } else {
            if (isVisible) {
                mBookAgain.setVisibility(View.VISIBLE);
            } else {
                mBookAgain.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One handler for every tappable view, reached through the injector's debouncing listeners.
     * Branches read state set by the latest responses, which may still be null if no response has
     * arrived.
     */
    @OnClick({R.id.order_detail_to_flow, R.id.order_detail_btn_comment_commit,
            R.id.order_detail_tv_book_again, R.id.tv_gopay, R.id.rl_state,
            R.id.btn_comment_commit_no_flow, R.id.tv_cancel_order, R.id.rl_look_submit_evaluation
            , R.id.tv_refund_tip, R.id.tv_gaiyue_time, R.id.suggestion_box})
    public void onClick(View v) {
        // Taps that arrive after detach are ignored, because every branch needs an activity.
        if (getActivity() == null) return;
        switch (v.getId()) {
            case R.id.tv_cancel_order:
                // Reports a named click event through UmengUtil before opening the popup.
                UmengUtil.umengClick(getActivity(), "UMengPrivateHospitalRegisterOrderDetailCancel");
                // The host activity shows the cancel-reason popup. The cancel request itself is
                // sent by cancelOrder or by the confirm button of cancelOrderDialog.
                orderDetailActivity.showRefuseSeasonPopupWindow();
                break;
            case R.id.suggestion_box: //投诉
                SuggestionTypeListActivity.startActivity(getActivity(), "2", "投诉", "14", orderId, spaceId, mPatientId, null, null);
                break;
            case R.id.tv_refund_tip:
                CommonRefundActivity.startActivity(getActivity(), orderId, "RegistrOrder");
                break;
            case R.id.rl_state:
                DoctorHomeActivity.startActivity(getActivity(), doctorId, doctorName);
                break;
            case R.id.rl_look_submit_evaluation:
                // Opens the evaluation detail only after something has been submitted; null or "0"
                // does nothing.
                if (commentStatus != null && !commentStatus.equals(COMMENT_STATUS_0)) {//不是最初提交评价按钮/已提交和审核完毕之后
                    EvaluationDetailActivity.startActivity(getActivity(), orderId);
                }
                break;
            case R.id.tv_gopay:
                UmengUtil.umengClick(getActivity(), "UMengPrivateHospitalRegisterOrderDetailGotoPay");
                gotoQueryPay();
                break;
            case R.id.btn_comment_commit_no_flow:
                // Codes 3 and 7 lead to the follow-up evaluation. Every other code, including an
                // empty one, leads to the first evaluation page. The flow-bar button below uses
                // the same rule.
                if (!TextUtils.isEmpty(commentStatus) && (commentStatus.equals(COMMENT_STATUS_3) || commentStatus.equals(COMMENT_STATUS_7))) {
                    AdditionalEvaluatActivity.startActivity(getActivity(), orderId);
                } else {
                    EvaluationFirstPageActivity.startActivity(getActivity(), orderId);
                }
                break;
            case R.id.tv_gaiyue_time:
                if (!Str.isEmpty(mChangeDateBtnStr)) {
                    showBtnMessageDialog();
                } else {
                    OrderChangeDateActivity.startActivity(getActivity(), orderId);
                }
                break;
            case R.id.order_detail_to_flow:
                // The base flow needs a baseFlowId that is neither empty nor "0", otherwise the
                // tap does nothing. Without the base flow, the single-flow screen opens with
                // mFlowId as it is.
                if ("1".equals(isUseBaseFlow)) {
                    if (!TextUtils.isEmpty(baseFlowId) && !"0".equals(baseFlowId))
                        MultiFlowActivity.startActivity(getActivity(), baseFlowId);
                } else {
                    FlowDetailActivity.startActivity(getActivity(), mFlowId, "flow");
                }
                break;
            case R.id.order_detail_btn_comment_commit:
                UmengUtil.umengClick(getActivity(), "UMengPrivateHospitalRegisterOrderDetailGotoConsult");
                if (!TextUtils.isEmpty(commentStatus) && (commentStatus.equals(COMMENT_STATUS_3) || commentStatus.equals(COMMENT_STATUS_7))) {
                    AdditionalEvaluatActivity.startActivity(getActivity(), orderId);
                } else {
                    EvaluationFirstPageActivity.startActivity(getActivity(), orderId);
                }
                break;
            case R.id.order_detail_tv_book_again:
                UmengUtil.umengClick(getActivity(), "UMengPrivateHospitalRegisterOrderDetailOnceAgain");
                // mHosId is still "" if no order response has arrived yet.
                PteDoctorAppointV1Activity.startActivity(getActivity(), doctorId, mHosId, spaceId, orderId);
                break;
        }
    }

    /**
     * The dialog is built once with the text current at that moment and then reused. Its only
     * button dismisses it.
     */
    private void showBtnMessageDialog() {

        if (mShowBtnMessageDialog == null) {
            mShowBtnMessageDialog = new GeneralDialog(getActivity()).builder()
                    .setMsg(mChangeDateBtnStr).setCancelableOnTouchOutside(false).setPositiveButton("我知道了", new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            List<Object> list = new ArrayList<Object>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderDetailFragment$3",
                                    "onClick", "onClick(Landroid/view/View;)V");
                            mShowBtnMessageDialog.dissmiss();
                        }
                    });
        }

        mShowBtnMessageDialog.show();
    }

    /**
     * Reloads the order detail after the base class's own refresh handling.
     */
    @Override
    protected void onRefresh() {
        super.onRefresh();
        getOrderData();
    }

    /**
     * 预约订单去支付 先校验订单状态
     */
    private void gotoQueryPay() {
        // The loading dialog stays up across both requests. It is dismissed here on timeout or
        // error; on the other path it is dismissed only after the success callback of gotoPay
        // starts payment.
        LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.biz_loading_str));
        HelperFactory.getInstance().getAPIHelper().putAPI(new OrderQueryApi(new OrderQueryApi.OrderQueryAPIRequest(orderId) {

                },
                new OrderQueryApi.OrderQueryRequestAPIRespone() {
                    @Override
                    public void onSuccess(OrderQueryEntity orderQueryEntity) {
                        // isTimeOut "1" shows the overdue dialog instead of paying. Any other
                        // value, including null, goes on to gotoPay.
                        if ("1".equals(orderQueryEntity.content.isTimeOut)) {
                            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                            OrderOverdueDialog();
                        } else {
                            gotoPay();
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                        ToastUtil.longShow(msg);
                    }
                }));
    }

    /**
     * 订单超时失效弹框
     */
    public void OrderOverdueDialog() {
        // Does nothing while the dialog is already showing. The dialog is built the first time it
        // is needed and then reused.
        if (orderOverduelDialog == null || !orderOverduelDialog.isShowing()) {
            if (orderOverduelDialog == null) {
                // The positive button, labelled with the cancel string, only updates the screen
                // locally through bottomBtnlBookAgain. The negative button opens the doctor's
                // visit detail and closes the activity.
                orderOverduelDialog = new GeneralDialog(getActivity()).builder()
                        .setTitle(getString(R.string.note1))
                        .setCancelableOnTouchOutside(false)
                        .setMsg(getString(R.string.private_hospital_orderdetail_overdue))
                        .setPositiveButton(getString(com.fenratia.zhumu.R.string.cancel), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<Object> list = new ArrayList<Object>();
                                list.add(view);
                                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderDetailFragment$7",
                                        "onClick", "onClick(Landroid/view/View;)V");
                                bottomBtnlBookAgain();
                            }
                        })
                        .setNegativeButton(getString(R.string.private_hospital_order_again), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<Object> list = new ArrayList<Object>();
                                list.add(view);
                                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderDetailFragment$6",
                                        "onClick", "onClick(Landroid/view/View;)V");
                                DoctorVisitDetailActivity.start(getActivity(), doctorId);
                                getActivity().finish();
                            }
                        });
            }
            orderOverduelDialog.show();

        }
    }

    /**
     * Local-only update after an overdue order. The status text becomes 已取消 (cancelled), rebook
     * appears unless this is a package order, and the comment button and pay strip are hidden. No
     * request is sent, so the next order response overrides this.
     */
    private void bottomBtnlBookAgain() {
        tvOrderStatus.setText("已取消");
        if (TextUtils.equals("1", mIsPackage)) {
            mBookAgain.setVisibility(View.GONE);
        } else {
            mBookAgain.setVisibility(View.VISIBLE);
        }
        mBtnCommitComment.setVisibility(View.GONE);
        mLlToPay.setVisibility(View.GONE);

    }

    /**
     * 去支付
     */
    private void gotoPay() {
        // getOrderId reads the orderId field each time the request asks for it rather than
        // capturing a copy when the request is built.
        RegistrPayInfoApi registrPayInfoApi = new RegistrPayInfoApi(new RegistrPayInfoApi.Request() {

            @Override
            public String getOrderId() {
                return orderId;
            }
        }, new RegistrPayInfoApi.Response() {

            @Override
            public void onSuccess(GetOrderPayMsgEntity getOrderPayMsgEntity) {
                // Returns before touching the activity if it was detached or is finishing by the
                // time the pay info arrives.
                if (getActivity() == null || getActivity().isFinishing()) {
                    return;
                }
                RegistrPayInfoApi.gotoPay(getActivity(), 8, getOrderPayMsgEntity);
                LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            }

            @Override
            public void onError(int errorCode, String msg) {
                super.onError(errorCode, msg);
            }
        });
        HelperFactory.getInstance().getAPIHelper().putAPI(registrPayInfoApi);
    }

    /**
     * 取消预约成功后回调
     */
    public void onCancelOrderApiSuccess(CancelOrderEntity cancelOrderEntity) {
        // A null entity is ignored. When isShowRefund is "1", the refund screen opens for this
        // order. Otherwise onResume is called directly, which re-requests the order detail.
        if (cancelOrderEntity != null) {
            ToastUtil.longShow("取消成功");
            String isRefund = cancelOrderEntity.content.isShowRefund;
            if ("1".equals(isRefund)) {
                //退款
                CommonRefundActivity.startActivity(getActivity(), orderId, "RegistrOrder");
            } else {
                //刷新
                onResume();
            }
        }
    }

    /**
     * 取消预约弹出框
     */
    public void cancelOrderDialog(String desc) {
        // Shown only when it is not already on screen. A blank desc falls back to the default
        // cancel text, but because the dialog is built once, only the desc from the first call
        // ever appears.
        if (cancelGeneralDialog == null || !cancelGeneralDialog.isShowing()) {
            if (StringUtils.isBlank(desc)) {
                desc = getString(R.string.private_hospital_orderdetail_cancel_content1);
            }
            if (cancelGeneralDialog == null) {
                cancelGeneralDialog = new GeneralDialog(getActivity()).builder()
                        .setTitle(getString(R.string.note1))
                        .setCancelableOnTouchOutside(false)
                        .setMsg(desc)
                        .setPositiveButton(getString(R.string.confirm), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<Object> list = new ArrayList<Object>();
                                list.add(view);
                                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderDetailFragment$11",
                                        "onClick", "onClick(Landroid/view/View;)V");
                                // Confirming sends the cancel request with an empty reason, behind
                                // the loading dialog.
                                LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.biz_loading_str));
                                CancelOrderAPI cancelOrderAPI = new CancelOrderAPI(OrderDetailFragment.this, orderId, "");
                                HelperFactory.getInstance().getAPIHelper().putNewAPI(cancelOrderAPI);
                            }
                        })
                        .setNegativeButton(getString(R.string.private_orderdetail_cancel_left), new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                List<Object> list = new ArrayList<Object>();
                                list.add(view);
                                // The negative button only reports the click.
                                MobileDispatcher.monitorListener(list, "com/selvotec/biz/privatehospital/OrderDetailFragment$10",
                                        "onClick", "onClick(Landroid/view/View;)V");
                            }
                        });
            }
            cancelGeneralDialog.show();
        }
    }

    //取消预约
    public void cancelOrder(String reason) {
        // Sends the same request as the dialog's confirm button, but with the caller's reason.
        LoadingDialog.getLoadingDialogInstance().show(getFragmentManager(), getString(R.string.biz_loading_str));
        CancelOrderAPI cancelOrderAPI = new CancelOrderAPI(OrderDetailFragment.this, orderId, reason);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(cancelOrderAPI);
    }

    //收到订单列表事件后刷新
    public void onEvent(OrderListEvent orderListEvent) {
        // Any OrderListEvent, whatever it contains, triggers a reload through onRefresh.
        onRefresh();
    }
}
