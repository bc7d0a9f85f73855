/*
 * Collects a new patient's name, birthday, gender, relationship, province, city and mobile number,
 * checks them, and posts them to the server. Each picker writes its choice straight into a text
 * view; the birthday is also kept in mCalendar, and that value is what gets sent. Tapping the
 * right title button runs checkInput, disables the button, shows a wait dialog and queues a
 * PatientAddAPI, whose constructor takes a snapshot of getPostMap. A usable reply goes to
 * setBackResult, which fills patientInfo, may open the prescription page, posts the result on the
 * EventBus and closes the screen. A failure re-enables the button so the user can submit again.
 */
package com.selvotec.ptt.medical.diary;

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
import com.selvotec.ptt.medical.diary.entity.AddPatientCallBack;
import com.selvotec.ptt.medical.diary.view.WaitDialog;

import de.greenrobot.event.EventBus;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DiaryAddPatientFragment extends AbsBaseFragment implements DatePickerDialog.OnDateSetListener {


    /**
     * These fields are filled by ButterKnife.inject in init and cleared by the generated reset, so
     * they are null before init runs.
     */
    @InjectView(2131304107)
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


    private PullDownPop mgenderPop;
    private PullDownPop mRelationshipPop;

    /**
     * Fixed-size list built from the province array. Its positions index Consts.REGION_CITIES, so
     * both must list provinces in the same order.
     */
    private List<String> mProvinceList;
    /**
     * Null until a province is chosen; selectCity does nothing while it is null.
     */
    private List<String> mCityList;

    private PullDownPop mProvincePop;
    private PullDownPop mCityPop;

    /**
     * Created once in init and filled only in setBackResult, with the server id and the trimmed
     * name and mobile number.
     */
    private PatientEntity.PatientEntityInfo patientInfo;
    /**
     * Holds the birthday that is actually sent, and is created the first time the date picker
     * opens. getPostMap reads it. In this class tvBirthday is written only by onDateSet, so the
     * birthday check in checkInput passes only after the picker has run.
     */
    private Calendar mCalendar;
    /**
     * Set each time the picker opens and cleared after one toast, so the warning appears at most
     * once per opening.
     */
    private Boolean canPopBirthdayToast = false;//让只有主动选择出生日期时才toast
    private WaitDialog mDialog;

    @Override
    protected int getContentLayout() {
        return R.layout.ptt_fragment_add_patient;
    }

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
        // Views must be bound before initTitle, which writes to tvTitle and tvTitleRight.
        ButterKnife.inject(this, contentView);
        //init data
        mProvinceList = Arrays.asList(HelperFactory.getInstance().getContext().getResources().getStringArray(R.array.region_province));

        patientInfo = new PatientEntity.PatientEntityInfo();

        initTitle();
    }

    private void initTitle() {
        tvTitle.setText("新建患者");
        tvTitleRight.setText("确定");
    }


    @OnClick({R.id.btn_title_left, R.id.btn_title_right, R.id.tv_birthday, R.id.tv_gender, R.id.tv_relationship, R.id.tv_province, R.id.tv_city})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_title_left:
                getActivity().finish();
                break;
            // Disabling the button blocks a second submit while the request is running. Only
            // onError enables it again, because a success closes the screen.
            case R.id.btn_title_right:
                if (checkInput()) {
                    tvTitleRight.setClickable(false);
                    mDialog = new WaitDialog(getActivity());
                    mDialog.showDialog(getActivity(), "正在提交");
                    // The request takes its parameters from the form in its constructor, so edits
                    // made while it runs are not sent.
                    PatientAddAPI api = new PatientAddAPI(this);
                    HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
                }
                break;
            case R.id.tv_birthday:
                showDatePicker();
                break;
            case R.id.tv_gender:
                selectSex(view);
                break;
            case R.id.tv_relationship:
                selectRelationship(view);
                break;
            case R.id.tv_province:
                selectProvince(view);
                break;
            case R.id.tv_city:
                selectCity(view);
                break;

            default:
                break;
        }
    }

    private void showDatePicker() {
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        mCalendar.setTimeInMillis(System.currentTimeMillis());
        // The picker opens on the shown birthday when there is one, otherwise on 1980-01-01.
        // Parsing the shown text again keeps mCalendar equal to what the user sees, even if an
        // earlier pick was cancelled.
        String defaultDate = "1980-01-01";
        if (tvBirthday.getText().toString().trim().length() > 0
                && !tvBirthday.getText().toString().equals(getString(R.string.intention_add_patient_birthday))) {
            defaultDate = tvBirthday.getText().toString();
        }
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        // The parse yields midnight of that day, and onDateSet keeps those time fields, so the
        // birthday sent is a midnight in the device's time zone.
        Date defaultDateDate = formatter.parse(defaultDate, pos);
        mCalendar.setTime(defaultDateDate);
        // Calendar.MONTH is zero-based, as the picker expects, so January is passed as 0 and comes
        // back to onDateSet as 0.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this, mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DATE));
        dialog.setCancelable(true);
        dialog.show();
        canPopBirthdayToast = true;
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int day) {
        if (mCalendar != null) {
            // Remembered so that a rejected pick can restore the previous date.
            long shown = mCalendar.getTimeInMillis();
            mCalendar.set(year, month, day);
            // A date later than now is rejected: the shown birthday, and the date sent, stay unchanged.
            if (System.currentTimeMillis() - mCalendar.getTimeInMillis() < 0) {
                mCalendar.setTimeInMillis(shown);
                if (canPopBirthdayToast) {
                    canPopBirthdayToast = false;
                    ToastUtil.longShow("请选择正确的出生日期");
                }
            } else {
                // Example: picking year 1990, month 0, day 15 shows 1990-01-15, and showDatePicker
                // parses that text again the next time it opens.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                String dateStr = dateFormat.format(new Date(mCalendar.getTimeInMillis()));
                tvBirthday.setText(dateStr);
            }
        }
    }

    /**
     * 选择性别
     */
    private void selectSex(View anchor) {

        // Each picker hides the keyboard before showing its drop-down.
        hiddenKeyBoard();
        final List<String> genderList;

        // The popup and its label list are built once and then reused. The labels are the gender
        // map's keys in its iteration order, and the map's values are the codes that getPostMap
        // sends.
        if (mgenderPop == null) {
            Map<String, String> map = PatientEntity.getGenderMap();
            ArrayList<String> keyList = new ArrayList<String>();
            Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                keyList.add(key);
            }
            genderList = keyList;
            //性别弹窗
            mgenderPop = new PullDownPop(getActivity(), genderList, true, 2);
            mgenderPop.setOnItemClickListener(new PullDownPop.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // genderList is the list captured when the popup was built, so each position
                    // matches the item shown at that position.
                    tvGender.setText(genderList.get(position));
                }
            });
        }
        mgenderPop.showAsDropDown(anchor, 0, 0);
    }

    /**
     * 选择跟病人的关系
     */
    private void selectRelationship(View anchor) {
        hiddenKeyBoard();
        final List<String> relationshipList;
        // Built once, like the gender popup. The relation map's keys are shown and its values are
        // sent.
        if (mRelationshipPop == null) {
            Map<String, String> map = PatientEntity.getRelationMap();
            ArrayList<String> keyList = new ArrayList<String>();
            Iterator<String> it = map.keySet().iterator();
            while (it.hasNext()) {
                String key = it.next();
                keyList.add(key);
            }
            relationshipList = keyList;
            //关系弹窗
            mRelationshipPop = new PullDownPop(getActivity(), relationshipList, true, 2);
            mRelationshipPop.setOnItemClickListener(new PullDownPop.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    tvRelationship.setText(relationshipList.get(position));
                }
            });
        }
        mRelationshipPop.showAsDropDown(anchor, 0, 0);
    }

    /**
     * 选择所在省
     */
    private void selectProvince(View anchor) {
        hiddenKeyBoard();
        // Built only once, because the province list never changes.
        if (mProvincePop == null) {
            mProvincePop = new PullDownPop(getActivity(), mProvinceList, true, 3);
            mProvincePop.setOnItemClickListener(new PullDownPop.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Choosing a province loads that province's cities by the same position and
                    // resets the city text, so a city from the previous province is no longer
                    // shown.
                    tvProvince.setText(mProvinceList.get(position));
                    //init city
                    mCityList = Arrays.asList(Consts.REGION_CITIES[position]);
                    tvCity.setText("所在城市");
                }
            });
        }
        mProvincePop.showAsDropDown(anchor, 0, 0);
    }


    /**
     * 选择所在城市
     */
    private void selectCity(View anchor) {
        hiddenKeyBoard();
        // Does nothing until a province is chosen. The popup is rebuilt on each opening because
        // mCityList changes whenever a new province is picked.
        if (mCityList != null) {
            mCityPop = new PullDownPop(getActivity(), mCityList, true, 3);
            mCityPop.setOnItemClickListener(new PullDownPop.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    // Reads mCityList at click time; a new province choice replaces that list, and
                    // the popup is recreated on its next opening.
                    tvCity.setText(mCityList.get(position));
                }
            });
            mCityPop.showAsDropDown(anchor, 0, 0);
        }
    }

    /**
     * Checks the fields in form order and toasts only the first failure, then returns false. Name
     * and mobile fail only when blank after trimming; the other fields also fail while they still
     * show their placeholder string. Returns true only when all seven fields pass.
     */
    private boolean checkInput() {
        if (etName.getEditableText().toString().trim().length() == 0) {
            ToastUtil.longShow("请填写姓名");
        } else if (tvBirthday.getText().toString().trim().length() == 0
                || tvBirthday.getText().toString().equals(getString(R.string.intention_add_patient_birthday))) {
            ToastUtil.longShow("填写患者的出生日期");
        } else if (tvGender.getText().toString().trim().length() == 0
                || tvGender.getText().toString().equals(getString(R.string.intention_add_patient_gender))) {
            ToastUtil.longShow("请填写患者的性别");

        } else if (tvRelationship.getText().toString().trim().length() == 0
                || tvRelationship.getText().toString().equals(getString(R.string.intention_add_patient_relationship))) {
            ToastUtil.longShow("请填写与患者关系");
        } else if (tvProvince.getText().toString().trim().length() == 0
                || tvProvince.getText().toString().equals(getString(R.string.intention_add_patient_province))) {
            ToastUtil.longShow("请填写患者所在省份");
        } else if (tvCity.getText().toString().trim().length() == 0
                || tvCity.getText().toString().equals(getString(R.string.intention_add_patient_city))) {
            ToastUtil.longShow("请填写患者所在城市");

        } else if (etMobile.getEditableText().toString().trim().length() == 0) {
            ToastUtil.longShow("请填写手机号");
        } else {
            return true;
        }

        return false;

    }


    /**
     * A static nested request that reaches the fragment only through the reference given to its
     * constructor and passed back to its callbacks.
     */
    public static class PatientAddAPI extends AbsAPIRequestNew<DiaryAddPatientFragment, PatientEntity.PatientAddEntity> {
        public PatientAddAPI(DiaryAddPatientFragment reference) {
            super(reference);

            // Parameters are read from the form once, here, at construction.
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
        public void onSuccess(DiaryAddPatientFragment reference, PatientEntity.PatientAddEntity response) {
            // On an empty response the dialog is closed and submit is re-enabled so the user can retry.
            if (response == null || response.content == null) {
                onError(reference, 0, "提交失败");
                return;
            }
            reference.setBackResult(response);
        }

        @Override
        public void onError(DiaryAddPatientFragment reference, int code, String message) {
            // Closes the wait dialog if it is still showing, re-enables submit and shows the
            // message.
            if (reference.mDialog != null && reference.mDialog.isShowing()) {
                reference.mDialog.dismiss();
            }
            reference.tvTitleRight.setClickable(true);
            ToastUtil.longShow(message);
        }


    }

    /**
     * Runs only after a reply that has content. The response id becomes the patient id, and the
     * name and mobile number are trimmed here, unlike the untrimmed values that getPostMap sent.
     */
    private void setBackResult(PatientEntity.PatientAddEntity patientAddEntity) {
        patientInfo.patientId = patientAddEntity.content.id;
        patientInfo.patientName = etName.getEditableText().toString().trim();
        patientInfo.mobilePhone = etMobile.getEditableText().toString().trim();

        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }

        // A missing index reads as 0, so the prescription page opens for index 0, index 1 or no
        // index at all. It receives the new patient's id and name and the fixed value 2; any other
        // index skips it.
        if (((DiaryAddPatientActivity) getActivity()).getIntent().getIntExtra(DiaryConsts.DIARY_TAB_INDEX, 0) == 0 || ((DiaryAddPatientActivity) getActivity()).getIntent().getIntExtra(DiaryConsts.DIARY_TAB_INDEX, 0) == 1) {
            DiaryWritePrescriptionActivity.startDiaryWritePrescriptionActivity(getActivity(), patientInfo.patientId
                    , patientInfo.patientName, 2, getActivity().getIntent().getIntExtra(DiaryConsts.DIARY_TAB_INDEX, 0));
        }
        // The event is posted for every index before the screen closes, so listeners receive the
        // new patient whether or not the prescription page opened.
        EventBus.getDefault().post(new AddPatientCallBack(patientInfo));
        getActivity().finish();

    }

    /**
     * Builds the request body as strings. Gender and relation labels are turned into codes through
     * their maps, and a label that is not in the map sends "0". The birthday is sent as whole
     * seconds: 632332800123 ms becomes 632332800, because integer division drops the remainder.
     */
    private Map<String, String> getPostMap() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("userId", String.valueOf(User.newInstance().getUserId()));
        map.put("name", etName.getEditableText().toString());
        map.put("birthday", String.valueOf(mCalendar.getTimeInMillis() / 1000));//单位毫秒，传服务器要秒
        String key = tvGender.getText().toString();
        map.put("sex", PatientEntity.getGenderMap().containsKey(key) ? PatientEntity.getGenderMap().get(key) : "0");
        map.put("province", tvProvince.getText().toString());
        map.put("city", tvCity.getText().toString());

        key = tvRelationship.getText().toString();
        map.put("relation", PatientEntity.getRelationMap().containsKey(key) ? PatientEntity.getRelationMap().get(key) : "0");
        map.put("mobile", etMobile.getEditableText().toString());
        return map;
    }


    public void hiddenKeyBoard() {
        // peekDecorView returns null when the window has no decor view yet, and in that case
        // nothing is hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }
}
