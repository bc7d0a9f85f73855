/*
 * Shows the first page of the quick phone service. On creation it requests the guide content,
 * fills in the title, subtitle, price, helped-patient count and a list of service notes, and keeps
 * the returned doctorId, spaceId and productId. Tapping tv_next checks the network and the login,
 * then asks the server whether it is service time. During service time it opens the submit page
 * with the stored ids. Otherwise it opens QuicknessPhoneIndexTwoActivity and passes on the entry
 * extra this activity was started with. The title bar's right item opens the order list or the
 * login page, and a broadcast on the QuicknessPhoneActivity action finishes this page.
 */
package com.selvotec.biz.telorder;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.telorder.entity.FreeTimeEntity;
import com.selvotec.biz.telorder.entity.FreeTimeExplainEntity;
import com.selvotec.biz.telorder.entity.QuicknessPhoneParam;
import com.selvotec.prehospital.booking.components.WaittingDialog;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * 极速电话首页第一个界面
 */
public class QuicknessPhoneIndexOneActivity extends BaseActivity {
    @InjectView(R.id.tv_main_title)
    TextView tv_main_title;
    @InjectView(R.id.sub_title)
    TextView sub_title;
    @InjectView(R.id.tv_price)
    TextView tv_price;
    @InjectView(R.id.tv_num)
    TextView tv_num;
    @InjectView(R.id.ll_explain_content)
    LinearLayout ll_explain_content;
    @InjectView(R.id.ll_num)
    LinearLayout ll_num;
    private TitleBarItem mRightItem;  //标题栏右侧
    /**
     * Created in onViewCreated and used only by isServiceTime, which shows it before its request
     * and dismisses it when a response arrives.
     */
    private WaittingDialog waittingDialog;

    /**
     * Extra keys written by the startActivity overloads and read in isServiceTime, where a
     * non-empty source is checked before param.
     */
    public final static String INTENT_PARAM = "param";
    public final static String INTENT_SOURCE = "source";
    /**
     * Filled from the guide response in getData and passed to goBigSubmit. They stay null until
     * that request returns content.
     */
    private String doctorId;
    private String spaceId;
    private String productId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_quickness_index_first;
    }

    @Override
    protected void onViewCreated(View view) {
        // Views must be injected before getData, because its callback writes into them.
        ButterKnife.inject(this, view);
        getData();
        waittingDialog = WaittingDialog.getDialog(this).setCotnentText("加载中");
    }

    @Override
    public void onReload() {
        getData();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        titlebar.setTitle("极速电话");
        mRightItem = titlebar.newRightItem();
        mRightItem.setText(getResources().getString(R.string.biz_quickness_my_order));
        mRightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Object> list = new ArrayList<>();
                list.add(view);
                MobileDispatcher.monitorListener(list, "com/selvotec/biz/telorder/QuicknessPhoneIndexOneActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // Logs the TelHome click, then chooses the target page by login state.
                UmengUtil.umengClick(QuicknessPhoneIndexOneActivity.this, "TelHome", "click", "myorder");
                if (User.newInstance().isLogined()) {
                    MyOrderIntegrateV2Activity.startActivity(QuicknessPhoneIndexOneActivity.this, "");
                } else {
                    LoginActivity.start(QuicknessPhoneIndexOneActivity.this, -1, null, null);
                }
            }
        });
    }

    /**
     * Sets status 2, then requests the guide info as a FreeTimeExplainEntity. The callback sets
     * status 3 and fills the page only when errorCode is 0 and content is present. It sets status
     * 4 when the content is null or the response is missing, failed or of another type.
     */
    private void getData() {
        setStatus(2);
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("telorder_quicktelservicepageguideinfo");
        builder.clazz(FreeTimeExplainEntity.class);
        builder.request(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest request, ResponseEntity responseEntity) {
                if (responseEntity != null && responseEntity.errorCode == 0 && responseEntity instanceof FreeTimeExplainEntity) {
                    FreeTimeExplainEntity entity = (FreeTimeExplainEntity) responseEntity;
                    if (entity.getContent() == null) {
                        setStatus(4);
                    } else {
                        setStatus(3);
                        doctorId = entity.getContent().doctorId;
                        spaceId = entity.getContent().spaceId;
                        productId = entity.getContent().productId;

                        tv_main_title.setText(entity.getContent().getMainTitle());
                        sub_title.setText(entity.getContent().getSubTitle());
                        tv_price.setText(entity.getContent().getPriceDesc());
                        // An empty or null count hides the whole ll_num row instead of showing a
                        // blank number.
                        if (TextUtils.isEmpty(entity.getContent().getHelpPatientsNumber())) {
                            ll_num.setVisibility(View.GONE);
                        } else {
                            ll_num.setVisibility(View.VISIBLE);
                            tv_num.setText(entity.getContent().getHelpPatientsNumber());
                        }
                        //处理服务说明
                        doWithExplain(entity.getContent().getServiceDescList());
                    }
                } else {
                    setStatus(4);
                }
            }
        });
    }

    /**
     * Clears the container and adds one item_quickness_explain row per string: a list of three
     * notes gives three rows, and a repeated load does not duplicate them. A null or empty list
     * hides the container.
     */
    private void doWithExplain(List<String> serviceDescList) {
        if (serviceDescList != null && serviceDescList.size() > 0) {
            ll_explain_content.setVisibility(View.VISIBLE);
            ll_explain_content.removeAllViews();
            for (int i = 0; i < serviceDescList.size(); i++) {
                LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_quickness_explain, null);
                TextView tv_desc = (TextView) (view.findViewById(R.id.tv_desc));
                tv_desc.setText(serviceDescList.get(i));
                ll_explain_content.addView(view);
            }
        } else {
            ll_explain_content.setVisibility(View.GONE);
        }

    }

    /**
     * Entry without extras; outside service time, isServiceTime then opens the second page without
     * extras.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent(context, QuicknessPhoneIndexOneActivity.class);
        context.startActivity(intent);
    }

    /**
     * Entry with a serializable parameter. It is passed to the second page only when no non-empty
     * source extra is also present.
     */
    public static void startActivity(Activity activity, QuicknessPhoneParam param) {
        Intent intent = new Intent(activity, QuicknessPhoneIndexOneActivity.class);
        intent.putExtra(INTENT_PARAM, param);
        activity.startActivity(intent);
    }


    /**
     * Entry with a source string; a non-empty value takes precedence over param in isServiceTime.
     */
    public static void startActivity(Activity activity, String source) {
        Intent intent = new Intent(activity, QuicknessPhoneIndexOneActivity.class);
        intent.putExtra(INTENT_SOURCE, source);
        activity.startActivity(intent);
    }

    @OnClick({R.id.tv_next})
    public void onClick(View v) {
        // Without a network, the click only shows a toast and returns before the login check.
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow("网络不给力，请检查网络设置");
            return;
        }
        switch (v.getId()) {
            case R.id.tv_next:
                // A logged-out user is sent to login; the service-time request runs only for a
                // logged-in user.
                if (!User.newInstance().isLogined()) {
                    LoginActivity.start(this, -1, null, null);
                } else {
                    isServiceTime();
                }
        }
    }

    /**
     * 信息齐全时进入提交页，未登录则去登录
     */
    private void goBigSubmit(String doctorId, String productId, String spaceId) {
        // Returns without feedback if any id is blank. If the guide request failed and the ids are
        // still null, a tap during service time does nothing after the loading dialog closes.
        if (StringUtils.isBlank(doctorId) || StringUtils.isBlank(spaceId) || StringUtils.isBlank(productId)) return;
        if (User.newInstance().isLogined()) {
            // The second argument is passed as an empty string.
            NewNetConsultSubmitActivity.startSpeedTelCase(this, doctorId, "", productId, spaceId);
        } else {
            LoginActivity.start(this, -1, null, null);
        }
    }

    /**
     * 判断当前是否是服务时间
     */
    private void isServiceTime() {
        if (!NetWorkUtils.isNetworkConnected()) {
            ToastUtil.longShow("网络不给力，请检查网络设置");
            return;
        }
        waittingDialog.showDialog();
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("telorder_isquicktelservicetime");
        builder.clazz(FreeTimeEntity.class);
        builder.request(new RequestCallback() {
            @Override
            public void onReceived(long id, BaseRequest request, ResponseEntity responseEntity) {
                // The loading dialog is dismissed first, so it closes for every outcome, errors
                // included.
                waittingDialog.dismissDialog();
                if (responseEntity != null && responseEntity.errorCode == 0 && responseEntity instanceof FreeTimeEntity) {
                    FreeTimeEntity entity = (FreeTimeEntity) responseEntity;
                    // With errorCode 0 but no content, the server message is shown and no page
                    // opens.
                    if (entity.getContent() == null) {
                        ToastUtil.longShow(entity.msg);
                    } else {
                        // The three branches differ only in what the second page receives: a
                        // non-empty source string first, then a non-null param, otherwise nothing.
                        // Only the string "1" counts as service time, so any other value, null
                        // included, leads to the second page. Example: a source extra with
                        // isServiceTime "0" starts the second page with that same source.
                        if (!TextUtils.isEmpty(getIntent().getStringExtra(INTENT_SOURCE))) {
                            if ("1".equals(entity.getContent().getIsServiceTime())) {
                                goBigSubmit(doctorId, productId, spaceId);
                            } else {
                                QuicknessPhoneIndexTwoActivity.startActivity(QuicknessPhoneIndexOneActivity.this, getIntent().getStringExtra(INTENT_SOURCE));
                            }
                        } else if (getIntent().getSerializableExtra(INTENT_PARAM) != null) {
                            if ("1".equals(entity.getContent().getIsServiceTime())) {
                                goBigSubmit(doctorId, productId, spaceId);
                            } else {
                                QuicknessPhoneIndexTwoActivity.startActivity(QuicknessPhoneIndexOneActivity.this, (QuicknessPhoneParam) getIntent().getSerializableExtra(INTENT_PARAM));
                            }
                        } else {
                            if ("1".equals(entity.getContent().getIsServiceTime())) {
                                goBigSubmit(doctorId, productId, spaceId);
                            } else {
                                QuicknessPhoneIndexTwoActivity.startActivity(QuicknessPhoneIndexOneActivity.this);
                            }
                        }
                    }
                } else {
                    // A failed or missing response sets status 4, the same as a failed guide load.
                    setStatus(4);
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers for this action on every resume; any broadcast with it finishes the page.
        IntentFilter filter = new IntentFilter("com.selvotec.biz.telorder.QuicknessPhoneActivity");
        registerReceiver(mMyBroadcastReceiver, filter);
    }

    private BroadcastReceiver mMyBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered,
        // for example if onResume never ran. The empty catch keeps onDestroy from failing in that
        // case.
        try {
            unregisterReceiver(mMyBroadcastReceiver);
        } catch (Exception e) {

        }

    }
}
