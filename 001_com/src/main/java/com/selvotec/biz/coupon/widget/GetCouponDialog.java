/*
 * A cancelable dialog on a FlowDetailActivity that shows a post's coupon offer in one of three
 * states: claimable, none left, or already claimed. From there it sends the user to claim the
 * coupon or to phone-consultation booking. The constructor inflates the layout and binds the
 * views. show() only displays the dialog when the entity is non-null, isShowCoupon() is true and
 * setViews succeeds. It then records in shared preferences, keyed by user id and activity id, that
 * the dialog was shown, and isShowed() reads that flag back. Every click dismisses the dialog. A
 * successful claim updates the entity, re-renders it and shows the dialog again in its success
 * state.
 */
package com.selvotec.biz.coupon.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
import com.selvotec.biz.telorder.TelOrderBookActivity;
import com.selvotec.biz.vip.utils.SharedPreferencesHelper;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 领取广告弹窗
 */
public class GetCouponDialog extends Dialog implements View.OnClickListener{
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
     * Used to show and remove the progress indicator, to check whether the screen is finishing
     * before re-showing, and as the context for opening the booking page.
     */
    private FlowDetailActivity activity;
    private View contentView;
    /**
     * Changed in place by setCouponInfo and by a successful claim, so a later show() renders the
     * claimed state from the same object.
     */
    private PostCouponInfoEntity couponEntity; //页面数据源

    /**
     * Fully opaque ARGB fallbacks, used when the server color string is null or cannot be parsed.
     */
    private static final int DEFAULT_BUTTON_COLOR = 0xFFFF8C28;  //默认按钮背景颜色
    private static final int DEFAULT_COUPON_BG_COLOR = 0xFFFFEABD;  //默认优惠券背景颜色

    /**
     * The views are bound here but filled only when show() calls setViews. Both the back key and
     * an outside touch cancel the dialog.
     */
    public GetCouponDialog(FlowDetailActivity activity, PostCouponInfoEntity couponEntity) {
        super(activity, R.style.FloadNormalDialogStyle);
        this.activity = activity;
        this.couponEntity = couponEntity;
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        initViews(activity);
    }

    /**
     * 设置已领取的优惠券信息
     */
    public void setCouponInfo(PostCouponInfoEntity.TicketInfo ticketInfo) {
        // With a null entity the ticket info is dropped; show() would not display anything in that
        // case anyway.
        if (couponEntity != null) {
            couponEntity.ticketInfo = ticketInfo;
        }
    }

    private void initViews(Context context) {
        contentView = View.inflate(context, R.layout.biz_dialog_get_coupon, null);
        setContentView(contentView);
        // Binds the @InjectView fields from contentView. The listener setup below dereferences
        // those fields, so it must come after this call.
        ButterKnife.inject(this, contentView);

        ivImage.setBorderRadius(10);

        btnClose.setOnClickListener(this);
        btnGetCoupon.setOnClickListener(this);
        btnGotoTelService.setOnClickListener(this);
        btnGotoTelService2.setOnClickListener(this);
    }

    /**
     * Chooses which of the three panels is visible and styles it. Returns false for a null entity,
     * or for a claimed coupon without ticketInfo, and show() then skips displaying.
     */
    private boolean setViews(PostCouponInfoEntity couponEntity) {
        if (couponEntity == null) {
            return false;
        }

        //按钮颜色
        int buttonColor = DEFAULT_BUTTON_COLOR;
        try {
            // The "#ff" prefix makes a six-digit hex string fully opaque, e.g. "3A7BD5" becomes
            // "#ff3a7bd5". A null field throws from toLowerCase, and any string parseColor rejects
            // also throws. Both are caught here, leaving the default color.
            buttonColor = Color.parseColor("#ff" + couponEntity.youhuiquanBtnColor.toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //优惠券背景色
        int couponBgColor = DEFAULT_COUPON_BG_COLOR;
        try {
            couponBgColor = Color.parseColor("#ff" + couponEntity.youhuiquanColor.toLowerCase());
        } catch (Exception e) {
            e.printStackTrace();
        }

        //背景圆角按钮
        GradientDrawable btnBgDrawable = new GradientDrawable();
        btnBgDrawable.setColor(buttonColor);
        // GradientDrawable takes the corner radius in pixels.
        btnBgDrawable.setCornerRadius(8);

        //广告图片
        HelperFactory.getInstance().getImaghelper().forceOrderLoad(couponEntity.bigImg, ivImage, R.drawable.biz_post_get_coupon_img_default);

        //优惠券领取模块
        if (couponEntity.isHasTicket()) {
            layoutHaveCoupon.setVisibility(View.GONE);
            layoutHaveNoCoupon.setVisibility(View.GONE);
            layoutGetCouponSuccess.setVisibility(View.VISIBLE);

            PostCouponInfoEntity.TicketInfo ticketInfo = couponEntity.ticketInfo;
            // The success panel has already been made visible when this returns false. show() then
            // does not display the dialog.
            if (ticketInfo == null) {
                return false;
            }

            HelperFactory.getInstance().getImaghelper().forceOrderLoad(couponEntity.ticketInfo.telPic, ivIcoPhone, R.drawable.biz_post_get_coupon_icon_phone);  //获取成功的icon

            tvGetCouopnSuccesHint.setText(String.format("恭喜您获得%s元电话咨询专享券", ticketInfo.cutValue));  //恭喜您获取...

            tvCouponMoney.setText(ticketInfo.cutValue); //优惠券面额
            tvCouponName.setText(ticketInfo.youhuiquanName); //优惠券名称
            // String concatenation turns a null limit or value into the text "null".
            tvCouponDesc.setText(ticketInfo.youhuiquanLimit + "，" + ticketInfo.youhuiquanValue);  //优惠券描述

            layoutCouponInfo.setBackgroundColor(couponBgColor);  //优惠券背景色

            tvGetCouopnSuccesHint.setTextColor(buttonColor);
            tvMoneySign.setTextColor(buttonColor);
            tvCouponMoney.setTextColor(buttonColor);
            tvCouponName.setTextColor(buttonColor);

            // setBackground exists from API 16 on; older versions need the deprecated
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                btnGotoTelService2.setBackgroundDrawable(btnBgDrawable);  //按钮背景色
            } else {
                btnGotoTelService2.setBackground(btnBgDrawable);
            }
        } else {
            int surplus = 0;
            // A null or non-numeric remainNum leaves surplus at 0, so the no-coupon panel shows.
            // For example, "3" gives 3 and the claim panel, while "abc" gives 0.
            try {
                surplus = Integer.parseInt(couponEntity.remainNum);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (surplus > 0) { //还有优惠券可以领取
                layoutHaveCoupon.setVisibility(View.VISIBLE);
                layoutHaveNoCoupon.setVisibility(View.GONE);
                layoutGetCouponSuccess.setVisibility(View.GONE);

                // Displays the raw string, not the parsed number, so "03" passes the check as 3
                // but shows as "03".
                tvSurplus.setText(couponEntity.remainNum);
                tvSurplus.setTextColor(buttonColor);  //剩余张数

                if (Build.VERSION.SDK_INT < 16) {
                    btnGetCoupon.setBackgroundDrawable(btnBgDrawable);  //按钮背景色
                } else {
                    btnGetCoupon.setBackground(btnBgDrawable);
                }
            } else {
                layoutHaveCoupon.setVisibility(View.GONE);
                layoutHaveNoCoupon.setVisibility(View.VISIBLE);
                layoutGetCouponSuccess.setVisibility(View.GONE);

                if (Build.VERSION.SDK_INT < 16) {
                    btnGotoTelService.setBackgroundDrawable(btnBgDrawable);  //按钮背景色
                } else {
                    btnGotoTelService.setBackground(btnBgDrawable);
                }
            }
        }

        return true;
    }

    /**
     * Displays only when setViews also succeeds. The shown flag is saved only after a real
     * display, so a skipped show leaves isShowed() unchanged.
     */
    @Override
    public void show() {
        //couponEntity == null 表示出错了,不显示
        //isShowCoupon() == false 表示不需要显示
        if (couponEntity != null && couponEntity.isShowCoupon() && setViews(couponEntity)) {
            super.show();
            saveIsShowed();
        }
    }

    /**
     * 是否已经显示过
     */
    public boolean isShowed() {
        // A null entity reports "shown" so callers treat it as nothing to display.
        if (couponEntity == null) {
            return true;
        } else {
            String key = getPreferenceKey();
            return SharedPreferencesHelper.getInstace().getBooleanValue(key);
        }
    }

    private void saveIsShowed() {
        String key = getPreferenceKey();
        SharedPreferencesHelper.getInstace().putBooleanValue(key, true);
    }

    /**
     * Concatenates prefix, user id and activityId, e.g. uid 42 and activityId "7" give
     * "postCouponDlg427". It needs a non-null couponEntity, which both callers guarantee.
     */
    private String getPreferenceKey() {
        long uid = User.newInstance().getUserId();
        return "postCouponDlg" + String.valueOf(uid) + couponEntity.activityId;
    }

    @Override
    public void onClick(View view) {
        // Passes the clicked view, together with this method's name and descriptor, to
        // MobileDispatcher.monitorListener before the click is handled.
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/coupon/widget/GetCouponDialog", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.btn_close:
                break;
            case R.id.btn_get_coupon:
                getCoupon();
                break;
            case R.id.btn_goto_tel_service:
            case R.id.btn_goto_tel_service2:
                gotoTelService();
                break;
            default:
                break;
        }

        // Runs for every click, including after getCoupon has only started its request. The
        // success callback reopens the dialog through show().
        dismiss();
    }

    /**
     * 领取优惠券
     */
    private void getCoupon() {
        if (couponEntity != null) {
            // Both callbacks remove the progress indicator, so it is not left on screen after
            // either outcome.
            activity.showProgress();
            HelperFactory.getInstance().getAPIHelper().putAPI(new GetPostCouponApi(couponEntity.activityId, new GetPostCouponApi.GetPostCouponApiResponse() {
                @Override
                public void onSuccess(GetPostCouponEntity entity) {
                    activity.removeProgress();

                    // Skips re-rendering when the activity is finishing, so no dialog is shown on
                    // a closing window. Setting hasTicket and storing the returned ticket makes
                    // the entity describe a claimed coupon before show() renders it.
                    if (couponEntity != null && !activity.isFinishing()) {
                        couponEntity.hasTicket = "1";
                        couponEntity.ticketInfo = entity.content;
                        setViews(couponEntity);
                        show();
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    activity.removeProgress();
                    // On failure only the server message is shown as a long toast; the dialog
                    // stays dismissed.
                    ToastUtil.longShow(msg);
                }
            }));
        }
    }

    /**
     * 去电话咨询下单页
     */
    private void gotoTelService() {
        // couponEntity is dereferenced without a check. The buttons that lead here are clickable
        // only while the dialog is shown, and show() requires a non-null entity.
        TelOrderBookActivity.startActivity(activity, couponEntity.spaceId, null, "");
    }
}
