/*
 * Builds a paged bottom panel of service buttons for a conversation screen and sends each tap to
 * the matching screen. The constructor fixes the button labels and their icons. initBenchData then
 * picks which labels to show from the ReplyData flags, lays them out up to eight per page in
 * FlowLayouts, and hands the pages to a ViewPager. Each button carries its label as its view tag,
 * and one shared click listener compares that tag with the same label fields to choose a go
 * method. The labels are keys in three places: the icon map, the show list and the click dispatch.
 */
package com.selvotec.ptt.flow.bottom;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.zase.SignPatientReportActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.familydoctor.CallDoctorActivity;
import com.selvotec.biz.familydoctor.DoctorServiceDetailActivity;
import com.selvotec.biz.pediatrics.doctor.AppointDoctorActivity;
import com.selvotec.biz.present.PayActivity;
import com.selvotec.biz.present.PresentActivity;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.biz.privatehospital.PteDoctorAppointActivity;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailActivity;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.doctorbrand.comment.activity.CommentAddActivity;
import com.selvotec.ptt.flow.entity.ReplyData;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;
import com.selvotec.ptt.video.VideoCaptureActivity;
import com.selvotec.ptt.video.VideoHistoryListActivity;
import com.selvotec.ptt.video.utils.VideosHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 手机流程点评管理页底面板服务方法
 */
public class BottomServiceUtil {

    private Activity mActivity;
    /**
     * Request code for the post-visit report screen started by goCataRegister; its result is
     * delivered to mActivity's onActivityResult, not to this class.
     */
    private final int REQUEST_TO_PATIENT = 244;
    private ReplyData mReplyData;
    /**
     * Cursor into the show list, shared by all pages. It starts at 0 and only fillFlowLayout
     * advances it, so each new page resumes where the previous page stopped.
     */
    private int mPosition;
    /**
     * These labels are both the visible button text and the lookup keys for mServiceInfo and
     * ServiceItemClickListener, so a label must match exactly in all three places.
     */
    private String APPLY_ASK_DIAGNOSE = "申请问诊";
    private String GIVE_WARM_HEART = "送暖心";
    private String GIVE_A_VOTE = "投一票";
    private String CATA_REGISTER = "诊后报到";
    private String TELL_CASE = "电话咨询";
    private String TRANSFER = "免费转诊";
    private String QUALITY = "品质预约";
    private String PARTURATION = "儿产预约";
    private String ASSITEANTDOCOTOR = "联系医助";
    private String REGISTRATION = "名医挂号";
    private String VIDEO = "发视频";
    private String FREE_CALL = "免费电话";
    private String FAMILY_DOCTOR = "私人医生";
    /**
     * A ReplyData flag equal to "1" turns its service on. The value "2" below is only checked
     * against familyDoctor.
     */
    public static String DOCTOR_OPEN = "1";//开通服务
    private String PATIENT_OPEN = "2";
    /**
     * Used only to count pages. fillFlowLayout stops each page at its own literal 8, so the two
     * must stay equal for the page count to match the pages actually filled.
     */
    private int PAGE_SIZE = 8;
    private String mSpaceId;
    private String mPatientId;
    /**
     * Maps each label to its drawable resource id; filled once by initServiceImgs in the
     * constructor.
     */
    private Map<String, Integer> mServiceInfo = new HashMap<String, Integer>();
    private List<View> mViewpagerContent = new ArrayList<>();
    private boolean isShowIndicatorLayout = false;
    /**
     * Number of pages, set by initViewPagerContent and returned by the adapter's getCount.
     */
    private int count;
    Fragment mFragment;
    private final Dialog waitDialog;
    public static final String FLOWDETAILS_SERVICEBOOKING = "flowdetails_servicebooking";

    public BottomServiceUtil(Activity activity, ReplyData replyData, Fragment fragment, String spaceId, String patientId) {
        mActivity = activity;
        mReplyData = replyData;
        mFragment = fragment;
        mSpaceId = spaceId;
        mPatientId = patientId;
        waitDialog = DialogUtils.getWaitDialog(activity);
        // The transfer label is replaced by a runtime name before initServiceImgs runs, so the
        // icon map is keyed by that runtime name. In the other order, getCommonItemView would find
        // no icon for the label that dealBottomData and the click listener use.
        TRANSFER = HelperFactory.getInstance().getGlobalHelper().getBookingServiceName();
        initServiceImgs();
    }

    private void initServiceImgs() {
        mServiceInfo.put(APPLY_ASK_DIAGNOSE, R.drawable.flow_apply_ask_diagnose_icon);
        mServiceInfo.put(GIVE_WARM_HEART, R.drawable.ptt_case_bottom_warm_heart);
        mServiceInfo.put(GIVE_A_VOTE, R.drawable.ptt_case_bottom_give_vote);
        mServiceInfo.put(TELL_CASE, R.drawable.ptt_case_bottom_telcase);
        mServiceInfo.put(CATA_REGISTER, R.drawable.ptt_case_bottom_catamnesis);
        mServiceInfo.put(TRANSFER, R.drawable.ptt_case_bottom_appointment);
        mServiceInfo.put(QUALITY, R.drawable.ptt_case_bottom_quality);
        mServiceInfo.put(PARTURATION, R.drawable.ptt_case_bottom_parturition);
        mServiceInfo.put(ASSITEANTDOCOTOR, R.drawable.ptt_case_bottom_docotor_asistant);
        mServiceInfo.put(REGISTRATION, R.drawable.ptt_case_bottom_registration);
        mServiceInfo.put(VIDEO, R.drawable.ptt_case_bottom_video);
        mServiceInfo.put(FREE_CALL, R.drawable.case_doctor_home_free_call);
        mServiceInfo.put(FAMILY_DOCTOR, R.drawable.case_doctor_home);
    }

    private void initViewPagerContent() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Four cells fit across the screen, so a full page of eight items makes two rows.
        int cellWidth = dm.widthPixels / 4;//每个item宽度为屏幕宽度的四分之一
        List<String> mShowList = dealBottomData();
        int itemCount = mShowList.size();
        // Ceiling division: 10 items give 10 % 8 = 2, so 10 / 8 + 1 = 2 pages. 8 items give
        // exactly 1 page, and 0 items give 0 pages and an empty pager.
        count = (itemCount % PAGE_SIZE == 0) ? itemCount / PAGE_SIZE : (itemCount / PAGE_SIZE + 1);//计算一共有多少页
        for (int i = 0; i < count; i++) {
            FlowLayout flowLayout = new FlowLayout(mActivity);
            ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            flowLayout.setLayoutParams(params);
            flowLayout.setHorizontalSpacing(0);//设置item水平方向间距
            flowLayout.setVerticalSpacing((int) (8 * dm.density));//设置item竖直方向间距
            // Each call takes the next up to eight labels, starting from mPosition.
            fillFlowLayout(cellWidth, mShowList, flowLayout);
            mViewpagerContent.add(flowLayout);
        }
    }

    public boolean getIsShowBottomIndicatorLayout() {
        return isShowIndicatorLayout;
    }

    /**
     * Builds the pages and then attaches the adapter. getIsShowBottomIndicatorLayout only returns
     * true after this call, and only when there is more than one page.
     */
    public void initBenchData(ViewPager viewpager) {
        initViewPagerContent();
        if (count > 1) {
            isShowIndicatorLayout = true;
        }
        viewpager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return count;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Page views are built in advance and reused. The view itself is returned as the
                // page key, which isViewFromObject matches by identity.
                container.addView(mViewpagerContent.get(position));
                return mViewpagerContent.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                if (container.getChildAt(position) != null) {
                    container.removeViewAt(position);
                }
            }
        });
    }

    /**
     * The order of these checks is the order of the buttons on screen. A null flag never matches,
     * because equals is called on the constant, so that button is simply left out.
     */
    private List<String> dealBottomData() {
        List<String> showList = new ArrayList<>();
        if (DOCTOR_OPEN.equals(mReplyData.applyClinic)) {//申请问诊
            showList.add(APPLY_ASK_DIAGNOSE);
        }
        // familyDoctor selects between two buttons: "2" shows the free-call button and "1" shows
        // the family-doctor button, so at most one of them appears.
        if (PATIENT_OPEN.equals(mReplyData.familyDoctor)) {//免费电话
            showList.add(FREE_CALL);
        }
        if (DOCTOR_OPEN.equals(mReplyData.video)) {//发视频
            showList.add(VIDEO);
        }
        if (DOCTOR_OPEN.equals(mReplyData.warmHeart)) {//送暖心
            showList.add(GIVE_WARM_HEART);
        }
        if (DOCTOR_OPEN.equals(mReplyData.commentBtn)) {//投一票
            showList.add(GIVE_A_VOTE);
        }
        if (DOCTOR_OPEN.equals(mReplyData.patientSigninBtn)) {//诊后报到
            showList.add(CATA_REGISTER);
        }
        if (DOCTOR_OPEN.equals(mReplyData.familyDoctor)) {//私人医生
            showList.add(FAMILY_DOCTOR);
        }
        // Phone consultation is dropped whenever the free-call button is shown, even if telBtn is
        // "1".
        if (DOCTOR_OPEN.equals(mReplyData.telBtn) && (!PATIENT_OPEN.equals(mReplyData.familyDoctor))) {//电话咨询
            showList.add(TELL_CASE);
        }
        if (DOCTOR_OPEN.equals(mReplyData.bookingBtn)) {//免费转诊
            showList.add(TRANSFER);
        }
        if (DOCTOR_OPEN.equals(mReplyData.consultionBtn)) {//品质预约
            showList.add(QUALITY);
        }
        if (DOCTOR_OPEN.equals(mReplyData.reservation)) {//儿产预约
            showList.add(PARTURATION);
        }
        // Depends on warmHeart, the same flag as the warm-heart button, so the two buttons appear
        // together or not at all.
        if (DOCTOR_OPEN.equals(mReplyData.warmHeart)) {//联系医助
            showList.add(ASSITEANTDOCOTOR);
        }
        if (DOCTOR_OPEN.equals(mReplyData.registrationBtn)) {//名医挂号
            showList.add(REGISTRATION);
        }
        return showList;
    }

    private void fillFlowLayout(int cellWidth, List<String> showList, FlowLayout flowLayout) {
        int num = 0;
        int mAllCount = showList.size();
        BottomServiceUtil.ServiceItemClickListener itemClickListener = new ServiceItemClickListener();
        // Stops after eight views on this page or at the end of the list. For 10 labels, the first
        // page takes positions 0 to 7 and the second takes 8 and 9.
        while ((mPosition < mAllCount) && num < 8) {
            String itemInfo = showList.get(mPosition);
            View view;
            // The free-call button uses its own layout; every other label becomes an
            // icon-over-text TextView.
            if (FREE_CALL.equals(itemInfo)) {
                view = getFreeCallView(FREE_CALL, cellWidth);
            } else {
                view = getCommonItemView(itemInfo, cellWidth);
            }
            // The click listener reads this tag to decide which screen to open.
            view.setTag(itemInfo);
            view.setOnClickListener(itemClickListener);
            flowLayout.addView(view);
            num++;
            mPosition++;
        }
    }

    private View getCommonItemView(String info, int cellWidth) {
        TextView mIconView = (TextView) LayoutInflater.from(mActivity).inflate(R.layout.ptt_case_servie_item, null);
        mIconView.setWidth(cellWidth);
        mIconView.setText(info);
        // The Integer from the map is unboxed, so a label with no entry in mServiceInfo throws a
        // NullPointerException here.
        Drawable draw = mActivity.getResources().getDrawable(mServiceInfo.get(info));
        // setCompoundDrawables does not size the drawable, so its bounds must be set first or the
        // icon draws with empty bounds.
        draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
        mIconView.setCompoundDrawables(null, draw, null, null);
        return mIconView;
    }

    private View getFreeCallView(String info, int cellWidth) {
        RelativeLayout rlView = (RelativeLayout) LayoutInflater.from(mActivity).inflate(R.layout.ptt_flow_service_item, null);
        // Gives the free-call cell the same quarter-screen width as the other cells.
        ViewGroup.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cellWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        rlView.setLayoutParams(layoutParams);
        return rlView;
    }

    private void goFamilyDoctor() {
        DoctorServiceDetailActivity.startActivity(mActivity, mReplyData.doctorId, mReplyData.spaceId, DoctorServiceDetailActivity.FROM_WORK_STATION);
    }

    private void goFreeCall() {
        // Passes 247 along with the space and patient ids; what the target activity does with it
        // is decided there.
        CallDoctorActivity.startActivity(mActivity, mReplyData.spaceId, mReplyData.patientId, CallDoctorActivity.FROM_WORK_STATION, 247);
    }

    private void goWarmHeart() {
        UmengUtil.umengClick(mActivity, "giftconversationpagebottom");
        PresentParam param = new PresentParam();
        param.doctorId = mReplyData.doctorId;
        param.doctorName = mReplyData.doctorName;
        param.spaceId = mReplyData.spaceId;
        param.caseId = mReplyData.caseId;
        param.patientId = mReplyData.patientId;
        PresentActivity.startActivity(mActivity, param, PayActivity.FROM_FLOW);
    }

    private void goGiveAVote() {
        UmengUtil.umengClick(mActivity, "flowdetails_servicevote");
        CommentAddActivity.startActivity(mActivity, mReplyData.doctorName, mReplyData.doctorId, mReplyData.patientId, mReplyData.patientName);
    }

    private void goCataRegister() {
        UmengUtil.umengClick(mActivity, "flowdetails_service");
        Intent intent = new Intent(mActivity, SignPatientReportActivity.class);
        intent.putExtra("doctorName", mReplyData.doctorName);
        intent.putExtra("doctorId", mReplyData.doctorId);
        intent.putExtra("patientId", mReplyData.patientId);
        // Started for a result so the hosting activity can react when the report screen closes.
        mActivity.startActivityForResult(intent, REQUEST_TO_PATIENT);
    }

    private void goTelCase() {
        UmengUtil.umengClick(mActivity, "flowdetails_servicereport");
        ServiceSelectActivity.startActivity(mActivity, mReplyData.spaceId, mReplyData.caseId);
    }

    private void goTransfer() {
        UmengUtil.umengClick(mActivity, FLOWDETAILS_SERVICEBOOKING);
        DoctorBookingDetailActivity.startDoctorBookingDetail(mActivity, mReplyData.doctorId, mReplyData.doctorName, "flowdetails_servicebooking_os");
    }

    private void goQuality() {
        UmengUtil.umengClick(mActivity, "flowdetails_servicequalityappointment ");
        DoctorDetailActivity.startActivityForClick(mActivity, mReplyData.spaceId, "flowdetails_servicequalityappointment_os");
    }

    private void goParturation() {
        UmengUtil.umengClick(mActivity, "flowdetails_servicepediatricreservation");
        AppointDoctorActivity.startActivity(mActivity, mReplyData.spaceId, "");
    }

    private void goAssistantDoctor() {
        UmengUtil.umengClick(mActivity, "flow_dest_assistantbutton_click");
        // isNotBlank is false for null, empty or whitespace-only text. Only a real pending recipe
        // order id opens feedback in "recipe" mode with that id; otherwise the shorter overload is
        // used.
        if (StringUtils.isNotBlank(mReplyData.waitRecipeOrderId)) {
            FeedbackActivity.startActivity(mActivity, "recipe", mReplyData.waitRecipeOrderId, "", "");
        } else {
            FeedbackActivity.startActivity(mActivity, "", "", "");
        }
    }

    private void goRegistration() {
        MobclickAgent.onEvent(mActivity, "UMengPrivateHospitalFlow");
        PteDoctorAppointActivity.startActivityWithDocId(mActivity, mReplyData.doctorId, mReplyData.spaceId);
    }

    private void goVideo() {
        // The video lookup runs asynchronously through VideosHelper and the screen opens from the
        // callback. A null or empty result opens the capture screen; any existing video opens the
        // history list instead.
        VideosHelper videosHelper = new VideosHelper(mActivity, new VideosHelper.IVideoQueryListener() {
            @Override
            public void onSuccess(List<VideosHelper.VideoInfo> videoInfos) {
                if (videoInfos == null || videoInfos.isEmpty()) {
                    UmengUtil.umengClick(mActivity, "flowdetails_videobutton");
                    VideoCaptureActivity.startActivity(mActivity);
                } else {
                    UmengUtil.umengClick(mActivity, "flowdetails_videolist");
                    VideoHistoryListActivity.startActivity(mActivity);
                }
            }
        });
        videosHelper.execute();
    }

    private class ServiceItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            List<Object> list = new ArrayList<>();
            list.add(view);
            // Reports the click, with the view and a method descriptor string, to MobileDispatcher
            // before any navigation happens.
            MobileDispatcher.monitorListener(list,
                    "com/selvotec/ptt/flow/bottom/BottomServiceUtil$ServiceItemClickListener", "onClick",
                    "onClick(Landroid/view/View;)V");
            // The tag is the label set in fillFlowLayout; a tag that matches no label falls
            // through every branch and the click does nothing.
            String info = (String) view.getTag();
            if (GIVE_WARM_HEART.equals(info)) {//送暖心
                goWarmHeart();
            } else if (GIVE_A_VOTE.equals(info)) {//投一票
                goGiveAVote();
            } else if (CATA_REGISTER.equals(info)) {//诊后报到
                goCataRegister();
            } else if (TELL_CASE.equals(info)) {//电话咨询
                goTelCase();
            } else if (TRANSFER.equals(info)) {//免费转诊
                goTransfer();
            } else if (QUALITY.equals(info)) {//品质预约
                goQuality();
            } else if (PARTURATION.equals(info)) {//儿产预约
                goParturation();
            } else if (ASSITEANTDOCOTOR.equals(info)) {//联系医助
                goAssistantDoctor();
            } else if (REGISTRATION.equals(info)) {//名医挂号
                goRegistration();
            } else if (VIDEO.equals(info)) {//发视频
                goVideo();
            } else if (FREE_CALL.equals(info)) {//免费电话
                goFreeCall();
            } else if (FAMILY_DOCTOR.equals(info)) {//私人医生
                goFamilyDoctor();
            } else if (APPLY_ASK_DIAGNOSE.equals(info)) {//申请问诊
                // When isShowDialog is "1", the string resource is formatted with the doctor's
                // name and shown as a toast, and no order screen opens.
                if (DOCTOR_OPEN.equals(mReplyData.isShowDialog)) {// 如果是已申请问诊的会话展示此 提示
                    String doctorName = mActivity.getResources().getString(R.string.flow_already_reception_clinical);
                    doctorName = String.format(doctorName, mReplyData.doctorName);
                    ToastUtil.customRectangleShow(doctorName);
                } else {        //问诊按钮
                    // A clinicStatus of "1" means an unfinished consultation order exists, so a
                    // second purchase is blocked with a toast.
                    if (DOCTOR_OPEN.equals(mReplyData.clinicStatus)) {//如果未完成问诊就不允许重复下单
                        ToastUtil.customRectangleShow("您与该医生还有未完成的问诊订单，请勿重复购买");
                    } else {
                        // Opens the same service selection screen as the phone consultation
                        // button, with this conversation's space and case ids.
                        ServiceSelectActivity.startActivity(mActivity, mReplyData.spaceId, mReplyData.caseId);
                    }
                }
            }

        }
    }
}
