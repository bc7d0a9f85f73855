/*
 * Patient profile creation screen: the user fills in name, birthday, sex, relationship, city and
 * mobile number, and on commit the form is validated and sent as the intention_newPatient request.
 * init binds the views and fills in defaults, while onStart runs a location lookup that fills the
 * city only while it is still empty. The date picker, city dialog and relationship dialog write
 * back into the same text views and into mCalendar, mProvinceName, mCityName and the position
 * fields, which getPostMap later reads. On success the new patient's id, name and mobile go into
 * the IntentionDto and TelConsultationDto singletons and back to the caller as an activity result.
 */
package com.selvotec.android.a_patient.intention;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.ixnodor.agent.app.mobile.events.MobileDispatcher;
import com.selvotec.android.R;
import com.selvotec.android.a_patient.intention.entity.PatientEntity;
import com.selvotec.android.a_patient.intention.entity.PatientMedicalEntity;
import com.selvotec.android.a_patient.view.IntentionSimpleDialog;
import com.selvotec.android.base.Umeng.UmengUtil;
import com.selvotec.android.base.activity.AbsBaseFragment;
import com.selvotec.android.base.api.AbsAPIRequestNew;
import com.selvotec.android.base.async.HelperFactory;
import com.selvotec.android.entity.User;
import com.selvotec.biz.yizhen.bean.TelConsultationDto;
import com.selvotec.common.ILocateCallback;
import com.selvotec.common.LocationUtils;
import com.selvotec.prehospital.booking.submitprocess.pluspurpose.utils.CustomToast;
import com.selvotec.prehospital.intenttion.utils.IntentionDto;
import com.selvotec.ptt.base.regionutils.RegionDataUtil;
import com.selvotec.biz.vip.order.LocationSelectDialog;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 建立档案
 */
public class PatientAddFragment extends AbsBaseFragment implements DatePickerDialog.OnDateSetListener {

    @InjectView(R.id.tv_title)
    TextView          tvTitle;
    @InjectView(R.id.et_name)
    public EditText   etName;
    @InjectView(R.id.tv_birthday)
    TextView          tvBirthday;
    @InjectView(R.id.tv_relationship)
    TextView          tvRelationship;
    @InjectView(R.id.tv_city)
    TextView          tvCity;
    /**
     * Declared as TextView although the id is et_mobile. checkInput and getPostMap read it through
     * getEditableText.
     */
    @InjectView(R.id.et_mobile)
    TextView          etMobile;
    @InjectView(R.id.btn_title_right)
    TextView          tvTitleRight;
    @InjectView(R.id.tv_commit)
    Button            tvCommit;
    @InjectView(R.id.rb_male)
    RadioButton       rb_male;
    @InjectView(R.id.rb_female)
    RadioButton       rb_female;
    /**
     * Holds the chosen birthday and stays null until the date picker first opens. checkInput
     * requires tvBirthday to have text, and only onDateSet sets it after mCalendar exists, so
     * getPostMap reads it without a null check.
     */
    private Calendar  mCalendar;
    /**
     * Set when the picker opens and cleared after the first future-date warning, so one picker
     * session shows that warning at most once.
     */
    private Boolean   canPopBirthdayToast      = false;
    private TelConsultationDto
                      telConsultationDto;
    /**
     * Shared by the location lookup and the city dialog. The positions seed the dialog's initial
     * selection, the names are what gets posted, and empty names fail checkInput.
     */
    private String    mProvinceName            = "";
    private String    mCityName                = "";
    private int       mCurrentProvincePosition = 0;
    private int       mCurrentCityPosition     = 0;

    /**
     * Shared singleton that receives the new patient's id, name and mobile on success.
     * setResultData reads these values back.
     */
    private IntentionDto intentionDto;

    @Override
    protected int getContentLayout() {
        return R.layout.a_fragment_intention_patient_add;
    }

    private IntentionSimpleDialog mDialog;

    @Override
    protected void init(Bundle savedInstanceState, View contentView) {
        // ButterKnife.inject must come before initTitle and the other helpers, because they use
        // the injected views.
        mDialog = new IntentionSimpleDialog();
        intentionDto = IntentionDto.getInstance();
        telConsultationDto = TelConsultationDto.getInstance();
        ButterKnife.inject(this, contentView);
        initTitle();
        initNameTextWatcher();
        initPatientRelation();
        setFragmentStatus(FRAGMENT_STATUS_SUCCESS);
    }

    @Override
    public void onStart() {
        super.onStart();
        // 获取定位
        initLocation();
    }

    private void initTitle() {
        tvTitle.setText("建立患者档案");
        tvTitleRight.setVisibility(View.INVISIBLE);
    }

    /**
     * 初始化Name EditText的输入限制
     */
    private void initNameTextWatcher() {
        etName.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s != null) {
                    // Trims the name as it is typed. For example, pasting 25 characters shows the
                    // alert and keeps the first 20. The setText call fires onTextChanged again,
                    // but the length is then 20, so it stops there. The cursor is then moved to
                    // the end.
                    final int NAME_MAX_LENGTH = 20;
                    if (s.toString().length() > NAME_MAX_LENGTH) {
                        CustomToast.getDialog(
                                getActivity()).showAlertMessage("姓名长度控制在" + NAME_MAX_LENGTH + "字以内");
                        etName.setText(s.toString().substring(0, NAME_MAX_LENGTH));
                        etName.setSelection(etName.getText().toString().length());
                    }
                }
            }
        });
    }

    // 位置定位
    private void initLocation() {
        LocationUtils lu = new LocationUtils(getActivity());
        lu.startLocation(new ILocateCallback() {
            @Override
            public void failed(LocationUtils l) {

            }

            @Override
            public void success(LocationUtils l, String province, String city, String district) {
                // Matching is substring in either direction, so a located name with an extra
                // suffix still matches the shorter list entry.
                if (province == null || city == null || district == null) {
                    return;
                }
                if (!"".equals(tvCity.getText().toString())) {
                    return;
                }
                // If no province matches, mProvinceName and the position keep their previous
                // values, and the city search below runs against that position.
                List<String> mProvinces = RegionDataUtil.getProviceList();
                for (int i = 0; i < mProvinces.size(); i++) {
                    String string = mProvinces.get(i);
                    boolean flag = province.contains(string) || string.contains(province);
                    if (flag) {
                        mProvinceName = string;
                        mCurrentProvincePosition = i;
                        break;
                    }
                }
                List<String> mCities = RegionDataUtil.getCityByPosition(mCurrentProvincePosition);
                for (int j = 0; j < mCities.size(); j++) {
                    String string = mCities.get(j);
                    // A list entry counts as found when it appears in either the located city or
                    // the located district.
                    boolean flag = city.contains(string) || district.contains(string);
                    if (flag) {
                        mCityName = string;
                        mCurrentCityPosition = j;
                        break;
                    }
                }
                // When the province and city names are the same, the located city string is shown
                // on its own instead of repeating the name.
                if (StringUtils.isNotBlank(mProvinceName)
                        && mProvinceName.equals(mCityName)) {
                    tvCity.setText(city);
                } else {
                    tvCity.setText(mProvinceName + "  " + mCityName);
                }
            }
        });
    }

    // 默认关系界面按键相应值，如果是家庭成员则是非本人
    private void initPatientRelation() {
        // isHavePatient comes from the launching Intent. When it is false, the relationship
        // defaults to the user themself and the user's own mobile is prefilled.
        boolean isHavePatient = getActivity().getIntent().getBooleanExtra("isHavePatient",
                false);
        if (isHavePatient) {
            tvRelationship.setText("家庭成员");
        } else {
            tvRelationship.setText("本人");
            etMobile.setText(User.newInstance(getActivity()).getUserMobile());
        }
    }

    @OnClick(R.id.tv_commit)
    public void onRightClick(View view) {
        // The button is disabled before the request is queued and re-enabled only in
        // PatientAddAPI's onSuccess or onError. When checkInput fails, nothing changes.
        if (checkInput()) {
            // 防止连点
            tvCommit.setClickable(false);
            // 提交数据
            PatientAddAPI api = new PatientAddAPI(this);
            HelperFactory.getInstance().getAPIHelper().putNewAPI(api);
            UmengUtil.umengClick(getActivity(), "AddPatientandSave");
        }
    }

    @OnClick(R.id.btn_title_left)
    public void onBackClick(View view) {
        getActivity().finish();
    }

    @OnClick({ R.id.rl_birthday, R.id.rl_city, R.id.rl_relationship })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_birthday:
                showDatePicker();
                break;
            case R.id.rl_city:
                showCityDialog();
                break;
            case R.id.rl_relationship:
                // Options come from a string array resource. The chosen text is later mapped to a
                // code through PatientEntity.getRelationMap in getPostMap.
                String[] mRelations = HelperFactory.getInstance().getContext().getResources()
                        .getStringArray(R.array.patient_relation_list);
                showPatientRelatioDialog(mRelations, tvRelationship);
                break;

            default:
                break;
        }
    }

    private void showDatePicker() {
        // 软键盘先隐藏
        hiddenKeyBoard();
        // The calendar is created lazily on first open. It is set to now, then replaced by the
        // birthday already shown, or by 1980-01-01 when the field is empty, parsed as yyyy-MM-dd.
        if (mCalendar == null) {
            mCalendar = Calendar.getInstance();
        }
        mCalendar.setTimeInMillis(System.currentTimeMillis());

        // 检查出生日期
        String initDateStr = "1980-01-01";
        if (tvBirthday.getText().toString().trim().length() > 0) {
            initDateStr = tvBirthday.getText().toString();
        }
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        ParsePosition pos = new ParsePosition(0);
        Date initDate = simpleDateFormat.parse(initDateStr, pos);

        // 开始选择日期
        mCalendar.setTime(initDate);
        // Calendar and DatePickerDialog both count months from zero, so the month is passed
        // through unchanged.
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), DatePickerDialog.THEME_HOLO_LIGHT, this,
                mCalendar.get(Calendar.YEAR),
                mCalendar.get(Calendar.MONTH),
                mCalendar.get(Calendar.DAY_OF_MONTH));
        dialog.setCancelable(true);
        dialog.show();
        canPopBirthdayToast = true;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        if (mCalendar == null) {
            return;
        }
        // Works on a clone so that a rejected date leaves mCalendar untouched. For example,
        // picking tomorrow gives a negative difference, shows the warning once and keeps the
        // previous birthday.
        Calendar picked = (Calendar) mCalendar.clone();
        picked.set(year, monthOfYear, dayOfMonth);
        if (System.currentTimeMillis() - picked.getTimeInMillis() < 0) {
            if (canPopBirthdayToast) {
                canPopBirthdayToast = false;
                CustomToast.getDialog(getActivity()).showAlertMessage("请选择正确的出生日期");
            }
            return;
        }
        // Only accepted dates reach mCalendar and the label. The label uses yyyy-MM-dd, the same
        // pattern showDatePicker parses back.
        mCalendar.setTimeInMillis(picked.getTimeInMillis());
        String dateFormat = new SimpleDateFormat("yyyy-MM-dd").format(new Date(mCalendar.getTimeInMillis()));
        tvBirthday.setText(dateFormat);
    }

    @SuppressWarnings("deprecation")
    private void showPatientRelatioDialog(final String[] options, final TextView textView) {
        WindowManager windowManager = (WindowManager) getActivity().getSystemService(
                Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.ptt_dialog_choose_list, null);
        // The minimum width is 85% of the display width. For example, a 1080 px display gives 918
        // px.
        view.setMinimumWidth((int) (display.getWidth() * 0.85));
        final Dialog dialog = new Dialog(getActivity(), R.style.ActionSheetDialogStyle);
        ListView listView = (ListView) view.findViewById(R.id.list);
        listView.setSelector(android.R.color.transparent);
        // The adapter serves the options array directly. The click handler indexes by position,
        // not by the item id.
        listView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return options.length;
            }

            @Override
            public Object getItem(int position) {
                return options[position];
            }

            @Override
            public long getItemId(int position) {
                return 0;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    convertView = View.inflate(getActivity(), R.layout.ptt_item_choose, null);
                }
                TextView chooseItem = (TextView) convertView.findViewById(R.id.tv_item_choose);
                chooseItem.setText(options[position]);
                return convertView;
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click arguments are packed into a list and passed to
                // MobileDispatcher.monitorListener with identifying strings before the selection
                // is applied.
                List<Object> list = new ArrayList<>();
                list.add(parent);
                list.add(view);
                list.add(Integer.valueOf(position));
                list.add(Long.valueOf(id));
                MobileDispatcher.monitorListener(list, "com/selvotec/android/a_patient/intention/PatientAddFragment$4",
                        "onItemClick", "onItemClick(Landroid/widget/AdapterView;Landroid/view/View;IJ)V");
                // Writes the chosen option into the TextView passed in and closes the dialog.
                textView.setText(options[position]);
                dialog.dismiss();
            }
        });
        dialog.setContentView(view);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        // The dialog is centred with zero x and y offsets.
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    private void showCityDialog() {
        LocationSelectDialog locationSelectDialog = new LocationSelectDialog();
        locationSelectDialog.setIsShowChoosePlease(false);
        // Opens at the current province and city positions, which the location lookup or an
        // earlier confirm may have set. Confirming overwrites both the positions and the names.
        locationSelectDialog.setCurrentItem(mCurrentProvincePosition, mCurrentCityPosition);
        locationSelectDialog.setConfirmClickListener(new LocationSelectDialog.OnConfirmClickListener() {
            @Override
            public void onConfirm(int provincePosition, String province, int cityPosition, String city) {
                mCurrentProvincePosition = provincePosition;
                mCurrentCityPosition = cityPosition;
                mProvinceName = province;
                mCityName = city;
                // Uses the same rule as the location lookup: when the province and city names are
                // equal, the name is shown only once.
                if (StringUtils.isNotBlank(mProvinceName) && mProvinceName.equals(mCityName)) {
                    tvCity.setText(mCityName);
                } else {
                    tvCity.setText(mProvinceName + "  " + mCityName);
                }
            }
        });
        locationSelectDialog.show(getFragmentManager(), "location");
    }

    /**
     * Checks the fields in a fixed order and alerts only on the first failure. The mobile number
     * must be exactly 11 characters after trimming and start with 1, so a 10-character entry
     * fails.
     */
    private boolean checkInput() {
        if (etName.getEditableText().toString().trim().length() == 0) {
            CustomToast.getDialog(getActivity()).showAlertMessage("请填写姓名");
            return false;
        } else if (etName.getEditableText().toString().trim().length() > 20) {
            CustomToast.getDialog(getActivity()).showAlertMessage("姓名长度控制在20字以内");
            return false;
        } else if (tvBirthday.getText().toString().trim().length() == 0) {
            CustomToast.getDialog(getActivity()).showAlertMessage("请选择出生日期");
            return false;
        } else if (!rb_male.isChecked() && !rb_female.isChecked()) {
            CustomToast.getDialog(getActivity()).showAlertMessage("请选择性别");
            return false;
        } else if (tvRelationship.getText().toString().trim().length() == 0) {
            CustomToast.getDialog(getActivity()).showAlertMessage("请填写与患者关系");
            return false;
        } else if (tvCity.getText().toString().trim().length() == 0
                || TextUtils.isEmpty(mProvinceName)
                || TextUtils.isEmpty(mCityName)) {
            CustomToast.getDialog(getActivity()).showAlertMessage("请选择所在城市");
            return false;
        } else if (etMobile.getEditableText().toString().trim().length() == 0) {
            CustomToast.getDialog(getActivity()).showAlertMessage("请输入手机号码");
            return false;
        } else if (etMobile.getEditableText().toString().trim().length() != 11
                || !etMobile.getEditableText().toString().trim().startsWith("1")) {
            CustomToast.getDialog(getActivity()).showAlertMessage("手机格式不正确");
            return false;
        }
        return true;
    }

    /**
     * Holds the fragment as reference and gets it back in both callbacks. The post map is built
     * once, in the constructor.
     */
    public static class PatientAddAPI extends AbsAPIRequestNew<PatientAddFragment, PatientEntity.PatientAddEntity> {

        public PatientAddAPI(PatientAddFragment reference) {
            super(reference);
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
        public void onSuccess(PatientAddFragment reference, PatientEntity.PatientAddEntity entity) {
            // Re-enables commit first, so the button is clickable again even when the response has
            // no content.
            reference.tvCommit.setClickable(true);
            if (entity != null) {
                // With no content, nothing else happens and the screen stays open.
                if (null != entity.content) {
                    reference.intentionDto.setTmpSelectedPatientId(entity.content.id);
                    // Name and mobile come from a fresh getPostMap call, so they reflect the
                    // fields at response time.
                    reference.intentionDto.setTmpSelectedPatientName(reference.getPostMap().get("name"));
                    reference.intentionDto.setTmpSelectedMobilePhone(reference.getPostMap().get("mobile"));
                    // 添加患者成功，设置选择的患者为新添加的id
                    reference.telConsultationDto.setTmpSelectedPatientId(entity.content.id);
                    // Must follow the intentionDto setters above, because setResultData reads
                    // those values back.
                    PatientAddFragment.setResultData(reference);
                    reference.getActivity().finish();
                }
            }
        }

        @Override
        public void onError(PatientAddFragment reference, int errorCode, String msg) {
            reference.tvCommit.setClickable(true);
            CustomToast.getDialog(reference.getActivity())
                    .showAlertMessage(msg);
        }
    }

    private Map<String, String> getPostMap() {
        Map<String, String> postMap = new HashMap<>();
        postMap.put("userId", String.valueOf(User.newInstance().getUserId()));
        postMap.put("name", etName.getEditableText().toString());
        // Sent in seconds: mCalendar's milliseconds divided by 1000, so 1,000,000 ms becomes 1000.
        postMap.put("birthday", String.valueOf(mCalendar.getTimeInMillis() / 1000)); // 接口以秒为单位
        // Starts as "0". Only when the male button is checked is its label looked up in
        // PatientEntity.getGenderMap, falling back to "0" when the label is not a key.
        String gender = "0";
        final boolean maleIsChecked = rb_male.isChecked();//如果男性按键选中则其排除的只能是女性
        String maleStr = rb_male.getText().toString();
        if (maleIsChecked) {
            if (PatientEntity.getGenderMap().containsKey(maleStr)) {
                gender = PatientEntity.getGenderMap().get(maleStr);
            } else {
                gender = "0";
            }
        }
        postMap.put("sex", gender);
        postMap.put("province", mProvinceName);
        postMap.put("city", mCityName);
        String relationship = tvRelationship.getText().toString();
        // Defaults to "0" when the shown relationship text is not a key of getRelationMap.
        String realationResultStr = "0";
        if (PatientEntity.getRelationMap().containsKey(relationship)) {
            realationResultStr = PatientEntity.getRelationMap().get(relationship);
        }
        postMap.put("relation", realationResultStr);
        postMap.put("mobile", etMobile.getEditableText().toString());
        return postMap;
    }

    /**
     * Builds a Patient from the values just stored in intentionDto and sets it as the activity
     * result under the "patient" extra, with code 65285.
     */
    private static void setResultData(PatientAddFragment patientAddFragment) {
        String pationId = patientAddFragment.intentionDto.getTmpSelectedPatientId();
        String patientName = patientAddFragment.intentionDto.getTmpSelectedPatientName();
        String mobilePhone = patientAddFragment.intentionDto.getTmpSelectedMobilePhone();
        PatientMedicalEntity.Patient patient = new PatientMedicalEntity.Patient();
        patient.setPatientId(pationId);
        patient.setPatientName(patientName);
        patient.setMobilePhone(mobilePhone);
        Intent result = new Intent();
        result.putExtra("patient", patient);
        patientAddFragment.getActivity().setResult(65285, result);
    }

    /**
     * 隐藏键盘
     */
    public void hiddenKeyBoard() {
        // peekDecorView gives null when the window has no decor yet, and in that case nothing is
        // hidden.
        View view = getActivity().getWindow().peekDecorView();
        if (view != null) {
            InputMethodManager inputmanger = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
