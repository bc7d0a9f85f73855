/*
 * Drives a screen for buying hao dou, either a chosen or typed amount or a fixed amount for an
 * appointment, and starts payment through a pay gate. init reads the intent extras, resets the
 * shared PayDto and sets its order type, then refresh queues an API request whose result comes
 * back through initView. initView stores the hao-dou-per-money ratio and the account balance;
 * chooseHaoDou and afterTextChanged turn an amount into a price and show or hide the balance
 * option; choosePayMethod writes the pay type into PayDto. onClick on the pay button or
 * processOrderStatus calls pay. The gate then reports back through startPaySuccessActivity or
 * closeProgress.
 */
package com.selvotec.biz.vip.order;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.PayFragment;
import com.selvotec.biz.pay.entity.PayDto;
import com.selvotec.biz.pay.paygate.PayFactory;
import com.selvotec.biz.pay.paygate.PayGate;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.biz.vip.member.VipWebViewActivity;
import com.selvotec.biz.vip.member.event.CloseVipAreaEvent;
import com.selvotec.biz.vip.order.api.HaoDouMoneyApi;
import com.selvotec.reservation.vip.order.entity.CheckOrderStatus;
import com.selvotec.reservation.vip.order.entity.HaoDouMoney;
import com.selvotec.reservation.vip.order.entity.ServicePackBuySuccess;
import com.selvotec.common.utils.KeyboardUtils;

import de.greenrobot.event.EventBus;

import java.text.DecimalFormat;
import java.util.regex.Pattern;

public class BuyHaoDouFragment extends PayFragment implements TextWatcher, View.OnFocusChangeListener
{
    /**
     * Value of the "action" extra that selects the free-purchase mode. The other mode handled
     * throughout is the literal "appointConfirm".
     */
    public static final String ACTION_BUY_HAODOU = "buyHaoDou";
    private String mAction;
    private String mOrderId;
    private String mHaoDou;
    private String mFrom;
    private String mBalance;
    private String mPayType;
    /**
     * Hao dou per unit of money, taken from the first price tier in initView. Every price is
     * amount / mRule, so it must be set before any amount is chosen.
     */
    private double mRule;
    @InjectView(R.id.tv_some_money_to_buy_some_haodou)
    TextView tvSomeMoneyToBugSomeHaoDou;
    @InjectView(R.id.btn_200_haodou)
    Button btn200HaoDou;
    @InjectView(R.id.btn_500_haodou)
    Button btn500HaoDou;
    @InjectView(R.id.btn_1000_haodou)
    Button btn1000HaoDou;
    @InjectView(R.id.ll_other_haodou)
    LinearLayout llOtherHaodou;
    @InjectView(R.id.btn_2000_haodou)
    Button btn2000HaoDou;
    @InjectView(R.id.btn_3000_haodou)
    Button btn3000HaoDou;
    @InjectView(R.id.btn_other_haodou)
    Button btnOtherHaoDou;
    @InjectView(R.id.et_haodou_number)
    EditText etHaoDouNumber;
    @InjectView(R.id.tv_need_money_value)
    TextView tvNeedMoneyValue;
    @InjectView(R.id.tv_account_balance)
    TextView tvAccountBalance;
    @InjectView(R.id.v_divider_account_balance_payment)
    View vDividerAccountBalancePayment;
    @InjectView(R.id.rl_balance_payment)
    RelativeLayout rlBalancePayment;
    @InjectView(R.id.iv_account_balance_payment_checkbox)
    ImageView ivAccountBalancePaymentCheckbox;
    @InjectView(R.id.iv_micromsg_payment_checkbox)
    ImageView ivMicromsgPaymentCheckbox;
    @InjectView(R.id.iv_alipay_payment_checkbox)
    ImageView ivAlipayPaymentCheckbox;

    /**
     * The PayDto singleton, reset in init. The pay gates receive only this fragment, and this DTO
     * is how order type, price and pay type reach the payment flow.
     */
    private PayDto mPayDto;
    private int mColorSelected;
    private int mColorUnSelected;
    /**
     * Read from the intent with a default of true. It only matters in appointConfirm mode, where
     * it changes which pay type code choosePayMethod writes to PayDto.
     */
    private boolean isUseHaoDou;

    private Boolean isClickable = true;


    /**
     * 重新刷新数据
     */
    protected void onRefresh()
    {
        refresh();
    }

    /**
     * Layout inflated by the PayFragment base class; its views are the ones the injector binds.
     */
    protected int getContentLayout()
    {
        return R.layout.biz_fragment_bug_haodou;
    }

    /**
     * Called by the base class with the inflated view. The injection has to come first because
     * refresh and initView use the bound fields.
     */
    protected void init(Bundle savedInstanceState, View contentView)
    {
        ButterKnife.inject(this, contentView);
        mFrom = getActivity().getIntent().getStringExtra("from");
        mAction = getActivity().getIntent().getStringExtra("action");
        mOrderId = getActivity().getIntent().getStringExtra("orderId");
        mHaoDou = getActivity().getIntent().getStringExtra("haoDou");
        isUseHaoDou = getActivity().getIntent().getBooleanExtra("isUseHaoDou",true);
        mColorSelected = getResources().getColor(R.color.common_title_bg);
        mColorUnSelected = getResources().getColor(R.color.common_text_gray);
        // Clears the shared DTO before filling it, so order data from an earlier payment does not
        // leak into this one.
        PayDto.resetPayDto();
        mPayDto = PayDto.getInstance();
        // appointConfirm pays an existing order, so it also records mOrderId. buyHaoDou creates a
        // new purchase with order type "4". For any other action the order type is left as the
        // reset value.
        if (TextUtils.equals(mAction,"appointConfirm"))
        {
            mPayDto.setOrderType("5");
            mPayDto.setOrderId(mOrderId);
        }else if (TextUtils.equals(mAction, ACTION_BUY_HAODOU))
        {
            mPayDto.setOrderType("4");
        }
        refresh();
    }

    /**
     * Returns doctorName when it is non-empty, otherwise the doctor's name, or "" when doctorInfo
     * is null too, so the result is never null.
     */
    private String getDoctorName(DoctorListEntity.DoctorInfo doctorInfo, String doctorName)
    {
        if (TextUtils.isEmpty(doctorName))
        {
            if (doctorInfo != null)
            {
                doctorName = doctorInfo.name;
            } else
            {
                doctorName = "";
            }
        }
        return doctorName;
    }

    /**
     * Shows the loading state and queues the balance and price request for the current user;
     * HaoDouMoneyApi is handed this fragment, and the loaded data reaches the screen through
     * initView.
     */
    private void refresh()
    {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        HaoDouMoneyApi haoDouMoneyApi = new HaoDouMoneyApi(this, String.valueOf(User.newInstance().getUserId()));
        HelperFactory.getInstance().getAPIHelper().putNewAPI(haoDouMoneyApi);
    }

    public void initView(HaoDouMoney haoDouMoney)
    {
        // The views are null after onDestroyView has run ButterKnife.reset, so a response that
        // arrives after the view is gone is ignored.
        if (tvSomeMoneyToBugSomeHaoDou != null)
        {
            /**
             * 设置比重
             */
            HaoDouMoney.HaoDouMoneyInfo haoDouMoneyInfo = haoDouMoney.content.haoDouVSMoney.get(0);
            double tempHaoDou = Double.parseDouble(haoDouMoneyInfo.HD);
            double tempMoney = Double.parseDouble(haoDouMoneyInfo.money);
            // Example: a first tier with HD "100" and money "10" gives mRule 10.0, so 250 hao dou
            // later cost 25.0.
            mRule = tempHaoDou / tempMoney;

            mBalance = haoDouMoney.content.balance;
            String tempRule = String.valueOf(mRule);
            // Drops the fraction for display: 10.0 becomes "10". The label always reads "1" money
            // unit for that whole number of hao dou.
            tempRule = tempRule.substring(0, tempRule.indexOf("."));
            tvSomeMoneyToBugSomeHaoDou.setText(getString(R.string.some_money_to_buy_some_haodou, "1",
                    tempRule));
            btn200HaoDou.setVisibility(View.VISIBLE);

            // appointConfirm offers only the fixed amount from the "haoDou" extra, shown on the
            // first button, and selects it at once so the price and payment options are filled
            // without a tap.
            if (TextUtils.equals(mAction, "appointConfirm"))
            {
                /**
                 * 直接购买，不需要显示其他四种金额选项，输入框一直为隐藏状态
                 */
                btn200HaoDou.setText(getString(R.string.some_haodou_to_pay, mHaoDou));
                btn500HaoDou.setVisibility(View.GONE);
                btn1000HaoDou.setVisibility(View.GONE);
                llOtherHaodou.setVisibility(View.GONE);
                btn2000HaoDou.setVisibility(View.GONE);
                btn3000HaoDou.setVisibility(View.GONE);
                btnOtherHaoDou.setVisibility(View.GONE);
                etHaoDouNumber.setVisibility(View.GONE);
                chooseHaoDou(btn200HaoDou);
            } else if (TextUtils.equals(mAction, ACTION_BUY_HAODOU))
            {
                /**
                 * 需要显示金额选项
                 */
                btn200HaoDou.setText(getString(R.string.some_haodou_to_pay,
                        haoDouMoney.content.haoDouVSMoney.get(0).HD));
                btn500HaoDou.setVisibility(View.VISIBLE);
                btn1000HaoDou.setVisibility(View.VISIBLE);
                llOtherHaodou.setVisibility(View.VISIBLE);
                btn2000HaoDou.setVisibility(View.VISIBLE);
                btn3000HaoDou.setVisibility(View.VISIBLE);
                btnOtherHaoDou.setVisibility(View.VISIBLE);
                etHaoDouNumber.setVisibility(View.GONE);
                etHaoDouNumber.addTextChangedListener(this);
                btn500HaoDou.setText(getString(R.string.some_haodou_to_pay, haoDouMoney.content.
                        haoDouVSMoney.get(1).HD));
                btn1000HaoDou.setText(getString(R.string.some_haodou_to_pay, haoDouMoney.content.
                        haoDouVSMoney.get(2).HD));
                btn2000HaoDou.setText(getString(R.string.some_haodou_to_pay, haoDouMoney.content.
                        haoDouVSMoney.get(3).HD));
                btn3000HaoDou.setText(getString(R.string.some_haodou_to_pay, haoDouMoney.content.
                        haoDouVSMoney.get(4).HD));
                btnOtherHaoDou.setText(R.string.other_haodou);

                // Starts with the custom-amount option selected, which shows the input field and a
                // zero price until the user types or picks a tier.
                chooseHaoDou(btnOtherHaoDou);
            }
        }
    }

    @Override
    @OnClick({R.id.btn_200_haodou, R.id.btn_500_haodou, R.id.btn_1000_haodou,R.id.btn_2000_haodou,
            R.id.btn_3000_haodou,R.id.btn_other_haodou,R.id.btn_pay,R.id.rl_alipay_payment,R.id.rl_balance_payment,
            R.id.rl_micromsg_payment})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_200_haodou:
            case R.id.btn_500_haodou:
            case R.id.btn_1000_haodou:
            case R.id.btn_2000_haodou:
            case R.id.btn_3000_haodou:
            case R.id.btn_other_haodou:
                // Any amount button, the custom one included, updates the selection, the price and
                // the available payment methods.
                chooseHaoDou((Button) v);
                break;
            case R.id.btn_pay:
                // In appointConfirm, PayDto already holds the order id and the pay type set by
                // choosePayMethod, so payment starts without the price check.
                if (TextUtils.equals(mAction,"appointConfirm"))
                {
                    if (checkNetWork(true))
                    {
                        pay(mPayType);
                    }
                } else
                {
                    // The price is read back from the label that chooseHaoDou or afterTextChanged
                    // wrote. getNumber keeps only its numeric characters, and a result of exactly
                    // "0" means nothing has been chosen yet.
                    String price = tvNeedMoneyValue.getText().toString();
                    if (TextUtils.equals(getNumber(price), "0"))
                    {
                        ToastUtil.customRectangleShow(R.string.input_haodou_tip);
                    } else
                    {
                        if (TextUtils.equals(mAction, ACTION_BUY_HAODOU))
                        {
                            mPayDto.setPrice(price);
                            mPayDto.setPayType(mPayType);
                        }
                        // The clickable flag is cleared right after pay starts, so a second tap is
                        // ignored until startPaySuccessActivity or the base class sets it again.
                        if (checkNetWork(true) && isClickable())
                        {
                            pay(mPayType);
                            setClickable(false);
                        }
                    }
                }
                break;
            case R.id.rl_alipay_payment:
            case R.id.rl_balance_payment:
            case R.id.rl_micromsg_payment:
                choosePayMethod(v.getId());
                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after)
    {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count)
    {

    }

    @Override
    public void afterTextChanged(Editable s)
    {
        // Reads the field itself rather than s; both hold the same text, since this watcher is
        // attached only to etHaoDouNumber.
        String haoDou = etHaoDouNumber.getText().toString();
        if (TextUtils.isEmpty(haoDou))
        {
            tvNeedMoneyValue.setText(getString(R.string.format_rmb, "0"));
        } else
        {
            // When an entry is rejected, the price label and payment options keep their last
            // values.
            if (TextUtils.equals(haoDou.substring(0, 1), "0") || Double.parseDouble(haoDou) < 1)
            {
                /**
                 * 不能以0开头，且氢豆金额不能小于1
                 */
            } else
            {
                // Example: typing 250 with mRule 10.0 gives 25.0, shown as "25.0".
                double doubleNeedMoney = Double.valueOf(haoDou) / Double.valueOf(mRule);
                String needMoney = String.valueOf(doubleNeedMoney);
                // String.valueOf switches to exponent form from 10 million up. Above 100000 the
                // value is formatted instead, so 2,000,000 / 10.0 shows as "200000" and not in
                // exponent form.
                if (doubleNeedMoney > 100000)
                {
                    needMoney = formatDoubleNumber(doubleNeedMoney);
                }
                tvNeedMoneyValue.setText(getString(R.string.format_rmb, needMoney));
                double tempBalance = Double.parseDouble(mBalance);
                // The balance option is offered only when mBalance covers the price; otherwise it
                // is hidden and WeChat is selected, so a hidden method is never left selected.
                if (tempBalance >= doubleNeedMoney)
                {
                    tvAccountBalance.setText(getString(R.string.format_balance, mBalance));
                    vDividerAccountBalancePayment.setVisibility(View.VISIBLE);
                    rlBalancePayment.setVisibility(View.VISIBLE);
                    choosePayMethod(R.id.rl_balance_payment);
                } else
                {
                    vDividerAccountBalancePayment.setVisibility(View.GONE);
                    rlBalancePayment.setVisibility(View.GONE);
                    choosePayMethod(R.id.rl_micromsg_payment);
                }
            }
        }
    }

    /**
     * Formats with at most two decimals and no grouping, so 123456.789 becomes "123456.79" and 5.0
     * becomes "5". Zero is special-cased to "0.00".
     */
    public static String formatDoubleNumber(double value)
    {
        String s;
        if (value != 0.0)
        {
            DecimalFormat df = new DecimalFormat("########.##");
            s = df.format(value);
        } else
        {
            s = "0.00";
        }
        return s;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // Nulls the injected views, which is why initView checks a view for null before using it.
        ButterKnife.reset(this);
    }

    /**
     * Highlights only the tapped button in text colour and background, comparing by view id, and
     * then recomputes the price and the payment options.
     */
    private void chooseHaoDou(Button v)
    {
        btn200HaoDou.setTextColor(v.getId() == btn200HaoDou.getId() ? mColorSelected : mColorUnSelected);
        btn500HaoDou.setTextColor(v.getId() == btn500HaoDou.getId() ? mColorSelected : mColorUnSelected);
        btn1000HaoDou.setTextColor(v.getId() == btn1000HaoDou.getId() ? mColorSelected : mColorUnSelected);
        btn2000HaoDou.setTextColor(v.getId() == btn2000HaoDou.getId() ? mColorSelected : mColorUnSelected);
        btn3000HaoDou.setTextColor(v.getId() == btn3000HaoDou.getId() ? mColorSelected : mColorUnSelected);
        btnOtherHaoDou.setTextColor(v.getId() == btnOtherHaoDou.getId() ? mColorSelected : mColorUnSelected);
        btn200HaoDou.setBackgroundResource(v.getId() == btn200HaoDou.getId() ? R.drawable.biz_selected_btn : R.drawable
                .biz_unselected_btn);
        btn500HaoDou.setBackgroundResource(v.getId() == btn500HaoDou.getId() ? R.drawable.biz_selected_btn : R.drawable
                .biz_unselected_btn);
        btn1000HaoDou.setBackgroundResource(v.getId() == btn1000HaoDou.getId() ? R.drawable.biz_selected_btn :
                R.drawable.biz_unselected_btn);
        btn2000HaoDou.setBackgroundResource(v.getId() == btn2000HaoDou.getId() ? R.drawable.biz_selected_btn :
                R.drawable.biz_unselected_btn);
        btn3000HaoDou.setBackgroundResource(v.getId() == btn3000HaoDou.getId() ? R.drawable.biz_selected_btn :
                R.drawable.biz_unselected_btn);
        btnOtherHaoDou.setBackgroundResource(v.getId() == btnOtherHaoDou.getId() ? R.drawable.biz_selected_btn :
            R.drawable.biz_unselected_btn);

        // Stays 0 for the custom option, so the balance test below passes for any non-negative
        // balance and balance payment is preselected until a typed amount says otherwise.
        double tempHaoDou = 0;
        if (v.getId() == btnOtherHaoDou.getId())
        {
            etHaoDouNumber.setVisibility(View.VISIBLE);
            etHaoDouNumber.setFocusable(true);
            etHaoDouNumber.setFocusableInTouchMode(true);
            etHaoDouNumber.setClickable(true);
            etHaoDouNumber.setHint(R.string.will_buy_haodou_number);
            tvNeedMoneyValue.setText(getString(R.string.format_rmb, "0"));
            KeyboardUtils.showSoftInputDelay(getActivity(), etHaoDouNumber);
        } else
        {
            etHaoDouNumber.setText("");
            etHaoDouNumber.setFocusable(false);
            etHaoDouNumber.setVisibility(View.GONE);
            KeyboardUtils.hideSoftInput(getActivity());
            // The amount is parsed back from the button label, so the label must carry the hao dou
            // count as its only digits; any other digit in the formatted text would be joined into
            // the number.
            String haoDou = getNumber(v.getText().toString());
            tempHaoDou = Double.parseDouble(haoDou);
            haoDou = String.valueOf(Double.valueOf(tempHaoDou) / Double.valueOf(mRule));
            tvNeedMoneyValue.setText(getString(R.string.format_rmb, haoDou));
        }

        double tempBalance = Double.parseDouble(mBalance);
        // Same rule as afterTextChanged. Example: 500 hao dou at mRule 10.0 costs 50.0, so a
        // balance of "60" keeps balance payment and "40" hides it.
        if (tempBalance >= tempHaoDou / mRule)
        {
            tvAccountBalance.setText(getString(R.string.format_balance, mBalance));
            vDividerAccountBalancePayment.setVisibility(View.VISIBLE);
            rlBalancePayment.setVisibility(View.VISIBLE);
            choosePayMethod(R.id.rl_balance_payment);
        } else
        {
            vDividerAccountBalancePayment.setVisibility(View.GONE);
            rlBalancePayment.setVisibility(View.GONE);
            choosePayMethod(R.id.rl_micromsg_payment);
        }
    }

    /**
     * Sets mPayType, which pay uses to pick the gate: "0" balance, "2" WeChat, "1" Alipay. In
     * appointConfirm with isUseHaoDou, PayDto instead gets "4", "5" or "6", while mPayType keeps
     * the plain code. In any other action PayDto is not touched here. Then it marks only the
     * chosen checkbox.
     */
    private void choosePayMethod(int id)
    {
        switch (id)
        {
            case R.id.rl_balance_payment:
                mPayType = "0";
                if (TextUtils.equals(mAction, "appointConfirm") && !isUseHaoDou)
                {
                    mPayDto.setPayType(mPayType);
                }else if (TextUtils.equals(mAction, "appointConfirm") && isUseHaoDou)
                {
                    mPayDto.setPayType("4");
                }else if (TextUtils.equals(mAction, ACTION_BUY_HAODOU))
                {
                    mPayDto.setPayType(mPayType);
                }
                ivAccountBalancePaymentCheckbox.setImageResource(R.drawable
                        .biz_selected_icon);
                ivMicromsgPaymentCheckbox.setImageResource(R.drawable.biz_unselected_icon);
                ivAlipayPaymentCheckbox.setImageResource(R.drawable.biz_unselected_icon);
                break;
            case R.id.rl_micromsg_payment:
                mPayType = "2";
                if (TextUtils.equals(mAction, "appointConfirm") && !isUseHaoDou)
                {
                    mPayDto.setPayType(mPayType);
                }else if (TextUtils.equals(mAction, "appointConfirm") && isUseHaoDou)
                {
                    mPayDto.setPayType("5");
                }else if (TextUtils.equals(mAction, ACTION_BUY_HAODOU))
                {
                    mPayDto.setPayType(mPayType);
                }
                ivAccountBalancePaymentCheckbox.setImageResource(R.drawable
                        .biz_unselected_icon);
                ivMicromsgPaymentCheckbox.setImageResource(R.drawable.biz_selected_icon);
                ivAlipayPaymentCheckbox.setImageResource(R.drawable.biz_unselected_icon);
                break;
            case R.id.rl_alipay_payment:
                mPayType = "1";
                if (TextUtils.equals(mAction, "appointConfirm") && !isUseHaoDou)
                {
                    mPayDto.setPayType(mPayType);
                }else if (TextUtils.equals(mAction, "appointConfirm") && isUseHaoDou)
                {
                    mPayDto.setPayType("6");
                }else if (TextUtils.equals(mAction, ACTION_BUY_HAODOU))
                {
                    mPayDto.setPayType(mPayType);
                }
                ivAccountBalancePaymentCheckbox.setImageResource(R.drawable
                        .biz_unselected_icon);
                ivMicromsgPaymentCheckbox.setImageResource(R.drawable.biz_unselected_icon);
                ivAlipayPaymentCheckbox.setImageResource(R.drawable.biz_selected_icon);
                break;
        }
    }

    /**
     * Acts only when the status or its content is null. It then repeats the pay button's
     * zero-price check and PayDto update, but without the network and clickable guards.
     */
    public void processOrderStatus(CheckOrderStatus checkOrderStatus)
    {
        if (checkOrderStatus == null || checkOrderStatus.content == null)
        {
            String price = tvNeedMoneyValue.getText().toString();
            if (TextUtils.equals(getNumber(price), "0"))
            {
                ToastUtil.customRectangleShow(R.string.input_haodou_tip);
            } else
            {
                if (TextUtils.equals(mAction, ACTION_BUY_HAODOU))
                {
                    mPayDto.setPrice(price);
                    mPayDto.setPayType(mPayType);
                }
                pay(mPayType);
            }
        }
    }

    /**
     * showProgress disables clicks before the gate is looked up. No payment starts when PayFactory
     * returns null for the type, and the progress is left for closeProgress to dismiss.
     */
    private void pay(String payType)
    {
        showProgress(getString(R.string.pay_now));
        PayGate payGate = PayFactory.getPayGate(payType);
        if (payGate != null)
        {
            payGate.pay(this);
        }
    }

    /**
     * mFrom is checked before mAction. When mFrom is "appointConfirm", the activity returns result
     * code 1 whatever the action. Otherwise appointConfirm posts ServicePackBuySuccess for the
     * order, and buyHaoDou either opens the VIP area page, when there is no "from", or closes the
     * VIP area after 500 ms, for "openVipSuccess".
     */
    public void startPaySuccessActivity()
    {
        if (getActivity() != null)
        {
            if (TextUtils.equals(mFrom, "appointConfirm"))
            {
                getActivity().setResult(1);
                getActivity().finish();
            }else if (TextUtils.equals(mAction, "appointConfirm"))
            {
                ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pay_success, 1);
                EventBus.getDefault().post(new ServicePackBuySuccess(mOrderId));
                getActivity().finish();
            } else if (TextUtils.equals(mAction, ACTION_BUY_HAODOU))
            {
                Intent intent = null;
                if (TextUtils.isEmpty(mFrom))
                {
                    // The page address carries the user id and the current time in milliseconds as
                    // query values.
                    intent = new Intent(getActivity(), VipWebViewActivity.class);
                    intent.putExtra("title", getString(R.string.vip_area));
                    intent.putExtra("url",
                            "https://m.vipclinic.example/touch/consultation/viparea?userid="
                                    + User.newInstance().getUserId() + "&timestamp=" + System.currentTimeMillis());
                }
                else if (TextUtils.equals(mFrom, "openVipSuccess"))
                {
                    EventBus.getDefault().post(new CloseVipAreaEvent());
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            // The delayed run checks getActivity() for null, since the fragment
                            // may no longer be attached 500 ms later.
                            MobileDispatcher.IxnodorThreadStart();
                            if (getActivity() != null)
                            {
                                getActivity().finish();
                            }
                            MobileDispatcher.IxnodorThreadEnd("java.lang.Runnable", "run");
                        }
                    }, 500);
                }
                if (intent != null)
                {
                    // The VIP area is told to close, the new page is started with request code
                    // 245, and this activity finishes.
                    EventBus.getDefault().post(new CloseVipAreaEvent());
                    getActivity().startActivityForResult(intent, 245);
                    getActivity().finish();
                }
            }

            // Re-enables the pay button and resets the base class click counter for every outcome
            // that has an activity.
            setClickable(true);
            resetClickCount();
        }
    }

    /**
     * Casts the host to BuyHaoDouActivity, so this fragment must be hosted there. Clicks are
     * disabled only when an activity is attached.
     */
    private void showProgress(String msg)
    {
        if (hasActivity())
        {
            setClickable(false);
            ((BuyHaoDouActivity)getActivity()).showProgress(msg);
        }
    }

    /**
     * The click counter is reset even when no activity is attached to close the dialog on.
     */
    public void closeProgress()
    {
        if (getActivity() != null)
        {
            ((BuyHaoDouActivity) getActivity()).closeProgress();
        }
        resetClickCount();
    }

    /**
     * The class removes every character except digits, '.' and '|' (inside brackets the pipe is a
     * literal). Example: "a12.5b" gives "12.5".
     */
    private String getNumber(String haoDou)
    {
        Pattern pattern = Pattern.compile("[^0-9|\\.]");
        return pattern.matcher(haoDou).replaceAll("").trim();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Assumes the listener is attached only to EditText views. It swaps the hint out while the
        // field has focus and restores it when focus leaves.
        EditText editText = (EditText) v;
        if (hasFocus)
        {
            editText.setHint("");
        } else
        {
            editText.setHint(R.string.will_buy_haodou_number);
            editText.clearFocus();
        }
    }
}
