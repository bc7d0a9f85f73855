/*
 * Lets the user choose payment by balance, Weixin or Alipay and starts the payment for the chosen
 * method. init binds the views, asks the host AbsPayBaseActivity which methods to offer, shows
 * them and preselects the first one offered. Every selection writes a pay type code into the
 * PayDto. The pay button logs analytics events, then pay() shows a progress overlay and passes
 * this fragment to the PayGate that PayFactory returns for that code. The isClickable flag stops a
 * second payment from starting while the overlay is up. The public methods closeProgress,
 * processOrderStatus and startPaySuccessActivity let code holding this fragment carry the flow on.
 */
package com.selvotec.biz.pay;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.entity.PayDto;
import com.selvotec.biz.pay.paygate.PayFactory;
import com.selvotec.biz.pay.paygate.PayGate;
import com.selvotec.biz.present.PayActivity;
import com.selvotec.biz.present.entity.PresentDto;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.reservation.vip.order.entity.CheckOrderStatus;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class PayFragment extends AbsBaseFragment implements View.OnClickListener {
    public String TAG = "payLog";
    /**
     * Guards pay(): showProgress sets it to false, and only onResume or startPaySuccessActivity
     * set it back to true. closeProgress leaves it unchanged.
     */
    private Boolean isClickable = true;
    protected int mClickCount = 0;
    private PayDto payDto;
    /**
     * Static handle to the instance most recently initialised. init sets it and clear() resets it
     * to null, so other code can reach the fragment without a reference being passed.
     */
    static public PayFragment payFragment = null;
    RelativeLayout balancePayLayout;
    TextView balanceValue;//余额金额
    ImageView balanceIcon;//余额是否选中
    // ------------ 微信支付 --------------------
    LinearLayout llWxPay;
    ImageView ivWxPay;     //微信图标
    ImageView recommendIcon;
    TextView tvWxPay;
    TextView contentWxPay;
    ImageView ivWxPaySelectStatus;//微信是否选中
    // ------------ 支付宝支付 --------------------
    LinearLayout llAliPay;
    ImageView ivAliPay; //支付宝图标
    TextView tvAliPay;
    TextView contentAliPay;
    ImageView ivAliPaySelectStatus;//支付宝选中状态
    //--------------- 底部支付按钮 -------------
    Button btnPay;//底部支付按钮
    /**
     * Host activity, cast in init. Its isShow flags decide which payment rows appear and which one
     * is preselected.
     */
    AbsPayBaseActivity absPayBaseActivity;
    /**
     * Full-screen loading overlay that showProgress shows and closeProgress hides.
     */
    private LinearLayout llProgress;

    @Override
    protected int getContentLayout() {
        return R.layout.biz_fragment_pay;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        balancePayLayout = (RelativeLayout) getViewById(contentView, R.id.rl_balance_pay);
        balancePayLayout.setOnClickListener(this);
        balanceValue = (TextView) getViewById(contentView, R.id.tv_balance_value);
        balanceIcon = (ImageView) getViewById(contentView, R.id.tv_balance_icon);
        // --- 微信支付 ---
        llWxPay = (LinearLayout) getViewById(contentView, R.id.ll_wx_pay);
        ivWxPay = (ImageView) getViewById(contentView, R.id.iv_wx_pay);
        recommendIcon = (ImageView) getViewById(contentView, R.id.recommend_pay);
        tvWxPay = (TextView) getViewById(contentView, R.id.tv_wx_pay);
        contentWxPay = (TextView) getViewById(contentView, R.id.content_wx_pay);
        ivWxPaySelectStatus = (ImageView) getViewById(contentView, R.id.iv_wx_pay_select_status);
        llWxPay.setOnClickListener(this);
        ivWxPay.setOnClickListener(this);
        recommendIcon.setOnClickListener(this);
        tvWxPay.setOnClickListener(this);
        contentWxPay.setOnClickListener(this);
        ivWxPaySelectStatus.setOnClickListener(this);
        // --- 支付宝支付 ---
        llAliPay = (LinearLayout) getViewById(contentView, R.id.ll_ali_pay);
        ivAliPay = (ImageView) getViewById(contentView, R.id.iv_ali_pay);
        tvAliPay = (TextView) getViewById(contentView, R.id.tv_ali_pay);
        contentAliPay = (TextView) getViewById(contentView, R.id.content_ali_pay);
        ivAliPaySelectStatus = (ImageView) getViewById(contentView, R.id.iv_ali_pay_select_status);
        llAliPay.setOnClickListener(this);
        ivAliPay.setOnClickListener(this);
        tvAliPay.setOnClickListener(this);
        contentAliPay.setOnClickListener(this);
        ivAliPaySelectStatus.setOnClickListener(this);
        // ---------------------------------
        btnPay = (Button) getViewById(contentView, R.id.btn_pay);
        btnPay.setOnClickListener(this);
        // Selection handlers write the pay type code here, and pay() reads the same object to
        // choose the gate.
        payDto = PayDto.getInstance();
        payFragment = this;
        llProgress = getViewById(contentView, R.id.layout_progress);
        // 初始化支付页面与否
        absPayBaseActivity = (AbsPayBaseActivity) getActivity();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // initView must run before initSelectIcon, and both need absPayBaseActivity and payDto to
        // be set first.
        initView();
        initSelectIcon();
    }

    /**
     * 初始化支付方式
     */
    private void initView() {
        // The balance row is only ever made visible here and never hidden, so its visibility when
        // disabled comes from the layout. The Weixin and Alipay rows are hidden only when the host
        // turns them off.
        if (absPayBaseActivity.isShowBanlancepay()) {
            balancePayLayout.setVisibility(View.VISIBLE);
        }
        if (!absPayBaseActivity.isShowWxpay()) {
            llWxPay.setVisibility(View.GONE);
        }
        if (!absPayBaseActivity.isShowAlipay()) {
            llAliPay.setVisibility(View.GONE);
        }
    }

    /**
     * 默认选中第一种可用的支付方式：余额、微信、支付宝
     */
    private void initSelectIcon() {
        // Preselects by priority: balance, then Weixin, then Alipay. For example, with balance off
        // and Weixin on, the Weixin icon is marked and the pay type becomes "2". If no method is
        // offered, nothing is marked and payDto keeps its previous pay type.
        if (absPayBaseActivity.isShowBanlancepay()) {
            balancePayLayout.setVisibility(View.VISIBLE);
            balanceValue.setText("(余额" + payDto.getBalance() + "元)");
            selectBalanceIcon();
        } else if (absPayBaseActivity.isShowWxpay()) {
            selectWeixinIcon();
        } else if (absPayBaseActivity.isShowAlipay()) {
            selectAlipayIcon();
        }
    }

    private void selectWeixinIcon() {
        ivWxPaySelectStatus.setImageResource(R.drawable.biz_selected_icon);
        // The codes are "0" for balance, "1" for Alipay and "2" for Weixin. PayFactory and the
        // analytics branch in onClick read the same codes.
        payDto.setPayType("2");
    }

    private void unselectedWeixinIcon() {
        ivWxPaySelectStatus.setImageResource(R.drawable.biz_unselected_icon);
    }

    private void selectAlipayIcon() {
        ivAliPaySelectStatus.setImageResource(R.drawable.biz_selected_icon);
        payDto.setPayType("1");
    }

    private void unselectedAlipayIcon() {
        ivAliPaySelectStatus.setImageResource(R.drawable.biz_unselected_icon);
    }


    private void selectBalanceIcon() {
        balanceIcon.setImageResource(R.drawable.biz_selected_icon);
        payDto.setPayType("0");
    }

    private void unselectedBalanceIcon() {
        balanceIcon.setImageResource(R.drawable.biz_unselected_icon);
    }


    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        // Before handling the click, passes the clicked view to MobileDispatcher together with
        // this class path, the method name and its signature descriptor.
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/pay/PayFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.rl_balance_pay: {
                // Tapping the method that payDto already reports as selected does nothing.
                // Otherwise the tapped method is marked and the other two icons are cleared, so
                // only one icon shows as selected.
                if (!payDto.isBalancePay()) {
                    selectBalanceIcon();
                    unselectedWeixinIcon();
                    unselectedAlipayIcon();
                }
                break;
            }
            case R.id.ll_wx_pay:
            case R.id.iv_wx_pay:
            case R.id.tv_wx_pay:
            case R.id.content_wx_pay:
            case R.id.recommend_pay:
            case R.id.iv_wx_pay_select_status: {
                // Every view in the Weixin row, icon, texts and status mark included, shares this
                // branch, so tapping anywhere in the row selects Weixin.
                if (!payDto.isWeixinPay()) {
                    selectWeixinIcon();
                    unselectedAlipayIcon();
                    unselectedBalanceIcon();
                }
                break;
            }
            case R.id.ll_ali_pay:
            case R.id.iv_ali_pay:
            case R.id.tv_ali_pay:
            case R.id.content_ali_pay:
            case R.id.iv_ali_pay_select_status: {
                if (!payDto.isAlipayPay()) {
                    selectAlipayIcon();
                    unselectedWeixinIcon();
                    unselectedBalanceIcon();
                }
                break;
            }
            case R.id.btn_pay: {
                UmengUtil.umengClick(this.getActivity(), "UMengWarmHeartHitsConfirmPay");
                // The from extra on the host intent selects a source-specific event. The article,
                // bottom-of-flow and doctor-home sources also send the common "giftpagepay" event,
                // and an unknown or null value sends only the confirm event.
                String from = getActivity().getIntent().getStringExtra("from");
                if (PayActivity.FROM_FLOW.equals(from)) {
                    UmengUtil.umengClick(this.getActivity(), "giftconversationpagetoppay");
                } else if (PayActivity.FROM_OTHER_FLOW.equals(from)) {
                    UmengUtil.umengClick(this.getActivity(), "giftothersconversationpagepay");
                } else if (PayActivity.FROM_ARTICLE_PAY.equals(from)) {
                    UmengUtil.umengClick(this.getActivity(), "giftarticlepagepay");
                    UmengUtil.umengClick(this.getActivity(), "giftpagepay");
                } else if (PayActivity.FROM_FLOW_BOTTOM_PAY.equals(from)) {
                    UmengUtil.umengClick(this.getActivity(), "giftconversationpagebottompay");
                    UmengUtil.umengClick(this.getActivity(), "giftpagepay");
                } else if (PayActivity.FROM_DOCTOR_HOME_PAY.equals(from)) {
                    UmengUtil.umengClick(this.getActivity(), "giftdocinfocenterpagepay");
                    UmengUtil.umengClick(this.getActivity(), "giftpagepay");
                }
                // Logs one event for the pay type currently held in payDto. This runs before
                // pay(), so the event is sent even when pay() stops for lack of network.
                if (TextUtils.equals(payDto.getPayType(), "0")) {
                    UmengUtil.umengClick(this.getActivity(), "UMengWarmHeartBalancePay");
                } else if (TextUtils.equals(payDto.getPayType(), "1")) {
                    UmengUtil.umengClick(this.getActivity(), "UMengWarmHeartAlipay");
                } else if (TextUtils.equals(payDto.getPayType(), "2")) {
                    UmengUtil.umengClick(this.getActivity(), "UMengWarmHeartWechatPay");
                }
                pay();
                break;
            }
        }
    }


    private void pay() {
        // Without a network connection it only shows a toast. The overlay is not shown and the
        // click flag stays unchanged, so the user can try again.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.customRectangleShow(R.string.no_internet);
        } else {
            // A tap while a payment is in progress is ignored, because showProgress has already
            // cleared the flag.
            if (isClickable()) {
                showProgress(getString(R.string.pay_now));
                // If no gate matches the pay type, the overlay stays visible and the flag stays
                // false until onResume sets it to true again.
                PayGate payGate = PayFactory.getPayGate(payDto.getPayType());
                if (payGate != null) {
                    payGate.pay(this);
                }
            }
        }
    }

    /**
     * 订单状态检查（CheckOrderStatusApi）的结果，需要检查订单状态的支付页覆盖它继续支付流程
     */
    public void processOrderStatus(CheckOrderStatus checkOrderStatus) {
    }

    public void startPaySuccessActivity() {
        // Does nothing once the fragment is detached. Otherwise it builds the result screen intent
        // from the order fields in payDto and from the presentDto, from and presentParam extras of
        // the host intent.
        if (getActivity() != null) {
            PresentDto presentDto = getActivity().getIntent().getParcelableExtra("presentDto");
            Intent intent = new Intent(getActivity(), PayResultActivity.class);
            intent.putExtra("orderType", payDto.getOrderType());
            intent.putExtra("doctorId", payDto.getDoctorId());
            intent.putExtra("caseId", payDto.getCaseId());
            intent.putExtra("flowId", payDto.getFlowId());
            intent.putExtra("doctorName", presentDto.doctorName);
            intent.putExtra("from", getActivity().getIntent().getStringExtra("from"));
            PresentParam presentParam = getActivity().getIntent().getParcelableExtra("presentParam");
            intent.putExtra("presentParam", presentParam);
            // The result screen is started with request code 245. The host is then finished right
            // away, so closing the result screen does not lead back to the payment page.
            getActivity().startActivityForResult(intent, 245);
            setClickable(true);
            getActivity().finish();
        }
    }

    protected void resetClickCount() {
        mClickCount = 0;
    }

    private void showProgress(String msg) {
        // Clears the click flag first, so the guard in pay() blocks repeat taps even if loading
        // the animation fails.
        setClickable(false);
        TextView tvMsg = getViewById(llProgress, R.id.tv_screen_loading);
        tvMsg.setText(msg);
        GifImageView gifImageView = getViewById(llProgress, R.id.giv_loading);
        try {
            // The loading GIF is read from assets each time the overlay is shown. If it cannot be
            // read, the stack trace is printed and the overlay still appears with its text.
            GifDrawable gifFromAssets = new GifDrawable(getResources().getAssets(), "icon_niudefu_loading.gif");
            if (gifImageView != null) {
                gifImageView.setBackground(gifFromAssets);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        llProgress.setVisibility(View.VISIBLE);
    }

    /**
     * Only hides the overlay. Payment can start again only after onResume or
     * startPaySuccessActivity restores the click flag.
     */
    public void closeProgress() {
        if (llProgress != null) {
            llProgress.setVisibility(View.GONE);
        }
    }

    public void setClickable(boolean isClickPay) {
        this.isClickable = isClickPay;
    }

    public boolean isClickable() {
        return this.isClickable;
    }

    /**
     * Drops the static handle. It does not check that the handle still points to this instance.
     */
    public void clear() {
        payFragment = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Coming back to the fragment, for example after leaving it for another screen, makes the
        // pay button usable again.
        setClickable(true);
    }


}
