/*
 * Shows one booking intention's detail in a list fragment: a header of status, order, doctor,
 * patient and cost views, with a list of doctor rows below it. loadData queues a detail request
 * keyed by the intentionId taken from the activity's intent. updateUI copies ids and names from
 * the returned BookingInfoEntity into fields, then sets texts, visibilities and the two bottom
 * buttons. Those layout steps also record LEFT_BUTTON_STATE, RIGHT_BUTTON_STATE and
 * mShowBtnStatus, which the click handlers later read to pick an API method, so the buttons only
 * act after updateUI has run. Action requests go through loadRequest and report back through
 * orderRequestSuccess, which redraws through updateUI, or orderRequestError, which shows a message
 * and usually reloads. A separate present flow fetches a present list and shows a picker, then
 * either places a free order at once or opens CommonPayActivity for a paid one.
 */
package com.selvotec.prehospital.booking.detail;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.android.comm.utils.GsonUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.activity.bookingorder.BookingCallBackActivity;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsAdapterItem;
import com.selvotec.android.base.api.AbsAPIRequest;
import com.selvotec.android.base.api.AbsAPIResponse;
import com.selvotec.android.base.api.BaseAPI;
import com.selvotec.android.base.api.ResponseData;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.dialog.GeneralDialog;
import com.selvotec.android.base.okhttp.OkHttpClientManager;
import com.selvotec.android.base.okhttp.callback.StringCallback;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.entity.User;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.biz.pay.CommonPayActivity;
import com.selvotec.biz.pay.view.InsuranceViewFactory;
import com.selvotec.biz.present.api.FreePresentCreateAndPayApi;
import com.selvotec.biz.present.entity.FreePresentPayResponseEntity;
import com.selvotec.biz.present.entity.GetPresentListResponseEntity;
import com.selvotec.biz.present.entity.OrderDto;
import com.selvotec.biz.present.entity.PresentCommonPayEntity;
import com.selvotec.biz.present.entity.PresentInfo;
import com.selvotec.biz.present.view.PresentDialogUtils;
import com.selvotec.prehospital.base.activity.AbsPreBaseListFragment;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.prehospital.base.components.dialog.SimpleDialog;
import com.selvotec.prehospital.booking.diseasecondition.OrderInfosActivity;
import com.selvotec.prehospital.booking.diseasecondition.OrderStatusActivity;
import com.selvotec.prehospital.booking.entity.BookingInfoEntity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;
import com.selvotec.prehospital.drinformation.DoctorInfoInctroduceActivity;
import com.selvotec.ptt.frontproduct.yellowpager.doctorinfo.activity.DoctorHomeActivity;
import com.selvotec.ptt.me.booking.BookOrderActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class BookingDetailFragment extends AbsPreBaseListFragment implements View.OnClickListener
{
    /**
     * Server error code checked in both the error callback and the parsed body of the
     * present-purchase request; a match shows the blocking showWarmHeartLimitDialog instead of a
     * toast.
     */
    private static final int CODE_SEND_WARM_HEART_LIMIT = 2607;

    @InjectView(R.id.pre_booking_intention_status_layout)
    LinearLayout intention_status_layout;

    @InjectView(R.id.pre_booking_detail_bottom_layout)
    LinearLayout pre_booking_detail_bottom_layout;

    @InjectView(R.id.pre_booking_look_again_layout)
    LinearLayout pre_booking_look_again_layout;

    @InjectView(R.id.pre_booking_order_number_tv)
    TextView order_number_tv;

    @InjectView(R.id.pre_booking_order_status)
    ImageView order_order_status_iv;

    @InjectView(R.id.pre_booking_order_status_date_tv)
    TextView order_booking_date_tv;

    @InjectView(R.id.pre_booking_order_status_title_tv)
    TextView order_booking_title_tv;

    @InjectView(R.id.pre_booking_order_status_content_tv)
    TextView order_booking_title_content_tv;

    @InjectView(R.id.pre_booking_order_cancel)
    Button order_cancel_bt;

    @InjectView(R.id.pre_booking_order_pull_down)
    Button pull_down_bt;

    @InjectView(R.id.pre_booking_doctor_tv)
    TextView booking_doctor_tv;

    @InjectView(R.id.pre_booking_date_tv)
    TextView booking_date_tv;

    @InjectView(R.id.pre_booking_cure_place_tv)
    TextView cure_place_tv;

    @InjectView(R.id.pre_booking_patient_name_tv)
    TextView patient_name_tv;

    @InjectView(R.id.pre_booking_patient_address_tv)
    TextView patient_address_tv;

    @InjectView(R.id.pre_booking_more_patient_tv)
    TextView more_patient_tv;

    /**
     * Separator that setCostNumbVisibility shows and hides together with the cost row.
     */
    @InjectView(R.id.cost_numb_line)
    View cost_numb_line;

    @InjectView(R.id.pre_bookingdetall_cost_layout)
    LinearLayout pre_bookingdetall_cost_layout;

    @InjectView(R.id.pre_order_detall_layout)
    LinearLayout pre_order_detall_layout;

    @InjectView(R.id.pre_apply_detall_layout)
    LinearLayout pre_apply_detall_layout;

    @InjectView(R.id.pre_booking_expect_time_tv)
    TextView pre_booking_expect_time_tv;

    @InjectView(R.id.pre_booking_expect_address_tv)
    TextView pre_booking_expect_address_tv;

    @InjectView(R.id.pre_booking_expect_hospital_tv)
    TextView pre_booking_expect_hospital_tv;

    @InjectView(R.id.pre_isspecailclinic_tv)
    TextView pre_isspecailclinic_tv;

    @InjectView(R.id.pre_booking_cost_tv)
    TextView pre_booking_cost_tv;

    @InjectView(R.id.ll_present)
    LinearLayout mLlPresent;
    @InjectView(R.id.tv_present)
    TextView mTvPresent;
    /**
     * Reassigned by each cancelOrderDialog call; that dialog's button callbacks dismiss whatever
     * this field holds when the button is tapped.
     */
    private SimpleDialog dialog;
    private String phone_number;
    /**
     * API method names passed to loadRequest. orderRequestSuccess and requestErrorMsg compare the
     * returned method against these to choose a message.
     */
    private final String CANCEL_ORDER_METHOD = "booking_cancelOrder4Patient";
    private final String CANCEL_BOOKINGPOOL_ORDER_METHOD = "booking_cancleIntention";
    private final String GET_PLUS_SIGN = "booking_getOrderMark4Patient";
    private final String CONFIRM_REFUSE_DCOTOR_API = "booking_patientConfirmDoctor";
    /**
     * Left-button actions stored in LEFT_BUTTON_STATE; cancelButtonClick maps each one to a
     * confirmation prompt and an API method.
     */
    private final int STATE_CANCEL_NORMAL = 0x10;
    private final int STATE_CANCEL_BOOKINGPOOL_INTENTION = 0x21;
    private final int STATE_CANCEL_REFUSE_DOCTOR = 0x22;
    /**
     * STATE_RETURN_CONFIRM, STATE_RETURN_VISIT and STATE_GET_PLUS_SIGN are right-button actions
     * stored in RIGHT_BUTTON_STATE and dispatched by pullDownLeftButtonClick.
     */
    private final int STATE_RETURN_CONFIRM = 0x13;
    //立即回访
    private final int STATE_RETURN_VISIT = 0x11;
    private final int STATE_GET_PLUS_SIGN = 0x12;
    /**
     * Request codes that makeSpannableStr captures in each ClickableSpan to choose which activity
     * a tap opens. GO_TO_BOOK_ORDER also turns on the underline.
     */
    private final int GO_TO_DOCTOR_HOME = 19;
    private final int GO_TO_BOOK_ORDER = 20;
    private final int GO_TO_DOCTOR_INFO = 21;
    /**
     * Server button flags read by isShowView: "0" hides the button, "1" shows it greyed, "2" shows
     * it active.
     */
    private final String BT_NO_SHOW = "0";
    private final String BT_NO_CLICK = "1";
    private final String BT_SHOW_CLICK = "2";
    /**
     * Values of intentionStatus.status that setOrderStatus maps to a title colour and a timeline
     * icon. Any other value leaves both as they were.
     */
    private final String STUTAS_UNHANDLED = "0";
    private final String STUTAS_CANCEL = "1";
    private final String STUTAS_COMPLETE = "2";
    private final String STUTAS_HANDLING = "3";
    /**
     * Both start at 0, which matches no STATE_ constant, so the two button handlers do nothing
     * until a loaded detail has set them.
     */
    private int LEFT_BUTTON_STATE;
    private int RIGHT_BUTTON_STATE;
    /**
     * Only patientId starts as an empty string. The others stay null until initSetParament copies
     * them from loaded content.
     */
    private String s_intentId, wishSchedule, patientId = "";
    private String orderId, doctorId, patientName, doctorName, headImage, spaceId;
    /**
     * Read from the activity intent in init and sent as the key of every detail, cancel, confirm
     * and proof request.
     */
    public String intentionId = "";
    /**
     * Created on first use by showProgressDialog and reused afterwards.
     */
    private WaitingDialog waitingDialog = null;
    private BaseDialog baseDialog;
    /**
     * The last status string passed to isShowView. After isShowStatusButton this is the right
     * button's flag, which decides whether the get-proof click shows a notice dialog or sends the
     * request.
     */
    private String mShowBtnStatus;
    /**
     * 确定就诊弹框提示语
     */
    private String SeeDoctorDialogHint = "";

    private String presentName;
    private String presentAmount;
    /**
     * Holds the open present picker, so a new list can close the old one first and the selection
     * callback can close it.
     */
    private Dialog presentDialog;

    @Override
    protected int getHeaderLayout()
    {
        // Every injected view lives in this header layout. No footer is used, so getFooterLayout
        // returns 0.
        return R.layout.pre_subscribe_detail_head;
    }

    @Override
    protected int getFooterLayout()
    {
        return 0;
    }

    @Override
    protected AbsAdapterItem getAbsAdapterItem()
    {
        // Each doctor row under the header is drawn by DoctorAdapterItem from the list that
        // updateUI passes to setData.
        return new DoctorAdapterItem(this);
    }

    /**
     * The one-argument init is left empty; all setup runs in the overload that also receives the
     * root view.
     */
    @Override
    protected void init(Bundle savedInstanceState)
    {

    }

    @Override
    protected void init(Bundle savedInstanceState, View view)
    {
        // super.init runs first so the base list fragment has its views. ButterKnife.inject then
        // binds the header fields, which the listener calls below need to be non-null.
        super.init(savedInstanceState, view);
        ButterKnife.inject(this, view);
        view.setBackgroundColor(getResources().getColor(R.color.booking_detail_bg_gray));
        intention_status_layout.setOnClickListener(this);
        order_cancel_bt.setOnClickListener(this);
        pull_down_bt.setOnClickListener(this);
        more_patient_tv.setOnClickListener(this);
        // No divider is drawn between doctor rows.
        setListDividerHeight(0);
        // intentionId comes only from the hosting activity's intent extra; if the extra is absent,
        // loadData sends a null id.
        intentionId = getActivity().getIntent().getStringExtra("intentionId");

    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Reloads on every resume, including the return from the status, callback and payment
        // screens, but skips the request while offline.
        if (NetWorkUtils.isNetworkConnected())
            loadData();
    }

    @Override
    protected void onFragmentResume()
    {
        super.onFragmentResume();
    }

    @Override
    public void onClick(View view)
    {
        // Before handling the click, reports the clicked view to MobileDispatcher.monitorListener
        // with this class path and method signature. The inner listeners repeat this with their
        // own class names.
        List<Object> list = new ArrayList<>();
        list.add(view);
        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/detail/BookingDetailFragment", "onClick",
                "onClick(Landroid/view/View;)V");
        switch (view.getId())
        {
            // The status row and the more-patient link both open screens keyed by s_intentId and
            // patientId. These are null and empty until the first detail load.
            case R.id.pre_booking_intention_status_layout:
                OrderStatusActivity.startActivity(getActivity(), s_intentId,
                        patientId);
                break;
            case R.id.pre_booking_more_patient_tv:

                OrderInfosActivity.startActivity(getActivity(), s_intentId, patientId);
                break;
            case R.id.pre_booking_order_cancel:
                cancelButtonClick();
                break;
            case R.id.pre_booking_order_pull_down:
                pullDownLeftButtonClick();
                break;
        }
    }

    /**
     * 右边button(右下角)的点击事件处理
     */
    private void pullDownLeftButtonClick()
    {

        // Dispatches on the action the last layout pass stored. A value of 0, or any unknown
        // state, falls to default and does nothing.
        switch (RIGHT_BUTTON_STATE)
        {
            case STATE_RETURN_VISIT:
                // Passes the fields copied by initSetParament, so the callback screen gets the
                // values from the most recent load.
                BookingCallBackActivity.startBookingCallBackActivity(getActivity(), wishSchedule, doctorName, orderId, doctorId, patientName, patientId, headImage);
                break;
            case STATE_GET_PLUS_SIGN:
                // isShowView keeps a greyed "1" get-proof button clickable only so that this
                // branch can show a notice dialog; "2" is the active state that sends the proof
                // request. Any other value does nothing.
                if ("1".equals(mShowBtnStatus))
                {
                    final GeneralDialog generalDialog = new GeneralDialog(getActivity()).builder();
                    generalDialog.setMsg("不在领取时间内，无法领取。领取时间：就诊前2天20:00至就诊前1天16:00");
                    generalDialog.setPositiveButton("我知道了", new View.OnClickListener()
                    {
                        @Override
                        public void onClick(View v)
                        {
                            List<Object> list = new ArrayList<>();
                            list.add(v);
                            MobileDispatcher.monitorListener(list,
                                    "com/selvotec/prehospital/booking/detail/BookingDetailFragment$1", "onClick",
                                    "onClick(Landroid/view/View;)V");
                            generalDialog.dissmiss();
                        }
                    });
                    generalDialog.show();
                } else if ("2".equals(mShowBtnStatus))
                {
                    // If the server sent a hint, the request is moved into the dialog's button.
                    // The dialog ignores back presses and outside taps, so the request goes out
                    // only after the user taps that button.
                    if (!SeeDoctorDialogHint.isEmpty())
                    {
                        GeneralDialog generalDialog = new GeneralDialog(getActivity()).builder().setMsg(SeeDoctorDialogHint)
                                .setMsgGravity(3)
                                .setTitle("就诊提示").setCancelableOnTouchOutside(false).setCancelable(false)
                                .setNegativeButton("我知道了", new View.OnClickListener()
                                {
                                    @Override
                                    public void onClick(View v)
                                    {
                                        List<Object> list = new ArrayList<>();
                                        list.add(v);
                                        MobileDispatcher.monitorListener(list,
                                                "com/selvotec/prehospital/booking/detail/BookingDetailFragment$2", "onClick",
                                                "onClick(Landroid/view/View;)V");
                                        getPulsSign(patientId, intentionId);
                                    }
                                });
                        generalDialog.show();
                    } else
                        getPulsSign(patientId, intentionId);
                }

                break;
            case STATE_RETURN_CONFIRM:
                // Confirming the doctor is sent straight away with no prompt; refusing goes
                // through the left button and a confirmation dialog.
                cofirmOrRefseDoctorRequest("confirm");
                break;
            default:
                break;
        }
    }

    /**
     * 左边button(左下角)的点击事件处理
     */
    private void cancelButtonClick()
    {
        // Both keys go into every left-button request. The refuse case adds type=refuse, so it
        // uses the same API as confirming, with the opposite value.
        Map<String, String> param = new HashMap<>();
        param.put("patientId", patientId);
        param.put("intentionId", intentionId);
        switch (LEFT_BUTTON_STATE)
        {
            case STATE_CANCEL_NORMAL:
                cancelOrderDialog("确定取消订单吗？", CANCEL_ORDER_METHOD, param);
                break;
            case STATE_CANCEL_BOOKINGPOOL_INTENTION:
                cancelOrderDialog("确定取消申请吗？", CANCEL_BOOKINGPOOL_ORDER_METHOD, param);
                break;
            case STATE_CANCEL_REFUSE_DOCTOR:
                param.put("type", "refuse");
                cancelOrderDialog("是否确认拒绝？", CONFIRM_REFUSE_DCOTOR_API, param);
                break;
        }
    }

    /**
     * 访问确定或拒绝医生请求
     *
     * @param cofirmOrRefse 确定就诊"confirm"/取消就诊"refuse"
     */
    private void cofirmOrRefseDoctorRequest(String cofirmOrRefse)
    {
        showProgressDialog();
        Map<String, String> param = new HashMap<>();
        param.put("patientId", patientId);
        param.put("intentionId", intentionId);
        param.put("type", cofirmOrRefse);
        loadRequest(CONFIRM_REFUSE_DCOTOR_API, param);
    }
    /***
     * 请求加号证明
     */
    private void getPulsSign(String patientId,String intentionId)
    {
        showProgressDialog();
        Map<String, String> param = new HashMap<>();
        param.put("patientId", patientId);
        param.put("intentionId", intentionId);
        loadRequest(GET_PLUS_SIGN, param);
    }
    /**
     * Only button 2 sends the request. The progress dialog is shown before the request is queued,
     * so it stays up until orderRequestSuccess or orderRequestError dismisses it.
     */
    private void cancelOrderDialog(String text, final String method, final Map<String, String> param)
    {
        dialog = SimpleDialog.getDialog(getActivity()).setButton1Text("取消").setButton2Text("确定").setCotnentText(text);
        dialog.setDialogClick(new SimpleDialog.IOnSimpleDialogCilck()
        {
            @Override
            public void onButton1Click()
            {
                dialog.dismissDialog();
            }

            @Override
            public void onButton2Click()
            {
                showProgressDialog();
                loadRequest(method, param);
                dialog.dismissDialog();
            }
        });
        dialog.showDialog();
    }

    /**
     * Every action request uses the same BookingOrderRequest type, told which API method to call
     * and built with this fragment. The success and error callbacks receive the method name, which
     * they use to choose a message.
     */
    private void loadRequest(String api_method, Map<String, String> param)
    {
        BookingOrderRequest request = new BookingOrderRequest(this);
        request.setAPI_METHOD(api_method);
        request.setParam(param);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);

    }

    /**
     * One WaitingDialog instance serves all requests in this fragment.
     */
    private void showProgressDialog()
    {
        if (waitingDialog == null)
            waitingDialog = new WaitingDialog(getActivity());
        waitingDialog.showDialog();
    }

    private void dismissProgressDialog()
    {
        if (waitingDialog != null)
            waitingDialog.dismissDialog();
    }

    @Override
    public void setFragmentType(int fragmentType)
    {
    }

    @Override
    protected void onRefresh()
    {
        super.onRefresh();
        // Pull-to-refresh goes through the same loadData as onResume.
        loadData();
    }

    private void loadData()
    {
        // The user id is read from User on each call, so a change of account is picked up by the
        // next load.
        String userId = String.valueOf(User.newInstance().getUserId());
        LoadBookingDetaillDateRequest request = new LoadBookingDetaillDateRequest(this);
        request.setParams(userId, intentionId);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
    }

    protected void updateUI(BookingInfoEntity bookingInfoEntity)
    {
        // The status description sets the header text. If it contains either of the two marker
        // phrases, the first phrase found becomes a tappable link to the booking-order list;
        // otherwise the plain text is shown.
        String statusCommentStr = bookingInfoEntity.content.intentionStatus.desc;
        if (bookingInfoEntity != null && bookingInfoEntity.content != null && bookingInfoEntity.content.intentionStatus != null)
            SeeDoctorDialogHint = bookingInfoEntity.content.intentionStatus.hintInformation;
        // The hint is stored even when detached. View work runs only while the fragment is added,
        // because resources and views are unusable otherwise.
        if (isAdded())
        {
            if (statusCommentStr.indexOf("加号订单", 0) != -1)
                initStartOrderList(statusCommentStr, "加号订单");
            else if (statusCommentStr.indexOf("转诊订单", 0) != -1)
                initStartOrderList(statusCommentStr, "转诊订单");
            else
                order_booking_title_content_tv.setText(statusCommentStr);

            // Ids and names are copied before any button is set up, so later clicks use this
            // response's values.
            initSetParament(bookingInfoEntity.content);

            order_number_tv.setText("订单编号：" + bookingInfoEntity.content.intentionId);

            isShowDateTextView(order_booking_date_tv, bookingInfoEntity.content.intentionStatus.date);
            isShowDateTextView(order_booking_title_tv, bookingInfoEntity.content.intentionStatus.title);

            booking_doctor_tv.setMovementMethod(LinkMovementMethod.getInstance());
            booking_date_tv.setText(bookingInfoEntity.content.intentionInfo.diagnoseDate);
            cure_place_tv.setText(bookingInfoEntity.content.intentionInfo.address);
            patient_name_tv.setText(bookingInfoEntity.content.intentionInfo.patientName);
            patient_address_tv.setText(bookingInfoEntity.content.intentionInfo.ownProvince);
            isShowShareBtn(bookingInfoEntity.content.intentionInfo.isShowSharedBtn);

            setOrderStatus(bookingInfoEntity.content.intentionStatus.status);
            // Button setup runs first and sets LEFT_BUTTON_STATE and RIGHT_BUTTON_STATE.
            // showDetailStatus then chooses the detail sections, and isShowDoctorFree runs after
            // it, so a blank or "0" fee hides the cost row even if showDetailStatusPlan had shown
            // it.
            setBookingPoolLayout(bookingInfoEntity);
            showDetailStatus(bookingInfoEntity);
            isShowDoctorFree(bookingInfoEntity.content.intentionInfo.doctorFee, bookingInfoEntity.content.intentionInfo.scheduleType);

            // An empty doctor list hides the look-again section. Nothing here shows it again, so
            // once hidden it stays hidden for this view.
            if (bookingInfoEntity.content.doctorList.size() == 0)
                pre_booking_look_again_layout.setVisibility(View.GONE);
            setData(bookingInfoEntity.content.doctorList);
            setPresentView(bookingInfoEntity.content.presentInfo);
        }
    }

    /**
     * A null presentInfo leaves the present row as it was; otherwise isShow decides whether the
     * row is visible.
     */
    private void setPresentView(BookingInfoEntity.PresentInfo presentInfo)
    {
        if (presentInfo != null)
        {
            if (presentInfo.isShow())
            {
                SpannableStringBuilder ssb = new SpannableStringBuilder(presentInfo.getContent());
                // The blue span covers only the appended button title and the ">" marker. Example:
                // content "abc" and title "Go" give "abcGo>", with start 3 and end 6, so only
                // "Go>" is blue.
                final int start = ssb.length();
                ssb.append(presentInfo.getBtnTitle() + ">");
                final int end = ssb.length();
                ssb.setSpan(new CharacterStyle()
                {
                    @Override
                    public void updateDrawState(TextPaint ds)
                    {
                        ds.setColor(getResources().getColor(R.color.color_blue));
                    }
                }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvPresent.setText(ssb);
                mTvPresent.setMovementMethod(LinkMovementMethod.getInstance());
                // The listener is on the whole TextView, not on the span, so a tap anywhere on the
                // row fetches the present list.
                mTvPresent.setOnClickListener(new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        List<Object> list = new ArrayList<>();
                        list.add(v);
                        MobileDispatcher.monitorListener(list,
                                "com/selvotec/prehospital/booking/detail/BookingDetailFragment$5", "onClick",
                                "onClick(Landroid/view/View;)V");
                        getPresentList();

                    }
                });
                mLlPresent.setVisibility(View.VISIBLE);
            } else
            {
                mLlPresent.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 查询礼物列表
     */
    public void getPresentList()
    {
        // Offline, only a toast is shown. With no doctorId from a loaded detail, nothing happens.
        if (!NetWorkUtils.isNetworkConnected())
            ToastUtil.longShow(R.string.no_internet);
        else if (!StringUtils.isBlank(doctorId))
        {

            showProgressDialog();

            // getParams reads patientId and spaceId from the fields each time it is called,
            // instead of capturing them here.
            BaseAPI api = new BaseAPI(
                    new AbsAPIRequest()
                    {
                        @Override
                        public String getApi()
                        {
                            return "present_getPresentList4Flow";
                        }

                        @Override
                        public Map<String, String> getParams()
                        {
                            Map<String, String> map = new HashMap<>();
                            map.put("userId", "" + User.newInstance().getUserId());
                            map.put("patientId", patientId);
                            map.put("spaceId", spaceId);
                            map.put("position", "app_1flow");
                            return map;
                        }
                    },
                    new AbsAPIResponse<GetPresentListResponseEntity>()
                    {
                        @Override
                        public void onSuccess(GetPresentListResponseEntity responseData)
                        {
                            // Both callbacks close the progress dialog opened above before showing
                            // the result.
                            dismissProgressDialog();
                            showPresentDialog(responseData);
                        }

                        @Override
                        public void onError(int errorCode, String msg)
                        {
                            dismissProgressDialog();
                            ToastUtil.longShow(msg);
                        }

                        @Override
                        public Class<GetPresentListResponseEntity> getClazz()
                        {
                            return GetPresentListResponseEntity.class;
                        }
                    }

            );
            HelperFactory.getInstance().getAPIHelper().putAPI(api);
        }
    }

    /**
     * Does nothing if the response or its present list is null. Any picker still showing is closed
     * before a new one replaces the field.
     */
    private void showPresentDialog(GetPresentListResponseEntity responseEntity)
    {
        if (responseEntity != null && responseEntity.content.presents != null)
        {
            if (presentDialog != null && presentDialog.isShowing())
            {
                PresentDialogUtils.dialogDisMiss(getActivity(), presentDialog);
            }
            presentDialog = PresentDialogUtils.GetPresentDialogForAnyone(
                    getActivity(),
                    new PresentDialogUtils.OnPresentSelectListener()
                    {
                        @Override
                        public void getSelcetPreseent(int selectPos, PresentInfo presentInfo)
                        {
                            if (presentInfo != null)
                            {
                                if (presentDialog != null && presentDialog.isShowing())
                                {
                                    PresentDialogUtils.dialogDisMiss(getActivity(), presentDialog);
                                }
                                // A free present is ordered and paid in one call; any other
                                // present goes through the paid checkout.
                                presentName = presentInfo.name;
                                presentAmount = presentInfo.amount;
                                if (presentInfo.isFree())
                                {
                                    payForZeroOrder(presentInfo);
                                } else
                                {
                                    createParesentOrder(presentInfo);
                                }

                            }
                        }
                    },
                    responseEntity.content, doctorName
            );

            presentDialog.show();
        }
    }

    /**
     * Posted through OkHttpClientManager rather than the API helper. The source "7" and the empty
     * wish and sourceId are fixed values sent from here.
     */
    private void createParesentOrder(PresentInfo presentInfo)
    {
        if (!NetWorkUtils.isNetworkConnected())
        {
            ToastUtil.longShow(R.string.no_internet);
            dismissProgressDialog();
        } else
        {
            showProgressDialog();
            HashMap<String, String> params = new HashMap<>();
            params.put("patientId", patientId);
            params.put("presentId", presentInfo.presentId);
            params.put("spaceId", spaceId);
            params.put("wish", "");
            params.put("source", "7");
            params.put("sourceId", "");
            OkHttpClientManager.postAsynRequest("present_getPresentPurchaseOrderCashierParams", params, new StringCallback()
            {

                @Override
                public void onError(final String message, int errorCode)
                {
                    dismissProgressDialog();
                    if (errorCode == CODE_SEND_WARM_HEART_LIMIT)
                    {
                        showWarmHeartLimitDialog(message);
                    } else
                    {
                        ToastUtil.longShow(message);
                    }


                }

                @Override
                public void onResponse(String response)
                {
                    // A response that arrives after the fragment has detached is ignored, and the
                    // progress dialog is left as it is.
                    if (getActivity() != null)
                    {
                        dismissProgressDialog();
                        // The body is parsed twice: first as ResponseData only to read errorCode
                        // and msg, then as PresentCommonPayEntity for the checkout fields.
                        ResponseData responseData = GsonUtil.fromJson(response, ResponseData.class);
                        if (CODE_SEND_WARM_HEART_LIMIT == responseData.errorCode)
                        {
                            showWarmHeartLimitDialog(responseData.msg);
                        } else
                        {
                            PresentCommonPayEntity presentCommonPayEntity = GsonUtil.fromJson(response, PresentCommonPayEntity.class);
                            if (presentCommonPayEntity != null && presentCommonPayEntity.getContent() != null)
                            {
                                PresentCommonPayEntity.ContentBean presentCommonPayInfo = presentCommonPayEntity.getContent();
                                PresentCommonPayEntity.ContentBean.GiftModelBean giftModelBean = presentCommonPayInfo.getGiftModel();
                                // The doctor name, image name and gift name reach
                                // CommonPayActivity as the businessContent extra, alongside
                                // businessType 1.
                                InsuranceViewFactory.InsuranceViewEntity presentBusinessContent = new InsuranceViewFactory.InsuranceViewEntity(giftModelBean.getDoctorName(), giftModelBean.getGiftImageName(), giftModelBean.getGiftName());
                                Intent intent = new Intent(getActivity(), CommonPayActivity.class);
                                intent.putExtra("OrderNumber", presentCommonPayInfo.getOrderNumber());
                                intent.putExtra("OrderName", presentCommonPayInfo.getOrderName());
                                intent.putExtra("ServiceType", presentCommonPayInfo.getServiceType());
                                intent.putExtra("DrName", presentCommonPayInfo.getDrName());
                                intent.putExtra("doctorName", giftModelBean.getDoctorName());
                                // PayTime and TotalPayment are parsed from strings here, so a null
                                // or non-numeric value throws inside this callback.
                                intent.putExtra("PayTime", Long.valueOf(presentCommonPayInfo.getPayTime()));
                                intent.putExtra("TotalPayment", Double.parseDouble(presentCommonPayInfo.getTotalPayment()));
                                intent.putExtra("ClassName", presentCommonPayInfo.getLastPageClassName());
                                intent.putExtra("Instruction", presentCommonPayInfo.getInstruction());
                                intent.putExtra("businessType", 1);
                                intent.putExtra("businessContent", presentBusinessContent);
                                // Started through the activity with request code 1, so the result
                                // is delivered to the activity; onResume reloads the detail when
                                // the user returns.
                                getActivity().startActivityForResult(intent, 1);
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Built on the top activity from HelperFactory rather than on this fragment's activity. An
     * outside tap does not close it, and its button handler only reports the click to
     * MobileDispatcher.
     */
    private void showWarmHeartLimitDialog(String msg)
    {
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
                        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/detail/BookingDetailFragment$10",
                                "onClick", "onClick(Landroid/view/View;)V");
                    }
                });
        generalDialog.show();
    }

    /**
     * Packs the current user id with the patientId and spaceId copied by the last detail load.
     */
    public OrderDto getOrderDto()
    {
        OrderDto orderDto = new OrderDto();
        orderDto.userId = "" + User.newInstance().getUserId();
        orderDto.patientId = patientId;
        orderDto.spaceId = spaceId;
        return orderDto;
    }

    /***
     * 免费礼物直接下单并支付
     *
     * @param presentInfo
     */

    private void payForZeroOrder(PresentInfo presentInfo)
    {
        // onSuccess touches the UI only while the activity is alive, and shows the success toast
        // only when the server reports the present as sent. onError runs the base handling first,
        // then shows the server message.
        if (!NetWorkUtils.isNetworkConnected())
            ToastUtil.longShow(R.string.no_internet);
        else
        {
            showProgressDialog();
            FreePresentCreateAndPayApi zeroBalancePayNewApi = new FreePresentCreateAndPayApi(spaceId, presentInfo.presentId, patientId, new FreePresentCreateAndPayApi.ZeroBalancePayNewApiResponse()
            {
                @Override
                public void onSuccess(FreePresentPayResponseEntity responseEntity)
                {
                    if (getActivity() != null && !getActivity().isFinishing())
                    {
                        dismissProgressDialog();
                        if (responseEntity != null && responseEntity.content != null)
                        {
                            if (responseEntity.content.getIsSentSuccess())
                            {
                                ToastUtil.longShow("赠送成功");
                            }
                        }
                    }
                }

                @Override
                public void onError(int errorCode, String msg)
                {
                    super.onError(errorCode, msg);
                    ToastUtil.longShow(msg);
                    dismissProgressDialog();
                }
            });
            HelperFactory.getInstance().getAPIHelper().putAPI(zeroBalancePayNewApi);
        }
    }

    /**
     * s_intentId and orderId both take content.intentionId. doctorId comes from content, while
     * doctorName comes from intentionInfo.
     */
    private void initSetParament(BookingInfoEntity.Content content)
    {
        s_intentId = content.intentionId;
        patientId = content.intentionInfo.patientId;
        phone_number = content.intentionInfo.helpPhone;
        wishSchedule = content.intentionInfo.diagnoseDate;
        orderId = content.intentionId;
        doctorName = content.intentionInfo.doctorName;
        doctorId = content.doctorId;
        patientName = content.intentionInfo.patientName;
        headImage = content.headImage;
        spaceId = content.spaceId;
    }

    /**
     * Example: if status is two characters followed by a four-character marker phrase, firstIndex
     * is 2 and the link covers characters 2 to 6. Tapping it opens BookOrderActivity.
     */
    private void initStartOrderList(String status, String text)
    {

        int firstIndex = status.indexOf(text, 0);

        // Light grey is the highlight LinkMovementMethod draws while the link is pressed.
        order_booking_title_content_tv.setHighlightColor(Color.LTGRAY);

        order_booking_title_content_tv.setText(makeSpannableStr(status,
                firstIndex, text.length(), GO_TO_BOOK_ORDER, ""));

        order_booking_title_content_tv.setMovementMethod(LinkMovementMethod
                .getInstance());
    }

    /**
     * A blank fee or "0" hides the cost row. Example: fee "100" with schedule type "X" shows
     * "100元（X）", and a blank schedule type drops the parentheses.
     */
    private void isShowDoctorFree(String doctorFree, String scheduleType)
    {
        if (StringUtils.isNotBlank(doctorFree) && !"0".equals(doctorFree))
        {
            doctorFree = doctorFree + "元";
            if (StringUtils.isNotBlank(scheduleType))
                doctorFree = doctorFree + "（" + scheduleType + "）";
            pre_booking_cost_tv.setText(doctorFree);
        } else
            setCostNumbVisibility(View.GONE);
    }

    private void setVisitDetail(BookingInfoEntity.IntentionInfo intentionInfo)
    {
        // The date range reads start, the separator 至, then end. A province equal to its area is
        // shown once; otherwise both are shown with a space between them.
        String hopeTime = intentionInfo.hopeStartDate + "至" + intentionInfo.hopeEndDate;
        pre_booking_expect_time_tv.setText(hopeTime);

        String address = "";
        if (intentionInfo.hopeProvince.equals(intentionInfo.hopeArea))
            address = intentionInfo.hopeArea;
        else
            address = intentionInfo.hopeProvince + " " + intentionInfo.hopeArea;

        pre_booking_expect_address_tv.setText(address);
        pre_booking_expect_hospital_tv.setText(intentionInfo.hopeHospital);
        // Only the exact string "YES" counts as accepting; null or any other value gives the
        // non-accepting text.
        String s = "YES".equals(intentionInfo.isSpecialClinic) ? "接受特需门诊" : "不接受特需门诊";

        pre_isspecailclinic_tv.setText(s);
    }

    /**
     * isPool is false only when both cancel flags are exactly "0". A null or any other value
     * routes to showCancelOrRecommend; otherwise the normal cancel and status buttons are set up.
     */
    private void setBookingPoolLayout(BookingInfoEntity entity)
    {
        BookingInfoEntity.IntentionStatus status = entity.content.intentionStatus;
        boolean isPool = true;
        if ("0".equals(status.showBookingCancelBotton)
                && "0".equals(status.showIntentionCancelButton))
            isPool = false;
        if (isPool)
            showCancelOrRecommend(entity.content.intentionStatus);
        else
        {
            order_cancel_bt.setText("取消订单");
            isShowStatusButton(entity.content.intentionInfo);
            isShowBottomLayout(entity.content.intentionInfo);
        }
    }

    /**
     * Checked in order: status "1" hides the whole bottom bar; a non-empty intention-cancel flag
     * other than "0" sets up the application cancel; a booking-cancel flag of "1" turns the pair
     * into confirm and refuse. If none match, the buttons and states keep their earlier values.
     */
    private void showCancelOrRecommend(
            BookingInfoEntity.IntentionStatus intentionStatus)
    {
        if ("1".equals(intentionStatus.status))
            pre_booking_detail_bottom_layout.setVisibility(View.GONE);
        else if (!TextUtils.isEmpty(intentionStatus
                .showIntentionCancelButton)
                && !"0".equals(intentionStatus.showIntentionCancelButton))
        {
            showCanceBookingPoolIntention(intentionStatus.showIntentionCancelButton);
            LEFT_BUTTON_STATE = STATE_CANCEL_BOOKINGPOOL_INTENTION;
        } else if ("1".equals(intentionStatus.showBookingCancelBotton))
        {
            pull_down_bt.setText("确认医生");
            order_cancel_bt.setText("拒绝医生");
            isShowView("2", pull_down_bt, true);
            isShowView("2", order_cancel_bt, false);

            RIGHT_BUTTON_STATE = STATE_RETURN_CONFIRM;
            LEFT_BUTTON_STATE = STATE_CANCEL_REFUSE_DOCTOR;
        }
    }

    /**
     * Flag "1" offers a cancel, and "2" shows a disabled grey in-progress button. The right button
     * is hidden in every case, including any other flag.
     */
    private void showCanceBookingPoolIntention(String status)
    {
        if ("1".equals(status))
        {
            order_cancel_bt.setText("取消申请");
            isShowView("2", order_cancel_bt, false);

        } else if ("2".equals(status))
        {
            order_cancel_bt.setText("正在为您取消，请稍等");
            isShowView("2", order_cancel_bt, false);

            // isShowView with isRight false only changes visibility, so clickability and colours
            // are set here by hand.
            order_cancel_bt.setClickable(false);
            order_cancel_bt.setBackgroundResource(R.drawable.pre_solid_gray);
            order_cancel_bt.setTextColor(getResources().getColor(
                    com.fenratia.zhumu.R.color.white));
        }
        // As the last isShowView call, this leaves mShowBtnStatus at "0".
        isShowView("0", pull_down_bt, false);

    }

    /**
     * The bar hides only when all three flags are exactly "0"; any other value on one of them
     * shows it.
     */
    private void isShowBottomLayout(BookingInfoEntity.IntentionInfo info)
    {
        if (info.isShowGetBtn.equals("0") && info.isShowFollowBtn.equals("0")
                && info.isShowCancelBtn.equals("0"))
            pre_booking_detail_bottom_layout.setVisibility(View.GONE);
        else
            pre_booking_detail_bottom_layout.setVisibility(View.VISIBLE);
    }

    private void isShowShareBtn(String isShow)
    {
        // Only "2" adds the share icon. The cast throws ClassCastException if the fragment is
        // hosted by a different activity.
        if (isShow != null && isShow.equals("2"))
        {
            ((BookingDetailActivity) getActivity())
                    .setTtielRightRes(R.drawable.ptt_share_hospital);
        }
    }

    /**
     * Null or empty hides the view, so a missing date or title leaves no blank line.
     */
    private void isShowDateTextView(TextView tv, String date_str)
    {
        if (date_str == null || date_str.equals(""))
        {
            tv.setVisibility(View.GONE);
        } else
        {
            tv.setVisibility(View.VISIBLE);
            tv.setText(date_str);
        }

    }

    /**
     * Only three of the four action methods get a toast. A confirm or refuse success just redraws
     * the page from the returned entity.
     */
    public void orderRequestSuccess(BookingInfoEntity bookingInfoEntity,
                                    String api_method)
    {
        waitingDialog.dismissDialog();
        if (api_method.equals(CANCEL_ORDER_METHOD))
            CustomToast.getDialog(getActivity()).showAlertMessage(
                    getString(R.string.pre_cancel_order_success));
        else if (api_method.equals(GET_PLUS_SIGN))
            CustomToast.getDialog(getActivity()).showAlertMessage(
                    getString(R.string.pre_get_plus_success));
        else if (api_method.equals(CANCEL_BOOKINGPOOL_ORDER_METHOD))
            CustomToast.getDialog(getActivity()).showAlertMessage("取消成功");
        updateUI(bookingInfoEntity);
    }

    /***
     * 处理返回的错误信息
     *
     * @param api_method 请求的接口方法
     * @param errorCode
     * @param msg
     */
    public void orderRequestError(String api_method, int errorCode, String msg)
    {
        // Error code -1 skips the reload. Any other code reloads the detail, so the page shows the
        // server's state after the failed action.
        waitingDialog.dismissDialog();
        String errorMsg = requestErrorMsg(api_method, errorCode, msg);
        CustomToast.getDialog(getActivity()).showAlertMessage(errorMsg);
        if (errorCode != -1)
            onRefresh();
    }

    /**
     * isPoolIntention picks the sections. "0" shows the order details, with the name linked to
     * DoctorHomeActivity. "1" shows only the application details. "2" shows both plus the cost
     * row, with the name linked to DoctorInfoInctroduceActivity. Other values leave the sections
     * unchanged.
     */
    private void showDetailStatus(BookingInfoEntity entity)
    {
        String status = entity.content.isPoolIntention;
        String doctorNm = doctorName + "(" + entity.content.intentionInfo.hospitalName + "-"
                + entity.content.intentionInfo.hospitalfaculty + ")";
        if ("0".equals(status))
        {
            showNormalStatus();
            booking_doctor_tv.setText(makeSpannableStr(doctorName,
                    0, doctorName.length(), GO_TO_DOCTOR_HOME, entity.content.doctorId));
        } else if ("1".equals(status))
        {
            showPoolIntention();
            setVisitDetail(entity.content.intentionInfo);
        } else if ("2".equals(status))
        {
            booking_doctor_tv.setText(makeSpannableStr(doctorName,
                    0, doctorName.length(), GO_TO_DOCTOR_INFO, entity.content.doctorId));
            showDetailStatusPlan();
            setVisitDetail(entity.content.intentionInfo);
            // This text adds hospital and faculty in parentheses, but the link covers only the
            // leading doctorName characters. Example: a three-character name links characters 0 to
            // 3.
            booking_doctor_tv.setText(makeSpannableStr(
                    doctorNm, 0, doctorName.length(),
                    GO_TO_DOCTOR_INFO, entity.content.doctorId));

        }

    }

    private void showNormalStatus()
    {
        setCostNumbVisibility(View.GONE);
        pre_apply_detall_layout.setVisibility(View.GONE);
        pre_order_detall_layout.setVisibility(View.VISIBLE);
    }

    private void showPoolIntention()
    {
        pre_order_detall_layout.setVisibility(View.GONE);
        pre_apply_detall_layout.setVisibility(View.VISIBLE);
    }

    private void showDetailStatusPlan()
    {
        pre_order_detall_layout.setVisibility(View.VISIBLE);
        pre_apply_detall_layout.setVisibility(View.VISIBLE);
        setCostNumbVisibility(View.VISIBLE);
    }

    private void setCostNumbVisibility(int visibility)
    {
        cost_numb_line.setVisibility(visibility);
        pre_bookingdetall_cost_layout.setVisibility(visibility);
    }

    /**
     * Specific error codes take precedence over the method: code 315 on a GET_PLUS_SIGN call still
     * yields the cancel-failure text. With neither code, the cancel and proof methods get their
     * own fixed text, and any other method keeps the server's msg.
     */
    private String requestErrorMsg(String api_method, int errorCode, String msg)
    {
        String errmsg = msg;
        if (errorCode == 2502)
            errmsg = getString(R.string.pre_plus_sign_failure);
        else if (errorCode == 315)
            errmsg = getString(R.string.pre_order_cancel_failure);
        else if (api_method.equals(CANCEL_ORDER_METHOD))
            errmsg = getString(R.string.pre_order_cancel_error);
        else if (api_method.equals(GET_PLUS_SIGN))
            errmsg = getString(R.string.pre_plus_sign_error);
        return errmsg;
    }

    private void setOrderStatus(String status)
    {
        if (status.equals(STUTAS_UNHANDLED))
        {
            order_booking_title_tv.setTextColor(getColor(R.color.pre_color_646464));
            order_order_status_iv
                    .setBackgroundResource(R.drawable.pre_order_time_axis_tobehandle);
        } else if (status.equals(STUTAS_CANCEL))
        {
            order_booking_title_tv.setTextColor(getColor(R.color.pre_plus_sign_order_red));
            order_order_status_iv
                    .setBackgroundResource(R.drawable.pre_order_time_axis_failure);
        } else if (status.equals(STUTAS_COMPLETE))
        {
            order_booking_title_tv.setTextColor(getColor(R.color.pre_plus_sign_order_green));
            order_order_status_iv
                    .setBackgroundResource(R.drawable.pre_order_time_axis_finished);

        } else if (status.equals(STUTAS_HANDLING))
        {
            order_booking_title_tv.setTextColor(getColor(R.color.color_blue_46a0f0));
            order_order_status_iv
                    .setBackgroundResource(R.drawable.pre_order_time_axis_unfinished);

        }

    }

    /**
     * Resolves through getActivity, so it only works while the fragment is attached, which
     * updateUI checks with isAdded.
     */
    private int getColor(int id)
    {
        return getActivity().getResources().getColor(id);
    }

    /**
     * The left button is always the normal cancel here. A get flag of "0" makes the right button a
     * return visit, shown according to the follow flag; any other get flag makes it the get-proof
     * button.
     */
    private void isShowStatusButton(BookingInfoEntity.IntentionInfo info)
    {
        LEFT_BUTTON_STATE = STATE_CANCEL_NORMAL;
        isShowView(info.isShowCancelBtn, order_cancel_bt, false);

        if (info.isShowGetBtn.equals("0"))
        {
            pull_down_bt.setText("立即回访");
            isShowView(info.isShowFollowBtn, pull_down_bt, true);
            RIGHT_BUTTON_STATE = STATE_RETURN_VISIT;
        } else
        {
            pull_down_bt.setText(R.string.pre_get_proof);
            // RIGHT_BUTTON_STATE is set before isShowView here, so a greyed "1" get-proof button
            // stays clickable and can show its notice dialog.
            RIGHT_BUTTON_STATE = STATE_GET_PLUS_SIGN;
            isShowView(info.isShowGetBtn, pull_down_bt, true);
        }
    }

    /**
     * Example: status "1" on the right button while RIGHT_BUTTON_STATE is STATE_GET_PLUS_SIGN
     * stays clickable with a grey background; in any other state it becomes unclickable. For the
     * left button, "1" and "2" only make it visible.
     */
    private void isShowView(String status, Button view, boolean isRight)
    {
        if (status.equals(BT_NO_SHOW))
        {
            view.setVisibility(View.GONE);
        } else if (status.equals(BT_NO_CLICK))
        {
            if (isRight)
            {
                if (RIGHT_BUTTON_STATE == STATE_GET_PLUS_SIGN)
                {
                    view.setClickable(true);
                } else
                {
                    view.setClickable(false);
                }
                view.setBackgroundResource(R.drawable.pre_solid_gray);
            }
            view.setVisibility(View.VISIBLE);
        } else if (status.equals(BT_SHOW_CLICK))
        {
            if (isRight)
            {
                view.setClickable(true);
                view.setBackgroundResource(R.drawable.pre_selector_solid_blue_bg);
            }
            view.setVisibility(View.VISIBLE);
        }
        // Recorded whichever branch ran, including an unknown status that left the view untouched.
        mShowBtnStatus = status;
    }

    /**
     * The span runs from index to index plus subStrLength, so callers must keep that range inside
     * originStr, or setSpan throws.
     */
    private SpannableString makeSpannableStr(String originStr, final int index,
                                             int subStrLength, final int requestCode, final String doctorId)
    {
        SpannableString spStr = new SpannableString(originStr);
        spStr.setSpan(new ClickableSpan()
        {
            @Override
            public void updateDrawState(TextPaint ds)
            {
                // super applies the default link colour and underline; both are then overridden.
                // All links are blue, and only the book-order link is underlined.
                super.updateDrawState(ds);
                ds.setColor(getColor(R.color.color_blue_46a0f0));
                if (requestCode == GO_TO_BOOK_ORDER)
                {
                    ds.setUnderlineText(true);
                } else
                {
                    ds.setUnderlineText(false);
                }

            }

            @Override
            public void onClick(View view)
            {
                // Uses the doctorId captured when the span was created, while doctorName is read
                // from the field at tap time.
                switch (requestCode)
                {
                    case GO_TO_BOOK_ORDER:
                        BookOrderActivity.startBookOrderActivity(getActivity(), 1);
                        break;
                    case GO_TO_DOCTOR_HOME:
                        UmengUtil.umengClick(getActivity(), "plusDetailPage_DoctorName");
                        DoctorHomeActivity.startActivity(getActivity(), doctorId, doctorName);
                        break;
                    case GO_TO_DOCTOR_INFO:
                        DoctorInfoInctroduceActivity.startActivity(getActivity(), doctorId, doctorName);
                        break;
                }

            }
        }, index, index + subStrLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spStr;
    }
}
