/*
 * Shows a payment screen that either opens a VIP membership or pays a deposit, depending on the
 * "action" extra, and then starts the payment. init reads the intent extras, resets the shared
 * PayDto and takes its instance, sets the order type, and calls refresh. refresh toggles the
 * layout sections and queues an intro API request with this fragment as its argument. initView
 * fills in price, description and balance from a VipService and picks a default pay method. The
 * pay button checks agreement, network and clickability, then hands off to payDeposit, which
 * passes the fragment to a PayGate; startPaySuccessActivity is the success path. mPayType, mPayDto
 * and the clickable flag are shared across these steps.
 */
package com.selvotec.biz.vip.member;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.PayFragment;
import com.selvotec.biz.pay.entity.PayDto;
import com.selvotec.biz.pay.paygate.PayFactory;
import com.selvotec.biz.pay.paygate.PayGate;
import com.selvotec.biz.vip.doctor.entity.DoctorListEntity;
import com.selvotec.biz.vip.member.api.VipPayFromYzIntroApi;
import com.selvotec.biz.vip.member.api.VipServicePayIntroApi;
import com.selvotec.biz.vip.member.entity.VipService;

public class OpenVipFragment extends PayFragment
{
    /**
     * These three values are matched exactly against the "action" extra. FROM_YIZHEN is compared
     * ignoring case against a "from" value.
     */
    public static final String ACTION_OPEN_VIP = "openVip";
    public static final String ACTION_NEED_DEPOSIT = "needDeposit";
    public static final String ACTION_VIP_AREA = "vipArea";
    public static final String FROM_YIZHEN = "yizhen";
    private String mAction;
    private DoctorListEntity.DoctorInfo mDoctorInfo;
    private String mSpaceId;
    private String mDoctorName;
    private String mFrom;
    @InjectView(R.id.tv_service_guarantee)
    TextView tvServiceGuarantee;
    @InjectView(R.id.tv_vip_bond)
    TextView tvVipBond;
    @InjectView(R.id.ll_vip_bond)
    LinearLayout llVipBond;
    @InjectView(R.id.tv_vip_bond_explain)
    TextView tvVipBondExplain;
    @InjectView(R.id.ll_vip_bond_explain)
    LinearLayout llVipBondExplain;
    @InjectView(R.id.iv_chosen)
    ImageView ivChosen;
    @InjectView(R.id.rl_no_deposit)
    RelativeLayout rlNoDeposit;
    @InjectView(R.id.tv_please_deposit_vip_bond)
    TextView tvPleaseDepositVipBond;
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

    @Override
    protected void onRefresh()
    {
        refresh();
    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.biz_fragment_open_vip;
    }

    public OpenVipFragment()
    {
    }

    /**
     * The order of steps matters. inject must come first because refresh writes to the views, and
     * mPayDto must be set before setOrderType writes to it. Any extra that is missing comes back
     * as null.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        ButterKnife.inject(this, contentView);
        mFrom = getActivity().getIntent().getStringExtra("from");
        mAction = getActivity().getIntent().getStringExtra("action");
        mDoctorInfo = getActivity().getIntent().getParcelableExtra("doctorInfo");
        mSpaceId = getActivity().getIntent().getStringExtra("spaceId");
        mVipWareId = getActivity().getIntent().getStringExtra("vipWareId");
        mOrderId = getActivity().getIntent().getStringExtra("orderId");
        mDoctorName = getActivity().getIntent().getStringExtra("doctorName");
        PayDto.resetPayDto();
        mPayDto = PayDto.getInstance();
        setOrderType();
        refresh();
    }

    /**
     * The order type is chosen like this: openVip with the activity's from equal to yizhen gives
     * "7", openVip otherwise gives "6", and needDeposit gives "2". Any other action leaves the
     * order type untouched. This reads the activity's mFrom, not the fragment's own copy, and the
     * cast assumes the host is an OpenVipActivity.
     */
    private void setOrderType()
    {
        if (TextUtils.equals(ACTION_OPEN_VIP, mAction))
        {
            if (getActivity() != null)
            {
                if (FROM_YIZHEN.equalsIgnoreCase(((OpenVipActivity) getActivity()).mFrom))
                {
                    mPayDto.setOrderType("7");
                }
                else
                {
                    mPayDto.setOrderType("6");
                }
            }
        }
        else if (TextUtils.equals(ACTION_NEED_DEPOSIT, mAction))
        {
            mPayDto.setOrderType("2");
        }
    }

    /**
     * Tracks whether the agreement box is ticked. pay is blocked while it is false, and refresh
     * sets it back to true for both known actions.
     */
    private boolean isAgree = true;

    /**
     * For openVip, the guarantee, bond and explanation sections are shown and the no-deposit block
     * is hidden; needDeposit does the reverse. For any other action, visibility stays as it is.
     * Both cases then set the loading status and queue one of two intro APIs, chosen by the
     * activity's from and keyed by the user id as a string.
     */
    private void refresh()
    {

        if (TextUtils.equals(mAction, ACTION_OPEN_VIP))
        {
            tvServiceGuarantee.setVisibility(View.VISIBLE);
            llVipBond.setVisibility(View.VISIBLE);
            llVipBondExplain.setVisibility(View.VISIBLE);
            rlNoDeposit.setVisibility(View.GONE);
            ivChosen.setImageResource(R.drawable.biz_checked);
            isAgree = true;
        }
        else if (TextUtils.equals(mAction, ACTION_NEED_DEPOSIT))
        {
            tvServiceGuarantee.setVisibility(View.GONE);
            llVipBond.setVisibility(View.GONE);
            llVipBondExplain.setVisibility(View.GONE);
            rlNoDeposit.setVisibility(View.VISIBLE);
            ivChosen.setImageResource(R.drawable.biz_checked);
            isAgree = true;
        }
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        if (getActivity() != null)
        {
            if (FROM_YIZHEN.equalsIgnoreCase(((OpenVipActivity) getActivity()).mFrom))
            {
                VipPayFromYzIntroApi vipServicePayIntroApi = new VipPayFromYzIntroApi(this,
                        String.valueOf(User.newInstance().getUserId()));
                HelperFactory.getInstance().getAPIHelper().putNewAPI(vipServicePayIntroApi);
            }
            else
            {
                VipServicePayIntroApi vipServicePayIntroApi = new VipServicePayIntroApi(this,
                        String.valueOf(User.newInstance().getUserId()));
                HelperFactory.getInstance().getAPIHelper().putNewAPI(vipServicePayIntroApi);
            }
        }
    }

    /**
     * reset nulls the view fields. initView checks tvVipBond for null so that a late response
     * arriving after this point writes to nothing.
     */
    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    @OnClick({ R.id.btn_pay, R.id.tv_selvotec_vip_agreement, R.id.rl_balance_payment, R.id.rl_micromsg_payment,
            R.id.rl_alipay_payment, R.id.iv_chosen })
    public void onClick(View v)
    {
        switch (v.getId())
        {
        // Opens the agreement page in VipWebViewActivity under its string-resource title.
        case R.id.tv_selvotec_vip_agreement:
            VipWebViewActivity.startActivity(getActivity(), getString(R.string.selvotec_vip_agreement_title),
                    "https://m.clinic.example/touch/consultation/vipserviceprotocol");
            break;
        case R.id.rl_balance_payment:
        case R.id.rl_micromsg_payment:
        case R.id.rl_alipay_payment:
            choosePayMethod(v.getId());
            break;
        case R.id.btn_pay:
            // Without agreement, only a toast is shown and no payment starts.
            if (!isAgree)
            {
                ToastUtil.customSquareShow(R.drawable.toast_info, R.string.please_agree, R.string.vip_agreement, 1);
                break;
            }
            // Clickability is turned off just before the pay starts, to block a second payment
            // from a repeated tap. It is turned back on along the success path in
            // startPaySuccessActivity, or when no gate is found for the pay type.
            if (checkNetWork(true) && isClickable())
            {
                setClickable(false);
                payDeposit(mPayType);
            }
            break;
        // The new image is picked from the old flag before the flag is flipped. For example, when
        // isAgree is true, the box shows biz_uncheck and isAgree becomes false.
        case R.id.iv_chosen:
            ivChosen.setImageResource(isAgree ? R.drawable.biz_uncheck : R.drawable.biz_checked);
            isAgree = !isAgree;
            break;

        default:
            break;
        }
    }

    /**
     * price and balance arrive as strings and are parsed with Double.parseDouble, so a null or
     * non-numeric value throws. The price and description text is set only for openVip; the
     * deposit prompt and pay rows are set for every action.
     */
    public void initView(VipService vipService)
    {
        if (tvVipBond != null)
        {
            if (TextUtils.equals(mAction, "openVip"))
            {
                tvVipBond.setText(getString(R.string.vip_bond, vipService.content.price));
                // Each desc entry is followed by CRLF. For example, the entries "A" and "B" give
                // "A\r\nB\r\n".
                StringBuffer descBuffer = new StringBuffer();
                int size = vipService.content.desc.size();
                for (int i = 0; i < size; i++)
                {
                    descBuffer.append(vipService.content.desc.get(i));
                    descBuffer.append("\r\n");
                }
                tvVipBondExplain.setText(descBuffer.toString());
            }
            tvPleaseDepositVipBond.setText(getString(R.string.please_deposit_vip_bond, vipService.content.price));
            String balance = vipService.content.balance;
            double tempBalance = Double.parseDouble(balance);
            // The balance row is offered only when the balance covers the price. For example,
            // balance "50" against price "30" shows the row and selects it, so mPayType is "0".
            // Balance "20" hides the row and selects rl_micromsg_payment, so mPayType is "2".
            if (tempBalance >= Double.parseDouble(vipService.content.price))
            {
                tvAccountBalance.setText(getString(R.string.format_balance, balance));
                vDividerAccountBalancePayment.setVisibility(View.VISIBLE);
                rlBalancePayment.setVisibility(View.VISIBLE);
                choosePayMethod(R.id.rl_balance_payment);
            }
            else
            {
                vDividerAccountBalancePayment.setVisibility(View.GONE);
                rlBalancePayment.setVisibility(View.GONE);
                choosePayMethod(R.id.rl_micromsg_payment);
            }
        }
    }

    /**
     * Maps the row to its pay type: balance is "0", alipay is "1" and micromsg is "2". The tapped
     * row's checkbox shows selected and the other two show unselected. An unknown id changes
     * nothing, but the current mPayType is still copied into mPayDto.
     */
    private void choosePayMethod(int id)
    {
        switch (id)
        {
        case R.id.rl_balance_payment:
            mPayType = "0";
            ivAccountBalancePaymentCheckbox.setImageResource(R.drawable.biz_selected_icon);
            ivMicromsgPaymentCheckbox.setImageResource(R.drawable.biz_unselected_icon);
            ivAlipayPaymentCheckbox.setImageResource(R.drawable.biz_unselected_icon);
            break;
        case R.id.rl_micromsg_payment:
            mPayType = "2";
            ivAccountBalancePaymentCheckbox.setImageResource(R.drawable.biz_unselected_icon);
            ivMicromsgPaymentCheckbox.setImageResource(R.drawable.biz_selected_icon);
            ivAlipayPaymentCheckbox.setImageResource(R.drawable.biz_unselected_icon);
            break;
        case R.id.rl_alipay_payment:
            mPayType = "1";
            ivAccountBalancePaymentCheckbox.setImageResource(R.drawable.biz_unselected_icon);
            ivMicromsgPaymentCheckbox.setImageResource(R.drawable.biz_unselected_icon);
            ivAlipayPaymentCheckbox.setImageResource(R.drawable.biz_selected_icon);
            break;

        default:
            break;
        }
        mPayDto.setPayType(mPayType);
    }

    /**
     * 发起支付
     */
    private void payDeposit(String payType)
    {
        // showProgress also turns clickability off, even though onClick already did so.
        showProgress(getString(R.string.pay_member_now));

        // The analytics event fires only when the fragment's own from equals yizhen, ignoring
        // case.
        if (FROM_YIZHEN.equalsIgnoreCase(mFrom))
        {
            UmengUtil.umengClick(getActivity(), "UmengEventPayforVIPofFreeTel");
        }
        // The gate is looked up by the chosen type code. If no gate exists, the progress dialog
        // is closed and clicks are enabled again.
        PayGate payGate = PayFactory.getPayGate(payType);
        if (payGate != null)
        {
            payGate.pay(this);
        }
        else
        {
            closeProgress();
            setClickable(true);
        }
    }

    /**
     * "from" is forwarded only when it exactly equals vipArea or yizhen; any other value is
     * dropped. The result comes back to the activity under request code 245. Clickability is
     * restored only when an activity is present.
     */
    @Override
    public void startPaySuccessActivity()
    {
        closeProgress();
        ToastUtil.customSquareShow(R.drawable.toast_info, R.string.pay_success, 1);
        if (getActivity() != null)
        {
            Intent intent = new Intent(getActivity(), OpenSuccessActivity.class);
            if (!TextUtils.isEmpty(mFrom) && TextUtils.equals(mFrom, ACTION_VIP_AREA))
            {
                intent.putExtra("from", mFrom);
            }
            else if (!TextUtils.isEmpty(mFrom) && TextUtils.equals(mFrom, FROM_YIZHEN))
            {
                intent.putExtra("from", mFrom);
            }
            intent.putExtra("action", mAction);
            getActivity().startActivityForResult(intent, 245);
            setClickable(true);
            resetClickCount();
        }
    }

    /**
     * Without an activity, nothing happens, and clickability is left unchanged.
     */
    private void showProgress(String msg)
    {
        if (hasActivity())
        {
            setClickable(false);
            ((OpenVipActivity) getActivity()).showProgress(msg);
        }
    }

    /**
     * resetClickCount runs even when there is no activity to close the dialog on.
     */
    @Override
    public void closeProgress()
    {
        if (getActivity() != null)
        {
            ((OpenVipActivity) getActivity()).closeProgress();
        }
        resetClickCount();
    }

    /**
     * mPayDto is the shared PayDto instance taken in init. mPayType holds the last chosen code and
     * stays null until choosePayMethod first runs.
     */
    private PayDto mPayDto;
    private String mPayType;
    private String mOrderId;
    private String mVipWareId;
    private Boolean isClickable = true;

}
