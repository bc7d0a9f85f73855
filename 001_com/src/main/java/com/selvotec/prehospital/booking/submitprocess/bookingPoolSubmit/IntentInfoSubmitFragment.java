/*
 * Collects a booking-pool order's visit intention (date window, area, hospital, special-clinic
 * choice and purpose) and submits it. init binds views, then initData reads the order entity,
 * hospital name and hospital id from the host activity's intent and queues two requests. The area
 * reply carries the server's current time, which fixes the selectable date range and builds the
 * begin-date picker; the purpose reply fills mPurposeList and marks the fragment loaded. myClick
 * sends each tap to a picker, a selection screen whose answer returns through onActivityResult, a
 * toggle, or submit. submit validates with checked, copies the form into mPlusPoolOrderEntity and
 * sends it through UpdateOrder, whose SubmitPoolOrderRequest reply opens the success screen.
 */
package com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.common.utils.KeyboardUtils;
import com.selvotec.prehospital.base.activity.AbsPreBaseFragment;
import com.selvotec.android.a_patient.view.BaseDialog;
import com.selvotec.prehospital.booking.components.ProgressDialog;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.CloseBookingPoolProcessEvent;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.DefaultAreaInfo;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.GoalListInfo;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.PlusPoolOrderEntity;
import com.selvotec.prehospital.booking.submitprocess.bookingPoolSubmit.bookingPoolEnity.PlusPoolSubmitInfo;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.PlusServiceTermsActivity;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CommonUtils;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.UpdateOrder;

import de.greenrobot.event.EventBus;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 蓄客池订单意向信息提交的Fragment
 */
public class IntentInfoSubmitFragment extends AbsPreBaseFragment {

    /**
     * Converts the server's nowtime, given in seconds, to milliseconds.
     */
    private static final long MILLS = 1000L;
    /**
     * 24 × 60 × 60 × 1000 milliseconds, used to add whole days to the server time.
     */
    private static final long ONE_DAY_IN_MILLIS = 86400000L;
    @InjectView(R.id.intention_begin_time)
    TextView intention_begin_time;
    @InjectView(R.id.intention_end_time)
    TextView intention_end_time;
    @InjectView(R.id.tv_selected_intention_area)
    TextView tv_selected_intention_area;
    @InjectView(R.id.tv_selected_intention_hospital)
    TextView tv_selected_intention_hospital;
    @InjectView(R.id.tv_booking_pool_accepted)
    TextView tv_booking_pool_accepted;
    @InjectView(R.id.tv_booking_pool_not_accepted)
    TextView tv_booking_pool_not_accepted;
    @InjectView(R.id.tv_selected_intention_purpose)
    TextView tv_selected_intention_purpose;
    @InjectView(R.id.llayout_booking_pool_agreement)
    LinearLayout llayout_booking_pool_agreement;
    @InjectView(R.id.booking_pool_submit_button)
    Button booking_pool_submit_button;
    /**
     * Pattern "yyyy.MM.dd", created in initData. It formats every displayed date and parses the
     * end date back in getTimeByStr.
     */
    private SimpleDateFormat mDateFormat;
    /**
     * Earliest selectable date in milliseconds. It is first set from the server time. Confirming a
     * begin date then moves it to that date, so the end picker cannot go earlier than the chosen
     * begin date.
     */
    private long minDateTime;
    /**
     * Latest selectable date in milliseconds. It is set only in initDatePicker and bounds both
     * pickers.
     */
    private long maxDateTime;
    /**
     * End date currently chosen, in milliseconds. It starts at maxDateTime and is raised to the
     * begin date whenever a later begin date is confirmed.
     */
    private long toDateTime;
    /**
     * mProvince and mCity are written only by setAreaText. They seed the district screen and are
     * saved into the order.
     */
    private String mProvince;
    private String mCity;
    private static final int DESIRED_AREA_CODE = 257;//期望门诊地区页面
    private static final int DESIRED_HOSPITAL_CODE = 258;//期望门诊医院页面
    /**
     * maxDateStr is maxDateTime already formatted. It is reused in the titles of both date
     * pickers.
     */
    private String maxDateStr;//最大日期字符串
    private DatePickerDialog beginDatePickerDialog;
    /**
     * Holds YES or NO. initView starts it at NO, and the two special-clinic rows switch it.
     */
    private String isSpecialClinic;
    private static final String YES = "yes";
    private static final String NO = "no";
    private List<GoalListInfo.Content.GoalListEntity> mPurposeList;
    private BaseDialog mPurposeDialog;
    /**
     * Key of the purpose picked in the purpose dialog. It stays null until an item is tapped and
     * is saved as the booking goal.
     */
    private String mGoalKey;
    /**
     * Read from the intent extra "plusPoolOrderEntity". saveData fills it in before it is
     * submitted.
     */
    private PlusPoolOrderEntity mPlusPoolOrderEntity;
    /**
     * Kept in a field because SubmitPoolOrderRequest's callbacks reach back for it to dismiss
     * progress or show the failure.
     */
    private UpdateOrder updateOrder;

    @Override
    public void setFragmentType(int type) {

    }

    /**
     * Views must be injected before initData runs, because initData may write the hospital name
     * into an injected TextView. initView then sets the default selections.
     */
    @Override
    protected void init(Bundle savedInstanceState, View view) {
        ButterKnife.inject(this, view);
        KeyboardUtils.hideSoftInput(getActivity());
        initData();
        initView();
    }

    private void initData() {
        // Without an intent nothing is requested, so the date pickers and the purpose list never
        // load.
        if (getActivity().getIntent() != null) {
            mPlusPoolOrderEntity = getActivity().getIntent().getParcelableExtra("plusPoolOrderEntity");
            // A hospital passed in by the previous screen is shown as the preselected hospital.
            if (getActivity().getIntent().getStringExtra("hospitalName") != null) {
                tv_selected_intention_hospital.setText(getActivity().getIntent().getStringExtra("hospitalName"));
            }
            String hospitalId = getActivity().getIntent().getStringExtra("hospitalId");
            // The area request is the only path to initDatePicker. Without a hospital id, the
            // begin-time row stays inert and the end-time row has no text to open with.
            if (!TextUtils.isEmpty(hospitalId)) {
                GetAreaByHospitalIdRequest request = new GetAreaByHospitalIdRequest(IntentInfoSubmitFragment.this, hospitalId);
                HelperFactory.getInstance().getAPIHelper().putNewAPI(request);
            }
            initPurposeList();
            mDateFormat = new SimpleDateFormat("yyyy.MM.dd");
        }
    }

    //获取就诊目的列表
    private void initPurposeList() {
        // The reply is handled in GetPurposeListRequest.onSuccess, which is the only place that
        // sets the fragment status to success.
        GetPurposeListRequest getPurposeListRequest = new GetPurposeListRequest(IntentInfoSubmitFragment.this);
        HelperFactory.getInstance().getAPIHelper().putNewAPI(getPurposeListRequest);
    }

    //默认选中不接受特需门诊，并默认同意条款
    private void initView() {
        // These defaults match isSpecialClinic = NO set below: not-accepted is highlighted and the
        // agreement is ticked.
        tv_booking_pool_not_accepted.setSelected(true);
        llayout_booking_pool_agreement.setSelected(true);
        isSpecialClinic = NO;
    }

    /**
     * Shows the loading state and sends both requests again. Only their replies move the status
     * out of loading.
     */
    @Override
    protected void onRefresh() {
        setFragmentStatus(FRAGMENT_STATUS_LOADING);
        initData();
    }

    //初始化datepicker
    @TargetApi(11)
    private void initDatePicker(String nowtime) {
        if (!TextUtils.isEmpty(nowtime)) {
            Long defaultServerTime = Long.valueOf(nowtime);

            final Calendar defaultEndDate = Calendar.getInstance();
            defaultEndDate.setTimeInMillis(defaultServerTime * MILLS);
            // Before 13:00 server time the window runs from 2 to 15 days ahead, otherwise from 3
            // to 16. For example, 10:30 on day D gives D+2 10:30 to D+15 10:30, while 14:00 gives
            // D+3 to D+16. The time of day is kept.
            if (defaultEndDate.get(Calendar.HOUR_OF_DAY) < 13) {//13点前，可选两天后至十五天后；13点后，可选三天后至十六天后
                minDateTime = defaultEndDate.getTimeInMillis() + ONE_DAY_IN_MILLIS * 2;
                maxDateTime = defaultEndDate.getTimeInMillis() + ONE_DAY_IN_MILLIS * 15;
            } else {
                minDateTime = defaultEndDate.getTimeInMillis() + ONE_DAY_IN_MILLIS * 3;
                maxDateTime = defaultEndDate.getTimeInMillis() + ONE_DAY_IN_MILLIS * 16;
            }

            // The date-set callback is null; the chosen date is read in the positive-button
            // handler instead. The picker opens on the server's day, and setMinDate below moves it
            // up to the minimum.
            beginDatePickerDialog = new DatePickerDialog(
                    getActivity(),
                    DatePickerDialog.THEME_HOLO_LIGHT,
                    null,
                    defaultEndDate.get(Calendar.YEAR),
                    defaultEndDate.get(Calendar.MONTH),
                    defaultEndDate.get(Calendar.DAY_OF_MONTH)
            );
            beginDatePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (beginDatePickerDialog == null || beginDatePickerDialog.getDatePicker() == null) {
                        return;
                    }
                    DatePicker dp = beginDatePickerDialog.getDatePicker();
                    Calendar calendar = Calendar.getInstance();
                    // The hour and minute of the picked day are zeroed. That value becomes the new
                    // minDateTime for the end picker. If the current end date is earlier, it is
                    // pulled up too: with end on day 5 and begin confirmed on day 7, both show day
                    // 7.
                    calendar.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), 0, 0);
                    String timeStr = mDateFormat.format(new Date(calendar.getTimeInMillis()));
                    intention_begin_time.setText(timeStr);
                    minDateTime = calendar.getTimeInMillis();
                    if (toDateTime < calendar.getTimeInMillis()) {
                        toDateTime = calendar.getTimeInMillis();
                        intention_end_time.setText(timeStr);
                    }
                }
            });
            beginDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (beginDatePickerDialog != null && beginDatePickerDialog.isShowing()) {
                        beginDatePickerDialog.dismiss();
                    }
                }
            });
            // Before anything is picked, the begin field shows the earliest allowed day and the
            // end field the latest, and toDateTime matches the latter.
            String timeStart = mDateFormat.format(new Date(minDateTime));
            maxDateStr = mDateFormat.format(new Date(maxDateTime));
            intention_begin_time.setText(timeStart);
            intention_end_time.setText(maxDateStr);
            // Setting the picker's minimum and maximum dates needs API 11, hence the
            // @TargetApi(11) annotation on this method.
            beginDatePickerDialog.getDatePicker().setMinDate(minDateTime);
            beginDatePickerDialog.getDatePicker().setMaxDate(maxDateTime);
            beginDatePickerDialog.setCanceledOnTouchOutside(true);
            toDateTime = maxDateTime;
            View beginDateTitleView = getActivity().getLayoutInflater().inflate(R.layout.pre_intentinfo_datepicker_title, null);
            TextView beginDateTitle = (TextView) beginDateTitleView.findViewById(R.id.tv_intentinfo_datepicker_title_date);
            // The title spells out the allowed range, for example "可选日期 " followed by the start,
            // "至", and the end.
            String beginTitleText = "可选日期 " + timeStart + "至" + maxDateStr;
            beginDateTitle.setText(beginTitleText);
            beginDatePickerDialog.setCustomTitle(beginDateTitleView);
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_booking_pool_intent_info;
    }

    /**
     * Cancelled or empty results are ignored. The area screen returns "province" and "city". The
     * hospital screen returns "hospitalName" and can also reset the area through "provinceName"
     * and "areaName", but only when both are non-empty.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data == null) return;
        if (Activity.RESULT_OK != resultCode) return;
        switch (requestCode) {
            case DESIRED_AREA_CODE:
                setAreaText(data.getStringExtra("province"), data.getStringExtra("city"));
                break;
            case DESIRED_HOSPITAL_CODE:
                //已选择医院的时候
                if (!TextUtils.isEmpty(data.getStringExtra("hospitalName"))) {
                    tv_selected_intention_hospital.setText(data.getStringExtra("hospitalName"));
                }

                if (!TextUtils.isEmpty(data.getStringExtra("provinceName")) && !TextUtils.isEmpty(data.getStringExtra("areaName"))) {
                    setAreaText(data.getStringExtra("provinceName"), data.getStringExtra("areaName"));
                }
                break;
        }
    }

    /**
     * A null province or city leaves everything unchanged. Otherwise both are stored. The label
     * collapses to the province when the city equals it or is "全部"; province A with city B shows
     * "A B".
     */
    private void setAreaText(String province, String city) {
        if (province == null || city == null) return;
        mProvince = province;
        mCity = city;
        String area;
        if (province.equals(city) || "全部".equals(city)) {
            area = province;
        } else {
            area = province + " " + city;
        }
        tv_selected_intention_area.setText(area);
    }

    /**
     * One handler serves every clickable id bound in the injector and chooses the action by view
     * id.
     */
    @OnClick({R.id.rl_intention_purpose, R.id.rl_booking_pool_not_accepted, R.id.rl_booking_pool_accepted, R.id.rl_intention_hospital,
            R.id.rl_intention_area, R.id.rl_intention_end_time, R.id.rl_intention_begin_time, R.id.tv_plus_service_terms, R.id.booking_pool_submit_button, R.id.llayout_booking_pool_agreement})
    public void myClick(View view) {
        switch (view.getId()) {
            case R.id.rl_intention_begin_time://意向就诊日期
                // This is null until the area reply has built the picker, so earlier taps do
                // nothing.
                if (beginDatePickerDialog != null) {
                    beginDatePickerDialog.show();
                }
                break;
            case R.id.rl_intention_end_time://意向就诊过期日期
                if (!TextUtils.isEmpty(intention_end_time.getText())) {
                    // A new end picker is built on each tap, opened on the displayed end date. If
                    // that text cannot be parsed, getTimeByStr falls back to maxDateTime.
                    getNewEndDatePickerDialog(getTimeByStr(intention_end_time.getText().toString())).show();
                }
                break;
            case R.id.rl_intention_area://意向就诊地区
                SelectDistrictActivity.startSelecDistrictActivityForResult(getActivity(), mProvince, mCity, DESIRED_AREA_CODE);
                break;
            case R.id.rl_intention_hospital://意向就诊医院
                // The current hospital name, or an empty string, is passed to the search screen.
                // The choice comes back as DESIRED_HOSPITAL_CODE.
                String selectedHospitalName = (tv_selected_intention_hospital.getText() == null) ? "" : tv_selected_intention_hospital.getText().toString();
                SearchHospitalActivity.startActivity(getActivity(), selectedHospitalName, DESIRED_HOSPITAL_CODE);
                break;
            case R.id.rl_booking_pool_accepted://接受特需门诊
                // setSelectStatus keeps exactly one of the two options highlighted, and the flag
                // records which one.
                setSelectStatus(tv_booking_pool_accepted, tv_booking_pool_not_accepted);
                isSpecialClinic = YES;
                break;
            case R.id.rl_booking_pool_not_accepted://不接受特需门诊
                setSelectStatus(tv_booking_pool_not_accepted, tv_booking_pool_accepted);
                isSpecialClinic = NO;
                break;
            case R.id.rl_intention_purpose://就诊目的
                // The dialog opens only after the purpose list has arrived and when it is not
                // already showing.
                if ((mPurposeDialog == null || !mPurposeDialog.isShowing())
                        && mPurposeList != null) {
                    showPurposeDialog();
                }
                break;
            case R.id.tv_plus_service_terms://增值服务条款
                PlusServiceTermsActivity.startLivePlusServiceTermsActivity(getActivity());
                break;
            case R.id.booking_pool_submit_button://提交订单信息
                // The analytics event is logged on every tap. isFastDoubleClick then drops quick
                // repeats so that only one submit runs.
                UmengUtil.umengClick(getActivity(), "Pool_plusVisitintentionPage_Submit");
                if (!CommonUtils.isFastDoubleClick()) {
                    submit();
                }
                break;
            case R.id.llayout_booking_pool_agreement://同意条款对应的线性布局
                // Ticking and unticking the agreement also enables and disables the submit button,
                // so an unticked agreement blocks submission.
                if (llayout_booking_pool_agreement.isSelected()) {//已同意时取消同意，禁用提交
                    llayout_booking_pool_agreement.setSelected(false);
                    booking_pool_submit_button.setEnabled(false);
                } else {//未同意时同意，启用提交
                    llayout_booking_pool_agreement.setSelected(true);
                    booking_pool_submit_button.setEnabled(true);
                }
                break;
        }
    }

    //初始化结束时间的datepicker
    @TargetApi(11)
    private DatePickerDialog getNewEndDatePickerDialog(long time) {
        //结束时间选择日期框的标题view
        View endDateTitleView = getActivity().getLayoutInflater().inflate(R.layout.pre_intentinfo_datepicker_title, null);
        TextView endDateTitle = (TextView) endDateTitleView.findViewById(R.id.tv_intentinfo_datepicker_title_date);
        // The lower bound shown is the current begin text, which may have changed since
        // initDatePicker ran.
        String endTitleText = "可选日期 " + intention_begin_time.getText() + " 至 " + maxDateStr;
        endDateTitle.setText(endTitleText);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        final DatePickerDialog endDatePickerDialog = new DatePickerDialog(
                getActivity(),
                DatePickerDialog.THEME_HOLO_LIGHT,
                null,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        endDatePickerDialog.setButton(DialogInterface.BUTTON_POSITIVE, "确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (endDatePickerDialog == null || endDatePickerDialog.getDatePicker() == null) {
                    return;
                }
                DatePicker dp = endDatePickerDialog.getDatePicker();
                Calendar calendar = Calendar.getInstance();
                // toDateTime becomes the picked day, and the field shows it formatted with
                // mDateFormat.
                calendar.set(dp.getYear(), dp.getMonth(), dp.getDayOfMonth());
                toDateTime = calendar.getTimeInMillis();
                //更新显示的过期日期
                intention_end_time.setText(mDateFormat.format(toDateTime));
            }
        });

        endDatePickerDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (endDatePickerDialog != null && endDatePickerDialog.isShowing()) {
                    endDatePickerDialog.dismiss();
                }
            }
        });

        // minDateTime follows the last confirmed begin date, so the end date cannot be set before
        // it. The upper bound stays at maxDateTime.
        endDatePickerDialog.getDatePicker().setMinDate(minDateTime);
        endDatePickerDialog.getDatePicker().setMaxDate(maxDateTime);
        endDatePickerDialog.setCustomTitle(endDateTitleView);
        endDatePickerDialog.setCanceledOnTouchOutside(true);
        return endDatePickerDialog;
    }

    /**
     * Does nothing if the tapped option is already selected. Otherwise it selects that option and
     * clears the other.
     */
    private void setSelectStatus(TextView clickId, TextView cancelId) {
        if (clickId.isSelected()) {
            return;
        }
        clickId.setSelected(true);
        if (cancelId.isSelected()) {
            cancelId.setSelected(false);
        }
    }

    /**
     * Runs only if checked() passes. saveData must run first so the entity holds the form values
     * before UpdateOrder receives it and sends SubmitPoolOrderRequest.
     */
    private void submit() {
        if (checked()) {
            saveData();
            updateOrder = new UpdateOrder(this, mPlusPoolOrderEntity);
            updateOrder.setmProgressDialog(new ProgressDialog());
            updateOrder.submit(new SubmitPoolOrderRequest(this));
        }
    }

    private void saveData() {
        // The dot is escaped because a bare "." in the regex matches every character. With the
        // escape, "yyyy.MM.dd" becomes "yyyy-MM-dd".
        mPlusPoolOrderEntity.setHopeStartDate(intention_begin_time.getText().toString().replaceAll("\\.", "-"));
        mPlusPoolOrderEntity.setHopeEndDate(intention_end_time.getText().toString().replaceAll("\\.", "-"));
        mPlusPoolOrderEntity.setHopeProvince(mProvince);
        mPlusPoolOrderEntity.setHopeArea(mCity);
        mPlusPoolOrderEntity.setHopeHospital(tv_selected_intention_hospital.getText().toString());
        mPlusPoolOrderEntity.setIsSpecialClinic(isSpecialClinic);
        mPlusPoolOrderEntity.setBookingGoal(mGoalKey);
    }

    /**
     * Area, hospital and purpose are checked first, after trimming. The dates are checked only
     * once those three pass, so each tap shows at most one alert.
     */
    private boolean checked() {
        boolean result;
        String errorMsg = getString(R.string.booking_pool_second_toast_title);
        if (!TextUtils.isEmpty(tv_selected_intention_area.getText().toString().trim())
                && !TextUtils.isEmpty(tv_selected_intention_hospital.getText().toString().trim())
                && !TextUtils.isEmpty(tv_selected_intention_purpose.getText().toString().trim())) {
            if (!TextUtils.isEmpty(intention_begin_time.getText().toString())
                    && !TextUtils.isEmpty(intention_end_time.getText().toString())){
                result = true;
            }else {
                errorMsg += "就诊时间";
                CustomToast.getDialog(getActivity()).showAlertMessage(errorMsg);
                result = false;
            }
        } else {
            // Missing field names are appended to the prefix with "、" after each. A trailing "、"
            // is removed: if only the hospital is missing, "prefix + hospital + 、" becomes "prefix
            // + hospital".
            if (TextUtils.isEmpty(tv_selected_intention_area.getText().toString().trim())) {
                errorMsg += getString(R.string.booking_pool_hope_area_title) + "、";
            }
            if (TextUtils.isEmpty(tv_selected_intention_hospital.getText().toString().trim())) {
                errorMsg += getString(R.string.booking_pool_hope_hospital_title) + "、";
            }
            if (TextUtils.isEmpty(tv_selected_intention_purpose.getText().toString().trim())) {
                errorMsg += getString(R.string.booking_pool_purpose_title);
            }
            if (errorMsg.endsWith("、")) {
                errorMsg = errorMsg.substring(0, errorMsg.length() - 1);
            }
            CustomToast.getDialog(getActivity()).showAlertMessage(errorMsg);
            result = false;
        }
        return result;
    }

    /**
     * The dialog is built once and reused. Each row is measured with measure(0, 0), an unspecified
     * size, and the dividers between rows are added. For example, 4 rows of 48px with 1px dividers
     * give 4×48+3 = 195px, so the bottom window fits the list.
     */
    private void showPurposeDialog() {
        if (mPurposeDialog == null) {
            //实例化底部dialog
            mPurposeDialog = new BaseDialog(getActivity(), R.style.dialog_down);
            View contentView = View.inflate(getActivity(), R.layout.booking_pool_purpose_lv, null);

            ListView diseaseTimeLv = (ListView) contentView.findViewById(R.id.lv_booking_pool_purpose);
            initPurposeListView(diseaseTimeLv);
            //将布局设置给Dialog
            mPurposeDialog.setContentView(contentView);
            BaseAdapter baseAdapter = (BaseAdapter) diseaseTimeLv.getAdapter();
            int totalHeight = 0;
            for (int i = 0; i < diseaseTimeLv.getCount(); i++) {
                View listItem = baseAdapter.getView(i, null, diseaseTimeLv);
                listItem.measure(0, 0);  //计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
            }
            int divideHeight = diseaseTimeLv.getDividerHeight() * (baseAdapter.getCount() - 1);
            totalHeight += divideHeight;
            Window dialogWindow = mPurposeDialog.getWindow();
            dialogWindow.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.height = totalHeight;
            dialogWindow.setAttributes(lp);
        }
        mPurposeDialog.showAllFill();
    }

    /**
     * The adapter reads mPurposeList directly, so its size and order define the rows. getItem and
     * getItemId are unused by the click handler, which goes by position.
     */
    private void initPurposeListView(ListView listView) {
        BaseAdapter mPurposeAdapter = new BaseAdapter() {

            @Override
            public int getCount() {
                return mPurposeList.size();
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
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(getActivity(), R.layout.pre_item_booking_pool_purpose, null);
                }
                TextView tvDiseaseTime = (TextView) convertView.findViewById(R.id.pre_search_name);
                tvDiseaseTime.setText(mPurposeList.get(position).getGoalDesc());
                return convertView;
            }
        };
        listView.setAdapter(mPurposeAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click arguments are packed into a list and passed to
                // MobileDispatcher.monitorListener, with class and method descriptors, before the
                // selection is handled.
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list,
                        "com/selvotec/prehospital/booking/submitprocess/bookingPoolSubmit/IntentInfoSubmitFragment$6",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Shows the chosen description, keeps its key for saveData, and closes the dialog.
                tv_selected_intention_purpose.setText(mPurposeList.get(position).getGoalDesc());
                mGoalKey = mPurposeList.get(position).getGoalKey();
                mPurposeDialog.dismiss();
            }
        });
    }

    /**
     * Parses a "yyyy.MM.dd" string into milliseconds at the start of that day. Unparseable text
     * returns maxDateTime.
     */
    public long getTimeByStr(String timeStr) {
        long timeMillis = maxDateTime;
        try {
            Date d = mDateFormat.parse(timeStr);
            timeMillis = d.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timeMillis;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the pause call below under the same page key "Pool_plusVisitintentionPage".
        UmengUtil.umengOnFragmentResume(this, "Pool_plusVisitintentionPage");
    }

    @Override
    public void onPause() {
        super.onPause();
        UmengUtil.umengOnFragmentPause(this, "Pool_plusVisitintentionPage");
    }

    /**
     * Sends hospitalId to "booking_getAreaInfoByHospitalId". The reply provides the server time
     * that sets the date window and, optionally, the hospital's area.
     */
    public static class GetAreaByHospitalIdRequest extends AbsAPIRequestNew<IntentInfoSubmitFragment, DefaultAreaInfo> {
        public GetAreaByHospitalIdRequest(IntentInfoSubmitFragment reference, String hospitalId) {
            super(reference);
            putParams("hospitalId", hospitalId);
        }

        @Override
        public Class<DefaultAreaInfo> getClazz() {
            return DefaultAreaInfo.class;
        }

        @Override
        public String getApi() {
            return "booking_getAreaInfoByHospitalId";
        }

        @Override
        public void onSuccess(IntentInfoSubmitFragment ref, DefaultAreaInfo data) {
            // Without nowtime the date range cannot be built, so the fragment shows its error
            // state.
            if (data == null || data.content == null || data.content.nowtime == null) {
                ref.setFragmentStatus(FRAGMENT_STATUS_ERROR);
                return;
            }
            ref.initDatePicker(data.content.nowtime);
            // The area is filled in only when both the province and the city are present.
            if (data.content.province != null && data.content.city != null) {
                ref.setAreaText(data.content.province, data.content.city);
            }
        }

        @Override
        public void onError(IntentInfoSubmitFragment ref, int code, String msg) {
            ref.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            CustomToast.getDialog(ref.getActivity()).showAlertMessage(msg);
        }
    }

    /**
     * Loads the purpose list from "booking_getTreatedDiseaseAndGoalNew". Replies arriving after
     * the activity has gone or is finishing are dropped.
     */
    public static class GetPurposeListRequest extends AbsAPIRequestNew<IntentInfoSubmitFragment, GoalListInfo> {
        public GetPurposeListRequest(IntentInfoSubmitFragment ref) {
            super(ref);
        }

        @Override
        public Class<GoalListInfo> getClazz() {
            return GoalListInfo.class;
        }

        @Override
        public String getApi() {
            return "booking_getTreatedDiseaseAndGoalNew";
        }

        @Override
        public void onSuccess(IntentInfoSubmitFragment ref, GoalListInfo result) {
            if (ref == null || ref.getActivity() == null || ref.getActivity().isFinishing()) return;
            if (result == null || result.content == null) {
                ref.setFragmentStatus(FRAGMENT_STATUS_ERROR);
                return;
            }
            // The list is stored as returned. If it is null, the purpose row stays inert because
            // myClick checks mPurposeList.
            ref.mPurposeList = result.content.getGoalList();
            ref.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        }

        @Override
        public void onError(IntentInfoSubmitFragment ref, int code, String msg) {
            ref.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            CustomToast.getDialog(ref.getActivity()).showAlertMessage(msg);
        }
    }

    /**
     * Submits the filled order to "booking_submitBookingPoolIntention". A reply without an orderId
     * counts as failure.
     */
    private static class SubmitPoolOrderRequest extends AbsAPIRequestNew<IntentInfoSubmitFragment, PlusPoolSubmitInfo> {
        public SubmitPoolOrderRequest(IntentInfoSubmitFragment intentInfoSubmitFragment) {
            super(intentInfoSubmitFragment);
        }

        @Override
        public Class<PlusPoolSubmitInfo> getClazz() {
            return PlusPoolSubmitInfo.class;
        }

        @Override
        public String getApi() {
            return "booking_submitBookingPoolIntention";
        }

        @Override
        public void onSuccess(IntentInfoSubmitFragment patient, PlusPoolSubmitInfo result) {
            if (patient == null || patient.getActivity() == null || patient.getActivity().isFinishing()) return;
            patient.updateOrder.dismiss();
            if (result == null || result.content == null || TextUtils.isEmpty(result.content.orderId)) {
                patient.setFragmentStatus(FRAGMENT_STATUS_ERROR);
            } else {
                patient.setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
                // The close event is posted before the success screen starts and this activity
                // finishes. The orderId and hasTelProduct are passed on to the success screen.
                EventBus.getDefault().post(new CloseBookingPoolProcessEvent());
                BookingPoolSuccessActivity.startBookingPoolSuccessActivity(patient.getActivity(), result.content.orderId, result.content.hasTelProduct);
                patient.getActivity().finish();
            }
        }

        @Override
        public void onError(IntentInfoSubmitFragment patient, int code, String msg) {

            // On failure, updateOrder shows its upload-failure view. The fragment status is left
            // unchanged.
            patient.updateOrder.showUploadFail();
        }
    }

}
