/*
 * Shows a form for creating a patient and sends it to the server. init binds the views, loads the
 * province names and creates the patientInfo record. Every tap on the title buttons and form
 * fields goes through onClick, which opens a date dialog or drop-down pickers that write their
 * choice back into the text views. Submitting runs checkInput, disables the confirm button and
 * queues a PatientAddAPI built from getPostMap; its callbacks either hand the new id to
 * setBackResult, which posts it on the event bus, or restore the button. The chosen birthday lives
 * in mCalendar, which the date dialog and the request parameters share.
 */
package com.selvotec.android.posttreatment.mymedicinesbox;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.PullDownPop;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.consts.Consts;
import com.selvotec.android.entity.User;
import com.selvotec.android.posttreatment.recordinglog.RecordingMainFragmentActivity;
import com.selvotec.android.posttreatment.usedrug.diary.DrugDiaryEntity;
import com.selvotec.android.utils.ToastUtil;

import de.greenrobot.event.EventBus;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建患者
 */
public class AddPatientFragment extends AbsBaseFragment implements DatePickerDialog.OnDateSetListener {

    @InjectView(R.id.tv_title)//标题
    TextView tvTitle;
    @InjectView(R.id.et_name)
    EditText etName;
    @InjectView(R.id.tv_birthday)
    TextView tvBirthday;
    @InjectView(R.id.tv_gender)
    TextView tvGender;
    @InjectView(R.id.tv_relationship)
    TextView tvRelationship;
    @InjectView(R.id.tv_province)
    TextView tvProvince;
    @InjectView(R.id.tv_city)
    TextView tvCity;
    @InjectView(R.id.et_mobile)
    TextView etMobile;
    @InjectView(R.id.btn_title_right)
    TextView tvTitleRight;
    /**
     * Province names in the order of the region_province array. A picked index also selects a row
     * of Consts.REGION_CITIES, so both must list provinces in the same order.
     */
    private List<String> mProvinceList;
    /**
     * Stays null until a province is picked, so tapping the city field does nothing before that.
     */
    private List<String> mCityList;
    private PullDownPop mgenderPop;
    private PullDownPop mRelationshipPop;
    private PullDownPop mProvincePop;
    private PullDownPop mCityPop;
    private Calendar mCalendar;
    private WaitDialog mDialog;//正在提交
    /**
     * Allows at most one rejection toast per opening of the date dialog: showDatePicker sets it
     * and the first rejected date clears it.
     */
    private Boolean canPopBirthdayToast = false;
    /**
     * Receives the server id and the typed name only after a successful submit, then travels in
     * AddPatientCallBack and is read by jumpToDiary.
     */
    private PatientEntity.PatientEntityInfo patientInfo;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_add_patient;
    }

    @Override
    protected void init(Bundle savedInstanceState, View view) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Binding must happen before initTitle, which writes into tvTitle and tvTitleRight.
        ButterKnife.inject(this, view);
        mProvinceList = Arrays.asList(HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_province));
        patientInfo = new PatientEntity.PatientEntityInfo();
        initTitle();

    }

    private void initTitle() {
        tvTitle.setText("新建患者");
        tvTitleRight.setText("确定");
    }

    @Override
    public void setFragmentType(int fragmentType) {

    }

    @OnClick({R.id.btn_title_left, R.id.btn_title_right, R.id.tv_birthday, R.id.tv_gender, R.id.tv_relationship, R.id.tv_province, R.id.tv_city})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_title_left://返回
                getActivity().finish();
                break;
            case R.id.btn_title_right://新建
                if (checkInput()) {
                    // Stays disabled until a callback arrives, so a second tap cannot queue a
                    // duplicate request. onError and an empty onSuccess turn it back on.
                    tvTitleRight.setClickable(false);
                    mDialog = new WaitDialog();
                    mDialog.showDialog(getActivity(), "正在提交");
                    PatientAddAPI api = new PatientAddAPI(this);
                    // The request's constructor reads the form values at once, so edits made while
                    // the request is pending are not sent.
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
                }
                break;
            case R.id.tv_birthday://选择生日
                showDatePicker();

                break;
            case R.id.tv_gender://选择性别
                selectSex(v);

                break;
            case R.id.tv_relationship://选择关系
                selectRelationship(v);
                break;
            case R.id.tv_province://选择省份
                selectProvince(v);
                break;
            case R.id.tv_city://选择城市
                selectCity(v);
                break;
            default:
                break;
        }
    }

    //日历控件
    private void showDatePicker() {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // The dialog opens on this default unless the field already holds a picked date. Blank
        // text and the placeholder string both count as no date.
        String addtime = "1980-01-01";
        if (tvBirthday.getText().toString().trim().length() > 0 && !tvBirthday.getText().toString().equals(getString(R.string.intention_add_patient_birthday))) {
            addtime = tvBirthday.getText().toString();
        }
        // Same yyyy-MM-dd pattern that onDateSet writes, so a previously picked date parses back
        // to that day at midnight.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date date = sdf.parse(addtime, pos);
        mCalendar.setTime(date);
        // Calendar.MONTH is zero-based as the dialog expects, so it is passed unchanged. For
        // 1980-01-01 the dialog gets year 1980, month 0 and day 1.
        DatePickerDialog datePicker = new DatePickerDialog(getActivity(), 3, this, mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH));
        datePicker.setCancelable(true);
        datePicker.show();
        canPopBirthdayToast = true;

    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (mCalendar != null) {
            // Saved so a rejected pick can restore the date the dialog opened with.
            long shown = mCalendar.getTimeInMillis();
            // set changes only year, month and day and keeps the midnight time left by the parse
            // in showDatePicker.
            mCalendar.set(year, monthOfYear, dayOfMonth);
            // A future date is rejected and the field, and the date sent, keep their old values. For
            // example, picking tomorrow makes the difference negative.
            if (System.currentTimeMillis() - mCalendar.getTimeInMillis() < 0) {
                mCalendar.setTimeInMillis(shown);
                if (canPopBirthdayToast) {
                    canPopBirthdayToast = false;
                    ToastUtil.shortShow("请选择正确的出生日期");
                }
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String timestr = dateFormat.format(new Date(mCalendar.getTimeInMillis()));
                tvBirthday.setText(timestr);
            }
        }
    }

    //选择性别
    private void selectSex(View v) {
        hiddenKeyBoard();
        if (mgenderPop == null) {
            Map<String, String> map = PatientEntity.getGenderMap();
            ArrayList<String> keyList = new ArrayList<>();
            for (String key : map.keySet()) {
                keyList.add(key);
            }
            final List<String> genderList = keyList;
            // The labels are the gender map's keys in its iteration order; the values are the
            // codes getPostMap sends. The pop is built once and reused.
            mgenderPop = new PullDownPop(getActivity(), genderList, true, 2);
            mgenderPop.setOnItemClickListener(new PullDownPop.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    tvGender.setText(genderList.get(position));
                }
            });
        }
        mgenderPop.showAsDropDown(v, 0, 0);
    }

    //选择关系
    private void selectRelationship(View v) {
        hiddenKeyBoard();
        if (mRelationshipPop == null) {
            Map<String, String> relationMap = PatientEntity.getRelationMap();
            ArrayList<String> keyList = new ArrayList<>();
            for (String key : relationMap.keySet()) {
                keyList.add(key);
            }
            final List<String> relationshipList = keyList;
            mRelationshipPop = new PullDownPop(getActivity(), relationshipList, true, 2);
            mRelationshipPop.setOnItemClickListener(new PullDownPop.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    tvRelationship.setText(relationshipList.get(position));
                }
            });
        }
        mRelationshipPop.showAsDropDown(v, 0, 0);
    }

    //选择省份
    private void selectProvince(View v) {
        hiddenKeyBoard();
        if (mProvincePop == null) {
            mProvincePop = new PullDownPop(getActivity(), mProvinceList, true, 3);
            mProvincePop.setOnItemClickListener(new PullDownPop.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    tvProvince.setText(mProvinceList.get(position));
                    // The province position indexes the row of city names. The shown city is
                    // replaced with a fixed prompt text, so a city from the previous province is
                    // not kept.
                    mCityList = Arrays.asList(Consts.REGION_CITIES[position]);
                    tvCity.setText("所在城市");
                }
            });
        }
        mProvincePop.showAsDropDown(v, 0, 0);
    }

    //选择城市
    private void selectCity(View v) {
        hiddenKeyBoard();
        if (mCityList != null) {
            // Unlike the other pickers, this one is rebuilt on every tap because the city list
            // changes with the province.
            mCityPop = new PullDownPop(getActivity(), mCityList, true, 3);
            mCityPop.setOnItemClickListener(new PullDownPop.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    tvCity.setText(mCityList.get(position));
                }
            });
            mCityPop.showAsDropDown(v, 0, 0);
        }
    }

    //校验是否填写正确
    private boolean checkInput() {
        // Checks fields in form order and stops at the first problem, showing one toast for it.
        // Text that is blank or still equals its placeholder string counts as missing; the mobile
        // number is only checked for being non-blank.
        boolean canSubmit = false;
        if (etName.getEditableText().toString().trim().length() == 0) {
            ToastUtil.shortShow("请填写姓名");
        } else if (tvBirthday.getText().toString().trim().length() == 0 || tvBirthday.getText().toString().equals(getString(R.string.intention_add_patient_birthday))) {
            ToastUtil.shortShow("填写患者的出生日期");
        } else if (tvGender.getText().toString().trim().length() == 0 || tvGender.getText().toString().equals(getString(R.string.intention_add_patient_gender))) {
            ToastUtil.shortShow("请填写患者的性别");
        } else if (tvRelationship.getText().toString().trim().length() == 0 || tvRelationship.getText().toString().equals(getString(R.string.intention_add_patient_relationship))) {
            ToastUtil.shortShow("请填写与患者关系");
        } else if (tvProvince.getText().toString().trim().length() == 0 || tvProvince.getText().toString().equals(getString(R.string.intention_add_patient_province))) {
            ToastUtil.shortShow("请填写患者所在省份");
        } else if (tvCity.getText().toString().trim().length() == 0 || tvCity.getText().toString().equals(getString(R.string.intention_add_patient_city))) {
            ToastUtil.shortShow("请填写患者所在城市");
        } else if (etMobile.getEditableText().toString().trim().length() == 0) {
            ToastUtil.shortShow("请填写手机号");
        } else {
            canSubmit = true;
        }
        return canSubmit;
    }

    //处理提交返回数据
    private void setBackResult(PatientEntity.PatientAddEntity patientAddEntity) {
        patientInfo.patientId = patientAddEntity.content.id;
        patientInfo.patientName = etName.getEditableText().toString().trim();
        EventBus.getDefault().post(new AddPatientCallBack(patientInfo));
        // When enterType is 2 the wait dialog stays open and the activity keeps running;
        // jumpToDiary later dismisses the dialog if it is still showing.
        if (((AddPatientActivity) getActivity()).enterType != 2) {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
            getActivity().finish();
        }
    }

    /**
     * getClazz names the type the response is read into and getApi names the endpoint. The
     * callbacks receive the fragment that was passed to the constructor.
     */
    public static class PatientAddAPI extends AbsAPIRequestNew<AddPatientFragment, PatientEntity.PatientAddEntity> {

        public PatientAddAPI(AddPatientFragment referenced) {
            super(referenced);
            putParams(referenced.getPostMap());
        }

        @Override
        public Class<PatientEntity.PatientAddEntity> getClazz() {
            return PatientEntity.PatientAddEntity.class;
        }

        @Override
        public String getApi() {
            return "intention_newPatient";
        }

        @Override
        public void onSuccess(AddPatientFragment fragment, PatientEntity.PatientAddEntity patientAddEntity) {
            // A response with no content only closes the wait dialog and re-enables the button.
            if (patientAddEntity != null && patientAddEntity.content != null) {
                fragment.setBackResult(patientAddEntity);
            } else {
                if (fragment.mDialog != null && fragment.mDialog.isShowing()) {
                    fragment.mDialog.dismiss();
                }
                fragment.tvTitleRight.setClickable(true);
            }
        }

        @Override
        public void onError(AddPatientFragment fragment, int errorCode, String errMsg) {
            if (fragment.mDialog != null && fragment.mDialog.isShowing()) {
                fragment.mDialog.dismiss();
            }
            fragment.tvTitleRight.setClickable(true);
            ToastUtil.shortShow(errMsg);
        }
    }

    //请求参数
    private Map<String, String> getPostMap() {
        // Every value is a string. birthday is mCalendar in whole seconds, so 1500 ms gives 1.
        // Gender and relation labels become their map codes, with "0" for a label not in the map.
        // Name and mobile are sent as typed, without trimming.
        Map<String, String> postMap = new HashMap<>();
        postMap.put("userId", String.valueOf(User.newInstance().getUserId()));
        postMap.put("name", etName.getEditableText().toString());
        postMap.put("birthday", String.valueOf(mCalendar.getTimeInMillis() / 1000));
        String genderStr = tvGender.getText().toString();
        String gender = "0";
        if (PatientEntity.getGenderMap().containsKey(genderStr)) {
            gender = PatientEntity.getGenderMap().get(genderStr);
        }
        postMap.put("sex", gender);
        postMap.put("province", tvProvince.getText().toString());
        postMap.put("city", tvCity.getText().toString());
        String relation = "0";
        String relationStr = tvRelationship.getText().toString();
        if (PatientEntity.getRelationMap().containsKey(relationStr)) {
            relation = PatientEntity.getRelationMap().get(relationStr);
        }
        postMap.put("relation", relation);
        postMap.put("mobile", etMobile.getEditableText().toString());
        return postMap;
    }

    //跳转到记录日志界面
    public void jumpToDiary(DrugDiaryEntity.DayInfo dayInfo) {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        // An isCanEdit of 0 blocks editing: a toast is shown and the activity closes without
        // opening the diary. Otherwise the diary screen opens for the new patient and that day's
        // time, and this activity closes as well.
        if (dayInfo.isCanEdit == 0) {
            ToastUtil.shortShow("不允许编辑");
            getActivity().finish();
        } else {
            RecordingMainFragmentActivity.startActivity(getActivity(), patientInfo.patientName, patientInfo.patientId, String.valueOf(dayInfo.time));
            getActivity().finish();
        }
    }

    //隐藏软键盘
    public void hiddenKeyBoard() {
        // peekDecorView returns null if the window has no decor view yet; in that case there is no
        // window token to hide the keyboard from.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
