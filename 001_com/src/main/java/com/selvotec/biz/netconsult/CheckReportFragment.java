/*
 * Handles one step of a multi-step submission where the user says whether they have reports or
 * photos to upload. Answers go into the host activity's shared mSubmitData. The fragment keeps one
 * root view and one child photo selector across view recreations. Picking yes reveals the upload
 * area and the next button. Picking no clears stored photos and advances at once. Next advances
 * only when at least one photo is checked. The wording depends on isTreatment, read when the view
 * is created. reload asks the server for the patient's report list.
 */
package com.selvotec.biz.netconsult;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.ReportHistoryResponse;
import com.selvotec.biz.vip.member.VipWebViewActivity;

import java.util.ArrayList;
import java.util.List;

public class CheckReportFragment extends NNCBaseFragment implements RequestCallback {

    public static final int WRITE_REPORT = 1;

    /**
     * Inflated once and reused, so every onCreateView after the first returns the same widget
     * tree.
     */
    private View mRootView;
    @InjectView(R.id.rb_have)
    RadioButton mRbHave;
    @InjectView(R.id.rb_not_have)
    RadioButton mRbNotHave;
    @InjectView(R.id.tv_upload_title)
    TextView mTvUploadTitle;
    @InjectView(R.id.tv_upload_subtitle)
    TextView mTvUploadSubtitle;
    @InjectView(R.id.tv_show_ct_notice)
    TextView mTvShowCtNotice;
    @InjectView(R.id.tv_upload_history_hint)
    TextView mTvUploadHistoryHint;
    @InjectView(R.id.tv_show_history)
    TextView mTvShowHistory;
    @InjectView(R.id.rl_have_checked)
    RelativeLayout mRlHaveChecked;
    @InjectView(R.id.btn_next)
    Button mBtnNext;
    @InjectView(R.id.tv_title)
    TextView mTvTitle;
    @InjectView(R.id.tv_subtitle)
    TextView mTvSubtitle;

    /**
     * Child fragment that owns photo picking; it is recovered or created by
     * initSelectPhotoFragment.
     */
    private PhotoSelectorFragment photoSelectorFragment;
    /**
     * Limit dialog, built on first need and then reused.
     */
    private GeneralDialog generalDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = inflater.inflate(R.layout.fragment_check_report, null);
        }
        // Binding runs on every onCreateView even though the root view is reused, because
        // onDestroyView nulls the fields through ButterKnife.reset.
        ButterKnife.inject(this, mRootView);
        initSelectPhotoFragment();
        checkInfoChangeVisibility();
        return mRootView;
    }

    /**
     * Reuses a child already registered under the tag before creating a new one, and adds it only
     * when no fragment holds that tag, so the container never gets two selectors. The listener is
     * reattached on every call.
     */
    private void initSelectPhotoFragment() {
        if (photoSelectorFragment == null) {
            photoSelectorFragment = (PhotoSelectorFragment) getChildFragmentManager().findFragmentByTag("photoSelectorFragment");
        }
        if (photoSelectorFragment == null) {
            photoSelectorFragment = new PhotoSelectorFragment();
        }
        if (getChildFragmentManager().findFragmentByTag("photoSelectorFragment") == null) {
            getChildFragmentManager().beginTransaction().add(R.id.fl_choose_photo, photoSelectorFragment, "photoSelectorFragment").commit();
        }
        photoSelectorFragment.setOnItemLickListener(new PhotoSelectorFragment.OnItemLickListener() {
            @Override
            public boolean onClick(List<BaseEntity> checkedPhotos, int photoSize) {
                // Returns true once photoSize reaches 9, after showing the limit dialog, and false
                // otherwise. For example, 8 gives false and 9 gives true.
                if (photoSize >= 9) {
                    if(generalDialog == null){
                        generalDialog = new GeneralDialog(getActivity()).builder().setMsg("当前最多可添加9张新照片。如您需上传更多，可在提交订单后补充资料").setNegativeButton("我知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                List<Object> list = new ArrayList<>();
                                list.add(v);
                                MobileDispatcher.monitorListener(list, "com/selvotec/biz/netconsult/CheckReportFragment$1$1", "onClick", "onClick(Landroid/view/View;)V");
                                // The dialog is only dismissed, not cleared, so the next time the
                                // limit is reached the same instance is shown again.
                                generalDialog.dissmiss();
                            }
                        });
                    }
                    generalDialog.show();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * 根据是否为治疗来决定视图展示
     */
    private void checkInfoChangeVisibility() {
        // Reads the shared submission data, so mActivity and its mSubmitData must be set before
        // the view is created. Besides the texts, the flag decides whether the upload subtitle and
        // the notice link are visible.
        if (mActivity.mSubmitData.isTreatment) {
            mTvUploadSubtitle.setVisibility(View.VISIBLE);
            mTvShowCtNotice.setVisibility(View.VISIBLE);
            mTvTitle.setText("有可以反映病情的化验、检查或患处照片吗？");
            mTvSubtitle.setText("上传化验单、检查片子、报告单等资料会有利于医生给您更好的建议");
            mTvUploadTitle.setText("上传检查资料&患处照片");
        } else {
            mTvUploadSubtitle.setVisibility(View.GONE);
            mTvShowCtNotice.setVisibility(View.GONE);
            mTvTitle.setText("有可以反映病情的患处照片吗？");
            mTvSubtitle.setText("若为皮肤和整形问题，请务必上传患处照片");
            mTvUploadTitle.setText("患处照片&检查资料");
        }
    }

    private String getPatientId() {
        return mActivity.mSubmitData.patientId;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    /**
     * A single handler for the five views bound with listeners, dispatched by view id.
     */
    @OnClick({R.id.rb_have, R.id.rb_not_have, R.id.tv_show_ct_notice, R.id.tv_show_history, R.id.btn_next})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rb_have:
                // Yes only reveals the upload area and the next button; nothing is written to the
                // submission data until next succeeds.
                mRlHaveChecked.setVisibility(View.VISIBLE);
                mBtnNext.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_not_have:
                mRlHaveChecked.setVisibility(View.GONE);
                mBtnNext.setVisibility(View.GONE);
                // No discards photos stored by an earlier yes and advances immediately, without
                // waiting for the next button.
                mActivity.mSubmitData.haveCheckReport = false;
                mActivity.mSubmitData.checkReportPhotos.clear();
                jumpToNextStep();
                UmengUtil.umengClick(mActivity, "medicalimaging_no_and_next");
                break;
            case R.id.btn_next:
                // With no checked photo, this only shows a toast and stays on this step; with at
                // least one, the photos are saved before advancing.
                if (photoSelectorFragment.getCheckedPhotos() == null || photoSelectorFragment.getCheckedPhotos().isEmpty()) {
                    ToastUtil.shortShow("您还没有上传检查资料哦~");
                } else {
                    saveDatas();
                    jumpToNextStep();
                }
                UmengUtil.umengClick(mActivity, "medicalimaging_no_and_next");
                break;
            case R.id.tv_show_ct_notice:
                VipWebViewActivity.startActivity(getActivity(), getActivity().getString(R.string.operation_guide), "https://m.selvotec.com/touch/tel/expertseerayguide?type=2");
                break;
            case R.id.tv_show_history:
                photoSelectorFragment.showHistoryPhotos();
                break;
            default:
                break;
        }
    }


    /**
     * Marks that reports exist and stores the selector's checked list. It is called only after
     * onClick has found that list non-empty.
     */
    private void saveDatas() {
        mActivity.mSubmitData.haveCheckReport = true;
        mActivity.mSubmitData.checkReportPhotos = photoSelectorFragment.getCheckedPhotos();
    }

    @Override
    public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
    }

    /**
     * Moves on by naming the medication step with its class's simple name.
     */
    private void jumpToNextStep() {
        mActivity.nextStep(MedicationSituationFragment.class.getSimpleName());
    }

    @Override
    public void reload() {
        // Sets the host to status 2, then requests the report list keyed by getPatientId, with
        // this fragment as the callback.
        mActivity.setStatus(2);
        new BaseRequest.Builder()
                .api("netcase_getPatientWritereportList")
                .clazz(ReportHistoryResponse.class)
                .put("patientId", getPatientId())
                .callback(this).request();
    }

}
