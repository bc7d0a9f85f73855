/*
 * Runs the section detail screen. Callers start it with a section name and faculty id as extras.
 * init finds the SectionDetailFragment declared in the layout and shows a RefreshDialog straight
 * away. notifyActivityGetDataStatus dismisses that dialog on its third call, and closeDialog
 * dismisses it at any time. onPause passes the pause on to the fragment, and both pause and resume
 * report the page to UmengUtil under one page name.
 */
package com.selvotec.ptt.frontproduct.yellowpager.section.activity;

import android.app.Activity;
import android.content.Context;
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
import com.selvotec.ptt.frontproduct.yellowpager.section.fragment.SectionDetailFragment;
import com.selvotec.ptt.frontproduct.insurance.dialog.RefreshDialog;

public class SectionDetailActivity extends AbsBaseActivity {
    @InjectView(R.id.tv_shadow)
    TextView shadow;
    /**
     * Found in the layout rather than created here; getHospitalName and onPause use it, so both
     * rely on init having found it.
     */
    private SectionDetailFragment fragment;
    private FragmentManager manager;
    private FragmentTransaction transaction;
    /**
     * Number of calls to notifyActivityGetDataStatus, starting at 0.
     */
    private int notifyCount = 0;
    private RefreshDialog dialog;

    @Override
    protected void init() {
        // Injection runs first so that shadow is bound before setShadow can use it.
        ButterKnife.inject(this);
        manager = getSupportFragmentManager();
        fragment = (SectionDetailFragment) manager
                .findFragmentById(R.id.fragment_section_detail);
        dialog = new RefreshDialog(this);
        // The dialog goes up as soon as init runs and stays until the count reaches 3 or
        // closeDialog is called.
        showWaitDialog();
    }

    public void showWaitDialog() {

        dialog.showDialog();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_section_detail;
    }

    /**
     * fragment通知更新ui
     */
    public void notifyActivityGetDataStatus() {
        notifyCount++;
        // Calls 1 and 2 leave the dialog up, call 3 dismisses it, and each later call dismisses it
        // again.
        if (notifyCount >= 3) {

            dialog.dismiss();

        }
    }


    /**
     * 关闭对话框
     */
    public void closeDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public String getHospitalName() {
        return fragment.getHospitalName();
    }

    /**
     * Extra keys shared by both start methods; whatever reads the extras must use the same names.
     */
    private static final String extra_sectionName = "sectionName";
    private static final String extra_hospitalFacultyId = "hospitalFacultyId";


    /**
     * 启动本界面
     */
    public static void startSectionDetailActivity(Activity activity, String sectionName, String hospitalFacultyId) {
        Intent intent = new Intent(activity, SectionDetailActivity.class);
        intent.putExtra(extra_sectionName, sectionName);
        intent.putExtra(extra_hospitalFacultyId, hospitalFacultyId);
        activity.startActivity(intent);

    }

    /**
     * Same as the Activity overload but accepts any Context.
     */
    public static void startSectionDetailActivity(Context activity, String sectionName, String hospitalFacultyId) {
        Intent intent = new Intent(activity, SectionDetailActivity.class);
        intent.putExtra(extra_sectionName, sectionName);
        intent.putExtra(extra_hospitalFacultyId, hospitalFacultyId);
        activity.startActivity(intent);

    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "departmentpage");

        // Forwarded to the fragment after the activity's own pause handling and the analytics
        // call.
        fragment.onFragmentPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "departmentpage");
    }


    // 不保存实例状态
    @Override
    protected void onSaveInstanceState(Bundle outState) {

    }

    /**
     * true shows the shadow; false hides it with GONE, which also removes its space from the
     * layout.
     */
    public void setShadow(boolean hasSearchHeader) {
        if (hasSearchHeader) {
            shadow.setVisibility(View.VISIBLE);
        } else {
            shadow.setVisibility(View.GONE);
        }
    }
}
