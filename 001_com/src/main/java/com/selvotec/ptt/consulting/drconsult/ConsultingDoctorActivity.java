/*
 * Shows one doctor's consultation screen. init reads the doctor id and name from the launching
 * intent, puts the name in the title, and finds a ConsultingDoctorFragment declared in the layout.
 * showService takes a DoctorRelatedEntity, reveals the horizontal service bar, toggles the
 * booking, phone, patient-report and member entries by their "1" flags, and binds their click
 * handlers. showView and dismissView slide that bar in and out. Several handlers read spaceId and
 * mPatientList from the fragment, and a logged-out online consult continues after login through a
 * LoginEvent on the EventBus registered in init.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.app.SelvotecApplication;
import com.selvotec.android.activity.zase.SignPatientListActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.android.yellowpager.DoctorOutpatientInfoActivity;
import com.selvotec.biz.vip.doctor.DoctorDetailActivity;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.prehospital.drinformation.PrePopupDialog;
import com.selvotec.ptt.consulting.entity.DoctorRelatedEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ConsultingDoctorActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;

    @InjectView(R.id.pre_doctor_servicelist)
    HorizontalScrollView horizontalScrollView;
    @InjectView(R.id.pre_fl_huiyuanyuyue)
    FrameLayout pre_fl_huiyuanyuyue;
    @InjectView(R.id.pre_huanzhebaodao)
    TextView pre_huanzhebaodao;
    @InjectView(R.id.pre_fl_huanzhebaodao)
    FrameLayout pre_fl_huanzhebaodao;
    @InjectView(R.id.pre_yuyue_jiahao)
    TextView pre_yuyue_jiahao;
    @InjectView(R.id.pre_fl_yuyue_jiahao)
    FrameLayout pre_fl_yuyue_jiahao;

    @InjectView(R.id.pre_dianhua_zixun)
    TextView pre_dianhua_zixun;
    @InjectView(R.id.pre_fl_dianhua_zixun)
    FrameLayout pre_fl_dianhua_zixun;

    @InjectView(R.id.pre_wangshagn_zixun)
    TextView pre_wangshagn_zixun;
    @InjectView(R.id.pre_fl_wangshagn_zixun)
    FrameLayout pre_fl_wangshagn_zixun;

    @InjectView(R.id.pre_fl_kuaisuyuyue)
    FrameLayout pre_fl_kuaisuyuyue;


    /**
     * Slide animations for the service bar, built once in initAnimation. Both last 250 ms, and
     * dismissView's delayed hide relies on that duration.
     */
    private TranslateAnimation mHiddenAction, mShowAction;

    /**
     * Fragment found in the layout by id. Its spaceId and mPatientList feed the phone and
     * online-consult handlers and onEvent.
     */
    private ConsultingDoctorFragment consultingDoctorFragment;
    /**
     * Set by showService from the flowService flag. It is passed as the first argument of
     * startSpaceQuestionConsult, both on click and after login.
     */
    public boolean isNetConsult;
    public static String FROM_DOCTORHOME = "from_doctorHome";
    private String mFromTag;
    private String spaceId;
    private String doctorId, doctorName;
    private String mBookingServiceName;
    /**
     * Keeps dismissView from starting a second hide while one is pending. showView sets it back to
     * true.
     */
    private boolean showFlag = true;
    /**
     * Action tag handed to LoginActivity by the online-consult click. onEvent only continues for a
     * LoginEvent whose action equals this exact value.
     */
    private final String CONSULTING_ACTION_FROM_CDA = "consultingActionFromConsultingDoctorActivity";

    /**
     * Returns the fromTag extra read in init, or null when the launch intent had none, as with
     * startActivityFromDoctor.
     */
    public String getFromTag() {
        return mFromTag;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_consulting_activity;
    }

    @Override
    protected void init() {
        // Binding must come first, because back, title, the bar and pre_yuyue_jiahao are all used
        // below.
        ButterKnife.inject(this);
        consultingDoctorFragment = (ConsultingDoctorFragment) getSupportFragmentManager().findFragmentById(R.id.ptt_consulting_fragment);
        // Paired with the guarded unregister in onDestroy. Without this registration onEvent never
        // receives a LoginEvent.
        EventBus.getDefault().register(this);
        // The bar starts hidden and appears only through showService or showView.
        horizontalScrollView.setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/consulting/drconsult/ConsultingDoctorActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }
        });

        // These extras are set by startActivityFromDoctor or startActivityWithTag; a missing extra
        // leaves the field null.
        doctorId = getIntent().getStringExtra("doctorId");
        doctorName = getIntent().getStringExtra("doctorName");
        mFromTag = getIntent().getStringExtra("fromTag");
        // A name longer than four characters is cut to four plus "...", so a seven-character name
        // becomes its first four characters followed by "...". A null or empty name becomes "",
        // and the title shows only the fixed suffix. The consult and patient-report handlers pass
        // this shortened name on.
        if (TextUtils.isEmpty(doctorName)) {
            doctorName = "";
        } else if (doctorName.length() > 4) {
            doctorName = doctorName.substring(0, 4) + "...";
        }
        title.setText(doctorName + "医生咨询列表");

        initAnimation();

        // The booking entry's label is taken from the global helper at startup.
        mBookingServiceName = HelperFactory.getInstance().getGlobalHelper().getBookingServiceName();
        pre_yuyue_jiahao.setText(mBookingServiceName);
    }

    /**
     * Both animations move only vertically, measured in the bar's own height. Show runs from y =
     * 1.0 to 0 and hide from 0 to 1.0, so the bar slides up into place and back down out of it.
     */
    private void initAnimation() {
        mShowAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        mShowAction.setDuration(250);

        mHiddenAction = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        mHiddenAction.setDuration(250);
    }

    /**
     * Replaces the listeners of five service entries. Only the member handler uses
     * doctorInfoEntity; the others read doctorId, doctorName and the fragment's fields when
     * clicked.
     */
    private void setDoctorClick(final DoctorRelatedEntity.DoctorInfoEntity doctorInfoEntity) {
        //电话咨询
        pre_fl_dianhua_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/consulting/drconsult/ConsultingDoctorActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(ConsultingDoctorActivity.this, "doctorrelatedconsultationphoneclick");
                // Phone consultation opens service selection keyed by the fragment's spaceId with
                // "service_tel", without a login check.
                ServiceSelectActivity.startActivity(ConsultingDoctorActivity.this, consultingDoctorFragment.spaceId, null,
                        "service_tel");
            }
        });
        //网上咨询
        pre_fl_wangshagn_zixun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/consulting/drconsult/ConsultingDoctorActivity$3",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(ConsultingDoctorActivity.this, "doctorrelatedconsultationconsultclick");
                // A logged-in user goes straight to the consult. Anyone else is sent to login with
                // CONSULTING_ACTION_FROM_CDA, so onEvent can repeat this same call afterwards.
                if (User.newInstance().isLogined()) {
                    PrePopupDialog.startSpaceQuestionConsult(isNetConsult, ConsultingDoctorActivity.this,
                            doctorId, consultingDoctorFragment.spaceId, doctorName, consultingDoctorFragment.mPatientList, "0");
                } else {
                    LoginActivity.start(ConsultingDoctorActivity.this, -1, CONSULTING_ACTION_FROM_CDA, null);
                }
            }
        });

        //预约加号
        pre_fl_yuyue_jiahao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/consulting/drconsult/ConsultingDoctorActivity$4",
                        "onClick", "onClick(Landroid/view/View;)V");
                DoctorOutpatientInfoActivity.start(ConsultingDoctorActivity.this, doctorId);
            }
        });
        //患者报道
        pre_fl_huanzhebaodao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/consulting/drconsult/ConsultingDoctorActivity$5",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(ConsultingDoctorActivity.this, "doctorrelatedconsultationpatientreportclick");
                if (User.newInstance().isLogined()) {
                    Intent intent = new Intent(ConsultingDoctorActivity.this, SignPatientListActivity.class);
                    intent.putExtra("doctorName", doctorName);
                    intent.putExtra("doctorId", doctorId);
                    startActivity(intent);
                } else {
                    // Unlike the online-consult path, this login fallback passes no action tag.
                    LoginActivity.start(ConsultingDoctorActivity.this, -1, null, null);
                }
            }
        });
        //会员预约
        pre_fl_huiyuanyuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/consulting/drconsult/ConsultingDoctorActivity$6",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(getContext(), "MemberAppointment_From_Doctor_CommunicateList");
                // Sets a static entry marker on the application class before the detail page is
                // opened by spaceId.
                SelvotecApplication.VIP_APPOINT_ENTRY = "entryDoctorHome";

                DoctorListEntity.DoctorInfo doctorInfo = new DoctorListEntity.DoctorInfo();
                doctorInfo.name = doctorInfoEntity.name;
                doctorInfo.doctorId = doctorInfoEntity.doctorId;
                doctorInfo.spaceId = doctorInfoEntity.spaceId;
                doctorInfo.grade = doctorInfoEntity.grade;
                doctorInfo.educateGrade = doctorInfoEntity.educateGrade;
                doctorInfo.hospital = doctorInfoEntity.hospitalName;
                doctorInfo.department = doctorInfoEntity.hospitaiFacultyName;
                doctorInfo.icon = doctorInfoEntity.logoUrl;
                doctorInfo.specialize = doctorInfoEntity.specialize;

                DoctorDetailActivity.startActivity(ConsultingDoctorActivity.this, doctorInfoEntity.spaceId);
            }
        });

    }

    /**
     * EventBus delivers LoginEvent here by its onEvent naming convention. Null events, other
     * actions and a finishing activity are dropped; otherwise this repeats the online-consult call
     * with the current isNetConsult and fragment data.
     */
    public void onEvent(LoginEvent event) {
        if (event == null || event.action == null) {
            return;
        }
        if (!CONSULTING_ACTION_FROM_CDA.equals(event.action)) {
            return;
        }
        if (isFinishing()) {
            return;
        }
        PrePopupDialog.startSpaceQuestionConsult(isNetConsult, ConsultingDoctorActivity.this,
                doctorId, consultingDoctorFragment.spaceId, doctorName, consultingDoctorFragment.mPatientList, "0");
    }

    /**
     * Puts no fromTag in the intent, so getFromTag returns null in the new screen.
     */
    public static void startActivityFromDoctor(Activity activity, String doctorId, String doctorName) {
        Intent intent = new Intent();
        intent.setClass(activity, ConsultingDoctorActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        activity.startActivity(intent);
    }

    /**
     * Same as startActivityFromDoctor, plus the fromTag extra that getFromTag exposes.
     */
    public static void startActivityWithTag(Activity activity, String doctorId, String doctorName, String fromTag) {
        Intent intent = new Intent();
        intent.setClass(activity, ConsultingDoctorActivity.class);
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("fromTag", fromTag);
        activity.startActivity(intent);
    }

    /**
     * Acts only when the bar is GONE. During a pending hide the bar is still VISIBLE, so a call
     * then does nothing and the hide still ends in GONE.
     */
    public void showView() {
        if (horizontalScrollView.getVisibility() == View.GONE) {
            // The animation starts as the bar becomes visible, so it slides up from one bar height
            // below.
            horizontalScrollView.startAnimation(mShowAction);
            horizontalScrollView.setVisibility(View.VISIBLE);
            UtilLog.e("showState", "showshowshowshowshowshowshowshow");
            showFlag = true;
        }
    }

    public void dismissView() {
        // Goes on only if the bar is visible and no hide is in flight. showFlag is cleared at
        // once, so repeat calls within the delay return here.
        if (!(horizontalScrollView.getVisibility() == View.VISIBLE && showFlag)) {
            return;
        }
        UtilLog.e("showState", "mismisssmisssmissmsissmsiss");
        showFlag = false;
        horizontalScrollView.startAnimation(mHiddenAction);
        // GONE is set after 250 ms, matching mHiddenAction's duration, so the slide-out plays
        // before the bar leaves the layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                MobileDispatcher.IxnodorThreadStart();
                horizontalScrollView.setVisibility(View.GONE);
                MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
            }
        }, 250);

    }

    /**
     * Requires datas.content and its serviceItems to be non-null, since both are dereferenced
     * here. doctorInfo is read only when the member entry is clicked.
     */
    public void showService(DoctorRelatedEntity datas) {
        // Shown directly, without mShowAction and without changing showFlag.
        horizontalScrollView.setVisibility(View.VISIBLE);
        DoctorRelatedEntity.DoctorInfoEntity doctorInfoEntity = datas.content.doctorInfo;
        // Only the exact string "1" enables an entry; any other value, null included, hides it.
        DoctorRelatedEntity.ServiceEntity serviceEntity = datas.content.serviceItems;
        //预约加号
        if ("1".equals(serviceEntity.bookingService)) {
            pre_fl_yuyue_jiahao.setVisibility((View.VISIBLE));
        } else {
            pre_fl_yuyue_jiahao.setVisibility((View.GONE));
        }
        // The online-consult entry is never hidden here; flowService only sets the mode passed to
        // the consult dialog.
        isNetConsult = "1".equals(serviceEntity.flowService);
        //电话咨询
        if ("1".equals(serviceEntity.telService)) {
            pre_fl_dianhua_zixun.setVisibility(View.VISIBLE);
        } else {
            pre_fl_dianhua_zixun.setVisibility(View.GONE);
        }
        //患者报道
        if ("1".equals(serviceEntity.signinService)) {
            pre_fl_huanzhebaodao.setVisibility((View.VISIBLE));
        } else {
            pre_fl_huanzhebaodao.setVisibility((View.GONE));
        }
        //会员预约
        if ("1".equals(serviceEntity.vipService)) {
            pre_fl_huiyuanyuyue.setVisibility((View.VISIBLE));
        } else {
            pre_fl_huiyuanyuyue.setVisibility((View.GONE));
        }
        // Listeners are bound again on every call, so the member handler uses the latest
        // doctorInfoEntity.
        setDoctorClick(doctorInfoEntity);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Starts page tracking, ended in onPause under the same page name.
        UmengUtil.umengOnActivityResume(this, "doctorrelatedconsultationpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        //umeng
        UmengUtil.umengOnActivityPause(this, "doctorrelatedconsultationpage");
    }

    @Override
    protected void onDestroy() {
        // The isRegistered check skips unregister when this activity was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
