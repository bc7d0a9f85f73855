/*
 * Fragment form of the step that asks whether the disease has changed, for a team consultation
 * re-order hosted in QuickCommitOrderActivity. The view is inflated and bound once per instance, a
 * caller fills the patient line through initPatientInfo, and the radio group reveals Next for "no
 * change". "Changed" hides Next and moves to the next step of BaseStepFragment. Next sends a
 * re-order request built from fields of the hosting activity and, when content comes back, opens
 * TeamOrderPayActivity with the new order.
 */
package com.selvotec.ptt.me.netcase;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.base.activity.BaseStepFragment;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.entity.User;
import com.selvotec.android.ui.dialog.loading.LoadingDialog;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.drcooperation.expertteam.TeamOrderPayActivity;
import com.selvotec.ptt.me.netcase.entity.PatientInfoEntity;
import com.selvotec.ptt.me.netcase.entity.TuwenOrderAgainEntity;
import com.fenratia.zhumu.R;

import java.util.ArrayList;
import java.util.List;

public class QuickCommitIsDiseaseChangeFragment extends BaseStepFragment implements View.OnClickListener {
    /**
     * Cached so that repeated onCreateView calls reuse the same inflated and injected view instead
     * of inflating it again.
     */
    private View contentView;
    @InjectView(com.selvotec.android.R.id.tvPatientInfo)
    TextView tvPatientInfo;// 患者信息
    @InjectView(com.selvotec.android.R.id.radioGroupHaveChange)
    RadioGroup radioGroupHaveChange;// 疾病是否变化
    @InjectView(com.selvotec.android.R.id.btnRadioNoChange)
    RadioButton btnRadioNoChange;// 疾病未改变
    @InjectView(com.selvotec.android.R.id.btnRadioDiseaseChange)
    RadioButton btnRadioChange;// 疾病已变化
    @InjectView(R.id.btnNext)
    TextView btnNext;// 下一步
    private LoadingDialog mLoadingDialog;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (contentView == null) {
            contentView = inflater.inflate(com.selvotec.android.R.layout.fragment_quick_commit_disease_change, null);
            ButterKnife.inject(this, contentView);
        }

        // Set on every onCreateView call; setOnCheckedChangeListener replaces the previous
        // listener, so only one stays attached even when contentView is reused.
        radioGroupHaveChange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                List<Object> list = new ArrayList<>();
                list.add(group);
                list.add(Integer.valueOf(checkedId));
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/QuickCommitIsDiseaseChangeFragment$1",
                        "onCheckedChanged", "onCheckedChanged(Landroid/widget/RadioGroup;I)V");
                // Only the "no change" id shows Next; the "changed" button hides it in onClick.
                switch (checkedId) {
                    case com.selvotec.android.R.id.btnRadioNoChange:
                        btnNext.setVisibility(View.VISIBLE);
                        break;
                }
            }
        });
        return contentView;
    }

    /**
     * 填充患者信息
     */
    public void initPatientInfo(PatientInfoEntity.ContentEntity patientInfo) {
        StringBuffer patientInfoBuffer = new StringBuffer();
        patientInfoBuffer.append(patientInfo.name).append(" ")
                .append(patientInfo.getSex()).append(" ").append(patientInfo.age);
        tvPatientInfo.setText(patientInfoBuffer);

    }



    /**
     * The dialog is created once with its loading message and then reused for every request.
     */
    private void showLoadingDialog() {
        if (mLoadingDialog == null) {
            mLoadingDialog = LoadingDialog.Creator.create(getActivity());
            mLoadingDialog.setMessage("加载中...");
        }
        mLoadingDialog.show();
    }

    private void hideLoadingDialog() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dismiss();
        }
    }

    @OnClick({R.id.btnNext, com.selvotec.android.R.id.btnRadioDiseaseChange})
    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/me/netcase/QuickCommitIsDiseaseChangeFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        // One handler serves both annotated ids; Next does nothing but show a toast unless one of
        // the two radio buttons is checked.
        switch (v.getId()) {
            case R.id.btnNext:
                if (!btnRadioChange.isChecked() && !btnRadioNoChange.isChecked()) {
                    ToastUtil.shortShow("请选择病情是否有变化");
                    return;
                }
                requestOrderAgain();
                break;
            case com.selvotec.android.R.id.btnRadioDiseaseChange:
                btnNext.setVisibility(View.GONE);
                // Hands over to the following step of BaseStepFragment.
                nextStep();
                break;
        }
    }

    /**
     * Every order field is read by casting mActivity to QuickCommitOrderActivity, so hosting this
     * fragment in any other activity throws ClassCastException here.
     */
    private void requestOrderAgain() {
        showLoadingDialog();
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("netconsult_orderAgain");
        builder.put("oldTeamOrderId", ((QuickCommitOrderActivity)mActivity).purchaseOrderId);
        builder.put("compactId", ((QuickCommitOrderActivity)mActivity).compactId);
        builder.put("basicProductId", ((QuickCommitOrderActivity)mActivity).basicProductId);
        // The user id is concatenated with an empty string so that it is sent as text.
        builder.put("userId", User.newInstance().getUserId() + "");
        builder.clazz(TuwenOrderAgainEntity.class);
        builder.request(new RequestCallbackV2<TuwenOrderAgainEntity>() {
            @Override
            public void onSuccess(long requestId, BaseRequest request, TuwenOrderAgainEntity response) {
                hideLoadingDialog();
                // A response without content is treated as a failure, and its msg is shown instead
                // of opening the pay screen.
                if (response.content != null) {
                    TeamOrderPayActivity.startActivity(getActivity(), ((QuickCommitOrderActivity)mActivity).doctorName,
                            response.content.orderId,
                            response.content.orderType,
                            "team_consult",
                            true);
                } else {
                    ToastUtil.longShow(response.msg);
                }
            }

            @Override
            public void onFailed(long requestId, BaseRequest request, TuwenOrderAgainEntity response) {
                // The dialog is hidden on both outcomes before any message is shown.
                hideLoadingDialog();
                ToastUtil.longShow(response.msg);
            }
        });
    }
}
