/*
 * Builds the pager of personal service buttons shown under a case reply and routes taps on them to
 * the matching screen. The constructor maps each service label to its icon. initBenchData reads
 * which services ReplyData flags as shown, lays them out as quarter-screen-wide buttons with the
 * icon over the label in FlowLayout pages, and installs a PagerAdapter over those pages. Every tap
 * goes through one shared listener, which identifies the service by the button text, records an
 * analytics event and starts the target activity with ids from ReplyData.
 */
package com.selvotec.ptt.flow.canreply;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.activity.zase.SignPatientReportActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.plugin_controller.plugin.ReservationPlugin;
import com.selvotec.biz.pediatrics.doctor.AppointDoctorActivity;
import com.selvotec.biz.present.PresentActivity;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.biz.yizhen.TelConsultationActivity;
import com.selvotec.prehospital.booking.doctor.DoctorBookingDetailActivity;
import com.selvotec.ptt.base.components.flowlayout.FlowLayout;
import com.selvotec.ptt.doctorcomment.activity.CommentActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 康复回复个性服务帮助类
 */
public class BottomServiceUtil {
    /**
     * 个性服务名称
     */
    private String GIVE_WARM_HEART = "送暖心";
    /**
     * Labels double as keys: they are shown as button text, index the icon map and are matched
     * again in the click listener. Changing one string therefore affects all three uses.
     */
    private String GIVE_A_VOTE = "投一票";
    private String CATA_REGISTER = "诊后报到";
    private String TELL_CASE = "电话咨询";
    private String TRANSFER = "预约转诊";
    private String QUALITY = "品质预约";
    private String PARTURATION = "儿产预约";
    /**
     * 个性服务是否显示 标记
     */
    private String SHOW = "1";

    /**
     * Buttons per pager page. Since at most seven services exist, there is never more than one
     * page.
     */
    private int PAGE_SIZE = 8;
    /**
     * Page count read by the adapter, set by initViewPagerContent.
     */
    private int count;

    private Activity mActivity;
    private ReplyData mReplyData;

    /*
     * 个性服务名称和图片资源的map
     */
    private Map<String, Integer> mServiceInfo = new HashMap<String, Integer>();

    private List<View> mViewpagerContent = new ArrayList<View>();

    public BottomServiceUtil(Activity activity, ReplyData replyData) {
        mActivity = activity;
        mReplyData = replyData;

        initServiceImgs();
    }

    /**
     * 所有图片资源
     */
    private void initServiceImgs() {
        mServiceInfo.put(GIVE_WARM_HEART,
                R.drawable.ptt_case_bottom_warm_heart);
        mServiceInfo.put(GIVE_A_VOTE, R.drawable.ptt_case_bottom_give_vote);
        mServiceInfo.put(CATA_REGISTER, R.drawable.ptt_case_bottom_catamnesis);
        mServiceInfo.put(TELL_CASE, R.drawable.ptt_case_bottom_telcase);
        mServiceInfo.put(TRANSFER, R.drawable.ptt_case_bottom_appointment);
        mServiceInfo.put(QUALITY, R.drawable.ptt_case_bottom_quality);
        mServiceInfo.put(PARTURATION, R.drawable.ptt_case_bottom_parturition);
    }

    /**
     * 初始化ViewPager中的每页
     */
    private void initViewPagerContent() {
        DisplayMetrics dm = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        // A quarter of the screen width per button lets four fit on one FlowLayout row; for
        // example, 1080 px gives 270 px.
        width = width / 4;

        List<String> showList = dealBottomData();

        int length = showList.size();
        // Ceiling division: 0 items give 0 pages, 1 to 8 give 1, and 9 would give 2.
        count = length % PAGE_SIZE == 0 ? length / PAGE_SIZE : length
                / PAGE_SIZE + 1;

        for (int i = 0; i < count; i++) {
            FlowLayout flLayout = new FlowLayout(mActivity);
            android.view.ViewGroup.LayoutParams layoutParams = new android.view.ViewGroup.LayoutParams(
                    android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                    android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
            flLayout.setLayoutParams(layoutParams);

            flLayout.setHorizontalSpacing(0);
            // Row gap of 15 dp, converted to pixels by the screen density.
            flLayout.setVerticalSpacing((int) (15 * dm.density));
            fillFlowLayout(width, showList, flLayout);

            mViewpagerContent.add(flLayout);
        }
    }

    /**
     * 初始化数据
     */
    public void initBenchData(ViewPager viewPager) {
        // Pages must exist before the adapter is attached, because getCount and instantiateItem
        // read count and mViewpagerContent.
        initViewPagerContent();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the view itself, as returned by instantiateItem.
                return view == object;
            }

            @Override
            public int getCount() {
                return count;
            }

            @Override
            public void destroyItem(ViewGroup container, int position,
                                    Object object) {
                container.removeViewAt(position);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are built once up front, so the cached view is attached here instead of
                // being inflated.
                container.addView(mViewpagerContent.get(position));
                return mViewpagerContent.get(position);
            }
        });
    }

    /**
     * 有影藏个性服务按钮
     *
     * @return
     */
    private List<String> dealBottomData() {
        // The order of these checks sets the button order. A service is shown only when its
        // ReplyData flag equals "1"; null or any other value hides it.
        List<String> showList = new ArrayList<String>();

        if (SHOW.equals(mReplyData.warmHeart)) {
            showList.add(GIVE_WARM_HEART);
        }
        if (SHOW.equals(mReplyData.commentBtn)) {
            showList.add(GIVE_A_VOTE);
        }
        if (SHOW.equals(mReplyData.patientSigninBtn)) {
            showList.add(CATA_REGISTER);
        }
        if (SHOW.equals(mReplyData.telBtn)) {
            showList.add(TELL_CASE);
        }
        if (SHOW.equals(mReplyData.bookingBtn)) {
            showList.add(TRANSFER);
        }
        if (SHOW.equals(mReplyData.consultionBtn)) {
            showList.add(QUALITY);
        }
        if (SHOW.equals(mReplyData.reservation)) {
            showList.add(PARTURATION);
        }
        return showList;
    }

    /**
     * 填充FlowLayout
     *
     * @param width
     * @param showList
     * @param flLayout
     */
    private void fillFlowLayout(int width, List<String> showList,
                                FlowLayout flLayout) {
        // One listener serves all buttons, because onClick tells them apart by their text.
        ServiceItemClickListener listener = new ServiceItemClickListener();

        int length = showList.size();
        for (int i = 0; i < length; i++) {
            String itemInfo = showList.get(i);

            TextView view = (TextView) LayoutInflater.from(mActivity).inflate(
                    R.layout.ptt_case_servie_item, null);
            view.setWidth(width);
            view.setText(itemInfo);
            view.setOnClickListener(listener);

            // The label is always one of the constants put into mServiceInfo, so the lookup finds
            // an icon id.
            Drawable drawable = mActivity.getResources().getDrawable(
                    mServiceInfo.get(itemInfo));
            // setCompoundDrawables uses the drawable's bounds as given, so they are first set to
            // its minimum size.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                    drawable.getMinimumHeight());
            // The icon goes in the top slot, above the label.
            view.setCompoundDrawables(null, drawable, null, null);
            flLayout.addView(view);
        }
    }

    /**
     * 个性服务条目点击监听类
     *
     */
    private class ServiceItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Compares against the same label strings used in dealBottomData; text that matches
            // none does nothing.
            String name = ((TextView) view).getText().toString();
            if (GIVE_WARM_HEART.equals(name)) {
                goWarmHeart();
            } else if (GIVE_A_VOTE.equals(name)) {
                goGiveAVote();
            } else if (CATA_REGISTER.equals(name)) {
                goCataRegister();
            } else if (TELL_CASE.equals(name)) {
                goTelCase();
            } else if (TRANSFER.equals(name)) {
                goTransfer();
            } else if (QUALITY.equals(name)) {
                goQuality();
            } else if (PARTURATION.equals(name)) {
                goParturation();
            }
        }
    }

    /**
     * Request code for the report screen, which is delivered back to the hosting activity's
     * onActivityResult.
     */
    private final int REQUEST_TO_PATIENT = 244;

    /**
     * 送暖心
     */
    private void goWarmHeart() {
        // Records the click event, then opens the gift screen with the case's doctor, space, case
        // and patient ids.
        UmengUtil.umengClick(mActivity, "flowdetails_servicewarmheart");

        PresentParam param = new PresentParam();
        param.doctorId = mReplyData.doctorId;
        param.doctorName = mReplyData.doctorName;
        param.spaceId = mReplyData.spaceId;
        param.caseId = mReplyData.caseId;
        param.patientId = mReplyData.patientId;
        PresentActivity.startActivity(mActivity, param, "caseHome");
    }

    /**
     * 投一票
     */
    private void goGiveAVote() {
        UmengUtil.umengClick(mActivity, "flowdetails_servicevote");
        CommentActivity.startActivityHasPatientInfo(mActivity,
                mReplyData.doctorName, mReplyData.doctorId,
                mReplyData.patientId, mReplyData.patientName);
    }

    /**
     * 诊后报到
     */
    private void goCataRegister() {
        UmengUtil.umengClick(mActivity, "flowdetails_service");
        Intent intent = new Intent(mActivity, SignPatientReportActivity.class);
        intent.putExtra("doctorName", mReplyData.doctorName);
        intent.putExtra("doctorId", mReplyData.doctorId);
        intent.putExtra("patientId", mReplyData.patientId);
        // Started for a result under REQUEST_TO_PATIENT, so the host activity can react when the
        // screen closes.
        mActivity.startActivityForResult(intent, REQUEST_TO_PATIENT);
    }

    /**
     * 电话咨询
     */
    private void goTelCase() {
        UmengUtil.umengClick(mActivity, "flowdetails_servicereport");
        // Only the space id is passed; the second argument is left null.
        TelConsultationActivity.startActivity(mActivity, mReplyData.spaceId,
                null);
    }

    /**
     * 预约转诊
     */
    private void goTransfer() {
        UmengUtil.umengClick(mActivity, "flowdetails_servicebooking");
        DoctorBookingDetailActivity.startDoctorBookingDetail(mActivity,
                mReplyData.doctorId, mReplyData.doctorName);
    }

    /**
     * 品质预约
     */
    private void goQuality() {
        UmengUtil.umengClick(mActivity, "flowdetails_servicequalityappointment ");
        // Opens through the plugin's compat helper with the space id and an empty second argument.
        ReservationPlugin.DoctorDetailActivityCompat startActivityCompat = new ReservationPlugin.DoctorDetailActivityCompat(mActivity, mReplyData.spaceId, "");
        startActivityCompat.startActivity();
    }

    /**
     * 儿产预约
     */
    private void goParturation() {
        UmengUtil.umengClick(mActivity, "flowdetails_servicepediatricreservation");
        // Opens the appointment screen with the space id and an empty second argument.
        AppointDoctorActivity.startActivity(mActivity, mReplyData.spaceId, "");
    }
}
