/*
 * Drives the old-patient proof step inside the host activity reached through mActivity. Two panels
 * whose visibility is the only state: the start panel asks whether the user is the doctor's old
 * patient, the submit panel holds a child PhotoSelectorFragment. Choosing old patient switches
 * panels and attaches the picker, choosing not finishes the activity. next stores the checked
 * photos in mActivity.mSubmitData, then opens the quick commit screen or continues with nextStep
 * depending on caseId.
 */
package com.selvotec.biz.netconsult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.me.netcase.QuickCommitOrderActivity;
import com.selvotec.ptt.me.netcase.entity.QuickCommitExtras;

public class UploadProveFragment extends NNCBaseFragment {

    @InjectView(R.id.layout_upload_prove_start)
    LinearLayout llUploadProveStart;

    @InjectView(R.id.layout_upload_prove_submit)
    ScrollView svUploadProveSubmit;

    @InjectView(R.id.tv_tip1)
    TextView tvTip1;

    @InjectView(R.id.tv_tip2)
    TextView tvTip2;

    @InjectView(R.id.tv_tip3)
    TextView tvTip3;

    private PhotoSelectorFragment mPhotoSelectorFragment;

    /**
     * Reuses a child already registered under the "photoSelectorFragment" tag, as after a restore,
     * before creating a new one. The add runs only when no child has that tag, so a second tap on
     * the old-patient button does not add a second picker.
     */
    private void initSelectPhotoFragment() {
        if (mPhotoSelectorFragment == null) {
            //如果内存重启恢复回来
            mPhotoSelectorFragment = (PhotoSelectorFragment) getChildFragmentManager().findFragmentByTag("photoSelectorFragment");
        }
        if (mPhotoSelectorFragment == null) {
            mPhotoSelectorFragment = new PhotoSelectorFragment();
        }
        if (getChildFragmentManager().findFragmentByTag("photoSelectorFragment") == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_choose_photo, mPhotoSelectorFragment, "photoSelectorFragment").commit();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload_prove, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Views must be bound before the visibility and text calls; starting with the start panel
        // visible is what isUploadProveSubmit reads as false.
        ButterKnife.inject(this, view);
        //set views' visible
        llUploadProveStart.setVisibility(View.VISIBLE);
        svUploadProveSubmit.setVisibility(View.GONE);
        //show doctorName
        tvTip1.setText("类型1：" + getDoctorName() + "医生本人签名过的病历照片");
        tvTip2.setText("类型2：" + getDoctorName() + "医生本人开具的检查单照片");
        tvTip3.setText("类型3：其他能够证明为" + getDoctorName() + "医生老患者的图片资料");
    }

    @Override
    public void reload() {

    }

    /**
     * Maps a null doctorName to "" so the tips do not read "null".
     */
    public String getDoctorName() {
        return mActivity.doctorName == null ? "" : mActivity.doctorName;
    }

    /**
     * The submit panel counts as showing whenever the start panel is GONE; nothing else tracks the
     * step.
     */
    public boolean isUploadProveSubmit() {
        return llUploadProveStart.getVisibility() == View.GONE;
    }

    /**
     * On the submit panel a back press returns to the start panel and keeps the activity; on the
     * start panel it is passed to mActivity.onBackKeyPressed.
     */
    public void onKeyDown() {
        if (isUploadProveSubmit()) {
            //如果目前是在上传图片的页面，点返回，恢复到最初状态
            llUploadProveStart.setVisibility(View.VISIBLE);
            svUploadProveSubmit.setVisibility(View.GONE);
        } else {
            mActivity.onBackKeyPressed();
        }
    }

    @OnClick(R.id.btn_old_patient)
    void oldPatientOnClick(View view) {
        //旧患者,到上传页面
        llUploadProveStart.setVisibility(View.GONE);
        svUploadProveSubmit.setVisibility(View.VISIBLE);
        initSelectPhotoFragment();
    }

    @OnClick(R.id.btn_not_old_patient)
    void notOldPatientOnClick(View view) {
        //不是旧患者，结束当前Activity
        mActivity.finish();
    }

    @OnClick(R.id.btn_next)
    void next(View view) {
        // mPhotoSelectorFragment is assigned only in initSelectPhotoFragment, so this expects the
        // old-patient button to have been tapped first. A null or empty selection shows a toast
        // and stays here.
        if (mPhotoSelectorFragment.getCheckedPhotos() != null && !mPhotoSelectorFragment.getCheckedPhotos().isEmpty()) {
            mActivity.mSubmitData.provementPhotots = mPhotoSelectorFragment.getCheckedPhotos();
            judgeJump2Tel(mActivity.caseId);
        } else {
            ToastUtil.shortShow("请上传老患者证明");
        }
    }

    /**
     * 判断是否需要跳转电话页面
     */
    public void judgeJump2Tel(String caseId) {
        // Any caseId other than "0", including null, goes to the quick commit screen and finishes
        // this activity; "0" moves on with nextStep.
        if (!"0".equals(caseId)) {
            //以前有过网诊或者电话病例转转到qquickActivity
            gotoQuickCommit();
            mActivity.finish();
        } else {
            //无网诊记录，
            nextStep();
        }
    }

    /**
     * has previous orders, jump to the quick commit page
     */
    private void gotoQuickCommit() {
        QuickCommitExtras extras = new QuickCommitExtras();
        extras.orderType = mActivity.mSubmitData.sourceForm;
        extras.providerId = mActivity.doctorId;
        extras.doctorName = mActivity.doctorName;
        extras.productId = mActivity.productId;
        extras.compactId = mActivity.compactId;
        extras.basicProductId = mActivity.basicProductId;
        extras.patientId = mActivity.mSubmitData.patientId;
        extras.patientMobile = mActivity.mSubmitData.patientMobile;
        // Photos are copied only when present, so an empty list leaves the extras' field at its
        // default.
        if (null != mActivity.mSubmitData.provementPhotots && !mActivity.mSubmitData.provementPhotots.isEmpty()) {
            extras.provementPhotots = mActivity.mSubmitData.provementPhotots;
        }
        QuickCommitOrderActivity.startActivity(mActivity, extras);
    }

}
