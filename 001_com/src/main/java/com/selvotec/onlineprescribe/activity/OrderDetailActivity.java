/*
 * Shows one consultation or prescription order. onResume queues a detail request keyed by
 * totalOrderId, and OrderDetailResponse rebuilds mContainer from the reply by creating section
 * holders in a fixed top-to-bottom order; each holder inflates its own layout, adds it to the
 * container and binds its Content at construction. Actions such as deleting a recording, the
 * header's reapply call or a cancel reply call onResume again to reload the page, while payment
 * comes back through onActivityResult with PAY_REQUEST. orderType starts from the intent and is
 * replaced from the service name in each reply. The title button and back key share one navigation
 * rule based on from.
 */
package com.selvotec.onlineprescribe.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.home.HomeActivity;
import com.selvotec.android.activity.zase.HandwriteReport;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseActivity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.app.BaseApplication;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customlistviews.XGridView;
import com.selvotec.android.base.components.resource.photoRes.BrowsePicturesActivity;
import com.selvotec.android.base.entity.PhotoEntity;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.netroid.NetroidError;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.telorder.api.AgreeTelRecordApi;
import com.selvotec.biz.telorder.api.DeleteTelRecordApi;
import com.selvotec.biz.telorder.entity.AgreeTelRecordEntity;
import com.selvotec.biz.telorder.entity.DeleteTelRecordEntity;
import com.selvotec.biz.telorder.entity.RecordingEntity;
import com.selvotec.biz.telorder.uitls.RecordingCacheHelper;
import com.selvotec.biz.telorder.widget.RecordingNoticePopupWindow;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.biz.yizhen.widget.LoadingDialog;
import com.selvotec.android.base.recording.photo.adapter.PhotoAdapter;
import com.selvotec.onlineprescribe.entity.GetOrderPayMsgEntity;
import com.selvotec.ptt.base.SupplyDataHelper;
import com.selvotec.ptt.flow.activity.FlowDetailActivity;
import com.selvotec.ptt.flow.activity.SuggestionActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;
import com.selvotec.ptt.frontproduct.yellowpager.my.feedback.activity.FeedbackActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderActivity;
import com.selvotec.ptt.frontproduct.yellowpager.sevice.activity.MyOrderIntegrateV2Activity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class OrderDetailActivity extends AbsBaseActivity {
    /**
     * Intent extra keys read back in getExtras; the startActivity variants and
     * startActivityFromPush put them.
     */
    public static final String KEY_RECIPE_ORDER_ID = "recipeOrderId";
    public static final String KEY_TOTAL_ORDER_ID = "totalOrderId";
    public static final String KEY_ORDER_TYPE = "orderType";

    /**
     * Order kinds kept in orderType. UNKNOW is also the fallback when the intent has no type
     * extra, and a reply's serviceName later maps onto the other four.
     */
    public static final int ORDER_TYPE_UNKNOW = -1;
    public static final int ORDER_TYPE_RECIPE = 0;
    public static final int ORDER_TYPE_IMAGE_INQUIRY = 1;
    public static final int ORDER_TYPE_TEL_INQUIRY = 2;
    public static final int ORDER_TYPE_VIDEO_INQUIRY = 3;

    /**
     * Request code for the payment screen; onActivityResult reacts only when this code comes back
     * with result code 1.
     */
    public static final int PAY_REQUEST = 17;

    /**
     * Title-bar and body views, filled by ButterKnife.inject in init and cleared by
     * ButterKnife.reset in onDestroy.
     */
    @InjectView(R.id.btn_title_left)
    TextView btnTitleLeft;
    @InjectView(R.id.tv_title)
    TextView tvTitle;
    @InjectView(R.id.container)
    LinearLayout mContainer;
    @InjectView(R.id.suggestion_box)
    ImageView suggestionBox;


    /**
     * Both are read from the intent in getExtras. totalOrderId is the only id OrderDetailRequest
     * sends, and it is also used for the payment info call and the payment result screen.
     */
    public String totalOrderId;
    public String recipeOrderId;
    /**
     * Set by HolderHeader.bind from the reply and passed to FeedbackActivity by the footer's
     * action; it stays null until a first reply has been bound.
     */
    private String serviceName;

    /**
     * Origin tag from the "from" extra; only "guideflow" changes behavior, making back and the
     * title button just finish the page.
     */
    private String from = "";
    /**
     * Doctor id from the latest reply, or "" when the reply has none; the suggestion box passes it
     * to SuggestionActivity.
     */
    private String detailDoctorId = "";

    public String getDetailDoctorId() {
        return detailDoctorId;
    }

    public void setDetailDoctorId(String detailDoctorId) {
        this.detailDoctorId = detailDoctorId;
    }

    /**
     * Used only for the isFastDoubleClick check on the suggestion box.
     */
    private SupplyDataHelper sdh = new SupplyDataHelper();
    /**
     * The RECIPE initial value is overwritten in getExtras, so without a type extra this becomes
     * UNKNOW until a reply with a known serviceName arrives.
     */
    public int orderType = ORDER_TYPE_RECIPE;

    /**
     * Starts the page with only a total order id, so orderType falls to UNKNOW in getExtras.
     */
    public static void startActivity(Activity activity, String totalOrderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(KEY_TOTAL_ORDER_ID, totalOrderId);

        activity.startActivity(intent);
    }


    /**
     * Also tags the origin; passing "guideflow" makes leaving the page just finish it instead of
     * rebuilding the order list.
     */
    public static void startActivity(Activity activity, String totalOrderId, String from) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(KEY_TOTAL_ORDER_ID, totalOrderId);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * Passes the caller's order type, which holds until a reply's serviceName overrides it.
     */
    public static void startActivity(Activity activity, String totalOrderId, int orderType) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(KEY_TOTAL_ORDER_ID, totalOrderId);
        intent.putExtra(KEY_ORDER_TYPE, orderType);
        activity.startActivity(intent);
    }

    /**
     * Puts only the recipe order id and an explicit UNKNOW type; no total order id extra is set
     * here.
     */
    public static void startActivityFromPush(Activity activity, String recipeOrderId) {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        intent.putExtra(KEY_RECIPE_ORDER_ID, recipeOrderId);
        intent.putExtra(KEY_ORDER_TYPE, ORDER_TYPE_UNKNOW);
        activity.startActivity(intent);
    }

    public void setFrom(String from) {
        this.from = from;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_new_order_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Prepares the recording downloader before any recording section can ask to play or
        // download.
        RecordingCacheHelper.initDownloader();
        // getStringExtra returns null when the extra is absent, so from can be null here despite
        // its "" initializer; every later check tests for null first.
        from = getIntent() == null ? "" : getIntent().getStringExtra("from");
    }

    @Override
    protected void init() {
        getExtras();
        // Must come before the listener setup below, since tvTitle, btnTitleLeft and suggestionBox
        // stay null until inject fills them.
        ButterKnife.inject(this);

        UmengUtil.umengClick(this, "orderdetail_photo_visit");

        tvTitle.setText("订单详情");
        btnTitleLeft.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                // Reports the click and its view to MobileDispatcher before handling it; every
                // listener in this class follows the same pattern.
                MobileDispatcher.monitorListener(list, "com/selvotec/onlineprescribe/activity/OrderDetailActivity$1",
                        "onClick", "onClick(Landroid/view/View;)V");
                // In the guide flow the page just closes; otherwise it rebuilds the order-list
                // navigation, exactly as onKeyDown does for the back key.
                if (from != null && "guideflow".equals(from)) {
                    finish();
                } else {
                    // MyOrderActivity is reopened only if an instance is alive or the global
                    // helper holds a non-empty new-my-order value.
                    boolean isActivityExit = BaseApplication.hasActivity("MyOrderActivity") || StringUtils.isNotEmpty(HelperFactory.getInstance().getGlobalHelper().getNewMyOrder());
                    Intent intent = new Intent(OrderDetailActivity.this, HomeActivity.class);
                    intent.putExtra("target_activity", 22);
                    intent.putExtra("isOrderList", true);

                    // CLEAR_TOP with SINGLE_TOP brings an existing HomeActivity forward and drops
                    // the activities above it instead of stacking a new copy.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    startActivity(intent);
                    // The order-list screens are started after HomeActivity, so the last one
                    // started ends up on top, and then this page finishes.
                    MyOrderIntegrateV2Activity.startActivity(OrderDetailActivity.this, "");
                    if (isActivityExit) {
                        MyOrderActivity.startActivity(OrderDetailActivity.this);
                    }
                    finish();
                }
            }
        });
        suggestionBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> list = new ArrayList<Object>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/onlineprescribe/activity/OrderDetailActivity$2",
                        "onClick", "onClick(Landroid/view/View;)V");
                // A quick repeat tap is ignored so SuggestionActivity is not opened twice.
                if (!sdh.isFastDoubleClick()) {
                    SuggestionActivity.startActivity(OrderDetailActivity.this, "doctor", getDetailDoctorId(), "", "");
                }
            }
        });
    }

    /**
     * Back key handling mirrors the title button, except that outside the guide flow this method
     * does not call finish itself and leaves the key event to super.onKeyDown; other keys go
     * straight to super.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (from != null && "guideflow".equals(from)) {
                finish();
                return super.onKeyDown(keyCode, event);
            } else {
                boolean isActivityExit = BaseApplication.hasActivity("MyOrderActivity") || StringUtils.isNotEmpty(HelperFactory.getInstance().getGlobalHelper().getNewMyOrder());
                Intent intent = new Intent(this, HomeActivity.class);
                intent.putExtra("target_activity", 22);
                intent.putExtra("isOrderList", true);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                        | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startActivity(intent);
                MyOrderIntegrateV2Activity.startActivity(this, "");
                if (isActivityExit) {
                    MyOrderActivity.startActivity(this);
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Overwrites all three fields from the intent: an absent string extra yields null and an
     * absent type yields ORDER_TYPE_UNKNOW.
     */
    private void getExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            totalOrderId = intent.getStringExtra(KEY_TOTAL_ORDER_ID);
            recipeOrderId = intent.getStringExtra(KEY_RECIPE_ORDER_ID);
            orderType = intent.getIntExtra(KEY_ORDER_TYPE, ORDER_TYPE_UNKNOW);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onAppPause in onPause, so RecordingCacheHelper always knows whether the page
        // is in front.
        RecordingCacheHelper.onAppResume();

        // Queues a fresh detail request on every resume, so returning from payment, flow or
        // suggestion screens, and any action that calls onResume, redraws the page from new data.
        HelperFactory.getInstance().getAPIHelper().putAPI(new OrderDetailRequest(), new OrderDetailResponse());
        UmengUtil.umengOnActivityResume(this, "orderdetail_photo_visit");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1 from the payment screen counts: the result page opens with the
        // current orderType and this page closes. Any other result leaves the page as it is, and
        // the following onResume reloads it.
        if (requestCode == PAY_REQUEST && resultCode == 1) {
            PayResultActivity.startActivity(this, totalOrderId, orderType);
            finish();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onPause() {
        super.onPause();
        RecordingCacheHelper.onAppPause();

        UmengUtil.umengOnActivityPause(this, "orderdetail_photo_visit");

        // Stops the tip's per-second tick while the page is hidden; the reload in onResume builds
        // a new tip holder.
        if (mHolderTip != null) {
            mHolderTip.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops the injected views; RecordingCacheHelper then receives the current recording
        // holder, which is null if no loaded reply has shown recordings.
        ButterKnife.reset(this);
        RecordingCacheHelper.onDestory(mHolderTelRecord);
    }

    /**
     * Holders for the loaded reply, replaced on each successful load. A holder the new reply does
     * not need keeps its old object, so onPause can still pause an earlier tip; only mHolderTip
     * and mHolderTelRecord are read outside OrderDetailResponse.
     */
    private HolderTip mHolderTip = null;
    private HolderTelRecord mHolderTelRecord = null;
    private HolderHeader mHolderHeader = null;
    private HolderPatient mHolderPatient = null;
    private HolderAllergy mHolderAllergy = null;
    private HolderMedicinal mHolderMedicinal = null;
    private HolderDisease mHolderDisease = null;
    private HolderFooter mHolderFooter = null;

    /**
     * Header card: order type and price, status, doctor avatar and details, plus one action button
     * taken from mainBtn. The constructor inflates, injects, adds to parent and then binds, so
     * every view exists before bind touches it.
     */
    final class HolderHeader {
        @InjectView(R.id.type)
        TextView mType;

        @InjectView(R.id.status)
        TextView mStatus;

        @InjectView(R.id.doctor_avatar)
        ImageView mDoctorAvatar;

        @InjectView(R.id.line1)
        TextView mLine1;

        @InjectView(R.id.line2)
        TextView mLine2;

        @InjectView(R.id.line3)
        TextView mLine3;

        @InjectView(R.id.btn)
        Button mBtn;

        Context mContext;
        View mRoot;

        /**
         * Reply content kept so the action listeners read flowId, doctorId, patientId and clinicId
         * at click time.
         */
        Content data;

        HolderHeader(ViewGroup parent, Content data) {
            this.data = data;

            mContext = parent.getContext();
            // Inflating with attachToRoot false keeps the layout's own params while addView below
            // decides when it joins the container.
            mRoot = LayoutInflater.from(mContext).inflate(R.layout.item_new_order_detail_header, parent, false);
            ButterKnife.inject(this, mRoot);
            parent.addView(mRoot);

            bind();
        }

        void bind() {
            String typeString = "订单类型：<font color='#141414'>" + data.serviceName + "</font>"
                    + "<font color='#ff5a5d'>（\u00a5" + data.price + "）</font>";

            // Shares the service name with the activity so the footer's feedback action can send
            // it.
            serviceName = data.serviceName;
            mType.setText(Html.fromHtml(typeString));

            mStatus.setText(data.orderStatusKey);
            // The avatar is loaded only for a non-empty URL; otherwise the view keeps whatever
            // image its layout gives it.
            if (data.doctorHeadImg != null && data.doctorHeadImg.length() > 0) {
                Picasso.with(mContext).load(data.doctorHeadImg).into(mDoctorAvatar);
            }
            mLine1.setText(data.doctorName);
            mLine2.setText(data.doctorGrade);
            mLine3.setText(data.hospital);

            // Only the first main button is used; a null or empty array hides the button with GONE
            // so it takes no space.
            Btn[] btns = data.actionBtn.mainBtn;
            if (btns != null && btns.length != 0) {
                mBtn.setVisibility(View.VISIBLE);
                mBtn.setText(btns[0].text);
                mBtn.setOnClickListener(createListener(btns[0].action));
            } else {
                mBtn.setVisibility(View.GONE);
            }
        }


        /**
         * Maps the server action code to a click handler: "1" fetches payment info, "2" opens the
         * flow detail and "3" calls resend. Any other code returns null, leaving the button with
         * no listener.
         */
        View.OnClickListener createListener(String action) {
            if ("1".equals(action)) {
                // 缴费
                return new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<Object>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/onlineprescribe/activity/OrderDetailActivity$HolderHeader$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        getPayInfo();
                    }
                };
            } else if ("2".equals(action)) {
                // 查看流程
                return new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<Object>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/onlineprescribe/activity/OrderDetailActivity$HolderHeader$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        gotoFlow(data.flowId, data.doctorId, data.patientId);
                    }
                };
            } else if ("3".equals(action)) {
                // 重新申请
                return new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<Object>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/onlineprescribe/activity/OrderDetailActivity$HolderHeader$3", "onClick",
                                "onClick(Landroid/view/View;)V");
                        resend();
                    }
                };
            }
            return null;
        }

        /**
         * Fetches payment details for the activity's totalOrderId and the current user, then opens
         * the pay screen. A reply without content is ignored, and an error shows its message as a
         * toast.
         */
        void getPayInfo() {
            BaseAPI api = new BaseAPI(new AbsAPIRequest() {
                @Override
                public String getApi() {
                    return "patientrecipe_orderAbstract";
                }

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("userId", "" + User.newInstance().getUserId());
                    map.put("orderId", totalOrderId);
                    return map;
                }
            }, new AbsAPIResponse<GetOrderPayMsgEntity>() {
                @Override
                public void onSuccess(GetOrderPayMsgEntity responseData) {
                    if (responseData != null && responseData.content != null) {
                        gotoPay(responseData);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    ToastUtil.longShow(msg);
                }

                @Override
                public Class<GetOrderPayMsgEntity> getClazz() {
                    return GetOrderPayMsgEntity.class;
                }
            });
            // The call is handed to the shared API helper; the outcome arrives later in onSuccess
            // or onError.
            HelperFactory.getInstance().getAPIHelper().putAPI(api);
        }

        /**
         * Copies the order summary into extras for CommonPayActivity, turning price and pay time
         * into numbers first. The context is cast to OrderDetailActivity because this holder is
         * built on mContainer inside this activity, and the result returns to onActivityResult.
         */
        void gotoPay(GetOrderPayMsgEntity responseData) {
            Intent intent = new Intent(mContext, CommonPayActivity.class);

            intent.putExtra("OrderNumber", responseData.content.totalOrderId);
            intent.putExtra("OrderName", responseData.content.getOrderName());
            intent.putExtra("ServiceType", responseData.content.getOrderType());
            intent.putExtra("DrName", responseData.content.doctorName);
            intent.putExtra("TotalPayment", stringParseDouble(responseData.content.price));
            intent.putExtra("PayTime", stringParseLong(responseData.content.getMaxPayTime()));
            intent.putExtra("ClassName", responseData.content.className);
            intent.putExtra("Instruction", responseData.content.getRemind());

            ((OrderDetailActivity) mContext).startActivityForResult(intent, PAY_REQUEST);
        }

        /**
         * The parameter names differ from what the header passes: doctorId arrives as partnerId
         * and patientId as spaceId, and they leave in the doctorId and patientId extras.
         */
        void gotoFlow(String flowId, String partnerId, String spaceId) {
            Intent intent = new Intent(mContext, FlowDetailActivity.class);
            intent.putExtra("caseId", flowId);
            intent.putExtra("caseType",  "flow" );
            intent.putExtra("patientId", spaceId);
            intent.putExtra("doctorId", partnerId);
            mContext.startActivity(intent);


        }

        /**
         * Sends the clinic_proLongClinicExt call with data.clinicId. The loading dialog opens
         * before the call is queued; both outcomes dismiss it, and only success reloads the page
         * through onResume, while an error closes it with no message.
         */
        void resend() {
            BaseAPI api = new BaseAPI(new AbsAPIRequest() {
                @Override
                public String getApi() {
                    return "clinic_proLongClinicExt";
                }

                @Override
                public Map<String, String> getParams() {
                    Map<String, String> map = new HashMap<String, String>();
                    map.put("clinicId", data.clinicId);
                    return map;
                }
            }, new AbsAPIResponse<ResponseEntity>() {
                @Override
                public void onSuccess(ResponseEntity responseEntity) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                    onResume();
                }

                @Override
                public void onError(int errorCode, String msg) {
                    LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
                }

                @Override
                public Class getClazz() {
                    return ResponseEntity.class;
                }
            });
            LoadingDialog.getLoadingDialogInstance().show(getSupportFragmentManager(), "loading");
            HelperFactory.getInstance().getAPIHelper().putAPI(api);
        }

        /**
         * Falls back to 0 when the text is not a decimal number: "12.5" gives 12.5 and "abc" gives
         * 0.
         */
        private double stringParseDouble(String price) {
            try {
                return Double.parseDouble(price);
            } catch (NumberFormatException e) {
                return 0;
            }
        }

        /**
         * Falls back to 0 when the text is not a whole number: "1800" gives 1800, while "18.5" or
         * a null value gives 0.
         */
        private long stringParseLong(String price) {
            try {
                return Long.parseLong(price);
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /**
     * Top tip card with an optional follow-up button and, when topStatus is "2", a timer that
     * counts up once a second until it reaches the limit and then switches to a waiting message.
     * The holder is its own Handler callback, so ticks run on the thread that built it.
     */
    final class HolderTip implements Handler.Callback {
        @InjectView(R.id.text)
        TextView mText;
        @InjectView(R.id.btn)
        TextView mBtn;

        Context mContext;
        View mRoot;

        Content data;
        /**
         * Seconds elapsed and the limit in seconds; both stay -1 unless topStatus is "2".
         */
        int timer = -1;
        int max = -1;
        /**
         * Tip text without the time, kept so each tick can rebuild the full line.
         */
        String tip;
        private Handler mHandler;

        HolderTip(ViewGroup parent, Content data) {
            mContext = parent.getContext();
            mRoot = LayoutInflater.from(mContext).inflate(R.layout.item_new_order_detail_tip, parent, false);
            ButterKnife.inject(this, mRoot);
            parent.addView(mRoot);
            // The Handler is created before bind because bind may post the first tick.
            mHandler = new Handler(this);

            bind(data);
        }

        void bind(Content data) {
            this.data = data;

            String tip1 = data.clinicTopTips.tips;

            // A top button replaces the server tip with a fixed follow-up prompt and shows only
            // the first top button, which opens service selection for the bound content's spaceId,
            // read at click time.
            if (data.actionBtn.topBtn.length > 0) {
                tip1 = "病情变化可申请线上复诊";
                mBtn.setVisibility(View.VISIBLE);
                mBtn.setText(data.actionBtn.topBtn[0].text);
                mBtn.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<Object>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/onlineprescribe/activity/OrderDetailActivity$HolderTip$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        ServiceSelectActivity.startActivity(mContext, HolderTip.this.data.spaceId, null, "service_case");
                    }
                });
            } else {
                mBtn.setVisibility(View.GONE);
            }

            // Example: start2Now -75 and expireTime 2 give timer 75 and max 120, so 01:15 shows
            // and a tick is posted one second later. If timer already reaches max, message 2 is
            // sent at once instead; abs makes a negative offset count like a positive one.
            if ("2".equals(data.clinicTopTips.topStatus)) {
                timer = Math.abs(data.clinicTopTips.start2Now);
                tip = tip1;
                max = data.clinicTopTips.expireTime * 60;

                tip1 += "<font color='#ff8c28'>" + formatTime(timer) + "</font>";

                if (timer < max) {
                    // 每秒刷新计时
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }

            // Without topStatus "2" this is the plain tip, and no timer starts.
            mText.setText(Html.fromHtml(tip1));
        }

        /**
         * Pads minutes and seconds to two digits: 75 gives 01:15 and 605 gives 10:05, while
         * minutes above 99 print every digit, so 6000 gives 100:00.
         */
        private String formatTime(int time) {
            int minute = time / 60;
            int second = time % 60;

            String minuteString;
            String secondString;

            if (minute > 9) {
                minuteString = "" + minute;
            } else {
                minuteString = "0" + minute;
            }

            if (second > 9) {
                secondString = "" + second;
            } else {
                secondString = "0" + second;
            }

            return minuteString + ":" + secondString;
        }

        @Override
        public boolean handleMessage(Message msg) {
            // Message 1 is a tick that reschedules itself while timer is below max; message 2
            // replaces the text with the waiting notice. Returning true marks each message as
            // handled.
            if (msg.what == 1) {
                // The pre-increment advances the value before showing it, so each tick shows one
                // second more than the value shown before.
                String string = tip + "<font color='#ff8c28'>" + formatTime(++timer) + "</font>";
                mText.setText(Html.fromHtml(string));
                // On the tick where timer reaches max, say 119 to 120, 02:00 is set and then
                // overwritten as soon as message 2 is handled.
                if (timer < max) {
                    mHandler.sendEmptyMessageDelayed(1, 1000);
                } else {
                    mHandler.sendEmptyMessage(2);
                }
            }

            if (msg.what == 2) {
                mText.setText("正在为您优先安排医生");
            }

            return true;
        }

        /**
         * Removes only pending ticks; an already queued message 2 still runs, and counting
         * restarts only with a new holder from the next reply.
         */
        public void pause() {
            mHandler.removeMessages(1);
        }
    }

    /**
     * Patient card: an optional gestation tag, one line with name, sex and age and phone, the
     * disease, and optional department and condition lines.
     */
    final class HolderPatient {
        @InjectView(R.id.tag)
        TextView mTag;

        @InjectView(R.id.line1)
        TextView mLine1;

        @InjectView(R.id.line2)
        TextView mLine2;

        @InjectView(R.id.line3)
        TextView mLine3;

        @InjectView(R.id.line4)
        TextView mLine4;

        @InjectView(R.id.line4_container)
        LinearLayout mLine4Container;

        Content data;

        Context mContext;
        View mRoot;

        HolderPatient(ViewGroup parent, Content data) {
            mContext = parent.getContext();
            mRoot = LayoutInflater.from(mContext).inflate(R.layout.item_new_order_detail_patient, parent, false);
            ButterKnife.inject(this, mRoot);
            parent.addView(mRoot);

            bind(data);
        }

        void bind(Content data) {
            this.data = data;

            if (this.data.gestationStr != null && this.data.gestationStr.length() != 0) {
                mTag.setVisibility(View.VISIBLE);
                mTag.setText(this.data.gestationStr);
            } else {
                mTag.setVisibility(View.GONE);
            }

            StringBuilder p1 = new StringBuilder();
            p1.append(this.data.patientName);

            // Commas in sexAgeStr become spaces, so patientName "P", sexAgeStr "F,30" and phone
            // "123" give "P F 30 123"; empty parts add nothing.
            if (this.data.sexAgeStr != null && this.data.sexAgeStr.length() > 0) {
                p1.append(" ").append(this.data.sexAgeStr.replace(",", " "));
            }

            if (this.data.patientPhone != null && this.data.patientPhone.length() > 0) {
                p1.append(" ").append(this.data.patientPhone);
            }

            mLine1.setText(p1.toString());

            StringBuilder p2 = new StringBuilder();
            // The disease line is built with no empty check, unlike the lines below it.
            p2.append("疾病名称：").append("<font color='#141414'>").append(this.data.disease).append("</font>");
            mLine2.setText(Html.fromHtml(p2.toString()));

            // The department line hides when faculties is null or only whitespace; otherwise its
            // text is appended to what line3 already holds.
            if (this.data.faculties == null || this.data.faculties.trim().length() == 0) {
                mLine3.setVisibility(View.GONE);
            } else {
                StringBuilder p3 = new StringBuilder();
                p3.append("科室名称：").append("<font color='#141414'>").append(this.data.faculties).append("</font>");
                mLine3.setVisibility(View.VISIBLE);
                mLine3.append(Html.fromHtml(p3.toString()));
            }

            // The whole line4 container is hidden, not only the text, when there is no condition
            // text.
            if (this.data.drugUseEffect == null || this.data.drugUseEffect.length() == 0) {
                mLine4Container.setVisibility(View.GONE);
            } else {
                mLine4Container.setVisibility(View.VISIBLE);
                StringBuilder p4 = new StringBuilder();
                p4.append("当前病情：").append("<font color='#141414'>").append(this.data.drugUseEffect).append("</font>");
                mLine4.setText(Html.fromHtml(p4.toString()));
            }
        }
    }

    /**
     * Allergy card that adds one row per Allergy under its own root; the reply handler builds it
     * only for a non-empty list.
     */
    final class HolderAllergy {
        Context mContext;
        View mRoot;

        HolderAllergy(ViewGroup parent, Allergy[] data) {
            mContext = parent.getContext();
            mRoot = LayoutInflater.from(mContext).inflate(R.layout.item_new_order_detail_allergy, parent, false);
            ButterKnife.inject(this, mRoot);
            parent.addView(mRoot);

            bind(data);
        }


        /**
         * Each row shows the history followed by the time in brackets, with the bracket part grey
         * at 13dp. For history "X" and time "T" the string is "X (T)", and both spans cover
         * indexes 1 to 5, that is " (T)".
         */
        public void bind(Allergy[] list) {
            for (Allergy allergy : list) {
                // Rows are inflated against mRoot for layout params and then added by hand, so the
                // allergy layout's root must be a ViewGroup.
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_new_order_detail_allergy_content, (ViewGroup) mRoot, false);
                TextView line1 = (TextView) v.findViewById(R.id.line1);
                AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
                ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#969696"));
                SpannableString spanStr = new SpannableString(allergy.allergyHistory + " (" + allergy.time + ")");
                spanStr.setSpan(fcs, allergy.allergyHistory.length(), spanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                spanStr.setSpan(ass, allergy.allergyHistory.length(), spanStr.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                line1.setText(spanStr);
                ((ViewGroup) mRoot).addView(v);
            }
        }
    }

    /**
     * Quick-medicine section: one row per drug, the earlier-use answer, and a grid of attachments.
     */
    final class HolderMedicinal {
        @InjectView(R.id.area)
        LinearLayout mArea;

        @InjectView(R.id.line1)
        TextView mLine1;

        @InjectView(R.id.grid)
        XGridView mGrid;

        Context mContext;
        View mRoot;

        HolderMedicinal(ViewGroup parent, Drug[] drugs, String line1, String des, AttachmentInfo[] infos) {
            mContext = parent.getContext();
            mRoot = LayoutInflater.from(mContext).inflate(R.layout.item_new_order_detail_medicinal, parent, false);
            ButterKnife.inject(this, mRoot);
            parent.addView(mRoot);

            bind(drugs, line1, des, infos);
        }

        void bind(Drug[] drugs, String line1, String des, final AttachmentInfo[] infos) {
            // Drug rows reuse the allergy row layout: name "N" with size "S" gives "N(S)", with
            // "(S)" grey and 13dp. A null drugs array adds no rows.
            if (drugs != null) {
                for (Drug drug : drugs) {
                    View content = LayoutInflater.from(mContext).inflate(R.layout.item_new_order_detail_allergy_content, mArea, false);
                    mArea.addView(content);
                    TextView tv = (TextView) content.findViewById(R.id.line1);

                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(13, true);
                    ForegroundColorSpan fcs = new ForegroundColorSpan(Color.parseColor("#969696"));
                    SpannableString spannableString = new SpannableString(drug.medicineName + "(" + drug.medicineSize + ")");
                    spannableString.setSpan(fcs, drug.medicineName.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(ass, drug.medicineName.length(), spannableString.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                    tv.setText(spannableString);
                }
            }

            StringBuilder p1 = new StringBuilder();
            // The line1 argument carries drugEverUsed from the reply, shown in grey after the
            // fixed label.
            p1.append("以前是否使用过：").append("<font color='#646464'>").append(line1).append("</font>");
            mLine1.setText(Html.fromHtml(p1.toString()));

            // The grid hides when there are no attachments; otherwise thumbnails come from
            // getPhotoList in the same order as infos, so a grid position also indexes infos.
            if (infos == null || infos.length == 0) {
                mGrid.setVisibility(View.GONE);
            } else {
                mGrid.setVisibility(View.VISIBLE);

                final PhotoAdapter photoAdapter = new PhotoAdapter(mContext, getPhotoList(infos));
                mGrid.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();

                mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<Object> list = new ArrayList<Object>();
                        list.add(parent);
                        list.add(view);
                        list.add(Integer.valueOf(position));
                        list.add(Long.valueOf(id));
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/onlineprescribe/activity/OrderDetailActivity$HolderMedicinal$1",
                                "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                        // Taps on positions past the adapter's data are ignored.
                        if (photoAdapter.getData().size() <= position) {
                            return;
                        }
                        // Image attachments open the picture browser at the tapped position with
                        // the whole list; any other type opens HandwriteReport with that
                        // attachment's innerHtml.
                        if ("image".equals(photoAdapter.getData().get(position).getType())) {
                            BrowsePicturesActivity.startBrowsePicturesActivity((Activity) mContext, position, photoAdapter.getData(),
                                    21);
                        } else {
                            Intent intent = new Intent(mContext, HandwriteReport.class);
                            intent.putExtra("innerHtml", infos[position].innerHtml);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }

        /**
         * Copies each attachment's thumbnail, type, URL and id into a PhotoEntity in array order;
         * infos must be non-null.
         */
        private ArrayList<PhotoEntity> getPhotoList(AttachmentInfo[] infos) {
            ArrayList<PhotoEntity> list = new ArrayList<PhotoEntity>(infos.length);
            for (AttachmentInfo info : infos) {
                PhotoEntity photoEntity = new PhotoEntity();
                photoEntity.setThumbnailUrl(info.thumbnailUrl);
                photoEntity.setType(info.type);
                photoEntity.setNet_url(info.url);
                photoEntity.setServer_id(info.id);
                list.add(photoEntity);
            }
            return list;
        }
    }

    /**
     * Illness description plus, when attachments exist, an inflated stub holding a title and a
     * photo grid.
     */
    final class HolderDisease {
        @InjectView(R.id.area)
        TextView mArea;

        @InjectView(R.id.ll_text_content)
        LinearLayout llTextContent;

        @InjectView(R.id.vs_part)
        ViewStub mStub;

        /**
         * Set only after mStub inflates, so both stay null when there are no attachments.
         */
        TextView mInfoTitle;
        XGridView mGrid;

        Context mContext;
        View mRoot;

        HolderDisease(ViewGroup parent, String des, AttachmentInfo[] infos) {
            mContext = parent.getContext();
            mRoot = LayoutInflater.from(mContext).inflate(R.layout.item_new_order_detail_disease, parent, false);
            ButterKnife.inject(this, mRoot);
            parent.addView(mRoot);

            bind(des, infos);
        }

        void bind(String des, final AttachmentInfo[] infos) {

            // Blank or whitespace-only text hides the description block and clears the text.
            if (des == null || TextUtils.isEmpty(des) || TextUtils.isEmpty(des.trim())) {
                llTextContent.setVisibility(View.GONE);
                mArea.setText("");
            } else {
                llTextContent.setVisibility(View.VISIBLE);
                mArea.setText(des);
            }

            if (infos != null && infos.length > 0) {
                // A ViewStub inflates only once, so bind must run a single time per holder, as the
                // constructor does; the title and grid are looked up from mRoot only after this
                // call.
                mStub.inflate();

                mInfoTitle = (TextView) mRoot.findViewById(R.id.info_title);
                mInfoTitle.setText("检查资料：");

                mGrid = (XGridView) mRoot.findViewById(R.id.grid);

                final PhotoAdapter photoAdapter = new PhotoAdapter(mContext, getPhotoList(infos));
                mGrid.setAdapter(photoAdapter);
                photoAdapter.notifyDataSetChanged();

                // Same rules as the medicinal grid: out-of-range positions are ignored, images
                // open the picture browser, other types open HandwriteReport with that
                // attachment's innerHtml.
                mGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        List<Object> list = new ArrayList<Object>();
                        list.add(parent);
                        list.add(view);
                        list.add(Integer.valueOf(position));
                        list.add(Long.valueOf(id));
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/onlineprescribe/activity/OrderDetailActivity$HolderDisease$1", "onItemClick",
                                "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                        if (photoAdapter.getData().size() <= position) {
                            return;
                        }
                        if ("image".equals(photoAdapter.getData().get(position).getType())) {
                            BrowsePicturesActivity.startBrowsePicturesActivity((Activity) mContext, position, photoAdapter.getData(),
                                    21);
                        } else {
                            Intent intent = new Intent(mContext, HandwriteReport.class);
                            intent.putExtra("innerHtml", infos[position].innerHtml);
                            mContext.startActivity(intent);
                        }
                    }
                });
            }
        }

        /**
         * Same mapping as HolderMedicinal.getPhotoList: array order is kept, so positions line up
         * with infos.
         */
        private ArrayList<PhotoEntity> getPhotoList(AttachmentInfo[] infos) {
            ArrayList<PhotoEntity> list = new ArrayList<PhotoEntity>(infos.length);
            for (AttachmentInfo info : infos) {
                PhotoEntity photoEntity = new PhotoEntity();
                photoEntity.setThumbnailUrl(info.thumbnailUrl);
                photoEntity.setType(info.type);
                photoEntity.setNet_url(info.url);
                photoEntity.setServer_id(info.id);
                list.add(photoEntity);
            }
            return list;
        }
    }


    /**
     * Call-recording section built in code: a row per recording with play and delete controls,
     * then an optional expandable suggestion. Playback needs agreement in the notice popup first,
     * and agreeing also reports consent to the server.
     */
    final class HolderTelRecord implements RecordingNoticePopupWindow.OnAgreeRecordingNoticeListener, RecordingCacheHelper.RecordingPlayCallback {
        /**
         * Text shown in the notice popup before playback.
         */
        private static final String RECORDING_NOTICE = "1.录音仅为患者未记清医生建议时重复收听使用，仅用户登录后可听，不可进行转录、传播等\n2. 电话问诊为医生利用休息时间为患者提供的服务\n3. 最终解释权归示例平台所有";
        ViewGroup mRoot;
        Context mContext;

        RecordingEntity[] records;
        String suggestion;
        RecordingNoticePopupWindow recordingNoticePopupWindow;


        HolderTelRecord(ViewGroup parent, Content data) {
            mContext = parent.getContext();
            // The root is made in code: vertical, white, full width, with an 8dp bottom margin
            // converted to pixels, so 16px at a density of 2.
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, 0, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
            root.setLayoutParams(layoutParams);
            root.setBackgroundColor(Color.WHITE);
            // Dividers between rows are set only on Honeycomb and later, where setShowDividers
            // exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                root.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                root.setDividerDrawable(ContextCompat.getDrawable(mContext, R.drawable.divider_1px_margin_left_10dp));
            }
            mRoot = root;
            parent.addView(mRoot);

            bind(data);
        }

        void bind(Content data) {
            records = data.telRecords;
            suggestion = data.suggestion;

            // records must be non-null, as the loop reads it directly.
            for (final RecordingEntity record : records) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_new_order_detail_tel_record_part, mRoot, false);
                mRoot.addView(v);

                TextView line1 = (TextView) v.findViewById(R.id.line1);
                View btn1 = v.findViewById(R.id.btn1);
                View btn2 = v.findViewById(R.id.btn2);

                String string = "通话录音：";

                // A recording that cannot play shows date, duration and status in grey and hides
                // the play button; a playable one shows date and duration only.
                if (!record.isCanPlay()) {
                    string += "<font color='#969696'>" + record.date + " " + record.duration + " " + record.statusDesc + "</font>";
                    btn1.setVisibility(View.GONE);
                } else {
                    string += record.date + " " + record.duration;
                    btn1.setVisibility(View.VISIBLE);
                }

                line1.setText(Html.fromHtml(string));

                // Both buttons carry their row's recording as a tag, so each listener reads the
                // right recording at click time.
                btn1.setTag(record);
                btn1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<Object>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/onlineprescribe/activity/OrderDetailActivity$HolderTelRecord$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        UmengUtil.umengClick(mContext, "UmengeventTelRecX");
                        RecordingEntity recording = (RecordingEntity) v.getTag();
                        // isCanPlay is checked again at click time before the notice is shown.
                        if (recording != null && recording.isCanPlay()) {
                            showRecordingNoticeWindow(recording);
                        }
                    }
                });


                btn2.setTag(record);
                btn2.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<Object>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/onlineprescribe/activity/OrderDetailActivity$HolderTelRecord$2", "onClick",
                                "onClick(Landroid/view/View;)V");
                        final RecordingEntity recording = (RecordingEntity) v.getTag();
                        // Deletion runs only from the dialog's left button, labelled 删除; the right
                        // button's handler does nothing.
                        Dialog deleteRecordingDlg = DialogUtils.get2BtnDialog(mContext, "温馨提示", "确认删除该段录音吗？删除后不可恢复", "删除", "取消", new DialogUtils.OnDialogButtonsClickListener() {
                            @Override
                            public void onLeftClick() {
                                UmengUtil.umengClick(mContext, "UmengeventTelRecXDel");
                                deleteRecording(recording);
                            }

                            @Override
                            public void onRightClick() {
                            }
                        });
                        deleteRecordingDlg.show();
                    }
                });
            }

            // The suggestion row appears only for a non-empty suggestion; its button toggles the
            // text between visible and GONE.
            if (suggestion != null && suggestion.length() > 0) {
                View v = LayoutInflater.from(mContext).inflate(R.layout.item_new_order_detail_tel_record_part2, mRoot, false);
                mRoot.addView(v);

                View btn1 = v.findViewById(R.id.btn1);
                final TextView content = (TextView) v.findViewById(R.id.content);
                content.setText(suggestion);

                btn1.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<Object>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/onlineprescribe/activity/OrderDetailActivity$HolderTelRecord$3", "onClick",
                                "onClick(Landroid/view/View;)V");
                        if (content.getVisibility() == View.GONE) {
                            content.setVisibility(View.VISIBLE);
                        } else {
                            content.setVisibility(View.GONE);
                        }
                    }
                });
            }
        }

        /**
         * The popup is created once and reused, each time shown for the tapped recording and
         * anchored at mRoot.
         */
        private void showRecordingNoticeWindow(RecordingEntity recording) {
            if (recordingNoticePopupWindow == null) {
                recordingNoticePopupWindow = new RecordingNoticePopupWindow(mContext, RECORDING_NOTICE, this);
            }
            recordingNoticePopupWindow.show(mRoot, recording);
        }

        @Override
        public void onAgreeRecordingNoticeClick(RecordingEntity recording) {
            // The popup closes first; consent is then queued and playback or download starts
            // without waiting for the consent reply.
            recordingNoticePopupWindow.dismiss();

            // 问诊录音提醒协议签署提交
            agreeRecordingNoticeSubmit();
            // 播放录音（无缓存时先下载）
            playRecordingCheck(recording);
        }

        /**
         * Sends the consent call; a success reply triggers nothing, and only an error shows a
         * toast.
         */
        private void agreeRecordingNoticeSubmit() {
            AgreeTelRecordApi agreeTelRecordApi = new AgreeTelRecordApi(new AbsAPIResponse<AgreeTelRecordEntity>() {
                @Override
                public void onSuccess(AgreeTelRecordEntity responseData) {
                    if (responseData.isSuccess()) {
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    ToastUtil.longShow(msg);
                }

                @Override
                public Class getClazz() {
                    return AgreeTelRecordEntity.class;
                }
            });
            HelperFactory.getInstance().getAPIHelper().putAPI(agreeTelRecordApi);
        }

        /**
         * Plays from the local cache when a file exists for recording.url, otherwise downloads it;
         * either way this holder receives the callbacks.
         */
        private void playRecordingCheck(RecordingEntity recording) {
            if (RecordingCacheHelper.isRecordingCacheExists(recording.url)) {
                RecordingCacheHelper.playRecording(mContext, recording, HolderTelRecord.this);
            } else {
                RecordingCacheHelper.downloadRecordingCache(mContext, recording, HolderTelRecord.this);
            }
        }

        @Override
        public void onNoWifi(RecordingEntity recording) {

        }

        @Override
        public void onDownloadError(NetroidError error) {
            // Every download failure shows the same notice that the recording file is no longer
            // valid.
            ToastUtil.longShow("该录音文件已失效");
        }

        @Override
        public void onStartPlay(int id) {

        }

        @Override
        public void onStopPlay() {

        }

        /**
         * Deletes the recording on the server by telRecordId; on success the cached file for its
         * URL is removed and the page reloads through onResume, otherwise the server's msg is
         * shown.
         */
        private void deleteRecording(final RecordingEntity recording) {
            DeleteTelRecordApi deleteTelRecordApi = new DeleteTelRecordApi(recording.telRecordId, new AbsAPIResponse<DeleteTelRecordEntity>() {
                @Override
                public void onSuccess(DeleteTelRecordEntity responseData) {
                    if (responseData.isSuccess()) {
                        RecordingCacheHelper.deleteCacheFile(recording.url);
                        onResume();
                    } else {
                        ToastUtil.longShow(responseData.msg);
                    }
                }

                @Override
                public void onError(int errorCode, String msg) {
                    ToastUtil.longShow(msg);
                }

                @Override
                public Class getClazz() {
                    return DeleteTelRecordEntity.class;
                }
            });
            HelperFactory.getInstance().getAPIHelper().putAPI(deleteTelRecordApi);
        }
    }

    /**
     * Footer with up to two action buttons, the order number, the submit time and an optional pay
     * time.
     */
    final class HolderFooter {
        @InjectView(R.id.btn1)
        TextView mBtn1;

        @InjectView(R.id.btn2)
        TextView mBtn2;

        @InjectView(R.id.line1)
        TextView mLine1;

        @InjectView(R.id.line2)
        TextView mLine2;

        @InjectView(R.id.line3)
        TextView mLine3;

        /**
         * Set from the orderId argument, which the reply handler fills with its totalOrderId, and
         * sent to FeedbackActivity; it shadows the activity field of the same name.
         */
        private String totalOrderId;
        private String clinicId;

        Context mContext;
        View mRoot;

        HolderFooter(ViewGroup parent, String orderId, String submitTime, String payTime, Btn[] btns,
                     String clinicId) {
            // Both fields are set before bind because the listeners it creates read them.
            this.totalOrderId = orderId;
            this.clinicId = clinicId;

            mContext = parent.getContext();
            mRoot = LayoutInflater.from(mContext).inflate(R.layout.item_new_order_detail_footer, parent, false);
            ButterKnife.inject(this, mRoot);
            parent.addView(mRoot);

            bind(orderId, submitTime, payTime, btns);
        }

        void bind(String orderId, String submitTime, String payTime, Btn[] btns) {
            // Zero buttons hides both, one shows only mBtn1, and two or more show the first two;
            // later entries are ignored.
            if (btns == null || btns.length == 0) {
                mBtn1.setVisibility(View.GONE);
                mBtn2.setVisibility(View.GONE);
            } else if (btns.length == 1) {
                mBtn2.setVisibility(View.GONE);

                mBtn1.setVisibility(View.VISIBLE);
                mBtn1.setText(btns[0].text);
                mBtn1.setOnClickListener(createListener(btns[0].action));
            } else {
                mBtn1.setVisibility(View.VISIBLE);
                mBtn2.setVisibility(View.VISIBLE);
                mBtn1.setText(btns[0].text);
                mBtn1.setOnClickListener(createListener(btns[0].action));

                mBtn2.setText(btns[1].text);
                mBtn2.setOnClickListener(createListener(btns[1].action));
            }

            // The number line shows clinicId, not the orderId argument.
            mLine1.setText("订单编号：" + clinicId);
            mLine2.setText("下单时间：" + submitTime);

            // The pay time line hides while payTime is null or empty.
            if (payTime == null || payTime.length() == 0) {
                mLine3.setVisibility(View.GONE);
            } else {
                mLine3.setVisibility(View.VISIBLE);
                mLine3.setText("支付时间：" + payTime);
            }
        }

        /**
         * Only action "1" gets a handler, opening feedback with "recipe", this order id and the
         * activity's serviceName; any other code returns null.
         */
        View.OnClickListener createListener(String action) {
            if ("1".equals(action)) {
                return new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> list = new ArrayList<Object>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/onlineprescribe/activity/OrderDetailActivity$HolderFooter$1", "onClick",
                                "onClick(Landroid/view/View;)V");
                        FeedbackActivity.startActivity((Activity) mContext,
                                "recipe", totalOrderId, serviceName, "", "");
                    }
                };
            }
            return null;
        }
    }

    /**
     * Request for clinic_getClinicOrderDetailsNew; totalOrderId is read from the activity field
     * when getParams runs.
     */
    final class OrderDetailRequest extends AbsAPIRequest {
        @Override
        public String getApi() {
            return "clinic_getClinicOrderDetailsNew";
        }

        @Override
        public Map<String, String> getParams() {
            Map<String, String> map = new HashMap<String, String>();
            map.put("totalOrderId", totalOrderId);
            return map;
        }
    }


    /**
     * Rebuilds the whole page from a reply and updates the doctor id and orderType.
     */
    final class OrderDetailResponse extends AbsAPIResponse<ResponseData> {

        @Override
        public void onSuccess(ResponseData responseData) {

            // Old sections are removed and the old tip timer stopped before anything else, so a
            // reply with null content still leaves a blank page.
            if (mContainer != null) {
                mContainer.removeAllViews();
            }
            if (mHolderTip != null) {
                mHolderTip.pause();
            }


            if (responseData == null || responseData.content == null) {
                return;
            }

            // An empty or null doctorId is stored as "", so after a reply with content
            // getDetailDoctorId never returns null.
            if (TextUtils.isEmpty(responseData.content.doctorId)) {
                setDetailDoctorId("");
            } else {
                setDetailDoctorId(responseData.content.doctorId);
            }


            // 提示
            if (responseData.content.actionBtn.topBtn.length > 0 || responseData.content.clinicTopTips.tips.length() > 0) {
                // Built when there is a top button or a non-empty tip; this test needs actionBtn,
                // topBtn, clinicTopTips and tips to be non-null. Sections join the container in
                // call order, so the screen shows tip, recordings, header, patient, allergies,
                // medicine or disease, then footer.
                mHolderTip = new HolderTip(mContainer, responseData.content);
            }

            // 录音
            if ("1".equals(responseData.content.isShowTelRecord)) {
                // The recording section appears only when isShowTelRecord is "1"; otherwise
                // mHolderTelRecord keeps its previous value.
                mHolderTelRecord = new HolderTelRecord(mContainer, responseData.content);
            }

            // 基本信息
            mHolderHeader = new HolderHeader(mContainer, responseData.content);

            // 患者信息
            mHolderPatient = new HolderPatient(mContainer, responseData.content);

            // 过敏史
            if (responseData.content.allergyList != null && responseData.content.allergyList.length > 0) {
                // Allergy card only for a non-empty list.
                mHolderAllergy = new HolderAllergy(mContainer, responseData.content.allergyList);
            }

            // subType "quickMedicine" selects the drug section; every other value, null included,
            // shows the disease section, and both receive attachmentInfo.
            if ("quickMedicine".equals(responseData.content.subType)) {
                mHolderMedicinal = new HolderMedicinal(mContainer, responseData.content.drugs, responseData.content.drugEverUsed,
                        responseData.content.drugUseEffect, responseData.content.attachmentInfo);
            } else {
                mHolderDisease = new HolderDisease(mContainer, responseData.content.illnessDesc, responseData.content.attachmentInfo);
            }

            // 页脚
            mHolderFooter = new HolderFooter(mContainer, responseData.content.totalOrderId, responseData.content.submitTime,
                    responseData.content.payTime, responseData.content.actionBtn.bottomBtn, responseData.content.clinicId);

            // Maps four known service names onto orderType; an unknown or empty name leaves the
            // current value, which onActivityResult passes to PayResultActivity.
            if (StringUtils.isNotEmpty(responseData.content.serviceName)) {
                if (responseData.content.serviceName.equals("视频问诊")) {
                    orderType = ORDER_TYPE_VIDEO_INQUIRY;
                } else if (responseData.content.serviceName.equals("图文问诊")) {
                    orderType = ORDER_TYPE_IMAGE_INQUIRY;
                } else if (responseData.content.serviceName.equals("电话问诊")) {
                    orderType = ORDER_TYPE_TEL_INQUIRY;
                } else if (responseData.content.serviceName.equals("在线处方")) {
                    orderType = ORDER_TYPE_RECIPE;
                }
            }
        }

        @Override
        public void onError(int errorCode, String msg) {
            // On error the page is not cleared, so sections from the last successful load stay on
            // screen.
            ToastUtil.longShow(msg);
        }

        @Override
        public Class<ResponseData> getClazz() {
            return ResponseData.class;
        }
    }

    /*
     * 取消订单
	 */
    static final class CancelResult extends ResponseEntity {
        Content content;

        private static final class Content {
            String tips;
            String title;
            String recipeTotalOrderId;
        }

    }

    /**
     * Both outcomes close the loading dialog, so it must be shown before the cancel request is
     * queued.
     */
    final class CancelOrderResponse extends AbsAPIResponse<CancelResult> {

        @Override
        public void onSuccess(CancelResult responseData) {
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();

            // 重新加载订单详情
            onResume();
        }

        @Override
        public void onError(int errorCode, String msg) {
            LoadingDialog.getLoadingDialogInstance().dismissAllowingStateLoss();
            ToastUtil.longShow(msg);
        }

        @Override
        public Class<CancelResult> getClazz() {
            return CancelResult.class;
        }
    }


    /**
     * Detail reply wrapper; content is null-checked in onSuccess before any section is built.
     */
    final class ResponseData extends ResponseEntity {
        Content content;
    }

    /**
     * Fields read by the holders. Null rules differ: actionBtn with topBtn, clinicTopTips with
     * tips, and telRecords when shown are used without checks, while doctorHeadImg, gestationStr,
     * faculties and payTime are checked.
     */
    static final class Content {
        String orderStatusKey;
        String totalOrderId;
        String recipeOrderId;
        String subType;
        String price;
        String clinicId;
        String submitTime;
        String payTime;
        String isShowTelRecord;
        String suggestion;
        String recipeDetailUrl;
        String clinicStatus;
        ClinicTopTip clinicTopTips;
        String priceUnit;
        String hospital;
        String doctorGrade;
        String spaceId;
        String patientPhone;
        String flowId;
        String doctorId;
        String doctorHeadImg;
        AttachmentInfo[] attachmentInfo;
        String gestationStr;
        String drugEverUsed;
        String doctorName;
        String faculties;
        String recipeApplyId;
        String doctorEducateGrade;
        String gestationTime;
        String patientId;
        String drugUseEffect;
        RecordingEntity[] telRecords;
        String statusBtn;
        String serviceName;

        String statusTips;
        String telTime;
        String illnessDesc;
        String isShowClinicMsg;
        String doctorBtn;
        String organDysfunction;
        String totalPrice;
        String serviceName4wx;
        Drug[] drugs;
        String patientName;
        Allergy[] allergyList;
        String disease;
        String sexAgeStr;
        ActionBtn actionBtn;
        String isSkinDoctor;
    }

    /**
     * Button arrays per position: topBtn feeds the tip, mainBtn the header and bottomBtn the
     * footer.
     */
    final static class ActionBtn {
        Btn[] topBtn;
        Btn[] mainBtn;
        Btn[] bottomBtn;
    }

    /**
     * action is the code matched in the createListener methods, and text is the label shown.
     */
    final static class Btn {
        String text;
        String action;
        String extra;
    }

    /**
     * type "image" picks the picture browser and innerHtml goes to HandwriteReport otherwise;
     * thumbnailUrl, url and id feed PhotoEntity.
     */
    final static class AttachmentInfo {
        String innerHtml;
        String url;
        String thumbnailUrl;
        String type;
        String id;
    }

    /**
     * topStatus "2" starts the tip timer; start2Now is taken as an absolute seconds count, and
     * expireTime times 60 gives the limit in the same seconds.
     */
    static final class ClinicTopTip {
        int expireTime;
        int start2Now;
        String tips;
        String topStatus;
    }

    /**
     * allergyHistory must be non-null, because its length sets where the grey span starts in the
     * row text.
     */
    static final class Allergy {
        String allergyHistory;
        String time;
        String id;
    }

    /**
     * medicineName must be non-null, because its length sets where the grey size span starts in
     * each drug row.
     */
    static final class Drug {
        String medicineSize;
        String medicineName;
    }
}
