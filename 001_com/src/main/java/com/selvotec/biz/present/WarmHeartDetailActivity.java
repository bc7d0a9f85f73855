/*
 * Shows the detail of one gift or insurance order handed in through the intent, and lets the user
 * give a refunded gift again. startActivity packs the order into the intent, and init reads it
 * back. init then fills the title, names, images and texts, and picks the layout for the order's
 * type and status. It also registers on the EventBus and wires up the give-again button. A tap
 * sets mOrderCreating, shows the loading overlay and calls giveAgainBtn. Both of its callbacks
 * hide the overlay and clear the flag, and a non-empty success response opens CommonPayActivity
 * with the payment extras. A posted CloseActivityEvent finishes the screen, and onDestroy
 * unregisters from the bus.
 */
package com.selvotec.biz.present;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.utils.SPUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.reservation.event.CloseActivityEvent;
import com.selvotec.biz.pay.view.InsuranceViewFactory;
import com.selvotec.biz.present.api.GivingAgainAPI;
import com.selvotec.biz.present.entity.MyWarmHeartEntity;
import com.selvotec.biz.present.entity.PresentCommonPayEntity;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class WarmHeartDetailActivity extends AbsBaseActivity {
    /**
     * These status codes are compared by String.equals with warmHeartInfo.status, except
     * IS_WARM_HEART, which is checked against isWarmHeart. That is why it can share "1" with
     * DOCTOR_HAVE_RECEIVE without clashing.
     */
    public static final String DOCTOR_HAVE_RECEIVE = "1";//医生已收
    public static final String DOCTOR_RETURN_MONEY = "3";//医生退钱
    public static final String IS_WARM_HEART = "1";//送温暖的礼物
    public static final String WAIT_DOCTOR_RECEIVE = "4";//等医生收
    public static final String INSURANCE_RETURN = "6";//保险退款
    public static final String WARM_HEART_NO_PAY = "0";//未送成功
    /**
     * Compared with warmHeartInfo.orderType. Any other order type is handled like a present.
     */
    private static final String PRESENT = "presentOrder";
    private static final String INSURANCE = "insuranceOrder";
    /**
     * These fields are filled by ButterKnife.inject in init. They are package-private so the
     * injector class in the same package can assign them.
     */
    @InjectView(R.id.iv_patient_head)
    RoundImageView ivPatientHead;
    @InjectView(R.id.iv_doctor_head)
    RoundImageView ivDoctorHead;
    @InjectView(R.id.big_image)
    ImageView bigImage;
    @InjectView(R.id.warm_heart_num)
    TextView warmHeartNum;
    @InjectView(R.id.give_time)
    TextView giveTime;
    @InjectView(R.id.warm_heart_price_one)
    TextView warmHeartPriceOne;
    @InjectView(R.id.recieve_time)
    TextView recieveTime;
    @InjectView(R.id.warm_heart_price_two)
    TextView warmHeartPriceTwo;
    @InjectView(R.id.btn_warm_heart_detail)
    Button btnWarmHeartDetail;
    @InjectView(R.id.tv_patient_name)
    TextView tvPatientName;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.btn_title_right)
    TextView btnTitleRight;
    @InjectView(R.id.layout_progress)
    LinearLayout llProgress;
    @InjectView(R.id.giv_loading)
    GifImageView gifImageView;
    @InjectView(R.id.tv_screen_loading)
    TextView tvLoading;
    /**
     * Blocks a second give-again request while one is still running. The click listener sets it,
     * and setOrderCreating(false) in each API callback clears it.
     */
    private boolean mOrderCreating;
    private MyWarmHeartEntity.WarmHeartInfo warmHeartInfo;

    /**
     * The extra key "warm_heart_entity" must match the key that init reads with
     * getParcelableExtra.
     */
    public static void startActivity(Context context, MyWarmHeartEntity.WarmHeartInfo warmHeartInfo) {
        Intent intent = new Intent(context, WarmHeartDetailActivity.class);
        intent.putExtra("warm_heart_entity", warmHeartInfo);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.biz_warm_heart_detail_activity;
    }

    @Override
    protected void init() {
        // Has to run first, because every later step reads the injected fields.
        ButterKnife.inject(this);
        btnTitleRight.setVisibility(View.INVISIBLE);
        // The extra must be present. Its orderType, status and isWarmHeart fields are used as the
        // receiver of equals calls, so they must not be null.
        warmHeartInfo = getIntent().getParcelableExtra("warm_heart_entity");
        // For example, "insuranceOrder" gives the insurance list title. "presentOrder", or any
        // other value, gives the warm heart detail title.
        if (warmHeartInfo.orderType.equals(PRESENT)) {
            tvTitle.setText(getString(R.string.warm_heart_detail));
        } else if (warmHeartInfo.orderType.equals(INSURANCE)) {
            tvTitle.setText(getString(R.string.ptt_insurance_insurance_list_title));
        } else {
            tvTitle.setText(getString(R.string.warm_heart_detail));
        }
        loadDoctorHeadImagePatientHeadImageAndWarmHeartImage(warmHeartInfo);
        // Insurance orders show the shortened patientName. All other orders show the full
        // userName.
        if (warmHeartInfo.orderType.equals(INSURANCE)) {
            tvPatientName.setText(measureText(warmHeartInfo.patientName));
        } else {
            tvPatientName.setText(warmHeartInfo.userName);
        }
        tvDoctorName.setText(measureText(warmHeartInfo.doctorName));
        showWarmHeartAndPresentTextWord(warmHeartInfo);
        // Insurance orders use only showInsuranceInfo, which leaves warmHeartPriceOne and the
        // give-again button as the layout defines them. Gift orders get the status-specific
        // display.
        if (warmHeartInfo.orderType.equals(INSURANCE)) {
            showInsuranceInfo(warmHeartInfo);
        } else {
            showDifferenceStatusDisplay(warmHeartInfo);
        }
        // The matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        btnWarmHeartDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/WarmHeartDetailActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(WarmHeartDetailActivity.this, "UMengWarmHeartHitsGiveAgain");
                // If the user taps twice quickly, the first tap sets the flag and the second tap
                // does nothing until a callback clears it.
                if (!mOrderCreating) {
                    mOrderCreating = true;
                    showProgress(getString(R.string.please_waiting));
                    giveAgainBtn(warmHeartInfo);
                }
            }
        });
    }

    /**
     * Keeps the first four characters and appends "...". For example, "ABCDEF" becomes "ABCD...",
     * while a name of four characters or fewer is returned unchanged. The input must not be null.
     */
    private String measureText(String patientName) {
        if (patientName.length() > 4) {
            return patientName.substring(0, 4) + "...";
        } else {
            return patientName;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The check means unregister runs only when a registration actually happened.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void onBackClick(View view) {
        finish();
    }

    /**
     * Loads the GIF from assets on every call. If it throws IOException, the error is only printed
     * and the overlay is shown without the animation.
     */
    protected void showProgress(String text) {
        tvLoading.setText(text);
        llProgress.setVisibility(View.VISIBLE);
        try {
            Drawable drawable = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(drawable);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden overlay takes up no layout space.
     */
    public void closeProgress() {
        llProgress.setVisibility(View.GONE);
    }

    /**
     * Called by the API callbacks to allow the next give-again tap.
     */
    public void setOrderCreating(boolean orderCreating) {
        mOrderCreating = orderCreating;
    }

    /**
     * greenrobot EventBus calls onEvent methods by their parameter type, so any posted
     * CloseActivityEvent finishes this screen.
     */
    public void onEvent(CloseActivityEvent event) {
        finish();
    }

    /**
     * Each avatar falls back to its own default drawable. The gift image is chosen by
     * loadWarmHeartImg.
     */
    private void loadDoctorHeadImagePatientHeadImageAndWarmHeartImage(final MyWarmHeartEntity.WarmHeartInfo warmHeartInfo) {
        HelperFactory.getInstance().getImaghelper()
                .load(warmHeartInfo.userHeadImage, ivPatientHead, R.drawable.ptt_patient_head_default_no_sperate);
        HelperFactory.getInstance().getImaghelper()
                .load(warmHeartInfo.doctorHeadImage, ivDoctorHead, R.drawable.icon_default_doctor_head);
        loadWarmHeartImg(bigImage, warmHeartInfo.bigImageUrl, warmHeartInfo.nameKey);
    }

    /**
     * When the key returned by SPUtils for 1044482 and nameKey equals nameKey, the bundled
     * drawable from findResIdByPosition is shown. Otherwise the image is loaded from bgImageUrl,
     * with icon_default_image as the placeholder. TextUtils.equals treats two nulls as equal, so a
     * null nameKey on that path ends up with icon_default_image.
     */
    private void loadWarmHeartImg(final ImageView ivWarmHeart, final String bgImageUrl, final String nameKey) {
        String warmHeartNameKey =
                SPUtils.getInstance(this).getWarmHeartNameKey(1044482, nameKey);
        if (TextUtils.equals(warmHeartNameKey, nameKey)) {
            ivWarmHeart.setImageResource(findResIdByPosition(nameKey));
        } else {
            HelperFactory.getInstance().getImaghelper().load(bgImageUrl, ivWarmHeart, R.drawable.icon_default_image);
        }
    }

    /**
     * Matches the key string against six known keys, each mapped to its own bundled drawable. An
     * unknown or null key returns icon_default_image.
     */
    private static int findResIdByPosition(String nameKey) {
        int resIndex = R.drawable.icon_default_image;
        if (TextUtils.equals(nameKey, "xiaoxiaoxinyi")) {
            resIndex = R.drawable.icon_warm_heart_one;
        } else if (TextUtils.equals(nameKey, "xinyiduoduo")) {
            resIndex = R.drawable.icon_warm_heart_two;
        } else if (TextUtils.equals(nameKey, "nuannuanxinyi")) {
            resIndex = R.drawable.icon_warm_heart_three;
        } else if (TextUtils.equals(nameKey, "chengxinchengyi")) {
            resIndex = R.drawable.icon_warm_heart_four;
        } else if (TextUtils.equals(nameKey, "xinyimanman")) {
            resIndex = R.drawable.icon_warm_heart_five;
        } else if (TextUtils.equals(nameKey, "yihuantongxin")) {
            resIndex = R.drawable.icon_warm_heart_six;
        }
        return resIndex;
    }

    private void showWarmHeartAndPresentTextWord(final MyWarmHeartEntity.WarmHeartInfo warmHeartInfo) {
        // When isWarmHeart is "1", the text is formatted from the warmHeart count and the name.
        // Otherwise only the name is shown.
        if (warmHeartInfo.isWarmHeart.equals(IS_WARM_HEART)) {
            warmHeartNum.setText(getString(R.string.warm_heart_name, warmHeartInfo.warmHeart, warmHeartInfo.name));
        } else {
            warmHeartNum.setText(warmHeartInfo.name);
        }

    }

    /**
     * A status other than "4", "1" or "3", such as "0", matches no branch, and those views keep
     * their layout state.
     */
    private void showDifferenceStatusDisplay(final MyWarmHeartEntity.WarmHeartInfo warmHeartInfo) {
        if (warmHeartInfo.status.equals(WAIT_DOCTOR_RECEIVE)) {
            showWaitDoctorRecieveDisplay(warmHeartInfo);
        } else if (warmHeartInfo.status.equals(DOCTOR_HAVE_RECEIVE)) {
            showDoctorHaveRecievedDisplay(warmHeartInfo);
        } else if (warmHeartInfo.status.equals(DOCTOR_RETURN_MONEY)) {
            showDoctorReturnMoneyDisplay(warmHeartInfo);
        }
    }

    /**
     * While waiting, the price sits in the first slot next to the give time. The receive line, the
     * second price and the button are hidden.
     */
    private void showWaitDoctorRecieveDisplay(final MyWarmHeartEntity.WarmHeartInfo warmHeartInfo) {
        giveTime.setVisibility(View.VISIBLE);
        giveTime.setText(getString(R.string.warm_heart_give_time, warmHeartInfo.giveTimeInDetail));
        warmHeartPriceOne.setText(getString(R.string.money_cost, warmHeartInfo.price));
        recieveTime.setVisibility(View.GONE);
        warmHeartPriceTwo.setVisibility(View.GONE);
        btnWarmHeartDetail.setVisibility(View.GONE);
    }

    /**
     * Once received, the price moves to the second slot, under the receive time.
     */
    private void showDoctorHaveRecievedDisplay(final MyWarmHeartEntity.WarmHeartInfo warmHeartInfo) {
        giveTime.setVisibility(View.VISIBLE);
        giveTime.setText(getString(R.string.warm_heart_give_time, warmHeartInfo.giveTimeInDetail));
        warmHeartPriceOne.setVisibility(View.GONE);
        recieveTime.setVisibility(View.VISIBLE);
        recieveTime.setText(getString(R.string.warm_heart_receive_time, warmHeartInfo.recieveTime));
        warmHeartPriceTwo.setVisibility(View.VISIBLE);
        warmHeartPriceTwo.setText(getString(R.string.money_cost, warmHeartInfo.price));
        btnWarmHeartDetail.setVisibility(View.GONE);
    }

    /**
     * The second line shows outTime under the return label. Of the three gift displays, this is
     * the only one that shows the give-again button.
     */
    private void showDoctorReturnMoneyDisplay(final MyWarmHeartEntity.WarmHeartInfo warmHeartInfo) {
        giveTime.setVisibility(View.VISIBLE);
        giveTime.setText(getString(R.string.warm_heart_give_time, warmHeartInfo.giveTimeInDetail));
        warmHeartPriceOne.setVisibility(View.GONE);
        recieveTime.setVisibility(View.VISIBLE);
        recieveTime.setText(getString(R.string.warm_heart_return_time, warmHeartInfo.outTime));
        warmHeartPriceTwo.setVisibility(View.VISIBLE);
        warmHeartPriceTwo.setText(getString(R.string.money_cost, warmHeartInfo.price));
        btnWarmHeartDetail.setVisibility(View.VISIBLE);
    }

    /**
     * Queues a GivingAgainAPI request for presentOrderId. The caller is expected to have set
     * mOrderCreating and shown the overlay first, as the click listener does.
     */
    public void giveAgainBtn(final MyWarmHeartEntity.WarmHeartInfo warmHeartInfo) {
        HelperFactory.getInstance().getAPIHelper().putAPI(
                new GivingAgainAPI(new GivingAgainAPI.GetOrderAPIRequest(warmHeartInfo.presentOrderId) {

                }, new GivingAgainAPI.GetOrderAPIResponse() {
                    @Override
                    public void onSuccess(PresentCommonPayEntity presentCommonPayEntity) {
                        // The overlay is closed and the flag is cleared before the content is
                        // checked.
                        closeProgress();
                        setOrderCreating(false);
                        // An empty response closes the progress overlay and opens nothing, so a
                        // later tap can try again.
                        if (presentCommonPayEntity != null && presentCommonPayEntity.getContent() != null) {
                            PresentCommonPayEntity.ContentBean presentCommonPayInfo = presentCommonPayEntity.getContent();
                            PresentCommonPayEntity.ContentBean.GiftModelBean giftModelBean = presentCommonPayInfo.getGiftModel();
                            // Built from the gift model's doctor name, image name and gift name,
                            // and passed as "businessContent" together with businessType 1.
                            InsuranceViewFactory.InsuranceViewEntity presentBusinessContent = new InsuranceViewFactory.InsuranceViewEntity(giftModelBean.getDoctorName(), giftModelBean.getGiftImageName(), giftModelBean.getGiftName());
                            Intent intent = new Intent(WarmHeartDetailActivity.this, CommonPayActivity.class);
                            intent.putExtra("OrderNumber", presentCommonPayInfo.getOrderNumber());//订单号
                            intent.putExtra("OrderName", presentCommonPayInfo.getOrderName());//订单页需要显示的标题
                            intent.putExtra("ServiceType", presentCommonPayInfo.getServiceType());
                            intent.putExtra("DrName", presentCommonPayInfo.getDrName());//医生名字
                            intent.putExtra("doctorName", giftModelBean.getDoctorName());
                            // PayTime and TotalPayment arrive as strings and are parsed here. For
                            // example, "12.50" becomes 12.5. A non-numeric value throws
                            // NumberFormatException inside this callback.
                            intent.putExtra("PayTime", Long.valueOf(presentCommonPayInfo.getPayTime()));
                            intent.putExtra("TotalPayment", Double.parseDouble(presentCommonPayInfo.getTotalPayment()));//支付的钱
                            intent.putExtra("ClassName", presentCommonPayInfo.getLastPageClassName());//最后一个页面的类名
                            intent.putExtra("Instruction", presentCommonPayInfo.getInstruction());
                            intent.putExtra("businessType", 1);
                            intent.putExtra("businessContent", presentBusinessContent);
                            // Opens the payment screen with request code 1.
                            startActivityForResult(intent, 1);
                            setOrderCreating(false);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        // The server's message is shown as a toast. The cleanup is the same as on
                        // success, so the button can be tapped again.
                        ToastUtil.customRectangleShow(errorMessage);
                        closeProgress();
                        setOrderCreating(false);
                    }
                }));
    }

    /**
     * Both time lines are shown. Status "6" shows returnTime under the return label, and any other
     * status shows recieveTime under the receive label. The price always goes in the second slot.
     */
    private void showInsuranceInfo(final MyWarmHeartEntity.WarmHeartInfo warmHeartInfo) {
        giveTime.setVisibility(View.VISIBLE);
        recieveTime.setVisibility(View.VISIBLE);
        giveTime.setText(getString(R.string.warm_heart_give_time, warmHeartInfo.giveTimeInDetail));
        if (warmHeartInfo.status.equals(INSURANCE_RETURN)) {
            recieveTime.setText(getString(R.string.warm_heart_return_time, warmHeartInfo.returnTime));
        } else {
            recieveTime.setText(getString(R.string.warm_heart_receive_time, warmHeartInfo.recieveTime));
        }
        warmHeartPriceTwo.setVisibility(View.VISIBLE);
        warmHeartPriceTwo.setText(getString(R.string.money_cost, warmHeartInfo.price));
    }
}
