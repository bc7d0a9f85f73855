/*
 * Shows the introduction screen of the booking pool flow; it is started with a hospital name and
 * id as extras. Tapping the help button records the click. If a user is logged in, it asks the
 * server whether a free submission is allowed; otherwise it opens login tagged with an action
 * string, and a LoginEvent carrying that same tag resumes the check. When the check reports 1
 * through nextPagerForCommit, the hospital extras are passed on to PatientInfoSubmitActivity. The
 * screen also closes itself whenever a CloseBookingPoolProcessEvent is posted while it is
 * registered.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.api.IntentionLimitFreeConsultApi;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.booking.search.FreeCommitEmptyFragment;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.CloseBookingPoolProcessEvent;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BookingPoolIntroduceActivity extends AbsPreBaseActivity implements IntentionLimitFreeConsultApi.OnCanFreeCommitListener{

    /**
     * Tag handed to LoginActivity and later compared with LoginEvent.action, so only logins
     * started from this screen go on to the free-submission check.
     */
    private static final String CONSULTING_ACTION_FROM_BPI = "from_BPI";
    /**
     * Looked up from the layout in init and passed into every IntentionLimitFreeConsultApi built
     * in onClickNext.
     */
    FreeCommitEmptyFragment fragment;

    /**
     * Both strings are stored as extras and read back in nextPagerForCommit, where they are passed
     * on to the patient info screen.
     */
    public static void startActivity(Activity activity, String hospitalName, String hospitalId) {
        Intent bookingPoolIntroduceIntent = new Intent(activity, BookingPoolIntroduceActivity.class);
        bookingPoolIntroduceIntent.putExtra("hospitalName", hospitalName);
        bookingPoolIntroduceIntent.putExtra("hospitalId", hospitalId);
        activity.startActivity(bookingPoolIntroduceIntent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_booking_pool_introduction;
    }

    @Override
    protected boolean isOpenTitleBar() {
        return false;
    }

    @Override
    protected void init() {
        // Registered here so this screen can receive CloseBookingPoolProcessEvent and LoginEvent.
        // It is unregistered in onDestroy.
        EventBus.getDefault().register(this);
        Button mBtn = (Button) findViewById(R.id.btn_help_find_doctor_now);
        ImageView backBtn = (ImageView) findViewById(R.id.btn_introduction_back);
        // This must be assigned before onClickNext can run, because the request is built with this
        // fragment.
        fragment = (FreeCommitEmptyFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_commit_empty);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/prehospital/booking/submitprocess/bookingPoolSubmit/BookingPoolIntroduceActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(BookingPoolIntroduceActivity.this, "Pool_plusIntroductoryPage_HelpMe");
               // A logged-in user goes straight to the check; anyone else is sent to login, and
               // the check runs later from onEvent(LoginEvent) when the tag matches.
               if (User.newInstance().isLogined()) {
                   onClickNext();
                }else {
                    LoginActivity.start(BookingPoolIntroduceActivity.this, -1,
                            CONSULTING_ACTION_FROM_BPI, null);
                }

            }
        });

        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/prehospital/booking/submitprocess/bookingPoolSubmit/BookingPoolIntroduceActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }
        });
    }

    /**
     * 检查是否可以免费提交
     */
    private void onClickNext() {
        // Queues the request with type "APPOINTMENT_POOL" and this activity as listener; the
        // answer arrives later through nextPagerForCommit or onCheckLimitError.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new IntentionLimitFreeConsultApi(fragment, this, "APPOINTMENT_POOL"));
    }

    /**
     * Errors are ignored, so the screen stays as it is and the user can tap the button again.
     */
    @Override
    public void onCheckLimitError(int errorCode, String errMsg) {

    }

    @Override
    public void nextPagerForCommit(int isCanFreeCommit) {
        // Only the value 1 opens the next screen; any other value leaves this screen unchanged
        // with no feedback.
        if (isCanFreeCommit == 1) {
            // Reads the extras that startActivity put on the launching intent.
            String hospitalNames = this.getIntent().getExtras().getString("hospitalName");
            String hospitalIds = this.getIntent().getExtras().getString("hospitalId");
            PatientInfoSubmitActivity.startActivity(BookingPoolIntroduceActivity.this, hospitalNames, hospitalIds);
        }
    }

    public void onEvent(CloseBookingPoolProcessEvent event) {
        finish();
    }

    public void onEvent(LoginEvent loginEvent) {
        // Events with no action are dropped, and so are events arriving while the screen is
        // finishing, so a late login does not start a check from a closing screen.
        if (loginEvent == null || loginEvent.action == null) return;
        if (isFinishing()) return;
        if (null != loginEvent && CONSULTING_ACTION_FROM_BPI.equals(loginEvent.action)) {
            onClickNext();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name is used in onPause, so the resume and pause reports pair up.
        UmengUtil.umengOnActivityResume(this, "Pool_plusIntroductoryPage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "Pool_plusIntroductoryPage");
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so the bus no longer delivers events to a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
