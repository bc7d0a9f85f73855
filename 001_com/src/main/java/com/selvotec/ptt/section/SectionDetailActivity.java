/*
 * Hosts the department page. init binds the shadow view, finds the SectionDetailFragment declared
 * in the layout and shows a RefreshDialog at once. The dialog is dismissed when
 * notifyActivityGetDataStatus has been called for the third time, each call marking one finished
 * load by a child fragment. The page is opened through startSectionDetailActivity, which supplies
 * the extras the fragments read; pause and resume are reported to Umeng under "departmentpage",
 * and pause is also forwarded to the fragment.
 */
package com.selvotec.ptt.section;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.ptt.frontproduct.insurance.dialog.RefreshDialog;

public class SectionDetailActivity extends AbsBaseActivity {

    private SectionDetailFragment fragment;
    private FragmentManager manager;
    private FragmentTransaction transaction;

    @InjectView(R.id.tv_shadow)
    TextView shadow;

    private RefreshDialog dialog;
    /**
     * Count of finished loads; it is never reset, so any call after the third dismisses again.
     */
    private int notifyCount = 0;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_section_detail;
    }

    @Override
    protected void init() {
        ButterKnife.inject(this);
        /**
         * 拿到Fragment管理者
         */
        manager = getSupportFragmentManager();
        fragment = (SectionDetailFragment) manager
                .findFragmentById(R.id.fragment_section_detail);
        // Must be created before showWaitDialog, which uses it without a null check.
        dialog = new RefreshDialog(this);
        showWaitDialog();
    }

    public void showWaitDialog() {
        dialog.showDialog();
    }


    /**
     * 通知 Activity，异步任务完成
     */
    public void notifyActivityGetDataStatus() {
        notifyCount++;
        // Three loads: the count goes 1, 2, then 3, and only the third call dismisses the dialog.
        if (notifyCount >= 3) {
            dialog.dismiss();
        }
    }


    /**
     * 关闭 Dialog
     */
    public void closeDialog() {

        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public String getHospitalName() {
        // Depends on the fragment found in init.
        return fragment.getHospitalName();
    }

    /**
     * Does not call super, so no instance state is written to outState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    public static void startSectionDetailActivity(Activity activity, String sectionName, String hospitalFacultyId) {
        Intent starter = new Intent(activity, SectionDetailActivity.class);
        starter.putExtra("sectionName", sectionName);
        starter.putExtra("hospitalFacultyId", hospitalFacultyId);
        activity.startActivity(starter);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "departmentpage");
        // Lets the fragment react to the page being paused.
        fragment.onFragmentPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "departmentpage");
    }

    public void setShadow(boolean shadow) {
        if (shadow) {
            this.shadow.setVisibility(View.VISIBLE);
        } else {
            // GONE also removes the view from layout, unlike INVISIBLE.
            this.shadow.setVisibility(View.GONE);
        }
    }
}
