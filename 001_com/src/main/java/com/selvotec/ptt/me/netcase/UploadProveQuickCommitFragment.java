package com.selvotec.ptt.me.netcase;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.BaseStepFragment;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.PhotoSelectorFragment;

import java.util.List;

/**
 * First step of a quick consultation for a doctor's former patient: asks whether the patient was
 * treated by this doctor before; one who was uploads pictures proving it (signed records, test
 * sheets), one who was not leaves. The pictures go with the consultation as proof.
 */
public class UploadProveQuickCommitFragment extends BaseStepFragment implements View.OnClickListener {

    private static final String PHOTO_SELECTOR_TAG = "photoSelectorFragment";
    private View llUploadProveStart;
    private View svUploadProveSubmit;
    private PhotoSelectorFragment mPhotoSelectorFragment;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_upload_prove, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        llUploadProveStart = view.findViewById(R.id.layout_upload_prove_start);
        svUploadProveSubmit = view.findViewById(R.id.layout_upload_prove_submit);
        llUploadProveStart.setVisibility(View.VISIBLE);
        svUploadProveSubmit.setVisibility(View.GONE);
        String doctorName = ((QuickCommitOrderActivity) mActivity).doctorName == null ? "" : ((QuickCommitOrderActivity) mActivity).doctorName;
        ((TextView) view.findViewById(R.id.tv_tip1)).setText("类型1：" + doctorName + "医生本人签名过的病历照片");
        ((TextView) view.findViewById(R.id.tv_tip2)).setText("类型2：" + doctorName + "医生本人开具的检查单照片");
        ((TextView) view.findViewById(R.id.tv_tip3)).setText("类型3：其他能够证明为" + doctorName + "医生老患者的图片资料");
        view.findViewById(R.id.btn_old_patient).setOnClickListener(this);
        view.findViewById(R.id.btn_not_old_patient).setOnClickListener(this);
        view.findViewById(R.id.btn_next).setOnClickListener(this);
    }

    private void initSelectPhotoFragment() {
        if (mPhotoSelectorFragment == null) {
            mPhotoSelectorFragment = (PhotoSelectorFragment) getChildFragmentManager().findFragmentByTag(PHOTO_SELECTOR_TAG);
        }
        if (mPhotoSelectorFragment == null) {
            mPhotoSelectorFragment = new PhotoSelectorFragment();
        }
        if (getChildFragmentManager().findFragmentByTag(PHOTO_SELECTOR_TAG) == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_choose_photo, mPhotoSelectorFragment, PHOTO_SELECTOR_TAG).commit();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_old_patient:
                llUploadProveStart.setVisibility(View.GONE);
                svUploadProveSubmit.setVisibility(View.VISIBLE);
                initSelectPhotoFragment();
                break;
            case R.id.btn_not_old_patient:
                mActivity.finish();
                break;
            case R.id.btn_next:
                List<BaseEntity> photos = mPhotoSelectorFragment == null ? null : mPhotoSelectorFragment.getCheckedPhotos();
                if (photos != null && !photos.isEmpty()) {
                    QuickCommitOrderActivity activity = (QuickCommitOrderActivity) mActivity;
                    activity.mSubmitData.uploadProveImageList.clear();
                    activity.mSubmitData.uploadProveImageList.addAll(photos);
                    nextStep();
                } else {
                    ToastUtil.shortShow("请上传老患者证明");
                }
                break;
            default:
                break;
        }
    }
}
