/*
 * Shows the details of one insurance product and creates an order for it. onCreate reads the
 * product from the host activity's intent and keeps its name as type, which picks both the
 * description texts and the analytics keys. init binds the views, reads the doctor, space and
 * patient ids from the same intent and fills the screen. A tap on the send button runs
 * sendInsurance, which queues a SendInsuranceApi; its result comes back through dealSuccess or
 * dealFail. On success the order id goes to InsuranceDescActivity before gotoPay opens
 * CommonPayActivity, so the host must be that activity, because dealSuccess casts getActivity to
 * it.
 */
package com.selvotec.ptt.frontproduct.insurance.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.view.InsuranceViewFactory;
import com.selvotec.biz.present.entity.GetPresentListResponseEntity;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.frontproduct.insurance.Const.UmengConst;
import com.selvotec.ptt.frontproduct.insurance.activity.InsuranceDescActivity;
import com.selvotec.ptt.frontproduct.insurance.api.SendInsuranceApi;
import com.selvotec.ptt.frontproduct.insurance.entity.InsurancePayEntity;

import java.util.ArrayList;
import java.util.List;

public class InsuranceDescFragment extends AbsBaseFragment {

    @InjectView(R.id.receive_doctor)
    TextView receiveDoctor;
    @InjectView(R.id.insurance_icon)
    ImageView insuranceIcon;
    @InjectView(R.id.insurance_type)
    TextView insuranceType;
    @InjectView(R.id.desc_first)
    TextView descFirst;
    @InjectView(R.id.desc_second)
    TextView descSecond;
    @InjectView(R.id.desc_third)
    TextView descThird;
    @InjectView(R.id.desc_fourth)
    TextView descFourth;
    @InjectView(R.id.send_insurance)
    Button sendInsurance;

    /**
     * Filled in onCreate. handleIntent and the send path read it, so they depend on onCreate
     * having run first.
     */
    private GetPresentListResponseEntity.InsuranceInfo insuranceInfo;
    private SupplyDataHelper supplyDataHelper;
    private String doctorName;
    private String spaceId;
    private String patientId;
    /**
     * Holds the product name. It is compared only with OPERATION, so any other name, ACCIDENT
     * included, selects the accident analytics keys.
     */
    private String type;
    /**
     * Product names are matched literally against getName, so the name must equal one of these
     * strings exactly to select its description.
     */
    private static final String OPERATION = "医师执业险";
    private static final String ACCIDENT = "意外伤害险";

    @Override
    protected void init(Bundle savedInstanceState, View self) {
        ButterKnife.inject(this, self);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        supplyDataHelper = new SupplyDataHelper();
        // These extras are put by InsuranceDescActivity.startActivity. doctorName must not be
        // null, because handleIntent calls length on it.
        doctorName = getActivity().getIntent().getStringExtra(InsuranceDescActivity.DOCTORNAME);
        spaceId = getActivity().getIntent().getStringExtra(InsuranceDescActivity.SPACEID);
        patientId = getActivity().getIntent().getStringExtra(InsuranceDescActivity.PATIENTID);
        // handleIntent runs after injection and after the extras are read, since it writes into
        // the bound views.
        handleIntent();
        sendInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                // Passes the clicked view and a class and method descriptor to
                // MobileDispatcher.monitorListener before the order request starts.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/ptt/frontproduct/insurance/fragment/InsuranceDescFragment$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                sendInsurance();
            }
        });
    }

    private void handleIntent() {
        // long doctor names are cut to four characters
        if (doctorName.length() > 4) {
            // For example, "ABCDEF" becomes "ABCD...", while a name of four characters or fewer is
            // kept whole.
            doctorName = doctorName.substring(0, 4) + "...";
        }
        // The formatted resource string is parsed as HTML, so any markup in it is rendered in the
        // text view.
        receiveDoctor.setText(Html.fromHtml(getResources().getString(R.string.ptt_insurance_detail_doctor, doctorName)));
        HelperFactory.getInstance().getImaghelper().forceOrderLoad(insuranceInfo.getBigIcon(), insuranceIcon, R.drawable.ptt_insurance_default_big);
        insuranceType.setText(insuranceInfo.getName());
        setDesc(insuranceInfo.getName());
    }

    /**
     * A String switch compares with equals, so a name matching neither constant leaves the four
     * description views untouched, and a null name throws.
     */
    private void setDesc(String type) {
        switch (type) {
            case OPERATION:
                setOperationDesc();
                break;
            case ACCIDENT:
                setAccidentDesc();
        }
    }

    private void setOperationDesc() {
        descFirst.setText(getResources().getString(R.string.ptt_insurance_type_operation_desc_first));
        // The coverage text gets a space on each side before it is substituted into the HTML
        // string; for example, "100" becomes " 100 ".
        descSecond.setText(Html.fromHtml(getResources().getString(R.string.ptt_insurance_type_operation_desc_second, " " + insuranceInfo.getCoverageDesc() + " ")));
        descThird.setText(getResources().getString(R.string.ptt_insurance_type_operation_desc_third));
        descFourth.setText(getResources().getString(R.string.ptt_insurance_type_operation_desc_fourth));
    }

    private void setAccidentDesc() {
        descFirst.setText(getResources().getString(R.string.ptt_insurance_type_accident_desc_first));
        descSecond.setText(Html.fromHtml(getResources().getString(R.string.ptt_insurance_type_accident_desc_second, " " + insuranceInfo.getCoverageDesc() + " ")));
        descThird.setText(getResources().getString(R.string.ptt_insurance_type_accident_desc_third));
        descFourth.setText(getResources().getString(R.string.ptt_insurance_type_accident_desc_fourth));
    }

    private void sendInsurance() {
        // Checks run in this order: with no network a toast is shown and nothing is sent; a tap
        // too soon after the last one is dropped silently; only then is the button disabled.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        if (supplyDataHelper.isFastDoubleClick()) {
            return;
        }
        // The button stays unclickable until dealSuccess or dealFail turns it back on, so repeat
        // taps do nothing while the request is pending.
        sendInsurance.setClickable(false);
        if (type.equals(OPERATION)) {
            UmengUtil.umengClick(getActivity(), UmengConst.CLICK_OPERATION);
        } else {
            UmengUtil.umengClick(getActivity(), UmengConst.CLICK_ACCIDENT);
        }
        SendInsuranceApi api = new SendInsuranceApi(InsuranceDescFragment.this, spaceId, patientId, insuranceInfo.getInsuranceId());
        HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
    }

    public void dealSuccess(InsurancePayEntity entity) {
        // The request can finish after the fragment has left its activity. Returning here avoids
        // touching views or casting a null activity.
        if (getActivity() == null) return;
        sendInsurance.setClickable(true);
        // A null response or content re-enables the button but neither records an order nor opens
        // payment.
        if (entity == null || entity.getContent() == null) {
            return;
        }
        ((InsuranceDescActivity) getActivity()).setOrderId(entity.getContent().getInsuranceOrderId());
        gotoPay(entity.getContent());
    }

    public void dealFail(int code, String error) {
        if (getActivity() == null) return;
        sendInsurance.setClickable(true);
        ToastUtil.longShow(error);
    }

    private void gotoPay(InsurancePayEntity.PayInfo payInfo) {
        Intent intent = new Intent(getActivity(), CommonPayActivity.class);
        intent.putExtra("OrderNumber", payInfo.getInsuranceOrderId());
        intent.putExtra("OrderName", payInfo.getOrderName());
        intent.putExtra("ServiceType", payInfo.getOrderType());
        intent.putExtra("DrName", doctorName);
        // The amount and deadline are parsed from strings; for example, "12.5" becomes 12.5 and
        // "1800" becomes 1800L. Non-numeric or null text throws before the payment screen opens.
        intent.putExtra("TotalPayment", Double.parseDouble(payInfo.getInsuranceAmount()));
        intent.putExtra("PayTime", Long.parseLong(payInfo.getMaxPayTime()));
        intent.putExtra("ClassName", payInfo.getClassName());
        intent.putExtra("businessType", 1);
        intent.putExtra("businessContent", constructBusinessContent());
        intent.putExtra("Instruction", payInfo.getPayTip());
        // The payment screen is started through the activity, not the fragment, so its result
        // arrives in InsuranceDescActivity.onActivityResult.
        getActivity().startActivityForResult(intent, 110);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_insurance_desc;
    }

    @Override
    public void onResume() {
        super.onResume();
        // onResume and onPause pick the page key by the same test, so each resume is reported
        // under the same key as its pause.
        if (type.equals(OPERATION)) {
            UmengUtil.umengOnFragmentResume(this, UmengConst.PAGE_OPERATION);
        } else {
            UmengUtil.umengOnFragmentResume(this, UmengConst.PAGE_ACCIDENT);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (type.equals(OPERATION)) {
            UmengUtil.umengOnFragmentPause(this, UmengConst.PAGE_OPERATION);
        } else {
            UmengUtil.umengOnFragmentPause(this, UmengConst.PAGE_ACCIDENT);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The product is read before any view work, and its name becomes type. A missing extra
        // throws here; a null name throws at the first type.equals call.
        insuranceInfo = (GetPresentListResponseEntity.InsuranceInfo) getActivity().getIntent().getSerializableExtra(InsuranceDescActivity.INSURANCE_INFO);
        type = insuranceInfo.getName();
    }

    /**
     * Bundles the doctor name, large icon and product name, which are sent to the payment screen
     * as businessContent.
     */
    private InsuranceViewFactory.InsuranceViewEntity constructBusinessContent() {
        return new InsuranceViewFactory.InsuranceViewEntity(doctorName, insuranceInfo.getBigIcon(),
                insuranceInfo.getName());
    }
}
