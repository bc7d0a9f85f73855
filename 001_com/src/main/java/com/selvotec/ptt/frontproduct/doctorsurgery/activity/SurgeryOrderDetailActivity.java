/*
 * Shows one surgery order. init reads the order ID and entry state from the intent and calls
 * getOrderDetailInfoData, which toggles the loading and error layouts and hands a
 * GetOperationOrderDetailApi request to the API helper. initFragment takes the loaded entity and
 * either shows the error layout or, through initShowFragment, picks a booking or detail fragment
 * by order type. That fragment and mOrderType are later read by onActivityResult for request 257.
 * Every back path posts two refresh events before finishing or going home first.
 */
package com.selvotec.ptt.frontproduct.doctorsurgery.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.selvotec.android.R;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.ptt.frontproduct.doctorsurgery.DocSurgeryUtils;
import com.selvotec.ptt.frontproduct.doctorsurgery.api.GetOperationOrderDetailApi;
import com.selvotec.ptt.frontproduct.doctorsurgery.entity.SurgeryOrderDetailEntity;
import com.selvotec.ptt.frontproduct.doctorsurgery.event.RefreshRedPointEvent;
import com.selvotec.ptt.frontproduct.doctorsurgery.event.RefreshSurgeryFlowEvent;
import com.selvotec.ptt.frontproduct.doctorsurgery.fragment.BookingSurgeryInfoFragment;
import com.selvotec.ptt.frontproduct.doctorsurgery.fragment.SurgeryOrderBaseFragment;
import com.selvotec.ptt.frontproduct.doctorsurgery.fragment.SurgeryOrderDetailFragment;

import de.greenrobot.event.EventBus;

@SuppressWarnings("ALL")
public class SurgeryOrderDetailActivity extends AbsBaseActivity {
    @InjectView(R.id.action_bar_left)
    ImageView mBtnLeft;

    @InjectView(R.id.error_layout)
    LinearLayout mErrorLayout;
    @InjectView(R.id.loading_layout)
    LinearLayout mLoadingLayout;

    @InjectView(R.id.btn_reload)
    Button mRefreshBtn;

    /**
     * Order to show, from the "orderId" extra; null or empty stops loading and shows the error
     * layout.
     */
    private String mOrderId;

    /**
     * Set by initShowFragment and null until a detail has loaded, which onActivityResult checks
     * before reading hospital, flow and hotline from it.
     */
    private SurgeryOrderBaseFragment mChildFragment;
    /**
     * Entry state from the "surgery_enterance" extra, -1 when absent; 17 enables the open-home
     * path, and -1 makes a subscribe result close this screen.
     */
    private int state = -1;

    @Override
    protected int getLayoutID() {
        return R.layout.ptt_activity_surgery_order_detail_layout;
    }

    /**
     * Order type of the loaded detail; "1" selects the booking fragment, and null means nothing
     * has loaded yet.
     */
    private String mOrderType;
    /**
     * 判断关闭界面时是否需要先打开首页，否则关闭界面就好了
     */
    private boolean mNeedOpenHome = false;

    @Override
    protected void init() {
        ButterKnife.inject(this);
        mOrderId = getIntent().getStringExtra("orderId");
        state = getIntent().getIntExtra("surgery_enterance", -1);

        // 入口为 17 且首页不存在时，关闭界面的时候需要打开首页
        if (state == 17
                && !mApplication.isHomeActivityExist()) {
            mNeedOpenHome = true;
        } else {
            mNeedOpenHome = false;
        }

        getOrderDetailInfoData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulls the four bound views after the base class has run its own teardown.
        ButterKnife.reset(this);
    }

    public void onBackClick(View view) {
        // Both refresh events are posted on every back path, whether the screen finishes or goes
        // home first.
        EventBus.getDefault().post(new RefreshRedPointEvent());
        EventBus.getDefault().post(new RefreshSurgeryFlowEvent());
        if (mNeedOpenHome) {
            DocSurgeryUtils.gotoHomeFirst(this);
        } else {
            finish();
        }
    }

    /**
     * Retry from the error layout, showing loading at once; getOrderDetailInfoData switches back
     * to the error layout if it returns early.
     */
    public void onRefreshClick(View view) {
        mLoadingLayout.setVisibility(View.VISIBLE);
        mErrorLayout.setVisibility(View.GONE);
        getOrderDetailInfoData();
    }

    /**
     * Launch without an entry state, so the screen reads -1 and a subscribe result will close it.
     */
    public static void startActivity(Context context, String orderId) {
        Intent intent = new Intent(context, SurgeryOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        context.startActivity(intent);
    }

    /**
     * The state travels under "surgery_enterance", the key read by init here and in
     * SurgerySubscribeActivity.
     */
    public static void startActivity(Context context, String orderId, int state) {
        Intent intent = new Intent(context, SurgeryOrderDetailActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("surgery_enterance", state);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 257 is the only one handled; other results go only to the base class.
        if (257 == requestCode) {
            // The flow refresh is posted for every result code of this request.
            EventBus.getDefault().post(new RefreshSurgeryFlowEvent());
            // Result 1 opens the subscribe screen with the current fragment's hospital, flow and
            // hotline and passes the entry state on; with state -1 this screen also finishes, with
            // state 17 it stays open.
            if (1 == resultCode) {
                if (mChildFragment != null) {
                    SurgerySubscribeActivity.startActivity(this, mChildFragment.getHospitalName(), mOrderId, mChildFragment.getFlowId(), mChildFragment.getHotLineNum(), state);
                }
                // 未传入口时关闭当前界面
                if (state == -1) {
                    finish();
                }
            } else {
                // A null order type (detail not loaded yet) skips the detail navigation.
                if (mOrderType != null && !mOrderType.equals("1") && state == 17) {
                    DocSurgeryUtils.gotoSurgeryDetail(this, getIntent().getStringExtra("documentId"));
                }
            }
            // Checked after both branches, so a booking-type order ("1") finishes on any result of
            // request 257.
            if ("1".equals(mOrderType)) {
                finish();
            }
        }
    }

    public void getOrderDetailInfoData() {
        // TextUtils.isEmpty treats null and "" alike, so a launch without an order ID lands on the
        // error layout and sends no request.
        if (TextUtils.isEmpty(mOrderId)) {
            mLoadingLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
            return;
        }
        // When offline, show a toast and the error layout and send no request; the user can retry
        // through onRefreshClick.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow(R.string.no_internet);
            mLoadingLayout.setVisibility(View.GONE);
            mErrorLayout.setVisibility(View.VISIBLE);
            return;
        } else {
            mErrorLayout.setVisibility(View.GONE);
            mLoadingLayout.setVisibility(View.VISIBLE);
        }

        // The request holds this activity, and the API helper from HelperFactory takes it over.
        GetOperationOrderDetailApi orderDetailApi = new GetOperationOrderDetailApi(new Fragment(), mOrderId, this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(orderDetailApi);
    }

    public void initFragment(SurgeryOrderDetailEntity entity) {
        // This field is null once ButterKnife.reset has run in onDestroy, so a result arriving
        // after that is dropped.
        if (mLoadingLayout != null) {
            mLoadingLayout.setVisibility(View.GONE);
            if (entity == null || entity.content == null) {
                // 出错了
                mErrorLayout.setVisibility(View.VISIBLE);
                return;
            }
            // A non-zero errorCode shows the error layout even when content is present; only 0
            // builds a fragment.
            if (entity.errorCode != 0) {
                mErrorLayout.setVisibility(View.VISIBLE);
            } else {
                initShowFragment(entity);
            }
        }
    }

    private void initShowFragment(SurgeryOrderDetailEntity entity) {
        // The type is stored before the fragment is chosen, so onActivityResult sees the type of
        // the order on screen.
        mOrderType = entity.content.orderType;
        if ("1".equals(mOrderType)) {
            mChildFragment = new BookingSurgeryInfoFragment();
        } else {
            mChildFragment = new SurgeryOrderDetailFragment();
        }

        // commitAllowingStateLoss lets the replace go ahead even after the activity state is
        // saved, where commit would throw IllegalStateException.
        getSupportFragmentManager().beginTransaction().replace(R.id.ptt_surgery_fragment_layout, mChildFragment).commitAllowingStateLoss();
        // The commit only runs later on the main thread, so the entity is set before the fragment
        // is attached.
        mChildFragment.setEntity(entity);
    }

    @Override
    public void onBackPressed() {
        // Routes the system back key through onBackClick, so both paths share the refresh events
        // and the open-home choice.
        onBackClick(null);
    }

    public int getIntentState() {
        return state;
    }

    public boolean getNeedOpenHome() {
        return mNeedOpenHome;
    }
}
