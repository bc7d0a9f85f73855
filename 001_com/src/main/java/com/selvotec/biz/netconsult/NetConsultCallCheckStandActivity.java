/*
 * Hosts the web-consultation checkout screen and gives callers several static launchers, each
 * putting a different set of extras into the Intent. NetConsultCallCheckStandFragment reads these
 * extras back from its host activity's intent. Which extras are present decides which id is used
 * for the pay-info request and where the user goes after paying. The activity itself only sets the
 * layout, logs and tracks the page, and brackets each lifecycle callback with MobileDispatcher
 * calls.
 */
package com.selvotec.biz.netconsult;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.libs.logs.LogActivity;
import com.selvotec.libs.track.TechTrack;

/**
 * desc: 网络问诊收银台
 **/
public class NetConsultCallCheckStandActivity extends FragmentActivity {
    public static final String ORDER_ID = "orderId";//订单id
    public static final String INTENTION_ID = "intentionId";//意向单id
    public static final String NET_ID = "netId";
    public static final String NET_NAME = "netName";
    public static final String HAS_NET = "hasNet";
    public static final String FROM_SIMPLE_CONSULT_DETAIL = "fromSimpleConsultDetail";
    public static final String CASE_ID = "caseId";
    /**
     * The value FROM_SIMPLE_CONSULT_DETAIL is compared against this key's value. When they match,
     * the fragment requests pay info by caseId instead of orderId.
     */
    public static final String FROM = "from";
    /**
     * Stored as a boolean. After a successful payment it leads to QuickConsultSuccessActivity,
     * unless HAS_NET is also true, since HAS_NET is checked first.
     */
    public static final String FROM_QUICK = "from_quick";
    public static final String BASE_FLOW_ID = "baseFlowId";
    public static final String SPACE_ID = "spaceId";

    public static void startActivity(Activity activity, String orderId, String intentionId) {
        Intent intent = new Intent(activity, NetConsultCallCheckStandActivity.class);
        // The literal keys match ORDER_ID and INTENTION_ID, so the fragment reads them the same
        // way as in the other launchers.
        intent.putExtra("orderId", orderId);
        intent.putExtra("intentionId", intentionId);
        // The fragment's onActivityResult also accepts request code 500, alongside its own code
        // 17.
        activity.startActivityForResult(intent, 500);
    }

    /**
     * This is the only launcher that sets CASE_ID, FROM, BASE_FLOW_ID and SPACE_ID. A non-empty
     * baseFlowId makes a successful payment open MultiFlowActivity.
     */
    public static void startActivityForResult(Activity activity, String orderId, String intentionId, String caseId, String from, final String baseFlowId, final String spaceId, int requestCode) {
        Intent intent = new Intent(activity, NetConsultCallCheckStandActivity.class);
        intent.putExtra(NetConsultCallCheckStandActivity.ORDER_ID, orderId);
        intent.putExtra(NetConsultCallCheckStandActivity.INTENTION_ID, intentionId);
        intent.putExtra(NetConsultCallCheckStandActivity.CASE_ID, caseId);
        intent.putExtra(NetConsultCallCheckStandActivity.FROM, from);
        intent.putExtra(NetConsultCallCheckStandActivity.BASE_FLOW_ID, baseFlowId);
        intent.putExtra(NetConsultCallCheckStandActivity.SPACE_ID, spaceId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startActivityFromDetail(Activity activity, String orderId, String intentionId) {
        Intent intent = new Intent(activity, NetConsultCallCheckStandActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("intentionId", intentionId);
        // Any non-empty FROM value makes a failed payment simply close the checkout, with no
        // redirect to the order pages.
        intent.putExtra("from", "NetCaseDetail");
        activity.startActivityForResult(intent, 500);
    }

    public static void startActivity(Activity activity, String orderId, String intentionId, String netId, String netName, boolean hasNet) {
        Intent intent = new Intent(activity, NetConsultCallCheckStandActivity.class);
        intent.putExtra(NetConsultCallCheckStandActivity.ORDER_ID, orderId);
        intent.putExtra(NetConsultCallCheckStandActivity.INTENTION_ID, intentionId);
        intent.putExtra(NetConsultCallCheckStandActivity.NET_ID, netId);
        intent.putExtra(NetConsultCallCheckStandActivity.NET_NAME, netName);
        // HAS_NET is read on its own after payment, while NET_ID and NET_NAME are copied into the
        // success page's intention entity. This launcher uses startActivity, so the caller gets no
        // result.
        intent.putExtra(NetConsultCallCheckStandActivity.HAS_NET, hasNet);
        activity.startActivity(intent);
    }

    public static void startActivityFromQuick(Activity activity, String orderId, String intentionId) {
        Intent intent = new Intent(activity, NetConsultCallCheckStandActivity.class);
        intent.putExtra(NetConsultCallCheckStandActivity.ORDER_ID, orderId);
        intent.putExtra(NetConsultCallCheckStandActivity.INTENTION_ID, intentionId);
        intent.putExtra(NetConsultCallCheckStandActivity.FROM_QUICK, true);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The enter call comes before super and the insert call after it, naming the same
        // lifecycle method; onStart and onStop follow the same pattern.
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onCreate");
        super.onCreate(savedInstanceState);
        LogActivity.page(this);
        TechTrack.trackActivityName(this);
        setContentView(R.layout.biz_activity_netcase_order_commit_layout);
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onCreate");
    }

    @Override
    public void onStart() {
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onStart");
        super.onStart();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStart");
    }

    @Override
    public void onStop() {
        MobileDispatcher.enterActivityLifeCycleMethod(this, "onStop");
        super.onStop();
        MobileDispatcher.insertActivityLifeCycleMethod(this, false, "onStop");
    }
}
