/*
 * Shows the payment-options panel for one order and works out how much is left to pay after
 * optional coupon, haodou and account-balance deductions. init reads the order arguments, posts a
 * pay-record request and fetches haodou, coupon and balance data from the
 * userpay_gethaodouandyouhuiquaninfo API. initData copies the response into orderPayPublicParams
 * and sets the default toggles, which fixes the first showCost. Toggle clicks then recompute
 * showCost from isUseHaodou, isUseBalance and isUseCoupon and push it to the host
 * CommonPayActivity through refreshBottomShowText. Returning from the coupon picker or recharge
 * screen calls getData again, and pay turns the final state into a SelectPayEntity for
 * CommonPayLogic.
 */
package com.selvotec.biz.pay;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.account.AccountChargeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.utils.UtilLog;
import com.selvotec.biz.coupon.CouponActivity;
import com.selvotec.biz.coupon.entity.CouponEntity;
import com.selvotec.biz.haodou.entity.OrderPayPublicEntity;
import com.selvotec.biz.haodou.entity.SelectPayEntity;
import com.selvotec.biz.pay.api.PayRecordApi;
import com.selvotec.biz.pay.entity.GetHaodouAndCouponMsgResponseEntity;
import com.selvotec.libs.router.Router;
import com.selvotec.libs.utils.Str;
import com.selvotec.ptt.doctorbrand.base.util.Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class CommonPayControllerFragment extends AbsBaseFragment {

    /**
     * Request code for the recharge screen; callBackRefreshData reloads the data when a result
     * comes back with it.
     */
    public static final int RECHARGE_ACCOUNT = 8;

    /**
     * Request code for the coupon picker, matched in callBackRefreshData.
     */
    public static final int COUPON_REQUEST_CODE = 9;

    /**
     * Bundle key under which addPayPublicContent stores the whole order entity next to the four
     * scalar arguments.
     */
    public static final String ORDER_PARAMS_KEY = "orderPayPublicParams";

    /**
     * Host activity, set at the end of init. The request callbacks and the toggle handlers report
     * the payable amount and payment success through it.
     */
    public CommonPayActivity mPayActivity;

    @InjectView(R.id.tv_balance)
    TextView tvBalance;
    @InjectView(R.id.ibtn_use_balance)
    ImageButton ibtnUseBalance;
    @InjectView(R.id.tv_haodou)
    TextView tvHaoDou;
    @InjectView(R.id.rl_haodou)
    RelativeLayout rlHaoDou;
    @InjectView(R.id.rl_balance)
    RelativeLayout rlBalance;

    @InjectView(R.id.layout_yb)
    RelativeLayout layoutYiBao;

    private String orderId;
    private String orderType;
    private String className;
    /**
     * Order total read from the arguments; initData also subtracts the social-security amount from
     * it for the displayed net price.
     */
    private double orderPrice;

    @InjectView(R.id.ibtn_use_haodou)
    ImageButton ibtnUseHaodou;

    @InjectView(R.id.tv_haodou_tip)
    TextView tvHaoDouTip;

    @InjectView(R.id.tv_balance_tip)
    TextView tvBalanceTip;

    ///是否使用好豆 默认不适用
    private boolean isUseHaodou = false;
    ///是否使用余额
    private boolean isUseBalance;

    @InjectView(R.id.ll_fragment_body)
    LinearLayout llFragmentBody;

    /**
     * Amount still to pay after the chosen deductions, rounded to two decimals and never below
     * zero. initData sets it through getFinalCost, each toggle then recomputes it, and
     * getSelectEntity sends it as the cash amount.
     */
    private double showCost = 0d;
    /**
     * Id of the applied coupon, set only by initCouponData when the response carries one;
     * getSelectEntity sends "0" while it is empty.
     */
    private String youHuiQuanId = null;
    /**
     * Coupon value in money. It stays -1 until initCouponData applies a coupon, and the
     * calculations read it only in branches where isUseCoupon is true.
     */
    private double youHuiQuanCount = -1;
    //判断是否使用优惠券
    private boolean isUseCoupon = false;
    //是否支持充值
    private boolean isShowBank;

    @InjectView(R.id.rl_coupon)
    RelativeLayout rlCoupon;

    @InjectView(R.id.tv_coupon_text)
    TextView tvCouponText;

    @InjectView(R.id.tv_coupon_use_tag)
    TextView tvCouponUseTag;

    @InjectView(R.id.tv_coupon_use_enter)
    TextView tvCouponUseEnter;

    ///只使用优惠券和红包支付，余额，好豆等都不能使用
    private boolean isCouponPayAll = false;

    //判断是否默认使用好豆
    private boolean isOpenDefaultHaoDou = true;

    /**
     * Working copy of the order and its deduction data, built in init and filled by initData.
     * Every cost calculation reads it, and the request parameters take their couponId from it.
     */
    private OrderPayPublicEntity orderPayPublicParams;

    @InjectView(R.id.tv_goto_look)
    TextView tv_goto_look;

    @InjectView(R.id.recharge)
    TextView tvRecharge;

    @InjectView(R.id.tv_price_yb_value)
    TextView tvPriceYbValue;

    @InjectView(R.id.tv_price_balance_value)
    TextView tvBalanceValue;
    @InjectView(R.id.tv_hint_warm)
    TextView tv_hint_warm;


    private View contentView;

    @Override
    protected int getContentLayout() {
        return R.layout.pha_common_public_pay;
    }

    /**
     * Injection must run first because the following lines touch rlCoupon. orderPayPublicParams
     * must exist before getData, whose request parameters read its coupon id.
     */
    @Override
    protected void init(Bundle savedInstanceState, View container) {
        ButterKnife.inject(this, container);
        contentView = container;
        // The coupon row starts unclickable; initCouponData enables it only when the response says
        // a coupon may be chosen.
        rlCoupon.setEnabled(false);
        // Arguments come from newInstance or addPayPublicContent; a missing orderPrice reads as 0.0.
        orderPrice = getArguments().getDouble("orderPrice");
        orderId = getArguments().getString("orderId");
        orderType = getArguments().getString("orderType");
        className = getArguments().getString("className");

        orderPayPublicParams = new OrderPayPublicEntity();
        orderPayPublicParams.setOrderId(orderId);
        orderPayPublicParams.setOrderType(orderType);
        orderPayPublicParams.setOrderTotalCost(orderPrice);
        orderPayPublicParams.setClassName(className);

        getPayRecordApi();

        getData();
        // The cast requires the host to be a CommonPayActivity. The request callbacks use this
        // field, which is assigned only after the request has been handed to the API helper.
        mPayActivity = (CommonPayActivity) getActivity();
    }

    /**
     * Without a network connection only a toast is shown and the panel keeps its current state.
     * Otherwise a request keyed by user, order and couponId goes to the API helper. On success a
     * free order ends payment at once; any other order shows the body and has initData recompute
     * everything.
     */
    private void getData() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
        } else {
            BaseAPI api = new BaseAPI(
                    new AbsAPIRequest() {
                        @Override
                        public String getApi() {
                            return "userpay_gethaodouandyouhuiquaninfo";
                        }

                        @Override
                        public Map<String, String> getParams() {
                            Map<String, String> params = new HashMap<>();
                            params.put("userId", "" + User.newInstance().getUserId());
                            params.put("orderId", orderId);
                            params.put("orderType", orderType);
                            params.put("className", className);
                            // Sending the coupon id lets the server price the order with the
                            // coupon the user picked. On the first load it is whatever the entity
                            // holds before initData runs.
                            params.put("couponId", orderPayPublicParams.getYouHuiQuanId());
                            return params;
                        }
                    },
                    new AbsAPIResponse<GetHaodouAndCouponMsgResponseEntity>() {

                        @Override
                        public void onSuccess(GetHaodouAndCouponMsgResponseEntity responseData) {
                            //如果需要支付的钱数是0，直接支付成功，跳出该逻辑
                            if (responseData.content != null && responseData.content.isFree()) {
                                mPayActivity.onPaySuccess();
                                return;
                            }
                            // llFragmentBody is null once ButterKnife.reset has run, so a response
                            // arriving after the view is destroyed is dropped here.
                            if (llFragmentBody == null || responseData.content == null) {
                                return;
                            }
                            llFragmentBody.setVisibility(View.VISIBLE);
                            initData(responseData);
                            mPayActivity.isGetBottomData = true;
                        }

                        @Override
                        public Class<GetHaodouAndCouponMsgResponseEntity> getClazz() {
                            return GetHaodouAndCouponMsgResponseEntity.class;
                        }

                        @Override
                        public void onError(int errorCode, String msg) {
                            // Hides the body so no stale amounts stay visible after a failed load.
                            if (llFragmentBody != null) {
                                llFragmentBody.setVisibility(View.GONE);
                            }
                            ToastUtil.longShow(msg);
                            ///该错误码为订单已经支付
                            if (310016 == errorCode) {
                                mPayActivity.onPaySuccess();
                            }
                        }
                    });
            HelperFactory.getInstance().getAPIHelper().putAPI(api);
        }
    }

    /**
     * Posts a PayRecordApi request for this order with the common-pay page type, using the fields
     * init has just read.
     */
    public void getPayRecordApi() {
        HelperFactory.getInstance().getAPIHelper().putNewAPI(
                new PayRecordApi(CommonPayControllerFragment.this,
                        PayRecordApi.PAGE_TYPE_COMMON_PAY_ACTIVITY, orderId, className, orderType));
    }


    private void setParentLayoutHeight() {
    }

    /**
     * Precondition: entity.content is non-null, as checked by onSuccess. Order matters: the params
     * are filled first, initCouponData sets isUseCoupon and youHuiQuanCount before getFinalCost
     * reads them, and isCouponPayAll must be known before the haodou and balance toggles are set.
     */
    private void initData(GetHaodouAndCouponMsgResponseEntity entity) {
        orderPayPublicParams.setCanUseHaoDou("1".equals(entity.content.haoDouValid));
        orderPayPublicParams.setHaoDouContent(entity.content.orderHaoDouContent);
        // Rounds the haodou cash value to two decimals through a format-and-parse round trip; for
        // example, 3.456 becomes 3.46.
        orderPayPublicParams.setHaoDouMoney(Double.valueOf(doubleTrans(Str.toDouble(entity.content.orderHaoDouCash))));
        orderPayPublicParams.setCanUseHaoDouNum(Str.toInt(entity.content.orderHaoDou));
        orderPayPublicParams.setIsOpenDefaultHaoDou(entity.content.isDefaultOpenHaoDou());
        orderPayPublicParams.setCouponNotice(entity.content.couponContent);
        orderPayPublicParams.setYouHuiQuanToMoney(entity.content.couponToMoney);

        orderPayPublicParams.setIsCanUseCoupon("1".equalsIgnoreCase(entity.content.discountValid));
        orderPayPublicParams.setIsHasUseCoupon("1".equalsIgnoreCase(entity.content.useDiscount));
        orderPayPublicParams.setYouHuiQuanTitle(entity.content.couponTitle);
        orderPayPublicParams.setYouHuiQuanId(entity.content.couponId);
        orderPayPublicParams.setYouHuiQuanToMoney(entity.content.couponToMoney);

        orderPayPublicParams.setUserBalane(Str.toDouble(entity.content.balance));
        orderPayPublicParams.setOrderTotalCost(orderPrice);

        // 加上了医保
        orderPayPublicParams.setSocialSecurityAmount(com.selvotec.android.base.utils.Str.toDouble(entity.content.socialSecurityAmount));

        isOpenDefaultHaoDou = orderPayPublicParams.isOpenDefaultHaoDou();
        isShowBank = entity.content.isShowBank();
        initCouponData();

        tvBalance.setText("￥".concat(doubleTrans(orderPayPublicParams.getUserBalane())));
        tvHaoDou.setText(haodouNumber());

        // getFinalCost deducts the whole balance and, when isOpenDefaultHaoDou is set, the haodou
        // money. The recharge link's visibility follows this first figure.
        showCost = getFinalCost();
        setRechargeVisible(showCost);
        isCouponPayAll = isCouponPayAll();
        //有好豆数大于0 并且不满足优惠券抵扣全部支付
        if (orderPayPublicParams.getCanUseHaoDouNum() > 0 && !isCouponPayAll) {
            ibtnUseHaodou.setEnabled(true);
            if (isOpenDefaultHaoDou) {
                openUseHaoDou();
            } else {
                closeUseHaoDou();
            }
        } else {
            ibtnUseHaodou.setEnabled(false);
            closeUseHaoDou();
        }
        //使用好豆币是否可以使用 为false时 隐藏好豆币使用布局
        if (!orderPayPublicParams.isCanUseHaoDou()) {
            rlHaoDou.setVisibility(View.GONE);
            isUseHaodou = false;
        }

        //符合条件的时候开启使用余额
        if (!(orderPayPublicParams.getUserBalane() < 0.001)
                && !isCouponPayAll
                && !isHaoDouAndCouponPayAll()) {
            // Reached when the balance is at least 0.001 and neither the coupon alone nor the
            // coupon plus haodou covers the order. For example, need-pay 100, coupon 30, haodou 20
            // and balance 10 turn the balance on. openUserBalance's tip uses the haodou flag set
            // above.
            openUserBalance();
            ibtnUseBalance.setEnabled(true);
        } else {
            ibtnUseBalance.setEnabled(false);
            closeUserBalance();
        }

        // When social security is shown, the row lists that amount and the net price, orderPrice
        // minus it; for example, 200 and 50 give ¥150.00.
        if ("1".equals(entity.content.isShowSocialSecurityAmount)) {
            layoutYiBao.setVisibility(View.VISIBLE);
            tvPriceYbValue.setText("¥" + entity.content.socialSecurityAmount);

            double subtractedAmount = orderPrice - com.selvotec.android.base.utils.Str.toDouble(entity.content.socialSecurityAmount);
            String tempPrice = doubleTrans(subtractedAmount);
            tvBalanceValue.setText("¥" + tempPrice);

        } else {
            layoutYiBao.setVisibility(View.GONE);
        }

        // 显示底部提示信息
        if (entity.content != null && StringUtils.isNotBlank(entity.content.bottomDesc)) {
            tv_hint_warm.setText(entity.content.bottomDesc);
            tv_hint_warm.setVisibility(View.VISIBLE);
        } else {
            tv_hint_warm.setVisibility(View.GONE);
        }

        // 显示立即查看BUTTON信息
        if (entity.content != null && StringUtils.isNotBlank(entity.content.bottomLink)) {
            // The link row appears only when bottomLink is set and is labelled with termDesc. Its
            // click routes to bottomLink through Router, but only while the fragment is still
            // attached.
            tv_goto_look.setText(entity.content.termDesc);
            tv_goto_look.setVisibility(View.VISIBLE);

            tv_goto_look.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> list = new ArrayList<>();
                    list.add(v);
                    // Reports the click to MobileDispatcher with this listener's signature before
                    // navigating.
                    MobileDispatcher.monitorListener(list, "com/selvotec/biz/pay/CommonPayControllerFragment$3", "onClick",
                            "onClick(Landroid/view/View;)V");
                    if (getActivity() != null) {
                        Router.go(getActivity(), null, entity.content.bottomLink, -1);
                    }
                }
            });


        } else {
            tv_goto_look.setVisibility(View.GONE);
        }

        // Sends the host the initial payable amount and whether the balance is on.
        mPayActivity.refreshBottomShowText(showCost, isUseBalance);
        // FRAGMENT_STATUS_SUCCESS is passed as the fragment status once data is shown.
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    /**
     * 好豆币的数量
     *
     * @return
     */
    private String haodouNumber() {
        // For example, 120 available haodou gives the label "120可用".
        int number = orderPayPublicParams.getCanUseHaoDouNum();
        String res = String.valueOf(number).concat("可用");
        return res;
    }

    /**
     * 大于5000时显示充值
     */
    private void setRechargeVisible(double cost) {
        // Only amounts strictly above 5000 show the link, so 5000 itself hides it. INVISIBLE
        // rather than GONE keeps the link's space in the layout.
        if (cost > 5000) {
            tvRecharge.setVisibility(View.VISIBLE);
        } else {
            tvRecharge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * True when a coupon value is present and it covers the need-pay amount alone, or together
     * with the haodou money when isOpenDefaultHaoDou is set. For example, need-pay 80, coupon 50
     * and haodou 30 with default haodou give true. The coupon money string must parse as a number.
     */
    private boolean isHaoDouAndCouponPayAll() {
        boolean flag = false;
        if (!TextUtils.isEmpty(orderPayPublicParams.getYouHuiQuanToMoney())) {
            if (isOpenDefaultHaoDou) {
                if ((orderPayPublicParams.getOrderNeedPay() <=
                        Double.valueOf(orderPayPublicParams.getYouHuiQuanToMoney()) +
                                orderPayPublicParams.getHaoDouMoney())) {
                    return true;
                }
            } else {
                if (orderPayPublicParams.getOrderNeedPay() <=
                        Double.valueOf(orderPayPublicParams.getYouHuiQuanToMoney())) {
                    return true;
                }
            }
        }
        return flag;
    }

    /**
     * 只有优惠券能全额支付
     *
     * @return
     */
    private boolean isCouponPayAll() {
        // A missing or empty coupon value counts as not covering the order. For example, need-pay
        // 30 and coupon "50" give true.
        if (orderPayPublicParams == null) {
            return false;
        } else {
            if (!TextUtils.isEmpty(orderPayPublicParams.getYouHuiQuanToMoney())) {
                if (orderPayPublicParams.getOrderNeedPay() <= Double.valueOf(orderPayPublicParams.getYouHuiQuanToMoney())) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * Hides the coupon row when coupons are not allowed. Otherwise the row is clickable only if
     * isHasUseCoupon is set. The tag then shows either the applied coupon's title with its value,
     * such as "- ￥20.00", or the server's notice text.
     */
    private void initCouponData() {
        if (!orderPayPublicParams.isCanUseCoupon()) {
            rlCoupon.setVisibility(View.GONE);
            return;
        }
        if (orderPayPublicParams.isHasUseCoupon()) {
            rlCoupon.setEnabled(true);
        } else {
            rlCoupon.setEnabled(false);
        }
        //无可用优惠券
        if ("无可用".equalsIgnoreCase(orderPayPublicParams.getCouponNotice())) {
            tvCouponUseTag.setVisibility(View.VISIBLE);
            tvCouponUseTag.setTextColor(0xFF646464);
            // 不可用布局！！
        } else {
            tvCouponUseTag.setVisibility(View.VISIBLE);
        }
        //使用优惠券情况
        if (!TextUtils.isEmpty(orderPayPublicParams.getYouHuiQuanId()) &&
                !"0".equalsIgnoreCase(orderPayPublicParams.getYouHuiQuanId())) {
            // An id of "0" is treated like no coupon and falls to the notice branch.
            tvCouponUseTag.setVisibility(View.VISIBLE);
            tvCouponUseTag.setText(orderPayPublicParams.getYouHuiQuanTitle());

            tvCouponUseEnter.setTextColor(Color.parseColor("#FF8C28"));
            youHuiQuanCount = Double.valueOf(orderPayPublicParams.getYouHuiQuanToMoney());
            tvCouponUseEnter.setText("- ￥" + doubleTrans(youHuiQuanCount));
            // Stores the coupon value rounded to two decimals, so later subtractions match the
            // displayed figure.
            youHuiQuanCount = Double.valueOf(doubleTrans(Double.valueOf(orderPayPublicParams.getYouHuiQuanToMoney())));
            // From here on, the cost calculations and the balance tip subtract youHuiQuanCount.
            isUseCoupon = true;
            youHuiQuanId = orderPayPublicParams.getYouHuiQuanId();
        } else {
            if (tvCouponUseTag.getVisibility() == View.VISIBLE) {
                tvCouponUseTag.setText(orderPayPublicParams.getCouponNotice());
            }
        }
    }

    /**
     * The flag is set before the tip is built. The tip then shows how much balance will be spent
     * under the current haodou and coupon choices.
     */
    private void openUserBalance() {
        ibtnUseBalance.setSelected(true);
        isUseBalance = true;
        tvBalanceTip.setText(getBalanceTip(isUseHaodou, isUseCoupon));
    }

    private void closeUserBalance() {
        ibtnUseBalance.setSelected(false);
        isUseBalance = false;
        tvBalanceTip.setText("");
    }

    /**
     * Only marks haodou as used and shows its description; the caller recomputes showCost.
     */
    private void openUseHaoDou() {
        //起一个展示好豆的作用
        tvHaoDouTip.setText(orderPayPublicParams.getHaoDouContent());
        isUseHaodou = true;
        ibtnUseHaodou.setSelected(true);
    }

    private void closeUseHaoDou() {
        isUseHaodou = false;
        ibtnUseHaodou.setSelected(false);
        tvHaoDouTip.setText("");
    }

    /**
     * 计算本次要花的钱
     *
     * @return 要花的最终的钱
     */
    private double getFinalCost() {
        // Subtracts from the need-pay amount the full balance, plus the haodou money when
        // isOpenDefaultHaoDou is set and the coupon money when isUseCoupon is set. For example,
        // 100 minus 30 balance minus 10 haodou gives 60.00. Anything under 0.001 becomes 0.
        double finalCost;
        if (!isUseCoupon) {
            if (isOpenDefaultHaoDou) {
                //订单费用减去使用的余额 再减去使用的好豆
                finalCost = orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getUserBalane() - orderPayPublicParams.getHaoDouMoney();
            } else {
                finalCost = orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getUserBalane();
            }
        } else {
            if (isOpenDefaultHaoDou) {
                finalCost = orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getUserBalane() - orderPayPublicParams.getHaoDouMoney()
                        - Double.valueOf(orderPayPublicParams.getYouHuiQuanToMoney());
            } else {
                finalCost = orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getUserBalane() - Double.valueOf(orderPayPublicParams.getYouHuiQuanToMoney());
            }
        }
        //如果最终费用小于0，则将本次花费置为0
        UtilLog.e("bx", "finalCost=============" + finalCost);
        return finalCost < 0.001 ? 0d : Double.valueOf(doubleTrans(finalCost));
    }

    /**
     * Current payable amount after deductions, as last computed.
     */
    public double getShowCast() {
        return showCost;
    }

    /**
     * The view injector routes clicks on the two toggles and the recharge link here. The handler
     * returns early when Utils.isFastClick reports a quick repeat.
     */
    @OnClick({R.id.ibtn_use_balance,
            R.id.ibtn_use_haodou,
            R.id.recharge})
    public void onClick(View v) {
        if (Utils.isFastClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.ibtn_use_balance:
                handleUseBanlance();
                break;
            case R.id.ibtn_use_haodou:
                handleUseHaoDou();
                break;
            case R.id.recharge:
                startRecharge();
                break;
            default:
                break;
        }
    }

    /**
     * 进入余额充值界面
     */
    private void startRecharge() {
        // The recharge screen is started from the host activity with RECHARGE_ACCOUNT, and a
        // showHint extra is added.
        Intent intent = new Intent(mPayActivity, AccountChargeActivity.class);
        //提示充值金额
        intent.putExtra("showHint", "showHint");
        mPayActivity.startActivityForResult(intent, RECHARGE_ACCOUNT);
    }

    /**
     * Opens the coupon picker for this order with COUPON_REQUEST_CODE; the chosen coupon comes
     * back through couponRefreshData.
     */
    @OnClick({R.id.rl_coupon})
    public void onClickRlCoupon(View v) {
        if (Utils.isFastClick()) {
            return;
        }
        if (getActivity() != null) {
            CouponActivity.starActivityForResult(getActivity(), "选择优惠券",
                    COUPON_REQUEST_CODE, orderPayPublicParams.getOrderId(),
                    orderPayPublicParams.getOrderType(), orderPayPublicParams.getClassName());
        }
    }


    /**
     * 处理使用了余额 ~~~ 不管是关闭还是开启
     */
    private void handleUseBanlance() {
        // Toggles balance use and recomputes showCost from the deductions still chosen. Turning it
        // off removes the balance from the sum; for example, need-pay 100, haodou 10 and coupon 20
        // give 70.00. Turning it on also subtracts the balance and clamps anything below 0.01 to
        // 0.
        if (isUseBalance) {
            //关闭余额
            closeUserBalance();
            double temp;
            if (isUseHaodou) {
                if (isUseCoupon) {
                    temp = subTwos(orderPayPublicParams.getOrderNeedPay()
                            , orderPayPublicParams.getHaoDouMoney()
                            , youHuiQuanCount);
                } else {
                    temp = subOne(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getHaoDouMoney());
                }
                showCost = temp;
            } else {
                if (isUseCoupon) {
                    temp = subOne(orderPayPublicParams.getOrderNeedPay(), youHuiQuanCount);
                } else {
                    temp = orderPayPublicParams.getOrderNeedPay();
                }
                showCost = temp;
            }
        } else {
            //打开余额
            openUserBalance();
            double temp;
            if (isUseHaodou) {
                if (isUseCoupon) {
                    // subs stops at the first deduction that would reach zero and returns 0. For
                    // example, 100 with 30, 50 and 40 gives 0, since 20 minus 40 is not positive.
                    temp = subs(orderPayPublicParams.getOrderNeedPay(),
                            orderPayPublicParams.getUserBalane(),
                            orderPayPublicParams.getHaoDouMoney(),
                            youHuiQuanCount);
                } else {
                    temp = subTwos(orderPayPublicParams.getOrderNeedPay()
                            , orderPayPublicParams.getUserBalane()
                            , orderPayPublicParams.getHaoDouMoney());
                }
                if (temp < 0.01) {
                    temp = 0d;
                }
                showCost = temp;
            } else {
                if (isUseCoupon) {
                    temp = subTwos(orderPayPublicParams.getOrderNeedPay(),
                            orderPayPublicParams.getUserBalane(),
                            youHuiQuanCount);
                } else {
                    temp = subOne(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane());
                }
                if (temp < 0.01) {
                    temp = 0d;
                }
                showCost = temp;
            }
        }
        // The host's bottom text and the recharge link are refreshed from the new showCost.
        setParentLayoutHeight();
        mPayActivity.refreshBottomShowText(showCost, isUseBalance);
        setRechargeVisible(showCost);
    }

    /*
     * 处理使用优惠券
     */
    private void handleUseCoupon() {
        // Marks the coupon as used and recomputes showCost: it subtracts the coupon, then haodou
        // and balance when they are on, clamping each step at zero. It updates the balance tip and
        // the recharge link but not the host's bottom text.
        isUseCoupon = true;

        showCost = subOne(orderPayPublicParams.getOrderNeedPay(), youHuiQuanCount);

        if (isUseHaodou) {
            showCost = subOne(showCost, orderPayPublicParams.getHaoDouMoney());
        }
        if (isUseBalance) {
            showCost = subOne(showCost, orderPayPublicParams.getUserBalane());
        }
        tvBalanceTip.setText(getBalanceTip(isUseHaodou, isUseCoupon));


        setParentLayoutHeight();
        setRechargeVisible(showCost);
    }


    /**
     * Applies two deductions with no clamping between them; for example, 100 minus 30 minus 50
     * gives 20.00, and a result under 0.001 becomes 0.
     */
    private double subTwos(double total, double sub1, double sub2) {
        double finalCost = total - sub1 - sub2;
        return finalCost < 0.001 ? 0d : Double.valueOf(doubleTrans(finalCost));
    }

    /**
     * Subtracts the deductions in order. The in-loop check returns 0 as soon as a step would reach
     * zero or below, so no later deduction is applied to a negative amount.
     */
    public double subs(double total, double... subchids) {
        double result = 0d;
        for (int i = 0; i < subchids.length; i++) {
            //如果被减数减去减数小于0，则直接返回0
            if (total - subchids[i] <= 0) return result;
            total = total - subchids[i];
        }
        return total < 0.001 ? 0d : Double.valueOf(doubleTrans(total));
    }

    /**
     * For example, 20 minus 30 gives 0, and subOne(100, 29.996) gives 70.0 after rounding.
     */
    private double subOne(double total, double sub1) {
        double finalCost = total - sub1;
        return finalCost < 0.001 ? 0d : Double.valueOf(doubleTrans(finalCost));
    }

    /**
     * Formats an amount as ￥ followed by two decimals.
     */
    private String getNeedPayStr(double cost) {
        return "￥" + doubleTrans(cost);
    }

    /**
     * 处理使用好豆币 关闭、开启
     */
    private void handleUseHaoDou() {
        // Toggles haodou. The flag changes first, so the balance tip below is built with the new
        // choice. Each branch subtracts whatever balance and coupon are still on and clamps values
        // below 0.01 to 0.
        if (isUseHaodou) {//如果当前正在使用，则关闭
            closeUseHaoDou();
            double temp;
            if (isUseBalance) {
                if (!isUseCoupon) {
                    if (subOne(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane()) < 0.01) {
                        temp = 0d;
                    } else {
                        temp = subOne(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane());
                    }
                } else {
                    if (subOne(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane()) < 0.01) {
                        temp = 0d;
                    } else {
                        temp = subs(orderPayPublicParams.getOrderNeedPay(),
                                orderPayPublicParams.getUserBalane(),
                                youHuiQuanCount) < 0.01 ? 0d : subs(orderPayPublicParams.getOrderNeedPay(),
                                orderPayPublicParams.getUserBalane(),
                                youHuiQuanCount);
                    }
                }
                tvBalanceTip.setText(getBalanceTip(isUseHaodou, isUseCoupon));
            } else {
                if (!isUseCoupon) {
                    temp = orderPayPublicParams.getOrderNeedPay();
                } else {
                    temp = subOne(orderPayPublicParams.getOrderNeedPay(),
                            youHuiQuanCount);
                }
            }
            showCost = temp;
            // Closing haodou raises the amount, so the balance switch is re-enabled when something
            // is left to pay and a balance exists; this branch never disables it.
            if (showCost < 0.001) {
            } else if (orderPayPublicParams.getUserBalane() > 0.001) {//能够使用余额
                ibtnUseBalance.setEnabled(true);
            }

            if (getActivity() != null) {
                // Reports the haodou-off click to Umeng while the fragment is attached.
                UmengUtil.umengClick(getActivity(), "haodou_close_click");
            }
        } else {
            openUseHaoDou();
            double temp;
            if (isUseBalance) {
                if (!isUseCoupon) {
                    temp = subTwos(orderPayPublicParams.getOrderNeedPay(),
                            orderPayPublicParams.getUserBalane(),
                            orderPayPublicParams.getHaoDouMoney());
                } else {
                    temp = subs(orderPayPublicParams.getOrderNeedPay(),
                            orderPayPublicParams.getUserBalane(),
                            orderPayPublicParams.getHaoDouMoney(),
                            youHuiQuanCount);
                }
                if (temp < 0.01) {
                    temp = 0d;
                }
                showCost = temp;
                tvBalanceTip.setText(getBalanceTip(isUseHaodou, isUseCoupon));
            } else {
                if (!isUseCoupon) {
                    temp = subOne(orderPayPublicParams.getOrderNeedPay(),
                            orderPayPublicParams.getHaoDouMoney());
                } else {
                    temp = subTwos(orderPayPublicParams.getOrderNeedPay(),
                            orderPayPublicParams.getHaoDouMoney(),
                            youHuiQuanCount);
                }
                if (temp < 0.01) {
                    temp = 0d;
                }
                showCost = temp;
            }
            // After haodou is switched on, an unused balance is offered again only while something
            // remains to pay.
            if (showCost > 0.001 && orderPayPublicParams.getUserBalane() > 0.001 && !isUseBalance) {//能够使用余额
                ibtnUseBalance.setEnabled(true);
            }
            // If haodou plus coupon now cover the order, the balance would spend nothing, so it is
            // switched off and disabled. For example, need-pay 100, haodou 60 and coupon 40 give a
            // balance share of 0.
            if (isUseBalance) {
                if (getUseBalance() < 0.01) {//当全部用余额和好豆支付时，关闭余额使用
                    closeUserBalance();
                    ibtnUseBalance.setEnabled(false);
                }
            }

        }
        setParentLayoutHeight();
        mPayActivity.refreshBottomShowText(showCost, isUseBalance);
        setRechargeVisible(showCost);
        UtilLog.e("bx", showCost + "======showCost");
    }


    /**
     * Returns the balance to spend as "-￥" text: what the selected deductions leave unpaid, capped
     * at the user's balance. For example, with haodou on and no coupon, need-pay 100, haodou 10
     * and balance 50 give "-￥50.00", since 90 exceeds 50.
     */
    private String getBalanceTip(boolean isUseHaodou, boolean isUseCoupon) {
        if (orderPayPublicParams == null) {
            return "";
        }
        //选择使用好豆，没有优惠券
        if (isUseHaodou && !isUseCoupon) {
            if (orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() <= orderPayPublicParams.getUserBalane()) {
                return "-￥" + doubleTrans(orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney());
            } else {
                return "-￥" + doubleTrans(orderPayPublicParams.getUserBalane());
            }
        }
        //选择使用好豆，有优惠券
        else if (isUseHaodou && isUseCoupon) {
            if (orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() <= youHuiQuanCount) {  //全部有好豆、优惠券支付
                return "-￥" + doubleTrans(0);
            } else {// 没有全部有好豆、优惠券支付
                if (orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() - youHuiQuanCount <= orderPayPublicParams.getUserBalane()) {
                    return "-￥" + doubleTrans(orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() - youHuiQuanCount);
                } else {
                    return "-￥" + doubleTrans(orderPayPublicParams.getUserBalane());
                }
            }
            //不选择好豆，选择优惠券
        } else if (!isUseHaodou && isUseCoupon) {
            // With only a coupon, a balance that covers the whole need-pay shows need-pay minus
            // the coupon. For example, need-pay 100, coupon 20 and balance 150 give "-￥80.00".
            if (orderPayPublicParams.getOrderNeedPay() <= youHuiQuanCount) { // 全部有优惠券支付
                return "-￥" + doubleTrans(0);
            } else {   // 没有全部有优惠券支付
                if (orderPayPublicParams.getOrderNeedPay() <= orderPayPublicParams.getUserBalane()) {
                    return "-￥" + doubleTrans(orderPayPublicParams.getOrderNeedPay() - youHuiQuanCount);
                } else {
                    if (orderPayPublicParams.getOrderNeedPay() <= orderPayPublicParams.getUserBalane() + youHuiQuanCount) {
                        return "-￥" + doubleTrans(orderPayPublicParams.getOrderNeedPay() - youHuiQuanCount);
                    } else {
                        return "-￥" + doubleTrans(orderPayPublicParams.getUserBalane());
                    }
                }
            }
            //没选择任何
        } else if (!isUseHaodou && !isUseCoupon) {
            if (orderPayPublicParams.getOrderNeedPay() <= orderPayPublicParams.getUserBalane()) {
                return "-￥" + doubleTrans(orderPayPublicParams.getOrderNeedPay());
            } else {
                return "-￥" + doubleTrans(orderPayPublicParams.getUserBalane());
            }
        }
        return "";
    }

    /**
     * Computes the balance share as a number, like getBalanceTip: the remainder after haodou and
     * coupon, capped at the balance, or 0 when those two already cover need-pay. For example, no
     * haodou, coupon 20, need-pay 100 and balance 50 give 50.
     */
    private double getUseBalance() {
        double tempUseBalance = 0;
        if (orderPayPublicParams == null) return tempUseBalance;
        if (isUseHaodou) {     //使用好豆
            if (isUseCoupon) {  //使用优惠券
                //充足优惠券、好豆、余额
                if (youHuiQuanCount + orderPayPublicParams.getHaoDouMoney() >= orderPayPublicParams.getOrderNeedPay()) {
                    tempUseBalance = 0;
                    //不全部充足
                } else {
                    tempUseBalance = orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() - youHuiQuanCount <= orderPayPublicParams.getUserBalane() ? orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() - youHuiQuanCount : orderPayPublicParams.getUserBalane();
                }
            } else {    //没有优惠券
                //充足好豆、余额
                tempUseBalance = orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() <= orderPayPublicParams.getUserBalane() ? orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() : orderPayPublicParams.getUserBalane();
            }
        } else {   //不使用好豆
            if (isUseCoupon) {  //使用优惠券
                //充足优惠券和余额
                if (youHuiQuanCount >= orderPayPublicParams.getOrderNeedPay()) {
                    tempUseBalance = 0d;
                } else {
                    tempUseBalance = orderPayPublicParams.getOrderNeedPay() - youHuiQuanCount <= orderPayPublicParams.getUserBalane() ? orderPayPublicParams.getOrderNeedPay() - youHuiQuanCount : orderPayPublicParams.getUserBalane();
                }
            } else {   //没有优惠券
                tempUseBalance = orderPayPublicParams.getOrderNeedPay() <= orderPayPublicParams.getUserBalane() ? orderPayPublicParams.getOrderNeedPay() : orderPayPublicParams.getUserBalane();
            }
        }
        return tempUseBalance;
    }

    /**
     * Passes results delivered to this fragment on to callBackRefreshData.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callBackRefreshData(requestCode, resultCode, data);
    }

    /**
     * 跳转回来刷新数据
     */
    private void callBackRefreshData(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case RECHARGE_ACCOUNT: //处理from 充值回来
                // Any result other than Activity.RESULT_CANCELED, which is 0, reloads the
                // balances.
                if (0 != resultCode) {
                    getData();
                }
                break;
            case COUPON_REQUEST_CODE:
                couponRefreshData(resultCode, data);
                break;
        }
    }

    /**
     * Only RESULT_OK with a coupon extra applies. The new id is stored so the next getData request
     * prices the order with it, and initData then reads the coupon back from the response.
     */
    private void couponRefreshData(int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            CouponEntity coupon = data.getParcelableExtra("coupon");
            if (coupon != null) {
                orderPayPublicParams.setYouHuiQuanId(coupon.youHuiQuanId);
                getData();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the injected views, so late request callbacks find llFragmentBody null and stop.
        ButterKnife.reset(this);
    }

    /**
     * Turns the current toggles into the payment request. Cash is showCost; the balance is
     * getUseBalance's share when the balance is on; haodou is the full usable count when on; and
     * the coupon id is "0" when none was applied. Returns null with a toast when the params were
     * never built.
     */
    public SelectPayEntity getSelectEntity() {
        if (orderPayPublicParams == null) {
            ToastUtil.longShow("参数初始化失败，稍后再试");
            return null;
        }

        SelectPayEntity selectPayEntity = new SelectPayEntity();
        selectPayEntity.setOrderId(orderId);
        selectPayEntity.setOrderType(orderType);
        selectPayEntity.setRemoteClassName(className);

        selectPayEntity.setCash(Double.valueOf(doubleTrans(showCost)));

        double tempUseBalance = getUseBalance();

        // When the balance toggle is off and the formatted share is non-empty, the balance is sent
        // as 0 even if a share could be computed.
        if (!isUseBalance && !TextUtils.isEmpty(doubleTrans(tempUseBalance))) {
            selectPayEntity.setBalance(0d);
        } else {
            selectPayEntity.setBalance(Double.valueOf(doubleTrans(tempUseBalance)));
        }

        if (isUseHaodou) {
            selectPayEntity.setOrderHaoDou(orderPayPublicParams.getCanUseHaoDouNum());
        } else {
            selectPayEntity.setOrderHaoDou(0);
        }
        if (TextUtils.isEmpty(youHuiQuanId)) {
            selectPayEntity.setYouHuiQuanId("0");
        } else {
            selectPayEntity.setYouHuiQuanId(youHuiQuanId);
        }
        UtilLog.e("bx", selectPayEntity.toString());
        return selectPayEntity;
    }

    private void setIvSelected(ImageView iv) {
        iv.setImageResource(R.drawable.biz_selected_icon);
    }

    private void setIvUnSelected(ImageView iv) {
        iv.setImageResource(R.drawable.biz_unselected_icon);
    }

    /**
     * Formats with the pattern %.2f. Wrapping the result in Double.valueOf, as the callers do,
     * rounds a value to two decimals.
     */
    public static String doubleTrans(double num) {
        return Str.format("%.2f", num);
    }

    /**
     * Places the fragment in container llContentId, replacing what is there, and returns it. It
     * does nothing and returns null when the manager is null, the id is not positive or the entity
     * is null. The scalar arguments use the keys init reads, and commitAllowingStateLoss lets the
     * commit go through even after the host has saved its state.
     */
    public static CommonPayControllerFragment addPayPublicContent(FragmentManager fragmentManager,
                                                                  int llContentId, OrderPayPublicEntity orderPayPublicEntity) {
        CommonPayControllerFragment mSelectPayTypeFragment = null;
        if (fragmentManager != null && llContentId > 0 && orderPayPublicEntity != null) {
            //用于传递数据
            Bundle bundle = new Bundle();
            bundle.putParcelable(ORDER_PARAMS_KEY, orderPayPublicEntity);
            bundle.putDouble("orderPrice", orderPayPublicEntity.getOrderTotalCost());
            bundle.putString("orderId", orderPayPublicEntity.getOrderId());
            bundle.putString("orderType", orderPayPublicEntity.getOrderType());
            bundle.putString("className", orderPayPublicEntity.getClassName());

            mSelectPayTypeFragment = new CommonPayControllerFragment();
            mSelectPayTypeFragment.setArguments(bundle);

            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.replace(llContentId, mSelectPayTypeFragment).commitAllowingStateLoss();
        }
        return mSelectPayTypeFragment;
    }

    /**
     * Builds the SelectPayEntity from the current toggles and hands it to CommonPayLogic while the
     * fragment is attached. A null entity, meaning the params were never built, skips payment.
     */
    public void pay() {
        if (getActivity() != null && getSelectEntity() != null) {
            new CommonPayLogic(getActivity()).pay(getSelectEntity());
        }
    }

    /**
     * Packs the same four argument keys that init reads, without the whole-order parcelable; the
     * caller still has to add the fragment to a container.
     */
    public static CommonPayControllerFragment newInstance(double orderPrice, String orderId, String orderType, String remoteClassName) {
        CommonPayControllerFragment fragment = new CommonPayControllerFragment();
        Bundle data = new Bundle();
        data.putString("orderId", orderId);
        data.putString("orderType", orderType);
        data.putString("className", remoteClassName);
        data.putDouble("orderPrice", orderPrice);
        fragment.setArguments(data);
        return fragment;
    }
}
