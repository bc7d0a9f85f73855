/*
 * Lists visit goals fetched from the "booking_getTreatedDiseaseAndGoal" API for the patient,
 * doctor and user in the PlusOrderEntity passed in the intent, and lets the user toggle them, with
 * the last row revealing a free-text field. A footer holds that field, an agreement toggle and a
 * terms link. The title bar's submit button runs check(), then asks "booking_getBookingMissHint"
 * whether to show a notice dialog first, and then toSubmit() writes the choices into the shared
 * plusOrderEntity and sends "booking_newSubmitBookingOrder" through UpdateOrder. On success the
 * page posts a PatientListEvent, finishes, and opens either the consult page or the success page.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.frameworks.BaseListActivity;
import com.selvotec.android.base.frameworks.recyclerview.ListViewItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarItem;
import com.selvotec.android.base.frameworks.titlebar.TitleBarLayout;
import com.selvotec.android.base.http.BaseRequest;
import com.selvotec.android.base.http.RequestCallback;
import com.selvotec.android.base.http.ResponseEntity;
import com.selvotec.android.base.utils.NetWorkUtils;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.yellowpager.GuaHaoNoticeDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.prehospital.booking.components.ProgressDialog;
import com.selvotec.prehospital.booking.entity.BookingGetBookingMissHintEntity;
import com.selvotec.prehospital.booking.entity.PatientListEvent;
import com.selvotec.prehospital.booking.entity.PlusOrderEntity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CommonUtils;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.UpdateOrder;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.PlusOrderAddConsultActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OldPatientPlusPurposeRefactorActivity extends BaseListActivity {

    /**
     * Read from the global helper in initFooter; used in the terms link text and in the message
     * shown when the agreement toggle is off.
     */
    private String bookingServiceName;

    EditText etOtherPurpose;
    LinearLayout llAgreeLayout;
    TextView tvServiceProtocol;

    /**
     * Goal rows from the server, in display order; each row keeps its own selected flag, and the
     * last row is always treated as the "other" option tied to etOtherPurpose.
     */
    private ArrayList<PlusPurposeRefactorEntity.ContentEntity.GoalListEntity> list;
    private PlusOrderEntity plusOrderEntity;


    /**
     * Created anew on each toSubmit(); SubmitOrderRequest's callbacks use it to close the progress
     * dialog.
     */
    private UpdateOrder updateOrder;
    /**
     * Result slot for isSelectedPurpose(); check() clears it before each scan so an earlier result
     * cannot leak into the next check.
     */
    private boolean isSelectedPurpose = false;
    /**
     * Built once on first use and reused, so later shows keep the notes text and button callback
     * it was built with.
     */
    private GuaHaoNoticeDialog guaHaoNoticeDialog;

    @Override
    protected void onRecyclerViewCreated(View rootView) {
        // The order entity is read before initView and requestData because requestData puts its
        // patient, doctor and user ids in the request.
        setStatus(2);
        plusOrderEntity = (PlusOrderEntity) getIntent().getParcelableExtra("orderEntity");
        list = new ArrayList<>();
        initView(rootView);
        requestData();
    }

    private void requestData() {
        // With no network no request is sent; status 4 is set, and onReload sets status 2 and
        // calls this again.
        if (!NetWorkUtils.isNetworkConnected()) {
            setStatus(4);
        } else {
            new BaseRequest.Builder().api("booking_getTreatedDiseaseAndGoal")
                    .put("patientId", plusOrderEntity.getPatientId())
                    .put("doctorId", plusOrderEntity.getDoctorId())
                    .put("userId", plusOrderEntity.getUserId())
                    .clazz(PlusPurposeRefactorEntity.class)
                    .request(new requestDiseaseAndGoalCallBack());
        }
    }

    @Override
    public void onReload() {
        setStatus(2);
        requestData();
    }

    @Override
    public RecyclerView.ItemDecoration getListViewItemDivider() {
        // Returning null leaves the list without divider lines.
        return null;
    }

    private void initView(View rootView) {
        initHeader();
        initFooter(rootView);
    }

    private void initHeader() {
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_transfer_clicic_header, null);
        addHeaderView(headerView);
    }

    private void initFooter(View rootView) {
        // Inflated against the root for layout params but not attached (false); addFooterView adds
        // it to the list.
        View footerView = LayoutInflater.from(this).inflate(R.layout.item_transfer_clinic_footer, (ViewGroup) rootView, false);

        etOtherPurpose = (EditText) footerView.findViewById(R.id.describe_disease_describe_edt);
        llAgreeLayout = (LinearLayout) footerView.findViewById(R.id.plus_group4_purpose_layout);
        tvServiceProtocol = (TextView) footerView.findViewById(R.id.plus_service_terms_tv);
        addFooterView(footerView);


        // While a finger is down or moving, the list parent is told not to intercept, so the
        // multi-line field can scroll its own text. On ACTION_UP the parent may intercept again.
        // Returning false lets the EditText still handle the event.
        etOtherPurpose.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> mListener = new ArrayList<>();
                mListener.add(v);
                mListener.add(event);
                MobileDispatcher.monitorListener(mListener, "com/selvotec/prehospital/booking/submitprocess/pluspurpose/OldPatientPlusPurposeRefactorActivity$1", "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    etOtherPurpose.getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    etOtherPurpose.getParent().requestDisallowInterceptTouchEvent(true);
                }
                return false;
            }
        });
        //设置背景状态和OnClick监听事件
        llAgreeLayout.setSelected(true);
        llAgreeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> mListener = new ArrayList<>();
                mListener.add(v);
                MobileDispatcher.monitorListener(mListener, "com/selvotec/prehospital/booking/submitprocess/pluspurpose/OldPatientPlusPurposeRefactorActivity$2", "onClick", "onClick(Landroid/view/View;)V");
                if (llAgreeLayout.isSelected()) {
                    llAgreeLayout.setSelected(false);
                } else {
                    llAgreeLayout.setSelected(true);
                }
            }
        });


        tvServiceProtocol.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> mListener = new ArrayList<>();
                mListener.add(v);
                MobileDispatcher.monitorListener(mListener, "com/selvotec/prehospital/booking/submitprocess/pluspurpose/OldPatientPlusPurposeRefactorActivity$3", "onClick", "onClick(Landroid/view/View;)V");
                // Opens the service terms page on top of this one.
                PlusServiceTermsActivity.startLivePlusServiceTermsActivity(OldPatientPlusPurposeRefactorActivity.this);
            }
        });
        //变量从全局获取
        bookingServiceName = HelperFactory.getInstance().getGlobalHelper().getBookingServiceName();
        // The service name fills the placeholder in the booking_plus_terms string.
        tvServiceProtocol.setText(getString(R.string.booking_plus_terms, bookingServiceName));
    }

    @Override
    protected void onTitleBarCreated(TitleBarLayout.TitleBar titleBar) {
        String bookingShortName = HelperFactory.getInstance().getGlobalHelper().getBookingShortName();
        // The title is the global short booking name followed by a fixed suffix.
        titleBar.setTitle(bookingShortName + "基本信息");
        TitleBarItem rightItem = titleBar.newRightItem();
        rightItem.setText("提交");
        rightItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Object> mListener = new ArrayList<>();
                mListener.add(v);
                MobileDispatcher.monitorListener(mListener, "com/selvotec/prehospital/booking/submitprocess/pluspurpose/OldPatientPlusPurposeRefactorActivity$4", "onClick", "onClick(Landroid/view/View;)V");
                UmengUtil.umengClick(OldPatientPlusPurposeRefactorActivity.this, "plusBasicInfoPage_ReturnVisit_Submit");
                // A click that comes too soon after the last one returns before the network check,
                // so at most one submit runs per burst of taps.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                if (!NetWorkUtils.isNetworkConnected()) {
                    ToastUtil.longShow(R.string.no_internet);
                } else {
                    submit();
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnActivityResume(this, "plusBasicInfoPage_ReturnVisit");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnActivityPause(this, "plusBasicInfoPage_ReturnVisit");
    }

    //响应触摸事件
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // On ACTION_UP, if the focused view is an EditText and the touch lands outside its bounds,
        // the soft keyboard is hidden. The rest repeats the normal activity dispatch:
        // onUserInteraction on ACTION_DOWN, then the window, then onTouchEvent if the window did
        // not consume the event.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View view = getCurrentFocus();
            if (isShouldHideInput(view, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        }
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            onUserInteraction();
        }
        if (getWindow().superDispatchTouchEvent(ev)) {
            return true;
        }
        return onTouchEvent(ev);
    }

    /**
     * Gives true only for a focused EditText with the touch outside its window-space rectangle.
     * The bounds are strict, so with left 100 and width 200 (right 300), a touch at x 300 counts
     * as outside and hides the keyboard.
     */
    private boolean isShouldHideInput(View v, MotionEvent event) {
        if (v != null && (v instanceof EditText)) {
            int[] leftTop = {0, 0};
            v.getLocationInWindow(leftTop);
            int left = leftTop[0];
            int top = leftTop[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            if (event.getX() > left && event.getX() < right && event.getY() > top && event
                    .getY() < bottom) {
                return false;
            } else {
                return true;
            }
        }
        return false;
    }

    private void updateData(PlusPurposeRefactorEntity.ContentEntity content) {
        // Appends the server rows to the existing list and refreshes the adapter.
        list.addAll(content.getGoalList());
        notifyDataSetChanged();
    }


    @Override
    public List getData() {
        return list;
    }

    @Override
    public ListViewItem getAdapterItem(int viewType) {
        return new ListViewItem() {
            private CheckBox checkBox;

            @Override
            protected int getLayoutId() {
                return R.layout.item_transfer_clinic;
            }

            @Override
            protected void onViewCreated(View convertView) {
                this.checkBox = (CheckBox) convertView.findViewById(R.id.pre_item_plus_purpose_select);
            }

            @Override
            protected void onDataBind(Object data, int position) {
                PlusPurposeRefactorEntity.ContentEntity.GoalListEntity goalListEntity = (PlusPurposeRefactorEntity.ContentEntity.GoalListEntity) data;
                if (goalListEntity.isSelected()) {
                    checkBox.setChecked(true);
                    if (position == getData().size() - 1) {
                        etOtherPurpose.setVisibility(View.VISIBLE);
                    }
                } else {
                    checkBox.setChecked(false);
                    if (position == getData().size() - 1) {
                        etOtherPurpose.setVisibility(View.GONE);
                    }
                }
                checkBox.setText(goalListEntity.getGoalDesc());
            }
        };
    }

    @Override
    public void onItemClickListener(int position, Object item) {
        PlusPurposeRefactorEntity.ContentEntity.GoalListEntity goalListEntity = (PlusPurposeRefactorEntity.ContentEntity.GoalListEntity) item;
        // Flips the row's flag and redraws every row, which rebinds the last row and so updates
        // the field's visibility.
        goalListEntity.setIsSelected(!goalListEntity.isSelected());
        notifyDataSetChanged();
    }

    private class requestDiseaseAndGoalCallBack implements RequestCallback {

        @Override
        public void onReceived(long requestId, BaseRequest request, ResponseEntity result) {
            // Responses that arrive while the activity is finishing are dropped.
            if (OldPatientPlusPurposeRefactorActivity.this == null || OldPatientPlusPurposeRefactorActivity.this.isFinishing()) {
                return;
            }
            // A nonzero errorCode sets status 4. A success that is not a
            // PlusPurposeRefactorEntity, or has no content, sets status 1. Otherwise status 3 is
            // set and the goal rows are added.
            if (result.errorCode != 0) {
                setStatus(4);
            } else {
                if (result == null || !(result instanceof PlusPurposeRefactorEntity)
                        || ((PlusPurposeRefactorEntity) result).getContent() == null) {
                    setStatus(1);
                } else {
                    setStatus(3);
                    updateData(((PlusPurposeRefactorEntity) result).getContent());
                }
            }
        }
    }

    private void submit() {
        // Nothing is sent unless check() passes. If the hint request fails, or returns no content,
        // the order goes straight to toSubmit(). If content is present, the notice dialog must be
        // confirmed first.
        if (check()) {
            new RequestBuilder(this)
                    .api("booking_getBookingMissHint")
                    .put("doctorId", plusOrderEntity.getDoctorId())
                    .request(new RequestCallbackV3<BookingGetBookingMissHintEntity>() {
                        @Override
                        public void onSuccess(@NonNull APIRequest request, @NonNull BookingGetBookingMissHintEntity entity) {
                            if (entity == null || entity.content == null) {
                                toSubmit();
                            } else {
                                showGuaHaoNoticeDialog(entity);
                            }
                        }

                        @Override
                        public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String errorMessage) {
                            toSubmit();
                        }

                        @NonNull
                        @Override
                        public Class getClazz() {
                            return BookingGetBookingMissHintEntity.class;
                        }
                    });
        }
    }

    public void toSubmit() {
        // saveGoal must run before UpdateOrder is built so the order carries the goal keys. The
        // request gets a null owner, since isNeedReference is false.
        saveGoal();
        updateOrder = new UpdateOrder(this, plusOrderEntity);
        updateOrder.setmProgressDialog(new ProgressDialog());
        updateOrder.submit(new SubmitOrderRequest(null));
    }

    private void showGuaHaoNoticeDialog(BookingGetBookingMissHintEntity entity) {
        if (guaHaoNoticeDialog == null) {
            // The dialog shows the registration notes from this first entity, and its button
            // continues to toSubmit().
            guaHaoNoticeDialog = new GuaHaoNoticeDialog(this, entity.content.notesForRegistration, new GuaHaoNoticeDialog.OnDialogClick() {
                @Override
                public void onClick() {
                    toSubmit();
                }
            }).builder();
            guaHaoNoticeDialog.setBtnText("我已了解，立即预约");
            guaHaoNoticeDialog.show();
        } else {
            guaHaoNoticeDialog.show();
        }
    }

    /**
     * Scans the rows in order and stops at the first selected one.
     */
    private void isSelectedPurpose() {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                isSelectedPurpose = true;
                break;
            }
        }
    }

    /**
     * Checks run in this order: at least one goal selected, then the "other" text filled when the
     * last row is selected, then its trimmed length within 2 to 50, then the agreement toggle.
     * Each failure shows an alert and returns false. For example, "ab " trims to "ab" (length 2)
     * and passes, while "a" fails. On success the keyboard is hidden and the trimmed text is
     * stored as the order description.
     */
    public boolean check() {
        isSelectedPurpose = false;
        isSelectedPurpose();
        if (!isSelectedPurpose) {
            CustomToast.getDialog(this).showAlertMessage(getResources().getString(R.string.toast_plus_purpose));
            return false;
        } else {
            String otherPurpose = etOtherPurpose.getText().toString().trim();
            if (TextUtils.isEmpty(otherPurpose) && list.get(list.size() - 1).isSelected()) {
                CustomToast.getDialog(this).showAlertMessage("请描述就诊目的");
                return false;
            } else if (list.get(list.size() - 1).isSelected() && (otherPurpose.length() < 2 || otherPurpose.length() > 50)) {
                CustomToast.getDialog(this).showAlertMessage("就诊目的字数限制2-50字符");
                return false;
            }
            if (!llAgreeLayout.isSelected()) {
                CustomToast.getDialog(this).showAlertMessage(getResources().getString(R.string.toast_changed_doctor, bookingServiceName));
                return false;
            }
            KeyboardUtils.hideSoftInput(this);
            plusOrderEntity.setDescription(otherPurpose);
            return true;
        }
    }

    /**
     * Joins the goal keys of selected rows, adding a comma after each selected row except the last
     * one. Selecting keys A and C of rows A, B, C gives "A,C", while selecting only B gives "B,".
     * The trimmed free text is stored as otherGoal only when the last row is selected.
     */
    private void saveGoal() {
        StringBuilder builder = new StringBuilder();
        PlusPurposeRefactorEntity.ContentEntity.GoalListEntity goalListEntity = null;
        for (int i = 0; i < list.size(); i++) {
            goalListEntity = list.get(i);
            if (goalListEntity.isSelected()) {
                if (i == list.size() - 1) {
                    builder.append(goalListEntity.getGoalKey());
                    plusOrderEntity.setOtherGoal(etOtherPurpose.getText().toString().trim());
                } else {
                    builder.append(goalListEntity.getGoalKey()).append(",");
                }
            }
        }
        plusOrderEntity.setBookingGoal(builder.toString());
    }

    /**
     * Posts a PatientListEvent on the default EventBus, returns RESULT_OK to the caller, and
     * finishes this page.
     */
    private void closeActivity() {
        EventBus.getDefault().post(new PatientListEvent());
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void toNextPage(SubmitPlusOrderEntity entity) {
        String orderId = entity.getContent().getOrderId();
        String doctorId = plusOrderEntity.getDoctorId();
        String doctorName = plusOrderEntity.getDoctorName();
        // A net with a non-blank netId sends the user to the consult page with that net's id and
        // address. Otherwise the success page opens with an empty "from".
        if (entity.getContent().getNet() != null && !StringUtils.isBlank(entity.getContent().getNet().netId)) {
            PlusOrderAddConsultActivity.startActivity(this, orderId, doctorId, doctorName,
                    entity.getContent().getHasTelProduct(), entity.getContent().getSpaceId(),
                    entity.getContent().getNet().netId,
                    entity.getContent().getNet().address);
        } else {
            PlusOrderCommitSuccessActity.startPlusOrderCommitSuccessActity(this,
                    orderId, doctorId, doctorName,
                    entity.getContent().getHasTelProduct(),
                    entity.getContent().getSpaceId(), "");
        }
    }

    /**
     * Submits the order without a fragment owner and handles its answer in this activity.
     */
    private class SubmitOrderRequest extends AbsAPIRequestNew<AbsBaseFragment, SubmitPlusOrderEntity> {

        public SubmitOrderRequest(AbsBaseFragment owner) {
            super(owner);
        }

        /**
         * Sent with no fragment (this page is an activity); its answer checks the activity itself.
         */
        @Override
        public boolean isNeedReference() {
            return false;
        }

        @Override
        public Class<SubmitPlusOrderEntity> getClazz() {
            return SubmitPlusOrderEntity.class;
        }

        @Override
        public String getApi() {
            return "booking_newSubmitBookingOrder";
        }

        @Override
        public void onSuccess(AbsBaseFragment fragment, SubmitPlusOrderEntity result) {
            if (OldPatientPlusPurposeRefactorActivity.this == null || OldPatientPlusPurposeRefactorActivity.this.isFinishing()) {
                return;
            }
            updateOrder.dismiss();
            if (result != null && result.getContent() != null) {
                setStatus(3);
                closeActivity();
                toNextPage(result);
            } else {
                setStatus(1);
            }
        }

        @Override
        public void onError(AbsBaseFragment fragment, int errorCode, String msg) {
            updateOrder.dismissProgressDialog();
            ToastUtil.longShow(msg);
        }
    }
}
