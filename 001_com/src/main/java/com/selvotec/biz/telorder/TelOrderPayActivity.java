/*
 * Runs the pay screen for a phone-consultation order, which hosts a TelOrderPayFragment that loads
 * and shows the payment details. The launch helpers put an id, a purchase-order id, an optional
 * image-order marker and an optional flag into the Intent, and init() reads them back. The
 * fragment then calls into this activity as its response and pay results arrive: it replaces the
 * id, sets the id type, and raises the finish flag. Bit SPECIAL_FINISH_FLAG in mFlag decides how
 * finish() leaves the screen. When the bit is clear, finish() just closes the activity. When it is
 * set, finish() opens a chain of order screens instead.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.coupon.entity.CouponEntity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.selvotec.ptt.me.telcase.TelCaseActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 电话订单支付界面
 */
public class TelOrderPayActivity extends AbsBaseActivity implements View.OnClickListener {
    /**
     * 意向id类型是订单id
     */
    private static final int ID_TYPE_ORDER = 242;
    /**
     * 意向id类型是意向id
     */
    private static final int ID_TYPE_INTENTION = 241;

    private static final String ID = "id";
    /**
     * Holds the intent's id, which may be an intention id or an order id. setId() can replace it
     * with the id from the pay-info response.
     */
    private String mId; // 根据label，来确定意向id还是订单id
    private static final String PURCHASE_ORDER_ID = "purchaseOrderId";
    private String mPurchaseOrderId;

    /**
     * 表示由哪个界面传过来的
     */
    public final static int SPECIAL_FINISH_FLAG = 1; // 由跳转意向界面过来的

    /**
     * 区分是复查还是常规
     */
    public String mIsSeeRay;

    private static final String FLAG = "flag";
    /**
     * Bit set. With SPECIAL_FINISH_FLAG (value 1), 0 & 1 == 0 gives a plain finish. After
     * addFlag(1), 1 & 1 == 1, so finish() opens the order screens.
     */
    private int mFlag;
    public boolean isPaySuccess = false;
    /**
     * Holds 0 until the fragment calls setIdTypeIsIntention() or setIdTypeIsOrder(). The fragment
     * passes this value to the bank-list screen.
     */
    private int mIdType;
    private TelOrderPayFragment mTelOrderPayFragment;

    protected int getLayoutID() {
        return R.layout.biz_activity_tel_order_pay;
    }

    public static void startActivity(Activity activity, String id,
                                     String purchaseOrderId) {
        Intent intent = new Intent(activity, TelOrderPayActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(PURCHASE_ORDER_ID, purchaseOrderId);
        activity.startActivity(intent);
    }

    public static String ISSSSRAYORDER = "isSssRayOrder";

    public static void startActivity(Activity activity, String id,
                                     String purchaseOrderId, String isSssRayOrder) {
        Intent intent = new Intent(activity, TelOrderPayActivity.class);
        intent.putExtra(ID, id);
        intent.putExtra(PURCHASE_ORDER_ID, purchaseOrderId);
        intent.putExtra(ISSSSRAYORDER, isSssRayOrder);
        activity.startActivity(intent);
    }

    public static void startActivityFromNewIntention(Activity activity,
                                                     String intentionId) {
        Intent intent = new Intent(activity, TelOrderPayActivity.class);
        intent.putExtra(ID, intentionId);
        intent.putExtra(FLAG, SPECIAL_FINISH_FLAG);
        activity.startActivity(intent);
    }

    public static void startActivityFromNewIntention(Activity activity,
                                                     String intentionId, String isSssRayOrder) {
        Intent intent = new Intent(activity, TelOrderPayActivity.class);
        intent.putExtra(ID, intentionId);
        intent.putExtra(ISSSSRAYORDER, isSssRayOrder);
        intent.putExtra(FLAG, SPECIAL_FINISH_FLAG);
        intent.putExtra(ID, intentionId);
        activity.startActivity(intent);
    }

    @Override
    protected void init() {
        // The fragment is taken from the layout before the extras are read. onActivityResult()
        // later writes the coupon id into it.
        mTelOrderPayFragment = (TelOrderPayFragment) getFragmentById(R.id.buy_service_pack_fragment);
        getExtras();
        // Both ids must be present or the screen has nothing to load. This exit goes through the
        // overridden finish(), so an intent that carried the flag still opens the order screens.
        if (TextUtils.isEmpty(mId) && TextUtils.isEmpty(mPurchaseOrderId)) {
            ToastUtil.longShow("未找到您的订单");
            finish();
        }
    }

    private void getExtras() {
        Intent intent = getIntent();
        mId = intent.getStringExtra(ID);
        mPurchaseOrderId = intent.getStringExtra(PURCHASE_ORDER_ID);
        mFlag = intent.getIntExtra(FLAG, 0);
        // The image-order value is read only when the extra was actually sent. Without it
        // mIsSeeRay stays null, and the fragment keeps its default step titles.
        if (intent.hasExtra(ISSSSRAYORDER)) {
            mIsSeeRay = intent.getStringExtra(ISSSSRAYORDER);
            UmengUtil.umengClick(this, "experts_image_pay_visit");
        }
    }

    @Override
    public void onClick(View v) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/TelOrderPayActivity", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // startTelCaseDetailActivity() opens the detail page only when the flag bit is clear.
            // The finish() that follows opens that page itself when the bit is set, so the page is
            // opened once either way.
            case R.id.tv_go_detail:
                startTelCaseDetailActivity();
                UmengUtil.umengClick(this, "UMengEventTelPayViewOrder");
                finish();
                break;
        }
    }

    public void setId(String id) {
        // Empty ids and the string "0" are ignored. For example, a response intentionId of "0"
        // leaves the id from the intent in place.
        if (!TextUtils.isEmpty(id) && !TextUtils.equals("0", id)) {
            mId = id;
        }
    }

    public String getId() {
        // Returns "" instead of null, so the API call and the Intent extras always get a string.
        if (TextUtils.isEmpty(mId)) {
            return "";
        } else {
            return mId;
        }
    }

    public String getPurchaseOrderId() {
        if (TextUtils.isEmpty(mPurchaseOrderId)) {
            return "";
        } else {
            return mPurchaseOrderId;
        }
    }

    /**
     * Both id-type setters also show the go-detail link and register this activity as its click
     * listener. That link stays hidden until the first response gives a known type.
     */
    public void setIdTypeIsIntention() {
        mIdType = ID_TYPE_INTENTION;
        TextView tvGoDetail = (TextView) getViewById(R.id.tv_go_detail);
        tvGoDetail.setOnClickListener(this);
        tvGoDetail.setVisibility(View.VISIBLE);
    }

    public void setIdTypeIsOrder() {
        mIdType = ID_TYPE_ORDER;
        TextView tvGoDetail = (TextView) getViewById(R.id.tv_go_detail);
        tvGoDetail.setOnClickListener(this);
        tvGoDetail.setVisibility(View.VISIBLE);
    }

    public void startTelCaseDetailActivity() {
        if ((mFlag & SPECIAL_FINISH_FLAG) == 0) {
            TelOrderDetailActivity.startActivity(this, mPurchaseOrderId, mId);
        }
    }

    @Override
    public void finish() {
        if ((mFlag & SPECIAL_FINISH_FLAG) == 0) {
            super.finish();
        } else {
            // The extra list screens are opened only if a MyOrderActivity is alive or the global
            // helper holds a non-empty new-order value.
            boolean hasMyOrder = BaseApplication.hasActivity("MyOrderActivity") || StringUtils.isNotEmpty(HelperFactory.getInstance().getGlobalHelper().getNewMyOrder());
            Intent i = new Intent(this, HomeActivity.class);
            i.putExtra("target_activity", 22);
            i.putExtra("isOrderList", true);
            // If HomeActivity is already in the task, CLEAR_TOP removes the activities above it,
            // this one included, and SINGLE_TOP reuses that instance. The screens started after it
            // then stack on top of Home, with the order detail last and therefore visible.
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(i);
            MyOrderIntegrateV2Activity.startActivity(this, "");
            if (hasMyOrder) {
                MyOrderActivity.startActivity(this);
                TelCaseActivity.startTelCaseActivity(this);
            }
            TelOrderDetailActivity.startActivity(this, mPurchaseOrderId, mId);

        }
    }

    public void addFlag(int flag) {
        // Bits are ORed in, so raising the flag never clears bits that the launch intent already
        // set.
        mFlag = mFlag | flag;
    }

    public int getIdType() {
        return mIdType;
    }

    @Override
    protected void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this,
                "telephone_consultation_order_pay_page");
    }

    @Override
    protected void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this,
                "telephone_consultation_order_pay_page");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                // Request code 9 is the coupon picker. The chosen coupon id is stored in the
                // fragment, and calling its onStart() requests the pay info again with that coupon
                // applied.
                case 9: // 选择优惠券返回
                    if (data == null) {
                        return;
                    }
                    CouponEntity couponEntity = (CouponEntity) data.getParcelableExtra("coupon");
                    mTelOrderPayFragment.youHuiQuanId = couponEntity.youHuiQuanId;
                    mTelOrderPayFragment.onStart();
                    break;
                default:
                    break;
            }
        }
    }


}
