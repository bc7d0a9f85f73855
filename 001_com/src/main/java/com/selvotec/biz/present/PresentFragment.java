/*
 * Shows the gift page for one doctor and places a paid gift order. initPresents stores the
 * PresentParam and starts ShowPresentsAPI. bindView fills the doctor header from a PresentEntity,
 * builds one round price button per present next to the ViewPager, and loads the first page of
 * past gift orders into the inherited pull list. Pulling up calls loadMorePresents, and
 * addPresentOrderList appends each PresentOrderEntity page; both share mPageIndex and
 * mRefreshMode. A send tap, or a LoginEvent after signing in, builds an OrderDto and requests
 * cashier parameters whose response opens CommonPayActivity; successCallBack later opens
 * PayResultActivity.
 */
package com.selvotec.biz.present;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.activity.AbsBasePullListFragment;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallbackV2;
import com.selvotec.android.base.utils.DensityUtils;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.PayResultActivity;
import com.selvotec.biz.pay.view.InsuranceViewFactory;
import com.selvotec.biz.present.adapter.PresentOrderAdapterItem;
import com.selvotec.biz.present.adapter.WarmHeartAdapter;
import com.selvotec.biz.present.api.LoadMorePresentOrdersAPI;
import com.selvotec.biz.present.api.ShowPresentsAPI;
import com.selvotec.biz.present.entity.OrderDto;
import com.selvotec.biz.present.entity.PresentCommonPayEntityV2;
import com.selvotec.biz.present.entity.PresentEntity;
import com.selvotec.biz.present.entity.PresentOrderEntity;
import com.selvotec.biz.present.entity.PresentParam;
import com.selvotec.biz.vip.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

public class PresentFragment extends AbsBasePullListFragment implements View.OnClickListener, ViewPager.OnPageChangeListener {

    /**
     * mHandler matches this value to dismiss mDialog. It is posted 2000 ms after the success
     * dialog shows and removed in onDestroyView.
     */
    public static final int MSG_CLOSE_DIALOG = 1044481;
    /**
     * When a failed cashier-params response carries this errorCode, the limit dialog shows the
     * server message instead of a toast.
     */
    private static final int CODE_SEND_WARM_HEART_LIMIT = 2607;

    @InjectView(R.id.iv_doctor_head)
    ImageView ivDoctorHead;
    @InjectView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    @InjectView(R.id.vp_warm_heart)
    ViewPager vpWarmHeart;
    @InjectView(R.id.ll_warm_heart_btn)
    LinearLayout llWarmHeartBtn;
    @InjectView(R.id.tv_warm_heart_total)
    TextView tvWarmHeartTotal;
    @InjectView(R.id.rl_warm_heart_wall)
    RelativeLayout rlWarmHeartWall;
    @InjectView(R.id.tv_warm_heart_has_nothing)
    TextView tvWarmHeartHasNothing;

    private WarmHeartAdapter mWarmHeartAdapter;
    /**
     * Presents from the last bindView. Index i here matches button i in mWarmHeartBtnList and the
     * button whose tag is i.
     */
    private List<PresentEntity.Present> mWarmHeartList;
    /**
     * Price buttons in the order they were added to llWarmHeartBtn. choosePresent restyles every
     * one of them on each page change.
     */
    private List<Button> mWarmHeartBtnList;

    /**
     * Set in bindView; successCallBack reads its name for the result screen.
     */
    private PresentEntity.Doctor mPresentDoctor;
    private String mSelectPresentId; //赠送的爱心类型id
    private String mSelectPresentName; //赠送的爱心类型name
    private String mSelectPresentNumber; //赠送的爱心价格
    private String mFrom; //父activity传过来的用来区分来源，是否是from article
    /**
     * Page of orders last requested: 1 after showPresents, 3 after the first load more, then one
     * higher each time. bindView and addPresentOrderList step it back by one when a later page
     * comes back empty.
     */
    private int mPageIndex;
    /**
     * Pull mode returned by getMode. bindView sets MODE_NONE once all orders fit on one page and
     * MODE_PULL_UP_TO_REFRESH when more can be loaded. addPresentOrderList sets MODE_NONE on the
     * last page.
     */
    private int mRefreshMode = MODE_PULL_UP_TO_REFRESH;
    private long mIdCreateParesentOrder; //赠送爱心订单Id，用来区分不同的接口回调
    /**
     * True from createPresentOrder until either request callback runs. onClick ignores send taps
     * while it is set.
     */
    private boolean mOrderCreating;
    private List<String> mHolidayList = new ArrayList<>();
    /**
     * Holds whichever dialog was shown last, either the success dialog or the limit dialog.
     * onClick checks it to block sends while it is showing and to dismiss it.
     */
    private Dialog mDialog;
    /**
     * Flow id from the last cashier-params response, passed on to PayResultActivity.
     */
    private String mFlowId = "";
    private String mPaySource = "7"; //支付来源，默认传7
    private String mSourceId; //文章id
    /**
     * Set by initPresents. Every request and order builder reads spaceId, teamHotId and patientId
     * from it, so initPresents must run before any of them.
     */
    private PresentParam mPresentParam;
    /**
     * Limits the success dialog to one showing, even when initPresents runs again on refresh.
     */
    private boolean mSuccessDialogShown;

    @Override
    protected int getMode() {
        return mRefreshMode;
    }

    @Override
    protected void onFresh() {

    }

    @Override
    protected void onRefresh() {
        // A pull refresh restarts from page 1 with the parameters first passed in.
        initPresents(mPresentParam, mFrom);
    }

    @Override
    protected void onNextPage() {
        loadMorePresents();
    }

    @Override
    protected int getHeaderLayout() {
        return R.layout.biz_fragment_present;
    }

    @Override
    protected int getHeaderBackgroundColor() {
        return getResources().getColor(R.color.present_titlebar);
    }

    @Override
    protected void onInitHeader(View header) {
        ButterKnife.inject(this, header);
    }

    @Override
    protected int getFooterLayout() {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem() {
        return new PresentOrderAdapterItem();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        setDivider(null);
        setBackgroundResource(R.color.common_bg_gray);
        // Subscribes the fragment so that onEvent(LoginEvent) can receive logins.
        openEventBus();
    }

    @Override
    protected int getErrorLayout() {
        return R.layout.a_fragment_error;
    }

    @Override
    public void pullDone() {
        super.pullDone();

    }

    /**
     * Entry point from the host. It stores the params and may show the success dialog once for two
     * seconds. It then shows the error state when offline, or the loading state followed by the
     * first request.
     */
    public void initPresents(PresentParam presentParam, String from) {
        mPresentParam = presentParam;
        mFrom = from;
        mSourceId = presentParam.sourceId;
        if (mPresentParam.isShowSuccessDialog() && !mSuccessDialogShown) {
            mSuccessDialogShown = true;
            mDialog = DialogUtils.getSendWarmHeartSuccessDialog(getActivity());
            mDialog.show();
            mHandler.sendEmptyMessageDelayed(MSG_CLOSE_DIALOG, 2000);
        }
        if (!checkNetWork(true)) {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        } else {
            setFragmentStatus(FRAGMENT_STATUS_LOADING);
            showPresents();
        }
    }

    /**
     * Resets paging to page 1 and asks for the first 20 orders; the offline branch only calls
     * pullDone.
     */
    private void showPresents() {
        if (!checkNetWork(true)) {
            pullDone();
        } else {
            mPageIndex = 1;
            String userId = String.valueOf(User.newInstance().getUserId());
            // Page size is 20 here, while loadMorePresents asks for 10 per page.
            ShowPresentsAPI api = new ShowPresentsAPI(this, userId, mPresentParam.spaceId, mPresentParam.teamHotId, String.valueOf(20));
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    private void loadMorePresents() {
        if (!checkNetWork(true)) {
            pullDone();
        } else {
            // The first load fetched 20 orders, which is pages 1 and 2 at 10 per page, so the
            // first load more jumps from 1 to 3; e.g. 1 -> 3 -> 4 -> 5.
            if (mPageIndex == 1) {
                mPageIndex += 2;
            } else {
                ++mPageIndex;
            }
            String tempSpaceId = mPresentParam.spaceId;
            String tempPageIndex = String.valueOf(mPageIndex);
            LoadMorePresentOrdersAPI api = new LoadMorePresentOrdersAPI(this, tempSpaceId, mPresentParam.teamHotId,
                    "10", tempPageIndex);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    /**
     * Runs only while attached. It marks an order as in progress, shows the activity's progress
     * view, stamps the source fields and the pay source, and then sends the request.
     */
    private void createPresentOrder(OrderDto orderDto) {
        if (hasActivity()) {
            mOrderCreating = true;
            ((PresentActivity) getActivity()).showProgress(getString(R.string.please_waiting));
            // An order from an article ("appreciate") carries source "article", the article id and
            // pay source 8. Any other order gets empty source fields and pay source 7.
            if (isFromArticle()) {
                orderDto.source = "article";
                orderDto.sourceId = mSourceId;
                mPaySource = "8";
            } else {
                orderDto.source = "";
                orderDto.sourceId = "";
                mPaySource = "7";
            }
            createParesentOrder(orderDto);
        }
    }

    /**
     * Builds the cashier-params request. spaceId and teamHotId are sent only when non-empty, wish
     * is always empty, and source carries mPaySource rather than orderDto.source.
     */
    private void createParesentOrder(OrderDto orderDto) {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.clazz(PresentCommonPayEntityV2.class);
        builder.api("present_getPresentPurchaseOrderCashierParams");
        builder.put("patientId", orderDto.patientId);
        builder.put("presentId", orderDto.presentId);
        if (!TextUtils.isEmpty(orderDto.spaceId)) {
            builder.put("spaceId", orderDto.spaceId);
        }
        if (!TextUtils.isEmpty(orderDto.teamHotId)) {
            builder.put("teamHotId", orderDto.teamHotId);
        }
        builder.put("wish", "");
        builder.put("source", mPaySource);
        builder.put("sourceId", orderDto.sourceId);

        builder.callback(new RequestCallbackV2<PresentCommonPayEntityV2>() {
            @Override
            public void onSuccess(long id, BaseRequest request, PresentCommonPayEntityV2 entity) {
                // Cleared before the attach check, so a later send is not blocked even after the
                // fragment has left its activity.
                setOrderCreating(false);
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    ((PresentActivity) activity).closeProgress();
                    // Drops responses from any request other than the one whose id was stored
                    // last, and drops empty bodies.
                    if (mIdCreateParesentOrder == id && entity != null && entity.getContent() != null) {
                        PresentCommonPayEntityV2.ContentBean presentCommonPayInfo = entity.getContent();
                        PresentCommonPayEntityV2.ContentBean.GiftModelBean giftModelBean = presentCommonPayInfo.getGiftModel();
                        mFlowId = presentCommonPayInfo.getFlowId();
                        InsuranceViewFactory.InsuranceViewEntity presentBusinessContent = new InsuranceViewFactory.InsuranceViewEntity();
                        presentBusinessContent.doctorName = giftModelBean.doctorName;
                        presentBusinessContent.imgUrl = giftModelBean.giftImageName;
                        presentBusinessContent.desc = giftModelBean.giftName;
                        presentBusinessContent.type = giftModelBean.type;

                        Intent intent = new Intent(activity,
                                CommonPayActivity.class);
                        intent.putExtra("OrderNumber", presentCommonPayInfo.getOrderNumber());
                        intent.putExtra("OrderName", presentCommonPayInfo.getOrderName());
                        intent.putExtra("ServiceType", presentCommonPayInfo.getServiceType());
                        intent.putExtra("DrName", presentCommonPayInfo.getDrName());
                        intent.putExtra("doctorName", giftModelBean.getDoctorName());
                        // PayTime and TotalPayment arrive as strings and are parsed here. A
                        // non-numeric value throws NumberFormatException inside this callback.
                        intent.putExtra("PayTime", Long.valueOf(presentCommonPayInfo.getPayTime()));
                        intent.putExtra("TotalPayment", Double.parseDouble(presentCommonPayInfo.getTotalPayment()));
                        intent.putExtra("ClassName", presentCommonPayInfo.getLastPageClassName());
                        intent.putExtra("Instruction", presentCommonPayInfo.getInstruction());
                        intent.putExtra("businessType", 1);
                        intent.putExtra("businessContent", presentBusinessContent);
                        // Started from the activity, so the result for request code 1 goes to the
                        // activity's onActivityResult, not to this fragment's.
                        activity.startActivityForResult(intent, 1);
                    }
                }
            }

            @Override
            public void onFailed(long id, BaseRequest request, PresentCommonPayEntityV2 entity) {
                // Like onSuccess, this does nothing more once the fragment is detached or when
                // entity is null.
                setOrderCreating(false);
                FragmentActivity activity = getActivity();
                if (activity == null) {
                    return;
                }
                ((PresentActivity) activity).closeProgress();
                if (entity == null) {
                    return;
                }
                if (entity.errorCode == CODE_SEND_WARM_HEART_LIMIT) {
                    showWarmHeartLimitDialog(entity.msg);
                } else {
                    ToastUtil.longShow(entity.msg);
                }
            }
        });
        // Stores the id returned by request() for the match in onSuccess.
        mIdCreateParesentOrder = builder.request();
    }

    /**
     * Fills the header and the first order page. A null entity or content shows the empty state on
     * page 1; on a later page it steps mPageIndex back and toasts that there is no more data.
     */
    public void bindView(PresentEntity presentEntity) {
        if (hasActivity()) {
            pullDone();
            if (presentEntity == null || presentEntity.content == null) {
                if (mPageIndex == 1) {
                    setFragmentStatus(FRAGMENT_STATUS_EMPTY);
                } else {
                    mPageIndex--;
                    ToastUtil.customRectangleShow(R.string.no_more_data);
                }
                return;
            }
            PresentEntity.Doctor doctor = presentEntity.content.doctor;
            mPresentDoctor = doctor;
            // With no small head image the default head is shown. Otherwise the image loader gets
            // the same default as its fallback.
            if (TextUtils.isEmpty(doctor.smallHeadImage)) {
                ivDoctorHead.setImageResource(R.drawable.icon_default_doctor_head);
            } else {
                HelperFactory.getInstance().getImaghelper().load(doctor.smallHeadImage, ivDoctorHead, R.drawable.icon_default_doctor_head);
            }
            tvDoctorName.setText(doctor.name);
            //设置爱心种类
            if (presentEntity.content.warmHeartList != null && presentEntity.content.warmHeartList.size() > 0) {
                //1、ViewPager数据绑定
                mWarmHeartList = presentEntity.content.warmHeartList;
                // The adapter gets the same list as mWarmHeartList, so a pager position and a
                // button index refer to the same present.
                mWarmHeartAdapter = new WarmHeartAdapter(presentEntity.content.warmHeartList, getActivity());
                vpWarmHeart.setAdapter(mWarmHeartAdapter);
                //2、动态添加爱心种类切换按钮
                llWarmHeartBtn.removeAllViewsInLayout();
                // The old buttons were removed from the layout just above. The list is rebuilt so
                // its indexes match the new presents.
                mWarmHeartBtnList = new ArrayList<Button>();
                mWarmHeartBtnList.clear();
                int size = presentEntity.content.warmHeartList.size();
                for (int i = 0; i < size; i++) {
                    //2.1动态创建爱心切换按钮并绑定数据
                    Button btnWarmHeart = (Button) LayoutInflater.from(getActivity()).inflate(R.layout.biz_item_present_button, llWarmHeartBtn, false);
                    PresentEntity.Present present = presentEntity.content.warmHeartList.get(i);
                    btnWarmHeart.setText(present.price);
                    btnWarmHeart.setOnClickListener(this);
                    // The tag is the index that onClick reads back to move the pager.
                    btnWarmHeart.setTag(i);
                    //2.2  记录节假日信息
                    if (!TextUtils.isEmpty(present.holiday)) {
                        mHolidayList.add(present.holiday);
                    }
                    //2.3  默认选择第3个
                    if (i == 2) {
                        // Index 2, the third present, starts selected: orange circle, white text
                        // and its holiday label if it has one. Its id, name and price are stored
                        // as the current choice.
                        btnWarmHeart.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
                        btnWarmHeart.setBackgroundResource(R.drawable.shape_orange_circle);
                        if (! TextUtils.isEmpty(present.holiday)) {
                            btnWarmHeart.setText(present.holiday);
                        }
                        mSelectPresentId = present.presentId;
                        mSelectPresentName = present.name;
                        mSelectPresentNumber = present.price;
                    }
                    //2.4动态设置按钮的大小和左边的距离
                    int btnSize = DensityUtils.dp2px(getActivity(), 35);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(btnSize, btnSize);
                    // The first button keeps the size from its inflated layout. Each later one
                    // gets a 35 dp square with a 13 dp left gap.
                    if (i > 0) {
                        layoutParams.leftMargin = DensityUtils.dp2px(getActivity(), 13);
                        btnWarmHeart.setLayoutParams(layoutParams);
                    }
                    //2.5添加按钮
                    mWarmHeartBtnList.add(btnWarmHeart);
                    llWarmHeartBtn.addView(btnWarmHeart);
                }
                // Moves the pager to the same present as the preselected button.
                vpWarmHeart.setCurrentItem(2);
                vpWarmHeart.setOnPageChangeListener(this);
            }
            //设置寄语墙爱心总数
            String warmHeartTotalNumber = presentEntity.content.presentOrderList.pageInfo.total;
            // The total arrives as a string. It is shown in the header and parsed below to pick
            // the pull mode.
            tvWarmHeartTotal.setText(getString(R.string.warm_heart_number, warmHeartTotalNumber));
            rlWarmHeartWall.setVisibility(View.VISIBLE);
            //设置寄语墙爱心列表
            if (presentEntity.content.presentOrderList.orderList == null || presentEntity.content.presentOrderList.orderList.size() == 0) {
                tvWarmHeartHasNothing.setVisibility(View.VISIBLE);
                setData(new ArrayList());
                updata();
                setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                mRefreshMode = MODE_NONE;
            } else {
                // The first request returns up to 20 orders, so a total within that switches
                // pulling off. E.g. a total of "15" gives MODE_NONE, while "35" keeps
                // MODE_PULL_UP_TO_REFRESH so orders from the 21st on can load.
                if (Integer.parseInt(warmHeartTotalNumber) <= 20) {
                    tvWarmHeartHasNothing.setVisibility(View.GONE);
                    setData(presentEntity.content.presentOrderList.orderList);
                    updata();
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    mRefreshMode = MODE_NONE;
                } else {
                    tvWarmHeartHasNothing.setVisibility(View.GONE);
                    setData(presentEntity.content.presentOrderList.orderList);
                    updata();
                    setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                    mRefreshMode = MODE_PULL_UP_TO_REFRESH;
                }
            }
            // Applies the mode chosen above to the list.
            refreshMode();
        }
    }

    private boolean isFromArticle() {
        // True only when mFrom equals "appreciate"; a null or empty value gives false.
        return !TextUtils.isEmpty(mFrom) && TextUtils.equals(mFrom, "appreciate");
    }

    /**
     * Appends one load-more page. A missing or empty page shows the empty state on page 1; on a
     * later page it steps mPageIndex back by one and toasts that there is no more data.
     */
    public void addPresentOrderList(PresentOrderEntity presentOrderEntity) {
        pullDone();
        //设置寄语墙爱心列表
        if (presentOrderEntity == null || presentOrderEntity.content == null || presentOrderEntity.content.orderList == null || presentOrderEntity.content.orderList.size() == 0) {
            if (mPageIndex == 1) {
                setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                mPageIndex--;
                ToastUtil.customRectangleShow(R.string.no_more_data);
            }
        } else {
            addData(presentOrderEntity.content.orderList);
            updata();
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }
        if (presentOrderEntity != null && presentOrderEntity.content != null && presentOrderEntity.content.pageInfo != null) {
            PresentOrderEntity.PageInfo pageInfo = presentOrderEntity.content.pageInfo;
            // When the page just loaded is the last one (e.g. nowPage 4 of pages 4), pulling up is
            // switched off.
            if (pageInfo.nowPage == pageInfo.pages) {
                mRefreshMode = MODE_NONE;
                refreshMode();
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        choosePresent(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * Bound to the looper of the thread that creates the fragment. Only MSG_CLOSE_DIALOG is
     * handled, and it dismisses mDialog if that dialog is still showing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_CLOSE_DIALOG:
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    break;
            }
        }
    };

    /**
     * Opens the pay result screen with the doctor and case ids, the flow id from the cashier
     * response and the doctor name from bindView. A "viporder" source also gets the whole
     * PresentParam and mFrom unchanged. Any other source gets mFrom plus "_present", e.g.
     * "appreciate_present".
     */
    public void successCallBack() {
        if (hasActivity()) {
            Intent intent = new Intent(getActivity(), PayResultActivity.class);
            intent.putExtra("orderType", "1");
            intent.putExtra("doctorId", mPresentParam.doctorId);
            intent.putExtra("caseId", mPresentParam.caseId);
            intent.putExtra("flowId", mFlowId);
            intent.putExtra("doctorName", mPresentDoctor.name);
            if ("viporder".equalsIgnoreCase(mFrom)) {
                intent.putExtra("presentParam", mPresentParam);
                intent.putExtra("from", mFrom);
            } else {
                intent.putExtra("from", mFrom + "_present");
            }
            ((PresentActivity) getActivity()).closeProgress();
            // Request code 245, delivered to the activity.
            getActivity().startActivityForResult(intent, 245);
        }
    }

    /**
     * Records the analytics event, then replaces mDialog with a one-button dialog that has this
     * fragment as its click listener.
     */
    public void showWarmHeartLimitDialog(String msg) {
        UmengUtil.umengClick(getActivity(), "UMengWarmHeartExceedLimit");
        mDialog = DialogUtils.get1BtnDialog(getActivity(), msg, getString(R.string.biz_i_know), this);
        mDialog.show();
    }

    /**
     * 根据被选中项执行的任务
     */
    private void choosePresent(int position) {

        //1。调整前项目
        for (int i = 0; i < mWarmHeartBtnList.size(); i++) {
            // Resets every button to gray text, a white circle and its price label.
            Button btnWarmHeartLevel = mWarmHeartBtnList.get(i);
            btnWarmHeartLevel.setTextColor(getResources().getColor(R.color.warm_heart_gray));
            btnWarmHeartLevel.setBackgroundResource(R.drawable.shape_white_circle);
            btnWarmHeartLevel.setText(mWarmHeartList.get(i).price);
        }
        //2。调整后项目
        position = position % mWarmHeartBtnList.size();
        // position was folded onto a button index by the modulo above; e.g. with 5 presents, page
        // 7 selects index 2.
        Button btnWarmHeartSelected = mWarmHeartBtnList.get(position);
        btnWarmHeartSelected.setTextColor(getResources().getColor(com.fenratia.zhumu.R.color.white));
        btnWarmHeartSelected.setBackgroundResource(R.drawable.shape_orange_circle);

        PresentEntity.Present selectedPresent = mWarmHeartList.get(position);
        btnWarmHeartSelected.setText(isHoliday() ? selectedPresent.holiday : selectedPresent.price);

        // These three values are what a later send uses; presentId goes into the OrderDto.
        mSelectPresentId = mWarmHeartList.get(position).presentId;
        mSelectPresentName = mWarmHeartList.get(position).name;
        mSelectPresentNumber = mWarmHeartList.get(position).price;

    }

    /**
     * Decides holiday mode from the first present only.
     */
    private boolean isHoliday() {
        return !TextUtils.isEmpty(mWarmHeartList.get(0).holiday);
    }

    /**
     * Handles the send button bound in the injector, the OK button of a dialog built with this
     * listener, and the price buttons.
     */
    @Override
    @OnClick(R.id.btn_send)
    public void onClick(View view) {
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/biz/present/PresentFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId()) {
            case R.id.btn_ok:
                if(mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                break;
            case R.id.btn_send:
                // An offline tap toasts and returns before any analytics event is sent.
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                    return;
                }
                UmengUtil.umengClick(getActivity(), "giftpage");
                // Ignores taps while an order request is pending or a dialog is showing, so
                // repeated taps do not send a second request.
                if (mOrderCreating || (mDialog != null && mDialog.isShowing())) {
                    return;
                }
                if (User.newInstance().isLogined()) {
                    OrderDto orderDto = new OrderDto();
                    orderDto.userId = String.valueOf(User.newInstance().getUserId());
                    orderDto.spaceId = mPresentParam.spaceId;
                    orderDto.teamHotId = mPresentParam.teamHotId;
                    orderDto.patientId = mPresentParam.patientId;
                    orderDto.presentId = mSelectPresentId;
                    createPresentOrder(orderDto);
                } else {
                    // When not logged in, this opens login. After login, onEvent(LoginEvent) sends
                    // the order with the same selection.
                    LoginActivity.start(getActivity(), -1, null, null);
                }
                break;
            case R.id.btn_warm_heart:
                // The tag set in bindView is the button index. Moving the pager without animation
                // triggers onPageSelected, and so choosePresent, whenever the item changes.
                int tempTag = Integer.parseInt(String.valueOf(view.getTag()));
                vpWarmHeart.setCurrentItem(tempTag, false);
                break;
        }
    }

    /**
     * Both request callbacks call this to clear the in-progress flag.
     */
    public void setOrderCreating(boolean isOrderCreating) {
        mOrderCreating = isOrderCreating;
    }

    /**
     * Builds the same order as a logged-in send tap, using the present that was selected before
     * login.
     */
    public void onEvent(LoginEvent loginEvent) {
        OrderDto orderDto = new OrderDto();
        orderDto.userId = String.valueOf(User.newInstance().getUserId());
        orderDto.spaceId = mPresentParam.spaceId;
        orderDto.patientId = mPresentParam.patientId;
        orderDto.presentId = mSelectPresentId;
        orderDto.teamHotId = mPresentParam.teamHotId;
        createPresentOrder(orderDto);
    }

    @Override
    public void onDestroyView() {
        // Clears the injected views and drops any pending close message, so the handler does not
        // act on the dialog after the view is gone.
        super.onDestroyView();
        ButterKnife.reset(this);
        mHandler.removeMessages(MSG_CLOSE_DIALOG);
    }
}
