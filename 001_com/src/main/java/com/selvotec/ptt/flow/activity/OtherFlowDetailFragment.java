/*
 * Shows another user's case flow as a paged pull-to-refresh list, with a header for the flow's
 * doctor, a bottom bar that opens the doctor's profile or a consultation, and a button for sending
 * the doctor a present. Every load goes through getFlowDetailList, which records the cursor post
 * id. The success handler treats a blank cursor as a first page, which builds the adapter and
 * fills the doctor fields, and any other cursor as a page to append; it then stores the next
 * cursor and the has-more flag from the response. The doctor, space and patient ids read from the
 * first page feed the present and consult actions, so those actions need a first page to have
 * loaded. Sending a present either calls the free-present API and reloads, or creates a paid order
 * and opens the checkout screen.
 */
package com.selvotec.ptt.flow.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.utils.AudioPlayUtil;
import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPICallback;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.customimageview.RoundImageView;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.components.pullview.PullToRefreshBase;
import com.selvotec.android.base.components.pullview.PullToRefreshListView;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.netconsult.entity.PatientInfo;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.PayResultActivity;
import com.selvotec.biz.pay.view.InsuranceViewFactory;
import com.selvotec.biz.present.api.FreePresentCreateAndPayApi;
import com.selvotec.biz.present.api.GetPresentListAPI;
import com.selvotec.biz.present.entity.FreePresentPayResponseEntity;
import com.selvotec.biz.present.entity.GetPresentListResponseEntity;
import com.selvotec.biz.present.entity.PresentCommonPayEntity;
import com.selvotec.biz.present.entity.PresentInfo;
import com.selvotec.biz.present.view.PresentDialogUtils;
import com.selvotec.prehospital.drinformation.PrePopupDialog;
import com.selvotec.ptt.flow.adapter.FlowDetailAdapter;
import com.selvotec.ptt.flow.api.GetFlowDetailAPI;
import com.selvotec.ptt.flow.dialog.FreshDialog;
import com.selvotec.ptt.flow.entity.FlowDetailEntity;
import com.selvotec.ptt.flow.entity.ItemCommonEntity;
import com.selvotec.ptt.flow.event.RefreshListEvent;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.ServiceSelectActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang.StringUtils;

/**
 * Function:他人病例流程详情
 */
public class OtherFlowDetailFragment extends AbsBaseFragment implements
        PresentDialogUtils.OnPresentSelectListener
{
    @InjectView(R.id.lv_flow)
    PullToRefreshListView mLvFlow;
    @InjectView(R.id.iv_present_icon)
    ImageView mIvPresentIcon;
    @InjectView(R.id.img_doctor_logo)
    RoundImageView mImgDoctorLogo;
    @InjectView(R.id.tv_doctor_name)
    TextView mTvDoctorName;
    @InjectView(R.id.tv_hospital_faculty)
    TextView mTvHospitalFaculty;
    @InjectView(R.id.layout_flow_top)
    LinearLayout mLayoutFlowTop;

    private FlowDetailAdapter mFlowDetailAdapter;
    private FreshDialog mFreshDialog;
    private OtherFlowDetailActivity mOtherFlowDetailActivity;
    private String mFrom;
    private String mDoctorLogUrl;
    private String mGrade;
    private String mHospitalName;
    private String mHospitalFacultyName;
    /**
     * Paging cursor. It holds the post id passed to the last getFlowDetailList call and is then
     * replaced by the response's last post id. A blank value means the next response is treated as
     * a first page.
     */
    private String mLastPostId = "";
    private TextView mViewTitle;
    /**
     * Has-more flag from the latest response. Only the string "1" lets onNextPage request another
     * page, so until the first response arrives a pull-up shows the no-more-data toast.
     */
    private String mHasMore = "0";
    private String mPatientCnt;
    private String mEffect;
    private String mAttitude;
    private String mDoctorName;
    private String mDoctorId;
    /**
     * Row list shared with the adapter. It is assigned from the first page and later pages are
     * appended to it in place.
     */
    private List<FlowDetailEntity.FlowContentEntity.ContentEntity> mContentEntities;
    /**
     * Space id of the flow's doctor, set from the first page and empty until then. It is sent with
     * the present list, paid order, free present and consult requests.
     */
    private String mSpaceId = "";
    /**
     * Patient id from the first page, null until then; it is sent with the present list and free
     * present requests.
     */
    private String mPatientId;
    @InjectView(R.id.iv_doctor_logo)
    com.selvotec.android.base.components.customimageview.RoundImageView mIvDoctorLogo;
    @InjectView(R.id.tv_doctor_bottom_name)
    TextView mTvDoctorBottomName;
    @InjectView(R.id.tv_effect)
    TextView mTvEffect;
    @InjectView(R.id.tv_attitude)
    TextView mTvAttitude;
    @InjectView(R.id.tv_doctor_position)
    TextView mTvDoctorPosition;
    @InjectView(R.id.tv_help_count)
    TextView mTvHelpCount;
    @InjectView(R.id.ll_doctor_info)
    LinearLayout mLlDoctorInfo;
    @InjectView(R.id.tv_info_or_toask)
    TextView mTvInfoOrToask;
    @InjectView(R.id.rl_doctor_head_name)
    RelativeLayout mRlDoctorHeadName;
    @InjectView(R.id.iv_doctor_head_name)
    ImageView mIvDoctorHeadName;
    private boolean isShowAsk;
    /**
     * flowId, doctorId and doctorName are filled from the paid present order response and read by
     * successCallBack. They are separate from mDoctorId and mDoctorName, which come from the flow
     * detail.
     */
    private String flowId;
    private String consultingActionFromCasePostListActivity = "consultingActionFromCasePostListActivity";
    /**
     * Appended after a satisfaction score, e.g. an effect of "98" is shown as "98%满意".
     */
    private final String SATISFACTION = "%满意";
    /**
     * Text shown instead of a blank effect or attitude score.
     */
    private final String DEFAULT = "暂无";
    /**
     * The present dialog currently shown, if any. It is kept so it can be dismissed before a new
     * one opens, when a present is chosen, or when login is required.
     */
    private Dialog dialog;
    private String presentName;
    private String presentAmount;
    private String doctorId;
    private String doctorName;

    /**
     * The order of steps matters: views are injected before initListView touches mLvFlow, and the
     * event bus is opened so onEvent can receive RefreshListEvent. The host must be an
     * OtherFlowDetailActivity, as the cast requires; its case id and type drive every load. A
     * blank or missing "from" extra becomes "other", which turns showAsk off. The first page is
     * requested with an empty cursor.
     */
    @Override
    protected void init(Bundle savedInstanceState, View contentView)
    {
        ButterKnife.inject(this, contentView);
        openEventBus();
        mOtherFlowDetailActivity = (OtherFlowDetailActivity) getActivity();
        mFreshDialog = new FreshDialog(HelperFactory.getInstance().getTopActivity());
        mFrom = StringUtils.isBlank(mOtherFlowDetailActivity.getIntent().getStringExtra("from")) ? "other" : mOtherFlowDetailActivity.getIntent().getStringExtra("from");
        initListView();
        getFlowDetailList("");
        initPresentIconClick();
    }

    /**
     * Adds an inflated header row to the list; its tv_head_content view becomes mViewTitle, which
     * is later set to the flow title. Pull-up requests the next page through onNextPage.
     */
    private void initListView()
    {
        mLvFlow.setMode(getMode());
        View headView = View.inflate(mOtherFlowDetailActivity, R.layout.autoloadmorelistview_header, null);
        mLvFlow.getRefreshableView().addHeaderView(headView);
        mViewTitle = (TextView) headView.findViewById(R.id.tv_head_content);
        mLvFlow.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener()
        {
            @Override
            public void onPullDownRefresh()
            {
                OtherFlowDetailFragment.this.onFresh();
            }

            @Override
            public void onPullUpRefresh()
            {
                OtherFlowDetailFragment.this.onNextPage();
            }

        });
    }

    /**
     * 显示加载动画
     */
    protected void showProgress()
    {
        mFreshDialog.showDialog(mLvFlow);
    }

    /**
     * 移除加载动画
     */
    protected void removeProgress()
    {
        mFreshDialog.dismiss();
    }

    private void onFresh()
    {
    }

    /**
     * 加载下一页
     */
    protected void onNextPage()
    {
        UmengUtil.umengClick(mOtherFlowDetailActivity, "flowdetails_clickload");
        // Both early exits call pullDone, so the pull-up indicator closes even though no request
        // is sent.
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            pullDone();
            return;
        }
        if (!mHasMore.equals("1"))
        {
            ToastUtil.longShow(R.string.ptt_no_more_data);
            pullDone();
            return;
        }
        // Sends the cursor from the last response; because it is not blank,
        // dealGetFlowDetailSuccess appends the returned rows.
        getFlowDetailList(mLastPostId);
    }

    /**
     * This also runs from load callbacks, which can arrive after ButterKnife.reset has nulled
     * mLvFlow; hence the null check.
     */
    protected void pullDone()
    {
        if (mLvFlow != null)
            mLvFlow.onRefreshComplete();
    }

    /**
     * Pull mode handed to mLvFlow in initListView. It is protected so a subclass can return a
     * different mode.
     */
    protected int getMode()
    {
        return 2;
    }

    @Override
    protected int getContentLayout()
    {
        return R.layout.ptt_fragment_other_flow_detail;
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // A clip whose row was rebound to another post has no item view left to stop it.
        AudioPlayUtil.getInstance().stopPlay();
        // Clears the injected views last, after the audio is stopped; later code that reaches them
        // must check for null.
        ButterKnife.reset(this);
    }

    /**
     * 初始化送礼物按钮点击事件
     */
    private void initPresentIconClick()
    {
        mIvPresentIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/OtherFlowDetailFragment$2", "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(mOtherFlowDetailActivity, "giftothersconversationpage");
                onPresentIconClick();
            }
        });
    }

    /**
     * 点击赠送按钮的点击事件
     */
    public void onPresentIconClick()
    {
        // A logged-in user gets a progress dialog and a present list request for this patient and
        // space, answered by getGiftsListCallback. Anyone else has any open present dialog
        // dismissed and is sent to the login screen. mPatientId and mSpaceId come from the first
        // page, so before it loads they are null and empty.
        if(User.newInstance().isLogined())
        {
            if (!NetWorkUtils.isNetworkConnected())
            {
                ToastUtil.longShow(R.string.no_internet);
                return;
            }
            showProgress();
            GetPresentListAPI getPresentListAPI = new GetPresentListAPI(mPatientId, mSpaceId, "app_3flow", getGiftsListCallback);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(getPresentListAPI);
        }
        else
        {
            if(dialog != null && dialog.isShowing())
            {
                dialog.dismiss();
            }
            LoginActivity.start(mOtherFlowDetailActivity, -1, null,null);
        }
    }

    private void showPresentDialog(GetPresentListResponseEntity responseEntity)
    {
        // No dialog opens for a missing response or present list; the callback has already removed
        // the progress dialog.
        if (responseEntity == null || responseEntity.content.presents == null)
        {
            return;
        }
        // Only one present dialog is kept: any open one is dismissed before a new one is built,
        // with this fragment as its selection listener.
        if (dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        dialog = PresentDialogUtils.GetPresent4Dialog(mOtherFlowDetailActivity, this, responseEntity.content.presents,mDoctorName);
        dialog.show();
    }

    /**
     * Each callback ignores the result once the host activity is gone or finishing, so nothing is
     * shown on a dead window. Otherwise it removes the progress dialog, then shows the present
     * dialog or the error message.
     */
    private AbsAPICallback getGiftsListCallback = new AbsAPICallback()
    {
        @Override
        public void onSuccess(ResponseData entity)
        {
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) return;
            removeProgress();
            GetPresentListResponseEntity getPresentListResponseEntity = (GetPresentListResponseEntity) entity;
            showPresentDialog(getPresentListResponseEntity);
        }

        @Override
        public void onError(int errorCode, String msg)
        {
            FragmentActivity activity = getActivity();
            if (activity == null || activity.isFinishing()) return;
            removeProgress();
            ToastUtil.longShow(msg);
        }
    };

    /**
     * Selection callback from the present dialog. The chosen name and amount are recorded first. A
     * free present is sent at once through payForZeroOrder; any other goes through
     * createParesentOrder and the checkout screen.
     */
    @Override
    public void getSelcetPreseent(int index, PresentInfo presentInfo)
    {
        // 当选择的是零元礼物的时候，直接掉零元购赠送免费礼物的接口
        if(dialog != null && dialog.isShowing())
        {
            dialog.dismiss();
        }
        presentName = presentInfo.name;
        presentAmount = presentInfo.amount;
        if (presentInfo.isFree())
        {
            payForZeroOrder(presentInfo);
        }
        else
        {
            createParesentOrder(presentInfo);
        }

    }

    private void createParesentOrder(PresentInfo presentInfo)
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        // Order request for the chosen present in this doctor's space; the wish and source id are
        // sent empty.
        HashMap<String, String> params = new HashMap<>();
        params.put("presentId", presentInfo.presentId);
        params.put("spaceId", mSpaceId);
        params.put("wish", "");
        params.put("source", "7");
        params.put("sourceId", "");

        OkHttpClientManager.postAsynRequest("present_getPresentPurchaseOrderCashierParams", params, new StringCallback()
        {
            @Override
            public void onError(String message, int errorCode)
            {
                ToastUtil.longShow(message);
            }

            @Override
            public void onResponse(final String response)
            {
                FragmentActivity activity = getActivity();
                if (activity == null) return;
                // The response is parsed twice: first as a bare ResponseData to check the error
                // code, then as the full PresentCommonPayEntity. A response that does not parse
                // ends the flow silently, and error code 2607 only shows the server's message.
                ResponseData data = GsonUtil.fromJson(response, ResponseData.class);
                if (data == null)
                {
                    return;
                }
                if (2607 == data.errorCode)
                {
                    ToastUtil.longShow(data.msg);
                    return;
                }
                PresentCommonPayEntity presentCommonPayEntity = GsonUtil.fromJson(response, PresentCommonPayEntity.class);
                if (presentCommonPayEntity != null && presentCommonPayEntity.getContent() != null)
                {

                    PresentCommonPayEntity.ContentBean presentCommonPayInfo = presentCommonPayEntity.getContent();
                    PresentCommonPayEntity.ContentBean.GiftModelBean giftModelBean = presentCommonPayInfo.getGiftModel();
                    // Kept for successCallBack, which builds the pay result screen from these
                    // values.
                    flowId = presentCommonPayInfo.getFlowId();
                    doctorId = presentCommonPayInfo.getDoctorId();
                    doctorName = presentCommonPayInfo.getDrName();
                    InsuranceViewFactory.InsuranceViewEntity presentBusinessContent = new InsuranceViewFactory.InsuranceViewEntity(giftModelBean.getDoctorName(), //医生名字
                            giftModelBean.getGiftImageName(), //礼物图片
                            giftModelBean.getGiftName() //礼物名字
                    );
                    Intent intent = new Intent( getActivity(), CommonPayActivity.class);
                    intent.putExtra("OrderNumber", presentCommonPayInfo.getOrderNumber());
                    intent.putExtra("OrderName", presentCommonPayInfo.getOrderName());
                    intent.putExtra("ServiceType", presentCommonPayInfo.getServiceType());
                    intent.putExtra("DrName", presentCommonPayInfo.getDrName());
                    intent.putExtra("doctorName", giftModelBean.getDoctorName());
                    // PayTime and TotalPayment arrive as strings and are converted to long and
                    // double extras, so each must hold a number in that form.
                    intent.putExtra("PayTime", Long.valueOf(presentCommonPayInfo.getPayTime()));
                    intent.putExtra("TotalPayment", Double.parseDouble(presentCommonPayInfo.getTotalPayment()));
                    intent.putExtra("ClassName", presentCommonPayInfo.getLastPageClassName());
                    intent.putExtra("Instruction", presentCommonPayInfo.getInstruction());
                    //交易类型-1.礼物
                    intent.putExtra("businessType", 1);
                    intent.putExtra("businessContent", presentBusinessContent);
                    // Started from the activity with request code 1, so the result goes to the
                    // activity's onActivityResult, not to this fragment's.
                    getActivity().startActivityForResult(intent,1);
                }
            }
        });

    }


    /**
     * Opens the present pay result screen. It uses the flow id, doctor id and name saved from the
     * last paid order response, plus the host's case id; before any order these extras are null.
     * It does nothing once the fragment is detached.
     */
    public void successCallBack() {
        if(getActivity() == null) return;
        //业务线买礼物跳专属支付结果页面
        Intent intent = new Intent(getActivity(), PayResultActivity.class);
        intent.putExtra("orderType", "1"); //买礼物的订单
        intent.putExtra("doctorId", doctorId);
        intent.putExtra("caseId", mOtherFlowDetailActivity.getCaseId());
        intent.putExtra("flowId", flowId);
        intent.putExtra("doctorName", doctorName);
        intent.putExtra("from",  "case3th_flow");
        getActivity().startActivity(intent);
    }


    /**
     * 显示零元购暖心值限制弹框
     *
     * @param msg
     */
    private void showWarmHeartLimitDialog(String msg)
    {
        // Built on the top activity rather than the host. The dialog cannot be cancelled by
        // touching outside it, and it has one button labelled "知道了".
        GeneralDialog generalDialog = new GeneralDialog(HelperFactory.getInstance().getTopActivity()).builder()
                .setMsg(msg)
                .setCancelableOnTouchOutside(false)
                .setNegativeButton("知道了", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/OtherFlowDetailFragment$5", "onClick", "onClick(Landroid/view/View;)V");
                    }
                });
        generalDialog.show();
    }

    /**
     * 零值礼物下单并支付成功
     *
     * @param presentInfo
     */
    private void payForZeroOrder(PresentInfo presentInfo)
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            return;
        }
        showProgress();
        // Creates and pays the free present order in a single request.
        FreePresentCreateAndPayApi zeroBalancePayNewApi = new FreePresentCreateAndPayApi(mSpaceId, presentInfo.presentId, mPatientId, new FreePresentCreateAndPayApi.ZeroBalancePayNewApiResponse()
        {
            @Override
            public void onSuccess(FreePresentPayResponseEntity responseEntity)
            {
                if (mOtherFlowDetailActivity == null || mOtherFlowDetailActivity.isFinishing()) return;
                removeProgress();
                // The progress dialog is already removed at this point. Nothing more happens
                // unless the response reports the present as sent; a sent present gets a toast and
                // a first-page reload so the new entry appears.
                if (responseEntity == null || responseEntity.content == null || !responseEntity.content.getIsSentSuccess())
                    return;
                ToastUtil.longShow("赠送成功");
                getFlowDetailList("");
            }

            @Override
            public void onError(int errorCode, String msg)
            {
                super.onError(errorCode, msg);
                ToastUtil.longShow(msg);
                removeProgress();
            }
        });

        HelperFactory.getInstance().getAPIHelper().putAPI(zeroBalancePayNewApi);
    }


    /**
     * Reloads from the first page after the base refresh; dealFirstPage then builds a new adapter.
     */
    @Override
    protected void onRefresh()
    {
        super.onRefresh();
        getFlowDetailList("");

    }

    /**
     * The cursor is stored before the request so dealGetFlowDetailSuccess can tell a first page
     * (blank cursor) from a later one. The request carries this fragment and the host's case id
     * and type.
     */
    public void getFlowDetailList(String lastPostId)
    {
        mLastPostId = lastPostId;
        HelperFactory.getInstance()
                .getAPIHelper()
                .putNewAPI(new GetFlowDetailAPI(this, mOtherFlowDetailActivity.getCaseId(), mOtherFlowDetailActivity.getCaseType(), lastPostId));
    }

    /**
     * Ignored once the host is finishing. A null body or content switches the fragment to the
     * error status. Otherwise the page is applied, and only then does getPageInfo overwrite
     * mLastPostId and mHasMore. That order is needed because the blank check must read the cursor
     * of the request, not of the response. Example: the first load with "" builds the list; if the
     * response has lastPostId "p20" and hasMore "1", the next pull-up requests "p20" and appends.
     */
    public void dealGetFlowDetailSuccess(FlowDetailEntity flowDetailEntity)
    {
        if (mOtherFlowDetailActivity == null || mOtherFlowDetailActivity.isFinishing())
            return;
        pullDone();
        if (flowDetailEntity == null || flowDetailEntity.getContent() == null)
        {
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
            return;
        }
        FlowDetailEntity.FlowContentEntity flowContentEntity = flowDetailEntity.getContent();
        if(StringUtils.isBlank(mLastPostId))
        {
            dealFirstPage(flowContentEntity);
        }
        else
        {
            dealOtherPage(flowContentEntity);
        }
        getPageInfo(flowContentEntity);
    }

    private void changeBottomView()
    {
        OtherFlowDetailActivity mOtherFlowDetailActivity = this.mOtherFlowDetailActivity;
        // Coming from history_query_list also shows the doctor head image, in addition to the
        // views dealBottomUi has already made visible.
        if("history_query_list".equals(mFrom))
        {
            mLlDoctorInfo.setVisibility(View.VISIBLE);
            mTvInfoOrToask.setVisibility(View.VISIBLE);
            mRlDoctorHeadName.setVisibility(View.VISIBLE);
            mIvDoctorHeadName.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Codes 155 and 142 keep the success status, so rows already shown stay visible, and only
     * toast the message. Any other code toasts and switches to the error status. The pull
     * indicator is closed in both cases.
     */
    public void dealGetFlowDetailError(int errorCode, String msg)
    {
        pullDone();
        if (errorCode == 155 || errorCode == 142)
        {
            setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
            ToastUtil.longShow(msg);
        }
        else
        {
            ToastUtil.longShow(msg);
            setFragmentStatus(FRAGMENT_STATUS_ERROR);
        }
    }

    /**
     * Appends a later page to mContentEntities, the list given to the adapter on the first page,
     * and refreshes the adapter. A null list adds nothing, but getPageInfo still advances the
     * cursor.
     */
    private void dealOtherPage(FlowDetailEntity.FlowContentEntity flowContentEntity)
    {
        List<FlowDetailEntity.FlowContentEntity.ContentEntity> content = flowContentEntity.getContent();
        if (content == null)
            return;
        mContentEntities.addAll(content);
        mFlowDetailAdapter.notifyDataSetChanged();
    }

    /**
     * A null row list returns before anything is set, leaving the doctor fields, adapter and
     * status unchanged. Otherwise getSomeCommonInfo must run first, because the adapter's common
     * entity, the top view and the bottom view all read the fields it fills. A new adapter
     * replaces any earlier one, so a refresh drops appended pages.
     */
    private void dealFirstPage(FlowDetailEntity.FlowContentEntity flowContentEntity)
    {
        if (flowContentEntity.getContent() == null)
            return;
        getSomeCommonInfo(flowContentEntity);
        mContentEntities = flowContentEntity.getContent();
        mFlowDetailAdapter = new FlowDetailAdapter(mContentEntities, getItemCommonEntity(flowContentEntity), mOtherFlowDetailActivity);
        mLvFlow.getRefreshableView().setAdapter(mFlowDetailAdapter);
        initTopView();
        initBottomView(flowContentEntity);
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

    }

    /**
     * Fills the top bar from the fields set by getSomeCommonInfo; tapping the bar opens the
     * doctor's home page. The faculty line joins the grade, three spaces, the hospital name and
     * the faculty name.
     */
    private void initTopView()
    {
        mLayoutFlowTop.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                List<Object> list = new ArrayList<>();
                list.add(v);
                MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/OtherFlowDetailFragment$7", "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(mOtherFlowDetailActivity, "flowdetails_otherupdoctor");
                gotoDoctorHome(mDoctorId, mDoctorName);
            }
        });
        HelperFactory.getInstance()
                .getImaghelper()
                .load(mDoctorLogUrl, mImgDoctorLogo, R.drawable.icon_default_doctor_head);
        mTvDoctorName.setText(mDoctorName);
        mTvHospitalFaculty.setText(mGrade + "   " + mHospitalName + mHospitalFacultyName);
    }

    /**
     * 跳到医生个人主页
     */
    private void gotoDoctorHome(String doctorId, String doctorName)
    {
        DoctorHomeActivity.startActivity(mOtherFlowDetailActivity, doctorId, doctorName);
    }

    /**
     * Copies the doctor and patient fields of the first page into this fragment, sets the header
     * title, and passes the content to the host's setActionBarRightClick. The doctor and patient
     * info objects must both be present.
     */
    private void getSomeCommonInfo(FlowDetailEntity.FlowContentEntity flowContentEntity)
    {
        FlowDetailEntity.FlowContentEntity.DoctorInfoEntity doctorInfo = flowContentEntity.getDoctorInfo();
        FlowDetailEntity.FlowContentEntity.PatientInfoEntity patientInfoEntity = flowContentEntity.getPatientInfo();
        mSpaceId = doctorInfo.getSpaceId();
        String title = flowContentEntity.getTitle();

        mViewTitle.setText(title);
        mDoctorLogUrl = doctorInfo.getLogoUrl();
        mGrade = doctorInfo.getGrade();
        mHospitalName = doctorInfo.getHospitalName();
        mHospitalFacultyName = doctorInfo.getHospitalFacultyName();
        mPatientCnt = doctorInfo.getPatientCnt();
        mEffect = doctorInfo.getEffect();
        mAttitude = doctorInfo.getAttitude();
        mDoctorName = doctorInfo.getDoctorName();
        mDoctorId = doctorInfo.getDoctorId();
        mOtherFlowDetailActivity.setActionBarRightClick(flowContentEntity);
        mPatientId = patientInfoEntity.getPatientId();
    }

    /**
     * Bundles the page-wide values that the adapter gets alongside the rows: owner flag, doctor,
     * patient and user info, booking, phone, services and the notice and registration flags.
     */
    private ItemCommonEntity getItemCommonEntity(FlowDetailEntity.FlowContentEntity flowContentEntity)
    {
        ItemCommonEntity itemCommonEntity = new ItemCommonEntity();
        itemCommonEntity.setIsOwner(flowContentEntity.getIsOwner());
        itemCommonEntity.setDoctorInfo(flowContentEntity.getDoctorInfo());
        itemCommonEntity.setCaseId(flowContentEntity.getCaseId());
        itemCommonEntity.setCaseType(flowContentEntity.getCaseType());
        itemCommonEntity.setPatientInfo(flowContentEntity.getPatientInfo());
        itemCommonEntity.setUserInfo(flowContentEntity.getUserInfo());
        itemCommonEntity.setBooking(flowContentEntity.getBooking());
        itemCommonEntity.setPhone(flowContentEntity.getPhone());
        itemCommonEntity.setDoctorServices(flowContentEntity.getDoctorServices());
        itemCommonEntity.setCanScaleFill(flowContentEntity.getCanScaleFill());
        itemCommonEntity.setIsShowHolidayNotice(flowContentEntity.getIsShowHolidayNotice());
        itemCommonEntity.setIsOpenRegistration(flowContentEntity.getIsOpenRegistration());
        return itemCommonEntity;
    }


    /**
     * Takes the next cursor and the has-more flag from the response; the next pull-up sends this
     * cursor.
     */
    private void getPageInfo(FlowDetailEntity.FlowContentEntity flowContentEntity)
    {
        mHasMore = flowContentEntity.getHasMore();
        mLastPostId = flowContentEntity.getLastPostId();
    }


    private void initBottomView(FlowDetailEntity.FlowContentEntity flowContentEntity)
    {
        dealBottomUi(flowContentEntity);
        setListeners(flowContentEntity);
    }

    private void dealBottomUi(FlowDetailEntity.FlowContentEntity flowContentEntity)
    {
        isShowAsk = showAsk(flowContentEntity);
        // Without a grade, only the hospital name shows; with grade "Chief" and hospital "City"
        // the line reads "Chief  City".
        String doctorTitle = mGrade == null ? mHospitalName : mGrade + "  " + mHospitalName;
        mTvDoctorPosition.setText(doctorTitle);
        // Names longer than three characters are cut to three plus an ellipsis, e.g. "ABCDE"
        // becomes "ABC..."; a name of three or fewer characters is kept whole.
        mTvDoctorBottomName.setText(mDoctorName.length() > 3 ? mDoctorName.substring(0, 3) + "..." : mDoctorName);
        mTvHelpCount.setText(mPatientCnt);
        HelperFactory.getInstance()
                .getImaghelper()
                .load(mDoctorLogUrl, mIvDoctorLogo, R.drawable.icon_default_doctor_head);
        // A blank score shows the fallback text in grey; otherwise the score gets the satisfaction
        // suffix.
        if(StringUtils.isBlank(mEffect))
        {
            mTvEffect.setText(DEFAULT);
            mTvEffect.setTextColor(getResources().getColor(R.color.ptt_text_color_646464));
        }
        else
        {
            mTvEffect.setText(mEffect + SATISFACTION);
        }
        if(StringUtils.isBlank(mAttitude))
        {
            mTvAttitude.setText(DEFAULT);
            mTvAttitude.setTextColor(getResources().getColor(R.color.ptt_text_color_646464));
        }
        else
        {
            mTvAttitude.setText(mAttitude + SATISFACTION);
        }
        // These three views are shown for every source. changeBottomView then adds the head image
        // for one source, and the ask text is set after it.
        mLlDoctorInfo.setVisibility(View.VISIBLE);
        mRlDoctorHeadName.setVisibility(View.VISIBLE);
        mTvInfoOrToask.setVisibility(View.VISIBLE);
        changeBottomView();
        mTvInfoOrToask.setText("我要咨询");
    }

    /**
     * True only when the source is not "other" and the doctor's services carry a non-blank
     * ask-button value.
     */
    private boolean showAsk(FlowDetailEntity.FlowContentEntity flowContentEntity)
    {
        return !"other".equals(mFrom) && StringUtils.isNotBlank(flowContentEntity.getDoctorServices().getDoctorAllowAskBtn());
    }

    /**
     * One listener instance, holding this first-page content, serves all three bottom views and
     * routes clicks by view id.
     */
    private void setListeners(FlowDetailEntity.FlowContentEntity flowContentEntity)
    {
        OnBottomClickListener onBottomClickListener = new OnBottomClickListener(flowContentEntity);
        mLlDoctorInfo.setOnClickListener(onBottomClickListener);
        mRlDoctorHeadName.setOnClickListener(onBottomClickListener);
        mTvInfoOrToask.setOnClickListener(onBottomClickListener);
    }

    private class OnBottomClickListener implements View.OnClickListener
    {
        private FlowDetailEntity.FlowContentEntity flowContentEntity;

        public OnBottomClickListener(FlowDetailEntity.FlowContentEntity flowContentEntity)
        {
            this.flowContentEntity = flowContentEntity;
        }

        @Override
        public void onClick(View v)
        {
            List<Object> list = new ArrayList<>();
            list.add(v);
            MobileDispatcher.monitorListener(list, "com/selvotec/ptt/flow/activity/OtherFlowDetailFragment$OnBottomClickListener", "onClick", "onClick(Landroid/view/View;)V");
            // The doctor info and head name views both open the doctor's home page; the ask text
            // goes through doAskClick. Any other id is ignored.
            switch (v.getId())
            {
                case R.id.ll_doctor_info:
                case R.id.rl_doctor_head_name:
                    UmengUtil.umengClick(mOtherFlowDetailActivity, "flowdetails_otherdoctormodule");
                    goDoctorHome();
                    break;
                case R.id.tv_info_or_toask:
                    doAskClick(v,flowContentEntity);
                    break;
            }
        }
    }

    /**
     * Redraws the current rows when a RefreshListEvent arrives on the event bus opened in init; no
     * new data is requested.
     */
    public void onEvent(RefreshListEvent event)
    {
        mFlowDetailAdapter.notifyDataSetChanged();
    }


    /**
     * Turns each entry of the content's patient list into a PatientInfo with id, name and case id.
     * It then opens the space question consult for this doctor and space with that list.
     */
    private void dealAllowAskClick(FlowDetailEntity.FlowContentEntity flowContentEntity)
    {
        ArrayList<PatientInfo> arrayList = new ArrayList<>();
        List<FlowDetailEntity.FlowContentEntity.PatientListEntity> patientList = flowContentEntity.getPatientList();
        for(FlowDetailEntity.FlowContentEntity.PatientListEntity p : patientList)
        {
            PatientInfo patientInfo = new PatientInfo();
            patientInfo.patientId = p.getPatientId();
            patientInfo.patientName = p.getPatientName();
            patientInfo.caseId = p.getCaseId();
            arrayList.add(patientInfo);
        }
        PrePopupDialog.startSpaceQuestionConsult(true,mOtherFlowDetailActivity,mDoctorId,mSpaceId,mDoctorName,arrayList,"1","");
    }

    /**
     * 进入医生空间
     */
    private void doAskClick(View view, FlowDetailEntity.FlowContentEntity flowContentEntity)
    {
        UmengUtil.umengClick(mOtherFlowDetailActivity, "flowdetails_otherask");
        askClick(view,flowContentEntity);
    }

    /**
     * A user who is not logged in is sent to login with the consulting action string, and the
     * method stops. A logged-in user gets the service selection for this doctor's space and the
     * host's case.
     */
    public void askClick(View view, FlowDetailEntity.FlowContentEntity flowContentEntity){
        if(!User.newInstance().isLogined()){
            LoginActivity.start(mOtherFlowDetailActivity,-1,consultingActionFromCasePostListActivity,null);
            return;
        }
        ServiceSelectActivity.startActivity(mOtherFlowDetailActivity,mSpaceId,mOtherFlowDetailActivity.getCaseId());
    }

    /**
     * 跳到该流程的医生医生主页
     */
    private void goDoctorHome()
    {
        // Uses the doctor id and name from the first page, as gotoDoctorHome does for the top bar.
        DoctorHomeActivity.startActivity(mOtherFlowDetailActivity, mDoctorId, mDoctorName);
    }


}
