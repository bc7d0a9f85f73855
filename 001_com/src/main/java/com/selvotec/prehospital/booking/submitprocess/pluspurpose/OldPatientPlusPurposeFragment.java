/*
 * Collects the disease and visit goals for a returning patient's plus-number booking and submits
 * the order. On init it builds a list with an editable disease header, one checkbox row per goal,
 * and a footer holding a free-text purpose box and a terms toggle. It then reads the order from
 * the activity intent and asks the server for the patient's last disease and the goal list.
 * Checkbox taps change the shared goal list in place. submit runs check, writes the goal keys into
 * the order and sends it; on success the screen closes and the next page opens.
 */
package com.selvotec.prehospital.booking.submitprocess.pluspurpose;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.prehospital.booking.components.ProgressDialog;
import com.selvotec.prehospital.booking.entity.PatientListEvent;
import com.selvotec.prehospital.booking.entity.PlusOrderEntity;
import com.selvotec.prehospital.booking.submitprocess.ShortcutImportActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.UpdateOrder;
import com.selvotec.ptt.frontproduct.doctorbusiness.activity.PlusOrderAddConsultActivity;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang.StringUtils;

public class OldPatientPlusPurposeFragment extends AbsPreBaseFragment
        implements View.OnTouchListener, View.OnClickListener {
    @InjectView(R.id.pre_plus_order_list)
    ListView prePlusOrderList;
    /**
     * Both are set from the inflated header and footer in initView, not by injection, so they are
     * null until initView runs.
     */
    EditText describeDiseaseNameEdt, otherPlusPurposeEdt;

    /*上次所患疾病*/
    private TextView lastDescribeDiseaseTitle;

    /*条款*/
    private TextView mBookingPlusTerm;

    /**
     * Recomputed by isSelectedPurpose() inside check(). It is true only if at least one goal was
     * checked at the last check.
     */
    private boolean isSelectedPurpose = false;

    /*加号服务条款*/
    LinearLayout plusGroup4PurposeLayout;
    LinearLayout list_header_layout, list_footer_layout;

    /**
     * Goals from the server, in display order, and empty until the goal request succeeds. The last
     * entry is the one tied to the free-text purpose box; check, saveGoal and the row listener all
     * rely on that position.
     */
    private ArrayList<PlusPurposeEntity.ContentEntity.GoalListEntity> list;
    private PlusOrderEntity plusOrderEntity;
    private OrderListAdapter adapter;
    private OldPatientPlusPurposeActivity mActivity;
    /**
     * Created on each submit and read by SubmitOrderRequest's callbacks to close the progress
     * dialog or show failure, so it must be set before the request is sent.
     */
    private UpdateOrder updateOrder;

    /**
     * Set in onInitFooter and reused in the alert shown when the terms toggle is off.
     */
    private String bookingServiceName;

    @Override
    public void setFragmentType(int now_type) {

    }

    @Override
    protected int getContentLayout() {
        return R.layout.pre_fragment_plus_purpose;
    }

    @Override
    protected void init(Bundle savedInstanceState, View v) {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        ButterKnife.inject(this, v);
        // initView must run first because it sets mActivity, which getData reads the intent from.
        // getData must in turn run before requestData, whose request constructor reads the
        // patient, doctor and user ids from plusOrderEntity.
        initView();
        getData();
        requestData();
    }

    private void requestData() {
        // The response arrives in requestDiseaseAndGoalAPI.onSuccess or onError.
        HelperFactory.getInstance().getAPIHelper().putNewAPI(new requestDiseaseAndGoalAPI(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        UmengUtil.umengOnFragmentResume(this, "plusBasicInfoPage_ReturnVisit");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "plusBasicInfoPage_ReturnVisit");
    }

    private void onInitHeader(View view) {
        // Touching the header hides the soft keyboard through the default branch of onTouch.
        view.setOnTouchListener(this);
        lastDescribeDiseaseTitle = (TextView) view.findViewById(R.id.last_describe_disease_title_txt);
        describeDiseaseNameEdt = (EditText) view.findViewById(R.id.describe_disease_name_edt);
        describeDiseaseNameEdt.requestFocus();
        lastDescribeDiseaseTitle.setOnClickListener(this);
    }

    private void onInitFooter(View view) {

        otherPlusPurposeEdt = (EditText) view.findViewById(R.id.describe_disease_describe_edt);
        plusGroup4PurposeLayout = (LinearLayout) view.findViewById(R.id.plus_group4_purpose_layout);
        plusGroup4PurposeLayout.setVisibility(View.VISIBLE);
        plusGroup4PurposeLayout.setOnClickListener(this);
        mBookingPlusTerm = (TextView) plusGroup4PurposeLayout.findViewById(R.id.plus_service_terms_tv);
        mBookingPlusTerm.setOnClickListener(this);

        bookingServiceName = HelperFactory.getInstance().getGlobalHelper().getBookingServiceName();
        mBookingPlusTerm.setText(getString(R.string.booking_plus_terms, bookingServiceName));

    }

    private void initView() {
        mActivity = (OldPatientPlusPurposeActivity) getActivity();
        // The keyboard starts hidden, and when it opens the window is resized rather than panned.
        mActivity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        prePlusOrderList.setOnTouchListener(this);

        list_header_layout = (LinearLayout) LayoutInflater.from(mActivity).inflate(
                R.layout.pre_item_plus_purpose_header, prePlusOrderList, false);

        list_footer_layout = (LinearLayout) LayoutInflater.from(mActivity).inflate(
                R.layout.pre_item_plus_purpose_footer, prePlusOrderList, false);

        onInitHeader(list_header_layout);
        onInitFooter(list_footer_layout);
        otherPlusPurposeEdt = (EditText) list_footer_layout.findViewById(R.id.describe_disease_describe_edt);
        otherPlusPurposeEdt.setOnTouchListener(this);
        // The terms toggle starts selected. onClick flips it, and check refuses to submit while it
        // is off.
        plusGroup4PurposeLayout.setSelected(true);
        list = new ArrayList<>();
        // Header and footer are added before setAdapter, because older platform versions throw
        // when a header is added after an adapter is set.
        prePlusOrderList.addHeaderView(list_header_layout);
        prePlusOrderList.addFooterView(list_footer_layout);
        prePlusOrderList.setDividerHeight(0);
        adapter = new OrderListAdapter();
        prePlusOrderList.setAdapter(adapter);

    }

    private void getData() {
        // Reads the order that startPlusPurposeActivity stored under "orderEntity".
        plusOrderEntity = mActivity.getIntent().getParcelableExtra("orderEntity");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // resultCode -1 is Activity.RESULT_OK, and request code 1 matches the one passed to
        // ShortcutImportActivity from onClick. So only a returned disease pick is inserted.
        if (data != null && -1 == resultCode && 1 == requestCode) {
            insertText(describeDiseaseNameEdt, data, "diseaseNames");
        }
    }

    /**
     * Inserts the picked text at the cursor, adding a full-width comma before it unless a comma
     * already comes before the cursor. With text "flu", cursor 3 and value "cold", the result is
     * "flu，cold". At cursor 0 the value goes first with no separator. A cursor outside 1..length,
     * such as -1, appends the value to the end. A missing or empty value changes nothing.
     */
    private void insertText(EditText editText, Intent data, String intentKey) {
        if (!TextUtils.isEmpty(data.getStringExtra(intentKey))) {
            int index = editText.getSelectionStart();
            String str = editText.getText().toString();
            Editable edit = editText.getEditableText();
            editText.requestFocus();
            if (index == 0) {
                edit.insert(index, data.getStringExtra(intentKey));
            } else if (index > 0 && index <= str.length()) {
                if (str.charAt(index - 1) == ',' || str.charAt(index - 1) == '，') {
                    edit.insert(index, data.getStringExtra(intentKey));
                } else {
                    edit.insert(index, "，" + data.getStringExtra(intentKey));
                }
            } else {
                edit.append(data.getStringExtra(intentKey));
            }
            str = editText.getText().toString();
            // If the text now ends in a comma, that comma is dropped and the cursor moves to the
            // end.
            if (str.endsWith(",") || str.endsWith("，")) {
                editText.setText(edit.replace(str.length() - 1, str.length(), ""));
                editText.setSelection(editText.getText().length());
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        List<Object> args = new ArrayList<>();
        args.add(view);
        args.add(event);
        MobileDispatcher.monitorListener(args,
                "com/selvotec/prehospital/booking/submitprocess/pluspurpose/OldPatientPlusPurposeFragment", "onTouch",
                "onTouch(Landroid/view/View;Landroid/view/MotionEvent;)Z");
        switch (view.getId()) {
            case R.id.describe_disease_describe_edt:
                // Stops the list from taking over the gesture, so the multi-line footer box can
                // scroll its own text.
                view.getParent().requestDisallowInterceptTouchEvent(true);
                break;
            default:
                // Any other touched view, such as the list or the header, hides the keyboard.
                KeyboardUtils.hideSoftInput(mActivity);
                break;
        }
        return false;
    }

    /**
     * Validates in a fixed order, showing one alert and returning false at the first failure.
     * Disease and description are written into the order only when every check passes.
     */
    public boolean check() {
        String disease = describeDiseaseNameEdt.getText().toString().trim();

        if (TextUtils.isEmpty(disease)) {
            CustomToast.getDialog(getActivity()).showAlertMessage("请填写所患疾病");
            return false;
        }

        // Length is checked on the trimmed text before a trailing comma is removed. So "ab,"
        // (length 3) passes and is stored as "ab".
        if (disease.length() < 2 || disease.length() > 20) {
            CustomToast.getDialog(getActivity()).showAlertMessage("所患疾病字数限制2-20字符");
            return false;
        }

        // 目的
        isSelectedPurpose();
        // An empty goal list fails here, which keeps the list.get(list.size() - 1) calls below in
        // range.
        if (!isSelectedPurpose) {
            CustomToast.getDialog(getActivity()).showAlertMessage(getResources()
                    .getString(R.string.toast_plus_purpose));
            return false;
        }

        if (disease.endsWith("，") || disease.endsWith(",")) {
            disease = disease.substring(0, disease.length() - 1);
        }

        String description = otherPlusPurposeEdt.getText().toString().trim();

        // A description is required only when the last goal, the one tied to the free-text box, is
        // checked.
        if (TextUtils.isEmpty(description) && list.get(list.size() - 1).isSelected()) {
            CustomToast.getDialog(getActivity()).showAlertMessage("请描述就诊目的");
            return false;
        }

        // Because && binds tighter than ||, the 2-character minimum applies only when the last
        // goal is checked. A description over 50 characters fails whether or not that goal is
        // checked.
        if (list.get(list.size() - 1).isSelected() && description.length() < 2
                || description.length() > 50) {
            CustomToast.getDialog(getActivity()).showAlertMessage("就诊目的字数限制2-50字符");
            return false;
        }

        if (!plusGroup4PurposeLayout.isSelected()) {
            CustomToast.getDialog(getActivity()).showAlertMessage(getResources()
                    .getString(R.string.toast_changed_doctor, bookingServiceName));
            return false;
        }
        KeyboardUtils.hideSoftInput(mActivity);
        plusOrderEntity.setDisease(disease);
        plusOrderEntity.setDescription(description);
        return true;
    }

    /**
     * Sets isSelectedPurpose to true at the first checked goal and stops there. For an empty list
     * it stays false.
     */
    private void isSelectedPurpose() {
        isSelectedPurpose = false;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).isSelected()) {
                isSelectedPurpose = true;
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets prePlusOrderList back to null through the view injector when the view is destroyed.
        ButterKnife.reset(this);
    }

    @Override
    public void onClick(View v) {
        // Each click is reported to MobileDispatcher.monitorListener before it is dispatched by
        // view id.
        List<Object> args = new ArrayList<>();
        args.add(v);
        MobileDispatcher.monitorListener(args,
                "com/selvotec/prehospital/booking/submitprocess/pluspurpose/OldPatientPlusPurposeFragment", "onClick",
                "onClick(Landroid/view/View;)V");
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
            case R.id.last_describe_disease_title_txt:
                // Request code 1 is the value onActivityResult checks for when the picked disease
                // names come back.
                ShortcutImportActivity.startShortcutImportActivity(getActivity(), plusOrderEntity.getUserId(), plusOrderEntity.getPatientId(), 1);
                break;
        }
    }

    /**
     * Renders the goal list as one checkbox row per goal. The ListView supplies the header and
     * footer itself, so they are not counted in getCount.
     */
    private class OrderListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            String purposeName = list.get(position).getGoalDesc();

            LayoutInflater inflater = LayoutInflater.from(getContext());
            ViewHolder holder;
            // Rows are recycled, with a ViewHolder kept in the view tag to avoid repeated lookups.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.pre_item_plus_purpose, null);
                holder = new ViewHolder();
                holder.cb = (CheckBox) convertView.findViewById(R.id.pre_item_plus_purpose_select);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.cb.setText(purposeName);

            // The listener is set again on every bind, so a recycled checkbox acts on the goal at
            // its current position. A tap flips that goal's selected flag. For the last goal it
            // also shows or hides the footer purpose box and scrolls the list to that row.
            holder.cb.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<Object> args = new ArrayList<>();
                    args.add(v);
                    MobileDispatcher.monitorListener(args,
                            "com/selvotec/prehospital/booking/submitprocess/pluspurpose/OldPatientPlusPurposeFragment$OrderListAdapter$1",
                            "onClick", "onClick(Landroid/view/View;)V");
                    PlusPurposeEntity.ContentEntity.GoalListEntity goal = list
                            .get(position);
                    if (goal.isSelected()) {
                        goal.setIsSelected(false);
                        if (position == (list.size() - 1)) {
                            displayDesDiseaseEdt(View.GONE);
                            prePlusOrderList.setSelection(position);
                            describeDiseaseNameEdt.clearFocus();
                            KeyboardUtils.hideSoftInput(mActivity);
                        }
                    } else {
                        goal.setIsSelected(true);
                        if (position == (list.size() - 1)) {
                            displayDesDiseaseEdt(View.VISIBLE);
                            prePlusOrderList.setSelection(position);
                        }
                    }
                }
            });

            // The checked state is restored from the goal, because a recycled row may still show
            // another goal's state.
            holder.cb.setChecked(list.get(position).isSelected());
            return convertView;
        }

        /**
         * Focus is requested on the box even when it is being hidden.
         */
        private void displayDesDiseaseEdt(final int visivility) {
            otherPlusPurposeEdt.setVisibility(visivility);
            otherPlusPurposeEdt.requestFocus();
        }

    }

    class ViewHolder {
        CheckBox cb;
    }


    /**
     * Joins the keys of checked goals in list order, putting a comma after each key except the
     * last goal's. When the last goal is checked, it also copies the free-text box into the
     * order's other goal. With keys a, b and c, checking a and c gives "a,c", while checking a and
     * b gives "a,b,".
     */
    private void saveGoal() {
        final StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            PlusPurposeEntity.ContentEntity.GoalListEntity goalListEntity = list
                    .get(i);
            if (goalListEntity.isSelected()) {
                if (i == (list.size() - 1)) {
                    sb.append(goalListEntity.getGoalKey());
                    plusOrderEntity.setOtherGoal(otherPlusPurposeEdt.getText().toString().trim());
                } else {
                    sb.append(goalListEntity.getGoalKey()).append(",");
                }
            }
        }
        plusOrderEntity.setBookingGoal(sb.toString());
    }

    /**
     * Runs check, then saveGoal, then sends the order. updateOrder is built before the request so
     * that the response callbacks can close its progress dialog or show failure.
     */
    public void submit() {
        if (check()) {
            saveGoal();
            isSelectedPurpose = false;
            updateOrder = new UpdateOrder(this, plusOrderEntity);
            updateOrder.setmProgressDialog(new ProgressDialog());
            updateOrder.submit(new SubmitOrderRequest(this));
        }
    }

    /**
     * Posts PatientListEvent on the default EventBus so subscribers can refresh, then finishes the
     * host activity. toNextPage still starts the next activity from mActivity after this.
     */
    private void closeActivity() {
        // 刷新列表数据
        EventBus.getDefault().post(new PatientListEvent());
        mActivity.finish();
    }

    private void toNextPage(SubmitPlusOrderEntity submitPlusOrderEntity) {
        String orderId = submitPlusOrderEntity.getContent().getOrderId();
        String doctorId = plusOrderEntity.getDoctorId();
        String doctorName = plusOrderEntity.getDoctorName();
        // A response whose net has a non-blank netId opens the add-consult page with that net's id
        // and address. Otherwise the commit-success page opens with an empty last argument.
        if (submitPlusOrderEntity.getContent().getNet() != null && !StringUtils.isBlank(submitPlusOrderEntity.getContent().getNet().netId)) {
            PlusOrderAddConsultActivity.startActivity(mActivity, orderId, doctorId, doctorName, submitPlusOrderEntity.getContent().getHasTelProduct(),
                    submitPlusOrderEntity.getContent().getSpaceId(), submitPlusOrderEntity.getContent().getNet().netId,
                    submitPlusOrderEntity.getContent().getNet().address);
        } else {
            PlusOrderCommitSuccessActity.startPlusOrderCommitSuccessActity(mActivity,
                    orderId, doctorId, doctorName, submitPlusOrderEntity.getContent().getHasTelProduct(),
                    submitPlusOrderEntity.getContent().getSpaceId(), "");
        }
    }

    /**
     * Loads the patient's last disease and the goal list. As a static nested class it reaches the
     * fragment only through the reference passed to its constructor and callbacks.
     */
    private static class requestDiseaseAndGoalAPI extends AbsAPIRequestNew<OldPatientPlusPurposeFragment, PlusPurposeEntity> {

        public requestDiseaseAndGoalAPI(OldPatientPlusPurposeFragment reference) {
            super(reference);
            // Reads ids from plusOrderEntity, so getData must already have run.
            putParams("patientId", reference.plusOrderEntity.getPatientId());
            putParams("doctorId", reference.plusOrderEntity.getDoctorId());
            putParams("userId", reference.plusOrderEntity.getUserId());
        }

        @Override
        public Class<PlusPurposeEntity> getClazz() {
            return PlusPurposeEntity.class;
        }

        @Override
        public String getApi() {
            return "booking_getTreatedDiseaseAndGoal";
        }

        @Override
        public void onSuccess(OldPatientPlusPurposeFragment reference, PlusPurposeEntity responseEntity) {
            // Ignores the response when the fragment or its activity is gone or finishing.
            if (reference == null || reference.mActivity == null || reference.mActivity.isFinishing()) {
                return;
            }
            // A response with no content shows the empty state; otherwise the goals and last
            // disease fill the form.
            if (responseEntity.getContent() == null) {
                reference.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            } else {
                reference.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                reference.updateData(responseEntity.getContent());
            }
        }

        @Override
        public void onError(OldPatientPlusPurposeFragment reference, int errorCode, String errorMsg) {
            // Shows the error state and passes the code and message to defaultErrorHandle.
            reference.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            reference.defaultErrorHandle(errorCode, errorMsg);
        }
    }

    /**
     * Appends goals rather than replacing them, so each successful response adds to the list. The
     * last disease goes into the header with the cursor at its end. The shortcut-import title is
     * shown only when hasOldDisease is the string "1".
     */
    private void updateData(PlusPurposeEntity.ContentEntity content) {
        list.addAll(content.getGoalList());
        adapter.notifyDataSetChanged();
        describeDiseaseNameEdt.setText(content.getLastDisease());
        describeDiseaseNameEdt.setSelection(describeDiseaseNameEdt.getText().length());
        describeDiseaseNameEdt.requestFocus();
        if ("1".equals(content.getHasOldDisease())) {
            lastDescribeDiseaseTitle.setVisibility(View.VISIBLE);
        } else {
            lastDescribeDiseaseTitle.setVisibility(View.GONE);
        }
    }

    private class SubmitOrderRequest extends AbsAPIRequestNew<OldPatientPlusPurposeFragment, SubmitPlusOrderEntity> {

        public SubmitOrderRequest(OldPatientPlusPurposeFragment reference) {
            super(reference);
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
        public void onSuccess(OldPatientPlusPurposeFragment reference, SubmitPlusOrderEntity entity) {
            if (reference == null || reference.mActivity == null || reference.mActivity.isFinishing()) {
                return;
            }

            // The progress dialog closes first. With content, the status becomes success, the
            // screen closes and the next page opens; without content, only the empty state is
            // shown.
            reference.updateOrder.dismiss();
            if (entity != null && entity.getContent() != null) {
                reference.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                reference.closeActivity();
                reference.toNextPage(entity);
            } else {
                reference.setFragmentStatus(FRAGMENT_STATUS_EMPTY);
            }
        }

        @Override
        public void onError(OldPatientPlusPurposeFragment reference, int errorCode, String errorMsg) {
            // On error the screen stays open and updateOrder shows the upload failure, without
            // changing the fragment status.
            reference.updateOrder.showUploadFail();
        }
    }
}
