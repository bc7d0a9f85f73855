/*
 * Drives the shared payment panel for an order. It reads an OrderPayPublicEntity from the
 * arguments and lets the user turn bean deduction and balance deduction on or off. It also shows
 * the chosen coupon and picks WeChat, Alipay or bank card for the remainder. initDataFromArguments
 * sets the starting switches and amount; each click handler then flips one switch and recomputes
 * showCost from the order total minus whichever of bean money, coupon value and balance are on,
 * clamping tiny or negative results to zero. The flags isUseHaodou, isUseBalance and isUseCoupon
 * are shared by all handlers, and getSelectEntity turns the final state into the SelectPayEntity
 * that pay() hands to DefaultPayLogicFactory.
 */
package com.selvotec.biz.haodou;

import android.content.BroadcastReceiver;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.coupon.CouponActivity;
import com.selvotec.biz.haodou.entity.OrderPayPublicEntity;
import com.selvotec.biz.haodou.entity.SelectPayEntity;
import com.selvotec.common.utils.ACommonHelper;
import com.selvotec.libs.utils.Str;

/**
 * 好豆公共支付层
 */
public class PayPublicContentFragment extends AbsBaseFragment {

    /**
     * Bundle key under which addPayPublicContent stores the order entity and initDataFromArguments
     * reads it back.
     */
    public static final String ORDER_PARAMS_KEY = "orderPayPublicParams";
    /**
     * Pay type codes kept in payType and sent in SelectPayEntity. 0 means nothing is paid in cash,
     * and 1 is Alipay (PAY_TYPE_ALI).
     */
    public static final int PAY_TYPE_WX = 2;               //微信支付
    public static final int PAY_TYPE_BANK = 3;             //银行卡支付
    public static final int COUPON_REQUEST_CODE = 9;       //优惠券 请求码

    @InjectView(R.id.tv_balance)
    TextView tvBalance;                     //用户余额
    @InjectView(R.id.ibtn_use_balance)
    ImageButton ibtnUseBalance;             //用户余额抵扣开关状体
    @InjectView(R.id.tv_haodou)
    TextView tvHaoDou;                      //用户豆豆数
    @InjectView(R.id.rl_haodou)
    RelativeLayout rlHaoDou;                //豆豆是否可用
    @InjectView(R.id.rl_balance)
    RelativeLayout rlBalance;               //余额是否可用
    @InjectView(R.id.rl_need_pay)
    RelativeLayout rlNeedPay;               //实际支付是否展示
    @InjectView(R.id.ibtn_use_haodou)
    ImageButton ibtnUseHaodou;              //豆豆抵扣开关状体
    @InjectView(R.id.tv_haodou_tip)
    TextView tvHaoDouTip;                   //豆豆抵扣提示文字
    @InjectView(R.id.tv_need_pay_value)
    TextView tvNeedPayValue;                //实际应付
    @InjectView(R.id.tv_balance_tip)
    TextView tvBalanceTip;                  //余额抵扣提示文字

    @InjectView(R.id.iv_wx_pay_select_status)
    ImageView ivWxPaySelector;              //微信支付选中状态
    @InjectView(R.id.iv_ali_pay_select_status)
    ImageView ivAliPaySelector;             //支付宝支付选中状态
    @InjectView(R.id.iv_bank_pay_select_status)
    ImageView ivBankPaySelector;            //银行卡支付选中状态

    @InjectView(R.id.ll_paytype)
    LinearLayout llPayType;
    @InjectView(R.id.ll_bank)
    LinearLayout llBank;                     //银行卡支付布局
    @InjectView(R.id.ll_wx_pay)
    LinearLayout llWxPay;                    //微信支付布局
    @InjectView(R.id.ll_ali_pay)
    LinearLayout llAliPay;                   //支付宝支付布局

    @InjectView(R.id.ll_fragment_body)
    LinearLayout llFragmentBody;    //整个嵌套的布局

    /**
     * Starts at 0. initDataFromArguments ends by selecting WeChat (2), and getSelectEntity sends 0
     * instead whenever less than 0.01 is due.
     */
    private int payType = 0;                  //当前选择的支付方式
    private boolean isUseHaodou = false;        //是否使用豆豆
    /**
     * The sub helpers keep this at two decimal places and clamp it to 0 below the thresholds. It
     * is the cash amount getSelectEntity reports.
     */
    private double showCost = 0;                 //实际显示应该支付的额数
    private boolean isUseBalance;               //是否使用余额支付
    private boolean isHaodouPayTotal = false;   //是否是豆豆支付

    @InjectView(R.id.rl_coupon)
    RelativeLayout rlCoupon;                     //优惠券条目布局
    @InjectView(R.id.tv_coupon_text)
    TextView tvCouponText;                       //优惠券文案
    @InjectView(R.id.tv_coupon_unuse_tag)
    TextView tvCouponUnuseTag;                // 暂无可用优惠券
    @InjectView(R.id.tv_coupon_use_tag)
    TextView tvCouponUseTag;                  // 选择优惠券
    @InjectView(R.id.tv_coupon_use_enter)
    TextView tvCouponUseEnter;                // 箭头进入
    private String youHuiQuanId = null;      //用户使用的优惠券id
    /**
     * -1 means no coupon value. initCouponData sets it, rounded to two decimals, only when the
     * order carries a coupon id that is neither empty nor "0".
     */
    private double youHuiQuanCount = -1;    //该优惠券对应多少钱
    private boolean isUseCoupon = false;     //是否使用优惠券

    @InjectView(R.id.tv3)
    TextView tv3;                           //支付类目字样
    @InjectView(R.id.iv_wx_pay)
    ImageView ivWxPay;                      //微信支付logo
    @InjectView(R.id.tv_wx_pay)
    TextView tvWxPay;                       //微信支付字样
    @InjectView(R.id.recommend_pay)
    ImageView recommendPay;                 //推荐支付
    @InjectView(R.id.content_wx_pay)
    TextView contentWxPay;                  //微信支付文案
    private ViewGroup parentLayout;

    private OrderPayPublicEntity orderPayPublicParams;
    /**
     * Overwritten from the entity in initDataFromArguments. getFinalCost and
     * isHaoDouAndCouponPayAll read this flag instead of isUseHaodou, so they follow the requested
     * default rather than the live switch.
     */
    private boolean isOpenDefaultHaoDou = true;                 //好豆内容默认打开
    /**
     * Receiver that pay() hands to DefaultPayLogicFactory. init creates a
     * DefaultPayResultReceiver, and setPayResultUiUpdater can replace it.
     */
    private BroadcastReceiver mPayResultUiUpdater;

    @Override
    protected void init(Bundle bundle, View contentView) {
        // Views must be bound before initDataFromArguments runs, because it writes text and
        // visibility on them.
        ButterKnife.inject(this, contentView);
        initDataFromArguments();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        setParentLayoutHeight();

        // Created after the views are filled. A receiver set through setPayResultUiUpdater before
        // init runs is replaced here.
        mPayResultUiUpdater = new DefaultPayResultReceiver(getActivity());
    }

    private void setParentLayoutHeight() {

    }

    /**
     * Sets the whole starting state in a fixed order. The coupon comes first because getFinalCost
     * and closeUseHaoDou read isUseCoupon. The bean switch comes next because openUserBalance
     * builds its tip from isUseHaodou. Then come the balance switch, the pay-type section and
     * WeChat as the default method. Missing arguments or a missing entity show a toast and leave
     * every view untouched.
     */
    private void initDataFromArguments() {
        if (getArguments() == null) {
            ToastUtil.longShow("传递参数为空");
            return;
        }
        orderPayPublicParams = getArguments().getParcelable(ORDER_PARAMS_KEY);
        if (orderPayPublicParams == null) {
            ToastUtil.longShow("传递参数为空");
            return;
        } else {
            isOpenDefaultHaoDou = orderPayPublicParams.isOpenDefaultHaoDou();   //是否使用好豆默认值
            initCouponData();
            // For example, a balance of 3.5 is shown as 3.50 followed by 元.
            tvBalance.setText(PayPublicContentFragment.doubleTrans(orderPayPublicParams.getUserBalane()) + "元");
            tvHaoDou.setText(orderPayPublicParams.getCanUseHaoDouNum() + "个");               //设置 可用好豆数
            showCost = getFinalCost();
            tvNeedPayValue.setText(getNeedPayStr(showCost));                                  //设置 计算出的最终金额

            // The coupon covers the whole order when it reaches the amount due less 0.01; the bean
            // switch is then disabled and off.
            boolean isCouponPayAll = isCouponPayAll();                                //是否使用优惠券抵扣全部
            //判断 好豆开关状态
            if (orderPayPublicParams.getCanUseHaoDouNum() > 0 && !isCouponPayAll) {   //如果 可使用好豆 且不是优惠券抵扣全部
                // The switch starts in the state the entity asks for, but only when beans are
                // usable and the coupon does not already cover the order.
                ibtnUseHaodou.setEnabled(true);
                if(isOpenDefaultHaoDou){
                    openUseHaoDou();
                }else {
                    closeUseHaoDou();
                }
            } else {
                ibtnUseHaodou.setEnabled(false);                           //否则 禁用开关
                closeUseHaoDou();                   //且关闭好豆开关
            }
            // Runs after the switch logic, so a bean row the entity forbids is hidden and the flag
            // is cleared before the balance tip below reads it.
            if (!orderPayPublicParams.isCanUseHaoDou()) {
                rlHaoDou.setVisibility(View.GONE);
                isUseHaodou = false;
            }

            //判断 余额开关状态
            if ((orderPayPublicParams.getUserBalane() < 0.001) || isCouponPayAll || isHaoDouAndCouponPayAll()) {
                // The balance switch is locked off in three cases: the balance is under 0.001, the
                // coupon alone covers the order, or coupon plus default beans cover it. Otherwise
                // the switch starts on.
                ibtnUseBalance.setEnabled(false);
                closeUserBalance();
            } else {
                openUserBalance();
                ibtnUseBalance.setEnabled(true);
            }

            // With nothing left to pay in cash, the pay-type list is hidden; the threshold here is
            // 0.001, while the click handlers use 0.01.
            if (showCost < 0.001) {
                llPayType.setVisibility(View.GONE);
                payType = 0;
            }else {
                llPayType.setVisibility(View.VISIBLE);
            }

            setPayTypeWx();

        }
    }

    /**
     * 好豆和优惠券是否全额抵扣
     */
    private boolean isHaoDouAndCouponPayAll(){
        // An empty coupon amount returns false before Double.valueOf parses it. Example with
        // default beans on: need 60, coupon 40 and bean money 20 give 60 <= 60, so true.
        if(TextUtils.isEmpty(orderPayPublicParams.getYouHuiQuanToMoney())){
            return false;
        }

        //是否默认打开好豆 是否好豆和优惠券 抵扣全部
        return isOpenDefaultHaoDou ? orderPayPublicParams.getOrderNeedPay() <=Double.valueOf(orderPayPublicParams.getYouHuiQuanToMoney())+ orderPayPublicParams.getHaoDouMoney() : orderPayPublicParams.getOrderNeedPay() <=Double.valueOf(orderPayPublicParams.getYouHuiQuanToMoney());
    }
    
    /**
     * 是否使用优惠券 全额支付
     */
    private boolean isCouponPayAll() {
        // Example: need 30 and coupon 29.995 leave 0.005, which is under 0.01, so true. A null
        // entity or an empty coupon amount gives false.
        if(orderPayPublicParams!=null && !TextUtils.isEmpty(orderPayPublicParams.getYouHuiQuanToMoney())){
            return orderPayPublicParams.getOrderNeedPay() - Double.valueOf(orderPayPublicParams.getYouHuiQuanToMoney())<0.01;
        }

        return false;
    }

    /**
     * 优惠券初始化数据
     */
    private void initCouponData() {

        // The row is hidden when coupons are not allowed. Otherwise it is enabled only when
        // isHasUseCoupon is true, and that decides whether a tap reaches goToSelectCoupon.
        if (!orderPayPublicParams.isCanUseCoupon()) {
            rlCoupon.setVisibility(View.GONE);  //如果不能使用 隐藏整个布局
        } else {
            if (orderPayPublicParams.isHasUseCoupon()) {
                rlCoupon.setEnabled(true);
            } else {
                rlCoupon.setEnabled(false);
            }

            String notice = orderPayPublicParams.getCouponNotice();
            // A notice equal to 无可用, ignoring case, shows the no-coupon tag in place of the select
            // tag.
            if ("无可用".equalsIgnoreCase(notice)) {
                tvCouponUnuseTag.setVisibility(View.VISIBLE);     //暂无可用
                tvCouponUseTag.setVisibility(View.GONE);
            } else {
                tvCouponUseTag.setVisibility(View.VISIBLE);       //使用优惠券
                tvCouponUnuseTag.setVisibility(View.GONE);
            }

            // A coupon id that is empty or "0" counts as no coupon chosen; in that case the select
            // tag, if visible, shows the notice text.
            if (!TextUtils.isEmpty(orderPayPublicParams.getYouHuiQuanId()) && !"0".equalsIgnoreCase(orderPayPublicParams.getYouHuiQuanId())) {
                tvCouponUseTag.setVisibility(View.VISIBLE);
                tvCouponUseTag.setText(orderPayPublicParams.getYouHuiQuanTitle());

                // The discount line uses a fixed accent color and shows the value with a minus
                // sign and two decimals; for example, 10 shows as -10.00元.
                tvCouponUseEnter.setTextColor(Color.parseColor("#ff8c28"));
                youHuiQuanCount = Double.valueOf(orderPayPublicParams.getYouHuiQuanToMoney());
                tvCouponUseEnter.setText("-" + doubleTrans(youHuiQuanCount) + "元");

                // Parsed again through doubleTrans so later arithmetic uses the two-decimal value;
                // for example, 10.126 becomes 10.13.
                youHuiQuanCount = Double.valueOf(doubleTrans(Double.valueOf(orderPayPublicParams.getYouHuiQuanToMoney())));

                isUseCoupon = true;
                youHuiQuanId = orderPayPublicParams.getYouHuiQuanId();
            } else {
                if (tvCouponUseTag.getVisibility() == View.VISIBLE) {
                    tvCouponUseTag.setText(orderPayPublicParams.getCouponNotice());
                }
            }
        }
    }

    /**
     * 打开用户余额开关
     */
    private void openUserBalance() {
        // Sets the flag before building the tip. getBalanceTip reads isUseHaodou and isUseCoupon,
        // so those must already be current.
        ibtnUseBalance.setSelected(true);
        isUseBalance = true;
        tvBalanceTip.setText(getBalanceTip(isUseHaodou, isUseCoupon));  //余额抵扣提示区域
    }

    /**
     * 关闭用户余额开关
     */
    private void closeUserBalance() {
        ibtnUseBalance.setSelected(false);
        isUseBalance = false;
        // Clears the tip so no deduction amount is shown while the balance is off.
        tvBalanceTip.setText("");  //余额抵扣提示区域
    }

    /**
     * 打开用户豆豆开关
     */
    private void openUseHaoDou() {
        tvHaoDouTip.setText(orderPayPublicParams.getHaoDouContent());
        isUseHaodou = true;
        ibtnUseHaodou.setSelected(true);
        // Bank card is not offered while beans are used, so its row is hidden here. closeUseHaoDou
        // shows it again only when no coupon is in use.
        llBank.setVisibility(View.GONE);
    }

    /**
     * 关闭用户豆豆开关
     */
    private void closeUseHaoDou() {
        isUseHaodou = false;
        ibtnUseHaodou.setSelected(false);
        tvHaoDouTip.setText("");
        if(!isUseCoupon){
            llBank.setVisibility(View.VISIBLE);
        }else {
            llBank.setVisibility(View.GONE);
        }
    }

    /**
     * 获取进入当前界面时需要支付的金额
     */
    private double getFinalCost() {
        // Computes the starting amount from the defaults rather than the live switches. The full
        // user balance is subtracted, the bean money too when beans open by default, and the
        // coupon when one is set. Example: need 100, balance 30, bean money 10 and coupon 20 give
        // 40; with a balance of 80 the result is -20, which returns 0.
        double finalCost;

        if (!isUseCoupon) {  //不使用优惠券
            if (isOpenDefaultHaoDou) { //使用好豆
                finalCost = orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getUserBalane() - orderPayPublicParams.getHaoDouMoney();
            } else {  //不使用好豆
                finalCost = orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getUserBalane();
            }
        } else {  //使用优惠券
            if (isOpenDefaultHaoDou) {
                finalCost = orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getUserBalane() - orderPayPublicParams.getHaoDouMoney() - Double.valueOf(orderPayPublicParams.getYouHuiQuanToMoney());
            } else {
                finalCost = orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getUserBalane() - Double.valueOf(orderPayPublicParams.getYouHuiQuanToMoney());
            }

        }
        // A result below 0.001 counts as zero; any other value is rounded to two decimals through
        // doubleTrans.
        return finalCost < 0.001 ? 0 : Double.valueOf(doubleTrans(finalCost));
    }

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_haodou_public_pay;
    }

    /**
     * Every bound click lands here, including those from the injector's debounced listeners; the
     * view id picks the handler.
     */
    @OnClick({R.id.ibtn_use_balance, R.id.ibtn_use_haodou, R.id.ll_wx_pay, R.id.ll_ali_pay, R.id.ll_bank, R.id.rl_coupon})
    public void onClick(View view) {
        switch (view.getId()) {
            //使用余额 开关
            case R.id.ibtn_use_balance:
                handleUseBanlance();
                break;

            //使用豆豆 开关
            case R.id.ibtn_use_haodou:
                handleUseHaoDou();
                break;

            //使用 微信支付
            case R.id.ll_wx_pay:
                setPayTypeWx();
                break;

            //使用 支付宝支付
            case R.id.ll_ali_pay:
                setPayTypeAli();
                break;

            //使用 银行卡支付
            case R.id.ll_bank:
                setPayTypeBank();
                break;

            //点击 进入优惠券使用页面
            case R.id.rl_coupon:
                goToSelectCoupon();
                break;
        }
    }

    /**
     * 点击 进入优惠券页面
     */
    private void goToSelectCoupon() {
        // Skipped when the fragment has no activity. The request is tagged with
        // COUPON_REQUEST_CODE and carries the order id, type and class name.
        if (getActivity() != null) {
            CouponActivity.starActivityForResult(getActivity(), "选择优惠券", COUPON_REQUEST_CODE, orderPayPublicParams.getOrderId(), orderPayPublicParams.getOrderType(), orderPayPublicParams.getClassName());
        }
    }


    /**
     * 处理 余额抵扣  逻辑
     */
    private void handleUseBanlance() {
        // Flips the balance switch, then recomputes showCost from the order total with whatever
        // beans and coupon are on, rather than adjusting the old value.
        if (isUseBalance) { //如果 当前是使用中 -> 想要关闭
            closeUserBalance();
            if (isUseHaodou) {  //使用豆豆

                if (isUseCoupon) {
                    // With the balance now off, the result is the order total minus bean money and
                    // coupon; for example, 100 - 10 - 20 = 70.
                    showCost = subTwos(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getHaoDouMoney(), youHuiQuanCount);
                } else {   //不是用优惠券
                    showCost = subOne(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getHaoDouMoney());
                }
            } else { //不使用豆豆
                if (isUseCoupon) {
                    showCost = subOne(orderPayPublicParams.getOrderNeedPay(), youHuiQuanCount);
                } else {
                    showCost = orderPayPublicParams.getOrderNeedPay();
                }
            }

        } else {  //如果当前是关闭的  -> 想要打开

            openUserBalance();

            if (isUseHaodou) { //如果使用豆豆

                //判断目前使用的优惠券、好豆、余额、 是否全额支持成功
                double tempFinalCost;
                if (isUseCoupon) { //如果使用优惠券
                    // subs stops at the first deduction that covers what is left. Example: need
                    // 50, balance 30, bean money 10 and coupon 20 leave 20, then 10, then 0.
                    tempFinalCost = subs(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane(), orderPayPublicParams.getHaoDouMoney(), youHuiQuanCount);
                } else {
                    tempFinalCost = subTwos(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane(), orderPayPublicParams.getHaoDouMoney());
                }

                // Leftovers under a cent count as paid.
                if(tempFinalCost < 0.01){
                    tempFinalCost = 0;
                }
                showCost = tempFinalCost;
            } else { //不使用好豆
                double tempFinalCost;
                if (isUseCoupon) {
                    tempFinalCost = subTwos(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane(), youHuiQuanCount);
                } else {
                    tempFinalCost = subOne(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane());
                }

                tempFinalCost = tempFinalCost < 0.01 ? 0 : tempFinalCost;
                showCost = tempFinalCost;
            }
        }
        // Pay methods are only shown while at least 0.01 is still due.
        if (showCost < 0.01) {
            llPayType.setVisibility(View.GONE);
        } else {
            llPayType.setVisibility(View.VISIBLE);
        }
        setParentLayoutHeight();
        tvNeedPayValue.setText(getNeedPayStr(showCost));    //设置实际支付费用
    }


    /**
     * 处理 使用优惠券
     */
    private void handleUseCoupon() {
        isUseCoupon = true;

        showCost = subOne(orderPayPublicParams.getOrderNeedPay(), youHuiQuanCount);
        if (isUseHaodou) {
            showCost = subOne(showCost, orderPayPublicParams.getHaoDouMoney());
        }
        if (isUseBalance) {
            showCost = subOne(showCost, orderPayPublicParams.getUserBalane());
        }

        if (showCost < 0.01) {
            llPayType.setVisibility(View.GONE);
        } else {
            llPayType.setVisibility(View.VISIBLE);
        }

        tvBalanceTip.setText(getBalanceTip(isUseHaodou, isUseCoupon));  //余额抵扣提示

        setParentLayoutHeight();
        tvNeedPayValue.setText(getNeedPayStr(showCost));
    }

    /**
     * 从总额中减去两项,支持小数
     */
    private double subTwos(double total, double sub1, double sub2) {
        // Returns 0 for anything below 0.001, negatives included; any other difference is rounded
        // to two decimals.
        double finalCost = total - sub1 - sub2;
        return finalCost < 0.001 ? 0 : Double.valueOf(doubleTrans(finalCost));
    }

    /**
     * total(支付金额) 扣除 subchidren中的所有数值
     *
     * @return 返回扣除的 以后的需要支付的金额
     * 逻辑
     * 如果扣除了某一个以后 ， 恰好是0 则返回 0
     * 如果扣除某一个以后，>0 则继续下一次扣除
     * 如果扣除某一个以后，<0 则表示无需扣除剩下的内容，直接返回0即可
     */
    public double subs(double total, double... subchids) {
        // Example: subs(50, 30, 10, 20) leaves 20, then 10, and then 10 - 20 <= 0 returns 0. An
        // exact zero also returns at once, and an empty list just rounds total.
        for (int i = 0; i < subchids.length; i++) {
            double tempTotal = total - subchids[i];
            if (tempTotal <= 0) {
                return 0;
            } else {
                total = total - subchids[i];
            }
        }

        return total < 0.001 ? 0 : Double.valueOf(doubleTrans(total));
    }

    /**
     * 处理两者相减
     */
    private double subOne(double total, double sub1) {
        // Same clamp and rounding as subTwos, with a single deduction.
        double finalCost = total - sub1;
        return finalCost < 0.001 ? 0 : Double.valueOf(doubleTrans(finalCost));
    }

    /**
     * Exactly one of the three selector icons shows as selected, and payType follows it; the same
     * holds for the Alipay and bank variants.
     */
    private void setPayTypeWx() {
        setIvSelected(ivWxPaySelector);
        setIvUnSelected(ivAliPaySelector);
        setIvUnSelected(ivBankPaySelector);
        payType = PAY_TYPE_WX;
    }

    private void setPayTypeAli() {
        setIvSelected(ivAliPaySelector);
        setIvUnSelected(ivWxPaySelector);
        setIvUnSelected(ivBankPaySelector);
        // 1 is the value of PAY_TYPE_ALI, which is declared at the end of the class.
        payType = 1;
    }

    private void setPayTypeBank() {
        setIvSelected(ivBankPaySelector);
        setIvUnSelected(ivWxPaySelector);
        setIvUnSelected(ivAliPaySelector);
        payType = PAY_TYPE_BANK;
    }

    /**
     * 获取 实际支付 显示文字
     */
    private String getNeedPayStr(double cost) {
        // Also hides the payable row when cost is 0 or less. For example, 0 returns ￥0.00 with the
        // row gone, and 12.5 returns ￥12.50.
        if (cost > 0) {
            rlNeedPay.setVisibility(View.VISIBLE);
        } else {
            rlNeedPay.setVisibility(View.GONE);
        }
        return "￥" + doubleTrans(cost);
    }


    /**
     * 处理 使用好豆   逻辑
     */
    private void handleUseHaoDou() {
        // Flips the bean switch. As in the balance handler, showCost is rebuilt from the order
        // total using the current balance and coupon flags.
        if (isUseHaodou) {  //当前是使用中 -> 想要关闭
            closeUseHaoDou();

            if (isUseBalance) {  //是否使用余额支付
                //表示 使用好豆 和余额抵扣 -> 想要禁用好豆
                if (!isUseCoupon) {

                    // Beans off, balance on, no coupon: the result is need minus balance, clamped
                    // to 0.
                    showCost = subOne(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane()) < 0.01 ? 0 :
                            subOne(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane());
                } else {   //使用优惠券
                    // With a coupon, a balance that covers the order on its own gives 0. Otherwise
                    // subs deducts the balance and then the coupon; for example, 100, 30 and 20
                    // give 50.
                    if (subOne(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane()) < 0.01) {
                        showCost = 0;
                    } else {
                        showCost = subs(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane(),
                                youHuiQuanCount) < 0.01 ? 0 :
                                subs(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane(),
                                        youHuiQuanCount);
                    }

                }
                // isUseHaodou is already false here, so the tip shows the balance share without
                // beans.
                tvBalanceTip.setText(getBalanceTip(isUseHaodou, isUseCoupon));  //余额抵扣提示
            } else {  //不使用余额
                //表示使用好豆 -> 想要禁用好豆
                if (!isUseCoupon) {
                    showCost = orderPayPublicParams.getOrderNeedPay();
                } else {
                    showCost = subOne(orderPayPublicParams.getOrderNeedPay(), youHuiQuanCount);
                }
            }
            if (payType == PAY_TYPE_BANK) {
                setPayTypeWx();
            }
            if (isHaodouPayTotal) {
                ibtnUseBalance.setEnabled(true);
            }

            // The balance switch is enabled again whenever something is still due and the user has
            // a positive balance.
            if (!(showCost < 0.001) && orderPayPublicParams.getUserBalane() > 0.001) {
                ibtnUseBalance.setEnabled(true);
            }

            if (getActivity() != null) {
                // Reports the bean switch being turned off as the click event haodou_close_click
                // through UmengUtil.
                UmengUtil.umengClick(getActivity(), "haodou_close_click");

            }

        } else {
            //点击 使用好豆 这个 逻辑
            openUseHaoDou();
            double temp;
            if (isUseBalance) {
                //表示 使用余额抵扣 -> 想要启用好豆
                if (!isUseCoupon) {
                    temp = subTwos(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane(), orderPayPublicParams.getHaoDouMoney());
                } else {
                    temp = subs(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getUserBalane(), orderPayPublicParams.getHaoDouMoney(), youHuiQuanCount);
                }
                // A result below a cent becomes 0.
                showCost = temp < 0.01 ? 0 : temp;
                tvBalanceTip.setText(getBalanceTip(isUseHaodou, isUseCoupon));  //余额抵扣提示
            } else {
                //表示不使用余额 -> 想要启用好豆
                if (!isUseCoupon) {
                    temp = subOne(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getHaoDouMoney());
                } else {
                    temp = subTwos(orderPayPublicParams.getOrderNeedPay(), orderPayPublicParams.getHaoDouMoney(), youHuiQuanCount);
                }
                showCost = temp < 0.01 ? 0 : temp;
            }
            if (isHaodouPayTotal) {
                closeUserBalance();
                ibtnUseBalance.setEnabled(false);
            }
            if (!(showCost < 0.001) && orderPayPublicParams.getUserBalane() > 0.001) {
                ibtnUseBalance.setEnabled(true);
            }
        }

        if (showCost < 0.01) {
            llPayType.setVisibility(View.GONE);
        } else {
            llPayType.setVisibility(View.VISIBLE);
        }
        setParentLayoutHeight();
        tvNeedPayValue.setText(getNeedPayStr(showCost));    //设置实际支付费用
        // openUseHaoDou hides the bank row, so a bank choice is replaced by WeChat rather than
        // left selected on a hidden row.
        if (payType == PAY_TYPE_BANK) {
            setPayTypeWx();
        }
    }

    private int getHeight() {
        int height = 162;
        if (orderPayPublicParams.isCanUseHaoDou()) {
            height += 50;
        }
        if (llPayType.getVisibility() == View.GONE) {
            return ACommonHelper.dp2px(getActivity(), height);
        }
        return llBank.getVisibility() == View.GONE ? ACommonHelper.dp2px(getActivity(), height + 50 + 50 + 2) : ACommonHelper.dp2px(getActivity(), height + 50 + 50 + 50 + 2);
    }

    /**
     * 获取 余额抵扣提示文字
     *
     * @param isUseHaodou 是否使用好豆
     * @param isUseCoupon 是否使用优惠券
     */
    private String getBalanceTip(boolean isUseHaodou, boolean isUseCoupon) {
        // Builds the text for the amount the balance will cover: the smaller of the balance and
        // what remains after beans and coupon, shown with a minus sign, two decimals and 元. With
        // no entity the tip is empty.
        if (orderPayPublicParams == null) return "";

        //用户使用好豆 并 没有使用优惠券
        if (isUseHaodou && !isUseCoupon) {
            // Example: need 100, bean money 10 and balance 50 leave 90, which exceeds 50, so the
            // tip is -50.00元.
            if (orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() <= orderPayPublicParams.getUserBalane()) {
                return "-" + doubleTrans(orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney()) + "元";
            } else {
                return "-" + doubleTrans(orderPayPublicParams.getUserBalane()) + "元";
            }
        }
        //用户使用好豆 并使用优惠券
        else if (isUseHaodou && isUseCoupon) {
            // 如果 支付金额<= 豆豆抵扣金额+优惠券抵扣金额 -> 表示支付够了
            if (orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() <= youHuiQuanCount) {  //已经支付完成
                return "-" + doubleTrans(0) + "元";

            } else if (orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() - youHuiQuanCount <= orderPayPublicParams.getUserBalane()) { //余额支持抵扣
                return "-" + doubleTrans(orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() - youHuiQuanCount) + "元";
            } else { //余额不足以支持抵扣
                return "-" + doubleTrans(orderPayPublicParams.getUserBalane()) + "元";
            }
        }
        //用户没有使用好豆 只使用优惠券
        else if (!isUseHaodou && isUseCoupon) {
            // Example: need 100, coupon 20 and balance 90 fail the first two checks but pass 100
            // <= 110, so the tip is -80.00元.
            if (orderPayPublicParams.getOrderNeedPay() <= youHuiQuanCount) {  //已经支付完成
                return "-" + doubleTrans(0) + "元";

            } else if (orderPayPublicParams.getOrderNeedPay() <= orderPayPublicParams.getUserBalane()) {                                                                      //余额支持抵扣
                return "-" + doubleTrans(orderPayPublicParams.getOrderNeedPay() - youHuiQuanCount) + "元";
            } else if (orderPayPublicParams.getOrderNeedPay() <= orderPayPublicParams.getUserBalane() + youHuiQuanCount) {
                return "-" + doubleTrans(orderPayPublicParams.getOrderNeedPay() - youHuiQuanCount) + "元";
            } else { //余额不足以支持抵扣
                return "-" + doubleTrans(orderPayPublicParams.getUserBalane()) + "元";
            }
        } else if (!isUseHaodou && !isUseCoupon) {
            //用户既无好豆又没有使用优惠券
            if (orderPayPublicParams.getOrderNeedPay() <= orderPayPublicParams.getUserBalane()) {
                return "-" + doubleTrans(orderPayPublicParams.getOrderNeedPay()) + "元";
            } else {
                return "-" + doubleTrans(orderPayPublicParams.getUserBalane()) + "元";
            }
        } else {
            return "";
        }
    }

    /**
     * 获取 余额应该抵扣的金额
     */
    private double getUseBalance() {
        // Numeric counterpart of getBalanceTip: the balance actually deducted, or 0 when beans and
        // coupon already cover the order. Example: need 100, bean money 10, coupon 20 and balance
        // 80 give 70. The value is not rounded here; getSelectEntity rounds it.
        if (orderPayPublicParams == null) return 0;

        //用户使用好豆
        if (isUseHaodou) {
            if (!isUseCoupon) {                 //并 没有使用优惠券
                return orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() <= orderPayPublicParams.getUserBalane() ? orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() : orderPayPublicParams.getUserBalane();
            } else {    //并使用优惠券
                if ((youHuiQuanCount + orderPayPublicParams.getHaoDouMoney()) >= orderPayPublicParams.getOrderNeedPay()) { //已经支付完成
                    return 0;

                } else if (orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() - youHuiQuanCount <= orderPayPublicParams.getUserBalane()) { //余额支持抵扣
                    return orderPayPublicParams.getOrderNeedPay() - orderPayPublicParams.getHaoDouMoney() - youHuiQuanCount;
                } else { //余额不足以支持抵扣
                    return orderPayPublicParams.getUserBalane();
                }
            }
        } else {
            //用户没有使用好豆
            if (!isUseCoupon) {
                return orderPayPublicParams.getOrderNeedPay() <= orderPayPublicParams.getUserBalane() ? orderPayPublicParams.getOrderNeedPay() : orderPayPublicParams.getUserBalane();
            } else {
                if (youHuiQuanCount >= orderPayPublicParams.getOrderNeedPay()) {  //已经支付完成
                    return 0;
                } else if (orderPayPublicParams.getOrderNeedPay() - youHuiQuanCount <= orderPayPublicParams.getUserBalane()) {                                                                      //余额支持抵扣
                    return orderPayPublicParams.getOrderNeedPay() - youHuiQuanCount;
                } else { //余额不足以支持抵扣
                    return orderPayPublicParams.getUserBalane();
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound view fields are null, so no handler that touches views may run
        // until ButterKnife.inject binds them again.
        ButterKnife.reset(this);
    }

    /**
     * Captures the current choices for the pay logic. Returns null with a toast if the entity
     * never arrived.
     */
    public SelectPayEntity getSelectEntity() {
        if (orderPayPublicParams == null) {
            ToastUtil.longShow("参数初始化失败，稍后再试");
            return null;
        }

        SelectPayEntity selectPayEntity = new SelectPayEntity();
        // The cash amount is showCost rounded to two decimals.
        selectPayEntity.setCash(Double.valueOf(doubleTrans(showCost)));

        // With the balance on, the rounded getUseBalance value is sent. With it off, 0 is sent
        // whenever doubleTrans(balance) is not empty.
        double balance = getUseBalance();
        if (isUseBalance) {
            selectPayEntity.setBalance(Double.valueOf(doubleTrans(balance)));
        } else {
            if (!TextUtils.isEmpty(doubleTrans(balance))) {
                selectPayEntity.setBalance(Double.valueOf(0));
            } else {
                selectPayEntity.setBalance(Double.valueOf(doubleTrans(balance)));
            }
        }
        selectPayEntity.setOrderId(orderPayPublicParams.getOrderId());
        selectPayEntity.setOrderType(orderPayPublicParams.getOrderType());
        // The bean count, not its money value, is sent, and only while the bean switch is on.
        if (isUseHaodou) {
            selectPayEntity.setOrderHaoDou(orderPayPublicParams.getCanUseHaoDouNum());        //好豆
        } else {
            selectPayEntity.setOrderHaoDou(0);
        }

        // A cash amount under 0.01 is sent as pay type 0, whatever method is selected.
        if (showCost < 0.01) {
            selectPayEntity.setPayType(0);
        } else {
            selectPayEntity.setPayType(payType);
        }
        // The coupon id is only set when initCouponData stored one.
        if (!TextUtils.isEmpty(youHuiQuanId)) {
            selectPayEntity.setYouHuiQuanId(youHuiQuanId);          //优惠券id
        }
        return selectPayEntity;
    }

    private void setIvSelected(ImageView iv) {
        iv.setImageResource(R.drawable.biz_selected_icon);
    }

    private void setIvUnSelected(ImageView iv) {
        iv.setImageResource(R.drawable.biz_unselected_icon);
    }


    /**
     * Formats with the %.2f pattern, and every displayed or rounded amount in this class goes
     * through it; for example, 3.5 becomes 3.50.
     */
    public static String doubleTrans(double num) {
        return Str.format("%.2f", num);
    }

    /**
     * 添加 数据到 activity的 fragment中去
     */
    public static PayPublicContentFragment addPayPublicContent(FragmentManager fragmentManager, int containerId, OrderPayPublicEntity orderPayPublicEntity) {

        // Returns null without adding anything when the manager or entity is null or the container
        // id is not positive.
        if (fragmentManager == null || containerId <= 0 || orderPayPublicEntity == null) {
            return null;
        }

        Bundle bundle = new Bundle();
        bundle.putParcelable(ORDER_PARAMS_KEY, orderPayPublicEntity);
        PayPublicContentFragment mSelectPayTypeFragment = new PayPublicContentFragment();
        mSelectPayTypeFragment.setArguments(bundle);

        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace drops whatever fragment the container held. commitAllowingStateLoss lets the
        // commit run even after the activity has saved its state, in which case the change is not
        // restored.
        ft.replace(containerId, mSelectPayTypeFragment).commitAllowingStateLoss();
        return mSelectPayTypeFragment;
    }

    /**
     * 支付 使用默认的广播接受者
     */
    public void pay() {
        // Does nothing when the fragment has no activity or no entity is available. The receiver
        // is the one from init or from setPayResultUiUpdater.
        if (getActivity() != null && getSelectEntity() != null) {
            new DefaultPayLogicFactory().create(getActivity(), mPayResultUiUpdater).pay(getSelectEntity());
        }
    }

    /**
     * 支付 使用自定义的广播接收者
     */
    public void pay(BroadcastReceiver uiUpdater) {
        // Same as pay(), but it uses a receiver supplied by the caller and skips the activity
        // check.
        new DefaultPayLogicFactory().create(getActivity(), uiUpdater).pay(getSelectEntity());
    }

    /**
     * 设置支付结果的UI更新接收者
     */
    public void setPayResultUiUpdater(BroadcastReceiver br) {
        this.mPayResultUiUpdater = br;
    }

    /**
     * 设置父布局
     */
    public void setParentLayout(ViewGroup v) {
        this.parentLayout = v;
    }


    public static final int PAY_TYPE_ALI = 1;                //支付宝支付

}
