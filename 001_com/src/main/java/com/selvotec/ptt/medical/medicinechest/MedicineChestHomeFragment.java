/*
 * Hosts the medicine chest page inside DiaryHomeActivity, around a MedicineChestFragment that
 * holds the list. init binds the add button, calls openEventBus, marks the page loaded and then
 * finds the list fragment. It opens the add flow right away when the launching intent has
 * isShowDialog set to true. Tapping add opens the add-medicine option picker for the host's
 * patient. Bus events tagged "MedicineChest" either open PictureChooseActivity with the photo data
 * or ask the list fragment to run its add callback. The host is cast to DiaryHomeActivity
 * throughout, so the fragment works only inside that activity.
 */
package com.selvotec.ptt.medical.medicinechest;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.recording.location.PhotoCallBack;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.ptt.medical.diary.DiaryHomeActivity;
import com.selvotec.ptt.medical.diary.DiarySelectAddMedicalOption;
import com.selvotec.ptt.qrscan.codescan.ManualInputCallBack;
import com.selvotec.ptt.qrscan.codescan.PictureChooseActivity;

import de.greenrobot.event.EventBus;

public class MedicineChestHomeFragment extends AbsBaseFragment {
    @InjectView(R.id.medicinechest_addmedicine)
    ImageView myaddmedicine;
    /**
     * Set in init; it stays null if neither fragment manager holds that id, and the later
     * addMedicineCallBack calls would then throw a NullPointerException.
     */
    public MedicineChestFragment myMedicineChestFragment;
    private String patientId;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        ButterKnife.inject(this, contentView);
        openEventBus();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        // The child manager is searched first, and the activity's manager is the fallback, so the
        // list can be declared in either layout.
        myMedicineChestFragment = (MedicineChestFragment) getChildFragmentManager().findFragmentById(R.id.medicinechesthomefragment_pulltorefreshlistview);
        if (myMedicineChestFragment == null) {
            myMedicineChestFragment = (MedicineChestFragment) getActivity().getSupportFragmentManager().findFragmentById(R.id.medicinechesthomefragment_pulltorefreshlistview);
        }

        // A missing extra defaults to false, so the add flow opens only when the launcher asks for
        // it explicitly.
        boolean isShowDialog = getActivity().getIntent().getBooleanExtra("isShowDialog", false);
        if(isShowDialog){
            myMedicineChestFragment.addMedicineCallBack();
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_medicinechest_home;
    }

    @OnClick({R.id.medicinechest_addmedicine})
    public void onCilck(View view) {
        switch (view.getId()) {
            case R.id.medicinechest_addmedicine://添加药品
                UmengUtil.umengClick(getActivity(), "AddMedicine");
                // The patient id comes from the host activity at click time rather than from the
                // patientId field.
                DiarySelectAddMedicalOption.startDiarySelectAddMedicalOption(getActivity(), ((DiaryHomeActivity) getActivity()).getPatientId(), 241);
                break;

            default:
                break;
        }

    }

    @Override
    protected int getEmptyLayout() {
        return super.getEmptyLayout();
    }

    /**
     * Copies the host activity's patient id into patientId.
     */
    private void getPatientId() {
        DiaryHomeActivity DiaryHomeActivity = (DiaryHomeActivity) getActivity();
        patientId = DiaryHomeActivity.getPatientId();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Acts only when the page becomes visible. It re-marks the page loaded and posts the
        // string "VISIBLE" to every subscriber of String events on the default bus.
        if (isVisibleToUser) {
            UtilLog.e("isVisibleToUser" + isVisibleToUser);
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            EventBus.getDefault().post("VISIBLE");
        }
    }

    /**
     * Greenrobot EventBus delivers posted PhotoCallBack objects here because of the onEvent method
     * name and parameter type. Events from other page sources are ignored.
     */
    public void onEvent(PhotoCallBack photoCallBack) {
        UtilLog.d("::diary::PhotoCallBack::alex");
        if (photoCallBack.getPageSource().equals("MedicineChest")) {
            PictureChooseActivity.startActivity(getActivity(), photoCallBack.getData(), ((DiaryHomeActivity) getActivity()).getPatientId(), ((DiaryHomeActivity) getActivity()).getPatientName());
        }
    }

    public void onEvent(ManualInputCallBack manualInputCallBack) {
        UtilLog.d("::diary::ManualInputCallBack::sam");
        // Only manual input started from this page reaches the list fragment, and it runs the same
        // add callback used for isShowDialog.
        if (manualInputCallBack.getEnterType().equals("MedicineChest")) {
            myMedicineChestFragment.addMedicineCallBack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page tracking under the name "Medicinechest", paired with the pause call below.
        UmengUtil.umengOnFragmentResume(this, "Medicinechest");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same page name as onResume so the analytics start and end events match.
        UmengUtil.umengOnFragmentPause(this, "Medicinechest");
    }
}
