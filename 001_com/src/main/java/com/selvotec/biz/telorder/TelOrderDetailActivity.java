/*
 * Shows the details of one phone order. The static starters put the purchase-order and intention
 * IDs, and optionally a pay-after flag, into the intent; onCreate reads them, and init binds the
 * views and asks the embedded TelOrderDetailFragment to load the order. Callers switch the header
 * buttons through the show and hide methods and set the doctor ID and changed flag, which the
 * activity later uses for the share board, the suggestion screen and the result it returns on
 * back. Results from screens it launched open the pay-success screen.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.share.WebShareBuilder;
import com.selvotec.ptt.me.telcase.TelOrderDetailEntity;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.flow.activity.SuggestionActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述: 单个电话订单详情，包括下单后的详细页（TelOrderDetailFragment）
 */
public class TelOrderDetailActivity extends AbsBaseActivity {
    private String purchaseOrderId;
    private String intentionId;
    /**
     * Only startActivityForPayAfter puts true in the intent; the other starters leave it false.
     */
    private boolean isToPayAfter = false;// 是否从去支付跳过来的
    public final static String KEY_PURCHASE_ORDER_ID = "purchaseOrderId";
    public final static String KEY_INTENTION_ID = "intentionId";
    public final static String KEY_IS_TO_PAY_AFTER = "isToPayAfter";
    private TelOrderDetailFragment telOrderDetailFragment;
    @InjectView(R.id.tv_share)
    TextView tvShare;
    @InjectView(R.id.tv_communicate)
    TextView tvCommunicate;
    private TelOrderDetailEntity.Share mShare;
    @InjectView(R.id.suggestion_box)
    ImageView suggestionBox;
    /**
     * Set through setIsDataChanged; when true, onBackPressed returns RESULT_OK to the caller.
     */
    private boolean isDataChanged = false;
    private SupplyDataHelper sdh = new SupplyDataHelper();
    /**
     * Stays empty until setDetailDoctorId is called; the suggestion screen receives it.
     */
    private String detailDoctorId = "";

    public static final void startActivity(Context context, String purchaseOrderId, String intentionId) {
        Intent i = new Intent(context, TelOrderDetailActivity.class);
        // CLEAR_TOP finishes the activities above an existing instance in the task, so a repeated
        // start goes back to that instance instead of stacking another one.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra(KEY_PURCHASE_ORDER_ID, purchaseOrderId);
        i.putExtra(KEY_INTENTION_ID, intentionId);
        context.startActivity(i);
    }

    public static final void startActivityForResult(Activity context, String purchaseOrderId, String intentionId,
                                                    int requestCode) {
        Intent i = new Intent(context, TelOrderDetailActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra(KEY_PURCHASE_ORDER_ID, purchaseOrderId);
        i.putExtra(KEY_INTENTION_ID, intentionId);
        context.startActivityForResult(i, requestCode);
    }

    public static final void startActivityForPayAfter(Activity context, String purchaseOrderId, String intentionId,
                                                      int requestCode) {
        Intent i = new Intent(context, TelOrderDetailActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra(KEY_PURCHASE_ORDER_ID, purchaseOrderId);
        i.putExtra(KEY_INTENTION_ID, intentionId);
        i.putExtra(KEY_IS_TO_PAY_AFTER, true);
        context.startActivityForResult(i, requestCode);
    }

    /**
     * Started through the fragment, so the result is delivered to the fragment's onActivityResult.
     */
    public static final void startActivityForResult(AbsBaseFragment fragment, String purchaseOrderId, String intentionId,
                                                    int requestCode) {
        FragmentActivity context = fragment.getActivity();
        Intent i = new Intent(context, TelOrderDetailActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        i.putExtra(KEY_PURCHASE_ORDER_ID, purchaseOrderId);
        i.putExtra(KEY_INTENTION_ID, intentionId);
        fragment.startActivityForResult(i, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate so the IDs are already set when the base class
        // starts its setup.
        Intent i = getIntent();
        getExtras(i);
        super.onCreate(savedInstanceState);
    }

    private void getExtras(Intent i) {
        purchaseOrderId = i.getStringExtra(KEY_PURCHASE_ORDER_ID);
        intentionId = i.getStringExtra(KEY_INTENTION_ID);
        isToPayAfter = i.getBooleanExtra(KEY_IS_TO_PAY_AFTER, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused instance re-reads the IDs and reloads the order, because onCreate does not run
        // again.
        getExtras(intent);
        initData();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_tel_order_detail;
    }

    @Override
    protected void init() {
        // Injection must come first so suggestionBox is bound before it gets its listener below.
        ButterKnife.inject(this);
        telOrderDetailFragment = (TelOrderDetailFragment) getFragmentById(R.id.fragment_telorder_detail);
        initData();
        suggestionBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> params = new ArrayList<>();
                params.add(view);
                MobileDispatcher.monitorListener(params, "com/selvotec/biz/telorder/TelOrderDetailActivity$1", "onClick",
                        "onClick(Landroid/view/View;)V");
                // isFastDoubleClick drops a quick second tap so the suggestion screen opens once,
                // with the current detailDoctorId, which is empty until setDetailDoctorId runs.
                if (!sdh.isFastDoubleClick()) {
                    SuggestionActivity.startActivity(TelOrderDetailActivity.this, "doctor",
                            getDetailDoctorId(), purchaseOrderId, "tel");
                }
            }
        });
    }

    private void initData() {
        // Needs telOrderDetailFragment, which init looks up before its first call here.
        telOrderDetailFragment.getOrderDetail(purchaseOrderId, intentionId);
    }

    public boolean isToPayAfter() {
        return isToPayAfter;
    }

    @OnClick({R.id.iv_back, R.id.tv_communicate, R.id.tv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.tv_communicate:
                UmengUtil.umengClick(this, "TelDetailsExchangeUMengEventpage");
                telOrderDetailFragment.gotoCommunicate();
                break;
            case R.id.tv_share:
                UmengUtil.umengClick(this, "UMengEventHotlinePhoneserviceContentspageButtonClick");
                // The title, text and link come from mShare, which showShareBtn stores when it
                // shows this button.
                new WebShareBuilder(this)
                        .setDefaultSharemedias()
                        .setTitle(mShare.title)
                        .setText(mShare.content)
                        .setUrl(mShare.url)
                        .openShareBoard();
                break;
        }
    }

    public void showShareBtn(TelOrderDetailEntity.Share share) {
        mShare = share;
        tvShare.setVisibility(View.VISIBLE);
    }

    public void hiddenShareBtn() {
        tvShare.setVisibility(View.GONE);
    }

    public void showCommunicateBtn() {
        tvCommunicate.setVisibility(View.VISIBLE);
    }

    public void hiddenCommunicateBtn() {
        tvCommunicate.setVisibility(View.GONE);
    }

    /**
     * Replaces the default back handling: the caller gets RESULT_OK only after
     * setIsDataChanged(true), otherwise the default canceled result.
     */
    @Override
    public void onBackPressed() {
        //当改变后的数据返回
        if (isDataChanged) {
            setResult(RESULT_OK);
        }
        finish();
    }

    public void setIsDataChanged(boolean isDataChanged) {
        this.isDataChanged = isDataChanged;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The same page name goes to Umeng on resume and on pause, so each visit's start and end
        // carry one name.
        UmengUtil.umengOnActivityResume(this, "TelDetailsUMengEventpage");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "TelDetailsUMengEventpage");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // With request code 8 and result 1, the new order ID comes from the fragment; with 257 and
        // result 1, it is read from the STRING_RESULT extra. In both cases the pay-success screen
        // opens with an empty first string and "1" as the last argument.
        if (requestCode == 8) {
            if (resultCode == 1) {
                TelOrderPaySuccefullActivity.startActivity(this, "", telOrderDetailFragment.getNewPurchaseOrderId(), "1");
            }
        } else if (requestCode == 257) {
            if (resultCode == 1) {
                String purchesOrderId = data.getStringExtra("STRING_RESULT");
                TelOrderPaySuccefullActivity.startActivity(this, "", purchesOrderId, "1");
            }
        }
    }

    public String getDetailDoctorId() {
        return detailDoctorId;
    }

    public void setDetailDoctorId(String detailDoctorId) {
        this.detailDoctorId = detailDoctorId;
    }
}
