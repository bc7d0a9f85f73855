/*
 * Hosts the content-detail screen for one task and turns leaving it into a confirmed step. Callers
 * start it through one of two static launchers that put the task id, and optionally an origin
 * marker, into the intent; init reads the marker back into mFrom. Both the hardware back key and
 * the title bar's left button open showBackDialog. Only its confirm button finishes the activity,
 * and it reports RESULT_OK only when the screen was opened from the unread path.
 */
package com.selvotec.prehospital.senddoctormission;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.prehospital.base.activity.AbsPreBaseActivity;
import com.selvotec.prehospital.base.components.PreTitleView;

import java.util.ArrayList;
import java.util.List;

public class ContentDetailActivity extends AbsPreBaseActivity {
    /**
     * These markers are compared against the "from" extra; only FROM_UN_READ changes what the
     * confirm button reports back.
     */
    public static String FROM_UN_READ = "NERVER_READ";//是从“没看信息”跳转的
    public static String FROM_HAVE_READ = "HAVE_READ";//是从“查看详情”跳转的

    private String mFrom;

    /**
     * The result comes back to frmActivity's onActivityResult under request code 248, with the
     * from marker attached so the confirm path can decide on RESULT_OK.
     */
    public static void startActivity(Activity frmActivity, String taskId, String from) {
        Intent intent = new Intent(frmActivity, ContentDetailActivity.class);
        intent.putExtra("taskId", taskId);
        intent.putExtra("from", from);
        frmActivity.startActivityForResult(intent, 248);
    }

    /**
     * This launcher puts no "from" extra, so mFrom stays null and confirming the back dialog
     * finishes without setting RESULT_OK.
     */
    public static void startActivityForResult(Activity activity, String taskId, int nRequestCode) {
        Intent intent = new Intent(activity, ContentDetailActivity.class);
        intent.putExtra("taskId", taskId);
        activity.startActivityForResult(intent, nRequestCode);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.pre_activity_content_detail;
    }


    @Override
    protected String getTitleContentBuyStr() {
        return getResources().getString(R.string.content_detail);
    }

    @Override
    protected PreTitleView getTitleView() {
        return super.getTitleView();
    }

    @Override
    protected void init() {
        mFrom = getIntent().getStringExtra("from");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed by returning true and only opens the dialog, so the activity never
        // closes on back directly; any other key goes to the default handling.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showBackDialog();
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    @Override
    protected boolean isOpenTitleBar() {
        return true;
    }

    private void showBackDialog() {
        GeneralDialog dialog = new GeneralDialog(this).builder().setMsg("确定不给医生反馈吗？").setCancelableOnTouchOutside(false)
                .setNegativeButton("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only passes the view and this listener's descriptor to the
                        // dispatcher and leaves the activity open.
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/prehospital/senddoctormission/ContentDetailActivity$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                    }
                })
                .setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/prehospital/senddoctormission/ContentDetailActivity$1", "onClick",
                                "onClick(Landroid/view/View;)V");

                        // For example, when opened through startActivity with FROM_UN_READ,
                        // confirm sets RESULT_OK and then finishes; with FROM_HAVE_READ or no
                        // marker, it finishes with the default result.
                        if (FROM_UN_READ.equals(mFrom)) {
                            //从“没看信息”过来的，就要改变状态值
                            setResult(RESULT_OK);
                        }
                        finish();
                    }
                });
        dialog.show();
    }

    @Override
    public void onTitleLeftClick(View v) {

        showBackDialog();
    }

}
