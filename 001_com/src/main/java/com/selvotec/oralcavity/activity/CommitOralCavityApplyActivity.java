/*
 * Shows the fees for an oral-cavity application and submits it. The launching screen passes the
 * application and doctor list as the "info" extra. onViewCreated copies the attachment ids, phone
 * and hospital name into an EntityTemp and requests a price for the doctor count. The price
 * response fills the fee labels and supplies the charge and protocol URLs used by onClick. The
 * submit button works only while the protocol box is ticked; it sends the EntityTemp and doctor
 * list as JSON. On success it opens the success screen, returns RESULT_OK and finishes.
 */
package com.selvotec.oralcavity.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.google.gson.Gson;
import com.selvotec.android.R;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.account.WebViewActivity;
import com.selvotec.oralcavity.entity.ApplyPriceEntity;
import com.selvotec.oralcavity.entity.PrivateApplySubmitEntity;
import com.selvotec.oralcavity.entity.SubmitSuccessEntity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class CommitOralCavityApplyActivity extends BaseActivity {

    @InjectView(R.id.tv_apply_ensure_money_stand)
    public TextView mTvEnsureMoneyStand;

    @InjectView(R.id.tv_open_service_money_stand)
    public TextView mTvServiceOpenMoneyStand;

    @InjectView(R.id.tv_apply_ensure_money)
    public TextView mTvEnsureMoney;

    @InjectView(R.id.tv_open_service_money)
    public TextView mTvServiceOpenMoney;

    @InjectView(R.id.tv_hdf_service_protocol)
    public TextView mTvServiceProtocol;

    @InjectView(R.id.tv_total_money)
    public TextView mTvTotalMoney;

    @InjectView(R.id.cb_has_read_protocol)
    public CheckBox mCbReadProtocol;

    @InjectView(R.id.btn_apply_take_part)
    public Button mBtTakePart;

    /**
     * Application data from the intent; doctorList and applicationInfo are non-null once
     * onViewCreated passes its check.
     */
    private PrivateApplySubmitEntity mSubmitEntity;
    /**
     * Null until the price request succeeds with content.
     */
    private ApplyPriceEntity.ContentBean mPriceEntity;
    private SubmitSuccessEntity.ContentBean mSubmitSuccessEntity;

    /**
     * Starts true, so submitting is allowed until the box is unticked; the checkbox listener keeps
     * it in step.
     */
    private boolean hasReadProtocol = true;
    /**
     * Gson serializes the public fields by name, so these names become the keys of the
     * applicationInfo JSON.
     */
    private EntityTemp mEntityTemp = new EntityTemp();//封装网络请求字段
    @Override
    protected int getLayoutId() {
        return R.layout.activity_commit_oral_cavity_apply_layout;
    }

    @Override
    protected void onViewCreated(View view) {
        // Views must be bound before the checkbox listener and the price labels use them.
        ButterKnife.inject(this);
        setStatus(2);
        mSubmitEntity = (PrivateApplySubmitEntity) getIntent().getSerializableExtra("info");
        // If the extra, its doctor list or its application info is missing, the page goes to
        // status 4 and no request is made.
        if (mSubmitEntity == null || mSubmitEntity.doctorList == null || mSubmitEntity.applicationInfo == null) {
            setStatus(4);
        } else {
            mEntityTemp.businessLicenseAttachmentId = mSubmitEntity.applicationInfo.businessLicenseAttachment.id;
            mEntityTemp.hospLicenceAttachmentId = mSubmitEntity.applicationInfo.hospitalLicenseAttachment.id;
            mEntityTemp.phone = mSubmitEntity.applicationInfo.phone;
            mEntityTemp.hospitalName = mSubmitEntity.applicationInfo.hospitalName;
            mEntityTemp.idcardPosAttachmentId = mSubmitEntity.applicationInfo.idcardPosAttachment.id;
            mEntityTemp.idcardNegAttachmentId = mSubmitEntity.applicationInfo.idcardNegAttachment.id;
            mCbReadProtocol.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    List<Object> list = new ArrayList<>();
                    list.add(buttonView);
                    list.add(Boolean.valueOf(isChecked));
                    // The listener's arguments and signature strings are handed to
                    // MobileDispatcher before the box's own handling runs.
                    MobileDispatcher.monitorListener(list,
                            "com/selvotec/oralcavity/activity/CommitOralCavityApplyActivity$1", "onCheckedChanged",
                            "onCheckedChanged(Landroid/widget/CompoundButton;Z)V");
                    hasReadProtocol = isChecked;
                    // Ticked shows the normal button background and unticked a gray one. The
                    // button itself stays enabled, so a tap can still show the reminder toast.
                    if (isChecked) {
                        mBtTakePart.setBackgroundResource(R.drawable.medicinedairy_button_selector);
                    } else {
                        mBtTakePart.setBackgroundResource(R.drawable.common_shape_gray);
                    }
                }
            });
            // The price request is sent only on this path, where mSubmitEntity.doctorList is known
            // to be non-null.
            getPriceData();
        }
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("提交申请");
    }

    @OnClick({R.id.tv_money_intro, R.id.tv_hdf_service_protocol, R.id.btn_apply_take_part})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_money_intro:
                // Before a successful price response, mPriceEntity is null and a tap here does nothing.
                if (mPriceEntity == null) {
                    break;
                }
                WebViewActivity.startActivity(this, "收费说明", mPriceEntity.getChargeUrl());
                break;
            case R.id.tv_hdf_service_protocol:
                if (mPriceEntity == null) {
                    break;
                }
                WebViewActivity.startActivity(this, "查看协议", mPriceEntity.getProtocolUrl());
                break;
            case R.id.btn_apply_take_part:
                if (hasReadProtocol) {
                    // Disabling the button before the request blocks a second submit. Each failure
                    // path in submitData's callback enables it again, while success finishes the
                    // screen.
                    mBtTakePart.setEnabled(false);
                    submitData();
                } else {
                    ToastUtil.longShow("请阅览合同内容");
                }
                break;
        }
    }

    private void submitData() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("oral_oralApplicationSubmit");
        // Both parameters carry JSON text that Gson produces from the temp entity and from the
        // doctor list.
        builder.put("applicationInfo", new Gson().toJson(mEntityTemp));
        builder.put("doctorList", new Gson().toJson(mSubmitEntity.doctorList));
        builder.clazz(SubmitSuccessEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestTime, BaseRequest request, ResponseEntity entity) {
                // Status 3 is set first, so every outcome applies it, including a null entity.
                setStatus(3);
                if (entity == null) {
                    mBtTakePart.setEnabled(true);
                    ToastUtil.longShow("解析错误");
                    return;
                }

                switch (entity.errorCode) {
                    case 0:
                        // errorCode 0 counts as success only if the content also parsed; a null
                        // content is treated like a parse error.
                        mSubmitSuccessEntity = ((SubmitSuccessEntity) entity).getContent();

                        if (mSubmitSuccessEntity == null) {
                            mBtTakePart.setEnabled(true);
                            ToastUtil.longShow("解析错误");
                            return;
                        }

                        OralCavityCommitSuccessActivity.startActivity(CommitOralCavityApplyActivity.this, mSubmitSuccessEntity.getOralApplicationId());
                        // RESULT_OK tells the caller of startActivityForResult that the
                        // application was submitted, before this screen closes.
                        setResult(RESULT_OK);
                        finish();
                        break;
                    default:
                        mBtTakePart.setEnabled(true);
                        // Any non-zero code shows the server's message and lets the user try
                        // again.
                        ToastUtil.longShow(entity.msg);
                        break;
                }
            }
        });
        builder.request();
    }

    private void dealPriceData() {
        // Each label is set only when its price string is non-null and non-empty, so missing
        // fields keep the layout's text. A margin of "500" shows as "500元" in two labels.
        if (StringUtils.isNotEmpty(mPriceEntity.getMarginPrice())) {
            mTvEnsureMoneyStand.setText(mPriceEntity.getMarginPrice() + "元");
            mTvEnsureMoney.setText(mPriceEntity.getMarginPrice() + "元");
        }

        if (StringUtils.isNotEmpty(mPriceEntity.getServiceChargePrice())) {
            mTvServiceOpenMoneyStand.setText(mPriceEntity.getServiceChargePrice() + "元/年");
        }

        if (StringUtils.isNotEmpty(mPriceEntity.getServiceChargeTotalPrice())) {
            mTvServiceOpenMoney.setText(mPriceEntity.getServiceChargeTotalPrice() + "元/年");
        }

        if (StringUtils.isNotEmpty(mPriceEntity.getTotalPrice())) {
            mTvTotalMoney.setText(mPriceEntity.getTotalPrice() + "元");
        }
        setStatus(3);
    }

    private void getPriceData() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("oral_oralApplicationPriceCalc");
        // The price depends only on the number of doctors, sent as a string; three doctors give
        // "3".
        builder.put("docNum", mSubmitEntity.doctorList.size() + "");
        builder.clazz(ApplyPriceEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestTime, BaseRequest request, ResponseEntity entity) {
                // As in submitData, status 3 is applied on every outcome; on failure the fee
                // labels and link URLs remain unset.
                setStatus(3);
                if (entity == null) {
                    ToastUtil.longShow("解析错误");
                    return;
                }

                switch (entity.errorCode) {
                    case 0:
                        mPriceEntity = ((ApplyPriceEntity) entity).getContent();

                        if (mPriceEntity == null) {
                            ToastUtil.longShow("解析错误");
                            return;
                        }

                        // The labels are filled only after a non-null content is stored, so
                        // dealPriceData needs no null check on mPriceEntity.
                        dealPriceData();

                        break;
                    default:
                        ToastUtil.longShow(entity.msg);
                        break;
                }
            }
        });
        builder.request();
    }

    /**
     * Callers use this to launch the screen; onViewCreated reads the same "info" key back with
     * getSerializableExtra.
     */
    public static void startActivityForResult(Activity activity, PrivateApplySubmitEntity info, int requestCode) {
        Intent intent = new Intent(activity, CommitOralCavityApplyActivity.class);
        intent.putExtra("info", info);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * 临时数据
     */
    class EntityTemp {
        public String businessLicenseAttachmentId;
        public String hospLicenceAttachmentId;
        public String phone;
        public String hospitalName;
        public String idcardPosAttachmentId;
        public String idcardNegAttachmentId;
    }
}
