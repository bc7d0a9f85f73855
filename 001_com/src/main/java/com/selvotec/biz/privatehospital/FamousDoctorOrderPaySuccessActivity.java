/*
 * Shows the result of a successful registration for the order id passed in the intent. On creation
 * it binds its views and requests the order summary from the "registration_registrSuccess" API;
 * showDatas then fills doctor, hospital, patient, fee, tips and up to three process steps. The
 * phone and share info kept from that response drive the phone and share buttons; until a request
 * succeeds they stay empty and those buttons do nothing. The finish button and the back key both
 * return to HomeActivity with the same extras, and the detail button opens the order list and the
 * order detail.
 */
package com.selvotec.biz.privatehospital;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.android.utils.Eutils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.widget.ClickUtils;
import com.selvotec.biz.privatehospital.entity.FamousDoctorOrderPayEntity;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.libs.utils.Str;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class FamousDoctorOrderPaySuccessActivity extends BaseActivity {

    private static final String API = "registration_registrSuccess";
    /**
     * Extra key that startActivity writes and onViewCreated reads.
     */
    public static final String INTENT_ORDER_ID = "order_id";
    @InjectView(R.id.doc_name_tv)
    TextView docNameTv;
    @InjectView(R.id.hospital_name_tv)
    TextView hospitalNameTv;
    @InjectView(R.id.location_name_tv)
    TextView locationNameTv;
    @InjectView(R.id.hospital_phone_tv)
    TextView hospitalPhoneTv;
    @InjectView(R.id.patient_name_tv)
    TextView patientNameTv;
    @InjectView(R.id.time_tv)
    TextView timeTv;
    @InjectView(R.id.price_tv)
    TextView priceTv;
    @InjectView(R.id.notice_tv)
    TextView noticeTv;
    @InjectView(R.id.step1_tv)
    TextView step1Tv;
    @InjectView(R.id.value1_tv)
    TextView value1Tv;
    @InjectView(R.id.step2_tv)
    TextView step2Tv;
    @InjectView(R.id.value2_tv)
    TextView value2Tv;
    @InjectView(R.id.step3_tv)
    TextView step3Tv;
    @InjectView(R.id.value3_tv)
    TextView value3Tv;
    @InjectView(R.id.go_guahao_detial_tv)
    TextView goGuahaoDetialTv;
    @InjectView(R.id.finish_tv)
    TextView finishTv;
    @InjectView(R.id.process1_rl)
    RelativeLayout process1Rl;
    @InjectView(R.id.process2_rl)
    RelativeLayout process2Rl;
    @InjectView(R.id.process3_rl)
    RelativeLayout process3Rl;
    @InjectView(R.id.share_tv)
    TextView shareTv;

    /**
     * The order id read from the intent. It is null if the extra is missing, and is sent
     * unchanged.
     */
    private String mRegisterOrderId;
    /**
     * Both fields are set only by showDatas.
     */
    private String mHospitalPhone;
    private FamousDoctorOrderPayEntity.ShareInfo mShareInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_famous_doctor_order_pay_success;
    }

    @Override
    protected void onViewCreated(View view) {
        // Views are injected before request, since showDatas writes into them.
        ButterKnife.inject(this);
        mRegisterOrderId = getIntent().getStringExtra(INTENT_ORDER_ID);
        request();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("挂号成功");
        // The back arrow is hidden; the hardware back key is handled in onKeyDown and
        // onBackKeyPressed.
        getLeftBackItem().setVisibility(View.GONE);
    }

    @OnClick({R.id.finish_tv, R.id.go_guahao_detial_tv, R.id.hospital_phone_tv, R.id.share_tv})
    public void onViewClicked(View view) {
        // A second click guard on top of the injector's debounce.
        if (ClickUtils.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.finish_tv:
                Intent it = new Intent(this, HomeActivity.class);
                it.putExtra("target_activity", 65537);
                it.putExtra("isOrderList", true);
                // CLEAR_TOP with SINGLE_TOP reuses an existing HomeActivity in the task and
                // removes the activities above it instead of stacking a new copy.
                it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(it);
                finish();
                break;
            case R.id.go_guahao_detial_tv:
                Intent itent = new Intent(FamousDoctorOrderPaySuccessActivity.this, HomeActivity.class);
                itent.putExtra("target_activity", 22);
                itent.putExtra("isOrderList", true);
                itent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(itent);
                // The three activities start in this order, so the order detail ends up on top
                // with the order list beneath it.
                MyOrderIntegrateV2Activity.startActivity(FamousDoctorOrderPaySuccessActivity.this, "");
                FamousDoctorOrderDetialActivity.startActivity(FamousDoctorOrderPaySuccessActivity.this, mRegisterOrderId);
                finish();
                break;
            case R.id.hospital_phone_tv:
                callHospital();
                break;
            case R.id.share_tv:
                share();
                break;
            default:
                break;
        }
    }

    private void callHospital() {
        // Nothing happens before data arrives or when the response had no phone number.
        if (Str.isEmpty(mHospitalPhone)) {
            return;
        }
        // 如果有多个电话, 就拷贝
        if (mHospitalPhone.contains(",") || mHospitalPhone.contains("，")) {
            // The clipboard service is taken from the top activity that HelperFactory reports.
            ClipboardManager myClipboard = (ClipboardManager) HelperFactory.getInstance().getTopActivity().
                    getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData myClip = ClipData.newPlainText("text", mHospitalPhone);
            myClipboard.setPrimaryClip(myClip);
            ToastUtil.longShow("复制成功");
        } else {
            Eutils.callPhone(this, mHospitalPhone);
        }
    }

    public void request() {
        // Without a network it sets status 4, the same as a failed request, and sends nothing;
        // onReload retries.
        if (!NetWorkUtils.checkNetWork()) {
            setStatus(4);
        } else {
            setStatus(2);
            new RequestBuilder()
                    .api(API)
                    .put("registrOrderId", mRegisterOrderId)
                    .request(new RequestCallbackV3<FamousDoctorOrderPayEntity>() {
                        @Override
                        public void onSuccess(@NonNull APIRequest request, @NonNull FamousDoctorOrderPayEntity bean) {
                            // A response with no content is treated like a failure.
                            if (bean != null && bean.content != null) {
                                setStatus(3);
                                showDatas(bean);
                            } else {
                                setStatus(4);
                            }
                        }

                        @Override
                        public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMsg) {
                            setStatus(4);
                            // errorMsg may be null, as its annotation allows, and is passed to the
                            // toast as is.
                            ToastUtil.longShow(errorMsg);
                        }

                        @Override
                        @NonNull
                        public Class<FamousDoctorOrderPayEntity> getClazz() {
                            return FamousDoctorOrderPayEntity.class;
                        }
                    });
        }
    }

    private void showDatas(FamousDoctorOrderPayEntity entity) {
        if (entity.content != null) {
            FamousDoctorOrderPayEntity.ContentBean bean = entity.content;
            // Kept for share(), which does nothing while this is null.
            mShareInfo = bean.shareInfo;
            docNameTv.setText(bean.doctorName);
            hospitalNameTv.setText(bean.hospitalName);
            locationNameTv.setText(bean.hospitalAddress);
            hospitalPhoneTv.setText(bean.hospitalPhone);
            // A multi-number entry gets no phone icon, matching callHospital, which copies such
            // entries instead of dialling them.
            if (Str.notEmpty(bean.hospitalPhone)) {
                hospitalPhoneTv.setVisibility(View.VISIBLE);
                mHospitalPhone = bean.hospitalPhone;
                hospitalPhoneTv.setTextColor(Color.parseColor("#46a0f0"));
                if (mHospitalPhone.contains(",") || mHospitalPhone.contains("，")) {
                    hospitalPhoneTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    hospitalPhoneTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.phone_icon, 0);
                }
            } else {
                // The phone is cleared so that callHospital returns early. INVISIBLE keeps the
                // row's space in the layout.
                mHospitalPhone = "";
                hospitalPhoneTv.setVisibility(View.INVISIBLE);
                hospitalPhoneTv.setTextColor(Color.parseColor("#323232"));
                hospitalPhoneTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            patientNameTv.setText(bean.patient + "(" + bean.patientPhone + ")");
            timeTv.setText(bean.time);
            priceTv.setText(bean.fee);
            noticeTv.setText(bean.tips);
            // At most three steps are shown and any further steps are ignored. For example, with
            // two steps, rows 1 and 2 are shown and row 3 is hidden.
            if (bean.process != null) {
                if (bean.process.size() > 0) {
                    process1Rl.setVisibility(View.VISIBLE);
                    step1Tv.setText(bean.process.get(0).title);
                    value1Tv.setText(bean.process.get(0).detail);
                } else {
                    process1Rl.setVisibility(View.GONE);
                }
                if (bean.process.size() > 1) {
                    process2Rl.setVisibility(View.VISIBLE);
                    step2Tv.setText(bean.process.get(1).title);
                    value2Tv.setText(bean.process.get(1).detail);
                } else {
                    process2Rl.setVisibility(View.GONE);
                }
                if (bean.process.size() > 2) {
                    process3Rl.setVisibility(View.VISIBLE);
                    step3Tv.setText(bean.process.get(2).title);
                    value3Tv.setText(bean.process.get(2).detail);
                } else {
                    process3Rl.setVisibility(View.GONE);
                }
            } else {
                process1Rl.setVisibility(View.GONE);
                process2Rl.setVisibility(View.GONE);
                process3Rl.setVisibility(View.GONE);
            }

        }


    }

    /**
     * Launches this screen for one registration order id.
     */
    public static void startActivity(Activity activity, String registerOrderId) {
        Intent intent = new Intent(activity, FamousDoctorOrderPaySuccessActivity.class);
        intent.putExtra(INTENT_ORDER_ID, registerOrderId);
        activity.startActivity(intent);
    }

    @Override
    public void onReload() {
        request();
    }

    /**
     * 显示分享面板
     */
    public void share() {
        // Offers sharing to WeChat and QQ with the title, text and link from the response.
        if (mShareInfo != null) {
            new WebShareBuilder(this)
                    .setShareMedias(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.QQ)
                    .setTitle(mShareInfo.title)
                    .setText(mShareInfo.detail)
                    .setUrl(mShareInfo.url)
                    .setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            // Only a successful result shows a toast; start, error and cancel do
                            // nothing.
                            ToastUtil.longShow("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).openShareBoard();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back key events are consumed here and never reach the superclass; every other key goes
        // to super.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onBackKeyPressed() {
        // Same home redirect as the finish button, so leaving this screen never goes back to the
        // payment steps.
        Intent it = new Intent(this, HomeActivity.class);
        it.putExtra("target_activity", 65537);
        it.putExtra("isOrderList", true);
        it.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(it);
        finish();
    }
}
