/*
 * Runs a withdrawal form that collects a bank, branch, province and city, card number, holder name
 * and amount, then submits them. On start it asks the server for details committed earlier.
 * callbackBindData fills the form from them, keeps the withdrawable amount and builds the rule
 * link. Clicks open a bank list screen or an address dialog, and the dialog's callbacks write the
 * chosen names and list positions back into shared fields. The commit button runs a chain of
 * checks that stops with a toast at the first failure, and only input that passes all of them is
 * queued for submission.
 */
package com.selvotec.biz.account;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.account.api.CommitBankMsgApi;
import com.selvotec.biz.account.api.GetCommitMsgApi;
import com.selvotec.biz.account.entity.BankInfo;
import com.selvotec.biz.account.entity.CommitBankMsgEntity;
import com.selvotec.biz.account.entity.CommitBankMsgRespEntity;
import com.selvotec.biz.account.entity.GetCommitBankMsgEntity;
import com.selvotec.biz.account.utils.NumberFoematUtil;
import com.selvotec.biz.account.utils.RuleClickableSpan;
import com.selvotec.libs.utils.Str;
import com.selvotec.prehospital.booking.components.AddressSelectDialog;

/**
 * 添加银行卡页面
 */
public class AddBankFragment extends AbsBaseFragment implements
        AddressSelectDialog.GetAddressPositionListener, AddressSelectDialog.GetSelectStrListener {

    /**
     * These fields are filled by the injector in init and set to null by reset in onDestroyView,
     * so they hold views only between those two calls.
     */
    @InjectView(R.id.tv_yellow_tip)
    TextView tvYellowTip;
    @InjectView(R.id.tv_khhzh)
    TextView tvKhhzh;
    @InjectView(R.id.tv_card)
    TextView tvCard;
    @InjectView(R.id.tv_cardName)
    TextView tvCardName;
    @InjectView(R.id.tv_money)
    TextView tvMoney;
    @InjectView(R.id.tv_commit_tip)
    TextView tvCommitTip;
    @InjectView(R.id.tv_bank)
    TextView tvBankName;
    @InjectView(R.id.iv_bank_logo)
    ImageView ivBankLogo;//银行icon
    @InjectView(R.id.ed_bank_input)
    EditText edBankInput;//开户支行
    @InjectView(R.id.tv_select_address)
    TextView tvSelectAddress;//选择城市
    @InjectView(R.id.ed_input_card_num)
    EditText edCardInputInput;//储蓄卡号
    @InjectView(R.id.ed_input_name)
    EditText edInputName;//开户姓名
    @InjectView(R.id.ed_input_money)
    EditText edInputMoney;//提现金额
    @InjectView(R.id.btn_commit)
    Button btnCommit;//提交

    /**
     * Set from the server response; submit refuses any amount above it.
     */
    private double amount;//当前可提现金额

    private String mOpenProvince;//选择开户行省份
    private String mOpenCity;//选择开户行城市
    /**
     * Province and city indexes given to the address dialog. Both start at 0 and are replaced by
     * the dialog's callback or by a lookup from the stored names.
     */
    private int mOpenProvincePosition = 0;
    private int mOpenCityPosition = 0;
    private boolean isEdit = true;//是否可编辑
    /**
     * Stays true until a province is known, either from earlier committed data or from a dialog
     * pick. While it is true, the dialog opens at the stored positions instead of looking them up
     * by name.
     */
    private boolean isFirst = true;

    /**
     * Set in callbackBindData and read by setRuleText when it builds the clickable span.
     */
    private String ruleUrl;//规则h5

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // Binding comes first because callbackBindData and every click handler read these fields.
        ButterKnife.inject(this, contentView);
        //获取已提交的提现信息
        getCommitMsg();
    }

    @Override
    protected void onRefresh() {
        // FRAGMENT_STATUS_LOADING is the status value passed to setFragmentStatus before the
        // reload.
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        getCommitMsg();
    }

    //获取银行卡信息
    private void getCommitMsg() {
        // With no connection no request is made, so no data arrives and the form keeps what it
        // already shows.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        // The request is built with this fragment and queued through the shared API helper.
        GetCommitMsgApi.GetCommitMsgApiRequestAPI getCommitMsgApiRequestAPI = new GetCommitMsgApi.GetCommitMsgApiRequestAPI(this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getCommitMsgApiRequestAPI);
    }

    public void callbackBindData(GetCommitBankMsgEntity getCommitBankMsgEntity) {
        // Returns early when the fragment is detached or no entity was given.
        if (getActivity() == null || getCommitBankMsgEntity == null) {
            return;
        }

        // A user who has committed before gets the stored bank, branch, address, card and name
        // filled in, and the first-time tip is hidden. Otherwise the tip is shown and those fields
        // are left untouched.
        if (getCommitBankMsgEntity.content.isCommitBefore()) {
            isEdit = false;
            //银行信息提交过
            setCommitMsgBefore(getCommitBankMsgEntity.content.withdrawInfo, getCommitBankMsgEntity.content.amount);
            //隐藏黄色提示
            tvYellowTip.setVisibility(View.GONE);
        } else {
            //首次提现用户，没有填写过银行开户信息
            tvYellowTip.setVisibility(View.VISIBLE);
        }

        // The address text turns black only when it no longer shows the placeholder 请选择, for
        // example after setCommitMsgBefore wrote a province and city into it.
        if (!"请选择".equalsIgnoreCase(tvSelectAddress.getText().toString())) {
            tvSelectAddress.setTextColor(Color.BLACK);
        }
        // The hint shows the amount with two decimals: if Str.format follows the usual %.2f rule,
        // 85.5 becomes 可提现金额85.50元.
        edInputMoney.setHint("可提现金额" + doubleTrans(getCommitBankMsgEntity.content.amount) + "元");

        // Kept as the upper limit checked in submitBankMsgNoneBefore.
        amount = getCommitBankMsgEntity.content.amount;
        // ruleUrl must be set before setRuleText runs, because the span takes the URL when it is
        // created.
        ruleUrl=getCommitBankMsgEntity.content.withdrawRuleH5Url;
        setRuleText();
    }

    /**
     * 提交过银行卡信息，设置相关字段
     *
     * @param getCommitBankMsgCallBack
     * @param amount
     */
    private void setCommitMsgBefore(GetCommitBankMsgEntity.GetCommitBankMsgCallBack getCommitBankMsgCallBack, double amount) {
        tvBankName.setText(getCommitBankMsgCallBack.bankName);
        // An empty image URL falls back to the default drawable. Otherwise the same drawable is
        // also passed to the image loader along with the URL.
        if (TextUtils.isEmpty(getCommitBankMsgCallBack.bankSmallImgUrl)) {
            ivBankLogo.setImageResource(R.drawable.biz_account_default_bank_logo);
        } else {
            HelperFactory.getInstance().getImaghelper().load(getCommitBankMsgCallBack.bankSmallImgUrl, ivBankLogo, R.drawable.biz_account_default_bank_logo);
        }
        edBankInput.setText(getCommitBankMsgCallBack.subbranch);

        // These names are what submit validates and what the address dialog uses to find its
        // starting positions.
        mOpenCity = getCommitBankMsgCallBack.bankCity;
        mOpenProvince = getCommitBankMsgCallBack.bankProvince;
        // A stored province marks the address as known, so the next time the dialog opens it looks
        // up positions by these names.
        if (!TextUtils.isEmpty(mOpenProvince)) {
            isFirst = false;
        }
        tvSelectAddress.setText(getCommitBankMsgCallBack.bankProvince + " " + getCommitBankMsgCallBack.bankCity);

        edCardInputInput.setText(getCommitBankMsgCallBack.cardNo);
        edInputName.setText(getCommitBankMsgCallBack.cardHolderName);
        edInputMoney.setHint("可提现金额" + doubleTrans(amount) + "元");
    }


    @Override
    protected int getContentLayout() {
        return R.layout.biz_account_fragment_addbank;
    }


    /**
     * Shows a chosen bank: its name, and its logo, or the default drawable when there is no small
     * image URL. Submit later reads the bank name back from this text view.
     */
    public void onGetBankInfo(BankInfo bankInfo) {
        tvBankName.setText(bankInfo.name);
        if (TextUtils.isEmpty(bankInfo.bankSmallImgUrl)) {
            ivBankLogo.setImageResource(R.drawable.biz_account_default_bank_logo);
        } else {
            HelperFactory.getInstance().getImaghelper().load(bankInfo.bankSmallImgUrl, ivBankLogo, R.drawable.biz_account_default_bank_logo);
        }
    }


    /**
     * Built by submitBankMsgNoneBefore and read by the request's getCommitMsg callback. Most
     * failed checks set it back to null.
     */
    CommitBankMsgEntity commitBankMsgEntity = null;

    @OnClick({R.id.btn_commit, R.id.tv_select_address, R.id.iv_next_address, R.id.tv_bank, R.id.iv_next_bank})
    public void onClick(View v) {
        // The cases fall through in pairs. The bank text and its arrow both open the bank list
        // with 1 as the second argument, and the address text and its arrow both open the address
        // dialog.
        switch (v.getId()) {
            case R.id.tv_bank:
                //选择银行卡
            case R.id.iv_next_bank:
                BankListActivity.startActivity(getActivity(), 1);
                break;
            case R.id.btn_commit:
                //确认提交
                submitBankMsgNoneBefore();
                break;
            case R.id.tv_select_address:
                //选择省市
            case R.id.iv_next_address:
                AddressSelectDialog addressSelectDialog = new AddressSelectDialog();
                // Once an address is known, the positions are worked out again from the stored
                // names. Before that, the last positions are used, which are 0 and 0 at first.
                if (!isFirst) {//编辑
                    mOpenProvincePosition = addressSelectDialog.getParentPosition(mOpenProvince);
                    mOpenCityPosition = addressSelectDialog.getChildPosition(mOpenCity);
                }
                // This fragment is registered for both callbacks, so a pick updates the names, the
                // shown text and the positions.
                addressSelectDialog.setPositionListener(this);
                addressSelectDialog.setSelectStrListener(this);
                addressSelectDialog.setCurrentItem(mOpenProvincePosition, mOpenCityPosition);
                addressSelectDialog.show(getFragmentManager(), "Address");
                break;
        }
    }

    /**
     * 提交银行卡信息
     */
    private void submitBankMsgNoneBefore() {
        // A new entity is made on every tap. The user id is joined with an empty string to turn it
        // into text.
        commitBankMsgEntity = new CommitBankMsgEntity();
        commitBankMsgEntity.setUserId(User.newInstance().getUserId() + "");
        //收集数据
        if (!TextUtils.isEmpty(tvBankName.getText()) && !"请选择".equalsIgnoreCase(tvBankName.getText().toString())) {
            commitBankMsgEntity.setBankName(tvBankName.getText().toString());
        } else {
            commitBankMsgEntity = null;
            ToastUtil.longShow("银行不能为空");
            return;
        }
        if (TextUtils.isEmpty(edBankInput.getText())) {
            commitBankMsgEntity = null;
            ToastUtil.longShow("开户支行不能为空");
            return;
        } else if (edBankInput.getText().length() > 32) {
            commitBankMsgEntity = null;
            ToastUtil.longShow("开户支行名称长度超过限制");
            return;
        } else {
            commitBankMsgEntity.setSubbranch(edBankInput.getText().toString());
        }

        if (TextUtils.isEmpty(mOpenProvince)) {
            commitBankMsgEntity = null;
            ToastUtil.longShow("请选择省份");
            return;
        } else {
            commitBankMsgEntity.setBankProvince(mOpenProvince);
        }
        if (TextUtils.isEmpty(mOpenCity)) {
            commitBankMsgEntity = null;
            ToastUtil.longShow("请选择城市");
            return;
        } else {
            commitBankMsgEntity.setBankCity(mOpenCity);
        }
        if (TextUtils.isEmpty(edCardInputInput.getText()) || !NumberFoematUtil.isBankCardNumberRight(edCardInputInput.getText().toString())) {
            commitBankMsgEntity = null;
            ToastUtil.longShow("请输入正确的储蓄卡号");
            return;
        } else {
            commitBankMsgEntity.setCardNo(edCardInputInput.getText().toString());
        }
        if (TextUtils.isEmpty(edInputName.getText())) {
            commitBankMsgEntity = null;
            ToastUtil.longShow("开户人姓名不能为空");
            return;
        } else if (edInputName.getText().length() > 32) {
            commitBankMsgEntity = null;
            ToastUtil.longShow("开户人姓名长度超过限制");
            return;
        } else {
            commitBankMsgEntity.setCardHolderName(edInputName.getText().toString());
        }
        // The amount rules run in this order: not empty, parses to at least 1, isBelowTwoDecimals
        // accepts it, at most 1000, and at most the fetched amount. With an amount of 500, input
        // 0.5 fails the first numeric check, 600 passes the 1000 limit but fails the last check,
        // and 500 is accepted because only values above the amount are refused.
        if (TextUtils.isEmpty(edInputMoney.getText())) {
            commitBankMsgEntity = null;
            ToastUtil.longShow("提现金额不能为空");
            return;
        }else {
            try {
                if (Double.valueOf(edInputMoney.getText().toString())<1) {
                    commitBankMsgEntity = null;
                    ToastUtil.longShow("对不起，最低提现金额为1元");
                    return;
                }
            } catch (Exception e) {
                ToastUtil.longShow("对不起，提现金额数只可是小于1000的数字");
                return;
            }
        }
        if (!NumberFoematUtil.isBelowTwoDecimals(edInputMoney.getText().toString())){
            commitBankMsgEntity = null;
            ToastUtil.longShow("亲，提现金额必须为合法数字（两位小数）");
            return;
        }else if (Double.valueOf(edInputMoney.getText().toString())>1000){
            commitBankMsgEntity = null;
            ToastUtil.longShow("对不起，每次最高可提现1000元");
            return;
        }else if (Double.valueOf(edInputMoney.getText().toString())>amount){
            commitBankMsgEntity = null;
            ToastUtil.longShow("提现金额必须小于当前可提现金额哦");
            return;
        }else {
            // The amount is sent as the text that was typed, not as the parsed number.
            commitBankMsgEntity.setAmount(edInputMoney.getText().toString());
        }

        //调用api
        CommitBankMsgApi commitBankMsgApi = new CommitBankMsgApi(new CommitBankMsgApi.CommitBankMsgRequest() {
            @Override
            public CommitBankMsgEntity getCommitMsg() {
                return commitBankMsgEntity;
            }
        }, new CommitBankMsgApi.CommitBankMsgResponse() {
            @Override
            public void onSuccess(CommitBankMsgRespEntity mainResp) {
                // Ignores the response when the fragment is detached or the body or its content is
                // missing.
                if (getActivity() == null || mainResp == null || mainResp.content == null) {
                    return;
                }
                // A success flag opens the success screen; otherwise the server's error message is
                // shown.
                if (mainResp.content.getIsSuccess()) {
                    //成功
                    CommitSuccessActivity.startActivity(getActivity());
                } else {
                    ToastUtil.longShow(mainResp.content.errMsg);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                // The base handling runs first, then the message is shown in a toast.
                super.onError(errorCode, msg);
                ToastUtil.longShow(msg);
            }
        });
        HelperFactory.getInstance().getAPIHelper().putAPI(commitBankMsgApi);
    }


    @Override
    public void getStringNameSelect(String parentStr, String childStr) {
        mOpenProvince = parentStr;
        mOpenCity = childStr;
        tvSelectAddress.setTextColor(Color.BLACK);
        tvSelectAddress.setText(parentStr + " " + childStr);
    }

    @Override
    public void getAddressPositionSelect(int parentPosition, int childPosition) {
        isFirst = false;
        mOpenProvincePosition = parentPosition;
        mOpenCityPosition = childPosition;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the view fields, so code that runs after this must check them for null, as onStop
        // does.
        ButterKnife.reset(this);
    }


    @Override
    public void onStop() {
        super.onStop();
        //隐藏软键盘
        if (getActivity() == null || edInputMoney == null) {
            return;
        }
        InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard is hidden through edInputMoney's window token, which all the form's fields
        // share.
        inputmanger.hideSoftInputFromWindow(edInputMoney.getWindowToken(), 0);
    }

    /**
     * Builds the tip from plain lead-in text, the bracketed rule title as a clickable span, and
     * plain trailing text.
     */
    private void setRuleText() {
        String rule = "《提现规则》";
        String strEnd="，姓名有误，账号有误等疑问请联系客服解决";
        SpannableString spansss = new SpannableString(rule);
        RuleClickableSpan ruleClickableSpan=new RuleClickableSpan(ruleUrl,getActivity());
        // The span covers the whole title, from 0 to its length.
        spansss.setSpan(ruleClickableSpan, 0, rule.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString span2 = new SpannableString(strEnd);
        tvCommitTip.setText("有疑问查看");
        tvCommitTip.append(spansss);
        tvCommitTip.append(span2);
        // LinkMovementMethod lets the text view pass taps on to the clickable span, and the
        // transparent color hides the highlight shown on a tap.
        tvCommitTip.setMovementMethod(LinkMovementMethod.getInstance());
        tvCommitTip.setHighlightColor(getResources().getColor(android.R.color.transparent));
    }

    /**
     * Formats with %.2f, two decimals; under the usual format rules, 3 gives 3.00.
     */
    public static String doubleTrans(double num) {
        return Str.format("%.2f",num);
    }
}
