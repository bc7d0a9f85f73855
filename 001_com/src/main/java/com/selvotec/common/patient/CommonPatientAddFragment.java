/*
 * Collects a new patient's details on a form and submits them to the server. Taps on the birthday,
 * gender, relationship, province and city fields open a date dialog or drop-down lists, and the
 * chosen text is written back into the field. The title's right button runs checkInput and, if it
 * passes, queues a PatientAddAPI whose constructor reads the form through getPostMap. The
 * request's callbacks then either report the new patient to the static listener and close the
 * activity, or re-enable the button and show the server message. mCalendar is shared by the date
 * dialog and getPostMap, and only a province choice fills mCityList.
 */
package com.selvotec.common.patient;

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
import com.selvotec.android.utils.ToastUtil;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonPatientAddFragment extends AbsBaseFragment implements DatePickerDialog.OnDateSetListener {

    /**
     * Static, so every instance of this fragment shares it and it outlives any one of them;
     * onSuccess notifies it only if something has set it.
     */
    public static AddPatientInterface mAddPatientInterface;
    @InjectView(R.id.tv_title)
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
     * The gender, relationship and province pop-ups are built on first use and then reused. The
     * city pop-up is rebuilt on each tap because its list changes with the province.
     */
    private PullDownPop mgenderPop;
    private PullDownPop mRelationshipPop;
    private PullDownPop mProvincePop;
    private PullDownPop mCityPop;
    private List<String> mProvinceList;
    private List<String> mCityList;
    /**
     * Set when the date dialog opens and cleared after the first rejection toast, so one opening
     * shows at most one such toast however many future dates are picked.
     */
    private Boolean canPopBirthdayToast = false;
    /**
     * Holds the birthday that getPostMap sends. It is created lazily in showDatePicker and changed
     * only by dates that onDateSet accepts.
     */
    private Calendar mCalendar = null;

    @Override
    protected int getContentLayout() {
        return R.layout.fragment_common_patient_add;
    }

    @Override
    protected void init(Bundle savedInstanceState, View mRoot) {
        // Loaded before the views are bound. Its indexes must line up with Consts.REGION_CITIES,
        // which selectProvince reads with the same position.
        mProvinceList = Arrays.asList(HelperFactory.getInstance().getContext().getResources()
                .getStringArray(R.array.region_province));
        // Must come before initTitle, which writes to the bound title views.
        ButterKnife.inject(this, mRoot);
        initTitle();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    private void initTitle() {
        tvTitle.setText("添加患者");
        tvTitleRight.setText("添加");
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View view) {
        getActivity().finish();
    }

    @OnClick(R.id.btn_title_right)
    public void onRightClick(View view) {
        // The button is disabled before the request is queued so repeated taps cannot submit the
        // patient twice; onError turns it back on.
        if (checkInput()) {
            tvTitleRight.setClickable(false);
            PatientAddAPI api = new PatientAddAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
        }
    }

    @OnClick({R.id.tv_birthday, R.id.tv_gender, R.id.tv_relationship, R.id.tv_province, R.id.tv_city})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_birthday:
                showDatePicker();
                break;
            case R.id.tv_gender:
                selectSex(v);
                break;
            case R.id.tv_relationship:
                selectRelationship(v);
                break;
            case R.id.tv_province:
                selectProvince(v);
                break;
            case R.id.tv_city:
                selectCity(v);
                break;
        }
    }

    private void showDatePicker() {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        // The current time set here is overwritten by the parsed date below. The dialog therefore
        // starts at 1980-01-01 when the field is blank or still shows its placeholder, and
        // otherwise at the date already shown: 1992-05-17 opens on year 1992, month index 4
        // (January is 0), day 17.
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        String dateStr = "1980-01-01";
        if (tvBirthday.getText().toString().trim().length() > 0 && !tvBirthday.getText()
                .toString().equals(getString(R.string.intention_add_patient_birthday))) {
            dateStr = tvBirthday.getText().toString();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        // Parsing yields midnight of that day, so mCalendar keeps a zero time of day that the
        // later set call in onDateSet preserves.
        Date date = simpleDateFormat.parse(dateStr, pos);
        mCalendar.setTime(date);
        DatePickerDialog dialog = new DatePickerDialog(getActivity(),
                DatePickerDialog.THEME_HOLO_LIGHT,
                this,
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH)
        );
        dialog.setCancelable(true);
        dialog.show();

        canPopBirthdayToast = true;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (mCalendar != null) {
            // The chosen date overwrites mCalendar before it can be checked, so the prior value is
            // kept here for the rollback.
            long shown = mCalendar.getTimeInMillis();
            mCalendar.set(year, monthOfYear, dayOfMonth);

            // A future date is rejected: the field keeps its old text, and getPostMap its old date.
            if (System.currentTimeMillis() - mCalendar.getTimeInMillis() < 0) {
                mCalendar.setTimeInMillis(shown);
                if (canPopBirthdayToast) {
                    canPopBirthdayToast = false;//为了控制 只显示一条toast
                    ToastUtil.longShow("请选择正确的出生日期");
                }
            } else {
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                // Uses the same pattern that showDatePicker parses, so reopening the dialog starts
                // on this date.
                String date = dateFormat.format(new Date(mCalendar.getTimeInMillis()));
                tvBirthday.setText(date);
            }
        }
    }

    private void selectSex(View v) {
        hiddenKeyBoard();
        if (mgenderPop == null) {
            // The pop-up lists the map's keys in the map's own iteration order, and the chosen key
            // is shown as text. getPostMap later looks that text up in the same map to get the
            // value it sends.
            Map<String, String> map = PatientEntity.getGenderMap();
            List<String> genderList = new ArrayList<>();
            for (String key : map.keySet()) {
                genderList.add(key);
            }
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

    private void selectRelationship(View v) {
        hiddenKeyBoard();
        if (mRelationshipPop == null) {
            Map<String, String> map = PatientEntity.getRelationMap();
            List<String> relationshipList = new ArrayList<>();
            for (String key : map.keySet()) {
                relationshipList.add(key);
            }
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

    private void selectProvince(View v) {
        hiddenKeyBoard();
        if (mProvincePop == null) {
            mProvincePop = new PullDownPop(getActivity(), mProvinceList, true, 3);
            mProvincePop.setOnItemClickListener(new PullDownPop.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    tvProvince.setText(mProvinceList.get(position));
                    // The city list is taken from the same index as the province, and the city
                    // field is reset, so a city from an earlier province cannot be submitted with
                    // the new one.
                    mCityList = Arrays.asList(Consts.REGION_CITIES[position]);
                    tvCity.setText("所在城市");
                }
            });
        }
        mProvincePop.showAsDropDown(v, 0, 0);
    }

    private void selectCity(View v) {
        hiddenKeyBoard();
        // Until a province has been chosen, mCityList is null and tapping the city field does
        // nothing.
        if (mCityList != null) {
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

    private boolean checkInput(){
        // Checks run in screen order and stop at the first failure, which shows one toast for that
        // field. The picker fields also fail while they still show their placeholder string
        // resource; the mobile number is only checked for being non-blank.
        if (etName.getEditableText().toString().trim().length() == 0) {
            ToastUtil.longShow("请填写姓名");
            return false;
        }

        if (tvBirthday.getText().toString().trim().length() == 0 ||
                tvBirthday.getText().toString().equals(getString(R.string.intention_add_patient_birthday))) {
            ToastUtil.longShow("填写患者的出生日期");
            return false;
        }

        if (tvGender.getText().toString().trim().length() == 0
                || tvGender.getText().toString().equals(getString(R.string.intention_add_patient_gender))) {
            ToastUtil.longShow("请填写患者的性别");
            return false;
        }

        if (tvRelationship.getText().toString().trim().length() == 0
                || tvRelationship.getText().toString().equals(getString(R.string.intention_add_patient_relationship))) {
            ToastUtil.longShow("请填写与患者关系");
            return false;
        }

        if (tvProvince.getText().toString().trim().length() == 0
                || tvProvince.getText().toString().equals(getString(R.string.intention_add_patient_province))) {
            ToastUtil.longShow("请填写患者所在省份");
            return false;
        }

        if (tvCity.getText().toString().trim().length() == 0
                || tvCity.getText().toString().equals(getString(R.string.intention_add_patient_city))) {
            ToastUtil.longShow("请填写患者所在城市");
            return false;
        }

        if (etMobile.getEditableText().toString().trim().length() == 0) {
            ToastUtil.longShow("请填写手机号");
            return false;
        }


        return true;
    }

    private Map<String,String> getPostMap(){
        Map<String, String> postMap = new HashMap<>();
        postMap.put("userId", String.valueOf(User.newInstance().getUserId()));
        postMap.put("name", etName.getEditableText().toString());
        // Seconds since the epoch at local midnight of the chosen day; for 1980-01-01 on a device
        // set to UTC, that is 315532800000 / 1000 = 315532800.
        postMap.put("birthday", String.valueOf(mCalendar.getTimeInMillis() / 1000));

        String gender = tvGender.getText().toString();
        // Text not found in the gender map, such as a placeholder, is sent as "0"; the
        // relationship lookup below uses the same default.
        String genderV = "0";
        if (PatientEntity.getGenderMap().containsKey(gender)) {
            genderV = PatientEntity.getGenderMap().get(gender);
        }
        postMap.put("sex", genderV);

        postMap.put("province", tvProvince.getText().toString());
        postMap.put("city", tvCity.getText().toString());

        String relation = tvRelationship.getText().toString();
        String relationV = "0";
        if (PatientEntity.getRelationMap().containsKey(relation)) {
            relationV = PatientEntity.getRelationMap().get(relation);
        }
        postMap.put("relation", relationV);
        postMap.put("mobile", etMobile.getEditableText().toString());
        return postMap;
    }

    public void hiddenKeyBoard() {
        // peekDecorView returns null when the window has no decor view yet, and then there is no
        // keyboard to hide. Otherwise the soft keyboard is closed before a pop-up opens so it does
        // not cover the list.
        View peekDecorView = getActivity().getWindow().peekDecorView();
        if (null != peekDecorView) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(peekDecorView.getWindowToken(), 0);
        }
    }


    /**
     * Static, so the request holds no hidden reference to an enclosing instance. The fragment is
     * passed in as reference and handed back to each callback.
     */
    public static class PatientAddAPI extends AbsAPIRequestNew<CommonPatientAddFragment, PatientEntity.PatientAddEntity> {

        public PatientAddAPI(CommonPatientAddFragment reference) {
            super(reference);
            // The form is read once, at construction, which is why onRightClick validates the
            // fields before creating the request.
            putParams(reference.getPostMap());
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
        public void onSuccess(CommonPatientAddFragment patientAddFragment, PatientEntity.PatientAddEntity patientAddEntity) {
            // The activity closes only when the response carries content, and the listener
            // receives the whole entity before finish is called.
            if (patientAddEntity != null && patientAddEntity.content != null) {
                if (mAddPatientInterface != null) {
                    mAddPatientInterface.addFinish(patientAddEntity);
                }
                patientAddFragment.getActivity().finish();
            }
        }

        @Override
        public void onError(CommonPatientAddFragment patientAddFragment, int errorCode, String msg) {
            // Re-enabling the button lets the user correct the form and resubmit after a failure.
            patientAddFragment.tvTitleRight.setClickable(true);
            ToastUtil.longShow(msg);
        }

    }
}
