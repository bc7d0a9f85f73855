/*
 * Shows a pop-up for a post coupon activity and lets the user claim the coupon. The constructor
 * inflates the layout, binds its views and wires the buttons. Each show() rebuilds the content
 * from the held PostCouponInfoEntity and picks one of three panels: already claimed, coupons left
 * or none left. It then records, under a key built from the user and activity ids, that the dialog
 * was shown. Pressing the claim button dismisses the dialog and sends a request; on success the
 * entity is updated with the returned ticket and show() is called again, so the dialog reappears
 * rebuilt from it.
 */
package com.selvotec.biz.coupon.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.coupon.api.GetPostCouponApi;
import com.selvotec.biz.coupon.entity.GetPostCouponEntity;
import com.selvotec.biz.coupon.entity.PostCouponInfoEntity;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

public class CouponDialog extends Dialog {
    /**
     * Corner radius for the button background drawable; GradientDrawable takes it in pixels.
     */
    private static final int ROUND_RADIUS = 8;

    @InjectView(R.id.iv_image)
    public RoundImageView ivImage;
    @InjectView(R.id.layout_have_coupon)
    public View layoutHaveCoupon;
    @InjectView(R.id.btn_get_coupon)
    public Button btnGetCoupon;
    @InjectView(R.id.tv_surplus)
    public TextView tvSurplus;
    @InjectView(R.id.layout_have_no_coupon)
    public View layoutHaveNoCoupon;
    @InjectView(R.id.btn_goto_tel_service)
    public Button btnGotoTelService;
    @InjectView(R.id.layout_get_coupon_success)
    public View layoutGetCouponSuccess;
    @InjectView(R.id.tv_get_coupon_success_hint)
    public TextView tvGetCouopnSuccesHint;
    @InjectView(R.id.layout_coupon_info)
    public View layoutCouponInfo;
    @InjectView(R.id.tv_money_sign)
    public TextView tvMoneySign;
    @InjectView(R.id.tv_coupon_money)
    public TextView tvCouponMoney;
    @InjectView(R.id.tv_coupon_name)
    public TextView tvCouponName;
    @InjectView(R.id.iv_ico_phone)
    public ImageView ivIcoPhone;
    @InjectView(R.id.tv_coupon_desc)
    public TextView tvCouponDesc;
    @InjectView(R.id.btn_goto_tel_service2)
    public Button btnGotoTelService2;
    @InjectView(R.id.btn_close)
    public ImageButton btnClose;

    /**
     * Loading indicator shown while the claim request is in flight, hidden in both callbacks.
     */
    private LoadingDialog mFreshDialog;

    /**
     * Source for every refresh in setViews and for the activity id used in the request and in the
     * preference key; getCoupon updates it in place.
     */
    private PostCouponInfoEntity mCouponInfoEntity;


    public CouponDialog(Activity activity, PostCouponInfoEntity couponEntity) {
        super(activity, R.style.FloadNormalDialogStyle);
        this.mCouponInfoEntity = couponEntity;
        mFreshDialog = new LoadingDialog(activity);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        // Instance field initializers run right after the super call, so mCloseListener is already
        // assigned when setClickListener hands it to the buttons.
        initViews(activity, couponEntity);
    }


    private void initViews(Activity activity, PostCouponInfoEntity couponEntity) {
        View view = View.inflate(activity, R.layout.biz_dialog_coupon, null);
        setContentView(view);
        // Must follow setContentView of the inflated view: before this call every @InjectView
        // field is null, and ivImage is used right after.
        ButterKnife.inject(this, view);
        ivImage.setBorderRadius(10);

        setClickListener();
    }

    /**
     * The claim button gets its own listener because it also sends the request; the other three
     * buttons only dismiss.
     */
    private void setClickListener() {
        btnClose.setOnClickListener(mCloseListener);
        btnGotoTelService.setOnClickListener(mCloseListener);
        btnGotoTelService2.setOnClickListener(mCloseListener);

        btnGetCoupon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/coupon/widget/CouponDialog$2", "onClick",
                        "onClick(Landroid/view/View;)V");
                // getCoupon only queues the request, so dismiss closes the dialog at once; the
                // success callback later calls show() to bring it back.
                getCoupon();
                dismiss();
            }
        });
    }


    /**
     * Builds one rounded drawable in the button color for whichever button the chosen panel shows,
     * loads the large image with a default fallback, then chooses the panel by ticket state first
     * and by the parsed remaining count second.
     */
    private void setViews(PostCouponInfoEntity couponEntity) {

        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(couponEntity.getYouhuiquanBtnColor());
        drawable.setCornerRadius(ROUND_RADIUS);


        HelperFactory
                .getInstance()
                .getImaghelper()
                .forceOrderLoad(couponEntity.getBigImg(), ivImage, R.drawable.biz_post_get_coupon_img_default);

        if (couponEntity.isHasTicket()) {
            dealHasTicketView(couponEntity, drawable);
        } else {
            // remainNum is a string: "3" parses to 3 and shows the coupons-left panel, while null
            // or "abc" throws, is caught, leaves surplus at 0 and shows the none-left panel.
            int surplus = 0;
            try {
                surplus = Integer.parseInt(couponEntity.getRemainNum());
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (surplus > 0) {
                dealSurPlusView(couponEntity, drawable);
            } else {
                dealNoSurplusView(drawable);
            }
        }


    }

    /**
     * 处理 优惠劵已经抢完的情况
     */
    private void dealNoSurplusView(GradientDrawable drawable) {
        layoutHaveCoupon.setVisibility(View.GONE);
        layoutHaveNoCoupon.setVisibility(View.VISIBLE);
        layoutGetCouponSuccess.setVisibility(View.GONE);

        // setBackground exists only from API 16 (Jelly Bean); older devices need
        // setBackgroundDrawable. The same check appears in the other two panel methods.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            btnGotoTelService.setBackgroundDrawable(drawable);
        } else {
            btnGotoTelService.setBackground(drawable);
        }
    }

    /**
     * 处理还有优惠劵剩余的情况
     */
    private void dealSurPlusView(PostCouponInfoEntity couponEntity, GradientDrawable drawable) {
        layoutHaveCoupon.setVisibility(View.VISIBLE);
        layoutHaveNoCoupon.setVisibility(View.GONE);
        layoutGetCouponSuccess.setVisibility(View.GONE);

        // Shows the raw remainNum string, not the parsed count.
        tvSurplus.setText(couponEntity.getRemainNum());
        tvSurplus.setTextColor(couponEntity.getYouhuiquanBtnColor());

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
            btnGetCoupon.setBackgroundDrawable(drawable);
        } else {
            btnGetCoupon.setBackground(drawable);
        }
    }

    /**
     * 处理已经拥有优惠劵的情况
     */
    private void dealHasTicketView(PostCouponInfoEntity couponEntity, GradientDrawable drawable) {
        layoutHaveCoupon.setVisibility(View.GONE);
        layoutHaveNoCoupon.setVisibility(View.GONE);
        layoutGetCouponSuccess.setVisibility(View.VISIBLE);

        PostCouponInfoEntity.TicketInfo ticketInfo = couponEntity.getTicketInfo();
        // With no ticket info the claimed panel is still made visible, but its texts, icon, colors
        // and button background keep whatever they held before.
        if (ticketInfo != null) {
            HelperFactory
                    .getInstance()
                    .getImaghelper()
                    .forceOrderLoad(ticketInfo.getTelPic(), ivIcoPhone, R.drawable.biz_post_get_coupon_icon_phone);

            tvGetCouopnSuccesHint.setText(ticketInfo.getYouhuiquanDesc());
            tvCouponMoney.setText(ticketInfo.getCutValue());
            tvCouponName.setText(ticketInfo.getYouhuiquanName());
            String func = ticketInfo.getYouhuiquanLimit();
            tvCouponDesc.setText(func);

            layoutCouponInfo.setBackgroundColor(couponEntity.getYouhuiquanColor());
            tvGetCouopnSuccesHint.setTextColor(couponEntity.getYouhuiquanBtnColor());
            tvMoneySign.setTextColor(couponEntity.getYouhuiquanBtnColor());
            tvCouponMoney.setTextColor(couponEntity.getYouhuiquanBtnColor());
            tvCouponName.setTextColor(couponEntity.getYouhuiquanBtnColor());

            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                btnGotoTelService2.setBackgroundDrawable(drawable);
            } else {
                btnGotoTelService2.setBackground(drawable);
            }
        }
    }

    /**
     * 去领取优惠劵
     */
    private void getCoupon() {
        // The loading dialog is shown before the request is queued and hidden in both callbacks.
        mFreshDialog.showLoading();
        HelperFactory.getInstance().getAPIHelper()
                .putAPI(new GetPostCouponApi(this.mCouponInfoEntity.getActivityId(), new GetPostCouponApi.GetPostCouponApiResponse() {
                    @Override
                    public void onSuccess(GetPostCouponEntity entity) {
                        mFreshDialog.hideLoading();

                        // The following show() rebuilds the views from this updated entity through
                        // setViews.
                        mCouponInfoEntity.hasTicket = "1";
                        mCouponInfoEntity.ticketInfo = entity.content;

                        CouponDialog.this.show();
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        mFreshDialog.hideLoading();
                        // On failure the dialog stays dismissed and only a long toast is shown.
                        ToastUtil.longShow("服务器好像出问题了，您可以重试一下试试");
                    }
                }));
    }

    /**
     * Used by the close button and both telephone-service buttons. It passes the clicked view and
     * fixed class and method descriptors to MobileDispatcher.monitorListener, then dismisses.
     */
    private View.OnClickListener mCloseListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            List<Object> list = new ArrayList<>();
            list.add(view);
            MobileDispatcher.monitorListener(list, "com/selvotec/biz/coupon/widget/CouponDialog$1", "onClick",
                    "onClick(Landroid/view/View;)V");
            dismiss();
        }
    };

    /**
     * setViews runs before super.show so the panel matches the entity's current state each time.
     * The shown flag is stored after the dialog is displayed, on every show including the one
     * after a successful claim.
     */
    @Override
    public void show() {
        setViews(mCouponInfoEntity);
        super.show();
        saveIsShowed();
    }

    /**
     * Returns the flag saveIsShowed stores for the current user and this activity; beyond the
     * activity id it reads no state of this dialog instance.
     */
    public boolean hasShow() {
        String key = getPreferenceKey();
        return SharedPreferencesHelper.getInstace().getBooleanValue(key);
    }

    private void saveIsShowed() {
        String key = getPreferenceKey();
        SharedPreferencesHelper.getInstace().putBooleanValue(key, true);
    }

    /**
     * Joins a fixed prefix, the user id and the activity id with no separator: user 42 and
     * activity id 7 give postCouponDlg427.
     */
    private String getPreferenceKey() {
        long userId = User.newInstance().getUserId();
        return "postCouponDlg" + String.valueOf(userId) + this.mCouponInfoEntity.getActivityId();
    }
}
