/*
 * Shows a doctor's purchasable services and starts the flow for the service the user picks. On
 * creation it reads the launch extras, then getBaseInfo fetches the doctor and service data, and
 * initListViewHeader builds the header, footer and adapter. The adapter's choice lands in
 * selectService, which fills the fields that the quick-apply click reads. That click checks login,
 * selection and any unfinished order, then asks the server through judgeServiceCanUsed whether the
 * service may be used. Only after that does jumpToPager open the screen that matches the service
 * kind, while a loading dialog stays up across the asynchronous chain.
 */
package com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.PatientActivity;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.frameworks.BaseActivity;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.eventbus.LoginEvent;
import com.selvotec.android.router.Router;
import com.selvotec.android.user.login.LoginActivity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.yellowpager.DoctorVisitDetailActivity;
import com.selvotec.biz.account.RemoteClinicsWebViewActivity;
import com.selvotec.biz.coupon.widget.LoadingDialog;
import com.selvotec.biz.haodou.adapter.AdapterOldApi;
import com.selvotec.biz.netconsult.NetConsultServiceDescActivity;
import com.selvotec.biz.netconsult.NewNetConsultSubmitActivity;
import com.selvotec.biz.netconsult.entity.NeedProveEntity;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.ptt.flow.entity.FlowPayInfoEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.adapter.PurchaseServiceAdapter;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.CheckServiceUsedEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.entity.PurchaseServiceEntity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.interfaces.ISelectService;
import com.selvotec.ptt.me.netcase.NetCaseDetailNewActivity;
import com.selvotec.ptt.me.netcase.NetcaseDetailQuickActivity;
import com.selvotec.ptt.me.netcase.QuickCommitOrderActivity;
import com.selvotec.ptt.me.netcase.entity.QuickCommitExtras;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Deprecated
public class PurchaseServiceActivity extends BaseActivity implements ISelectService
{
    /**
     * Entry-type values compared against the enterType extra. The tel, flow and vip types send
     * net-case and phone services to the quick commit screen instead of the consult submit
     * screens.
     */
    public static final String ENTER_TYPE_TEL = "service_tel";
    public static final String ENTER_TYPE_FLOW = "service_flow";
    public static final String ENTER_TYPE_VIP = "service_vip";
    public static final String ENTER_TYPE_MINI = "service_minimum";
    public static final String PURCHASE_SERVICE_REFRESH = "";
    /**
     * Service kinds matched against the selected service's serviceDef in onClick and jumpToPager.
     * Each one leads to a different destination screen.
     */
    public static final String CHARGE_FLOW = "CHARGE_FLOW";
    public static final String AMONTH_FAMILY = "AMONTH_FAMILY";
    public static final String ONE_QUESTION_ONE_ANSWER = "ONE_CASE";
    public static final String NETCASE = "NETCASE";
    public static final String ALL_TEL = "ALLTEL";
    public static final String ALL_BOOKING = "ALL_BOOKING";
    public static final String ADVISORY_VIDEO4ZIXUN = "ADVISORY_VIDEO4ZIXUN";
    /**
     * Request code for the payment screen. Only a result under this code with resultCode 1 makes
     * onActivityResult finish this activity with result 1.
     */
    private static final int PURCHASE_SERVICE_SIMPLE_RESULT = 4081;
    @InjectView(R.id.listview_base_info)
    public ListView mListView;
    @InjectView(R.id.rl_bottom)
    public RelativeLayout mRlBottom;
    private PurchaseServiceAdapter mAdapter;
    private LoadingDialog mLoadingDialog;
    private GeneralDialog mCloseServiceNotice;//停诊提示
    /**
     * Launch extras, read once in onViewCreated and sent as parameters in the server requests.
     */
    private String mEnterType;
    private String mSpaceID;
    /**
     * Filled by selectService from the chosen service. mServiceDef stays null until a choice is
     * made, and onClick checks that first.
     */
    private String mServiceID;
    private String mCaseID;
    private String mPatientID;
    private String mServiceDef;
    private String mBaseFlowId;
    private PurchaseServiceEntity mEntity;
    /**
     * Unfinished-order id of the chosen service. A value other than null, empty or "0" makes
     * onClick show a notice instead of continuing to buy.
     */
    private String mOrderID;
    private View mHeaderView;
    private String isSpeedNetcase;//是否是急速网诊  0 不是  1 是
    /**
     * Route used only by the AMONTH_FAMILY branch of jumpToPager.
     */
    private String mJumpUrl;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_purchase_service_layout;
    }

    @Override
    protected void onViewCreated(View v)
    {

        // Injection must run before any use of mListView or mRlBottom. Registering with EventBus
        // lets onEvent reload the data, and onDestroy unregisters.
        ButterKnife.inject(this);
        EventBus.getDefault().register(this);
        // setStatus(2) comes before every getBaseInfo call in this class; the response callback
        // later sets 3.
        setStatus(2);
        mEnterType = getIntent().getStringExtra("enterType");
        mSpaceID = getIntent().getStringExtra("spaceId");
        mCaseID = getIntent().getStringExtra("caseId");
        mPatientID = getIntent().getStringExtra("patientId");
        mBaseFlowId = getIntent().getStringExtra("baseFlowId");

        mLoadingDialog = new LoadingDialog(this);
        // The back key dismisses the loading dialog but returns false, so the key event is not
        // consumed and normal handling still runs.
        mLoadingDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss();
                }
                return false;
            }
        });

        // Shared notice for the two server error codes handled in judgeServiceCanUsed. Confirming
        // it resets the status and reloads the service info.
        mCloseServiceNotice = new GeneralDialog(this).builder();
        mCloseServiceNotice.setPositiveButton("知道了", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCloseServiceNotice.dissmiss();
                setStatus(2);
                getBaseInfo();
            }
        });
        // First load; the list stays empty until the callback builds it.
        getBaseInfo();
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titlebar)
    {
        titlebar.setTitle("服务选择");
    }

    /**
     * Checks run in this order: login, a selected service, the video-consult shortcut, a locally
     * known unfinished order, then the network. The server check starts only after all of them
     * pass.
     */
    @OnClick({R.id.tv_quick_apply})
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.tv_quick_apply:
                if (User.newInstance().isLogined())
                {
                    // Nothing is chosen yet, because mServiceDef is set only through
                    // selectService.
                    if(StringUtils.isEmpty(mServiceDef)){
                        ToastUtil.longShow("您还没有选择任何产品哦");
                        return;
                    }

                    // Video consult skips the server usability check and opens the web view
                    // directly. mEntity must already be loaded at this point.
                    if (TextUtils.equals(mServiceDef, ADVISORY_VIDEO4ZIXUN) ) {
                        RemoteClinicsWebViewActivity.startActivity(this,"远程门诊",mEntity.getContent().getDoctorInfo().getDoctorId(),mSpaceID);
                        return;
                    }

                    // Local check from the selection data. For example, mOrderID "12" shows the
                    // notice, while null, "" or "0" fall through to the server check. The positive
                    // button opens the quick or the regular net-case detail, depending on whether
                    // isSpeedNetcase is "1".
                    if(StringUtils.isNotEmpty(mOrderID) && !mOrderID.equals("0") && mOrderID.length() > 0){
                        final GeneralDialog mNoticeDialog = new GeneralDialog(this).builder();
                        mNoticeDialog.setTitle("当前有未完成的服务，无需重复购买哦");
                        mNoticeDialog.setPositiveButton("知道了", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mNoticeDialog.dissmiss();
                                //跳转到 网诊详情
                                if("1".equals(isSpeedNetcase))
                                NetcaseDetailQuickActivity.startActivity(PurchaseServiceActivity.this,mOrderID);
                                else
                                NetCaseDetailNewActivity.startActivity(PurchaseServiceActivity.this,mOrderID);
                            }
                        }).setNegativeButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mNoticeDialog.dissmiss();
                            }
                        });
                        mNoticeDialog.show();
                        return;
                    }else{
                        // If the network check fails, no request is sent and the loading dialog is
                        // not shown.
                        if(NetWorkUtils.checkNetWork()){
                            mLoadingDialog.showLoading();
                            judgeServiceCanUsed();
                        }
                    }

                }
                else
                {
                    LoginActivity.start(this, -1, "", null);
                }
                break;
        }
    }


    /**
     * Runs only after the server reports the service as usable ("1"), and dispatches on
     * mServiceDef. Each branch except CHARGE_FLOW dismisses the loading dialog itself; CHARGE_FLOW
     * leaves it up until the pay-info response arrives. Only the one-case check ignores case; the
     * other kinds need an exact match.
     */
    private void jumpToPager()
    {
        if (mServiceDef.equals(CHARGE_FLOW))
        {
            getServiceOrder();
        }
        else if (mServiceDef.equals(AMONTH_FAMILY))
        {
            if(mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
            Router.go(this,-1,mJumpUrl);
        }
        else if(mServiceDef.equals(ALL_BOOKING)){
            if(mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
            DoctorVisitDetailActivity.start(this,mEntity.getContent().getDoctorInfo().getDoctorId(),"预约挂号");
        }
        else if(ONE_QUESTION_ONE_ANSWER.equalsIgnoreCase(mServiceDef)){
            if(mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
            NewNetConsultSubmitActivity.start(this, "OneCase",mEntity.getContent().getDoctorInfo().getDoctorId(),
                    mEntity.getContent().getDoctorInfo().getDoctorName(),mServiceID,false,mSpaceID);
        }
        else if (mServiceDef.equals(NETCASE))
        {
            if(mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }

            // mEnterType must be non-null here, because equals is called on it. Tel, flow and vip
            // entries go to the quick commit screen with request code 1; other entries go to the
            // consult submit screen.
            if (mEnterType.equals(ENTER_TYPE_TEL) || mEnterType.equals(ENTER_TYPE_FLOW) || mEnterType.equals(ENTER_TYPE_VIP))
            {
                QuickCommitExtras extras =new QuickCommitExtras();
                extras.providerId = mEntity.getContent().getDoctorInfo().getDoctorId();
                extras.doctorName = mEntity.getContent().getDoctorInfo().getDoctorName();
                extras.orderType = "NetCase";
                extras.productId = mServiceID;
                extras.patientId = mPatientID;
                QuickCommitOrderActivity.startActivityForResult(this,extras,1);
            }
            else
            {
                NewNetConsultSubmitActivity.start(this, "NetCase", mEntity.getContent().getDoctorInfo().getDoctorId(),
                        mEntity.getContent().getDoctorInfo().getDoctorName(), mServiceID, false,mSpaceID);
            }
        }
        else if (mServiceDef.equals(ALL_TEL))
        {
            if(mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
            // The phone service first asks the server whether old-patient proof is needed; the
            // answer decides the flag passed on to judgeJump2Tel.
            needOldPatientProve();
        }
    }

    /**
     * Uses the same enter-type split as the net-case branch, but the order type is TelCase and
     * isOldPatient becomes "1" or "0". Other entries go to the service-description screen or the
     * patient screen, chosen by a global helper flag.
     */
    private void judgeJump2Tel(boolean isOldPatient)
    {
        if (mEnterType.equals(ENTER_TYPE_TEL) || mEnterType.equals(ENTER_TYPE_FLOW) || mEnterType.equals(ENTER_TYPE_VIP))
        {
            QuickCommitExtras extras =new QuickCommitExtras();
            extras.providerId = mEntity.getContent().getDoctorInfo().getDoctorId();
            extras.doctorName = mEntity.getContent().getDoctorInfo().getDoctorName();
            extras.orderType = "TelCase";
            extras.productId = mServiceID;
            extras.patientId = mPatientID;
            extras.oldPatient = isOldPatient ? "1" : "0";
            QuickCommitOrderActivity.startActivityForResult(this,extras,1);

        }
        else
        {
            if(HelperFactory.getInstance().getGlobalHelper().isNewNetConsultSubmit()){
                NetConsultServiceDescActivity.startActivity(this, "TelCase", mEntity.getContent().getDoctorInfo().getDoctorId(),
                        mEntity.getContent().getDoctorInfo().getDoctorName(), mServiceID, false,mSpaceID);
            }else{
                PatientActivity.startActivity(this, "", "");
            }
        }
    }

    /**
     * Every outcome continues to judgeJump2Tel. Only a successful response whose content has
     * isNeedProve "1" passes true. A null entity, a non-zero errorCode or null content all pass
     * false, so a failed check never stops the phone flow.
     */
    private void needOldPatientProve()
    {
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("netconsult_isNeedOldPatientProve");
        builder.put("userId", User.newInstance().getUserId() + "");
        builder.put("patientId", mPatientID);
        builder.put("productId", mServiceID);
        builder.put("spaceId",mSpaceID);
        builder.clazz(NeedProveEntity.class);
        builder.request(new RequestCallback()
        {
            @Override
            public void onReceived(long reqId, BaseRequest request, ResponseEntity entity)
            {
                if(mLoadingDialog.isShowing()){
                    mLoadingDialog.dismiss();
                }
                if (entity != null && entity.errorCode == 0)
                {
                    NeedProveEntity npd = (NeedProveEntity) entity;
                    if (npd.content != null)
                    {
                        if ("1".equals(npd.content.isNeedProve))
                        {
                            judgeJump2Tel(true);
                        }
                        else
                        {
                            judgeJump2Tel(false);
                        }
                    }
                    else
                    {
                        judgeJump2Tel(false);
                    }
                }
                else
                {
                    judgeJump2Tel(false);
                }
            }
        });
    }

    /**
     * 判断当前是否有未完成的服务
     */
    private void judgeServiceCanUsed(){
        // Sends the selection and the launch extras. The callback then chooses between the error
        // notice, a toast, the unfinished-order dialog and jumpToPager.
        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("netconsult_checkServiceCouldUse");
        builder.clazz(CheckServiceUsedEntity.class);
        builder.put("enterFrom", mEnterType).put("spaceId", mSpaceID)
                .put("serviceDef",mServiceDef).put("productId", mServiceID).put("flowId",mCaseID).put("baseFlowId",mBaseFlowId);
        builder.callback(new RequestCallback() {
            @Override
            public void onReceived(long reqId, BaseRequest request, final ResponseEntity entity) {
                // On a null response the loading dialog is dismissed and status 3 is set; no
                // message is shown.
                if(entity == null){
                    if(mLoadingDialog.isShowing()){
                        mLoadingDialog.dismiss();
                    }
                    setStatus(3);
                }else{
                    final CheckServiceUsedEntity response = (CheckServiceUsedEntity) entity;
                    // Codes 216 and 217 are handled the same way: the server message becomes the
                    // notice title, and confirming the notice reloads the service info.
                    if(response.errorCode == 216){
                        if(mLoadingDialog.isShowing()){
                            mLoadingDialog.dismiss();
                        }
                        mCloseServiceNotice.setTitle(entity.msg);
                        mCloseServiceNotice.show();
                    }else if(response.errorCode == 217){
                        if(mLoadingDialog.isShowing()){
                            mLoadingDialog.dismiss();
                        }
                        mCloseServiceNotice.setTitle(entity.msg);
                        mCloseServiceNotice.show();
                    }else if(response.content == null){
                        if(mLoadingDialog.isShowing()){
                            mLoadingDialog.dismiss();
                        }
                        ToastUtil.shortShow(entity.msg);
                    }else{
                        // isCanUsed "1" continues to jumpToPager with the loading dialog still
                        // shown. "2" shows the unfinished-service dialog. Any other value toasts
                        // the content's error message.
                        if(StringUtils.isNotEmpty(response.content.getIsCanUsed()) && response.content.getIsCanUsed().equals("1")){
                            jumpToPager();
                        }else if(StringUtils.isNotEmpty(response.content.getIsCanUsed()) && response.content.getIsCanUsed().equals("2")){
                            if(mLoadingDialog.isShowing()){
                                mLoadingDialog.dismiss();
                            }
                            // In this dialog the detail screen receives the response's msg field
                            // as its argument. The response's speed flag, not the selection's,
                            // picks the quick or the regular detail.
                            final GeneralDialog mNoticeDialog = new GeneralDialog(PurchaseServiceActivity.this).builder();
                            mNoticeDialog.setTitle("当前有未完成的服务，无需重复购买哦");

                            mNoticeDialog.setPositiveButton("知道了", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mNoticeDialog.dissmiss();
                                    //跳转到 网诊详情
                                    if("1".equals(response.content.getIsSpeedNetCase()))
                                        NetcaseDetailQuickActivity.startActivity(PurchaseServiceActivity.this,entity.msg);
                                    else
                                        NetCaseDetailNewActivity.startActivity(PurchaseServiceActivity.this,entity.msg);
                                }
                            }).setNegativeButton("取消", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mNoticeDialog.dissmiss();
                                }
                            });
                            mNoticeDialog.show();
                        }else{
                            if(mLoadingDialog.isShowing()){
                                mLoadingDialog.dismiss();
                            }
                            ToastUtil.shortShow(response.content.getErrorMsg());
                        }
                    }

                }
            }
        }).request();
    }

    /**
     * Rebuilds the header from mEntity after each successful load. It returns without touching the
     * list when content or doctor info is missing. An earlier header is removed first so that
     * reloads do not stack headers, and the footer is added only when none exists yet.
     */
    private void initListViewHeader()
    {
        final PurchaseServiceEntity.ContentBean content = mEntity.getContent();
        PurchaseServiceEntity.ContentBean.DoctorInfoBean doctorInfo = content == null ? null : content.getDoctorInfo();
        if (content == null || doctorInfo == null)
        {
            return;
        }

        if (mHeaderView != null)
        {
            mListView.removeHeaderView(mHeaderView);
        }
        mHeaderView = View.inflate(this, R.layout.purchase_service_header, null);
        ImageView iv_head = (ImageView) mHeaderView.findViewById(R.id.iv_doctor_head);
        ImageView iv_sanjia = (ImageView) mHeaderView.findViewById(R.id.iv_sanjia_tag);
        TextView name = (TextView) mHeaderView.findViewById(R.id.tv_doctor_name);
        TextView grade = (TextView) mHeaderView.findViewById(R.id.tv_doctor_full_grade);
        TextView hospital = (TextView) mHeaderView.findViewById(R.id.tv_doctor_hospital);
        TextView vote = (TextView) mHeaderView.findViewById(R.id.tv_vote_num);
        TextView help = (TextView) mHeaderView.findViewById(R.id.tv_help_num);
        TextView effect_value = (TextView) mHeaderView.findViewById(R.id.tv_ratingbar_value);
        TextView attitude_value = (TextView) mHeaderView.findViewById(R.id.tv_ratingbar_value_attitude);
        TextView effect_content = (TextView) mHeaderView.findViewById(R.id.tv_effect_content);
        TextView attitude_content = (TextView) mHeaderView.findViewById(R.id.tv_attitude_content);
        TextView doctor_educateGrade = (TextView) mHeaderView.findViewById(R.id.tv_doctor_educateGrade);
        final RatingBar rb_effect = (RatingBar) mHeaderView.findViewById(R.id.rb_ratingbar_effect);
        RatingBar rb_attitude = (RatingBar) mHeaderView.findViewById(R.id.rb_ratingbar_attitude);
        TextView serviceEnsure1 = (TextView) mHeaderView.findViewById(R.id.tv_service_ensure_1);
        TextView serviceEnsure2 = (TextView) mHeaderView.findViewById(R.id.tv_service_ensure_2);
        TextView serviceEnsure3 = (TextView) mHeaderView.findViewById(R.id.tv_service_ensure_3);

        // Effect is a percentage string turned into stars out of five. For example, "85" gives
        // 85/100*5 = 4.25 stars and the label "85%", while "0" shows the no-statistics text and
        // hides the bar. The string must parse as a float, or Float.valueOf throws
        // NumberFormatException.
        String effect_str = doctorInfo.getEffect();
        if (StringUtils.isNotEmpty(effect_str))
        {
            float effect_num = Float.valueOf(effect_str);
            if (effect_num == 0)
            {
                effect_value.setTextColor(0xFF969696);
                effect_value.setText("暂无统计");
                effect_content.setVisibility(View.GONE);
                rb_effect.setVisibility(View.GONE);
            }
            else
            {
                effect_content.setVisibility(View.VISIBLE);
                effect_value.setText(effect_str + "%");
                effect_value.setTextColor(0xffff0000);
                rb_effect.setVisibility(View.VISIBLE);
                rb_effect.setRating((effect_num / 100) * 5);
            }
        }
        else
        {
            rb_effect.setVisibility(View.GONE);
        }

        // The tag is shown only when the flag is exactly "1".
        if (StringUtils.isNotEmpty(doctorInfo.getIsSanJia()) && "1".equals(doctorInfo.getIsSanJia()))
        {
            iv_sanjia.setVisibility(View.VISIBLE);
        }
        else
        {
            iv_sanjia.setVisibility(View.GONE);
        }

        // Attitude follows the same percentage-to-stars rule as effect; for example, "60" gives 3
        // stars.
        String attitude_str = doctorInfo.getAttitude();
        if (StringUtils.isNotEmpty(attitude_str))
        {
            float attitude_num = Float.valueOf(attitude_str);
            if (attitude_num == 0)
            {
                attitude_content.setVisibility(View.GONE);
                attitude_value.setTextColor(0xFF969696);
                attitude_value.setText("暂无统计");
                rb_attitude.setVisibility(View.GONE);
            }
            else
            {
                attitude_content.setVisibility(View.VISIBLE);
                attitude_value.setText(attitude_str + "%");
                attitude_value.setTextColor(0xffff0000);
                rb_attitude.setVisibility(View.VISIBLE);
                rb_attitude.setRating((attitude_num / 100) * 5);
            }
        }
        else
        {
            rb_attitude.setVisibility(View.GONE);
        }

        if (StringUtils.isNotEmpty(doctorInfo.getEducateGrade()))
        {
            doctor_educateGrade.setVisibility(View.VISIBLE);
            doctor_educateGrade.setText(doctorInfo.getEducateGrade());
        }
        else
        {
            doctor_educateGrade.setVisibility(View.GONE);
        }

        // Needs at least three guarantee entries; get(2) throws IndexOutOfBoundsException on a
        // shorter list.
        serviceEnsure1.setText(content.getGuarantee().get(0));
        serviceEnsure2.setText(content.getGuarantee().get(1));
        serviceEnsure3.setText(content.getGuarantee().get(2));
        name.setText(doctorInfo.getDoctorName());
        grade.setText(doctorInfo.getGrade());
        hospital.setText(doctorInfo.getHospitalName() + " " + doctorInfo.getHospitalFaculty());
        vote.setText(doctorInfo.getVoteCnt());
        help.setText(doctorInfo.getHelpedCnt());

        doctorInfo.getResponseRate();

        HelperFactory.getInstance().getImaghelper().load(doctorInfo.getHeadImgUrl(), iv_head);

        // The header is added before the new adapter is set below.
        mListView.addHeaderView(mHeaderView);

        if (mListView.getFooterViewsCount() == 0)
        {
            mListView.addFooterView(View.inflate(this, R.layout.purchase_service_footer, null));
        }

        // The bottom bar is shown only when there is at least one service.
        if (content.getService().size() > 0)
        {
            mRlBottom.setVisibility(View.VISIBLE);
        }
        else
        {
            mRlBottom.setVisibility(View.GONE);
        }
        // A new adapter is created on each load. It receives this activity, which implements
        // ISelectService and so takes the user's choice.
        mAdapter = new PurchaseServiceAdapter(this,content.getService(),doctorInfo.getSpaceId(),doctorInfo.getResponseRate(),doctorInfo.getPatientEvaluation()
                                            ,doctorInfo.isShowConnectRate,doctorInfo.connectRate);
        mListView.setAdapter(mAdapter);
    }

    /**
     * Public so that the notice dialog and onEvent can reload. Only errorCode 0 stores mEntity and
     * builds the list. A null response sets status 3 with no data, and any other code only toasts
     * the message and leaves the status as it was.
     */
    public void getBaseInfo()
    {

        BaseRequest.Builder builder = new BaseRequest.Builder();
        builder.api("netconsult_getDoctorServiceInfo");
        builder.clazz(PurchaseServiceEntity.class);
        builder.put("enterFrom", mEnterType).put("spaceId", mSpaceID).put("flowId",mCaseID).put("baseFlowId",mBaseFlowId);
        builder.callback(new RequestCallback()
        {
            @Override
            public void onReceived(long reqId, BaseRequest request, ResponseEntity entity)
            {
                if (entity == null)
                {
                    setStatus(3);
                }
                else
                    switch (entity.errorCode)
                    {
                        case 0:
                            mEntity = (PurchaseServiceEntity) entity;
                            initListViewHeader();
                            setStatus(3);
                            break;
                        default:
                            ToastUtil.longShow(entity.msg);
                            break;
                    }
            }

        }).request();
    }

    /**
     * Passes the pay info to the payment screen under PURCHASE_SERVICE_SIMPLE_RESULT. maxPayTime
     * and price must be numeric strings, or Long.valueOf and Double.parseDouble throw
     * NumberFormatException. For example, price "29.9" becomes the double 29.9.
     */
    private void gotoCommonPay(FlowPayInfoEntity.ContentBean entity)
    {
        Intent intent = new Intent(this, CommonPayActivity.class);
        intent.putExtra("OrderNumber", entity.getOrderId());
        intent.putExtra("OrderName", entity.getOrderName());
        intent.putExtra("ServiceType", entity.getOrderType());
        intent.putExtra("DrName", entity.getDoctorName());
        intent.putExtra("PayTime", Long.valueOf(entity.getMaxPayTime()));
        intent.putExtra("ClassName", entity.getClassName());
        intent.putExtra("TotalPayment", Double.parseDouble(entity.getPrice()));
        intent.putExtra("Instruction", entity.getRemind());
        startActivityForResult(intent, PURCHASE_SERVICE_SIMPLE_RESULT);
    }

    /**
     * EventBus delivers LoginEvent here through the registration made in onViewCreated. A null
     * event or null action is ignored, and a matching action resets the status and reloads the
     * service info.
     */
    public void onEvent(LoginEvent event)
    {
        if (event != null && event.action != null)
        {
            if (PURCHASE_SERVICE_REFRESH.equals(event.action))
            {
                setStatus(2);
                getBaseInfo();
            }
        }

    }

    /**
     * Charge-flow branch: the request and response objects are wrapped in an old-API adapter and
     * handed to the API helper. The result arrives in PayInfoResponse.
     */
    private void getServiceOrder()
    {
        BaseAPI api = new AdapterOldApi(new PayInfoRequest(), new PayInfoResponse());
        HelperFactory.getInstance().getAPIHelper().putAPI(api);
    }

    /**
     * Only the payment result is handled: result 1 under PURCHASE_SERVICE_SIMPLE_RESULT passes 1
     * back to the caller and closes this screen. Results for request code 1 from the quick commit
     * screen reach only the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PURCHASE_SERVICE_SIMPLE_RESULT && resultCode == 1)
        {
            setResult(1);
            finish();
        }
    }

    /**
     * On success it dismisses the loading dialog that jumpToPager left up and opens the payment
     * screen; on error it only toasts the message.
     */
    public class PayInfoResponse extends AbsAPIResponse<FlowPayInfoEntity>
    {
        @Override
        public void onSuccess(FlowPayInfoEntity flowPayInfoEntity)
        {
            if(mLoadingDialog.isShowing()){
                mLoadingDialog.dismiss();
            }
            gotoCommonPay(flowPayInfoEntity.getContent());
        }

        @Override
        public void onError(int errorCode, String msg)
        {
            ToastUtil.longShow(msg);
        }

        @Override
        public Class<FlowPayInfoEntity> getClazz()
        {
            return FlowPayInfoEntity.class;
        }
    }

    /**
     * Parameters are read from the fields when getParams is called, with the user id taken from
     * the logged-in user.
     */
    public class PayInfoRequest extends AbsAPIRequest
    {
        @Override
        public String getApi()
        {
            return "getCaseServiceOrderChargeInfo";
        }

        @Override
        public Map<String, String> getParams()
        {
            Map<String, String> map = new HashMap<>();
            map.put("userId", User.newInstance().getUserId() + "");
            map.put("caseId", mCaseID);
            map.put("baseFlowId",mBaseFlowId);
            map.put("spaceId",mSpaceID);
            return map;
        }
    }

    /**
     * Launcher whose five extras are read back by onViewCreated under the same keys. The caller
     * gets result 1 after a completed payment.
     */
    public static void startActivityForResult(Activity activity, String enterType, String spaceID, String caseID, String patientID,String baseFlowId,int requestCode)
    {
        Intent intent = new Intent(activity, PurchaseServiceActivity.class);
        intent.putExtra("enterType", enterType);
        intent.putExtra("spaceId", spaceID);
        intent.putExtra("caseId", caseID);
        intent.putExtra("patientId", patientID);
        intent.putExtra("baseFlowId", baseFlowId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * The isRegistered check means unregister is called only when this activity is still
     * registered.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this))
        {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Records the chosen service's product id, kind, unfinished-order id, speed flag and jump url.
     * Each new choice overwrites the previous one, and nothing else happens until quick apply is
     * clicked.
     */
    @Override
    public void selectService(PurchaseServiceEntity.ContentBean.ServiceBean serviceEntity)
    {
        mServiceID = serviceEntity.getProductId();
        mServiceDef = serviceEntity.getServiceDef();
        mOrderID  = serviceEntity.getHasUnfinishOrder();
        isSpeedNetcase = serviceEntity.getIsSpeedNetCase();
        mJumpUrl = serviceEntity.jumpUrl;
    }
}
