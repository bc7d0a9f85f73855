/*
 * Shows a hospital department's introduction text in a scrolling MTextView. Callers launch it
 * through the static starter, which puts the department id in the intent extra
 * "hospitalFacultyId". onRequest reads that extra, commits a cached HTTP request for service
 * "hospital_getHospitalFacultyIntroByHospitalFacultyId" and shows a progress indicator. The reply
 * arrives in onEntityCallback, which removes the progress, cleans the "intro" field through
 * getIntro and then reveals the scroll layout. onCreate finishes the activity before setting any
 * content when required permissions are missing, and the action bar's left view closes it.
 */
package com.selvotec.ptt.frontproduct.yellowpager.section.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.comm.activity.ProfileLogicActivity;
import com.android.comm.platform.HttpClient;
import com.android.comm.utils.permissions.PermissionUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.StringUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.yellowpager.hospital.view.MTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 医院科室介绍
 *
 */
public class HospitalFacultyIntroActivity extends ProfileLogicActivity implements View.OnClickListener {
    /**
     * Action bar views found in injectMyView; only the left one gets a click listener, the right
     * one is hidden.
     */
    ImageView bar_left;
    TextView bar_title;
    TextView bar_right;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With required permissions missing the activity clears its fragments and finishes; the
        // return keeps injectMyView from looking up views before any content view is set.
        if (!PermissionUtil.getInstance().checkNecessaryPermissions(this)) {
            PermissionUtil.getInstance().clearFragmentManagerInsideFragments(this);
            finish();
            return;
        }
        setChildContentView(R.layout.ptt_faculty_layout_scroll_text);
        injectMyView();
    }

    private void injectMyView() {
        // The title id comes from the com.example.payui R class, while the left and right ids come
        // from this module's R.
        bar_title = (TextView) findViewById(com.example.payui.R.id.action_bar_title);
        bar_left = (ImageView) findViewById(R.id.action_bar_left);
        bar_right = (TextView) findViewById(R.id.action_bar_right);

        bar_title.setText("科室简介");
        // INVISIBLE keeps the right view's space in the bar, and clicks on it are also turned off.
        bar_right.setVisibility(View.INVISIBLE);
        bar_right.setClickable(false);

        bar_left.setOnClickListener(this);
    }

    @Override
    protected void onRequest() {
        // Runs after the base class's own request step; the department id must already be in the
        // launching intent.
        super.onRequest();
        getHospitalFacultyIntroByHospitalFacultyId();
    }

    public static void startHospitalFacltyIntroActivity(Activity activity, String facltyId) {
        // A null activity or empty id makes the call do nothing. When offline, only a toast is
        // shown and the activity is still started.
        if (activity != null && !TextUtils.isEmpty(facltyId)) {
            if (!NetWorkUtils.isNetworkConnected()) {
                ToastUtil.longShow(R.string.no_internet);
            }
            Intent intent = new Intent(activity, HospitalFacultyIntroActivity.class);
            intent.putExtra("hospitalFacultyId", facltyId);
            activity.startActivity(intent);
        }
    }

    private void getHospitalFacultyIntroByHospitalFacultyId() {
        HttpClient httpClient = getHttpClient();
        httpClient.setServiceName("hospital_getHospitalFacultyIntroByHospitalFacultyId");
        httpClient.setGetParam("hospitalFacultyId", getIntent().getStringExtra("hospitalFacultyId"));
        // 7200 * 1000 = 7,200,000 is computed as a long and passed as the cache cycle for this
        // request.
        httpClient.setCacheCycle(7200 * 1000L);
        commit(httpClient);
        // The progress shown here is removed in onEntityCallback.
        showProgress("加载中");
    }

    @Override
    public void onEntityCallback(String actionName, int errorCode, String errMsg, Map<String, Object> entity) {
        super.onEntityCallback(actionName, errorCode, errMsg, entity);
        // Progress is removed on every callback, but the scroll layout is shown only when an
        // entity came back; errorCode and errMsg are not read here.
        removeProgress();
        if (entity != null) {
            MTextView tvScrollText = (MTextView) findViewById(R.id.tv_scroll_text);
            tvScrollText.setMText(getIntro(entity));
            findViewById(R.id.layout_scroll).setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns "暂无" when the intro is missing or becomes empty after cleanup; e.g. "&nbsp;&nbsp;"
     * turns into two spaces, trims to "" and yields "暂无".
     */
    private String getIntro(Map<String, Object> entity) {
        String intro;
        Object value = entity.get("intro");
        if (value == null)
            intro = "暂无";
        else {
            intro = StringUtils.replaceOne(value.toString());
            intro = StringUtils.replaceTwo(intro);
            // Entity spaces are replaced after the two StringUtils passes and before trim, so
            // leading or trailing &nbsp; is trimmed away too.
            intro = intro.replaceAll("&nbsp;", " ");
            intro = intro.trim();
            if (intro.length() <= 0)
                intro = "暂无";
        }
        return intro;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is handed to MobileDispatcher.monitorListener with this class name and
        // method signature before the click itself is handled.
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list,
                "com/selvotec/ptt/frontproduct/yellowpager/section/activity/HospitalFacultyIntroActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        // Only the action bar's left view finishes the activity; any other id does nothing
        // further.
        if (v.getId() == R.id.action_bar_left) {
            finish();
        }
    }
}
