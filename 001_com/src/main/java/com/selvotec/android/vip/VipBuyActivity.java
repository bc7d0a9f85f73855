/*
 * Shows a membership introduction screen loaded from the "vipmember_getVipIntroNew" API, and lets
 * the user call customer service or start a purchase. onViewCreated binds views, registers a
 * finish receiver, starts loadData and wires up the scroll view. The response callback hands the
 * content to initView, which fills the header, label grid, buy bar and one section per allList
 * entry type. Section offsets measured by initLocationInWindow are shared by the scroll listener,
 * which fades the floating title bar and picks the highlighted tab, and by onTabClick, which
 * scrolls back to those offsets. A self-reposting Runnable auto-scrolls the dynamic list.
 */
package com.selvotec.android.vip;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.activity.adsplash.SelvotecWebActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.medicine.OnlineMedicineActivity;
import com.selvotec.biz.vip.utils.DialogUtils;
import com.selvotec.prehospital.drinformation.PreMyScrollView;

import java.util.ArrayList;

/**
 * Vip购买 vip详情页面
 */
public class VipBuyActivity extends BaseActivity {
    /**
     * Floating title bar. Its background alpha and text alpha follow the scroll offset from 0 to
     * 255.
     */
    @InjectView(R.id.rl_buy_vip_title_suspension)
    RelativeLayout rlVipTitleSuspension;
    @InjectView(R.id.tv_buy_vip_title_suspension)
    TextView tvVipTitleSuspension;
    @InjectView(R.id.iv_buy_vip_logo)
    ImageView ivVipLogo;
    @InjectView(R.id.gv_label)
    GridView gvLabel;
    @InjectView(R.id.tv_buy_title)
    TextView tvTitle;
    @InjectView(R.id.ll_vip_describe)
    LinearLayout llDescribe;
    @InjectView(R.id.ll_buy_bottom)
    LinearLayout llBottom;
    @InjectView(R.id.prescrollview)
    PreMyScrollView scrollView;
    @InjectView(R.id.tv_left_title)
    TextView mLeftTitle;
    @InjectView(R.id.tv_left_sub_title)
    TextView mLeftSubTitle;
    @InjectView(R.id.tv_right_title)
    TextView mRightTitle;
    @InjectView(R.id.tv_right_sub_title)
    TextView mRightSubTitle;

    /**
     * Inline tab row. Each tab text is paired with an underline view, and selectTabByPosition
     * shows the underline only for the selected tab.
     */
    @InjectView(R.id.tv_tab_1)
    TextView tvTab1;
    @InjectView(R.id.tv_tab_1_line)
    TextView tvTabLine1;
    @InjectView(R.id.tv_tab_2)
    TextView tvTab2;
    @InjectView(R.id.tv_tab_2_line)
    TextView tvTabLine2;
    @InjectView(R.id.tv_tab_3)
    TextView tvTab3;
    @InjectView(R.id.tv_tab_3_line)
    TextView tvTabLine3;
    @InjectView(R.id.tv_tab_4)
    TextView tvTab4;
    @InjectView(R.id.tv_tab_4_line)
    TextView tvTabLine4;
    /**
     * Floating copy of the tab row. It is always highlighted together with the inline row, so both
     * show the same tab.
     */
    @InjectView(R.id.tv_tab_suspension_1)
    TextView tvTabSuspension1;
    @InjectView(R.id.tv_tab_suspension_1_line)
    TextView tvTabSuspensionLine1;
    @InjectView(R.id.tv_tab_suspension_2)
    TextView tvTabSuspension2;
    @InjectView(R.id.tv_tab_suspension_2_line)
    TextView tvTabSuspensionLine2;
    @InjectView(R.id.tv_tab_suspension_3)
    TextView tvTabSuspension3;
    @InjectView(R.id.tv_tab_suspension_3_line)
    TextView tvTabSuspensionLine3;
    @InjectView(R.id.tv_tab_suspension_4)
    TextView tvTabSuspension4;
    @InjectView(R.id.tv_tab_suspension_4_line)
    TextView tvTabSuspensionLine4;

    /**
     * Stays null until the first successful intro load reaches initView.
     */
    Activity mActivity;
    /**
     * Rebuilt by each successful product-info response.
     */
    Dialog dialogBuyVip;
    BroadcastReceiver finishReceiver;

    @InjectView(R.id.rl_buy_evaluation)
    RelativeLayout layoutEvalution;
    @InjectView(R.id.tv_buy_dynamic_title)
    TextView tvDynamicTitle;
    @InjectView(R.id.tv_buy_issue_title)
    TextView tvIssueTitle;
    @InjectView(R.id.ll_tab)
    LinearLayout llTab;
    @InjectView(R.id.ll_tab_suspension)
    LinearLayout llTabSuspension;
    /**
     * Declared as a plain View. It is shown and hidden together with llTabSuspension.
     */
    @InjectView(R.id.ll_tab_suspension_line)
    View llTabSuspensionLine;


    @InjectView(R.id.tv_buy_instruction_link_title)
    TextView tvInstructionLinkTitle;

    @InjectView(R.id.tv_buy_promise_title)
    TextView tvPromiseTitle;
    @InjectView(R.id.ll_vip_buy_promise)
    LinearLayout llPromise;

    @InjectView(R.id.tv_buy_evaluation_title)
    TextView tvEvaluationTitle;
    @InjectView(R.id.ll_buy_evalution)
    LinearLayout llEvaluation;

    @InjectView(R.id.lv_dynamic_list)
    public ListView mListDynamic;

    @InjectView(R.id.ll_vip_buy_issue)
    LinearLayout llIssue;

    /**
     * Used only by scrollToPosition to defer tab jumps to a later main-thread message.
     */
    private Handler handler = new Handler();

    /**
     * Scroll offsets in scrollView pixels, computed by initLocationInWindow. tabInitY is the
     * scroll at which the inline tab row reaches the title bar. The other four are the scrolls at
     * which each section heading sits just below the title bar and the tab row. All four stay 0
     * until they are measured.
     */
    int tabInitY = 0;
    int tvTitleInitY = 0;
    int layoutEvalutionInitY = 0;
    int tvDynamicTitleInitY = 0;
    int tvIssueTitleInitY = 0;
    /**
     * True until the offsets are first measured. While it is true, touches on the scroll view are
     * consumed, and the focus timer or the first scroll callback performs the measurement.
     */
    boolean isNotInitViewY = true;
    /**
     * True while the last intro request has ended with the error status 4.
     */
    boolean isLoadError = false;

    /**
     * Current alpha of the floating title bar, in the range 0 to 255. It starts at 0, so the bar
     * begins fully transparent.
     */
    int alpha = 0;

    /**
     * Filled from the intro content. Both stay null before a successful load, and they are read by
     * the instruction link, the phone dialog and the buy dialog.
     */
    String agreementUrl;
    String phone;
    /**
     * Kept in a field so the dialog's own button callbacks can dismiss it.
     */
    Dialog dialogPhone;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip_buy;
    }

    @Override
    protected void onViewCreated(View view) {
        getWindow().setBackgroundDrawableResource(R.color.white);
        // Must run before any bound field is touched; the alpha setup below and the scroll wiring
        // both depend on it.
        ButterKnife.inject(this);
        // The receiver is kept in a field and unregistered in onDestroy. It closes this
        // screen when the payment success screen broadcasts its finish tag.
        LocalBroadcastManager.getInstance(this).registerReceiver(finishReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                VipBuyActivity.this.finish();
            }
        }, new IntentFilter(VipPaySuccessActivity.BROADCAST_TAG_FINISH));

        tvVipTitleSuspension.setTextColor(Color.argb(alpha, 255, 255, 255));
        // mutate() gives this background its own drawable state, so the alpha change does not
        // spread to other views that share the same drawable.
        rlVipTitleSuspension.getBackground().mutate().setAlpha(alpha);
        loadData();
        // Highlights the first tab in both rows before any offset is known.
        selectTabByPosition(0);
        initScrollView();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar) {
        // The title bar starts hidden. loadData shows it only when the intro request fails, and
        // onReload hides it again.
        mTitlebar = titlebar;
        mTitlebar.setTitle("");
        mTitlebar.hide();
    }

    TitleBarLayout.TitleBar mTitlebar;

    @OnClick(R.id.tv_buy_instruction_link)
    public void onInstructionClick(View view) {
        // Passes agreementUrl, which is null until initView has run.
        OnlineMedicineActivity.startActivity(this, agreementUrl);
    }


    @OnClick(R.id.iv_buy_vip_back_suspension)
    public void onBack(View view) {
        finish();
    }

    @OnClick(R.id.btn_left)
    public void onLeftClick(View view) {
        UmengUtil.umengClick(this, "vip_rengongkefu");
        // The dialog shows the number built in initView from areaCode and customerTel, so "A" and
        // "B" become "A-B". The field is assigned before show(), so both callbacks can reach the
        // dialog.
        dialogPhone = DialogUtils.get2BtnDialog(this, phone, "工作时间：早9:30-晚21:00", "取消", "呼叫", true,
                new DialogUtils.OnBtnClickListener() {
                    @Override
                    public void onLeftClick() {
                        dialogPhone.dismiss();
                    }

                    @Override
                    public void onRightClick() {
                        dialogPhone.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in but does not
                        // place the call, so no call permission is involved.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data = Uri.parse("tel:" + phone);
                        intent.setData(data);
                        Context context = dialogPhone.getContext();
                        context.startActivity(intent);
                    }
                });
        dialogPhone.show();
    }

    @OnClick(R.id.btn_right)
    public void onRightClick(View view) {
        // Purchase needs a logged-in user; otherwise only the login screen is opened.
        if (User.newInstance().isLogined()) {
            UmengUtil.umengClick(this, "vip_lijikaitongvip", "vip_lijikaitongvip2", User.newInstance().getUserId() + "");
            requestProductInfo();
        } else {
            LoginActivity.start(this, -1, null, null);
        }
    }

    /**
     * initView reads isBuy back. The bottom buy bar is shown only when isBuy is true and the
     * content carries a product.
     */
    public static void startActivity(Activity activity, Boolean isBuy) {
        Intent intent = new Intent();
        intent.setClass(activity, VipBuyActivity.class);
        intent.putExtra("isBuy", isBuy);
        activity.startActivity(intent);
    }

    @Override
    public void onReload() {
        // Hides the title bar that an error response showed, then repeats the intro request.
        super.onReload();
        mTitlebar.hide();
        loadData();
    }

    private void loadData() {
        // Sets status 2 and clears isLoadError. A retry after an error therefore lets the focus
        // timer apply status 3 again.
        setStatus(2);
        isLoadError = false;
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("vipmember_getVipIntroNew");
        builder.clazz(GetVipIntroEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
                // A null response is ignored, so the status stays at 2.
                if (response != null) {
                    GetVipIntroEntity vipEntity = (GetVipIntroEntity) response;
                    // Only errorCode 0 builds the page. Any other code shows the title bar, marks
                    // the error, sets status 4 and toasts the server message.
                    switch (response.errorCode) {
                    case 0:
                        initView(vipEntity);
                        break;
                    default:
                        //此处是错误占位页处理
                        mTitlebar.show();
                        isLoadError = true;
                        setStatus(4);
                        ToastUtil.longShow(response.msg);
                        break;
                    }
                }
            }
        });
        builder.request();
    }

    /**
     * Fills the page from the content. A null entity or null content is handled like a failed
     * request, but without a toast and without showing the title bar.
     */
    private void initView(GetVipIntroEntity vipIntroEntity) {
        if (vipIntroEntity != null && vipIntroEntity.content != null) {
            GetVipIntroEntity.Content content = vipIntroEntity.content;
            phone = content.areaCode + "-" + content.customerTel;
            agreementUrl = content.agreementUrl;
            HelperFactory.getInstance().getImaghelper().load(content.headerImgUrl, ivVipLogo, R.drawable.shape_bg_vip_buy_e6e6e6);
            // mActivity is assigned before any section is built. The label grid, initPromise,
            // initEvaluation and initIssueList inflate through it.
            mActivity = this;
            // The grid gets an adapter only when labels exist; a null or empty list leaves the
            // grid as the layout defines it.
            if (content.vipLabel != null && !content.vipLabel.isEmpty()) {
                final ArrayList<GetVipIntroEntity.VipLabelItem> vipLabelList = content.vipLabel;
                gvLabel.setAdapter(new BaseAdapter() {
                    @Override
                    public int getCount() {
                        return vipLabelList.size();
                    }

                    @Override
                    public Object getItem(int position) {
                        return vipLabelList.get(position);
                    }

                    @Override
                    public long getItemId(int position) {
                        return position;
                    }

                    @Override
                    public View getView(final int position, View convertView, ViewGroup parent) {
                        // Inflates a new row on every call without reusing convertView. Each row
                        // loads its image by URL, with a fallback drawable.
                        View view = LayoutInflater.from(mActivity).inflate(R.layout.item_vip_buy_label, null, false);
                        TextView textView = (TextView) view.findViewById(R.id.tv_buy_label);
                        textView.setText(vipLabelList.get(position).content);
                        ImageView ivLabel = (ImageView) view.findViewById(R.id.iv_buy_label);
                        HelperFactory.getInstance().getImaghelper().load(vipLabelList.get(position).img, ivLabel, R.drawable.shape_bg_vip_buy_e6e6e6);
                        return view;
                    }
                });
            }

            if (getIntent().getExtras().getBoolean("isBuy") && content.product != null) {
                llBottom.setVisibility(View.VISIBLE);
                mRightTitle.setText(content.product.buttonContent);
                // With price "99" and priceSuffix "/yr", the subtitle reads "(99/yr)".
                mRightSubTitle.setText(String.format("(%s%s)", content.product.price, content.product.priceSuffix));
            } else {
                llBottom.setVisibility(View.GONE);
            }
            // Each entry's type string picks what it fills: "0" fills privileges (tab 1), "1"
            // fills only the instruction link title, "2" fills promises, "3" fills evaluations
            // (tab 2), "4" fills the dynamic list (tab 3) and "5" fills issues (tab 4). Unknown
            // types are skipped, and a repeated type overwrites the texts set by the earlier
            // entry.
            if (content.allList != null && !content.allList.isEmpty()) {
                int allListSize = content.allList.size();
                for (int i = 0; i < allListSize; i++) {
                    String type = content.allList.get(i).type;
                    if ("0".equals(type)) {
                        //特权介绍
                        tvTab1.setText(content.allList.get(i).subTitle);
                        tvTabSuspension1.setText(content.allList.get(i).subTitle);
                        initPrivilege(content.allList.get(i));
                    } else if ("1".equals(type)) {
                        //用药说明指导书Title
                        tvInstructionLinkTitle.setText(content.allList.get(i).title);
                    } else if ("2".equals(type)) {
                        //承诺
                        tvPromiseTitle.setText(content.allList.get(i).title);
                        initPromise(content.allList.get(i).subList);
                    } else if ("3".equals(type)) {
                        //服务评价
                        tvTab2.setText(content.allList.get(i).subTitle);
                        tvTabSuspension2.setText(content.allList.get(i).subTitle);
                        tvEvaluationTitle.setText(content.allList.get(i).title);
                        initEvaluation(content.allList.get(i).subList);
                    } else if ("4".equals(type)) {
                        //动态列表
                        tvTab3.setText(content.allList.get(i).subTitle);
                        tvTabSuspension3.setText(content.allList.get(i).subTitle);
                        tvDynamicTitle.setText(content.allList.get(i).title);
                        initDynamicList(content.allList.get(i).subList);
                    } else if ("5".equals(type)) {
                        tvTab4.setText(content.allList.get(i).subTitle);
                        tvTabSuspension4.setText(content.allList.get(i).subTitle);
                        //咨询问题
                        tvIssueTitle.setText(content.allList.get(i).title);
                        initIssueList(content.allList.get(i).subList);
                    }
                }
            }

            // Offsets are measured again once the loaded content has been laid out.
            scrollView.post(new Runnable() {
                @Override
                public void run() {
                    // Passes the current scroll so the offsets are right even if the page has
                    // already moved. This runs whatever isNotInitViewY says, so it replaces any
                    // earlier measurement.
                    initLocationInWindow(scrollView.getScrollY());
                    isNotInitViewY = false;
                }
            });
        } else {
            //此处是错误占位页处理
            isLoadError = true;
            setStatus(4);
        }
    }

    /**
     * Sets the privilege heading and replaces the description rows. With a null or empty subList,
     * the old rows remain.
     */
    private void initPrivilege(GetVipIntroEntity.AllList allList) {
        tvTitle.setText(allList.title);
        if (allList.subList != null && !allList.subList.isEmpty()) {
            llDescribe.removeAllViews();
            int subListSize = allList.subList.size();
            for (int i = 0; i < subListSize; i++) {
                // Inflated with no parent, so the item root's layout_ attributes are ignored and
                // addView applies LinearLayout defaults.
                View view = LayoutInflater.from(this).inflate(R.layout.item_vip_describe, null, false);
                initIntroView(view, R.drawable.shape_bg_vip_buy_e6e6e6, allList.subList.get(i));
                llDescribe.addView(view);
            }
        }
    }

    /**
     * Fills one description row. The three optional text views are parsed as HTML and made visible
     * only when their text is non-empty; otherwise they keep the visibility the layout gives them.
     */
    private void initIntroView(View view, int errorBg, GetVipIntroEntity.IntroItem introItem) {
        ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_item_describe_logo);
        HelperFactory.getInstance().getImaghelper().load(introItem.imageUrl, ivLogo, errorBg);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_item_describe_title);
        tvTitle.setText(introItem.title);
        if (!TextUtils.isEmpty(introItem.subTitle)) {
            TextView tvZiZhi = (TextView) view.findViewById(R.id.tv_item_describe_zizhi);
            tvZiZhi.setText(Html.fromHtml(introItem.subTitle));
            tvZiZhi.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(introItem.serviceMode)) {
            TextView tvMode = (TextView) view.findViewById(R.id.tv_item_describe_mode);
            tvMode.setText(Html.fromHtml(introItem.serviceMode));
            tvMode.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(introItem.subContent)) {
            TextView tvContent = (TextView) view.findViewById(R.id.tv_item_describe_content);
            tvContent.setText(Html.fromHtml(introItem.subContent));
            tvContent.setVisibility(View.VISIBLE);
        }
        if (introItem.serviceList != null && introItem.serviceList.size() > 0) {
            LinearLayout llServiceContent = (LinearLayout) view.findViewById(R.id.ll_item_describe_content_item);
            // Clears old service lines before adding one row per string, so refilling the same row
            // does not duplicate them.
            llServiceContent.removeAllViews();
            for (int i = 0, size = introItem.serviceList.size(); i < size; i++) {
                View viewService = LayoutInflater.from(this).inflate(R.layout.item_vip_describe_servicelist, null, false);
                TextView tvService = (TextView) viewService.findViewById(R.id.tv_item_describe_service_content);
                tvService.setText(introItem.serviceList.get(i));
                llServiceContent.addView(viewService);
            }
        }
        View tvLink = view.findViewById(R.id.tv_link);
        // The ranking link appears only when isShowHospitalRank is exactly "1"; any other value,
        // null included, hides it.
        if ("1".equals(introItem.isShowHospitalRank)) {
            tvLink.setVisibility(View.VISIBLE);
            tvLink.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UmengUtil.umengClick(VipBuyActivity.this, "vip_zhuankepaiming");
                    SelvotecWebActivity.startActivity(VipBuyActivity.this, "https://m.selvotec.com/touch/vipmember/collegerank", "全国最佳专科排名", true);
                }
            });
        } else {
            tvLink.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches product data again on each buy tap instead of reusing the intro's product. The
     * dialog receives that product, agreementUrl and orderCnt.
     */
    private void requestProductInfo() {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("vipmember_getProductInfo");
        builder.clazz(ProductInfoEntity.class);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long requestId, BaseRequest request, ResponseEntity response) {
                if (response != null) {
                    ProductInfoEntity productInfoEntity = (ProductInfoEntity) response;
                    switch (response.errorCode) {
                    case 0:
                        // Code 0 with no content counts as bad data: the method shows a toast and
                        // returns without a dialog.
                        if (productInfoEntity.content == null) {
                            ToastUtil.longShow("数据有误");
                            return;
                        }
                        dialogBuyVip = BuyVipDialog.getDialog(VipBuyActivity.this, productInfoEntity.content.product, agreementUrl, productInfoEntity.content.orderCnt);
                        dialogBuyVip.show();
                        break;
                    default:
                        ToastUtil.longShow(response.msg);
                        break;
                    }
                }
            }
        });
        builder.request();
    }

    /**
     * Replaces the promise rows with one title per item. A null or empty list returns before
     * removeAllViews, so earlier rows stay.
     */
    private void initPromise(ArrayList<GetVipIntroEntity.IntroItem> subList) {
        if (subList == null || subList.isEmpty()) {
            return;
        }
        int size = subList.size();
        llPromise.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_vip_textview_with_hint, null);
            ImageView ivLogo = (ImageView) view.findViewById(R.id.iv_item_vip_tv_hint_logo);
            TextView textView = (TextView) view.findViewById(R.id.tv_item_vip_tv_hint_content);
            textView.setText(subList.get(i).title);
            llPromise.addView(view);
        }
    }

    private void initEvaluation(ArrayList<GetVipIntroEntity.IntroItem> subList) {
        if (subList == null || subList.isEmpty()) {
            return;
        }
        int size = subList.size();
        llEvaluation.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_vip_buy_evaluation, null);
            TextView tvInfo = (TextView) view.findViewById(R.id.tv_item_vip_evalation_info);
            TextView tvTime = (TextView) view.findViewById(R.id.tv_item_vip_evalation_time);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_item_vip_evalation_content);
            View vLine = view.findViewById(R.id.v_item_vip_evalation_line);
            tvInfo.setText(subList.get(i).title);
            tvTime.setText(subList.get(i).subTitle);
            tvContent.setText(subList.get(i).subContent);
            // The divider is hidden only on the last row. For example, with 3 items, rows 0 and 1
            // keep it and row 2 does not.
            if (i == size - 1) {
                vLine.setVisibility(View.GONE);
            } else {
                vLine.setVisibility(View.VISIBLE);
            }
            llEvaluation.addView(view);
        }
    }

    @OnClick(R.id.tv_buy_evaluation_more)
    public void onEvalutionMoreClick(View view) {
        VipBuyEvaluationActivity.startActivity(this);
    }


    @OnClick(R.id.tv_buy_issue_more)
    public void onIssueMoreClick(View view) {
        VipBuyIssueActivity.startActivity(this);
    }

    /**
     * Builds question and answer rows from title and subTitle. It uses the same empty-list and
     * last-divider rules as initEvaluation.
     */
    private void initIssueList(ArrayList<GetVipIntroEntity.IntroItem> subList) {
        if (subList == null || subList.isEmpty()) {
            return;
        }
        int size = subList.size();
        llIssue.removeAllViews();
        for (int i = 0; i < size; i++) {
            View view = LayoutInflater.from(mActivity).inflate(R.layout.item_vip_buy_issue, null);
            TextView tvWen = (TextView) view.findViewById(R.id.tv_item_vip_buy_issue_wen_content);
            TextView tvDa = (TextView) view.findViewById(R.id.tv_item_vip_buy_issue_da_content);
            View vLine = view.findViewById(R.id.tv_item_vip_buy_issue_line);
            tvWen.setText(subList.get(i).title);
            tvDa.setText(subList.get(i).subTitle);
            if (i == size - 1) {
                vLine.setVisibility(View.GONE);
            } else {
                vLine.setVisibility(View.VISIBLE);
            }
            llIssue.addView(view);
        }
    }

    /**
     * Turns the dynamic list into an endless ticker. The adapter repeats its items, touches are
     * consumed, and mDynamicTask advances the list by one row at a time.
     */
    void initDynamicList(ArrayList<GetVipIntroEntity.IntroItem> subList) {
        if (subList == null || subList.isEmpty()) {
            return;
        }
        DynamicAdapter dynamicAdapter = new DynamicAdapter(this, subList);
        mListDynamic.setAdapter(dynamicAdapter);
        // the list only scrolls by itself; user touches are swallowed
        mListDynamic.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        // Each run scrolls by one row height plus the divider over 2000 ms, then re-posts itself
        // 2000 ms later. With a 60 px row and a 1 px divider, each step is 61 px. If no row is
        // laid out yet, the run only re-posts.
        mDynamicTask = new Runnable() {
            public void run() {
                if (mListDynamic != null && mListDynamic.getChildAt(0) != null) {
                    int scrollHeight = mListDynamic.getChildAt(0).getHeight() + mListDynamic.getDividerHeight();
                    mListDynamic.smoothScrollBy(scrollHeight, 2000);
                }
                mScrollHandler.postDelayed(mDynamicTask, 2000);
            }
        };
        mScrollHandler.postDelayed(mDynamicTask, 2000);
    }

    /**
     * Carries mDynamicTask. onStop removes it and onResume posts it again.
     */
    private Handler mScrollHandler = new Handler();
    private Runnable mDynamicTask = null;

    @Override
    protected void onResume() {
        super.onResume();
        if (mListDynamic != null && mListDynamic.getChildAt(0) != null) {
            // If the top row was left partly scrolled, its remaining visible part plus the divider
            // is scrolled away. For a 60 px row whose bottom is at 25, the list scrolls 25 px plus
            // the divider.
            int scrollDistance = mListDynamic.getChildAt(0).getBottom();
            if (scrollDistance > 0 && scrollDistance < mListDynamic.getChildAt(0).getHeight()) {
                mListDynamic.smoothScrollBy(mListDynamic.getDividerHeight() + scrollDistance, 2000);
            }
        }
        // mDynamicTask stays null until initDynamicList runs with a non-empty list, so nothing is
        // posted before that.
        if (mDynamicTask != null) {
            mScrollHandler.postDelayed(mDynamicTask, 2000);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (mListDynamic != null) {
            // Removes the pending ticker run, so the list stops advancing while the screen is
            // stopped.
            mScrollHandler.removeCallbacks(mDynamicTask);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters the receiver stored in onViewCreated before the base class tears down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(finishReceiver);
        super.onDestroy();
    }

    /**
     * Reports Integer.MAX_VALUE rows and maps each position onto the list by modulo, so the
     * auto-scroll never reaches an end. getItem and getItemId carry no data.
     */
    private class DynamicAdapter extends BaseAdapter {
        private Activity mActivity;
        private ArrayList<GetVipIntroEntity.IntroItem> mSubList;

        public DynamicAdapter(Activity activity, ArrayList<GetVipIntroEntity.IntroItem> subList) {
            mActivity = activity;
            mSubList = subList;
        }

        @Override
        public int getCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // Recycled rows reuse the holder kept in the tag, so findViewById runs only when a row
            // is first inflated.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mActivity).inflate(R.layout.item_vip_textview_with_hint, null);
                holder.imageView = (ImageView) convertView.findViewById(R.id.iv_item_vip_tv_hint_logo);
                holder.textView = (TextView) convertView.findViewById(R.id.tv_item_vip_tv_hint_content);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.imageView.setBackgroundResource(R.drawable.ptt_video_on_record);
            // Positions wrap by modulo: with 3 items, position 7 shows item 1. initDynamicList
            // only creates this adapter for a non-empty list, so the divisor is never zero.
            holder.textView.setText(mSubList.get(position % (mSubList.size())).title);
            return convertView;
        }

        private class ViewHolder {
            ImageView imageView;
            TextView textView;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        Log.e("zjj->", "onWindowFocusChanged");
        // Each focus change posts a run 1000 ms later. That run measures offsets at scroll 0 if
        // nothing has measured them yet.
        handlerInitLocationInWindow.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (isNotInitViewY) {
                    initLocationInWindow(0);
                    isNotInitViewY = false;
                }
                // Status 3 is applied on every focus change, except after an error status of 4.
                if (!isLoadError) {
                    setStatus(3);
                }
            }
        }, 1000);
    }

    private Handler handlerInitLocationInWindow = new Handler();

    void initScrollView() {
        scrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch, so the page cannot be dragged by hand until
                // the offsets exist.
                return isNotInitViewY;
            }
        });
        scrollView.setMylistener(new PreMyScrollView.myScrollChangedListener() {
            @Override
            public void changed(int l, int y) {

                Log.e("zjj->y", y + "");
                // Measures on the first scroll callback if neither the load nor the focus timer
                // has done so yet, using the current y.
                if (isNotInitViewY) {
                    initLocationInWindow(y);
                    isNotInitViewY = false;
                }
                // The fade runs over the logo height minus the title bar height. With a 600 px
                // logo and a 120 px bar, the range is 480: at y=240 the alpha is 240*255/480 = 127
                // in integer math, and above 480 it is 255.
                if (y > (ivVipLogo.getHeight() - rlVipTitleSuspension.getHeight())) {
                    rlVipTitleSuspension.getBackground().mutate().setAlpha(255);
                    tvVipTitleSuspension.setTextColor(Color.argb(255, 255, 255, 255));
                } else {
                    if (y <= 0) {
                        alpha = 0;
                    } else {
                        alpha = (y * 255 / (ivVipLogo.getHeight() - rlVipTitleSuspension.getHeight()));
                    }
                    tvVipTitleSuspension.setTextColor(Color.argb(alpha, 255, 255, 255));
                    rlVipTitleSuspension.getBackground().mutate().setAlpha(alpha);
                }
                // The floating tab row and its line appear once the scroll passes tabInitY, the
                // point where the inline row would slide under the title bar.
                if (y > tabInitY) {
                    llTabSuspension.setVisibility(View.VISIBLE);
                    llTabSuspensionLine.setVisibility(View.VISIBLE);
                } else {
                    llTabSuspension.setVisibility(View.GONE);
                    llTabSuspensionLine.setVisibility(View.GONE);
                }
                // Highlights the last section heading reached. With evaluation, dynamic and issue
                // offsets of 500, 1400 and 2100, y=1500 selects index 2. Tab 1 holds for any y
                // below the evaluation offset, not the title offset.
                if (y < layoutEvalutionInitY) {
                    selectTabByPosition(0);
                } else if (y >= layoutEvalutionInitY && y < tvDynamicTitleInitY) {
                    selectTabByPosition(1);
                } else if (y >= tvDynamicTitleInitY && y < tvIssueTitleInitY) {
                    selectTabByPosition(2);
                } else {
                    selectTabByPosition(3);
                }

            }
        });
    }

    @OnClick({R.id.tv_tab_1, R.id.tv_tab_2, R.id.tv_tab_3, R.id.tv_tab_4, R.id.tv_tab_suspension_1, R.id.tv_tab_suspension_2, R.id.tv_tab_suspension_3, R.id.tv_tab_suspension_4})
    public void onTabClick(View view) {
        // Inline and floating tabs map to the same targets. Tab 1 jumps to tvTitleInitY, and the
        // others jump to their section offsets.
        switch (view.getId()) {
        case R.id.tv_tab_1:
        case R.id.tv_tab_suspension_1:
            scrollToPosition(tvTitleInitY);
            break;
        case R.id.tv_tab_2:
        case R.id.tv_tab_suspension_2:
            scrollToPosition(layoutEvalutionInitY);
            break;
        case R.id.tv_tab_3:
        case R.id.tv_tab_suspension_3:
            scrollToPosition(tvDynamicTitleInitY);
            break;
        case R.id.tv_tab_4:
        case R.id.tv_tab_suspension_4:
            scrollToPosition(tvIssueTitleInitY);
            break;
        }
    }

    /**
     * Posts the jump instead of scrolling inside the click. scrollTo moves at once, with no
     * animation.
     */
    private void scrollToPosition(final int position) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                scrollView.scrollTo(0, position);
            }
        });
    }

    /**
     * Converts window positions into scroll offsets. flag is the window y just below the title bar
     * and tab row, corrected by the current scroll y. A view's offset is its window y minus flag,
     * which is the scroll that brings it just under both bars.
     */
    void initLocationInWindow(int y) {
        int[] location = new int[2];
        scrollView.getLocationInWindow(location);
        int heightStatusBar = location[1];
        // Example: scroll view top at window y 75, title bar 120, tab row 90 and y=0 give flag
        // 285. A title at window y 885 then gets offset 600. Measured after scrolling 200, the
        // title is at 685 and flag is 85, which still gives 600.
        int flag = heightStatusBar + rlVipTitleSuspension.getHeight() + llTab.getHeight() - y;
        tvTitle.getLocationInWindow(location);
        tvTitleInitY = location[1] - flag;
        layoutEvalution.getLocationInWindow(location);
        layoutEvalutionInitY = location[1] - flag;
        tvDynamicTitle.getLocationInWindow(location);
        tvDynamicTitleInitY = location[1] - flag;
        tvIssueTitle.getLocationInWindow(location);
        tvIssueTitleInitY = location[1] - flag;
        llTab.getLocationInWindow(location);
        Log.e("zjj->", location[1] + "");
        // The tab row has no own height in this sum. With the tab row at window y 495, a top of
        // 75, a 120 px title bar and y=0, tabInitY is 300.
        tabInitY = location[1] - heightStatusBar - rlVipTitleSuspension.getHeight() + y;

        Log.e("zjj->", tvTitleInitY + "," + layoutEvalutionInitY + "," + tvDynamicTitleInitY + "," + tvIssueTitleInitY + "," + tabInitY + "," + heightStatusBar + "," + rlVipTitleSuspension.getHeight());
    }

    /**
     * Clears both rows, then highlights the tab at position in both. Values outside 0 to 3 leave
     * every tab unhighlighted.
     */
    private void selectTabByPosition(int position) {
        initTabViews();
        initTabSuspensionViews();
        switch (position) {
        case 0:
            tvTab1.setTextColor(getResources().getColor(R.color.color_f4b73f));
            tvTabLine1.setVisibility(View.VISIBLE);

            tvTabSuspension1.setTextColor(getResources().getColor(R.color.color_f4b73f));
            tvTabSuspensionLine1.setVisibility(View.VISIBLE);

            break;
        case 1:
            tvTab2.setTextColor(getResources().getColor(R.color.color_f4b73f));
            tvTabLine2.setVisibility(View.VISIBLE);

            tvTabSuspension2.setTextColor(getResources().getColor(R.color.color_f4b73f));
            tvTabSuspensionLine2.setVisibility(View.VISIBLE);

            break;
        case 2:
            tvTab3.setTextColor(getResources().getColor(R.color.color_f4b73f));
            tvTabLine3.setVisibility(View.VISIBLE);

            tvTabSuspension3.setTextColor(getResources().getColor(R.color.color_f4b73f));
            tvTabSuspensionLine3.setVisibility(View.VISIBLE);

            break;
        case 3:

            tvTab4.setTextColor(getResources().getColor(R.color.color_f4b73f));
            tvTabLine4.setVisibility(View.VISIBLE);

            tvTabSuspension4.setTextColor(getResources().getColor(R.color.color_f4b73f));
            tvTabSuspensionLine4.setVisibility(View.VISIBLE);

            break;
        }
    }

    /**
     * Resets the inline row to the default colour and hides its underlines.
     */
    private void initTabViews() {
        tvTab1.setTextColor(getResources().getColor(R.color.color_text_000000));
        tvTabLine1.setVisibility(View.GONE);
        tvTab2.setTextColor(getResources().getColor(R.color.color_text_000000));
        tvTabLine2.setVisibility(View.GONE);
        tvTab3.setTextColor(getResources().getColor(R.color.color_text_000000));
        tvTabLine3.setVisibility(View.GONE);
        tvTab4.setTextColor(getResources().getColor(R.color.color_text_000000));
        tvTabLine4.setVisibility(View.GONE);
    }

    /**
     * Applies the same reset to the floating row. selectTabByPosition calls both resets, so the
     * two rows never disagree.
     */
    private void initTabSuspensionViews() {
        tvTabSuspension1.setTextColor(getResources().getColor(R.color.color_text_000000));
        tvTabSuspensionLine1.setVisibility(View.GONE);
        tvTabSuspension2.setTextColor(getResources().getColor(R.color.color_text_000000));
        tvTabSuspensionLine2.setVisibility(View.GONE);
        tvTabSuspension3.setTextColor(getResources().getColor(R.color.color_text_000000));
        tvTabSuspensionLine3.setVisibility(View.GONE);
        tvTabSuspension4.setTextColor(getResources().getColor(R.color.color_text_000000));
        tvTabSuspensionLine4.setVisibility(View.GONE);

    }
}
