/*
 * Lists the doctors of a quick-phone medical team under a header of team facts and loads further
 * pages on demand. refresh queues MedicalTeamListApi with this fragment. bindData, given a list
 * result, fills the header and replaces the list items, and appendDoctorList, given a later page,
 * adds items and updates the page counters. mNowPage and mPages decide whether onNextPage asks for
 * more and whether processServerError only toasts or replaces the page with an error. Tapping a
 * doctor row shows a reminder dialog whose right button hands over to
 * MedicalTeamActivity.doWithServiceTime.
 */
package com.selvotec.biz.telorder;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBaseDragListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.telorder.adapter.MedicalTeamAdapterItem;
import com.selvotec.biz.telorder.api.MedicalTeamListApi;
import com.selvotec.biz.telorder.api.MedicalTeamPageListApi;
import com.selvotec.biz.telorder.entity.QuickTelDoctorList;
import com.selvotec.biz.vip.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class MedicalTeamFragment extends AbsBaseDragListFragment
        implements View.OnClickListener {
    @InjectView(R.id.tv_hospital_level)
    TextView tvHospitalLevel;
    @InjectView(R.id.tv_doctor_experience)
    TextView tvDoctorExperience;
    @InjectView(R.id.tv_selvotec_auth)
    TextView tvSelvotecAuth;
    @InjectView(R.id.tv_service_time)
    TextView tvServiceTime;
    private Dialog mDialog;
    /**
     * Holds the latest result passed to bindData; showConsultTipDialog reads its consultTip.
     */
    private QuickTelDoctorList mQuickTelDoctorList;
    /**
     * Both page counters are set only from pageInfo in appendDoctorList; refresh does not reset
     * them.
     */
    private int mNowPage = 1;
    /**
     * Zero means no page info has been received yet, which hasNextPage treats as more pages being
     * available.
     */
    private int mPages;

    @Override
    protected int getMode() {
        // MODE_PULL_UP_TO_REFRESH allows pulling for more; MODE_NONE is used once hasNextPage is
        // false.
        return (hasNextPage() ? MODE_PULL_UP_TO_REFRESH : MODE_NONE);
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new MedicalTeamAdapterItem();
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.biz_fragment_medical_team_head;
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected void onInitHeader(View headerView) {
        // Injects the header views, so the four text fields exist only after the header is
        // inflated; bindData writes into them.
        ButterKnife.inject(this, headerView);
    }

    @Override
    protected void onFresh() {
    }

    @Override
    protected void onNextPage() {
        if (hasNextPage())
            getNextPageDoctorList();
    }

    private boolean hasNextPage() {
        // Example: before any page info mPages is 0, so the result is true; at nowPage 2 of pages
        // 3 it is true and the next request asks for page 3; at 3 of 3 it is false.
        return mPages == 0 || mNowPage < mPages;
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDivider(new ColorDrawable(getResources().getColor(R.color.common_bg_gray)));
        // The 8dp gap between rows is converted to pixels for the device density.
        setDividerHeight(DensityUtils.dp2px(getActivity(), 8));
        refresh();
    }

    @Override
    protected void onRefresh() {
        refresh();
    }

    private void refresh() {
        // Cleared before the new request so no older result is kept while loading.
        mQuickTelDoctorList = null;

        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        MedicalTeamListApi getMedicalTeamLApi = new MedicalTeamListApi(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getMedicalTeamLApi);
    }

    public void bindData(QuickTelDoctorList quickTelDoctorList) {
        mQuickTelDoctorList = quickTelDoctorList;
        // The field is set first because checkServerReturns reads the field, not the parameter;
        // when the check fails nothing is shown and pullDone is not called.
        if (checkServerReturns()) {

            tvHospitalLevel.setText(quickTelDoctorList.content.sanjiaHospital);
            tvDoctorExperience.setText(quickTelDoctorList.content.strength);
            tvSelvotecAuth.setText(quickTelDoctorList.content.selvotecAuth);
            tvServiceTime.setText(quickTelDoctorList.content.serviceTime);

            pullDone();
            setData(mQuickTelDoctorList.content.doctors);
        }
    }

    private boolean checkServerReturns() {
        // Requires an attached activity, content, a non-empty sanjiaHospital and at least one
        // doctor; if any part is missing the result is ignored.
        return hasActivity() && mQuickTelDoctorList.content != null
                && !TextUtils.isEmpty(mQuickTelDoctorList.content.sanjiaHospital)
                && mQuickTelDoctorList.content.doctors != null
                && mQuickTelDoctorList.content.doctors.size() >= 1;
    }

    private void getNextPageDoctorList() {
        // Asks for the page after the current one; for example, mNowPage 1 requests page 2.
        int pageIndex = mNowPage + 1;

        MedicalTeamPageListApi medicalTeamPageListApi = new MedicalTeamPageListApi(this, pageIndex);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(medicalTeamPageListApi);
    }

    public void appendDoctorList(QuickTelDoctorList quickTelDoctorList) {
        // A missing or empty page is ignored without changing the counters or ending the pull.
        if (!hasActivity() || quickTelDoctorList.content == null
                || quickTelDoctorList.content.doctors == null
                || quickTelDoctorList.content.doctors.size() < 1) {
            return;
        }

        // nowPage and pages arrive as strings and are parsed here; they feed hasNextPage and
        // through it getMode.
        mNowPage = Integer.parseInt(quickTelDoctorList.content.pageInfo.nowPage);
        mPages = Integer.parseInt(quickTelDoctorList.content.pageInfo.pages);
        pullDone();
        addData(quickTelDoctorList.content.doctors);
        // Runs after the counters change, so the list's pull mode follows the new page state.
        refreshMode();
    }

    public void processServerError(int errorCode, String msg) {
        pullDone();
        // Once a page count is known (mPages > 0) the list stays and only a toast shows; before
        // that the whole page switches to the error status and the base handler processes the
        // error.
        if (mPages > 0) {
            ToastUtil.customRectangleShow(msg);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            defaultErrorHandle(errorCode, msg);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        List<Object> list = new ArrayList<>();
        list.add(adapterView);
        list.add(view);
        list.add(Integer.valueOf(index));
        list.add(Long.valueOf(l));
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/MedicalTeamFragment", "onItemClick",
                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
        // Position 0 is skipped; only higher positions log the event and open the reminder dialog.
        if (index > 0) {
            UmengUtil.umengClick(getActivity(),"SpeedDocListitem");
            showConsultTipDialog();
        }
    }

    private void showConsultTipDialog() {
        // Dismisses a dialog that is still showing so that only one reminder is on screen.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        String title = getString(R.string.kindly_reminder);
        String msg = mQuickTelDoctorList.content.consultTip;
        String btnLeftText = getString(com.fenratia.zhumu.R.string.cancel);
        String btnRightText = getString(R.string.now_to_consult);
        // The fragment itself is passed as the click listener; onClick below handles the btn_left
        // and btn_right ids.
        mDialog = DialogUtils.get2BtnDialog(getActivity(), title, msg, btnLeftText, btnRightText,
                this);
        mDialog.show();
    }

    private void closeDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            // mDialog is set to null only when it was showing; otherwise the reference stays until
            // the next showConsultTipDialog replaces it.
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/MedicalTeamFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.btn_left:
                closeDialog();
                break;
            case R.id.btn_right:
                closeDialog();

                // The hand-over happens only when the host is a MedicalTeamActivity; in any other
                // host the right button just closes the dialog.
                if (getActivity() != null && getActivity() instanceof MedicalTeamActivity) {
                    ((MedicalTeamActivity) getActivity()).doWithServiceTime();
                }
                break;
        }
    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected header fields once the view is destroyed, so later code does not
        // reach the old views.
        ButterKnife.reset(this);
    }
}
