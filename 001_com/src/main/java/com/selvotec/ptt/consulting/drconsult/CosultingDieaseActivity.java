/*
 * Shows the consultations related to one disease. startActivity puts a disease id and name into
 * the Intent. init binds the views, registers on EventBus, hides the right action-bar button,
 * makes the back arrow close the screen, and sets a title built from the name cut to eight
 * characters. While registered, the activity opens the consult submit screen when a LoginEvent
 * carries this class's action tag. onResume and onPause report the page to UmengUtil under one
 * page name, and onDestroy unregisters from the bus.
 */
package com.selvotec.ptt.consulting.drconsult;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class CosultingDieaseActivity extends AbsBaseActivity{

    /**
     * onEvent compares a LoginEvent's action against this value with equals. It only reacts when
     * the two strings are equal.
     */
    public static String CONSULTING_ACTION_FROM_CDA = "action_from_CosultingDieaseActivity";

    @InjectView(R.id.action_bar_right)
    TextView buttonRight;
    @InjectView(com.example.payui.R.id.action_bar_title)
    TextView title;
    @InjectView(R.id.action_bar_left)
    ImageView back;
    @InjectView(R.id.ptt_layout_empty_normal)
    LinearLayout emptyLayout;

    private String dieaseName;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_consulting_diease_activity;
    }

    @Override
    protected void init() {
        // Injection has to come first because the lines below use buttonRight, back and title,
        // which stay null until it runs.
        ButterKnife.inject(this);
        // This registration is paired with the isRegistered check in onDestroy.
        EventBus.getDefault().register(this);
        buttonRight.setVisibility(View.INVISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Passes the clicked view, the listener class path, the method name and the method
                // signature to MobileDispatcher.monitorListener before finish closes the activity.
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/consulting/drconsult/CosultingDieaseActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                finish();
            }
        });
        // isMaxLengthForName calls length() on this value, so the dieaseName extra has to be
        // present and non-null.
        dieaseName = getIntent().getStringExtra("dieaseName");
        // Example: a ten-character name becomes its first eight characters plus "...", followed by
        // the fixed Chinese suffix.
        title.setText(isMaxLengthForName(dieaseName,8) + "的相关咨询");
    }

    /**
     * Returns the name unchanged when its length is at most max; otherwise returns the first max
     * characters plus "...". With max 8, an 8-character name stays as it is, and a 9-character
     * name becomes 8 characters plus "...", 11 characters in all.
     */
    private String isMaxLengthForName(String name, int max) {
        if (name.length() > max) {
            return name.substring(0, max) + "...";
        } else
            return name;

    }

    /**
     * greenrobot EventBus delivers LoginEvent posts here because of the onEvent method name. Null
     * events, events with a null action and events arriving while the activity is finishing are
     * ignored.
     */
    public void onEvent(LoginEvent event) {
        if (null != event && null != event.action && !isFinishing()) {
            if(CONSULTING_ACTION_FROM_CDA.equals(event.action))
            {
                NewNetConsultSubmitActivity.start(this);
            }
        }
    }

    /**
     * Builds an explicit Intent for this activity that carries dieaseId and dieaseName. init reads
     * the name back from the dieaseName key.
     */
    public static void startActivity(Activity context,String dieaseId,String dieaseName)
    {
        Intent intent = new Intent();
        intent.setClass(context, CosultingDieaseActivity.class);
        intent.putExtra("dieaseId", dieaseId);
        intent.putExtra("dieaseName",dieaseName);
        context.startActivity(intent);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // onPause passes the same page name, so the resume and pause reports refer to one page.
        UmengUtil.umengOnActivityResume(this, "diseaserelatedconsultationpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "diseaserelatedconsultationpage");
    }

    @Override
    protected void onDestroy() {
        // The guard makes this step do nothing on the bus when this instance is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    /**
     * Reads emptyLayout, so it needs injection to have run. It sets the inner text view to a fixed
     * string resource and then makes the layout visible.
     */
    public void showNormalEmptyLayout()
    {
        TextView emptyText = (TextView) emptyLayout.findViewById(R.id.tv_empty_content);
        emptyText.setText(R.string.ptt_yellow_page_no_request);
        emptyLayout.setVisibility(View.VISIBLE);
    }
}
