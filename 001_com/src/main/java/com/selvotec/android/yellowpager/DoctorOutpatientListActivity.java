/*
 * Shows one doctor's outpatient schedules as a paged pull-to-refresh list. Above the list is a
 * header card with doctor and hospital details. When the launch intent marks a later booking
 * schedule, a footer card for release reminders sits below the list. onViewCreated reads the
 * intent extras, builds the header and adapter, and calls fetch, which asks for ten schedules per
 * page and fills both the header and the shared mContentList from the reply. pageId is shared
 * state: pull-down and the refresh broadcast reset it to 1, pull-up advances it, page 1 replaces
 * the rows and later pages append. The reminder button's state lives in isSubscribed and is
 * changed by its own requests, by result code 888 and by a local broadcast.
 */
package com.selvotec.android.yellowpager;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.libs.dialog.LoadingDialog;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.utils.FastClickUtils;
import com.selvotec.libs.utils.Str;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.tencent.mars.xlog.FileLog;

import java.util.ArrayList;
import java.util.List;

public class DoctorOutpatientListActivity extends BaseActivity {

    /**
     * Request code for a started screen; when that screen returns with RESULT_OK, onActivityResult
     * closes this activity.
     */
    public static final int REQUEST_TO_FINISH = 16;

    /**
     * Filled by ButterKnife.inject at the start of onViewCreated, so it must not be touched before
     * that call.
     */
    @InjectView(R.id.ptlv) PullToRefreshListView mListView;
    /**
     * Row list shared by reference with ChuZhenAdapter; fetch clears it only for page 1 and
     * appends every later page, so the adapter shows all pages loaded so far.
     */
    private List<DoctorOutPatientInfoEntity.Schedule> mContentList = new ArrayList<>();
    /**
     * One-based page number sent as nowPage; it is kept between calls so that pull-up can ask for
     * the following page.
     */
    private int pageId = 1;
    private String doctorId;
    /**
     * Filled from the first reply that carries doctor info; until then the header tap does
     * nothing.
     */
    private String doctorName;
    /**
     * Hospital type from the intent; it is sent as hospitalType and picks the header layout, with
     * "1" showing the rl_pub block and any other value the rl_pri block.
     */
    private String type;

    private TextView tv_name;
    private TextView tv_grade;
    private TextView tv_guahao_count;
    private RoundImageView riv_header;
    private TextView tv_pub_hospital;
    private TextView tv_pub_faculty;
    private TextView tv_hospital;
    private TextView tv_faculty;
    private TextView tv_tag;
    private TextView tv_jiuzhen_cnt;
    private TextView tv_pingfen;
    private TextView iv_tag_renzheng;
    private TextView iv_tag_yibao;
    private TextView tv_paiming;

    /**
     * Both dialogs are built on the first tap of their tag and reused on later taps.
     */
    private GeneralDialog dialogRenZheng;
    private GeneralDialog dialogYiBao;

    /**
     * Footer card now attached to the list, kept so that a newly built card replaces it instead of
     * being stacked below it.
     */
    private View lastFootView;
    /**
     * Reminder button inside the footer card; it stays null until addNotifyInfo runs, which is why
     * the result and broadcast handlers check it first.
     */
    private TextView tvNotifySubmit;
    /**
     * "0" means not subscribed; the button handlers treat any other value as subscribed.
     */
    private String isSubscribed;
    /**
     * requirement, dateTime and scheduleTime are copied from the latest reminder info and passed
     * to NotificationSetUtil.notifySubmit whenever a subscription is started.
     */
    private String requirement;
    private String dateTime;
    private String scheduleTime;
    /**
     * Read from the intent; it supplies the two dialog messages and is handed to the adapter.
     */
    private DoctorOutPatientInfoEntity.RegistrPopUpText registrPopUpText;
    private String hasNextBookingSchedule;//是否有后续预约号 1：有

    /**
     * Puts the doctor id, hospital type, pop-up texts and next-schedule flag into the intent;
     * onViewCreated reads them back under the same keys, so the key strings in both places must
     * match.
     */
    public static void start(Activity ctx, String doctorId, String type,
            DoctorOutPatientInfoEntity.RegistrPopUpText registrPopUpText, String hasNextBookingSchedule) {
        Intent intent = new Intent(ctx, DoctorOutpatientListActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("type", type);
        intent.putExtra("registrPopUpText", registrPopUpText);
        intent.putExtra("hasNextBookingSchedule", hasNextBookingSchedule);
        ctx.startActivity(intent);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_doctor_outpatient_list;
    }

    @Override protected void onViewCreated(@Nullable View contentView) {
        // Injection comes first because mListView is used a few lines below.
        ButterKnife.inject(this);
        setStatus(2);
        doctorId = getIntent().getStringExtra("doctorId");
        type = getIntent().getStringExtra("type");
        hasNextBookingSchedule = getIntent().getStringExtra("hasNextBookingSchedule");
        registrPopUpText = (DoctorOutPatientInfoEntity.RegistrPopUpText) getIntent()
                .getSerializableExtra("registrPopUpText");

        fetch();

        mListView.setMode(4);
        final ListView listView = mListView.getRefreshableView();
        // The header is added before setAdapter, as older ListView versions require.
        addHeaderView(listView);
        adapter = new ChuZhenAdapter(this, mContentList, registrPopUpText);
        listView.setAdapter(adapter);

        mListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener() {
            // Pull-down starts again at page 1 so the reply replaces all rows; without network it
            // only ends the refresh indicator.
            @Override public void onPullDownRefresh() {
                if (NetWorkUtils.checkNetWork()) {
                    pageId = 1;
                    fetch();
                } else {
                    mListView.onRefreshComplete();
                }
            }

            // Pull-up asks for the next page and the reply is appended. For example, after pages 1
            // and 2 of ten rows each, pageId becomes 3, and a reply of 4 rows makes 24 rows in the
            // list.
            @Override public void onPullUpRefresh() {
                if (NetWorkUtils.checkNetWork()) {
                    pageId++;
                    fetch();
                } else {
                    mListView.onRefreshComplete();
                }
            }
        });

        //广播接收关注或取消关注状态变更
        IntentFilter intentFilter = new IntentFilter("com.selvotec.jiahaosubscribeevent");
        // Both receivers are registered here and unregistered in onDestroy; through
        // LocalBroadcastManager they only get broadcasts sent inside this app's process.
        LocalBroadcastManager.getInstance(this).registerReceiver(subscribeEventReceiver, intentFilter);

        //注册广播接收刷新列表
        IntentFilter intentFilter2 = new IntentFilter("com.selvotec.jiahaorefreshevent");
        LocalBroadcastManager.getInstance(this).registerReceiver(refreshEventReceiver, intentFilter2);
    }

    /**
     * Each resume with the flag "1" asks for reminder info again, and addNotifyInfo then rebuilds
     * the footer card from the new reply.
     */
    @Override protected void onResume() {
        super.onResume();
        if(!TextUtils.isEmpty(hasNextBookingSchedule) &&"1".equals(hasNextBookingSchedule)){
            requestNotifyInfo();
        }
    }

    @Override protected void onDestroy() {
        // The receivers are removed before super.onDestroy, so neither handler runs against the
        // activity once it is being torn down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(subscribeEventReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(refreshEventReceiver);
        super.onDestroy();
    }

    /**
     * Reload repeats the request with the current pageId, without resetting it.
     */
    @Override public void onReload() {
        fetch();
    }

    /**
     * Inflates the header card and keeps its text views in fields for fetch to fill. It also wires
     * the doctor-area tap and the two tag dialogs, and shows either the public or the other
     * hospital block depending on type.
     */
    private void addHeaderView(ListView listView) {
        final View headerView = View.inflate(this, R.layout.item_doctor_outpatient_info_header, null);
        View rl_header = headerView.findViewById(R.id.rl_header);
        rl_header.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Each click handler here first passes the clicked view, with a class and method
                // name, to MobileDispatcher.monitorListener, and only then does its own work.
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorOutpatientListActivity$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The doctor home page needs the name, which only a fetch reply supplies, so taps
                // made before the first reply are ignored.
                if (!TextUtils.isEmpty(doctorName)) {
                    DoctorHomeActivity.startActivity(DoctorOutpatientListActivity.this, doctorId, doctorName);
                }
            }
        });
        tv_name = (TextView) headerView.findViewById(R.id.tv_name);
        tv_grade = (TextView) headerView.findViewById(R.id.tv_grade);
        tv_guahao_count = (TextView) headerView.findViewById(R.id.tv_guahao_count);
        riv_header = (RoundImageView) headerView.findViewById(R.id.riv_header);
        riv_header.setRectAdius(12);
        View rl_pub = headerView.findViewById(R.id.rl_pub);
        tv_pub_hospital = (TextView) headerView.findViewById(R.id.tv_pub_hospital);
        tv_pub_faculty = (TextView) headerView.findViewById(R.id.tv_pub_faculty);
        View rl_pri = headerView.findViewById(R.id.rl_pri);
        tv_hospital = (TextView) headerView.findViewById(R.id.tv_hospital);
        tv_faculty = (TextView) headerView.findViewById(R.id.tv_faculty);
        tv_tag = (TextView) headerView.findViewById(R.id.tv_tag);
        tv_jiuzhen_cnt = (TextView) headerView.findViewById(R.id.tv_jiuzhen_cnt);
        tv_pingfen = (TextView) headerView.findViewById(R.id.tv_pingfen);
        iv_tag_renzheng = (TextView) headerView.findViewById(R.id.iv_tag_renzheng);
        iv_tag_yibao = (TextView) headerView.findViewById(R.id.iv_tag_yibao);
        tv_paiming = (TextView) headerView.findViewById(R.id.tv_paiming);
        // type "1" shows only the public-hospital rows. Any other value, null included, shows the
        // other rows, which also hold the tag, treated-count, rating, certified, insurance and
        // rank views.
        if ("1".equals(type)) {
            rl_pub.setVisibility(View.VISIBLE);
            rl_pri.setVisibility(View.GONE);
        } else {
            rl_pub.setVisibility(View.GONE);
            rl_pri.setVisibility(View.VISIBLE);
        }

        listView.addHeaderView(headerView);
        iv_tag_renzheng.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorOutpatientListActivity$5",
                        "onClick", "onClick(Landroid/view/View;)V");
                // The first tap builds a dialog that outside touches cannot close, with
                // registrPopUpText.alertText as its message; later taps show the same instance
                // again, so the message stays as it was at first build.
                if (dialogRenZheng == null) {
                    dialogRenZheng =
                            new GeneralDialog(DoctorOutpatientListActivity.this).builder().setCancelableOnTouchOutside(
                                    false).setTitle("好大夫在线认证医院").setMsg(registrPopUpText.alertText).setPositiveButton("我知道了", new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/android/yellowpager/DoctorOutpatientListActivity$5$1", "onClick",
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
            @Override public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorOutpatientListActivity$6",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Same lazy pattern as the certified dialog, but with registrPopUpText.remark as
                // the message.
                if (dialogYiBao == null) {
                    dialogYiBao =
                            new GeneralDialog(DoctorOutpatientListActivity.this).builder().setCancelableOnTouchOutside(
                                    false).setTitle("医保说明").setMsg(registrPopUpText.remark).setPositiveButton("知道了", new View.OnClickListener() {
                                @Override public void onClick(View v) {
                                    List<Object> list = new ArrayList<>();
                                    list.add(v);
                                    MobileDispatcher.monitorListener(list,
                                            "com/selvotec/android/yellowpager/DoctorOutpatientListActivity$6$1", "onClick",
                                            "onClick(Landroid/view/View;)V");
                                }
                            });
                    dialogYiBao.show();
                } else {
                    dialogYiBao.show();
                }
            }
        });
    }

    @Override protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("门诊信息");
        titlebar.setTitleBarBackground(R.drawable.icon_menzhen_title_bg);
    }

    private ChuZhenAdapter adapter;

    /**
     * Asks for one page of ten schedules for doctorId and hospitalType. pageId is read while the
     * request is built, so callers change it before calling.
     */
    private void fetch() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("doctor_getAllScheduleList");
        builder.put("nowPage", pageId + "");
        builder.put("pageSize", "10");
        builder.put("doctorId", doctorId);
        builder.put("hospitalType", type);
        builder.request(new RequestCallbackV3<DoctorOutPatientListEntity>() {
            @Override public void onSuccess(APIRequest request, DoctorOutPatientListEntity entity) {
                // The refresh indicator ends on every success, including replies without content.
                mListView.onRefreshComplete();
                // A reply without content leaves the status, the header and the list as they were.
                if (entity.content != null) {
                    setStatus(3);
                    // Doctor info updates the header on any page and hands the id and name to the
                    // adapter for its rows.
                    if (entity.content.doctorInfo != null) {
                        doctorName = entity.content.doctorInfo.doctorName;
                        tv_name.setText(entity.content.doctorInfo.doctorName);
                        tv_grade.setText(entity.content.doctorInfo.doctorGrade);
                        tv_guahao_count.setText("已挂号量 " + entity.content.doctorInfo.registeredCount);
                        HelperFactory.getInstance().getImaghelper().load(entity.content.doctorInfo.headIamge,
                                riv_header);

                        adapter.setDoctorId(doctorId);
                        adapter.setDoctorName(doctorName);
                    }

                    // Hospital details are applied only on page 1, so later pages do not set the
                    // header again.
                    if (entity.content.hospitalSchedule != null && pageId == 1) {
                        // This branch follows the reply's hospitalType, not the type from the
                        // intent. "1" fills the public rows; any other value fills the other rows
                        // together with their tags.
                        if ("1".equals(entity.content.hospitalSchedule.hospitalType)) {
                            tv_pub_hospital.setText(entity.content.hospitalSchedule.hospitalName);
                            tv_pub_faculty.setText(entity.content.hospitalSchedule.hospitalFacultyName);
                        } else {
                            tv_hospital.setText(entity.content.hospitalSchedule.hospitalName);
                            tv_faculty.setText(entity.content.hospitalSchedule.hospitalFacultyName);
                            if ("1".equals(entity.content.hospitalSchedule.canRegistration)) {//支持挂号
                                tv_tag.setText(entity.content.hospitalSchedule.canRegistrationText);
                                tv_tag.setVisibility(View.VISIBLE);
                            } else {
                                tv_tag.setVisibility(View.GONE);
                            }
                            // treatedCount "0" shows a fixed line of text. Any other value, null
                            // included, is shown in orange before a grey suffix through
                            // Html.fromHtml.
                            if ("0".equals(entity.content.hospitalSchedule.treatedCount)) {
                                tv_jiuzhen_cnt.setText("医生本人在此出诊，请放心预约");
                            } else {
                                tv_jiuzhen_cnt.setText(Html.fromHtml(" <font color='#FF7800'>"
                                        + entity.content.hospitalSchedule.treatedCount
                                        + "</font>"
                                        + "<font color = '#323232'>名患者就诊过</font>"));
                            }
                            // A count that converts to 0 hides the rating as INVISIBLE, which
                            // keeps its space, while the tags below use GONE.
                            if (Str.toInt(entity.content.hospitalSchedule.evaluateCount, 0) == 0) {//==0,不显示评价栏
                                tv_pingfen.setVisibility(View.INVISIBLE);
                            } else {
                                tv_pingfen.setVisibility(View.VISIBLE);
                                tv_pingfen.setText("评价数" + entity.content.hospitalSchedule.evaluateCount);
                                // The listener keeps this reply's entity, so the comment list
                                // opens for the hospitalId from the latest page-1 reply.
                                tv_pingfen.setOnClickListener(new View.OnClickListener() {
                                    @Override public void onClick(View v) {
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/android/yellowpager/DoctorOutpatientListActivity$7$1",
                                                "onClick", "onClick(Landroid/view/View;)V");
                                        DoctorOutpatientCommentListActivity.start(DoctorOutpatientListActivity.this,
                                                entity.content.hospitalSchedule.hospitalId);
                                    }
                                });
                            }
                            // The certified tag shows when isCertified is "1"; the reply's text
                            // replaces the layout's text only when it is not empty.
                            if ("1".equals(entity.content.hospitalSchedule.isCertified)) {//是否认证医院
                                iv_tag_renzheng.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(entity.content.hospitalSchedule.isCertifiedText)) {
                                    iv_tag_renzheng.setText(entity.content.hospitalSchedule.isCertifiedText);
                                }
                            } else {
                                iv_tag_renzheng.setVisibility(View.GONE);
                            }
                            // Same rule as the certified tag: shown for "1", with the text
                            // replaced only when the reply's text is not empty.
                            if ("1".equals(entity.content.hospitalSchedule.haveMedicalInsurance)) {//是医保
                                iv_tag_yibao.setVisibility(View.VISIBLE);
                                if (!TextUtils.isEmpty(entity.content.hospitalSchedule.haveMedicalInsuranceText)) {
                                    iv_tag_yibao.setText(entity.content.hospitalSchedule.haveMedicalInsuranceText);
                                }
                            } else {
                                iv_tag_yibao.setVisibility(View.GONE);
                            }
                            // The rank line shows only when rankInfoStr has text.
                            if (!TextUtils.isEmpty(entity.content.hospitalSchedule.rankInfoStr)) {//排名
                                tv_paiming.setText(entity.content.hospitalSchedule.rankInfoStr);
                                tv_paiming.setVisibility(View.VISIBLE);
                            } else {
                                tv_paiming.setVisibility(View.GONE);
                            }
                        }
                    }

                    // An empty page 1 sets status 1. An empty later page only shows a toast and
                    // keeps the rows already loaded.
                    if (entity.content.hospitalSchedule == null
                            || entity.content.hospitalSchedule.scheduleList == null
                            || entity.content.hospitalSchedule.scheduleList.size() == 0) {
                        if (pageId == 1) {
                            setStatus(1);
                        } else {
                            ToastUtil.longShow("没有更多数据了");
                        }
                    } else {
                        // Page 1 replaces the rows and later pages append; notifyDataSetChanged
                        // then redraws the list.
                        if (pageId == 1) mContentList.clear();
                        mContentList.addAll(entity.content.hospitalSchedule.scheduleList);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // Any failure sets status 4, whatever page was asked for.
            @Override public void onFailed(APIRequest request, int errorCode, String message) {
                setStatus(4);
            }

            @Override public Class<DoctorOutPatientListEntity> getClazz() {
                return DoctorOutPatientListEntity.class;
            }
        });
    }

    /**
     * REQUEST_TO_FINISH or code 1 with RESULT_OK closes the screen. Code 888 with RESULT_OK marks
     * the reminder as set and switches the button to its cancel state.
     */
    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_TO_FINISH) {
            this.finish();
        } else if (requestCode == 888 && resultCode == Activity.RESULT_OK) {//成功设置提醒（跳转设置提醒接口返回）
            // Nothing changes when no footer card has been built yet.
            if (tvNotifySubmit != null) {
                isSubscribed = "1";
                tvNotifySubmit.setText("取消提醒");
                // Replaces the listener set in addNotifyInfo, so that the next tap cancels without
                // checking isSubscribed.
                tvNotifySubmit.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/android/yellowpager/DoctorOutpatientListActivity$8", "onClick",
                                "onClick(Landroid/view/View;)V");
                        cancelNotify();
                    }
                });
                setUnSubscribeStyle();
            }
        } else if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            finish();
        }
    }

    /**
     * Asks for the doctor's next booking schedule. A reply with content builds a new footer card,
     * a reply without content removes the current one, and a failure only logs and shows a toast,
     * leaving any current card in place.
     */
    private void requestNotifyInfo() {
        RequestBuilder builder = new RequestBuilder();
        builder.api("booking_getNextScheduleInfo");
        builder.put("doctorId", doctorId);
        builder.request(new RequestCallbackV3<NextScheduleInfoEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull NextScheduleInfoEntity entity) {
                if (entity != null && entity.content != null) {
                    addNotifyInfo(entity.content);
                } else {
                    FileLog.w("guahao", "request booking_getNextScheduleInfo fail");
                    if(lastFootView!=null){
                        ListView listView = mListView.getRefreshableView();
                        listView.removeFooterView(lastFootView);
                    }
                }
            }

            @Override public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                FileLog.w("guahao", "request booking_getNextScheduleInfo fail");
                ToastUtil.longShow(message);
            }

            @NonNull @Override public Class<NextScheduleInfoEntity> getClazz() {
                return NextScheduleInfoEntity.class;
            }
        });
    }

    /**
     * Fills a newly inflated footer card from content and stores the subscription state and
     * parameters in fields. It then wires the reminder and register buttons and swaps the card in
     * for the previous footer.
     */
    private void addNotifyInfo(final NextScheduleInfoEntity.Content content) {
        View rl_head = LayoutInflater.from(this).inflate(R.layout.item_chuzhen_time_notify, null);
        tvNotifySubmit = (TextView) rl_head.findViewById(R.id.tv_notify_submit);
        TextView tvNotifyCount = (TextView) rl_head.findViewById(R.id.tv_notify_count);
        TextView tv_next_hao_icon = (TextView) rl_head.findViewById(R.id.tv_next_hao_icon);
        TextView tv_next_hao_time = (TextView) rl_head.findViewById(R.id.tv_next_hao_time);
        TextView tvNextHaoCount = (TextView) rl_head.findViewById(R.id.tv_next_hao_count);
        TextView tv_chuzhen_time = (TextView) rl_head.findViewById(R.id.tv_chuzhen_time);
        TextView tv_time_relate = (TextView) rl_head.findViewById(R.id.tv_time_relate);
        TextView tvChuzhenDesc = (TextView) rl_head.findViewById(R.id.tv_chuzhen_desc);
        TextView tvRegister = (TextView) rl_head.findViewById(R.id.tv_goto_chezhen_detail);
        TextView tv_chuzhen_hospital = (TextView) rl_head.findViewById(R.id.tv_chuzhen_hospital);

        tv_next_hao_icon.setText(content.labelDesc);
        tv_next_hao_time.setText("");
        tv_next_hao_time.setText(Html.fromHtml(getResources().getString(R.string.text_guahao_schedule_time,
                content.availableTime)));
        // Only a positive count shows its line; for example "3" shows it and "0" hides it.
        int count = Str.toInt(content.count);
        if (count > 0) {
            tvNextHaoCount.setVisibility(View.VISIBLE);
            tvNextHaoCount.setText(Html.fromHtml(getResources().getString(R.string.text_guahao_schedule_count,
                    content.count)));
        } else {
            tvNextHaoCount.setVisibility(View.GONE);
        }
        tv_chuzhen_time.setText(content.dateTime + " " + content.weekdayCn + " " + content.dayTimeCn);
        tv_time_relate.setText(content.timeLabel);
        tvChuzhenDesc.setText(content.feeStr);
        tvNotifySubmit.setText(content.buttonContent);
        // A count of 0 hides the follower line; for example "12" shows "12人关注中".
        int subscribeNum = Str.toInt(content.subscribeNum);
        if (subscribeNum == 0) {
            tvNotifyCount.setVisibility(View.GONE);
        } else {
            tvNotifyCount.setVisibility(View.VISIBLE);
            tvNotifyCount.setText(content.subscribeNum + "人关注中");
        }
        tv_chuzhen_hospital.setText(content.visitsHospitalCampusName);

        // "0" paints the button white on blue; any other value paints it blue on white.
        isSubscribed = content.isSubscribed;
        if ("0".equals(isSubscribed)) {
            setSubscribeStyle();
        } else {
            setUnSubscribeStyle();
        }
        // These three values are kept for later subscribe calls from this listener or from the one
        // cancelNotify installs.
        requirement = content.requirement;
        dateTime = content.dateTime;
        scheduleTime = content.scheduleTime;

        tvNotifySubmit.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorOutpatientListActivity$10",
                        "onClick", "onClick(Landroid/view/View;)V");
                FastClickUtils.lock(tvNotifySubmit);
                // isSubscribed is read at tap time, so changes made by the broadcast receiver take
                // effect on the next tap.
                if ("0".equals(isSubscribed)) {
                    NotificationSetUtil.notifySubmit(DoctorOutpatientListActivity.this, doctorId, requirement,
                            dateTime, scheduleTime);
                } else {
                    cancelNotify();
                }
            }
        });

        tvRegister.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/android/yellowpager/DoctorOutpatientListActivity$11",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Builds a Schedule from the footer content, with only the fields the detail
                // screen is given here, and opens it for this doctor.
                DoctorOutPatientInfoEntity.Schedule schedule = new DoctorOutPatientInfoEntity.Schedule();
                schedule.scheduleId = content.scheduleId;
                schedule.appointmentType = content.appointmentType;
                schedule.date = content.dateTime;
                schedule.timeEn = content.dayTime;
                schedule.time = content.dayTimeCn;
                OutpatientDetailActivity.startActivity(DoctorOutpatientListActivity.this, schedule, doctorId, true);
            }
        });

        // The previous footer is removed first, so repeated resumes and cancels leave just one
        // card under the list.
        ListView listView = mListView.getRefreshableView();
        if (lastFootView != null) {
            listView.removeFooterView(lastFootView);
        }
        lastFootView = rl_head;
        listView.addFooterView(rl_head);
    }

    private BroadcastReceiver subscribeEventReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            // tvNotifySubmit is null until addNotifyInfo has run, so the button is only updated
            // once the reminder card exists.
            isSubscribed = intent.getStringExtra("isSubscribed");
            if (tvNotifySubmit == null) {
                return;
            }
            // Only the label and colours change here; the button's current listener is kept.
            if ("0".equals(isSubscribed)) {
                tvNotifySubmit.setText("放号提醒");
                setSubscribeStyle();
            } else {
                tvNotifySubmit.setText("取消提醒");
                setUnSubscribeStyle();
            }
        }
    };

    /**
     * Any refresh broadcast reloads from page 1, so the reply replaces the whole list.
     */
    private BroadcastReceiver refreshEventReceiver = new BroadcastReceiver() {
        @Override public void onReceive(Context context, Intent intent) {
            pageId = 1;
            fetch();
        }
    };

    /**
     * Sends the unsubscribe request while a loading dialog shows. Success is only an isSuccess of
     * "1"; it flips isSubscribed to "0", makes the button subscribe, repaints it and asks for
     * reminder info again, which rebuilds the footer card.
     */
    private void cancelNotify() {
        LoadingDialog.getInstance().show(this);
        RequestBuilder builder = new RequestBuilder();
        builder.api("booking_unsubscribeNextSchedule");
        builder.put("doctorId", doctorId);
        builder.request(new RequestCallbackV3<SetScheduleNotifyEntity>() {
            @Override
            public void onSuccess(@NonNull APIRequest request, @NonNull SetScheduleNotifyEntity entity) {
                // The loading dialog is dismissed first on both the success and the failure paths.
                LoadingDialog.getInstance().dismiss();
                if (entity != null && entity.content != null && "1".equals(entity.content.isSuccess)) {
                    ToastUtil.longShow("取消提醒成功");
                    isSubscribed = "0";
                    tvNotifySubmit.setText("放号提醒");
                    tvNotifySubmit.setOnClickListener(new View.OnClickListener() {
                        @Override public void onClick(View v) {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/android/yellowpager/DoctorOutpatientListActivity$12$1", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            NotificationSetUtil.notifySubmit(DoctorOutpatientListActivity.this, doctorId, requirement,
                                    dateTime, scheduleTime);
                        }
                    });
                    setSubscribeStyle();
                    requestNotifyInfo();
                } else {
                    // Replies without content, or with any isSuccess other than "1", leave the
                    // button and isSubscribed as they were.
                    ToastUtil.longShow("取消提醒失败");
                }
            }

            @Override public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
                LoadingDialog.getInstance().dismiss();
                ToastUtil.longShow(message);
            }

            @NonNull @Override public Class<SetScheduleNotifyEntity> getClazz() {
                return SetScheduleNotifyEntity.class;
            }
        });
    }

    /**
     * White text on blue, used while the reminder is not set.
     */
    private void setSubscribeStyle() {
        tvNotifySubmit.setTextColor(Color.parseColor("#ffffff"));
        tvNotifySubmit.setBackgroundColor(Color.parseColor("#46a0f0"));
    }

    /**
     * Blue text on white, the reverse of setSubscribeStyle, used while the reminder is set.
     */
    private void setUnSubscribeStyle() {
        tvNotifySubmit.setTextColor(Color.parseColor("#46a0f0"));
        tvNotifySubmit.setBackgroundColor(Color.parseColor("#ffffff"));
    }
}
