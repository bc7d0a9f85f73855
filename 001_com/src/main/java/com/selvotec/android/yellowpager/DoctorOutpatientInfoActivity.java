/*
 * Shows a doctor's outpatient schedule: header, stop-clinic notice, video-clinic entry, one card
 * per hospital, special-schedule notice and a closing note. start passes the doctor id as an
 * intent extra. onViewCreated injects the views, reads that id and calls fetch; onReload calls
 * fetch again. fetch's success callback fills the screen and stores doctorInfo, spaceId,
 * dialogContent and shareInfo. The click handlers and the hospital cards built by dealHospital
 * read those stored fields, so they act on whatever the last successful response held.
 */
package com.selvotec.android.yellowpager;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.view.XListView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.utils.Str;
import com.selvotec.prehospital.booking.detail.WaitingDialog;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.prehospital.doctorhome.DoctorInfoCorrectActivity;

import java.util.ArrayList;
import java.util.List;

public class DoctorOutpatientInfoActivity extends BaseActivity implements View.OnClickListener {
    @InjectView(R.id.sv)
    ScrollView sv;
    public static final int BTN_STATE_SHOUQI = 1;
    public static final int BTN_STATE_ZHANKAI = 0;

    private int[] viewLocation = new int[2];
    @InjectView(R.id.rl_header)
    View rl_header;
    @InjectView(R.id.riv_header)
    RoundImageView riv_header;
    @InjectView(R.id.tv_name)
    TextView tv_name;
    @InjectView(R.id.tv_grade)
    TextView tv_grade;
    @InjectView(R.id.tv_guahao_count)
    TextView tv_guahao_count;
    @InjectView(R.id.ll_tip)
    View ll_tip;
    @InjectView(R.id.tv_tingzhen_time)
    TextView tv_tingzhen_time;
    @InjectView(R.id.tv_tip_info)
    TextView tv_tip_info;
    @InjectView(R.id.ll_shipin)
    View ll_shipin;
    @InjectView(R.id.tv_shipin)
    TextView tv_shipin;
    @InjectView(R.id.tv_video_des)
    TextView tv_video_des;
    @InjectView(R.id.tv_yuyue)
    TextView tv_yuyue;
    @InjectView(R.id.ll_hospital_empty)
    View ll_hospital_empty;
    /**
     * Both dialogs are built on the first tap of their badge and then reused by every
     * private-hospital card, so their message is the dialogContent that was current at that first
     * tap.
     */
    private GeneralDialog dialogRenZheng;
    private GeneralDialog dialogYiBao;

    private WaitingDialog mWaitingDialog;

    /**
     * 工作安排
     */
    @InjectView(R.id.ll_container)
    LinearLayout ll_container;
    @InjectView(R.id.ll_chuzhen)
    View ll_chuzhen;
    @InjectView(R.id.tv_chuzhen_time)
    TextView tv_chuzhen_time;
    @InjectView(R.id.tv_chuzhen_des)
    TextView tv_chuzhen_des;
    @InjectView(R.id.tv_warm_notice)
    TextView tv_warm_notice;
    @InjectView(R.id.tv_action)
    TextView tv_action;

    /**
     * Read from the intent in onViewCreated; it is sent with every request and passed to every
     * screen opened from here.
     */
    private String doctorId;
    /**
     * Copied from doctorInfo on a successful fetch and passed to the remote-clinic screen; it
     * stays null until a response carries doctorInfo.
     */
    private String spaceId;
    /**
     * Popup texts from the response; they are handed to every schedule adapter, to the schedule
     * list screen and to the badge dialogs.
     */
    private DoctorOutPatientInfoEntity.RegistrPopUpText dialogContent;
    private DoctorOutPatientInfoEntity.ShareInfo shareInfo;
    TitleBarLayout.TitleBar titlebar;
    private DoctorOutPatientInfoEntity.DoctorInfo doctorInfo;

    /**
     * The extra key "doctorId" must match the key onViewCreated reads, or the screen requests with
     * a null id.
     */
    public static void start(Activity context, String doctorId) {
        Intent intent = new Intent(context, DoctorOutpatientInfoActivity.class);
        intent.putExtra("doctorId", doctorId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_outpatient_info;
    }

    @Override
    protected void onViewCreated(View decorView) {
        // Injection has to run before anything below touches the annotated fields, since they are
        // null until then.
        ButterKnife.inject(this);
        mWaitingDialog = new WaitingDialog(this);
        setStatus(2);
        doctorId = getIntent().getStringExtra("doctorId");
        // These three views share the activity's onClick, which tells them apart by id.
        rl_header.setOnClickListener(this);
        tv_yuyue.setOnClickListener(this);
        tv_action.setOnClickListener(this);
        // Runs last so doctorId is already set when the request is built.
        fetch();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        titlebar = titleBar;
        titlebar.setTitleBarBackground(R.drawable.icon_menzhen_title_bg);
        titlebar.setTitle("门诊信息");
        TitleBarItem rightItem = titlebar.newRightItem();
        rightItem.setIcon(R.drawable.ptt_share_hospital);
        // Sharing does nothing until a fetch has returned shareInfo; before that, a tap only
        // reports the click.
        rightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Reports the tapped view together with this listener's class and method signature
                // before any handling, a pattern repeated in every listener in this class.
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorOutpatientInfoActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                if (shareInfo != null) {
                    new WebShareBuilder(DoctorOutpatientInfoActivity.this).setDefaultSharemedias()
                            .setTitle(shareInfo.shareTitle)
                            .setText(shareInfo.shareContent)
                            .setThumb(shareInfo.sharePic)
                            .setUrl(shareInfo.shareUrl)
                            .openShareBoard();
                }
            }
        });
    }

    @Override
    public void onReload() {
        fetch();
    }

    /**
     * Posts doctor_getScheduleInfosByDoctorId with the current doctorId and renders the response
     * on the screen's shared views. Because each call overwrites text and visibility in place, a
     * reload replaces the previous data rather than adding to it.
     */
    private void fetch() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("doctor_getScheduleInfosByDoctorId");
        builder.put("doctorId", doctorId);
        builder.request(new RequestCallbackV3<DoctorOutPatientInfoEntity>() {
            @Override
            public void onSuccess(APIRequest request, DoctorOutPatientInfoEntity entity) {
                // The status is set to 4 first and moved to 3 only when content is present, so a
                // response without content ends in the same status as a failure.
                setStatus(4);
                // With null content no view or stored field is touched, and values from an earlier
                // fetch remain.
                if (entity.content != null) {
                    setStatus(3);
                    dialogContent = entity.content.registrPopUpText;
                    shareInfo = entity.content.shareInfo;
                    // Without doctorInfo, the header views, doctorInfo and spaceId keep their
                    // previous values, which on first load means the header stays as laid out and
                    // header taps are ignored.
                    if (entity.content.doctorInfo != null) {
                        spaceId = entity.content.doctorInfo.spaceId;
                        doctorInfo = entity.content.doctorInfo;
                        //医生信息处理
                        HelperFactory.getInstance().getImaghelper().load(entity.content.doctorInfo.headIamge, riv_header);
                        riv_header.setRectAdius(12.0f);
                        //医生名字和等级
                        tv_guahao_count.setText("已挂号量" + entity.content.doctorInfo.registeredCount);
                        tv_name.setText(entity.content.doctorInfo.doctorName);
                        tv_grade.setText(entity.content.doctorInfo.doctorGrade);
                    }
                    //停诊信息和停诊内容的处理
                    if (entity.content.stopScheduleComment != null) {
                        // Only the string "1" counts as stopped; any other value hides the notice.
                        if ("1".equals(entity.content.stopScheduleComment.isStop)) {
                            tv_tingzhen_time.setText(entity.content.stopScheduleComment.publishTime);
                            // An empty stop text leaves tv_tip_info with whatever it held before,
                            // while the notice is still shown.
                            if (!TextUtils.isEmpty(entity.content.stopScheduleComment.stopScheduleContent)) {
                                tv_tip_info.setText(entity.content.stopScheduleComment.stopScheduleContent.trim());
                            }
                            ll_tip.setVisibility(View.VISIBLE);
                        } else {
                            ll_tip.setVisibility(View.GONE);
                        }
                    } else {
                        ll_tip.setVisibility(View.GONE);
                    }
                    //视频门诊处理
                    if (entity.content.remoteVideoInfo != null) {
                        // The video block appears only when isOpen is "1".
                        if ("1".equals(entity.content.remoteVideoInfo.isOpen)) {
                            tv_shipin.setText(entity.content.remoteVideoInfo.title);
                            // The patient count is wrapped in its own font color ahead of the
                            // fixed sentence, so 120 renders as "120名患者通过视频门诊看上知名专家" with only
                            // "120" highlighted.
                            tv_video_des.setText(Html.fromHtml("<font color='#FF7800'>" + entity.content.remoteVideoInfo.patientCount + "</font><font color = '#323232'>名患者通过视频门诊看上知名专家</font>"));
                            if (!TextUtils.isEmpty(entity.content.remoteVideoInfo.buttonText)) {
                                tv_yuyue.setVisibility(View.VISIBLE);
                                tv_yuyue.setText(entity.content.remoteVideoInfo.buttonText);
                            } else {
                                // INVISIBLE rather than GONE keeps the button's space, so the
                                // block's layout does not shift when there is no button text.
                                tv_yuyue.setVisibility(View.INVISIBLE);
                            }
                            ll_shipin.setVisibility(View.VISIBLE);
                        } else {
                            ll_shipin.setVisibility(View.GONE);
                        }
                    } else {
                        ll_shipin.setVisibility(View.GONE);
                    }
                    //出诊信息的处理
                    dealHospital(entity.content.hospitalSchedule);
                    if (entity.content.startScheduleComment != null) {
                        // Only isStart "1" shows the special-schedule notice; everything else,
                        // including a missing comment, hides it.
                        if ("1".equals(entity.content.startScheduleComment.isStart)) {//有特殊安排
                            tv_chuzhen_time.setText(entity.content.startScheduleComment.publishTime);
                            tv_chuzhen_des.setText(entity.content.startScheduleComment.startScheduleContent);
                            ll_chuzhen.setVisibility(View.VISIBLE);
                        } else {
                            ll_chuzhen.setVisibility(View.GONE);
                        }
                    } else {
                        ll_chuzhen.setVisibility(View.GONE);
                    }

                    // Set unconditionally, so a null scheduleComment clears the note.
                    tv_warm_notice.setText(entity.content.scheduleComment);
                }
            }

            @Override
            public void onFailed(APIRequest request, int code, String error) {
                // Failure only changes the status and leaves every view and stored field as it
                // was.
                setStatus(4);
            }

            @Override
            public Class<DoctorOutPatientInfoEntity> getClazz() {
                return DoctorOutPatientInfoEntity.class;
            }
        });
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorOutpatientInfoActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        // Dispatches by view id among the three views registered in onViewCreated.
        int id = v.getId();
        switch (id) {
            case R.id.rl_header:
                // Ignored until a fetch has stored doctorInfo, because the doctor's name is needed
                // for the home screen.
                if (doctorInfo != null) {
                    DoctorHomeActivity.startActivity(this, doctorId, doctorInfo.doctorName);
                }
                break;
            case R.id.tv_action://纠错
                DoctorInfoCorrectActivity.startDoctorInfoCorrectActivity(this, doctorId);
                break;
            case R.id.tv_yuyue://预约远程门诊
                UmengUtil.umengClick(v.getContext(), "doctorpage_clinictime_video");
                // spaceId comes from the last doctorInfo, and the button is only visible after a
                // response opened the video block.
                RemoteClinicsWebViewActivity.startActivity(this, "远程门诊", doctorId, spaceId);
                break;
        }
    }

    /**
     * Rebuilds the hospital card list: a null or empty list shows the placeholder and hides the
     * container. The early return skips removeAllViews, so any old cards remain but stay hidden.
     */
    private void dealHospital(List<DoctorOutPatientInfoEntity.HospitalSchedule> hospitalSchedule) {
        if (hospitalSchedule == null || hospitalSchedule.size() == 0) {
            ll_hospital_empty.setVisibility(View.VISIBLE);
            ll_container.setVisibility(View.GONE);
            return;
        } else {
            ll_hospital_empty.setVisibility(View.GONE);
            ll_container.setVisibility(View.VISIBLE);
        }
        // Clearing first keeps a reload from stacking a second copy of every card.
        ll_container.removeAllViews();
        for (int i = 0; i < hospitalSchedule.size(); i++) {
            // hospitalType "1" selects the public-hospital card; every other value, including
            // null, gets the private-hospital card.
            if ("1".equals(hospitalSchedule.get(i).hospitalType)) {
                dealPubHospital(hospitalSchedule.get(i), i);
            } else {
                dealPriHospital(hospitalSchedule.get(i), i);
            }
        }
    }

    /**
     * Builds one public-hospital card from the schedule and appends it to ll_container, so cards
     * appear in list order. The schedule rows are copied into a fresh list owned by this card's
     * adapter.
     */
    private void dealPubHospital(final DoctorOutPatientInfoEntity.HospitalSchedule hospitalSchedule, int pos) {
        List<DoctorOutPatientInfoEntity.Schedule> mContent = new ArrayList<>();
        View view = View.inflate(this, R.layout.item_doctor_outpatient_hospital, null);
        view.findViewById(R.id.rl_line);
        TextView tv_hospital = (TextView) view.findViewById(R.id.tv_hospital);
        TextView tv_faculty = (TextView) view.findViewById(R.id.tv_faculty);
        View tv_all = view.findViewById(R.id.tv_all);
        final View ll_guahao = view.findViewById(R.id.ll_guahao);
        View ll_empty = view.findViewById(R.id.ll_empty);
        TextView tvAllContent = (TextView) view.findViewById(R.id.tv_all_content);
        XListView xlv_guahao = (XListView) view.findViewById(R.id.xlv_guahao);
        if (hospitalSchedule.scheduleList != null && hospitalSchedule.scheduleList.size() != 0) {
            mContent.addAll(hospitalSchedule.scheduleList);
        }
        // The adapter is created even for an empty list, so the list view always has one.
        ChuZhenAdapter adapter = new ChuZhenAdapter(this, mContent, dialogContent);
        adapter.setDoctorId(hospitalSchedule.doctorId);
        // fetch() only assigns doctorInfo when the response carries one, so a schedule arriving
        // without doctorInfo passes no name here.
        adapter.setDoctorName(doctorInfo != null ? doctorInfo.doctorName : null);
        xlv_guahao.setAdapter(adapter);
        // An empty schedule swaps the booking list for the card's own empty placeholder.
        if (mContent.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            ll_guahao.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            ll_guahao.setVisibility(View.VISIBLE);
        }
        // needJump "1" shows the more button; with hasNextBookingSchedule also "1", the label
        // becomes "查看更多及下次放号情况", otherwise the label keeps the layout's text. Without needJump,
        // the button shows only for a next booking, labelled "查看下次放号情况", and is hidden when
        // neither flag is "1".
        if ("1".equals(hospitalSchedule.needJump)) {//查看更多
            tv_all.setVisibility(View.VISIBLE);
            if ("1".equals(hospitalSchedule.hasNextBookingSchedule)) {
                tvAllContent.setText("查看更多及下次放号情况");
            }
        } else {//查看下次放号情况
            if ("1".equals(hospitalSchedule.hasNextBookingSchedule)) {
                tv_all.setVisibility(View.VISIBLE);
                tvAllContent.setText("查看下次放号情况");
            } else {
                tv_all.setVisibility(View.GONE);
            }
        }
        // The listener is attached whether or not the button is visible; it opens the schedule
        // list with this hospital's doctorId and type, the popup texts and the next-booking flag.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorOutpatientInfoActivity$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                DoctorOutpatientListActivity.start(DoctorOutpatientInfoActivity.this, hospitalSchedule.doctorId, hospitalSchedule.hospitalType, dialogContent, hospitalSchedule.hasNextBookingSchedule);
            }
        });


        tv_hospital.setText(hospitalSchedule.hospitalName);
        tv_faculty.setText(hospitalSchedule.hospitalFacultyName);
        // Added last, after all its views are filled, so the card enters the container complete.
        ll_container.addView(view);
    }

    /**
     * Builds one private-hospital card: name and faculty, a registration tag, a treated-patient
     * line, a rating count, certification, insurance and rank badges, the more button and the
     * schedule list. It is appended to ll_container like the public card.
     */
    private void dealPriHospital(final DoctorOutPatientInfoEntity.HospitalSchedule hospitalSchedule, int pos) {
        List<DoctorOutPatientInfoEntity.Schedule> mContent = new ArrayList<>();
        if (hospitalSchedule.scheduleList != null && hospitalSchedule.scheduleList.size() != 0) {
            mContent.addAll(hospitalSchedule.scheduleList);
        }


        View view = View.inflate(this, R.layout.item_doctor_private_hospital, null);
        view.findViewById(R.id.rl_line);
        TextView tv_hospital = (TextView) view.findViewById(R.id.tv_hospital);
        tv_hospital.setText(hospitalSchedule.hospitalName);
        TextView tv_faculty = (TextView) view.findViewById(R.id.tv_faculty);
        tv_faculty.setText(hospitalSchedule.hospitalFacultyName);
        View ll_empty = view.findViewById(R.id.ll_empty);
        final TextView tv_tag = (TextView) view.findViewById(R.id.tv_tag);
        // Only canRegistration "1" shows the tag.
        if ("1".equals(hospitalSchedule.canRegistration)) {
            tv_tag.setVisibility(View.VISIBLE);
        } else {
            tv_tag.setVisibility(View.GONE);
        }
        TextView tv_jiuzhen_cnt = (TextView) view.findViewById(R.id.tv_jiuzhen_cnt);
        // Exactly "0" gets the reassurance text; any other value is shown as a highlighted count,
        // so "35" renders as "35名患者就诊过".
        if ("0".equals(hospitalSchedule.treatedCount)) {//描述信息
            tv_jiuzhen_cnt.setText("医生本人在此出诊，请放心预约");
        } else {
            tv_jiuzhen_cnt.setText(Html.fromHtml("<font color='#FF7800'>" + hospitalSchedule.treatedCount + "</font><font color = '#323232'>名患者就诊过</font>"));
        }
        TextView tv_pingfen = (TextView) view.findViewById(R.id.tv_pingfen);//评价数
        // Str.toInt is given 0 as its fallback, and a result of 0 hides the rating count.
        // INVISIBLE keeps its space in the row, and the click handler is attached only when the
        // count is shown.
        if (Str.toInt(hospitalSchedule.evaluateCount, 0) == 0) {
            tv_pingfen.setVisibility(View.INVISIBLE);
        } else {
            tv_pingfen.setVisibility(View.VISIBLE);
            tv_pingfen.setText("评价数" + hospitalSchedule.evaluateCount);
            tv_pingfen.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/android/yellowpager/DoctorOutpatientInfoActivity$4", "onClick",
                            "onClick(Landroid/view/View;)V");
                    // Opens the comment list for this card's hospitalId, which the enclosing final
                    // parameter keeps reachable.
                    DoctorOutpatientCommentListActivity.start(DoctorOutpatientInfoActivity.this, hospitalSchedule.hospitalId);
                }
            });
        }
        TextView iv_tag_renzheng = (TextView) view.findViewById(R.id.iv_tag_renzheng);//在线认证
        // The badge text is replaced only when the response supplies non-empty text; otherwise the
        // layout's text stays.
        if ("1".equals(hospitalSchedule.isCertified)) {
            iv_tag_renzheng.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(hospitalSchedule.isCertifiedText)) {
                iv_tag_renzheng.setText(hospitalSchedule.isCertifiedText);
            }
        } else {
            iv_tag_renzheng.setVisibility(View.GONE);
        }
        final TextView iv_tag_yibao = (TextView) view.findViewById(R.id.iv_tag_yibao);//医保
        // Same rule as the certification badge: shown for "1", with server text used only when
        // non-empty.
        if ("1".equals(hospitalSchedule.haveMedicalInsurance)) {
            iv_tag_yibao.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(hospitalSchedule.haveMedicalInsuranceText)) {
                iv_tag_yibao.setText(hospitalSchedule.haveMedicalInsuranceText);
            }
        } else {
            iv_tag_yibao.setVisibility(View.GONE);
        }
        final TextView tv_paiming = (TextView) view.findViewById(R.id.tv_paiming);
        // The rank line is driven by its text alone: shown when non-empty, removed from layout
        // otherwise.
        if (!TextUtils.isEmpty(hospitalSchedule.rankInfoStr)) {//排名
            tv_paiming.setText(hospitalSchedule.rankInfoStr);
            tv_paiming.setVisibility(View.VISIBLE);
        } else {
            tv_paiming.setVisibility(View.GONE);
        }
        final View ll_guahao = view.findViewById(R.id.ll_guahao);
        View tv_all = view.findViewById(R.id.tv_all);
        TextView tvAllContent = (TextView) view.findViewById(R.id.tv_all_content);
        // Same destination and arguments as the public card's more button.
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorOutpatientInfoActivity$5",
                        "onClick", "onClick(Landroid/view/View;)V");
                DoctorOutpatientListActivity.start(DoctorOutpatientInfoActivity.this, hospitalSchedule.doctorId, hospitalSchedule.hospitalType, dialogContent, hospitalSchedule.hasNextBookingSchedule);
            }
        });
        // The visibility rules that follow match the public card: an empty schedule shows the
        // empty view, and the needJump and hasNextBookingSchedule flags pick the button label.
        if (mContent.size() == 0) {
            ll_empty.setVisibility(View.VISIBLE);
            ll_guahao.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
            ll_guahao.setVisibility(View.VISIBLE);
        }
        if ("1".equals(hospitalSchedule.needJump)) {//查看更多
            tv_all.setVisibility(View.VISIBLE);
            if ("1".equals(hospitalSchedule.hasNextBookingSchedule)) {
                tvAllContent.setText("查看更多及下次放号情况");
            }
        } else {//查看下次放号情况
            if ("1".equals(hospitalSchedule.hasNextBookingSchedule)) {
                tv_all.setVisibility(View.VISIBLE);
                tvAllContent.setText("查看下次放号情况");
            } else {
                tv_all.setVisibility(View.GONE);
            }
        }

        XListView xlv_guahao = (XListView) view.findViewById(R.id.xlv_guahao);
        final ChuZhenAdapter adapter = new ChuZhenAdapter(this, mContent, dialogContent);

        // The adapter gets this schedule's doctorId rather than the screen's doctorId.
        adapter.setDoctorId(hospitalSchedule.doctorId);
        // Same handling of a missing doctorInfo as the public-hospital branch.
        adapter.setDoctorName(doctorInfo != null ? doctorInfo.doctorName : null);
        xlv_guahao.setAdapter(adapter);

        iv_tag_renzheng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorOutpatientInfoActivity$6",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The first tap builds the dialog with the alertText current at that moment, or an
                // empty message when no popup texts arrived. Later taps, from any private card,
                // show the same instance.
                if (dialogRenZheng == null) {
                    dialogRenZheng = new GeneralDialog(DoctorOutpatientInfoActivity.this)
                            .builder()
                            .setCancelableOnTouchOutside(false)
                            .setTitle("安康医网认证医院")
                            .setMsg(dialogContent != null ? dialogContent.alertText : "")
                            .setPositiveButton("我知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/android/yellowpager/DoctorOutpatientInfoActivity$6$1", "onClick",
                                            "onClick(Landroid/view/View;)V");
                                }
                            });
                    dialogRenZheng.show();
                } else {
                    dialogRenZheng.show();
                }
            }
        });

        iv_tag_yibao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorOutpatientInfoActivity$7",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Same lazy, shared pattern as the certification dialog, but with the remark text
                // as its message.
                if (dialogYiBao == null) {
                    dialogYiBao = new GeneralDialog(DoctorOutpatientInfoActivity.this)
                            .builder()
                            .setCancelableOnTouchOutside(false)
                            .setTitle("医保说明")
                            .setMsg(dialogContent != null ? dialogContent.remark : "")
                            .setPositiveButton("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/android/yellowpager/DoctorOutpatientInfoActivity$7$1", "onClick",
                                            "onClick(Landroid/view/View;)V");
                                }
                            });
                    dialogYiBao.show();
                } else {
                    dialogYiBao.show();
                }
            }
        });
        // Appended after the listeners are wired, so every control on the card is active once it
        // is visible.
        ll_container.addView(view);
    }
}
