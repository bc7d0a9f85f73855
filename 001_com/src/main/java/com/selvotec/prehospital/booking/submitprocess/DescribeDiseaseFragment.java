/*
 * Collects a disease description and photos for a plus-booking order and submits it. init sets up
 * the photo picker and the character-count tip, loads the order from the host activity's
 * "orderEntity" extra, and then attaches the listeners. checked lets nothing through until the
 * trimmed description reaches 20 characters and the purpose box is selected. submit first asks
 * booking_getBookingMissHint for notes and shows them in a dialog when there are any; toSubmit
 * then runs either directly or from the dialog's button. toSubmit copies the photos into
 * orderEntity and sends the order through UpdateOrder with SubmitOrderRequest. A reply with
 * content finishes the activity and opens either the consult page or the success page.
 */
package com.selvotec.prehospital.booking.submitprocess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.android.comm.utils.TextUtil;
import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.IFlyTek.IFlyTekDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.base.components.resource.photoRes.AddPhotoFragment;
import com.selvotec.android.base.entity.BaseEntity;
import com.selvotec.android.utils.ToastUtil;
import com.selvotec.android.yellowpager.GuaHaoNoticeDialog;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.libs.http.APIRequest;
import com.selvotec.libs.http.RequestBuilder;
import com.selvotec.libs.http.RequestCallbackV3;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.booking.components.ProgressDialog;
import com.selvotec.prehospital.booking.entity.BookingGetBookingMissHintEntity;
import com.selvotec.prehospital.booking.entity.PatientListEvent;
import com.selvotec.prehospital.booking.entity.PlusOrderEntity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.PlusOrderCommitSuccessActity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.PlusServiceTermsActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.SubmitPlusOrderEntity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.UpdateOrder;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.PlusOrderAddConsultActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class DescribeDiseaseFragment extends AbsPreBaseFragment implements TextWatcher, View.OnTouchListener {

    /**
     * 疾病描述
     */
    @InjectView(R.id.describe_disease_describe_edt)
    EditText describeDiseaseDescribeEdt;
    /**
     * 请输入疾病描述对应的文字提醒
     */
    @InjectView(R.id.describe_disease_describe_tip)
    TextView describeDiseaseDescribeTip;
    /**
     * Child photo picker found in initSelectedPhoto; saveData reads the chosen photos from this
     * same instance.
     */
    private AddPhotoFragment mAddPhotoFragment;//选择图片fragment

    //导入上次病情描述的入口文字
    @InjectView(R.id.last_describe_disease_illness_title_txt)
    TextView lastDescribeDiseaseIllnessTitleTxt;
    /**
     * userId and patientId are copied from orderEntity in getData and passed to the shortcut
     * import screen.
     */
    private String userId;
    private String patientId;

    @InjectView(R.id.plus_group4_purpose_layout)
    LinearLayout plusGroup4PurposeLayout;

    @InjectView(R.id.plus_service_terms_tv)
    TextView plusServiceTermsTv;

    /**
     * Host activity, cast in getData. It is used by submit, the notice dialog, closeActivity and
     * toNextPage, so getData must run before any of them.
     */
    private DescribeDiseaseActivity mActivity;

    /**
     * Only "1" shows the entry for importing the last description; any other value, including
     * null, hides it.
     */
    private String hasOldConditionDesc;

    /**
     * A new UpdateOrder is created on each toSubmit, and SubmitOrderRequest reads it to dismiss
     * the progress dialog.
     */
    private UpdateOrder updateOrder;

    /**
     * The order read from the intent. checked writes the trimmed description into it and saveData
     * writes the photo list; this same object is then submitted.
     */
    private PlusOrderEntity orderEntity;

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_describe_disease;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {

        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

        ButterKnife.inject(this, contentView);

        // The order of these calls matters. The tip view must be bound before setDescribeTip(20).
        // getData needs the edit text bound. initView reads hasOldConditionDesc, which getData
        // sets, and attaches the text watcher only after getData has filled in any saved text,
        // which is why getData works out that tip itself.
        initSelectedPhoto();
        setDescribeTip(20);
        getData();
        initView(contentView);
    }

    private void initView(View contentView) {
        // Touching empty parts of the page hides the keyboard (see onTouch).
        contentView.setOnTouchListener(this);

        describeDiseaseDescribeEdt.addTextChangedListener(this);
        // The purpose box starts selected; checked refuses the submission once the user unselects
        // it.
        plusGroup4PurposeLayout.setSelected(true);

        if ("1".equals(hasOldConditionDesc)) {
            lastDescribeDiseaseIllnessTitleTxt.setVisibility(View.VISIBLE);
        } else {
            lastDescribeDiseaseIllnessTitleTxt.setVisibility(View.GONE);
        }
        // The service name is kept in a field because checked also puts it in its alert.
        bookingServiceName =  HelperFactory.getInstance().getGlobalHelper().getBookingServiceName();
        plusServiceTermsTv.setText(getString(R.string.booking_plus_terms,bookingServiceName));
        // Shows the keyboard as soon as the field is pressed. Returning false lets the EditText
        // still handle the touch for focus and cursor placement.
        describeDiseaseDescribeEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                List<Object> list = new ArrayList<>();
                list.add(v);
                list.add(event);
                // Passes the view and event, with this listener's class and method descriptors, to
                // MobileDispatcher.monitorListener before any handling.
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/prehospital/booking/submitprocess/DescribeDiseaseFragment$1", "onTouch",
                        "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    KeyboardUtils.showSoftInput(mActivity,describeDiseaseDescribeEdt);
                }
                return false;
            }
        });
}

    private void getData() {
        // Requires a DescribeDiseaseActivity host whose intent carries a non-null "orderEntity"
        // extra, because the extra is used without a check.
        mActivity=(DescribeDiseaseActivity)getActivity();
        orderEntity= mActivity.getIntent().getParcelableExtra("orderEntity");

        userId = orderEntity.getUserId();
        patientId = orderEntity.getPatientId();
        hasOldConditionDesc = orderEntity.getHasOldConditionDesc();

        if (!TextUtils.isEmpty(orderEntity.getDescription())) {
            describeDiseaseDescribeEdt.setText(orderEntity.getDescription());

            // Repeats the logic of onTextChanged, since the text watcher is not attached yet.
            // Example: a saved 12-character description leaves 20 - 12 = 8 and the tip shows 8; 20
            // or more characters hide the tip.
            int limitCount = 20 - orderEntity.getDescription().length();
            if (limitCount <= 0) {
                setDescribeTip(0);
                describeDiseaseDescribeTip.setVisibility(View.GONE);
            } else {
                setDescribeTip(limitCount);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Resume and pause report the same page key, so the two calls have to stay paired.
        UmengUtil.umengOnFragmentResume(this, "plusNewDiseaseDescPage");

    }

    @Override
    public void onPause() {
        super.onPause();

        UmengUtil.umengOnFragmentPause(this, "plusNewDiseaseDescPage");

    }

    private void initSelectedPhoto() {
        // Looked up among the child fragments by container id; the setup calls below fail if it is
        // absent.
        mAddPhotoFragment = (AddPhotoFragment) getChildFragmentManager().findFragmentById(R.id.fragment_choose_input_method);
        mAddPhotoFragment.setId("freeDiagnosis");
        mAddPhotoFragment.showTitle();
        mAddPhotoFragment.hideRightTexts();
        mAddPhotoFragment.showImportantTag();
        mAddPhotoFragment.setTopHint("可大大提高申请成功率");
        mAddPhotoFragment.showPhotographTip();
        mAddPhotoFragment.setNetAlbumStyle(0xFF999999,0);
    }


    /**
     * 解除 ButterKnife 的视图绑定。
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After reset the injected view fields are null, so no view-touching method should run
        // once this has happened.
        ButterKnife.reset(DescribeDiseaseFragment.this);
    }


    /**
     * 文字输入相关
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        //不实现用户不关注
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts raw characters, spaces included. Example: 15 characters give 20 - 15 = 5 and the
        // tip reads 5. At 20 or more the tip is set to 0 and then hidden; the hide must come
        // after, because setDescribeTip always makes the tip visible first.
        int limitCount = 20 - s.toString().length();
        if (limitCount <= 0) {
            //已达到最少字数时隐藏提示
            setDescribeTip(0);
            describeDiseaseDescribeTip.setVisibility(View.GONE);
        } else {
            setDescribeTip(limitCount);
        }
    }

    /**
     * Shows the remaining count in the pre_describe_minimum format. A count of exactly 20 means
     * nothing has been typed, so "还需" is replaced with "至少" and the tip reads as a minimum rather
     * than a remainder. TextUtil then highlights part of the resulting text.
     */
    private void setDescribeTip(int limitCount) {
        describeDiseaseDescribeTip.setVisibility(View.VISIBLE);
        if (limitCount == 20) {
            describeDiseaseDescribeTip.setText(String.format(getString(R.string.pre_describe_minimum).replace("还需","至少"), limitCount));
        } else {
            describeDiseaseDescribeTip.setText(String.format(getString(R.string.pre_describe_minimum), limitCount));
        }
        TextUtil.setHeighLightTextView(describeDiseaseDescribeTip, 10, describeDiseaseDescribeTip.getText().toString().length() - 3, 0xffff0000);
    }

    @Override
    public void afterTextChanged(Editable s) {
        //不实现用户不关注
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null && Activity.RESULT_OK == resultCode) {
            // Only request code 2 is handled. This is the code onMyClick uses to start
            // ShortcutImportActivity, and the chosen text arrives in the "illnessInfos" extra.
            if (requestCode == 2) {
                /**
                 所选择的病情描述显示在文本框中:
                 1. 如果在文本框首位插入的话，只插入选择的文字,无论先前的文字内容
                 2. 如果在文本框中间或尾部，那么插入的文字前面会插入“，”
                 */
                insertText(describeDiseaseDescribeEdt, data, "illnessInfos");
            }
        }
    }

    /**
     * 输入文字弹出选择
     * 所选择的病情描述显示在文本框中:
     * 1. 如果在文本框首位插入的话，只插入选择的文字,无论先前的文字内容
     * 2. 如果在文本框中间或尾部，那么插入的文字前面会插入“，”
     *
     * @param sourceEt
     * @param intent
     * @param intentKey
     */
    private void insertText(EditText sourceEt, Intent intent, String intentKey) {
        // Does nothing when the extra is missing or empty.
        if (!TextUtils.isEmpty(intent.getStringExtra(intentKey))) {
            int index = sourceEt.getSelectionStart();
            String former = sourceEt.getText().toString();  //现有的文字内容
            Editable editable = sourceEt.getEditableText();
            sourceEt.requestFocus();
            // Example: the field holds "fever" with the cursor at 5 and "cough" is chosen. The
            // character before the cursor is not a comma, so "，cough" is inserted, giving
            // "fever，cough". At position 0 the text is inserted as it is. A cursor outside
            // 0..length, such as -1 when there is no selection, appends at the end.
            if (index == 0) {
                editable.insert(index, intent.getStringExtra(intentKey));
            } else if (index > 0 && index <= former.length()) {
                // Both the ASCII comma and the full-width comma count here, so no second separator
                // is added after an existing one.
                if (former.charAt(index - 1) == ',' || former.charAt(index - 1) == '，') {
                    editable.insert(index, intent.getStringExtra(intentKey));
                } else {
                    editable.insert(index, "，" + intent.getStringExtra(intentKey));
                }
            } else {
                editable.append(intent.getStringExtra(intentKey));
            }


            String result = sourceEt.getText().toString();
            //去除拼接后最后一位的","
            if (result.endsWith(",") || result.endsWith("，")) {
                // Setting the text again moves the cursor, so it is put back at the end of the
                // field.
                Editable editable1 = editable.replace(result.length() - 1, result.length(), "");
                sourceEt.setText(editable1);
                sourceEt.setSelection(sourceEt.getText().length());
            }
        }
    }

    @OnClick({R.id.last_describe_disease_illness_record, R.id.last_describe_disease_illness_title_txt,
            R.id.plus_group4_purpose_layout, R.id.plus_service_terms_tv})
    public void onMyClick(View v) {

        // Tapping the purpose box toggles the selected state that checked reads. The terms link
        // opens the terms page. The record view starts an IFlyTekDialog bound to the description
        // field. The title opens ShortcutImportActivity with request code 2, which is answered in
        // onActivityResult.
        switch (v.getId()) {
            case R.id.plus_group4_purpose_layout:
                if (plusGroup4PurposeLayout.isSelected()) {
                    plusGroup4PurposeLayout.setSelected(false);
                } else {
                    plusGroup4PurposeLayout.setSelected(true);
                }
                break;
            case R.id.plus_service_terms_tv:
                PlusServiceTermsActivity.startLivePlusServiceTermsActivity(getActivity());
                break;
            case R.id.last_describe_disease_illness_record:
                IFlyTekDialog iFlyTekDialog = new IFlyTekDialog(getActivity(), describeDiseaseDescribeEdt);
                iFlyTekDialog.beginListen();
                break;
            case R.id.last_describe_disease_illness_title_txt:
                ShortcutImportActivity.startShortcutImportActivity(getActivity(), userId, patientId, 2);
                break;
            default:
                break;
        }
    }

    /**
     * Checks the rules in order: empty, fewer than 20 characters, then purpose box unselected.
     * Only the first rule that fails shows its alert. Length is measured after trim, so leading or
     * trailing spaces that count in onTextChanged do not count here. When every rule passes, it
     * hides the keyboard and stores the trimmed text in orderEntity.
     */
    private boolean checked(Activity mActivity) {
        boolean isChecked = false;
        String describeDiseaseDescribeStr = describeDiseaseDescribeEdt.getText().toString().trim();
        if (TextUtils.isEmpty(describeDiseaseDescribeStr)) {
            CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.toast_describe_disease));
        } else if (describeDiseaseDescribeStr.length() < 20) {
            CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.toast_describe_disease_tip));
        } else if(!plusGroup4PurposeLayout.isSelected()){
            CustomToast.getDialog(getActivity()).showAlertMessage(getResources().getString(R.string.toast_changed_doctor, bookingServiceName));
        }else {
            KeyboardUtils.hideSoftInput(mActivity);
            orderEntity.setDescription(describeDiseaseDescribeStr);
            isChecked = true;
        }
        return isChecked;
    }

    private String bookingServiceName;

    /**
     * Runs checked again, so the description and then the photo list are written into orderEntity
     * only when the input passes. Otherwise an alert is shown and the photos are not stored.
     */
    public void saveData(Activity mActivity) {

        //校验病情描述
        if(checked(mActivity)){
            //选择的病情图片
            List<BaseEntity> imgList = mAddPhotoFragment.getListData();
            orderEntity.setPhotoEntities((ArrayList) imgList);
        }

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        List<Object> list = new ArrayList<>();
        list.add(v);
        list.add(event);
        MobileDispatcher.monitorListener(list, "com/selvotec/prehospital/booking/submitprocess/DescribeDiseaseFragment",
                "onTouch", "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        KeyboardUtils.hideSoftInput(getActivity()); // 隐藏键盘
        return false;
    }

    /**
     * Built from the first response that has notes and reused after that, so later calls show the
     * notes from that first response.
     */
    private GuaHaoNoticeDialog guaHaoNoticeDialog;

    public void submit(){
        // Nothing is sent unless checked passes. The hint request carries the doctor id. An empty
        // reply or a failed request goes straight to toSubmit, so a problem with the hint never
        // stops the booking.
        if (checked(mActivity)) {
            new RequestBuilder(mActivity).api("booking_getBookingMissHint")
                    .put("doctorId",orderEntity.getDoctorId())
                    .request(new RequestCallbackV3<BookingGetBookingMissHintEntity>() {
                        @Override
                        public void onSuccess(@NonNull APIRequest request, @NonNull BookingGetBookingMissHintEntity entity) {
                            if(entity == null || entity.content == null) {
                                toSubmit();
                            }else {
                                showGuaHaoNoticeDialog(entity);
                            }
                        }

                        @Override
                        public void onFailed(@NonNull APIRequest request, int errorCode, @Nullable String message) {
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

    public void toSubmit(){
        // saveData validates the input again and stores the photos. A fresh UpdateOrder is then
        // given a progress dialog and submits orderEntity through SubmitOrderRequest.
        saveData(mActivity);
        updateOrder=new UpdateOrder(DescribeDiseaseFragment.this,orderEntity);
        updateOrder.setmProgressDialog(new ProgressDialog());
        updateOrder.submit(new DescribeDiseaseFragment.SubmitOrderRequest(this));
    }

    private void showGuaHaoNoticeDialog(BookingGetBookingMissHintEntity entity) {
        if (guaHaoNoticeDialog == null){
            guaHaoNoticeDialog = new GuaHaoNoticeDialog(mActivity, entity.content.notesForRegistration, new GuaHaoNoticeDialog.OnDialogClick() {
                @Override
                public void onClick() {
                    toSubmit();
                }
            }).builder();
            guaHaoNoticeDialog.setBtnText("我已了解，立即预约");
            guaHaoNoticeDialog.show();
        }else {
            guaHaoNoticeDialog.show();
        }
    }

    /**
     * Static class that takes the fragment in its constructor and gets it back in each callback.
     * It posts to booking_newSubmitBookingOrder and parses the reply as SubmitPlusOrderEntity.
     */
    private static class SubmitOrderRequest extends AbsAPIRequestNew<DescribeDiseaseFragment, SubmitPlusOrderEntity> {

        public SubmitOrderRequest(DescribeDiseaseFragment describeDiseaseFragment) {
            super(describeDiseaseFragment);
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
        public void onSuccess(DescribeDiseaseFragment describeDiseaseFragment, SubmitPlusOrderEntity submitPlusOrderEntity) {
            // Stops when the fragment or its activity is gone or finishing, so no UI work is done
            // after the page closes.
            if (describeDiseaseFragment == null || describeDiseaseFragment.mActivity == null || describeDiseaseFragment.mActivity.isFinishing())
                return;

            describeDiseaseFragment.updateOrder.dismiss();
            // A reply without content is reported as unsupported special characters such as emoji,
            // and the page stays open for editing.
            if (submitPlusOrderEntity == null || submitPlusOrderEntity.getContent() == null) {
                ToastUtil.shortShow("请检查描述内容，暂不支持表情等特殊字符哦");
            } else {

                describeDiseaseFragment.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);

                // closeActivity runs before toNextPage, and toNextPage still uses mActivity to
                // start the next screen.
                describeDiseaseFragment.closeActivity();
                describeDiseaseFragment.toNextPage(submitPlusOrderEntity);

            }
        }

        @Override
        public void onError(DescribeDiseaseFragment describeDiseaseFragment, int errorCode, String msg) {
            // Only the progress dialog is dismissed and the server message shown; the page stays
            // open so the user can try again.
            describeDiseaseFragment.updateOrder.dismissProgressDialog();

            ToastUtil.shortShow(msg);
        }
    }


    private void closeActivity() {
        //Activity 销毁
        mActivity.setResult(Activity.RESULT_OK);
        EventBus.getDefault().post(new PatientListEvent());
        mActivity.finish();
    }

    private void toNextPage(SubmitPlusOrderEntity submitPlusOrderEntity) {
        //提交成功之进入下一个页面。
        String orderId=submitPlusOrderEntity.getContent().getOrderId();
        String doctorId=orderEntity.getDoctorId();
        String doctorShowName=orderEntity.getDoctorName();
        //加号之后的处理
        if (submitPlusOrderEntity.getContent().getNet() != null && !StringUtils.isBlank(submitPlusOrderEntity.getContent().getNet().netId)) {
            PlusOrderAddConsultActivity.startActivity(mActivity,orderId,doctorId,doctorShowName,
                    submitPlusOrderEntity.getContent().getHasTelProduct(),
                    submitPlusOrderEntity.getContent().getSpaceId(),
                    submitPlusOrderEntity.getContent().getNet().netId,
                    submitPlusOrderEntity.getContent().getNet().address);
        } else {
            PlusOrderCommitSuccessActity.startPlusOrderCommitSuccessActity(mActivity,orderId,doctorId,doctorShowName,
                    submitPlusOrderEntity.getContent().getHasTelProduct(),
                    submitPlusOrderEntity.getContent().getSpaceId(),"");
        }

    }

}
