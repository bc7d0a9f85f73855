/*
 * Shows a help screen with a hint that names a doctor, a button that opens the hospital map, and a
 * service-contact text with a tappable stretch. init fills the title and builds the hint from the
 * doctorName extra. It then turns characters 7 to 20 of the contact text into a blue clickable
 * span. Tapping the span builds a call dialog whose call and cancel buttons report back to this
 * activity through the listener interface. Pressing back opens the home screen.
 */
package com.selvotec.biz.yizhen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.common.CallAssistantDialog;
import com.selvotec.ptt.frontproduct.yellowpager.map.activity.HospitalMapActivity;

import java.util.ArrayList;
import java.util.List;

public class AssistantHelpActivity extends AbsBaseActivity implements CallAssistantDialog.CallAssistantBtnsClickListener {
    @InjectView(R.id.yizhen_assistant_doctor_hint_content)
    TextView hintContent;
    @InjectView(R.id.check_hospital)
    Button checkHospital;
    @InjectView(R.id.contact_service)
    TextView contactService;
    CallAssistantDialog callAssistantDialog;
    private static final String SERVICE_TELEPHONE_NUMBER = "4008-987-120";
    /**
     * Character range, start inclusive and end exclusive, of the contact text that gets the blue
     * color and the click handler; it must fit inside the layout's text or setSpan throws.
     */
    private static final int START_POSITION_CHANGE_COLOR = 7;
    private static final int END_POSITION_CHANGE_COLOR = 20;
    private static final int DIALOG_PHONE_CALL = 4091;
    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    @InjectView(R.id.tv_title)
    TextView tvTitle;

    @Override
    protected int getLayoutID() {
        return R.layout.biz_assistant_help;
    }

    @Override
    protected void init() {
        // Must run before any field below is touched, since the injected views are null until
        // then.
        ButterKnife.inject(this);
        btnTitleLeft.setVisibility(View.INVISIBLE);
        btnTitleRight.setVisibility(View.INVISIBLE);

        tvTitle.setText(getString(R.string.yizhen_assistant_doctor_hint_title_bar));
        // A missing extra gives null here, and the formatted hint then shows the text "null" in
        // place of the name.
        String doctorName = getIntent().getStringExtra("doctorName");
        hintContent.setText(getString(R.string.yizhen_assistant_doctor_hint_content, doctorName));
        initSpecialWordAttribute(contactService, START_POSITION_CHANGE_COLOR, END_POSITION_CHANGE_COLOR);
        // A transparent highlight hides the background flash that LinkMovementMethod would draw
        // while the span is pressed.
        contactService.setHighlightColor(getResources().getColor(android.R.color.transparent));
        checkHospital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Passes the clicked view and this listener's class and method descriptors to a
                // monitoring dispatcher before the real action runs.
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/yizhen/AssistantHelpActivity$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // The string flag is handed to the map screen, whose handling of it is not shown
                // here.
                HospitalMapActivity.startActivity(AssistantHelpActivity.this, "isGoToHomeActivity");
            }
        });

    }
    /**
     * Shared by initSpecialWordAttribute for the contact text only; the id switch ignores taps
     * coming from any other view.
     */
    private ClickableSpan contactServiceClickableSpan = new ClickableSpan() {
        @Override
        public void onClick(View widget) {
            switch (widget.getId()) {

                case R.id.contact_service:
                    // A new dialog is built on every tap and stored in the field, so btnCallClick
                    // and btnCancelClick act on the latest one.
                    callAssistantDialog = CallAssistantDialog.builder(AssistantHelpActivity.this)
                            .setMsg(getString(R.string.yizhen_dialog_work_time))
                            .setPhoneNum(SERVICE_TELEPHONE_NUMBER)
                            .setBtnsClickListener(AssistantHelpActivity.this);
                    if (callAssistantDialog != null && callAssistantDialog.isShowing()) {
                        callAssistantDialog.dissmiss();
                    } else {
                        callAssistantDialog.show();
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            // Runs on every draw of the span and replaces the default link look: blue text with no
            // underline.
            ds.setColor(getResources().getColor(R.color.yizhen_blue_btn));
            ds.setUnderlineText(false);
        }
    };

    // Colors the given range blue and makes it open the call dialog when tapped
    private void initSpecialWordAttribute(TextView tv, int startPosition, int endPosition) {
        // The builder starts from the plain string, so any spans the text already had are dropped
        // and only the two set below remain.
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder(tv.getText().toString());
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(getResources().getColor(R.color.yizhen_blue_btn));
        spanBuilder.setSpan(blueSpan, startPosition, endPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanBuilder.setSpan(contactServiceClickableSpan, startPosition, endPosition,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without this movement method the TextView does not route touches to the ClickableSpan,
        // and tapping would do nothing.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(spanBuilder);
    }

    @Override
    public void btnCallClick() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        // If the SIM is not ready, only a toast is shown and the dialog stays open, so the user
        // can try again or cancel.
        if (tm.getSimState() != TelephonyManager.SIM_STATE_READY) {
            ToastUtil.longShow("请确认SIM卡状态");
        } else {
            Eutils.callPhone(AssistantHelpActivity.this, SERVICE_TELEPHONE_NUMBER);
            // The dialog is closed only after the call request has been made.
            callAssistantDialog.dissmiss();
        }

    }

    @Override
    public void btnCancelClick() {
        callAssistantDialog.dissmiss();
    }
    /**
     * The caller supplies the doctor name that init later reads back from the same extra key.
     */
    public static void startActivity(Activity activity, String doctorName) {
        Intent intent = new Intent(activity, AssistantHelpActivity.class);
        intent.putExtra("doctorName", doctorName);
        activity.startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        // Back starts HomeActivity instead of calling super, so this screen is never simply popped
        // off the stack.
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
    }
}
